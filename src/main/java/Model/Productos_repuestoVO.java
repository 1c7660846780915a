/*
 * Plain holder of one product, with int codes, string code and text, and double prices and stock
 * levels, each with its own getter and setter. Fields declared after the first group of accessors
 * behave the same, except that two of them start as empty strings.
 */
package Model;

public class Productos_repuestoVO {

    /**
     * prr_cod is an int id, while prr_codigo is a separate string code; the two are set
     * independently.
     */
    private int prr_cod;
    private String prr_codigo;
    /**
     * Compra price as a double, 0.0 until set.
     */
    private double prr_compra;
    private String prr_descripcion;
    /**
     * Estado, proveedor and tipo are int codes with no range check.
     */
    private int prr_estado;
    private String prr_observacion;
    private int prr_proveedor;
    /**
     * Stock and stock minimo are doubles, and nothing here compares them or reacts when stock
     * drops below the minimum.
     */
    private double prr_stock;
    private double prr_stockminimo;
    private int prr_tipo;
    /**
     * Three separate venta prices as doubles; the class does not choose between them.
     */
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

    /**
     * These two start as "" instead of null, so their getters return an empty string unless a
     * caller sets null.
     */
    private String prr_codigo_original = "";
    private String prr_tipo_vehiculo = "";
    /**
     * Ubicacion, localizacion and categoria are int codes, 0 until set.
     */
    private int prr_ubicacion;
    private int prr_localizacion;
    private int prr_categoria;

    public String getPrr_codigo_original() {
        return prr_codigo_original;
    }

    public void setPrr_codigo_original(String prr_codigo_original) {
        this.prr_codigo_original = prr_codigo_original;
    }

    public String getPrr_tipo_vehiculo() {
        return prr_tipo_vehiculo;
    }

    public void setPrr_tipo_vehiculo(String prr_tipo_vehiculo) {
        this.prr_tipo_vehiculo = prr_tipo_vehiculo;
    }

    public int getPrr_ubicacion() {
        return prr_ubicacion;
    }

    public void setPrr_ubicacion(int prr_ubicacion) {
        this.prr_ubicacion = prr_ubicacion;
    }

    public int getPrr_localizacion() {
        return prr_localizacion;
    }

    public void setPrr_localizacion(int prr_localizacion) {
        this.prr_localizacion = prr_localizacion;
    }

    public int getPrr_categoria() {
        return prr_categoria;
    }

    public void setPrr_categoria(int prr_categoria) {
        this.prr_categoria = prr_categoria;
    }

}
