/*
 * Bean for one other-income record, with int codes for cash box, operation, type, currency, user
 * and deletion flag, plus text for detail, invoice and date. Getters and setters only.
 */
package Model;

public class Otros_ingresosVO {

    private int oi_caja;
    private int oi_codigo;
    private String oi_detalle;
    /**
     * The invoice is kept as text, so its formatting is stored as given.
     */
    private String oi_factura;
    /**
     * The date is an unparsed string.
     */
    private String oi_fecha;
    private int oi_moneda;
    /**
     * The amount carries no check against oi_moneda or oi_tipo.
     */
    private double oi_monto;
    /**
     * oi_operacion and oi_tipo are separate ints, each 0 until set.
     */
    private int oi_operacion;
    private int oi_tipo;
    private int oi_borrado;
    private int oi_usuario;

    public int getOi_caja() {
        return oi_caja;
    }

    public void setOi_caja(int oi_caja) {
        this.oi_caja = oi_caja;
    }

    public int getOi_codigo() {
        return oi_codigo;
    }

    public void setOi_codigo(int oi_codigo) {
        this.oi_codigo = oi_codigo;
    }

    public String getOi_detalle() {
        return oi_detalle;
    }

    public void setOi_detalle(String oi_detalle) {
        this.oi_detalle = oi_detalle;
    }

    public String getOi_factura() {
        return oi_factura;
    }

    public void setOi_factura(String oi_factura) {
        this.oi_factura = oi_factura;
    }

    public String getOi_fecha() {
        return oi_fecha;
    }

    public void setOi_fecha(String oi_fecha) {
        this.oi_fecha = oi_fecha;
    }

    public int getOi_moneda() {
        return oi_moneda;
    }

    public void setOi_moneda(int oi_moneda) {
        this.oi_moneda = oi_moneda;
    }

    public double getOi_monto() {
        return oi_monto;
    }

    public void setOi_monto(double oi_monto) {
        this.oi_monto = oi_monto;
    }

    public int getOi_operacion() {
        return oi_operacion;
    }

    public void setOi_operacion(int oi_operacion) {
        this.oi_operacion = oi_operacion;
    }

    public int getOi_tipo() {
        return oi_tipo;
    }

    public void setOi_tipo(int oi_tipo) {
        this.oi_tipo = oi_tipo;
    }

    public int getOi_borrado() {
        return oi_borrado;
    }

    public void setOi_borrado(int oi_borrado) {
        this.oi_borrado = oi_borrado;
    }

    public int getOi_usuario() {
        return oi_usuario;
    }

    public void setOi_usuario(int oi_usuario) {
        this.oi_usuario = oi_usuario;
    }

}
