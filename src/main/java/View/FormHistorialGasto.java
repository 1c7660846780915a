/*
 * Empty dialog: the constructor only sets owner and modality and adds no components.
 */
package View;

public class FormHistorialGasto extends javax.swing.JDialog {

    public FormHistorialGasto(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }
}
