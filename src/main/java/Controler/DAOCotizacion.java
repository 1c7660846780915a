/*
 * Returns the newest exchange-rate row that is not deleted (the highest cot_codigo) as a
 * CotizacionVO. When the table has no active row, or the query fails, the VO comes back without
 * any setter having been called, so every rate keeps the VO's default value.
 */
package Controler;

import Model.CotizacionVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import jdbc.Conexion;

public class DAOCotizacion {

    public static CotizacionVO consultar() {
        CotizacionVO cotizacion = new CotizacionVO();
        String sql = "SELECT cot_dolarcompra, cot_dolarventa, cot_realventa, cot_pesoventa, cot_euroventa "
                + "FROM cotizacion WHERE cot_borrado = 0 ORDER BY cot_codigo DESC LIMIT 1";
        try (Connection conn = Conexion.conectar();
                PreparedStatement ps = conn.prepareStatement(sql);
                ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                cotizacion.setDolarcompra(rs.getDouble("cot_dolarcompra"));
                cotizacion.setDolarventa(rs.getDouble("cot_dolarventa"));
                cotizacion.setRealventa(rs.getDouble("cot_realventa"));
                cotizacion.setPesoventa(rs.getDouble("cot_pesoventa"));
                cotizacion.setEuroventa(rs.getDouble("cot_euroventa"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cotizacion;
    }
}
