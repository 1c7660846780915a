/*
 * Writes and reads expense approval rows in the aprobacion_gasto table. The two inserts and two
 * updates use a JDBC Connection passed in by the caller, and they leave committing and closing it
 * to that caller. The two lookups instead open and close their own connection through the static
 * DB helper and read its shared result set. The inserts differ only in the fixed ag_estadopedido
 * value, 1 or 0. Each returns the generated key.
 */
package Controler;

import Model.Aprobacion_GastoVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import jdbc.DB;

public class DAOAprobacion_Gasto {
    
    /**
     * Binds sixteen placeholders in column order. ag_estadopedido is written as the literal 1 in
     * the SQL text, so parameter 16 fills ag_tipooperacion, not ag_estadopedido.
     */
    public static int insert(Connection con , Aprobacion_GastoVO aprobacion_gasto) throws Exception {
        int retornar=0;
        String insert = "INSERT INTO aprobacion_gasto (ag_monto,ag_moneda,ag_tipo_gasto,ag_fecha,ag_descripcion,ag_forma_pago,ag_banco,ag_nro_boleta,ag_factura,ag_usuario,ag_cajero,ag_estado,ag_pc,ag_codigo_gasto, ag_beneficiario,ag_estadopedido,ag_tipooperacion )values(?, ?,?,?,?,?,?,?,?,?,?,?,?,?,?,1,?)";
        PreparedStatement ps = con.prepareStatement(insert , Statement.RETURN_GENERATED_KEYS);
        
        ps.setDouble(1, aprobacion_gasto.getAg_monto());
        ps.setInt(2, aprobacion_gasto.getAg_moneda());
        ps.setInt(3, aprobacion_gasto.getAg_tipo_gasto());
        ps.setString(4, aprobacion_gasto.getAg_fecha());
        ps.setString(5, aprobacion_gasto.getAg_descripcion());
        ps.setInt(6, aprobacion_gasto.getAg_forma_pago());
        ps.setInt(7, aprobacion_gasto.getAg_banco());
        ps.setString(8, aprobacion_gasto.getAg_nro_boleta());
        ps.setString(9, aprobacion_gasto.getAg_factura());
        ps.setInt(10, aprobacion_gasto.getAg_usuario());
        ps.setInt(11, aprobacion_gasto.getAg_cajero());
        ps.setInt(12, aprobacion_gasto.getAg_estado());
        ps.setString(13, aprobacion_gasto.getAg_pc());
        ps.setInt(14, aprobacion_gasto.getAg_codigo_gasto());
        ps.setString(15, aprobacion_gasto.getAg_beneficiario());
        ps.setInt(16, aprobacion_gasto.getAg_tipooperacion());
        int row = ps.executeUpdate();
        // The key is read only when exactly one row was inserted. Otherwise retornar stays 0, so 0
        // is the result whenever no row or no generated key came back.
        if ( row == 1 ){
            ResultSet result = ps.getGeneratedKeys();
            if ( result.next() ) {
                retornar = result.getInt(1);
            }
            result.close();
        }
       
        ps.close();
        
        
        return retornar;
    }
    
