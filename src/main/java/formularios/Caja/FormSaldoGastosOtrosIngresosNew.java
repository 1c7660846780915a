package formularios.Caja;

import Util.RenderGenerico;
import Util.TableModel;
import Util.utGen;

import com.toedter.calendar.JDateChooser;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.jTextFieldDouble;

import jdbc.Conexion;

/**
 * Gastos (gasto) frente a otros ingresos (otros_ingresos) entre dos fechas, con los totales
 * y el saldo por moneda. tipoGasto / tipoIngreso limitan a ese tipo; 0 lista todos.
 */
public class FormSaldoGastosOtrosIngresosNew extends javax.swing.JDialog {

    /**
     * Opens on the range from the first day of the current month to today and searches at once.
     * tipoGasto and tipoIngreso stay fixed for the dialog's life. A value of 0 or below drops that
     * type filter and lists every type.
     */
    public FormSaldoGastosOtrosIngresosNew(java.awt.Frame parent, boolean modal, int tipoGasto, int tipoIngreso) {
        super(parent, modal);
        this.tipoGasto = tipoGasto;
        this.tipoIngreso = tipoIngreso;
        initComponents();
        tabPopular();
        // This replaces the today date set in initComponents, while hasta keeps today. On the 17th
        // the range covers the 1st to the 17th.
        txtDesdeFecha.setDate(Date.from(LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant()));
        // This runs last, so the first search uses the month-start date and fills a model that
        // tabPopular has already given its seven columns.
        buscar();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        lblTitulo = new JLabel();
        jLabel1 = new JLabel();
        txtDesdeFecha = new JDateChooser("dd/MM/yyyy", "##/##/####", ' ');
        jLabel2 = new JLabel();
        txtHastaFecha = new JDateChooser("dd/MM/yyyy", "##/##/####", ' ');
        btnBuscar = new JButton();
        jScrollPane1 = new JScrollPane();
        tabla = new JTable();
        jLabel3 = new JLabel();
        txtIngresosGuaranies = new jTextFieldDouble();
        jLabel4 = new JLabel();
        txtGastosGuaranies = new jTextFieldDouble();
        jLabel5 = new JLabel();
        txtSaldoGuaranies = new jTextFieldDouble();
        jLabel6 = new JLabel();
        txtIngresosDolares = new jTextFieldDouble();
        jLabel7 = new JLabel();
        txtGastosDolares = new jTextFieldDouble();
        jLabel8 = new JLabel();
        txtSaldoDolares = new jTextFieldDouble();
        btnSalir = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("GASTOS X OTROS INGRESOS");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lblTitulo.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(0, 0, 153));
        lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitulo.setText("GASTOS X OTROS INGRESOS");
        getContentPane().add(lblTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 960, 20));

        jLabel1.setText("DESDE");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 50, 25));

        txtDesdeFecha.setDate(new Date());
        getContentPane().add(txtDesdeFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 45, 130, 25));

        jLabel2.setText("HASTA");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 45, 50, 25));

        txtHastaFecha.setDate(new Date());
        getContentPane().add(txtHastaFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 45, 130, 25));

        btnBuscar.setIcon(new ImageIcon(getClass().getResource("/graficos/Magnifying-glass.png"))); // NOI18N
        btnBuscar.setText("BUSCAR");
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        getContentPane().add(btnBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 40, 130, 35));

        tabla.getTableHeader().setReorderingAllowed(false);
        // F11 closes the dialog only while the table has focus, since no other component listens
        // for it.
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonGen(evt);
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 85, 960, 350));

        jLabel3.setText("INGRESOS GS");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 445, 90, 25));

        txtIngresosGuaranies.setEditable(false);
        getContentPane().add(txtIngresosGuaranies, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 445, 140, 25));

        jLabel4.setText("GASTOS GS");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 445, 80, 25));

        txtGastosGuaranies.setEditable(false);
        getContentPane().add(txtGastosGuaranies, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 445, 140, 25));

        jLabel5.setText("SALDO GS");
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 445, 80, 25));

        txtSaldoGuaranies.setEditable(false);
        getContentPane().add(txtSaldoGuaranies, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 445, 140, 25));

        jLabel6.setText("INGRESOS US");
        getContentPane().add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 480, 90, 25));

        txtIngresosDolares.setEditable(false);
        getContentPane().add(txtIngresosDolares, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 480, 140, 25));

        jLabel7.setText("GASTOS US");
        getContentPane().add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 480, 80, 25));

        txtGastosDolares.setEditable(false);
        getContentPane().add(txtGastosDolares, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 480, 140, 25));

        jLabel8.setText("SALDO US");
        getContentPane().add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 480, 80, 25));

        txtSaldoDolares.setEditable(false);
        getContentPane().add(txtSaldoDolares, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 480, 140, 25));

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(830, 460, 140, 40));

        setSize(new java.awt.Dimension(995, 560));
        setLocationRelativeTo(null);
    }

    private void btnBuscarActionPerformed(ActionEvent evt) {
        buscar();
    }

    private void btnSalirActionPerformed(ActionEvent evt) {
        dispose();
    }

    private JButton btnBuscar;
    private JButton btnSalir;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JScrollPane jScrollPane1;
    private JLabel lblTitulo;
    private JTable tabla;
    private JDateChooser txtDesdeFecha;
    private JDateChooser txtHastaFecha;
    private jTextFieldDouble txtGastosDolares;
    private jTextFieldDouble txtGastosGuaranies;
    private jTextFieldDouble txtIngresosDolares;
    private jTextFieldDouble txtIngresosGuaranies;
    private jTextFieldDouble txtSaldoDolares;
    private jTextFieldDouble txtSaldoGuaranies;
    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();
    private final int tipoGasto;
    private final int tipoIngreso;

    private void tabPopular() {
        tabla.setModel(modelo);
        String[] col = {"FECHA", "ORIGEN", "TIPO", "DETALLE", "MONEDA", "INGRESO", "GASTO"};
        modelo.setDataVector(null, col);
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
    }

    private void botonGen(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F11) {
            btnSalir.doClick();
        }
    }

    /**
     * Reloads the table and the six total fields from both sources. Rows are cleared first, so
     * each search replaces the last one instead of adding to it.
     */
    private void buscar() {
        modelo.setRowCount(0);
        // UNION ALL keeps every matching row from both sources, even identical ones. The result
        // takes its column names from the first SELECT, which is why the loop can read ingreso and
        // gasto by name for income rows too. Each side puts 0 in the column it does not use. ORDER
        // BY 1, 2 sorts by date, then by origin, so on the same day GASTO rows come before OTRO
        // INGRESO. The type filters are built from the int fields.
        String sql = "SELECT texto_a_fecha(g_fecha) AS fecha, 'GASTO' AS origen, trim(COALESCE(tg_descripcion, '')) AS tipo, "
                + "g_motivo AS detalle, g_moneda AS moneda, 0 AS ingreso, g_monto AS gasto "
                + "FROM gasto LEFT JOIN tip_gasto ON tg_codigo = g_tipgasto "
                + "WHERE g_borrado = 0 AND texto_a_fecha(g_fecha) BETWEEN ? AND ? "
                + (tipoGasto > 0 ? "AND g_tipgasto = " + tipoGasto + " " : "")
                + "UNION ALL "
                + "SELECT oi_fecha::date, 'OTRO INGRESO', trim(COALESCE(ti_descripcion, '')), "
                + "oi_detalle, oi_moneda, oi_monto, 0 "
                + "FROM otros_ingresos LEFT JOIN tip_ingreso ON ti_codigo = oi_tipo "
                + "WHERE oi_borrado = 0 AND oi_fecha::date BETWEEN ? AND ? "
                + (tipoIngreso > 0 ? "AND oi_tipo = " + tipoIngreso + " " : "")
                + "ORDER BY 1, 2";
        // These are running totals per currency, filled while the rows are read.
        double ingresosgs = 0;
        double gastosgs = 0;
        double ingresosus = 0;
        double gastosus = 0;
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            // Both pickers must hold a date. An empty one gives null from getDate(), and the
            // resulting exception ends in the catch below.
            java.sql.Date desde = new java.sql.Date(txtDesdeFecha.getDate().getTime());
            java.sql.Date hasta = new java.sql.Date(txtHastaFecha.getDate().getTime());
            // The range is bound twice because each SELECT has its own BETWEEN. BETWEEN includes
            // both ends, and a desde later than hasta returns no rows, so all totals stay at 0.
            ps.setDate(1, desde);
            ps.setDate(2, hasta);
            ps.setDate(3, desde);
            ps.setDate(4, hasta);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    double ingreso = rs.getDouble("ingreso");
                    double gasto = rs.getDouble("gasto");
                    // Moneda 1 counts as guaranies. Every other code goes to the dollar totals and
                    // is shown as DOLARES.
                    if (rs.getInt("moneda") == 1) {
                        ingresosgs += ingreso;
                        gastosgs += gasto;
                    } else {
                        ingresosus += ingreso;
                        gastosus += gasto;
                    }
                    String[] dat = {
                        new java.text.SimpleDateFormat("dd/MM/yyyy").format(rs.getDate("fecha")),
                        rs.getString("origen"),
                        rs.getString("tipo"),
                        rs.getString("detalle"),
                        rs.getInt("moneda") == 1 ? "GUARANIES" : "DOLARES",
                        ut.cambDecimal(ingreso),
                        ut.cambDecimal(gasto)
                    };
                    modelo.addRow(dat);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelo.setRowCount(0);
            // Sums from rows read before the failure are dropped, so the fields show zero to match
            // the emptied table.
            ingresosgs = gastosgs = ingresosus = gastosus = 0;
            JOptionPane.showMessageDialog(this, "No se pudo realizar la busqueda. Verifique las fechas.\n" + e.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
        }
        // Saldo is income minus expenses per currency. For example, 500000 in and 320000 out gives
        // 180000, and the result is negative when expenses are larger.
        txtIngresosGuaranies.setText(ut.cambDecimal(ingresosgs));
        txtGastosGuaranies.setText(ut.cambDecimal(gastosgs));
        txtSaldoGuaranies.setText(ut.cambDecimal(ingresosgs - gastosgs));
        txtIngresosDolares.setText(ut.cambDecimal(ingresosus));
        txtGastosDolares.setText(ut.cambDecimal(gastosus));
        txtSaldoDolares.setText(ut.cambDecimal(ingresosus - gastosus));
    }
}
