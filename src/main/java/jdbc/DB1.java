/*
 * Wraps one static connection to the "db1" entry in public shared fields. conecta opens it,
 * executeSQLQuery and executeSqlPs run or prepare SQL on it, and desconecta closes it. Failures
 * leave null in conn, resultset or stmt rather than throwing.
 */
package jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/** Acceso estatico a la base (db1 en conexion.properties). */
public class DB1 {

    public static Connection conn;
    public static ResultSet resultset;
    public static PreparedStatement stmt;

    public static void conecta() {
        conn = Conexion.abrirSinError("db1");
    }

    public static void desconecta() {
        Conexion.cerrar(conn);
        conn = null;
        stmt = null;
    }

    public static ResultSet executeSQLQuery(String sql) {
        return resultset = Conexion.consulta(conn, sql);
    }

    public static void executeSqlPs(String sql) {
        stmt = Conexion.preparar(conn, sql);
    }
}
