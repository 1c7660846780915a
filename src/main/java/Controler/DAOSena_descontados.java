/*
 * Records one discount applied against a seña in sena_descontados, on its own Conexion connection.
 * sd_borrado is fixed at 0 in the SQL, so the ten placeholders bind ten values from the value
 * object.
 */
package Controler;

import Model.Sena_descontadosVO;

import java.sql.Connection;
import java.sql.PreparedStatement;

import jdbc.Conexion;

public class DAOSena_descontados {

    public static boolean insert(Sena_descontadosVO descuento) {
        String insert = "INSERT INTO sena_descontados (sd_fecha, sd_hora, sd_sendescontadocod, sd_monto, sd_motivo, "
                + "sd_codgasto, sd_borrado, sd_chasis, sd_cedula, sd_usuario, sd_maquina) "
                + "VALUES (?, ?, ?, ?, ?, ?, 0, ?, ?, ?, ?)";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(insert)) {
            ps.setString(1, descuento.getSd_fecha());
            ps.setString(2, descuento.getSd_hora());
            ps.setInt(3, descuento.getSd_sendescontadocod());
            ps.setDouble(4, descuento.getSd_monto());
            ps.setString(5, descuento.getSd_motivo());
            ps.setInt(6, descuento.getSd_codgasto());
            ps.setString(7, descuento.getSd_chasis());
            ps.setString(8, descuento.getSd_cedula());
            ps.setInt(9, descuento.getSd_usuario());
            ps.setString(10, descuento.getSd_maquina());
            // executeUpdate returns the row count; anything other than exactly one row counts as
            // failure, and any exception is printed and also gives false.
            return ps.executeUpdate() == 1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
