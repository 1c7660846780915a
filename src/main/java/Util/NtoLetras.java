package Util;

/** Escribe un importe entero en letras (castellano, mayusculas). */
public class NtoLetras {

    public String toLetras(long numero) {
        if (numero < 0) {
            return "MENOS " + toLetras(-numero);
        }
        return new nroLetra(0).convertirLetras((double) numero);
    }
}
