/*
 * Lists parts suppliers from DAOProveedor_respuesto and returns the chosen supplier's number to
 * the screen that opened it. The constructor sets the three columns and runs cargar. Each key
 * released in the search box, other than Enter and Down, reloads the list with the box's text.
 * Double click, Enter on the table or SELECCIONAR call seleccionar, which reads column 0, sends it
 * by origen to a static method of the receiving form and closes the dialog.
 */
package formularios.Repuestos;

import Controler.DAOProveedor_respuesto;

import Model.Proveedor_respuestoVO;

import Util.RenderGenerico;
import Util.TableModel;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/** Buscador de proveedores de repuestos: devuelve el elegido a la pantalla que lo abrio segun el origen. */
public class FormBuscadorProveedorRepuesto extends javax.swing.JDialog {

    private final TableModel modelo = new TableModel();
    /**
     * Values 1, 2 and 4 each pick a receiver in seleccionar; other values close the dialog with
     * nothing sent.
     */
    private final int origen;

    public FormBuscadorProveedorRepuesto(java.awt.Frame parent, boolean modal, int origen) {
        super(parent, modal);
        this.origen = origen;
        initComponents();
        // Column 0 holds the supplier number that seleccionar reads back.
        modelo.setDataVector(null, new String[]{"CÓDIGO", "NOMBRE", "RUC"});
        tabla.setModel(modelo);
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
        tabla.getColumnModel().getColumn(1).setPreferredWidth(260);
        cargar();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        labelTitulo = new JLabel();
        txtBuscar = new JTextField();
        jScrollPane1 = new JScrollPane();
        tabla = new JTable();
        btnSeleccionar = new JButton();
        btnSalir = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("BUSCADOR DE PROVEEDORES");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelTitulo.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        labelTitulo.setForeground(new java.awt.Color(0, 0, 204));
        labelTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        labelTitulo.setText("BUSCADOR DE PROVEEDORES");
        getContentPane().add(labelTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 530, 20));

        // Enter or Down moves focus to the table and selects the first row, first column. Every
        // other released key requeries with the current text.
        txtBuscar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
                    tabla.requestFocus();
                    tabla.changeSelection(0, 0, false, false);
                } else {
                    cargar();
                }
            }
        });
        getContentPane().add(txtBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 530, 25));

        tabla.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    seleccionar();
                }
            }
        });
        // Enter is consumed so JTable's own Enter binding does not move the selection before
        // seleccionar reads it. Escape closes the dialog.
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    evt.consume();
                    seleccionar();
                }
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    dispose();
                }
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 75, 530, 250));

        btnSeleccionar.setText("SELECCIONAR");
        btnSeleccionar.addActionListener(evt -> seleccionar());
        getContentPane().add(btnSeleccionar, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 335, 130, 30));

        btnSalir.setText("SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, 335, 120, 30));

        setSize(new java.awt.Dimension(565, 415));
        setLocationRelativeTo(null);
    }

    /**
     * Clears the table and refills it from DAOProveedor_respuesto.listar. The box text is passed
     * untrimmed, so how it is matched is decided by listar.
     */
    private void cargar() {
        modelo.setRowCount(0);
        for (Proveedor_respuestoVO proveedor : DAOProveedor_respuesto.listar(txtBuscar.getText())) {
            modelo.addRow(new Object[]{proveedor.getPrr_id(), proveedor.getPrr_nombre(), proveedor.getPrr_ruc()});
        }
    }

    private void seleccionar() {
        // Without a selected row the method returns and the dialog stays open.
        int fila = tabla.getSelectedRow();
        if (fila < 0) {
            return;
        }
        // convertRowIndexToModel maps a sorted or filtered view row to the model. The cast
        // requires column 0 to hold an Integer, as stored there by cargar from getPrr_id.
        int codigo = (Integer) modelo.getValueAt(tabla.convertRowIndexToModel(fila), 0);
        // Each origin calls a different static receiver; any other origin falls through and the
        // dialog still closes.
        if (origen == 1) {
            FormAdministrarPedido.pasarIDProveedor(codigo);
        } else if (origen == 2) {
            FormAdministrarProveedorRepuesto.pasarID(codigo);
        } else if (origen == 4) {
            FormListadoPedidosRecibidosRepuesto.pasarIDProveedor(codigo);
        }
        dispose();
    }

    private JButton btnSalir;
    private JButton btnSeleccionar;
    private JScrollPane jScrollPane1;
    private JLabel labelTitulo;
    private JTable tabla;
    private JTextField txtBuscar;
}
