package Prueba;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Predicate;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Ayudas de las pruebas: abrir pantallas modales, encontrarlas y responder sus avisos. */
public final class Ventanas {

    /**
     * 15 seconds, the limit for every wait in this class.
     */
    private static final long ESPERA = 15000;

    private Ventanas() {
    }

    /** Ejecuta la accion en el hilo de la interfaz sin esperar (por si abre un dialogo modal). */
    public static void despues(Runnable accion) {
        SwingUtilities.invokeLater(accion);
    }

    /** Ejecuta la accion en el hilo de la interfaz y espera a que termine. */
    public static void ahora(Runnable accion) {
        try {
            // The action must not open a modal dialog, or this call blocks until the dialog
            // closes. Calling it from the event thread makes invokeAndWait throw an Error, which
            // this catch does not wrap.
            SwingUtilities.invokeAndWait(accion);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Espera la ventana visible de esa clase. */
    public static <T extends Window> T ventana(Class<T> clase) {
        // asentar lets the window's opening events run before the caller reads its components.
        T ventana = clase.cast(esperar(w -> clase.isInstance(w)));
        asentar();
        return ventana;
    }

    /** Espera a que la interfaz procese los eventos pendientes (por ejemplo, el de ventana abierta). */
    public static void asentar() {
        java.awt.EventQueue cola = java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue();
        // At least three rounds of about 50 ms each and at most 50 rounds, about 2.5 s. The loop
        // stops once the event queue is empty.
        for (int i = 0; i < 50; i++) {
            ahora(() -> { });
            pausa();
            if (i >= 2 && cola.peekEvent() == null) {
                return;
            }
        }
    }

    /** Espera un JOptionPane visible y devuelve su mensaje; lo cierra con la opcion dada. */
    public static String responder(Object opcion) {
        // The first showing JDialog holding a JOptionPane is answered, even when several are open.
        Window w = esperar(v -> v instanceof JDialog && buscar(v, JOptionPane.class) != null);
        JOptionPane pane = buscar(w, JOptionPane.class);
        String mensaje = String.valueOf(pane.getMessage());
        // Setting the value is what ends the modal showXxxDialog call that opened the pane.
        ahora(() -> pane.setValue(opcion));
        return mensaje;
    }

    /** Espera un JOptionPane de mensaje, lo acepta y devuelve su texto. */
    public static String aceptar() {
        return responder(JOptionPane.OK_OPTION);
    }

    /** Pulsa el boton con ese texto dentro de la ventana. */
    public static void pulsar(Window w, String texto) {
        AbstractButton b = buscar(w, AbstractButton.class, x -> texto.equals(x.getText()));
        if (b == null) {
            throw new AssertionError("No hay boton " + texto);
        }
        // The click is queued rather than awaited, so a modal dialog opened by the button does not
        // block the test thread.
        despues(b::doClick);
    }

    public static <T extends Component> T buscar(Component raiz, Class<T> clase) {
        return buscar(raiz, clase, x -> true);
    }

    public static <T extends Component> T buscar(Component raiz, Class<T> clase, Predicate<T> condicion) {
        // Depth-first search that checks the root before its children and returns the first match,
        // or null. Callers must handle null.
        if (clase.isInstance(raiz) && condicion.test(clase.cast(raiz))) {
            return clase.cast(raiz);
        }
        if (raiz instanceof Container) {
            for (Component c : ((Container) raiz).getComponents()) {
                T t = buscar(c, clase, condicion);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Espera a que no quede visible ninguna ventana de esa clase. */
    public static void cerrada(Class<? extends Window> clase) {
        long fin = System.currentTimeMillis() + ESPERA;
        while (System.currentTimeMillis() < fin) {
            boolean abierta = false;
            for (Window w : Window.getWindows()) {
                // A window of the class that is not showing does not count as open.
                abierta |= clase.isInstance(w) && w.isShowing();
            }
            if (!abierta) {
                return;
            }
            pausa();
        }
        throw new AssertionError("Sigue abierta " + clase.getSimpleName());
    }

    private static Window esperar(Predicate<Window> condicion) {
        long fin = System.currentTimeMillis() + ESPERA;
        while (System.currentTimeMillis() < fin) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && condicion.test(w)) {
                    return w;
                }
            }
            pausa();
        }
        throw new AssertionError("No aparecio la ventana esperada");
    }

    private static void pausa() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
