/*
 * Plain mutable bean of sixteen fields, each with a getter and a setter and no other logic.
 * Setters store what they are given with no trimming, range check or format check. Unset fields
 * stay 0, 0.0 or null.
 */
package Model;

public class Caja_ahorroVO {

    /**
     * Kept as text, so leading zeros or separators survive exactly as the caller stored them.
     */
    private String cah_cedula;
    /**
     * Dates and the hour are plain strings; nothing here parses them or checks their format.
     */
    private String cah_fecha;
    /**
     * The int fields cannot hold null, so a missing value read into them is indistinguishable from
     * 0.
     */
    private int cah_banco;
    private int cah_borrado;
    private int cah_codigo;
    private int cah_codigocuenta;
    /**
     * Held as a String, unlike the int bank code beside it.
     */
    private String cah_deposito;
    private int cah_estado;
    private String cah_fechaultimo;
    private String cah_hora;
    private int cah_ingresocaja;
    private String cah_maquina;
    /**
     * No check ties the amount to a currency code here, so any pairing the caller sets is kept.
     */
    private int cah_moneda;
    /**
     * A double with no sign check; negative amounts are stored as given.
     */
    private double cah_monto;
    private String cah_observacion;
    private int cah_vendedor;

    public String getCah_cedula() {
        return cah_cedula;
    }

    public void setCah_cedula(String cah_cedula) {
        this.cah_cedula = cah_cedula;
    }

    public String getCah_fecha() {
        return cah_fecha;
    }

    public void setCah_fecha(String cah_fecha) {
        this.cah_fecha = cah_fecha;
    }

    public int getCah_banco() {
        return cah_banco;
    }

    public void setCah_banco(int cah_banco) {
        this.cah_banco = cah_banco;
    }

    public int getCah_borrado() {
        return cah_borrado;
    }

    public void setCah_borrado(int cah_borrado) {
        this.cah_borrado = cah_borrado;
    }

    public int getCah_codigo() {
        return cah_codigo;
    }

    public void setCah_codigo(int cah_codigo) {
        this.cah_codigo = cah_codigo;
    }

    public int getCah_codigocuenta() {
        return cah_codigocuenta;
    }

    public void setCah_codigocuenta(int cah_codigocuenta) {
        this.cah_codigocuenta = cah_codigocuenta;
    }

    public String getCah_deposito() {
        return cah_deposito;
    }

    public void setCah_deposito(String cah_deposito) {
        this.cah_deposito = cah_deposito;
    }

    public int getCah_estado() {
        return cah_estado;
    }

    public void setCah_estado(int cah_estado) {
        this.cah_estado = cah_estado;
    }

    public String getCah_fechaultimo() {
        return cah_fechaultimo;
    }

    public void setCah_fechaultimo(String cah_fechaultimo) {
        this.cah_fechaultimo = cah_fechaultimo;
    }

    public String getCah_hora() {
        return cah_hora;
    }

    public void setCah_hora(String cah_hora) {
        this.cah_hora = cah_hora;
    }

    public int getCah_ingresocaja() {
        return cah_ingresocaja;
    }

    public void setCah_ingresocaja(int cah_ingresocaja) {
        this.cah_ingresocaja = cah_ingresocaja;
    }

    public String getCah_maquina() {
        return cah_maquina;
    }

    public void setCah_maquina(String cah_maquina) {
        this.cah_maquina = cah_maquina;
    }

    public int getCah_moneda() {
        return cah_moneda;
    }

    public void setCah_moneda(int cah_moneda) {
        this.cah_moneda = cah_moneda;
    }

    public double getCah_monto() {
        return cah_monto;
    }

    public void setCah_monto(double cah_monto) {
        this.cah_monto = cah_monto;
    }

    public String getCah_observacion() {
        return cah_observacion;
    }

    public void setCah_observacion(String cah_observacion) {
        this.cah_observacion = cah_observacion;
    }

    public int getCah_vendedor() {
        return cah_vendedor;
    }

    public void setCah_vendedor(int cah_vendedor) {
        this.cah_vendedor = cah_vendedor;
    }

}
