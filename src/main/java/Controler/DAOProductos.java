package Controler;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import jdbc.Conexion;

public class DAOProductos {

    /** Marca de bloqueo del vehiculo con ese chasis (0 = libre). */
    public static int buscaProBloqueo(String chasis) {
        return buscar("SELECT pro_bloqueo AS valor FROM productos WHERE pro_codori = ?", chasis);
    }

    /** Marca de seña del vehiculo con ese chasis (0 = sin seña). */
    public static int buscaProSena(String chasis) {
        return buscar("SELECT pro_sena AS valor FROM productos WHERE pro_codori = ?", chasis);
    }

    /** Descripcion del vehiculo con ese chasis ("" si no esta en stock). */
    public static String buscaDescripcion(String chasis) {
        try (Connection conn = Conexion.conectar();
                PreparedStatement ps = conn.prepareStatement("SELECT pro_descripcion FROM productos WHERE pro_codori = ?")) {
            ps.setString(1, chasis == null ? "" : chasis.trim());
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next() && rs.getString("pro_descripcion") != null) {
                    return rs.getString("pro_descripcion").trim();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** Dias de validez de una seña sobre el vehiculo con ese chasis. */
    public static int buscaDiasSena(String chasis) {
        return buscar("SELECT pro_diasenha AS valor FROM productos WHERE pro_codori = ?", chasis);
    }

    private static int buscar(String sql, String chasis) {
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, chasis == null ? "" : chasis.trim());
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    return rs.getInt("valor");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
