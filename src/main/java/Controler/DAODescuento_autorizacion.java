/*
 * Writes one discount-authorization detail row on the caller's connection, copying eight VO fields
 * into the insert in column order.
 */
package Controler;

import Model.Descuento_autorizacionVO;

import java.sql.Connection;
import java.sql.PreparedStatement;

public class DAODescuento_autorizacion {

    /**
     * Commit and closing stay with the caller, and SQL errors propagate as exceptions. The four
     * amounts are bound as doubles exactly as the VO holds them, with no rounding here.
     */
    public static void insert(Connection con, Descuento_autorizacionVO det) throws Exception {
        String sql = "INSERT INTO descuento_autorizacion (da_id_cabecera, da_codigoproducto, da_detalleprod, da_cantidad, da_precio, "
                + "da_monto, da_montodesc, da_descuento) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setInt(1, det.getDa_id_cabecera());
            ps.setString(2, det.getDa_codigoproducto());
            ps.setString(3, det.getDa_detalleprod());
            ps.setInt(4, det.getDa_cantidad());
            ps.setDouble(5, det.getDa_precio());
            ps.setDouble(6, det.getDa_monto());
            ps.setDouble(7, det.getDa_montodesc());
            ps.setDouble(8, det.getDa_descuento());
            ps.executeUpdate();
        }
    }
}
