/*
 * Keeps per-location stock quantities in the movimiento_stock table: it inserts a row, adds to,
 * overwrites or subtracts from ms_cantidad for a product id and location, and reads the current
 * quantity back. The boolean methods call DB.conecta, prepare their SQL into the static DB.stmt
 * through DB.executeSqlPs, bind parameters on it, execute, and call DB.desconecta in finally,
 * returning false on any exception. Two methods use JDBC connections directly instead: one takes
 * the caller's connection and throws its errors, the other opens its own through
 * Conexion.conectar.
 */
package Controler;

import Model.Movimiento_stockVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JOptionPane;

import jdbc.Conexion;
import jdbc.DB;

public class DAOMovimiento_stock {

    public static boolean insert(Movimiento_stockVO movimiento_stock) {

        try {

            DB.conecta();

            String insert = "INSERT INTO movimiento_stock (ms_codproducto,ms_cantidad,ms_ubicacion,ms_idpro )"
                    + "values( ?,?,?,?)";

            DB.executeSqlPs(insert);

            // DB.stmt is read right after DB.executeSqlPs, so a null there means no statement was
            // prepared and the insert is reported as failed without running.
            if (DB.stmt == null) {
                return false;
            }
            DB.stmt.setString(1, movimiento_stock.getMs_codproducto());
            DB.stmt.setDouble(2, movimiento_stock.getMs_cantidad());
            DB.stmt.setInt(3, movimiento_stock.getMs_ubicacion());
            DB.stmt.setInt(4, movimiento_stock.getMs_idpro());

            DB.stmt.executeUpdate();

            return true;

        } catch (Exception e) {

            e.printStackTrace();

            return false;

        } finally {
            // Runs on every path, including the early false return and the catch, so each insert
            // pairs DB.conecta with DB.desconecta.
            DB.desconecta();
        }

    }

    public static boolean modify(int ubicacion, int Codigo, double cantidad) {

        try {

            DB.conecta();

            System.out.println("ubicacion " + ubicacion);

            System.out.println("Codigo " + Codigo);

            System.out.println("cantidad " + cantidad);

            // Adds to the stored amount rather than replacing it: 10 stored plus cantidad 5 leaves
            // 15. Only rows with ms_borrado=0 for this product and location change.
            String modify = "UPDATE movimiento_stock "
                    + "SET ms_cantidad= ms_cantidad + ?,ms_idpro=? "
                    + "WHERE ms_idpro=? AND ms_ubicacion=? AND ms_borrado=0 ";

            DB.executeSqlPs(modify);

            if (DB.stmt == null) {
                return false;
            }
            DB.stmt.setDouble(1, cantidad);
            DB.stmt.setInt(2, Codigo);
            DB.stmt.setInt(3, Codigo);
            DB.stmt.setInt(4, ubicacion);

            DB.stmt.executeUpdate();

            // Returns true even when no row matched, because executeUpdate's count is not checked.
            return true;

        } catch (Exception e) {

            e.printStackTrace();

            return false;

        } finally {
            DB.desconecta();
        }

    }

    public static boolean modifyAdministrar(int ubicacion, int Codigo, double cantidad, String codigoBarra) {

        System.out.println("ubicacion " + ubicacion);

        System.out.println("Codigo " + Codigo);

        System.out.println("cantidad " + cantidad);

        try {

            DB.conecta();

            // Unlike modify, this overwrites ms_cantidad with the given value and also replaces
            // ms_codproducto with codigoBarra.
            String modify = "UPDATE movimiento_stock "
                    + "SET ms_codproducto=?, ms_cantidad= ? "
                    + "WHERE ms_idpro=? AND ms_ubicacion=? AND ms_borrado=0 ";

            System.out.println(modify);

            DB.executeSqlPs(modify);

            if (DB.stmt == null) {
                return false;
            }

            DB.stmt.setString(1, codigoBarra);
            DB.stmt.setDouble(2, cantidad);
            DB.stmt.setInt(3, Codigo);
            DB.stmt.setInt(4, ubicacion);

            DB.stmt.executeUpdate();

            return true;

        } catch (Exception e) {

            e.printStackTrace();

            return false;

        } finally {
            DB.desconecta();
        }

    }

    public static boolean disminuirCantidad(int ubicacion, int Codigo, double cantidad) {

        try {

            System.out.println("disminuirCantidad " + ubicacion + " " + Codigo + " " + cantidad);

            DB.conecta();

            // Subtracts without reading the current amount first: 10 stored minus cantidad 3
            // leaves 7.
            String modify = "UPDATE movimiento_stock "
                    + "SET ms_cantidad= ms_cantidad - ? "
                    + "WHERE ms_idpro=? "
                    + "AND ms_ubicacion=? AND ms_borrado=0 ";

            DB.executeSqlPs(modify);

            if (DB.stmt == null) {
                return false;
            }
            DB.stmt.setDouble(1, cantidad);
            DB.stmt.setInt(2, Codigo);
            DB.stmt.setInt(3, ubicacion);

            DB.stmt.executeUpdate();

            return true;

        } catch (Exception e) {

            e.printStackTrace();

            return false;

        } finally {
            DB.desconecta();
        }

    }

    /**
     * Uses the caller's connection and neither closes nor commits it, so the caller controls the
     * connection's lifetime and commit; any SQL error propagates instead of being turned into
     * false.
     */
    public static void disminuirCantidadConnection(Connection con, int ubicacion, int Codigo, double cantidad) throws Exception {
        String modify = "UPDATE movimiento_stock "
                + "SET ms_cantidad= ms_cantidad - ? "
                + "WHERE ms_idpro=? "
                + "AND ms_ubicacion=? AND ms_borrado=0 ";
        // try-with-resources closes only the statement, leaving the connection open for the
        // caller.
        try (PreparedStatement ps = con.prepareStatement(modify)) {
            ps.setDouble(1, cantidad);
            ps.setInt(2, Codigo);
            ps.setInt(3, ubicacion);
            ps.executeUpdate();
        }
    }

    /**
     * Returns the quantity of the first matching row, read through getInt, for this location and
     * product id. It returns 0 both when no row matches and after an error, so callers cannot tell
     * those cases apart.
     */
    public static int VerificarStock(int codigo, int ubi) {
        String sql = "SELECT ms_cantidad FROM public.movimiento_stock "
                + "WHERE " + "ms_ubicacion=" + ubi + " AND ms_idpro='" + codigo + "'";

        System.out.println(sql);
        // The connection, statement and result set are all closed when this block exits; an error
        // is shown to the user in a dialog before falling through to 0.
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql); ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                return rs.getInt("ms_cantidad");
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
            e.printStackTrace();
        }
        return 0;
    }
}
