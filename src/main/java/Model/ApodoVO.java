/*
 * Plain holder of a description string and an int id, each with a getter and setter; they start as
 * null and 0.
 */
package Model;

public class ApodoVO {

    private String ap_descripcion;
    private int ap_id;

    public String getAp_descripcion() {
        return ap_descripcion;
    }

    public void setAp_descripcion(String ap_descripcion) {
        this.ap_descripcion = ap_descripcion;
    }

    public int getAp_id() {
        return ap_id;
    }

    public void setAp_id(int ap_id) {
        this.ap_id = ap_id;
    }

}
