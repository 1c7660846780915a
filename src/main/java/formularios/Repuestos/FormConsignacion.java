/*
 * Dialog built only from owner and modality; static buscarPro accepts a code string and returns
 * without acting.
 */
package formularios.Repuestos;

/** Consignacion de repuestos. */
public class FormConsignacion extends javax.swing.JDialog {

    public FormConsignacion(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }

    public static void buscarPro(String codigo) {
    }
}
