/*
 * Builds, lets the user edit, and prints a promissory note for an equipment credit sale. A dialog
 * must be constructed first, because its constructor creates the static widgets; the static pasar
 * then fills them with the sale data. pasar also looks up the debtor's name and address by
 * C.I./RUC, and the latest due date of the linked credit. texto() composes the note from whatever
 * the widgets hold at that moment. The print button sends the operation number, date, amount and
 * edited text as parameters to a compiled Jasper report and shows the result in a viewer.
 */
package formularios.Equpamientos;

import Controler.DAOEmpresa;
import Controler.DAOPanControl;

import Util.utGen;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import jdbc.DB;
import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

/** Pagare de una venta a credito de equipamientos: se edita y se imprime. */
public class EditarPagare extends javax.swing.JDialog {

    /**
     * Static because the static pasar and texto use it for trimming.
     */
    private static utGen ut = new utGen();
    /**
     * Holds the user id last given to pasar; shared by every instance because it is static.
     */
    private static int usuario = 0;

    /**
     * Each construction replaces the static widget fields, so pasar and texto act on the most
     * recently built dialog and will fail if no dialog was built yet.
     */
    public EditarPagare(javax.swing.JDialog parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * Lays out every widget at fixed pixel positions on an AbsoluteLayout and wires the three
     * buttons to their handlers.
     */
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        txtNroOperacion = new javax.swing.JTextField();
        txtFecha = new javax.swing.JTextField();
        txtCedula = new javax.swing.JTextField();
        txtDeudor = new javax.swing.JTextField();
        txtDomicilio = new javax.swing.JTextField();
        txtMonto = new javax.swing.JTextField();
        cmbMoneda = new javax.swing.JComboBox();
        txtVencimiento = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtTexto = new javax.swing.JTextArea();
        btnTexto = new javax.swing.JButton();
        btnImprimir = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("PAGARE");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Roboto", 1, 12)); // NOI18N
        jLabel1.setText("NRO. OPERACION");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 120, 25));
        // Read-only because the operation number is the key that pasar uses to find the credit's
        // due dates.
        txtNroOperacion.setEditable(false);
        getContentPane().add(txtNroOperacion, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 20, 100, 25));

        jLabel2.setFont(new java.awt.Font("Roboto", 1, 12)); // NOI18N
        jLabel2.setText("FECHA");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 20, 60, 25));
        getContentPane().add(txtFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 20, 100, 25));

        jLabel7.setFont(new java.awt.Font("Roboto", 1, 12)); // NOI18N
        jLabel7.setText("VENCIMIENTO");
        getContentPane().add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 20, 100, 25));
        getContentPane().add(txtVencimiento, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 20, 100, 25));

        jLabel3.setFont(new java.awt.Font("Roboto", 1, 12)); // NOI18N
        jLabel3.setText("C.I. / RUC");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 55, 120, 25));
        getContentPane().add(txtCedula, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 55, 100, 25));

        jLabel4.setFont(new java.awt.Font("Roboto", 1, 12)); // NOI18N
        jLabel4.setText("DEUDOR");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 55, 60, 25));
        getContentPane().add(txtDeudor, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 55, 320, 25));

        jLabel5.setFont(new java.awt.Font("Roboto", 1, 12)); // NOI18N
        jLabel5.setText("DOMICILIO");
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 90, 120, 25));
        getContentPane().add(txtDomicilio, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 90, 510, 25));

        jLabel6.setFont(new java.awt.Font("Roboto", 1, 12)); // NOI18N
        jLabel6.setText("MONTO");
        getContentPane().add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 125, 120, 25));
        txtMonto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        getContentPane().add(txtMonto, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 125, 150, 25));
        // Item order is relied on by pasar: index 0 is GUARANIES and index 1 is DOLARES.
        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "GUARANIES", "DOLARES" }));
        getContentPane().add(cmbMoneda, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 125, 130, 25));

        btnTexto.setFont(new java.awt.Font("Roboto", 1, 11)); // NOI18N
        btnTexto.setText("ACTUALIZAR TEXTO");
        // Rebuilds the note text from the current field values, replacing any manual edits in the
        // text area.
        btnTexto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnTextoActionPerformed(evt);
            }
        });
        getContentPane().add(btnTexto, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 125, 170, 25));

        jLabel8.setFont(new java.awt.Font("Roboto", 1, 12)); // NOI18N
        jLabel8.setText("TEXTO DEL PAGARE");
        getContentPane().add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 160, 200, 20));
        txtTexto.setColumns(20);
        // Wraps long lines at word boundaries, so the note reads as paragraphs without a
        // horizontal scroll bar.
        txtTexto.setLineWrap(true);
        txtTexto.setWrapStyleWord(true);
        txtTexto.setRows(5);
        jScrollPane1.setViewportView(txtTexto);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 180, 630, 230));

        btnImprimir.setFont(new java.awt.Font("Roboto", 1, 11)); // NOI18N
        btnImprimir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/os_printer.png"))); // NOI18N
        btnImprimir.setText("IMPRIMIR");
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        getContentPane().add(btnImprimir, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 420, 130, 40));

        btnSalir.setFont(new java.awt.Font("Roboto", 1, 11)); // NOI18N
        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 420, 130, 40));

        setSize(new java.awt.Dimension(690, 510));
        setLocationRelativeTo(null);
    }

    /** Datos de la venta a credito; moneda "0" guaranies, "1" dolares. */
    public static void pasar(String fecha, String cedula, String total, String moneda, String nroOperacion, int usuari) {
        // Currency "1" selects DOLARES, and any other value selects index 0, GUARANIES. The due
        // date starts as the sale date, so it stays at that value if no installment is found or a
        // query fails.
        usuario = usuari;
        txtNroOperacion.setText(ut.trim(nroOperacion));
        txtFecha.setText(ut.trim(fecha));
        txtCedula.setText(ut.trim(cedula));
        txtMonto.setText(ut.trim(total));
        cmbMoneda.setSelectedIndex("1".equals(ut.trim(moneda)) ? 1 : 0);
        // Cleared first so a debtor from a previous call does not remain when this C.I./RUC has no
        // client row.
        txtDeudor.setText("");
        txtDomicilio.setText("");
        txtVencimiento.setText(ut.trim(fecha));
        try {
            DB.conecta();
            // Single quotes in the C.I./RUC are doubled so the value stays inside the SQL literal,
            // for example O'X becomes O''X. Only the first matching client is used, and both
            // values are upper-cased.
            DB.executeSQLQuery("SELECT trim(cli_nombre) || ' ' || trim(cli_apelli) AS nombre, trim(coalesce(cli_direc, '')) AS direccion "
                    + "FROM clientes WHERE trim(cli_cedula) = '" + ut.trim(cedula).replace("'", "''") + "'");
            if (DB.resultset.next()) {
                txtDeudor.setText(DB.resultset.getString("nombre").toUpperCase());
                txtDomicilio.setText(DB.resultset.getString("direccion").toUpperCase());
            }
            // Integer.parseInt throws on a non-numeric operation number; the catch below absorbs
            // it and the default due date remains. The due date is stored as dd/MM/yyyy text, so
            // it is converted with to_date before sorting; comparing the raw text would rank by
            // day first. Only non-deleted installments of credits linked to this operation with
            // type 14 count, and LIMIT 1 keeps the latest one.
            DB.executeSQLQuery("SELECT vcta_fechavenci FROM vencuota JOIN ventacre ON venc_nro = vcta_nrocredito "
                    + "WHERE venc_tipoperacion = 14 AND venc_operacion_relacionada = " + Integer.parseInt(ut.trim(nroOperacion))
                    + " AND vcta_borrado = 0 ORDER BY to_date(vcta_fechavenci, 'dd/MM/yyyy') DESC LIMIT 1");
            if (DB.resultset.next()) {
                txtVencimiento.setText(ut.trim(DB.resultset.getString("vcta_fechavenci")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on failure, so the shared connection is always closed.
            DB.desconecta();
        }
        // Built last so the text includes the looked-up debtor, address and due date.
        txtTexto.setText(texto());
    }

    /**
     * Reads the widgets directly, so the result reflects any edits the user made in them. The
     * creditor is the name of the company set in the control panel. The amount joins the currency
     * name and the amount text as typed, for example "DOLARES 1.500".
     */
    private static String texto() {
        String acreedor = ut.trim(DAOEmpresa.buscaEmpresa(DAOPanControl.busca().getPc_empresa()).getEmp_empresa()).toUpperCase();
        String monto = cmbMoneda.getSelectedItem() + " " + txtMonto.getText();
        return "Vence el " + txtVencimiento.getText() + ". PAGARE a la orden de " + acreedor
                + " la suma de " + monto + " por igual valor recibido en equipamientos a mi entera satisfaccion "
                + "(operacion nro. " + txtNroOperacion.getText() + ").\n\n"
                + "La falta de pago a su vencimiento producira la mora de pleno derecho, sin necesidad de protesto ni de "
                + "interpelacion alguna, y devengara los intereses moratorios y punitorios que correspondan.\n\n"
                + "DEUDOR: " + txtDeudor.getText() + "\n"
                + "C.I. / RUC: " + txtCedula.getText() + "\n"
                + "DOMICILIO: " + txtDomicilio.getText() + "\n\n\n\n"
                + "FIRMA: ..............................................    ACLARACION: ..............................................";
    }

    private void btnTextoActionPerformed(java.awt.event.ActionEvent evt) {
        txtTexto.setText(texto());
    }

    /**
     * The .jasper file is loaded from the classpath. The report gets all its data from the four
     * parameters, and JREmptyDataSource supplies a single empty record so the page is filled once.
     */
    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            JasperReport reporte = (JasperReport) JRLoader.loadObject(getClass().getResource("/reportes/pagare.jasper"));
            Map<String, Object> parametros = new HashMap<>();
            parametros.put("P_NRO", txtNroOperacion.getText());
            parametros.put("P_FECHA", txtFecha.getText());
            parametros.put("P_MONTO", cmbMoneda.getSelectedItem() + " " + txtMonto.getText());
            parametros.put("P_TEXTO", txtTexto.getText());
            JasperPrint print = JasperFillManager.fillReport(reporte, parametros, new JREmptyDataSource());
            // With false, closing the viewer only closes the viewer and does not exit the
            // application.
            JasperViewer visor = new JasperViewer(print, false);
            visor.setTitle("PAGARE");
            // Excluded from modality, so the viewer can be used while this modal dialog is still
            // open.
            visor.setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
            visor.setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
            // Shows the exception message so the user can see why the report could not be loaded
            // or filled.
            JOptionPane.showMessageDialog(this, "ERROR AL IMPRIMIR EL PAGARE " + e.getMessage());
        }
    }

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    private javax.swing.JButton btnImprimir;
    private javax.swing.JButton btnSalir;
    private javax.swing.JButton btnTexto;
    /**
     * The editable widgets are static so that the static pasar and texto can reach them without an
     * instance.
     */
    private static javax.swing.JComboBox cmbMoneda;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JScrollPane jScrollPane1;
    private static javax.swing.JTextField txtCedula;
    private static javax.swing.JTextField txtDeudor;
    private static javax.swing.JTextField txtDomicilio;
    private static javax.swing.JTextField txtFecha;
    private static javax.swing.JTextField txtMonto;
    private static javax.swing.JTextField txtNroOperacion;
    private static javax.swing.JTextArea txtTexto;
    private static javax.swing.JTextField txtVencimiento;
}
