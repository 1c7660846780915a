/*
 * Pairs two int values, ppd_pago and ppd_pedidodetalle, each with a plain getter and setter. Both
 * read as 0 until set and are stored unchecked.
 */
package Model;

public class Pago_pedidorepuestodetalleVO {

    private int ppd_pago;
    private int ppd_pedidodetalle;

    public int getPpd_pago() {
        return ppd_pago;
    }

    public void setPpd_pago(int ppd_pago) {
        this.ppd_pago = ppd_pago;
    }

    public int getPpd_pedidodetalle() {
        return ppd_pedidodetalle;
    }

    public void setPpd_pedidodetalle(int ppd_pedidodetalle) {
        this.ppd_pedidodetalle = ppd_pedidodetalle;
    }

}
