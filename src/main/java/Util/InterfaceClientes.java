package Util;

/** Pantallas que reciben el cliente elegido en el buscador de clientes. */
public interface InterfaceClientes {

    void buscaCliente(String codigo);
}
