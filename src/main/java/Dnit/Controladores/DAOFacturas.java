/*
 * Writes a regenerated XML and CDC back onto one set.facturas row, chosen by fac_id, and reports
 * the outcome as a boolean.
 */
package Dnit.Controladores;

import RalteRel.FacturasVO;

import jdbc.DB;

public class DAOFacturas {

    /**
     * Guarda el XML y el CDC recalculados de la factura.
     */
    public static boolean modifyForFactura(FacturasVO facturas) {
        // Works through the shared static DB statement. A null DB.stmt after preparation returns
        // false, and any exception is printed and returns false. The finally block disconnects on
        // every path, and true does not prove that a row with that fac_id existed.
        try {
            DB.conecta();
            String modify = "UPDATE set.facturas SET fac_xml=?, fac_cdc=? WHERE fac_id=?";
            DB.executeSqlPs(modify);
            if (DB.stmt == null) {
                return false;
            }
            DB.stmt.setString(1, facturas.getFac_xml());
            DB.stmt.setString(2, facturas.getFac_cdc());
            DB.stmt.setInt(3, facturas.getFac_id());
            DB.stmt.executeUpdate();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            DB.desconecta();
        }
    }
}
