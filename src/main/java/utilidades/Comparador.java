package utilidades;

import java.util.Comparator;

/** Ordena las columnas de las grillas: importes con formato 1.234,56 como numeros, lo demas como texto. */
public class Comparador implements Comparator<Object> {

    private static final String NUMERO = "-?[0-9.]+(,[0-9]+)?";

    @Override
    public int compare(Object a, Object b) {
        String x = a == null ? "" : a.toString().trim();
        String y = b == null ? "" : b.toString().trim();
        if (x.matches(NUMERO) && y.matches(NUMERO)) {
            return Double.compare(numero(x), numero(y));
        }
        return x.compareToIgnoreCase(y);
    }

    private static double numero(String texto) {
        return Double.parseDouble(texto.replace(".", "").replace(',', '.'));
    }
}
