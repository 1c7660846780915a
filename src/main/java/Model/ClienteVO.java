/*
 * Plain customer holder with name, surname, cedula and RUC strings and an int code, each with an
 * unchecked getter and setter.
 */
package Model;

public class ClienteVO {

    private String apellido;
    private String cedula;
    private int codigo;
    private String nombre;
    /**
     * Null until set. FImprimirTicket prints the sale's cedula instead when this is null or empty.
     */
    private String ruc;

    public String getApellido() {
        return apellido;
    }

    public void setApellido(String apellido) {
        this.apellido = apellido;
    }

    public String getCedula() {
        return cedula;
    }

    public void setCedula(String cedula) {
        this.cedula = cedula;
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

    public String getRuc() {
        return ruc;
    }

    public void setRuc(String ruc) {
        this.ruc = ruc;
    }

}
