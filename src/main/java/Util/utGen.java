/*
 * Groups helpers that Swing forms use for numbers with a dot for thousands and a comma for
 * decimals, for dd/MM/yyyy dates, for keystroke filtering and for table tweaks. It also converts
 * currency with rates read through DAOCotizacion and runs raw SQL through Conexion. The methods
 * keep no instance state; the only shared state is the static SIMBOLOS, which the static block
 * sets once and every number format uses. exportarTablaAPDF writes a JTable to a landscape A4 PDF
 * with iText, skipping columns hidden by ocultarColumna, and then asks the desktop to open the
 * file.
 */
package Util;

import Controler.DAOCotizacion;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import jdbc.Conexion;

/** Utilidades generales: formatos de importes y fechas, filtros de teclado, SQL y exportacion. */
public class utGen {

    /**
     * Shared by every DecimalFormat here. The static block overrides its separators, so the output
     * doesn't depend on the locale's own data.
     */
    private static final DecimalFormatSymbols SIMBOLOS = new DecimalFormatSymbols(new Locale("es", "PY"));
    private static final String FECHA = "dd/MM/yyyy";
    private static final String HORA = "HH:mm:ss";

    static {
        SIMBOLOS.setGroupingSeparator('.');
        SIMBOLOS.setDecimalSeparator(',');
    }

    /**
     * Two decimals with grouping: 1234567.891 gives "1.234.567,89".
     */
    public String cambDecimal(double valor) {
        return new DecimalFormat("#,##0.00", SIMBOLOS).format(valor);
    }

    /**
     * Same grouping without decimals. DecimalFormat rounds half-even, so 2.5 gives "2" and 3.5
     * gives "4".
     */
    public String cambDecimal2(double valor) {
        return new DecimalFormat("#,##0", SIMBOLOS).format(valor);
    }

    /**
     * Reverses cambDecimal: dots are dropped as thousand separators and the comma becomes the
     * decimal point, so "50.000,00" gives 50000.0. A dot is never read as a decimal point, so
     * "1.5" gives 15. Null, blank or unparsable text yields 0.
     */
    public double cambNumero(String texto) {
        if (texto == null) {
            return 0;
        }
        String limpio = texto.trim().replace(".", "").replace(',', '.');
        try {
            return limpio.isEmpty() ? 0 : Double.parseDouble(limpio);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Regroups the digits before the first comma and drops any non-digits after it, so
     * "1234567,5a" gives "1.234.567,5". With no digits before the comma the integer part stays
     * empty, so ",5" stays ",5". More than 19 digits overflow long, and Long.parseLong then throws
     * NumberFormatException.
     */
    public String mascaraDecimal(String texto) {
        String entero = texto;
        String decimales = null;
        int coma = texto.indexOf(',');
        if (coma >= 0) {
            entero = texto.substring(0, coma);
            decimales = texto.substring(coma + 1).replaceAll("[^0-9]", "");
        }
        entero = entero.replaceAll("[^0-9]", "");
        String resultado = entero.isEmpty() ? "" : new DecimalFormat("#,##0", SIMBOLOS).format(Long.parseLong(entero));
        return decimales == null ? resultado : resultado + "," + decimales;
    }

    /**
     * Rounds half up to a whole number first, then formats it with two decimals: 1234.5 gives
     * "1.235,00".
     */
    public String redondeo(double valor) {
        return cambDecimal(Math.round(valor));
    }

    /**
     * Plain digits with no grouping: 1234.6 gives "1235".
     */
    public String redondeoCompleto(double valor) {
        return String.valueOf(Math.round(valor));
    }

    public String trim(String texto) {
        return texto == null ? "" : texto.trim();
    }

    public String aMayuscula(String texto) {
        return texto == null ? "" : texto.toUpperCase();
    }

    public String fechaActual() {
        return new SimpleDateFormat(FECHA).format(new Date());
    }

    /**
     * A negative dias counts back from today.
     */
    public String fechaActualAgregarDias(int dias) {
        return LocalDate.now().plusDays(dias).format(DateTimeFormatter.ofPattern(FECHA));
    }

    /**
     * Parsing is strict. The length check also rejects short forms and trailing text that a prefix
     * parse would accept, so "5/3/2024", at 8 characters, gives false.
     */
    public boolean fechaCorrecta(String fecha) {
        SimpleDateFormat formato = new SimpleDateFormat(FECHA);
        formato.setLenient(false);
        try {
            formato.parse(fecha);
            return fecha.trim().length() == 10;
        } catch (ParseException e) {
            return false;
        }
    }

    public Date getDate() {
        return new Date();
    }

    public String dataString(Date fecha) {
        return new SimpleDateFormat(FECHA).format(fecha);
    }

    /**
     * Lenient parsing with no length check, unlike fechaCorrecta. Unparsable text gives null.
     */
    public Date stringData(String fecha) {
        try {
            return new SimpleDateFormat(FECHA).parse(fecha);
        } catch (ParseException e) {
            return null;
        }
    }

    public String getHora() {
        return new SimpleDateFormat(HORA).format(new Date());
    }

    public String horaSistema() {
        return getHora();
    }

    /**
     * If the local host can't be resolved, falls back to the HOSTNAME environment variable, then
     * to "localhost".
     */
    public String nombrePC() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            return System.getenv().getOrDefault("HOSTNAME", "localhost");
        }
    }

