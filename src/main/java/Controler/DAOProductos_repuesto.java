package Controler;

import Model.Productos_repuestoVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import jdbc.Conexion;

public class DAOProductos_repuesto {

    private static final String CAMPOS = "prr_cod, prr_codigo, prr_descripcion, prr_stock, prr_stockminimo, prr_compra, "
            + "prr_venta1, prr_venta2, prr_venta3, prr_estado, prr_proveedor, prr_observacion, prr_tipo ";

    public static Productos_repuestoVO buscaProductos(String codigo) {
        String sql = "SELECT " + CAMPOS + "FROM productos_repuesto "
                + "WHERE trim(prr_codigo) = trim(?) "
                + "ORDER BY prr_borrado, prr_cod DESC LIMIT 1";
        return buscar(sql, codigo == null ? "" : codigo);
    }

    public static Productos_repuestoVO buscaProductos_repuesto(String codigo) {
        int id;
        try {
            id = Integer.parseInt(codigo.trim());
        } catch (Exception e) {
            return new Productos_repuestoVO();
        }
        Productos_repuestoVO producto = new Productos_repuestoVO();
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
        String sql = "SELECT " + CAMPOS + "FROM productos_repuesto "
                + "WHERE trim(prr_codigo) = trim(?) AND prr_borrado = 0 "
                + "ORDER BY prr_cod DESC LIMIT 1";
        return buscar(sql, codigo == null ? "" : codigo);
    }

    public static double buscarDescuento(String codigo) {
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

    private static String nvl(String texto) {
        return texto == null ? "" : texto;
    }
}
