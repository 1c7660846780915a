/*
 * Text field that paints a gray hint text over its own area whenever it holds no text. The hint is
 * drawn after the normal painting, so it sits on top of the field's background.
 */
package Util;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import javax.swing.JTextField;

/** Campo de texto que muestra una sugerencia en gris mientras esta vacio. */
public class JTextFieldHint extends JTextField {

    private final String sugerencia;

    /**
     * Only the column count of campo is passed to the new field.
     */
    public JTextFieldHint(JTextField campo, String sugerencia) {
        super(campo.getColumns());
        this.sugerencia = sugerencia;
    }

    public JTextFieldHint(JTextField campo, String icono, String sugerencia) {
        this(campo, sugerencia);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (getText().isEmpty() && sugerencia != null) {
            // Draws on a copy of the graphics context so the antialiasing and color changes do not
            // carry over to later painting. The copy is disposed right after drawing.
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g2.setColor(Color.GRAY);
            // A baseline at half of height plus ascent roughly centers the hint vertically. The x
            // position is the left inset plus 2 pixels.
            g2.drawString(sugerencia, getInsets().left + 2, (getHeight() + g2.getFontMetrics().getAscent()) / 2 - 2);
            g2.dispose();
        }
    }
}
