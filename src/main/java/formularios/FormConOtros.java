/*
 * Lists other cash income rows that are not marked deleted and whose date falls in the chosen
 * range, adding each amount to a guaraní total or a dollar total. The base ListadoEntreFechas gets
 * the columns and size, takes the SQL from consulta and builds one table row per result through
 * fila. The two placeholders take the from and to dates as dd/MM/yyyy text, and the ::date cast
 * makes a whole day count. A double click on a row opens the income form for that record's number,
 * with the user number received through Login.
 */
package formularios;

import Model.UsuarioVO;

import Util.InterfaceSeguridad;
import Util.ListadoEntreFechas;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;

/** Consulta de otros ingresos de caja (otros_ingresos) entre dos fechas, con el total por moneda. */
public class FormConOtros extends ListadoEntreFechas implements InterfaceSeguridad {

    public FormConOtros(java.awt.Frame parent, boolean modal) {
        super(parent, modal, "OTROS INGRESOS", "OTROS INGRESOS",
                new String[]{"NRO", "FECHA", "TIPO", "FACTURA", "DETALLE", "MONEDA", "MONTO", "USUARIO"},
                "TOTAL GUARANIES", "TOTAL DOLARES", 960, 380);
        // Publishes the inherited search button through a static field; each new dialog overwrites
        // it, so it refers to the last one built.
        btnBuscar = getBtnBuscar();
        tabla.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tablaMouseClicked(evt);
            }
        });
        buscar();
    }

    private int usuarios = 0;

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        usuarios = usuario;
    }

    private void tablaMouseClicked(java.awt.event.MouseEvent evt) {
        // Column 0 holds oi_codigo; the row check skips clicks that leave nothing selected.
        if (evt.getClickCount() == 2 && tabla.getSelectedRow() >= 0) {
            View.FormOtrosIngresosEquipamientos f = new View.FormOtrosIngresosEquipamientos(this, true);
            // usuarios stays 0 until Login is called.
            f.Login(usuarios, true, null);
            f.pasarDatos(tabla.getValueAt(tabla.getSelectedRow(), 0).toString());
            f.setVisible(true);
        }
    }

    public static JButton btnBuscar;

    @Override
    protected String consulta() {
        return "SELECT oi_codigo, to_char(oi_fecha, 'dd/MM/yyyy') AS fecha, trim(COALESCE(ti_descripcion, '')) AS tipo, "
                + "oi_factura, oi_detalle, oi_moneda, oi_monto, COALESCE(us_login, '') AS us_login "
                + "FROM otros_ingresos "
                + "LEFT JOIN tip_ingreso ON ti_codigo = oi_tipo "
                + "LEFT JOIN usuario ON us_nro = oi_usuario "
                + "WHERE oi_borrado = 0 AND oi_fecha::date BETWEEN to_date(?, 'dd/MM/yyyy') AND to_date(?, 'dd/MM/yyyy') "
                + "ORDER BY oi_fecha, oi_codigo";
    }

    @Override
    protected Object[] fila(ResultSet rs, double[] totales) throws SQLException {
        double monto = rs.getDouble("oi_monto");
        // Currency 1 counts as guaraníes and any other code as dollars: a 150000 row in currency 1
        // and a 20 row in currency 2 leave totales at {150000, 20}.
        if (rs.getInt("oi_moneda") == 1) {
            totales[0] += monto;
        } else {
            totales[1] += monto;
        }
        return new String[]{
            rs.getString("oi_codigo"),
            rs.getString("fecha"),
            rs.getString("tipo"),
            rs.getString("oi_factura"),
            rs.getString("oi_detalle"),
            rs.getInt("oi_moneda") == 1 ? "GUARANIES" : "DOLARES",
            ut.cambDecimal(monto),
            rs.getString("us_login")
        };
    }
}