    /**
     * Each of these getters calls DAOCotizacion.consultar again, so every call reads the rate
     * anew.
     */
    public double getDolar() {
        return DAOCotizacion.consultar().getDolarventa();
    }

    public double getReal() {
        return DAOCotizacion.consultar().getRealventa();
    }

    public double getPeso() {
        return DAOCotizacion.consultar().getPesoventa();
    }

    public double getEuro() {
        return DAOCotizacion.consultar().getEuroventa();
    }

    /** Pasa un importe en guaranies a la moneda dada (1 guaranies, otra: dolares). */
    public double aCambio(double monto, int moneda) {
        // Only moneda 1 passes the amount through. Any other value divides by the dollar sale
        // rate: 73000 at a rate of 7300 gives 10.
        return moneda == 1 ? monto : monto / getDolar();
    }

    /** Divide por el cambio de compra de la moneda extranjera dada (1: dolar). */
    public double aCambioDivCOMPRA(double monto, int moneda) {
        // The result depends on monto and the dollar buy rate read on each call: 70000 at a rate
        // of 7000 gives 10.
        return monto / DAOCotizacion.consultar().getDolarcompra();
    }

    /** Multiplica por el cambio de compra de la moneda extranjera dada (1: dolar). */
    public double aCambioXCOMPRA(double monto, int moneda) {
        // Inverse of aCambioDivCOMPRA: 10 at a rate of 7000 gives 70000.
        return monto * DAOCotizacion.consultar().getDolarcompra();
    }

    /**
     * Consuming the event drops the character. Control characters such as backspace pass, so the
     * text can still be edited.
     */
    public void soloEnteros(KeyEvent evt) {
        char c = evt.getKeyChar();
        if (!Character.isDigit(c) && !Character.isISOControl(c)) {
            evt.consume();
        }
    }

    /**
     * Accepts '.' and ',' in any number and position; the parsing methods deal with the resulting
     * text.
     */
    public void soloDecimales(KeyEvent evt) {
        char c = evt.getKeyChar();
        if (!Character.isDigit(c) && c != ',' && c != '.' && !Character.isISOControl(c)) {
            evt.consume();
        }
    }

    /**
     * Letters and digits from any alphabet pass, along with space and hyphen.
     */
    public void Alfanumerico(KeyEvent evt) {
        char c = evt.getKeyChar();
        if (!Character.isLetterOrDigit(c) && c != ' ' && c != '-' && !Character.isISOControl(c)) {
            evt.consume();
        }
    }

    /**
     * texto is the current content, so once it has largo characters every further key is consumed,
     * whatever the key.
     */
    public void maxLeng(KeyEvent evt, String texto, int largo) {
        if (texto.length() >= largo) {
            evt.consume();
        }
    }

    /**
     * Zero minimum, maximum and preferred widths hide the column while it stays in the table, so
     * getValueAt still reads it. exportarTablaAPDF uses the zero width to leave the column out of
     * the PDF.
     */
    public static void ocultarColumna(JTable tabla, int columna) {
        TableColumn col = tabla.getColumnModel().getColumn(columna);
        col.setMinWidth(0);
        col.setMaxWidth(0);
        col.setPreferredWidth(0);
        col.setResizable(false);
    }

    public void limpiarTabla(TableModel modelo) {
        modelo.setRowCount(0);
    }

    /**
     * Centers a component on the given screen, or on the default one when pantalla is null. On a
     * 1920-wide screen a 400-wide dialog gets x = area.x + 760. Math.max keeps a dialog larger
     * than the screen at the screen's top-left corner instead of a negative offset.
     */
    public Point locacion(GraphicsDevice pantalla, Component dialogo) {
        GraphicsDevice dispositivo = pantalla != null ? pantalla
                : GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
        Rectangle area = dispositivo.getDefaultConfiguration().getBounds();
        return new Point(area.x + Math.max(0, (area.width - dialogo.getWidth()) / 2),
                area.y + Math.max(0, (area.height - dialogo.getHeight()) / 2));
    }

