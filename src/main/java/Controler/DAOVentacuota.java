package Controler;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import jdbc.Conexion;

public class DAOVentacuota {

    public static int ultimoCod() {
        try (Connection conn = Conexion.conectar();
                PreparedStatement ps = conn.prepareStatement("SELECT COALESCE(MAX(vcta_nro), 0) AS codigo FROM vencuota");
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
