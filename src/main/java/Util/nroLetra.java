/*
 * Spells a non-negative amount in upper-case Spanish words. The integer part is split into
 * millions, thousands and hundreds, and each part goes to a smaller helper down to the word
 * tables. The sign is dropped and zero becomes CERO. When the instance was built with decimals,
 * the fraction is appended as digits over a power of ten.
 */
package Util;

/** Importe en letras para los recibos: "UN MILLON DOSCIENTOS MIL". */
public class nroLetra {

    /**
     * Indexed directly by values 0 to 29, so the twenties are single words. Entry 0 is empty, so a
     * zero unit adds nothing.
     */
    private static final String[] UNIDADES = {"", "UN", "DOS", "TRES", "CUATRO", "CINCO", "SEIS", "SIETE", "OCHO", "NUEVE",
        "DIEZ", "ONCE", "DOCE", "TRECE", "CATORCE", "QUINCE", "DIECISEIS", "DIECISIETE", "DIECIOCHO", "DIECINUEVE",
        "VEINTE", "VEINTIUN", "VEINTIDOS", "VEINTITRES", "VEINTICUATRO", "VEINTICINCO", "VEINTISEIS", "VEINTISIETE",
        "VEINTIOCHO", "VEINTINUEVE"};
    /**
     * Indexed by the tens digit 3 to 9. Entries 0 to 2 are never read, because decenas answers
     * values below 30 from UNIDADES.
     */
    private static final String[] DECENAS = {"", "", "", "TREINTA", "CUARENTA", "CINCUENTA", "SESENTA", "SETENTA",
        "OCHENTA", "NOVENTA"};
    /**
     * CIENTO covers 101 to 199; exactly 100 is returned as CIEN by centenas.
     */
    private static final String[] CENTENAS = {"", "CIENTO", "DOSCIENTOS", "TRESCIENTOS", "CUATROCIENTOS", "QUINIENTOS",
        "SEISCIENTOS", "SETECIENTOS", "OCHOCIENTOS", "NOVECIENTOS"};

    private final int decimales;

    /** @param decimales cantidad de decimales que se escriben como "CON nn/100". */
    public nroLetra(int decimales) {
        this.decimales = decimales;
    }

    public String convertirLetras(Double numero) {
        double valor = numero == null ? 0 : Math.abs(numero);
        long entero = (long) Math.floor(valor);
        // For example, 1200000 gives UN MILLON followed by miles(200000), which is DOSCIENTOS MIL,
        // so the result is UN MILLON DOSCIENTOS MIL.
        String letras = entero == 0 ? "CERO" : millones(entero);
        if (decimales > 0) {
            long escala = (long) Math.pow(10, decimales);
            // With decimales 2, the value 12.5 gives escala 100 and fraccion 50, so the result is
            // DOCE CON 50/100.
            long fraccion = Math.round((valor - entero) * escala);
            letras += " CON " + fraccion + "/" + escala;
        }
        return letras;
    }

    private String millones(long n) {
        // Millions above 999 go through miles again: 2000000000 gives DOS MIL MILLONES.
        long millon = n / 1000000;
        long resto = n % 1000000;
        String texto = "";
        if (millon == 1) {
            texto = "UN MILLON";
        } else if (millon > 1) {
            texto = miles(millon) + " MILLONES";
        }
        if (resto > 0) {
            // trim removes the leading space when there are no millions.
            texto = (texto + " " + miles(resto)).trim();
        }
        return texto;
    }

    private String miles(long n) {
        long mil = n / 1000;
        long resto = n % 1000;
        String texto = "";
        // Exactly one thousand is MIL, not UN MIL, while 21000 gives VEINTIUN MIL.
        if (mil == 1) {
            texto = "MIL";
        } else if (mil > 1) {
            texto = centenas((int) mil) + " MIL";
        }
        if (resto > 0) {
            texto = (texto + " " + centenas((int) resto)).trim();
        }
        return texto;
    }

    private String centenas(int n) {
        if (n == 100) {
            return "CIEN";
        }
        // n ranges from 0 to 999. For n below 100 the empty CENTENAS entry is removed by trim: 45
        // gives CUARENTA Y CINCO.
        String texto = CENTENAS[n / 100];
        int resto = n % 100;
        if (resto > 0) {
            texto = (texto + " " + decenas(resto)).trim();
        }
        return texto;
    }

    private String decenas(int n) {
        if (n < 30) {
            return UNIDADES[n];
        }
        // For example, 31 gives TREINTA Y UN and 50 gives CINCUENTA.
        return DECENAS[n / 10] + (n % 10 > 0 ? " Y " + UNIDADES[n % 10] : "");
    }
}
