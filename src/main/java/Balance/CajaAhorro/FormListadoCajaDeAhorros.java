/*
 * Dialog that lists savings accounts that are not deleted, with their client and both balances,
 * and shows the movements of the selected account in a second table. The constructor builds the
 * widgets, puts the column layouts on both models, then calls buscar once so the list is filled
 * when the dialog opens. buscar reads every active account in one query and filters the rows in
 * Java against the client text, adding up the balances of the rows it shows into the two total
 * fields. A change of selection in the upper table calls mostrarMovimientos, which reads the
 * account id from column 0 and loads that account's active movements.
 */
package Balance.CajaAhorro;

import Model.UsuarioVO;

import Util.InterfaceSeguridad;
import Util.RenderGenerico;
import Util.TableModel;
import Util.utGen;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.jTextFieldDouble;

import jdbc.Conexion;

/** Cuentas de caja de ahorro de los clientes (cuenta_cajadeahorro) con su saldo; al elegir una se ven sus movimientos (caja_ahorro). */
public class FormListadoCajaDeAhorros extends javax.swing.JDialog implements InterfaceSeguridad {

    /**
     * The order matters: the tables exist only after initComponents, tabPopular attaches the
     * models and column headers to them, and only then can buscar add rows that line up with those
     * columns.
     */
    public FormListadoCajaDeAhorros(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabPopular();
        buscar();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        lblTitulo = new JLabel();
        jLabel1 = new JLabel();
        txtCliente = new JTextField();
        btnBuscar = new JButton();
        jScrollPane1 = new JScrollPane();
        tabla = new JTable();
        jScrollPane2 = new JScrollPane();
        tablaMovimientos = new JTable();
        jLabel3 = new JLabel();
        txtTotalGuaranies = new jTextFieldDouble();
        jLabel4 = new JLabel();
        txtTotalDolares = new jTextFieldDouble();
        btnSalir = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("LISTADO CAJA DE AHORRO");
        // AbsoluteLayout places every widget at fixed pixel coordinates, so the 995x580 size set
        // at the end must stay large enough to hold the lowest and rightmost constraints.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lblTitulo.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(0, 0, 153));
        lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitulo.setText("LISTADO CAJA DE AHORRO");
        getContentPane().add(lblTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 960, 20));

