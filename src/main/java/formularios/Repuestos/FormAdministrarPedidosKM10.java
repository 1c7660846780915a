/*
 * Builds a spare-parts order in a modal Swing dialog and saves it as one header plus one detail
 * record per row. A product is found by its code, either typed and confirmed with Enter or passed
 * to the static pasarIDProducto, and is added with a quantity and an optional chassis to a
 * four-column table. Many widgets and the user id are static, so static helpers such as
 * pasarChasis, pasarIDProducto and cargararea can write into the form without an instance
 * reference. Saving runs valido and then guardar, which inserts the header and details on one
 * CadConexion transaction and commits or rolls back. iniciar clears the entry fields and table
 * when the window opens, on cancel and after a confirmed save.
 */
package formularios.Repuestos;

import Controler.DAOArea_tallerkm10;
import Controler.DAOPedidos_km10;
import Controler.DAOPedidos_km10_detalle;
import Controler.DAOProductos_repuesto;

import Model.Area_tallerkm10VO;
import Model.Pedidos_km10VO;
import Model.Pedidos_km10_detalleVO;
import Model.Productos_repuestoVO;
import Model.UsuarioVO;

import Util.DialogoAviso;
import Util.InterfaceSeguridad;
import Util.RenderGenerico;
import Util.TableModel;
import Util.utGen;

import View.FBuscaVehiculos;

import formularios.TallerKm10.Form_Area;

import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import javax.swing.JOptionPane;

import jdbc.CadConexion;
import jdbc.Conexion;

/**
 * Modal order dialog; through InterfaceSeguridad the caller hands over the logged-in user id with
 * Login, and that id is later written into the saved header and passed to the product search
 * dialog.
 */
public class FormAdministrarPedidosKM10 extends javax.swing.JDialog implements InterfaceSeguridad{

    
   /**
    * Static lookup for a product code, mirroring the Enter handler of the code field. A positive
    * prr_cod marks a match: its internal id, stored code and description are copied into the
    * static fields and focus moves to the quantity. Any other value shows a not-found message and
    * returns focus to the code field. It needs buscaProductos to return a record rather than null,
    * and it needs initComponents to have already created the static fields.
    */
   static void pasarIDProducto(String codigo) {
        Productos_repuestoVO materia = DAOProductos_repuesto.buscaProductos(codigo);
        System.out.println("materia " + materia.getPrr_cod());
        if (materia.getPrr_cod() > 0) {
            txtIdMateriaPrima.setText(materia.getPrr_cod() + "");
            txtCodigoMateriaPrima.setText(materia.getPrr_codigo());
            txtDescripcionMateria.setText(materia.getPrr_descripcion());

            txtCantidadMateria.requestFocus();
        } else {
            JOptionPane.showMessageDialog(null, "Código no existe!");
            txtCodigoMateriaPrima.requestFocus();
        }

    }

    /**
     * Order matters: initComponents creates the widgets, tabPopular swaps the placeholder table
     * model for modelo, and cargararea(0) fills the area combo with the placeholder selected,
     * unless an area has id 0.
     */
    public FormAdministrarPedidosKM10(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabPopular();
        cargararea(0);
    }
    /**
     * Field initializers run before the constructor body, so modelo exists when tabPopular runs.
     * Its rows hold code, description, quantity text and chassis as strings, and guardar reads
     * columns 0, 2 and 3 back by index.
     */
    private TableModel modelo = new TableModel();

