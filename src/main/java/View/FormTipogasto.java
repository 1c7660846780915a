/*
 * Maintains the expense types in tip_gasto: it lists the rows that are not marked deleted and
 * saves a description either as a new row or over an existing code. The OPERACION field chooses
 * between the two. iniciar sets it to 0 for insert, and a table click sets it to 1 for update
 * while copying that row into the fields. guardar checks the description, writes it, then always
 * calls iniciar and buscar, so the form returns to insert mode with a fresh list. The F5, F8 and
 * F11 shortcuts click the matching buttons, but only while the description field has focus.
 */
package View;

import Util.RenderGenerico;
import Util.TableModel;
import Util.utGen;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import jdbc.Conexion;

public class FormTipogasto extends javax.swing.JDialog {

    private JButton btnCancelar;
    private JButton btnGuardar;
    private JButton btnSalir;
    private JLabel labelAdministrar;
    private JLabel labelId;
    private JLabel labelNombre;
    private JScrollPane jScrollPane1;
    private JTable tabla;
    private JTextField txtId;
    private JTextField txtNombre;

    public FormTipogasto(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // The model is attached before its headers are set, and the column width is set
        // afterwards, because column 1 has to exist in the table's column model by then.
        tabla.setModel(modelo);
        modelo.setDataVector(null, new String[]{"CODIGO", "DESCRIPCION"});
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
        tabla.getColumnModel().getColumn(1).setPreferredWidth(350);
        // The form starts in insert mode with empty fields, then loads the list.
        iniciar();
        buscar();
    }

    private void initComponents() {

        labelAdministrar = new JLabel();
        labelId = new JLabel();
        txtId = new JTextField();
        labelNombre = new JLabel();
        txtNombre = new JTextField();
        btnGuardar = new JButton();
        btnCancelar = new JButton();
        btnSalir = new JButton();
        jScrollPane1 = new JScrollPane();
        tabla = new JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("TIPOS DE GASTO");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelAdministrar.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        labelAdministrar.setForeground(new java.awt.Color(0, 0, 204));
        labelAdministrar.setHorizontalAlignment(SwingConstants.CENTER);
        labelAdministrar.setText("ADMINISTRAR TIPOS DE GASTO");
        getContentPane().add(labelAdministrar, new org.netbeans.lib.awtextra.AbsoluteConstraints(19, 11, 519, 20));

        labelId.setText("CÓDIGO:");
        getContentPane().add(labelId, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, 93, 30));

        // The code field is never typed into. The green disabled text color keeps the code
        // readable while the field is disabled.
        txtId.setDisabledTextColor(new java.awt.Color(0, 153, 0));
        txtId.setEnabled(false);
        getContentPane().add(txtId, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 50, 117, 30));

        labelNombre.setText("DESCRIPCION:");
        getContentPane().add(labelNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 90, 93, 30));

        // All keyboard shortcuts for this form are handled through this listener alone.
        txtNombre.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNombreKeyPressed(evt);
            }
        });
        getContentPane().add(txtNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 90, 409, 30));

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
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 135, 160, 62));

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
        getContentPane().add(btnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(195, 135, 160, 62));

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
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 135, 160, 62));

        tabla.setToolTipText("Click para modificar");
        tabla.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tablaMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tabla);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 210, 510, 220));

        setSize(new java.awt.Dimension(558, 480));
        setLocationRelativeTo(null);
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        iniciar();
    }

    private void btnGuardarActionPerformed(ActionEvent evt) {
        guardar();
    }

    private void btnSalirActionPerformed(ActionEvent evt) {
        dispose();
    }

    private void txtNombreKeyPressed(KeyEvent evt) {
        // Enter saves. botonGen then checks the same event for the function keys.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            btnGuardar.doClick();
        }
        botonGen(evt);
    }

    /**
     * Copies the selected row's code and description into the fields and sets OPERACION to 1, so
     * the next save updates that code instead of inserting a new row.
     */
    private void tablaMouseClicked(java.awt.event.MouseEvent evt) {
        // getSelectedRow returns -1 when no row is selected, and in that case the fields are left
        // as they are.
        if (tabla.getSelectedRow() >= 0) {
            txtId.setText(tabla.getValueAt(tabla.getSelectedRow(), 0).toString());
            txtNombre.setText(tabla.getValueAt(tabla.getSelectedRow(), 1).toString());
            OPERACION = 1;
            txtNombre.requestFocus();
        }
    }

    /**
     * Maps each function key to a button click, so the shortcuts run exactly the same handlers as
     * the buttons.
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

    /**
     * Clears the fields and returns to insert mode. It runs at startup, on CANCELAR, and after
     * every save attempt, whether it succeeded or failed.
     */
    private void iniciar() {
        txtId.setText("");
        txtNombre.setText("");
        OPERACION = 0;
    }

    /**
     * Rebuilds the table from the rows with tg_borrado equal to 0, ordered by code. If the query
     * fails, the rows read so far stay and an error message is shown.
     */
    private void buscar() {
        modelo.setRowCount(0);
        String sql = "SELECT tg_codigo, tg_descripcion FROM tip_gasto WHERE tg_borrado = 0 ORDER BY tg_codigo";
        try (Connection con = Conexion.conectar(); PreparedStatement ps = con.prepareStatement(sql); ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                // The code is kept as the database string. tablaMouseClicked copies it into txtId,
                // and guardar parses it back with Integer.parseInt.
                modelo.addRow(new String[]{rs.getString("tg_codigo"), ut.trim(rs.getString("tg_descripcion"))});
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar tip_gasto .!");
            e.printStackTrace();
        }
    }

    /**
     * Saves the description after upper-casing and trimming it. With OPERACION 0 it inserts only
     * the description; with OPERACION 1 it updates the row whose code is in txtId.
     */
    private void guardar() {
        // Example: "  caja chica " becomes "CAJA CHICA". Text made only of spaces trims to empty
        // and is rejected below.
        String descripcion = txtNombre.getText().toUpperCase().trim();
        if (descripcion.isEmpty()) {
            JOptionPane.showMessageDialog(null, "DESCRIPCION NO PUEDE ESTAR VACIO");
            return;
        }
        String sql = OPERACION == 0
                ? "INSERT INTO tip_gasto (tg_descripcion) VALUES (?)"
                : "UPDATE tip_gasto SET tg_descripcion = ? WHERE tg_codigo = ?";
        try (Connection con = Conexion.conectar(); PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setString(1, descripcion);
            if (OPERACION == 1) {
                // A code that is not numeric makes parseInt throw, which is caught below and shown
                // as the save error.
                ps.setInt(2, Integer.parseInt(txtId.getText()));
            }
            ps.executeUpdate();
            // The message is chosen before iniciar resets OPERACION to 0.
            JOptionPane.showMessageDialog(null, OPERACION == 0 ? "REGISTRADO CON EXITO" : "ACTUALIZADO CON EXITO");
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Error al guardar tip_gasto .!");
        }
        // This runs after the try in every case, so a failed edit is also cleared and the list is
        // reloaded.
        iniciar();
        buscar();
    }

    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();
    /**
     * 0 means the next save inserts; 1 means it updates the code shown in txtId. Only iniciar and
     * tablaMouseClicked change it.
     */
    private int OPERACION = 0;
}
