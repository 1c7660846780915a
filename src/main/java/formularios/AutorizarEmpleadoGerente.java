/*
 * Modal dialog that asks for a manager's password and stores the outcome in the static flag
 * estado, which the caller reads after the dialog closes. ACEPTAR looks the password up with
 * DAOUsuario.buscaGerentexclave and sets estado to whether an active manager has it. CANCELAR,
 * Escape or closing the window leave estado false. Enter and Escape in the password field trigger
 * the two buttons.
 */
package formularios;

import Controler.DAOUsuario;

import Model.UsuarioVO;

import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;

/** Autorizacion de un gerente: da la clave de un gerente activo; el resultado queda en estado. */
public class AutorizarEmpleadoGerente extends javax.swing.JDialog {

    /**
     * Static, so one result is shared by every instance. It only has meaning after a modal
     * instance has been shown and closed.
     */
    public static boolean estado = false;

    public AutorizarEmpleadoGerente(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // Reset on each construction so a result from an earlier authorization can't carry over.
        // Closing with the window button keeps it false.
        estado = false;
        initComponents();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        txtClave = new JPasswordField();
        btnAceptar = new JButton();
        btnCancelar = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("AUTORIZACION");
        // AbsoluteLayout places each component at the fixed x, y, width and height given in its
        // AbsoluteConstraints.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(0, 0, 204));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("AUTORIZACION DEL GERENTE");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 320, 20));

        jLabel2.setText("CLAVE GERENTE");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, 120, 24));

        // doClick runs the buttons' action listeners, so Enter and Escape act exactly like
        // pressing ACEPTAR and CANCELAR.
        txtClave.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    btnAceptar.doClick();
                }
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    btnCancelar.doClick();
                }
            }
        });
        getContentPane().add(txtClave, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 50, 180, 24));

        btnAceptar.setText("ACEPTAR");
        btnAceptar.addActionListener(evt -> aceptar());
        getContentPane().add(btnAceptar, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 95, 110, 30));

        btnCancelar.setText("CANCELAR");
        btnCancelar.addActionListener(evt -> {
            estado = false;
            dispose();
        });
        getContentPane().add(btnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 95, 110, 30));

        setSize(new java.awt.Dimension(355, 175));
        // A null argument centers the dialog on the screen.
        setLocationRelativeTo(null);
    }

    private void aceptar() {
        // Only the password is asked for, and the manager who matched is not kept. A failed query
        // also returns codigo 0, so it counts as refused.
        UsuarioVO gerente = DAOUsuario.buscaGerentexclave(new String(txtClave.getPassword()));
        estado = gerente.getCodigo() > 0;
        dispose();
    }

    private JButton btnAceptar;
    private JButton btnCancelar;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPasswordField txtClave;
}
