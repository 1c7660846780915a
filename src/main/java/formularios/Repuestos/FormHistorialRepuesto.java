/*
 * Dialog that only passes its owner frame and modality to JDialog.
 */
package formularios.Repuestos;

public class FormHistorialRepuesto extends javax.swing.JDialog {

    public FormHistorialRepuesto(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }
}
