/*
 * Shows a dialog that holds only a centered title label, and keeps the user number passed in
 * through the security interface's Login call.
 */
package View;

import Model.UsuarioVO;

import Util.InterfaceSeguridad;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/** Historial de pagos de un cliente. */
public class FormHistorialpago extends javax.swing.JDialog implements InterfaceSeguridad {

    /**
     * User number stored by Login; it stays 0 until Login runs.
     */
    private int usuario = 0;

    public FormHistorialpago(java.awt.Dialog parent, boolean modal) {
        super(parent, modal);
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
        labelTitulo.setText("HISTORIAL DE PAGOS");
        getContentPane().add(labelTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 400, 20));

        // The fixed size leaves room for the 400-pixel title placed at x=10. Passing null to
        // setLocationRelativeTo centers the dialog on the screen.
        setSize(new java.awt.Dimension(435, 90));
        setLocationRelativeTo(null);
    }

    @Override
    public void Login(int usuarios, boolean login, UsuarioVO usua) {
        usuario = usuarios;
    }

    private JLabel labelTitulo;
}
