/*
 * Builds the credit plan for a sale. The caller supplies total, down payment, client and sale
 * number through ventaCre, and the user chooses the number of installments and the first due date.
 * The amount per installment is the financed balance split evenly and rounded to cents, and the
 * last installment absorbs the rounding difference. confirmar writes one ventacre row and one
 * vencuota row per installment on a single connection inside one transaction. Before committing,
 * it lets a parent that implements InterfaceVentacred run GrabaPagoRollback on that same
 * connection, and after the commit it calls the parent's GrabaPago with the new credit number. The
 * outcome stays in the static id_creito, which is 0 whenever no credit was saved.
 */
package View;

import Controler.DAOCotizacion;
import Controler.DAOVentacred;
import Controler.DAOVentacuota;

import Model.ClienteVO;
import Model.CotizacionVO;
import Model.VentacoutVO;
import Model.VentacredVO;

import Util.InterfaceVentacred;
import Util.utGen;

import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import jdbc.Conexion;

/** Plan de credito de una venta: graba el credito (ventacre) y sus cuotas (vencuota). */
public class FormVentaCredito extends javax.swing.JDialog {

    /**
     * Number of the credit saved by the last confirmar. The constructor, CANCELAR and a failed
     * save set it back to 0, so 0 means no credit exists from this dialog.
     */
    public static int id_creito = 0;
    /**
     * Employee stored on every credit. It is static, so it keeps whatever value was last assigned,
     * with 0 by default.
     */
    public static int empleado = 0;
    /**
     * Currency code stored on the credit, where setMoneda maps combo index 0 to 1 and index 1 to
     * 2. Being static, it carries over to later dialogs until it is set again.
     */
    private static int moneda = 1;
    /**
     * Pattern used both to parse the first due date and to format every installment date.
     */
    private static final DateTimeFormatter FECHA = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private final utGen ut = new utGen();
    /**
     * Kept so confirmar can call back a parent that implements InterfaceVentacred.
     */
    private final java.awt.Window padre;
    private int usuario;
    private double total;
    private double entrega;
    private String cliente = "";
    private int numventa;
    private int tipoperacion;

