/*
 * Saves sales credits in ventacre and reads the highest credit number. The alta that takes a
 * connection does the work and throws; the other alta wraps it in its own Conexion connection and
 * turns any failure into false. venc_borrado is fixed at 0 in the SQL, so 24 placeholders bind the
 * value object, its client's cedula and the day's four selling rates.
 */
package Controler;

import Model.ClienteVO;
import Model.CotizacionVO;
import Model.VentacredVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import jdbc.Conexion;

public class DAOVentacred {

    /**
     * Opens and closes its own connection, so this write cannot join a wider transaction.
     */
    public static boolean alta(VentacredVO ventacre) {
        try (Connection conn = Conexion.conectar()) {
            alta(conn, ventacre);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Graba el credito en la conexion dada (dentro de su transaccion). */
    public static void alta(Connection conn, VentacredVO ventacre) throws Exception {
        String insert = "INSERT INTO ventacre (venc_nro, venc_cliente, venc_fecha, venc_fechacarga, venc_numventa, "
                + "venc_tipoperacion, venc_tipcobro, venc_cobrador, venc_cantcuota, venc_fechaini, venc_interes, "
                + "venc_montoxcuo, venc_totalcredit, venc_entretot, venc_moneda, venc_saldo, venc_inientrega, "
                + "venc_cdolar, venc_creal, venc_cpeso, venc_ceuro, venc_fecentrega, venc_operacion_relacionada, "
                + "venc_empleado, venc_borrado) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0)";
        // A missing client or exchange-rate object is replaced by a new one, so the binds below
        // read its default values instead of failing on null.
        ClienteVO cliente = ventacre.getCliente() == null ? new ClienteVO() : ventacre.getCliente();
        CotizacionVO cotizacion = ventacre.getCotizaciondia() == null ? new CotizacionVO() : ventacre.getCotizaciondia();
        try (PreparedStatement ps = conn.prepareStatement(insert)) {
            ps.setInt(1, ventacre.getCodigo());
            // A null cedula is stored as empty; otherwise it is trimmed.
            ps.setString(2, cliente.getCedula() == null ? "" : cliente.getCedula().trim());
            ps.setString(3, ventacre.getFecha());
            ps.setString(4, ventacre.getFechacarga());
            ps.setInt(5, ventacre.getNumventa());
            ps.setInt(6, ventacre.getTipoperacion());
            ps.setInt(7, ventacre.getTipcobro());
            ps.setInt(8, ventacre.getCobrador());
            ps.setInt(9, ventacre.getCantcuota());
            ps.setString(10, ventacre.getFechaini());
            ps.setDouble(11, ventacre.getInteres());
            ps.setDouble(12, ventacre.getMontoxcuo());
            ps.setDouble(13, ventacre.getTotalcredit());
            ps.setDouble(14, ventacre.getEntrega());
            ps.setInt(15, ventacre.getMoneda());
            ps.setDouble(16, ventacre.getSaldo());
            ps.setDouble(17, ventacre.getInientrega());
            // The day's selling rates for dollar, real, peso and euro are bound in column order.
            ps.setDouble(18, cotizacion.getDolarventa());
            ps.setDouble(19, cotizacion.getRealventa());
            ps.setDouble(20, cotizacion.getPesoventa());
            ps.setDouble(21, cotizacion.getEuroventa());
            ps.setString(22, ventacre.getFecentrega());
            ps.setInt(23, ventacre.getOperacionRelacionada());
            ps.setInt(24, ventacre.getEmpleado());
            ps.executeUpdate();
        }
    }

    public static int ultimoCod() {
        // An empty table gives 0 through COALESCE, and so does any error, so the two cannot be
        // told apart.
        try (Connection conn = Conexion.conectar();
                PreparedStatement ps = conn.prepareStatement("SELECT COALESCE(MAX(venc_nro), 0) AS codigo FROM ventacre");
                ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                return rs.getInt("codigo");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
