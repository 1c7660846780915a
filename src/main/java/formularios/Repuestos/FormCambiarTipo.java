/*
 * Updates the type of one parts sale in ventarepuesto_cab. The sale number is read from the static
 * txtid_detalle field and the type from the combo box, and guardar writes both in one UPDATE. The
 * static actualizar flag is reset in the constructor and becomes 1 only when a row was changed, so
 * it can be read after the modal dialog closes.
 */
package formularios.Repuestos;

import Model.UsuarioVO;

import Util.InterfaceSeguridad;

import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import jdbc.Conexion;

/** Cambia el TIPO (ver_reclamo) de una venta de repuestos. */
public class FormCambiarTipo extends javax.swing.JDialog implements InterfaceSeguridad {

    /**
     * 0 means nothing was updated; guardar sets it to 1 only when the UPDATE matched at least one
     * sale.
     */
    public static int actualizar = 0;
    private int usuario;

    public FormCambiarTipo(javax.swing.JDialog parent, boolean modal) {
        super(parent, modal);
        // Reset here so a value left by an earlier instance does not carry over.
        actualizar = 0;
        initComponents();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        txtid_detalle = new JTextField();
        jLabel3 = new JLabel();
        jcreclamo = new JComboBox();
        btnGuardar = new JButton();
        btnSalir = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("CAMBIAR TIPO");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(0, 0, 204));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("CAMBIAR TIPO DE VENTA");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 330, 20));

        jLabel2.setText("NRO. VENTA");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 45, 100, 24));
        // Not editable, so the sale number can only be set in code through this public static
        // field.
        txtid_detalle.setEditable(false);
        getContentPane().add(txtid_detalle, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 45, 100, 24));

        jLabel3.setText("TIPO");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 80, 100, 24));
        // The item order is the stored code, because guardar saves the selected index: EMPRESA is
        // 0, RECLAMO 1, USADO TERCEROS 2 and CLIENTE 3. Reordering the items changes the saved
        // values.
        jcreclamo.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"EMPRESA", "RECLAMO", "USADO TERCEROS", "CLIENTE"}));
        getContentPane().add(jcreclamo, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 80, 200, 24));

        btnGuardar.setText("GUARDAR");
        btnGuardar.addActionListener(evt -> guardar());
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 125, 110, 30));

        btnSalir.setText("SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 125, 110, 30));

        setSize(new java.awt.Dimension(365, 205));
        setLocationRelativeTo(null);
    }

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        this.usuario = usuario;
    }

    /**
     * The sale number must be an integer. Non-numeric text makes parseInt throw; the exception is
     * caught, shown in a message, and the dialog stays open.
     */
    private void guardar() {
        String sql = "UPDATE ventarepuesto_cab SET ver_reclamo = ? WHERE ver_codigo = ?";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setInt(1, jcreclamo.getSelectedIndex());
            ps.setInt(2, Integer.parseInt(txtid_detalle.getText().trim()));
            // A sale number that matches no row updates nothing, leaves actualizar at 0 and still
            // closes the dialog.
            if (ps.executeUpdate() > 0) {
                actualizar = 1;
            }
            dispose();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, e.getMessage());
        }
    }

    private JButton btnGuardar;
    private JButton btnSalir;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    /**
     * Public static so the combo box and the number field can be set from outside before the
     * dialog is shown; a newer instance replaces them.
     */
    public static JComboBox jcreclamo;
    public static JTextField txtid_detalle;
}
