package formularios.Caja;

import Model.UsuarioVO;

import Util.InterfaceSeguridad;
import Util.ListadoEntreFechas;

import java.sql.ResultSet;
import java.sql.SQLException;

/** Flujo de caja: ingresos, egresos y saldo de cada dia (ingresoegreso) por moneda, entre dos fechas. */
public class FormFlujoCaja extends ListadoEntreFechas implements InterfaceSeguridad {

    public FormFlujoCaja(java.awt.Frame parent, boolean modal) {
        super(parent, modal, "FLUJO DE CAJA", "FLUJO DE CAJA",
                new String[]{"FECHA", "INGRESOS GS", "EGRESOS GS", "SALDO GS", "INGRESOS US", "EGRESOS US", "SALDO US"},
                "SALDO GUARANIES", "SALDO DOLARES", 860, 350);
        buscar();
    }

    private int usuarios = 0;

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        usuarios = usuario;
    }

    @Override
    protected String consulta() {
        return "SELECT to_char(texto_a_fecha(ie_fecha), 'dd/MM/yyyy') AS fecha, "
                + "sum(CASE WHEN ie_moneda = 1 THEN ie_debito ELSE 0 END) AS ingresogs, "
                + "sum(CASE WHEN ie_moneda = 1 THEN ie_credito ELSE 0 END) AS egresogs, "
                + "sum(CASE WHEN ie_moneda <> 1 THEN ie_debito ELSE 0 END) AS ingresous, "
                + "sum(CASE WHEN ie_moneda <> 1 THEN ie_credito ELSE 0 END) AS egresous "
                + "FROM ingresoegreso WHERE ie_borrado = 0 "
                + "AND texto_a_fecha(ie_fecha) BETWEEN to_date(?, 'dd/MM/yyyy') AND to_date(?, 'dd/MM/yyyy') "
                + "GROUP BY texto_a_fecha(ie_fecha) ORDER BY texto_a_fecha(ie_fecha)";
    }

    @Override
    protected Object[] fila(ResultSet rs, double[] totales) throws SQLException {
        double saldogs = rs.getDouble("ingresogs") - rs.getDouble("egresogs");
        double saldous = rs.getDouble("ingresous") - rs.getDouble("egresous");
        totales[0] += saldogs;
        totales[1] += saldous;
        return new String[]{
            rs.getString("fecha"),
            ut.cambDecimal(rs.getDouble("ingresogs")),
            ut.cambDecimal(rs.getDouble("egresogs")),
            ut.cambDecimal(saldogs),
            ut.cambDecimal(rs.getDouble("ingresous")),
            ut.cambDecimal(rs.getDouble("egresous")),
            ut.cambDecimal(saldous)
        };
    }
}
