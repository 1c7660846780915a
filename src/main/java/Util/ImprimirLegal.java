/*
 * Formats a service receipt from values already turned into text and sends it to
 * ImprimirTicket.imprimir, without checking the flag it returns. moneda 2 prints DOLARES, and any
 * other value prints GUARANIES.
 */
package Util;

/** Comprobante de un servicio de mantenimiento en la impresora de tickets. */
public class ImprimirLegal {

    public void ImprimirLegalMantenimiento(String fecha, String cliente, String detalle, String precio, int moneda) {
        String imp = "";
        imp += "----------------------------------------\n";
        imp += "COMPROBANTE DE SERVICIO\n";
        imp += "----------------------------------------\n";
        imp += "FECHA : " + fecha + "\n";
        imp += "CLIENTE : " + cliente + "\n";
        imp += "----------------------------------------\n";
        imp += detalle + "\n";
        imp += "TOTAL : " + precio + " " + (moneda == 2 ? "DOLARES" : "GUARANIES") + "\n";
        imp += "----------------------------------------\n\n\n\n\n";
        ImprimirTicket.imprimir(imp);
    }
}
