/*
 * Maintains the workshop areas in area_tallerkm10. One name field saves either a new area or a
 * change to the area picked from the list, and the static OPERACION flag carries the mode between
 * methods. iniciar clears the fields, sets the flag to 0 for insert and reloads the table. elegir
 * copies the selected row into the fields and sets it to 1 for modify. guardar checks the name,
 * calls insert or modify on DAOArea_tallerkm10 according to the flag, and on success runs iniciar
 * again. CANCELAR simply runs iniciar, dropping any pending change.
 */
package formularios.TallerKm10;

import Controler.DAOArea_tallerkm10;

import Model.Area_tallerkm10VO;

import Util.RenderGenerico;
import Util.TableModel;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/** Areas del taller KM 10 (area_tallerkm10): alta y cambio de nombre; se elige un area de la lista para modificarla. */
public class Form_Area extends javax.swing.JDialog {

    /**
     * 0 inserts a new area; 1 modifies the area whose number is in txtId. Being static, it is
     * shared by every open instance of this dialog.
     */
    public static int OPERACION = 0;
    private final TableModel modelo = new TableModel();

    public Form_Area(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Column 0 holds the area number and column 1 its name; elegir copies these into txtId and
        // txtNombre.
        modelo.setDataVector(null, new String[]{"CÓDIGO", "AREA"});
        tabla.setModel(modelo);
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
        tabla.getColumnModel().getColumn(1).setPreferredWidth(330);
        iniciar();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        labelAdministrar = new JLabel();
        labelId = new JLabel();
        txtId = new JTextField();
        labelNombre = new JLabel();
        txtNombre = new JTextField();
        jScrollPane1 = new JScrollPane();
        tabla = new JTable();
        btnGuardar = new JButton();
        btnCancelar = new JButton();
        btnSalir = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("AREAS DEL TALLER");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelAdministrar.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        labelAdministrar.setForeground(new java.awt.Color(0, 0, 204));
        labelAdministrar.setHorizontalAlignment(SwingConstants.CENTER);
        labelAdministrar.setText("ADMINISTRAR AREAS DEL TALLER");
        getContentPane().add(labelAdministrar, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 520, 20));

        labelId.setText("CÓDIGO");
        getContentPane().add(labelId, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 90, 25));
        txtId.setEditable(false);
        getContentPane().add(txtId, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 45, 100, 25));

        labelNombre.setText("NOMBRE");
        getContentPane().add(labelNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 90, 25));
        // The shortcut keys work only while the name field has focus, and Enter saves like F5.
        txtNombre.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonGen(evt);
            }
        });
        getContentPane().add(txtNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 80, 420, 25));

        // Any click, even a single one, and any key released in the table load the current row, so
        // moving with the arrow keys also switches to modify mode.
        tabla.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                elegir();
            }
        });
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                elegir();
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 115, 520, 180));

        btnGuardar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Save.png"))); // NOI18N
        btnGuardar.setText("F5 GUARDAR");
        btnGuardar.addActionListener(evt -> guardar());
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 305, 140, 50));

        btnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/cancel.png"))); // NOI18N
        btnCancelar.setText("F8 CANCELAR");
        btnCancelar.addActionListener(evt -> iniciar());
        getContentPane().add(btnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 305, 140, 50));

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 305, 120, 50));

        setSize(new java.awt.Dimension(558, 405));
        setLocationRelativeTo(null);
    }

    /**
     * F5 or Enter saves, F8 resets the form and F11 closes, each through doClick so the button's
     * own action runs.
     */
    private void botonGen(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_F5 || evt.getKeyCode() == KeyEvent.VK_ENTER) {
            btnGuardar.doClick();
        }
        if (evt.getKeyCode() == KeyEvent.VK_F8) {
            btnCancelar.doClick();
        }
        if (evt.getKeyCode() == KeyEvent.VK_F11) {
            btnSalir.doClick();
        }
    }

    /**
     * Returns to insert mode: both fields cleared, OPERACION set to 0, the table reloaded from
     * cargararea and focus on the name.
     */
    private void iniciar() {
        txtId.setText("");
        txtNombre.setText("");
        OPERACION = 0;
        modelo.setRowCount(0);
        for (Area_tallerkm10VO area : DAOArea_tallerkm10.cargararea()) {
            modelo.addRow(new Object[]{area.getAt_id_taller(), area.getAt_nombre()});
        }
        txtNombre.requestFocus();
    }

    private void elegir() {
        // With no selected row, the fields and the mode stay as they are.
        int fila = tabla.getSelectedRow();
        if (fila >= 0) {
            // Maps the view row to the model row so sorting does not pick the wrong area.
            fila = tabla.convertRowIndexToModel(fila);
            txtId.setText(modelo.getValueAt(fila, 0).toString());
            txtNombre.setText(modelo.getValueAt(fila, 1).toString());
            OPERACION = 1;
        }
    }

    private void guardar() {
        // The name is trimmed and uppercased before it is checked and stored. Example: " pintura "
        // becomes "PINTURA".
        String nombre = txtNombre.getText().trim().toUpperCase();
        // An empty name, or one containing a hyphen, is rejected with a message and nothing is
        // saved.
        if (nombre.isEmpty()) {
            JOptionPane.showMessageDialog(this, "NOMBRE NO PUEDE ESTAR VACIO");
            return;
        }
        if (nombre.contains("-")) {
            JOptionPane.showMessageDialog(this, "EL NOMBRE NO PUEDE LLEVAR GUION (-)");
            return;
        }
        Area_tallerkm10VO area = new Area_tallerkm10VO();
        area.setAt_nombre(nombre);
        boolean hecho;
        if (OPERACION == 0) {
            hecho = DAOArea_tallerkm10.insert(area);
        } else {
            // In modify mode, elegir has filled txtId; its text is parsed as the number of the
            // area to update.
            area.setAt_id_taller(Integer.parseInt(txtId.getText()));
            hecho = DAOArea_tallerkm10.modify(area);
        }
        // On failure the fields and the mode are kept, so the user can try again.
        if (!hecho) {
            JOptionPane.showMessageDialog(this, "NO SE PUDO GUARDAR EL AREA");
            return;
        }
        // The message reads OPERACION before iniciar resets it to 0; calling iniciar first would
        // always report a new record.
        JOptionPane.showMessageDialog(this, OPERACION == 0 ? "REGISTRADO CON EXITO" : "ACTUALIZADO CON EXITO");
        iniciar();
    }

    private JButton btnCancelar;
    /**
     * These three fields are public static, so each new instance replaces them and outside code
     * sees only the latest dialog's widgets.
     */
    public static JButton btnGuardar;
    private JButton btnSalir;
    private JScrollPane jScrollPane1;
    private JLabel labelAdministrar;
    private JLabel labelId;
    private JLabel labelNombre;
    private JTable tabla;
    public static JTextField txtId;
    public static JTextField txtNombre;
}
