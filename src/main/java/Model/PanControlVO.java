/*
 * Plain holder of five int settings and one string, each exposed by an unchecked getter and setter
 * pair.
 */
package Model;

public class PanControlVO {

    /**
     * The two boton cobro values are separate ints, and nothing here relates one to the other.
     */
    private int pc_boton1cobro;
    private int pc_boton2cobro;
    /**
     * Deposito and empresa are int codes, 0 until set.
     */
    private int pc_deposito;
    private int pc_empresa;
    /**
     * pc_feccobro is an int rather than a date string, unlike the date fields of other VOs.
     */
    private int pc_feccobro;
    /**
     * The only String field, null until set.
     */
    private String pc_implegalRecibo;

    public int getPc_boton1cobro() {
        return pc_boton1cobro;
    }

    public void setPc_boton1cobro(int pc_boton1cobro) {
        this.pc_boton1cobro = pc_boton1cobro;
    }

    public int getPc_boton2cobro() {
        return pc_boton2cobro;
    }

    public void setPc_boton2cobro(int pc_boton2cobro) {
        this.pc_boton2cobro = pc_boton2cobro;
    }

    public int getPc_deposito() {
        return pc_deposito;
    }

    public void setPc_deposito(int pc_deposito) {
        this.pc_deposito = pc_deposito;
    }

    public int getPc_empresa() {
        return pc_empresa;
    }

    public void setPc_empresa(int pc_empresa) {
        this.pc_empresa = pc_empresa;
    }

    public int getPc_feccobro() {
        return pc_feccobro;
    }

    public void setPc_feccobro(int pc_feccobro) {
        this.pc_feccobro = pc_feccobro;
    }

    public String getPc_implegalRecibo() {
        return pc_implegalRecibo;
    }

    public void setPc_implegalRecibo(String pc_implegalRecibo) {
        this.pc_implegalRecibo = pc_implegalRecibo;
    }

}
