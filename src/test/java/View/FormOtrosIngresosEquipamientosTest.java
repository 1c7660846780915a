/*
 * Tests the equipment module's other-income form against a real database, with the form opened
 * from the cashier's menu. abrir empties the three tables a save writes to, resets two static
 * flags of the forms, logs in as cajero and opens OTROS INGRESOS. campo reaches the form's private
 * fields by reflection. The tests fill fields, press buttons by their labels and check both the
 * messages shown and the rows stored.
 */
package View;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Principal.Inicio;
import Prueba.Base;
import Prueba.Ventanas;
import formularios.Equpamientos.FormListadoVentaEquipamientos;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import java.net.InetAddress;
import javax.swing.JComboBox;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FormOtrosIngresosEquipamientosTest {

    private FormOtrosIngresosEquipamientos form;
    private JTextField monto;
    private JMenuBar menu;

    @BeforeEach
    void abrir() {
        Base.ejecutar("TRUNCATE otros_ingresos, ingresoegreso, entrasale_equipamientos");
        // These statics outlive each test, so they are set to 0 before every opening.
        FormListadoVentaEquipamientos.actualizar = 0;
        FormOtrosIngresosEquipamientos.salirauto = 0;
        menu = Inicio.ingresar("cajero", "1234").getJMenuBar();
        entrar("OTROS INGRESOS");
        form = Ventanas.ventana(FormOtrosIngresosEquipamientos.class);
        monto = campo("txtMonto");
    }

    /**
     * Searches every menu and clicks each item with exactly that title. A title found in two menus
     * opens twice, and a missing title does nothing.
     */
    private void entrar(String titulo) {
        for (int m = 0; m < menu.getMenuCount(); m++) {
            JMenuItem entrada = Ventanas.buscar(menu.getMenu(m).getPopupMenu(), JMenuItem.class, i -> titulo.equals(i.getText()));
            if (entrada != null) {
                Ventanas.despues(entrada::doClick);
            }
        }
    }

    @AfterEach
    void cerrar() {
        Ventanas.ahora(form::dispose);
    }

    @Test
    void guardaUnIngresoEnCajaConSuMovimientoYLaRendicion() throws Exception {
        Ventanas.ahora(() -> {
            // The amount is typed in the form's dotted format; the stored debit and credit below
            // expect 50000.00.
            monto.setText("50.000,00");
            ((JTextField) campo("txtFactura")).setText("77");
            ((JTextComponent) campo("txtDetalle")).setText("venta de chatarra");
            ((JComboBox<?>) campo("jComboIngresoCaja")).setSelectedIndex(1);
        });
        Ventanas.pulsar(form, "F5 CONFIRMAR");
        assertEquals("GUARDADO", Ventanas.aceptar());
        assertEquals("REGISTRO EXITOSO!", Ventanas.aceptar());
        Ventanas.ahora(() -> { });
        Object codigo = Base.valor("SELECT oi_codigo FROM otros_ingresos WHERE oi_caja = 1 AND oi_tipo = 6");
        // The lower-case detail is stored upper-cased, followed by the amount as a debit, in the
        // ingresoegreso row linked to the new oi_codigo.
        assertEquals("VENTA DE CHATARRA 50000.00", Base.valor("SELECT ie_descripcion || ' ' || ie_debito FROM ingresoegreso "
                + "WHERE ie_origen = 'OTRO INGRESO' AND ie_codoperacion = " + codigo));
        // The movement carries this machine's host name, the same value utGen.nombrePC returns
        // when the host resolves.
        assertEquals(InetAddress.getLocalHost().getHostName() + " 50000.00",
                Base.valor("SELECT es_pc || ' ' || es_credito FROM entrasale_equipamientos"));
        // After saving, the amount field is reset to 0,00.
        assertEquals("0,00", monto.getText());
    }

    @Test
    void unIngresoDelMenuTrasOtrosIngDelListadoSeGuardaYLimpiaLaPantalla() {
        // The form opened by abrir is disposed first so the listado can open its own instance.
        Ventanas.ahora(form::dispose);
        entrar("INFORME - VENTAS POR EQUIPAMIENTOS");
        FormListadoVentaEquipamientos listado = Ventanas.ventana(FormListadoVentaEquipamientos.class);
        Ventanas.pulsar(listado, "OTROS ING");
        Ventanas.pulsar(Ventanas.ventana(FormOtrosIngresosEquipamientos.class), "F11 SALIR");
        // The instance opened from the listado must be closed before the menu opens a new one.
        Ventanas.cerrada(FormOtrosIngresosEquipamientos.class);
        Ventanas.ahora(listado::dispose);

        entrar("OTROS INGRESOS");
        form = Ventanas.ventana(FormOtrosIngresosEquipamientos.class);
        monto = campo("txtMonto");
        Ventanas.ahora(() -> {
            monto.setText("20.000,00");
            ((JTextField) campo("txtFactura")).setText("8");
            ((JTextComponent) campo("txtDetalle")).setText("alquiler");
        });
        Ventanas.pulsar(form, "F5 CONFIRMAR");
        assertEquals("GUARDADO", Ventanas.aceptar());
        assertEquals("REGISTRO EXITOSO!", Ventanas.aceptar());
        Ventanas.asentar();
        assertEquals("0,00", monto.getText());
    }

    @Test
    void rechazaElIngresoSinMontoYF6Cancela() {
        Ventanas.pulsar(form, "F5 CONFIRMAR");
        // An empty amount is refused with this message.
        assertEquals("Favor Ingresar Monto Mayor a 0!!!", Ventanas.aceptar());

        Ventanas.ahora(() -> {
            monto.setText("10.000,00");
            ((JTextField) campo("txtFactura")).setText("5");
            ((JTextComponent) campo("txtDetalle")).setText("X");
            // F6 is handed straight to every key listener of the amount field as a key-pressed
            // event, bypassing focus handling.
            KeyEvent f6 = new KeyEvent(monto, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F6, KeyEvent.CHAR_UNDEFINED);
            for (KeyListener l : monto.getKeyListeners()) {
                l.keyPressed(f6);
            }
        });
        assertEquals("0,00", monto.getText());
        // count(*) comes back as a Long, hence 0L; no row may have been saved.
        assertEquals(0L, Base.valor("SELECT count(*) FROM otros_ingresos"));
    }

    @SuppressWarnings("unchecked")
    private <T> T campo(String nombre) {
        try {
            java.lang.reflect.Field f = FormOtrosIngresosEquipamientos.class.getDeclaredField(nombre);
            f.setAccessible(true);
            return (T) f.get(form);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
