package Controler;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import jdbc.Conexion;

public class DAOSenhaaduana {

    /**
     * Seña vigente del vehiculo en aduana (base NUBE): {cedula del cliente, vencimiento dd/MM/yyyy a los dias dados},
     * o null si el chasis no tiene seña.
     */
    public static String[] buscaSenha(String chasis, int dias) {
        String sql = "SELECT s_cliente, to_char(s_fecha + ? * interval '1 day', 'dd/MM/yyyy') AS vence FROM senhaaduana "
                + "WHERE s_borrado = 0 AND s_chasis = ? ORDER BY s_id LIMIT 1";
        try (Connection conn = Conexion.abrir("nube"); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setInt(1, dias);
            ps.setString(2, chasis == null ? "" : chasis.trim());
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    return new String[]{rs.getString("s_cliente") == null ? "" : rs.getString("s_cliente").trim(), rs.getString("vence")};
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
