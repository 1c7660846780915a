/*
 * Plain holder of an int taller id and a name string, exposed through a getter and setter pair
 * each and starting at 0 and null.
 */
package Model;

public class Area_tallerkm10VO {

    private int at_id_taller;
    private String at_nombre;

    public int getAt_id_taller() {
        return at_id_taller;
    }

    public void setAt_id_taller(int at_id_taller) {
        this.at_id_taller = at_id_taller;
    }

    public String getAt_nombre() {
        return at_nombre;
    }

    public void setAt_nombre(String at_nombre) {
        this.at_nombre = at_nombre;
    }

}
