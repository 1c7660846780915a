package Util;

import Model.UsuarioVO;

/** Pantallas que reciben el usuario que inicio sesion. */
public interface InterfaceSeguridad {

    void Login(int usuario, boolean login, UsuarioVO usua);
}
