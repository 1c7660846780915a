/*
 * Loads and voids equipment sales on a connection the caller owns, throwing on any error so the
 * caller can roll back. obtener reads the header first and only then its items, which it appends
 * to the header's item list in ved_codigo order. delete writes the void fields that the caller has
 * already set on the value object.
 */
package Controler;

import Model.VentaEquipamientosCabVO;
import Model.VentaEquipamientosDetVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class DAOVentaEquipamientosCab {

    /** Cabecera de la venta con sus items. */
    public static VentaEquipamientosCabVO obtener(Connection con, Integer codigo) throws Exception {
        VentaEquipamientosCabVO venta = null;
        PreparedStatement ps = con.prepareStatement("SELECT vec_codigo, vec_tipo, vec_borrado FROM venta_equipamientos_cab WHERE vec_codigo = ?");
        ps.setInt(1, codigo);
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            venta = new VentaEquipamientosCabVO();
            venta.setCodigo(rs.getInt("vec_codigo"));
            venta.setTipo(rs.getInt("vec_tipo"));
            venta.setBorrado(rs.getInt("vec_borrado"));
        }
        rs.close();
        ps.close();
        // An unknown sale number stops here with an exception naming the number, so callers never
        // receive null.
        if (venta == null) {
            throw new Exception("NO EXISTE LA VENTA NRO " + codigo);
        }

        ps = con.prepareStatement("SELECT ved_equipamiento, ved_cantidad FROM venta_equipamientos_det WHERE ved_venta = ? ORDER BY ved_codigo");
        ps.setInt(1, codigo);
        rs = ps.executeQuery();
        while (rs.next()) {
            VentaEquipamientosDetVO item = new VentaEquipamientosDetVO();
            item.setEquipamiento(rs.getInt("ved_equipamiento"));
            item.setCantidad(rs.getDouble("ved_cantidad"));
            venta.getListaItems().add(item);
        }
        rs.close();
        ps.close();
        return venta;
    }

    /** Anula la venta guardando quien, donde, cuando y por que. */
    public static void delete(Connection con, VentaEquipamientosCabVO venta) throws Exception {
        String sql = "UPDATE venta_equipamientos_cab SET vec_borrado=?, vec_usuarioborrado=?, vec_pcborrado=?, "
                + "vec_fechasctborrado=?, vec_motivoborrado=? WHERE vec_codigo=?";
        PreparedStatement ps = con.prepareStatement(sql);
        // vec_borrado is written exactly as the caller set it.
        ps.setInt(1, venta.getBorrado());
        // A null voiding user is stored as 0.
        ps.setInt(2, venta.getUsuarioBorrado() == null ? 0 : venta.getUsuarioBorrado().getCodigo());
        ps.setString(3, venta.getPcBorrado());
        ps.setString(4, venta.getFechasctBorrado());
        ps.setString(5, venta.getMotivoBorrado());
        ps.setInt(6, venta.getCodigo());
        ps.executeUpdate();
        ps.close();
    }
}
