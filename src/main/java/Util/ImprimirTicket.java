/*
 * Sends plain-text tickets to the printer named in this machine's control-panel row, and reads the
 * footer parameters the tickets use. buscaPar supplies the footer message and phone, and
 * ticketOtrosIngresos builds one ticket from them. imprimir looks up the print service by name on
 * every call and sends the raw bytes.
 */
package Util;

import Controler.DAOPanControl;

import Model.PanControlVO;
import Model.ParametroVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;

import jdbc.Conexion;

/** Tickets de texto enviados a la impresora de recibos de esta PC. */
public class ImprimirTicket {

    private static final utGen ut = new utGen();

    /** Fila de parametros de los tickets (mensaje del pie y telefono). */
    public static ParametroVO buscaPar() {
        ParametroVO par = new ParametroVO();
        // Defaults to empty strings, so callers get non-null values when no row matches or the
        // query fails.
        par.setMessa("");
        par.setTelefono("");
        String sql = "SELECT trim(COALESCE(messa, '')) AS messa, trim(COALESCE(telefono, '')) AS telefono FROM parametro "
                + "WHERE par_borrado = 0 ORDER BY par_codigo LIMIT 1";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql); ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                par.setMessa(rs.getString("messa"));
                par.setTelefono(rs.getString("telefono"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return par;
    }

    /** Ticket de otros ingresos: [1] fecha, [2] monto y moneda, [3] detalle. */
    public void ticketOtrosIngresos(String[] datos) {
        ParametroVO para = buscaPar();
        String imp = "";
        imp += "----------------------------------------\n";
        imp += "OTROS INGRESOS\n";
        imp += "TEL:" + para.getTelefono() + "\n";
        imp += "----------------------------------------\n";
        // Element 0 of datos is not read, so the array needs at least four entries or this line
        // throws ArrayIndexOutOfBoundsException.
        imp += "FECHA : " + ut.trim(datos[1]) + "\n";
        imp += "MONTO : " + ut.trim(datos[2]) + "\n";
        imp += "DETALLE : " + ut.trim(datos[3]) + "\n";
        imp += "----------------------------------------\n";
        imp += "FECHA DE IMPRESION: " + ut.fechaActual() + " " + ut.horaSistema() + "\n";
        imp += para.getMessa() + "\n\n\n\n\n";
        imprimir(imp);
    }

    /** Envia el texto a la impresora cuyo nombre es el de la configuracion de esta PC. */
    public static boolean imprimir(String texto) {
        PanControlVO pan = DAOPanControl.busca();
        // A null configured name becomes an empty string, and surrounding spaces are removed
        // before comparing.
        String nombre = pan.getPc_implegalRecibo() == null ? "" : pan.getPc_implegalRecibo().trim();
        PrintService impresora = null;
        for (PrintService servicio : PrintServiceLookup.lookupPrintServices(null, null)) {
            // Names match ignoring case and outer spaces, so a configured ' Ticket ' finds a
            // service named 'TICKET'. When several services match, the last one listed wins.
            if (servicio.getName().trim().equalsIgnoreCase(nombre)) {
                impresora = servicio;
            }
        }
        if (impresora == null) {
            System.err.println("No se encontro la impresora " + nombre);
            return false;
        }
        try {
            DocPrintJob job = impresora.createPrintJob();
            // getBytes uses the platform default charset, and AUTOSENSE leaves the service to
            // detect the data format.
            Doc doc = new SimpleDoc(texto.getBytes(), DocFlavor.BYTE_ARRAY.AUTOSENSE, null);
            job.print(doc, null);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
