/*
 * Mutable holder for a category code and description, with no validation; unset fields stay 0 and
 * null.
 */
package Model;

public class CategoriasVO {

    private int codigo;
    private String descripcion;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

}
