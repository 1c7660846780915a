/*
 * Static JDBC helpers record a parts-order payment and link it to order detail rows. They also
 * update the estado, gasto and liquidado columns of those detail rows and add received quantities
 * to product stock. The write methods use a Connection the caller supplies and never commit, close
 * it or catch errors, so the caller controls transactions and call order. insert returns the
 * generated payment id, which insertDetalle rows then reference through ppd_pago.
 * buscaPedidorepuesto_detalle instead opens and closes the shared DB connection itself, shows
 * errors in a Swing dialog and returns null.
 */
package Controler;

import Model.Pago_pedidorepuestoVO;
import Model.Pago_pedidorepuestodetalleVO;
import Model.Pedidorepuesto_detalleVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JOptionPane;

import jdbc.DB;

public class DAOPago_pedidorepuesto {

    /**
     * Returns the key generated for the new payment row, or 0 when the update count is not 1 or
     * the driver returns no key; for example, if the database assigns id 57, the method returns
     * 57.
     */
    public static int insert(Connection con,Pago_pedidorepuestoVO pago_pedidorepuesto) throws Exception {

        int retornar = 0;
            
        String insert = "INSERT INTO pago_pedidorepuesto "
                + "(ppr_monto,ppr_cantidad,ppr_usuario,ppr_fecha,ppr_maquina,ppr_borrado )values( ?,?,?,?,?,?)";

        // RETURN_GENERATED_KEYS is what lets getGeneratedKeys below yield the new id; without it
        // the method would have no key to return.
        PreparedStatement ps = con.prepareStatement(insert, Statement.RETURN_GENERATED_KEYS);

        ps.setDouble(1, pago_pedidorepuesto.getPpr_monto());
        ps.setDouble(2, pago_pedidorepuesto.getPpr_cantidad());
        ps.setInt(3, pago_pedidorepuesto.getPpr_usuario());
        ps.setString(4, pago_pedidorepuesto.getPpr_fecha());
        ps.setString(5, pago_pedidorepuesto.getPpr_maquina());
        ps.setInt(6, pago_pedidorepuesto.getPpr_borrado());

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
     * Links one payment to one order detail, so ppd_pago must already hold the id returned by
     * insert, which means insert has to run first.
     */
    public static void insertDetalle(Connection con,Pago_pedidorepuestodetalleVO pago_pedidorepuestodetalle) throws Exception {

        String insert = "INSERT INTO pago_pedidorepuestodetalle "
                + "(ppd_pago,ppd_pedidodetalle )"
                + "values( ?,?)";

        PreparedStatement ps = con.prepareStatement(insert);

        ps.setInt(1, pago_pedidorepuestodetalle.getPpd_pago());
        ps.setInt(2, pago_pedidorepuestodetalle.getPpd_pedidodetalle());

        ps.executeUpdate();
        ps.close();

    }

    /**
     * Overwrites only estado and gasto of the row whose id is concatenated into the WHERE clause;
     * if no row matches, nothing changes and no exception is raised.
     */
    public static void liquidar(Connection con, Pedidorepuesto_detalleVO pedidorepuesto_detalle) throws Exception  {
            String modify = "UPDATE pedidorepuesto_detalle "
                    + "SET prd_estado=?,prd_gasto=? "
                    + "WHERE prd_id = " + pedidorepuesto_detalle.getPrd_id();

            PreparedStatement ps = con.prepareStatement(modify);

            ps.setInt(1, pedidorepuesto_detalle.getPrd_estado());
            ps.setInt(2, pedidorepuesto_detalle.getPrd_gasto());

            ps.executeUpdate();

            ps.close();
    }

    /**
     * Runs two separate updates on the same connection; the stock update runs even when the first
     * matched no row, so both apply together only if the caller's transaction mode groups them.
     */
    public static void entrarStock(Connection con, Pedidorepuesto_detalleVO detalle)throws Exception  {

        String modify = "UPDATE pedidorepuesto_detalle "
                + "SET prd_liquidado=? "
                + "WHERE prd_borrado=0 and prd_id = " + detalle.getPrd_id();

        System.out.println("modify entrarStock " + modify);

        PreparedStatement ps = con.prepareStatement(modify);

        ps.setInt(1, detalle.getPrd_liquidado());

        ps.executeUpdate();

        ps.close();

        // Adding in SQL builds on the stored value instead of overwriting it; with stock 10 and
        // prd_cantidad 2.5 the result is 12.5, and prr_borrado is set to 0 at the same time.
        String aumentar = "UPDATE productos_repuesto "
                + "SET prr_stock=prr_stock + ?,  prr_borrado=?  "
                + "WHERE prr_cod=" + detalle.getPrd_productos_repuestoid();

        System.out.println("modify aumentar " + aumentar);

        PreparedStatement ps2 = con.prepareStatement(aumentar);

        ps2.setDouble(1, detalle.getPrd_cantidad());
        ps2.setInt(2, 0);
        ps2.executeUpdate();
        ps2.close();
    }

    public static Pedidorepuesto_detalleVO buscaPedidorepuesto_detalle(int codigo) {

        try {
            DB.conecta();
            String busca = "select * from pedidorepuesto_detalle "
                    + "where prd_id=" + codigo;

            DB.executeSQLQuery(busca);
            // If no row matches, this default-valued object is returned rather than null; null
            // only signals an exception.
            Pedidorepuesto_detalleVO pedidorepuesto_detalle = new Pedidorepuesto_detalleVO();
            // If several rows matched, each one overwrites the fields, so the last row read wins.
            while (DB.resultset.next()) {
                pedidorepuesto_detalle.setPrd_id(DB.resultset.getInt("prd_id"));
                pedidorepuesto_detalle.setPrd_pedidorepuestoid(DB.resultset.getInt("prd_pedidorepuestoid"));
                pedidorepuesto_detalle.setPrd_productos_repuestoid(DB.resultset.getInt("prd_productos_repuestoid"));
                pedidorepuesto_detalle.setPrd_cantidad(DB.resultset.getDouble("prd_cantidad"));
                pedidorepuesto_detalle.setPrd_precio(DB.resultset.getDouble("prd_precio"));
                pedidorepuesto_detalle.setPrd_total(DB.resultset.getDouble("prd_total"));
                pedidorepuesto_detalle.setPrd_entrega(DB.resultset.getDouble("prd_entrega"));
                pedidorepuesto_detalle.setPrd_estado(DB.resultset.getInt("prd_estado"));
                pedidorepuesto_detalle.setPrd_liquidado(DB.resultset.getInt("prd_liquidado"));
                pedidorepuesto_detalle.setPrd_gasto(DB.resultset.getInt("prd_gasto"));
            }

            return pedidorepuesto_detalle;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar pedidorepuesto_detalle !!! " + e);

            return null;
        } finally {

            // Runs after the return value is computed, on both the success and the error path.
            DB.desconecta();

        }

    }

}
