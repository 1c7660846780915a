/*
 * Reads the highest gse_id in ganancia_perdida and inserts new rows there. Each call uses its own
 * connection and prints errors instead of throwing them.
 */
package Controler;

import Model.Ganancia_perdidaVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import jdbc.Conexion;

public class DAOGanancia_perdida {

    /**
     * Returns 0 both for an empty table, through COALESCE, and for a failed query.
     */
    public static int max() {
        try (Connection conn = Conexion.conectar();
                PreparedStatement ps = conn.prepareStatement("SELECT COALESCE(MAX(gse_id), 0) AS codigo FROM ganancia_perdida");
                ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                return rs.getInt("codigo");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * gse_id is bound from the VO rather than generated, so the caller must set it before calling;
     * max() gives the current highest value. Returns true only when exactly one row was written,
     * and false on any exception.
     */
    public static boolean insert(Ganancia_perdidaVO ganancia) {
        String insert = "INSERT INTO ganancia_perdida (gse_id, gse_chasis, gse_cedula, gse_monto, gse_moneda, gse_fecha, "
                + "gse_motivo, gse_borrado, gse_pc, gse_usuario, gse_tipo) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(insert)) {
            ps.setInt(1, ganancia.getGse_id());
            ps.setString(2, ganancia.getGse_chasis());
            ps.setString(3, ganancia.getGse_cedula());
            ps.setDouble(4, ganancia.getGse_monto());
            ps.setInt(5, ganancia.getGse_moneda());
            ps.setString(6, ganancia.getGse_fecha());
            ps.setString(7, ganancia.getGse_motivo());
            ps.setInt(8, ganancia.getGse_borrado());
            ps.setString(9, ganancia.getGse_pc());
            ps.setInt(10, ganancia.getGse_usuario());
            ps.setInt(11, ganancia.getGse_tipo());
            return ps.executeUpdate() == 1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
