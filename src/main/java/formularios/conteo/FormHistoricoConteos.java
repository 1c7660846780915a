/*
 * Lets the user choose a date range, lists the counts recorded in it with summed guarani and
 * dollar amounts, and shows the bill breakdown of the selected count. The constructor builds the
 * widgets, binds the two table models, moves the start date to the first of the month and runs a
 * search, so the dialog opens already filled. buscar refills modelo and both totals and empties
 * the detail. Each final selection change then calls mostrarDetalle, which reads the count number
 * from column 0 of modelo and loads that count's rows into modeloDetalle. Each query opens and
 * closes its own connection.
 */
package formularios.conteo;

import Model.UsuarioVO;

import Util.InterfaceSeguridad;
import Util.RenderGenerico;
import Util.TableModel;
import Util.utGen;

import com.toedter.calendar.JDateChooser;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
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
import javax.swing.event.ListSelectionEvent;
import javax.swing.jTextFieldDouble;

import jdbc.Conexion;

/** Historico de conteos de dinero (conteo) entre dos fechas; al elegir uno se ven sus billetes (conteo_detalle). */
public class FormHistoricoConteos extends javax.swing.JDialog implements InterfaceSeguridad {

    public FormHistoricoConteos(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // tabPopular must follow initComponents because it sets models on the tables created
        // there, and buscar must come last so its rows go into models that already have their
        // columns.
        initComponents();
        tabPopular();
        // Replaces the today value set in initComponents with local midnight on day 1 of the
        // current month. For example, on the 17th the range runs from the 1st to today (hasta
        // stays today).
        txtDesdeFecha.setDate(Date.from(LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant()));
        buscar();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        lblTitulo = new JLabel();
        jLabel1 = new JLabel();
        // The dd/MM/yyyy pattern matches the one buscar uses to format both dates for the query.
        txtDesdeFecha = new JDateChooser("dd/MM/yyyy", "##/##/####", ' ');
        jLabel2 = new JLabel();
        txtHastaFecha = new JDateChooser("dd/MM/yyyy", "##/##/####", ' ');
        btnBuscar = new JButton();
        jScrollPane1 = new JScrollPane();
        tabla = new JTable();
        jScrollPane2 = new JScrollPane();
        tablaDetalle = new JTable();
        jLabel3 = new JLabel();
        txtTotalGuaranies = new jTextFieldDouble();
        jLabel4 = new JLabel();
        txtTotalDolares = new jTextFieldDouble();
        btnSalir = new JButton();

        // Closing the window disposes it, the same as btnSalir does.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("HISTORICO DE CONTEOS");
        // AbsoluteLayout places each component by the x, y, width and height given in its
        // AbsoluteConstraints.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lblTitulo.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(0, 0, 153));
        lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitulo.setText("HISTORICO DE CONTEOS");
        getContentPane().add(lblTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 1000, 20));