    /**
     * Installs modelo with a null data vector and the four headers, then sets the shared renderer,
     * row height and fixed column widths.
     */
    private void tabPopular() {
        tabla.setModel(modelo);

        String[] dat = {"CÓDIGO", "DESCRIPCIÓN", "CANTIDAD", "CHASIS"};

        modelo.setDataVector(null, dat);
        // JTable.getValueAt takes view column indices, so blocking column dragging keeps indices
        // 0, 2 and 3 pointing at code, quantity and chassis when cargarCabecera and guardarDetalle
        // read them.
        tabla.getTableHeader().setReorderingAllowed(false);
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
        tabla.setRowHeight(20);
        tabla.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabla.getColumnModel().getColumn(1).setPreferredWidth(250);
        tabla.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabla.getColumnModel().getColumn(3).setPreferredWidth(200);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        txtIdMateriaPrima = new javax.swing.JTextField();
        labelAdministrar = new javax.swing.JLabel();
        labelObservacion = new javax.swing.JLabel();
        txtObservacion = new javax.swing.JTextField();
        btnGuardar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
        jButton6 = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        jButton7 = new javax.swing.JButton();
        btnAgregar = new javax.swing.JButton();
        txtCantidadMateria = new javax.swing.JTextField();
        txtDescripcionMateria = new javax.swing.JTextField();
        txtCodigoMateriaPrima = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        txtChasis = new javax.swing.JTextField();
        jButton2 = new javax.swing.JButton();
        txtChasisdetalle = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        cmbArea = new javax.swing.JComboBox<>();
        jLabel7 = new javax.swing.JLabel();
        btnAgregar1 = new javax.swing.JButton();
        cmbEmpresa = new javax.swing.JComboBox<>();

        // Placeholder text only; formWindowOpened runs iniciar, whose vaciar call empties this
        // hidden id field before any lookup.
        txtIdMateriaPrima.setText("jTextField1");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        // Absolute layout: each add below places its component at fixed x, y, width and height, so
        // moving one widget never shifts another.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelAdministrar.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        labelAdministrar.setForeground(new java.awt.Color(0, 0, 204));
        labelAdministrar.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        labelAdministrar.setText("ADMINISTRAR PEDIDOS REPUESTOS");
        getContentPane().add(labelAdministrar, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 800, 20));

