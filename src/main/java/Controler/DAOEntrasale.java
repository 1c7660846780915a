/*
 * Records and sums cash movements in the entrasale table and in two tables with the same column
 * layout, entrasale_equipamientos and entrasale_repuestos. Inserts run on a connection the caller
 * owns, so they join the caller's transaction. Each insert binds the VO's fields, then ejecutar
 * runs the statement and returns the generated es_id. consultarCajaSucursal opens its own
 * connection and returns a user's net balance.
 */
package Controler;

import Model.EntrasaleVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import jdbc.Conexion;

public class DAOEntrasale {

    /**
     * Sums debit minus credit over the user's non-deleted rows; for example, rows with debit 500
     * and credit 200 give 300. COALESCE gives 0 when there are no rows, and an error also returns
     * 0.
     */
    public static double consultarCajaSucursal(int usuario) {
        String sql = "SELECT COALESCE(SUM(es_debito - es_credito), 0) AS saldo FROM entrasale "
                + "WHERE es_borrado = 0 AND es_usuario = ?";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setInt(1, usuario);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    return rs.getDouble("saldo");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static Integer insertCajaSucursalSenha(Connection con, EntrasaleVO entrasale) throws Exception {
        String insert = "INSERT INTO entrasale (es_descripcion, es_moneda, es_debito, es_credito, es_caja, es_pc, es_fecha, "
                + "es_borrado, es_hora, es_venta, es_usuario, es_operador) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        // Requesting the es_id column lets ejecutar read the database-generated key after the
        // insert.
        PreparedStatement ps = con.prepareStatement(insert, new String[]{"es_id"});
        ps.setString(1, entrasale.getEs_descripcion());
        ps.setInt(2, entrasale.getEs_moneda());
        ps.setDouble(3, entrasale.getEs_debito());
        ps.setDouble(4, entrasale.getEs_credito());
        ps.setInt(5, entrasale.getEs_caja());
        ps.setString(6, entrasale.getEs_pc());
        ps.setString(7, entrasale.getEs_fecha());
        ps.setInt(8, entrasale.getEs_borrado());
        ps.setString(9, entrasale.getEs_hora());
        ps.setInt(10, entrasale.getEs_venta());
        ps.setInt(11, entrasale.getEs_usuario());
        ps.setInt(12, entrasale.getEs_operador());
        return ejecutar(ps);
    }

    public static Integer insertEquipamientos(Connection con, EntrasaleVO entrasale) throws Exception {
        return insertar(con, "entrasale_equipamientos", entrasale);
    }

    public static Integer insertRepuestoConnection(Connection con, EntrasaleVO entrasale) throws Exception {
        return insertar(con, "entrasale_repuestos", entrasale);
    }

    /**
     * The table name is concatenated into the SQL, and only the two fixed names from the public
     * wrappers reach it. Unlike the main entrasale insert, this one does not write es_caja or
     * es_operador.
     */
    private static Integer insertar(Connection con, String tabla, EntrasaleVO entrasale) throws Exception {
        String insert = "INSERT INTO " + tabla + " (es_descripcion, es_moneda, es_debito, es_credito, es_pc, es_fecha, "
                + "es_borrado, es_hora, es_venta, es_usuario) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        PreparedStatement ps = con.prepareStatement(insert, new String[]{"es_id"});
        ps.setString(1, entrasale.getEs_descripcion());
        ps.setInt(2, entrasale.getEs_moneda());
        ps.setDouble(3, entrasale.getEs_debito());
        ps.setDouble(4, entrasale.getEs_credito());
        ps.setString(5, entrasale.getEs_pc());
        ps.setString(6, entrasale.getEs_fecha());
        ps.setInt(7, entrasale.getEs_borrado());
        ps.setString(8, entrasale.getEs_hora());
        ps.setInt(9, entrasale.getEs_venta());
        ps.setInt(10, entrasale.getEs_usuario());
        return ejecutar(ps);
    }

    /**
     * Returns the generated key only when exactly one row was inserted and a key came back, and 0
     * otherwise. It closes the statement it was given, so callers must not reuse ps.
     */
    private static Integer ejecutar(PreparedStatement ps) throws Exception {
        int codigo = 0;
        int row = ps.executeUpdate();
        if (row == 1) {
            ResultSet result = ps.getGeneratedKeys();
            if (result.next()) {
                codigo = result.getInt(1);
            }
            result.close();
        }
        ps.close();
        return codigo;
    }
}
