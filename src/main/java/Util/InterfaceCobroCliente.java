package Util;

/** Recibe el cobro que un formulario de caja registra para un cliente. */
public interface InterfaceCobroCliente {

    public void pagaCliente(int operacion, int numcredito, int usuario, int vendedor, int cobrador, double total,
            double saldo, int numcuo, String cli, double interes, String fecha);
}
