/*
 * Dialog with no components of its own. It implements `InterfaceSeguridad` only to keep the user
 * id passed to `Login`, in `usuarios`.
 */
package formularios.Cliente;

import Model.UsuarioVO;

import Util.InterfaceSeguridad;

public class FormListadoJudiciales extends javax.swing.JDialog implements InterfaceSeguridad {

    public FormListadoJudiciales(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        usuarios = usuario;
    }

    private int usuarios = 0;
}
