/*
 * Shows one user's cash movements in id order, with that user's guaraní and dollar balances. The
 * constructor only builds the window and sets up the table; rows appear when Login receives the
 * user number and calls buscar. The balances are not summed from the rows: buscar reads them from
 * DAOIngresoEgreso.consultarCaja after filling the table.
 */
package formularios;

import Controler.DAOIngresoEgreso;

import Model.Ingreso_egresoVO;
import Model.UsuarioVO;

import Util.InterfaceSeguridad;
import Util.RenderGenerico;
import Util.TableModel;
import Util.utGen;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JOptionPane;

import jdbc.Conexion;

public class FormIngresoEgreso1 extends javax.swing.JDialog implements InterfaceSeguridad {

    public FormIngresoEgreso1(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Must run after initComponents, which creates the table it configures.
        tabPopular();
    }

    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        jLabel2 = new javax.swing.JLabel();
        txtSaldoGs = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        txtSaldoUs = new javax.swing.JTextField();
        btnSalir = new javax.swing.JButton();

        // Closing the window frees the dialog, the same as the exit button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("INGRESOS Y EGRESOS DE CAJA");

        jLabel1.setFont(new java.awt.Font("Roboto", 1, 18)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(0, 0, 153));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("INGRESOS Y EGRESOS DE CAJA");

        tabla.setFont(new java.awt.Font("Roboto", 0, 12)); // NOI18N
        jScrollPane1.setViewportView(tabla);

        jLabel2.setFont(new java.awt.Font("Roboto", 1, 12)); // NOI18N
        jLabel2.setText("SALDO GUARANIES:");

        txtSaldoGs.setEditable(false);
        txtSaldoGs.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N
        txtSaldoGs.setHorizontalAlignment(javax.swing.JTextField.RIGHT);

        jLabel3.setFont(new java.awt.Font("Roboto", 1, 12)); // NOI18N
        jLabel3.setText("SALDO DOLARES:");

        txtSaldoUs.setEditable(false);
        txtSaldoUs.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N
        txtSaldoUs.setHorizontalAlignment(javax.swing.JTextField.RIGHT);

        btnSalir.setFont(new java.awt.Font("Roboto", 0, 12)); // NOI18N
        // getResource returns null for an image missing from the classpath, and ImageIcon then
        // fails, so the dialog can't be built without it.
        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Top to bottom: title, table, then one row with both balances at 160 px each and the exit
        // button, which the stretching gap before it pushes to the right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 860, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtSaldoGs, javax.swing.GroupLayout.PREFERRED_SIZE, 160, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel3)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtSaldoUs, javax.swing.GroupLayout.PREFERRED_SIZE, 160, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(btnSalir, javax.swing.GroupLayout.PREFERRED_SIZE, 125, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // The table's scroll pane starts at 380 px high and takes any extra height; the bottom row
        // is aligned on the text baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(txtSaldoGs, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(txtSaldoUs, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnSalir, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // pack sizes the dialog from the layout before setLocationRelativeTo(null) centers it on
        // screen, so the centering uses the final size.
        pack();
        setLocationRelativeTo(null);
    }

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        // Each call replaces the user and reloads, so the same dialog can be pointed at another
        // user.
        usuarios = usuario;
        buscar();
    }

    /** Movimientos de la caja del usuario y su saldo por moneda. */
    private void buscar() {
        // Clears earlier rows so that a repeated load does not append to them.
        modelo.setRowCount(0);
        String sql = "SELECT ie_fecha, ie_origen, ie_codoperacion, ie_descripcion, ie_moneda, ie_debito, ie_credito "
                + "FROM ingresoegreso WHERE ie_borrado = 0 AND ie_usuario = ? ORDER BY ie_id";
        try (Connection con = Conexion.conectar(); PreparedStatement ps = con.prepareStatement(sql)) {
            // usuarios is 0 until Login sets it.
            ps.setInt(1, usuarios);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    // The array order must match the seven headers set in tabPopular.
                    String[] dat = new String[7];
                    dat[0] = ut.trim(rs.getString("ie_fecha"));
                    dat[1] = ut.trim(rs.getString("ie_origen"));
                    dat[2] = rs.getString("ie_codoperacion");
                    dat[3] = ut.trim(rs.getString("ie_descripcion"));
                    // Currency 1 shows as guaraníes, every other code as dollars.
                    dat[4] = rs.getInt("ie_moneda") == 1 ? "GUARANIES" : "DOLARES";
                    dat[5] = ut.cambDecimal(rs.getDouble("ie_debito"));
                    dat[6] = ut.cambDecimal(rs.getDouble("ie_credito"));
                    modelo.addRow(dat);
                }
            }
        } catch (Exception e) {
            // The error is reported and execution goes on, so the balances below are still read
            // even when the rows failed.
            JOptionPane.showMessageDialog(null, "Error al buscar ingresos y egresos .!");
            e.printStackTrace();
        }
        // The shown balances are whatever consultarCaja returns for this user; nothing here
        // compares them with the rows.
        Ingreso_egresoVO caja = DAOIngresoEgreso.consultarCaja(usuarios);
        txtSaldoGs.setText(ut.cambDecimal(caja.getIngreso_guaranies()));
        txtSaldoUs.setText(ut.cambDecimal(caja.getIngreso_dolares()));
    }

    private void tabPopular() {
        tabla.setModel(modelo);
        // A null data vector leaves no rows and sets the seven column names that buscar's arrays
        // follow.
        modelo.setDataVector(null, new String[]{"FECHA", "ORIGEN", "OPERACION", "DESCRIPCION", "MONEDA", "INGRESO", "EGRESO"});
        // Every cell whose column class is Object is drawn by RenderGenerico.
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
        // Column 3 is DESCRIPCION.
        tabla.getColumnModel().getColumn(3).setPreferredWidth(300);
    }

    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();
    /**
     * User whose movements are shown; set only by Login.
     */
    private int usuarios = 0;
    private javax.swing.JButton btnSalir;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tabla;
    private javax.swing.JTextField txtSaldoGs;
    private javax.swing.JTextField txtSaldoUs;
}
