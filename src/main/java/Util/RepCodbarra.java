/*
 * Builds Code 128 label sheets. Each input array becomes a map row holding its texts and a barcode
 * image. The rows feed the compiled report codbarra60x30 through a map collection data source, and
 * the filled result opens in a Jasper viewer. A missing report file or any exception is shown in a
 * dialog instead of being thrown.
 */
package Util;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.awt.Dialog;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

/** Etiquetas de codigo de barra (Code 128) de repuestos. */
public class RepCodbarra {

    /** Una etiqueta de 60x30 mm por elemento {descripcion, codigo, texto adicional}. */
    public void runReport60x30(List<String[]> datos) {
        try {
            URL reporte = getClass().getResource("/reportes/codbarra60x30.jasper");
            if (reporte == null) {
                JOptionPane.showMessageDialog(null, "No se encuentra el reporte codbarra60x30");
                return;
            }
            // The report parameters are empty, because every label field comes from the row maps.
            // Their keys descripcion, codigo, adicional and barra must match the report's field
            // names.
            JasperPrint print = JasperFillManager.fillReport((JasperReport) JRLoader.loadObject(reporte), new HashMap<>(),
                    new JRMapCollectionDataSource(filas(datos)));
            // Passing false keeps closing the viewer from exiting the application.
            JasperViewer visor = new JasperViewer(print, false);
            visor.setTitle("CODIGO DE BARRA");
            // Excluding the viewer from modality lets it be used while a modal dialog of the
            // application is open.
            visor.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
            visor.setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Error al generar las etiquetas: " + e.getMessage());
        }
    }

    /**
     * Each array needs at least two elements, description then code. A third element is optional:
     * for example {"FILTRO","A123"} gives adicional "". The code is encoded once more as the barra
     * image.
     */
    static List<Map<String, ?>> filas(List<String[]> datos) {
        List<Map<String, ?>> filas = new ArrayList<>();
        for (String[] dato : datos) {
            Map<String, Object> fila = new HashMap<>();
            fila.put("descripcion", dato[0]);
            fila.put("codigo", dato[1]);
            fila.put("adicional", dato.length > 2 ? dato[2] : "");
            fila.put("barra", barra(dato[1]));
            filas.add(fila);
        }
        return filas;
    }

    private static BufferedImage barra(String codigo) {
        // An empty code is replaced by a single space so the writer always receives some content.
        // The matrix is requested at 300 by 60 pixels.
        BitMatrix matriz = new Code128Writer().encode(codigo.isEmpty() ? " " : codigo, BarcodeFormat.CODE_128, 300, 60);
        BufferedImage imagen = new BufferedImage(matriz.getWidth(), matriz.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matriz.getWidth(); x++) {
            for (int y = 0; y < matriz.getHeight(); y++) {
                // Copies the matrix pixel by pixel into an RGB image, black where a module is set
                // and white elsewhere.
                imagen.setRGB(x, y, matriz.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        return imagen;
    }
}
