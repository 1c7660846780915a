/*
 * Writes pedidos_km10 records. insert uses a Connection the caller supplies and returns the
 * generated key. modify and anular instead go through the shared static DB helper: they prepare on
 * DB.stmt and disconnect in finally.
 */
package Controler;

import Model.Pedidos_km10VO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import jdbc.DB;

public class DAOPedidos_km10 {

    /**
     * Returns the generated key of the new row, or 0 when the row count is not 1 or no key comes
     * back. Errors pass to the caller, who also owns the connection and closes it.
     */
    public static int insert(Connection con,Pedidos_km10VO pedidos_km10) throws Exception{
        
        int retornar = 0;
            
        String insert = "INSERT INTO pedidos_km10 "
            + "(pd_observacion,pd_idarea,pd_usuario,pd_cantidadtotal,pd_maquina,pd_fecha,pd_empresa )"
            + "values( ?,?,?,?,?,?,?)";
            
        PreparedStatement ps = con.prepareStatement(insert, Statement.RETURN_GENERATED_KEYS);
            
            ps.setString(1, pedidos_km10.getPd_observacion());
            ps.setInt(2, pedidos_km10.getPd_idarea());
            ps.setInt(3, pedidos_km10.getPd_usuario());
            ps.setDouble(4, pedidos_km10.getPd_cantidadtotal());
            ps.setString(5, pedidos_km10.getPd_maquina());
            ps.setString(6, pedidos_km10.getPd_fecha());
            ps.setInt(7, pedidos_km10.getPd_empresa());

            int row = ps.executeUpdate();

            if (row == 1) {
                ResultSet result = ps.getGeneratedKeys();
                if (result.next()) {

                    retornar = result.getInt(1);
                }
                result.close();
            }
            ps.close();
            
        return retornar;
            
        
    }

    /**
     * Rewrites six columns of the row whose pd_id is appended into the WHERE text, and leaves
     * pd_empresa, set by insert, unchanged. Returns true once the update runs, even if no row
     * matched. Every exception is caught here, so callers see failure only as false.
     */
    public static boolean modify(Pedidos_km10VO pedidos_km10) throws Exception {

        try {

            DB.conecta();

            String modify = "UPDATE pedidos_km10 SET pd_observacion=?,pd_idarea=?,pd_usuario=?,pd_cantidadtotal=?,pd_maquina=?,pd_fecha=? WHERE pd_id = "+pedidos_km10.getPd_id();
            
            DB.executeSqlPs(modify);
            
            if (DB.stmt==null){
                return false;
            }
                DB.stmt.setString(1, pedidos_km10.getPd_observacion());
                DB.stmt.setInt(2, pedidos_km10.getPd_idarea());
                DB.stmt.setInt(3, pedidos_km10.getPd_usuario());
                DB.stmt.setDouble(4, pedidos_km10.getPd_cantidadtotal());
                DB.stmt.setString(5, pedidos_km10.getPd_maquina());
                DB.stmt.setString(6, pedidos_km10.getPd_fecha());
                
            DB.stmt.executeUpdate();

            return true;
            
        } catch (Exception e) {
               
                e.printStackTrace();

                return false;

        }finally{
            DB.desconecta();
        }
      
    }

    /**
     * Marks the row as deleted by setting pd_borrado=1 instead of removing it. Returns true
     * whenever the update executes, and false on a null statement or an exception.
     */
    public static boolean anular(int id){

        try {

           DB.conecta();
            
            String modify="UPDATE pedidos_km10 SET pd_borrado=1 "
                    + "WHERE pd_id = ?";
            
            DB.executeSqlPs(modify);
            
            if (DB.stmt==null){
                return false;
            }
                DB.stmt.setInt(1, id);

            DB.stmt.executeUpdate();

            return true;

        } catch (Exception e) {
            
            e.printStackTrace();

            return false;

        }finally{
            DB.desconecta();
        }

    }
}
