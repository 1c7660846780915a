/*
 * A mutable data holder for a header record together with its list of detail entries, stored as
 * Pedidorepuesto_detalleVO objects in contenido. It declares private scalar fields, each with a
 * plain getter and setter, and has only the implicit no-argument constructor. The monetary fields
 * are stored independently; the class never computes a total or subtotal from other fields or from
 * the detail list. Callers must fill every value themselves, and unset fields keep Java defaults:
 * 0, 0.0, or null for the Strings and the list.
 */
package Model;

import java.util.List;

public class PedidorepuestoVO {

    /**
     * The integer identifiers and references default to 0, so a new instance reports 0 until the
     * matching setter is called.
     */
    private int prp_id;
    private int prp_proveedorid;
    private int prp_productoid;
    private String prp_observacion;
    private int prp_usuario;
    /**
     * Held as an unparsed String, so the setter accepts any text, including null, without
     * validation.
     */
    private String prp_fecha;
    private String prp_maquina;
    private int prp_borrado;
    private String prp_nombre_proveedor;
    private String prp_detalle_vehiculo;
    private String prp_nro_pre;
    private int prp_pendiente_carga;
    /**
     * The total is a free-standing double and is never checked against the detail lines or the
     * subtotal fields below.
     */
    private double prp_total;
    private String prp_factura;
    private int prp_idgasto;
    /**
     * The exempt total and the two subtotals are stored as given and never summed here. Setting
     * prp_subtotal5 to 100.0 and prp_subtotal10 to 200.0 leaves prp_total_subtotales at 0.0 until
     * setPrp_total_subtotales is called.
     */
    private double prp_total_exenta;
    private double prp_subtotal5;
    private double prp_subtotal10;
    private double prp_total_subtotales;
    private String prp_timbrado;
    /**
     * Another plain int with no range enforced, defaulting to 0.
     */
    private int prp_ciguena;
    
    
    /**
     * Stays null, not an empty list, until setContenido is called, so callers that iterate it must
     * handle null.
     */
    private List<Pedidorepuesto_detalleVO> contenido;

    public int getPrp_ciguena() {
        return prp_ciguena;
    }

    public void setPrp_ciguena(int prp_ciguena) {
        this.prp_ciguena = prp_ciguena;
    }

    public String getPrp_timbrado() {
        return prp_timbrado;
    }

    public void setPrp_timbrado(String prp_timbrado) {
        this.prp_timbrado = prp_timbrado;
    }
    
    public double getPrp_total_exenta() {
        return prp_total_exenta;
    }

    public void setPrp_total_exenta(double prp_total_exenta) {
        this.prp_total_exenta = prp_total_exenta;
    }

    public double getPrp_subtotal5() {
        return prp_subtotal5;
    }

    public void setPrp_subtotal5(double prp_subtotal5) {
        this.prp_subtotal5 = prp_subtotal5;
    }

    public double getPrp_subtotal10() {
        return prp_subtotal10;
    }

    public void setPrp_subtotal10(double prp_subtotal10) {
        this.prp_subtotal10 = prp_subtotal10;
    }

    public double getPrp_total_subtotales() {
        return prp_total_subtotales;
    }

    public void setPrp_total_subtotales(double prp_total_subtotales) {
        this.prp_total_subtotales = prp_total_subtotales;
    }
    
    
    public int getPrp_idgasto() {
        return prp_idgasto;
    }

    public void setPrp_idgasto(int prp_idgasto) {
        this.prp_idgasto = prp_idgasto;
    }

    public int getPrp_id() {
        return prp_id;
    }

    public void setPrp_id(int prp_id) {
        this.prp_id = prp_id;
    }

    public int getPrp_proveedorid() {
        return prp_proveedorid;
    }

    public void setPrp_proveedorid(int prp_proveedorid) {
        this.prp_proveedorid = prp_proveedorid;
    }

    public int getPrp_productoid() {
        return prp_productoid;
    }

    public void setPrp_productoid(int prp_productoid) {
        this.prp_productoid = prp_productoid;
    }

    public String getPrp_observacion() {
        return prp_observacion;
    }

    public void setPrp_observacion(String prp_observacion) {
        this.prp_observacion = prp_observacion;
    }

    public int getPrp_usuario() {
        return prp_usuario;
    }

    public void setPrp_usuario(int prp_usuario) {
        this.prp_usuario = prp_usuario;
    }

    public String getPrp_fecha() {
        return prp_fecha;
    }

    public void setPrp_fecha(String prp_fecha) {
        this.prp_fecha = prp_fecha;
    }

    public String getPrp_maquina() {
        return prp_maquina;
    }

    public void setPrp_maquina(String prp_maquina) {
        this.prp_maquina = prp_maquina;
    }

    public int getPrp_borrado() {
        return prp_borrado;
    }

    public void setPrp_borrado(int prp_borrado) {
        this.prp_borrado = prp_borrado;
    }

    /**
     * Returns the same List instance that was stored, not a copy, so changes a caller makes to it
     * are seen by this object and by anyone else holding the reference.
     */
    public List<Pedidorepuesto_detalleVO> getContenido() {
        return contenido;
    }

    /**
     * Keeps the caller's reference directly with no defensive copy, so the caller and this object
     * share the list afterwards. Passing null clears it.
     */
    public void setContenido(List<Pedidorepuesto_detalleVO> contenido) {
        this.contenido = contenido;
    }

    public String getPrp_nombre_proveedor() {
        return prp_nombre_proveedor;
    }

    public void setPrp_nombre_proveedor(String prp_nombre_proveedor) {
        this.prp_nombre_proveedor = prp_nombre_proveedor;
    }

    public String getPrp_detalle_vehiculo() {
        return prp_detalle_vehiculo;
    }

    public void setPrp_detalle_vehiculo(String prp_detalle_vehiculo) {
        this.prp_detalle_vehiculo = prp_detalle_vehiculo;
    }

    public String getPrp_nro_pre() {
        return prp_nro_pre;
    }

    public void setPrp_nro_pre(String prp_nro_pre) {
        this.prp_nro_pre = prp_nro_pre;
    }

    public int getPrp_pendiente_carga() {
        return prp_pendiente_carga;
    }

    public void setPrp_pendiente_carga(int prp_pendiente_carga) {
        this.prp_pendiente_carga = prp_pendiente_carga;
    }

    public double getPrp_total() {
        return prp_total;
    }

    public void setPrp_total(double prp_total) {
        this.prp_total = prp_total;
    }

    public String getPrp_factura() {
        return prp_factura;
    }

    public void setPrp_factura(String prp_factura) {
        this.prp_factura = prp_factura;
    }

}
