/*
 * Plain holder of one detail line: a double quantity, chasis and product code strings, and int
 * product and parent ids.
 */
package Model;

public class Pedidos_km10_detalleVO {

    private double kd_cantidad;
    private String kd_chasis;
    private String kd_codpro;
    /**
     * kd_idpro is an int and kd_codpro a string; they are set separately, and nothing here keeps
     * them in step. kd_idcab holds the parent's id as a plain int.
     */
    private int kd_idpro;
    private int kd_idcab;

    public double getKd_cantidad() {
        return kd_cantidad;
    }

    public void setKd_cantidad(double kd_cantidad) {
        this.kd_cantidad = kd_cantidad;
    }

    public String getKd_chasis() {
        return kd_chasis;
    }

    public void setKd_chasis(String kd_chasis) {
        this.kd_chasis = kd_chasis;
    }

    public String getKd_codpro() {
        return kd_codpro;
    }

    public void setKd_codpro(String kd_codpro) {
        this.kd_codpro = kd_codpro;
    }

    public int getKd_idpro() {
        return kd_idpro;
    }

    public void setKd_idpro(int kd_idpro) {
        this.kd_idpro = kd_idpro;
    }

    public int getKd_idcab() {
        return kd_idcab;
    }

    public void setKd_idcab(int kd_idcab) {
        this.kd_idcab = kd_idcab;
    }

}
