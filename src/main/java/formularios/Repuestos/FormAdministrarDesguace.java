/*
 * Records the scrapping of a spare part. The dialog is built with the location list, the static
 * PasarDatos then loads one product into it, and the save button checks the amount against that
 * product's active stock at the chosen location before writing anything. The write is one
 * transaction on a single connection: it lowers the product's total stock, subtracts the same
 * amount at the location through FormAdministrarMovimientoStock.sumar, and inserts a
 * desguace_repuesto row with cost, total, reason, user, date and machine. The product id and most
 * components are static, so PasarDatos acts on the most recently constructed dialog.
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
import java.sql.ResultSet;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import jdbc.Conexion;

/** Desguace de un repuesto: baja una cantidad del stock de una ubicacion y la registra con su costo. */
public class FormAdministrarDesguace extends javax.swing.JDialog implements InterfaceSeguridad {

    private static utGen ut = new utGen();
    /**
     * Id of the product being scrapped, set by PasarDatos; 0 means none is loaded and blocks
     * saving. Being static, it is shared by every instance of the dialog.
     */
    private static int idProducto = 0;
    /**
     * User id received through Login and written into the record; it stays 0 if Login is never
     * called.
     */
    private int usuario;

    public FormAdministrarDesguace(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Each item is "code - description", e.g. "3 - DEPOSITO"; PasarDatos and the save both
        // rely on the code standing before the first " - ".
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
        txtCosto = new JTextField();
        jLabel4 = new JLabel();
        cmbUbicacion = new JComboBox<>();
        jLabel5 = new JLabel();
        txtCantidad = new JTextField();
        jLabel6 = new JLabel();
        txtMotivo = new JTextField();
        btnGuardar = new JButton();
        btnSalir = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("DESGUACE DE REPUESTO");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelTitulo.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        labelTitulo.setForeground(new java.awt.Color(0, 0, 204));
        labelTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        labelTitulo.setText("DESGUACE DE REPUESTO");
        getContentPane().add(labelTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 460, 20));

