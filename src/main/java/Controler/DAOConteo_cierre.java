/*
 * Reads and writes the day closings in conteo_cierre. Each closing ties a user and a date to the
 * codes of the dollar and guaraní income and expense records, the code of the count, and two
 * detail texts. The lookup always returns a VO; when no row matches or the query fails, its
 * setters are never called.
 */
package Controler;

import Model.Conteo_cierreVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import jdbc.Conexion;

public class DAOConteo_cierre {

    /** Primer cierre del usuario en esa fecha (dd/MM/yyyy); cc_id 0 si no cerro. */
    public static Conteo_cierreVO buscaConteo_cierrexUsua(int usuario, String fecha) {
        Conteo_cierreVO cierre = new Conteo_cierreVO();
        // fecha is compared as text, so it must match the stored format exactly. Deleted closings
        // are skipped, and when there are several, the one with the lowest cc_id is returned.
        String sql = "SELECT * FROM conteo_cierre WHERE cc_borrado = 0 AND cc_usuario = ? AND cc_fecha = ? ORDER BY cc_id LIMIT 1";
        try (Connection con = Conexion.conectar(); PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setInt(1, usuario);
            ps.setString(2, fecha);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    cierre.setCc_id(rs.getInt("cc_id"));
                    cierre.setCc_fecha(rs.getString("cc_fecha"));
                    cierre.setCc_hora(rs.getString("cc_hora"));
                    cierre.setCc_maquina(rs.getString("cc_maquina"));
                    cierre.setCc_usuario(rs.getInt("cc_usuario"));
                    cierre.setCc_codigoingresous(rs.getInt("cc_codigoingresous"));
                    cierre.setCc_codigoingresogs(rs.getInt("cc_codigoingresogs"));
                    cierre.setCc_codigogastous(rs.getInt("cc_codigogastous"));
                    cierre.setCc_codigogastogs(rs.getInt("cc_codigogastogs"));
                    cierre.setCc_codigoconteo(rs.getInt("cc_codigoconteo"));
                    cierre.setCc_dolaresdetalle(rs.getString("cc_dolaresdetalle"));
                    cierre.setCc_guaraniesdetalle(rs.getString("cc_guaraniesdetalle"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cierre;
    }

    public static boolean insert(Conteo_cierreVO cierre) {
        // cc_id and cc_borrado are not in the column list, so their values come from the table
        // definition.
        String insert = "INSERT INTO conteo_cierre (cc_fecha, cc_hora, cc_maquina, cc_usuario, cc_codigoingresous, cc_codigoingresogs, "
                + "cc_codigogastous, cc_codigogastogs, cc_codigoconteo, cc_dolaresdetalle, cc_guaraniesdetalle) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        try (Connection con = Conexion.conectar(); PreparedStatement ps = con.prepareStatement(insert)) {
            ps.setString(1, cierre.getCc_fecha());
            ps.setString(2, cierre.getCc_hora());
            ps.setString(3, cierre.getCc_maquina());
            ps.setInt(4, cierre.getCc_usuario());
            ps.setInt(5, cierre.getCc_codigoingresous());
            ps.setInt(6, cierre.getCc_codigoingresogs());
            ps.setInt(7, cierre.getCc_codigogastous());
            ps.setInt(8, cierre.getCc_codigogastogs());
            ps.setInt(9, cierre.getCc_codigoconteo());
            ps.setString(10, cierre.getCc_dolaresdetalle());
            ps.setString(11, cierre.getCc_guaraniesdetalle());
            // Returns true only when exactly one row was inserted, and false after any exception.
            return ps.executeUpdate() == 1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
