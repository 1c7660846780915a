package Controler;

import Model.CotizacionVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import jdbc.Conexion;

public class DAOCotizacion {

    public static CotizacionVO consultar() {
        CotizacionVO cotizacion = new CotizacionVO();
        String sql = "SELECT docom, doven, reven, peven, euven FROM moneda ORDER BY nro DESC LIMIT 1";
        try (Connection conn = Conexion.conectar();
                PreparedStatement ps = conn.prepareStatement(sql);
                ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                cotizacion.setDolarcompra(rs.getDouble("docom"));
                cotizacion.setDolarventa(rs.getDouble("doven"));
                cotizacion.setRealventa(rs.getDouble("reven"));
                cotizacion.setPesoventa(rs.getDouble("peven"));
                cotizacion.setEuroventa(rs.getDouble("euven"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cotizacion;
    }
}
