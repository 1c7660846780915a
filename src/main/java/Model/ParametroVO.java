/*
 * Holds two strings, messa and telefono, through plain getters and setters. Both are null until
 * set and are stored exactly as given.
 */
package Model;

public class ParametroVO {

    private String messa;
    private String telefono;

    public String getMessa() {
        return messa;
    }

    public void setMessa(String messa) {
        this.messa = messa;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

}
