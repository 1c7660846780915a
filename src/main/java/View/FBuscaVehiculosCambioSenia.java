/*
 * Modal lookup of vehicles whose seña and block flags are zero or null, filtered by text found
 * anywhere in the chassis code or the description. The constructor clears the static results and
 * loads every free vehicle. Enter in the search field reloads the list. A double click, Enter on
 * the table or the select button copies the chosen chassis and its seña days into the static
 * fields and closes the dialog. The caller reads codigo and diassena after the modal dialog
 * returns; an empty codigo means nothing was chosen.
 */
package View;

import Util.TableModel;
import Util.utGen;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import jdbc.Conexion;

/** Buscador de vehiculos libres (sin seña ni bloqueo) a los que se puede pasar una seña. */
public class FBuscaVehiculosCambioSenia extends javax.swing.JDialog {

    /**
     * Static result read by the caller after the dialog closes. It is shared by all instances and
     * keeps the last selection until the next dialog is constructed.
     */
    public static String codigo = "";
    /**
     * Seña days of the chosen vehicle, taken from pro_diasenha; it stays 0 when nothing is chosen.
     */
    public static int diassena = 0;
    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();

    public FBuscaVehiculosCambioSenia(java.awt.Dialog parent, boolean modal) {
        super(parent, modal);
        // The results are reset first, so a previous selection does not survive a search closed
        // without choosing.
        codigo = "";
        diassena = 0;
        initComponents();
        // Column order matters: seleccionar reads the chassis from column 0 and the days from
        // column 2.
        modelo.setDataVector(null, new String[]{"CHASIS", "DESCRIPCION", "DIAS SEÑA"});
        tabla.setModel(modelo);
        tabla.getColumnModel().getColumn(0).setPreferredWidth(160);
        tabla.getColumnModel().getColumn(1).setPreferredWidth(330);
        tabla.getColumnModel().getColumn(2).setPreferredWidth(70);
        cargar();
        // Centering comes after initComponents has set the dialog size.
        setLocationRelativeTo(parent);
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
        setTitle("VEHICULOS PARA CAMBIO DE SEÑA");
        // AbsoluteLayout places each component at fixed pixel coordinates and sizes.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelTitulo.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        labelTitulo.setForeground(new java.awt.Color(0, 0, 204));
        labelTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        labelTitulo.setText("VEHICULOS DISPONIBLES");
        getContentPane().add(labelTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 580, 20));

        jLabel1.setText("BUSCAR:");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 60, 25));

        txtBuscar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    // The search runs only on Enter. Focus then moves to the table, so arrow keys
                    // and Enter act on the results.
                    cargar();
                    tabla.requestFocus();
                }
            }
        });
        getContentPane().add(txtBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 40, 520, 25));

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
                    // Consuming Enter stops JTable's own Enter handling from moving the selection
                    // to the next row before seleccionar reads it.
                    evt.consume();
                    seleccionar();
                }
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 75, 580, 260));

        btnSeleccionar.setText("SELECCIONAR");
        btnSeleccionar.addActionListener(evt -> seleccionar());
        getContentPane().add(btnSeleccionar, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 345, 130, 30));

        btnSalir.setText("SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 345, 110, 30));

        setSize(new java.awt.Dimension(615, 425));
    }

    private void cargar() {
        // Clears the grid first, so each search replaces the list instead of adding to it.
        modelo.setRowCount(0);
        // The trimmed text is wrapped in % for a contains match, so an empty search lists every
        // free vehicle.
        String filtro = "%" + ut.trim(txtBuscar.getText()) + "%";
        String sql = "SELECT pro_codori, pro_descripcion, pro_diasenha FROM productos "
                + "WHERE COALESCE(pro_sena, 0) = 0 AND COALESCE(pro_bloqueo, 0) = 0 "
                + "AND (pro_codori ILIKE ? OR pro_descripcion ILIKE ?) ORDER BY pro_descripcion, pro_codori";
        // Both placeholders get the same pattern, and binding keeps the typed text out of the SQL
        // string.
        try (Connection con = Conexion.conectar(); PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setString(1, filtro);
            ps.setString(2, filtro);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    // Days are stored as Integer objects, which seleccionar casts back; a null
                    // pro_diasenha reads as 0.
                    modelo.addRow(new Object[]{ut.trim(rs.getString("pro_codori")), ut.trim(rs.getString("pro_descripcion")),
                        rs.getInt("pro_diasenha")});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Error al buscar vehiculos: " + e.getMessage());
        }
    }

    private void seleccionar() {
        int fila = tabla.getSelectedRow();
        // With no row selected, the action is ignored and the dialog stays open.
        if (fila >= 0) {
            codigo = modelo.getValueAt(fila, 0).toString();
            diassena = (Integer) modelo.getValueAt(fila, 2);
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
