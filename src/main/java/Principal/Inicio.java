/*
 * Starts the program on the Swing event thread by asking for a user name and a password in a loop
 * until ingresar accepts them, then shows the main window. Cancelling the user prompt ends the
 * process. ingresar checks the pair through DAOUsuario and, on success, records the user in
 * Conexion before building FormPrincipal; it can also be called directly without the dialogs.
 */
package Principal;

import Controler.DAOUsuario;
import Model.UsuarioVO;
import java.awt.EventQueue;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import jdbc.Conexion;

/** Arranque del programa: inicio de sesion y ventana principal. */
public class Inicio {

    public static void main(String[] args) {
        EventQueue.invokeLater(() -> {
            while (true) {
                String login = JOptionPane.showInputDialog(null, "USUARIO:", "INICIAR SESION", JOptionPane.QUESTION_MESSAGE);
                if (login == null) {
                    System.exit(0);
                }
                JPasswordField clave = new JPasswordField();
                // Overriding selectInitialValue puts the focus on the password field instead of
                // the OK button when the dialog opens.
                JOptionPane pedirClave = new JOptionPane(new Object[]{"CLAVE:", clave}, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION) {
                    @Override
                    public void selectInitialValue() {
                        clave.requestFocusInWindow();
                    }
                };
                JDialog dialogo = pedirClave.createDialog(null, "INICIAR SESION");
                dialogo.setVisible(true);
                // The option chosen in the dialog is not read; the field's content is used whether
                // OK or cancel was pressed.
                dialogo.dispose();
                FormPrincipal principal = ingresar(login, new String(clave.getPassword()));
                if (principal != null) {
                    principal.setVisible(true);
                    // Returning ends the task. The loop only stops here or through System.exit.
                    return;
                }
                JOptionPane.showMessageDialog(null, "USUARIO O CLAVE INCORRECTOS");
            }
        });
    }

    /** Busca el usuario con esa clave en la tabla usuario; si existe queda como usuario de la sesion y devuelve la ventana principal. */
    public static FormPrincipal ingresar(String login, String clave) {
        UsuarioVO usuario = DAOUsuario.buscaUsuaxclave(login, clave);
        // A codigo of 0 is how DAOUsuario reports both no match and a failed query.
        if (usuario.getCodigo() == 0) {
            return null;
        }
        Conexion.setUsua(usuario);
        return new FormPrincipal(usuario);
    }
}
