/*
 * Stores expense rows in the gasto table and reads the highest expense or otros_ingresos number.
 * Every insert path ends in insertar, which writes the expense and, when it is flagged for the
 * cash box, a matching ingresoegreso movement on the same connection. alta opens its own
 * connection and commits or rolls back both rows together. The Connection overloads leave
 * transaction control to the caller, and altaLocalHVN runs the same insert on the connection held
 * in DBHVN.
 */
package Controler;

import Model.GastoVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import jdbc.Conexion;
import jdbc.DBHVN;

public class DAOGasto {

    public static boolean alta(GastoVO gasto) {
        Connection con = null;
        try {
            con = Conexion.conectar();
            // Auto-commit is turned off so the gasto row and any ingresoegreso row written by
            // insertar commit or roll back as one unit.
            con.setAutoCommit(false);
            insertar(con, gasto);
            con.commit();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // deshacer tolerates a null connection, which is the case when conectar itself failed.
            deshacer(con);
            return false;
        } finally {
            cerrar(con);
        }
    }

    /**
     * Runs on the caller's connection without committing, so it can be part of a larger
     * transaction.
     */
    public static void alta(Connection con, GastoVO gasto) throws Exception {
        insertar(con, gasto);
    }

    public static void altagasto(Connection con, GastoVO gasto) throws Exception {
        insertar(con, gasto);
    }

    public static boolean altaLocalHVN(GastoVO gasto) {
        try {
            DBHVN.conecta();
            // DBHVN keeps its connection in a static field filled by conecta; null means
            // connecting failed, and the method reports false.
            Connection con = DBHVN.conn;
            if (con == null) {
                return false;
            }
            con.setAutoCommit(false);
            try {
                insertar(con, gasto);
                con.commit();
            } catch (Exception e) {
                con.rollback();
                throw e;
            } finally {
                // Auto-commit is restored whether the insert committed or rolled back, before
                // desconecta runs in the outer finally.
                con.setAutoCommit(true);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            DBHVN.desconecta();
        }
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
        PreparedStatement ps = con.prepareStatement("SELECT COALESCE(MAX(g_nro), 0) AS codigo FROM gasto");
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            codigo = rs.getInt("codigo");
        }
        rs.close();
        ps.close();
        return codigo;
    }

    public static int ultimoCodHVN() {
        int codigo = 0;
        try {
            DBHVN.conecta();
            // executeSQLQuery leaves its result in the static resultset field, which is checked
            // for null before reading.
            DBHVN.executeSQLQuery("SELECT COALESCE(MAX(g_nro), 0) AS codigo FROM gasto");
            if (DBHVN.resultset != null && DBHVN.resultset.next()) {
                codigo = DBHVN.resultset.getInt("codigo");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBHVN.desconecta();
        }
        return codigo;
    }

    /**
     * Reads otros_ingresos, not gasto. It runs the same query as DAOOtros_ingresos.ultimoCod on a
     * fresh connection and returns 0 for an empty table or an error.
     */
    public static int ultimoCodOtros() {
        try (Connection con = Conexion.conectar();
                PreparedStatement ps = con.prepareStatement("SELECT COALESCE(MAX(oi_codigo), 0) AS codigo FROM otros_ingresos");
                ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                return rs.getInt("codigo");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private static void insertar(Connection con, GastoVO gasto) throws Exception {
        // g_nro comes from the VO, not the database, and g_borrado is fixed to 0 in the SQL.
        String insert = "INSERT INTO gasto (g_nro, g_caja, g_fecha, g_monto, g_moneda, g_usuario, g_fechacarga, g_motivo, "
                + "g_deposito, g_tipgasto, g_valor, g_numfactura, g_ingresarencaja, g_codbanco, g_nrodeposito, g_borrado) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0)";
        PreparedStatement ps = con.prepareStatement(insert);
        ps.setInt(1, gasto.getCodigo());
        ps.setString(2, gasto.getCaja());
        ps.setString(3, gasto.getFecha());
        ps.setDouble(4, gasto.getMonto());
        ps.setInt(5, gasto.getMoneda());
        ps.setInt(6, gasto.getUsuario());
        ps.setString(7, gasto.getFechacarga());
        ps.setString(8, gasto.getMotivo());
        ps.setInt(9, gasto.getG_deposito());
        ps.setInt(10, gasto.getG_tipgasto());
        ps.setDouble(11, gasto.getValor());
        // Null invoice and deposit numbers are stored as empty strings.
        ps.setString(12, gasto.getG_numfactura() == null ? "" : gasto.getG_numfactura());
        ps.setInt(13, gasto.getIngresarencaja());
        ps.setInt(14, gasto.getG_codbanco());
        ps.setString(15, gasto.getG_nrodeposito() == null ? "" : gasto.getG_nrodeposito());
        ps.executeUpdate();
        ps.close();

        // When ingresarencaja is 1, the expense amount is passed as the egreso, which
        // insertarConFecha writes to ie_credito, so it lowers the user's balance in consultarCaja.
        // The origin is GASTO and the operation code is g_nro.
        if (gasto.getIngresarencaja() == 1) {
            DAOIngresoEgreso.insertarConFecha(con, "GASTO", gasto.getCodigo(), gasto.getMotivo(), gasto.getMoneda(),
                    0, gasto.getMonto(), gasto.getUsuario(), gasto.getFecha());
        }
    }

    private static void deshacer(Connection con) {
        try {
            if (con != null) {
                con.rollback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void cerrar(Connection con) {
        try {
            if (con != null) {
                con.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
