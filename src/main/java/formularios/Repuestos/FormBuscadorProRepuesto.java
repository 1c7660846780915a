/*
 * Shows a searchable list of spare parts from productos_repuesto and hands the chosen part's code
 * to the screen that opened it. The constructor builds the table and runs cargar once. Each key
 * released in the search box, other than Enter and Down, runs cargar again, which clears the table
 * and requeries. Double click, Enter on the table or SELECCIONAR call seleccionar, which routes
 * the code by origen to a static pasarIDProducto method and closes the dialog. The stock column is
 * the sum of stock movements at one location when ubicacion is above 0, and the product's own
 * stock field otherwise.
 */
package formularios.Repuestos;

import Model.UsuarioVO;

import Util.InterfaceSeguridad;
import Util.RenderGenerico;
import Util.TableModel;
import Util.utGen;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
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

/**
 * Buscador de repuestos (productos_repuesto): devuelve el codigo elegido a la pantalla que lo abrio segun el origen.
 * Con una ubicacion mayor a 0 muestra el stock de esa ubicacion; si no, el stock total.
 */
public class FormBuscadorProRepuesto extends javax.swing.JDialog implements InterfaceSeguridad {

    private final utGen ut = new utGen();
    private final TableModel modelo = new TableModel();
    /**
     * Chooses the receiver in seleccionar: 1, 2 and 4 each map to one form, and any other value
     * closes the dialog without passing anything.
     */
    private final int origen;
    /**
     * A value above 0 makes cargar sum movimiento_stock quantities for this location and adds one
     * extra query parameter; 0 or less uses prr_stock.
     */
    private final int ubicacion;
    private int usuario;

    public FormBuscadorProRepuesto(java.awt.Frame parent, boolean modal, int origen, int ubicacion) {
        super(parent, modal);
        this.origen = origen;
        this.ubicacion = ubicacion;
        initComponents();
        // Model column 0 holds prr_cod and is passed to utGen.ocultarColumna. Column 1 holds the
        // part code, which is the value seleccionar sends back.
        modelo.setDataVector(null, new String[]{"ID", "CÓDIGO", "DESCRIPCIÓN", "STOCK", "P. COMPRA", "P. VENTA"});
        tabla.setModel(modelo);
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
        utGen.ocultarColumna(tabla, 0);
        tabla.getColumnModel().getColumn(1).setPreferredWidth(120);
        tabla.getColumnModel().getColumn(2).setPreferredWidth(330);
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
        setTitle("BUSCADOR DE REPUESTOS");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelTitulo.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        labelTitulo.setForeground(new java.awt.Color(0, 0, 204));
        labelTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        labelTitulo.setText("BUSCADOR DE REPUESTOS");
        getContentPane().add(labelTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 750, 20));

        // keyReleased fires after the text has changed, so cargar sees the new text. Enter or Down
        // instead moves focus into the table and selects the first row on the code column, so the
        // user can pick with the keyboard.
        txtBuscar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
                    tabla.requestFocus();
                    tabla.changeSelection(0, 1, false, false);
                } else {
                    cargar();
                }
            }
        });
        getContentPane().add(txtBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 750, 25));

        tabla.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    seleccionar();
                }
            }
        });
        // Consuming Enter keeps JTable's own Enter binding from moving the selection to the next
        // row before seleccionar reads it. Escape closes the dialog without a choice.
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
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 75, 750, 300));

        btnSeleccionar.setText("SELECCIONAR");
        btnSeleccionar.addActionListener(evt -> seleccionar());
        getContentPane().add(btnSeleccionar, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 385, 130, 30));

        btnSalir.setText("SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(640, 385, 120, 30));

        setSize(new java.awt.Dimension(785, 465));
        setLocationRelativeTo(null);
    }

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        this.usuario = usuario;
    }

    /**
     * Rebuilds the whole table from a fresh query. Rows from the previous search are dropped
     * first, so results never accumulate.
     */
    private void cargar() {
        modelo.setRowCount(0);
        // Per-location stock sums the non-deleted movement quantities for this product and
        // location. COALESCE gives 0 when there are none, so a part with no movements there still
        // appears with stock 0.
        String stock = ubicacion > 0
                ? "(SELECT COALESCE(SUM(ms_cantidad), 0) FROM movimiento_stock WHERE ms_idpro = prr_cod AND ms_ubicacion = ? AND ms_borrado = 0)"
                : "prr_stock";
        // The search text is matched case-insensitively (ILIKE) against the description, the code
        // and the original code. Results are sorted by description and capped at 500 rows.
        String sql = "SELECT prr_cod, prr_codigo, prr_descripcion, " + stock + " AS stock, prr_compra, prr_venta1 "
                + "FROM productos_repuesto WHERE prr_borrado = 0 "
                + "AND (prr_descripcion ILIKE ? OR prr_codigo ILIKE ? OR prr_codigo_original ILIKE ?) "
                + "ORDER BY prr_descripcion LIMIT 500";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            // The location placeholder comes before the three patterns in the SQL text, so it must
            // be bound first. Example: ubicacion 3 and text "freno" bind 3 at index 1 and
            // "%freno%" at indexes 2, 3 and 4; with ubicacion 0 the patterns take indexes 1, 2 and
            // 3.
            int p = 1;
            if (ubicacion > 0) {
                ps.setInt(p++, ubicacion);
            }
            // Surrounding spaces are trimmed. An empty box gives "%%", which matches every row
            // whose compared columns are not null.
            String patron = "%" + txtBuscar.getText().trim() + "%";
            ps.setString(p++, patron);
            ps.setString(p++, patron);
            ps.setString(p, patron);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    // The code is trimmed before display, so seleccionar returns it without
                    // padding. Stock and both prices are formatted with cambDecimal.
                    modelo.addRow(new Object[]{rs.getInt("prr_cod"), rs.getString("prr_codigo").trim(), rs.getString("prr_descripcion"),
                        ut.cambDecimal(rs.getDouble("stock")), ut.cambDecimal(rs.getDouble("prr_compra")), ut.cambDecimal(rs.getDouble("prr_venta1"))});
                }
            }
        } catch (Exception e) {
            // On any error the trace is printed and the table keeps whatever rows were added
            // before the failure; no message is shown.
            e.printStackTrace();
        }
    }

    /**
     * With no row selected, nothing happens and the dialog stays open.
     */
    private void seleccionar() {
        int fila = tabla.getSelectedRow();
        if (fila < 0) {
            return;
        }
        // convertRowIndexToModel maps the view row to the model row, so the right code is read
        // even if the table is sorted or filtered.
        String codigo = modelo.getValueAt(tabla.convertRowIndexToModel(fila), 1).toString();
        // Only origins 1, 2 and 4 send the code; the dialog is disposed in every case.
        if (origen == 1) {
            FormAdministrarPedido.pasarIDProducto(codigo);
        } else if (origen == 2) {
            AdministrarProductosRepuesto.pasarIDProducto(codigo);
        } else if (origen == 4) {
            FormAdministrarPedidosKM10.pasarIDProducto(codigo);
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
