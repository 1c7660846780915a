/*
 * Drives the otros-ingresos list dialog end to end against the test database: each test seeds
 * rows, opens the list, edits the first row's detail through the edit form and checks both the
 * database and the refreshed list. The shared helper leaves the list, its table and the opened
 * edit form in fields, so each test must call it before using them and dispose both windows at the
 * end.
 */
package formularios;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Prueba.Base;
import Prueba.Ventanas;
import View.FormOtrosIngresosEquipamientos;
import java.awt.event.MouseEvent;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.Test;

class FormConOtrosTest {

    private FormConOtros lista;
    private JTable tabla;
    private FormOtrosIngresosEquipamientos form;

    /** Abre el listado y, con doble clic en su primera fila, la edicion del ingreso; devuelve su campo de detalle. */
    private JTextComponent editarPrimeraFila() throws Exception {
        // The list is built modal, so showing it blocks until it closes; it is started with
        // despues and then picked up with Ventanas.ventana.
        Ventanas.despues(() -> {
            FormConOtros listado = new FormConOtros(null, true);
            listado.Login(1, true, null);
            listado.setVisible(true);
        });
        lista = Ventanas.ventana(FormConOtros.class);
        tabla = Ventanas.buscar(lista, JTable.class);
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        // A synthetic click with a click count of 2 at point 5,5 on the already selected first row
        // opens the edit form.
        Ventanas.despues(() -> tabla.dispatchEvent(new MouseEvent(tabla, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false)));
        form = Ventanas.ventana(FormOtrosIngresosEquipamientos.class);
        // The detail field is private, so reflection reads it from the form instance.
        java.lang.reflect.Field detalle = FormOtrosIngresosEquipamientos.class.getDeclaredField("txtDetalle");
        detalle.setAccessible(true);
        return (JTextComponent) detalle.get(form);
    }

    @Test
    void editaUnIngresoDesdeElListado() throws Exception {
        // Without oi_caja the income is plain, and the expected result is an in-place update
        // reported as MODIFICADO.
        Base.ejecutar("TRUNCATE otros_ingresos, ingresoegreso, entrasale_equipamientos",
                "INSERT INTO otros_ingresos (oi_codigo, oi_factura, oi_detalle, oi_fecha, oi_monto, oi_tipo, oi_moneda, oi_usuario) "
                + "VALUES (7, '1', 'ALQUILER', now(), 1000, 1, 1, 1)");
        JTextComponent texto = editarPrimeraFila();
        assertEquals("ALQUILER", texto.getText());

        Ventanas.ahora(() -> texto.setText("ALQUILER DE MARZO"));
        Ventanas.pulsar(form, "F5 CONFIRMAR");
        assertEquals("MODIFICADO", Ventanas.aceptar());
        Ventanas.ahora(form::dispose);
        // Editing a plain income must not leave any equipment movement behind.
        assertEquals(0L, Base.valor("SELECT count(*) FROM entrasale_equipamientos"));
        assertEquals("ALQUILER DE MARZO", Base.valor("SELECT oi_detalle FROM otros_ingresos WHERE oi_codigo = 7"));
        // btnBuscar is static, so it is reached through the class; clicking it reloads the list,
        // whose column 4 must show the new detail.
        Ventanas.ahora(FormConOtros.btnBuscar::doClick);
        assertEquals("ALQUILER DE MARZO", tabla.getValueAt(0, 4));
        Ventanas.ahora(lista::dispose);
    }

    @Test
    void editarUnIngresoEnCajaLoVuelveAGuardarConUnSoloMovimiento() throws Exception {
        // Here the income has oi_caja set and a matching cash movement, so saving is reported as
        // GUARDADO instead of MODIFICADO.
        Base.ejecutar("TRUNCATE otros_ingresos, ingresoegreso, entrasale_equipamientos",
                "INSERT INTO otros_ingresos (oi_codigo, oi_factura, oi_detalle, oi_fecha, oi_monto, oi_tipo, oi_moneda, oi_usuario, oi_caja) "
                + "VALUES (7, '1', 'ALQUILER', now(), 1000, 1, 1, 1, 1)",
                "INSERT INTO ingresoegreso (ie_origen, ie_codoperacion, ie_descripcion, ie_moneda, ie_debito, ie_credito, ie_usuario, ie_fecha, ie_borrado) "
                + "VALUES ('OTRO INGRESO', 7, 'ALQUILER', 1, 1000, 0, 1, to_char(current_date, 'dd/MM/yyyy'), 0)");
        JTextComponent texto = editarPrimeraFila();
        Ventanas.ahora(() -> texto.setText("ALQUILER DE MARZO"));
        Ventanas.pulsar(form, "F5 CONFIRMAR");
        assertEquals("GUARDADO", Ventanas.aceptar());
        Ventanas.ahora(form::dispose);
        assertEquals(0L, Base.valor("SELECT count(*) FROM entrasale_equipamientos"));
        // string_agg joins every active row, so a leftover old row would give "ALQUILER,ALQUILER
        // DE MARZO"; a single value proves exactly one live income and one live movement remain.
        assertEquals("ALQUILER DE MARZO", Base.valor("SELECT string_agg(oi_detalle, ',') FROM otros_ingresos WHERE oi_borrado = 0"));
        assertEquals("ALQUILER DE MARZO", Base.valor("SELECT string_agg(ie_descripcion, ',') FROM ingresoegreso WHERE ie_borrado = 0"));
        Ventanas.ahora(lista::dispose);
    }
}
