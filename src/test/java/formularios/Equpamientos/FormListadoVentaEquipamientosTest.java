/*
 * Tests the equipment sales report: listing with totals and filters, detail view, voiding a credit
 * sale, paying sales off as income, collecting a credit instalment, the promissory note, PDF
 * export, and opening an expense request. The setup empties the tables and seeds three sales dated
 * today and a credit for sale 3 with three instalments. It also seeds sale 3's cash entry and a
 * product with stock 5, then resets two static flags and opens the report from the main menu. Form
 * fields are read by reflection through campo, and cerrar closes the report after each test.
 */
package formularios.Equpamientos;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Principal.FormPrincipal;
import Principal.Inicio;
import Prueba.Base;
import Prueba.Ventanas;
import Util.DialogoAviso;
import View.FormCobroCred;
import View.FormOtrosIngresosEquipamientos;
import View.FormVistaExtracto;
import formularios.Caja.FormAddGasto;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FormListadoVentaEquipamientosTest {

    private FormListadoVentaEquipamientos form;
    private JTable tabla;

    @BeforeEach
    void abrir() {
        // SQL expression for today's date in dd/MM/yyyy, so seeded rows fall on the current day.
        String hoy = "to_char(current_date, 'dd/MM/yyyy')";
        // Sale 1 is client 1663, moneda 1, 1.000.000 with cost 600.000, and sale 2 is client 1663,
        // moneda 2, 500 with cost 300. Sale 3 is client 2, moneda 1, 2.000.000 with cost
        // 1.500.000, two units of product 1. Credit 10 belongs to sale 3: 2.000.000 less a 500.000
        // down payment leaves 1.500.000, split into three instalments of 500.000.
        Base.ejecutar("TRUNCATE venta_equipamientos_cab, venta_equipamientos_det, productos_equipamientos, ventacre, vencuota, "
                + "ingresoegreso, otros_ingresos, entrasale_equipamientos",
                "DELETE FROM clientes WHERE cli_cod = 2",
                "INSERT INTO clientes (cli_cod, cli_cedula, cli_nombre, cli_apelli) VALUES (2, '1234567', 'JUAN', 'PEREZ')",
                "INSERT INTO productos_equipamientos (peq_codigo, peq_descripcion, peq_stock) VALUES (1, 'RADIO USB', 5)",
                "INSERT INTO venta_equipamientos_cab (vec_codigo, vec_fecha, vec_cliente, vec_chasis, vec_tipo, vec_moneda, vec_total, vec_compra) VALUES "
                + "(1, " + hoy + ", 1663, 'CH1', 0, 1, 1000000, 600000), (2, " + hoy + ", 1663, 'CH2', 1, 2, 500, 300), "
                + "(3, " + hoy + ", 2, 'CH3', 1, 1, 2000000, 1500000)",
                "INSERT INTO venta_equipamientos_det (ved_venta, ved_equipamiento, ved_cantidad, ved_precio, ved_monto) VALUES (3, 1, 2, 1000000, 2000000)",
                "INSERT INTO ventacre (venc_nro, venc_cliente, venc_fecha, venc_tipoperacion, venc_operacion_relacionada, venc_cantcuota, "
                + "venc_totalcredit, venc_entretot, venc_inientrega, venc_saldo, venc_moneda) VALUES (10, '1234567', " + hoy + ", 14, 3, 3, 2000000, 500000, 500000, 1500000, 1)",
                "INSERT INTO vencuota (vcta_nro, vcta_nrocredito, vcta_numcuota, vcta_cliente, vcta_fechavenci, vcta_totcuota) VALUES "
                + "(1, 10, 1, '1234567', " + hoy + ", 500000), (2, 10, 2, '1234567', " + hoy + ", 500000), (3, 10, 3, '1234567', " + hoy + ", 500000)",
                "INSERT INTO ingresoegreso (ie_origen, ie_codoperacion, ie_debito, ie_moneda) VALUES ('EQUIPAMIENTOS', 3, 500000, 1)");
        // Static fields keep their value between tests in the same JVM, so both flags are reset
        // before each opening.
        FormListadoVentaEquipamientos.actualizar = 0;
        FormOtrosIngresosEquipamientos.salirauto = 0;
        FormPrincipal principal = Inicio.ingresar("admin", "1234");
        Ventanas.despues(entrada(principal, "INFORME - VENTAS POR EQUIPAMIENTOS")::doClick);
        form = Ventanas.ventana(FormListadoVentaEquipamientos.class);
        tabla = Ventanas.buscar(form, JTable.class);
        Ventanas.ahora(() -> { });
    }

    @AfterEach
    void cerrar() {
        Ventanas.ahora(form::dispose);
    }

    @Test
    void listaLasVentasConSusTotalesPorFiltroYMuestraElDetalle() {
        // Unfiltered Gs totals are sales 1.000.000 + 2.000.000 = 3.000.000 and costs 600.000 +
        // 1.500.000 = 2.100.000; the dollar sale adds 500.
        assertEquals(3, tabla.getRowCount());
        assertEquals("3.000.000,00", texto("txtVentaGuaranies"));
        assertEquals("2.100.000,00", texto("txtCompraGuaranies"));
        assertEquals("500,00", texto("txtVentaDolar"));

        // EMPRESA keeps sales 1 and 2 of client 1663: 2 rows and 1.000.000 in Gs.
        Ventanas.ahora(Ventanas.buscar(form, JCheckBox.class, c -> "EMPRESA".equals(c.getText()))::doClick);
        assertEquals(2, tabla.getRowCount());
        assertEquals("1.000.000,00", texto("txtVentaGuaranies"));
        JComboBox<?> moneda = campo("jComboBoxMoneda1");
        // Currency index 2 leaves only sale 2, the dollar one.
        Ventanas.ahora(() -> moneda.setSelectedIndex(2));
        assertEquals(1, tabla.getRowCount());
        assertEquals("2", tabla.getValueAt(0, 0));

        Ventanas.ahora(() -> moneda.setSelectedIndex(0));
        Ventanas.ahora(Ventanas.buscar(form, JCheckBox.class, c -> "CLIENTE".equals(c.getText()))::doClick);
        JTextField cedula = campo("txtCodCliente");
        // The cedula lookup is fired by calling every key listener with an Enter press. It fills
        // the name as surname, first name and keeps only sale 3.
        Ventanas.ahora(() -> {
            cedula.setText("1234567");
            KeyEvent enter = new KeyEvent(cedula, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
            for (KeyListener l : cedula.getKeyListeners()) {
                l.keyPressed(enter);
            }
        });
        assertEquals("PEREZ, JUAN", ((JTextField) campo("txtCliNombre")).getText());
        assertEquals(1, tabla.getRowCount());
        Ventanas.ahora(Ventanas.buscar(form, JCheckBox.class, c -> "CLIENTE".equals(c.getText()))::doClick);
        // With CLIENTE unchecked, tipo index 2 leaves sales 2 and 3, both seeded with vec_tipo 1.
        Ventanas.ahora(() -> FormListadoVentaEquipamientos.cmbTIPO.setSelectedIndex(2));
        assertEquals(2, tabla.getRowCount());

        Ventanas.ahora(() -> tabla.setRowSelectionInterval(1, 1));
        // A two-click event on the selected row 1 opens the detail of sale 3, whose only item is
        // RADIO USB.
        Ventanas.despues(() -> tabla.dispatchEvent(new MouseEvent(tabla, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 25, 2, false)));
        FormDetalleVentaEquipamientos detalle = Ventanas.ventana(FormDetalleVentaEquipamientos.class);
        JTable items = Ventanas.buscar(detalle, JTable.class);
        assertEquals("RADIO USB", items.getValueAt(0, 1));
        Ventanas.ahora(detalle::dispose);
    }

    /**
     * Voiding sale 3 asks for a reason. It then soft-deletes the sale with that reason, its cash
     * entry and credit 10, and returns the 2 units sold: stock 5 + 2 = 7. The grid drops to 2
     * rows.
     */
    @Test
    void anularUnaVentaACreditoBorraCajaYCreditoYDevuelveElStock() {
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(2, 2));
        Ventanas.pulsar(form, "ANULAR");
        JOptionPane pregunta = pregunta();
        Ventanas.ahora(() -> {
            pregunta.setInputValue("EL CLIENTE DESISTIO");
            pregunta.setValue(JOptionPane.OK_OPTION);
        });
        assertEquals("EXITO!", Ventanas.aceptar());
        Ventanas.ahora(() -> { });
        assertEquals(1, Base.valor("SELECT vec_borrado FROM venta_equipamientos_cab WHERE vec_codigo = 3"));
        assertEquals("EL CLIENTE DESISTIO", Base.valor("SELECT vec_motivoborrado FROM venta_equipamientos_cab WHERE vec_codigo = 3"));
        assertEquals(1, Base.valor("SELECT ie_borrado FROM ingresoegreso WHERE ie_codoperacion = 3"));
        assertEquals(1, Base.valor("SELECT venc_borrado FROM ventacre WHERE venc_nro = 10"));
        // peq_stock comes back as BigDecimal, so compareTo is used to ignore its scale.
        assertEquals(0, new BigDecimal("7").compareTo((BigDecimal) Base.valor("SELECT peq_stock FROM productos_equipamientos")));
        assertEquals(2, tabla.getRowCount());
    }

    /**
     * All three rows are ticked in column 13, yet only sales 1 and 2 of client 1663 are marked
     * paid. Income of type 6 is booked once per currency: 1.000.000 Gs and 500 USD.
     */
    @Test
    void pagarLiquidaSoloLasVentasPendientesDeLaEmpresa() {
        Ventanas.ahora(() -> {
            for (int i = 0; i < 3; i++) {
                FormListadoVentaEquipamientos.modelo.setValueAt(true, i, 13);
            }
        });
        Ventanas.pulsar(form, "PAGAR");
        assertEquals("REGISTRO EXITOSO!", Ventanas.aceptar());
        Ventanas.ahora(() -> { });
        assertEquals(2L, Base.valor("SELECT count(*) FROM venta_equipamientos_cab WHERE vec_pagadocredito = 1 AND vec_codigo IN (1, 2)"));
        assertEquals(0, Base.valor("SELECT vec_pagadocredito FROM venta_equipamientos_cab WHERE vec_codigo = 3"));
        // string_agg joins the two amounts, ordered by moneda, into one string for a single check.
        assertEquals("1000000.00 500.00", Base.valor("SELECT string_agg(oi_monto::text, ' ' ORDER BY oi_moneda) FROM otros_ingresos WHERE oi_tipo = 6"));
        assertEquals("PAGADO", tabla.getValueAt(0, 12));
    }

    /**
     * Ticking sale 3 fills in 2.000.000,00, which the income form takes over. Confirming shows
     * three messages and marks only sale 3 paid. After switching the tick to sale 1, leaving the
     * form with F11 instead of saving leaves sale 1 unpaid.
     */
    @Test
    void otrosIngresosMarcaPagadasLasVentasMarcadasSoloSiSeGuardaElIngreso() {
        seleccionar(2);
        assertEquals("2.000.000,00", ((JTextField) campo("txtMonto")).getText());
        Ventanas.pulsar(form, "OTROS ING");
        FormOtrosIngresosEquipamientos ingreso = Ventanas.ventana(FormOtrosIngresosEquipamientos.class);
        assertEquals("2.000.000,00", ((JTextField) campo(ingreso, "txtMonto")).getText());
        Ventanas.ahora(() -> {
            ((JTextField) campo(ingreso, "txtFactura")).setText("100");
            ((JTextComponent) campo(ingreso, "txtDetalle")).setText("LIQUIDACION VENTA 3");
        });
        Ventanas.pulsar(ingreso, "F5 CONFIRMAR");
        assertEquals("GUARDADO", Ventanas.aceptar());
        assertEquals("REGISTRO EXITOSO!", Ventanas.aceptar());
        assertEquals("REGISTRO EXITOSO!", Ventanas.aceptar());
        Ventanas.ahora(() -> { });
        assertEquals(0, new BigDecimal("2000000").compareTo((BigDecimal) Base.valor("SELECT oi_monto FROM otros_ingresos WHERE oi_tipo = 6")));
        assertEquals(1, Base.valor("SELECT vec_pagadocredito FROM venta_equipamientos_cab WHERE vec_codigo = 3"));
        assertEquals(0, Base.valor("SELECT vec_pagadocredito FROM venta_equipamientos_cab WHERE vec_codigo = 1"));

        // Clicking row 2 again clears its tick before row 0 is ticked.
        seleccionar(2);
        seleccionar(0);
        Ventanas.pulsar(form, "OTROS ING");
        Ventanas.pulsar(Ventanas.ventana(FormOtrosIngresosEquipamientos.class), "F11 SALIR");
        Ventanas.cerrada(FormOtrosIngresosEquipamientos.class);
        Ventanas.asentar();
        assertEquals(0, Base.valor("SELECT vec_pagadocredito FROM venta_equipamientos_cab WHERE vec_codigo = 1"));
    }

    /**
     * F5 on sale 3 opens the instalment collection for credit 10. Paying instalment 1 lowers the
     * saldo to 1.500.000 − 500.000 = 1.000.000 and books a 500.000 COBRO CUOTA debit. The extract
     * then lists three rows, the last being that payment with 1.000.000,00 in column 6, matching
     * the new saldo.
     */
    @Test
    void cobraUnaCuotaDelClienteYLaMuestraEnElExtracto() {
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(2, 2));
        KeyEvent f5 = new KeyEvent(tabla, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED);
        // The key listeners are called directly with the F5 press, inside despues because the
        // collection window opens from it.
        Ventanas.despues(() -> {
            for (KeyListener l : tabla.getKeyListeners()) {
                l.keyPressed(f5);
            }
        });
        FormCobroCred cobro = Ventanas.ventana(FormCobroCred.class);
        JTable cuotas = Ventanas.buscar(cobro, JTable.class);
        assertEquals(3, cuotas.getRowCount());
        Ventanas.ahora(() -> cuotas.setRowSelectionInterval(0, 0));
        Ventanas.pulsar(cobro, "F5 COBRAR CUOTA");
        Ventanas.pulsar(Ventanas.ventana(DialogoAviso.class), "SI");
        assertEquals("COBRO REGISTRADO!", Ventanas.aceptar());
        Ventanas.ahora(() -> { });
        assertEquals(1, Base.valor("SELECT vcta_pagado FROM vencuota WHERE vcta_nro = 1"));
        assertEquals(0, new BigDecimal("1000000").compareTo((BigDecimal) Base.valor("SELECT venc_saldo FROM ventacre WHERE venc_nro = 10")));
        assertEquals(0, new BigDecimal("500000").compareTo((BigDecimal) Base.valor(
                "SELECT ie_debito FROM ingresoegreso WHERE ie_origen = 'COBRO CUOTA' AND ie_codoperacion = 1 AND ie_usuario = 1")));
        assertEquals("PAGADO", cuotas.getValueAt(0, 7));
        Ventanas.ahora(cobro::dispose);

        Ventanas.pulsar(form, "EXTRACTO");
        FormVistaExtracto extracto = Ventanas.ventana(FormVistaExtracto.class);
        JTable movimientos = Ventanas.buscar(extracto, JTable.class);
        assertEquals(3, movimientos.getRowCount());
        assertEquals("PAGO CUOTA NRO 1", movimientos.getValueAt(2, 2));
        assertEquals("1.000.000,00", movimientos.getValueAt(2, 6));
        Ventanas.ahora(extracto::dispose);
    }

    /**
     * The promissory note for sale 3 shows the debtor as first name then surname and the
     * 2.000.000,00 amount, and its text names the currency with that amount. Printing opens a
     * viewer titled PAGARE.
     */
    @Test
    void pagareDeUnaVentaACreditoConLosDatosDelCliente() {
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(2, 2));
        Ventanas.pulsar(form, "PAGARE");
        EditarPagare pagare = Ventanas.ventana(EditarPagare.class);
        assertEquals("JUAN PEREZ", ((JTextField) campo(pagare, "txtDeudor")).getText());
        assertEquals("2.000.000,00", ((JTextField) campo(pagare, "txtMonto")).getText());
        String texto = ((JTextComponent) campo(pagare, "txtTexto")).getText();
        assertEquals(true, texto.contains("GUARANIES 2.000.000,00") && texto.contains("AUTOMOTORES Y REPUESTOS"), texto);
        Ventanas.pulsar(pagare, "IMPRIMIR");
        net.sf.jasperreports.view.JasperViewer visor = Ventanas.ventana(net.sf.jasperreports.view.JasperViewer.class);
        assertEquals("PAGARE", visor.getTitle());
        Ventanas.ahora(visor::dispose);
        Ventanas.ahora(pagare::dispose);
    }

    /**
     * user.home is moved to a temp directory so the export lands in its Informes folder. The
     * folder is polled up to 300 times 50 ms, then after 500 ms more page 1 is read with iText.
     * user.home is restored in finally.
     */
    @Test
    void exportaElListadoAPdf() throws Exception {
        java.nio.file.Path casa = java.nio.file.Files.createTempDirectory("casa");
        String anterior = System.getProperty("user.home");
        System.setProperty("user.home", casa.toString());
        try {
            Ventanas.pulsar(form, "IMP. LISTA");
            java.io.File carpeta = casa.resolve("Informes").toFile();
            for (int i = 0; i < 300 && (carpeta.list() == null || carpeta.list().length == 0); i++) {
                Thread.sleep(50);
            }
            Thread.sleep(500);
            String pdf = com.itextpdf.text.pdf.parser.PdfTextExtractor.getTextFromPage(
                    new com.itextpdf.text.pdf.PdfReader(carpeta.listFiles()[0].getPath()), 1);
            assertEquals(true, pdf.contains("INFORME - VENTAS POR EQUIPAMIENTOS") && pdf.contains("2.000.000,00"), pdf);
        } finally {
            System.setProperty("user.home", anterior);
        }
    }

    /**
     * The ticked amount of sale 3 is passed into the new expense request.
     */
    @Test
    void gastoAbreLaSolicitudDeGastoConElMontoMarcado() {
        seleccionar(2);
        Ventanas.pulsar(form, "GASTO");
        FormAddGasto gasto = Ventanas.ventana(FormAddGasto.class);
        assertEquals("2.000.000,00", FormAddGasto.txtMonto.getText());
        Ventanas.ahora(gasto::dispose);
    }

    private void seleccionar(int fila) {
        // Sends press, release and click at the center of the column 13 cell, each in its own
        // ahora, as a real left click would. This toggles that row's tick, so a second call on the
        // same row clears it.
        Rectangle celda = tabla.getCellRect(fila, 13, true);
        for (int tipo : new int[]{MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
            Ventanas.ahora(() -> tabla.dispatchEvent(new MouseEvent(tabla, tipo, 0, InputEvent.BUTTON1_DOWN_MASK,
                    (int) celda.getCenterX(), (int) celda.getCenterY(), 1, false, MouseEvent.BUTTON1)));
        }
    }

    /**
     * Returns the first option pane found in any showing window, whether or not it wants input;
     * fails after 300 rounds with an empty ahora between them.
     */
    private static JOptionPane pregunta() {
        for (int i = 0; i < 300; i++) {
            for (Window w : Window.getWindows()) {
                JOptionPane pane = w.isShowing() ? Ventanas.buscar(w, JOptionPane.class) : null;
                if (pane != null) {
                    return pane;
                }
            }
            Ventanas.ahora(() -> { });
        }
        throw new AssertionError("No aparecio la pregunta");
    }

    private static JMenuItem entrada(FormPrincipal principal, String titulo) {
        // Returns the first item, menu by menu, whose text equals the title exactly; fails the
        // test when none matches.
        for (int m = 0; m < principal.getJMenuBar().getMenuCount(); m++) {
            JMenuItem item = Ventanas.buscar(principal.getJMenuBar().getMenu(m).getPopupMenu(), JMenuItem.class, i -> titulo.equals(i.getText()));
            if (item != null) {
                return item;
            }
        }
        throw new AssertionError("No hay entrada " + titulo);
    }

    /**
     * Reads the text of a label field of the report, such as a totals label.
     */
    private String texto(String nombre) {
        return ((javax.swing.JLabel) campo(nombre)).getText();
    }

    private <T> T campo(String nombre) {
        return campo(form, nombre);
    }

    @SuppressWarnings("unchecked")
    static <T> T campo(Window w, String nombre) {
        try {
            java.lang.reflect.Field f = w.getClass().getDeclaredField(nombre);
            f.setAccessible(true);
            return (T) f.get(w);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
