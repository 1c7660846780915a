/*
 * Builds a sale note as plain text from database rows and sends it to the receipt printer.
 * imprimirReciboEquipamientos calls notaVentaEquipamientos, which reads the control-panel and
 * company data, then the sale header joined with its client, then the ordered detail lines. These
 * are concatenated into fixed-layout lines and passed to ImprimirTicket.imprimir. An unknown sale
 * yields an empty text and nothing is printed.
 */
package Util;

import Controler.DAOEmpresa;
import Controler.DAOPanControl;

import Model.EmpresaVO;
import Model.PanControlVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JOptionPane;

import jdbc.Conexion;

/** Notas impresas en la impresora de tickets de esta maquina. */
public class Impresiones {

    private utGen ut = new utGen();

    /** Nota de venta de equipamientos (venta_equipamientos_cab.vec_codigo). */
    public void imprimirReciboEquipamientos(Integer codigo) {
        try {
            String texto = notaVentaEquipamientos(codigo);
            // The length test makes a missing sale end silently. The printer name, read again from
            // DAOPanControl, is shown only when text exists and imprimir returns false.
            if (texto.length() > 0 && !ImprimirTicket.imprimir(texto)) {
                JOptionPane.showMessageDialog(null, "NO SE ENCUENTRA LA IMPRESORA " + DAOPanControl.busca().getPc_implegalRecibo());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including SQL errors while building the note, is printed to the
            // console and shown in an HTML dialog instead of propagating.
            JOptionPane.showMessageDialog(null, "<html>ERROR!<br>" + e.getMessage() + "</html>");
        }
    }

    /** Texto de la nota de venta; vacio si la venta no existe. */
    private String notaVentaEquipamientos(Integer codigo) throws Exception {
        PanControlVO pan = DAOPanControl.busca();
        EmpresaVO empresa = DAOEmpresa.buscaEmpresa(pan.getPc_empresa());
        String imp = "";
        try (Connection con = Conexion.conectar()) {
            // The LEFT JOIN still finds the sale when its client row is missing; vec_codigo is
            // bound as a parameter.
            PreparedStatement ps = con.prepareStatement("SELECT vec_fecha, vec_tipo, vec_moneda, vec_total, vec_chasis, vec_chasisdetalle, "
                    + "trim(cli_cedula) AS cedula, trim(cli_nombre) || ' ' || trim(cli_apelli) AS nombre "
                    + "FROM venta_equipamientos_cab LEFT JOIN clientes ON cli_cod = vec_cliente WHERE vec_codigo = ?");
            ps.setInt(1, codigo);
            ResultSet rs = ps.executeQuery();
            if (!rs.next()) {
                rs.close();
                ps.close();
                return "";
            }
            String linea = "----------------------------------------\n";
            imp += linea;
            imp += "NOTA DE VENTA - EQUIPAMIENTOS\n";
            imp += ut.trim(empresa.getEmp_empresa()).toUpperCase() + "\n";
            imp += linea;
            imp += "NRO. VENTA : " + codigo + "\n";
            imp += "FECHA : " + ut.trim(rs.getString("vec_fecha")) + "\n";
            imp += "NOMBRE : " + ut.trim(rs.getString("nombre")).toUpperCase() + "\n";
            imp += "C.I./RUC : " + ut.trim(rs.getString("cedula")) + "\n";
            // vec_tipo 1 prints CREDITO and every other value CONTADO. Likewise vec_moneda 2 gives
            // DOLARES below, and anything else GUARANIES.
            imp += "CONDICION : " + (rs.getInt("vec_tipo") == 1 ? "CREDITO" : "CONTADO") + "\n";
            imp += linea;
            imp += "CHASIS : " + ut.trim(rs.getString("vec_chasis")) + "\n";
            imp += "DETALLE : " + ut.trim(rs.getString("vec_chasisdetalle")) + "\n";
            imp += linea;
            imp += "CANTIDAD         P.U.           TOTAL\n";
            imp += linea;
            // Currency and total are read now because this result set is closed before the detail
            // query reuses ps and rs.
            String moneda = rs.getInt("vec_moneda") == 2 ? "DOLARES" : "GUARANIES";
            double total = rs.getDouble("vec_total");
            rs.close();
            ps.close();

            // The description falls back from a non-blank line text, to the product description,
            // to an empty string, so it is never null when its length is tested. ORDER BY
            // ved_codigo fixes the printed line order.
            ps = con.prepareStatement("SELECT ved_equipamiento, coalesce(nullif(trim(ved_descripcion), ''), trim(peq_descripcion), '') AS descripcion, ved_cantidad, ved_precio, ved_monto "
                    + "FROM venta_equipamientos_det LEFT JOIN productos_equipamientos ON peq_codigo = ved_equipamiento "
                    + "WHERE ved_venta = ? ORDER BY ved_codigo");
            ps.setInt(1, codigo);
            rs = ps.executeQuery();
            while (rs.next()) {
                String descripcion = rs.getString("descripcion");
                // Descriptions are cut to 30 characters; for example, a 45-character text prints
                // only its first 30.
                if (descripcion.length() > 30) {
                    descripcion = descripcion.substring(0, 30);
                }
                imp += rs.getInt("ved_equipamiento") + " - " + descripcion + "\n";
                imp += ut.cambDecimal(rs.getDouble("ved_cantidad")) + "   x   " + ut.cambDecimal(rs.getDouble("ved_precio"))
                        + "       " + ut.cambDecimal(rs.getDouble("ved_monto")) + "\n";
            }
            rs.close();
            ps.close();
            imp += linea;
            imp += "TOTAL: " + ut.cambDecimal(total) + " " + moneda + "\n";
            imp += linea;
            imp += "\n\n\n\nFIRMA Y SELLO DE LA CAJA\n";
            imp += "FECHA DE IMPRESION: " + ut.fechaActual() + " " + ut.getHora() + "\n";
            imp += ImprimirTicket.buscaPar().getMessa() + "\n\n\n \n";
        }
        return imp;
    }
}
