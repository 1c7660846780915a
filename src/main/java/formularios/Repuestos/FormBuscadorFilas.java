/*
 * Dialog listing every spare-part row (fila) from DAOFila_repuesto with its code and description,
 * and returning the one the user chooses. Double-click, Enter on the table and the SELECCIONAR
 * button all go through seleccionar. seleccionar passes the code and description to the static
 * FormAdministrarFila.pasarID and then closes this dialog.
 */
package formularios.Repuestos;

import Controler.DAOFila_repuesto;

import Model.Fila_repuestoVO;

import Util.TableModel;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/** Buscador de filas: el usuario elige una y vuelve a FormAdministrarFila. */
public class FormBuscadorFilas extends javax.swing.JDialog {

    private final TableModel modelo = new TableModel();

    public FormBuscadorFilas(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // The columns are set before the model is attached to the table and filled by cargar.
        modelo.setDataVector(null, new String[]{"CÓDIGO", "DESCRIPCIÓN"});
        tabla.setModel(modelo);
        cargar();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        labelTitulo = new JLabel();
        jScrollPane1 = new JScrollPane();
        tabla = new JTable();
        btnSeleccionar = new JButton();
        btnSalir = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelTitulo.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        labelTitulo.setForeground(new java.awt.Color(0, 0, 204));
        labelTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        labelTitulo.setText("BUSCADOR DE FILAS");
        getContentPane().add(labelTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 430, 20));

        tabla.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    seleccionar();
                }
            }
        });
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Consuming Enter stops the table's default handling from also moving the
                    // selection to the next row.
                    evt.consume();
                    seleccionar();
                }
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 430, 250));

        btnSeleccionar.setText("SELECCIONAR");
        btnSeleccionar.addActionListener(evt -> seleccionar());
        getContentPane().add(btnSeleccionar, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 300, 130, 30));

        btnSalir.setText("SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 300, 120, 30));

        setSize(new java.awt.Dimension(465, 380));
        setLocationRelativeTo(null);
    }

    private void cargar() {
        List<Fila_repuestoVO> filas = DAOFila_repuesto.listarFilaRepuesto();
        // A null result leaves the table empty instead of failing.
        if (filas != null) {
            for (Fila_repuestoVO fila : filas) {
                modelo.addRow(new Object[]{fila.getFr_id(), fila.getFr_descripcion()});
            }
        }
    }

    private void seleccionar() {
        int fila = tabla.getSelectedRow();
        // With no row selected nothing happens and the dialog stays open.
        if (fila >= 0) {
            // Converts the view index to the model index, so the right row is read even if the
            // view is sorted or filtered.
            fila = tabla.convertRowIndexToModel(fila);
            // The cast relies on the code column holding the Integer values that cargar put there.
            FormAdministrarFila.pasarID((Integer) modelo.getValueAt(fila, 0), modelo.getValueAt(fila, 1).toString());
            dispose();
        }
    }

    private JButton btnSalir;
    private JButton btnSeleccionar;
    private JScrollPane jScrollPane1;
    private JLabel labelTitulo;
    private JTable tabla;
}
