/*
 * Holds an int prr_id and two strings, prr_nombre and prr_ruc, with plain accessors. The id reads
 * 0 and the strings null until set, and nothing is validated.
 */
package Model;

public class Proveedor_respuestoVO {

    private int prr_id;
    private String prr_nombre;
    private String prr_ruc;

    public int getPrr_id() {
        return prr_id;
    }

    public void setPrr_id(int prr_id) {
        this.prr_id = prr_id;
    }

    public String getPrr_nombre() {
        return prr_nombre;
    }

    public void setPrr_nombre(String prr_nombre) {
        this.prr_nombre = prr_nombre;
    }

    public String getPrr_ruc() {
        return prr_ruc;
    }

    public void setPrr_ruc(String prr_ruc) {
        this.prr_ruc = prr_ruc;
    }

}
