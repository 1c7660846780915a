/*
 * Reads every row of apodo, with no deletion filter, ordered by description, into ApodoVO objects.
 * The description is trimmed in SQL and a null one becomes "". Resources close automatically, and
 * on an error the exception is printed and the rows read so far are returned.
 */
package Controler;

import Model.ApodoVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import jdbc.Conexion;

public class DAOCanalcliente {

    public static List<ApodoVO> buscaApodo() {
        List<ApodoVO> lista = new ArrayList<>();
        try (Connection con = Conexion.conectar();
                PreparedStatement ps = con.prepareStatement("SELECT ap_id, trim(ap_descripcion) AS ap_descripcion FROM apodo ORDER BY ap_descripcion");
                ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                ApodoVO apodo = new ApodoVO();
                apodo.setAp_id(rs.getInt("ap_id"));
                apodo.setAp_descripcion(rs.getString("ap_descripcion") == null ? "" : rs.getString("ap_descripcion"));
                lista.add(apodo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }
}
