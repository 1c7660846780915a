/*
 * Empty dialog: the constructor only sets owner and modality and adds no components.
 */
package formularios.Balance;

public class FormListadoIngresoEgreso extends javax.swing.JDialog {

    public FormListadoIngresoEgreso(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }
}
