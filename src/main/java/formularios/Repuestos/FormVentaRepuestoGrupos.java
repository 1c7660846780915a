/*
 * Dialog built only from owner frame and modality; static buscarPro takes a code string and
 * returns without doing anything.
 */
package formularios.Repuestos;

/** Venta de repuestos por grupos. */
public class FormVentaRepuestoGrupos extends javax.swing.JDialog {

    public FormVentaRepuestoGrupos(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }

    public static void buscarPro(String codigo) {
    }
}
