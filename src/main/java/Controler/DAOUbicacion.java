/*
 * Reads two lookup lists, locations and shelves, each as UbicacionVO objects holding a code and a
 * trimmed name. Each method opens and closes its own connection and returns a new list. On any
 * failure the error is printed and the rows read so far are returned, so callers get an empty or
 * partial list instead of an exception.
 */
package Controler;

import Model.UbicacionVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import jdbc.Conexion;

public class DAOUbicacion {

    /** Ubicaciones de stock (ubicacion_repuesto) por numero. */
    public static List<UbicacionVO> listar() {
        List<UbicacionVO> lista = new ArrayList<>();
        // Soft-deleted rows (ubr_borrado not 0) are left out, and the rows are ordered by id.
        String sql = "SELECT ubr_id, ubr_nombre FROM ubicacion_repuesto WHERE ubr_borrado = 0 ORDER BY ubr_id";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql); ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                UbicacionVO ubicacion = new UbicacionVO();
                ubicacion.setCodigo(rs.getInt("ubr_id"));
                // A null name becomes an empty string, so callers can use the description without
                // a null check.
                ubicacion.setDescripcion(rs.getString("ubr_nombre") == null ? "" : rs.getString("ubr_nombre").trim());
                lista.add(ubicacion);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }

    /** Estantes de los repuestos (localizacion_repuesto). */
    public static List<UbicacionVO> listarLocalizacion() {
        List<UbicacionVO> lista = new ArrayList<>();
        // Unlike listar, this sorts by the text, so the codes do not come back in order.
        String sql = "SELECT lr_id, lr_detalle FROM localizacion_repuesto WHERE lr_borrado = 0 ORDER BY lr_detalle";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql); ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                UbicacionVO localizacion = new UbicacionVO();
                localizacion.setCodigo(rs.getInt("lr_id"));
                localizacion.setDescripcion(rs.getString("lr_detalle") == null ? "" : rs.getString("lr_detalle").trim());
                lista.add(localizacion);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }
}
