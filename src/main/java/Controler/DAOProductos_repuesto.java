/*
 * Reads and writes spare-part rows in productos_repuesto. Every lookup opens its own Conexion
 * connection and prints and swallows any failure. When nothing is found, a lookup returns a fresh,
 * unfilled value object or 0, so callers check the result instead of catching exceptions.
 * Text-code lookups compare trimmed codes on both sides. Several rows may share a code, so ORDER
 * BY with LIMIT 1 picks the single row kept. Insert and modify run on the caller's connection and
 * throw, leaving commit and close to the caller. buscar and cargar are the shared read path.
 */
package Controler;

import Model.Productos_repuestoVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import jdbc.Conexion;

public class DAOProductos_repuesto {

    /**
     * These are the columns for every select. cargar reads each one by name, so dropping a column
     * here makes cargar throw inside the lookup's catch. The trailing space lets callers append
     * FROM directly.
     */
    private static final String CAMPOS = "prr_cod, prr_codigo, prr_descripcion, prr_stock, prr_stockminimo, prr_compra, "
            + "prr_venta1, prr_venta2, prr_venta3, prr_estado, prr_proveedor, prr_observacion, prr_tipo ";

    public static Productos_repuestoVO buscaProductos(String codigo) {
        // Deleted rows are not filtered out but sorted by prr_borrado, so rows marked 0 come
        // before higher marks, and then the newest prr_cod comes first. Example: rows (prr_cod 5,
        // borrado 1) and (prr_cod 3, borrado 0) with the same code return prr_cod 3; if only the
        // first row existed, the deleted prr_cod 5 would be returned.
        String sql = "SELECT " + CAMPOS + "FROM productos_repuesto "
                + "WHERE trim(prr_codigo) = trim(?) "
                + "ORDER BY prr_borrado, prr_cod DESC LIMIT 1";
        // A null code becomes the empty string, which matches only rows whose trimmed code is
        // empty.
        return buscar(sql, codigo == null ? "" : codigo);
    }

    public static Productos_repuestoVO buscaProductos_repuesto(String codigo) {
        int id;
        // Null or non-numeric text such as "A1" makes trim or parseInt throw, and the caller gets
        // an empty object without any query being run; " 42 " parses to 42.
        try {
            id = Integer.parseInt(codigo.trim());
        } catch (Exception e) {
            return new Productos_repuestoVO();
        }
        Productos_repuestoVO producto = new Productos_repuestoVO();
        // This is an exact match on prr_cod with no prr_borrado filter, so a deleted product is
        // still returned.
        String sql = "SELECT " + CAMPOS + "FROM productos_repuesto WHERE prr_cod = ?";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setInt(1, id);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    cargar(rs, producto);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return producto;
    }

    public static Productos_repuestoVO buscaProductos_repuestoBarra(String codigo) {
        // This uses the same trimmed match as buscaProductos but excludes deleted rows. A code
        // that exists only as deleted yields an empty object, and among live rows the highest
        // prr_cod wins.
        String sql = "SELECT " + CAMPOS + "FROM productos_repuesto "
                + "WHERE trim(prr_codigo) = trim(?) AND prr_borrado = 0 "
                + "ORDER BY prr_cod DESC LIMIT 1";
        return buscar(sql, codigo == null ? "" : codigo);
    }

    public static double buscarDescuento(String codigo) {
        // A null discount, a missing product and any SQL error all give 0.
        String sql = "SELECT COALESCE(prr_descuento, 0) AS descuento FROM productos_repuesto "
                + "WHERE trim(prr_codigo) = trim(?) AND prr_borrado = 0 "
                + "ORDER BY prr_cod DESC LIMIT 1";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, codigo == null ? "" : codigo);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    return rs.getDouble("descuento");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static double stock(String codigo) {
        // Stock is added over every live row sharing the code instead of picking one row: rows
        // holding 2 and 3.5 give 5.5. With no rows, SUM is null and COALESCE turns it into 0.
        String sql = "SELECT COALESCE(SUM(prr_stock), 0) AS stock FROM productos_repuesto "
                + "WHERE trim(prr_codigo) = trim(?) AND prr_borrado = 0";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, codigo == null ? "" : codigo);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    return rs.getDouble("stock");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /** Producto por codigo con los datos de su ficha (categoria, ubicacion, estante...); prr_cod 0 si no existe. */
    public static Productos_repuestoVO buscaProductoFicha(String codigo) {
        Productos_repuestoVO producto = new Productos_repuestoVO();
        // The shared column list is extended with the ficha columns, which are read after cargar.
        // Null text becomes empty, and null numbers read as 0.
        String sql = "SELECT " + CAMPOS + ", prr_codigo_original, prr_tipo_vehiculo, prr_ubicacion, prr_localizacion, prr_categoria "
                + "FROM productos_repuesto WHERE trim(prr_codigo) = trim(?) AND prr_borrado = 0 ORDER BY prr_cod DESC LIMIT 1";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, codigo == null ? "" : codigo);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    cargar(rs, producto);
                    producto.setPrr_codigo_original(nvl(rs.getString("prr_codigo_original")));
                    producto.setPrr_tipo_vehiculo(nvl(rs.getString("prr_tipo_vehiculo")));
                    producto.setPrr_ubicacion(rs.getInt("prr_ubicacion"));
                    producto.setPrr_localizacion(rs.getInt("prr_localizacion"));
                    producto.setPrr_categoria(rs.getInt("prr_categoria"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return producto;
    }

    /** Alta del producto con su fecha de carga; devuelve el prr_cod nuevo. */
    public static int insert(Connection con, Productos_repuestoVO producto, int usuario, String maquina, String fecha) throws Exception {
        // prr_cod is not in the column list, so the database assigns it and it comes back through
        // the generated keys. The 18 placeholders follow the column order. The audit values come
        // from the arguments, not from the value object.
        String sql = "INSERT INTO productos_repuesto (prr_codigo, prr_descripcion, prr_stock, prr_stockminimo, prr_compra, prr_venta1, "
                + "prr_venta2, prr_venta3, prr_tipo, prr_codigo_original, prr_tipo_vehiculo, prr_ubicacion, prr_localizacion, prr_categoria, "
                + "prr_observacion, prr_usuario, prr_maquina, prr_fechaingreso) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        try (PreparedStatement ps = con.prepareStatement(sql, java.sql.Statement.RETURN_GENERATED_KEYS)) {
            ps.setString(1, producto.getPrr_codigo());
            ps.setString(2, producto.getPrr_descripcion());
            ps.setDouble(3, producto.getPrr_stock());
            ps.setDouble(4, producto.getPrr_stockminimo());
            ps.setDouble(5, producto.getPrr_compra());
            ps.setDouble(6, producto.getPrr_venta1());
            ps.setDouble(7, producto.getPrr_venta2());
            ps.setDouble(8, producto.getPrr_venta3());
            ps.setInt(9, producto.getPrr_tipo());
            ps.setString(10, producto.getPrr_codigo_original());
            ps.setString(11, producto.getPrr_tipo_vehiculo());
            ps.setInt(12, producto.getPrr_ubicacion());
            ps.setInt(13, producto.getPrr_localizacion());
            ps.setInt(14, producto.getPrr_categoria());
            ps.setString(15, producto.getPrr_observacion());
            ps.setInt(16, usuario);
            ps.setString(17, maquina);
            ps.setString(18, fecha);
            ps.executeUpdate();
            try (ResultSet rs = ps.getGeneratedKeys()) {
                // Returns 0 when the driver reports no generated key.
                return rs.next() ? rs.getInt(1) : 0;
            }
        }
    }

