/*
 * Loads the employees not marked deleted (emp_borrado = 0) into EmpleadoVO objects, sorted by
 * surname and then first name. Null names are turned into empty strings and surrounding blanks are
 * trimmed.
 */
package Controler;

import Model.EmpleadoVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import jdbc.Conexion;

public class DAOEmpleado {

    public static List<EmpleadoVO> listaEmpl() {
        List<EmpleadoVO> lista = new ArrayList<>();
        String sql = "SELECT emp_nro, emp_nombre, emp_apelli FROM empleado WHERE emp_borrado = 0 "
                + "ORDER BY emp_apelli, emp_nombre";
        try (Connection conn = Conexion.conectar();
                PreparedStatement ps = conn.prepareStatement(sql);
                ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                EmpleadoVO empleado = new EmpleadoVO();
                empleado.setCodigo(rs.getInt("emp_nro"));
                empleado.setNombre(nvl(rs.getString("emp_nombre")).trim());
                empleado.setApellido(nvl(rs.getString("emp_apelli")).trim());
                lista.add(empleado);
            }
        } catch (Exception e) {
            // On a failed query the error is printed and the rows already added are returned, so
            // the caller never sees an exception.
            e.printStackTrace();
        }
        return lista;
    }

    private static String nvl(String texto) {
        return texto == null ? "" : texto;
    }
}
