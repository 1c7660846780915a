/*
 * Loads conexion.properties once, when the class initializes, and opens JDBC connections by key
 * prefix, reading the key's .url, .usuario and .clave entries. The other connection classes in the
 * package build on abrir. conectar opens the main "conexion" entry and throws on failure.
 * abrirSinError, consulta and preparar return null on failure instead. A static field holds the
 * logged-in user for every caller.
 */
package jdbc;

import Model.UsuarioVO;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Conexion a la base principal y datos del usuario que inicio sesion.
 * Las direcciones de todas las bases se leen de conexion.properties.
 */
public class Conexion {

    private static final Properties PROPIEDADES = new Properties();
    private static UsuarioVO usua;

    static {
        // A missing resource gives a null stream, so load throws NullPointerException. Either
        // error makes class initialization fail with IllegalStateException.
        try (InputStream in = Conexion.class.getResourceAsStream("/conexion.properties")) {
            PROPIEDADES.load(in);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("No se pudo leer conexion.properties", e);
        }
    }

    public static Connection abrir(String clave) throws SQLException {
        return DriverManager.getConnection(PROPIEDADES.getProperty(clave + ".url"),
                PROPIEDADES.getProperty(clave + ".usuario"), PROPIEDADES.getProperty(clave + ".clave"));
    }

    /**
     * Returns null on failure, so callers such as DB1 end up holding a null connection rather than
     * an exception.
     */
    static Connection abrirSinError(String clave) {
        try {
            return abrir(clave);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    static void cerrar(Connection con) {
        try {
            if (con != null) {
                con.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    static ResultSet consulta(Connection con, String sql) {
        try {
            // Catching NullPointerException also covers a null con, so a failed open surfaces here
            // as a null ResultSet.
            return con.createStatement().executeQuery(sql);
        } catch (SQLException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    static PreparedStatement preparar(Connection con, String sql) {
        try {
            return con.prepareStatement(sql);
        } catch (SQLException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike abrir, wraps SQLException in an unchecked IllegalStateException that carries the
     * driver message.
     */
    public static Connection conectar() {
        try {
            return abrir("conexion");
        } catch (SQLException e) {
            throw new IllegalStateException("Error de conexion: " + e.getMessage(), e);
        }
    }

    public static UsuarioVO getUsua() {
        return usua;
    }

    /**
     * Static, so only one user is kept per JVM, shared by all callers.
     */
    public static void setUsua(UsuarioVO usuario) {
        usua = usuario;
    }
}
