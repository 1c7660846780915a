/*
 * Computes a modulo-11 check digit with cycling weights.
 */
package utilidades;

/** Digito verificador del RUC (modulo 11). */
public class CalculoRuc {

    public int Pa_Calcular_Dv_11_A(String numero, int basemax) {
        StringBuilder digitos = new StringBuilder();
        for (char c : numero.trim().toUpperCase().toCharArray()) {
            // A non-digit is replaced by its decimal character code, so 'A' becomes "65".
            digitos.append(Character.isDigit(c) ? c : String.valueOf((int) c));
        }
        int total = 0;
        int k = 2;
        for (int i = digitos.length() - 1; i >= 0; i--) {
            // Weights run 2, 3, …, basemax from the rightmost digit, then restart at 2.
            if (k > basemax) {
                k = 2;
            }
            total += (digitos.charAt(i) - '0') * k;
            k++;
        }
        int resto = total % 11;
        // For "12" with basemax 7: 2*2 + 1*3 = 7, remainder 7, result 4. Remainders 0 and 1 give
        // 0.
        return resto > 1 ? 11 - resto : 0;
    }
}
