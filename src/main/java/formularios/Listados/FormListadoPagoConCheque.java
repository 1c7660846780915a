/*
 * Lists customer payments with pven_formapago = 2 that are not marked deleted and whose date falls
 * in the chosen range, ordered by date and receipt number. The base takes the SQL from consulta
 * and builds one row per result through fila, which also keeps the guaraní and dollar totals.
 */
package formularios.Listados;

import Util.ListadoEntreFechas;

import java.sql.ResultSet;
import java.sql.SQLException;

/** Cobros a clientes (pagoventa) pagados con cheque, entre dos fechas, con el total por moneda. */
public class FormListadoPagoConCheque extends ListadoEntreFechas {

    public FormListadoPagoConCheque(java.awt.Frame parent, boolean modal) {
        super(parent, modal, "INGRESOS EN CHEQUE", "INGRESOS EN CHEQUE",
                new String[]{"RECIBO", "FECHA", "CLIENTE", "BANCO", "NRO CHEQUE", "MONEDA", "MONTO"},
                "TOTAL GUARANIES", "TOTAL DOLARES", 1060, 380);
        buscar();
    }

    @Override
    protected String consulta() {
        // The customer is the trimmed pven_cliente plus the name of the first clientes row, by
        // cli_cod, with the same trimmed cedula; with no match it reads "1234 - ". The currency
        // column shows the moneda table's description.
        return "SELECT pven_nro, pven_fecha, "
                + "trim(pven_cliente) || ' - ' || COALESCE((SELECT trim(trim(cli_nombre) || ' ' || trim(cli_apelli)) FROM clientes "
                + "WHERE trim(cli_cedula) = trim(pven_cliente) ORDER BY cli_cod LIMIT 1), '') AS cliente, "
                + "trim(COALESCE(ban_descripcion, '')) AS banco, pven_nrocheque, pven_moneda, "
                + "trim(COALESCE(descripcion, '')) AS moneda, pven_monto "
                + "FROM pagoventa "
                + "LEFT JOIN banco ON ban_nro = pven_banco "
                + "LEFT JOIN moneda ON nro = pven_moneda "
                + "WHERE pven_borrado = 0 AND pven_formapago = 2 "
                + "AND texto_a_fecha(pven_fecha) BETWEEN to_date(?, 'dd/MM/yyyy') AND to_date(?, 'dd/MM/yyyy') "
                + "ORDER BY texto_a_fecha(pven_fecha), pven_nro";
    }

    @Override
    protected Object[] fila(ResultSet rs, double[] totales) throws SQLException {
        // Only currencies 1 and 2 are summed; rows in any other currency are listed but counted in
        // neither total.
        if (rs.getInt("pven_moneda") == 1) {
            totales[0] += rs.getDouble("pven_monto");
        } else if (rs.getInt("pven_moneda") == 2) {
            totales[1] += rs.getDouble("pven_monto");
        }
        return new String[]{
            rs.getString("pven_nro"),
            rs.getString("pven_fecha"),
            rs.getString("cliente"),
            rs.getString("banco"),
            rs.getString("pven_nrocheque"),
            rs.getString("moneda"),
            ut.cambDecimal(rs.getDouble("pven_monto"))
        };
    }
}
