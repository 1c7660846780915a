/*
 * Bean for one discount line: quantity, product code and text, price, discount, two amounts, and
 * an int link to a header.
 */
package Model;

public class Descuento_autorizacionVO {

    /**
     * An int, so fractional quantities cannot be held.
     */
    private int da_cantidad;
    private String da_codigoproducto;
    /**
     * Nothing here recomputes da_monto or da_montodesc when the price, quantity or discount
     * changes; any relation between them is set by the caller.
     */
    private double da_descuento;
    private String da_detalleprod;
    /**
     * Stays 0 until set.
     */
    private int da_id_cabecera;
    private double da_monto;
    private double da_montodesc;
    private double da_precio;

    public int getDa_cantidad() {
        return da_cantidad;
    }

    public void setDa_cantidad(int da_cantidad) {
        this.da_cantidad = da_cantidad;
    }

    public String getDa_codigoproducto() {
        return da_codigoproducto;
    }

    public void setDa_codigoproducto(String da_codigoproducto) {
        this.da_codigoproducto = da_codigoproducto;
    }

    public double getDa_descuento() {
        return da_descuento;
    }

    public void setDa_descuento(double da_descuento) {
        this.da_descuento = da_descuento;
    }

    public String getDa_detalleprod() {
        return da_detalleprod;
    }

    public void setDa_detalleprod(String da_detalleprod) {
        this.da_detalleprod = da_detalleprod;
    }

    public int getDa_id_cabecera() {
        return da_id_cabecera;
    }

    public void setDa_id_cabecera(int da_id_cabecera) {
        this.da_id_cabecera = da_id_cabecera;
    }

    public double getDa_monto() {
        return da_monto;
    }

    public void setDa_monto(double da_monto) {
        this.da_monto = da_monto;
    }

    public double getDa_montodesc() {
        return da_montodesc;
    }

    public void setDa_montodesc(double da_montodesc) {
        this.da_montodesc = da_montodesc;
    }

    public double getDa_precio() {
        return da_precio;
    }

    public void setDa_precio(double da_precio) {
        this.da_precio = da_precio;
    }

}
