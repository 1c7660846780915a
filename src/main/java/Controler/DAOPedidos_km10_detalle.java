/*
 * Inserts one order-detail row on a connection the caller supplies, so the write joins the
 * caller's transaction, and SQL errors reach the caller instead of being printed.
 */
package Controler;

import Model.Pedidos_km10_detalleVO;

import java.sql.Connection;
import java.sql.PreparedStatement;

public class DAOPedidos_km10_detalle {

    public static void insert(Connection con, Pedidos_km10_detalleVO detalle) throws Exception {
        String insert = "INSERT INTO pedidos_km10_detalle (kd_codpro, kd_idpro, kd_cantidad, kd_chasis, kd_idcab) VALUES (?, ?, ?, ?, ?)";
        // Only the statement is closed here; the connection stays open so the caller can commit or
        // roll back.
        try (PreparedStatement ps = con.prepareStatement(insert)) {
            ps.setString(1, detalle.getKd_codpro());
            ps.setInt(2, detalle.getKd_idpro());
            ps.setDouble(3, detalle.getKd_cantidad());
            ps.setString(4, detalle.getKd_chasis());
            ps.setInt(5, detalle.getKd_idcab());
            ps.executeUpdate();
        }
    }
}
