/*
 * Savings-account operations on a Connection supplied by the caller, which throw on failure so the
 * caller can run them together with DAOCaja_ahorro inserts on that same connection.
 * buscaCuenta_cajadeahorro finds the active account for a cedula. max and insert create accounts
 * with an id the caller sets. modify adds amounts to the balances rather than replacing them.
 */
package Controler;

import Model.Cuenta_cajadeahorroVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class DAOCuenta_cajadeahorro {

    /** La cuenta activa del cliente con esa cedula; ccj_id 0 si no tiene. */
    public static Cuenta_cajadeahorroVO buscaCuenta_cajadeahorro(Connection con, String cedula) throws Exception {
        Cuenta_cajadeahorroVO cuenta = new Cuenta_cajadeahorroVO();
        // When a client has several active accounts, the lowest ccj_id is returned.
        PreparedStatement ps = con.prepareStatement("SELECT * FROM cuenta_cajadeahorro WHERE ccj_borrado = 0 AND trim(ccj_cliente) = ? "
                + "ORDER BY ccj_id LIMIT 1");
        // A null cedula is searched as "", so it can only match accounts whose client value is
        // blank once trimmed.
        ps.setString(1, cedula == null ? "" : cedula.trim());
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            cuenta.setCcj_id(rs.getInt("ccj_id"));
            cuenta.setCcj_cliente(rs.getString("ccj_cliente"));
            cuenta.setCcj_fechacreacion(rs.getString("ccj_fechacreacion"));
            cuenta.setCcj_estado(rs.getInt("ccj_estado"));
            cuenta.setCcj_saldodolares(rs.getDouble("ccj_saldodolares"));
            cuenta.setCcj_saldoguaranies(rs.getDouble("ccj_saldoguaranies"));
            cuenta.setCcj_detallecuenta(rs.getString("ccj_detallecuenta"));
            cuenta.setCcj_borrado(rs.getInt("ccj_borrado"));
        }
        rs.close();
        ps.close();
        return cuenta;
    }

    /**
     * COALESCE makes an empty table return 0. insert writes ccj_id from the VO, so the new id must
     * be set there by the caller.
     */
    public static int max(Connection con) throws Exception {
        int codigo = 0;
        PreparedStatement ps = con.prepareStatement("SELECT COALESCE(MAX(ccj_id), 0) AS codigo FROM cuenta_cajadeahorro");
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            codigo = rs.getInt("codigo");
        }
        rs.close();
        ps.close();
        return codigo;
    }

    /**
     * The two balances in the VO are written as the account's opening balances.
     */
    public static void insert(Connection con, Cuenta_cajadeahorroVO cuenta) throws Exception {
        String insert = "INSERT INTO cuenta_cajadeahorro (ccj_id, ccj_cliente, ccj_fechacreacion, ccj_estado, ccj_saldodolares, "
                + "ccj_saldoguaranies, ccj_detallecuenta, ccj_borrado) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
        PreparedStatement ps = con.prepareStatement(insert);
        ps.setInt(1, cuenta.getCcj_id());
        ps.setString(2, cuenta.getCcj_cliente());
        ps.setString(3, cuenta.getCcj_fechacreacion());
        ps.setInt(4, cuenta.getCcj_estado());
        ps.setDouble(5, cuenta.getCcj_saldodolares());
        ps.setDouble(6, cuenta.getCcj_saldoguaranies());
        ps.setString(7, cuenta.getCcj_detallecuenta());
        ps.setInt(8, cuenta.getCcj_borrado());
        ps.executeUpdate();
        ps.close();
    }

    /** Suma a los saldos de la cuenta los importes del movimiento que trae el VO. */
    public static void modify(Connection con, Cuenta_cajadeahorroVO cuenta) throws Exception {
        // The balance fields of the VO are deltas: a balance of 100000 Gs with ccj_saldoguaranies
        // 25000 in the VO becomes 125000, and a negative value lowers it. Cliente, estado, detalle
        // and borrado are overwritten, so the VO must carry their current values.
        String modify = "UPDATE cuenta_cajadeahorro SET ccj_cliente=?, ccj_estado=?, ccj_saldodolares=ccj_saldodolares+?, "
                + "ccj_saldoguaranies=ccj_saldoguaranies+?, ccj_detallecuenta=?, ccj_borrado=? WHERE ccj_id=?";
        PreparedStatement ps = con.prepareStatement(modify);
        ps.setString(1, cuenta.getCcj_cliente());
        ps.setInt(2, cuenta.getCcj_estado());
        ps.setDouble(3, cuenta.getCcj_saldodolares());
        ps.setDouble(4, cuenta.getCcj_saldoguaranies());
        ps.setString(5, cuenta.getCcj_detallecuenta());
        ps.setInt(6, cuenta.getCcj_borrado());
        ps.setInt(7, cuenta.getCcj_id());
        // The update count is not checked, so an unknown ccj_id changes nothing and raises no
        // error.
        ps.executeUpdate();
        ps.close();
    }
}
