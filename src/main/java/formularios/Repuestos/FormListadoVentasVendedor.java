/*
 * Lists, for a date range, how many non-deleted parts sales each seller made, with their totals
 * split by currency. ListadoEntreFechas runs consulta and builds each row through fila, which also
 * adds to the two running totals it receives.
 */
package formularios.Repuestos;

import Util.ListadoEntreFechas;

import java.sql.ResultSet;
import java.sql.SQLException;

/** Ventas de repuestos de cada vendedor (ver_comisionempleado) entre dos fechas, con los totales por moneda. */
public class FormListadoVentasVendedor extends ListadoEntreFechas {

    public FormListadoVentasVendedor(java.awt.Frame parent, boolean modal) {
        super(parent, modal, "VENTAS POR VENDEDOR", "VENTAS DE REPUESTOS POR VENDEDOR",
                new String[]{"VENDEDOR", "CANT. VENTAS", "TOTAL GUARANIES", "TOTAL DOLARES"},
                "TOTAL GUARANIES", "TOTAL DOLARES", 760, 330);
        buscar();
    }

    @Override
    protected String consulta() {
        // The two placeholders take the start and end dates as dd/MM/yyyy. Sales whose seller
        // matches no employee keep their row through the LEFT JOIN and show SIN VENDEDOR. Currency
        // 1 counts as guaranies and 2 as dollars; other values add only to the count. Example:
        // sales of 100000 in currency 1 and 50 in currency 2 give a count of 2, 100000 and 50.
        return "SELECT ver_comisionempleado, "
                + "COALESCE(emp_nro || ' - ' || trim(emp_nombre) || ' ' || trim(emp_apelli), 'SIN VENDEDOR') AS vendedor, "
                + "count(*) AS cantidad, "
                + "sum(CASE WHEN ver_moneda = 1 THEN ver_total ELSE 0 END) AS guaranies, "
                + "sum(CASE WHEN ver_moneda = 2 THEN ver_total ELSE 0 END) AS dolares "
                + "FROM ventarepuesto_cab "
                + "LEFT JOIN empleado ON emp_nro = ver_comisionempleado "
                + "WHERE ver_borrado = 0 "
                + "AND texto_a_fecha(ver_fecha) BETWEEN to_date(?, 'dd/MM/yyyy') AND to_date(?, 'dd/MM/yyyy') "
                + "GROUP BY ver_comisionempleado, emp_nro, emp_nombre, emp_apelli "
                + "ORDER BY guaranies DESC, dolares DESC";
    }

    @Override
    protected Object[] fila(ResultSet rs, double[] totales) throws SQLException {
        // Index 0 accumulates guaranies and index 1 dollars, in the same order as the two total
        // names passed to the constructor.
        totales[0] += rs.getDouble("guaranies");
        totales[1] += rs.getDouble("dolares");
        return new String[]{
            rs.getString("vendedor"),
            rs.getString("cantidad"),
            ut.cambDecimal(rs.getDouble("guaranies")),
            ut.cambDecimal(rs.getDouble("dolares"))
        };
    }
}
