/*
 * Holds one grid row of six values. All six are set together by the only constructor and can then
 * be read or replaced one at a time.
 */
package Model;

public class Productos_grillaVO {

    private int id;
    private String codigo;
    private String detalle;
    private double cantidad;
    private double costo;
    private double total;

    /**
     * total is stored as passed and is never worked out from cantidad and costo. A row built with
     * cantidad 2, costo 5 and total 7 keeps 7, not 10.
     */
    public Productos_grillaVO(int id, String codigo, String detalle, double cantidad, double costo, double total) {
        this.id = id;
        this.codigo = codigo;
        this.detalle = detalle;
        this.cantidad = cantidad;
        this.costo = costo;
        this.total = total;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDetalle() {
        return detalle;
    }

    public void setDetalle(String detalle) {
        this.detalle = detalle;
    }

    public double getCantidad() {
        return cantidad;
    }

    /**
     * Changing cantidad here leaves total as it was; whoever changes it must also call setTotal to
     * keep the row consistent.
     */
    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public double getCosto() {
        return costo;
    }

    /**
     * The same holds for costo: setting it never touches total.
     */
    public void setCosto(double costo) {
        this.costo = costo;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

}
