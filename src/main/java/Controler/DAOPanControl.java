/*
 * Loads the pan_control settings row for the machine the program runs on, matched by the computer
 * name that utGen reports.
 */
package Controler;

import Model.PanControlVO;

import Util.utGen;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jdbc.Conexion;

public class DAOPanControl {

    /** Configuracion de esta maquina (pan_control.pc_nombrepc = nombre del equipo). */
    public static PanControlVO busca() {
        PanControlVO pan = new PanControlVO();
        // pc_implegalRecibo is the only field given a default, so it is non-null even when no row
        // matches or the query fails; the integer fields keep the VO's defaults.
        pan.setPc_implegalRecibo("");
        String sql = "SELECT * FROM pan_control WHERE pc_nombrepc=?";
        try (Connection con = Conexion.conectar(); PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setString(1, new utGen().nombrePC());
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    pan.setPc_deposito(rs.getInt("pc_deposito"));
                    pan.setPc_empresa(rs.getInt("pc_empresa"));
                    pan.setPc_feccobro(rs.getInt("pc_feccobro"));
                    pan.setPc_boton1cobro(rs.getInt("pc_boton1cobro"));
                    pan.setPc_boton2cobro(rs.getInt("pc_boton2cobro"));
                    pan.setPc_implegalRecibo(rs.getString("pc_implegalrecibo") == null ? "" : rs.getString("pc_implegalrecibo"));
                }
            }
        } catch (SQLException | IllegalStateException e) {
            e.printStackTrace();
        }
        return pan;
    }
}
