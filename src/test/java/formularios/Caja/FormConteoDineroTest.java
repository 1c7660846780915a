/*
 * Tests the cash-count screen. Counts of notes per denomination become grid lines and totals,
 * which are saved, printed and listed, and are compared with the day's cash entries when the till
 * is closed. Each test empties the tables, seeds today with 200000 Gs and 50 USD in ingresoegreso,
 * logs in, and opens the screen from its menu entry. The form's private fields are reached by
 * reflection through campo. The static helpers aceptar, numero, entrada and cerrar are also used
 * by the other screen tests.
 */
package formularios.Caja;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Principal.FormPrincipal;
import Principal.Inicio;
import Prueba.Base;
import Prueba.Ventanas;
import Util.DialogoAviso;
import formularios.FormIngresoEgreso1;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import net.sf.jasperreports.view.JasperViewer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class FormConteoDineroTest {

    private FormConteoDinero form;
    private JTable tabla;

    @BeforeEach
    void abrir() {
        // The two VENTA rows dated today are the expected cash the count is compared with: 200000
        // in moneda 1 and 50 in moneda 2.
        Base.ejecutar("TRUNCATE conteo, conteo_detalle, conteo_cierre, ingresoegreso, otros_ingresos, gasto RESTART IDENTITY",
                "INSERT INTO ingresoegreso (ie_origen, ie_codoperacion, ie_descripcion, ie_moneda, ie_debito, ie_credito, ie_usuario, ie_fecha, ie_borrado) "
                + "VALUES ('VENTA', 1, 'VENTA', 1, 200000, 0, 1, to_char(current_date, 'dd/MM/yyyy'), 0), "
                + "('VENTA', 2, 'VENTA', 2, 50, 0, 1, to_char(current_date, 'dd/MM/yyyy'), 0)");
        FormPrincipal principal = Inicio.ingresar("admin", "1234");
        JMenuItem entrada = entrada(principal, "CONTEO DE DINERO");
        Ventanas.despues(entrada::doClick);
        form = Ventanas.ventana(FormConteoDinero.class);
        // tabla is a private field of the form, read through campo.
        tabla = campo("tabla");
        Ventanas.ahora(() -> { });
    }

    /** 2 x 100.000 + 1 x 5.000 Gs y 2 x 20 USD. */
    private void contar() {
        // Each enter sets a count and presses Enter, adding one grid line. The dollar field is on
        // the second tab, so that tab is shown first and the first tab is restored after.
        enter("txtcant1", "2");
        enter("txtcant5", "1");
        Ventanas.ahora(() -> ((javax.swing.JTabbedPane) campo("jTabbedPane1")).setSelectedIndex(1));
        enter("txtcantds3", "2");
        Ventanas.ahora(() -> ((javax.swing.JTabbedPane) campo("jTabbedPane1")).setSelectedIndex(0));
    }

    @AfterEach
    public void cerrar() {
        // Disposes every window the JVM still holds, on the UI thread. It is public so other test
        // classes can use it as their cleanup.
        Ventanas.ahora(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /**
     * A manual line of 3 notes of 100,00 DOLARES is totalled to 300,00, both in the grid and in
     * the dollar label.
     */
    @Test
    void agregaUnaLineaCargadaAMano() {
        Ventanas.ahora(() -> {
            ((javax.swing.JComboBox<?>) campo("cmbMoneda")).setSelectedItem("DOLARES");
            ((JTextField) campo("txtCantidad")).setText("3");
            ((JTextField) campo("txtBillete")).setText("100,00");
            ((JButton) campo("btnAgregar")).doClick();
        });
        assertEquals("3;100,00;DOLARES;300,00", tabla.getValueAt(0, 0) + ";" + tabla.getValueAt(0, 1) + ";" + tabla.getValueAt(0, 2) + ";" + tabla.getValueAt(0, 3));
        assertEquals("300,00", ((javax.swing.JLabel) campo("txtDolares")).getText());
        Ventanas.ahora(form::dispose);
    }

    /** Acepta el mensaje y espera que la pantalla termine lo que sigue a el. */
    static String aceptar() {
        // The empty ahora runs before returning, so whatever the screen does once the message is
        // closed has happened before the caller checks.
        String mensaje = Ventanas.aceptar();
        Ventanas.ahora(() -> { });
        return mensaje;
    }

    /**
     * Any numeric column type is turned into a double, so an int expectation such as 305000
     * compares by value.
     */
    static double numero(String sql) {
        return ((Number) Base.valor(sql)).doubleValue();
    }

    @Test
    void cuentaCorrigeQuitaGuardaImprimeYMuestraElConteo() {
        contar();
        enter("txtcant8", "4");
        assertEquals(4, tabla.getRowCount());

        Ventanas.ahora(() -> tabla.setRowSelectionInterval(3, 3));
        Ventanas.despues(() -> ((JButton) campo("btnEliminar")).doClick());
        Ventanas.pulsar(Ventanas.ventana(DialogoAviso.class), "SI");
        Ventanas.cerrada(DialogoAviso.class);
        Ventanas.ahora(() -> { });
        assertEquals(3, tabla.getRowCount());

        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        // The double-click on row 0 opens the quantity dialog, through despues because that dialog
        // is answered next.
        Ventanas.despues(() -> tabla.dispatchEvent(new MouseEvent(tabla, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false)));
        FIngresoCantBilletes cantidad = Ventanas.ventana(FIngresoCantBilletes.class);
        Ventanas.ahora(() -> Ventanas.buscar(cantidad, JTextField.class).setText("3"));
        Ventanas.pulsar(cantidad, "ACEPTAR");
        Ventanas.cerrada(FIngresoCantBilletes.class);
        Ventanas.ahora(() -> { });
        assertEquals("3", tabla.getValueAt(0, 0).toString());
        assertEquals("300.000,00", tabla.getValueAt(0, 3));

        Ventanas.ahora(FormConteoDinero.btnGuardar::doClick);
        assertEquals(305000, numero("SELECT con_montoguarani FROM conteo"));
        assertEquals(40, numero("SELECT con_montodolar FROM conteo"));
        assertEquals(3L, Base.valor("SELECT count(*) FROM conteo_detalle WHERE cnd_codigo = 1"));
        assertEquals(300000, numero(
                "SELECT cnd_cantidad * cnd_billete FROM conteo_detalle WHERE cnd_moneda = 1 AND cnd_billete = 100000"));

        Ventanas.pulsar(form, "F10 IMPRIMIR");
        JasperViewer visor = Ventanas.ventana(JasperViewer.class);
        Ventanas.ahora(visor::dispose);

        Ventanas.pulsar(form, "list");
        FormVerConteo ver = Ventanas.ventana(FormVerConteo.class);
        Ventanas.ahora(() -> { });
        JTable conteos = Ventanas.buscar(ver, JTable.class);
        assertEquals("305.000,00", conteos.getValueAt(0, 3));
        Ventanas.ahora(ver::dispose);
        Ventanas.ahora(form::dispose);
    }

    /**
     * contar gives 205.000 Gs and 40 USD against 200.000 and 50 expected, so 5.000 over and 10
     * short. The first close only records a conteo_cierre. The second also books the surplus as
     * another income (oi_tipo 4) and the shortfall as a gasto (g_tipgasto 30), then opens the cash
     * screen. That leaves 200.000 + 5.000 = 205.000 Gs and 50 − 10 = 40 USD, and a third close is
     * refused.
     */
    @Test
    void cierraDosVecesRegistraLaDiferenciaYNoPermiteUnTercero() {
        contar();
        Ventanas.pulsar(form, "CERRAR CAJA");
        FormResultado resultado = Ventanas.ventana(FormResultado.class);
        assertEquals("SOBRA : 5.000,00", FormResultado.txtResultadoGs.getText());
        assertEquals("FALTA : 10,00", FormResultado.txtResultadoUs.getText());
        assertEquals(1L, Base.valor("SELECT count(*) FROM conteo_cierre"));
        assertEquals(0L, Base.valor("SELECT count(*) FROM otros_ingresos") );
        Ventanas.pulsar(resultado, "ACEPTAR");
        Ventanas.cerrada(FormResultado.class);

        Ventanas.pulsar(form, "CERRAR CAJA");
        Ventanas.pulsar(Ventanas.ventana(FormResultado.class), "ACEPTAR");
        FormIngresoEgreso1 caja = Ventanas.ventana(FormIngresoEgreso1.class);
        Ventanas.ahora(caja::dispose);
        assertEquals(2L, Base.valor("SELECT count(*) FROM conteo_cierre"));
        assertEquals(5000, numero(
                "SELECT oi_monto FROM otros_ingresos WHERE oi_moneda = 1 AND oi_tipo = 4"));
        assertEquals(10, numero(
                "SELECT g_monto FROM gasto WHERE g_moneda = 2 AND g_tipgasto = 30"));
        assertEquals(205000, numero(
                "SELECT sum(ie_debito - ie_credito) FROM ingresoegreso WHERE ie_moneda = 1"));
        assertEquals(40, numero(
                "SELECT sum(ie_debito - ie_credito) FROM ingresoegreso WHERE ie_moneda = 2"));

        Ventanas.pulsar(form, "CERRAR CAJA");
        assertEquals("NO SE PUEDE REALIZAR EL CONTEO MAS DE DOS VECES", aceptar());
        assertEquals(2L, Base.valor("SELECT count(*) FROM conteo_cierre"));
        Ventanas.ahora(form::dispose);
    }

    /**
     * Two closes by other users today are seeded first. This user's close is still accepted and
     * adds a third row.
     */
    @Test
    void losCierresDeOtrosCajerosNoCuentanParaElLimiteDelUsuario() {
        Base.ejecutar("INSERT INTO conteo_cierre (cc_fecha, cc_usuario) VALUES "
                + "(to_char(current_date, 'dd/MM/yyyy'), 11), (to_char(current_date, 'dd/MM/yyyy'), 31)");
        contar();
        Ventanas.pulsar(form, "CERRAR CAJA");
        Ventanas.pulsar(Ventanas.ventana(FormResultado.class), "ACEPTAR");
        Ventanas.cerrada(FormResultado.class);
        assertEquals(3L, Base.valor("SELECT count(*) FROM conteo_cierre"));
        Ventanas.ahora(form::dispose);
    }

    /**
     * Searches each top-level menu's popup for an item whose text matches exactly, and fails the
     * test if no menu has one.
     */
    public static JMenuItem entrada(FormPrincipal principal, String titulo) {
        for (int m = 0; m < principal.getJMenuBar().getMenuCount(); m++) {
            JMenuItem i = Ventanas.buscar(principal.getJMenuBar().getMenu(m).getPopupMenu(), JMenuItem.class, x -> titulo.equals(x.getText()));
            if (i != null) {
                return i;
            }
        }
        throw new AssertionError("No hay entrada " + titulo);
    }

    private void enter(String nombre, String cantidad) {
        JTextField campo = campo(nombre);
        // Text and Enter are sent in one task, so the Enter handler reads the new value.
        Ventanas.ahora(() -> {
            campo.setText(cantidad);
            campo.dispatchEvent(new KeyEvent(campo, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        });
    }

    /**
     * Reads a private field declared on FormConteoDinero itself by name. Any reflection failure is
     * rethrown as IllegalStateException.
     */
    @SuppressWarnings("unchecked")
    private <T> T campo(String nombre) {
        try {
            java.lang.reflect.Field f = FormConteoDinero.class.getDeclaredField(nombre);
            f.setAccessible(true);
            return (T) f.get(form);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
