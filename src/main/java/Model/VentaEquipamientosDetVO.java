/*
 * Plain holder of one item line: a double cantidad and an int equipamiento code, each with a
 * getter and setter.
 */
package Model;

public class VentaEquipamientosDetVO {

    private double cantidad;
    private int equipamiento;

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public int getEquipamiento() {
        return equipamiento;
    }

    public void setEquipamiento(int equipamiento) {
        this.equipamiento = equipamiento;
    }

}
