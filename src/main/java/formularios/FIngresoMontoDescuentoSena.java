/*
 * Modal prompt that returns a discount amount through the static field monto, which the caller
 * reads after the dialog closes. The constructor resets monto to 0. ACEPTAR or Enter stores the
 * parsed amount. CANCELAR or Escape stores 0, and closing the window leaves the 0 set by the
 * constructor.
 */
package formularios;

import Util.utGen;

import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/** Pide el monto a descontar de una seña; monto queda en 0 si el usuario cancela. */
public class FIngresoMontoDescuentoSena extends javax.swing.JDialog {

    /**
     * Static so the caller can read it after dispose; every instance shares it.
     */
    public static double monto = 0;
    private final utGen ut = new utGen();

    public FIngresoMontoDescuentoSena(java.awt.Dialog parent, boolean modal) {
        super(parent, modal);
        // Reset on every construction so an amount from a previous prompt is never returned.
        monto = 0;
        initComponents();
        setLocationRelativeTo(parent);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        txtMonto = new JTextField();
        btnAceptar = new JButton();
        btnCancelar = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("DESCUENTO DE SEÑA");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(0, 0, 204));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("MONTO A DESCONTAR");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 300, 20));

        jLabel2.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabel2.setText("MONTO:");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 70, 25));

        txtMonto.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        txtMonto.setHorizontalAlignment(JTextField.RIGHT);
        txtMonto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                // ut.soloDecimales filters the typed characters.
                ut.soloDecimales(evt);
            }

            public void keyReleased(KeyEvent evt) {
                // Reformats the text with the decimal mask after each key release except Enter,
                // which has already triggered ACEPTAR.
                if (evt.getKeyCode() != KeyEvent.VK_ENTER) {
                    txtMonto.setText(ut.mascaraDecimal(txtMonto.getText()));
                }
            }

            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    btnAceptar.doClick();
                }
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    btnCancelar.doClick();
                }
            }
        });
        getContentPane().add(txtMonto, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 45, 230, 25));

        btnAceptar.setText("ACEPTAR");
        btnAceptar.addActionListener(evt -> btnAceptarActionPerformed());
        getContentPane().add(btnAceptar, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 85, 110, 30));

        btnCancelar.setText("CANCELAR");
        btnCancelar.addActionListener(evt -> btnCancelarActionPerformed());
        getContentPane().add(btnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 85, 110, 30));

        setSize(new java.awt.Dimension(335, 165));
    }

    private void btnAceptarActionPerformed() {
        // Converts the masked text back into a number with ut.cambNumero before closing.
        monto = ut.cambNumero(txtMonto.getText());
        dispose();
    }

    private void btnCancelarActionPerformed() {
        monto = 0;
        dispose();
    }

    private JButton btnAceptar;
    private JButton btnCancelar;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JTextField txtMonto;
}
