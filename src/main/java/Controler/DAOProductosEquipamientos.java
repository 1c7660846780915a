/*
 * Adds a quantity to one equipment row's stock, using a connection the caller supplies and keeps
 * open.
 */
package Controler;

import java.sql.Connection;
import java.sql.PreparedStatement;

public class DAOProductosEquipamientos {

    /** Devuelve al stock del equipamiento la cantidad dada. */
    public static void aumentaStock(Connection con, int equipamiento, double cantidad) throws Exception {
        // The update is relative, so a negative cantidad lowers the stock.
        String sql = "UPDATE productos_equipamientos SET peq_stock = peq_stock + ? WHERE peq_codigo = ?";
        PreparedStatement ps = con.prepareStatement(sql);
        ps.setDouble(1, cantidad);
        ps.setInt(2, equipamiento);
        ps.executeUpdate();
        ps.close();
    }
}