        jLabel1.setText("CLIENTE");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 60, 25));

        // In the client field, Enter runs the search and F11 closes the dialog, through
        // txtClienteKeyPressed.
        txtCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtClienteKeyPressed(evt);
            }
        });
        getContentPane().add(txtCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 45, 250, 25));

        btnBuscar.setIcon(new ImageIcon(getClass().getResource("/graficos/Magnifying-glass.png"))); // NOI18N
        btnBuscar.setText("BUSCAR");
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        getContentPane().add(btnBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 40, 130, 35));

        tabla.getTableHeader().setReorderingAllowed(false);
        // Each selection change on the account list goes through tablaValueChanged, which reloads
        // the movements table.
        tabla.getSelectionModel().addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                tablaValueChanged(evt);
            }
        });
        // F11 also closes the dialog when the account table has the focus.
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonGen(evt);
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 85, 960, 220));

        tablaMovimientos.getTableHeader().setReorderingAllowed(false);
        jScrollPane2.setViewportView(tablaMovimientos);
        getContentPane().add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 315, 960, 170));

        jLabel3.setText("SALDO GUARANIES");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 495, 110, 25));

        // Read-only: these totals are written only by buscar, from the balances of the rows it
        // shows.
        txtTotalGuaranies.setEditable(false);
        getContentPane().add(txtTotalGuaranies, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 495, 140, 25));

        jLabel4.setText("SALDO DOLARES");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 495, 100, 25));

        txtTotalDolares.setEditable(false);
        getContentPane().add(txtTotalDolares, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 495, 140, 25));

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(830, 490, 140, 40));

        setSize(new java.awt.Dimension(995, 580));
        setLocationRelativeTo(null);
    }

    /**
     * doClick runs the same action listener as a mouse click, so Enter ends in buscar. botonGen is
     * called afterwards so that F11 in this field also closes the dialog.
     */
    private void txtClienteKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            btnBuscar.doClick();
        }
        botonGen(evt);
    }

    private void btnBuscarActionPerformed(ActionEvent evt) {
        buscar();
    }

    private void tablaValueChanged(ListSelectionEvent evt) {
        // While a drag or keyboard extension is still in progress the event is skipped, so the
        // movements query runs once for the final selection and not once for each intermediate
        // row.
        if (!evt.getValueIsAdjusting()) {
            mostrarMovimientos();
        }
    }

    private void btnSalirActionPerformed(ActionEvent evt) {
        dispose();
    }

    private JButton btnBuscar;
    private JButton btnSalir;
    private JLabel jLabel1;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JLabel lblTitulo;
    private JTable tabla;
    private JTable tablaMovimientos;
    private JTextField txtCliente;
    private jTextFieldDouble txtTotalDolares;
    private jTextFieldDouble txtTotalGuaranies;
    /**
     * Holds the account rows. Column 0 is the ccj_id that mostrarMovimientos parses back into an
     * int.
     */
    private final TableModel modelo = new TableModel();
    private final TableModel modeloMovimientos = new TableModel();
    private final utGen ut = new utGen();
    /**
     * User id received through Login; it stays 0 until Login is called.
     */
    private int usuarios = 0;

    private void tabPopular() {
        tabla.setModel(modelo);
        // Six columns, whose order must match the dat array built in buscar.
        modelo.setDataVector(null, new String[]{"CUENTA", "CLIENTE", "FECHA CREACION", "DETALLE", "SALDO GS", "SALDO US"});
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
        tablaMovimientos.setModel(modeloMovimientos);
        // Five columns, matching the dat array built in mostrarMovimientos.
        modeloMovimientos.setDataVector(null, new String[]{"FECHA", "HORA", "MONEDA", "MONTO", "OBSERVACION"});
        tablaMovimientos.setDefaultRenderer(Object.class, new RenderGenerico());
    }

    /**
     * Only the user id is kept; the login flag and the UsuarioVO are ignored.
     */
    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        usuarios = usuario;
    }

    private void botonGen(KeyEvent e) {
        // Shared F11 handler. It clicks btnSalir so that the exit runs through the same listener
        // as the button.
        if (e.getKeyCode() == KeyEvent.VK_F11) {
            btnSalir.doClick();
        }
    }

    private void buscar() {
        // The movements table is cleared as well, because the account list is rebuilt and any rows
        // left over would belong to an account that is no longer selected.
        modelo.setRowCount(0);
        modeloMovimientos.setRowCount(0);
        // The client label is the trimmed cedula, " - ", and the name of the lowest cli_cod client
        // with that cedula. COALESCE keeps the label when no client matches: cedula 1234567 with
        // no client gives "1234567 - ".
        String sql = "SELECT ccj_id, trim(ccj_cliente) || ' - ' || COALESCE((SELECT trim(trim(cli_nombre) || ' ' || trim(cli_apelli)) "
                + "FROM clientes WHERE trim(cli_cedula) = trim(ccj_cliente) ORDER BY cli_cod LIMIT 1), '') AS cliente, "
                + "ccj_fechacreacion, ccj_detallecuenta, ccj_saldoguaranies, ccj_saldodolares "
                + "FROM cuenta_cajadeahorro WHERE ccj_borrado = 0 ORDER BY ccj_id";
        // The filter is applied in Java as a case-insensitive substring match on the whole label,
        // so typing part of the cedula or part of the name both match. An empty filter shows every
        // account.
        String filtro = txtCliente.getText().trim().toUpperCase();
        // Only rows that pass the filter are added, so the totals cover the visible rows. For
        // example, two shown accounts with 100000 and 50000 Gs give a total of 150000.
        double guaranies = 0;
        double dolares = 0;
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql); ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                if (!filtro.isEmpty() && !rs.getString("cliente").toUpperCase().contains(filtro)) {
                    continue;
                }
                guaranies += rs.getDouble("ccj_saldoguaranies");
                dolares += rs.getDouble("ccj_saldodolares");
                String[] dat = {
                    rs.getString("ccj_id"),
                    rs.getString("cliente"),
                    rs.getString("ccj_fechacreacion"),
                    rs.getString("ccj_detallecuenta"),
                    ut.cambDecimal(rs.getDouble("ccj_saldoguaranies")),
                    ut.cambDecimal(rs.getDouble("ccj_saldodolares"))
                };
                modelo.addRow(dat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        txtTotalGuaranies.setText(ut.cambDecimal(guaranies));
        txtTotalDolares.setText(ut.cambDecimal(dolares));
    }

    private void mostrarMovimientos() {
        modeloMovimientos.setRowCount(0);
        // After buscar clears the list there is no selection (-1), so the movements table simply
        // stays empty.
        if (tabla.getSelectedRow() < 0) {
            return;
        }
        // convertRowIndexToModel maps the view row to the model row, so the right account is read
        // even if the view order differs from the model order.
        int cuenta = Integer.parseInt(modelo.getValueAt(tabla.convertRowIndexToModel(tabla.getSelectedRow()), 0).toString());
        String sql = "SELECT cah_fecha, cah_hora, cah_moneda, cah_monto, cah_observacion FROM caja_ahorro "
                + "WHERE cah_borrado = 0 AND cah_codigocuenta = ? ORDER BY cah_codigo";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setInt(1, cuenta);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    String[] dat = {
                        rs.getString("cah_fecha"),
                        rs.getString("cah_hora"),
                        rs.getInt("cah_moneda") == 1 ? "GUARANIES" : "DOLARES",
                        ut.cambDecimal(rs.getDouble("cah_monto")),
                        rs.getString("cah_observacion")
                    };
                    modeloMovimientos.addRow(dat);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
