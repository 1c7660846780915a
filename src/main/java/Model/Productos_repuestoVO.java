package Model;

public class Productos_repuestoVO {

    private int prr_cod;
    private String prr_codigo;
    private double prr_compra;
    private String prr_descripcion;
    private int prr_estado;
    private String prr_observacion;
    private int prr_proveedor;
    private double prr_stock;
    private double prr_stockminimo;
    private int prr_tipo;
    private double prr_venta1;
    private double prr_venta2;
    private double prr_venta3;

    public int getPrr_cod() {
        return prr_cod;
    }

    public void setPrr_cod(int prr_cod) {
        this.prr_cod = prr_cod;
    }

    public String getPrr_codigo() {
        return prr_codigo;
    }

    public void setPrr_codigo(String prr_codigo) {
        this.prr_codigo = prr_codigo;
    }

    public double getPrr_compra() {
        return prr_compra;
    }

    public void setPrr_compra(double prr_compra) {
        this.prr_compra = prr_compra;
    }

    public String getPrr_descripcion() {
        return prr_descripcion;
    }

    public void setPrr_descripcion(String prr_descripcion) {
        this.prr_descripcion = prr_descripcion;
    }

    public int getPrr_estado() {
        return prr_estado;
    }

    public void setPrr_estado(int prr_estado) {
        this.prr_estado = prr_estado;
    }

    public String getPrr_observacion() {
        return prr_observacion;
    }

    public void setPrr_observacion(String prr_observacion) {
        this.prr_observacion = prr_observacion;
    }

    public int getPrr_proveedor() {
        return prr_proveedor;
    }

    public void setPrr_proveedor(int prr_proveedor) {
        this.prr_proveedor = prr_proveedor;
    }

    public double getPrr_stock() {
        return prr_stock;
    }

    public void setPrr_stock(double prr_stock) {
        this.prr_stock = prr_stock;
    }

    public double getPrr_stockminimo() {
        return prr_stockminimo;
    }

    public void setPrr_stockminimo(double prr_stockminimo) {
        this.prr_stockminimo = prr_stockminimo;
    }

    public int getPrr_tipo() {
        return prr_tipo;
    }

    public void setPrr_tipo(int prr_tipo) {
        this.prr_tipo = prr_tipo;
    }

    public double getPrr_venta1() {
        return prr_venta1;
    }

    public void setPrr_venta1(double prr_venta1) {
        this.prr_venta1 = prr_venta1;
    }

    public double getPrr_venta2() {
        return prr_venta2;
    }

    public void setPrr_venta2(double prr_venta2) {
        this.prr_venta2 = prr_venta2;
    }

    public double getPrr_venta3() {
        return prr_venta3;
    }

    public void setPrr_venta3(double prr_venta3) {
        this.prr_venta3 = prr_venta3;
    }

}
