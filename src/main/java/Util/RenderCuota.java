package Util;

import java.awt.Component;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** Dibuja las celdas de la grilla de cuotas, con los importes alineados a la derecha. */
public class RenderCuota extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        String texto = value == null ? "" : value.toString();
        setHorizontalAlignment(texto.matches("-?[0-9.]+(,[0-9]+)?") ? RIGHT : LEFT);
        return this;
    }
}
