/*
 * A modal Swing dialog for creating, editing and annulling spare-part row records, each holding a
 * numeric code and an upper-cased description. The form's state lives in static fields: the two
 * text fields plus OPERACION, which is 0 while a new record is being entered and 1 once pasarID
 * has loaded an existing one. Save reads OPERACION to choose between DAOFila_repuesto.insert and
 * modify, and Cancel, Delete, save and window opening all end in iniciar, which clears both fields
 * and returns OPERACION to 0. F5, F8, F10 and F11 fire the matching buttons through botonGen.
 */
package formularios.Repuestos;

import Controler.DAOFila_repuesto;

import Model.Fila_repuestoVO;
import Model.UsuarioVO;

import Util.InterfaceSeguridad;
import Util.utGen;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class FormAdministrarFila extends javax.swing.JDialog implements InterfaceSeguridad{
    /**
     * The delete and save buttons and both text fields are static so that the static pasarID can
     * reach them; every new dialog replaces them, so only the most recently built instance is
     * driven by them.
     */
    public static JButton btnBorrar;
    private JButton btnBuscar;
    private JButton btnCancelar;
    public static JButton btnGuardar;
    private JButton btnSalir;
    private JLabel labelAdministrar;
    private JLabel labelId;
    private JLabel labelNombre;
    public static JTextField txtId;
    public static JTextField txtNombre;

    public FormAdministrarFila(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        iniciar();
    }

    /**
     * Builds and places every component at fixed pixel positions with AbsoluteLayout, and wires
     * each listener to its handler method below.
     */
    @SuppressWarnings("unchecked")
    
    private void initComponents() {

        labelAdministrar = new JLabel();
        labelId = new JLabel();
        txtId = new JTextField();
        btnBuscar = new JButton();
        labelNombre = new JLabel();
        txtNombre = new JTextField();
        btnGuardar = new JButton();
        btnCancelar = new JButton();
        btnBorrar = new JButton();
        btnSalir = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelAdministrar.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        labelAdministrar.setForeground(new java.awt.Color(0, 0, 204));
        labelAdministrar.setHorizontalAlignment(SwingConstants.CENTER);
        labelAdministrar.setText("ADMINISTRAR FILAS");
        getContentPane().add(labelAdministrar, new org.netbeans.lib.awtextra.AbsoluteConstraints(19, 11, 519, 20));

        labelId.setText("CÓDIGO:");
        getContentPane().add(labelId, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 70, 93, 30));

        txtId.setDisabledTextColor(new java.awt.Color(0, 153, 0));
        // The code field is disabled, so the user cannot type into it; in this class only iniciar
        // (empty) and pasarID (a number) set its text.
        txtId.setEnabled(false);
        getContentPane().add(txtId, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 70, 117, 30));

        btnBuscar.setText("BUSCAR");
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        getContentPane().add(btnBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 70, -1, 30));

        labelNombre.setText("NOMBRE:");
        getContentPane().add(labelNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 110, 93, 30));

        txtNombre.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtNombreActionPerformed(evt);
            }
        });
        // Function-key shortcuts are only attached to the name field and the save button, so they
        // work only while one of those has focus.
        txtNombre.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNombreKeyPressed(evt);
            }
        });
        getContentPane().add(txtNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 110, 409, 30));

        btnGuardar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Save.png"))); // NOI18N
        btnGuardar.setText("F5 GUARDAR");
        btnGuardar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnGuardar.setVerticalAlignment(SwingConstants.BOTTOM);
        btnGuardar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnGuardar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGuardarActionPerformed(evt);
            }
        });
        btnGuardar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnGuardarKeyPressed(evt);
            }
        });
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 170, 120, 62));

        btnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/cancel.png"))); // NOI18N
        btnCancelar.setText("F8 CANCELAR");
        btnCancelar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnCancelar.setVerticalAlignment(SwingConstants.BOTTOM);
        btnCancelar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        getContentPane().add(btnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 170, 120, 62));

        btnBorrar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/trash.png"))); // NOI18N
        btnBorrar.setText("F10 BORRAR");
        btnBorrar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnBorrar.setVerticalAlignment(SwingConstants.BOTTOM);
        btnBorrar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnBorrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBorrarActionPerformed(evt);
            }
        });
        getContentPane().add(btnBorrar, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 170, 120, 62));

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("F11 SALIR");
        btnSalir.setHorizontalTextPosition(SwingConstants.CENTER);
        btnSalir.setVerticalAlignment(SwingConstants.BOTTOM);
        btnSalir.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 170, 120, 62));

        setSize(new java.awt.Dimension(558, 286));
        setLocationRelativeTo(null);
    }

    /**
     * Cancel discards whatever was typed or loaded and drops the form back to insert mode.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {
        iniciar();
    }

    private void btnGuardarActionPerformed(ActionEvent evt) {
        guardar();
    }

    private void btnSalirActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * The search dialog is modal, so setVisible blocks here until it is closed.
     */
    private void btnBuscarActionPerformed(ActionEvent evt) {
        FormBuscadorFilas filas=new FormBuscadorFilas(null,true);
        filas.setVisible(true);
    }
    /**
     * INCIAR FILAS
     * @param evt
     */
    private void formWindowOpened(WindowEvent evt) {
        iniciar();
    }

    private void txtNombreKeyPressed(KeyEvent evt) {
        // Enter in the name field has no action of its own; the key still goes on to the
        // function-key mapping below.
        if (evt.getKeyCode()==KeyEvent.VK_ENTER){
            
        }
        botonGen(evt);
    }

    private void btnGuardarKeyPressed(KeyEvent evt) {
        // Enter on the focused save button acts like a click, saving the record.
        if (evt.getKeyCode()==KeyEvent.VK_ENTER){
            btnGuardar.doClick();
        }
        botonGen(evt);
    }

    private void btnBorrarActionPerformed(ActionEvent evt) {
        // The form is reset after the confirmation whether the user answered yes or no.
        anular();
        iniciar();
    }

    private void txtNombreActionPerformed(ActionEvent evt) {
    }

    public static void main(String args[]) {

        // Stand-alone launcher that builds the dialog on the event thread and ends the JVM when
        // its window is closed.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                FormAdministrarFila dialog = new FormAdministrarFila(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    /**
     * Shared edit mode: 0 makes the next save insert, 1 makes it modify the record whose code is
     * in txtId.
     */
    public static utGen ut=new utGen();
    public static int OPERACION=0;
    public static int usuario=0;
    @Override
    public void Login(int usuarios, boolean login, UsuarioVO usua) {
        usuario=usuarios;
    }

    /**
     * Each key code is checked separately, and the four codes are distinct, so one key press
     * triggers at most one button.
     */
    private void botonGen(KeyEvent evt) {
        if (evt.getKeyCode()==KeyEvent.VK_F5){
            btnGuardar.doClick();
        }
        if (evt.getKeyCode()==KeyEvent.VK_F8){
            btnCancelar.doClick();
        }
        if (evt.getKeyCode()==KeyEvent.VK_F10){
            btnBorrar.doClick();
        }
        if (evt.getKeyCode()==KeyEvent.VK_F11){
            btnSalir.doClick();
        }
    }
    /**
     * Runs from the constructor, on window opening and after save, cancel and delete, so any of
     * these leaves both fields empty and the form in insert mode.
     */
    private void iniciar(){
        txtId.setText("");
        txtNombre.setText("");
        OPERACION=0;
    }
    /**
     * Loads an existing record into the form and switches it to modify mode; for example
     * pasarID(7, "FILA A") shows 7 and FILA A and sets OPERACION to 1, so the next save calls
     * modify with id 7.
     */
    static void pasarID(int codigo, String descripcion) {
        txtId.setText(String.valueOf(codigo));
        txtNombre.setText(descripcion);
        OPERACION=1;
    }
    /**
     * The description is upper-cased and then trimmed, so " fila b " is stored as "FILA B"; when
     * validation fails nothing is saved and the typed text stays in place.
     */
    private void guardar(){
        if (validar()==true){
            Fila_repuestoVO fila=new Fila_repuestoVO();
            fila.setFr_descripcion(txtNombre.getText().toUpperCase().trim());
            if (OPERACION==0){
                DAOFila_repuesto.insert(fila);
                JOptionPane.showMessageDialog(null, "REGISTRADO CON EXITO");
            }else{
                // In modify mode txtId holds the number that pasarID wrote, so the parse gets a
                // numeric string.
                fila.setFr_id(Integer.parseInt(txtId.getText()));
                DAOFila_repuesto.modify(fila);
                JOptionPane.showMessageDialog(null, "ACTUALIZADO CON EXITO");
            }
            // After a successful insert or update the form is cleared and set back to insert mode,
            // so saving again creates a new record instead of changing the last one.
            iniciar();
        }
    }

    private boolean validar() {
        // A description made only of spaces counts as empty, matching the trim applied when
        // saving.
        if (txtNombre.getText().trim().isEmpty()){
            JOptionPane.showMessageDialog(null, "DESCRIPCION NO PUEDE ESTAR VACIO");
            return false;
        }
        return true;
    }

    private void buscar() {}

    private void anular() {
        int opcion = JOptionPane.showConfirmDialog(null, "Desia anular", "Confirmar", JOptionPane.YES_NO_OPTION);

            // Verificar la respuesta del usuario
            if (opcion == JOptionPane.YES_OPTION) {
                // With no record loaded the code field is empty, so a confirmed annul does nothing
                // instead of parsing an empty string.
                if (!txtId.getText().trim().isEmpty()) {
                    DAOFila_repuesto.anular(Integer.parseInt(txtId.getText().trim()));
                }
            } else {
                System.out.println("Usuario seleccionó No");
            }
    }
}
