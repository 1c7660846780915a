/*
 * Records one expense against a vehicle identified by its chassis and adds the amount to that
 * vehicle's purchase total, both on the remote database. buscarVehiculo looks the chassis up in
 * productos, shows its make and model and keeps its currency in moneda; guardar repeats that
 * lookup before saving, so the stored currency comes from the chassis being saved. The insert and
 * the update share one transaction and are committed or rolled back together.
 */
package formularios;

import Util.utGen;

import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import jdbc.ConexionRemoto;

/** Carga un gasto a un vehiculo (gastos_vehiculo) y lo suma al costo del vehiculo. */
public class FormVehiculoGasto extends javax.swing.JDialog {

    private static final utGen ut = new utGen();
    private final int vehiculo;
    private final int usuario;
    /**
     * Written to gv_codigotipogasto of each saved expense.
     */
    private final int tipo;
    /**
     * Currency of the last chassis found, 0 shown as guaraníes and anything else as dollars; it
     * keeps its value when a lookup fails.
     */
    private int moneda = 0;

    public FormVehiculoGasto(javax.swing.JDialog parent, boolean modal, int vehiculo, int usuario, int tipo) {
        super(parent, modal);
        this.vehiculo = vehiculo;
        this.usuario = usuario;
        this.tipo = tipo;
        initComponents();
        // The date field starts with utGen.fechaActual(); guardar later reads it as dd/MM/yyyy
        // through to_timestamp.
        txtFecha.setText(ut.fechaActual());
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        txtChasis = new JTextField();
        lblVehiculo = new JLabel();
        jLabel3 = new JLabel();
        txtDetalle = new JTextField();
        jLabel4 = new JLabel();
        txtMonto = new JTextField();
        lblMoneda = new JLabel();
        jLabel5 = new JLabel();
        txtFecha = new JTextField();
        btnGuardar = new JButton();
        btnSalir = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("GASTO VEHICULO");
        // AbsoluteLayout places each control at the fixed x, y, width and height given in its
        // constraints.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(0, 0, 204));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("GASTO DE VEHICULO");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 460, 20));

        jLabel2.setText("CHASIS");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 45, 90, 24));
        txtChasis.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                // Enter looks the chassis up and moves on to the detail field; leaving the field
                // by any route also runs the lookup through the focus listener below.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    buscarVehiculo();
                    txtDetalle.requestFocus();
                }
            }
        });
        txtChasis.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                buscarVehiculo();
            }
        });
        getContentPane().add(txtChasis, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 45, 200, 24));
        getContentPane().add(lblVehiculo, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 72, 360, 20));

        jLabel3.setText("DETALLE");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 100, 90, 24));
        getContentPane().add(txtDetalle, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 100, 360, 24));

        jLabel4.setText("MONTO");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 135, 90, 24));
        txtMonto.setHorizontalAlignment(JTextField.RIGHT);
        txtMonto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                // Each typed key passes through utGen.soloDecimales.
                ut.soloDecimales(evt);
            }
        });
        getContentPane().add(txtMonto, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 135, 150, 24));
        getContentPane().add(lblMoneda, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 135, 200, 24));

        jLabel5.setText("FECHA");
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 170, 90, 24));
        getContentPane().add(txtFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 170, 110, 24));

        btnGuardar.setText("GUARDAR");
        // The only path in this dialog that writes to the database.
        btnGuardar.addActionListener(evt -> guardar());
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 215, 115, 30));

        btnSalir.setText("SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(355, 215, 115, 30));

        setSize(new java.awt.Dimension(500, 300));
        setLocationRelativeTo(null);
    }

    /** Descripcion y moneda del vehiculo del chasis escrito. */
    private boolean buscarVehiculo() {
        // Uppercased and written back, so the field shows the exact text that is queried and later
        // saved.
        String chasis = txtChasis.getText().trim().toUpperCase();
        txtChasis.setText(chasis);
        lblVehiculo.setText("");
        lblMoneda.setText("");
        // Blank chassis: no query, labels stay empty, result false.
        if (chasis.isEmpty()) {
            return false;
        }
        // Matches productos on the trimmed pro_codori; the joins to vehiculo, modelo and marca
        // only supply the description, "MARCA MODELO" with missing parts dropped, so a vehicle
        // without a model shows just the make.
        String sql = "SELECT pro_moneda, trim(trim(COALESCE(mar_descripcion, '')) || ' ' || trim(COALESCE(mo_descripcion, ''))) AS descripcion "
                + "FROM productos LEFT JOIN vehiculo ON pro_codori = ve_nrochasis LEFT JOIN modelo ON ve_modelo = mo_cod "
                + "LEFT JOIN marca ON ve_marca = mar_cod WHERE trim(pro_codori) = ?";
        try (Connection conn = ConexionRemoto.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, chasis);
            try (ResultSet rs = ps.executeQuery()) {
                // Only the first matching row is used.
                if (rs.next()) {
                    moneda = rs.getInt("pro_moneda");
                    lblVehiculo.setText(rs.getString("descripcion"));
                    lblMoneda.setText(moneda == 0 ? "GUARANIES" : "DOLARES");
                    return true;
                }
            }
        } catch (Exception e) {
            // A failed query is printed and then reported like a missing vehicle.
            e.printStackTrace();
        }
        lblVehiculo.setText("VEHICULO NO ENCONTRADO");
        return false;
    }

    private void guardar() {
        // cambNumero turns the amount text into a number before any check.
        double monto = ut.cambNumero(txtMonto.getText());
        // Rerunning the lookup ties moneda to the chassis actually being saved; a chassis with no
        // product row stops the save.
        if (!buscarVehiculo()) {
            JOptionPane.showMessageDialog(this, "Favor verificar el chasis!!!");
            txtChasis.requestFocus();
            return;
        }
        // Detail must be non-blank and the amount above zero, so 0 or a negative amount is
        // refused.
        if (txtDetalle.getText().trim().isEmpty() || monto <= 0) {
            JOptionPane.showMessageDialog(this, "Favor ingresar detalle y monto!!!");
            return;
        }
        if (!ut.fechaCorrecta(txtFecha.getText())) {
            JOptionPane.showMessageDialog(this, "Favor introducir fecha correcta!!");
            return;
        }
        String chasis = txtChasis.getText().trim();
        // gv_estado, gv_codigogasto, gv_repuestos and gv_tipo are always saved as 0; the typed day
        // becomes a timestamp at midnight.
        String sql = "INSERT INTO gastos_vehiculo (gv_vehiculo, gv_detalle, gv_fecha, gv_monto, gv_moneda, gv_estado, gv_codigogasto, "
                + "gv_codigotipogasto, gv_repuestos, gv_tipo) VALUES (?, ?, to_timestamp(?, 'dd/MM/yyyy'), ?, ?, 0, 0, ?, 0, 0)";
        // Adds the amount as entered: a total of 10000 plus a 500 expense becomes 10500.
        String us = "UPDATE productos SET pro_totalcompra = pro_totalcompra + ? WHERE trim(pro_codori) = ?";
        try (Connection conn = ConexionRemoto.conectar()) {
            // With autocommit off nothing is kept until commit; try-with-resources closes the
            // connection after commit or rollback.
            conn.setAutoCommit(false);
            try (PreparedStatement ps = conn.prepareStatement(sql); PreparedStatement ps2 = conn.prepareStatement(us)) {
                ps.setString(1, chasis);
                ps.setString(2, txtDetalle.getText().trim().toUpperCase());
                ps.setString(3, txtFecha.getText().trim());
                ps.setDouble(4, monto);
                ps.setInt(5, moneda);
                ps.setInt(6, tipo);
                ps.executeUpdate();
                ps2.setDouble(1, monto);
                ps2.setString(2, chasis);
                ps2.executeUpdate();
                conn.commit();
            } catch (Exception e) {
                // Either statement failing undoes both, and the exception goes on to the outer
                // handler, which shows its message.
                conn.rollback();
                throw e;
            }
            JOptionPane.showMessageDialog(this, "REGISTRADO CON EXITO");
            // Closes only after a commit; on any error the dialog stays open with the entered
            // data.
            dispose();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, e.getMessage());
        }
    }

    private JButton btnGuardar;
    private JButton btnSalir;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel lblMoneda;
    private JLabel lblVehiculo;
    private JTextField txtChasis;
    private JTextField txtDetalle;
    private JTextField txtFecha;
    private JTextField txtMonto;
}
