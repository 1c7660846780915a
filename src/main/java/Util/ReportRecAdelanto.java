/*
 * Shows receipts by loading a compiled Jasper report from the classpath, filling it only with
 * named parameters over a one-record empty data source, and opening it maximized in a viewer. Each
 * public method maps a fixed-order string array to parameter names and picks the report file. The
 * two expense receipts get the title RECIBO DE GASTO through the two-argument helper, while the
 * deposit receipt passes its own title.
 */
package Util;

import java.awt.Dialog;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

/** Recibos de caja en Jasper. */
public class ReportRecAdelanto {

    /** Recibo del gasto pagado: codigo, fecha, monto, monto en letras, tipo de gasto, descripcion. */
    public void runReportGastos(String[] datos) {
        // datos needs at least six elements in the documented order. With fewer, an index
        // exception is thrown here, before mostrar's try block is reached.
        Map<String, Object> parametro = new HashMap<>();
        parametro.put("codigo", datos[0]);
        parametro.put("fecha", datos[1]);
        parametro.put("monto", datos[2]);
        parametro.put("letras", datos[3]);
        parametro.put("tipo_gasto", datos[4]);
        parametro.put("descripcion", datos[5]);
        mostrar("/reportes/reportGastos.jasper", parametro);
    }

    /** Recibo de la solicitud de gasto: nro, fecha, beneficiario, tipo, moneda, monto, descripcion, salida (html), factura. */
    public void runReporteGastoNew(String[] datos) {
        // Needs at least nine elements, in the order given in the comment above.
        Map<String, Object> parametro = new HashMap<>();
        parametro.put("codigo", datos[0]);
        parametro.put("fecha", datos[1]);
        parametro.put("beneficiario", datos[2]);
        parametro.put("tipo_gasto", datos[3]);
        parametro.put("moneda", datos[4]);
        parametro.put("monto", datos[5]);
        parametro.put("descripcion", datos[6]);
        parametro.put("salida", datos[7]);
        parametro.put("factura", datos[8]);
        mostrar("/reportes/reportGastoNew.jasper", parametro);
    }

    /** Recibo de la seña: numero, fecha, monto, monto en letras, vehiculo, concepto, validez, deposito bancario. */
    public void runReportSena(String[] datos) {
        // Needs at least eight elements. It goes through the three-argument helper to get its own
        // viewer title.
        Map<String, Object> parametro = new HashMap<>();
        parametro.put("numero", datos[0]);
        parametro.put("fecha", datos[1]);
        parametro.put("monto", datos[2]);
        parametro.put("letras", datos[3]);
        parametro.put("vehiculo", datos[4]);
        parametro.put("concepto", datos[5]);
        parametro.put("validez", datos[6]);
        parametro.put("deposito", datos[7]);
        mostrar("/reportes/reportSena.jasper", parametro, "RECIBO DE SEÑA");
    }

    /**
     * Gives the expense receipts their shared viewer title.
     */
    private void mostrar(String reporte, Map<String, Object> parametro) {
        mostrar(reporte, parametro, "RECIBO DE GASTO");
    }

    private void mostrar(String reporte, Map<String, Object> parametro, String titulo) {
        try {
            // A null URL means the report file is not on the classpath. The user is told, and
            // nothing else happens.
            URL master = getClass().getResource(reporte);
            if (master == null) {
                JOptionPane.showMessageDialog(null, "No se encuentra el reporte " + reporte);
                return;
            }
            JasperReport masterReport = (JasperReport) JRLoader.loadObject(master);
            // JREmptyDataSource(1) supplies one empty record, so the report prints once and all of
            // its content comes from the parameters.
            JasperPrint jasperPrint = JasperFillManager.fillReport(masterReport, parametro, new JREmptyDataSource(1));
            // Passing false keeps closing the viewer from ending the application.
            JasperViewer jviewer = new JasperViewer(jasperPrint, false);
            jviewer.setTitle(titulo);
            // Excluding the viewer from modality lets it be used while a modal dialog is open.
            jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
            jviewer.setExtendedState(JFrame.MAXIMIZED_BOTH);
            jviewer.setVisible(true);
        } catch (JRException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Error al generar el recibo: " + e.getMessage());
        }
    }
}
