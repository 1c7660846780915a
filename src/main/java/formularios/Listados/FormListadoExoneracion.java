/*
 * Dialog with no content: its constructor only passes owner and modality.
 */
package formularios.Listados;

public class FormListadoExoneracion extends javax.swing.JDialog {

    public FormListadoExoneracion(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }
}