    public void executeSQL(String sql) {
        // Only shows a message on failure; the details are printed by executeSQLB.
        if (!executeSQLB(sql)) {
            JOptionPane.showMessageDialog(null, "ERROR! NO SE GUARDO EL CAMBIO");
        }
    }

    /**
     * Opens and closes its own connection for each statement. IllegalStateException is caught too,
     * and any failure is printed and reported as false.
     */
    public boolean executeSQLB(String sql) {
        try (Connection con = Conexion.conectar(); Statement st = con.createStatement()) {
            st.execute(sql);
            return true;
        } catch (SQLException | IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Runs on the caller's connection and leaves it open, so the caller owns transactions and
     * closing. Errors propagate instead of being shown.
     */
    public void executeSQL(Connection con, String sql) throws SQLException {
        try (Statement st = con.createStatement()) {
            st.execute(sql);
        }
    }

    /** Ejecuta la sentencia en la base NUBE. */
    public void executeSQLNUBE(String sql) {
        // The connection comes from Conexion.abrir("nube") rather than conectar and is closed
        // after the statement.
        try (Connection con = Conexion.abrir("nube"); Statement st = con.createStatement()) {
            st.execute(sql);
        } catch (SQLException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "ERROR! NO SE GUARDO EL CAMBIO EN NUBE");
        }
    }

    /** Exporta las filas visibles de la tabla a un PDF con el titulo dado y lo abre. */
    public void exportarTablaAPDF(JTable tabla, Component padre, String titulo) {
        // The result of mkdirs isn't checked. If the folder can't be made, the FileOutputStream
        // fails and the catch below reports it.
        File carpeta = new File(System.getProperty("user.home"), "Informes");
        carpeta.mkdirs();
        // Each run of characters other than ASCII letters and digits becomes one underscore, and a
        // yyyyMMdd_HHmmss stamp is appended. So "Ventas del mes" starts "Ventas_del_mes_", and
        // exports made in different seconds get different names.
        File archivo = new File(carpeta, titulo.replaceAll("[^A-Za-z0-9]+", "_") + "_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".pdf");
        Document documento = new Document(PageSize.A4.rotate(), 20, 20, 20, 20);
        try (FileOutputStream salida = new FileOutputStream(archivo)) {
            PdfWriter.getInstance(documento, salida);
            documento.open();
            Paragraph encabezado = new Paragraph(titulo, new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD));
            encabezado.setAlignment(Element.ALIGN_CENTER);
            documento.add(encabezado);
            documento.add(new Paragraph(fechaActual() + " " + getHora(), new Font(Font.FontFamily.HELVETICA, 8)));
            documento.add(new Paragraph(" "));
            // These are view column indices with a width above zero, so columns hidden by
            // ocultarColumna are skipped. The same indices are used for names and values below.
            java.util.List<Integer> columnas = new java.util.ArrayList<>();
            for (int c = 0; c < tabla.getColumnCount(); c++) {
                if (tabla.getColumnModel().getColumn(c).getWidth() > 0) {
                    columnas.add(c);
                }
            }
            // Math.max keeps the column count at 1 or more when every column is hidden.
            PdfPTable pdf = new PdfPTable(Math.max(1, columnas.size()));
            pdf.setWidthPercentage(100);
            Font letra = new Font(Font.FontFamily.HELVETICA, 7);
            for (int c : columnas) {
                pdf.addCell(new PdfPCell(new Phrase(tabla.getColumnName(c), new Font(Font.FontFamily.HELVETICA, 7, Font.BOLD))));
            }
            for (int f = 0; f < tabla.getRowCount(); f++) {
                for (int c : columnas) {
                    Object valor = tabla.getValueAt(f, c);
                    pdf.addCell(new PdfPCell(new Phrase(valor == null ? "" : valor.toString(), letra)));
                }
            }
            // Marks the first row, the column names, as a header that iText repeats on each page.
            pdf.setHeaderRows(1);
            documento.add(pdf);
            // Closing the document finishes the PDF before try-with-resources closes the stream.
            documento.close();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(padre, "No se pudo generar el PDF: " + e.getMessage());
            // On any failure the method stops here and never tries to open a partial file.
            return;
        }
        try {
            // If opening isn't supported, nothing is shown. If opening is tried and fails, the
            // saved path is reported instead.
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
                Desktop.getDesktop().open(archivo);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(padre, "PDF guardado en " + archivo.getPath());
        }
    }
}
