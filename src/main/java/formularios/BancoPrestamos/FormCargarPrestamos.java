/*
 * Records a bank loan that finances an approved credit expense. Another screen fills the expense
 * number, detail and amount through the static pasarGasto. The user picks a bank and may adjust
 * the amount, installment count and date. Saving validates the fields in order, then inserts one
 * prestamobancario row whose currency is copied from the expense's aprobacion_gasto row. On
 * success the dialog closes; on failure the error text is shown and the dialog stays open.
 */
package formularios.BancoPrestamos;

import Controler.DAOBanco;

import Model.BancoVO;

import Util.utGen;

import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.swing.JOptionPane;

import jdbc.Conexion;

public class FormCargarPrestamos extends javax.swing.JDialog {

    /**
     * initComponents must run first so the combo and fields exist. The bank list, today's date and
     * a default of 1 installment then fill them.
     */
    public FormCargarPrestamos(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        carBanco();
        txtFecha.setText(ut.fechaActual());
        txtCuotas.setText("1");
    }

    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        txtIdGasto = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        txtDetalle = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        cmbBanco = new javax.swing.JComboBox<>();
        jLabel5 = new javax.swing.JLabel();
        txtMonto = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        txtCuotas = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        txtFecha = new javax.swing.JTextField();
        btnGuardar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("PRESTAMO BANCARIO");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Roboto", 1, 18)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(0, 0, 153));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("CARGAR PRESTAMO BANCARIO");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 500, -1));

