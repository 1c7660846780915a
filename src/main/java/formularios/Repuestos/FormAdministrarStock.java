/*
 * Dialog that sets a spare part's total stock to a typed value and records the change against one
 * location. The static pasarDatos must run first. It looks up the product, keeps its internal
 * number and previous stock in static fields, fills the read-only fields and preselects the
 * product's own location. Saving updates productos_repuesto and passes the difference between new
 * and previous stock to FormAdministrarMovimientoStock.sumar. Both writes share one connection and
 * one transaction, so they are committed together or rolled back together. The combo items use a
 * "code - description" format, which both pasarDatos and the save parse.
 */
package formularios.Repuestos;

import Controler.DAOProductos_repuesto;
import Controler.DAOUbicacion;

import Model.Productos_repuestoVO;
import Model.UbicacionVO;
import Model.UsuarioVO;

import Util.InterfaceSeguridad;
import Util.utGen;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import jdbc.Conexion;

/** Ajuste del stock de un repuesto: fija el stock total y lleva la diferencia al stock de la ubicacion elegida. */
public class FormAdministrarStock extends javax.swing.JDialog implements InterfaceSeguridad {

    /**
     * Static because the static pasarDatos uses it for formatting.
     */
    private static utGen ut = new utGen();
    /**
     * Set by pasarDatos; zero means no product has been loaded, and the save refuses that case.
     * Being static, it keeps the last product loaded, even across dialogs.
     */
    private static int idProducto = 0;
    /**
     * The stock total given to pasarDatos, used as the base for the difference sent to the
     * location.
     */
    private static int cantidadAnterior = 0;
    /**
     * Set by Login and written as the user who modified the product; it stays 0 if Login is not
     * called.
     */
    private int usuario;

    public FormAdministrarStock(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Locations are loaded once, at construction, so they are in place before pasarDatos
        // selects one.
        for (UbicacionVO ubicacion : DAOUbicacion.listar()) {
            cmbUbicacion.addItem(ubicacion.getCodigo() + " - " + ubicacion.getDescripcion());
        }
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        labelTitulo = new JLabel();
        jLabel1 = new JLabel();
        txtCodigo = new JTextField();
        jLabel2 = new JLabel();
        txtDescripcion = new JTextField();
        jLabel3 = new JLabel();
        txtStockAnterior = new JTextField();
        jLabel4 = new JLabel();
        txtNuevoStock = new JTextField();
        jLabel5 = new JLabel();
        cmbUbicacion = new JComboBox<>();
        btnGuardar = new JButton();
        btnSalir = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("AJUSTE DE STOCK");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelTitulo.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        labelTitulo.setForeground(new java.awt.Color(0, 0, 204));
        labelTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        labelTitulo.setText("AJUSTE DE STOCK");
        getContentPane().add(labelTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 460, 20));

