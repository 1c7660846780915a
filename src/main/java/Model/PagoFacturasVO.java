/*
 * Plain holder of one payment line: an int code, description, date, double amount and invoice
 * number, each behind a getter and setter.
 */
package Model;

public class PagoFacturasVO {

    private int codigo;
    private String pf_descripcion;
    private String pf_fecha;
    /**
     * Monto is a double, and no rounding is applied here.
     */
    private double pf_monto;
    /**
     * Invoice number is a String, so leading zeros or separators set by callers come back
     * unchanged.
     */
    private String pf_numfactura;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getPf_descripcion() {
        return pf_descripcion;
    }

    public void setPf_descripcion(String pf_descripcion) {
        this.pf_descripcion = pf_descripcion;
    }

    public String getPf_fecha() {
        return pf_fecha;
    }

    public void setPf_fecha(String pf_fecha) {
        this.pf_fecha = pf_fecha;
    }

    public double getPf_monto() {
        return pf_monto;
    }

    public void setPf_monto(double pf_monto) {
        this.pf_monto = pf_monto;
    }

    public String getPf_numfactura() {
        return pf_numfactura;
    }

    public void setPf_numfactura(String pf_numfactura) {
        this.pf_numfactura = pf_numfactura;
    }

}
