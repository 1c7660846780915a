/*
 * Modal dialog with no content: the constructor only passes the parent and the modality to
 * JDialog.
 */
package CambioAceite;

public class FormHistorialCambioAceite extends javax.swing.JDialog {

    public FormHistorialCambioAceite(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }
}
