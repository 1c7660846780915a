/*
 * Shows a client's account statement, looked up by cedula. buscaCliente2 fills the client name,
 * then runs one UNION query over ventacre and vencuota: each credit's total goes in as a debit,
 * and its initial down payment and each paid installment go in as credits. Rows arrive sorted by
 * credit, and the loop keeps a running balance that restarts with each credit, plus one total per
 * currency for the labels at the bottom. IMPRIMIR exports the visible table to PDF, and
 * habilitarDesabilitarBotones enables it only when rows are present.
 */
package View;

import Controler.DAOCliente;

import Model.ClienteVO;

import Util.RenderGenerico;
import Util.utGen;

import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import jdbc.DB;

/** Extracto de cuenta del cliente: sus creditos, entregas y cuotas pagadas con el saldo de cada credito. */
public class FormVistaExtracto extends javax.swing.JDialog {

    private utGen ut = new utGen();

    public FormVistaExtracto(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabla.setModel(modelo);
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
        tabla.setRowHeight(20);
        tabla.getColumnModel().getColumn(2).setPreferredWidth(320);
        // The cedula is not typed in; it comes from buscaCliente2's argument.
        txtCodCliente.setEditable(false);
        // The model is still empty here, so IMPRIMIR starts disabled.
        habilitarDesabilitarBotones();
    }

    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        txtCodCliente = new javax.swing.JTextField();
        txtCliNombre = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        jLabel2 = new javax.swing.JLabel();
        txtSaldoGs = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        txtSaldoUs = new javax.swing.JLabel();
        btnImprimir = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("EXTRACTO DE CUENTA");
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

        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 60, 840, 300));

        jLabel2.setFont(new java.awt.Font("Roboto", 1, 12)); // NOI18N
        jLabel2.setText("SALDO GS:");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 370, 90, 25));
        txtSaldoGs.setFont(new java.awt.Font("Roboto", 1, 13)); // NOI18N
        getContentPane().add(txtSaldoGs, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 370, 150, 25));

        jLabel3.setFont(new java.awt.Font("Roboto", 1, 12)); // NOI18N
        jLabel3.setText("SALDO USD:");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 370, 90, 25));
        txtSaldoUs.setFont(new java.awt.Font("Roboto", 1, 13)); // NOI18N
        getContentPane().add(txtSaldoUs, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 370, 150, 25));

        btnImprimir.setFont(new java.awt.Font("Roboto", 1, 11)); // NOI18N
        btnImprimir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/os_printer.png"))); // NOI18N
        btnImprimir.setText("IMPRIMIR");
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        getContentPane().add(btnImprimir, new org.netbeans.lib.awtextra.AbsoluteConstraints(590, 365, 130, 40));

        btnSalir.setFont(new java.awt.Font("Roboto", 1, 11)); // NOI18N
        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("SALIR");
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
     * Read-only model. The header order must match the order of the values in each row that
     * buscaCliente2 adds.
     */
    private DefaultTableModel modelo = new DefaultTableModel(new Object[][]{}, new String[]{"CREDITO", "FECHA", "CONCEPTO", "MONEDA", "DEBE", "HABER", "SALDO"}) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };

    /** Carga el extracto del cliente con esa cedula. */
    public void buscaCliente2(String cedula) {
        txtCodCliente.setText(ut.trim(cedula));
        ClienteVO cliente = new ClienteVO();
        cliente.setCedula(ut.trim(cedula));
        cliente = DAOCliente.buscarClienteReducido(cliente);
        // The name is shown only when the lookup returns a code above 0; otherwise the label is
        // cleared.
        txtCliNombre.setText(cliente.getCodigo() > 0 ? cliente.getApellido().toUpperCase() + ", " + cliente.getNombre().toUpperCase() : "");
        modelo.setRowCount(0);
        double saldoGs = 0;
        double saldoUs = 0;
        // Single quotes are doubled because the cedula is placed inside SQL string literals in the
        // query text.
        String ced = ut.trim(cedula).replace("'", "''");
        try {
            DB.conecta();
            // The query has three parts. Orden 0 is the credit total as debe; orden 1 is the
            // initial down payment as haber, only when it is above 0; orden 2 is each installment
            // with vcta_pagado equal to 1 as haber, dated by its payment date. Sorting by credit,
            // orden and cuota lists each credit's total first, then its down payment, then its
            // installments in number order.
            DB.executeSQLQuery("SELECT venc_nro AS credito, 0 AS orden, 0 AS cuota, venc_fecha AS fecha, venc_operacion_relacionada AS operacion, "
                    + "venc_moneda AS moneda, venc_totalcredit AS debe, 0 AS haber FROM ventacre "
                    + "WHERE trim(venc_cliente) = '" + ced + "' AND venc_borrado = 0 "
                    + "UNION ALL SELECT venc_nro, 1, 0, venc_fecha, venc_operacion_relacionada, venc_moneda, 0, venc_inientrega FROM ventacre "
                    + "WHERE trim(venc_cliente) = '" + ced + "' AND venc_borrado = 0 AND venc_inientrega > 0 "
                    + "UNION ALL SELECT venc_nro, 2, vcta_numcuota, vcta_fechapago, venc_operacion_relacionada, venc_moneda, 0, vcta_totcuota "
                    + "FROM vencuota JOIN ventacre ON venc_nro = vcta_nrocredito "
                    + "WHERE trim(vcta_cliente) = '" + ced + "' AND venc_borrado = 0 AND vcta_borrado = 0 AND vcta_pagado = 1 "
                    + "ORDER BY credito, orden, cuota");
            // Starting at -1 makes the first row always begin a new credit group.
            int credito = -1;
            double saldo = 0;
            while (DB.resultset.next()) {
                // The balance restarts whenever the credit number changes, which depends on the
                // ORDER BY keeping each credit's rows together.
                if (DB.resultset.getInt("credito") != credito) {
                    credito = DB.resultset.getInt("credito");
                    saldo = 0;
                }
                double debe = DB.resultset.getDouble("debe");
                double haber = DB.resultset.getDouble("haber");
                // Example: a credit of 1000 with 100 down and two paid installments of 300 shows
                // balances of 1000, 900, 600 and 300.
                saldo += debe - haber;
                int moneda = DB.resultset.getInt("moneda");
                // Currency code 2 adds to the USD total, and any other code adds to the guarani
                // total.
                if (moneda == 2) {
                    saldoUs += debe - haber;
                } else {
                    saldoGs += debe - haber;
                }
                String concepto;
                switch (DB.resultset.getInt("orden")) {
                    case 0:
                        concepto = "CREDITO POR OPERACION NRO " + DB.resultset.getInt("operacion");
                        break;
                    case 1:
                        concepto = "ENTREGA INICIAL";
                        break;
                    default:
                        concepto = "PAGO CUOTA NRO " + DB.resultset.getInt("cuota");
                }
                modelo.addRow(new Object[]{credito + "", ut.trim(DB.resultset.getString("fecha")), concepto,
                    moneda == 2 ? "DOLARES" : "GUARANIES", ut.cambDecimal(debe), ut.cambDecimal(haber), ut.cambDecimal(saldo)});
            }
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Error al buscar el extracto .!");
        } finally {
            // The disconnect runs even after an error, and the total labels then show whatever had
            // been added before the failure.
            DB.desconecta();
        }
        txtSaldoGs.setText(ut.cambDecimal(saldoGs));
        txtSaldoUs.setText(ut.cambDecimal(saldoUs));
    }

    /** IMPRIMIR solo con movimientos en pantalla. */
    public void habilitarDesabilitarBotones() {
        // buscaCliente2 does not call this itself, so the button state only changes when this
        // method runs after a load.
        btnImprimir.setEnabled(modelo.getRowCount() > 0);
    }

    private void txtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {
        // Enter reloads the statement for the cedula in the field and refreshes the button, and
        // F11 closes the dialog.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            buscaCliente2(txtCodCliente.getText());
            habilitarDesabilitarBotones();
        }
        if (evt.getKeyCode() == KeyEvent.VK_F11) {
            btnSalir.doClick();
        }
    }

    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {
        // The PDF title carries the cedula and the name shown on screen.
        ut.exportarTablaAPDF(tabla, this, "EXTRACTO DE CUENTA - " + txtCodCliente.getText() + " " + txtCliNombre.getText());
    }

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    private javax.swing.JButton btnImprimir;
    private javax.swing.JButton btnSalir;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tabla;
    private javax.swing.JLabel txtCliNombre;
    /**
     * Public and static, so every instance shares this one field, and each new dialog replaces it.
     */
    public static javax.swing.JTextField txtCodCliente;
    private javax.swing.JLabel txtSaldoGs;
    private javax.swing.JLabel txtSaldoUs;
}
