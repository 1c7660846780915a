/*
 * Looks up a single client and always returns a non-null ClienteVO whose cedula, nombre, apellido
 * and ruc start as "", so callers never have to check those fields for null. buscarClienteReducido
 * searches by trimmed cedula with a bound parameter. buscarClienteSQL runs a query built by the
 * caller and copies only the columns it recognises. nvl turns a null column into "" before
 * trimming in both methods.
 */
package Controler;

import Model.ClienteVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

import jdbc.Conexion;

public class DAOCliente {

    public static ClienteVO buscarClienteReducido(ClienteVO buscado) {
        ClienteVO cliente = new ClienteVO();
        // A null VO and a null cedula are both treated as "". When no client is found, the result
        // keeps this trimmed cedula and codigo is not set.
        String cedula = (buscado == null || buscado.getCedula() == null) ? "" : buscado.getCedula().trim();
        cliente.setCedula(cedula);
        cliente.setNombre("");
        cliente.setApellido("");
        cliente.setRuc("");
        // An empty cedula returns before any connection is opened.
        if (cedula.isEmpty()) {
            return cliente;
        }
        // Deleted clients are skipped. When several clients share a cedula, the lowest cli_cod is
        // returned.
        String sql = "SELECT cli_cod, cli_cedula, cli_nombre, cli_apelli, cli_ruc FROM clientes "
                + "WHERE trim(cli_cedula) = ? AND cli_borrado = 0 ORDER BY cli_cod LIMIT 1";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, cedula);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    cliente.setCodigo(rs.getInt("cli_cod"));
                    cliente.setCedula(nvl(rs.getString("cli_cedula")).trim());
                    cliente.setNombre(nvl(rs.getString("cli_nombre")).trim());
                    cliente.setApellido(nvl(rs.getString("cli_apelli")).trim());
                    cliente.setRuc(nvl(rs.getString("cli_ruc")).trim());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cliente;
    }

    /**
     * The SQL is run as given and only its first row is used. A query with no matching row returns
     * the defaults: all four text fields "" and codigo not set.
     */
    public static ClienteVO buscarClienteSQL(String sql) {
        ClienteVO cliente = new ClienteVO();
        cliente.setNombre("");
        cliente.setApellido("");
        cliente.setRuc("");
        cliente.setCedula("");
        try (Connection conn = Conexion.conectar();
                PreparedStatement ps = conn.prepareStatement(sql);
                ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                ResultSetMetaData md = rs.getMetaData();
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    // getColumnLabel gives the alias when there is one, and it is lowercased. So
                    // CLI_NOMBRE, or any column aliased as cli_nombre, fills the name, and every
                    // other column is ignored.
                    String columna = md.getColumnLabel(i).toLowerCase();
                    switch (columna) {
                        case "cli_cod":
                            cliente.setCodigo(rs.getInt(i));
                            break;
                        case "cli_cedula":
                            cliente.setCedula(nvl(rs.getString(i)).trim());
                            break;
                        case "cli_nombre":
                            cliente.setNombre(nvl(rs.getString(i)).trim());
                            break;
                        case "cli_apelli":
                            cliente.setApellido(nvl(rs.getString(i)).trim());
                            break;
                        case "cli_ruc":
                            cliente.setRuc(nvl(rs.getString(i)).trim());
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cliente;
    }

    private static String nvl(String texto) {
        return texto == null ? "" : texto;
    }
}
