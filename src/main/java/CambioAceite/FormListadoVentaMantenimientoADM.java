/*
 * Modal dialog with no content: the constructor only passes the parent and the modality to
 * JDialog.
 */
package CambioAceite;

public class FormListadoVentaMantenimientoADM extends javax.swing.JDialog {

    public FormListadoVentaMantenimientoADM(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }
}