    public FormVentaCredito(javax.swing.JDialog parent, boolean modal) {
        super(parent, modal);
        padre = parent;
        id_creito = 0;
        initComponents();
        // The proposed first due date is today plus 30 days, and the user can edit it.
        txtFechaVenc.setText(ut.fechaActualAgregarDias(30));
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        lblCliente = new JLabel();
        jLabel3 = new JLabel();
        lblTotal = new JLabel();
        jLabel4 = new JLabel();
        lblEntrega = new JLabel();
        jLabel5 = new JLabel();
        txtCuotas = new JTextField();
        jLabel6 = new JLabel();
        txtFechaVenc = new JTextField();
        jLabel7 = new JLabel();
        lblMontoCuota = new JLabel();
        btnConfirmar = new JButton();
        btnCancelar = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("VENTA A CREDITO");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(0, 0, 204));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("PLAN DE CREDITO");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 380, 20));

        jLabel2.setText("CLIENTE");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 45, 150, 22));
        getContentPane().add(lblCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 45, 200, 22));

        jLabel3.setText("TOTAL");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 75, 150, 22));
        lblTotal.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        getContentPane().add(lblTotal, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 75, 200, 22));

        jLabel4.setText("ENTREGA");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 105, 150, 22));
        getContentPane().add(lblEntrega, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 105, 200, 22));

        jLabel5.setText("CANTIDAD DE CUOTAS");
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 135, 150, 24));
        txtCuotas.setText("1");
        txtCuotas.setHorizontalAlignment(JTextField.RIGHT);
        txtCuotas.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                ut.soloEnteros(evt);
            }

            // The amount is recomputed on every key release. Empty or unparseable text gives 0
            // installments and an amount of 0.
            public void keyReleased(KeyEvent evt) {
                calcular();
            }
        });
        getContentPane().add(txtCuotas, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 135, 80, 24));

        jLabel6.setText("PRIMER VENCIMIENTO");
        getContentPane().add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 165, 150, 24));
        getContentPane().add(txtFechaVenc, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 165, 110, 24));

        jLabel7.setText("MONTO POR CUOTA");
        getContentPane().add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 195, 150, 22));
        lblMontoCuota.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        getContentPane().add(lblMontoCuota, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 195, 200, 22));

        btnConfirmar.setText("CONFIRMAR");
        btnConfirmar.addActionListener(evt -> confirmar());
        getContentPane().add(btnConfirmar, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 235, 120, 30));

        btnCancelar.setText("CANCELAR");
        btnCancelar.addActionListener(evt -> {
            // Leaves id_creito at 0 so the caller sees that no credit was made.
            id_creito = 0;
            dispose();
        });
        getContentPane().add(btnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 235, 120, 30));

        setSize(new java.awt.Dimension(415, 320));
        setLocationRelativeTo(null);
    }

    public void setUsuario(int usuario) {
        this.usuario = usuario;
    }

    /** Moneda de la venta: indice del combo (0 guaranies, 1 dolares). */
    public static void setMoneda(int indice) {
        // Example: index 0 stores 1 (guaranies) and index 1 stores 2 (dolares).
        moneda = indice + 1;
    }

    /**
     * Stores the sale data the plan is built from and displays it. It must run before confirmar;
     * until then total and entrega are 0 and cliente is empty.
     */
    public void ventaCre(double total, double entrega, String cliente, int numventa, int tipoperacion) {
        this.total = total;
        this.entrega = entrega;
        // A null client becomes an empty cedula.
        this.cliente = cliente == null ? "" : cliente.trim();
        this.numventa = numventa;
        this.tipoperacion = tipoperacion;
        lblCliente.setText(this.cliente);
        // The currency text comes from the static moneda, so setMoneda has to run before this call
        // for the label to be right.
        lblTotal.setText(ut.cambDecimal(total) + (moneda == 2 ? " DOLARES" : " GUARANIES"));
        lblEntrega.setText(ut.cambDecimal(entrega));
        calcular();
    }

    /**
     * Returns 0 for empty or non-numeric text. Negative numbers parse as they are, and confirmar
     * rejects every count of 0 or less.
     */
    private int cuotas() {
        try {
            return Integer.parseInt(txtCuotas.getText().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private double montoCuota() {
        // Example: total 1000 with entrega 100 leaves 900 to finance. With 4 installments that is
        // 225.00 each; with 7 it is 128.571…, which rounds to 128.57. A count of 0 or less gives
        // 0.
        return cuotas() > 0 ? Math.round((total - entrega) / cuotas() * 100) / 100.0 : 0;
    }

    private void calcular() {
        lblMontoCuota.setText(ut.cambDecimal(montoCuota()));
    }

    private void confirmar() {
        int cantidad = cuotas();
        if (cantidad <= 0) {
            JOptionPane.showMessageDialog(this, "Favor ingresar la cantidad de cuotas!!!");
            return;
        }
        // This validation comes before LocalDate.parse below, which expects the text in dd/MM/yyyy
        // form.
        if (!ut.fechaCorrecta(txtFechaVenc.getText())) {
            JOptionPane.showMessageDialog(this, "Favor introducir fecha correcta!!");
            return;
        }
        // The exchange rate is read once and stored on the credit and on every installment.
        CotizacionVO cot = DAOCotizacion.consultar();
        double saldo = total - entrega;
        double montoCuota = montoCuota();
        LocalDate vencimiento = LocalDate.parse(txtFechaVenc.getText().trim(), FECHA);
        try (Connection con = Conexion.conectar()) {
            // With auto-commit off, the credit, its installments and the parent's
            // GrabaPagoRollback work are committed or rolled back together.
            con.setAutoCommit(false);
            try {
                VentacredVO ventacre = new VentacredVO();
                // The new credit number is the current maximum plus 1, read on the same
                // connection; an empty table gives 1.
                ventacre.setCodigo(ultimo(con, "SELECT COALESCE(MAX(venc_nro), 0) FROM ventacre") + 1);
                ventacre.setCliente(new ClienteVO());
                ventacre.getCliente().setCedula(cliente);
                ventacre.setFecha(ut.fechaActual());
                ventacre.setFechacarga(ut.fechaActual());
                ventacre.setNumventa(numventa);
                ventacre.setTipoperacion(tipoperacion);
                ventacre.setTipcobro(0);
                ventacre.setCobrador(0);
                ventacre.setCantcuota(cantidad);
                ventacre.setFechaini(vencimiento.format(FECHA));
                ventacre.setInteres(0.0);
                ventacre.setMontoxcuo(montoCuota);
                ventacre.setTotalcredit(total);
                ventacre.setEntrega(entrega);
                ventacre.setMoneda(moneda);
                ventacre.setSaldo(saldo);
                // The down payment is saved both as the delivery and as the initial delivery.
                ventacre.setInientrega(entrega);
                ventacre.setCotizaciondia(cot);
                ventacre.setFecentrega(ut.fechaActual());
                ventacre.setOperacionRelacionada(0);
                ventacre.setEmpleado(empleado);
                DAOVentacred.alta(con, ventacre);

                // Installment row numbers continue from the current maximum. Example: with a
                // maximum of 40 and 3 installments, the rows get 41, 42 and 43.
                int nro = ultimo(con, "SELECT COALESCE(MAX(vcta_nro), 0) FROM vencuota");
                // Every installment except the last is charged montoCuota, and the last takes the
                // rest. Example: a balance of 900 in 7 installments of 128.57 gives 771.42 for the
                // first six, so the seventh is 128.58.
                for (int i = 1; i <= cantidad; i++) {
                    VentacoutVO cuota = new VentacoutVO();
                    cuota.setCodigo(nro + i);
                    cuota.setNumcuota(i);
                    cuota.setNumventa(numventa);
                    cuota.setNumcredito(ventacre.getCodigo());
                    cuota.setTipcobro(0);
                    cuota.setCobrador(0);
                    cuota.setCliente(ventacre.getCliente());
                    cuota.setFechapago("");
                    // Each date is the first due date plus i-1 months, always counted from the
                    // first date. plusMonths moves to the month's last day when the day does not
                    // exist, so a first due date on day 31 gives shorter months their last day and
                    // later months return to day 31.
                    String fecha = vencimiento.plusMonths(i - 1).format(FECHA);
                    cuota.setFechavencimiento(fecha);
                    cuota.setVcta_fechaultpago(fecha);
                    // la ultima cuota lleva el redondeo
                    cuota.setTotalpagar(i < cantidad ? montoCuota : Math.round((saldo - montoCuota * (cantidad - 1)) * 100) / 100.0);
                    cuota.setInterespaga(0.0);
                    cuota.setCotizaciondia(cot);
                    DAOVentacuota.insert(con, cuota);
                }
                // GrabaPagoRollback gets the open connection and the new credit number before the
                // commit, so anything it writes there commits or rolls back with the credit.
                if (padre instanceof InterfaceVentacred) {
                    ((InterfaceVentacred) padre).GrabaPagoRollback(con, ventacre.getCodigo());
                }
                con.commit();
                // id_creito is only set after a successful commit.
                id_creito = ventacre.getCodigo();
            } catch (Exception e) {
                // The rollback undoes the credit and its installments. The exception is then
                // rethrown to the outer catch, which shows it and keeps id_creito at 0.
                con.rollback();
                throw e;
            }
        } catch (Exception e) {
            e.printStackTrace();
            id_creito = 0;
            JOptionPane.showMessageDialog(this, e.getMessage());
            // The dialog stays open after an error, so the user can correct the input or cancel.
            return;
        }
        // GrabaPago runs after the commit, outside the transaction, with the committed credit
        // number.
        if (padre instanceof InterfaceVentacred) {
            ((InterfaceVentacred) padre).GrabaPago(id_creito);
        }
        dispose();
    }

    /**
     * Returns the first column of the first row, or 0 when there is no row. Both callers wrap MAX
     * in COALESCE, so an empty table also yields 0.
     */
    private int ultimo(Connection con, String sql) throws Exception {
        try (PreparedStatement ps = con.prepareStatement(sql); ResultSet rs = ps.executeQuery()) {
            return rs.next() ? rs.getInt(1) : 0;
        }
    }

    private JButton btnCancelar;
    private JButton btnConfirmar;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel lblCliente;
    private JLabel lblEntrega;
    private JLabel lblMontoCuota;
    private JLabel lblTotal;
    private JTextField txtCuotas;
    private JTextField txtFechaVenc;
}
