/*
 * Checks the daily cash summary. It seeds expenses, payments and one cash-in row over two dates,
 * opens the summary from the menu, searches 05/03/2026 and compares each total field. It then
 * exports the summary and reads the first PDF page. Fields are read by reflection, and cleanup
 * reuses FormConteoDineroTest's closing step before removing the exported file.
 */
package formularios.Repuestos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Principal.Inicio;
import Prueba.Base;
import Prueba.Ventanas;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.toedter.calendar.JDateChooser;
import formularios.Caja.FormConteoDineroTest;
import java.io.File;
import java.text.SimpleDateFormat;
import javax.swing.JTextField;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FormListadoResumenTest {

    /**
     * The export writes this exact name, including the space before .pdf, under reportes.
     */
    private final File pdf = new File("reportes/RESUMEN .pdf");

    @AfterEach
    void cerrar() {
        new FormConteoDineroTest().cerrar();
        pdf.delete();
        // File.delete removes the folder only when it is empty.
        new File("reportes").delete();
    }

    @Test
    void resumenDelDiaConSusTotalesYSuPdf() throws Exception {
        // The rows dated 06/03/2026 act as noise that must not be counted.
        Base.ejecutar("TRUNCATE gasto, pagoventa, ingresoegreso RESTART IDENTITY",
                "INSERT INTO gasto (g_nro, g_fecha, g_motivo, g_monto, g_moneda, g_codbanco) VALUES "
                + "(1, '05/03/2026', 'LIMPIEZA', 100000, 1, 0), (2, '05/03/2026', 'ALQUILER', 50000, 1, 4), (3, '06/03/2026', 'OTRO DIA', 9000, 1, 0)",
                "INSERT INTO pagoventa (pven_fecha, pven_cliente, pven_operacion, pven_monto, pven_formapago, pven_banco) VALUES "
                + "('05/03/2026', '3174238', 15, 300000, 1, 0), ('05/03/2026', '3174238', 7, 70000, 5, 4), ('06/03/2026', '3174238', 15, 1000, 1, 0)",
                "INSERT INTO ingresoegreso (ie_origen, ie_descripcion, ie_moneda, ie_debito, ie_usuario, ie_fecha) VALUES "
                + "('OTRO INGRESO', 'CAJA CHICA POR ARQUEO DE CAJA DEL DIA 04/03/2026', 1, 20000, 1, '05/03/2026')");
        Ventanas.despues(FormConteoDineroTest.entrada(Inicio.ingresar("admin", "1234"), "RESUMEN CAJA")::doClick);
        FormListadoResumen form = Ventanas.ventana(FormListadoResumen.class);
        // Only the start date is set, to 05/03/2026.
        Ventanas.ahora(() -> ((JDateChooser) campo(form, "txtDesdeFecha")).setDate(fecha("05/03/2026")));
        Ventanas.pulsar(form, "BUSCAR");
        Ventanas.ahora(() -> { });

        // For 05/03 the rows are: cash expense 100000 (bank 0), transfer expense 50000 (bank 4),
        // cash payment 300000, bank payment 70000 and opening cash 20000. The close is 20000 +
        // 300000 - 100000 = 220000, and the bank-flow field is 70000 - 50000 = 20000.
        assertEquals("100.000,00", texto(form, "txtTotalGasto"));
        assertEquals("50.000,00", texto(form, "txtGastoTransferencia"));
        assertEquals("300.000,00", texto(form, "txtTotalIngresos"));
        assertEquals("70.000,00", texto(form, "txtTotabANCO"));
        assertEquals("20.000,00", texto(form, "txtTotalCaja"));
        assertEquals("220.000,00", texto(form, "txtTotalCierre"));
        assertEquals("20.000,00", texto(form, "txtlujoBancoAtlas"));

        Ventanas.pulsar(form, "EXPORTAR");
        // Polls for the PDF up to 100 times, 50 ms apart.
        for (int i = 0; i < 100 && !pdf.exists(); i++) {
            Thread.sleep(50);
        }
        // Lets the export's work on the event thread finish before the file is read.
        Ventanas.ahora(() -> { });
        String contenido = PdfTextExtractor.getTextFromPage(new PdfReader(pdf.getPath()), 1);
        // The cash-in row appears in the PDF as the day's opening cash.
        assertTrue(contenido.contains("05/03/2026 APERTURA DE CAJA 20.000,00"), contenido);
        assertTrue(contenido.contains("LIMPIEZA") && !contenido.contains("OTRO DIA"), contenido);
    }

    /**
     * Parses dd/MM/yyyy and turns a bad string into an IllegalStateException.
     */
    private static java.util.Date fecha(String texto) {
        try {
            return new SimpleDateFormat("dd/MM/yyyy").parse(texto);
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String texto(FormListadoResumen form, String nombre) {
        return ((JTextField) campo(form, nombre)).getText();
    }

    /**
     * Looks up the field on FormListadoResumen itself, whatever its access.
     */
    private static Object campo(FormListadoResumen form, String nombre) {
        try {
            java.lang.reflect.Field f = FormListadoResumen.class.getDeclaredField(nombre);
            f.setAccessible(true);
            return f.get(form);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
