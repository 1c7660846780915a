/*
 * Checks the extended administration panel opened from the main menu: its eight group titles, that
 * each of its labels opens the expected dialog with the logged-in user's ID, and that list dialogs
 * show rows seeded once for the whole class. A label click is simulated as a mouse event, the
 * opened dialog is fetched by class, then disposed and awaited closed before the next label. The
 * gerente and cajero logins reach different income/expense dialogs, and the otros-ingresos list is
 * checked for its totals and reload.
 */
package formularios.PanelAdministrativo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Principal.FormPrincipal;
import Principal.Inicio;
import Prueba.Base;
import Prueba.Ventanas;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import jdbc.ConexionRemoto;
import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.JXTaskPane;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FormPanelAdministrativoAmpliadoTest {

    /** Entrada del panel y la pantalla que abre; true si es un listado del panel que muestra filas de la base. */
    private static final Map<String, Object[]> ENTRADAS = new LinkedHashMap<>();

    static {
        ENTRADAS.put("Informe de Ventas Km7", new Object[]{formularios.Repuestos.FormNewListadoVentaRepuesto.class, false});
        ENTRADAS.put("Listado de Ventas Km12", new Object[]{formularios.Repuestos.FormNewListadoVentaRepuesto.class, false});
        ENTRADAS.put("Ventas por Vendedor", new Object[]{formularios.Repuestos.FormListadoVentasVendedor.class, true});
        ENTRADAS.put("Informe de Compras", new Object[]{formularios.Repuestos.FormListadoPedidosRecibidosRepuesto.class, false});
        ENTRADAS.put("Informe De Gastos", new Object[]{View.FormCongastoXTipoGasto.class, false});
        ENTRADAS.put("Gasto x Otros Ingresos", new Object[]{formularios.Caja.FormSaldoGastosOtrosIngresosNew.class, true});
        ENTRADAS.put("Stock de Productos Km7", new Object[]{formularios.Repuestos.FormStockListaVentaRepuesto.class, false});
        ENTRADAS.put("Stock de Productos Km10", new Object[]{formularios.Repuestos.FormStockListaRepuestoUsado.class, false});
        ENTRADAS.put("Ingreso y Egreso", new Object[]{formularios.FormIngresoEgreso.class, true});
        ENTRADAS.put("Ingresos Bancarios", new Object[]{formularios.Listados.FormBuscadorPago.class, true});
        ENTRADAS.put("Ingresos en Cheque", new Object[]{formularios.Listados.FormListadoPagoConCheque.class, true});
        ENTRADAS.put("Otros Ingresos", new Object[]{formularios.FormConOtros.class, true});
        ENTRADAS.put("Gastos Realizados", new Object[]{View.FormCongastoXTipoGasto.class, false});
        ENTRADAS.put("Gasto por Vehiculos", new Object[]{formularios.FormDETALLEVehiculoGasto.class, true});
        ENTRADAS.put("Flujo de Caja", new Object[]{formularios.Caja.FormFlujoCaja.class, true});
        ENTRADAS.put("Resumen", new Object[]{formularios.Repuestos.FormListadoResumen.class, false});
        ENTRADAS.put("Conteo de Dinero", new Object[]{FormListadoConteosCerrados.class, true});
        ENTRADAS.put("Histórico de Conteos", new Object[]{formularios.conteo.FormHistoricoConteos.class, true});
        ENTRADAS.put("Listado Caja de Ahorro", new Object[]{Balance.CajaAhorro.FormListadoCajaDeAhorros.class, true});
        ENTRADAS.put("Cobranza", new Object[]{Cobranzas.Cobranza.class, true});
    }

    @BeforeAll
    static void datos() throws Exception {
        // Dates are written as text in dd/MM/yyyy, matching how these tables store them.
        String hoy = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        // RESTART IDENTITY makes the first ids 1, which the inserted details, closing and savings
        // entries reference as code 1.
        Base.ejecutar("TRUNCATE ventarepuesto_cab, otros_ingresos, gasto, conteo, conteo_detalle, conteo_cierre, ingresoegreso, "
                + "pagoventa, cuenta_cajadeahorro, caja_ahorro RESTART IDENTITY",
                "INSERT INTO ventarepuesto_cab (ver_fecha, ver_moneda, ver_total, ver_comisionempleado, ver_ubicacion) VALUES ('" + hoy + "', 1, 150000, 1, 3)",
                "INSERT INTO otros_ingresos (oi_detalle, oi_monto, oi_tipo, oi_moneda, oi_usuario) VALUES "
                + "('SOBRANTE', 50000, 4, 1, 1), ('VARIOS', 12.5, 1, 2, 1)",
                "INSERT INTO otros_ingresos (oi_detalle, oi_monto, oi_moneda, oi_borrado) VALUES ('ANULADO', 999, 1, 1)",
                "INSERT INTO gasto (g_fecha, g_monto, g_moneda, g_tipgasto, g_motivo) VALUES ('" + hoy + "', 20000, 1, 1, 'LIBRERIA')",
                "INSERT INTO conteo (con_fecha, con_usuario, con_montoguarani, con_estado) VALUES ('" + hoy + "', 5, 70000, 1)",
                "INSERT INTO conteo_detalle (cnd_codigo, cnd_cantidad, cnd_moneda, cnd_billete) VALUES (1, 7, 1, 10000)",
                "INSERT INTO conteo_cierre (cc_fecha, cc_usuario, cc_codigoconteo) VALUES ('" + hoy + "', 5, 1)",
                "INSERT INTO ingresoegreso (ie_origen, ie_fecha, ie_debito, ie_usuario) VALUES ('OTRO INGRESO', '" + hoy + "', 50000, 5)",
                "INSERT INTO pagoventa (pven_fecha, pven_cliente, pven_monto, pven_formapago, pven_banco, pven_nrocheque, pven_nrocredito, pven_cuota) "
                + "VALUES ('" + hoy + "', '3174238', 300000, 2, 1, '123', 1, 1)",
                "INSERT INTO cuenta_cajadeahorro (ccj_cliente, ccj_saldoguaranies) VALUES ('3174238', 80000)",
                "INSERT INTO caja_ahorro (cah_monto, cah_codigocuenta) VALUES (80000, 1)");
        // gastos_vehiculo lives on the connection from ConexionRemoto, so it is seeded through
        // that connection instead of Base.
        try (Connection con = ConexionRemoto.conectar(); Statement st = con.createStatement()) {
            st.execute("TRUNCATE gastos_vehiculo RESTART IDENTITY");
            st.execute("INSERT INTO gastos_vehiculo (gv_vehiculo, gv_detalle, gv_monto) VALUES ('CH123', 'FILTRO', 45000)");
        }
    }

    @Test
    void cadaEntradaDeSusOchoGruposAbreSuPantallaConElUsuarioDelPanel() throws Exception {
        FormPanelAdministrativoAmpliado panel = abrirPanel("admin");
        List<JXTaskPane> grupos = todos(panel, JXTaskPane.class);
        List<String> titulos = new ArrayList<>();
        grupos.forEach(g -> titulos.add(g.getTitle()));
        assertEquals(List.of("VENTAS", "COMPRAS", "GASTOS", "STOCK", "INGRESO Y EGRESO", "CIERRE DE CAJA",
                "LISTADO DE CAJA DE AHORRO", "DEP. COBRANZA"), titulos);
        List<JXLabel> entradas = todos(panel, JXLabel.class);
        // Labels come from the panel in component order, not from the map, so every label found
        // must have a map entry.
        assertEquals(21, entradas.size());
        for (JXLabel entrada : entradas) {
            Object[] esperado = ENTRADAS.get(entrada.getText());
            @SuppressWarnings("unchecked")
            Class<? extends JDialog> clase = (Class<? extends JDialog>) esperado[0];
            JDialog pantalla = pulsar(entrada, clase);
            // Only dialogs that keep the user in an int field named usuarios or usuario are
            // checked; the admin login must leave 1 there.
            Field usuario = campoUsuario(clase);
            if (usuario != null) {
                usuario.setAccessible(true);
                assertEquals(1, usuario.getInt(pantalla), entrada.getText());
            }
            if ((Boolean) esperado[1]) {
                assertTrue(Ventanas.buscar(pantalla, JTable.class).getRowCount() > 0, entrada.getText());
            }
            Ventanas.ahora(pantalla::dispose);
            // The next label is clicked only after this dialog has closed, so ventana cannot
            // return a stale window of a class shared by two labels.
            Ventanas.cerrada(clase);
        }
        Ventanas.ahora(panel::dispose);
    }

    @Test
    void ingresoYEgresoAbreLaPantallaDelGerenteYLaDelCajero() {
        FormPanelAdministrativoAmpliado panel = abrirPanel("admin");
        // The admin login gets FormIngresoEgreso, while cajero gets FormIngresoEgreso1 from the
        // same label.
        Ventanas.ahora(pulsar(entrada(panel, "Ingreso y Egreso"), formularios.FormIngresoEgreso.class)::dispose);
        Ventanas.ahora(panel::dispose);
        panel = abrirPanel("cajero");
        Ventanas.ahora(pulsar(entrada(panel, "Ingreso y Egreso"), formularios.FormIngresoEgreso1.class)::dispose);
        Ventanas.ahora(panel::dispose);
    }

    @Test
    void otrosIngresosListaLasFilasVigentesConSuTotalYBuscarRecarga() {
        FormPanelAdministrativoAmpliado panel = abrirPanel("admin");
        formularios.FormConOtros form = pulsar(entrada(panel, "Otros Ingresos"), formularios.FormConOtros.class);
        JTable tabla = Ventanas.buscar(form, JTable.class);
        // The seeded ANULADO row is marked deleted, so only 2 of the 3 income rows are listed.
        assertEquals(2, tabla.getRowCount());
        assertEquals("SOBRANTE DE CAJA", tabla.getValueAt(0, 2));
        // The read-only field at x 150 totals the currency-1 rows (50,000) and the one at x 440
        // the currency-2 row (12.5).
        assertEquals("50.000,00", total(form, 150));
        assertEquals("12,50", total(form, 440));

        Base.ejecutar("INSERT INTO otros_ingresos (oi_detalle, oi_monto, oi_tipo, oi_moneda) VALUES ('COBRO', 25000, 1, 1)");
        // After a 25,000 row is inserted, the search reloads to 3 rows and a total of 50,000 +
        // 25,000 = 75,000; the row is then deleted so other tests are unaffected.
        Ventanas.ahora(formularios.FormConOtros.btnBuscar::doClick);
        assertEquals(3, tabla.getRowCount());
        assertEquals("75.000,00", total(form, 150));
        Base.ejecutar("DELETE FROM otros_ingresos WHERE oi_detalle = 'COBRO'");
        Ventanas.ahora(form::dispose);
        Ventanas.ahora(panel::dispose);
    }

    private static FormPanelAdministrativoAmpliado abrirPanel(String login) {
        FormPrincipal principal = Inicio.ingresar(login, "1234");
        JMenuItem item = null;
        // Menus are searched in order and the loop stops at the first one holding the panel entry.
        for (int i = 0; i < principal.getJMenuBar().getMenuCount() && item == null; i++) {
            JMenu menu = principal.getJMenuBar().getMenu(i);
            item = Ventanas.buscar(menu.getPopupMenu(), JMenuItem.class, m -> "PANEL DE ADMINISTRACION".equals(m.getText()));
        }
        // The menu item opens a dialog, so it is clicked with despues and the panel is then
        // fetched by class.
        Ventanas.despues(item::doClick);
        return Ventanas.ventana(FormPanelAdministrativoAmpliado.class);
    }

    private static <T extends JDialog> T pulsar(JXLabel entrada, Class<T> clase) {
        // The labels react to a single left click, so one is built with a click count of 1 at
        // point 2,2.
        Ventanas.despues(() -> entrada.dispatchEvent(new MouseEvent(entrada, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON1)));
        return Ventanas.ventana(clase);
    }

    private static JXLabel entrada(FormPanelAdministrativoAmpliado panel, String texto) {
        return Ventanas.buscar(panel, JXLabel.class, l -> texto.equals(l.getText()));
    }

    /**
     * Totals have no name, so the read-only text field is matched by its x position.
     */
    private static String total(JDialog form, int x) {
        return Ventanas.buscar(form, JTextField.class, f -> !f.isEditable() && f.getX() == x).getText();
    }

    private static Field campoUsuario(Class<?> clase) {
        for (String nombre : new String[]{"usuarios", "usuario"}) {
            try {
                // getDeclaredField only sees fields declared on that class, not inherited ones,
                // and a field of another type is skipped.
                Field f = clase.getDeclaredField(nombre);
                if (f.getType() == int.class) {
                    return f;
                }
            } catch (NoSuchFieldException e) {
                // la pantalla no guarda el usuario con ese nombre
            }
        }
        return null;
    }

    /**
     * Depth-first with the root first, so the lists follow on-screen component order, which the
     * title assertion relies on.
     */
    private static <T extends Component> List<T> todos(Component raiz, Class<T> clase) {
        List<T> lista = new ArrayList<>();
        if (clase.isInstance(raiz)) {
            lista.add(clase.cast(raiz));
        }
        if (raiz instanceof Container) {
            for (Component c : ((Container) raiz).getComponents()) {
                lista.addAll(todos(c, clase));
            }
        }
        return lista;
    }
}
