/*
 * Plain header holder with an int cantidad and user code plus cedula, cliente, fecha and machine
 * strings, each with a getter and setter.
 */
package Model;

public class Descuento_auto_cabeceraVO {

    /**
     * Cantidad is an int, so only whole counts fit, unlike the double quantities in several other
     * VOs.
     */
    private int dc_cantidad;
    /**
     * Cedula and cliente are stored as separate strings, and nothing here keeps them in step.
     */
    private String dc_cedula;
    private String dc_cliente;
    /**
     * Fecha is a raw string with no format check.
     */
    private String dc_fecha;
    private String dc_maquina;
    private int dc_usuario;

    public int getDc_cantidad() {
        return dc_cantidad;
    }

    public void setDc_cantidad(int dc_cantidad) {
        this.dc_cantidad = dc_cantidad;
    }

    public String getDc_cedula() {
        return dc_cedula;
    }

    public void setDc_cedula(String dc_cedula) {
        this.dc_cedula = dc_cedula;
    }

    public String getDc_cliente() {
        return dc_cliente;
    }

    public void setDc_cliente(String dc_cliente) {
        this.dc_cliente = dc_cliente;
    }

    public String getDc_fecha() {
        return dc_fecha;
    }

    public void setDc_fecha(String dc_fecha) {
        this.dc_fecha = dc_fecha;
    }

    public String getDc_maquina() {
        return dc_maquina;
    }

    public void setDc_maquina(String dc_maquina) {
        this.dc_maquina = dc_maquina;
    }

    public int getDc_usuario() {
        return dc_usuario;
    }

    public void setDc_usuario(int dc_usuario) {
        this.dc_usuario = dc_usuario;
    }

}
