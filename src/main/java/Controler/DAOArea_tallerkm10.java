/*
 * Inserts, renames and lists the workshop areas in area_tallerkm10 through the static DB helper.
 * Each method follows the same sequence: conecta, prepare or run the SQL, read DB.stmt or
 * DB.resultset, and desconecta in finally, so the connection is released on every path. insert and
 * modify return false when the statement is missing or an exception is thrown. cargararea returns
 * whatever it read before an error.
 */
package Controler;

import Model.Area_tallerkm10VO;

import java.util.ArrayList;
import java.util.List;

import jdbc.DB;

public class DAOArea_tallerkm10 {

    public static boolean insert(Area_tallerkm10VO area) {
        try {
            DB.conecta();
            DB.executeSqlPs("INSERT INTO area_tallerkm10 (at_nombre) VALUES (?)");
            // A null statement is treated as a failed preparation. The early return still passes
            // through finally, so desconecta runs.
            if (DB.stmt == null) {
                return false;
            }
            DB.stmt.setString(1, area.getAt_nombre());
            DB.stmt.executeUpdate();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            DB.desconecta();
        }
    }

    public static boolean modify(Area_tallerkm10VO area) {
        try {
            DB.conecta();
            // Matches by at_id_taller. The update count is not checked, so an id with no row still
            // returns true.
            DB.executeSqlPs("UPDATE area_tallerkm10 SET at_nombre=? WHERE at_id_taller=?");
            if (DB.stmt == null) {
                return false;
            }
            DB.stmt.setString(1, area.getAt_nombre());
            DB.stmt.setInt(2, area.getAt_id_taller());
            DB.stmt.executeUpdate();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            DB.desconecta();
        }
    }

    /** Areas del taller KM 10 que no estan borradas, por numero. */
    public static List<Area_tallerkm10VO> cargararea() {
        List<Area_tallerkm10VO> lista = new ArrayList<>();
        try {
            DB.conecta();
            DB.executeSQLQuery("SELECT at_id_taller, at_nombre FROM area_tallerkm10 WHERE at_borrado=0 ORDER BY at_id_taller");
            // A null result set ends the loop at once, and an empty list is returned.
            while (DB.resultset != null && DB.resultset.next()) {
                Area_tallerkm10VO area = new Area_tallerkm10VO();
                area.setAt_id_taller(DB.resultset.getInt("at_id_taller"));
                // A null name is stored as "" and any other name is trimmed, so callers always get
                // a non-null String.
                area.setAt_nombre(DB.resultset.getString("at_nombre") == null ? "" : DB.resultset.getString("at_nombre").trim());
                lista.add(area);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
        return lista;
    }
}
