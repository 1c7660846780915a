/*
 * Holds two double amounts, one per currency named in the fields. Both start at 0.0, and the
 * setters accept any value, including negatives.
 */
package Model;

public class Ingreso_egresoVO {

    private double ingreso_dolares;
    private double ingreso_guaranies;

    public double getIngreso_dolares() {
        return ingreso_dolares;
    }

    public void setIngreso_dolares(double ingreso_dolares) {
        this.ingreso_dolares = ingreso_dolares;
    }

    public double getIngreso_guaranies() {
        return ingreso_guaranies;
    }

    public void setIngreso_guaranies(double ingreso_guaranies) {
        this.ingreso_guaranies = ingreso_guaranies;
    }

}
