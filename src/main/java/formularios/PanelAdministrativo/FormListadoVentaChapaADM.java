/*
 * Dialog that only passes its owner frame and modality to JDialog.
 */
package formularios.PanelAdministrativo;

public class FormListadoVentaChapaADM extends javax.swing.JDialog {

    public FormListadoVentaChapaADM(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }
}
