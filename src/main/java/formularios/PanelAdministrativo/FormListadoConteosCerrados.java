/*
 * Lists closed cash counts that are not marked deleted and are dated in the chosen range, with the
 * guaraní and dollar amounts of the linked count and the closing's own detail columns. The base
 * builds the table through fila, which sums the counted amounts into the two totals.
 */
package formularios.PanelAdministrativo;

import Model.UsuarioVO;

import Util.InterfaceSeguridad;
import Util.ListadoEntreFechas;

import java.sql.ResultSet;
import java.sql.SQLException;

/** Cierres de caja (conteo_cierre) entre dos fechas: lo contado y lo que sobro o falto, con el total contado. */
public class FormListadoConteosCerrados extends ListadoEntreFechas implements InterfaceSeguridad {

    public FormListadoConteosCerrados(java.awt.Frame parent, boolean modal) {
        super(parent, modal, "CONTEOS CERRADOS", "CONTEOS DE DINERO CERRADOS",
                new String[]{"FECHA", "HORA", "USUARIO", "MAQUINA", "CONTEO", "CONTADO GS", "CONTADO US", "GUARANIES", "DOLARES"},
                "CONTADO GS", "CONTADO US", 1060, 350);
        buscar();
    }

    private int usuarios = 0;

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        usuarios = usuario;
    }

    @Override
    protected String consulta() {
        // A closing with no linked conteo row shows and adds 0 instead of null.
        return "SELECT cc_fecha, cc_hora, COALESCE(us_login, '') AS us_login, cc_maquina, cc_codigoconteo, "
                + "COALESCE(con_montoguarani, 0) AS guaranies, COALESCE(con_montodolar, 0) AS dolares, "
                + "cc_guaraniesdetalle, cc_dolaresdetalle "
                + "FROM conteo_cierre "
                + "LEFT JOIN conteo ON con_id = cc_codigoconteo "
                + "LEFT JOIN usuario ON us_nro = cc_usuario "
                + "WHERE cc_borrado = 0 "
                + "AND texto_a_fecha(cc_fecha) BETWEEN to_date(?, 'dd/MM/yyyy') AND to_date(?, 'dd/MM/yyyy') "
                + "ORDER BY texto_a_fecha(cc_fecha), cc_hora, cc_id";
    }

    @Override
    protected Object[] fila(ResultSet rs, double[] totales) throws SQLException {
        // Both totals grow on every row, since each count carries amounts in both currencies: rows
        // of 100000/10 and 50000/0 give {150000, 10}.
        totales[0] += rs.getDouble("guaranies");
        totales[1] += rs.getDouble("dolares");
        // The two detail columns are shown as stored text and are not summed.
        return new String[]{
            rs.getString("cc_fecha"),
            rs.getString("cc_hora"),
            rs.getString("us_login"),
            rs.getString("cc_maquina"),
            rs.getString("cc_codigoconteo"),
            ut.cambDecimal(rs.getDouble("guaranies")),
            ut.cambDecimal(rs.getDouble("dolares")),
            rs.getString("cc_guaraniesdetalle"),
            rs.getString("cc_dolaresdetalle")
        };
    }
}
