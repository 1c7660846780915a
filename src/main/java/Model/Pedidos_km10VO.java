/*
 * Plain header holder with a double total quantity, date, machine and observation strings, and int
 * id, area, user and empresa codes, each with a getter and setter.
 */
package Model;

public class Pedidos_km10VO {

    /**
     * Cantidad total is a double set by callers and is not summed from any detail rows here.
     */
    private double pd_cantidadtotal;
    /**
     * Fecha is an unparsed string.
     */
    private String pd_fecha;
    private int pd_id;
    /**
     * Area and empresa are int codes, 0 until set.
     */
    private int pd_idarea;
    private String pd_maquina;
    private String pd_observacion;
    private int pd_usuario;
    private int pd_empresa;

    public double getPd_cantidadtotal() {
        return pd_cantidadtotal;
    }

    public void setPd_cantidadtotal(double pd_cantidadtotal) {
        this.pd_cantidadtotal = pd_cantidadtotal;
    }

    public String getPd_fecha() {
        return pd_fecha;
    }

    public void setPd_fecha(String pd_fecha) {
        this.pd_fecha = pd_fecha;
    }

    public int getPd_id() {
        return pd_id;
    }

    public void setPd_id(int pd_id) {
        this.pd_id = pd_id;
    }

    public int getPd_idarea() {
        return pd_idarea;
    }

    public void setPd_idarea(int pd_idarea) {
        this.pd_idarea = pd_idarea;
    }

    public String getPd_maquina() {
        return pd_maquina;
    }

    public void setPd_maquina(String pd_maquina) {
        this.pd_maquina = pd_maquina;
    }

    public String getPd_observacion() {
        return pd_observacion;
    }

    public void setPd_observacion(String pd_observacion) {
        this.pd_observacion = pd_observacion;
    }

    public int getPd_usuario() {
        return pd_usuario;
    }

    public void setPd_usuario(int pd_usuario) {
        this.pd_usuario = pd_usuario;
    }

    public int getPd_empresa() {
        return pd_empresa;
    }

    public void setPd_empresa(int pd_empresa) {
        this.pd_empresa = pd_empresa;
    }

}
