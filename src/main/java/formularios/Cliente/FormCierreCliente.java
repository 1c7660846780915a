/*
 * Modal or modeless dialog with only a constructor passing parent and modality.
 */
package formularios.Cliente;

public class FormCierreCliente extends javax.swing.JDialog {

    public FormCierreCliente(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }
}
