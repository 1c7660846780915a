/*
 * Keeps the fila_repuesto rows, each a description plus a soft-delete flag, through the static DB
 * helper. Every method opens a connection with DB.conecta and releases it with DB.desconecta in a
 * finally block. The write methods prepare on the shared DB.stmt and report false when it is null
 * or when any step throws. anular sets fr_borrado to 1, and listarFilaRepuesto returns only rows
 * where it is 0.
 */
package Controler;

import Model.Fila_repuestoVO;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import jdbc.DB;

public class DAOFila_repuesto {
    
    public static boolean insert(Fila_repuestoVO fila_repuesto) {
        try {
            DB.conecta();
            String insert = "INSERT INTO fila_repuesto (fr_descripcion )values( ?)";
            DB.executeSqlPs(insert);
            // A null DB.stmt after preparing counts as failure. The early return still passes
            // through finally, so the connection is released.
            if ( DB.stmt == null )
                return false;
            DB.stmt.setString(1, fila_repuesto.getFr_descripcion());
            DB.stmt.executeUpdate();
            return true;
        } catch ( Exception e ) {
            e.printStackTrace();
            return false;
        } finally {
            DB.desconecta();
        }
    }
    
    public static boolean modify(Fila_repuestoVO fila_repuesto) {
        try {
            DB.conecta();
            // The id is appended to the SQL text, while the description is bound as a parameter.
            // An id with no matching row still returns true.
            String modify = "UPDATE fila_repuesto SET fr_descripcion=? WHERE fr_id = " +fila_repuesto.getFr_id();
            DB.executeSqlPs(modify);
            if ( DB.stmt == null )
                return false;
            DB.stmt.setString(1, fila_repuesto.getFr_descripcion());
            DB.stmt.executeUpdate();
            return true;
        } catch ( Exception e ) {
            e.printStackTrace();
            return false;
        } finally {
            DB.desconecta();
        }
    }
    
    /**
     * Soft delete by id. The row stays in the table but drops out of listarFilaRepuesto.
     */
    public static boolean anular(int id) {
        try {
            DB.conecta();
            String modify = "UPDATE fila_repuesto SET fr_borrado=1 WHERE fr_id = ?";
            DB.executeSqlPs(modify);
            if ( DB.stmt == null )
                return false;
            DB.stmt.setInt(1, id);
            DB.stmt.executeUpdate();
            return true;
        } catch ( Exception e ) {
            e.printStackTrace();
            return false;
        } finally {
            DB.desconecta();
        }
    }
    
    /**
     * Builds one VO per row that is not deleted, so an empty table gives an empty list. On any
     * error it shows a dialog and returns null rather than an empty list, so callers must check
     * for null.
     */
    public static List<Fila_repuestoVO> listarFilaRepuesto() {
        
        try{
            List<Fila_repuestoVO>lista=new ArrayList<>();
            DB.conecta();
            int codigo=0;
            String busca = "select * from public.fila_repuesto where fr_borrado=0";
            DB.executeSQLQuery(busca);         
            while(DB.resultset.next()) {      
               Fila_repuestoVO fila=new Fila_repuestoVO();
               fila.setFr_id(DB.resultset.getInt("fr_id"));
               fila.setFr_descripcion(DB.resultset.getString("fr_descripcion"));
               lista.add(fila);
            }
            
        return lista;
    }
        catch(Exception e){
          JOptionPane.showMessageDialog(null,"Error al buscar FILA !!! "+e);
           return null;
         }finally {
            DB.desconecta();
        }
    }
}
