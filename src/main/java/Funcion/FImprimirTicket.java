/*
 * Builds a text invoice for one spare-parts sale and prints it. It first looks up the company, the
 * print parameters and the customer. It then appends a header, one two-line block per detail row,
 * the totals and a closing message to one string, which goes to ImprimirTicket.imprimir in a
 * single call.
 */
package Funcion;

import Controler.DAOCliente;
import Controler.DAOEmpresa;

import Model.ClienteVO;
import Model.EmpresaVO;
import Model.ParametroVO;
import Model.Ventarepuesto_cabVO;
import Model.Ventarepuesto_detVO;

import Util.ImprimirTicket;
import Util.utGen;

import java.util.List;

/** Factura de una venta de repuestos en la impresora de tickets. */
public class FImprimirTicket {

    /**
     * Shared helper that trims and formats as decimals the values printed on the ticket.
     */
    private final utGen ut = new utGen();

    public void imprimirfactura(Ventarepuesto_cabVO cab, List<Ventarepuesto_detVO> listado) {
        EmpresaVO empresa = DAOEmpresa.buscaEmpresa(cab.getVer_empresa());
        ParametroVO para = ImprimirTicket.buscaPar();
        // Looks up the customer by the trimmed cedula of the sale. Single quotes in the cedula are
        // doubled so the value stays inside one SQL string literal.
        ClienteVO cliente = DAOCliente.buscarClienteSQL("select trim(cli_apelli)cli_apelli, trim(cli_nombre)cli_nombre, trim(cli_ruc)cli_ruc from clientes "
                + "where trim(cli_cedula)='" + ut.trim(cab.getVer_cedula()).replace("'", "''") + "'");
        // Falls back to the sale's cedula when the customer has no RUC, so a null or empty RUC
        // prints the cedula instead.
        String ruc = cliente.getRuc() == null || cliente.getRuc().isEmpty() ? ut.trim(cab.getVer_cedula()) : cliente.getRuc();
        String imp = "";
        imp += "----------------------------------------\n";
        imp += ut.trim(empresa.getEmp_empresa()).toUpperCase() + "\n";
        imp += "RUC: " + ut.trim(empresa.getRucpropietario()) + "\n";
        imp += "TEL:" + para.getTelefono() + "\n";
        imp += "----------------------------------------\n";
        imp += "FACTURA - VENTA NRO: " + cab.getVer_codigo() + "\n";
        imp += "FECHA : " + cab.getVer_fecha() + "\n";
        // Nombre and apellido are joined with a space and trimmed, so an empty part leaves no
        // stray space at either end.
        imp += "NOMBRE : " + (cliente.getNombre() + " " + cliente.getApellido()).trim() + "\n";
        imp += "RUC : " + ruc + "\n";
        // Only tipo 0 prints CONTADO, and any other value prints CREDITO.
        imp += "CONDICION : " + (cab.getVer_tipo() == 0 ? "CONTADO" : "CREDITO") + "\n";
        imp += "----------------------------------------\n";
        imp += "CANTIDAD         P.U.           TOTAL\n";
        imp += "----------------------------------------\n";
        for (Ventarepuesto_detVO det : listado) {
            // Descriptions longer than 24 characters are cut, so a 30-character description prints
            // only its first 24.
            String detalle = det.getVrd_detallepro().length() > 24 ? det.getVrd_detallepro().substring(0, 24) : det.getVrd_detallepro();
            imp += ut.trim(det.getVrd_codigopro()) + " - " + detalle + "\n";
            imp += ut.cambDecimal(det.getVrd_cantidad()) + "   x   " + ut.cambDecimal(det.getVrd_precio()) + "       " + ut.cambDecimal(det.getVrd_monto()) + "\n";
        }
        imp += "----------------------------------------\n";
        // Only moneda 2 prints DOLARES, and every other code prints GUARANIES.
        imp += "TOTAL: " + ut.cambDecimal(cab.getVer_total()) + " " + (cab.getVer_moneda() == 2 ? "DOLARES" : "GUARANIES") + "\n";
        // Treats the total as including 10% tax, so the tax share is total/11; a total of 110000
        // gives 10000.
        imp += "IVA 10%: " + ut.cambDecimal(cab.getVer_total() / 11) + "\n";
        imp += "----------------------------------------\n";
        // Five line breaks after the closing message leave blank lines at the end of the ticket.
        imp += para.getMessa() + "\n\n\n\n\n";
        ImprimirTicket.imprimir(imp);
    }
}
