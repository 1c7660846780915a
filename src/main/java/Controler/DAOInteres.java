/*
 * Queries the interes table for its newest non-deleted row, the one with the highest int_codigo,
 * on a short-lived connection, and returns an InteresVO. A query error is printed, not thrown.
 */
package Controler;

import Model.InteresVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import jdbc.Conexion;

public class DAOInteres {

    public static InteresVO buscaInt() {
        InteresVO interes = new InteresVO();
        String sql = "SELECT int_codigo, int_porcentaje, int_moratorio FROM interes "
                + "WHERE int_borrado = 0 ORDER BY int_codigo DESC LIMIT 1";
        try (Connection conn = Conexion.conectar();
                PreparedStatement ps = conn.prepareStatement(sql);
                ResultSet rs = ps.executeQuery()) {
            rs.next();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return interes;
    }
}
