/*
 * Gathers thirteen values behind plain getters and setters with no logic. Two are object
 * references (a ClienteVO and a CotizacionVO) and six are int codes or numbers. The rest are two
 * double amounts and three dates kept as text.
 */
package Model;

public class VentacoutVO {

    /**
     * setCliente keeps the reference it is given, not a copy, so later changes to that ClienteVO
     * object show through here. It stays null until set.
     */
    private ClienteVO cliente;
    private int cobrador;
    private int codigo;
    /**
     * Like cliente, this holds the caller's CotizacionVO object itself and is null until set.
     */
    private CotizacionVO cotizaciondia;
    /**
     * fechapago, fechavencimiento and vcta_fechaultpago are plain strings. Nothing here parses or
     * compares them, so their format is whatever the caller stored.
     */
    private String fechapago;
    private String fechavencimiento;
    /**
     * interespaga and totalpagar are independent doubles. Setting one never changes the other, so
     * any total that includes interest must be computed before calling setTotalpagar.
     */
    private double interespaga;
    /**
     * numcredito, numcuota and numventa are ints that read 0 until set; 0 is indistinguishable
     * from an explicit zero.
     */
    private int numcredito;
    private int numcuota;
    private int numventa;
    private int tipcobro;
    private double totalpagar;
    private String vcta_fechaultpago;

    public ClienteVO getCliente() {
        return cliente;
    }

    public void setCliente(ClienteVO cliente) {
        this.cliente = cliente;
    }

    public int getCobrador() {
        return cobrador;
    }

    public void setCobrador(int cobrador) {
        this.cobrador = cobrador;
    }

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public CotizacionVO getCotizaciondia() {
        return cotizaciondia;
    }

    public void setCotizaciondia(CotizacionVO cotizaciondia) {
        this.cotizaciondia = cotizaciondia;
    }

    public String getFechapago() {
        return fechapago;
    }

    public void setFechapago(String fechapago) {
        this.fechapago = fechapago;
    }

    public String getFechavencimiento() {
        return fechavencimiento;
    }

    public void setFechavencimiento(String fechavencimiento) {
        this.fechavencimiento = fechavencimiento;
    }

    public double getInterespaga() {
        return interespaga;
    }

    public void setInterespaga(double interespaga) {
        this.interespaga = interespaga;
    }

    public int getNumcredito() {
        return numcredito;
    }

    public void setNumcredito(int numcredito) {
        this.numcredito = numcredito;
    }

    public int getNumcuota() {
        return numcuota;
    }

    public void setNumcuota(int numcuota) {
        this.numcuota = numcuota;
    }

    public int getNumventa() {
        return numventa;
    }

    public void setNumventa(int numventa) {
        this.numventa = numventa;
    }

    public int getTipcobro() {
        return tipcobro;
    }

    public void setTipcobro(int tipcobro) {
        this.tipcobro = tipcobro;
    }

    public double getTotalpagar() {
        return totalpagar;
    }

    public void setTotalpagar(double totalpagar) {
        this.totalpagar = totalpagar;
    }

    public String getVcta_fechaultpago() {
        return vcta_fechaultpago;
    }

    public void setVcta_fechaultpago(String vcta_fechaultpago) {
        this.vcta_fechaultpago = vcta_fechaultpago;
    }

}