        labelObservacion.setText("OBSERVACIÓN:");
        getContentPane().add(labelObservacion, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 350, 95, 30));

        txtObservacion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtObservacionKeyPressed(evt);
            }
        });
        getContentPane().add(txtObservacion, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 350, 400, 30));

        btnGuardar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Save.png"))); // NOI18N
        btnGuardar.setText("F5 GUARDAR");
        btnGuardar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnGuardar.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnGuardar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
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
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 400, 120, 62));

        btnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/delete1.png"))); // NOI18N
        btnCancelar.setText("F8 CANCELAR");
        btnCancelar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnCancelar.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnCancelar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        getContentPane().add(btnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 400, 120, 62));

        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/search16.png"))); // NOI18N
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton6, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 90, 35, 30));

        // Temporary model with four empty rows; the constructor replaces it with modelo as soon as
        // initComponents returns.
        tabla.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tabla.getTableHeader().setReorderingAllowed(false);
        tabla.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tablaMouseClicked(evt);
            }
        });
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tablaKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tabla);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 190, 720, 150));

        jButton7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/os_eliminar4.png"))); // NOI18N
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton7, new org.netbeans.lib.awtextra.AbsoluteConstraints(740, 240, 50, 50));

        btnAgregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/os_ingresar.png"))); // NOI18N
        btnAgregar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        btnAgregar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnAgregarKeyPressed(evt);
            }
        });
        getContentPane().add(btnAgregar, new org.netbeans.lib.awtextra.AbsoluteConstraints(740, 190, 50, 40));

        txtCantidadMateria.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        txtCantidadMateria.setHorizontalAlignment(javax.swing.JTextField.LEFT);
        // Starting value with a comma separator; vaciar restores it, and validarDatos treats it as
        // no quantity entered.
        txtCantidadMateria.setText("0,00");
        txtCantidadMateria.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtCantidadMateriaFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCantidadMateriaFocusLost(evt);
            }
        });
        txtCantidadMateria.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCantidadMateriaKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtCantidadMateriaKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtCantidadMateriaKeyTyped(evt);
            }
        });
        getContentPane().add(txtCantidadMateria, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 90, 89, 30));

        txtDescripcionMateria.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // Disabled, so the description is filled only by a product lookup; validarDatos takes a
        // non-empty description as proof that a product was chosen.
        txtDescripcionMateria.setEnabled(false);
        txtDescripcionMateria.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtDescripcionMateriaActionPerformed(evt);
            }
        });
        txtDescripcionMateria.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDescripcionMateriaKeyPressed(evt);
            }
        });
        getContentPane().add(txtDescripcionMateria, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 90, 240, 30));

        txtCodigoMateriaPrima.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtCodigoMateriaPrimaActionPerformed(evt);
            }
        });
        txtCodigoMateriaPrima.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodigoMateriaPrimaKeyPressed(evt);
            }
        });
        getContentPane().add(txtCodigoMateriaPrima, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, 130, 30));

        jLabel1.setText("CÓDIGO");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 120, 15));

        jLabel2.setText("DESCRIPCIÓN");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 70, 210, 15));

        jLabel3.setText("CANTIDAD");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 70, 80, 15));

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("SALIR");
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnSalir.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnSalir.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 400, 130, 60));
        getContentPane().add(txtChasis, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 150, 200, 30));

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/ADDCHASIS2.png"))); // NOI18N
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 150, 58, 30));

        // Read-only; pasarChasis fills it with the vehicle detail and vaciar clears it.
        txtChasisdetalle.setEditable(false);
        txtChasisdetalle.setFont(new java.awt.Font("Arial", 0, 14)); // NOI18N
        txtChasisdetalle.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtChasisdetalleKeyPressed(evt);
            }
        });
        getContentPane().add(txtChasisdetalle, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 150, 510, 30));

        jLabel5.setText("DETALLE DEL VEHICULO");
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 130, 380, -1));

        jLabel6.setText("CHASIS");
        getContentPane().add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 130, 200, -1));

        cmbArea.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        getContentPane().add(cmbArea, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 90, 190, 30));

        jLabel7.setText("AREA");
        getContentPane().add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 70, 190, -1));

        btnAgregar1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/add1.png"))); // NOI18N
        btnAgregar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregar1ActionPerformed(evt);
            }
        });
        getContentPane().add(btnAgregar1, new org.netbeans.lib.awtextra.AbsoluteConstraints(740, 90, 30, 30));

        // Index 0 becomes ubi 3 and index 1 becomes ubi 2, both for the product search and for the
        // pd_empresa value of the saved header.
        cmbEmpresa.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "REPUESTOS NUEVOS", "REPUESTO USADOS" }));
        getContentPane().add(cmbEmpresa, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 170, -1));

        setSize(new java.awt.Dimension(825, 515));
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Cancel discards the current entry fields and all table rows through iniciar; nothing is
     * written to the database.
     */
    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        iniciar();
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void btnGuardarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGuardarActionPerformed
        guardar();
    }//GEN-LAST:event_btnGuardarActionPerformed

    /**
     * Running iniciar on open clears the placeholder id text and leaves the form empty and focused
     * on the code field.
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
        iniciar();
    }//GEN-LAST:event_formWindowOpened

    /**
     * Enter fires the save through doClick so the same handler runs. botonGen then checks the
     * function keys, and Enter matches none of them.
     */
    private void btnGuardarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnGuardarKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            btnGuardar.doClick();
        }
        botonGen(evt);
    }//GEN-LAST:event_btnGuardarKeyPressed

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        // Maps the combo choice to the same ubi value cargarCabecera stores, so the search and the
        // saved order agree on the source.
        int ubi = cmbEmpresa.getSelectedIndex() == 0 ? 3 : 2;
        FormBuscadorProRepuesto dialog = new FormBuscadorProRepuesto(null, true, 4,ubi);
        // Passes the static usuario set by Login; the second and third arguments mirror this
        // class's own Login signature.
        dialog.Login(usuario, true, null);

        // show on a modal dialog blocks until the search closes.
        dialog.show();

    }//GEN-LAST:event_jButton6ActionPerformed

    private void txtObservacionKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtObservacionKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        }
        botonGen(evt);
    }//GEN-LAST:event_txtObservacionKeyPressed

    private void tablaMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tablaMouseClicked
        if (evt.getClickCount() == 2) {

        }
    }//GEN-LAST:event_tablaMouseClicked

    private void tablaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tablaKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

        }
    }//GEN-LAST:event_tablaKeyPressed

    /**
     * Asks for confirmation before removing the selected row, and treats a return status of 1 as
     * yes. An empty table does nothing and shows no message; with rows but no selection the user
     * is asked to pick one.
     */
    private void jButton7ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton7ActionPerformed
        if (tabla.getRowCount() > 0) {
            if (tabla.getSelectedRow() > -1) {
                DialogoAviso d = new DialogoAviso(this, true, "¿Desea quitar repuesto?");
                d.show();
                if (d.getReturnStatus() == 1) {
                    modelo.removeRow(tabla.getSelectedRow());
                }
            } else {
                JOptionPane.showMessageDialog(this, "Seleccione una fila para eliminar repuesto");
            }
        }
    }//GEN-LAST:event_jButton7ActionPerformed

    /**
     * validarDatos throws with a user-facing message when the product or quantity is missing. The
     * message is shown and no row is added. On success the four field texts are appended as one
     * row and vaciar readies the form for the next part. Adding the same code twice gives two rows
     * and therefore two detail records.
     */
    private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAgregarActionPerformed
        try {
            validarDatos();
            String[] dat = {txtCodigoMateriaPrima.getText(), txtDescripcionMateria.getText(),txtCantidadMateria.getText(),txtChasis.getText()};
            modelo.addRow(dat);
            vaciar();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.getMessage());
        }
    }//GEN-LAST:event_btnAgregarActionPerformed

    /**
     * Lets Enter on the focused add button act like a click.
     */
    private void btnAgregarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnAgregarKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            btnAgregar.doClick();
        }
    }//GEN-LAST:event_btnAgregarKeyPressed

    /**
     * Selecting everything on focus means the first typed digit replaces the default 0,00 text.
     */
    private void txtCantidadMateriaFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCantidadMateriaFocusGained
        txtCantidadMateria.selectAll();
    }//GEN-LAST:event_txtCantidadMateriaFocusGained

    /**
     * On focus loss the text goes through ut.cambNumero and then ut.cambDecimal; cambNumero is the
     * same call used later to read quantities back from the table.
     */
    private void txtCantidadMateriaFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCantidadMateriaFocusLost
        txtCantidadMateria.setText(ut.cambDecimal(ut.cambNumero(txtCantidadMateria.getText())));
    }//GEN-LAST:event_txtCantidadMateriaFocusLost

    private void txtCantidadMateriaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCantidadMateriaKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

        }
    }//GEN-LAST:event_txtCantidadMateriaKeyPressed

    /**
     * Rewrites the field through ut.mascaraDecimal after every key release.
     */
    private void txtCantidadMateriaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCantidadMateriaKeyReleased
        txtCantidadMateria.setText(ut.mascaraDecimal(txtCantidadMateria.getText()));
    }//GEN-LAST:event_txtCantidadMateriaKeyReleased

    private void txtCantidadMateriaKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCantidadMateriaKeyTyped
        // Each typed key event is handed to ut.soloDecimales before it reaches the field.
        ut.soloDecimales(evt);
    }//GEN-LAST:event_txtCantidadMateriaKeyTyped

    private void txtDescripcionMateriaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtDescripcionMateriaActionPerformed
    }//GEN-LAST:event_txtDescripcionMateriaActionPerformed

    private void txtDescripcionMateriaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDescripcionMateriaKeyPressed
    }//GEN-LAST:event_txtDescripcionMateriaKeyPressed

    private void txtCodigoMateriaPrimaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtCodigoMateriaPrimaActionPerformed
    }//GEN-LAST:event_txtCodigoMateriaPrimaActionPerformed

    /**
     * Looks up only on Enter with a non-empty code; an empty field ignores Enter. This repeats
     * pasarIDProducto step for step.
     */
    private void txtCodigoMateriaPrimaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodigoMateriaPrimaKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && txtCodigoMateriaPrima.getText().length() > 0) {
            Productos_repuestoVO materia = DAOProductos_repuesto.buscaProductos(txtCodigoMateriaPrima.getText());
            if (materia.getPrr_cod() > 0) {
                txtIdMateriaPrima.setText(materia.getPrr_cod() + "");
                // Overwrites the typed text with the stored code, so the table row carries the
                // code that recuperarIdRpuesto will query later.
                txtCodigoMateriaPrima.setText(materia.getPrr_codigo());
                txtDescripcionMateria.setText(materia.getPrr_descripcion());

                txtCantidadMateria.requestFocus();
            } else {
                JOptionPane.showMessageDialog(null, "Código no existe!");
                txtCodigoMateriaPrima.requestFocus();
            }
        }
    }//GEN-LAST:event_txtCodigoMateriaPrimaKeyPressed

    /**
     * Closes only this dialog; the frame-level exit exists only when the class is started through
     * main.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        dispose();
    }//GEN-LAST:event_btnSalirActionPerformed

    /**
     * Opens the vehicle search modally. Nothing is read back after setVisible returns: in this
     * class txtChasis and txtChasisdetalle are written only by pasarChasis and vaciar.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        FBuscaVehiculos fv = new FBuscaVehiculos(null, true, 7);
        fv.setLocationRelativeTo(this);
        fv.setVisible(true);
    }//GEN-LAST:event_jButton2ActionPerformed

    private void txtChasisdetalleKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtChasisdetalleKeyPressed
    }//GEN-LAST:event_txtChasisdetalleKeyPressed

    /**
     * Opens the area maintenance form modally, then reloads the combo. Passing 0 resets the
     * selection to the placeholder, so an area picked earlier has to be chosen again before
     * saving.
     */
    private void btnAgregar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAgregar1ActionPerformed
        
       Form_Area area = new Form_Area(null, true);
       area.setVisible(true);
       cargararea(0);
       
    }//GEN-LAST:event_btnAgregar1ActionPerformed
    /**
     * Rebuilds the area combo with the placeholder at index 0 and one name-id entry per area in
     * DAO order. mostrar stays 0 unless an area id equals codigo, and then becomes i + 1 because
     * the placeholder shifts every entry by one; with several matches the last one wins. Example:
     * areas (5, MOTOR) and (9, PINTURA) with codigo 9 give placeholder, MOTOR-5, PINTURA-9 and
     * select index 2.
     */
    public static void cargararea(int codigo) {
        cmbArea.removeAllItems();
        cmbArea.addItem("SELECCIONE AREA");

        List<Area_tallerkm10VO> area = DAOArea_tallerkm10.cargararea();
        int mostrar = 0;
        for (int i = 0; i < area.size(); i++) {
            Area_tallerkm10VO ar = area.get(i);
            if (codigo == ar.getAt_id_taller()) {
                mostrar = i + 1;
            }
            // cargarCabecera reads the id back as the second piece after splitting on '-', which
            // holds only while area names contain no hyphen.
            cmbArea.addItem(ar.getAt_nombre() + "-" + ar.getAt_id_taller());
        }
        cmbArea.setSelectedIndex(mostrar);
    }
    

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Standalone launch with a throwaway frame; closing the dialog ends the whole JVM.
                FormAdministrarPedidosKM10 dialog = new FormAdministrarPedidosKM10(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    /**
     * Static setter for the chassis and vehicle detail fields that upper-cases both values; a null
     * argument throws on toUpperCase before any field changes.
     */
    public static void pasarChasis(String chasis, String detalle) {
        txtChasis.setText("");
        txtChasis.setText(chasis.toUpperCase());
        txtChasisdetalle.setText(detalle.toUpperCase());

    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnAgregar1;
    private javax.swing.JButton btnCancelar;
    /**
     * Static widgets are shared by every instance, and each new dialog's initComponents reassigns
     * them, so static callers always reach the most recently built dialog.
     */
    public static javax.swing.JButton btnGuardar;
    private javax.swing.JButton btnSalir;
    /**
     * Static so the static cargararea can rebuild it; valido and cargarCabecera read its selected
     * item.
     */
    private static javax.swing.JComboBox<String> cmbArea;
    private static javax.swing.JComboBox<String> cmbEmpresa;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton7;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel labelAdministrar;
    private javax.swing.JLabel labelObservacion;
    private javax.swing.JTable tabla;
    private static javax.swing.JTextField txtCantidadMateria;
    private static javax.swing.JTextField txtChasis;
    public static javax.swing.JTextField txtChasisdetalle;
    public static javax.swing.JTextField txtCodigoMateriaPrima;
    public static javax.swing.JTextField txtDescripcionMateria;
    public static javax.swing.JTextField txtIdMateriaPrima;
    public static javax.swing.JTextField txtObservacion;
    // End of variables declaration//GEN-END:variables
    public static utGen ut = new utGen();
    public static int OPERACION = 0;
    /**
     * User id shared by all instances: Login sets it, and it is passed to the product search and
     * stored as pd_usuario.
     */
    public static int usuario = 0;
    @Override
    public void Login(int usuarios, boolean login, UsuarioVO usua) {
        usuario = usuarios;
    }

    /**
     * Resets the save button label and OPERACION, empties the entry fields and clears every table
     * row through ut.limpiarTabla. Observation text, area and cmbEmpresa selections stay as they
     * were.
     */
    private void iniciar() {
        btnGuardar.setText("F5 GUARDAR");
        OPERACION = 0;
        vaciar();
        ut.limpiarTabla(modelo);
    }

    /**
     * Maps F5 to save, F6 to cancel and F11 to exit by clicking the buttons, so the shortcuts run
     * exactly the button handlers. It is wired only to the key events of btnGuardar and
     * txtObservacion.
     */
    private void botonGen(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_F5) {
            btnGuardar.doClick();
        }
        if (evt.getKeyCode() == KeyEvent.VK_F6) {
            btnCancelar.doClick();
        }
        if (evt.getKeyCode() == KeyEvent.VK_F11) {
            btnSalir.doClick();
        }
    }

    /**
     * Checks in a fixed order, with a message and false at the first failure: first a non-empty
     * table, then an area other than the placeholder at index 0.
     */
    private boolean valido() {
        if (tabla.getRowCount() == 0) {
            JOptionPane.showMessageDialog(null, "LA TABLA ESTA VACIA CARGUE LOS PRODUCTOS");
            return false;
        }
        if(cmbArea.getSelectedIndex() == 0){
            JOptionPane.showMessageDialog(null, "SELECCIONE UN AREA");
            return false;
        }
        return true;
    }

    /**
     * Saves the header and every detail inside one transaction. Any exception rolls both back and
     * shows its message. The finally block always closes the connection and then reports either
     * OPERACION CONFIRMADA, followed by a reset, or SIN CONFIRMAR. After a failure the user
     * therefore sees two messages, and the rows stay on screen so the save can be retried.
     */
    private void guardar() {
        if (valido()) {
            boolean hecho = false;
            try {
                CadConexion.conectar();
                // With auto-commit off, nothing from the header or detail inserts becomes visible
                // until commit, so a failure halfway through leaves no partial order.
                CadConexion.autocommit(false);
                Connection con = CadConexion.getConn();
                // insert returns the header key, which guardarDetalle writes into every detail as
                // kd_idcab; the header must be inserted first.
                int codigo = DAOPedidos_km10.insert(con, cargarCabecera());
                guardarDetalle(codigo, con);
                CadConexion.commit();
                hecho = true;

            } catch (Exception e1) {
                e1.printStackTrace();
                CadConexion.rollback();
                JOptionPane.showMessageDialog(this, e1.getMessage());
            } finally {

                CadConexion.close();
                if (hecho) {
                    JOptionPane.showMessageDialog(this, "OPERACION CONFIRMADA");
                    // The form is cleared only after a confirmed save, never after a rollback.
                    iniciar();
                } else {
                    JOptionPane.showMessageDialog(this, "SIN CONFIRMAR");
                }
            }

        }
    }

    /**
     * Builds the header from the form: the upper-cased, trimmed observation, the area id taken
     * from the combo text, the user, the machine name, the current date, the summed quantities and
     * the company value.
     */
    public Pedidos_km10VO cargarCabecera() {
        Pedidos_km10VO pedido = new Pedidos_km10VO();

        pedido.setPd_observacion(txtObservacion.getText().toUpperCase().trim());
        // Example: PINTURA-9 splits into PINTURA and 9, so pd_idarea is 9. The placeholder has no
        // hyphen, but valido has already rejected index 0 before this runs.
        String[] dat = cmbArea.getSelectedItem().toString().split("-");
        pedido.setPd_idarea(Integer.parseInt(dat[1]));
        pedido.setPd_usuario(usuario);
        pedido.setPd_maquina(ut.nombrePC());
        pedido.setPd_fecha(ut.fechaActual());
        // Total quantity is the sum of ut.cambNumero over every row's column 2 text, which is the
        // same conversion used for each detail's kd_cantidad.
        double cantidad = 0;
        for (int i = 0; i < tabla.getRowCount(); i++) {
            cantidad += ut.cambNumero(tabla.getValueAt(i, 2).toString());
        }
        pedido.setPd_cantidadtotal(cantidad);
        // Same index-to-value mapping as the product search: index 0 stores 3 and index 1 stores
        // 2.
        int ubi = cmbEmpresa.getSelectedIndex() == 0 ? 3 : 2;
        pedido.setPd_empresa(ubi);

        return pedido;

    }

    /**
     * Clears the per-part entry fields, restores the 0,00 quantity and returns focus to the code
     * field; the observation and the table are left alone.
     */
    private void vaciar() {
        txtIdMateriaPrima.setText("");
        txtCodigoMateriaPrima.setText("");
        txtDescripcionMateria.setText("");
        txtCantidadMateria.setText("0,00");
        txtChasis.setText("");
        txtChasisdetalle.setText("");
        txtCodigoMateriaPrima.requestFocus();
       

    }

    /**
     * The product check comes first, so when both product and quantity are missing only the
     * product message appears and focus goes to the code field. A product counts as chosen when
     * the code is not 0 and the description is not empty. The quantity is rejected only when it is
     * exactly 0, 0,00 or blank; the empty branch below is the passing case.
     */
    private void validarDatos() throws Exception {
        if (!(ut.trim(txtCodigoMateriaPrima.getText()).equals("0") || ut.trim(txtDescripcionMateria.getText()).equals(""))) {
            if (!(ut.trim(txtCantidadMateria.getText()).equals("0") || ut.trim(txtCantidadMateria.getText()).equals("0,00") || ut.trim(txtCantidadMateria.getText()).equals(""))) {

            } else {
                txtCantidadMateria.requestFocus();
                throw new Exception("Ingrese la cantidad de repuesto");
            }
        } else {
            txtCodigoMateriaPrima.requestFocus();
            throw new Exception("Seleccione una repuesto");
        }
    }

    
    
    
    /**
     * One detail object is reused for every row, with all five fields overwritten before each
     * insert, so this relies on insert using the values during the call. The row stores only the
     * product code, so the internal id is fetched again for each row.
     */
    private void guardarDetalle(int id, Connection con) throws Exception {
        Pedidos_km10_detalleVO pedido = new Pedidos_km10_detalleVO();
        for (int i = 0; i < modelo.getRowCount(); i++) {
            pedido.setKd_codpro(tabla.getValueAt(i, 0).toString().trim());
            // recuperarIdRpuesto opens its own connection outside the CadConexion transaction; a
            // product with no match is stored with id 0.
            pedido.setKd_idpro(recuperarIdRpuesto(tabla.getValueAt(i, 0).toString().trim()));
            pedido.setKd_cantidad(ut.cambNumero(tabla.getValueAt(i, 2).toString()));
            pedido.setKd_chasis(tabla.getValueAt(i, 3).toString());
            pedido.setKd_idcab(id);
            DAOPedidos_km10_detalle.insert(con, pedido);
        }
    }
    
    /**
     * Returns prr_cod of the first non-deleted product whose code matches, or 0 when none does.
     * Any SQL or connection error is rethrown as a RuntimeException, which guardar's catch turns
     * into a rollback of the whole order.
     */
    public int recuperarIdRpuesto(String codigo) {
        int idPro = 0;
        String sql = "SELECT prr_cod FROM productos_repuesto WHERE prr_codigo = ? AND prr_borrado = 0";
        
        // try-with-resources closes the statement and then the connection on both the normal
        // return and the exception path.
        try (Connection conn = Conexion.conectar();
             PreparedStatement ps = conn.prepareStatement(sql)) {
             
            ps.setString(1, codigo);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    idPro = rs.getInt("prr_cod");
                }
            }
            return idPro;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage(), e);
        }
    }

}
