/*
 * Mutable holder for one stock movement record with integer ids, a product code, a quantity, a
 * location and a borrado value. Its getters and setters copy values in and out without any checks.
 */
package Model;

public class Movimiento_stockVO {

    private int ms_id;
    private String ms_codproducto;
    /**
     * The quantity is a double, so fractional amounts are kept. No range is enforced, so zero or
     * negative values are stored as given.
     */
    private double ms_cantidad;
    private int ms_ubicacion;
    private int ms_borrado;
    private int ms_idpro;

    public int getMs_idpro() {
        return ms_idpro;
    }

    public void setMs_idpro(int ms_idpro) {
        this.ms_idpro = ms_idpro;
    }

    public int getMs_id() {
        return ms_id;
    }

    public void setMs_id(int ms_id) {
        this.ms_id = ms_id;
    }

    public String getMs_codproducto() {
        return ms_codproducto;
    }

    public void setMs_codproducto(String ms_codproducto) {
        this.ms_codproducto = ms_codproducto;
    }

    public double getMs_cantidad() {
        return ms_cantidad;
    }

    public void setMs_cantidad(double ms_cantidad) {
        this.ms_cantidad = ms_cantidad;
    }

    public int getMs_ubicacion() {
        return ms_ubicacion;
    }

    public void setMs_ubicacion(int ms_ubicacion) {
        this.ms_ubicacion = ms_ubicacion;
    }

    public int getMs_borrado() {
        return ms_borrado;
    }

    public void setMs_borrado(int ms_borrado) {
        this.ms_borrado = ms_borrado;
    }

}
