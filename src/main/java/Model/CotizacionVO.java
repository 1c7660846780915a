/*
 * Plain holder of five double exchange rates, each with an unchecked getter and setter pair.
 */
package Model;

public class CotizacionVO {

    /**
     * Only dolar has both compra and venta values, while euro, peso and real carry a venta rate
     * alone. All start at 0.0, so an unset rate reads as zero.
     */
    private double dolarcompra;
    private double dolarventa;
    private double euroventa;
    private double pesoventa;
    private double realventa;

    public double getDolarcompra() {
        return dolarcompra;
    }

    public void setDolarcompra(double dolarcompra) {
        this.dolarcompra = dolarcompra;
    }

    public double getDolarventa() {
        return dolarventa;
    }

    public void setDolarventa(double dolarventa) {
        this.dolarventa = dolarventa;
    }

    public double getEuroventa() {
        return euroventa;
    }

    public void setEuroventa(double euroventa) {
        this.euroventa = euroventa;
    }

    public double getPesoventa() {
        return pesoventa;
    }

    public void setPesoventa(double pesoventa) {
        this.pesoventa = pesoventa;
    }

    public double getRealventa() {
        return realventa;
    }

    public void setRealventa(double realventa) {
        this.realventa = realventa;
    }

}
