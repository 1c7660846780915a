/*
 * Drives the expense-approval screen end to end through its Swing UI against a real database. Each
 * test logs in as admin, opens the screen from the main menu, acts on the grid or its dialogs,
 * then checks both the grid and the tables behind it. Every test starts from emptied tables with
 * identity counters reset, so the first request, expense and cash entry each get number 1, which
 * many queries below rely on. Confirmations are answered through si, and windows are closed by the
 * shared cleanup of FormConteoDineroTest.
 */
package formularios.Caja;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Principal.Inicio;
import Prueba.Base;
import Prueba.Ventanas;
import Util.DialogoAviso;
import formularios.BancoPrestamos.FormCargarPrestamos;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import net.sf.jasperreports.view.JasperViewer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FormAprobacionGastoTest {

    /**
     * Filled in by abrir, which every test calls before touching the form or its grid.
     */
    private FormAprobacionGasto form;
    private JTable tabla;

    @AfterEach
    void cerrar() {
        // Disposes every window still open, including the main window opened at login, so no
        // screen is left over for the next test.
        new FormConteoDineroTest().cerrar();
    }

    @BeforeEach
    void limpiar() {
        // RESTART IDENTITY puts the serial counters back to 1, which is why tests can query ag_id
        // = 2, g_nro = 1 or ie_codoperacion = 1 without looking the ids up. tip_gasto is not in
        // this list, which is why the test that adds a type deletes it itself.
        Base.ejecutar("TRUNCATE aprobacion_gasto, gasto, ingresoegreso, otros_ingresos, prestamobancario RESTART IDENTITY");
    }

    private void abrir() {
        // Logs in and clicks the APROBACION DE GASTOS menu entry through despues, then waits for
        // the form by its class.
        Ventanas.despues(FormConteoDineroTest.entrada(Inicio.ingresar("admin", "1234"), "APROBACION DE GASTOS")::doClick);
        form = Ventanas.ventana(FormAprobacionGasto.class);
        tabla = Ventanas.buscar(form, JTable.class);
        // An empty task run through ahora acts as a sync point, so the work queued while opening
        // the form has run before the test reads the grid.
        Ventanas.ahora(() -> { });
    }

    /**
     * Inserts one request straight into aprobacion_gasto with amount 80000, a fixed date and
     * beneficiary PEDRO, while moneda, estado, tipooperacion and saldo come from the caller. The
     * tests show estado 0 listed as EN PROCESO, 3 as RECHAZADO, and tipooperacion 0 as CREDITO.
     */
    private void solicitud(String descripcion, int moneda, int estado, int operacion, double saldo) {
        Base.ejecutar("INSERT INTO aprobacion_gasto (ag_monto, ag_moneda, ag_tipo_gasto, ag_fecha, ag_descripcion, ag_forma_pago, ag_banco, "
                + "ag_nro_boleta, ag_factura, ag_usuario, ag_cajero, ag_estado, ag_pc, ag_codigo_gasto, ag_beneficiario, ag_tipooperacion, ag_saldo) "
                + "VALUES (80000, " + moneda + ", 1, '01/02/2026', '" + descripcion + "', 1, 0, '', '001-001-0000001', 1, 1, " + estado
                + ", 'PC', 0, 'PEDRO', " + operacion + ", " + saldo + ")");
    }

    /**
     * Full cash flow: a request typed as 150.000,00 is saved and printed, approved with F1 (estado
     * 1), then paid by double-click (estado 2). Payment writes a gasto of 150000 and a cash credit
     * of 150000 in ingresoegreso.
     */
    @Test
    void solicitaApruebaPagaEImprimeUnGastoEnEfectivo() {
        abrir();
        Ventanas.pulsar(form, "AGREGAR");
        FormAddGasto add = Ventanas.ventana(FormAddGasto.class);
        Ventanas.ahora(() -> {
            FormAddGasto.jComboIngresoCaja.setSelectedIndex(1);
            // The amount uses dot thousands and comma decimals; the gasto check below expects it
            // stored as 150000.
            FormAddGasto.txtMonto.setText("150.000,00");
            FormAddGasto.txtDescripcion.setText("compra de agua");
            FormAddGasto.txtBeneficiario.setText("JUAN");
            FormAddGasto.txtFactura.setText("001-001-0000123");
            FormAddGasto.jcestdoaprobacion.setSelectedIndex(0);
        });
        // The save is followed here by a confirmation, a report viewer and a success message,
        // answered in that order.
        Ventanas.despues(FormAddGasto.btnGrabar::doClick);
        si();
        Ventanas.ahora(Ventanas.ventana(JasperViewer.class)::dispose);
        assertEquals("OPERACIÓN REALIZADA!", FormConteoDineroTest.aceptar());
        Ventanas.pulsar(add, "F11 SALIR");
        Ventanas.cerrada(FormAddGasto.class);
        // The description comes back upper-cased in column 1, and the new request starts as EN
        // PROCESO in column 12.
        assertEquals("COMPRA DE AGUA", tabla.getValueAt(0, 1));
        assertEquals("EN PROCESO", tabla.getValueAt(0, 12));

        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        // F1 on the selected row approves it, after a confirmation.
        tecla(KeyEvent.VK_F1);
        si();
        assertEquals("Aprobado con Exito!!!", FormConteoDineroTest.aceptar());
        assertEquals(1, Base.valor("SELECT ag_estado FROM aprobacion_gasto"));

        // Pins the request date so the g_fecha check below has a known value to match.
        Base.ejecutar("UPDATE aprobacion_gasto SET ag_fecha = '01/02/2026'");
        // Re-runs the search so the grid reflects the approved state before paying.
        Ventanas.ahora(() -> FormAprobacionGasto.btnBuscar.doClick());
        dobleClick();
        // Paying asks twice: once before the operation and once after its success message, and the
        // second answer leads to a report viewer.
        si();
        assertEquals("OPERACIÓN REALIZADA!", FormConteoDineroTest.aceptar());
        si();
        Ventanas.ahora(Ventanas.ventana(JasperViewer.class)::dispose);
        // ag_codigo_gasto = 1 ties the request to the first gasto row, which holds only because
        // limpiar reset the counters.
        assertEquals(2, Base.valor("SELECT ag_estado FROM aprobacion_gasto WHERE ag_codigo_gasto = 1 AND ag_cajero = 1"));
        assertEquals("01/02/2026", Base.valor("SELECT g_fecha FROM gasto WHERE g_nro = 1 AND g_monto = 150000 AND g_ingresarencaja = 1"));
        assertEquals(150000, FormConteoDineroTest.numero(
                "SELECT ie_credito FROM ingresoegreso WHERE ie_origen = 'GASTO' AND ie_codoperacion = 1"));
        Ventanas.ahora(form::dispose);
    }

    /**
     * F2 rejects the request (estado 3, shown as RECHAZADO). F8 ANULAR then soft-deletes it by
     * setting ag_borrado to 1, which also drops it from the grid.
     */
    @Test
    void rechazaYAnulaUnaSolicitud() {
        solicitud("REPUESTOS", 1, 0, 1, 0);
        abrir();
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        tecla(KeyEvent.VK_F2);
        si();
        assertEquals("Rechazado con Exito!!!", FormConteoDineroTest.aceptar());
        assertEquals(3, Base.valor("SELECT ag_estado FROM aprobacion_gasto"));
        assertEquals("RECHAZADO", tabla.getValueAt(0, 12));

        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        Ventanas.pulsar(form, "F8 ANULAR");
        si();
        assertEquals("Anulado con Exito!!!", FormConteoDineroTest.aceptar());
        assertEquals(1, Base.valor("SELECT ag_borrado FROM aprobacion_gasto"));
        assertEquals(0, tabla.getRowCount());
        Ventanas.ahora(form::dispose);
    }

    /**
     * Checks the validation order. With no amount, the save stops on the amount message; with an
     * amount, it stops on the missing beneficiary; and neither attempt inserts a row. A
     * comprobante that already exists as a gasto deposit number is refused when its field loses
     * focus.
     */
    @Test
    void rechazaSolicitudIncompletaYComprobanteYaUsado() {
        // Existing gasto with deposit number 555, the same value typed into the comprobante field
        // below.
        Base.ejecutar("INSERT INTO gasto (g_nro, g_monto, g_moneda, g_nrodeposito, g_codbanco, g_ingresarencaja) VALUES (1, 10, 1, '555', 1, 0)");
        abrir();
        Ventanas.pulsar(form, "AGREGAR");
        FormAddGasto add = Ventanas.ventana(FormAddGasto.class);
        Ventanas.ahora(() -> FormAddGasto.jComboIngresoCaja.setSelectedIndex(1));
        Ventanas.despues(FormAddGasto.btnGrabar::doClick);
        assertEquals("favor ingresar monto mayor a 0!!!", FormConteoDineroTest.aceptar());
        Ventanas.ahora(() -> FormAddGasto.txtMonto.setText("10.000,00"));
        Ventanas.despues(FormAddGasto.btnGrabar::doClick);
        assertEquals("favor ingresar beneficiario", FormConteoDineroTest.aceptar());
        assertEquals(0L, Base.valor("SELECT count(*) FROM aprobacion_gasto"));

        Ventanas.ahora(() -> {
            FormAddGasto.jComboIngresoCaja.setSelectedIndex(0);
            FormAddGasto.txtnro_comprobante.setText("555");
        });
        // The focus-lost handlers are called directly instead of moving real focus, inside despues
        // because they answer with a message dialog.
        Ventanas.despues(() -> {
            for (java.awt.event.FocusListener l : FormAddGasto.txtnro_comprobante.getFocusListeners()) {
                l.focusLost(new FocusEvent(FormAddGasto.txtnro_comprobante, FocusEvent.FOCUS_LOST));
            }
        });
        assertEquals("NRO. COMPROBANTE YA SE ENCUENTRA REGISTRADO!", FormConteoDineroTest.aceptar());
        Ventanas.ahora(add::dispose);
        Ventanas.ahora(form::dispose);
    }

    /**
     * A request with tipooperacion 0 shows CREDITO. Paying it opens the loan form, and saving
     * stores a loan of 80000, the request amount. A second attempt is refused with YA POSEE
     * CREDITO and leaves a single loan row.
     */
    @Test
    void gastoACreditoCargaSuPrestamoUnaSolaVez() {
        solicitud("CAMIONETA", 1, 1, 0, 0);
        abrir();
        assertEquals("CREDITO", tabla.getValueAt(0, 14));
        dobleClick();
        si();
        FormCargarPrestamos prestamo = Ventanas.ventana(FormCargarPrestamos.class);
        Ventanas.pulsar(prestamo, "F5 GUARDAR");
        assertEquals("PRESTAMO REGISTRADO", FormConteoDineroTest.aceptar());
        Ventanas.cerrada(FormCargarPrestamos.class);
        assertEquals(80000, FormConteoDineroTest.numero(
                "SELECT prb_monto FROM prestamobancario WHERE prb_bancoid = 1"));

        dobleClick();
        si();
        assertEquals("YA POSEE CREDITO", FormConteoDineroTest.aceptar());
        assertEquals(1L, Base.valor("SELECT count(*) FROM prestamobancario"));
        Ventanas.ahora(form::dispose);
    }

    /**
     * The request is in moneda 2, already paid (estado 2), with saldo 20. F3 asks for confirmation
     * and a reason, then books 20 both as another income and as a cash debit, both in moneda 2. A
     * second F3 shows its refusal at once, with no confirmation, so no si call precedes it.
     */
    @Test
    void saldoSobranteSeIngresaEnLaMonedaDelGastoUnaVez() {
        solicitud("VIATICO", 2, 2, 1, 20);
        abrir();
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        tecla(KeyEvent.VK_F3);
        si();
        // Waits for the input dialog and fills it by setting the input value and then OK on the
        // pane itself.
        JOptionPane pane = entrada();
        Ventanas.ahora(() -> {
            pane.setInputValue("DEVOLUCION DEL CHOFER");
            pane.setValue(JOptionPane.OK_OPTION);
        });
        // Lets the work that follows the closed dialog finish before the database is read.
        Ventanas.ahora(() -> { });
        assertEquals(2, Base.valor("SELECT oi_moneda FROM otros_ingresos WHERE oi_operacion = 1 AND oi_monto = 20"));
        assertEquals(2, Base.valor("SELECT ie_moneda FROM ingresoegreso WHERE ie_codoperacion = 1 AND ie_debito = 20"));

        tecla(KeyEvent.VK_F3);
        assertEquals("INGRESO YA REGISTRADO", FormConteoDineroTest.aceptar());
        Ventanas.ahora(form::dispose);
    }

    /**
     * Two requests are inserted, then the second is raised to 150000, and before filtering VIATICO
     * is in row 0. Sorting the amount column after FILTRO must put 80.000,00 before 150.000,00;
     * compared as text, 150.000,00 would come first.
     */
    @Test
    void filtroOrdenaLosMontosComoNumeros() {
        solicitud("REPUESTOS", 1, 0, 1, 0);
        solicitud("VIATICO", 1, 0, 1, 0);
        Base.ejecutar("UPDATE aprobacion_gasto SET ag_monto = 150000 WHERE ag_id = 2");
        abrir();
        assertEquals("VIATICO", tabla.getValueAt(0, 1));
        Ventanas.pulsar(form, "FILTRO");
        Ventanas.asentar();
        // A synthetic click five pixels inside the header cell of column 2 triggers the sort.
        java.awt.Rectangle monto = tabla.getTableHeader().getHeaderRect(2);
        Ventanas.ahora(() -> tabla.getTableHeader().dispatchEvent(new MouseEvent(tabla.getTableHeader(), MouseEvent.MOUSE_CLICKED,
                0, 0, monto.x + 5, monto.y + 5, 1, false, MouseEvent.BUTTON1)));
        assertEquals("REPUESTOS", tabla.getValueAt(0, 1));
        assertEquals("150.000,00", tabla.getValueAt(1, 2));
        Ventanas.ahora(form::dispose);
    }

    /**
     * user.home is pointed to a fresh temp directory so the export lands in its Informes folder,
     * and it is restored in finally even when an assertion fails.
     */
    @Test
    void exportaLaGrillaAPdf() throws Exception {
        solicitud("REPUESTOS", 1, 0, 1, 0);
        java.nio.file.Path casa = java.nio.file.Files.createTempDirectory("casa");
        String anterior = System.getProperty("user.home");
        System.setProperty("user.home", casa.toString());
        try {
            abrir();
            Ventanas.pulsar(form, "F10 IMPRIMIR");
            java.io.File carpeta = casa.resolve("Informes").toFile();
            // Polls up to 300 times 50 ms, about 15 seconds, for the first file. The extra 500 ms
            // gives the writer time to finish before iText reads page 1.
            for (int i = 0; i < 300 && (carpeta.list() == null || carpeta.list().length == 0); i++) {
                Thread.sleep(50);
            }
            Thread.sleep(500);
            String texto = com.itextpdf.text.pdf.parser.PdfTextExtractor.getTextFromPage(
                    new com.itextpdf.text.pdf.PdfReader(carpeta.listFiles()[0].getPath()), 1);
            org.junit.jupiter.api.Assertions.assertTrue(texto.contains("APROBACION GASTOS") && texto.contains("REPUESTOS"), texto);
        } finally {
            System.setProperty("user.home", anterior);
        }
        Ventanas.ahora(form::dispose);
    }

    /**
     * Typing viat and firing KEY_RELEASED filters the grid to VIATICO, so the search ignores case.
     * Clearing the text and choosing EN PROCESO in the state combo keeps only the estado 0
     * request.
     */
    @Test
    void buscaPorTextoYPorEstado() {
        solicitud("REPUESTOS", 1, 0, 1, 0);
        solicitud("VIATICO", 1, 3, 1, 0);
        abrir();
        Ventanas.ahora(() -> {
            FormAprobacionGasto.txtbuscar.setText("viat");
            FormAprobacionGasto.txtbuscar.dispatchEvent(new KeyEvent(FormAprobacionGasto.txtbuscar, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_T, 't'));
        });
        assertEquals(1, tabla.getRowCount());
        assertEquals("VIATICO", tabla.getValueAt(0, 1));
        Ventanas.ahora(() -> FormAprobacionGasto.txtbuscar.setText(""));
        // The state combo is picked out as the one holding 5 items.
        javax.swing.JComboBox<?> estado = Ventanas.buscar(form, javax.swing.JComboBox.class, c -> c.getItemCount() == 5);
        Ventanas.ahora(() -> estado.setSelectedItem("EN PROCESO"));
        assertEquals(1, tabla.getRowCount());
        assertEquals("REPUESTOS", tabla.getValueAt(0, 1));
        Ventanas.ahora(form::dispose);
    }

    /**
     * A type added from the form opened by the ... button must appear as the last entry of the
     * request's expense-type combo, ending in " - PEAJES".
     */
    @Test
    void unTipoDeGastoNuevoSeOfreceEnLaSolicitud() {
        abrir();
        Ventanas.pulsar(form, "AGREGAR");
        FormAddGasto add = Ventanas.ventana(FormAddGasto.class);
        Ventanas.pulsar(add, "...");
        View.FormTipogasto tipos = Ventanas.ventana(View.FormTipogasto.class);
        // The name field is taken as the enabled text field of the types form.
        javax.swing.JTextField nombre = Ventanas.buscar(tipos, javax.swing.JTextField.class, t -> t.isEnabled());
        try {
            Ventanas.ahora(() -> nombre.setText("PEAJES"));
            Ventanas.pulsar(tipos, "F5 GUARDAR");
            assertEquals("REGISTRADO CON EXITO", FormConteoDineroTest.aceptar());
            Ventanas.pulsar(tipos, "F11 SALIR");
            Ventanas.cerrada(View.FormTipogasto.class);
            Ventanas.asentar();
            Object ultimo = FormAddGasto.cmbTipoDeGasto.getItemAt(FormAddGasto.cmbTipoDeGasto.getItemCount() - 1);
            assertEquals(true, String.valueOf(ultimo).endsWith(" - PEAJES"), String.valueOf(ultimo));
        } finally {
            // Removes the new type whatever the outcome, since limpiar does not empty tip_gasto.
            Base.ejecutar("DELETE FROM tip_gasto WHERE tg_descripcion = 'PEAJES'");
        }
        Ventanas.ahora(add::dispose);
        Ventanas.ahora(form::dispose);
    }

    /** Espera el JOptionPane que pide un texto. */
    private JOptionPane entrada() {
        // Polls up to 300 rounds, checking every showing window for an option pane that wants
        // input; plain message panes are skipped. Each round ends with an empty ahora so pending
        // UI work can run.
        for (int i = 0; i < 300; i++) {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                JOptionPane pane = w.isShowing() ? Ventanas.buscar(w, JOptionPane.class) : null;
                if (pane != null && pane.getWantsInput()) {
                    return pane;
                }
            }
            Ventanas.ahora(() -> { });
        }
        throw new AssertionError("No se pidio el motivo");
    }

    /**
     * Presses SI on the confirmation dialog and waits until it is gone, so the next step sees the
     * screen after the answer.
     */
    private void si() {
        Ventanas.pulsar(Ventanas.ventana(DialogoAviso.class), "SI");
        Ventanas.cerrada(DialogoAviso.class);
    }

    private void tecla(int codigo) {
        // Sends a key press straight to the grid, through despues, because these keys lead to
        // dialogs that the caller answers next.
        Ventanas.despues(() -> tabla.dispatchEvent(new KeyEvent(tabla, KeyEvent.KEY_PRESSED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED)));
    }

    private void dobleClick() {
        // Selects row 0, then sends a click event with click count 2 at (5, 5), through despues so
        // the caller can answer the dialog it raises.
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        Ventanas.despues(() -> tabla.dispatchEvent(new MouseEvent(tabla, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false)));
    }
}
