/*
 * Drives the row-administration form from the main menu through a full cycle: it saves a typed
 * name, finds that row again through the search dialog, renames it and deletes it. After each step
 * it checks the message box and the fila_repuesto table. A second case checks that a name made
 * only of spaces is refused and that nothing is stored.
 */
package formularios.Repuestos;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Principal.FormPrincipal;
import Principal.Inicio;
import Prueba.Base;
import Prueba.Ventanas;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FormAdministrarFilaTest {

    private FormAdministrarFila form;

    @BeforeEach
    void abrir() {
        // Restarting the identity makes the first saved row get fr_id 1, which the later queries
        // and pasarID depend on.
        Base.ejecutar("TRUNCATE fila_repuesto RESTART IDENTITY");
        FormPrincipal principal = Inicio.ingresar("admin", "1234");
        JMenuItem entrada = Ventanas.buscar(principal.getJMenuBar().getMenu(0).getPopupMenu(), JMenuItem.class,
                i -> "ADMINISTRAR FILAS".equals(i.getText()));
        Ventanas.despues(entrada::doClick);
        // The form is opened from the menu item whose text matches exactly, the same way a user
        // reaches it.
        form = Ventanas.ventana(FormAdministrarFila.class);
    }

    @Test
    void guardaBuscaRenombraYBorraUnaFila() {
        Ventanas.ahora(() -> FormAdministrarFila.txtNombre.setText("fila a"));
        // The click goes through despues because it raises a message box, which aceptar then
        // answers while returning its text.
        Ventanas.despues(FormAdministrarFila.btnGuardar::doClick);
        assertEquals("REGISTRADO CON EXITO", Ventanas.aceptar());
        // The name is typed as "fila a" but read back upper-cased, and fr_borrado 0 marks it as a
        // live row.
        assertEquals("FILA A", Base.valor("SELECT fr_descripcion FROM fila_repuesto WHERE fr_borrado=0"));

        Ventanas.pulsar(form, "BUSCAR");
        FormBuscadorFilas buscador = Ventanas.ventana(FormBuscadorFilas.class);
        JTable tabla = Ventanas.buscar(buscador, JTable.class);
        // Row 0 is the only row, because the table was emptied before this test.
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        Ventanas.pulsar(buscador, "SELECCIONAR");
        Ventanas.cerrada(FormBuscadorFilas.class);
        // Choosing a row in the search copies its name back into the form and closes the search
        // window.
        assertEquals("FILA A", FormAdministrarFila.txtNombre.getText());

        Ventanas.ahora(() -> FormAdministrarFila.txtNombre.setText("fila b"));
        Ventanas.despues(FormAdministrarFila.btnGuardar::doClick);
        // Saving while a row is loaded updates that row rather than inserting a second one.
        assertEquals("ACTUALIZADO CON EXITO", Ventanas.aceptar());
        assertEquals("FILA B", Base.valor("SELECT fr_descripcion FROM fila_repuesto WHERE fr_id=1"));

        // Loads id 1 into the form so that the delete targets the row just renamed.
        Ventanas.ahora(() -> FormAdministrarFila.pasarID(1, "FILA B"));
        Ventanas.despues(FormAdministrarFila.btnBorrar::doClick);
        assertEquals("Desia anular", Ventanas.responder(JOptionPane.YES_OPTION));
        // An empty task on the event thread lets the confirmed delete finish before the flag is
        // read.
        Ventanas.ahora(() -> { });
        // Deleting only sets fr_borrado to 1, so the row stays in the table.
        assertEquals(1, Base.valor("SELECT fr_borrado FROM fila_repuesto WHERE fr_id=1"));
        Ventanas.ahora(form::dispose);
    }

    @Test
    void rechazaNombreVacio() {
        // A value made only of spaces is expected to be refused like an empty name.
        Ventanas.ahora(() -> FormAdministrarFila.txtNombre.setText("  "));
        Ventanas.despues(FormAdministrarFila.btnGuardar::doClick);
        assertEquals("DESCRIPCION NO PUEDE ESTAR VACIO", Ventanas.aceptar());
        // count(*) comes back as a long, hence 0L.
        assertEquals(0L, Base.valor("SELECT count(*) FROM fila_repuesto"));
        Ventanas.ahora(form::dispose);
    }
}
