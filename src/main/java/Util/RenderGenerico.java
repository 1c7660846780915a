/*
 * Table cell renderer that paints unselected rows alternately white and light blue. It
 * right-aligns cells whose text looks like a number with dot thousands and an optional comma
 * decimal part.
 */
package Util;

import java.awt.Color;
import java.awt.Component;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** Dibuja las celdas en filas alternadas, con los importes alineados a la derecha. */
public class RenderGenerico extends DefaultTableCellRenderer {

    private static final Color ALTERNO = new Color(235, 242, 250);

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Selected rows keep the selection background set by the superclass call.
        if (!isSelected) {
            setBackground(row % 2 == 0 ? Color.WHITE : ALTERNO);
        }
        String texto = value == null ? "" : value.toString();
        // The pattern matches texts such as 1.250.000 or -12,50. An empty string does not match,
        // so it stays left-aligned.
        setHorizontalAlignment(texto.matches("-?[0-9.]+(,[0-9]+)?") ? RIGHT : LEFT);
        return this;
    }
}
