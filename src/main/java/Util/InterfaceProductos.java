package Util;

/** Pantallas de productos que reciben un producto elegido en otra pantalla. */
public interface InterfaceProductos {

    void buscaProductos(String codigo);

    void locProducto(String codigo, int deposito, String lote);
}
