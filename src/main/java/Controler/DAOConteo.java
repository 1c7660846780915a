/*
 * Cash-count records in conteo. max and maxUsuario read through the static DB helper and release
 * it in finally. insert opens its own connection through Conexion. insert writes con_id exactly as
 * it is in the VO, so the caller must supply it.
 */
package Controler;

import Model.ConteoVO;

import java.sql.Connection;
import java.sql.PreparedStatement;

import jdbc.Conexion;
import jdbc.DB;

public class DAOConteo {

    public static int max() {
        int codigo = 0;
        try {
            DB.conecta();
            // COALESCE always yields one row, so an empty table returns 0.
            DB.executeSQLQuery("SELECT COALESCE(MAX(con_id), 0) AS codigo FROM conteo");
            if (DB.resultset.next()) {
                codigo = DB.resultset.getInt("codigo");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
        return codigo;
    }

    /** Ultimo conteo del dia del usuario; 0 si aun no conto. */
    public static int maxUsuario(int usuario) {
        int codigo = 0;
        try {
            DB.conecta();
            // The date is compared as text in dd/MM/yyyy form, so con_fecha must be stored in
            // exactly that format. Only counts of today that are not deleted are considered.
            // usuario is an int, so the concatenation adds only digits.
            DB.executeSQLQuery("SELECT COALESCE(MAX(con_id), 0) AS codigo FROM conteo WHERE con_borrado = 0 AND con_usuario = "
                    + usuario + " AND con_fecha = to_char(current_date, 'dd/MM/yyyy')");
            if (DB.resultset.next()) {
                codigo = DB.resultset.getInt("codigo");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
        return codigo;
    }

    public static boolean insert(ConteoVO conteo) {
        String insert = "INSERT INTO conteo (con_id, con_fecha, con_usuario, con_maquina, con_borrado, con_montoguarani, "
                + "con_montodolar, con_cajaguarani, con_cajadolar) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
        try (Connection con = Conexion.conectar(); PreparedStatement ps = con.prepareStatement(insert)) {
            ps.setInt(1, conteo.getCon_id());
            ps.setString(2, conteo.getCon_fecha());
            ps.setInt(3, conteo.getCon_usuario());
            ps.setString(4, conteo.getCon_maquina());
            ps.setInt(5, conteo.getCon_borrado());
            ps.setDouble(6, conteo.getCon_montoguarani());
            ps.setDouble(7, conteo.getCon_montodolar());
            // The cash-register amounts come from the attached IngresoEgreso. When it is null,
            // both are stored as 0.
            ps.setDouble(8, conteo.getIngresoEgreso() == null ? 0 : conteo.getIngresoEgreso().getIngreso_guaranies());
            ps.setDouble(9, conteo.getIngresoEgreso() == null ? 0 : conteo.getIngresoEgreso().getIngreso_dolares());
            // Returns true only when exactly one row was inserted, and false after any exception.
            return ps.executeUpdate() == 1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
