/*
 * Cash-desk dialog for receiving an amount in a given currency. The opener calls setMoneda and
 * pagaCliente to set the currency, amount and context; the user types the amount received, and the
 * change is worked out on every key release. COBRAR checks that the received amount covers the
 * total, records the total through DAOIngresoEgreso.insertarCobro, and writes the returned code to
 * the static pagoventanro of FormSenaAduana if that is the owner, otherwise to FormSena. CANCELAR
 * writes 0 there. The owner reads the result after this modal dialog closes.
 */
package View;

import Controler.DAOCliente;
import Controler.DAOIngresoEgreso;

import Model.ClienteVO;

import Util.utGen;

import formularios.FormSena;
import formularios.FormSenaAduana;

import java.awt.event.KeyEvent;
import java.sql.Connection;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import jdbc.Conexion;

/**
 * Cobro en caja: el cajero recibe el importe de la operacion en la moneda dada, se registra el
 * ingreso en ingresoegreso y su numero queda en pagoventanro de la pantalla que abrio el cobro.
 */
public class FormCobrocliente extends javax.swing.JDialog {

    /**
     * The index is the currency code; index 0 is empty so codes start at 1.
     */
    private static final String[] MONEDAS = {"", "GUARANIES", "DOLARES", "REAL", "PESO ARG.", "EURO"};
    private final utGen ut = new utGen();
    /**
     * Currency 1 is used when setMoneda is never called.
     */
    private int moneda = 1;
    private int operacion = 0;
    private int numcredito = 0;
    private int usuario = 0;
    private double total = 0;
    private String fecha = "";

    public FormCobrocliente(java.awt.Dialog parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setLocationRelativeTo(parent);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        labelTitulo = new JLabel();
        jLabel1 = new JLabel();
        lblCliente = new JLabel();
        jLabel2 = new JLabel();
        lblMoneda = new JLabel();
        jLabel3 = new JLabel();
        txtTotal = new JTextField();
        jLabel4 = new JLabel();
        txtRecibido = new JTextField();
        jLabel5 = new JLabel();
        lblVuelto = new JLabel();
        btnCobrar = new JButton();
        btnCancelar = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("COBRO");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelTitulo.setFont(new java.awt.Font("Arial", 1, 16)); // NOI18N
        labelTitulo.setForeground(new java.awt.Color(0, 0, 204));
        labelTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        labelTitulo.setText("COBRO EN CAJA");
        getContentPane().add(labelTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 400, 25));

