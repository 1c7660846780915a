/*
 * Shows employees from DAOEmpleado as a two-column list of sellers (code, "Apellido, Nombre") and
 * hands the chosen code back to the screen that opened it. The list is filled once in the
 * constructor and filled again by cargar after every key release in the search field. A
 * double-click, Enter in the table or the button all go through seleccionar. seleccionar passes
 * the code to FormSena.addItemVendedor only when the static origen is 2, so the opener must set
 * origen before the user picks a row.
 */
package View;

import Controler.DAOEmpleado;

import Model.EmpleadoVO;

import Util.TableModel;
import Util.utGen;

import formularios.FormSena;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/** Buscador de vendedores: el elegido se carga en el combo de la pantalla que lo abrio (origen 2: FormSena). */
public class FormBuscadorVendedorComboVentas extends javax.swing.JDialog {

    /**
     * Static, so it is shared by every instance and is not reset here; seleccionar checks it only
     * against 2, and any other value just closes the dialog.
     */
    public static int origen = 0;
    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();

    public FormBuscadorVendedorComboVentas(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // A null data vector gives an empty model with these two headers; column 0 holds the code
        // that seleccionar casts back to Integer.
        modelo.setDataVector(null, new String[]{"CODIGO", "VENDEDOR"});
        tabla.setModel(modelo);
        tabla.getColumnModel().getColumn(0).setPreferredWidth(70);
        tabla.getColumnModel().getColumn(1).setPreferredWidth(330);
        // Fills the table before the dialog is first shown; after that, reloads come only from key
        // releases in txtBuscar.
        cargar();
        setLocationRelativeTo(null);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        labelTitulo = new JLabel();
        jLabel1 = new JLabel();
        txtBuscar = new JTextField();
        jScrollPane1 = new JScrollPane();
        tabla = new JTable();
        btnSeleccionar = new JButton();
        btnSalir = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("BUSCADOR DE VENDEDORES");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelTitulo.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        labelTitulo.setForeground(new java.awt.Color(0, 0, 204));
        labelTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        labelTitulo.setText("VENDEDORES");
        getContentPane().add(labelTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 420, 20));

        jLabel1.setText("BUSCAR:");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 60, 25));

        txtBuscar.addKeyListener(new java.awt.event.KeyAdapter() {
            // keyReleased runs after the field text has changed, so cargar filters with the new
            // text; each keystroke calls DAOEmpleado.listaEmpl again.
            public void keyReleased(KeyEvent evt) {
                cargar();
            }

            public void keyPressed(KeyEvent evt) {
                // Enter in the search field only moves focus to the table, so the user can move
                // with the arrows and confirm with Enter there.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    tabla.requestFocus();
                }
            }
        });
        getContentPane().add(txtBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 40, 360, 25));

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
                    // Consuming Enter stops JTable's own Enter binding, which would move the
                    // selection to the next row before seleccionar reads it.
                    evt.consume();
                    seleccionar();
                }
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 75, 420, 250));

        btnSeleccionar.setText("SELECCIONAR");
        btnSeleccionar.addActionListener(evt -> seleccionar());
        getContentPane().add(btnSeleccionar, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 335, 130, 30));

        btnSalir.setText("SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 335, 100, 30));

        setSize(new java.awt.Dimension(455, 415));
    }

    private void cargar() {
        // Clears the rows and rebuilds them; only the name side is upper-cased with toUpperCase,
        // so a match depends on ut.aMayuscula giving the search text in the same case.
        modelo.setRowCount(0);
        String buscar = ut.aMayuscula(ut.trim(txtBuscar.getText()));
        for (EmpleadoVO v : DAOEmpleado.listaEmpl()) {
            // Trims both parts before joining. For example, "Perez " and "Ana" become "Perez,
            // Ana", which matches the search "PEREZ, A" once upper-cased.
            String nombre = v.getApellido().trim() + ", " + v.getNombre().trim();
            if (nombre.toUpperCase().contains(buscar)) {
                modelo.addRow(new Object[]{v.getCodigo(), nombre});
            }
        }
    }

    private void seleccionar() {
        int fila = tabla.getSelectedRow();
        if (fila >= 0) {
            // The row index comes from the view and is used on the model; they agree because no
            // sorter is installed here. The cast works only if cargar stored getCodigo's value as
            // an Integer.
            int codigo = (Integer) modelo.getValueAt(fila, 0);
            if (origen == 2) {
                FormSena.addItemVendedor(codigo);
            }
            // Closes whether or not a code was passed on; with no selected row nothing happens and
            // the dialog stays open.
            dispose();
        }
    }

    private JButton btnSalir;
    private JButton btnSeleccionar;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JLabel labelTitulo;
    private JTable tabla;
    private JTextField txtBuscar;
}
