package formularios;

import Principal.FormPrincipal;
import Principal.Inicio;
import Prueba.Base;
import Prueba.Ventanas;
import Util.DialogoAviso;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import net.sf.jasperreports.view.JasperViewer;

/** Ayudas comunes de las pruebas de señas. */
final class SenaPrueba {

    static final String CLIENTE = "4444444";

    private SenaPrueba() {
    }

    /** Vacia las tablas de las señas y deja tres vehiculos libres y un cliente. */
    static void reiniciar() {
        Base.ejecutar("TRUNCATE senadetalle, sena_descontados, ingresoegreso, gasto, ganancia_perdida, senhaaduana, entrasale, otros_ingresos, "
                + "caja_ahorro, cuenta_cajadeahorro RESTART IDENTITY",
                "DELETE FROM productos",
                "INSERT INTO productos (pro_codori, pro_descripcion, pro_moneda, pro_diasenha) VALUES "
                + "('CH-LIBRE', 'GOL BLANCO', 2, 15), ('CH-SENADO', 'ACCENT GRIS', 2, 15), ('CH-OTRO', 'YARIS ROJO', 2, 15)",
                "DELETE FROM clientes WHERE cli_cedula = '" + CLIENTE + "'",
                "INSERT INTO clientes (cli_cedula, cli_nombre, cli_apelli) VALUES ('" + CLIENTE + "', 'JUAN', 'PEREZ')");
        enNube("TRUNCATE senhaaduana RESTART IDENTITY");
    }

    /** Deja una seña de 1.000.000 Gs. del cliente sobre el chasis, con su fila de detalle. */
    static void senar(String chasis) {
        Base.ejecutar("UPDATE productos SET pro_sena=1, pro_cantidadsena=1000000, pro_clientesena='" + CLIENTE + "', "
                + "pro_monedasena=1, pro_fechasena='01/01/2026', pro_vencimientosena='31/12/2030' WHERE pro_codori='" + chasis + "'",
                "INSERT INTO senadetalle (sen_chasis, sen_cliente, sen_fecha, sen_moneda, sen_monto, sen_caja, sen_usuario, "
                + "sen_vendedor, sen_empresa) VALUES ('" + chasis + "', '" + CLIENTE + "', '01/01/2026 10:00:00', 1, 1000000, 1, 1, 1, 1)");
    }

    /** Primer valor de la consulta en la base NUBE, o null. */
    static Object nube(String sql) {
        try (java.sql.Connection con = jdbc.Conexion.abrir("nube"); java.sql.Statement st = con.createStatement();
                java.sql.ResultSet rs = st.executeQuery(sql)) {
            return rs.next() ? rs.getObject(1) : null;
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ejecuta las sentencias en la base NUBE. */
    static void enNube(String... sentencias) {
        try (java.sql.Connection con = jdbc.Conexion.abrir("nube"); java.sql.Statement st = con.createStatement()) {
            for (String s : sentencias) {
                st.execute(s);
            }
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Entra como admin y pulsa la entrada del menu con ese titulo. */
    static void menu(String titulo) {
        menu(titulo, "admin");
    }

    /** Entra con ese usuario y pulsa la entrada del menu con ese titulo. */
    static void menu(String titulo, String login) {
        FormPrincipal principal = Inicio.ingresar(login, "1234");
        JMenuBar barra = principal.getJMenuBar();
        for (int i = 0; i < barra.getMenuCount(); i++) {
            JMenuItem item = Ventanas.buscar(barra.getMenu(i).getPopupMenu(), JMenuItem.class, m -> titulo.equals(m.getText()));
            if (item != null) {
                Ventanas.despues(item::doClick);
                return;
            }
        }
        throw new AssertionError("No hay entrada " + titulo);
    }

    @SuppressWarnings("unchecked")
    static <T> T campo(Object objeto, String nombre) {
        try {
            Field f = objeto.getClass().getDeclaredField(nombre);
            f.setAccessible(true);
            return (T) f.get(Modifier.isStatic(f.getModifiers()) ? null : objeto);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void pulsar(Object form, String boton) {
        javax.swing.AbstractButton b = campo(form, boton);
        Ventanas.despues(b::doClick);
    }

    static void enter(Component c) {
        c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, KeyEvent.CHAR_UNDEFINED));
    }

    /** Responde SI o NO a la confirmacion que este a la vista. */
    static void confirmar(String respuesta) {
        Ventanas.pulsar(Ventanas.ventana(DialogoAviso.class), respuesta);
    }

    /** Escribe el texto en el pedido de datos (JOptionPane.showInputDialog) que este a la vista. */
    static void escribir(String texto) {
        long fin = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < fin) {
            for (Window w : Window.getWindows()) {
                JOptionPane pane = w.isShowing() ? Ventanas.buscar(w, JOptionPane.class) : null;
                if (pane != null && pane.getWantsInput()) {
                    Ventanas.ahora(() -> {
                        pane.setInputValue(texto);
                        pane.setValue(JOptionPane.OK_OPTION);
                    });
                    return;
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("No aparecio el pedido de datos");
    }

    /** Cierra el recibo que se mostro. */
    static void cerrarRecibo() {
        JasperViewer recibo = Ventanas.ventana(JasperViewer.class);
        Ventanas.ahora(recibo::dispose);
    }

    /** Cierra las ventanas que la prueba dejo abiertas. */
    static void cerrarTodo() {
        Ventanas.ahora(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /** Selecciona la fila cuya primera columna tiene ese valor. */
    static void elegir(JTable tabla, String valor) {
        Ventanas.ahora(() -> {
            for (int i = 0; i < tabla.getRowCount(); i++) {
                if (valor.equals(tabla.getValueAt(i, 0).toString())) {
                    tabla.setRowSelectionInterval(i, i);
                    return;
                }
            }
            throw new AssertionError("No hay fila " + valor);
        });
    }
}
