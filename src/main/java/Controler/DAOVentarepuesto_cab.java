/*
 * Creates, reads and voids spare-part sale headers in ventarepuesto_cab. max, the lookup and
 * delete open their own Conexion connection, print failures and return 0, a default object or
 * false. insert runs on the caller's connection and throws, so a header can be written in the same
 * transaction as other rows. Text values pass through nvl so null is stored as the empty string.
 * delete keeps the row and only sets the void fields from the value object.
 */
package Controler;

import Model.Ventarepuesto_cabVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import jdbc.Conexion;

public class DAOVentarepuesto_cab {

    /**
     * Gives the highest ver_codigo, or 0 when the table is empty or the query fails.
     */
    public static int max() {
        try (Connection conn = Conexion.conectar();
                PreparedStatement ps = conn.prepareStatement("SELECT COALESCE(MAX(ver_codigo), 0) AS codigo FROM ventarepuesto_cab");
                ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                return rs.getInt("codigo");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void insert(Connection con, Ventarepuesto_cabVO cab) throws Exception {
        // There are 34 columns and 34 placeholders in the same order. Adding a column means adding
        // a placeholder and a bind at the matching index, or every later value shifts into the
        // wrong column.
        String sql = "INSERT INTO ventarepuesto_cab (ver_codigo, ver_cedula, ver_fecha, ver_moneda, ver_chasis, ver_idapodo, ver_chasisdetalle, "
                + "ver_items, ver_kmactualmotor, ver_kmactualcaja, ver_kmactualdiferencial, ver_kmproximomotor, ver_kmproximocaja, "
                + "ver_kmproximodiferencial, ver_estado, ver_borrado, ver_usuario, ver_pc, ver_empresa, ver_total, ver_tipo, ver_monedadetalle, "
                + "ver_compra, ver_comision, ver_observacion, ver_empleado, ver_comisionempleado, ver_reclamo, ver_grupo, ver_ubicacion, "
                + "ver_ticket, ver_formapago, ver_comprobante, ver_idpedido) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setInt(1, cab.getVer_codigo());
            // Cedula and chasis are trimmed before storage, while the other text fields only have
            // null replaced.
            ps.setString(2, nvl(cab.getVer_cedula()).trim());
            ps.setString(3, nvl(cab.getVer_fecha()));
            ps.setInt(4, cab.getVer_moneda());
            ps.setString(5, nvl(cab.getVer_chasis()).trim());
            ps.setInt(6, cab.getVer_idapodo());
            ps.setString(7, nvl(cab.getVer_chasisdetalle()));
            ps.setDouble(8, cab.getVer_items());
            ps.setString(9, nvl(cab.getVer_kmactualmotor()));
            ps.setString(10, nvl(cab.getVer_kmactualcaja()));
            ps.setString(11, nvl(cab.getVer_kmactualdiferencial()));
            ps.setString(12, nvl(cab.getVer_kmproximomotor()));
            ps.setString(13, nvl(cab.getVer_kmproximocaja()));
            ps.setString(14, nvl(cab.getVer_kmproximodiferencial()));
            ps.setInt(15, cab.getVer_estado());
            ps.setInt(16, cab.getVer_borrado());
            ps.setInt(17, cab.getVer_usuario());
            ps.setString(18, nvl(cab.getVer_pc()));
            ps.setInt(19, cab.getVer_empresa());
            ps.setDouble(20, cab.getVer_total());
            ps.setInt(21, cab.getVer_tipo());
            ps.setString(22, nvl(cab.getVer_monedadetalle()));
            ps.setDouble(23, cab.getVer_compra());
            ps.setDouble(24, cab.getVer_comision());
            ps.setString(25, nvl(cab.getVer_observacion()));
            ps.setString(26, nvl(cab.getVer_empleado()));
            ps.setInt(27, cab.getVer_comisionempleado());
            ps.setInt(28, cab.getVer_reclamo());
            ps.setInt(29, cab.getVer_grupo());
            ps.setInt(30, cab.getVer_ubicacion());
            ps.setInt(31, cab.getVer_ticket());
            ps.setInt(32, cab.getVer_formapago());
            ps.setString(33, nvl(cab.getVer_comprobante()));
            ps.setInt(34, cab.getVer_idpedido());
            ps.executeUpdate();
        }
    }

    /** Cabecera de la venta, tambien si esta anulada. */
    public static Ventarepuesto_cabVO buscaVentarepuesto_cab(int codigo) {
        Ventarepuesto_cabVO cab = new Ventarepuesto_cabVO();
        // Text fields start empty so that a sale that is not found, or a failed query, still
        // returns non-null strings, while ver_codigo keeps the object's default.
        cab.setVer_cedula("");
        cab.setVer_chasis("");
        cab.setVer_chasisdetalle("");
        cab.setVer_fecha("");
        cab.setVer_monedadetalle("");
        cab.setVer_observacion("");
        String sql = "SELECT ver_codigo, ver_cedula, ver_chasis, ver_chasisdetalle, ver_comisionempleado, ver_empresa, "
                + "COALESCE(ver_facturado, 0) AS ver_facturado, ver_fecha, ver_idapodo, ver_moneda, ver_monedadetalle, ver_observacion, "
                + "ver_tipo, ver_total, ver_borrado, ver_compra, ver_empleado, ver_ubicacion, ver_reclamo "
                + "FROM ventarepuesto_cab WHERE ver_codigo = ?";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setInt(1, codigo);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    cab.setVer_codigo(rs.getInt("ver_codigo"));
                    // Every text column is null-checked and then trimmed.
                    cab.setVer_cedula(nvl(rs.getString("ver_cedula")).trim());
                    cab.setVer_chasis(nvl(rs.getString("ver_chasis")).trim());
                    cab.setVer_chasisdetalle(nvl(rs.getString("ver_chasisdetalle")).trim());
                    cab.setVer_comisionempleado(rs.getInt("ver_comisionempleado"));
                    cab.setVer_empresa(rs.getInt("ver_empresa"));
                    cab.setVer_facturado(rs.getInt("ver_facturado"));
                    cab.setVer_fecha(nvl(rs.getString("ver_fecha")).trim());
                    cab.setVer_idapodo(rs.getInt("ver_idapodo"));
                    cab.setVer_moneda(rs.getInt("ver_moneda"));
                    cab.setVer_monedadetalle(nvl(rs.getString("ver_monedadetalle")).trim());
                    cab.setVer_observacion(nvl(rs.getString("ver_observacion")).trim());
                    cab.setVer_tipo(rs.getInt("ver_tipo"));
                    cab.setVer_total(rs.getDouble("ver_total"));
                    cab.setVer_borrado(rs.getInt("ver_borrado"));
                    cab.setVer_compra(rs.getDouble("ver_compra"));
                    cab.setVer_empleado(nvl(rs.getString("ver_empleado")).trim());
                    cab.setVer_ubicacion(rs.getInt("ver_ubicacion"));
                    cab.setVer_reclamo(rs.getInt("ver_reclamo"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cab;
    }

    /** Anula la venta: la marca borrada con el usuario, la PC, la fecha y el motivo. */
    public static boolean delete(Ventarepuesto_cabVO cab) {
        String sql = "UPDATE ventarepuesto_cab SET ver_borrado = ?, ver_usuarioborrado = ?, ver_pcborrado = ?, ver_fechasctborrado = ?, "
                + "ver_motivoborrado = ? WHERE ver_codigo = ?";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            // ver_borrado is written as the caller set it, so this method stores whatever void
            // mark the value object carries.
            ps.setInt(1, cab.getVer_borrado());
            ps.setInt(2, cab.getVer_usuarioborrado());
            ps.setString(3, nvl(cab.getVer_pcborrado()));
            ps.setString(4, nvl(cab.getVer_fechasctborrado()));
            ps.setString(5, nvl(cab.getVer_motivoborrado()));
            ps.setInt(6, cab.getVer_codigo());
            // Returns true even when no row has that ver_codigo; only an exception gives false.
            ps.executeUpdate();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Turns null into the empty string so the binds and trim calls never see null.
     */
    private static String nvl(String texto) {
        return texto == null ? "" : texto;
    }
}
