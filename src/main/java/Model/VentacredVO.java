/*
 * Plain holder of a credit sale, with ClienteVO and CotizacionVO references, int codes and counts,
 * date strings and double money values. Every field has its own getter and setter, and no method
 * computes a value from the others.
 */
package Model;

public class VentacredVO {

    /**
     * ClienteVO reference, null until set. The setter stores the given object itself, so later
     * changes to it show here.
     */
    private ClienteVO cliente;
    private int codigo;
    /**
     * Exchange rates kept as a CotizacionVO reference, null until set.
     */
    private CotizacionVO cotizaciondia;
    /**
     * Cantcuota is an int count, and nothing here checks it against montoxcuo or totalcredit.
     */
    private int cantcuota;
    private int cobrador;
    private int empleado;
    /**
     * Entrega and inientrega are separate doubles, both 0.0 until set.
     */
    private double entrega;
    /**
     * The four date fields are unparsed strings.
     */
    private String fecentrega;
    private String fecha;
    private String fechacarga;
    private String fechaini;
    private double inientrega;
    /**
     * Interes is a double, and no unit is enforced here.
     */
    private double interes;
    /**
     * Moneda is an int code with no range check.
     */
    private int moneda;
    private double montoxcuo;
    private int numventa;
    /**
     * operacionRelacionada is an int, 0 until set, with no object reference behind it.
     */
    private int operacionRelacionada;
    /**
     * Saldo is stored as given, not derived from totalcredit and entrega.
     */
    private double saldo;
    /**
     * Tipcobro and tipoperacion are int codes without range checks.
     */
    private int tipcobro;
    private int tipoperacion;
    private double totalcredit;

    public ClienteVO getCliente() {
        return cliente;
    }

    public void setCliente(ClienteVO cliente) {
        this.cliente = cliente;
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

    public int getCantcuota() {
        return cantcuota;
    }

    public void setCantcuota(int cantcuota) {
        this.cantcuota = cantcuota;
    }

    public int getCobrador() {
        return cobrador;
    }

    public void setCobrador(int cobrador) {
        this.cobrador = cobrador;
    }

    public int getEmpleado() {
        return empleado;
    }

    public void setEmpleado(int empleado) {
        this.empleado = empleado;
    }

    public double getEntrega() {
        return entrega;
    }

    public void setEntrega(double entrega) {
        this.entrega = entrega;
    }

    public String getFecentrega() {
        return fecentrega;
    }

    public void setFecentrega(String fecentrega) {
        this.fecentrega = fecentrega;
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

    public String getFechaini() {
        return fechaini;
    }

    public void setFechaini(String fechaini) {
        this.fechaini = fechaini;
    }

    public double getInientrega() {
        return inientrega;
    }

    public void setInientrega(double inientrega) {
        this.inientrega = inientrega;
    }

    public double getInteres() {
        return interes;
    }

    public void setInteres(double interes) {
        this.interes = interes;
    }

    public int getMoneda() {
        return moneda;
    }

    public void setMoneda(int moneda) {
        this.moneda = moneda;
    }

    public double getMontoxcuo() {
        return montoxcuo;
    }

    public void setMontoxcuo(double montoxcuo) {
        this.montoxcuo = montoxcuo;
    }

    public int getNumventa() {
        return numventa;
    }

    public void setNumventa(int numventa) {
        this.numventa = numventa;
    }

    public int getOperacionRelacionada() {
        return operacionRelacionada;
    }

    public void setOperacionRelacionada(int operacionRelacionada) {
        this.operacionRelacionada = operacionRelacionada;
    }

    public double getSaldo() {
        return saldo;
    }

    public void setSaldo(double saldo) {
        this.saldo = saldo;
    }

    public int getTipcobro() {
        return tipcobro;
    }

    public void setTipcobro(int tipcobro) {
        this.tipcobro = tipcobro;
    }

    public int getTipoperacion() {
        return tipoperacion;
    }

    public void setTipoperacion(int tipoperacion) {
        this.tipoperacion = tipoperacion;
    }

    public double getTotalcredit() {
        return totalcredit;
    }

    public void setTotalcredit(double totalcredit) {
        this.totalcredit = totalcredit;
    }

}
