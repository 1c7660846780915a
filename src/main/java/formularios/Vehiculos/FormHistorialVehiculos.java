/*
 * Dialog that only passes its owner frame and modality to JDialog.
 */
package formularios.Vehiculos;

public class FormHistorialVehiculos extends javax.swing.JDialog {

    public FormHistorialVehiculos(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }
}