        jLabel1.setText("DESDE");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 50, 25));

        // Temporary value; the constructor replaces it with the first day of the month.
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
        // Selection changes in the list drive the detail table through tablaValueChanged.
        tabla.getSelectionModel().addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                tablaValueChanged(evt);
            }
        });
        // F11 is only seen while the list table has keyboard focus.
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonGen(evt);
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 85, 620, 350));

        tablaDetalle.getTableHeader().setReorderingAllowed(false);
        jScrollPane2.setViewportView(tablaDetalle);
        getContentPane().add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(640, 85, 370, 350));

        jLabel3.setText("TOTAL GS");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 445, 80, 25));

        txtTotalGuaranies.setEditable(false);
        getContentPane().add(txtTotalGuaranies, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 445, 140, 25));

        jLabel4.setText("TOTAL US");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 445, 80, 25));

        txtTotalDolares.setEditable(false);
        getContentPane().add(txtTotalDolares, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 445, 140, 25));

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(870, 440, 140, 40));

        setSize(new java.awt.Dimension(1035, 530));
        setLocationRelativeTo(null);
    }

    private void btnBuscarActionPerformed(ActionEvent evt) {
        buscar();
    }

    private void tablaValueChanged(ListSelectionEvent evt) {
        // Skips the intermediate events fired while a selection is still being dragged, so the
        // detail query runs once per settled selection.
        if (!evt.getValueIsAdjusting()) {
            mostrarDetalle();
        }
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
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JLabel lblTitulo;
    private JTable tabla;
    private JTable tablaDetalle;
    private JDateChooser txtDesdeFecha;
    private JDateChooser txtHastaFecha;
    private jTextFieldDouble txtTotalDolares;
    private jTextFieldDouble txtTotalGuaranies;
    /**
     * modelo is shared by tabPopular, buscar and mostrarDetalle; its column 0 holds the con_id
     * that mostrarDetalle parses.
     */
    private final TableModel modelo = new TableModel();
    private final TableModel modeloDetalle = new TableModel();
    private final utGen ut = new utGen();
    /**
     * Holds the user number passed in through Login.
     */
    private int usuarios = 0;

    private void tabPopular() {
        tabla.setModel(modelo);
        // Column order must match the seven-element array that buscar adds per row.
        modelo.setDataVector(null, new String[]{"NRO", "FECHA", "USUARIO", "MAQUINA", "GUARANIES", "DOLARES", "ESTADO"});
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
        tablaDetalle.setModel(modeloDetalle);
        // Four columns, matching the array that mostrarDetalle builds.
        modeloDetalle.setDataVector(null, new String[]{"CANTIDAD", "BILLETE", "MONEDA", "TOTAL"});
        tablaDetalle.setDefaultRenderer(Object.class, new RenderGenerico());
    }

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        usuarios = usuario;
    }

    private void botonGen(KeyEvent e) {
        // Routes F11 through btnSalir.doClick, so it takes the same path as clicking the button.
        if (e.getKeyCode() == KeyEvent.VK_F11) {
            btnSalir.doClick();
        }
    }

    private void buscar() {
        // Both tables are emptied first, so a detail from an earlier search cannot remain beside a
        // new list.
        modelo.setRowCount(0);
        modeloDetalle.setRowCount(0);
        // The LEFT JOIN keeps counts with no matching user, and COALESCE shows an empty login for
        // them. Rows with con_borrado other than 0 are left out. con_fecha passes through
        // texto_a_fecha and is compared with BETWEEN, which includes both end dates. The newest
        // con_id comes first.
        String sql = "SELECT con_id, con_fecha, COALESCE(us_login, '') AS us_login, con_maquina, con_montoguarani, con_montodolar, con_estado "
                + "FROM conteo LEFT JOIN usuario ON us_nro = con_usuario "
                + "WHERE con_borrado = 0 "
                + "AND texto_a_fecha(con_fecha) BETWEEN to_date(?, 'dd/MM/yyyy') AND to_date(?, 'dd/MM/yyyy') "
                + "ORDER BY con_id DESC";
        // Totals are summed from the raw doubles, not from the formatted cell text.
        double guaranies = 0;
        double dolares = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            // An empty date chooser makes format throw, and that lands in the catch block below.
            ps.setString(1, sdf.format(txtDesdeFecha.getDate()));
            ps.setString(2, sdf.format(txtHastaFecha.getDate()));
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    guaranies += rs.getDouble("con_montoguarani");
                    dolares += rs.getDouble("con_montodolar");
                    // Any con_estado other than 1 is shown as ABIERTO.
                    String[] dat = {
                        rs.getString("con_id"),
                        rs.getString("con_fecha"),
                        rs.getString("us_login"),
                        rs.getString("con_maquina"),
                        ut.cambDecimal(rs.getDouble("con_montoguarani")),
                        ut.cambDecimal(rs.getDouble("con_montodolar")),
                        rs.getInt("con_estado") == 1 ? "CERRADO" : "ABIERTO"
                    };
                    modelo.addRow(dat);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Discards rows added before the failure so the table and totals agree. For example, a
            // failure after three rows leaves an empty table and totals of 0.
            modelo.setRowCount(0);
            guaranies = dolares = 0;
            JOptionPane.showMessageDialog(this, "No se pudo realizar la busqueda. Verifique las fechas.\n" + e.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
        }
        // Runs after both success and failure, so the totals always reflect the current table.
        txtTotalGuaranies.setText(ut.cambDecimal(guaranies));
        txtTotalDolares.setText(ut.cambDecimal(dolares));
    }

    private void mostrarDetalle() {
        // Cleared first, so having no selection or a failed query both leave the detail empty.
        modeloDetalle.setRowCount(0);
        // getSelectedRow returns -1 when nothing is selected, for example after buscar empties
        // modelo.
        if (tabla.getSelectedRow() < 0) {
            return;
        }
        // convertRowIndexToModel maps the visible row to the model row, in case a sorter reorders
        // the view.
        int conteo = Integer.parseInt(modelo.getValueAt(tabla.convertRowIndexToModel(tabla.getSelectedRow()), 0).toString());
        // The line total is computed in SQL; rows are grouped by currency with the largest bill
        // first. For example, 3 bills of 100000 give 300000.
        String sql = "SELECT cnd_cantidad, cnd_billete, cnd_moneda, (cnd_cantidad * cnd_billete) AS montotot "
                + "FROM conteo_detalle WHERE cnd_codigo = ? ORDER BY cnd_moneda, cnd_billete DESC";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setInt(1, conteo);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    String[] dat = {
                        String.valueOf((long) rs.getDouble("cnd_cantidad")),
                        ut.cambDecimal(rs.getDouble("cnd_billete")),
                        rs.getInt("cnd_moneda") == 1 ? "GUARANIES" : "DOLARES",
                        ut.cambDecimal(rs.getDouble("montotot"))
                    };
                    modeloDetalle.addRow(dat);
                }
            }
        } catch (Exception e) {
            // Failures are only printed, which leaves the detail table empty.
            e.printStackTrace();
        }
    }
}
