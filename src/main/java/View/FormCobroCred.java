/*
 * Collects payment of single installments on a customer's credits. Entering a cedula and pressing
 * Enter calls buscaCliente2, which shows the customer's name, and cargarCuotas, which lists every
 * non-deleted installment joined to its credit and adds up the unpaid amounts per currency. F5 or
 * the button confirm the selected pending installment and run cobrar in one transaction on
 * CadConexion: the installment is marked paid, the credit balance is lowered and an income entry
 * is recorded. Afterwards the table and the button state are reloaded. Login supplies the user id
 * stored with the payment; until it is called, that id is 0.
 */
package View;

import Controler.DAOCliente;
import Controler.DAOIngresoEgreso;

import Model.ClienteVO;
import Model.UsuarioVO;

import Util.DialogoAviso;
import Util.InterfaceSeguridad;
import Util.RenderGenerico;
import Util.utGen;

import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import jdbc.CadConexion;
import jdbc.DB;

/** Cobro de cuotas de los creditos del cliente (ventacre / vencuota). */
public class FormCobroCred extends javax.swing.JDialog implements InterfaceSeguridad {

    private utGen ut = new utGen();
    /**
     * Written as vcta_cobrador and as the user of the income entry; it stays 0 until Login is
     * called.
     */
    private int usuario = 0;
    private UsuarioVO usu;

