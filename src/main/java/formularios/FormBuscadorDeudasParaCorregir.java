/*
 * Dialog that shows only a title naming the kind of debt correction. The constructor stores the
 * user id, and setTipo picks the title: 2 for refinancing, any other value for modifying.
 */
package formularios;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/** Deudas a corregir: tipo 1 modificar deuda, tipo 2 refinanciar. */
public class FormBuscadorDeudasParaCorregir extends javax.swing.JDialog {

    private final int usuario;
    private int tipo = 0;

    public FormBuscadorDeudasParaCorregir(java.awt.Frame parent, boolean modal, int usuario) {
        super(parent, modal);
        this.usuario = usuario;
        initComponents();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        labelTitulo = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelTitulo.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        labelTitulo.setForeground(new java.awt.Color(0, 0, 204));
        labelTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        labelTitulo.setText("DEUDAS A CORREGIR");
        getContentPane().add(labelTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 400, 20));

        setSize(new java.awt.Dimension(435, 90));
        setLocationRelativeTo(null);
    }

    /**
     * Any value other than 2, including the default 0, shows MODIFICAR DEUDA. Before this is
     * called, the title reads DEUDAS A CORREGIR.
     */
    public void setTipo(int tipo) {
        this.tipo = tipo;
        labelTitulo.setText(tipo == 2 ? "REFINANCIAR DEUDA" : "MODIFICAR DEUDA");
    }

    private JLabel labelTitulo;
}
