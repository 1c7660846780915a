/*
 * Moves a quantity of one product between two stock locations. The dialog loads the location list
 * into both combos, the static pasarID then sets the product and picks its origin, and each combo
 * change reloads that location's current stock into the field beside it. Saving validates product,
 * amount, distinct locations and origin stock, then calls sumar twice in one transaction: minus
 * the amount at the origin and plus it at the destination. sumar is also used by
 * FormAdministrarDesguace inside that dialog's own transaction, so it neither opens, commits nor
 * closes the connection.
 */
package formularios.Repuestos;

import Controler.DAOProductos_repuesto;
import Controler.DAOUbicacion;

import Model.Productos_repuestoVO;
import Model.UbicacionVO;

import Util.utGen;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import jdbc.Conexion;

/** Mueve una cantidad de un producto de una ubicacion de stock a otra (movimiento_stock). */
public class FormAdministrarMovimientoStock extends javax.swing.JDialog {

    private static utGen ut = new utGen();
    /**
     * Id of the product being moved; static so pasarID and stock() can read it, and shared by all
     * instances.
     */
    private static int idProducto = 0;

    public FormAdministrarMovimientoStock(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        cargarUbicaciones();
        // Reset after loading the combos so a new dialog holds no product until pasarID runs;
        // while it is 0, stock() returns 0 without querying and saving is refused.
        idProducto = 0;
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        labelTitulo = new JLabel();
        jLabel1 = new JLabel();
        txtCodigo = new JTextField();
        jLabel2 = new JLabel();
        txtDescripcion = new JTextField();
        jLabel3 = new JLabel();
        cmbOrigen = new JComboBox<>();
        txtStockOrigen = new JTextField();
        jLabel4 = new JLabel();
        cmbDestino = new JComboBox<>();
        txtStockDestino = new JTextField();
        jLabel5 = new JLabel();
        txtCantidad = new JTextField();
        btnGuardar = new JButton();
        btnSalir = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("MOVIMIENTO DE STOCK");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelTitulo.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        labelTitulo.setForeground(new java.awt.Color(0, 0, 204));
        labelTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        labelTitulo.setText("MOVIMIENTO DE STOCK ENTRE UBICACIONES");
        getContentPane().add(labelTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 460, 20));

