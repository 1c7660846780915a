/*
 * Checks that Inicio.ingresar refuses admin with a wrong or empty password and accepts 1234,
 * recording user number 1 in Conexion.
 */
package Principal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import jdbc.Conexion;
import org.junit.jupiter.api.Test;

class InicioTest {

    @Test
    void soloIngresaConLaClaveDelUsuario() {
        assertNull(Inicio.ingresar("admin", "admin"));
        assertNull(Inicio.ingresar("admin", ""));
        FormPrincipal principal = Inicio.ingresar("admin", "1234");
        assertEquals(1, Conexion.getUsua().getCodigo());
        principal.dispose();
    }
}
