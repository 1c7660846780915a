/*
 * Bean for one savings account row, with two balances, a client text, a detail text, a creation
 * date string and int flags. Values are stored exactly as set.
 */
package Model;

public class Cuenta_cajadeahorroVO {

    private int ccj_id;
    private int ccj_borrado;
    /**
     * The client is kept as text, with no trimming or format check.
     */
    private String ccj_cliente;
    private String ccj_detallecuenta;
    private int ccj_estado;
    /**
     * The creation date is a string, so any format written here is kept unparsed.
     */
    private String ccj_fechacreacion;
    /**
     * Each balance is a separate double, and nothing here keeps them in step or derives one from
     * the other.
     */
    private double ccj_saldodolares;
    private double ccj_saldoguaranies;

    public int getCcj_id() {
        return ccj_id;
    }

    public void setCcj_id(int ccj_id) {
        this.ccj_id = ccj_id;
    }

    public int getCcj_borrado() {
        return ccj_borrado;
    }

    public void setCcj_borrado(int ccj_borrado) {
        this.ccj_borrado = ccj_borrado;
    }

    public String getCcj_cliente() {
        return ccj_cliente;
    }

    public void setCcj_cliente(String ccj_cliente) {
        this.ccj_cliente = ccj_cliente;
    }

    public String getCcj_detallecuenta() {
        return ccj_detallecuenta;
    }

    public void setCcj_detallecuenta(String ccj_detallecuenta) {
        this.ccj_detallecuenta = ccj_detallecuenta;
    }

    public int getCcj_estado() {
        return ccj_estado;
    }

    public void setCcj_estado(int ccj_estado) {
        this.ccj_estado = ccj_estado;
    }

    public String getCcj_fechacreacion() {
        return ccj_fechacreacion;
    }

    public void setCcj_fechacreacion(String ccj_fechacreacion) {
        this.ccj_fechacreacion = ccj_fechacreacion;
    }

    public double getCcj_saldodolares() {
        return ccj_saldodolares;
    }

    public void setCcj_saldodolares(double ccj_saldodolares) {
        this.ccj_saldodolares = ccj_saldodolares;
    }

    public double getCcj_saldoguaranies() {
        return ccj_saldoguaranies;
    }

    public void setCcj_saldoguaranies(double ccj_saldoguaranies) {
        this.ccj_saldoguaranies = ccj_saldoguaranies;
    }

}
