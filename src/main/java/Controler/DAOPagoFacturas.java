/*
 * Returns the highest pf_codigo in pagofacturas on its own connection, giving 0 for an empty table
 * through COALESCE and also 0, after printing the error, when the query fails.
 */
package Controler;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import jdbc.Conexion;

public class DAOPagoFacturas {

    public static int ultimonum() {
        try (Connection con = Conexion.conectar();
                PreparedStatement ps = con.prepareStatement("SELECT COALESCE(MAX(pf_codigo), 0) AS codigo FROM pagofacturas");
                ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                return rs.getInt("codigo");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
