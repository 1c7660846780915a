/*
 * Saves credit installments in vencuota on the caller's connection and reads the highest
 * installment number on its own connection. Three columns are fixed in the SQL: vcta_borrado and
 * vcta_pagado at 0, and vcta_tipocuota at 'C'. That leaves 16 placeholders.
 */
package Controler;

import Model.ClienteVO;
import Model.CotizacionVO;
import Model.VentacoutVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import jdbc.Conexion;

public class DAOVentacuota {

    public static int ultimoCod() {
        // Gives the highest vcta_nro, or 0 for an empty table or any error.
        try (Connection conn = Conexion.conectar();
                PreparedStatement ps = conn.prepareStatement("SELECT COALESCE(MAX(vcta_nro), 0) AS codigo FROM vencuota");
                ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                return rs.getInt("codigo");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /** Graba una cuota del credito en la conexion dada (dentro de su transaccion). */
    public static void insert(Connection con, VentacoutVO cuota) throws Exception {
        String sql = "INSERT INTO vencuota (vcta_nro, vcta_numcuota, vcta_numventa, vcta_tipcobro, vcta_cliente, vcta_fechapago, "
                + "vcta_fechavenci, vcta_totcuota, vcta_interescre, vcta_cdolar, vcta_creal, vcta_cpeso, vcta_ceuro, vcta_borrado, "
                + "vcta_cobrador, vcta_nrocredito, vcta_pagado, vcta_fechaultpago, vcta_tipocuota) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0, ?, ?, 0, ?, 'C')";
        // A missing client or rate object is replaced by a new one, so the binds read its defaults
        // instead of failing on null.
        ClienteVO cliente = cuota.getCliente() == null ? new ClienteVO() : cuota.getCliente();
        CotizacionVO cotizacion = cuota.getCotizaciondia() == null ? new CotizacionVO() : cuota.getCotizaciondia();
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setInt(1, cuota.getCodigo());
            ps.setInt(2, cuota.getNumcuota());
            ps.setInt(3, cuota.getNumventa());
            ps.setInt(4, cuota.getTipcobro());
            // A null cedula is stored as empty; otherwise it is trimmed.
            ps.setString(5, cliente.getCedula() == null ? "" : cliente.getCedula().trim());
            ps.setString(6, cuota.getFechapago());
            ps.setString(7, cuota.getFechavencimiento());
            ps.setDouble(8, cuota.getTotalpagar());
            ps.setDouble(9, cuota.getInterespaga());
            ps.setDouble(10, cotizacion.getDolarventa());
            ps.setDouble(11, cotizacion.getRealventa());
            ps.setDouble(12, cotizacion.getPesoventa());
            ps.setDouble(13, cotizacion.getEuroventa());
            // vcta_borrado sits between the euro rate and the collector in the column list but is
            // fixed in the SQL, so the collector and credit number take placeholders 14 and 15.
            ps.setInt(14, cuota.getCobrador());
            ps.setInt(15, cuota.getNumcredito());
            ps.setString(16, cuota.getVcta_fechaultpago());
            ps.executeUpdate();
        }
    }
}
