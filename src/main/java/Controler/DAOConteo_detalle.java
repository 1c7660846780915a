/*
 * Inserts one denomination line of a count: cnd_codigo links it to the count, together with the
 * quantity, the currency and the note value. Returns true only when exactly one row was inserted,
 * and false with a printed stack trace on any error.
 */
package Controler;

import Model.Conteo_detalleVO;

import java.sql.Connection;
import java.sql.PreparedStatement;

import jdbc.Conexion;

public class DAOConteo_detalle {

    public static boolean insert(Conteo_detalleVO detalle) {
        String insert = "INSERT INTO conteo_detalle (cnd_codigo, cnd_cantidad, cnd_moneda, cnd_billete) VALUES (?, ?, ?, ?)";
        try (Connection con = Conexion.conectar(); PreparedStatement ps = con.prepareStatement(insert)) {
            ps.setInt(1, detalle.getCnd_codigo());
            ps.setDouble(2, detalle.getCnd_cantidad());
            ps.setInt(3, detalle.getCnd_moneda());
            ps.setDouble(4, detalle.getCnd_billete());
            return ps.executeUpdate() == 1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
