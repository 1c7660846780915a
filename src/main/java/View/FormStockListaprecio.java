/*
 * Lists every vehicle in stock whose chassis code or description matches the search text, and
 * shows deposit details for the rows flagged as having one. The constructor fixes the eight
 * columns and loads the list. Enter in the search box clicks ACTUALIZAR, which calls cargar. A
 * double click on a row clicks SEÑA, which reads the selected row back from the table model by
 * column index and opens FormSena filled for either an existing or a new deposit. After that modal
 * dialog closes, the list reloads so it reflects what was saved.
 */
package View;

import Controler.DAOUsuario;

import Model.UsuarioVO;

import Util.InterfaceSeguridad;
import Util.RenderGenerico;
import Util.TableModel;
import Util.utGen;

import formularios.FormSena;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import jdbc.Conexion;

/** Lista de vehiculos en stock con el estado de su seña; desde aqui se toma o se administra la seña. */
public class FormStockListaprecio extends javax.swing.JDialog implements InterfaceSeguridad {

    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();
    /**
     * User number from Login. It is handed to FormSena and used for the DAOUsuario cash-limit and
     * branch lookups, and it stays 0 until Login runs.
     */
    private int usuario = 0;

    public FormStockListaprecio(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // The column order here is a contract: cargar writes rows in this order and
        // btnSenaActionPerformed reads columns 0, 1, 2, 3, 6 and 7 by index.
        modelo.setDataVector(null, new String[]{"CHASIS", "DESCRIPCION", "SEÑA", "CLIENTE", "MONTO SEÑA", "MONEDA",
            "VENCIMIENTO", "DIAS SEÑA"});
        tabla.setModel(modelo);
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
        // Widths follow the header order above. The loop indexes one column per entry, so anchos
        // must not be longer than the header list.
        int[] anchos = {150, 260, 50, 220, 100, 90, 90, 70};
        for (int i = 0; i < anchos.length; i++) {
            tabla.getColumnModel().getColumn(i).setPreferredWidth(anchos[i]);
        }
        // The first load uses the search box while it is still empty.
        cargar();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        labelTitulo = new JLabel();
        jLabel1 = new JLabel();
        txtBuscar = new JTextField();
        jButton1 = new JButton();
        jScrollPane1 = new JScrollPane();
        tabla = new JTable();
        btnSena = new JButton();
        btnSalir = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("STOCK DE VEHICULOS");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelTitulo.setFont(new java.awt.Font("Arial", 1, 16)); // NOI18N
        labelTitulo.setForeground(new java.awt.Color(0, 0, 204));
        labelTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        labelTitulo.setText("STOCK DE VEHICULOS - SEÑAS");
        getContentPane().add(labelTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 1040, 25));

