package formularios;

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
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.jTextFieldDouble;

import jdbc.ConexionRemoto;

/**
 * Gastos cargados a los vehiculos (gastos_vehiculo, base remota): por chasis o, sin chasis,
 * entre dos fechas; con el total por moneda.
 */
public class FormDETALLEVehiculoGasto extends javax.swing.JDialog {

    public FormDETALLEVehiculoGasto(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabPopular();
        txtDesdeFecha.setDate(Date.from(LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant()));
        buscar();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        lblTitulo = new JLabel();
        jLabel5 = new JLabel();
        txtChasis = new JTextField();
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
        setTitle("GASTOS POR VEHICULO");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lblTitulo.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(0, 0, 153));
        lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitulo.setText("GASTOS POR VEHICULO");
        getContentPane().add(lblTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 860, 20));

        jLabel5.setText("CHASIS");
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 50, 25));

        txtChasis.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtChasisKeyPressed(evt);
            }
        });
        getContentPane().add(txtChasis, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 45, 170, 25));

        jLabel1.setText("DESDE");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 45, 50, 25));

        txtDesdeFecha.setDate(new Date());
        getContentPane().add(txtDesdeFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 45, 130, 25));

        jLabel2.setText("HASTA");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 45, 50, 25));

        txtHastaFecha.setDate(new Date());
        getContentPane().add(txtHastaFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 45, 130, 25));

        btnBuscar.setIcon(new ImageIcon(getClass().getResource("/graficos/Magnifying-glass.png"))); // NOI18N
        btnBuscar.setText("BUSCAR");
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        getContentPane().add(btnBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(650, 40, 130, 35));

        tabla.getTableHeader().setReorderingAllowed(false);
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonGen(evt);
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 85, 860, 350));

        jLabel3.setText("TOTAL GUARANIES");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 445, 110, 25));

        txtTotalGuaranies.setEditable(false);
        getContentPane().add(txtTotalGuaranies, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 445, 140, 25));

        jLabel4.setText("TOTAL DOLARES");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 445, 100, 25));

        txtTotalDolares.setEditable(false);
        getContentPane().add(txtTotalDolares, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 445, 140, 25));

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(730, 440, 140, 40));

        setSize(new java.awt.Dimension(895, 530));
        setLocationRelativeTo(null);
    }

    private void txtChasisKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            btnBuscar.doClick();
        }
        botonGen(evt);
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
    private JScrollPane jScrollPane1;
    private JLabel lblTitulo;
    private JTable tabla;
    private JTextField txtChasis;
    private JDateChooser txtDesdeFecha;
    private JDateChooser txtHastaFecha;
    private jTextFieldDouble txtTotalDolares;
    private jTextFieldDouble txtTotalGuaranies;
    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();

    private void tabPopular() {
        tabla.setModel(modelo);
        String[] col = {"FECHA", "CHASIS", "DETALLE", "MONEDA", "MONTO"};
        modelo.setDataVector(null, col);
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
    }

    private void botonGen(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F11) {
            btnSalir.doClick();
        }
    }

    private void buscar() {
        modelo.setRowCount(0);
        String sql = "SELECT to_char(gv_fecha, 'dd/MM/yyyy') AS fecha, gv_vehiculo, gv_detalle, gv_moneda, gv_monto "
                + "FROM gastos_vehiculo WHERE gv_borrado = 0 ";
        boolean porChasis = !txtChasis.getText().trim().isEmpty();
        if (porChasis) {
            sql += "AND gv_vehiculo ILIKE ? ";
        } else {
            sql += "AND gv_fecha::date BETWEEN ? AND ? ";
        }
        sql += "ORDER BY gv_vehiculo, gv_fecha, gv_id";
        double guaranies = 0;
        double dolares = 0;
        try (Connection conn = ConexionRemoto.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            if (porChasis) {
                ps.setString(1, "%" + txtChasis.getText().trim() + "%");
            } else {
                ps.setDate(1, new java.sql.Date(txtDesdeFecha.getDate().getTime()));
                ps.setDate(2, new java.sql.Date(txtHastaFecha.getDate().getTime()));
            }
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    double monto = rs.getDouble("gv_monto");
                    boolean enGuaranies = rs.getInt("gv_moneda") == 0;
                    if (enGuaranies) {
                        guaranies += monto;
                    } else {
                        dolares += monto;
                    }
                    String[] dat = {
                        rs.getString("fecha"),
                        rs.getString("gv_vehiculo"),
                        rs.getString("gv_detalle"),
                        enGuaranies ? "GUARANIES" : "DOLARES",
                        ut.cambDecimal(monto)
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
