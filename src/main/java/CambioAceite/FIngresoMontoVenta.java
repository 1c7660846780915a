/*
 * Modal dialog that asks for an amount and leaves it in the static field monto for the caller to
 * read once the dialog has closed. Keystrokes are filtered by soloDecimales, and after each key
 * release the text is rewritten by mascaraDecimal. Enter and Escape act through the two buttons:
 * accept parses the text with cambNumero, and cancel stores 0.
 */
package CambioAceite;

import Util.utGen;

import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/** Pide un importe; queda en monto (0 si se cancela). */
public class FIngresoMontoVenta extends javax.swing.JDialog {

    /**
     * Static, so one value is shared by all instances. The constructor resets it to 0, so closing
     * the window with the title-bar button, which sets nothing, returns 0 rather than the amount
     * from an earlier dialog.
     */
    public static double monto = 0;
    private final utGen ut = new utGen();

    public FIngresoMontoVenta(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        monto = 0;
        initComponents();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel1 = new JLabel();
        txtMonto = new JTextField();
        btnAceptar = new JButton();
        btnCancelar = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("INGRESE EL MONTO");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("NUEVO PRECIO");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 280, 20));

        txtMonto.setFont(new java.awt.Font("Arial", 1, 16)); // NOI18N
        txtMonto.setHorizontalAlignment(JTextField.RIGHT);
        txtMonto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                ut.soloDecimales(evt);
            }

            // Enter and Escape use doClick, so the keyboard runs exactly the same code as the
            // buttons.
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    btnAceptar.doClick();
                }
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    btnCancelar.doClick();
                }
            }

            // Reformatting on key release, after the character has been inserted, keeps the mask
            // applied to the final text.
            public void keyReleased(KeyEvent evt) {
                txtMonto.setText(ut.mascaraDecimal(txtMonto.getText()));
            }
        });
        getContentPane().add(txtMonto, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 40, 220, 30));

        btnAceptar.setText("ACEPTAR");
        btnAceptar.addActionListener(evt -> {
            // A caller that opened the dialog as modal reads this value once setVisible returns.
            monto = ut.cambNumero(txtMonto.getText());
            dispose();
        });
        getContentPane().add(btnAceptar, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 85, 105, 30));

        btnCancelar.setText("CANCELAR");
        btnCancelar.addActionListener(evt -> {
            monto = 0;
            dispose();
        });
        getContentPane().add(btnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(155, 85, 105, 30));

        setSize(new java.awt.Dimension(315, 165));
        setLocationRelativeTo(null);
    }

    private JButton btnAceptar;
    private JButton btnCancelar;
    private JLabel jLabel1;
    private JTextField txtMonto;
}
