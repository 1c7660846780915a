/*
 * Dialog for creating or editing a spare-part supplier with a name and a RUC. With blank fields it
 * creates a new record. The static pasarID loads an existing one into the static fields and sets
 * OPERACION to 1, so guardar then calls modify instead of insert. After a successful save the form
 * either closes, when cerrar is 1, or is cleared by iniciar for the next entry. F5, F8 and F11 act
 * as shortcuts for the three buttons while the name, RUC or save control has focus.
 */
package formularios.Repuestos;

import Controler.DAOProveedor_respuesto;

import Model.Proveedor_respuestoVO;
import Model.UsuarioVO;

import Util.InterfaceSeguridad;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/** Alta y modificacion de proveedores de repuestos (proveedor_respuesto). */
public class FormAdministrarProveedorRepuesto extends javax.swing.JDialog implements InterfaceSeguridad {

    /** 1: la pantalla se cierra despues de guardar. */
    public static int cerrar = 0;
    /**
     * Save mode read by guardar: 0 inserts, 1 modifies the record whose id is in txtId. Only
     * pasarID sets it to 1, and iniciar puts it back to 0.
     */
    public static int OPERACION = 0;
    public static int usuario = 0;

    public FormAdministrarProveedorRepuesto(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // cerrar is reset here, so a caller that wants the dialog to close after saving must set
        // it to 1 after constructing the dialog.
        cerrar = 0;
        initComponents();
        iniciar();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        labelAdministrar = new JLabel();
        labelId = new JLabel();
        txtId = new JTextField();
        btnBuscar = new JButton();
        labelNombre = new JLabel();
        txtNombre = new JTextField();
        labelRuc = new JLabel();
        txtRuc = new JTextField();
        btnGuardar = new JButton();
        btnCancelar = new JButton();
        btnSalir = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("ADMINISTRAR PROVEEDORES");
        // iniciar runs again when the window opens, so the focus request reaches txtNombre once
        // the window is showing. This also clears anything pasarID loaded before the window
        // opened.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelAdministrar.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        labelAdministrar.setForeground(new java.awt.Color(0, 0, 204));
        labelAdministrar.setHorizontalAlignment(SwingConstants.CENTER);
        labelAdministrar.setText("ADMINISTRAR PROVEEDORES");
        getContentPane().add(labelAdministrar, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 520, 20));

