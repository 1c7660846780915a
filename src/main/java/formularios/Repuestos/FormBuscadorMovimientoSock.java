/*
 * Dialog showing how much of one spare part is held in each location, with the grand total. The
 * constructor builds the table and runs the query at once, so the rows are loaded before the
 * dialog is shown. A movement matches by the product's trimmed barcode or by its internal number
 * written as text. Deleted movements are skipped. The location and product tables are joined only
 * to get display names.
 */
package formularios.Repuestos;

import Util.RenderGenerico;
import Util.TableModel;
import Util.utGen;

import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import jdbc.Conexion;

/** Stock del producto en cada ubicacion (movimiento_stock). */
public class FormBuscadorMovimientoSock extends javax.swing.JDialog {

    private final utGen ut = new utGen();
    private final TableModel modelo = new TableModel();

    public FormBuscadorMovimientoSock(java.awt.Frame parent, boolean modal, String codigo) {
        super(parent, modal);
        initComponents();
        modelo.setDataVector(null, new String[]{"UBICACION", "CODIGO", "DESCRIPCION", "CANTIDAD"});
        tabla.setModel(modelo);
        // RenderGenerico draws every cell, since all the columns fall under Object.
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
        tabla.getColumnModel().getColumn(0).setPreferredWidth(150);
        tabla.getColumnModel().getColumn(2).setPreferredWidth(250);
        // A null code becomes empty text, so neither trim nor the query parameters receive null.
        cargar(codigo == null ? "" : codigo.trim());
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        labelTitulo = new JLabel();
        jScrollPane1 = new JScrollPane();
        tabla = new JTable();
        jLabel1 = new JLabel();
        txtTotal = new JTextField();
        btnSalir = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("MOVIMIENTOS DE STOCK");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelTitulo.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        labelTitulo.setForeground(new java.awt.Color(0, 0, 204));
        labelTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        labelTitulo.setText("STOCK POR UBICACION");
        getContentPane().add(labelTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 560, 20));

        // The exit shortcuts, F11 and Escape, only work while the table has focus.
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_F11 || evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    btnSalir.doClick();
                }
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 560, 200));

        jLabel1.setText("TOTAL");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 255, 60, 20));
        txtTotal.setEditable(false);
        txtTotal.setHorizontalAlignment(JTextField.RIGHT);
        getContentPane().add(txtTotal, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 255, 120, 22));

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 250, 120, 35));

        setSize(new java.awt.Dimension(595, 335));
        setLocationRelativeTo(null);
    }

    /** Filas de stock del producto, buscado por su codigo de barra o por su numero. */
    private void cargar(String codigo) {
        String sql = "SELECT ubr_nombre, ms_ubicacion, ms_codproducto, prr_descripcion, ms_cantidad "
                + "FROM movimiento_stock LEFT JOIN ubicacion_repuesto ON ubr_id = ms_ubicacion "
                + "LEFT JOIN productos_repuesto ON prr_cod = ms_idpro "
                + "WHERE ms_borrado = 0 AND (trim(ms_codproducto) = ? OR CAST(ms_idpro AS text) = ?) "
                + "ORDER BY ms_ubicacion";
        // Running sum of ms_cantidad over the rows shown; for example, rows of 5 and 2.5 give 7.5.
        double total = 0;
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            // The same value is bound to both placeholders: "123" matches a trimmed barcode of
            // "123" or the product whose ms_idpro is 123.
            ps.setString(1, codigo);
            ps.setString(2, codigo);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    // When no location row matches, the join gives a null name, so the numeric
                    // ms_ubicacion is shown instead.
                    String ubicacion = rs.getString("ubr_nombre") == null ? String.valueOf(rs.getInt("ms_ubicacion")) : rs.getString("ubr_nombre");
                    total += rs.getDouble("ms_cantidad");
                    // The description cell is null when no product row matches. The quantity is
                    // shown formatted, while the total keeps adding the raw double.
                    modelo.addRow(new Object[]{ubicacion, rs.getString("ms_codproducto"), rs.getString("prr_descripcion"),
                        ut.cambDecimal(rs.getDouble("ms_cantidad"))});
                }
            }
        } catch (Exception e) {
            // Errors are only printed, and the table keeps the rows read so far.
            e.printStackTrace();
        }
        // Set even after an error, showing the sum of the rows read before it, or 0 if none were
        // read.
        txtTotal.setText(ut.cambDecimal(total));
    }

    private JButton btnSalir;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JLabel labelTitulo;
    private JTable tabla;
    private JTextField txtTotal;
}
