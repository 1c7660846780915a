/*
 * Plain record of twelve fields: six int codes, five strings and an int user, each exposed through
 * an unchecked getter and setter pair.
 */
package Model;

public class Conteo_cierreVO {

    /**
     * Int id, 0 until set; this class does not generate it.
     */
    private int cc_id;
    /**
     * The five cc_codigo fields are plain ints defaulting to 0, and nothing here ties them to
     * other records.
     */
    private int cc_codigoconteo;
    private int cc_codigogastogs;
    private int cc_codigogastous;
    private int cc_codigoingresogs;
    private int cc_codigoingresous;
    /**
     * The detalle fields are free strings; any structure inside them is written and read by
     * callers, not by this class.
     */
    private String cc_dolaresdetalle;
    /**
     * Date and time are kept as separate strings with no parsing or format check, so any text set
     * is returned unchanged.
     */
    private String cc_fecha;
    private String cc_guaraniesdetalle;
    private String cc_hora;
    /**
     * Machine name as a string, null until set.
     */
    private String cc_maquina;
    /**
     * User held as an int code rather than a UsuarioVO reference.
     */
    private int cc_usuario;

    public int getCc_id() {
        return cc_id;
    }

    public void setCc_id(int cc_id) {
        this.cc_id = cc_id;
    }

    public int getCc_codigoconteo() {
        return cc_codigoconteo;
    }

    public void setCc_codigoconteo(int cc_codigoconteo) {
        this.cc_codigoconteo = cc_codigoconteo;
    }

    public int getCc_codigogastogs() {
        return cc_codigogastogs;
    }

    public void setCc_codigogastogs(int cc_codigogastogs) {
        this.cc_codigogastogs = cc_codigogastogs;
    }

    public int getCc_codigogastous() {
        return cc_codigogastous;
    }

    public void setCc_codigogastous(int cc_codigogastous) {
        this.cc_codigogastous = cc_codigogastous;
    }

    public int getCc_codigoingresogs() {
        return cc_codigoingresogs;
    }

    public void setCc_codigoingresogs(int cc_codigoingresogs) {
        this.cc_codigoingresogs = cc_codigoingresogs;
    }

    public int getCc_codigoingresous() {
        return cc_codigoingresous;
    }

    public void setCc_codigoingresous(int cc_codigoingresous) {
        this.cc_codigoingresous = cc_codigoingresous;
    }

    public String getCc_dolaresdetalle() {
        return cc_dolaresdetalle;
    }

    public void setCc_dolaresdetalle(String cc_dolaresdetalle) {
        this.cc_dolaresdetalle = cc_dolaresdetalle;
    }

    public String getCc_fecha() {
        return cc_fecha;
    }

    public void setCc_fecha(String cc_fecha) {
        this.cc_fecha = cc_fecha;
    }

    public String getCc_guaraniesdetalle() {
        return cc_guaraniesdetalle;
    }

    public void setCc_guaraniesdetalle(String cc_guaraniesdetalle) {
        this.cc_guaraniesdetalle = cc_guaraniesdetalle;
    }

    public String getCc_hora() {
        return cc_hora;
    }

    public void setCc_hora(String cc_hora) {
        this.cc_hora = cc_hora;
    }

    public String getCc_maquina() {
        return cc_maquina;
    }

    public void setCc_maquina(String cc_maquina) {
        this.cc_maquina = cc_maquina;
    }

    public int getCc_usuario() {
        return cc_usuario;
    }

    public void setCc_usuario(int cc_usuario) {
        this.cc_usuario = cc_usuario;
    }

}