    /** Modifica la ficha del producto (no el stock) y deja quien y cuando la modifico. */
    public static void modify(Connection con, Productos_repuestoVO producto, int usuario, String maquina, String fecha) throws Exception {
        // prr_stock is not in the SET list, so editing the ficha never changes stock. Placeholder
        // 18 is the WHERE key, and a prr_cod that matches no row updates nothing and raises no
        // error.
        String sql = "UPDATE productos_repuesto SET prr_codigo=?, prr_descripcion=?, prr_stockminimo=?, prr_compra=?, prr_venta1=?, "
                + "prr_venta2=?, prr_venta3=?, prr_tipo=?, prr_codigo_original=?, prr_tipo_vehiculo=?, prr_ubicacion=?, prr_localizacion=?, "
                + "prr_categoria=?, prr_observacion=?, prr_usuariomodificado=?, prr_maquinamodificado=?, prr_fechamodificado=? WHERE prr_cod=?";
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setString(1, producto.getPrr_codigo());
            ps.setString(2, producto.getPrr_descripcion());
            ps.setDouble(3, producto.getPrr_stockminimo());
            ps.setDouble(4, producto.getPrr_compra());
            ps.setDouble(5, producto.getPrr_venta1());
            ps.setDouble(6, producto.getPrr_venta2());
            ps.setDouble(7, producto.getPrr_venta3());
            ps.setInt(8, producto.getPrr_tipo());
            ps.setString(9, producto.getPrr_codigo_original());
            ps.setString(10, producto.getPrr_tipo_vehiculo());
            ps.setInt(11, producto.getPrr_ubicacion());
            ps.setInt(12, producto.getPrr_localizacion());
            ps.setInt(13, producto.getPrr_categoria());
            ps.setString(14, producto.getPrr_observacion());
            ps.setInt(15, usuario);
            ps.setString(16, maquina);
            ps.setString(17, fecha);
            ps.setInt(18, producto.getPrr_cod());
            ps.executeUpdate();
        }
    }

    /**
     * This is the shared single-row read: the caller's SQL decides which row comes first, and only
     * that row is copied. Any failure is printed, and the object is still returned.
     */
    private static Productos_repuestoVO buscar(String sql, String codigo) {
        Productos_repuestoVO producto = new Productos_repuestoVO();
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, codigo);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    cargar(rs, producto);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return producto;
    }

    /**
     * Code and description are trimmed, while observation only has null replaced, so its spacing
     * is kept. SQL NULL in numeric columns arrives as 0 from the JDBC getters.
     */
    private static void cargar(ResultSet rs, Productos_repuestoVO producto) throws Exception {
        producto.setPrr_cod(rs.getInt("prr_cod"));
        producto.setPrr_codigo(nvl(rs.getString("prr_codigo")).trim());
        producto.setPrr_descripcion(nvl(rs.getString("prr_descripcion")).trim());
        producto.setPrr_stock(rs.getDouble("prr_stock"));
        producto.setPrr_stockminimo(rs.getDouble("prr_stockminimo"));
        producto.setPrr_compra(rs.getDouble("prr_compra"));
        producto.setPrr_venta1(rs.getDouble("prr_venta1"));
        producto.setPrr_venta2(rs.getDouble("prr_venta2"));
        producto.setPrr_venta3(rs.getDouble("prr_venta3"));
        producto.setPrr_estado(rs.getInt("prr_estado"));
        producto.setPrr_proveedor(rs.getInt("prr_proveedor"));
        producto.setPrr_observacion(nvl(rs.getString("prr_observacion")));
        producto.setPrr_tipo(rs.getInt("prr_tipo"));
    }

    /**
     * Turns null into the empty string so the trim calls and setters never receive null.
     */
    private static String nvl(String texto) {
        return texto == null ? "" : texto;
    }
}
