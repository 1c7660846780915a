/*
 * Lists the saved cash counts of one user in the upper table and the denomination breakdown of the
 * selected count in the lower table. The constructor builds both tables and installs their models;
 * the list loads only when a caller invokes `mostrarConteo` with a user id. That method selects
 * the newest count and loads its detail. After that, a click or a key release on the upper table
 * reloads the detail for whichever row is then selected. Each query opens and closes the static
 * `DB` connection on its own.
 */
package formularios.Caja;

import Model.UsuarioVO;

import Util.InterfaceSeguridad;
import Util.RenderGenerico;
import Util.TableModel;
import Util.utGen;

import javax.swing.JOptionPane;

import jdbc.DB;

public class FormVerConteo extends javax.swing.JDialog implements InterfaceSeguridad {

    public FormVerConteo(java.awt.Dialog parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Must follow `initComponents`, because it installs models on tables that method creates.
        tabPopular();
    }

    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tablaConteo = new javax.swing.JTable();
        jScrollPane2 = new javax.swing.JScrollPane();
        tablaDetalle = new javax.swing.JTable();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("CONTEOS REGISTRADOS");

        jLabel1.setFont(new java.awt.Font("Roboto", 1, 18)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(0, 0, 153));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("CONTEOS REGISTRADOS");

        tablaConteo.setFont(new java.awt.Font("Roboto", 0, 12)); // NOI18N
        tablaConteo.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tablaConteoMouseClicked(evt);
            }
        });
        // Reacting on key release means arrow-key moves have already changed the selection before
        // the detail is reloaded.
        tablaConteo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                tablaConteoKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(tablaConteo);

        tablaDetalle.setFont(new java.awt.Font("Roboto", 0, 12)); // NOI18N
        jScrollPane2.setViewportView(tablaDetalle);

        btnSalir.setFont(new java.awt.Font("Roboto", 0, 12)); // NOI18N
        // The image must be on the classpath; a missing resource makes `getResource` return null,
        // and the icon constructor then throws.
        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)
                    .addComponent(jScrollPane2)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(btnSalir, javax.swing.GroupLayout.PREFERRED_SIZE, 125, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Both tables start at 200 pixels high and share any extra height; the button keeps a
        // fixed 40 pixels.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnSalir, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        pack();
        setLocationRelativeTo(null);
    }

    private void tablaConteoMouseClicked(java.awt.event.MouseEvent evt) {
        verDetalle();
    }

    private void tablaConteoKeyReleased(java.awt.event.KeyEvent evt) {
        verDetalle();
    }

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        // Keeps the id in `usuarios`; `mostrarConteo` takes its user as a parameter instead.
        usuarios = usuario;
    }

    /** Conteos guardados del usuario, el mas reciente primero. */
    public void mostrarConteo(int usuario) {
        // Both models are cleared so that detail rows from a previous load cannot remain beside a
        // new list.
        modelo.setRowCount(0);
        modeloDetalle.setRowCount(0);
        try {
            DB.conecta();
            // Skips deleted counts (`con_borrado = 0`) and orders them by id, highest first. The
            // user id is an int, so the concatenation adds only digits.
            DB.executeSQLQuery("SELECT con_id, con_fecha, con_maquina, con_montoguarani, con_montodolar, con_estado "
                    + "FROM conteo WHERE con_borrado = 0 AND con_usuario = " + usuario + " ORDER BY con_id DESC");
            while (DB.resultset.next()) {
                String[] dat = new String[6];
                dat[0] = DB.resultset.getString("con_id");
                dat[1] = ut.trim(DB.resultset.getString("con_fecha"));
                dat[2] = ut.trim(DB.resultset.getString("con_maquina"));
                // Amounts are read as doubles and formatted to text by `cambDecimal` for display.
                dat[3] = ut.cambDecimal(DB.resultset.getDouble("con_montoguarani"));
                dat[4] = ut.cambDecimal(DB.resultset.getDouble("con_montodolar"));
                // Only state 1 reads CERRADO; 0 or any other value shows ABIERTO.
                dat[5] = DB.resultset.getInt("con_estado") == 1 ? "CERRADO" : "ABIERTO";
                modelo.addRow(dat);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar conteos .!");
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
        // Runs after the finally block, so a partial list from a failed read still gets its first
        // (newest) row selected and detailed.
        if (modelo.getRowCount() > 0) {
            tablaConteo.setRowSelectionInterval(0, 0);
            verDetalle();
        }
    }

    private void verDetalle() {
        // Cleared first so that an empty selection leaves the detail table blank.
        modeloDetalle.setRowCount(0);
        if (tablaConteo.getSelectedRow() < 0) {
            return;
        }
        // Column 0 holds `con_id` as text. Parsing it in the query below keeps anything but digits
        // out of the SQL; text that is not numeric throws inside the try and is only printed.
        String codigo = tablaConteo.getValueAt(tablaConteo.getSelectedRow(), 0).toString();
        try {
            DB.conecta();
            // The line total is computed in SQL, e.g. 3 notes of 50000 give a `montotot` of
            // 150000.
            DB.executeSQLQuery("SELECT cnd_cantidad, cnd_billete, cnd_moneda, (cnd_cantidad*cnd_billete) AS montotot "
                    + "FROM conteo_detalle WHERE cnd_codigo = " + Integer.parseInt(codigo) + " ORDER BY cnd_id");
            while (DB.resultset.next()) {
                String[] dat = new String[4];
                dat[0] = ut.redondeoCompleto(DB.resultset.getDouble("cnd_cantidad"));
                dat[1] = ut.cambDecimal(DB.resultset.getDouble("cnd_billete"));
                // Currency 1 shows GUARANIES; any other value shows DOLARES.
                dat[2] = DB.resultset.getInt("cnd_moneda") == 1 ? "GUARANIES" : "DOLARES";
                dat[3] = ut.cambDecimal(DB.resultset.getDouble("montotot"));
                modeloDetalle.addRow(dat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
    }

    private void tabPopular() {
        tablaConteo.setModel(modelo);
        // Installs six headers with no rows; their order matches the indices of the arrays built
        // in `mostrarConteo`.
        modelo.setDataVector(null, new String[]{"NRO", "FECHA", "MAQUINA", "GUARANIES", "DOLARES", "ESTADO"});
        tablaConteo.setDefaultRenderer(Object.class, new RenderGenerico());
        tablaDetalle.setModel(modeloDetalle);
        // Four headers matching the arrays built in `verDetalle`.
        modeloDetalle.setDataVector(null, new String[]{"CANTIDAD", "BILLETE", "MONEDA", "TOTAL"});
        tablaDetalle.setDefaultRenderer(Object.class, new RenderGenerico());
    }

    /**
     * Upper table model with one row per count.
     */
    private final TableModel modelo = new TableModel();
    /**
     * Lower table model with the denomination lines of the selected count.
     */
    private final TableModel modeloDetalle = new TableModel();
    private final utGen ut = new utGen();
    private int usuarios = 0;
    private javax.swing.JButton btnSalir;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTable tablaConteo;
    private javax.swing.JTable tablaDetalle;
}
