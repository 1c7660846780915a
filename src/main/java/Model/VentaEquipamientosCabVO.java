/*
 * Header holder for a sale of equipamientos: a code, a tipo, a list of detail items and the fields
 * that record a borrado. Each field has a getter and setter, and only the item list starts
 * non-null.
 */
package Model;

import java.util.ArrayList;
import java.util.List;

public class VentaEquipamientosCabVO {

    private int codigo;
    /**
     * Starts as an empty ArrayList, so getListaItems returns null only after setListaItems(null).
     * The getter hands back this same list, so changes made through it change this object.
     */
    private List<VentaEquipamientosDetVO> listaItems = new ArrayList<>();
    private int tipo;
    /**
     * User recorded with the borrado, null until set.
     */
    private UsuarioVO usuarioBorrado;
    /**
     * Borrado is an int flag, 0 until set. The other borrado fields are not filled or cleared when
     * it changes.
     */
    private int borrado;
    /**
     * Fecha, motivo and pc of the borrado are plain strings.
     */
    private String fechasctBorrado;
    private String motivoBorrado;
    private String pcBorrado;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public List<VentaEquipamientosDetVO> getListaItems() {
        return listaItems;
    }

    public void setListaItems(List<VentaEquipamientosDetVO> listaItems) {
        this.listaItems = listaItems;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public UsuarioVO getUsuarioBorrado() {
        return usuarioBorrado;
    }

    public void setUsuarioBorrado(UsuarioVO usuarioBorrado) {
        this.usuarioBorrado = usuarioBorrado;
    }

    public int getBorrado() {
        return borrado;
    }

    public void setBorrado(int borrado) {
        this.borrado = borrado;
    }

    public String getFechasctBorrado() {
        return fechasctBorrado;
    }

    public void setFechasctBorrado(String fechasctBorrado) {
        this.fechasctBorrado = fechasctBorrado;
    }

    public String getMotivoBorrado() {
        return motivoBorrado;
    }

    public void setMotivoBorrado(String motivoBorrado) {
        this.motivoBorrado = motivoBorrado;
    }

    public String getPcBorrado() {
        return pcBorrado;
    }

    public void setPcBorrado(String pcBorrado) {
        this.pcBorrado = pcBorrado;
    }

}
