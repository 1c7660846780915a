/*
 * Maintains spare-part suppliers in proveedor_respuesto. Insert and modify go through the DB
 * helper, which keeps its prepared statement in the static field DB.stmt. Each call therefore runs
 * conecta, executeSqlPs, the binds and executeUpdate in that order, always ends in desconecta, and
 * reports success as a boolean. The lookups open their own Conexion connection, skip rows whose
 * prr_borrado is not 0, and pass each row to cargar.
 */
package Controler;

import Model.Proveedor_respuestoVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import jdbc.Conexion;
import jdbc.DB;

public class DAOProveedor_respuesto {

    public static boolean insert(Proveedor_respuestoVO proveedor) {
        try {
            DB.conecta();
            DB.executeSqlPs("INSERT INTO proveedor_respuesto (prr_nombre, prr_ruc) VALUES (?, ?)");
            // If executeSqlPs left DB.stmt null there is nothing to bind, so the method reports
            // false; the finally block still calls desconecta.
            if (DB.stmt == null) {
                return false;
            }
            DB.stmt.setString(1, proveedor.getPrr_nombre());
            DB.stmt.setString(2, proveedor.getPrr_ruc());
            DB.stmt.executeUpdate();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            DB.desconecta();
        }
    }

    public static boolean modify(Proveedor_respuestoVO proveedor) {
        try {
            DB.conecta();
            DB.executeSqlPs("UPDATE proveedor_respuesto SET prr_nombre=?, prr_ruc=? WHERE prr_id=?");
            if (DB.stmt == null) {
                return false;
            }
            DB.stmt.setString(1, proveedor.getPrr_nombre());
            DB.stmt.setString(2, proveedor.getPrr_ruc());
            // prr_id is the WHERE key; an id that matches no row updates nothing but still returns
            // true.
            DB.stmt.setInt(3, proveedor.getPrr_id());
            DB.stmt.executeUpdate();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            DB.desconecta();
        }
    }

    /** Proveedor por numero; prr_id queda en 0 si no existe. */
    public static Proveedor_respuestoVO buscaProveedor_respuesto(int codigo) {
        Proveedor_respuestoVO proveedor = new Proveedor_respuestoVO();
        // Deleted suppliers are treated as missing.
        String sql = "SELECT prr_id, prr_nombre, prr_ruc FROM proveedor_respuesto WHERE prr_id=? AND prr_borrado=0";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setInt(1, codigo);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    cargar(rs, proveedor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return proveedor;
    }

    /** Proveedores cuyo nombre o RUC contiene el texto. */
    public static List<Proveedor_respuestoVO> listar(String texto) {
        List<Proveedor_respuestoVO> lista = new ArrayList<>();
        String sql = "SELECT prr_id, prr_nombre, prr_ruc FROM proveedor_respuesto WHERE prr_borrado=0 "
                + "AND (prr_nombre ILIKE ? OR prr_ruc ILIKE ?) ORDER BY prr_nombre";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            // The trimmed text is wrapped in wildcards, so "ab" becomes "%ab%". A null or blank
            // text gives "%%", which lists every live supplier with a non-null name or RUC. ILIKE
            // matches without regard to case, and any % or _ typed in the text also acts as a
            // wildcard.
            String patron = "%" + (texto == null ? "" : texto.trim()) + "%";
            ps.setString(1, patron);
            ps.setString(2, patron);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    Proveedor_respuestoVO proveedor = new Proveedor_respuestoVO();
                    cargar(rs, proveedor);
                    lista.add(proveedor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }

    private static void cargar(ResultSet rs, Proveedor_respuestoVO proveedor) throws Exception {
        proveedor.setPrr_id(rs.getInt("prr_id"));
        // Null name or RUC becomes an empty string; any other value is trimmed.
        proveedor.setPrr_nombre(rs.getString("prr_nombre") == null ? "" : rs.getString("prr_nombre").trim());
        proveedor.setPrr_ruc(rs.getString("prr_ruc") == null ? "" : rs.getString("prr_ruc").trim());
    }
}
