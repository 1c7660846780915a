/*
 * Empty modal dialog; the constructor only forwards owner and modality.
 */
package View;

public class FormCongastoAdelanto extends javax.swing.JDialog {

    public FormCongastoAdelanto(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }
}
