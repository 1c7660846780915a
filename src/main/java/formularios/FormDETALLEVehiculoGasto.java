/*
 * Lists vehicle expenses from the remote database in one of two modes: when the chassis field
 * holds text, every expense whose chassis contains it, whatever its date; otherwise the expenses
 * dated in the chosen range. porChasis picks the mode, and consulta and parametros both call it,
 * so the SQL and the bound values agree only while the field doesn't change between those calls.
 * Amounts are summed per currency.
 */
package formularios;

import Util.ListadoEntreFechas;

import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JTextField;

import jdbc.ConexionRemoto;

/**
 * Gastos cargados a los vehiculos (gastos_vehiculo, base remota): por chasis o, sin chasis,
 * entre dos fechas; con el total por moneda.
 */
public class FormDETALLEVehiculoGasto extends ListadoEntreFechas {

    public FormDETALLEVehiculoGasto(java.awt.Frame parent, boolean modal) {
        // The field has to exist before super() runs so the base can lay it out; creating it here
        // and passing it through the private constructor lets this class keep the same instance.
        this(parent, modal, new JTextField());
    }

    private FormDETALLEVehiculoGasto(java.awt.Frame parent, boolean modal, JTextField txtChasis) {
        super(parent, modal, "GASTOS POR VEHICULO", "GASTOS POR VEHICULO",
                new String[]{"FECHA", "CHASIS", "DETALLE", "MONEDA", "MONTO"},
                "TOTAL GUARANIES", "TOTAL DOLARES", 860, 350, "CHASIS", txtChasis);
        this.txtChasis = txtChasis;
        txtChasis.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtChasisKeyPressed(evt);
            }
        });
        buscar();
    }

    private final JTextField txtChasis;

    private void txtChasisKeyPressed(KeyEvent evt) {
        // Enter runs the search through the inherited button.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            getBtnBuscar().doClick();
        }
        botonGen(evt);
    }

    private boolean porChasis() {
        return !txtChasis.getText().trim().isEmpty();
    }

    @Override
    protected Connection conectar() throws SQLException {
        return ConexionRemoto.conectar();
    }

    @Override
    protected String consulta() {
        return "SELECT to_char(gv_fecha, 'dd/MM/yyyy') AS fecha, gv_vehiculo, gv_detalle, gv_moneda, gv_monto "
                + "FROM gastos_vehiculo WHERE gv_borrado = 0 "
                + (porChasis() ? "AND gv_vehiculo ILIKE ? " : "AND gv_fecha::date BETWEEN to_date(?, 'dd/MM/yyyy') AND to_date(?, 'dd/MM/yyyy') ")
                + "ORDER BY gv_vehiculo, gv_fecha, gv_id";
    }

    @Override
    protected void parametros(PreparedStatement ps, String desde, String hasta) throws SQLException {
        if (porChasis()) {
            // Only one placeholder in this mode, wrapped in % for a case-insensitive substring
            // match: "abc1" matches "XABC123"; the dates are ignored.
            ps.setString(1, "%" + txtChasis.getText().trim() + "%");
        } else {
            super.parametros(ps, desde, hasta);
        }
    }

    @Override
    protected Object[] fila(ResultSet rs, double[] totales) throws SQLException {
        double monto = rs.getDouble("gv_monto");
        // Here currency 0 means guaraníes and any other code means dollars.
        boolean enGuaranies = rs.getInt("gv_moneda") == 0;
        totales[enGuaranies ? 0 : 1] += monto;
        return new String[]{
            rs.getString("fecha"),
            rs.getString("gv_vehiculo"),
            rs.getString("gv_detalle"),
            enGuaranies ? "GUARANIES" : "DOLARES",
            ut.cambDecimal(monto)
        };
    }
}
