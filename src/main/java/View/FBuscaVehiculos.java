package View;

import Util.TableModel;

import formularios.Repuestos.FormVentaRepuesto;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import jdbc.Conexion;

/** Buscador de vehiculos: el chasis elegido vuelve a la pantalla que lo abrio segun el origen. */
public class FBuscaVehiculos extends javax.swing.JDialog {

    private final TableModel modelo = new TableModel();
    private final int origen;

    public FBuscaVehiculos(java.awt.Frame parent, boolean modal, int origen) {
        super(parent, modal);
        this.origen = origen;
        initComponents();
        modelo.setDataVector(null, new String[]{"CHASIS", "DETALLE"});
        tabla.setModel(modelo);
        tabla.getColumnModel().getColumn(0).setPreferredWidth(170);
        tabla.getColumnModel().getColumn(1).setPreferredWidth(380);
        cargar();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel1 = new JLabel();
        txtBuscar = new JTextField();
        btnBuscar = new JButton();
        jScrollPane1 = new JScrollPane();
        tabla = new JTable();
        btnSeleccionar = new JButton();
        btnSalir = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("BUSCAR VEHICULOS");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabel1.setText("CHASIS");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 15, 60, 20));

        txtBuscar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    cargar();
                }
                if (evt.getKeyCode() == KeyEvent.VK_DOWN && tabla.getRowCount() > 0) {
                    tabla.requestFocus();
                    tabla.setRowSelectionInterval(0, 0);
                }
            }
        });
        getContentPane().add(txtBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 12, 420, 26));

        btnBuscar.setText("BUSCAR");
        btnBuscar.addActionListener(evt -> cargar());
        getContentPane().add(btnBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 12, 110, 26));

        tabla.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    seleccionar();
                }
            }
        });
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    evt.consume();
                    seleccionar();
                }
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 600, 280));

        btnSeleccionar.setText("SELECCIONAR");
        btnSeleccionar.addActionListener(evt -> seleccionar());
        getContentPane().add(btnSeleccionar, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 340, 130, 30));

        btnSalir.setText("SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, 340, 120, 30));

        setSize(new java.awt.Dimension(635, 420));
        setLocationRelativeTo(null);
    }

    private void cargar() {
        modelo.setRowCount(0);
        String sql = "SELECT trim(pro_codori) AS chasis, trim(trim(COALESCE(mar_descripcion, '')) || ' ' || trim(COALESCE(mo_descripcion, '')) || ' ' "
                + "|| trim(COALESCE(anfa_descripcion, '')) || ' ' || trim(COALESCE(co_descripcion, ''))) AS detalle "
                + "FROM productos LEFT JOIN vehiculo ON pro_codori = ve_nrochasis LEFT JOIN modelo ON ve_modelo = mo_cod "
                + "LEFT JOIN color ON ve_color = co_cod LEFT JOIN anfabricacion ON ve_anfabricacion = anfa_cod "
                + "LEFT JOIN marca ON ve_marca = mar_cod WHERE pro_borrado = 0 AND upper(pro_codori) LIKE ? ORDER BY pro_codori LIMIT 500";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, "%" + txtBuscar.getText().trim().toUpperCase() + "%");
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    modelo.addRow(new Object[]{rs.getString("chasis"), rs.getString("detalle")});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void seleccionar() {
        int fila = tabla.getSelectedRow();
        if (fila < 0) {
            return;
        }
        fila = tabla.convertRowIndexToModel(fila);
        String chasis = modelo.getValueAt(fila, 0).toString();
        String detalle = modelo.getValueAt(fila, 1).toString();
        dispose();
        switch (origen) {
            case 1:
                FormVentaRepuesto.pasarChasis(chasis, detalle, 0);
                break;
            default:
                break;
        }
    }

    private JButton btnBuscar;
    private JButton btnSalir;
    private JButton btnSeleccionar;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JTable tabla;
    private JTextField txtBuscar;
}
