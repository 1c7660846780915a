/*
 * Maintains the ingresoegreso cash-movement table. It inserts movements with an origin label, an
 * operation code, a currency, and an income and an expense amount, and it sums one user's balance
 * per currency. Income goes to ie_debito and expense to ie_credito, so the balance is debit minus
 * credit. The Connection overloads run inside other DAOs' transactions, while the other methods
 * open their own connection.
 */
package Controler;

import Model.Ingreso_egresoVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import jdbc.Conexion;

public class DAOIngresoEgreso {

    public static Ingreso_egresoVO consultarCaja(int usuario) {
        Ingreso_egresoVO caja = new Ingreso_egresoVO();
        // Each currency gets its own conditional sum over the user's non-deleted rows. For
        // example, moneda 1 rows with debit 100000 and credit 30000 give guaranies 70000, and a
        // user with no rows gets 0 for both through COALESCE. Currencies other than 1 and 2 are
        // not counted.
        String sql = "SELECT "
                + "COALESCE(SUM(CASE WHEN ie_moneda = 1 THEN ie_debito - ie_credito ELSE 0 END), 0) AS guaranies, "
                + "COALESCE(SUM(CASE WHEN ie_moneda = 2 THEN ie_debito - ie_credito ELSE 0 END), 0) AS dolares "
                + "FROM ingresoegreso WHERE ie_borrado = 0 AND ie_usuario = ?";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setInt(1, usuario);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    caja.setIngreso_guaranies(rs.getDouble("guaranies"));
                    caja.setIngreso_dolares(rs.getDouble("dolares"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return caja;
    }

    public static void insertarConFecha(Connection con, String origen, int codoperacion, String descripcion, int moneda,
            double ingreso, double egreso, int usuario, String fecha) throws Exception {
        String insert = "INSERT INTO ingresoegreso (ie_origen, ie_codoperacion, ie_descripcion, ie_moneda, ie_debito, "
                + "ie_credito, ie_usuario, ie_fecha, ie_borrado) VALUES (?, ?, ?, ?, ?, ?, ?, ?, 0)";
        PreparedStatement ps = con.prepareStatement(insert);
        ps.setString(1, origen);
        ps.setInt(2, codoperacion);
        ps.setString(3, descripcion);
        ps.setInt(4, moneda);
        ps.setDouble(5, ingreso);
        ps.setDouble(6, egreso);
        ps.setInt(7, usuario);
        ps.setString(8, fecha);
        ps.executeUpdate();
        ps.close();
    }

    /**
     * Runs on its own connection, apart from any caller transaction, and failures are printed
     * rather than reported back.
     */
    public static void insertarConFecha(String origen, int codoperacion, String descripcion, int moneda,
            double ingreso, double egreso, int usuario, String fecha) {
        try (Connection conn = Conexion.conectar()) {
            insertarConFecha(conn, origen, codoperacion, descripcion, moneda, ingreso, egreso, usuario, fecha);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Registra el movimiento de caja y devuelve su numero (ie_id). */
    public static int insertarCobro(Connection con, String origen, int codoperacion, String descripcion, int moneda,
            double ingreso, double egreso, int usuario, String fecha) throws Exception {
        String insert = "INSERT INTO ingresoegreso (ie_origen, ie_codoperacion, ie_descripcion, ie_moneda, ie_debito, "
                + "ie_credito, ie_usuario, ie_fecha, ie_borrado) VALUES (?, ?, ?, ?, ?, ?, ?, ?, 0)";
        // Same insert as insertarConFecha, but ie_id is requested as a generated key so the new
        // movement's number can be returned, or 0 if none came back.
        PreparedStatement ps = con.prepareStatement(insert, new String[]{"ie_id"});
        ps.setString(1, origen);
        ps.setInt(2, codoperacion);
        ps.setString(3, descripcion);
        ps.setInt(4, moneda);
        ps.setDouble(5, ingreso);
        ps.setDouble(6, egreso);
        ps.setInt(7, usuario);
        ps.setString(8, fecha);
        ps.executeUpdate();
        int codigo = 0;
        ResultSet rs = ps.getGeneratedKeys();
        if (rs.next()) {
            codigo = rs.getInt(1);
        }
        rs.close();
        ps.close();
        return codigo;
    }
}
