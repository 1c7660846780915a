/*
 * Reads, inserts and updates records in otros_ingresos and reads the highest record number. Dates
 * travel as dd/MM/yyyy text: the lookup formats oi_fecha with to_char, and the insert and update
 * parse it back with to_timestamp using the same pattern. insert runs on the caller's connection
 * and, for records flagged for the cash box, also writes a linked movement through
 * DAOIngresoEgreso, so both rows share the caller's transaction.
 */
package Controler;

import Model.Otros_ingresosVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import jdbc.Conexion;

public class DAOOtros_ingresos {

    public static Otros_ingresosVO buscaOtros_ingresos(int codigo) {
        // If no row matches or the query fails, the freshly constructed VO is returned with its
        // default values, so callers should check oi_codigo.
        Otros_ingresosVO otros = new Otros_ingresosVO();
        String sql = "SELECT oi_codigo, oi_factura, oi_detalle, to_char(oi_fecha, 'dd/MM/yyyy') AS fecha, oi_monto, "
                + "oi_tipo, oi_moneda, oi_usuario, oi_operacion, oi_caja, oi_borrado "
                + "FROM otros_ingresos WHERE oi_codigo = ?";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setInt(1, codigo);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    otros.setOi_codigo(rs.getInt("oi_codigo"));
                    otros.setOi_factura(nvl(rs.getString("oi_factura")).trim());
                    otros.setOi_detalle(nvl(rs.getString("oi_detalle")).trim());
                    // fecha is already formatted by to_char, so it is not trimmed; only null is
                    // replaced.
                    otros.setOi_fecha(nvl(rs.getString("fecha")));
                    otros.setOi_monto(rs.getDouble("oi_monto"));
                    otros.setOi_tipo(rs.getInt("oi_tipo"));
                    otros.setOi_moneda(rs.getInt("oi_moneda"));
                    otros.setOi_usuario(rs.getInt("oi_usuario"));
                    otros.setOi_operacion(rs.getInt("oi_operacion"));
                    otros.setOi_caja(rs.getInt("oi_caja"));
                    otros.setOi_borrado(rs.getInt("oi_borrado"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return otros;
    }

    public static int insert(Connection con, Otros_ingresosVO otros, String origen) throws Exception {
        String insert = "INSERT INTO otros_ingresos (oi_factura, oi_detalle, oi_fecha, oi_monto, oi_tipo, oi_moneda, "
                + "oi_usuario, oi_operacion, oi_caja, oi_borrado) "
                + "VALUES (?, ?, to_timestamp(?, 'dd/MM/yyyy'), ?, ?, ?, ?, ?, ?, ?)";
        // oi_codigo is not in the column list, because the database assigns it and it is read back
        // as a generated key.
        PreparedStatement ps = con.prepareStatement(insert, new String[]{"oi_codigo"});
        ps.setString(1, otros.getOi_factura());
        ps.setString(2, otros.getOi_detalle());
        ps.setString(3, otros.getOi_fecha());
        ps.setDouble(4, otros.getOi_monto());
        ps.setInt(5, otros.getOi_tipo());
        ps.setInt(6, otros.getOi_moneda());
        ps.setInt(7, otros.getOi_usuario());
        ps.setInt(8, otros.getOi_operacion());
        ps.setInt(9, otros.getOi_caja());
        ps.setInt(10, otros.getOi_borrado());
        int row = ps.executeUpdate();
        if (row == 1) {
            ResultSet result = ps.getGeneratedKeys();
            if (result.next()) {
                // The new number is written back into the caller's VO, so after the call otros
                // carries its database id.
                otros.setOi_codigo(result.getInt(1));
            }
            result.close();
        }
        ps.close();

        // Runs after the key is read so that ie_codoperacion gets the new oi_codigo. The amount
        // goes in as the ingreso (ie_debito), oi_fecha is passed as the same dd/MM/yyyy text, and
        // the caller chooses origen.
        if (otros.getOi_caja() == 1) {
            DAOIngresoEgreso.insertarConFecha(con, origen, otros.getOi_codigo(), otros.getOi_detalle(), otros.getOi_moneda(),
                    otros.getOi_monto(), 0, otros.getOi_usuario(), otros.getOi_fecha());
        }
        return otros.getOi_codigo();
    }

    /**
     * Overwrites every field of the row matching oi_codigo, including oi_borrado. It does not
     * touch any ingresoegreso movement written at insert time, and raises no error when no row
     * matches.
     */
    public static void modify(Connection con, Otros_ingresosVO otros) throws Exception {
        String modify = "UPDATE otros_ingresos SET oi_factura=?, oi_detalle=?, oi_fecha=to_timestamp(?, 'dd/MM/yyyy'), "
                + "oi_monto=?, oi_tipo=?, oi_moneda=?, oi_usuario=?, oi_operacion=?, oi_caja=?, oi_borrado=? "
                + "WHERE oi_codigo = ?";
        PreparedStatement ps = con.prepareStatement(modify);
        ps.setString(1, otros.getOi_factura());
        ps.setString(2, otros.getOi_detalle());
        ps.setString(3, otros.getOi_fecha());
        ps.setDouble(4, otros.getOi_monto());
        ps.setInt(5, otros.getOi_tipo());
        ps.setInt(6, otros.getOi_moneda());
        ps.setInt(7, otros.getOi_usuario());
        ps.setInt(8, otros.getOi_operacion());
        ps.setInt(9, otros.getOi_caja());
        ps.setInt(10, otros.getOi_borrado());
        ps.setInt(11, otros.getOi_codigo());
        ps.executeUpdate();
        ps.close();
    }

    public static int ultimoCod() {
        try (Connection con = Conexion.conectar()) {
            return ultimoCod(con);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int ultimoCod(Connection con) throws Exception {
        int codigo = 0;
        PreparedStatement ps = con.prepareStatement("SELECT COALESCE(MAX(oi_codigo), 0) AS codigo FROM otros_ingresos");
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            codigo = rs.getInt("codigo");
        }
        rs.close();
        ps.close();
        return codigo;
    }

    private static String nvl(String texto) {
        return texto == null ? "" : texto;
    }
}
