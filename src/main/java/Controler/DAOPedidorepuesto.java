/*
 * Stores and loads spare-part orders: a header row in pedidorepuesto and its line items in
 * pedidorepuesto_detalle. Every method except max works on a Connection the caller passes in. None
 * of them commits or closes that connection, so the caller sets the transaction scope and closes
 * it. These methods close only their own statements and result sets, and they pass SQL errors up
 * as exceptions. insert returns the generated header id that line items carry in
 * prd_pedidorepuestoid, and eliminarDetalle marks all lines under such an id as deleted.
 */
package Controler;

import Model.PedidorepuestoVO;
import Model.Pedidorepuesto_detalleVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import jdbc.DB;

public class DAOPedidorepuesto {

    /**
     * Returns the highest prp_id, or 0 when the table is empty or the query fails. For an empty
     * table SQL max yields NULL, and getInt reads NULL as 0. DB.desconecta sits inside the try, so
     * it runs only when no exception is thrown.
     */
    public static int max() {
        int volver = 0;
        try {
            DB.conecta();

            String sql = "SELECT max(prp_id) as cod FROM pedidorepuesto";

            DB.executeSQLQuery(sql);
            if (DB.resultset.next()) {
                volver = DB.resultset.getInt("cod");
            }
            DB.desconecta();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return volver;
    }

    /**
     * Binds the 18 placeholders in the order of the column list. Returns the key generated for the
     * new row, or 0 if the row count is not 1 or the driver returns no key.
     */
    public static int insert(Connection con, PedidorepuestoVO pedidorepuesto) throws Exception {

        int retornar = 0;
        String insert = "INSERT INTO pedidorepuesto "
                + "(prp_proveedorid,prp_productoid,prp_observacion,"
                + "prp_usuario,prp_fecha,prp_maquina,prp_borrado,"
                + "prp_nro_pre,prp_pendiente_carga,prp_total,"
                + "prp_factura,prp_total_exenta,prp_subtotal5,"
                + "prp_subtotal10,prp_total_subtotales,prp_timbrado,"
                + "prp_idgasto,prp_ciguena)"
                + "values( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        PreparedStatement ps = con.prepareStatement(insert, Statement.RETURN_GENERATED_KEYS);

        ps.setInt(1, pedidorepuesto.getPrp_proveedorid());
        ps.setInt(2, pedidorepuesto.getPrp_productoid());
        ps.setString(3, pedidorepuesto.getPrp_observacion());
        ps.setInt(4, pedidorepuesto.getPrp_usuario());
        ps.setString(5, pedidorepuesto.getPrp_fecha());
        ps.setString(6, pedidorepuesto.getPrp_maquina());
        ps.setInt(7, pedidorepuesto.getPrp_borrado());
        ps.setString(8, pedidorepuesto.getPrp_nro_pre());
        ps.setInt(9, pedidorepuesto.getPrp_pendiente_carga());
        ps.setDouble(10, pedidorepuesto.getPrp_total());
        ps.setString(11, pedidorepuesto.getPrp_factura());
        ps.setDouble(12, pedidorepuesto.getPrp_total_exenta());
        ps.setDouble(13, pedidorepuesto.getPrp_subtotal5());
        ps.setDouble(14, pedidorepuesto.getPrp_subtotal10());
        ps.setDouble(15, pedidorepuesto.getPrp_total_subtotales());
        ps.setString(16, pedidorepuesto.getPrp_timbrado());
        ps.setInt(17, pedidorepuesto.getPrp_idgasto());
        ps.setInt(18, pedidorepuesto.getPrp_ciguena());

        int row = ps.executeUpdate();

        if (row == 1) {
            ResultSet result = ps.getGeneratedKeys();
            if (result.next()) {

                retornar = result.getInt(1);
            }
            result.close();
        }
        ps.close();

        return retornar;
    }

    /**
     * Inserts one line item, with the 11 values following the column list order.
     * prd_pedidorepuestoid ties the line to its header, and it is the same column eliminarDetalle
     * filters on.
     */
    public static void insertDetalle(Connection con, Pedidorepuesto_detalleVO pedidorepuesto_detalle) throws Exception {

        String sql = "INSERT INTO pedidorepuesto_detalle (prd_pedidorepuestoid,prd_productos_repuestoid,prd_cantidad,"
                + "prd_precio,prd_total,prd_estado, prd_condicioncompra,"
                + "prd_subtotal_exenta,prd_subtotal5,prd_subtotal10,"
                + "prd_totalsub_total)"
                + "values"
                + "(?,?,?,?,?,?,?,?,?,?,?)";
        PreparedStatement ps = con.prepareStatement(sql);

        ps.setInt(1, pedidorepuesto_detalle.getPrd_pedidorepuestoid());
        ps.setInt(2, pedidorepuesto_detalle.getPrd_productos_repuestoid());
        ps.setDouble(3, pedidorepuesto_detalle.getPrd_cantidad());
        ps.setDouble(4, pedidorepuesto_detalle.getPrd_precio());
        ps.setDouble(5, pedidorepuesto_detalle.getPrd_total());
        ps.setInt(6, pedidorepuesto_detalle.getPrd_estado());
        ps.setInt(7, pedidorepuesto_detalle.getPrd_condicioncompra());
        ps.setDouble(8, pedidorepuesto_detalle.getPrd_subtotal_exenta());
        ps.setDouble(9, pedidorepuesto_detalle.getPrd_subtotal5());
        ps.setDouble(10, pedidorepuesto_detalle.getPrd_subtotal10());
        ps.setDouble(11, pedidorepuesto_detalle.getPrd_totalsub_total());

        ps.executeUpdate();
        ps.close();
    }

    /**
     * Builds one order from the rows of listado_pedidorepuesto whose nropedido matches. There is
     * one row per line item, with the header columns repeated on each. If nothing matches, the
     * returned object has an empty detail list and default header values.
     */
    public static PedidorepuestoVO buscapresupuesto(Connection con, int codigo) throws Exception {

        PedidorepuestoVO pedido = new PedidorepuestoVO();

        List<Pedidorepuesto_detalleVO> contenido = new ArrayList<>();

        pedido.setContenido(contenido);
        
        String busca = "select * ,prr_codigo as codigopro "
                + "from listado_pedidorepuesto "
                + "where nropedido=?";

        PreparedStatement ps = con.prepareStatement(busca);
        ps.setInt(1, codigo);
        System.out.println(ps.toString());
        ResultSet rs = ps.executeQuery();

        while (rs.next()) {

            // Header fields are copied only while getPrp_id() is 0. With a nonzero nropedido that
            // means only the first row, and later rows just add line items.
            if (pedido.getPrp_id() == 0) {
                pedido.setPrp_id(rs.getInt("nropedido"));
                pedido.setPrp_proveedorid(rs.getInt("prp_proveedorid"));
                pedido.setPrp_productoid(rs.getInt("prp_productoid"));
                pedido.setPrp_nombre_proveedor(rs.getString("proveedor"));
                pedido.setPrp_detalle_vehiculo(rs.getString("vehiculo"));
                pedido.setPrp_observacion(rs.getString("observacion"));
                pedido.setPrp_fecha(rs.getString("fecha"));
                pedido.setPrp_nro_pre(rs.getString("prp_nro_pre"));

            }

            Pedidorepuesto_detalleVO det = new Pedidorepuesto_detalleVO();
            // prd_id receives the product id (prd_productos_repuestoid), not the detail row's own
            // id.
            det.setPrd_id(rs.getInt("prd_productos_repuestoid"));
            det.setPrd_codigopro(rs.getString("prr_codigo"));
            det.setPrd_descripcion(rs.getString("pedidorepuesto"));
            det.setPrd_cantidad(rs.getDouble("cantidad"));
            det.setPrd_precio(rs.getDouble("monto"));
            det.setPrd_total(rs.getDouble("total"));
            pedido.getContenido().add(det);
        }
        rs.close();
        ps.close();

        return pedido;

    }

    /**
     * Updates nine header columns of the row whose prp_id is appended into the WHERE text.
     * prp_total, the subtotals, prp_factura, prp_timbrado, prp_idgasto and prp_ciguena keep their
     * stored values.
     */
    public static void modify(Connection con, PedidorepuestoVO pedidorepuesto) throws Exception {

        String sql = "UPDATE pedidorepuesto "
                + "SET prp_proveedorid=?,prp_productoid=?,prp_observacion=?,prp_usuario=?,prp_fecha=?,prp_maquina=?,\n"
                + "prp_borrado=?,prp_nro_pre=?,prp_pendiente_carga=? \n"
                + "WHERE prp_id = " + pedidorepuesto.getPrp_id();

        PreparedStatement ps = con.prepareStatement(sql);

        ps.setInt(1, pedidorepuesto.getPrp_proveedorid());
        ps.setInt(2, pedidorepuesto.getPrp_productoid());
        ps.setString(3, pedidorepuesto.getPrp_observacion());
        ps.setInt(4, pedidorepuesto.getPrp_usuario());
        ps.setString(5, pedidorepuesto.getPrp_fecha());
        ps.setString(6, pedidorepuesto.getPrp_maquina());
        ps.setInt(7, pedidorepuesto.getPrp_borrado());
        ps.setString(8, pedidorepuesto.getPrp_nro_pre());
        ps.setInt(9, pedidorepuesto.getPrp_pendiente_carga());


        ps.executeUpdate();

        ps.close();

    }

    /**
     * Marks every line item of order codigo as deleted by setting prd_borrado=1, so the rows stay
     * in the table. A codigo with no lines updates nothing and raises no error.
     */
    public static void eliminarDetalle(Connection con, int codigo) throws Exception {

        String modify = "UPDATE pedidorepuesto_detalle "
                + "SET prd_borrado=1 "
                + "where prd_pedidorepuestoid = ? ";

        PreparedStatement ps = con.prepareStatement(modify);

        ps.setInt(1, codigo);

        ps.executeUpdate();

        ps.close();

    }

}
