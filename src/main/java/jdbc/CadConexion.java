/*
 * Keeps one shared static Connection, opened from the "cadconexion" properties entry, so several
 * operations can run in one transaction. Callers call conectar, switch autocommit off, use
 * getConn, then commit or rollback, and finally close. autocommit and commit need conectar first,
 * because conn is null until then and again after close.
 */
package jdbc;

import java.sql.Connection;
import java.sql.SQLException;

/** Una conexion compartida para las operaciones que van en una sola transaccion. */
public class CadConexion {

    private static Connection conn;

    public static Connection conectar() throws SQLException {
        conn = Conexion.abrir("cadconexion");
        return conn;
    }

    public static Connection getConn() {
        return conn;
    }

    public static void autocommit(boolean valor) throws SQLException {
        conn.setAutoCommit(valor);
    }

    public static void commit() throws SQLException {
        conn.commit();
    }

    /**
     * Does nothing when conn is null and prints SQL errors instead of throwing, so callers need no
     * extra try block.
     */
    public static void rollback() {
        try {
            if (conn != null) {
                conn.rollback();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void close() {
        Conexion.cerrar(conn);
        // Clearing the reference makes a later rollback a no-op until conectar runs again.
        conn = null;
    }
}
