/*
 * Dialog that only passes its owner frame and modality to JDialog.
 */
package formularios.PanelAdministrativo;

public class FormListadoVentaSeguroADM extends javax.swing.JDialog {

    public FormListadoVentaSeguroADM(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }
}