    /**
     * Identical to insert except that ag_estadopedido is fixed to 0. The column list and the
     * sixteen bindings must be kept in step with insert whenever either one changes.
     */
    public static int insertPedido(Connection con , Aprobacion_GastoVO aprobacion_gasto) throws Exception {
        int retornar=0;
        String insert = "INSERT INTO aprobacion_gasto (ag_monto,ag_moneda,ag_tipo_gasto,ag_fecha,ag_descripcion,ag_forma_pago,ag_banco,ag_nro_boleta,ag_factura,ag_usuario,ag_cajero,ag_estado,ag_pc,ag_codigo_gasto, ag_beneficiario,ag_estadopedido,ag_tipooperacion )values(?, ?,?,?,?,?,?,?,?,?,?,?,?,?,?,0,?)";
        PreparedStatement ps = con.prepareStatement(insert , Statement.RETURN_GENERATED_KEYS);
        
        ps.setDouble(1, aprobacion_gasto.getAg_monto());
        ps.setInt(2, aprobacion_gasto.getAg_moneda());
        ps.setInt(3, aprobacion_gasto.getAg_tipo_gasto());
        ps.setString(4, aprobacion_gasto.getAg_fecha());
        ps.setString(5, aprobacion_gasto.getAg_descripcion());
        ps.setInt(6, aprobacion_gasto.getAg_forma_pago());
        ps.setInt(7, aprobacion_gasto.getAg_banco());
        ps.setString(8, aprobacion_gasto.getAg_nro_boleta());
        ps.setString(9, aprobacion_gasto.getAg_factura());
        ps.setInt(10, aprobacion_gasto.getAg_usuario());
        ps.setInt(11, aprobacion_gasto.getAg_cajero());
        ps.setInt(12, aprobacion_gasto.getAg_estado());
        ps.setString(13, aprobacion_gasto.getAg_pc());
        ps.setInt(14, aprobacion_gasto.getAg_codigo_gasto());
        ps.setString(15, aprobacion_gasto.getAg_beneficiario());
        ps.setInt(16, aprobacion_gasto.getAg_tipooperacion());
        int row = ps.executeUpdate();
        if ( row == 1 ){
            ResultSet result = ps.getGeneratedKeys();
            if ( result.next() ) {
                retornar = result.getInt(1);
            }
            result.close();
        }
       
        ps.close();
        
        return retornar;
    }
    
    /**
     * Sets ag_borrado to the VO's value on the row matching the VO's ag_id. The updated row count
     * is ignored, so an unknown id changes nothing and raises no error.
     */
    public static void borrar(Connection con , Aprobacion_GastoVO aprobacion_gasto) throws Exception {
        String modify = "UPDATE aprobacion_gasto SET ag_borrado=? WHERE ag_id = " +aprobacion_gasto.getAg_id();
        PreparedStatement ps = con.prepareStatement(modify);
       
        ps.setInt(1, aprobacion_gasto.getAg_borrado());
        ps.executeUpdate();
        ps.close();
    }
    
    /**
     * Only ag_cajero and ag_estado are written. Every other field of the VO is ignored.
     */
    public static void modify(Connection con , Aprobacion_GastoVO aprobacion_gasto) throws Exception {
        String modify = "UPDATE aprobacion_gasto SET ag_cajero=?,ag_estado=? WHERE ag_id = " +aprobacion_gasto.getAg_id();
        PreparedStatement ps = con.prepareStatement(modify);
       
        ps.setInt(1, aprobacion_gasto.getAg_cajero());
        ps.setInt(2, aprobacion_gasto.getAg_estado());
        ps.executeUpdate();
        ps.close();
    }
    /**
     * Returns the id only if that row exists with ag_estado 1, and 0 otherwise. A null or
     * non-numeric cod throws inside the try, is printed, and gives 0. For example, " 42 " is
     * trimmed to 42, and if row 42 has state 1 the method returns 42.
     */
    public static int gastoaprobado(String cod){
        
        int venta = 0;
		try {
			DB.conecta();
			// the id is parsed as a number so that no SQL text can be injected
			String sql = "SELECT ag_id FROM aprobacion_gasto where ag_estado=1 and ag_id="+Long.parseLong(cod.trim());
			DB.executeSQLQuery(sql);
			if (DB.resultset.next()){
                        venta = DB.resultset.getInt("ag_id");
                }
			DB.desconecta();
		}
		catch(Exception e){          
			e.printStackTrace();
		}
		return venta;
    }
    /**
     * Works like gastoaprobado but matches ag_estado 2. A row that exists in any other state
     * returns 0.
     */
    public static int gastoproceso(String cod){
        
        int venta = 0;
		try {
			DB.conecta();
			// the id is parsed as a number so that no SQL text can be injected
			String sql = "SELECT ag_id FROM aprobacion_gasto where ag_estado=2 and ag_id="+Long.parseLong(cod.trim());
			DB.executeSQLQuery(sql);
			if (DB.resultset.next()){
                        venta = DB.resultset.getInt("ag_id");
                }
			DB.desconecta();
		}
		catch(Exception e){          
			e.printStackTrace();
		}
		return venta;
    }
}
