/*
 * Looks up users in the usuario table, each call on its own Conexion connection. A missing user or
 * an SQLException gives an empty UsuarioVO or 0 instead of an exception. The two user lookups
 * share the SELECT prefix and buscar, while the cash-limit and branch queries each read a single
 * column.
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
     * The prefix ends in AND so callers append only their condition. Deleted users never match,
     * and the login arrives already trimmed.
     */
    private static final String SELECT = "SELECT us_nro, trim(us_login) AS us_login, us_estadogerente, us_rol FROM usuario WHERE us_borrado=0 AND ";

    public static UsuarioVO buscaUsuaxcod(int codigo) {
        return buscar(SELECT + "us_nro=?", codigo);
    }

    /** El usuario activo con ese nombre de inicio de sesion; codigo 0 si no existe. */
    public static UsuarioVO buscaUsuaxlogin(String login) {
        // Both sides are trimmed and upper-cased, so " admin " matches a stored "ADMIN". Only the
        // first row returned is read.
        return buscar(SELECT + "upper(trim(us_login))=upper(trim(?))", login);
    }

    /** Limite de la caja chica del usuario (cajero de sucursal). */
    public static double buscaLimiteCaja(int codigo) {
        // Unlike buscar, this query does not filter deleted users. A missing user or a failure
        // returns 0, the same as a zero limit.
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
        return 0;
    }

    private static UsuarioVO buscar(String sql, Object valor) {
        UsuarioVO usuario = new UsuarioVO();
        try (Connection con = Conexion.conectar(); PreparedStatement ps = con.prepareStatement(sql)) {
            // setObject lets one helper bind either the int code or the login text. Only
            // SQLException is caught, so other exceptions reach the caller.
            ps.setObject(1, valor);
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
