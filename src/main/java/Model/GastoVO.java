/*
 * Bean for one expense: amounts, currency, dates, bank and deposit data, invoice number and user.
 * Plain getters and setters with no derived values.
 */
package Model;

public class GastoVO {

    private int codigo;
    /**
     * Here caja is a String, while EntrasaleVO and Otros_ingresosVO hold their caja as an int.
     */
    private String caja;
    /**
     * fecha and fechacarga are separate strings, and neither is parsed or checked against the
     * other.
     */
    private String fecha;
    private String fechacarga;
    private int g_codbanco;
    /**
     * g_deposito is an int and g_nrodeposito a String, so a deposit number with non-digit
     * characters is kept intact.
     */
    private int g_deposito;
    private String g_nrodeposito;
    private String g_numfactura;
    private int g_tipgasto;
    private int ingresarencaja;
    private int moneda;
    /**
     * monto and valor are independent doubles; setting one does not update the other.
     */
    private double monto;
    private String motivo;
    private int usuario;
    private double valor;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getCaja() {
        return caja;
    }

    public void setCaja(String caja) {
        this.caja = caja;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getFechacarga() {
        return fechacarga;
    }

    public void setFechacarga(String fechacarga) {
        this.fechacarga = fechacarga;
    }

    public int getG_codbanco() {
        return g_codbanco;
    }

    public void setG_codbanco(int g_codbanco) {
        this.g_codbanco = g_codbanco;
    }

    public int getG_deposito() {
        return g_deposito;
    }

    public void setG_deposito(int g_deposito) {
        this.g_deposito = g_deposito;
    }

    public String getG_nrodeposito() {
        return g_nrodeposito;
    }

    public void setG_nrodeposito(String g_nrodeposito) {
        this.g_nrodeposito = g_nrodeposito;
    }

    public String getG_numfactura() {
        return g_numfactura;
    }

    public void setG_numfactura(String g_numfactura) {
        this.g_numfactura = g_numfactura;
    }

    public int getG_tipgasto() {
        return g_tipgasto;
    }

    public void setG_tipgasto(int g_tipgasto) {
        this.g_tipgasto = g_tipgasto;
    }

    public int getIngresarencaja() {
        return ingresarencaja;
    }

    public void setIngresarencaja(int ingresarencaja) {
        this.ingresarencaja = ingresarencaja;
    }

    public int getMoneda() {
        return moneda;
    }

    public void setMoneda(int moneda) {
        this.moneda = moneda;
    }

    public double getMonto() {
        return monto;
    }

    public void setMonto(double monto) {
        this.monto = monto;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public int getUsuario() {
        return usuario;
    }

    public void setUsuario(int usuario) {
        this.usuario = usuario;
    }

    public double getValor() {
        return valor;
    }

    public void setValor(double valor) {
        this.valor = valor;
    }

}
