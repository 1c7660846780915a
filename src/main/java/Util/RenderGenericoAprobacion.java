/*
 * Renderer that colors each unselected row by the text in the table's column named ESTADO, looked
 * up by header name on every call, and right-aligns numeric-looking cells. Unknown or empty
 * states, and tables without that column, leave the row white. Selected rows keep the selection
 * colors.
 */
package Util;

import java.awt.Color;
import java.awt.Component;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** Colorea las filas de las solicitudes de gasto segun su columna ESTADO. */
public class RenderGenericoAprobacion extends DefaultTableCellRenderer {

    private static final Color EN_PROCESO = new Color(255, 250, 205);
    private static final Color APROBADO = new Color(204, 255, 204);
    private static final Color FINALIZADO = new Color(204, 229, 255);
    private static final Color RECHAZADO = new Color(255, 204, 204);

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!isSelected) {
            // White is set first because the same renderer instance draws every cell, so a color
            // left by a previous row would otherwise remain.
            setBackground(Color.WHITE);
            int columna = estado(table);
            if (columna >= 0) {
                // Reads the state from the same row, so every cell of a row gets the same color
                // whichever column is being drawn.
                Object estado = table.getValueAt(row, columna);
                // Trimming lets values with surrounding spaces still match. The comparison is
                // case-sensitive.
                String texto = estado == null ? "" : estado.toString().trim();
                if (texto.equals("EN PROCESO")) {
                    setBackground(EN_PROCESO);
                } else if (texto.equals("APROBADO")) {
                    setBackground(APROBADO);
                } else if (texto.equals("FINALIZADO")) {
                    setBackground(FINALIZADO);
                } else if (texto.equals("RECHAZADO")) {
                    setBackground(RECHAZADO);
                }
            }
        }
        String texto = value == null ? "" : value.toString();
        setHorizontalAlignment(texto.matches("-?[0-9.]+(,[0-9]+)?") ? RIGHT : LEFT);
        return this;
    }

    /**
     * Returns the index of the first column whose name is exactly ESTADO, or -1 when there is
     * none.
     */
    private int estado(JTable table) {
        for (int c = 0; c < table.getColumnCount(); c++) {
            if ("ESTADO".equals(table.getColumnName(c))) {
                return c;
            }
        }
        return -1;
    }
}
