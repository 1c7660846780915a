/*
 * Looks up rows of the usuario table over JDBC, each call opening its own connection from Conexion
 * and closing it with try-with-resources. The three user lookups share one column list and pass
 * their WHERE condition and values to buscar, which fills a UsuarioVO from the first row. The two
 * single-value lookups read one column by us_nro. Failures are printed and turned into empty or
 * zero results, so callers can't tell a database error from a missing row.
 */
package Controler;

import Model.UsuarioVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jdbc.Conexion;

public class DAOUsuario {

    /**
     * Ends with "AND ", so every caller must append a condition. Rows whose us_borrado is not 0
     * are never returned, and us_login comes back trimmed.
     */
    private static final String SELECT = "SELECT us_nro, trim(us_login) AS us_login, us_estadogerente, us_rol FROM usuario WHERE us_borrado=0 AND ";

    public static UsuarioVO buscaUsuaxcod(int codigo) {
        // An unknown or deleted number gives a UsuarioVO that buscar filled with nothing.
        return buscar(SELECT + "us_nro=?", codigo);
    }

    /** El usuario activo con ese nombre y esa clave; codigo 0 si no existe o la clave no coincide. */
    public static UsuarioVO buscaUsuaxclave(String login, String clave) {
        // The login match ignores case and surrounding spaces. The clave check passes the stored
        // us_clave as the salt to crypt, so a row matches only when hashing the given clave with
        // it reproduces the stored value.
        return buscar(SELECT + "upper(trim(us_login))=upper(trim(?)) AND us_clave=crypt(?, us_clave)", login, clave);
    }

    /** El gerente activo cuya clave es esa; codigo 0 si ningun gerente la tiene. */
    public static UsuarioVO buscaGerentexclave(String clave) {
        // Any active manager's clave matches. If several managers share it, LIMIT 1 returns one of
        // them with no ordering given.
        return buscar(SELECT + "us_estadogerente=1 AND us_clave=crypt(?, us_clave) LIMIT 1", clave);
    }

    /** Limite de la caja chica del usuario (cajero de sucursal). */
    public static double buscaLimiteCaja(int codigo) {
        try (Connection con = Conexion.conectar();
                PreparedStatement ps = con.prepareStatement("SELECT us_limitecaja FROM usuario WHERE us_nro=?")) {
            ps.setInt(1, codigo);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    return rs.getDouble("us_limitecaja");
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // 0 comes back both when no row exists and on a database error, so it can't be told apart
        // from a real limit of 0.
        return 0;
    }

    /** Sucursal del usuario (0 = casa central). */
    public static int buscaSucursal(int codigo) {
        try (Connection con = Conexion.conectar();
                PreparedStatement ps = con.prepareStatement("SELECT us_sucursal FROM usuario WHERE us_nro=?")) {
            ps.setInt(1, codigo);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    return rs.getInt("us_sucursal");
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // A missing user or an error also yields 0, the same value as casa central.
        return 0;
    }

    /**
     * Binds valores to the ? placeholders in order, with the first value at index 1, so their
     * count and order must match sql. Only the first row is read. The VO is created before the
     * query so that a failure or an empty result still returns a non-null object.
     */
    private static UsuarioVO buscar(String sql, Object... valores) {
        UsuarioVO usuario = new UsuarioVO();
        try (Connection con = Conexion.conectar(); PreparedStatement ps = con.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setObject(i + 1, valores[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    usuario.setCodigo(rs.getInt("us_nro"));
                    usuario.setLogin(rs.getString("us_login"));
                    usuario.setUs_estadogerente(rs.getInt("us_estadogerente"));
                    usuario.setUs_rol(rs.getInt("us_rol"));
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return usuario;
    }
}
