/*
 * Exercises the order list for the workshop area end to end, driving its Swing windows and
 * checking both the grids and the database. Each test starts from tables reset by `datos`, and may
 * insert one order through `pedido`. It then opens the list under a login and status filter with
 * `abrirLista`, and acts on it with key presses (`tecla`) or received-quantity edits (`recibido`).
 * The order's `pd_estado` moves 0 → 1 on reception, 1 → 2 once the sale is saved, and to 3 or 4
 * when received quantities are entered. `cerrar` disposes every showing window so no form leaks
 * into the next test.
 */
package formularios.Repuestos;

import static formularios.Repuestos.FormAdministrarPedidoTest.abrir;
import static formularios.Repuestos.FormAdministrarPedidoTest.campo;
import static formularios.Repuestos.FormAdministrarPedidoTest.enter;
import static formularios.Repuestos.FormAdministrarPedidoTest.escribir;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Prueba.Base;
import Prueba.Ventanas;
import Util.DialogoAviso;
import View.FBuscaVehiculos;
import formularios.TallerKm10.Form_Area;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FormListadoPedidosKM10Test {

    /**
     * Order list opened by `abrirLista`, shared by the helpers and kept for later steps in the
     * same test.
     */
    private FormListadoPedidosKM10 lista;
    /**
     * Header grid of orders; `tecla` sends its key events here.
     */
    private JTable tabla;
    /**
     * Line grid of the selected order; `recibido` double-clicks its rows.
     */
    private JTable detalle;

    @BeforeEach
    void datos() {
        // Product stock is A1 = 5 and B2 = 3, which `sinStockSuficienteAvisaYNoAbreLaVenta`
        // exceeds by ordering 9 of A1. Areas above id 3 are deleted and the sequence is set back
        // to 3, so a newly created area always gets id 4 (see "PINTURA-4").
        Base.ejecutar("TRUNCATE pedidos_km10, pedidos_km10_detalle, productos_repuesto, movimiento_stock, ventarepuesto_cab, ventarepuesto_det RESTART IDENTITY",
                "DELETE FROM area_tallerkm10 WHERE at_id_taller > 3",
                "SELECT setval(pg_get_serial_sequence('area_tallerkm10', 'at_id_taller'), 3)",
                "INSERT INTO productos (pro_codori) VALUES ('9BWKM10TALLER') ON CONFLICT DO NOTHING",
                "INSERT INTO productos_repuesto (prr_codigo, prr_descripcion, prr_stock, prr_compra, prr_venta1) VALUES "
                + "('A1', 'FILTRO DE ACEITE', 5, 50000, 100000), ('B2', 'PASTILLA DE FRENO', 3, 80000, 150000)",
                "INSERT INTO movimiento_stock (ms_codproducto, ms_idpro, ms_ubicacion, ms_cantidad) VALUES ('A1', 1, 3, 5), ('B2', 2, 3, 3)");
    }

    @AfterEach
    void cerrar() {
        // Disposes every window still showing, including leftover dialogs, so the next test's
        // `Ventanas.ventana` lookups find only its own windows.
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) {
                Ventanas.ahora(w::dispose);
            }
        }
    }

    /**
     * Inserts order id 1 (fresh because of RESTART IDENTITY) for area 1, with `estado` as its
     * status. Its lines are A1 × `cantidadA1` and B2 × 1. The header total stays 3 whatever
     * `cantidadA1` is.
     */
    private void pedido(int estado, String cantidadA1) {
        Base.ejecutar("INSERT INTO pedidos_km10 (pd_observacion, pd_idarea, pd_cantidadtotal, pd_estado, pd_empresa, pd_fecha) "
                + "VALUES ('MOTOR', 1, 3, " + estado + ", 3, '01/12/2026')",
                "INSERT INTO pedidos_km10_detalle (kd_idcab, kd_codpro, kd_idpro, kd_cantidad, kd_chasis) VALUES "
                + "(1, 'A1', 1, " + cantidadA1 + ", '9BWKM10TALLER'), (1, 'B2', 2, 1, '9BWKM10TALLER')");
    }

    private void abrirLista(String login, int estado) {
        // `abrir`, `campo`, `escribir` and `enter` are helpers shared from
        // `FormAdministrarPedidoTest`.
        lista = abrir(login, "LISTADOS DE PEDIDOS", FormListadoPedidosKM10.class);
        tabla = campo(lista, "tabla");
        detalle = campo(lista, "tabla_detalle");
        JComboBox<?> estados = campo(lista, "cmbEstado");
        // The combo index picks the status to list. Tests pass the same number they stored in
        // `pd_estado`, so the order just inserted is the only row shown.
        Ventanas.ahora(() -> estados.setSelectedIndex(estado));
    }

    private void tecla(int codigo) {
        // Sends a raw KEY_PRESSED to the header grid; the tests use R to receive the order and V
        // to resume its sale. It goes through `Ventanas.despues` because the key can open a modal
        // dialog that the caller waits for next.
        Ventanas.despues(() -> tabla.dispatchEvent(new KeyEvent(tabla, KeyEvent.KEY_PRESSED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED)));
    }

    private void recibido(int fila, String cantidad) {
        // The detail row must be selected before the double-click, since the value form edits the
        // selected line.
        Ventanas.ahora(() -> detalle.setRowSelectionInterval(fila, fila));
        // Click count 2 makes this a double-click, which is what opens `FormCambiarValor`.
        Ventanas.despues(() -> detalle.dispatchEvent(new MouseEvent(detalle, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false)));
        FormCambiarValor valor = Ventanas.ventana(FormCambiarValor.class);
        Ventanas.ahora(() -> Ventanas.buscar(valor, javax.swing.JTextField.class).setText(cantidad));
        Ventanas.pulsar(valor, "ACEPTAR");
        Ventanas.cerrada(FormCambiarValor.class);
        // Empty task run through `Ventanas.ahora` as a sync point, so the status update from
        // closing the value form is in place before the caller reads `estado()`.
        Ventanas.ahora(() -> { });
    }

    private Object estado() {
        // Reads the status of order 1, the only order these tests create.
        return Base.valor("SELECT pd_estado FROM pedidos_km10 WHERE pd_id=1");
    }

    @Test
    void creaUnPedidoParaUnAreaYUnVehiculo() {
        abrirLista("sistemas", 0);
        // `despues` is used for clicks that open another window, which the next line then waits
        // for with `Ventanas.ventana`.
        Ventanas.despues(((AbstractButton) campo(lista, "btnAgregar"))::doClick);
        FormAdministrarPedidosKM10 form = Ventanas.ventana(FormAdministrarPedidosKM10.class);
        Ventanas.ahora(() -> { });

        Ventanas.despues(((AbstractButton) campo(form, "btnAgregar1"))::doClick);
        Form_Area areas = Ventanas.ventana(Form_Area.class);
        // The area name is typed in lowercase but listed as "PINTURA-4": uppercase name plus the
        // id 4 left free by the sequence reset.
        Ventanas.ahora(() -> Form_Area.txtNombre.setText("pintura"));
        Ventanas.despues(Form_Area.btnGuardar::doClick);
        assertEquals("REGISTRADO CON EXITO", Ventanas.aceptar());
        Ventanas.ahora(areas::dispose);
        JComboBox<String> area = campo(form, "cmbArea");
        Ventanas.ahora(() -> area.setSelectedItem("PINTURA-4"));
        assertEquals("PINTURA-4", area.getSelectedItem());

        Ventanas.despues(((AbstractButton) campo(form, "jButton2"))::doClick);
        FBuscaVehiculos vehiculos = Ventanas.ventana(FBuscaVehiculos.class);
        JTable tablaVehiculos = Ventanas.buscar(vehiculos, JTable.class);
        // Vehicle rows load after the window appears, so the test waits for at least one row
        // before searching for the seeded chassis.
        FormVentaRepuestoTest.hasta(() -> tablaVehiculos.getRowCount() > 0);
        Ventanas.ahora(() -> {
            // Selects the row whose first column matches the chassis inserted in `datos`; if
            // several rows matched, the last one would stay selected.
            for (int f = 0; f < tablaVehiculos.getRowCount(); f++) {
                if ("9BWKM10TALLER".equals(tablaVehiculos.getValueAt(f, 0))) {
                    tablaVehiculos.setRowSelectionInterval(f, f);
                }
            }
        });
        Ventanas.pulsar(vehiculos, "SELECCIONAR");
        Ventanas.cerrada(FBuscaVehiculos.class);
        Ventanas.ahora(() -> { });

        Ventanas.despues(((AbstractButton) campo(form, "jButton6"))::doClick);
        FormBuscadorProRepuesto productos = Ventanas.ventana(FormBuscadorProRepuesto.class);
        JTable tablaProductos = Ventanas.buscar(productos, JTable.class);
        // Column 3 shows A1's stock of 5 from `datos`, formatted with a decimal comma.
        assertEquals("5,00", tablaProductos.getValueAt(0, 3));
        Ventanas.ahora(() -> tablaProductos.setRowSelectionInterval(0, 0));
        Ventanas.pulsar(productos, "SELECCIONAR");
        Ventanas.cerrada(FormBuscadorProRepuesto.class);
        Ventanas.ahora(() -> { });
        escribir(form, "txtCantidadMateria", "2");
        Ventanas.ahora(((AbstractButton) campo(form, "btnAgregar"))::doClick);
        // The second product is entered by code plus Enter instead of through the product search
        // window.
        Ventanas.ahora(() -> FormAdministrarPedidosKM10.txtCodigoMateriaPrima.setText("B2"));
        enter(FormAdministrarPedidosKM10.txtCodigoMateriaPrima);
        escribir(form, "txtCantidadMateria", "1");
        Ventanas.ahora(((AbstractButton) campo(form, "btnAgregar"))::doClick);
        Ventanas.ahora(() -> FormAdministrarPedidosKM10.txtObservacion.setText("cambio de filtro"));
        Ventanas.despues(FormAdministrarPedidosKM10.btnGuardar::doClick);
        assertEquals("OPERACION CONFIRMADA", Ventanas.aceptar());
        Ventanas.despues(((AbstractButton) campo(form, "btnSalir"))::doClick);
        Ventanas.cerrada(FormAdministrarPedidosKM10.class);
        Ventanas.ahora(() -> { });

        // Concatenated check of area 4, company 3, total 3.00 (2 of A1 plus 1 of B2) and status 0.
        assertEquals("4-3-3.00-0", Base.valor("SELECT pd_idarea || '-' || pd_empresa || '-' || pd_cantidadtotal || '-' || pd_estado FROM pedidos_km10"));
        assertEquals(1, tabla.getRowCount());
        assertEquals("CAMBIO DE FILTRO", tabla.getValueAt(0, 1));
        // Status 0 is shown as "SIN RECEPCIONAR" in column 5.
        assertEquals("SIN RECEPCIONAR", tabla.getValueAt(0, 5));
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        // Column 3 holds the chassis. It appears on the A1 line, chosen with the vehicle selected,
        // and is empty on the B2 line, added by code.
        assertEquals("A1:2,00:9BWKM10TALLER;B2:1,00:", detalle.getValueAt(0, 0) + ":" + detalle.getValueAt(0, 2) + ":"
                + detalle.getValueAt(0, 3) + ";" + detalle.getValueAt(1, 0) + ":" + detalle.getValueAt(1, 2) + ":" + detalle.getValueAt(1, 3));
    }

    @Test
    void recibeVendeYCierraElPedidoRecibido() {
        pedido(0, "2");
        abrirLista("sistemas", 0);
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        // R asks for confirmation; answering SI records the reception and then opens the sale form
        // with the order's lines.
        tecla(KeyEvent.VK_R);
        Ventanas.pulsar(Ventanas.ventana(DialogoAviso.class), "SI");
        assertEquals("PEDIDO RECEPCIONADO", Ventanas.aceptar());
        FormVentaRepuesto venta = Ventanas.ventana(FormVentaRepuesto.class);
        Ventanas.ahora(() -> { });
        // After reception the status is 1 and the seller id recorded for the "sistemas" login is
        // stored with it.
        assertEquals("1-1989", Base.valor("SELECT pd_estado || '-' || pd_idvendedor FROM pedidos_km10 WHERE pd_id=1"));
        JTable lineas = campo(venta, "tabla");
        assertEquals(2, lineas.getRowCount());
        Ventanas.ahora(() -> ((JComboBox<?>) campo(venta, "cmbApodo")).setSelectedItem("TALLER KM 10-1"));
        // Saving the sale needs a second confirmation; afterwards the order status must be 2.
        Ventanas.pulsar(venta, "F5 GUARDAR");
        Ventanas.pulsar(Ventanas.ventana(DialogoAviso.class), "SI");
        assertEquals("OPERACION CONFIRMADA", Ventanas.aceptar());
        Ventanas.despues(((AbstractButton) campo(venta, "btnSalir"))::doClick);
        Ventanas.cerrada(FormVentaRepuesto.class);
        Ventanas.ahora(() -> { });
        assertEquals(2, estado());

        JComboBox<?> estados = campo(lista, "cmbEstado");
        // Switches the filter to status 2 so the order, now sold, is listed again and can be
        // received.
        Ventanas.ahora(() -> estados.setSelectedIndex(2));
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        // Received 2 of A1 and 1 of B2 match the ordered quantities, so the status ends at 3.
        recibido(0, "2");
        recibido(1, "1");
        assertEquals(3, estado());
    }

    @Test
    void vRetomaLaVentaDelPedidoRecepcionadoPorElMismoVendedor() {
        pedido(1, "2");
        // Assigns seller 1 to the order; the "sistemas" login is refused because its seller is not
        // 1, and "admin" is accepted.
        Base.ejecutar("UPDATE pedidos_km10 SET pd_idvendedor=1");
        abrirLista("sistemas", 1);
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        tecla(KeyEvent.VK_V);
        assertEquals("NO SON EL MISMO VENDEDOR", Ventanas.aceptar());
        // The first list must be closed before reopening under another login, because `abrirLista`
        // replaces the shared fields.
        Ventanas.ahora(lista::dispose);
        abrirLista("admin", 1);
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        tecla(KeyEvent.VK_V);
        // V reopens the sale with the ordered quantities: 2 of A1 and 1 of B2.
        FormVentaRepuesto venta = Ventanas.ventana(FormVentaRepuesto.class);
        JTable lineas = campo(venta, "tabla");
        assertEquals("A1:2,00;B2:1,00", lineas.getValueAt(0, 0) + ":" + lineas.getValueAt(0, 2) + ";" + lineas.getValueAt(1, 0) + ":" + lineas.getValueAt(1, 2));
        assertEquals("3174238", FormVentaRepuesto.txtCedula.getText());
    }

    @Test
    void unaCantidadRecibidaDistintaRechazaElPedido() {
        pedido(2, "2");
        abrirLista("sistemas", 2);
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        // Receiving only the first line in full leaves the status at 2 until every line is
        // entered.
        recibido(0, "2");
        assertEquals(2, estado());
        // B2 was ordered as 1; receiving 3 makes the quantities differ, so the status becomes 4.
        recibido(1, "3");
        assertEquals(4, estado());
    }

    @Test
    void sinStockSuficienteAvisaYNoAbreLaVenta() {
        // Orders 9 of A1 against a stock of 5, so reception succeeds but the sale is blocked.
        pedido(0, "9");
        abrirLista("admin", 0);
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        tecla(KeyEvent.VK_R);
        Ventanas.pulsar(Ventanas.ventana(DialogoAviso.class), "SI");
        assertEquals("PEDIDO RECEPCIONADO", Ventanas.aceptar());
        // Reception is confirmed first, then a second message reports the missing stock.
        assertTrue(Ventanas.aceptar().startsWith("Stock insuficiente en KM 7 para:"));
        Ventanas.ahora(() -> { });
        // Proves that no sale form is left showing once the stock warning is accepted.
        for (Window w : Window.getWindows()) {
            assertTrue(!(w instanceof FormVentaRepuesto) || !w.isShowing());
        }
        // Status stays at 1: received, but no sale saved.
        assertEquals(1, estado());
    }
}
