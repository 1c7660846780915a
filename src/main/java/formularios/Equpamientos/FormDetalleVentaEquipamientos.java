/*
 * Read-only dialog that shows one equipment sale. The caller constructs it and then calls buscar
 * with the sale code. buscar runs two queries over a shared connection: the sale header joined to
 * its client, which fills the labels, and the sale lines joined to the equipment catalog, which
 * fill a table model that cannot be edited.
 */
package formularios.Equpamientos;

import Util.RenderGenerico;
import Util.utGen;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import jdbc.DB;

/** Detalle de una venta de equipamientos: cabecera e items. */
public class FormDetalleVentaEquipamientos extends javax.swing.JDialog {

    private utGen ut = new utGen();

    /**
     * The modelo field initializer has already run when this body executes. Column widths are set
     * after setModel because a new model rebuilds the columns; column 2 (CANTIDAD) keeps its
     * default width.
     */
    public FormDetalleVentaEquipamientos(javax.swing.JDialog parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabla.setModel(modelo);
        // RenderGenerico draws every cell, since all values are added as Object.
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
        tabla.setRowHeight(20);
        tabla.getColumnModel().getColumn(0).setPreferredWidth(60);
        tabla.getColumnModel().getColumn(1).setPreferredWidth(230);
        tabla.getColumnModel().getColumn(3).setPreferredWidth(110);
        tabla.getColumnModel().getColumn(4).setPreferredWidth(110);
    }

    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        txtNro = new javax.swing.JLabel();
        txtFecha = new javax.swing.JLabel();
        txtCliente = new javax.swing.JLabel();
        txtCondicion = new javax.swing.JLabel();
        txtMoneda = new javax.swing.JLabel();
        txtChasis = new javax.swing.JLabel();
        txtDetalle = new javax.swing.JLabel();
        txtTotal = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("DETALLE DE VENTA - EQUIPAMIENTOS");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Roboto", 1, 12)); // NOI18N
        jLabel1.setText("NRO. VENTA:");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 100, 20));
        txtNro.setFont(new java.awt.Font("Roboto", 0, 12)); // NOI18N
        getContentPane().add(txtNro, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 20, 120, 20));

        jLabel2.setFont(new java.awt.Font("Roboto", 1, 12)); // NOI18N
        jLabel2.setText("FECHA:");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 20, 60, 20));
        txtFecha.setFont(new java.awt.Font("Roboto", 0, 12)); // NOI18N
        getContentPane().add(txtFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 20, 120, 20));

        jLabel4.setFont(new java.awt.Font("Roboto", 1, 12)); // NOI18N
        jLabel4.setText("CONDICION:");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 20, 90, 20));
        txtCondicion.setFont(new java.awt.Font("Roboto", 0, 12)); // NOI18N
        getContentPane().add(txtCondicion, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 20, 100, 20));

        jLabel3.setFont(new java.awt.Font("Roboto", 1, 12)); // NOI18N
        jLabel3.setText("CLIENTE:");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, 100, 20));
        txtCliente.setFont(new java.awt.Font("Roboto", 0, 12)); // NOI18N
        getContentPane().add(txtCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 50, 320, 20));

        jLabel5.setFont(new java.awt.Font("Roboto", 1, 12)); // NOI18N
        jLabel5.setText("MONEDA:");
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 50, 90, 20));
        txtMoneda.setFont(new java.awt.Font("Roboto", 0, 12)); // NOI18N
        getContentPane().add(txtMoneda, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 50, 100, 20));

        jLabel6.setFont(new java.awt.Font("Roboto", 1, 12)); // NOI18N
        jLabel6.setText("CHASIS:");
        getContentPane().add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 80, 100, 20));
        txtChasis.setFont(new java.awt.Font("Roboto", 0, 12)); // NOI18N
        getContentPane().add(txtChasis, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 80, 200, 20));

        jLabel7.setFont(new java.awt.Font("Roboto", 1, 12)); // NOI18N
        jLabel7.setText("DETALLE:");
        getContentPane().add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 80, 70, 20));
        txtDetalle.setFont(new java.awt.Font("Roboto", 0, 12)); // NOI18N
        getContentPane().add(txtDetalle, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 80, 250, 20));

        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 115, 630, 220));

        jLabel8.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N
        jLabel8.setText("TOTAL:");
        getContentPane().add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 345, 70, 25));
        txtTotal.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N
        txtTotal.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        getContentPane().add(txtTotal, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 345, 180, 25));

        btnSalir.setFont(new java.awt.Font("Roboto", 1, 11)); // NOI18N
        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 345, 120, 35));

        setSize(new java.awt.Dimension(690, 430));
        setLocationRelativeTo(null);
    }

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    /**
     * Five fixed columns; isCellEditable always returns false, so the grid only displays data.
     */
    private DefaultTableModel modelo = new DefaultTableModel(new Object[][]{}, new String[]{"CODIGO", "DESCRIPCION", "CANTIDAD", "PRECIO", "TOTAL"}) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };

    /** Carga la cabecera e items de la venta. */
    public void buscar(Integer codigo) {
        // Clears earlier rows so that calling buscar again does not append to the previous sale.
        modelo.setRowCount(0);
        try {
            DB.conecta();
            // LEFT JOIN keeps the sale even when its client row is missing. A null codigo becomes
            // "= null", which SQL never matches, so no header or lines load.
            DB.executeSQLQuery("SELECT vec_codigo, vec_fecha, vec_tipo, vec_moneda, vec_total, vec_chasis, vec_chasisdetalle, "
                    + "trim(cli_cedula) || ' - ' || trim(cli_nombre) || ' ' || trim(cli_apelli) AS cliente "
                    + "FROM venta_equipamientos_cab LEFT JOIN clientes ON cli_cod = vec_cliente WHERE vec_codigo = " + codigo);
            // If no header row is found, the labels keep whatever they showed before.
            if (DB.resultset.next()) {
                txtNro.setText(DB.resultset.getInt("vec_codigo") + "");
                txtFecha.setText(ut.trim(DB.resultset.getString("vec_fecha")));
                txtCliente.setText(ut.trim(DB.resultset.getString("cliente")));
                // Type 1 is shown as CREDITO and any other value as CONTADO. Currency 2 is shown
                // as DOLARES and any other value as GUARANIES.
                txtCondicion.setText(DB.resultset.getInt("vec_tipo") == 1 ? "CREDITO" : "CONTADO");
                txtMoneda.setText(DB.resultset.getInt("vec_moneda") == 2 ? "DOLARES" : "GUARANIES");
                txtChasis.setText(ut.trim(DB.resultset.getString("vec_chasis")));
                txtDetalle.setText(ut.trim(DB.resultset.getString("vec_chasisdetalle")));
                txtTotal.setText(ut.cambDecimal(DB.resultset.getDouble("vec_total")));
            }
            // The description falls back in order: the line's own text, then the catalog text,
            // then an empty string. A blank line text such as "  " trims to '', nullif turns it
            // into null, and the catalog description is used instead. Lines are sorted by their
            // own code.
            DB.executeSQLQuery("SELECT ved_equipamiento, coalesce(nullif(trim(ved_descripcion), ''), trim(peq_descripcion), '') AS descripcion, ved_cantidad, ved_precio, ved_monto "
                    + "FROM venta_equipamientos_det LEFT JOIN productos_equipamientos ON peq_codigo = ved_equipamiento "
                    + "WHERE ved_venta = " + codigo + " ORDER BY ved_codigo");
            while (DB.resultset.next()) {
                // The equipment code is turned into text, and quantity, price and amount are
                // formatted with ut.cambDecimal.
                modelo.addRow(new Object[]{DB.resultset.getInt("ved_equipamiento") + "", DB.resultset.getString("descripcion"),
                    ut.cambDecimal(DB.resultset.getDouble("ved_cantidad")), ut.cambDecimal(DB.resultset.getDouble("ved_precio")),
                    ut.cambDecimal(DB.resultset.getDouble("ved_monto"))});
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any rows added before the failure stay in the table.
            JOptionPane.showMessageDialog(this, "Error al buscar la venta .!");
        } finally {
            // Runs on every path, so the shared connection is closed even when a query fails.
            DB.desconecta();
        }
    }

    private javax.swing.JButton btnSalir;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tabla;
    private javax.swing.JLabel txtChasis;
    private javax.swing.JLabel txtCliente;
    private javax.swing.JLabel txtCondicion;
    private javax.swing.JLabel txtDetalle;
    private javax.swing.JLabel txtFecha;
    private javax.swing.JLabel txtMoneda;
    private javax.swing.JLabel txtNro;
    private javax.swing.JLabel txtTotal;
}
