/*
 * Sustituto de jTextFieldDouble, componente externo que ningun registro
 * publica: un campo de texto para importes con formato 1.234,56.
 * Acepta digitos, separadores y signo; al perder el foco da formato al importe.
 */
package javax.swing;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class jTextFieldDouble extends JTextField {

    private static final DecimalFormat FORMATO = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new java.util.Locale("es", "PY")));

    public jTextFieldDouble() {
        super("0,00");
        setHorizontalAlignment(SwingConstants.RIGHT);
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent e) {
                char c = e.getKeyChar();
                if (!Character.isDigit(c) && c != '.' && c != ',' && c != '-' && !Character.isISOControl(c)) {
                    e.consume();
                }
            }
        });
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                setText(FORMATO.format(valor(getText())));
            }
        });
    }

    private static double valor(String texto) {
        String limpio = texto.trim().replace(".", "").replace(',', '.');
        try {
            return limpio.isEmpty() ? 0 : Double.parseDouble(limpio);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
