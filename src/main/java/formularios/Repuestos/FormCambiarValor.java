/*
 * Asks for one number and leaves it in the static monto field when the dialog closes. ACEPTAR
 * stores ut.cambNumero of the text. CANCELAR, and closing the window, leave 0, so a reader cannot
 * tell a cancel from an entered 0.
 */
package formularios.Repuestos;

import Util.utGen;

import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/** Pide una cantidad y la deja en monto al cerrar (0 si se cancela). */
public class FormCambiarValor extends javax.swing.JDialog {

    /**
     * Reset to 0 in every constructor so a value from an earlier use is not read again.
     */
    public static double monto = 0;
    private final utGen ut = new utGen();

    public FormCambiarValor(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        monto = 0;
        initComponents();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        labelTitulo = new JLabel();
        txtValor = new JTextField();
        btnAceptar = new JButton();
        btnCancelar = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("CANTIDAD");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelTitulo.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        labelTitulo.setForeground(new java.awt.Color(0, 0, 204));
        labelTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        labelTitulo.setText("INGRESE LA CANTIDAD");
        getContentPane().add(labelTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 280, 20));

        txtValor.setFont(new java.awt.Font("Arial", 1, 18)); // NOI18N
        txtValor.setHorizontalAlignment(JTextField.RIGHT);
        // Enter and Escape go through doClick, so the keyboard runs exactly the button actions.
        // Each typed character is first passed to ut.soloDecimales.
        txtValor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    btnAceptar.doClick();
                }
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    btnCancelar.doClick();
                }
            }

            public void keyTyped(KeyEvent evt) {
                ut.soloDecimales(evt);
            }
        });
        getContentPane().add(txtValor, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 280, 35));

        btnAceptar.setText("ACEPTAR");
        btnAceptar.addActionListener(evt -> {
            // The text is converted with ut.cambNumero before the dialog closes; the dialog does
            // no check of its own.
            monto = ut.cambNumero(txtValor.getText());
            dispose();
        });
        getContentPane().add(btnAceptar, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 85, 135, 30));

        btnCancelar.setText("CANCELAR");
        btnCancelar.addActionListener(evt -> {
            monto = 0;
            dispose();
        });
        getContentPane().add(btnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(155, 85, 135, 30));

        setSize(new java.awt.Dimension(315, 165));
        setLocationRelativeTo(null);
    }

    private JButton btnAceptar;
    private JButton btnCancelar;
    private JLabel labelTitulo;
    private JTextField txtValor;
}
