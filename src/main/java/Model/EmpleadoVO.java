/*
 * Holds an employee's int code and name parts; setters keep values as given, and unset names stay
 * null.
 */
package Model;

public class EmpleadoVO {

    private String apellido;
    private int codigo;
    private String nombre;

    public String getApellido() {
        return apellido;
    }

    public void setApellido(String apellido) {
        this.apellido = apellido;
    }

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

}
