package Util;

import java.sql.Connection;

/** Pantallas de venta que generan un credito con FormVentaCredito. */
public interface InterfaceVentacred {

    void ventaCre(double total, double entregado, String cliente, int numventa, int tipoperacion);

    void GrabaPago(int numcred);

    void GrabaPagoRollback(Connection con, int numcred) throws Exception;
}
