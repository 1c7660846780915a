/*
 * Dialog that only passes its owner frame and modality to JDialog.
 */
package formularios.Seguros;

public class FormListadoDeSegurosAnulados extends javax.swing.JDialog {

    public FormListadoDeSegurosAnulados(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }
}
