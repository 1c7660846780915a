/*
 * Holds one record of the ppr_ values as plain private fields. Each field has a getter and a
 * setter and there is no other logic. Setters store what they receive without checks, so callers
 * must supply valid values.
 */
package Model;

public class Pago_pedidorepuestoVO {

    /**
     * ppr_borrado and ppr_usuario are ints and read as 0 until set. ppr_fecha and ppr_maquina are
     * strings and read as null until set.
     */
    private int ppr_borrado;
    /**
     * ppr_cantidad and ppr_monto are separate doubles; nothing here rounds them or derives one
     * from the other.
     */
    private double ppr_cantidad;
    /**
     * The date is kept as text, so any format or parsing is up to the code that fills and reads
     * it.
     */
    private String ppr_fecha;
    private String ppr_maquina;
    private double ppr_monto;
    private int ppr_usuario;

    public int getPpr_borrado() {
        return ppr_borrado;
    }

    public void setPpr_borrado(int ppr_borrado) {
        this.ppr_borrado = ppr_borrado;
    }

    public double getPpr_cantidad() {
        return ppr_cantidad;
    }

    public void setPpr_cantidad(double ppr_cantidad) {
        this.ppr_cantidad = ppr_cantidad;
    }

    public String getPpr_fecha() {
        return ppr_fecha;
    }

    public void setPpr_fecha(String ppr_fecha) {
        this.ppr_fecha = ppr_fecha;
    }

    public String getPpr_maquina() {
        return ppr_maquina;
    }

    public void setPpr_maquina(String ppr_maquina) {
        this.ppr_maquina = ppr_maquina;
    }

    public double getPpr_monto() {
        return ppr_monto;
    }

    public void setPpr_monto(double ppr_monto) {
        this.ppr_monto = ppr_monto;
    }

    public int getPpr_usuario() {
        return ppr_usuario;
    }

    public void setPpr_usuario(int ppr_usuario) {
        this.ppr_usuario = ppr_usuario;
    }

}
