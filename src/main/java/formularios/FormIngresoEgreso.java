package formularios;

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
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.jTextFieldDouble;

import jdbc.Conexion;

/** Ingresos y egresos de caja de todos los usuarios (o de uno) entre dos fechas, con el saldo por moneda. */
public class FormIngresoEgreso extends javax.swing.JDialog implements InterfaceSeguridad {

    public FormIngresoEgreso(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabPopular();
        cargarUsuarios();
        buscar();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        lblTitulo = new JLabel();
        jLabel5 = new JLabel();
        cmbUsuario = new JComboBox<>();
        jLabel1 = new JLabel();
        txtDesdeFecha = new JDateChooser("dd/MM/yyyy", "##/##/####", ' ');
        jLabel2 = new JLabel();
        txtHastaFecha = new JDateChooser("dd/MM/yyyy", "##/##/####", ' ');
        btnBuscar = new JButton();
        jScrollPane1 = new JScrollPane();
        tabla = new JTable();
        jLabel3 = new JLabel();
        txtSaldoGuaranies = new jTextFieldDouble();
        jLabel4 = new JLabel();
        txtSaldoDolares = new jTextFieldDouble();
        btnSalir = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("INGRESO Y EGRESO");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lblTitulo.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(0, 0, 153));
        lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitulo.setText("INGRESOS Y EGRESOS DE CAJA");
        getContentPane().add(lblTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 1060, 20));

        jLabel5.setText("USUARIO");
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 60, 25));

        getContentPane().add(cmbUsuario, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 45, 200, 25));

        jLabel1.setText("DESDE");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 45, 50, 25));

        txtDesdeFecha.setDate(new Date());
        getContentPane().add(txtDesdeFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 45, 130, 25));

        jLabel2.setText("HASTA");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, 45, 50, 25));

        txtHastaFecha.setDate(new Date());
        getContentPane().add(txtHastaFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(540, 45, 130, 25));

        btnBuscar.setIcon(new ImageIcon(getClass().getResource("/graficos/Magnifying-glass.png"))); // NOI18N
        btnBuscar.setText("BUSCAR");
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        getContentPane().add(btnBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(690, 40, 130, 35));

        tabla.getTableHeader().setReorderingAllowed(false);
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonGen(evt);
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 85, 1060, 400));

        jLabel3.setText("SALDO GUARANIES");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 495, 110, 25));

        txtSaldoGuaranies.setEditable(false);
        getContentPane().add(txtSaldoGuaranies, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 495, 140, 25));

        jLabel4.setText("SALDO DOLARES");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 495, 100, 25));

        txtSaldoDolares.setEditable(false);
        getContentPane().add(txtSaldoDolares, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 495, 140, 25));

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(930, 490, 140, 40));

        setSize(new java.awt.Dimension(1095, 580));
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
    private JComboBox<String> cmbUsuario;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JScrollPane jScrollPane1;
    private JLabel lblTitulo;
    private JTable tabla;
    private JDateChooser txtDesdeFecha;
    private JDateChooser txtHastaFecha;
    private jTextFieldDouble txtSaldoDolares;
    private jTextFieldDouble txtSaldoGuaranies;
    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();
    private int usuarios = 0;

    private void tabPopular() {
        tabla.setModel(modelo);
        String[] col = {"FECHA", "HORA", "USUARIO", "ORIGEN", "DESCRIPCION", "MONEDA", "INGRESO", "EGRESO"};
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

    /** Opcion 0: todos los usuarios; las demas, "codigo - login". */
    private void cargarUsuarios() {
        cmbUsuario.addItem("TODOS");
        String sql = "SELECT us_nro, us_login FROM usuario WHERE us_borrado = 0 ORDER BY us_nro";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql); ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                cmbUsuario.addItem(rs.getInt("us_nro") + " - " + rs.getString("us_login").trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buscar() {
        modelo.setRowCount(0);
        String sql = "SELECT ie_fecha, ie_hora, COALESCE(us_login, '') AS us_login, ie_origen, ie_descripcion, ie_moneda, ie_debito, ie_credito "
                + "FROM ingresoegreso LEFT JOIN usuario ON us_nro = ie_usuario "
                + "WHERE ie_borrado = 0 "
                + "AND texto_a_fecha(ie_fecha) BETWEEN to_date(?, 'dd/MM/yyyy') AND to_date(?, 'dd/MM/yyyy') ";
        if (cmbUsuario.getSelectedIndex() > 0) {
            sql += "AND ie_usuario = " + Integer.parseInt(cmbUsuario.getSelectedItem().toString().split(" - ")[0]) + " ";
        }
        sql += "ORDER BY texto_a_fecha(ie_fecha), ie_hora, ie_id";
        double guaranies = 0;
        double dolares = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, sdf.format(txtDesdeFecha.getDate()));
            ps.setString(2, sdf.format(txtHastaFecha.getDate()));
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    double ingreso = rs.getDouble("ie_debito");
                    double egreso = rs.getDouble("ie_credito");
                    if (rs.getInt("ie_moneda") == 1) {
                        guaranies += ingreso - egreso;
                    } else {
                        dolares += ingreso - egreso;
                    }
                    String[] dat = {
                        rs.getString("ie_fecha"),
                        rs.getString("ie_hora"),
                        rs.getString("us_login"),
                        rs.getString("ie_origen"),
                        rs.getString("ie_descripcion"),
                        rs.getInt("ie_moneda") == 1 ? "GUARANIES" : "DOLARES",
                        ut.cambDecimal(ingreso),
                        ut.cambDecimal(egreso)
                    };
                    modelo.addRow(dat);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        txtSaldoGuaranies.setText(ut.cambDecimal(guaranies));
        txtSaldoDolares.setText(ut.cambDecimal(dolares));
    }
}
