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

/** Consulta de otros ingresos de caja (otros_ingresos) entre dos fechas, con el total por moneda. */
public class FormConOtros extends javax.swing.JDialog implements InterfaceSeguridad {

    public FormConOtros(java.awt.Frame parent, boolean modal) {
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
        setTitle("OTROS INGRESOS");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lblTitulo.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(0, 0, 153));
        lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitulo.setText("OTROS INGRESOS");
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
        tabla.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tablaMouseClicked(evt);
            }
        });
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonGen(evt);
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 85, 960, 380));

        jLabel3.setText("TOTAL GUARANIES");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 475, 110, 25));

        txtTotalGuaranies.setEditable(false);
        getContentPane().add(txtTotalGuaranies, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 475, 140, 25));

        jLabel4.setText("TOTAL DOLARES");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 475, 100, 25));

        txtTotalDolares.setEditable(false);
        getContentPane().add(txtTotalDolares, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 475, 140, 25));

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(830, 470, 140, 40));

        setSize(new java.awt.Dimension(995, 560));
        setLocationRelativeTo(null);
    }

    private void btnBuscarActionPerformed(ActionEvent evt) {
        buscar();
    }

    private void btnSalirActionPerformed(ActionEvent evt) {
        dispose();
    }

    private void tablaMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2 && tabla.getSelectedRow() >= 0) {
            View.FormOtrosIngresosEquipamientos f = new View.FormOtrosIngresosEquipamientos(this, true);
            f.Login(usuarios, true, null);
            f.pasarDatos(tabla.getValueAt(tabla.getSelectedRow(), 0).toString());
            f.setVisible(true);
        }
    }

    public static JButton btnBuscar;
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
        String[] col = {"NRO", "FECHA", "TIPO", "FACTURA", "DETALLE", "MONEDA", "MONTO", "USUARIO"};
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
        String sql = "SELECT oi_codigo, to_char(oi_fecha, 'dd/MM/yyyy') AS fecha, trim(COALESCE(ti_descripcion, '')) AS tipo, "
                + "oi_factura, oi_detalle, oi_moneda, oi_monto, COALESCE(us_login, '') AS us_login "
                + "FROM otros_ingresos "
                + "LEFT JOIN tip_ingreso ON ti_codigo = oi_tipo "
                + "LEFT JOIN usuario ON us_nro = oi_usuario "
                + "WHERE oi_borrado = 0 AND oi_fecha::date BETWEEN ? AND ? "
                + "ORDER BY oi_fecha, oi_codigo";
        double guaranies = 0;
        double dolares = 0;
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setDate(1, new java.sql.Date(txtDesdeFecha.getDate().getTime()));
            ps.setDate(2, new java.sql.Date(txtHastaFecha.getDate().getTime()));
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    double monto = rs.getDouble("oi_monto");
                    if (rs.getInt("oi_moneda") == 1) {
                        guaranies += monto;
                    } else {
                        dolares += monto;
                    }
                    String[] dat = {
                        rs.getString("oi_codigo"),
                        rs.getString("fecha"),
                        rs.getString("tipo"),
                        rs.getString("oi_factura"),
                        rs.getString("oi_detalle"),
                        rs.getInt("oi_moneda") == 1 ? "GUARANIES" : "DOLARES",
                        ut.cambDecimal(monto),
                        rs.getString("us_login")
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
