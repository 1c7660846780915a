/*
 * Tests for the spare-parts sale form, opened through the main menu after logging in. Each test
 * starts from reseeded sale, product, stock and customer tables. The helpers elegirCliente,
 * agregar, guardar and barra build up a sale, and the tests check the form's static fields, its
 * grid and totals, and the database rows. One test also writes to and reads a second database
 * through ConexionRemoto. After each test the form is closed with its exit button.
 */
package formularios.Repuestos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Principal.FormPrincipal;
import Principal.Inicio;
import Prueba.Base;
import Prueba.Ventanas;
import Util.DialogoAviso;
import View.FBuscaVehiculos;
import View.FormVentaCredito;
import formularios.AutorizarEmpleadoGerente;
import formularios.DlgBuscadorCiente;
import formularios.FormVehiculoGasto;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.function.BooleanSupplier;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import jdbc.ConexionRemoto;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FormVentaRepuestoTest {

    private FormVentaRepuesto form;

    @BeforeEach
    void datos() {
        // Customer 3174238 is kept because the company-sale and order tests use it as the buyer.
        // A1 costs 50000 and sells at 100000 or 90000; B2 costs 80000, sells at 150000 or 140000
        // and carries a 40 discount. Location 3 holds 5 of A1 and 3 of B2; the stock check below
        // reports 5.0 for A1, not prr_stock 10.
        Base.ejecutar("TRUNCATE ventarepuesto_cab, ventarepuesto_det, productos_repuesto, movimiento_stock, ventacre, vencuota, "
                + "descuento_auto_cabecera, descuento_autorizacion RESTART IDENTITY",
                "DELETE FROM clientes WHERE cli_cedula <> '3174238'",
                "INSERT INTO clientes (cli_cedula, cli_nombre, cli_apelli, cli_tipocliente) VALUES ('1234567', 'JUAN', 'PEREZ', 1)",
                "INSERT INTO productos_repuesto (prr_codigo, prr_descripcion, prr_stock, prr_compra, prr_venta1, prr_venta2, prr_descuento) "
                + "VALUES ('A1', 'FILTRO DE ACEITE', 10, 50000, 100000, 90000, 0), ('B2', 'PASTILLA DE FRENO', 10, 80000, 150000, 140000, 40)",
                "INSERT INTO movimiento_stock (ms_codproducto, ms_idpro, ms_cantidad, ms_ubicacion) VALUES ('A1', 1, 5, 3), ('B2', 2, 3, 3)");
        // Every test starts with the sale form open as admin; the manager-authorization test
        // reopens it as cajero.
        abrir("admin");
    }

    private void abrir(String login) {
        FormPrincipal principal = Inicio.ingresar(login, "1234");
        // The entry is looked up by its text in the popup of the menu bar's first menu.
        JMenuItem entrada = Ventanas.buscar(principal.getJMenuBar().getMenu(0).getPopupMenu(), JMenuItem.class,
                i -> "VENTA DE REPUESTOS".equals(i.getText()));
        Ventanas.despues(entrada::doClick);
        form = Ventanas.ventana(FormVentaRepuesto.class);
        Ventanas.ahora(() -> { });
    }

    @AfterEach
    void cerrar() {
        // Closes the form through its own exit button, on the form held in the field, which is the
        // last one opened.
        Ventanas.ahora(() -> campo(form, "btnSalir", AbstractButton.class).doClick());
    }

    @Test
    void ventaContadoDeDosProductosYSuListado() {
        // Prices use the second list price: 2 × 90000 for A1 plus 140000 for B2 gives 320000. Cost
        // is 2 × 50000 + 80000 = 180000, so the gross profit shown is 140000.
        elegirCliente();
        assertEquals("JUAN PEREZ", FormVentaRepuesto.txtCliNombre.getText());
        agregar("A1", "2");
        agregar("B2", "1");
        guardar();
        assertEquals("OPERACION CONFIRMADA", Ventanas.aceptar());

        assertEquals(new BigDecimal("320000.00"), Base.valor("SELECT ver_total FROM ventarepuesto_cab WHERE ver_cedula='1234567' AND ver_tipo=0 AND ver_ubicacion=3"));
        assertEquals(2L, Base.valor("SELECT count(*) FROM ventarepuesto_det WHERE vrd_venta=1"));
        // Location 3 stock drops from 5 to 3 for A1 and from 3 to 2 for B2, and A1's prr_stock
        // goes from 10 to 8.
        assertEquals(3.0, Base.valor("SELECT ms_cantidad FROM movimiento_stock WHERE ms_idpro=1"));
        assertEquals(2.0, Base.valor("SELECT ms_cantidad FROM movimiento_stock WHERE ms_idpro=2"));
        assertEquals(new BigDecimal("8.00"), Base.valor("SELECT prr_stock FROM productos_repuesto WHERE prr_cod=1"));

        // The listing's model is static, so it is emptied first; the wait below then only ends
        // once the listing has loaded its own rows.
        Ventanas.ahora(() -> FormNewListadoVentaRepuesto.modelo.setRowCount(0));
        Ventanas.pulsar(form, "F8 REIMPRIMIR");
        FormNewListadoVentaRepuesto listado = Ventanas.ventana(FormNewListadoVentaRepuesto.class);
        hasta(() -> FormNewListadoVentaRepuesto.modelo.getRowCount() > 0);
        Ventanas.ahora(() -> { });
        assertEquals(1, FormNewListadoVentaRepuesto.modelo.getRowCount());
        assertEquals("320.000,00", FormNewListadoVentaRepuesto.modelo.getValueAt(0, 6));
        assertEquals("140.000,00", campo(listado, "txtGananciaBrutaGuaranies", JLabel.class).getText());
        JTable ventas = campo(listado, "tabla_cab", JTable.class);
        Ventanas.ahora(() -> {
            ventas.setRowSelectionInterval(0, 0);
            // A KEY_RELEASED down-arrow on the selected sale loads its detail rows, two here, with
            // A1 first.
            ventas.dispatchEvent(new KeyEvent(ventas, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED));
        });
        JTable detalle = campo(listado, "tabla", JTable.class);
        assertEquals(2, detalle.getRowCount());
        assertEquals("A1", detalle.getValueAt(0, 1));
        Ventanas.ahora(listado::dispose);
    }

    @Test
    void ventaCreditoConfirmadaYCancelada() {
        // A credit sale of one A1 at 90000 split into 3 installments; the installments add up to
        // 90000 and the credit points at sale 1.
        elegirCliente();
        agregar("A1", "1");
        Ventanas.ahora(() -> FormVentaRepuesto.cmbTIPO.setSelectedIndex(1));
        guardar();
        FormVentaCredito credito = Ventanas.ventana(FormVentaCredito.class);
        Ventanas.ahora(() -> campo(credito, "txtCuotas", JTextField.class).setText("3"));
        Ventanas.pulsar(credito, "CONFIRMAR");
        assertEquals("OPERACION CONFIRMADA", Ventanas.aceptar());
        assertEquals(1, Base.valor("SELECT venc_operacion_relacionada FROM ventacre WHERE venc_nro=1 AND venc_cantcuota=3"));
        assertEquals(new BigDecimal("90000.00"), Base.valor("SELECT sum(vcta_totcuota) FROM vencuota WHERE vcta_nrocredito=1"));
        assertEquals(1, Base.valor("SELECT ver_tipo FROM ventarepuesto_cab WHERE ver_codigo=1"));

        elegirCliente();
        agregar("B2", "1");
        Ventanas.ahora(() -> FormVentaRepuesto.cmbTIPO.setSelectedIndex(1));
        guardar();
        // Cancelling the credit form discards the second sale. Only the first sale and its credit
        // remain, and B2's location 3 stock is still 3.
        Ventanas.pulsar(Ventanas.ventana(FormVentaCredito.class), "CANCELAR");
        assertTrue(Ventanas.aceptar().contains("Se anulará la venta"));
        assertEquals(1L, Base.valor("SELECT count(*) FROM ventarepuesto_cab"));
        assertEquals(1L, Base.valor("SELECT count(*) FROM ventacre"));
        assertEquals(3.0, Base.valor("SELECT ms_cantidad FROM movimiento_stock WHERE ms_idpro=2"));
    }

    @Test
    void laListaDeStockMuestraElProductoSinMovimientosEnLaUbicacionConStockCero() {
        // C3 has no movement rows at all, yet it is listed first among the 3 rows with 0,00 in
        // column 7.
        Base.ejecutar("INSERT INTO productos_repuesto (prr_codigo, prr_descripcion, prr_stock) VALUES ('C3', 'BUJIA', 0)");
        Ventanas.despues(campo(form, "btnBuscarRepuesto", AbstractButton.class)::doClick);
        FormStockListaVentaRepuesto lista = Ventanas.ventana(FormStockListaVentaRepuesto.class);
        JTable tabla = Ventanas.buscar(lista, JTable.class);
        hasta(() -> tabla.getRowCount() == 3);
        Ventanas.ahora(() -> { });
        assertEquals("C3", tabla.getValueAt(0, 1));
        assertEquals("0,00", tabla.getValueAt(0, 7));
        Ventanas.ahora(lista::dispose);
    }

    @Test
    void rechazaStockInsuficienteYDescuentoSinAutorizacion() {
        elegirCliente();
        // Asking for 6 of A1 when location 3 holds 5 is refused, and nothing is added to the grid.
        Ventanas.ahora(() -> FormVentaRepuesto.buscarPro("1", "A1", 1));
        Ventanas.ahora(() -> FormVentaRepuesto.txtCantidad.setText("6"));
        Ventanas.despues(campo(form, "btnAgregar", AbstractButton.class)::doClick);
        assertEquals("Stock insuficiente, solo cuenta con 5.0 unidades!", Ventanas.aceptar());
        assertEquals(0, campo(form, "tabla", JTable.class).getRowCount());

        // With the discount box checked, B2's 40 is applied to 140000, giving 84000. Any item over
        // 30 percent blocks the save, so no sale is written.
        Ventanas.ahora(() -> campo(form, "chkDescuento", AbstractButton.class).setSelected(true));
        agregar("B2", "1");
        assertEquals("84.000,00", campo(form, "tabla", JTable.class).getValueAt(0, 5));
        guardar();
        assertEquals("HAY UN ITEM CON MAS DE 30% DE DESCUENTO NECESITAS AUTORIZACION ", Ventanas.aceptar());
        assertEquals(0L, Base.valor("SELECT count(*) FROM ventarepuesto_cab"));

        Ventanas.despues(campo(form, "jButton5", AbstractButton.class)::doClick);
        assertEquals("PEDIDO DE AUTOTIZACION GENERADO ESPERE LA RESPUESTA", Ventanas.aceptar());
        assertEquals(new BigDecimal("40.00"), Base.valor("SELECT da_descuento FROM descuento_autorizacion JOIN descuento_auto_cabecera ON dc_id=da_id_cabecera WHERE dc_estado=0"));
        // Approval is done directly in the database. The form then shows the approved message
        // without any further test action, and the same sale saves with total 84000.
        Base.ejecutar("UPDATE descuento_auto_cabecera SET dc_estado=1");
        assertEquals("Descuento Autorizado ✅", Ventanas.aceptar());
        guardar();
        assertEquals("OPERACION CONFIRMADA", Ventanas.aceptar());
        assertEquals(new BigDecimal("84000.00"), Base.valor("SELECT ver_total FROM ventarepuesto_cab"));
    }

    @Test
    void ventaAEmpresaConChasisYGastoDelVehiculo() throws Exception {
        // The local database gets chassis CH123 with 1 unit in stock. The remote one gets the same
        // chassis with a purchase total of 1000000 and an empty vehicle-expense table.
        Base.ejecutar("TRUNCATE productos, depstock RESTART IDENTITY", "INSERT INTO productos (pro_codori) VALUES ('CH123')",
                "INSERT INTO depstock (sto_codprod, sto_cantidad) VALUES ('CH123', 1)");
        try (Connection con = ConexionRemoto.conectar(); Statement st = con.createStatement()) {
            st.execute("TRUNCATE gastos_vehiculo, productos RESTART IDENTITY");
            st.execute("INSERT INTO productos (pro_codori, pro_totalcompra) VALUES ('CH123', 1000000)");
        }
        Ventanas.pulsar(form, "EMPRESA");
        Ventanas.ahora(() -> campo(form, "cmbApodo", JComboBox.class).setSelectedItem("HVN-11"));
        Ventanas.despues(campo(form, "jButton2", AbstractButton.class)::doClick);
        FBuscaVehiculos vehiculos = Ventanas.ventana(FBuscaVehiculos.class);
        Ventanas.ahora(() -> Ventanas.buscar(vehiculos, JTable.class).setRowSelectionInterval(0, 0));
        Ventanas.pulsar(vehiculos, "SELECCIONAR");
        Ventanas.cerrada(FBuscaVehiculos.class);
        assertEquals("EMPRESA", FormVentaRepuesto.jcreclamo.getSelectedItem());
        agregar("A1", "1");
        guardar();
        assertEquals("OPERACION CONFIRMADA", Ventanas.aceptar());
        // The company sale is stored for customer 3174238 as type 1 with the chosen vehicle. The
        // remote database gains an expense equal to the sale total, and the vehicle's purchase
        // total rises by the same amount over 1000000.
        Object total = Base.valor("SELECT ver_total FROM ventarepuesto_cab WHERE ver_cedula='3174238' AND ver_tipo=1 AND ver_idapodo=11 AND ver_chasis='CH123'");
        assertEquals(total, remoto("SELECT gv_monto FROM gastos_vehiculo WHERE gv_vehiculo='CH123' AND gv_repuestos=1"));
        assertEquals(((BigDecimal) total).add(new BigDecimal("1000000")), remoto("SELECT pro_totalcompra FROM productos"));

        Ventanas.pulsar(form, "GASTO VEHICULO");
        FormVehiculoGasto gasto = Ventanas.ventana(FormVehiculoGasto.class);
        // Chassis and detail are typed in lowercase; the query below finds the detail in uppercase
        // with expense type 63.
        Ventanas.ahora(() -> {
            campo(gasto, "txtChasis", JTextField.class).setText("ch123");
            campo(gasto, "txtDetalle", JTextField.class).setText("cambio de aceite");
            campo(gasto, "txtMonto", JTextField.class).setText("50000");
        });
        Ventanas.pulsar(gasto, "GUARDAR");
        assertEquals("REGISTRADO CON EXITO", Ventanas.aceptar());
        assertEquals(new BigDecimal("50000.00"), remoto("SELECT gv_monto FROM gastos_vehiculo WHERE gv_detalle='CAMBIO DE ACEITE' AND gv_codigotipogasto=63"));
    }

    @Test
    void ventaDeUnPedidoKm10LoDejaProcesado() {
        // One order is seeded with pd_estado 1; after the sale it reads estado 2 with vendor 1,
        // and the sale keeps order id 1.
        Base.ejecutar("TRUNCATE pedidos_km10 RESTART IDENTITY", "INSERT INTO pedidos_km10 (pd_estado) VALUES (1)");
        Ventanas.ahora(() -> FormVentaRepuesto.PasarDatosPedidos("3174238", java.util.List.<String[]>of(
                new String[]{"A1", "FILTRO DE ACEITE", "1,00", "", "1", "100.000,00", "50.000,00", "100.000,00"}), 1, 1));
        Ventanas.ahora(() -> campo(form, "cmbApodo", JComboBox.class).setSelectedItem("TALLER KM 10-1"));
        guardar();
        assertEquals("OPERACION CONFIRMADA", Ventanas.aceptar());
        assertEquals("2-1", Base.valor("SELECT pd_estado || '-' || pd_idvendedor FROM pedidos_km10 WHERE pd_id=1"));
        assertEquals(1, Base.valor("SELECT ver_idpedido FROM ventarepuesto_cab"));
    }

    @Test
    void precioMenorPideAutorizacionDeUnGerente() {
        // The admin form opened in datos is closed first, then the form is reopened as cajero.
        Ventanas.ahora(() -> campo(form, "btnSalir", AbstractButton.class).doClick());
        abrir("cajero");
        // On each pass, typing 80000, below A1's 90000, opens the manager prompt. "admin" is
        // rejected as a wrong password and "1234" is accepted, after which habi is true.
        for (String clave : new String[]{"admin", "1234"}) {
            Ventanas.ahora(() -> FormVentaRepuesto.buscarPro("1", "A1", 1));
            Ventanas.ahora(() -> {
                FormVentaRepuesto.txtMontoUnitario.setText("80.000,00");
                FormVentaRepuesto.txtMontoUnitario.dispatchEvent(new KeyEvent(FormVentaRepuesto.txtMontoUnitario, KeyEvent.KEY_PRESSED, 0, 0,
                        KeyEvent.VK_0, '0'));
            });
            AutorizarEmpleadoGerente autorizar = Ventanas.ventana(AutorizarEmpleadoGerente.class);
            Ventanas.ahora(() -> Ventanas.buscar(autorizar, JTextField.class).setText(clave));
            Ventanas.pulsar(autorizar, "ACEPTAR");
            Ventanas.cerrada(AutorizarEmpleadoGerente.class);
            if (clave.equals("admin")) {
                assertEquals("CONTRASEÑA INCORRECTA", Ventanas.aceptar());
            }
        }
        Ventanas.ahora(() -> { });
        assertTrue(campo(form, "habi", Boolean.class));
    }

    @Test
    void nroDeTicketTraeElChasisYElVehiculo() {
        // Ticket 1 points at chassis CHT1, whose vehicle row uses id 1 for brand, model, color and
        // year, plus plate ABC123.
        Base.ejecutar("TRUNCATE ticket, vehiculo, marca, modelo, color, anfabricacion RESTART IDENTITY",
                "INSERT INTO productos (pro_codori) VALUES ('CHT1') ON CONFLICT DO NOTHING", "INSERT INTO marca (mar_descripcion) VALUES ('TOYOTA')",
                "INSERT INTO modelo (mo_descripcion) VALUES ('HILUX')", "INSERT INTO color (co_descripcion) VALUES ('BLANCO')",
                "INSERT INTO anfabricacion (anfa_descripcion) VALUES ('2020')", "INSERT INTO vehiculo VALUES ('CHT1', 1, 1, 1, 1, 'ABC123')",
                "INSERT INTO ticket (tic_chasis) VALUES ('CHT1')");
        JTextField ticket = campo(form, "txttiket", JTextField.class);
        Ventanas.ahora(() -> {
            ticket.setText("1");
            // postActionEvent fires the field's action listeners as Enter would, filling the
            // chassis, the vehicle text and the RECLAMO claim type.
            ticket.postActionEvent();
        });
        assertEquals("CHT1", campo(form, "txtChasis", JTextField.class).getText());
        assertEquals("TOYOTA HILUX 2020 BLANCO CHAPA: ABC123", FormVentaRepuesto.txtChasisdetalle.getText());
        assertEquals("RECLAMO", FormVentaRepuesto.jcreclamo.getSelectedItem());
    }

    @Test
    void enterEnLaCedulaBuscaAlCliente() {
        JTextField cedula = FormVentaRepuesto.txtCedula;
        // The unknown id "999" gives a warning first; the seeded id then fills in the customer's
        // name.
        for (String c : new String[]{"999", "1234567"}) {
            Ventanas.ahora(() -> cedula.setText(c));
            Ventanas.despues(() -> cedula.dispatchEvent(new KeyEvent(cedula, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n')));
            if (c.equals("999")) {
                assertEquals("Favor verificar cliente!!!", Ventanas.aceptar());
            }
        }
        Ventanas.asentar();
        assertEquals("JUAN PEREZ", FormVentaRepuesto.txtCliNombre.getText());
    }

    @Test
    void codigoDeBarraBuscaElProducto() {
        elegirCliente();
        // An unknown code warns that no product was found. A1 loads its description, price 90000
        // and quantity 1.
        barra("ZZ");
        assertEquals("Producto no encontrado!!!", Ventanas.aceptar());
        barra("A1");
        Ventanas.ahora(() -> { });
        assertEquals("FILTRO DE ACEITE|90.000,00|1", FormVentaRepuesto.txtDetallePro.getText() + "|"
                + FormVentaRepuesto.txtMontoUnitario.getText() + "|" + FormVentaRepuesto.txtCantidad.getText());
    }

    @Test
    void masMenosYPorCambianLaFilaElegida() {
        elegirCliente();
        agregar("A1", "1");
        JTable tabla = campo(form, "tabla", JTable.class);
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        // On the selected row, "+2" raises quantity from 1 to 3, and "+8" is refused with the
        // stock message. "-1" brings it to 2, and "*95000" sets the unit price, so the line is 2 ×
        // 95000 = 190000.
        barra("+2");
        barra("+8");
        assertEquals("Stock insuficiente, solo cuenta con 7.0 unidades!", Ventanas.aceptar());
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        barra("-1");
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        barra("*95000");
        Ventanas.ahora(() -> { });
        assertEquals("2,00|95.000,00|190.000,00", tabla.getValueAt(0, 2) + "|" + tabla.getValueAt(0, 3) + "|" + tabla.getValueAt(0, 5));
        assertEquals("190.000,00", campo(form, "lbTotalguarani", JLabel.class).getText());
    }

    @Test
    void dobleClicCambiaElPrecio() {
        elegirCliente();
        agregar("A1", "2");
        JTable tabla = campo(form, "tabla", JTable.class);
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        // A MOUSE_CLICKED with click count 2 on the selected row opens the price prompt; 80000 × 2
        // units gives 160000.
        Ventanas.despues(() -> tabla.dispatchEvent(new java.awt.event.MouseEvent(tabla, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false)));
        CambioAceite.FIngresoMontoVenta monto = Ventanas.ventana(CambioAceite.FIngresoMontoVenta.class);
        Ventanas.ahora(() -> Ventanas.buscar(monto, JTextField.class).setText("80.000"));
        Ventanas.pulsar(monto, "ACEPTAR");
        Ventanas.cerrada(CambioAceite.FIngresoMontoVenta.class);
        Ventanas.ahora(() -> { });
        assertEquals("80.000,00|160.000,00", tabla.getValueAt(0, 3) + "|" + tabla.getValueAt(0, 5));
        assertEquals("160.000,00", campo(form, "lbTotalguarani", JLabel.class).getText());
    }

    @Test
    void f1CambiaElDescuentoDeLaFila() {
        elegirCliente();
        agregar("A1", "1");
        JTable tabla = campo(form, "tabla", JTable.class);
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        // F1 asks for a discount percent: 10 on one A1 at 90000 gives 9000 off and 81000.
        Ventanas.despues(() -> tabla.dispatchEvent(new KeyEvent(tabla, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED)));
        javax.swing.JOptionPane pane = FormNewListadoVentaRepuestoTest.opcion();
        Ventanas.ahora(() -> {
            pane.setInputValue("10");
            pane.setValue(javax.swing.JOptionPane.OK_OPTION);
        });
        Ventanas.ahora(() -> { });
        assertEquals("10,00|9.000,00|81.000,00", tabla.getValueAt(0, 10) + "|" + tabla.getValueAt(0, 9) + "|" + tabla.getValueAt(0, 5));
        assertEquals("81.000,00", campo(form, "lbTotalguarani", JLabel.class).getText());

        // On two B2 at 140000, 10 percent is 28000 for the whole line, leaving 252000.
        agregar("B2", "2");
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(1, 1));
        Ventanas.despues(() -> tabla.dispatchEvent(new KeyEvent(tabla, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED)));
        javax.swing.JOptionPane otro = FormNewListadoVentaRepuestoTest.opcion();
        Ventanas.ahora(() -> {
            otro.setInputValue("10");
            otro.setValue(javax.swing.JOptionPane.OK_OPTION);
        });
        Ventanas.ahora(() -> { });
        assertEquals("28.000,00|252.000,00", tabla.getValueAt(1, 9) + "|" + tabla.getValueAt(1, 5));
    }

    @Test
    void cambioDeMonedaPasaLosPreciosADolares() {
        elegirCliente();
        agregar("A1", "2");
        Ventanas.ahora(() -> {
            // Choosing index 1 and pressing Enter converts the grid to dollars; the line is 2 ×
            // 12,33 = 24,66, and the total label follows.
            FormVentaRepuesto.cmbMoneda.setSelectedIndex(1);
            FormVentaRepuesto.cmbMoneda.dispatchEvent(new KeyEvent(FormVentaRepuesto.cmbMoneda, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        });
        JTable tabla = campo(form, "tabla", JTable.class);
        assertEquals("12,33|DOLARES|24,66", tabla.getValueAt(0, 3) + "|" + tabla.getValueAt(0, 4) + "|" + tabla.getValueAt(0, 5));
        assertEquals("24,66", campo(form, "lbTotalguarani", JLabel.class).getText());
    }

    /**
     * Sends Enter as a KEY_PRESSED event; the text can be a product code or a "+", "-" or "*"
     * command for the selected row.
     */
    private void barra(String texto) {
        Ventanas.ahora(() -> FormVentaRepuesto.txtCodigoBarra.setText(texto));
        Ventanas.despues(() -> FormVentaRepuesto.txtCodigoBarra.dispatchEvent(new KeyEvent(FormVentaRepuesto.txtCodigoBarra, KeyEvent.KEY_PRESSED, 0, 0,
                KeyEvent.VK_ENTER, '\n')));
        Ventanas.asentar();
    }

    private void elegirCliente() {
        // Finds customer 1234567 in the search dialog, picks its first row and waits for the
        // dialog to close.
        Ventanas.pulsar(form, "F2: VER");
        DlgBuscadorCiente buscador = Ventanas.ventana(DlgBuscadorCiente.class);
        Ventanas.ahora(() -> Ventanas.buscar(buscador, JTextField.class).setText("1234567"));
        Ventanas.pulsar(buscador, "BUSCAR");
        Ventanas.ahora(() -> Ventanas.buscar(buscador, JTable.class).setRowSelectionInterval(0, 0));
        Ventanas.pulsar(buscador, "SELECCIONAR");
        Ventanas.cerrada(DlgBuscadorCiente.class);
    }

    private void agregar(String codigo, String cantidad) {
        Ventanas.despues(campo(form, "btnBuscarRepuesto", AbstractButton.class)::doClick);
        FormStockListaVentaRepuesto lista = Ventanas.ventana(FormStockListaVentaRepuesto.class);
        JTable tabla = Ventanas.buscar(lista, JTable.class);
        // The list fills after it opens, so its rows are awaited before searching column 1 for the
        // code. With no match nothing is selected; with several, the last one wins.
        hasta(() -> tabla.getRowCount() > 0);
        Ventanas.ahora(() -> { });
        Ventanas.ahora(() -> {
            for (int f = 0; f < tabla.getRowCount(); f++) {
                if (codigo.equals(tabla.getValueAt(f, 1))) {
                    tabla.setRowSelectionInterval(f, f);
                }
            }
        });
        Ventanas.pulsar(lista, "F3 RECUPERAR");
        Ventanas.cerrada(FormStockListaVentaRepuesto.class);
        Ventanas.ahora(() -> FormVentaRepuesto.txtCantidad.setText(cantidad));
        Ventanas.ahora(campo(form, "btnAgregar", AbstractButton.class)::doClick);
    }

    /**
     * Every save must be confirmed with SI in the DialogoAviso that F5 opens.
     */
    private void guardar() {
        Ventanas.pulsar(form, "F5 GUARDAR");
        Ventanas.pulsar(Ventanas.ventana(DialogoAviso.class), "SI");
    }

    /**
     * getDeclaredField only sees fields declared on the object's own runtime class, not inherited
     * ones. A missing or unreadable field becomes an IllegalStateException, and a wrong type
     * raises ClassCastException from the cast.
     */
    static <T> T campo(Object objeto, String nombre, Class<T> tipo) {
        try {
            Field f = objeto.getClass().getDeclaredField(nombre);
            f.setAccessible(true);
            return tipo.cast(f.get(objeto));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Espera a que la pantalla termine de cargar lo que muestra al abrirse. */
    static void hasta(BooleanSupplier condicion) {
        // The deadline is only checked after a false result, so a condition already true returns
        // at once; between checks an empty task is passed to Ventanas.ahora.
        long fin = System.currentTimeMillis() + 15000;
        while (!condicion.getAsBoolean()) {
            if (System.currentTimeMillis() > fin) {
                throw new AssertionError("La pantalla no cargo sus datos");
            }
            Ventanas.ahora(() -> { });
        }
    }

    /**
     * Opens a new remote connection for each call and closes it afterwards; returns the first
     * column of the first row, or null if the query returns no rows.
     */
    static Object remoto(String sql) throws Exception {
        try (Connection con = ConexionRemoto.conectar(); Statement st = con.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            return rs.next() ? rs.getObject(1) : null;
        }
    }
}