    public FormCobroCred(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabla.setModel(modelo);
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
        tabla.setRowHeight(20);
        // Columns 0 (installment number) and 9 (currency code) are hidden but stay in the model,
        // where btnCobrarActionPerformed reads them through model indexes.
        utGen.ocultarColumna(tabla, 0);
        utGen.ocultarColumna(tabla, 9);
        // The model is still empty here, so the cobrar button starts disabled until a customer
        // with pending installments is loaded.
        habilitarDesabilitarBotones();
    }

    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        txtCodCliente = new javax.swing.JTextField();
        txtCliNombre = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        jLabel2 = new javax.swing.JLabel();
        txtPendienteGs = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        txtPendienteUs = new javax.swing.JLabel();
        btnCobrar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("COBRO DE CUOTAS");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Roboto", 1, 12)); // NOI18N
        jLabel1.setText("CEDULA");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 70, 25));

        txtCodCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodClienteKeyPressed(evt);
            }
        });
        getContentPane().add(txtCodCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 20, 120, 25));

        txtCliNombre.setFont(new java.awt.Font("Roboto", 1, 13)); // NOI18N
        getContentPane().add(txtCliNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 20, 500, 25));

        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                botonGen(evt);
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 60, 840, 300));

        jLabel2.setFont(new java.awt.Font("Roboto", 1, 12)); // NOI18N
        jLabel2.setText("PENDIENTE GS:");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 370, 110, 25));
        txtPendienteGs.setFont(new java.awt.Font("Roboto", 1, 13)); // NOI18N
        getContentPane().add(txtPendienteGs, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 370, 140, 25));

        jLabel3.setFont(new java.awt.Font("Roboto", 1, 12)); // NOI18N
        jLabel3.setText("PENDIENTE USD:");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 370, 120, 25));
        txtPendienteUs.setFont(new java.awt.Font("Roboto", 1, 13)); // NOI18N
        getContentPane().add(txtPendienteUs, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 370, 130, 25));

        btnCobrar.setFont(new java.awt.Font("Roboto", 1, 11)); // NOI18N
        btnCobrar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/cuota.png"))); // NOI18N
        btnCobrar.setText("F5 COBRAR CUOTA");
        btnCobrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCobrarActionPerformed(evt);
            }
        });
        getContentPane().add(btnCobrar, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 365, 190, 40));

        btnSalir.setFont(new java.awt.Font("Roboto", 1, 11)); // NOI18N
        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(730, 365, 130, 40));

        setSize(new java.awt.Dimension(900, 460));
        setLocationRelativeTo(null);
    }

    /**
     * Column positions are fixed: column 7 is compared with "PENDIENTE", and columns 0, 1, 3, 5
     * and 9 are parsed back when collecting. Cells are read-only, so those values can only come
     * from cargarCuotas.
     */
    private DefaultTableModel modelo = new DefaultTableModel(new Object[][]{}, new String[]{"NRO", "CREDITO", "OPERACION", "CUOTA", "VENCIMIENTO", "MONTO", "MONEDA", "ESTADO", "FECHA PAGO", "COD. MONEDA"}) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };

    @Override
    public void Login(int usuari, boolean login, UsuarioVO usua) {
        usuario = usuari;
        usu = usua;
    }

    /** Carga los creditos del cliente con esa cedula y sus cuotas. */
    public void buscaCliente2(String cedula) {
        // The field is overwritten with the trimmed cedula because cargarCuotas reads the field,
        // not this parameter.
        txtCodCliente.setText(ut.trim(cedula));
        ClienteVO cliente = new ClienteVO();
        cliente.setCedula(ut.trim(cedula));
        cliente = DAOCliente.buscarClienteReducido(cliente);
        // A code above 0 means the customer was found. Otherwise the name is blanked, but the
        // installments are still loaded by the cedula.
        if (cliente.getCodigo() > 0) {
            txtCliNombre.setText(cliente.getApellido().toUpperCase() + ", " + cliente.getNombre().toUpperCase());
        } else {
            txtCliNombre.setText("");
        }
        cargarCuotas();
    }

    private void cargarCuotas() {
        modelo.setRowCount(0);
        double pendienteGs = 0;
        double pendienteUs = 0;
        try {
            DB.conecta();
            // Matches vcta_cliente against the trimmed cedula, with single quotes doubled so the
            // SQL literal stays intact. Rows come ordered by credit and then by installment
            // number.
            DB.executeSQLQuery("SELECT vcta_nro, venc_nro, venc_operacion_relacionada, vcta_numcuota, vcta_fechavenci, vcta_totcuota, "
                    + "venc_moneda, vcta_pagado, vcta_fechapago FROM vencuota JOIN ventacre ON venc_nro = vcta_nrocredito "
                    + "WHERE trim(vcta_cliente) = '" + ut.trim(txtCodCliente.getText()).replace("'", "''") + "' "
                    + "AND vcta_borrado = 0 AND venc_borrado = 0 ORDER BY venc_nro, vcta_numcuota");
            while (DB.resultset.next()) {
                int moneda = DB.resultset.getInt("venc_moneda");
                double monto = DB.resultset.getDouble("vcta_totcuota");
                boolean pagado = DB.resultset.getInt("vcta_pagado") == 1;
                // Only installments with vcta_pagado other than 1 count as pending. Currency 2
                // goes to the USD total and every other code goes to GS. Example: unpaid 100 in
                // currency 2 and 500000 in currency 1 give USD 100 and GS 500000.
                if (!pagado) {
                    if (moneda == 2) {
                        pendienteUs += monto;
                    } else {
                        pendienteGs += monto;
                    }
                }
                // Numbers are stored as strings and the amount in cambDecimal format;
                // btnCobrarActionPerformed turns them back with Integer.parseInt and cambNumero.
                modelo.addRow(new Object[]{DB.resultset.getInt("vcta_nro") + "", DB.resultset.getInt("venc_nro") + "",
                    DB.resultset.getInt("venc_operacion_relacionada") + "", DB.resultset.getInt("vcta_numcuota") + "",
                    ut.trim(DB.resultset.getString("vcta_fechavenci")), ut.cambDecimal(monto), moneda == 2 ? "DOLARES" : "GUARANIES",
                    pagado ? "PAGADO" : "PENDIENTE", ut.trim(DB.resultset.getString("vcta_fechapago")), moneda + ""});
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Rows read before the error stay in the table, and the totals set after finally add
            // up only those rows.
            JOptionPane.showMessageDialog(this, "Error al buscar las cuotas .!");
        } finally {
            DB.desconecta();
        }
        txtPendienteGs.setText(ut.cambDecimal(pendienteGs));
        txtPendienteUs.setText(ut.cambDecimal(pendienteUs));
    }

    /** El cobro solo se habilita si el cliente tiene cuotas pendientes. */
    public void habilitarDesabilitarBotones() {
        boolean pendiente = false;
        for (int i = 0; i < modelo.getRowCount(); i++) {
            // A single pending row is enough to enable collecting; the cell is compared as a
            // String.
            pendiente |= modelo.getValueAt(i, 7).equals("PENDIENTE");
        }
        btnCobrar.setEnabled(pendiente);
    }

    private void txtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            buscaCliente2(txtCodCliente.getText());
            // buscaCliente2 does not update the button itself, so it is done here; any other
            // caller of buscaCliente2 must also call habilitarDesabilitarBotones.
            habilitarDesabilitarBotones();
        }
        // Also passing the key to botonGen lets F5 and F11 work while focus is in the cedula
        // field.
        botonGen(evt);
    }

    private void btnCobrarActionPerformed(java.awt.event.ActionEvent evt) {
        int fila = tabla.getSelectedRow();
        if (fila < 0 || !tabla.getValueAt(fila, 7).equals("PENDIENTE")) {
            JOptionPane.showMessageDialog(this, "Seleccione una cuota pendiente!!!");
            return;
        }
        // Each value is read from the model through the converted row, because hidden columns 0
        // and 9 are reached by model index.
        int nro = Integer.parseInt(modelo.getValueAt(tabla.convertRowIndexToModel(fila), 0).toString());
        int credito = Integer.parseInt(modelo.getValueAt(tabla.convertRowIndexToModel(fila), 1).toString());
        String cuota = modelo.getValueAt(tabla.convertRowIndexToModel(fila), 3).toString();
        double monto = ut.cambNumero(modelo.getValueAt(tabla.convertRowIndexToModel(fila), 5).toString());
        int moneda = Integer.parseInt(modelo.getValueAt(tabla.convertRowIndexToModel(fila), 9).toString());

        DialogoAviso ds = new DialogoAviso(this, true, "Desea cobrar la cuota " + cuota + " del credito " + credito + " por " + ut.cambDecimal(monto) + "?");
        ds.show();
        // Goes on only when the dialog returns status 1; any other status leaves the data
        // untouched.
        if (ds.getReturnStatus() != 1) {
            return;
        }
        try {
            CadConexion.conectar();
            // With autocommit off, the three writes in cobrar are committed together or undone
            // together.
            CadConexion.autocommit(false);
            cobrar(CadConexion.getConn(), nro, credito, cuota, monto, moneda);
            CadConexion.commit();
            JOptionPane.showMessageDialog(this, "COBRO REGISTRADO!");
        } catch (Exception ex) {
            // Any failure rolls back, including the "already paid" exception thrown by cobrar, so
            // the credit balance and the income entry are not changed either.
            CadConexion.rollback();
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, "<html>ERROR!<br>" + ex.getMessage() + "</html>");
        } finally {
            CadConexion.close();
        }
        // The table is reloaded even after a failure, so it shows what the database now holds.
        cargarCuotas();
        habilitarDesabilitarBotones();
    }

    private void cobrar(Connection con, int nro, int credito, String cuota, double monto, int moneda) throws Exception {
        String fecha = ut.fechaActual();
        // The vcta_pagado=0 condition makes the update change nothing if the installment was paid
        // in the meantime; zero rows then throws and the transaction rolls back.
        PreparedStatement ps = con.prepareStatement("UPDATE vencuota SET vcta_pagado=1, vcta_fechapago=?, vcta_fechaultpago=?, vcta_cobrador=? WHERE vcta_nro=? AND vcta_pagado=0");
        ps.setString(1, fecha);
        ps.setString(2, fecha);
        ps.setInt(3, usuario);
        ps.setInt(4, nro);
        int filas = ps.executeUpdate();
        ps.close();
        if (filas == 0) {
            throw new Exception("LA CUOTA YA FUE COBRADA");
        }
        // In SQL, SET expressions use the row's old values, so venc_cancelado is judged on the old
        // balance minus the amount. Example: balance 300 and amount 300 give balance 0 and
        // cancelado 1; balance 500 gives 200 and 0.
        ps = con.prepareStatement("UPDATE ventacre SET venc_saldo = venc_saldo - ?, venc_entretot = venc_entretot + ?, "
                + "venc_cancelado = CASE WHEN venc_saldo - ? <= 0 THEN 1 ELSE 0 END WHERE venc_nro=?");
        ps.setDouble(1, monto);
        ps.setDouble(2, monto);
        ps.setDouble(3, monto);
        ps.setInt(4, credito);
        ps.executeUpdate();
        ps.close();
        // Uses the same connection, so the income entry is part of the transaction. The
        // installment number is its reference, and the text includes the customer name shown in
        // the label.
        DAOIngresoEgreso.insertarConFecha(con, "COBRO CUOTA", nro, "COBRO CUOTA " + cuota + " CREDITO " + credito + " - "
                + txtCliNombre.getText(), moneda, monto, 0, usuario, fecha);
    }

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    private void botonGen(java.awt.event.KeyEvent e) {
        // Shared by the cedula field and the table: F5 clicks collect and F11 clicks exit, so the
        // button's own checks still apply.
        if (e.getKeyCode() == KeyEvent.VK_F5) {
            btnCobrar.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_F11) {
            btnSalir.doClick();
        }
    }

    private javax.swing.JButton btnCobrar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tabla;
    private javax.swing.JLabel txtCliNombre;
    private javax.swing.JTextField txtCodCliente;
    private javax.swing.JLabel txtPendienteGs;
    private javax.swing.JLabel txtPendienteUs;
}
