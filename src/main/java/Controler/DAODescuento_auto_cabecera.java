/*
 * Inserts one discount-authorization header row on a connection the caller supplies and hands back
 * the id the database assigns.
 */
package Controler;

import Model.Descuento_auto_cabeceraVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class DAODescuento_auto_cabecera {

    /** Graba el pedido de autorizacion (estado 0, pendiente) y devuelve su dc_id. */
    public static int insert(Connection con, Descuento_auto_cabeceraVO cab) throws Exception {
        // dc_estado is fixed to 0 in the SQL rather than taken from the VO. RETURNING dc_id makes
        // the insert produce a one-row result, which is why executeQuery is used instead of
        // executeUpdate. Commit and closing are left to the caller, who owns the connection.
        String sql = "INSERT INTO descuento_auto_cabecera (dc_cedula, dc_cliente, dc_maquina, dc_usuario, dc_fecha, dc_cantidad, dc_estado) "
                + "VALUES (?, ?, ?, ?, ?, ?, 0) RETURNING dc_id";
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setString(1, cab.getDc_cedula());
            ps.setString(2, cab.getDc_cliente());
            ps.setString(3, cab.getDc_maquina());
            ps.setInt(4, cab.getDc_usuario());
            ps.setString(5, cab.getDc_fecha());
            ps.setInt(6, cab.getDc_cantidad());
            try (ResultSet rs = ps.executeQuery()) {
                rs.next();
                return rs.getInt(1);
            }
        }
    }
}
