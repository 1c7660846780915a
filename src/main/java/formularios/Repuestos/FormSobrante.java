/*
 * Lists the stock surpluses and shortages recorded in repuesto_sobrante, newest first. The
 * constructor sets the seven columns and runs cargar once. cargar reads every non-deleted record,
 * adds the part description and the user name, and turns the numeric type into text. There is no
 * search or refresh; F11, Escape on the table or the exit button close the dialog.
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
import javax.swing.SwingConstants;

import jdbc.Conexion;

/** Sobrantes y faltantes registrados en el listado de stock (repuesto_sobrante). */
public class FormSobrante extends javax.swing.JDialog {

    private final utGen ut = new utGen();
    private final TableModel modelo = new TableModel();

    public FormSobrante(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        modelo.setDataVector(null, new String[]{"FECHA", "CODIGO", "DESCRIPCION", "TIPO", "CANTIDAD FISICA", "STOCK SISTEMA", "USUARIO"});
        tabla.setModel(modelo);
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
        // The description and type columns hold the longest text and are widened to 250.
        tabla.getColumnModel().getColumn(2).setPreferredWidth(250);
        tabla.getColumnModel().getColumn(3).setPreferredWidth(250);
        cargar();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        labelTitulo = new JLabel();
        jScrollPane1 = new JScrollPane();
        tabla = new JTable();
        btnSalir = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("SOBRANTES Y FALTANTES");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelTitulo.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        labelTitulo.setForeground(new java.awt.Color(0, 0, 204));
        labelTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        labelTitulo.setText("SOBRANTES Y FALTANTES DE STOCK");
        getContentPane().add(labelTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 960, 20));

        // F11 and Escape both go through btnSalir, so they do the same as the button.
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_F11 || evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    btnSalir.doClick();
                }
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 960, 380));

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(850, 430, 120, 35));

        setSize(new java.awt.Dimension(995, 515));
        setLocationRelativeTo(null);
    }

    private void cargar() {
        // The description comes from the part with this code and the highest prr_cod, so a code
        // shared by several parts shows one description; with no match it is null. The LEFT JOIN
        // keeps records whose user is not found, with a null user name. Ordering by rs_id
        // descending lists the latest record first.
        String sql = "SELECT to_char(rs_fecha, 'dd/MM/yyyy HH24:MI') AS fecha, rs_cod_pro, "
                + "(SELECT prr_descripcion FROM productos_repuesto WHERE prr_codigo = rs_cod_pro ORDER BY prr_cod DESC LIMIT 1) AS descripcion, "
                + "rs_tipo, rs_cantidad, rs_stock_sistema, us_nombre "
                + "FROM repuesto_sobrante LEFT JOIN usuario ON us_nro = rs_usuario "
                + "WHERE rs_borrado = 0 ORDER BY rs_id DESC";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql); ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                // Type 1 means the part was found physically but has no system stock. Every other
                // value is shown as the opposite case: stock in the system with nothing on hand.
                String tipo = rs.getInt("rs_tipo") == 1 ? "SIN STOCK CON EXISTENCIA FISICA" : "CON STOCK SIN EXISTENCIA FISICA";
                // The physical count and the system stock are formatted with cambDecimal. The date
                // comes already formatted by to_char.
                modelo.addRow(new Object[]{rs.getString("fecha"), rs.getString("rs_cod_pro"), rs.getString("descripcion"), tipo,
                    ut.cambDecimal(rs.getDouble("rs_cantidad")), ut.cambDecimal(rs.getDouble("rs_stock_sistema")), rs.getString("us_nombre")});
            }
        } catch (Exception e) {
            // Any error only prints the trace; rows read before it stay in the table.
            e.printStackTrace();
        }
    }

    private JButton btnSalir;
    private JScrollPane jScrollPane1;
    private JLabel labelTitulo;
    private JTable tabla;
}
