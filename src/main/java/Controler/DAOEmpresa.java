/*
 * Reads company and nickname data by numeric key and always returns a usable value. buscaEmpresa
 * starts from the all-empty-strings company built by vacia and replaces it only when a row
 * matches. buscaApodo falls back to an empty string. cargarEmpresa is the shared row mapper, also
 * used by DAODeposito.ListaEmpresa, and nvl turns SQL nulls into empty strings before trimming.
 * Errors are printed, not thrown.
 */
package Controler;

import Model.EmpresaVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import jdbc.Conexion;

public class DAOEmpresa {

    public static EmpresaVO buscaEmpresa(int codigo) {
        // Starting from vacia means a missing code or a failed query yields a company whose text
        // fields are all empty strings rather than null.
        EmpresaVO empresa = vacia();
        String sql = "SELECT * FROM empresa WHERE emp_cod = ?";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setInt(1, codigo);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    empresa = cargarEmpresa(rs);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return empresa;
    }

    public static String buscaApodo(int codigo) {
        String sql = "SELECT ap_descripcion FROM apodo WHERE ap_id = ?";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setInt(1, codigo);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    return nvl(rs.getString("ap_descripcion")).trim();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Package-private so other DAOs can reuse it. The result set must be positioned on a row and
     * contain every column read here; otherwise a SQLException propagates to the caller.
     */
    static EmpresaVO cargarEmpresa(ResultSet rs) throws Exception {
        EmpresaVO empresa = new EmpresaVO();
        empresa.setCodigo(rs.getInt("emp_cod"));
        empresa.setEmpresa(nvl(rs.getString("emp_empresa")).trim());
        // The VO's second name field receives the same trimmed company name, so both getters
        // agree.
        empresa.setEmp_empresa(empresa.getEmpresa());
        empresa.setPropietario(nvl(rs.getString("emp_propietario")).trim());
        empresa.setCedula(nvl(rs.getString("emp_cedula")).trim());
        empresa.setRucpropietario(nvl(rs.getString("emp_rucpropietario")).trim());
        empresa.setVendedornombre(nvl(rs.getString("emp_vendedornombre")).trim());
        empresa.setVendedorruc(nvl(rs.getString("emp_vendedorruc")).trim());
        empresa.setVendedornacionalidad(nvl(rs.getString("emp_vendedornacionalidad")).trim());
        empresa.setVendedorestadocivil(nvl(rs.getString("emp_vendedorestadocivil")).trim());
        return empresa;
    }

    private static EmpresaVO vacia() {
        EmpresaVO empresa = new EmpresaVO();
        empresa.setEmpresa("");
        empresa.setEmp_empresa("");
        empresa.setPropietario("");
        empresa.setCedula("");
        empresa.setRucpropietario("");
        empresa.setVendedornombre("");
        empresa.setVendedorruc("");
        empresa.setVendedornacionalidad("");
        empresa.setVendedorestadocivil("");
        return empresa;
    }

    private static String nvl(String texto) {
        return texto == null ? "" : texto;
    }
}