        jLabel1.setText("CÓDIGO");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 110, 22));
        txtCodigo.setEditable(false);
        getContentPane().add(txtCodigo, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 45, 340, 22));

        jLabel2.setText("DESCRIPCIÓN");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 75, 110, 22));
        txtDescripcion.setEditable(false);
        getContentPane().add(txtDescripcion, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 75, 340, 22));

        jLabel3.setText("STOCK ANTERIOR");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 105, 110, 22));
        txtStockAnterior.setEditable(false);
        txtStockAnterior.setHorizontalAlignment(JTextField.RIGHT);
        getContentPane().add(txtStockAnterior, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 105, 120, 22));

        jLabel4.setText("NUEVO STOCK");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 135, 110, 22));
        txtNuevoStock.setHorizontalAlignment(JTextField.RIGHT);
        txtNuevoStock.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonGen(evt);
            }

            public void keyTyped(KeyEvent evt) {
                ut.soloDecimales(evt);
            }
        });
        getContentPane().add(txtNuevoStock, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 135, 120, 22));

        jLabel5.setText("UBICACIÓN");
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 165, 110, 22));
        getContentPane().add(cmbUbicacion, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 165, 200, 22));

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

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        this.usuario = usuario;
    }

    /**
     * Attached only to txtNuevoStock: Enter or F5 saves, and F11 or Escape closes.
     */
    private void botonGen(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_F5 || evt.getKeyCode() == KeyEvent.VK_ENTER) {
            btnGuardar.doClick();
        }
        if (evt.getKeyCode() == KeyEvent.VK_F11 || evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            btnSalir.doClick();
        }
    }

    /** Recibe el producto y su stock total actual; la ubicacion propuesta es la del producto. */
    public static void pasarDatos(String codigo, String descripcion, int cantidad) {
        // The lookup supplies the internal product number and its default location; the code and
        // description shown come from the caller.
        Productos_repuestoVO producto = DAOProductos_repuesto.buscaProductoFicha(codigo);
        idProducto = producto.getPrr_cod();
        cantidadAnterior = cantidad;
        txtCodigo.setText(codigo);
        txtDescripcion.setText(descripcion);
        txtStockAnterior.setText(ut.cambDecimal(cantidad));
        txtNuevoStock.setText("");
        // The " - " suffix keeps code 1 from matching an item such as "12 - ...". If no item
        // matches, the selection stays as it was, and if several match, the last one wins.
        for (int i = 0; i < cmbUbicacion.getItemCount(); i++) {
            if (cmbUbicacion.getItemAt(i).startsWith(producto.getPrr_ubicacion() + " - ")) {
                cmbUbicacion.setSelectedIndex(i);
            }
        }
    }

    private void btnGuardarActionPerformed(ActionEvent evt) {
        // A blank new stock, no loaded product or an empty combo all stop the save with the same
        // message.
        if (txtNuevoStock.getText().trim().isEmpty() || idProducto == 0 || cmbUbicacion.getSelectedItem() == null) {
            JOptionPane.showMessageDialog(this, "INGRESE EL NUEVO STOCK");
            txtNuevoStock.requestFocus();
            return;
        }
        double nuevo = ut.cambNumero(txtNuevoStock.getText());
        // The location code is the text before the first " - ": "3 - DEPOSITO" gives 3.
        int ubicacion = Integer.parseInt(cmbUbicacion.getSelectedItem().toString().split(" - ")[0].trim());
        String sql = "UPDATE productos_repuesto SET prr_stock=?, prr_usuariomodificado=?, prr_fechamodificado=?, prr_maquinamodificado=? "
                + "WHERE prr_cod=?";
        try (Connection conn = Conexion.conectar()) {
            // Auto-commit is off so the stock update and the location movement are committed as
            // one unit.
            conn.setAutoCommit(false);
            try (PreparedStatement ps = conn.prepareStatement(sql)) {
                ps.setDouble(1, nuevo);
                ps.setInt(2, usuario);
                ps.setString(3, ut.fechaActual());
                ps.setString(4, ut.nombrePC());
                ps.setInt(5, idProducto);
                ps.executeUpdate();
                // sumar gets the same connection, so its writes join this transaction. The amount
                // is the signed difference: previous 10 and new 7 pass -3, and previous 4 and new
                // 6.5 pass 2.5.
                FormAdministrarMovimientoStock.sumar(conn, idProducto, txtCodigo.getText().trim(), ubicacion, nuevo - cantidadAnterior);
                conn.commit();
            } catch (Exception e) {
                // Rolling back undoes the product update if the movement fails. Rethrowing sends
                // the error to the outer handler, which reports it.
                conn.rollback();
                throw e;
            }
            // Reached only after the commit, so the dialog closes only when both writes succeeded.
            JOptionPane.showMessageDialog(this, "STOCK ACTUALIZADO");
            dispose();
        } catch (Exception e) {
            // On failure the dialog stays open with its values, and the message shows the
            // exception text.
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "SIN CONFIRMAR: " + e.getMessage());
        }
    }

    private static JButton btnGuardar;
    private JButton btnSalir;
    private static JComboBox<String> cmbUbicacion;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel labelTitulo;
    private static JTextField txtCodigo;
    private static JTextField txtDescripcion;
    private static JTextField txtNuevoStock;
    private static JTextField txtStockAnterior;
}
