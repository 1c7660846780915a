package Util;

import javax.swing.table.DefaultTableModel;

/** Modelo de las grillas: los datos se cambian desde el codigo, no editando la celda. */
public class TableModel extends DefaultTableModel {

    @Override
    public boolean isCellEditable(int fila, int columna) {
        return false;
    }
}
