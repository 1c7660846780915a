/*
 * Reads and writes the line items of a parts sale in ventarepuesto_det and moves product stock in
 * productos_repuesto. max, insertConnection and actualizaStockConnection use a connection the
 * caller passes in and leave it open, so a caller can run them one after another on the same
 * connection, and they throw errors to the caller. aumentaStock and listar open and close their
 * own connection through Conexion and report failure through their return value. nvl turns null
 * text into an empty string for both writing and reading.
 */
package Controler;

import Model.Productos_repuestoVO;
import Model.Ventarepuesto_detVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import jdbc.Conexion;

public class DAOVentarepuesto_det {

    /**
     * Returns the highest vrd_codigo, or 0 when the table has no rows, because COALESCE replaces
     * the NULL that MAX gives on an empty table.
     */
    public static int max(Connection con) throws Exception {
        try (PreparedStatement ps = con.prepareStatement("SELECT COALESCE(MAX(vrd_codigo), 0) AS codigo FROM ventarepuesto_det");
                ResultSet rs = ps.executeQuery()) {
            return rs.next() ? rs.getInt("codigo") : 0;
        }
    }

    /**
     * Binds all thirteen columns from the VO in the order of the column list. Null text fields are
     * stored as empty strings rather than SQL NULL.
     */
    public static void insertConnection(Connection con, Ventarepuesto_detVO det) throws Exception {
        String sql = "INSERT INTO ventarepuesto_det (vrd_codigo, vrd_venta, vrd_codigopro, vrd_detallepro, vrd_cantidad, vrd_precio, "
                + "vrd_moneda, vrd_monto, vrd_compra, vrd_chasis, vrd_id_pro, vrd_montodesc, vrd_descuento) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setInt(1, det.getVrd_codigo());
            ps.setInt(2, det.getVrd_venta());
            ps.setString(3, nvl(det.getVrd_codigopro()));
            ps.setString(4, nvl(det.getVrd_detallepro()));
            ps.setDouble(5, det.getVrd_cantidad());
            ps.setDouble(6, det.getVrd_precio());
            ps.setString(7, nvl(det.getVrd_moneda()));
            ps.setDouble(8, det.getVrd_monto());
            ps.setDouble(9, det.getVrd_compra());
            ps.setString(10, nvl(det.getVrd_chasis()));
            ps.setInt(11, det.getVrd_id_pro());
            ps.setDouble(12, det.getVrd_montodesc());
            ps.setDouble(13, det.getVrd_descuento());
            ps.executeUpdate();
        }
    }

    /** Descuenta la cantidad vendida (prr_stock del VO) del stock del producto. */
    public static void actualizaStockConnection(Connection con, Productos_repuestoVO prod) throws Exception {
        // The VO's prr_stock carries the quantity to subtract, not a stock level; for example
        // stock 10 with prr_stock 3 leaves 7. Both codes are trimmed so padded values still match,
        // and only rows with prr_borrado 0 change. When no row matches, nothing is updated and no
        // error is raised.
        try (PreparedStatement ps = con.prepareStatement(
                "UPDATE productos_repuesto SET prr_stock = prr_stock - ? WHERE trim(prr_codigo) = trim(?) AND prr_borrado = 0")) {
            ps.setDouble(1, prod.getPrr_stock());
            ps.setString(2, nvl(prod.getPrr_codigo()));
            ps.executeUpdate();
        }
    }

    /** Devuelve al stock del producto la cantidad del VO. */
    public static boolean aumentaStock(Productos_repuestoVO prod) {
        // Uses the same match rule as actualizaStockConnection but adds the quantity back, on its
        // own connection. Any exception is printed and returns false; true is returned even when
        // no row matched.
        try (Connection con = Conexion.conectar(); PreparedStatement ps = con.prepareStatement(
                "UPDATE productos_repuesto SET prr_stock = prr_stock + ? WHERE trim(prr_codigo) = trim(?) AND prr_borrado = 0")) {
            ps.setDouble(1, prod.getPrr_stock());
            ps.setString(2, nvl(prod.getPrr_codigo()));
            ps.executeUpdate();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the lines of sale venta in vrd_codigo order, with text columns trimmed and null read
     * as empty. A failure is printed and the rows read so far are returned, possibly none, never
     * null.
     */
    public static List<Ventarepuesto_detVO> listar(int venta) {
        List<Ventarepuesto_detVO> lista = new ArrayList<>();
        String sql = "SELECT vrd_codigo, vrd_venta, vrd_codigopro, vrd_detallepro, vrd_cantidad, vrd_precio, vrd_moneda, vrd_monto, "
                + "vrd_compra, vrd_chasis, vrd_id_pro, vrd_montodesc, vrd_descuento FROM ventarepuesto_det WHERE vrd_venta = ? ORDER BY vrd_codigo";
        try (Connection con = Conexion.conectar(); PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setInt(1, venta);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    Ventarepuesto_detVO det = new Ventarepuesto_detVO();
                    det.setVrd_codigo(rs.getInt("vrd_codigo"));
                    det.setVrd_venta(rs.getInt("vrd_venta"));
                    det.setVrd_codigopro(nvl(rs.getString("vrd_codigopro")).trim());
                    det.setVrd_detallepro(nvl(rs.getString("vrd_detallepro")).trim());
                    det.setVrd_cantidad(rs.getDouble("vrd_cantidad"));
                    det.setVrd_precio(rs.getDouble("vrd_precio"));
                    det.setVrd_moneda(nvl(rs.getString("vrd_moneda")).trim());
                    det.setVrd_monto(rs.getDouble("vrd_monto"));
                    det.setVrd_compra(rs.getDouble("vrd_compra"));
                    det.setVrd_chasis(nvl(rs.getString("vrd_chasis")).trim());
                    det.setVrd_id_pro(rs.getInt("vrd_id_pro"));
                    det.setVrd_montodesc(rs.getDouble("vrd_montodesc"));
                    det.setVrd_descuento(rs.getDouble("vrd_descuento"));
                    lista.add(det);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Maps null to an empty string and returns any other value unchanged, blanks included.
     */
    private static String nvl(String texto) {
        return texto == null ? "" : texto;
    }
}
