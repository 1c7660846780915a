/*
 * Runs caller-supplied SELECT statements and maps each returned row into a list: companies through
 * DAOEmpresa.cargarEmpresa, or deposits read from dep_nro and dep_descripcion. Each call opens and
 * closes its own connection. On any exception the stack trace is printed and the rows read so far
 * are returned, so an empty list can mean either no rows or a failed query.
 */
package Controler;

import Model.DepositoVO;
import Model.EmpresaVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import jdbc.Conexion;

public class DAODeposito {

    /**
     * The query must return every column cargarEmpresa reads, such as emp_cod or emp_vendedorruc,
     * or the first row throws and the list comes back empty.
     */
    public static List<EmpresaVO> ListaEmpresa(String sql) {
        List<EmpresaVO> lista = new ArrayList<>();
        try (Connection conn = Conexion.conectar();
                PreparedStatement ps = conn.prepareStatement(sql);
                ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                lista.add(DAOEmpresa.cargarEmpresa(rs));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }

    public static List<DepositoVO> lisdepoSQL(String sql) {
        List<DepositoVO> lista = new ArrayList<>();
        try (Connection conn = Conexion.conectar();
                PreparedStatement ps = conn.prepareStatement(sql);
                ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                DepositoVO deposito = new DepositoVO();
                deposito.setCodigo(rs.getInt("dep_nro"));
                deposito.setDescripcion(rs.getString("dep_descripcion") == null ? "" : rs.getString("dep_descripcion").trim());
                lista.add(deposito);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }
}
