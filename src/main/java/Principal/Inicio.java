package Principal;

import Controler.DAOUsuario;
import Model.UsuarioVO;
import java.awt.EventQueue;
import javax.swing.JOptionPane;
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
                FormPrincipal principal = ingresar(login);
                if (principal != null) {
                    principal.setVisible(true);
                    return;
                }
                JOptionPane.showMessageDialog(null, "USUARIO NO ENCONTRADO");
            }
        });
    }

    /** Busca el usuario en la tabla usuario; si existe queda como usuario de la sesion y devuelve la ventana principal. */
    public static FormPrincipal ingresar(String login) {
        UsuarioVO usuario = DAOUsuario.buscaUsuaxlogin(login);
        if (usuario.getCodigo() == 0) {
            return null;
        }
        Conexion.setUsua(usuario);
        return new FormPrincipal(usuario);
    }
}
