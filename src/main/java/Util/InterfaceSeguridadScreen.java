package Util;

import Model.UsuarioVO;
import java.awt.GraphicsDevice;

/** Pantallas que reciben el usuario y la pantalla donde se muestran. */
public interface InterfaceSeguridadScreen {

    void Login(int usuario, boolean login, UsuarioVO usua, GraphicsDevice current);
}
