/*
 * Dialog with only a constructor passing parent and modality to JDialog.
 */
package formularios.Cliente;

public class FormHistorialCliente extends javax.swing.JDialog {

    public FormHistorialCliente(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }
}
