package Util;

import java.io.File;
import net.sf.jasperreports.engine.JasperCompileManager;

/** Compila los .jrxml de la carpeta de origen a .jasper en la de destino (lo usa la construccion). */
public class CompilarReportes {

    public static void main(String[] args) throws Exception {
        File[] fuentes = new File(args[0]).listFiles((d, n) -> n.endsWith(".jrxml"));
        if (fuentes == null) {
            return;
        }
        new File(args[1]).mkdirs();
        for (File fuente : fuentes) {
            String destino = new File(args[1], fuente.getName().replace(".jrxml", ".jasper")).getPath();
            JasperCompileManager.compileReportToFile(fuente.getPath(), destino);
        }
    }
}