        jLabel2.setFont(new java.awt.Font("Roboto", 1, 12)); // NOI18N
        jLabel2.setText("GASTO NRO:");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, 110, 25));

        // Read-only: the expense number and detail come only from pasarGasto.
        txtIdGasto.setEditable(false);
        getContentPane().add(txtIdGasto, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 50, 120, 25));

        jLabel3.setFont(new java.awt.Font("Roboto", 1, 12)); // NOI18N
        jLabel3.setText("DETALLE:");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 85, 110, 25));

        txtDetalle.setEditable(false);
        getContentPane().add(txtDetalle, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 85, 360, 25));

        jLabel4.setFont(new java.awt.Font("Roboto", 1, 12)); // NOI18N
        jLabel4.setText("BANCO:");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 120, 110, 25));
        getContentPane().add(cmbBanco, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 120, 360, 25));

        jLabel5.setFont(new java.awt.Font("Roboto", 1, 12)); // NOI18N
        jLabel5.setText("MONTO:");
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 155, 110, 25));

        txtMonto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        // keyTyped filters characters through utGen. keyReleased rewrites the whole text with the
        // decimal mask after each key, so the field shows the masked amount that cambNumero later
        // parses back.
        txtMonto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtMonto.setText(ut.mascaraDecimal(txtMonto.getText()));
            }

            public void keyTyped(java.awt.event.KeyEvent evt) {
                ut.soloDecimales(evt);
            }
        });
        getContentPane().add(txtMonto, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 155, 160, 25));

        jLabel6.setFont(new java.awt.Font("Roboto", 1, 12)); // NOI18N
        jLabel6.setText("CUOTAS:");
        getContentPane().add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 190, 110, 25));

        txtCuotas.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        // Only integer characters get through; an empty field still reaches the save check as 0.
        txtCuotas.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                ut.soloEnteros(evt);
            }
        });
        getContentPane().add(txtCuotas, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 190, 80, 25));

        jLabel8.setFont(new java.awt.Font("Roboto", 1, 12)); // NOI18N
        jLabel8.setText("FECHA:");
        getContentPane().add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 225, 110, 25));
        getContentPane().add(txtFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 225, 120, 25));

        btnGuardar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Save.png"))); // NOI18N
        btnGuardar.setText("F5 GUARDAR");
        btnGuardar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGuardarActionPerformed(evt);
            }
        });
        // These shortcuts act only while the save button has focus. doClick sends them to the same
        // action listener as a mouse click.
        btnGuardar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_F5) {
                    btnGuardar.doClick();
                }
            }
        });
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 270, 160, 45));

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 270, 160, 45));

        setSize(new java.awt.Dimension(530, 370));
        setLocationRelativeTo(null);
    }

    /** Datos del gasto a credito que financia el prestamo. */
    public static void pasarGasto(int idGasto, String detalle, String monto) {
        // The static fields point to the widgets of the most recently built dialog. An instance
        // must exist before this is called, or the fields are still null.
        txtIdGasto.setText(String.valueOf(idGasto));
        txtDetalle.setText(detalle);
        txtMonto.setText(monto);
    }

    /**
     * Each item is the code, then space-dash-space, then the description. The save step splits on
     * that separator to recover the code, so the two formats must stay in step.
     */
    private void carBanco() {
        cmbBanco.removeAllItems();
        for (BancoVO banco : DAOBanco.listaBanco()) {
            cmbBanco.addItem(banco.getCodigo() + " - " + banco.getDescripcion());
        }
    }

    private void btnGuardarActionPerformed(java.awt.event.ActionEvent evt) {
        // Parses the masked text back to a number; a zero or negative result is rejected below.
        double monto = ut.cambNumero(txtMonto.getText());
        // A blank field counts as 0, so the installments check below reports it instead of a parse
        // error.
        int cuotas = txtCuotas.getText().trim().isEmpty() ? 0 : Integer.parseInt(txtCuotas.getText().trim());
        // Checks run in order, and the first failure shows its message and returns, leaving the
        // form open for correction.
        if (txtIdGasto.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(this, "NO HAY GASTO SELECCIONADO");
            return;
        }
        if (cmbBanco.getSelectedItem() == null) {
            JOptionPane.showMessageDialog(this, "SELECCIONE EL BANCO");
            return;
        }
        if (monto <= 0) {
            JOptionPane.showMessageDialog(this, "EL MONTO DEBE SER MAYOR A 0");
            return;
        }
        if (cuotas <= 0) {
            JOptionPane.showMessageDialog(this, "LAS CUOTAS DEBEN SER MAYOR A 0");
            return;
        }
        if (!ut.fechaCorrecta(txtFecha.getText())) {
            JOptionPane.showMessageDialog(this, "FECHA INCORRECTA");
            return;
        }
        // For the item 3 - CENTRAL the split gives 3. A description that itself contains the
        // separator still works, because only element 0 is used.
        int banco = Integer.parseInt(cmbBanco.getSelectedItem().toString().split(" - ")[0]);
        // el prestamo queda en la moneda del gasto que financia
        String sql = "INSERT INTO prestamobancario (prb_bancoid, prb_banco, prb_detalle, prb_monto, prb_moneda, prb_cuotas, "
                + "prb_fecha, prb_usuario) SELECT ?, ?, ?, ?, ag_moneda, ?, ?, ? FROM aprobacion_gasto WHERE ag_id = ?";
        // The INSERT takes its row from a SELECT on aprobacion_gasto, so a row is written only if
        // an expense with that id exists, and its ag_moneda fills prb_moneda. The expense id is
        // bound twice: as the first column value and, in placeholder 8, as the WHERE filter.
        try (Connection con = Conexion.conectar(); PreparedStatement ps = con.prepareStatement(sql)) {
            int idGasto = Integer.parseInt(txtIdGasto.getText().trim());
            ps.setInt(1, idGasto);
            ps.setInt(2, banco);
            ps.setString(3, txtDetalle.getText());
            ps.setDouble(4, monto);
            ps.setInt(5, cuotas);
            // The date is stored as the same text that fechaCorrecta checked; no conversion is
            // done here.
            ps.setString(6, txtFecha.getText());
            // 0 is stored as the user when no session user is set.
            ps.setInt(7, Conexion.getUsua() == null ? 0 : Conexion.getUsua().getCodigo());
            ps.setInt(8, idGasto);
            ps.executeUpdate();
            JOptionPane.showMessageDialog(this, "PRESTAMO REGISTRADO");
            // The dialog closes only after the insert returns. Any exception skips this line,
            // prints the trace and shows the message with the dialog still open.
            dispose();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "ERROR AL REGISTRAR PRESTAMO: " + e.getMessage());
        }
    }

    /**
     * Instance field initializers run before the constructor body, so ut is ready when
     * initComponents attaches the key listeners and the constructor calls fechaActual.
     */
    private final utGen ut = new utGen();
    private javax.swing.JButton btnGuardar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JComboBox<String> cmbBanco;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel8;
    /**
     * These three are static so pasarGasto can fill them without an instance reference. Each new
     * dialog overwrites them with its own widgets.
     */
    private static javax.swing.JTextField txtDetalle;
    private static javax.swing.JTextField txtIdGasto;
    private static javax.swing.JTextField txtMonto;
    private javax.swing.JTextField txtCuotas;
    private javax.swing.JTextField txtFecha;
}
