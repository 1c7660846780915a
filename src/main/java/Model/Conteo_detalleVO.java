/*
 * Plain holder of one count line with two double amounts and two int codes, each with a getter and
 * setter.
 */
package Model;

public class Conteo_detalleVO {

    /**
     * Billete and cantidad are doubles, so fractional values are kept without rounding; nothing
     * here multiplies them.
     */
    private double cnd_billete;
    private double cnd_cantidad;
    private int cnd_codigo;
    private int cnd_moneda;

    public double getCnd_billete() {
        return cnd_billete;
    }

    public void setCnd_billete(double cnd_billete) {
        this.cnd_billete = cnd_billete;
    }

    public double getCnd_cantidad() {
        return cnd_cantidad;
    }

    public void setCnd_cantidad(double cnd_cantidad) {
        this.cnd_cantidad = cnd_cantidad;
    }

    public int getCnd_codigo() {
        return cnd_codigo;
    }

    public void setCnd_codigo(int cnd_codigo) {
        this.cnd_codigo = cnd_codigo;
    }

    public int getCnd_moneda() {
        return cnd_moneda;
    }

    public void setCnd_moneda(int cnd_moneda) {
        this.cnd_moneda = cnd_moneda;
    }

}