        jLabel1.setText("CÓDIGO");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 110, 22));
        txtCodigo.setEditable(false);
        getContentPane().add(txtCodigo, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 45, 340, 22));

        jLabel2.setText("DESCRIPCIÓN");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 75, 110, 22));
        txtDescripcion.setEditable(false);
        getContentPane().add(txtDescripcion, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 75, 340, 22));

        jLabel3.setText("COSTO");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 105, 110, 22));
        txtCosto.setEditable(false);
        txtCosto.setHorizontalAlignment(JTextField.RIGHT);
        getContentPane().add(txtCosto, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 105, 120, 22));

        jLabel4.setText("UBICACIÓN");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 135, 110, 22));
        getContentPane().add(cmbUbicacion, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 135, 200, 22));

        jLabel5.setText("CANTIDAD");
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 165, 110, 22));
        txtCantidad.setHorizontalAlignment(JTextField.RIGHT);
        txtCantidad.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                // Enter here moves on to the reason field instead of saving, while F5, F11 and
                // Escape still go through botonGen.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    txtMotivo.requestFocus();
                }
                botonGen(evt);
            }

            public void keyTyped(KeyEvent evt) {
                ut.soloDecimales(evt);
            }
        });
        getContentPane().add(txtCantidad, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 165, 120, 22));

        jLabel6.setText("MOTIVO");
        getContentPane().add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 195, 110, 22));
        txtMotivo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                // Enter in the reason field triggers the same save as the button, so the usual
                // flow is amount, Enter, reason, Enter.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    btnGuardar.doClick();
                }
                botonGen(evt);
            }
        });
        getContentPane().add(txtMotivo, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 195, 340, 22));

        btnGuardar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Save.png"))); // NOI18N
        btnGuardar.setText("F5 GUARDAR");
        btnGuardar.addActionListener(this::btnGuardarActionPerformed);
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 235, 140, 35));

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 235, 120, 35));

        setSize(new java.awt.Dimension(495, 320));
        setLocationRelativeTo(null);
    }

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        // Only the user id is kept; the login flag and user object are not used here.
        this.usuario = usuario;
    }

    /**
     * Shared shortcut handler for both input fields. It clicks the buttons rather than calling the
     * handlers, so the same checks run as with the mouse.
     */
    private void botonGen(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_F5) {
            btnGuardar.doClick();
        }
        if (evt.getKeyCode() == KeyEvent.VK_F11 || evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            btnSalir.doClick();
        }
    }

    /** Recibe el repuesto a desguazar con su costo ("1.234,56"); la ubicacion propuesta es la del producto. */
    public static void PasarDatos(String codigo, String descripcion, String costo) {
        // Must be called after the dialog is constructed, since it fills the static fields that
        // initComponents created. The amount and reason are cleared so nothing from a previous
        // part carries over.
        Productos_repuestoVO producto = DAOProductos_repuesto.buscaProductoFicha(codigo);
        idProducto = producto.getPrr_cod();
        txtCodigo.setText(codigo);
        txtDescripcion.setText(descripcion);
        txtCosto.setText(costo);
        txtCantidad.setText("");
        txtMotivo.setText("");
        // startsWith with the trailing " - " keeps location 1 from matching "12 - X". The loop
        // does not stop at a match, so the last matching item wins, and with no match the combo
        // keeps its current selection.
        for (int i = 0; i < cmbUbicacion.getItemCount(); i++) {
            if (cmbUbicacion.getItemAt(i).startsWith(producto.getPrr_ubicacion() + " - ")) {
                cmbUbicacion.setSelectedIndex(i);
            }
        }
    }

    /**
     * Reads the loaded product's stock at one location on the caller's connection, counting only
     * rows with ms_borrado = 0. COALESCE makes a location with no rows give 0; rows of 4 and 1
     * give 5.
     */
    private double stockUbicacion(Connection conn, int ubicacion) throws Exception {
        try (PreparedStatement ps = conn.prepareStatement("SELECT COALESCE(SUM(ms_cantidad), 0) FROM movimiento_stock "
                + "WHERE ms_idpro = ? AND ms_ubicacion = ? AND ms_borrado = 0")) {
            ps.setInt(1, idProducto);
            ps.setInt(2, ubicacion);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getDouble(1) : 0;
            }
        }
    }

    private void btnGuardarActionPerformed(ActionEvent evt) {
        double cantidad = ut.cambNumero(txtCantidad.getText());
        // One message covers three failures: no product loaded, an amount not greater than zero,
        // or no location selected.
        if (idProducto == 0 || cantidad <= 0 || cmbUbicacion.getSelectedItem() == null) {
            JOptionPane.showMessageDialog(this, "INGRESE LA CANTIDAD");
            txtCantidad.requestFocus();
            return;
        }
        // Takes the code before the first " - ", so "3 - DEPOSITO" gives 3.
        int ubicacion = Integer.parseInt(cmbUbicacion.getSelectedItem().toString().split(" - ")[0].trim());
        double costo = ut.cambNumero(txtCosto.getText());
        try (Connection conn = Conexion.conectar()) {
            // The check runs before auto-commit is turned off and nothing has been written yet;
            // the return still closes the connection through try-with-resources. With 5 in stock
            // an amount of 6 is refused and 5 is allowed.
            if (cantidad > stockUbicacion(conn, ubicacion)) {
                JOptionPane.showMessageDialog(this, "LA CANTIDAD SUPERA EL STOCK DE LA UBICACION");
                return;
            }
            // From here the three writes commit together or not at all: the inner catch rolls back
            // and rethrows, so the outer catch reports the failure and the dialog stays open.
            conn.setAutoCommit(false);
            try (PreparedStatement ps = conn.prepareStatement("UPDATE productos_repuesto SET prr_stock = prr_stock - ? WHERE prr_cod = ?");
                    PreparedStatement registro = conn.prepareStatement("INSERT INTO desguace_repuesto (dr_idpro, dr_codproducto, dr_cantidad, "
                            + "dr_costo, dr_total, dr_ubicacion, dr_motivo, dr_usuario, dr_fecha, dr_maquina) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
                ps.setDouble(1, cantidad);
                ps.setInt(2, idProducto);
                ps.executeUpdate();
                // Subtracts at the location by passing a negative amount to the shared
                // update-or-insert, on this same connection so it joins the transaction.
                FormAdministrarMovimientoStock.sumar(conn, idProducto, txtCodigo.getText().trim(), ubicacion, -cantidad);
                registro.setInt(1, idProducto);
                registro.setString(2, txtCodigo.getText().trim());
                registro.setDouble(3, cantidad);
                registro.setDouble(4, costo);
                // Total is unit cost times amount, e.g. cost 1500 and amount 2 store 3000.
                registro.setDouble(5, costo * cantidad);
                registro.setInt(6, ubicacion);
                registro.setString(7, txtMotivo.getText().trim().toUpperCase());
                registro.setInt(8, usuario);
                registro.setString(9, ut.fechaActual());
                registro.setString(10, ut.nombrePC());
                registro.executeUpdate();
                conn.commit();
            } catch (Exception e) {
                conn.rollback();
                throw e;
            }
            JOptionPane.showMessageDialog(this, "DESGUACE REGISTRADO");
            // Closing only after the commit means a failed save leaves the entered data on screen
            // for another try.
            dispose();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "SIN CONFIRMAR: " + e.getMessage());
        }
    }

    /**
     * Static so the static PasarDatos can reach these components; each new dialog replaces them in
     * initComponents.
     */
    private static JButton btnGuardar;
    private JButton btnSalir;
    private static JComboBox<String> cmbUbicacion;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel labelTitulo;
    private static JTextField txtCantidad;
    private static JTextField txtCodigo;
    private static JTextField txtCosto;
    private static JTextField txtDescripcion;
    private static JTextField txtMotivo;
}
