package Util;

import javax.swing.table.DefaultTableCellRenderer;

/** Dibuja las celdas de los listados de cuentas de clientes. */
public class RenderMoroso extends DefaultTableCellRenderer {

    public RenderMoroso() {
        super();
    }
}
