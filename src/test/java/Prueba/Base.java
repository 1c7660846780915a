package Prueba;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import jdbc.Conexion;

/** Acceso directo a la base de prueba (la que crea db/setup.sh). */
public final class Base {

    private Base() {
    }

    /**
     * All statements run in order on one connection. The first failure stops the rest and is
     * rethrown unchecked, so tests need not declare SQLException.
     */
    public static void ejecutar(String... sentencias) {
        try (Connection con = Conexion.conectar(); Statement st = con.createStatement()) {
            for (String s : sentencias) {
                st.execute(s);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Primer valor de la primera fila, o null. */
    public static Object valor(String sql) {
        // count(*) comes back as a Long, which is why callers compare it with 1L or 0L.
        try (Connection con = Conexion.conectar(); Statement st = con.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            return rs.next() ? rs.getObject(1) : null;
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
