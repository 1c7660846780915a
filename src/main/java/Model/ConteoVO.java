/*
 * Bean for one count record: two amounts, a date, a machine text and a user number, plus a linked
 * Ingreso_egresoVO. Getters and setters only; nothing is computed or validated.
 */
package Model;

public class ConteoVO {

    private int con_id;
    private int con_borrado;
    private String con_fecha;
    private String con_maquina;
    /**
     * The two amounts are independent doubles; setting one does not change the other.
     */
    private double con_montodolar;
    private double con_montoguarani;
    private int con_usuario;
    /**
     * The setter stores the reference itself, so changes made through the object later seen by
     * getIngresoEgreso affect every holder of that object. It stays null until set.
     */
    private Ingreso_egresoVO ingresoEgreso;

    public int getCon_id() {
        return con_id;
    }

    public void setCon_id(int con_id) {
        this.con_id = con_id;
    }

    public int getCon_borrado() {
        return con_borrado;
    }

    public void setCon_borrado(int con_borrado) {
        this.con_borrado = con_borrado;
    }

    public String getCon_fecha() {
        return con_fecha;
    }

    public void setCon_fecha(String con_fecha) {
        this.con_fecha = con_fecha;
    }

    public String getCon_maquina() {
        return con_maquina;
    }

    public void setCon_maquina(String con_maquina) {
        this.con_maquina = con_maquina;
    }

    public double getCon_montodolar() {
        return con_montodolar;
    }

    public void setCon_montodolar(double con_montodolar) {
        this.con_montodolar = con_montodolar;
    }

    public double getCon_montoguarani() {
        return con_montoguarani;
    }

    public void setCon_montoguarani(double con_montoguarani) {
        this.con_montoguarani = con_montoguarani;
    }

    public int getCon_usuario() {
        return con_usuario;
    }

    public void setCon_usuario(int con_usuario) {
        this.con_usuario = con_usuario;
    }

    public Ingreso_egresoVO getIngresoEgreso() {
        return ingresoEgreso;
    }

    public void setIngresoEgreso(Ingreso_egresoVO ingresoEgreso) {
        this.ingresoEgreso = ingresoEgreso;
    }

}
