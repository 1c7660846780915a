/*
 * Dialog with no content: its constructor only passes owner and modality.
 */
package formularios.Listados;

public class FormListadoExoneracionInteres extends javax.swing.JDialog {

    public FormListadoExoneracionInteres(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }
}
