package formularios;

import Model.UsuarioVO;

import Util.InterfaceSeguridad;
import Util.ListadoEntreFechas;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import javax.swing.JComboBox;

import jdbc.Conexion;

/** Ingresos y egresos de caja de todos los usuarios (o de uno) entre dos fechas, con el saldo por moneda. */
public class FormIngresoEgreso extends ListadoEntreFechas implements InterfaceSeguridad {

    public FormIngresoEgreso(java.awt.Frame parent, boolean modal) {
        // The combo is created before super() so that the base, which lays it out, and this class
        // share one instance.
        this(parent, modal, new JComboBox<>());
    }

    private FormIngresoEgreso(java.awt.Frame parent, boolean modal, JComboBox<String> cmbUsuario) {
        super(parent, modal, "INGRESO Y EGRESO", "INGRESOS Y EGRESOS DE CAJA",
                new String[]{"FECHA", "HORA", "USUARIO", "ORIGEN", "DESCRIPCION", "MONEDA", "INGRESO", "EGRESO"},
                "SALDO GUARANIES", "SALDO DOLARES", 1060, 400, "USUARIO", cmbUsuario);
        this.cmbUsuario = cmbUsuario;
        getTxtDesdeFecha().setDate(new Date());
        cargarUsuarios();
        buscar();
    }

    private final JComboBox<String> cmbUsuario;
    private int usuarios = 0;

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        usuarios = usuario;
    }

    /** Opcion 0: todos los usuarios; las demas, "codigo - login". */
    private void cargarUsuarios() {
        // Added first, so it sits at index 0 and becomes the selection of the empty combo; if the
        // query fails it is the only choice.
        cmbUsuario.addItem("TODOS");
        String sql = "SELECT us_nro, us_login FROM usuario WHERE us_borrado = 0 ORDER BY us_nro";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql); ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                cmbUsuario.addItem(rs.getInt("us_nro") + " - " + rs.getString("us_login").trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String consulta() {
        String sql = "SELECT ie_fecha, ie_hora, COALESCE(us_login, '') AS us_login, ie_origen, ie_descripcion, ie_moneda, ie_debito, ie_credito "
                + "FROM ingresoegreso LEFT JOIN usuario ON us_nro = ie_usuario "
                + "WHERE ie_borrado = 0 "
                + "AND texto_a_fecha(ie_fecha) BETWEEN to_date(?, 'dd/MM/yyyy') AND to_date(?, 'dd/MM/yyyy') ";
        if (cmbUsuario.getSelectedIndex() > 0) {
            // Takes the number before " - ", e.g. "5 - ADMIN" gives 5; parseInt lets only a number
            // into the SQL text.
            sql += "AND ie_usuario = " + Integer.parseInt(cmbUsuario.getSelectedItem().toString().split(" - ")[0]) + " ";
        }
        return sql + "ORDER BY texto_a_fecha(ie_fecha), ie_hora, ie_id";
    }

    @Override
    protected Object[] fila(ResultSet rs, double[] totales) throws SQLException {
        double ingreso = rs.getDouble("ie_debito");
        double egreso = rs.getDouble("ie_credito");
        // Balance per currency, 1 for guaraníes and any other code for dollars: debit 200000 and
        // credit 50000 in currency 1 add 150000 to totales[0]; a larger credit makes the addition
        // negative.
        totales[rs.getInt("ie_moneda") == 1 ? 0 : 1] += ingreso - egreso;
        return new String[]{
            rs.getString("ie_fecha"),
            rs.getString("ie_hora"),
            rs.getString("us_login"),
            rs.getString("ie_origen"),
            rs.getString("ie_descripcion"),
            rs.getInt("ie_moneda") == 1 ? "GUARANIES" : "DOLARES",
            ut.cambDecimal(ingreso),
            ut.cambDecimal(egreso)
        };
    }
}
