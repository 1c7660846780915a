package formularios.PanelAdministrativo;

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
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.jTextFieldDouble;

import jdbc.Conexion;

/** Cierres de caja (conteo_cierre) entre dos fechas: lo contado y lo que sobro o falto, con el total contado. */
public class FormListadoConteosCerrados extends javax.swing.JDialog implements InterfaceSeguridad {

    public FormListadoConteosCerrados(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabPopular();
        txtDesdeFecha.setDate(Date.from(LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant()));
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
        txtTotalGuaranies = new jTextFieldDouble();
        jLabel4 = new JLabel();
        txtTotalDolares = new jTextFieldDouble();
        btnSalir = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("CONTEOS CERRADOS");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lblTitulo.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(0, 0, 153));
        lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitulo.setText("CONTEOS DE DINERO CERRADOS");
        getContentPane().add(lblTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 1060, 20));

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
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonGen(evt);
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 85, 1060, 350));

        jLabel3.setText("CONTADO GS");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 445, 90, 25));

        txtTotalGuaranies.setEditable(false);
        getContentPane().add(txtTotalGuaranies, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 445, 140, 25));

        jLabel4.setText("CONTADO US");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 445, 90, 25));

        txtTotalDolares.setEditable(false);
        getContentPane().add(txtTotalDolares, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 445, 140, 25));

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(930, 440, 140, 40));

        setSize(new java.awt.Dimension(1095, 530));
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
    private JScrollPane jScrollPane1;
    private JLabel lblTitulo;
    private JTable tabla;
    private JDateChooser txtDesdeFecha;
    private JDateChooser txtHastaFecha;
    private jTextFieldDouble txtTotalDolares;
    private jTextFieldDouble txtTotalGuaranies;
    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();
    private int usuarios = 0;

    private void tabPopular() {
        tabla.setModel(modelo);
        String[] col = {"FECHA", "HORA", "USUARIO", "MAQUINA", "CONTEO", "CONTADO GS", "CONTADO US", "GUARANIES", "DOLARES"};
        modelo.setDataVector(null, col);
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
    }

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        usuarios = usuario;
    }

    private void botonGen(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F11) {
            btnSalir.doClick();
        }
    }

    private void buscar() {
        modelo.setRowCount(0);
        String sql = "SELECT cc_fecha, cc_hora, COALESCE(us_login, '') AS us_login, cc_maquina, cc_codigoconteo, "
                + "COALESCE(con_montoguarani, 0) AS guaranies, COALESCE(con_montodolar, 0) AS dolares, "
                + "cc_guaraniesdetalle, cc_dolaresdetalle "
                + "FROM conteo_cierre "
                + "LEFT JOIN conteo ON con_id = cc_codigoconteo "
                + "LEFT JOIN usuario ON us_nro = cc_usuario "
                + "WHERE cc_borrado = 0 "
                + "AND texto_a_fecha(cc_fecha) BETWEEN to_date(?, 'dd/MM/yyyy') AND to_date(?, 'dd/MM/yyyy') "
                + "ORDER BY texto_a_fecha(cc_fecha), cc_hora, cc_id";
        double guaranies = 0;
        double dolares = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, sdf.format(txtDesdeFecha.getDate()));
            ps.setString(2, sdf.format(txtHastaFecha.getDate()));
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    guaranies += rs.getDouble("guaranies");
                    dolares += rs.getDouble("dolares");
                    String[] dat = {
                        rs.getString("cc_fecha"),
                        rs.getString("cc_hora"),
                        rs.getString("us_login"),
                        rs.getString("cc_maquina"),
                        rs.getString("cc_codigoconteo"),
                        ut.cambDecimal(rs.getDouble("guaranies")),
                        ut.cambDecimal(rs.getDouble("dolares")),
                        rs.getString("cc_guaraniesdetalle"),
                        rs.getString("cc_dolaresdetalle")
                    };
                    modelo.addRow(dat);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        txtTotalGuaranies.setText(ut.cambDecimal(guaranies));
        txtTotalDolares.setText(ut.cambDecimal(dolares));
    }
}
