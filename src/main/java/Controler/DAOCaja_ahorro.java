/*
 * Helpers for caja_ahorro movements that run on a Connection supplied by the caller and throw on
 * failure. Committing and closing that connection are left to the caller. insert writes cah_codigo
 * exactly as it is in the VO, so the caller must set the new code there, for example from max.
 */
package Controler;

import Model.Caja_ahorroVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class DAOCaja_ahorro {

    /**
     * COALESCE makes the query return a row even on an empty table, so the result is 0 there.
     * Otherwise it is the highest cah_codigo in use.
     */
    public static int max(Connection con) throws Exception {
        int codigo = 0;
        PreparedStatement ps = con.prepareStatement("SELECT COALESCE(MAX(cah_codigo), 0) AS codigo FROM caja_ahorro");
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            codigo = rs.getInt("codigo");
        }
        rs.close();
        ps.close();
        return codigo;
    }

    /**
     * The sixteen placeholders are bound in the order of the column list, so adding a column means
     * changing both the list and the indexes. Listings read cah_moneda 1 as guaraníes.
     */
    public static void insert(Connection con, Caja_ahorroVO caja) throws Exception {
        String insert = "INSERT INTO caja_ahorro (cah_codigo, cah_cedula, cah_moneda, cah_ingresocaja, cah_observacion, cah_monto, "
                + "cah_fecha, cah_hora, cah_estado, cah_borrado, cah_fechaultimo, cah_maquina, cah_banco, cah_deposito, "
                + "cah_vendedor, cah_codigocuenta) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        PreparedStatement ps = con.prepareStatement(insert);
        ps.setInt(1, caja.getCah_codigo());
        ps.setString(2, caja.getCah_cedula());
        ps.setInt(3, caja.getCah_moneda());
        ps.setInt(4, caja.getCah_ingresocaja());
        ps.setString(5, caja.getCah_observacion());
        ps.setDouble(6, caja.getCah_monto());
        ps.setString(7, caja.getCah_fecha());
        ps.setString(8, caja.getCah_hora());
        ps.setInt(9, caja.getCah_estado());
        ps.setInt(10, caja.getCah_borrado());
        ps.setString(11, caja.getCah_fechaultimo());
        ps.setString(12, caja.getCah_maquina());
        ps.setInt(13, caja.getCah_banco());
        ps.setString(14, caja.getCah_deposito());
        ps.setInt(15, caja.getCah_vendedor());
        ps.setInt(16, caja.getCah_codigocuenta());
        ps.executeUpdate();
        ps.close();
    }
}
