/*
 * Plain record of one entry: cedula, chasis, date, time, machine and motivo strings, a double
 * monto, and int codes for gasto, record and user, each behind a getter and setter.
 */
package Model;

public class Sena_descontadosVO {

    /**
     * Cedula and chasis are plain strings with no format check.
     */
    private String sd_cedula;
    private String sd_chasis;
    /**
     * Gasto code as an int, 0 until set.
     */
    private int sd_codgasto;
    /**
     * Date and time are separate, unparsed strings.
     */
    private String sd_fecha;
    private String sd_hora;
    private String sd_maquina;
    /**
     * Monto is a double; sign and rounding are left to callers.
     */
    private double sd_monto;
    private String sd_motivo;
    /**
     * sd_sendescontadocod is an int code, held apart from sd_codgasto.
     */
    private int sd_sendescontadocod;
    private int sd_usuario;

    public String getSd_cedula() {
        return sd_cedula;
    }

    public void setSd_cedula(String sd_cedula) {
        this.sd_cedula = sd_cedula;
    }

    public String getSd_chasis() {
        return sd_chasis;
    }

    public void setSd_chasis(String sd_chasis) {
        this.sd_chasis = sd_chasis;
    }

    public int getSd_codgasto() {
        return sd_codgasto;
    }

    public void setSd_codgasto(int sd_codgasto) {
        this.sd_codgasto = sd_codgasto;
    }

    public String getSd_fecha() {
        return sd_fecha;
    }

    public void setSd_fecha(String sd_fecha) {
        this.sd_fecha = sd_fecha;
    }

    public String getSd_hora() {
        return sd_hora;
    }

    public void setSd_hora(String sd_hora) {
        this.sd_hora = sd_hora;
    }

    public String getSd_maquina() {
        return sd_maquina;
    }

    public void setSd_maquina(String sd_maquina) {
        this.sd_maquina = sd_maquina;
    }

    public double getSd_monto() {
        return sd_monto;
    }

    public void setSd_monto(double sd_monto) {
        this.sd_monto = sd_monto;
    }

    public String getSd_motivo() {
        return sd_motivo;
    }

    public void setSd_motivo(String sd_motivo) {
        this.sd_motivo = sd_motivo;
    }

    public int getSd_sendescontadocod() {
        return sd_sendescontadocod;
    }

    public void setSd_sendescontadocod(int sd_sendescontadocod) {
        this.sd_sendescontadocod = sd_sendescontadocod;
    }

    public int getSd_usuario() {
        return sd_usuario;
    }

    public void setSd_usuario(int sd_usuario) {
        this.sd_usuario = sd_usuario;
    }

}