        jLabel1.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabel1.setText("CLIENTE:");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 130, 25));
        getContentPane().add(lblCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 45, 270, 25));

        jLabel2.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabel2.setText("MONEDA:");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 75, 130, 25));
        getContentPane().add(lblMoneda, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 75, 270, 25));

        jLabel3.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabel3.setText("TOTAL A COBRAR:");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 105, 130, 25));

        txtTotal.setEditable(false);
        txtTotal.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        txtTotal.setHorizontalAlignment(JTextField.RIGHT);
        getContentPane().add(txtTotal, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 105, 270, 25));

        jLabel4.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabel4.setText("RECIBIDO:");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 135, 130, 25));

        txtRecibido.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        txtRecibido.setHorizontalAlignment(JTextField.RIGHT);
        txtRecibido.addKeyListener(new java.awt.event.KeyAdapter() {
            // keyTyped filters the typed character through soloDecimales; keyReleased reformats
            // the text with mascaraDecimal (but not on Enter) and then works out the change again.
            public void keyTyped(KeyEvent evt) {
                ut.soloDecimales(evt);
            }

            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() != KeyEvent.VK_ENTER) {
                    txtRecibido.setText(ut.mascaraDecimal(txtRecibido.getText()));
                }
                calcularVuelto();
            }

            public void keyPressed(KeyEvent evt) {
                // Enter runs the same path as the COBRAR button, including its check on the
                // amount.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    btnCobrar.doClick();
                }
            }
        });
        getContentPane().add(txtRecibido, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 135, 270, 25));

        jLabel5.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabel5.setText("VUELTO:");
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 165, 130, 25));

        lblVuelto.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        lblVuelto.setHorizontalAlignment(SwingConstants.RIGHT);
        getContentPane().add(lblVuelto, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 165, 270, 25));

        btnCobrar.setText("COBRAR");
        btnCobrar.addActionListener(evt -> btnCobrarActionPerformed());
        getContentPane().add(btnCobrar, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 205, 110, 30));

        btnCancelar.setText("CANCELAR");
        btnCancelar.addActionListener(evt -> btnCancelarActionPerformed());
        getContentPane().add(btnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 205, 110, 30));

        setSize(new java.awt.Dimension(435, 285));
    }

    public void setMoneda(int moneda) {
        this.moneda = moneda;
        // Codes 1 to 5 show their name; anything else shows the number. Example: 2 shows
        // "DOLARES", while 0 or 9 show "0" or "9".
        lblMoneda.setText(moneda > 0 && moneda < MONEDAS.length ? MONEDAS[moneda] : String.valueOf(moneda));
    }

    public void pagaCliente(int operacion, int numcredito, int usuario, int vendedor, int cobrador, double total, double saldo,
            int numcuo, String cli, double interes, String fecha) {
        // Only operacion, numcredito, usuario, total and fecha are kept for COBRAR; the other
        // arguments are not stored here.
        this.operacion = operacion;
        this.numcredito = numcredito;
        this.usuario = usuario;
        this.total = total;
        this.fecha = fecha;
        ClienteVO buscado = new ClienteVO();
        buscado.setCedula(cli);
        // The customer is looked up by cedula for the label. The received field starts equal to
        // the total, so the change starts at 0.
        ClienteVO encontrado = DAOCliente.buscarClienteReducido(buscado);
        lblCliente.setText(cli + " - " + encontrado.getNombre() + " " + encontrado.getApellido());
        txtTotal.setText(ut.cambDecimal(total));
        txtRecibido.setText(ut.cambDecimal(total));
        calcularVuelto();
    }

    private void calcularVuelto() {
        // Negative change is shown as 0. Example: total 150000 and received 200000 give 50000;
        // received 100000 gives 0.
        lblVuelto.setText(ut.cambDecimal(Math.max(0, ut.cambNumero(txtRecibido.getText()) - total)));
    }

    private void btnCobrarActionPerformed() {
        // Only an amount below the total blocks the payment. The recorded amount is always the
        // total, not the amount received.
        if (ut.cambNumero(txtRecibido.getText()) < total) {
            JOptionPane.showMessageDialog(this, "El monto recibido no cubre el total a cobrar");
            txtRecibido.requestFocus();
            return;
        }
        // Operation 7 is labelled SEÑA, both in this text and in the type passed to insertarCobro;
        // every other operation is COBRO.
        String descripcion = (operacion == 7 ? "COBRO DE SEÑA - CLIENTE: " : "COBRO - CLIENTE: ") + lblCliente.getText();
        // The connection is closed by try-with-resources. If the insert fails, pagoventanro is not
        // written and the dialog stays open for another try.
        try (Connection con = Conexion.conectar()) {
            int codigo = DAOIngresoEgreso.insertarCobro(con, operacion == 7 ? "SEÑA" : "COBRO", numcredito, descripcion, moneda,
                    total, 0, usuario, fecha);
            pasarCodigo(codigo);
            dispose();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Error al registrar el cobro: " + e.getMessage());
        }
    }

    private void btnCancelarActionPerformed() {
        pasarCodigo(0);
        dispose();
    }

    private void pasarCodigo(int codigo) {
        // Chosen by the owner's runtime type; any other owner falls through to FormSena.
        if (getOwner() instanceof FormSenaAduana) {
            FormSenaAduana.pagoventanro = codigo;
        } else {
            FormSena.pagoventanro = codigo;
        }
    }

    private JButton btnCancelar;
    private JButton btnCobrar;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel labelTitulo;
    private JLabel lblCliente;
    private JLabel lblMoneda;
    private JLabel lblVuelto;
    private JTextField txtRecibido;
    private JTextField txtTotal;
}
