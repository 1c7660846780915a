/*
 * Mutable holder for one record made of an integer id, a text description and an integer borrado
 * value, all exposed through getters and setters with no validation.
 */
package Model;

public class Fila_repuestoVO {

    private int fr_id;
    private String fr_descripcion;
    private int fr_borrado;

    public int getFr_id() {
        return fr_id;
    }

    public void setFr_id(int fr_id) {
        this.fr_id = fr_id;
    }

    public String getFr_descripcion() {
        return fr_descripcion;
    }

    public void setFr_descripcion(String fr_descripcion) {
        this.fr_descripcion = fr_descripcion;
    }

    public int getFr_borrado() {
        return fr_borrado;
    }

    public void setFr_borrado(int fr_borrado) {
        this.fr_borrado = fr_borrado;
    }

}
