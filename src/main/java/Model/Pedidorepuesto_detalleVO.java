/*
 * Plain holder of one detail row, with quantities, prices, subtotals and totals as doubles, ids
 * and flags as ints, and product code and description strings. Each field has its own getter and
 * setter, and no method derives one value from another.
 */
package Model;

public class Pedidorepuesto_detalleVO {

    /**
     * Cantidad is a double, so fractional quantities fit.
     */
    private double prd_cantidad;
    /**
     * Condicion compra, estado, gasto and liquidado are int codes, and this class accepts any int
     * for them.
     */
    private int prd_condicioncompra;
    private int prd_estado;
    private int prd_gasto;
    /**
     * Own row id, 0 until set.
     */
    private int prd_id;
    private int prd_liquidado;
    /**
     * Id of the parent pedidorepuesto record, held as a plain int rather than an object reference.
     */
    private int prd_pedidorepuestoid;
    /**
     * Unit price as a double; no product of cantidad and precio is formed here.
     */
    private double prd_precio;
    /**
     * Product id as an int. The code and description strings are stored separately and are not
     * kept in step with it here.
     */
    private int prd_productos_repuestoid;
    /**
     * The subtotal10, subtotal5 and subtotal_exenta values are set independently, and nothing here
     * checks them against prd_totalsub_total or prd_total.
     */
    private double prd_subtotal10;
    private double prd_subtotal5;
    private double prd_subtotal_exenta;
    /**
     * prd_total and prd_totalsub_total are both doubles set by callers; no getter computes them.
     */
    private double prd_total;
    private double prd_totalsub_total;
    /**
     * Product code and description start as null.
     */
    private String prd_codigopro;
    private String prd_descripcion;
    /**
     * prd_entrega is a double, 0.0 until set.
     */
    private double prd_entrega;

    public double getPrd_cantidad() {
        return prd_cantidad;
    }

    public void setPrd_cantidad(double prd_cantidad) {
        this.prd_cantidad = prd_cantidad;
    }

    public int getPrd_condicioncompra() {
        return prd_condicioncompra;
    }

    public void setPrd_condicioncompra(int prd_condicioncompra) {
        this.prd_condicioncompra = prd_condicioncompra;
    }

    public int getPrd_estado() {
        return prd_estado;
    }

    public void setPrd_estado(int prd_estado) {
        this.prd_estado = prd_estado;
    }

    public int getPrd_gasto() {
        return prd_gasto;
    }

    public void setPrd_gasto(int prd_gasto) {
        this.prd_gasto = prd_gasto;
    }

    public int getPrd_id() {
        return prd_id;
    }

    public void setPrd_id(int prd_id) {
        this.prd_id = prd_id;
    }

    public int getPrd_liquidado() {
        return prd_liquidado;
    }

    public void setPrd_liquidado(int prd_liquidado) {
        this.prd_liquidado = prd_liquidado;
    }

    public int getPrd_pedidorepuestoid() {
        return prd_pedidorepuestoid;
    }

    public void setPrd_pedidorepuestoid(int prd_pedidorepuestoid) {
        this.prd_pedidorepuestoid = prd_pedidorepuestoid;
    }

    public double getPrd_precio() {
        return prd_precio;
    }

    public void setPrd_precio(double prd_precio) {
        this.prd_precio = prd_precio;
    }

    public int getPrd_productos_repuestoid() {
        return prd_productos_repuestoid;
    }

    public void setPrd_productos_repuestoid(int prd_productos_repuestoid) {
        this.prd_productos_repuestoid = prd_productos_repuestoid;
    }

    public double getPrd_subtotal10() {
        return prd_subtotal10;
    }

    public void setPrd_subtotal10(double prd_subtotal10) {
        this.prd_subtotal10 = prd_subtotal10;
    }

    public double getPrd_subtotal5() {
        return prd_subtotal5;
    }

    public void setPrd_subtotal5(double prd_subtotal5) {
        this.prd_subtotal5 = prd_subtotal5;
    }

    public double getPrd_subtotal_exenta() {
        return prd_subtotal_exenta;
    }

    public void setPrd_subtotal_exenta(double prd_subtotal_exenta) {
        this.prd_subtotal_exenta = prd_subtotal_exenta;
    }

    public double getPrd_total() {
        return prd_total;
    }

    public void setPrd_total(double prd_total) {
        this.prd_total = prd_total;
    }

    public double getPrd_totalsub_total() {
        return prd_totalsub_total;
    }

    public void setPrd_totalsub_total(double prd_totalsub_total) {
        this.prd_totalsub_total = prd_totalsub_total;
    }

    public String getPrd_codigopro() {
        return prd_codigopro;
    }

    public void setPrd_codigopro(String prd_codigopro) {
        this.prd_codigopro = prd_codigopro;
    }

    public String getPrd_descripcion() {
        return prd_descripcion;
    }

    public void setPrd_descripcion(String prd_descripcion) {
        this.prd_descripcion = prd_descripcion;
    }

    public double getPrd_entrega() {
        return prd_entrega;
    }

    public void setPrd_entrega(double prd_entrega) {
        this.prd_entrega = prd_entrega;
    }

}