        jLabel1.setText("BUSCAR:");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 60, 25));

        txtBuscar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Enter in the search box runs the same reload as the ACTUALIZAR button.
                    jButton1.doClick();
                }
            }
        });
        getContentPane().add(txtBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 45, 400, 25));

        jButton1.setText("ACTUALIZAR");
        jButton1.addActionListener(evt -> cargar());
        getContentPane().add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 45, 130, 25));

        tabla.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    // The first click of a double click has already selected the row, so the SEÑA
                    // handler acts on the row that was clicked.
                    btnSena.doClick();
                }
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 1040, 380));

        btnSena.setText("SEÑA");
        btnSena.addActionListener(evt -> btnSenaActionPerformed());
        getContentPane().add(btnSena, new org.netbeans.lib.awtextra.AbsoluteConstraints(800, 470, 120, 30));

        btnSalir.setText("SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(930, 470, 120, 30));

        setSize(new java.awt.Dimension(1075, 550));
        setLocationRelativeTo(null);
    }

    @Override
    public void Login(int usuarios, boolean login, UsuarioVO usua) {
        usuario = usuarios;
    }

    /**
     * Clears the table and refills it from productos. Matching is case-insensitive through ILIKE
     * on chassis or description, and rows are ordered by description and then chassis.
     */
    private void cargar() {
        modelo.setRowCount(0);
        // The same wildcard pattern fills both ILIKE placeholders, so the text can appear anywhere
        // in either field.
        String filtro = "%" + ut.trim(txtBuscar.getText()) + "%";
        // The LEFT JOIN keeps products that have no client. The join condition only matches a
        // client when the product's deposit flag is 1, with null counted as 0 by COALESCE, so
        // other products get a null client name.
        String sql = "SELECT pro_codori, pro_descripcion, pro_sena, pro_clientesena, trim(cli_nombre || ' ' || cli_apelli) AS cliente, "
                + "pro_cantidadsena, pro_monedasena, pro_vencimientosena, pro_diasenha FROM productos "
                + "LEFT JOIN clientes ON trim(cli_cedula) = trim(pro_clientesena) AND COALESCE(pro_sena, 0) = 1 "
                + "WHERE pro_codori ILIKE ? OR pro_descripcion ILIKE ? ORDER BY pro_descripcion, pro_codori";
        try (Connection con = Conexion.conectar(); PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setString(1, filtro);
            ps.setString(2, filtro);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    // JDBC getInt returns 0 for SQL NULL, so a null flag shows as NO. Only the
                    // value 1 counts as a deposit.
                    boolean senado = rs.getInt("pro_sena") == 1;
                    // The deposit columns stay blank when there is no deposit. Currency code 1
                    // shows as GUARANIES and any other code as DOLARES. The days column is filled
                    // for every row as an Integer, because the SEÑA handler casts it.
                    modelo.addRow(new Object[]{ut.trim(rs.getString("pro_codori")), ut.trim(rs.getString("pro_descripcion")),
                        senado ? "SI" : "NO",
                        senado ? ut.trim(rs.getString("pro_clientesena")) + " - " + ut.trim(rs.getString("cliente")) : "",
                        senado ? ut.cambDecimal(rs.getDouble("pro_cantidadsena")) : "",
                        senado ? (rs.getInt("pro_monedasena") == 1 ? "GUARANIES" : "DOLARES") : "",
                        senado ? ut.trim(rs.getString("pro_vencimientosena")) : "",
                        rs.getInt("pro_diasenha")});
                }
            }
        } catch (Exception e) {
            // When an error occurs, the rows added before the failure stay in the table.
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Error al cargar los vehiculos: " + e.getMessage());
        }
    }

    /**
     * Opens FormSena for the selected vehicle. A vehicle with a deposit passes its client text and
     * stored expiry. One without a deposit gets a new deposit whose proposed expiry is today plus
     * its deposit days.
     */
    private void btnSenaActionPerformed() {
        int fila = tabla.getSelectedRow();
        if (fila < 0) {
            JOptionPane.showMessageDialog(this, "Seleccione un vehiculo");
            return;
        }
        String chasis = modelo.getValueAt(fila, 0).toString();
        String detalle = modelo.getValueAt(fila, 1) + " -- " + chasis;
        // The cast relies on cargar storing an Integer in column 7. A null pro_diasenha arrives as
        // 0.
        int dias = (Integer) modelo.getValueAt(fila, 7);
        FormSena f = new FormSena(null, true);
        f.Login(usuario, true, Conexion.getUsua());
        // FormSena is unlocked with this user's cash limit and branch, both read through
        // DAOUsuario.
        f.desbloquear(usuario, DAOUsuario.buscaLimiteCaja(usuario), DAOUsuario.buscaSucursal(usuario));
        // Column 2 holds the literal SI or NO written by cargar.
        if ("SI".equals(modelo.getValueAt(fila, 2))) {
            f.pasarAgregar(chasis, detalle, modelo.getValueAt(fila, 3).toString(), 0, dias);
            f.pasarVencimiento(modelo.getValueAt(fila, 6).toString());
        } else {
            f.pasar(chasis, detalle, dias);
            // Example: a vehicle with 10 deposit days gets the current date plus 10 days as its
            // proposed expiry.
            f.pasarVencimiento(ut.fechaActualAgregarDias(dias));
        }
        // FormSena is built modal, so setVisible blocks here, and cargar only reloads after that
        // dialog has closed.
        f.setVisible(true);
        cargar();
    }

    private JButton btnSalir;
    private JButton btnSena;
    /**
     * Public and static, so one field is shared by every instance of this dialog, and each new
     * instance overwrites it.
     */
    public static JButton jButton1;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JLabel labelTitulo;
    private JTable tabla;
    private JTextField txtBuscar;
}
