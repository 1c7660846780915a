/*
 * Tests the spare-part purchase and reception forms against a seeded database. datos empties the
 * tables and seeds one supplier, two products with stock rows at location 3, and one approved
 * expense of 500000 that a purchase draws on. Static helpers open a form from the first menu by
 * its item text, read private fields by reflection, and type or press Enter on the event thread.
 * The cases cover a cash purchase of two parts, the check for a missing approval, receiving an
 * order through the keyboard, adding a supplier, removing a line, and the reception list's
 * filters.
 */
package formularios.Repuestos;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Principal.FormPrincipal;
import Principal.Inicio;
import Prueba.Base;
import Prueba.Ventanas;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FormAdministrarPedidoTest {

    @BeforeEach
    void datos() {
        // RESTART IDENTITY gives the supplier id 1, the products ids 1 and 2, and the approval id
        // 1, which the assertions use as fixed ids.
        Base.ejecutar("TRUNCATE pedidorepuesto, pedidorepuesto_detalle, productos_repuesto, movimiento_stock, proveedor_respuesto, "
                + "aprobacion_gasto, entrasale_repuestos RESTART IDENTITY",
                "INSERT INTO proveedor_respuesto (prr_nombre, prr_ruc) VALUES ('REPUESTOS DEL SUR', '800-1')",
                "INSERT INTO productos_repuesto (prr_codigo, prr_descripcion) VALUES ('A1', 'FILTRO DE ACEITE'), ('B2', 'PASTILLA DE FRENO')",
                "INSERT INTO movimiento_stock (ms_codproducto, ms_idpro, ms_ubicacion) VALUES ('A1', 1, 3), ('B2', 2, 3)",
                "INSERT INTO aprobacion_gasto (ag_monto, ag_estado, ag_descripcion) VALUES (500000, 1, 'COMPRA DE REPUESTOS')");
    }

    /**
     * Shortcut that logs in as the admin user.
     */
    static <T extends Window> T abrir(String titulo, Class<T> clase) {
        return abrir("admin", titulo, clase);
    }

    /**
     * Logs in with the given user and a fixed password, then clicks the first-menu item whose text
     * equals titulo. It returns the window of the requested class once that window is open.
     */
    static <T extends Window> T abrir(String login, String titulo, Class<T> clase) {
        FormPrincipal principal = Inicio.ingresar(login, "1234");
        JMenuItem entrada = Ventanas.buscar(principal.getJMenuBar().getMenu(0).getPopupMenu(), JMenuItem.class,
                i -> titulo.equals(i.getText()));
        Ventanas.despues(entrada::doClick);
        T form = Ventanas.ventana(clase);
        // An empty event-thread task lets any loading that the form queued while opening finish
        // before the test goes on.
        Ventanas.ahora(() -> { });
        return form;
    }

    /**
     * Reads a field declared on the form's own runtime class, whatever its access.
     * getDeclaredField does not find inherited fields. The cast is unchecked, so a wrong target
     * type only fails as a ClassCastException at the caller.
     */
    @SuppressWarnings("unchecked")
    static <T> T campo(Object form, String nombre) {
        try {
            Field f = form.getClass().getDeclaredField(nombre);
            f.setAccessible(true);
            return (T) f.get(form);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The named field must be a text component, and its text is set on the event thread.
     */
    static void escribir(Object form, String nombre, String texto) {
        JTextComponent c = campo(form, nombre);
        Ventanas.ahora(() -> c.setText(texto));
    }

    static void enter(Component c) {
        // Dispatches an Enter key press straight to the component, so its key listeners react as
        // they would to a real key.
        Ventanas.ahora(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n')));
    }

    /**
     * Fills one order line with quantity, cost, sale price and the IVA 10 field, then clicks Add.
     * despues is used because adding can raise a dialog, as the merge prompt later in the test
     * does.
     */
    private void linea(FormAdministrarPedido form, String cantidad, String costo, String venta, String iva10) {
        escribir(form, "txtCantidadMateria", cantidad);
        escribir(form, "txtMat_costo", costo);
        escribir(form, "txtPrecioVenta", venta);
        escribir(form, "txtIva10", iva10);
        JButton agregar = campo(form, "btnAgregar");
        Ventanas.despues(agregar::doClick);
    }

    @Test
    void registraUnaCompraContadoDeDosRepuestos() {
        FormAdministrarPedido form = abrir("ADMINISTRAR COMPRAS REPUESTOS", FormAdministrarPedido.class);
        // jButton2 opens the supplier search, and row 0 is the only seeded supplier.
        Ventanas.despues(((JButton) campo(form, "jButton2"))::doClick);
        FormBuscadorProveedorRepuesto proveedores = Ventanas.ventana(FormBuscadorProveedorRepuesto.class);
        JTable tablaProveedores = Ventanas.buscar(proveedores, JTable.class);
        Ventanas.ahora(() -> tablaProveedores.setRowSelectionInterval(0, 0));
        Ventanas.pulsar(proveedores, "SELECCIONAR");
        Ventanas.cerrada(FormBuscadorProveedorRepuesto.class);
        Ventanas.ahora(() -> { });
        assertEquals("REPUESTOS DEL SUR", FormAdministrarPedido.txtProveedor.getText());

        // Approval number 1 followed by Enter loads the seeded approval, whose 500000 shows as
        // 500.000,00.
        escribir(form, "txtNroGastos", "1");
        enter(campo(form, "txtNroGastos"));
        assertEquals("500.000,00", ((JTextField) campo(form, "txtTotalGastos")).getText());
        escribir(form, "txtnrofactura", "001-001-0000123");
        escribir(form, "txtTimbrado", "12345678");
        Ventanas.ahora(() -> FormAdministrarPedido.txtPrp_observacion.setText("compra mensual"));

        // jButton6 opens the product search, and row 0 is A1.
        Ventanas.despues(((JButton) campo(form, "jButton6"))::doClick);
        FormBuscadorProRepuesto productos = Ventanas.ventana(FormBuscadorProRepuesto.class);
        JTable tablaProductos = Ventanas.buscar(productos, JTable.class);
        Ventanas.ahora(() -> tablaProductos.setRowSelectionInterval(0, 0));
        Ventanas.pulsar(productos, "SELECCIONAR");
        Ventanas.cerrada(FormBuscadorProRepuesto.class);
        Ventanas.ahora(() -> { });
        assertEquals("A1", FormAdministrarPedido.txtCodigoMateriaPrima.getText());
        // The lines are A1 at 2 x 10.000, then B2 at 3 x 5.000, then A1 again at 1 x 10.000.
        // Typing a code and pressing Enter loads that product before each line is added.
        linea(form, "2", "10.000", "15.000", "20.000");
        Ventanas.ahora(() -> FormAdministrarPedido.txtCodigoMateriaPrima.setText("B2"));
        enter(FormAdministrarPedido.txtCodigoMateriaPrima);
        linea(form, "3", "5.000", "8.000", "15.000");
        Ventanas.ahora(() -> FormAdministrarPedido.txtCodigoMateriaPrima.setText("A1"));
        enter(FormAdministrarPedido.txtCodigoMateriaPrima);
        linea(form, "1", "10.000", "15.000", "10.000");
        // Adding A1 a second time raises a DialogoAviso. Answering SI merges the lines, so the
        // detail ends as A1 with 3 and B2 with 3.
        Ventanas.pulsar(Ventanas.ventana(Util.DialogoAviso.class), "SI");
        Ventanas.ahora(() -> { });

        Ventanas.despues(FormAdministrarPedido.btnGuardar::doClick);
        assertEquals("OPERACION CONFIRMADA", Ventanas.aceptar());
        // The stored order links to approval 1 and supplier 1.
        assertEquals("compra mensual", Base.valor("SELECT prp_observacion FROM pedidorepuesto WHERE prp_idgasto=1 AND prp_proveedorid=1"));
        // The total is 3 x 10000 + 3 x 5000 = 45000. compareTo ignores the scale of the
        // BigDecimal.
        assertEquals(0, new BigDecimal("45000").compareTo((BigDecimal) Base.valor("SELECT prp_total FROM pedidorepuesto")));
        assertEquals("1:3.00;2:3.00", Base.valor("SELECT string_agg(prd_productos_repuestoid || ':' || prd_cantidad, ';' ORDER BY prd_id) FROM pedidorepuesto_detalle"));
        // The same 45000 is recorded as credit in entrasale_repuestos.
        assertEquals(0, new BigDecimal("45000").compareTo((BigDecimal) Base.valor("SELECT es_credito FROM entrasale_repuestos")));
        // The approval balance drops to 500000 - 45000 = 455000.
        assertEquals(0, new BigDecimal("455000").compareTo((BigDecimal) Base.valor("SELECT ag_saldo FROM aprobacion_gasto WHERE ag_id=1")));
        // A1's line sale price of 15.000 is written back to the product.
        assertEquals(0, new BigDecimal("15000").compareTo((BigDecimal) Base.valor("SELECT prr_venta1 FROM productos_repuesto WHERE prr_codigo='A1'")));
        Ventanas.ahora(form::dispose);
    }

    @Test
    void rechazaLaCompraSinNumeroDeAprobacion() {
        FormAdministrarPedido form = abrir("ADMINISTRAR COMPRAS REPUESTOS", FormAdministrarPedido.class);
        // Saving an untouched form stops at the approval-number check, so no order is written.
        Ventanas.despues(FormAdministrarPedido.btnGuardar::doClick);
        assertEquals("NUMERO DE GASTO OBLIGATORIO", Ventanas.aceptar());
        assertEquals(0L, Base.valor("SELECT count(*) FROM pedidorepuesto"));
        Ventanas.ahora(form::dispose);
    }

    @Test
    void recibeLaCompraElegidaConElTecladoYSubeElStock() {
        // Seeds order 1, not yet received, with product 1 at quantity 3 and product 2 at quantity
        // 4.
        Base.ejecutar("INSERT INTO pedidorepuesto (prp_proveedorid, prp_fecha, prp_total, prp_factura, prp_idgasto) VALUES (1, '01/12/2026', 45000, '001', 1)",
                "INSERT INTO pedidorepuesto_detalle (prd_pedidorepuestoid, prd_productos_repuestoid, prd_cantidad) VALUES (1, 1, 3), (1, 2, 4)");
        FormListadoPedidosRecibidosRepuesto form = abrir("RECEPCION DE PRODUCTOS", FormListadoPedidosRecibidosRepuesto.class);
        JTable tabla = campo(form, "tabla");
        JTable detalle = campo(form, "tabla_detalle");
        // Selecting the order fills tabla_detalle with its two lines.
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        assertEquals(2, detalle.getRowCount());
        // Each line is given its full ordered quantity, and the form reports the reception after
        // the last one.
        recibir(detalle, 0, "3");
        recibir(detalle, 1, "4");
        assertEquals("PRODUCTOS RECEPCIONADOS", Ventanas.aceptar());
        Ventanas.ahora(() -> { });
        // Receiving marks the order and its approval, and adds 3 and 4 both to product stock and
        // to the location-3 movements, which started empty.
        assertEquals(1, Base.valor("SELECT prp_recepcionado FROM pedidorepuesto WHERE prp_id=1"));
        assertEquals(1, Base.valor("SELECT ag_estadopedido FROM aprobacion_gasto WHERE ag_id=1"));
        assertEquals("3.00;4.00", Base.valor("SELECT string_agg(prr_stock::text, ';' ORDER BY prr_cod) FROM productos_repuesto"));
        assertEquals("3;4", Base.valor("SELECT string_agg(ms_cantidad::text, ';' ORDER BY ms_idpro) FROM movimiento_stock WHERE ms_ubicacion=3"));
        // A received order drops out of the pending list.
        assertEquals(0, tabla.getRowCount());
        Ventanas.ahora(form::dispose);
    }

    @Test
    void agregaUnProveedorNuevoQueElBuscadorOfrece() {
        FormAdministrarPedido form = abrir("ADMINISTRAR COMPRAS REPUESTOS", FormAdministrarPedido.class);
        // jButton1 opens the supplier registration window.
        Ventanas.despues(((JButton) campo(form, "jButton1"))::doClick);
        FormAdministrarProveedorRepuesto alta = Ventanas.ventana(FormAdministrarProveedorRepuesto.class);
        escribir(alta, "txtNombre", "frenos del norte");
        escribir(alta, "txtRuc", "800-2");
        Ventanas.pulsar(alta, "F5 GUARDAR");
        assertEquals("REGISTRADO CON EXITO", Ventanas.aceptar());
        Ventanas.cerrada(FormAdministrarProveedorRepuesto.class);
        Ventanas.despues(((JButton) campo(form, "jButton2"))::doClick);
        FormBuscadorProveedorRepuesto proveedores = Ventanas.ventana(FormBuscadorProveedorRepuesto.class);
        JTable filas = Ventanas.buscar(proveedores, JTable.class);
        // The new supplier, typed in lower case, appears upper-cased in row 0, column 1 of the
        // search.
        assertEquals("FRENOS DEL NORTE", filas.getValueAt(0, 1));
        Ventanas.ahora(proveedores::dispose);
        Ventanas.ahora(form::dispose);
    }

    @Test
    void quitaUnaLineaYRecalculaElTotal() {
        FormAdministrarPedido form = abrir("ADMINISTRAR COMPRAS REPUESTOS", FormAdministrarPedido.class);
        // Both lines are 1 x 10.000. Each code is typed and confirmed with Enter before its line
        // is added.
        for (String codigo : new String[]{"A1", "B2"}) {
            Ventanas.ahora(() -> FormAdministrarPedido.txtCodigoMateriaPrima.setText(codigo));
            enter(FormAdministrarPedido.txtCodigoMateriaPrima);
            linea(form, "1", "10.000", "15.000", "10.000");
            Ventanas.ahora(() -> { });
        }
        JTable tabla = campo(form, "tabla");
        assertEquals(2, tabla.getRowCount());
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        // jButton7 removes the selected row after the SI confirmation.
        Ventanas.despues(((JButton) campo(form, "jButton7"))::doClick);
        Ventanas.pulsar(Ventanas.ventana(Util.DialogoAviso.class), "SI");
        Ventanas.cerrada(Util.DialogoAviso.class);
        assertEquals(1, tabla.getRowCount());
        assertEquals("B2", tabla.getValueAt(0, 1));
        // Only B2 remains, so the total becomes 1 x 10.000.
        assertEquals("10.000,00", ((JTextField) campo(form, "txttotal")).getText());
        Ventanas.ahora(form::dispose);
    }

    @Test
    void laRecepcionFiltraPorFacturaYMuestraLasRecibidas() {
        // Seeds three orders on approval 1: two pending (001-111 and 001-222) and one received
        // (001-333) whose single line is fully received.
        Base.ejecutar("INSERT INTO pedidorepuesto (prp_proveedorid, prp_fecha, prp_total, prp_factura, prp_idgasto, prp_recepcionado) VALUES "
                + "(1, '01/12/2026', 10, '001-111', 1, 0), (1, '01/12/2026', 20, '001-222', 1, 0), (1, '01/12/2026', 30, '001-333', 1, 1)",
                "INSERT INTO pedidorepuesto_detalle (prd_pedidorepuestoid, prd_productos_repuestoid, prd_cantidad, prd_cantrecibida) VALUES (3, 2, 4, 4)");
        FormListadoPedidosRecibidosRepuesto form = abrir("RECEPCION DE PRODUCTOS", FormListadoPedidosRecibidosRepuesto.class);
        JTable tabla = campo(form, "tabla");
        // The default view lists only the two pending orders.
        assertEquals(2, tabla.getRowCount());
        // Ticking chkFactura turns on the invoice filter, and "222" matches only 001-222.
        Ventanas.ahora(() -> {
            ((javax.swing.AbstractButton) campo(form, "chkFactura")).doClick();
            ((JTextField) campo(form, "txtFactura")).setText("222");
        });
        Ventanas.pulsar(form, "BUSCAR");
        Ventanas.asentar();
        assertEquals(1, tabla.getRowCount());
        assertEquals("001-222", tabla.getValueAt(0, 4));
        // Clearing the invoice and choosing RECEPCIONADO reloads the list without a BUSCAR click,
        // and it then shows order 3.
        Ventanas.ahora(() -> {
            ((JTextField) campo(form, "txtFactura")).setText("");
            ((javax.swing.JComboBox<?>) campo(form, "cmbEstado")).setSelectedItem("RECEPCIONADO");
        });
        Ventanas.asentar();
        assertEquals(1, tabla.getRowCount());
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        JTable detalle = campo(form, "tabla_detalle");
        assertEquals("B2", detalle.getValueAt(0, 2));
        // Column 5 holds the received quantity 4, rendered as a double.
        assertEquals("4.0", String.valueOf(detalle.getValueAt(0, 5)));
        Ventanas.ahora(form::dispose);
    }

    /**
     * Opens a detail line's quantity prompt with a synthetic double click (click count 2), types
     * the quantity and confirms.
     */
    private void recibir(JTable detalle, int fila, String cantidad) {
        Ventanas.ahora(() -> detalle.setRowSelectionInterval(fila, fila));
        Ventanas.despues(() -> detalle.dispatchEvent(new MouseEvent(detalle, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false)));
        JOptionPane pane = null;
        // Scans every showing window until an option pane appears whose message is a text field.
        // That test separates the quantity prompt from plain message boxes.
        while (pane == null) {
            for (Window w : Window.getWindows()) {
                JOptionPane p = w.isShowing() ? Ventanas.buscar(w, JOptionPane.class) : null;
                if (p != null && p.getMessage() instanceof JTextField) {
                    pane = p;
                }
            }
            Thread.onSpinWait();
        }
        // Effectively final copy so that the lambda can use the pane.
        JOptionPane encontrado = pane;
        Ventanas.ahora(() -> ((JTextField) encontrado.getMessage()).setText(cantidad));
        Ventanas.responder(JOptionPane.OK_OPTION);
    }
}