        labelId.setText("CÓDIGO");
        getContentPane().add(labelId, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 90, 25));
        txtId.setEditable(false);
        getContentPane().add(txtId, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 45, 100, 25));

        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/search16.png"))); // NOI18N
        btnBuscar.setText("BUSCAR");
        btnBuscar.addActionListener(this::btnBuscarActionPerformed);
        getContentPane().add(btnBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 45, 110, 25));

        labelNombre.setText("NOMBRE");
        getContentPane().add(labelNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 90, 25));
        // Enter moves on to the RUC field, and the same key event is then passed to botonGen for
        // the function-key shortcuts.
        txtNombre.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    txtRuc.requestFocus();
                }
                botonGen(evt);
            }
        });
        getContentPane().add(txtNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 80, 420, 25));

        labelRuc.setText("RUC");
        getContentPane().add(labelRuc, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 115, 90, 25));
        txtRuc.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    btnGuardar.requestFocus();
                }
                botonGen(evt);
            }
        });
        getContentPane().add(txtRuc, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 115, 200, 25));

        btnGuardar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Save.png"))); // NOI18N
        btnGuardar.setText("F5 GUARDAR");
        btnGuardar.addActionListener(this::btnGuardarActionPerformed);
        // Enter on the focused save button triggers it the same way as a click.
        btnGuardar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    btnGuardar.doClick();
                }
                botonGen(evt);
            }
        });
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 160, 140, 50));

        btnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/cancel.png"))); // NOI18N
        btnCancelar.setText("F8 CANCELAR");
        // Cancel does not close the dialog; it empties the fields and returns to insert mode.
        btnCancelar.addActionListener(evt -> iniciar());
        getContentPane().add(btnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 160, 140, 50));

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 160, 120, 50));

        setSize(new java.awt.Dimension(558, 260));
        setLocationRelativeTo(null);
    }

    private void formWindowOpened(WindowEvent evt) {
        iniciar();
    }

    private void btnBuscarActionPerformed(ActionEvent evt) {
        // The search dialog is modal, so this call blocks until that dialog is closed; the
        // argument 2 is passed through as given.
        FormBuscadorProveedorRepuesto dialog = new FormBuscadorProveedorRepuesto(null, true, 2);
        dialog.setVisible(true);
    }

    private void btnGuardarActionPerformed(ActionEvent evt) {
        guardar();
    }

    @Override
    public void Login(int usuarios, boolean login, UsuarioVO usua) {
        usuario = usuarios;
    }

    /**
     * Shared by the listeners of txtNombre, txtRuc and btnGuardar, so the shortcuts work only
     * while one of those has focus.
     */
    private void botonGen(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_F5) {
            btnGuardar.doClick();
        }
        if (evt.getKeyCode() == KeyEvent.VK_F8) {
            btnCancelar.doClick();
        }
        if (evt.getKeyCode() == KeyEvent.VK_F11) {
            btnSalir.doClick();
        }
    }

    private void iniciar() {
        txtId.setText("");
        txtNombre.setText("");
        txtRuc.setText("");
        OPERACION = 0;
        txtNombre.requestFocus();
    }

    /**
     * Static so it can be called without a dialog reference; it writes into the static fields,
     * which belong to the most recently constructed dialog. If the lookup returns an id of zero or
     * less, the form and OPERACION are left untouched. It relies on the lookup returning an object
     * rather than null.
     */
    static void pasarID(int codigo) {
        Proveedor_respuestoVO proveedor = DAOProveedor_respuesto.buscaProveedor_respuesto(codigo);
        if (proveedor.getPrr_id() > 0) {
            txtId.setText(String.valueOf(proveedor.getPrr_id()));
            txtNombre.setText(proveedor.getPrr_nombre());
            txtRuc.setText(proveedor.getPrr_ruc());
            OPERACION = 1;
        }
    }

    private void guardar() {
        // A blank or whitespace-only name stops the save before any database call.
        if (txtNombre.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(this, "NOMBRE NO PUEDE ESTAR VACIO");
            txtNombre.requestFocus();
            return;
        }
        Proveedor_respuestoVO proveedor = new Proveedor_respuestoVO();
        // The name is stored trimmed and uppercased, the RUC only trimmed: " acme sa " becomes
        // "ACME SA".
        proveedor.setPrr_nombre(txtNombre.getText().trim().toUpperCase());
        proveedor.setPrr_ruc(txtRuc.getText().trim());
        boolean hecho;
        if (OPERACION == 0) {
            hecho = DAOProveedor_respuesto.insert(proveedor);
        } else {
            // In modify mode the id comes from txtId, which pasarID filled; the field is not
            // editable, so it still holds the looked-up number.
            proveedor.setPrr_id(Integer.parseInt(txtId.getText()));
            hecho = DAOProveedor_respuesto.modify(proveedor);
        }
        // On failure the fields and the mode are kept so the user can try again.
        if (!hecho) {
            JOptionPane.showMessageDialog(this, "NO SE PUDO GUARDAR EL PROVEEDOR");
            return;
        }
        // The message is chosen before iniciar resets OPERACION, so it still matches the operation
        // just done.
        JOptionPane.showMessageDialog(this, OPERACION == 0 ? "REGISTRADO CON EXITO" : "ACTUALIZADO CON EXITO");
        if (cerrar == 1) {
            dispose();
        } else {
            iniciar();
        }
    }

    private JButton btnBuscar;
    private JButton btnCancelar;
    /**
     * Public and static so the static pasarID, and code outside this class, can reach the button
     * and the text fields.
     */
    public static JButton btnGuardar;
    private JButton btnSalir;
    private JLabel labelAdministrar;
    private JLabel labelId;
    private JLabel labelNombre;
    private JLabel labelRuc;
    public static JTextField txtId;
    public static JTextField txtNombre;
    public static JTextField txtRuc;
}
