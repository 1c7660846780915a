/*
 * Loads the banks that are not deleted, ordered by ban_nro, as BancoVO objects holding the code
 * and the trimmed description, with a null description stored as "". try-with-resources closes the
 * connection, statement and result set. On an error the exception is printed and the banks read so
 * far are returned.
 */
package Controler;

import Model.BancoVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import jdbc.Conexion;

public class DAOBanco {

    public static List<BancoVO> listaBanco() {
        List<BancoVO> lista = new ArrayList<>();
        String sql = "SELECT ban_nro, ban_descripcion FROM banco WHERE ban_borrado = 0 ORDER BY ban_nro";
        try (Connection conn = Conexion.conectar();
                PreparedStatement ps = conn.prepareStatement(sql);
                ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                BancoVO banco = new BancoVO();
                banco.setCodigo(rs.getInt("ban_nro"));
                banco.setDescripcion(rs.getString("ban_descripcion") == null ? "" : rs.getString("ban_descripcion").trim());
                lista.add(banco);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }
}