        jLabel1.setText("CÓDIGO");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 100, 20));
        txtCodigo.setEditable(false);
        getContentPane().add(txtCodigo, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 45, 350, 22));

        jLabel2.setText("DESCRIPCIÓN");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 75, 100, 20));
        txtDescripcion.setEditable(false);
        getContentPane().add(txtDescripcion, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 75, 350, 22));

        jLabel3.setText("ORIGEN");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 105, 100, 20));
        // Selecting an origin refreshes its stock figure; the destination combo does the same
        // below.
        cmbOrigen.addActionListener(this::cmbOrigenActionPerformed);
        getContentPane().add(cmbOrigen, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 105, 230, 22));
        txtStockOrigen.setEditable(false);
        txtStockOrigen.setHorizontalAlignment(JTextField.RIGHT);
        getContentPane().add(txtStockOrigen, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 105, 110, 22));

        jLabel4.setText("DESTINO");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 135, 100, 20));
        cmbDestino.addActionListener(this::cmbDestinoActionPerformed);
        getContentPane().add(cmbDestino, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 135, 230, 22));
        txtStockDestino.setEditable(false);
        txtStockDestino.setHorizontalAlignment(JTextField.RIGHT);
        getContentPane().add(txtStockDestino, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 135, 110, 22));

        jLabel5.setText("CANTIDAD");
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 165, 100, 20));
        txtCantidad.setHorizontalAlignment(JTextField.RIGHT);
        txtCantidad.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtCantidadKeyPressed(evt);
            }

            public void keyTyped(KeyEvent evt) {
                ut.soloDecimales(evt);
            }
        });
        getContentPane().add(txtCantidad, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 165, 110, 22));

        btnGuardar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Save.png"))); // NOI18N
        btnGuardar.setText("F5 GUARDAR");
        btnGuardar.addActionListener(this::btnGuardarActionPerformed);
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 205, 140, 35));

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 205, 120, 35));

        setSize(new java.awt.Dimension(495, 290));
        setLocationRelativeTo(null);
    }

    /**
     * The event is not read, so the save calls these handlers with null just to refresh the
     * figures.
     */
    private void cmbOrigenActionPerformed(ActionEvent evt) {
        txtStockOrigen.setText(ut.cambDecimal(stock(cmbOrigen)));
    }

    private void cmbDestinoActionPerformed(ActionEvent evt) {
        txtStockDestino.setText(ut.cambDecimal(stock(cmbDestino)));
    }

    private void txtCantidadKeyPressed(KeyEvent evt) {
        // Enter and F5 both save from the amount field; F11 or Escape closes the dialog.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_F5) {
            btnGuardar.doClick();
        }
        if (evt.getKeyCode() == KeyEvent.VK_F11 || evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            btnSalir.doClick();
        }
    }

    private void btnGuardarActionPerformed(ActionEvent evt) {
        double cantidad = ut.cambNumero(txtCantidad.getText());
        // Locations are read before validation; an empty combo gives 0 through ubicacion().
        int origen = ubicacion(cmbOrigen);
        int destino = ubicacion(cmbDestino);
        if (idProducto <= 0) {
            JOptionPane.showMessageDialog(this, "PRODUCTO NO ENCONTRADO");
            return;
        }
        if (cantidad <= 0) {
            JOptionPane.showMessageDialog(this, "INGRESE LA CANTIDAD");
            txtCantidad.requestFocus();
            return;
        }
        // Equal codes would subtract and add the same amount at one place, so the move is refused.
        if (origen == destino) {
            JOptionPane.showMessageDialog(this, "EL ORIGEN Y EL DESTINO DEBEN SER DISTINTOS");
            return;
        }
        // Origin stock is read fresh through stock(), on its own connection before the transaction
        // starts; with 10 at the origin up to 10 can be moved.
        if (cantidad > stock(cmbOrigen)) {
            JOptionPane.showMessageDialog(this, "LA CANTIDAD SUPERA EL STOCK DEL ORIGEN");
            return;
        }
        try (Connection conn = Conexion.conectar()) {
            // Both sumar calls share this connection with auto-commit off, so origin and
            // destination change together. Moving 4 from an origin with 10 leaves 6 there and adds
            // 4 at the destination, and the product's total over all locations is unchanged.
            conn.setAutoCommit(false);
            try {
                sumar(conn, idProducto, txtCodigo.getText().trim(), origen, -cantidad);
                sumar(conn, idProducto, txtCodigo.getText().trim(), destino, cantidad);
                conn.commit();
            } catch (Exception e) {
                conn.rollback();
                throw e;
            }
            JOptionPane.showMessageDialog(this, "MOVIMIENTO REGISTRADO");
            // Clears the amount and reloads both stock figures so the dialog is ready for another
            // move of the same product.
            txtCantidad.setText("");
            cmbOrigenActionPerformed(null);
            cmbDestinoActionPerformed(null);
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "SIN CONFIRMAR: " + e.getMessage());
        }
    }

    /** Suma la cantidad al stock del producto en la ubicacion; crea la fila si la ubicacion aun no la tiene. */
    static void sumar(Connection conn, int idProducto, String codigo, int ubicacion, double cantidad) throws Exception {
        // Works on the caller's connection and leaves commit and rollback to the caller. The
        // UPDATE adds the amount to every active row for the product and location; only when none
        // matches is a new row inserted, starting at the given amount.
        try (PreparedStatement ps = conn.prepareStatement("UPDATE movimiento_stock SET ms_cantidad = ms_cantidad + ? "
                + "WHERE ms_idpro = ? AND ms_ubicacion = ? AND ms_borrado = 0")) {
            ps.setDouble(1, cantidad);
            ps.setInt(2, idProducto);
            ps.setInt(3, ubicacion);
            if (ps.executeUpdate() > 0) {
                return;
            }
        }
        try (PreparedStatement ps = conn.prepareStatement("INSERT INTO movimiento_stock (ms_codproducto, ms_cantidad, ms_ubicacion, ms_idpro) "
                + "VALUES (?, ?, ?, ?)")) {
            ps.setString(1, codigo);
            ps.setDouble(2, cantidad);
            ps.setInt(3, ubicacion);
            ps.setInt(4, idProducto);
            ps.executeUpdate();
        }
    }

    private static double stock(JComboBox<String> combo) {
        // Opens its own connection, so it can run outside any transaction. No product or no
        // selection returns 0 without a query, and a database error is printed and also returns 0.
        if (idProducto <= 0 || combo.getSelectedIndex() < 0) {
            return 0;
        }
        String sql = "SELECT COALESCE(SUM(ms_cantidad), 0) FROM movimiento_stock WHERE ms_idpro = ? AND ms_ubicacion = ? AND ms_borrado = 0";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setInt(1, idProducto);
            ps.setInt(2, ubicacion(combo));
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    return rs.getDouble(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /** Numero de ubicacion del elemento elegido ("numero - nombre"). */
    private static int ubicacion(JComboBox<String> combo) {
        // An empty combo gives 0; otherwise the text before the first " - " must be an integer, or
        // parseInt throws NumberFormatException.
        Object item = combo.getSelectedItem();
        return item == null ? 0 : Integer.parseInt(item.toString().split(" - ")[0].trim());
    }

    private void cargarUbicaciones() {
        // Both combos get the same list in the same order, and clearing first keeps a reload from
        // duplicating items.
        cmbOrigen.removeAllItems();
        cmbDestino.removeAllItems();
        for (UbicacionVO ubicacion : DAOUbicacion.listar()) {
            cmbOrigen.addItem(ubicacion.getCodigo() + " - " + ubicacion.getDescripcion());
            cmbDestino.addItem(ubicacion.getCodigo() + " - " + ubicacion.getDescripcion());
        }
    }

    /** Recibe el producto (id, ubicacion de la fila, codigo de barra) y lo muestra con la ubicacion como origen. */
    public static void pasarID(String cod, String ubicacion, String codbarra) {
        // The product is looked up by barcode for its description; its id is used only when cod
        // cannot be parsed, e.g. a blank cod.
        Productos_repuestoVO producto = DAOProductos_repuesto.buscaProductos(codbarra);
        try {
            idProducto = Integer.parseInt(cod.trim());
        } catch (Exception e) {
            idProducto = producto.getPrr_cod();
        }
        txtCodigo.setText(codbarra);
        txtDescripcion.setText(producto.getPrr_descripcion());
        // A location matches by code or by name ignoring case; the name is everything after the
        // first " - ", so "3 - A - B" has name "A - B". The loop does not stop, so the last match
        // wins, and with no match the origin keeps its current item.
        for (int i = 0; i < cmbOrigen.getItemCount(); i++) {
            String item = cmbOrigen.getItemAt(i);
            String numero = item.split(" - ")[0].trim();
            String nombre = item.substring(item.indexOf(" - ") + 3).trim();
            if (ubicacion != null && (ubicacion.trim().equals(numero) || ubicacion.trim().equalsIgnoreCase(nombre))) {
                cmbOrigen.setSelectedIndex(i);
            }
        }
        // Set here because the origin may not change at all, and the destination keeps its item
        // but must show the new product's stock.
        txtStockOrigen.setText(ut.cambDecimal(stock(cmbOrigen)));
        txtStockDestino.setText(ut.cambDecimal(stock(cmbDestino)));
        txtCantidad.setText("");
    }

    /**
     * Static so pasarID, stock() and ubicacion() can reach these components; each new dialog
     * replaces them in initComponents.
     */
    private static JButton btnGuardar;
    private static JButton btnSalir;
    private static JComboBox<String> cmbDestino;
    private static JComboBox<String> cmbOrigen;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel labelTitulo;
    private static JTextField txtCantidad;
    private static JTextField txtCodigo;
    private static JTextField txtDescripcion;
    private static JTextField txtStockDestino;
    private static JTextField txtStockOrigen;
}
