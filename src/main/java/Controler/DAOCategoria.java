/*
 * Reads the categoria_repuesto rows that are not deleted into CategoriasVO objects, with the id
 * and the trimmed description and a null description stored as "". try-with-resources closes
 * everything, and on an error the exception is printed and the list read so far is returned.
 */
package Controler;

import Model.CategoriasVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import jdbc.Conexion;

public class DAOCategoria {

    /** Categorias de repuestos (categoria_repuesto) por nombre. */
    public static List<CategoriasVO> Listar() {
        List<CategoriasVO> lista = new ArrayList<>();
        String sql = "SELECT cr_id, cr_descripcion FROM categoria_repuesto WHERE cr_borrado = 0 ORDER BY cr_descripcion";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql); ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                CategoriasVO categoria = new CategoriasVO();
                categoria.setCodigo(rs.getInt("cr_id"));
                categoria.setDescripcion(rs.getString("cr_descripcion") == null ? "" : rs.getString("cr_descripcion").trim());
                lista.add(categoria);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }
}
