package Util;

/** Escribe un importe entero en letras (castellano, mayusculas). */
public class NtoLetras {

    private static final String[] UNIDADES = {"", "UN", "DOS", "TRES", "CUATRO", "CINCO", "SEIS", "SIETE", "OCHO", "NUEVE",
        "DIEZ", "ONCE", "DOCE", "TRECE", "CATORCE", "QUINCE", "DIECISEIS", "DIECISIETE", "DIECIOCHO", "DIECINUEVE",
        "VEINTE", "VEINTIUN", "VEINTIDOS", "VEINTITRES", "VEINTICUATRO", "VEINTICINCO", "VEINTISEIS", "VEINTISIETE",
        "VEINTIOCHO", "VEINTINUEVE"};
    private static final String[] DECENAS = {"", "", "", "TREINTA", "CUARENTA", "CINCUENTA", "SESENTA", "SETENTA", "OCHENTA", "NOVENTA"};
    private static final String[] CENTENAS = {"", "CIENTO", "DOSCIENTOS", "TRESCIENTOS", "CUATROCIENTOS", "QUINIENTOS",
        "SEISCIENTOS", "SETECIENTOS", "OCHOCIENTOS", "NOVECIENTOS"};

    public String toLetras(long numero) {
        if (numero == 0) {
            return "CERO";
        }
        if (numero < 0) {
            return "MENOS " + toLetras(-numero);
        }
        return millones(numero).trim();
    }

    private String millones(long n) {
        if (n < 1000000) {
            return miles(n);
        }
        long millon = n / 1000000;
        String texto = millon == 1 ? "UN MILLON" : millones(millon) + " MILLONES";
        return texto + " " + miles(n % 1000000);
    }

    private String miles(long n) {
        if (n < 1000) {
            return centenas((int) n);
        }
        int mil = (int) (n / 1000);
        String texto = mil == 1 ? "MIL" : centenas(mil) + " MIL";
        return texto + " " + centenas((int) (n % 1000));
    }

    private String centenas(int n) {
        if (n == 100) {
            return "CIEN";
        }
        String texto = CENTENAS[n / 100];
        int resto = n % 100;
        if (resto == 0) {
            return texto;
        }
        return (texto + " " + decenas(resto)).trim();
    }

    private String decenas(int n) {
        if (n < 30) {
            return UNIDADES[n];
        }
        String texto = DECENAS[n / 10];
        return n % 10 == 0 ? texto : texto + " Y " + UNIDADES[n % 10];
    }
}
