package jdbc;

import java.sql.Connection;
import java.sql.SQLException;

/** Conexion a la base remota (HVN). */
public class ConexionRemoto {

    public static Connection conectar() throws SQLException {
        return Conexion.abrir("remoto");
    }
}
