/*
 * Lists parts orders from pedidos_km10 for one state, optionally limited to a date range, and
 * shows the lines of the selected order in a second table below. buscar fills the upper table from
 * the shared model modelo, and buscarDetalle fills the lower one from modelo2 whenever a row is
 * selected or clicked. The key and double-click handlers then read the selected order and every
 * detail line straight from these tables, so they depend on the fixed column positions set in
 * tabPopular and tabPopular2. Pressing R receives an order, and V sells an order that is already
 * received; both pass the lines to a sales dialog once confirmarStock finds enough stock. Users 17
 * and 1989 can double-click to type received quantities, which close the order as state 3 or 4.
 * Login sets the user these checks compare against; usu is 0 until it runs.
 */
package formularios.Repuestos;

import Model.Pedidos_km10_detalleVO;
import Model.UsuarioVO;

import Util.DialogoAviso;
import Util.InterfaceSeguridad;
import Util.RenderGenerico;
import Util.Retraso;
import Util.TableModel;
import Util.utGen;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

import jdbc.Conexion;
import jdbc.DB;

import org.oxbow.swingbits.table.filter.TableRowFilterSupport;

import utilidades.Comparador;

/**
 * Implements InterfaceSeguridad so the opener can pass the logged-in user through Login. The
 * tables and models further down are static, so every instance of this dialog shares them, and the
 * most recently built instance owns tabla and tabla_detalle.
 */
public class FormListadoPedidosKM10 extends javax.swing.JDialog implements InterfaceSeguridad{

    private Retraso retraso = new Retraso();

    /**
     * The order matters here. initComponents creates the tables, then tabPopular and tabPopular2
     * install the shared models with their real headers. Only after that are the listener attached
     * and the first search run, so every column index the handlers use already exists.
     */
    public FormListadoPedidosKM10(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabPopular();
        tabPopular2();
        // Loads the lines of whichever order becomes selected. The guard skips the events fired
        // while buscar clears the rows and no row is selected. Column 0 holds pd_id as text, which
        // is why it is parsed.
        tabla.getSelectionModel().addListSelectionListener(e -> { if (tabla.getSelectedRow() > -1) buscarDetalle(Integer.parseInt(tabla.getValueAt(tabla.getSelectedRow(), 0).toString())); });
        // The first load uses the defaults from initComponents: state index 0 (SIN RECEPCIONAR)
        // and no date filter, because the checkbox starts unchecked.
        buscar();


 }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        btncancelar = new JButton();
        btnSalir = new JButton();
        jLabelCANTIDAD = new JLabel();
        txtCantidad = new JLabel();
        jScrollPane = new JScrollPane();
        tabla_detalle = new JTable();
        chkFechaCarga = new JCheckBox();
        txtDesdeFecha = new JDateChooser("dd/MM/yyyy", "##/##/####", ' ');
        txtHastaFecha = new JDateChooser("dd/MM/yyyy", "##/##/####", ' ');
        btnBuscar = new JButton();
        lblListado = new JLabel();
        jScrollPane1 = new JScrollPane();
        tabla = new JTable();
        cmbEstado = new JComboBox<>();
        jLabel1 = new JLabel();
        jTextField1 = new JTextField();
        jLabel2 = new JLabel();
        btnAgregar = new JButton();

        // Closing only disposes this dialog; the standalone main adds its own listener that exits
        // the JVM.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
             public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        btncancelar.setIcon(new ImageIcon(getClass().getResource("/graficos/cancel.png"))); // NOI18N
        btncancelar.setText("CANCELAR");
        btncancelar.addActionListener(new java.awt.event.ActionListener() {
             @Override
             public void actionPerformed(java.awt.event.ActionEvent evt) {
                btncancelarActionPerformed(evt);
            }
        });

        btnSalir.setFont(new Font("Arial", 1, 12)); // NOI18N
        btnSalir.setIcon(new ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
             @Override
             public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });

        jLabelCANTIDAD.setFont(new Font("Ubuntu", 1, 15)); // NOI18N
        jLabelCANTIDAD.setText("CANTIDAD:");

        txtCantidad.setBackground(new Color(204, 204, 204));
        txtCantidad.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        txtCantidad.setHorizontalAlignment(SwingConstants.RIGHT);
        txtCantidad.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        txtCantidad.setOpaque(true);

        // Placeholder model from the form designer. tabPopular2 replaces it with modelo2 as soon
        // as initComponents returns.
        tabla_detalle.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false, false, false
            };

             @Override
             public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tabla_detalle.getTableHeader().setReorderingAllowed(false);
        tabla_detalle.addMouseListener(new java.awt.event.MouseAdapter() {
             @Override
             public void mouseClicked(java.awt.event.MouseEvent evt) {
                tabla_detalleMouseClicked(evt);
            }
             @Override
             public void mouseEntered(java.awt.event.MouseEvent evt) {
                tabla_detalleMouseEntered(evt);
            }
        });
        tabla_detalle.addKeyListener(new java.awt.event.KeyAdapter() {
             @Override
             public void keyPressed(java.awt.event.KeyEvent evt) {
                tabla_detalleKeyPressed(evt);
            }
        });
        jScrollPane.setViewportView(tabla_detalle);
        if (tabla_detalle.getColumnModel().getColumnCount() > 0) {
            tabla_detalle.getColumnModel().getColumn(0).setResizable(false);
            tabla_detalle.getColumnModel().getColumn(1).setResizable(false);
            tabla_detalle.getColumnModel().getColumn(2).setResizable(false);
            tabla_detalle.getColumnModel().getColumn(3).setResizable(false);
        }

        chkFechaCarga.setBackground(new Color(204, 204, 204));
        chkFechaCarga.setText("FILTRO FECHA ");
        chkFechaCarga.addActionListener(new java.awt.event.ActionListener() {
             @Override
             public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFechaCargaActionPerformed(evt);
            }
        });

        // Both choosers start at the current day, but they only affect the query while FILTRO
        // FECHA is ticked.
        txtDesdeFecha.setDate(new Date());

        txtHastaFecha.setDate(new Date());

        btnBuscar.setIcon(new ImageIcon(getClass().getResource("/graficos/Magnifying-glass.png"))); // NOI18N
        btnBuscar.setText("BUSCAR");
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
             @Override
             public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });

        lblListado.setFont(new Font("Arial", 1, 14)); // NOI18N
        lblListado.setForeground(new Color(0, 0, 153));
        lblListado.setHorizontalAlignment(SwingConstants.CENTER);
        lblListado.setText("LISTADOS DE PEDIDOS");

        // Placeholder model from the form designer. tabPopular replaces it with modelo as soon as
        // initComponents returns.
        tabla.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false, false, false
            };

             @Override
             public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tabla.getTableHeader().setReorderingAllowed(false);
        tabla.addMouseListener(new java.awt.event.MouseAdapter() {
             @Override
             public void mouseClicked(java.awt.event.MouseEvent evt) {
                tablaMouseClicked(evt);
            }
             @Override
             public void mouseEntered(java.awt.event.MouseEvent evt) {
                tablaMouseEntered(evt);
            }
        });
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
             @Override
             public void keyPressed(java.awt.event.KeyEvent evt) {
                tablaKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tabla);
        if (tabla.getColumnModel().getColumnCount() > 0) {
            tabla.getColumnModel().getColumn(0).setResizable(false);
            tabla.getColumnModel().getColumn(1).setResizable(false);
            tabla.getColumnModel().getColumn(2).setResizable(false);
            tabla.getColumnModel().getColumn(3).setResizable(false);
        }

        // The item order is significant. buscar sends getSelectedIndex() as the pd_estado code, so
        // indexes 0 to 4 line up with the CASE labels in its query; for example, choosing PEDIDO
        // RECIBIDO (index 3) sends pd_estado=3.
        cmbEstado.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "SIN RECEPCIONAR", "RECEPCIONADO", "PEDIDO PROCESADO", "PEDIDO RECIBIDO", "PEDIDO RECHAZADO" }));
        cmbEstado.addActionListener(new java.awt.event.ActionListener() {
             @Override
             public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbEstadoActionPerformed(evt);
            }
        });

        jLabel1.setText("ESTADO");

        jLabel2.setText("BUSCAR POR PEDIDO");

        btnAgregar.setIcon(new ImageIcon(getClass().getResource("/graficos/os_agregar.png"))); // NOI18N
        btnAgregar.setText("AGREGAR");
        btnAgregar.addActionListener(new java.awt.event.ActionListener() {
             @Override
             public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(btnAgregar)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(btncancelar)
                            .addGap(11, 11, 11)
                            .addComponent(btnSalir)
                            .addGap(177, 177, 177)
                            .addComponent(jLabelCANTIDAD)
                            .addGap(4, 4, 4)
                            .addComponent(txtCantidad, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
                        .addComponent(jScrollPane, GroupLayout.PREFERRED_SIZE, 1057, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING, false)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 364, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE))
                            .addGap(111, 111, 111)
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
                                .addComponent(cmbEstado, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addGap(2, 2, 2)
                                    .addComponent(chkFechaCarga, GroupLayout.PREFERRED_SIZE, 252, GroupLayout.PREFERRED_SIZE))
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addComponent(txtDesdeFecha, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                                    .addGap(6, 6, 6)
                                    .addComponent(txtHastaFecha, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)))
                            .addGap(10, 10, 10)
                            .addComponent(btnBuscar, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE))
                        .addComponent(jScrollPane1, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 1057, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(20, 20, 20)
                        .addComponent(lblListado, GroupLayout.PREFERRED_SIZE, 1067, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(lblListado, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(chkFechaCarga)
                                    .addComponent(jLabel1))
                                .addGap(13, 13, 13)
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(txtDesdeFecha, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(txtHastaFecha, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(13, 13, 13)
                                .addComponent(btnBuscar, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(2, 2, 2)
                        .addComponent(jLabel2)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(cmbEstado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addGap(18, 18, 18)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 195, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane, GroupLayout.PREFERRED_SIZE, 195, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabelCANTIDAD)
                    .addComponent(txtCantidad, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(btncancelar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(btnAgregar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(btnSalir, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        ((JTextField) txtDesdeFecha.getDateEditor().getUiComponent()).addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
             public void keyPressed(java.awt.event.KeyEvent e) {
                // Key char 10 is the line feed that Enter produces. It moves the focus from the
                // start date editor to the end date editor.
                if (e.getKeyChar() == 10) {
                    txtHastaFecha.getDateEditor().getUiComponent().requestFocus();
                }
                // Every key is forwarded, so the F10 and F11 shortcuts also work while a date is
                // being typed.
                botonGen(e);
            }
        });
        ((JTextField) txtHastaFecha.getDateEditor().getUiComponent()).addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
             public void keyPressed(java.awt.event.KeyEvent e) {
                if (e.getKeyChar() == 10) {
                }
                botonGen(e);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 1086, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(53, Short.MAX_VALUE))
        );

        setSize(new Dimension(1110, 626));
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    private void formWindowOpened(java.awt.event.WindowEvent evt) {

    }

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    /**
     * Lets users 17 and 1989 record the received quantity of one detail line by double-clicking
     * it. The selected order must show PEDIDO PROCESADO. The amount from FormCambiarValor goes
     * into column 5 of the selected line. Once every line has an amount, the whole order is
     * closed: state 3 when each received amount equals the ordered one, otherwise state 4.
     */
    private void tabla_detalleMouseClicked(java.awt.event.MouseEvent evt) {

        // Single clicks and all other users are ignored; tablaKeyPressed holds the path used by
        // everyone else.
        if (evt.getClickCount() == 2 && (usu == 17 || usu == 1989) ){
            // Column 5 of tabla is ESTADO, which holds the CASE label text from buscar rather than
            // the numeric code, so the comparison is by text and ignores case and surrounding
            // spaces.
            if (!tabla.getValueAt(tabla.getSelectedRow(), 5).toString().trim().equalsIgnoreCase("PEDIDO PROCESADO")) {
                javax.swing.JOptionPane.showMessageDialog(null, "PEDIDO NO PRECESADO");
                return;
            }

            // The dialog gets no parent and is modal.
            FormCambiarValor dialog = new FormCambiarValor(null, true);
            // show() on a modal dialog blocks until the dialog closes, so the static monto read
            // next is the value entered in it.
            dialog.show();
            // Only a positive amount is applied; zero or a negative value leaves both the table
            // and the database unchanged.
            if (FormCambiarValor.monto > 0) {
                boolean valor = true;
                // The order id is taken from the header row that is still selected, before any
                // update runs.
                int idCabe = Integer.parseInt(tabla.getValueAt(tabla.getSelectedRow(), 0).toString()); // id de la cabecera

                // Column 5 is CANTIDAD RECIBIDA, which buscarDetalle leaves empty. Amounts typed
                // here live only in modelo2 until the state update, and any reload of the detail
                // rebuilds the rows without them.
                tabla_detalle.setValueAt(ut.cambDecimal(FormCambiarValor.monto), tabla_detalle.getSelectedRow(), 5);
                // The state changes only when the last empty line is filled in; until then each
                // double-click just stores its amount in the table.
                if (validarEntrega()) {
                    // Comparamos la cantidad pedida con la recibida en cada fila
                    for (int i = 0; i < tabla_detalle.getRowCount(); i++) {
                        double cantidad = ut.cambNumero(tabla_detalle.getValueAt(i, 2).toString());
                        double cantidadRecibida = ut.cambNumero(tabla_detalle.getValueAt(i, 5).toString());

                        System.out.println("cantidad " + cantidad);
                        System.out.println("cantidadRecibida " + cantidadRecibida);

                        // This is an exact double comparison after both strings pass through
                        // ut.cambNumero. For example, ordered 2 and received 2 keep valor true,
                        // while received 1.5 makes it false for the whole order.
                        if (cantidad != cantidadRecibida) {
                            System.out.println("cantidad v " + cantidad);
                            System.out.println("cantidadRecibida v" + cantidadRecibida);

                            valor = false;
                        }

                    }

                    // recibir writes the state code and also sets pd_idvendedor to the current
                    // user. buscar labels code 3 as PEDIDO RECIBIDO and code 4 as PEDIDO
                    // RECHAZADO.
                    if (valor) {
                        recibir(3, idCabe);
                    } else {
                        recibir(4, idCabe);
                    }

                }
            }
        }
    }

    /**
     * Returns true only when every detail line has a non-blank received quantity in column 5. An
     * empty table also gives true, because the loop never runs.
     */
    private boolean validarEntrega() {
        for (int i = 0; i < tabla_detalle.getRowCount(); i++) {
            Object obj = tabla_detalle.getValueAt(i, 5);
            if (obj == null || obj.toString().trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private void tabla_detalleMouseEntered(java.awt.event.MouseEvent evt) {
    }

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {
        buscar();
    }

    private void chkFechaCargaActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void tabla_detalleKeyPressed(java.awt.event.KeyEvent evt) {
    }

    /**
     * Clears only the detail lines; the order list and its selection stay as they are. F10 in the
     * date fields triggers this too, through botonGen.
     */
    private void btncancelarActionPerformed(java.awt.event.ActionEvent evt) {
        modelo2.setRowCount(0);
    }

    /**
     * Reloads the lines of the clicked order. The selection listener from the constructor reacts
     * as well, so a click that changes the selection can run the detail query twice.
     */
    private void tablaMouseClicked(java.awt.event.MouseEvent evt) {
        int id = Integer.parseInt(tabla.getValueAt(tabla.getSelectedRow(), 0).toString()); // id de la cabecera
        buscarDetalle(id);
    }

    private void tablaMouseEntered(java.awt.event.MouseEvent evt) {
    }

    /**
     * Applies to every user except 17. R receives the selected order, and V sends an already
     * received order to the sales dialog when the current user is its seller. Any key pressed on
     * the table ends by reloading the list, which clears both tables and the selection.
     */
    private void tablaKeyPressed(java.awt.event.KeyEvent evt) {
        if (usu != 17) {
            // validarVendedor rejects an order that already shows a seller name. Both it and the
            // id read below use getSelectedRow directly, so a row must be selected when R is
            // pressed.
            if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_R && validarVendedor()) { //letra R = 82 , letra V = 86
                int id = Integer.parseInt(tabla.getValueAt(tabla.getSelectedRow(), 0).toString()); // id de la cabecera

                DialogoAviso d = new DialogoAviso(this, true, "DESEA RECIBIR PEDIDO");
                d.show();
                // Only return status 1 from DialogoAviso goes ahead; any other status leaves the
                // order unchanged.
                if (d.getReturnStatus() == 1) {
                    // State 1 is shown as RECEPCIONADO, and the current user becomes the order's
                    // pd_idvendedor, which the V key later compares against.
                    recibir(1, id);
                    JOptionPane.showMessageDialog(null, "PEDIDO RECEPCIONADO");
                    // The stock check and the sale read the row that is still selected and the
                    // lines already loaded. The buscar call at the end of this method clears both,
                    // so it has to stay after these calls. If stock is short, the order stays
                    // received and can be sold later with V.
                    if (confirmarStock(ubicacionPedido())) {
                        insertarVentas();
                    }
                }
            }

            // The selection check comes first, so V with no row selected does nothing except the
            // reload below.
            if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_V && tabla.getSelectedRow() > -1) {
                Object vendedor = tabla.getValueAt(tabla.getSelectedRow(), 8); //vendedor
                // Column 8 (VENDEDORID) holds pd_idvendedor as text; a blank or null value becomes
                // 0.
                int idVendedor = (vendedor == null || vendedor.toString().trim().isEmpty()) ? 0 : Integer.parseInt(vendedor.toString().trim());
                String estado = tabla.getValueAt(tabla.getSelectedRow(), 5).toString(); //estado 
                // Only the user recorded as seller when the order was received may sell it. Any
                // other user gets a message instead.
                if (usu == idVendedor) {
                    // States other than RECEPCIONADO pass silently without a sale.
                    if (estado.trim().equalsIgnoreCase("RECEPCIONADO")) {
                        if (confirmarStock(ubicacionPedido())) {
                            insertarVentas();
                        }
                    }

                } else {
                    JOptionPane.showMessageDialog(null, "NO SON EL MISMO VENDEDOR");
                }
            }
            // The reload runs after both branches, including for keys that matched neither R nor
            // V.
            buscar();
        }
    }

    /**
     * Column 6 is the seller name from the left join on usuario, so it is null while the order has
     * no seller. Any name there means the order was already received, and the order is rejected
     * with a message.
     */
    public boolean validarVendedor() {
        Object valor = tabla.getValueAt(tabla.getSelectedRow(), 6);
        if (valor != null && !valor.toString().trim().isEmpty()) {
            JOptionPane.showMessageDialog(null, "PEDIDO YA RECEPCIONADO");
            return false;
        }
        return true;
    }

    /**
     * Builds one row per detail line for FormVentaRepuesto and opens that dialog modally. Each row
     * carries the code, description, quantity, chassis, product id, unit sale price, and the line
     * totals at purchase and at sale price. For example, quantity 2 with a purchase price of 30
     * and a sale price of 50 gives totals of 60 and 100, formatted by ut.cambDecimal. Two price
     * queries run for each line.
     */
    public void insertarVentas() {
        List<String[]> listaDatos = new ArrayList<>();
        int idPedido10 = 0;

        idPedido10 = Integer.parseInt(tabla.getValueAt(tabla.getSelectedRow(), 0).toString());
        // Column 4 is the order's pd_cantidadtotal as formatted text, parsed back into a number
        // for the sales dialog.
        double cantidadItem = ut.cambNumero(tabla.getValueAt(tabla.getSelectedRow(), 4).toString());

        for (int i = 0; i < tabla_detalle.getRowCount(); i++) {
            String codigo = tabla_detalle.getValueAt(i, 0).toString();
            String descripcion = tabla_detalle.getValueAt(i, 1).toString();
            String cantidad = tabla_detalle.getValueAt(i, 2).toString();
            String chasis = tabla_detalle.getValueAt(i, 3).toString();
            String idPro = tabla_detalle.getValueAt(i, 4).toString();
            // Prices are looked up by the product id in column 4, not by the barcode in column 0.
            // A product with no row in productos_repuesto is priced at 0.
            double precioVenta = buscarPrecioVenta(Integer.parseInt(idPro));
            double precioCompra = buscarPrecioCompra(Integer.parseInt(idPro));

            // The line totals multiply the unit price by the quantity string parsed back with
            // ut.cambNumero.
            String[] fila = {codigo, descripcion, cantidad, chasis, idPro, ut.cambDecimal(precioVenta), ut.cambDecimal(precioCompra*ut.cambNumero(cantidad)), ut.cambDecimal(precioVenta*ut.cambNumero(cantidad)) };
            listaDatos.add(fila);
        }

        // The sales dialog is created modal with no parent.
        FormVentaRepuesto venta = new FormVentaRepuesto(null, true);
        // The static PasarDatosPedidos call hands over the lines before Login and setVisible run.
        // setVisible blocks until the sale dialog closes, because that dialog is modal.
        FormVentaRepuesto.PasarDatosPedidos("3174238", listaDatos, idPedido10,cantidadItem);
        venta.Login(usu, true, usVO);
        venta.setVisible(true);
    }

    /**
     * Returns prr_venta1 of the product whose prr_cod matches. It returns 0.0 when there is no
     * such row or when any exception occurs, so a failed lookup looks the same as a zero price.
     * try-with-resources closes the connection and the statement, and with the statement its
     * result set.
     */
    public double buscarPrecioVenta(int codigo) {
        String sql = "SELECT prr_venta1 FROM productos_repuesto WHERE prr_cod = ?";
        try (Connection conn = Conexion.conectar();
                PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setInt(1, codigo);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                return rs.getDouble("prr_venta1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0;
    }

    /**
     * Same pattern as buscarPrecioVenta, but reads prr_compra. It also falls back to 0.0 when
     * there is no row or an error occurs.
     */
    public double buscarPrecioCompra(int codigo) {
        String sql = "SELECT prr_compra FROM productos_repuesto WHERE prr_cod = ?";
        try (Connection conn = Conexion.conectar();
             PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setInt(1, codigo);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                return rs.getDouble("prr_compra");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0;
    }

    static void pasarIDProveedor(int codigo) {

    }

    /**
     * Changing the state filter reloads the list at once; the date filter still applies only while
     * its checkbox is ticked.
     */
    private void cmbEstadoActionPerformed(java.awt.event.ActionEvent evt) {
        buscar();
    }

    /**
     * Opens the order editor with the same user and user object. The editor is modal, so the
     * buscar call after it runs only once it closes, and it picks up whatever changed there.
     */
    private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {
        FormAdministrarPedidosKM10 pedido = new FormAdministrarPedidosKM10(null, true);

        pedido.Login(usu, true, usVO);
        pedido.setVisible(true);
        buscar();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
             @Override
             public void run() {
                // Standalone launch: Login is never called, so usu stays 0 and the AGREGAR button
                // stays enabled.
                FormListadoPedidosKM10 dialog = new FormListadoPedidosKM10(null, true);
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

    private int actualizarEstadoEntrega() {
        int valor = 1;
        int idCabecera = Integer.parseInt(tabla.getValueAt(tabla.getSelectedRow(), 0).toString().trim());

        try (Connection conn = Conexion.conectar()) {
            for (int i = 0; i < tabla_detalle.getRowCount(); i++) {
                double cantidadIngresada = ut.cambNumero(tabla_detalle.getValueAt(i, 5).toString().trim());
                int idProducto = Integer.parseInt(tabla_detalle.getValueAt(i, 0).toString().trim());
                String sql = "SELECT prd_cantidad FROM pedidorepuesto_detalle WHERE prd_pedidorepuestoid=? AND prd_productos_repuestoid=?";
                try (PreparedStatement ps = conn.prepareStatement(sql)) {
                    ps.setInt(1, idCabecera);
                    ps.setInt(2, idProducto);
                    ResultSet rs = ps.executeQuery();

                    if (rs.next()) {
                        double cantidadBase = rs.getDouble("prd_cantidad");
                        String Update = "UPDATE pedidorepuesto_detalle SET prd_cantrecibida=" + cantidadIngresada + "  WHERE prd_pedidorepuestoid=" + idCabecera + " AND prd_productos_repuestoid=" + idProducto;
                        ut.executeSQL(conn, Update);

                        if (cantidadBase != cantidadIngresada) {
                            valor = 2;
                        }

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.getMessage());
            return 0;

        }

        return valor;

    }

    /**
     * Reloads the order list for the chosen state, newest first, and shows the row count. Both
     * tables are cleared first, so the selection and any typed received quantities are lost. The
     * query uses the shared DB connection, which is closed in the finally block even when the
     * query fails; errors are only printed.
     */
    private void buscar() {
        modelo.setRowCount(0);
        modelo2.setRowCount(0);
        try {
            DB.conecta();
            // The CASE turns pd_estado into the label shown under ESTADO, which the handlers
            // compare as text. pd_idvendedor is selected so that column 8 can hold it. The inner
            // join on area_tallerkm10 leaves out orders whose area has no match, while the left
            // joins keep orders that have no user or seller, with null names.
            String busca = "SELECT \n"
                    + "    pd_id, \n"
                    + "    pd_observacion,\n"
                    + "    at_nombre,\n"
                    + "    pd_idarea, \n"
                    + "    usu.us_nombre AS usuario_nombre, \n"
                    + "    pd_usuario, \n"
                    + "    pd_cantidadtotal, \n"
                    + "    CASE \n"
                    + "        WHEN pd_estado=0 THEN 'SIN RECEPCIONAR'\n"
                    + "        WHEN pd_estado=1 THEN 'RECEPCIONADO'\n"
                    + "        WHEN pd_estado=2 THEN 'PEDIDO PROCESADO'\n"
                    + "        WHEN pd_estado=3 THEN 'PEDIDO RECIBIDO'\n"
                    + "        WHEN pd_estado=4 THEN 'PEDIDO RECHAZADO'\n"
                    + "    END AS pd_estado, \n"
                    + "    pd_idvendedor, \n"
                    + "    ven.us_nombre AS vendedor_nombre,\n"
                    + "    pd_maquina, \n"
                    + "    pd_fecha, \n"
                    + "    pd_borrado\n"
                    + "FROM public.pedidos_km10 \n"
                    + "INNER JOIN public.area_tallerkm10 ON at_id_taller = pd_idarea  \n"
                    + "LEFT JOIN public.usuario usu ON usu.us_nro = pd_usuario \n"
                    + "LEFT JOIN public.usuario ven ON ven.us_nro = pd_idvendedor \n"
                    + "WHERE pd_borrado = 0 and pd_estado=" + cmbEstado.getSelectedIndex() + " ";

            // The date filter needs the checkbox ticked and both dates set. pd_fecha is stored as
            // text and converted with to_date, and BETWEEN includes both ends, so the same day in
            // both choosers keeps only that day's orders.
            if (chkFechaCarga.isSelected() && txtDesdeFecha.getDate() != null && txtHastaFecha.getDate() != null) {

                // The chooser dates are formatted as dd/MM/yyyy text and embedded as literals in
                // the query.
                busca = busca.concat(" and (to_date(pd_fecha,'dd/MM/yyyy')  between to_date('"
                        + new SimpleDateFormat("dd/MM/yyyy").format(txtDesdeFecha.getDate()) + "','dd/mm/yyyy') and to_date('"
                        + new SimpleDateFormat("dd/MM/yyyy").format(txtHastaFecha.getDate()) + "','dd/mm/yyyy'))");

            }

            // Descending pd_id puts the newest orders at the top.
            busca = busca + " order by pd_id desc";
            System.out.println(busca);
            DB.executeSQLQuery(busca);
            int cantidad = 0;
            // cantidad counts the rows read, so the label matches the number of rows added to
            // modelo.
            while (DB.resultset.next()) {
                cantidad++;

                // These are nine values in the order of the headers from tabPopular.
                // pd_cantidadtotal is formatted with ut.cambDecimal, and pd_idvendedor goes into
                // the last column.
                String[] datRow = {String.valueOf(DB.resultset.getInt("pd_id")),
                    DB.resultset.getString("pd_observacion"),
                    DB.resultset.getString("at_nombre"),
                    DB.resultset.getString("usuario_nombre"),
                    ut.cambDecimal(DB.resultset.getDouble("pd_cantidadtotal")),
                    DB.resultset.getString("pd_estado"),
                    DB.resultset.getString("vendedor_nombre"),
                    DB.resultset.getString("pd_fecha"),
                    DB.resultset.getString("pd_idvendedor")
                };
                modelo.addRow(datRow);
            }
            txtCantidad.setText(cantidad + "");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }

    }

    /**
     * Fills the detail table with the lines of order id, ordered by barcode. Because of the inner
     * joins, a line whose product is missing from productos_repuesto is not shown. Each row gets
     * five values, which leaves CANTIDAD RECIBIDA empty.
     */
    private void buscarDetalle(int id) {
        modelo2.setRowCount(0);
        try {
            DB.conecta();
            String busca = "SELECT kd_codpro,kd_idpro,prr_descripcion,kd_cantidad,kd_idcab,kd_chasis\n"
                    + "FROM public.pedidos_km10_detalle\n"
                    + "inner join pedidos_km10 on pd_id=kd_idcab\n"
                    + "inner join productos_repuesto on prr_cod=kd_idpro\n"
                    + "where kd_idcab=" + id + " order by kd_codpro";
            System.out.println(busca);
            DB.executeSQLQuery(busca);
            int cantidad = 0;
            while (DB.resultset.next()) {
                cantidad++;

                // The value object only carries the fields from the result set into the row array
                // below.
                Pedidos_km10_detalleVO pedidorepuesto_detalle = new Pedidos_km10_detalleVO();
                pedidorepuesto_detalle.setKd_codpro(DB.resultset.getString("kd_codpro"));
                pedidorepuesto_detalle.setKd_cantidad(DB.resultset.getDouble("kd_cantidad"));
                pedidorepuesto_detalle.setKd_chasis(DB.resultset.getString("kd_chasis"));
                String descripcion = DB.resultset.getString("prr_descripcion");
                pedidorepuesto_detalle.setKd_idpro(DB.resultset.getInt("kd_idpro"));

                String[] datRow = {pedidorepuesto_detalle.getKd_codpro(),
                    descripcion,
                    ut.cambDecimal((pedidorepuesto_detalle.getKd_cantidad())),
                    pedidorepuesto_detalle.getKd_chasis(),
                    String.valueOf(pedidorepuesto_detalle.getKd_idpro())
                };
                modelo2.addRow(datRow);
            }
            // This overwrites the counter with the number of lines, replacing the order count
            // written by buscar.
            txtCantidad.setText(cantidad + "");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }

    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnAgregar;
    /**
     * Public and static, so code outside this class can reach the search button of the most
     * recently built dialog.
     */
    public static JButton btnBuscar;
    private JButton btnSalir;
    private JButton btncancelar;
    private JCheckBox chkFechaCarga;
    private JComboBox<String> cmbEstado;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabelCANTIDAD;
    private JPanel jPanel1;
    private JScrollPane jScrollPane;
    private JScrollPane jScrollPane1;
    private JTextField jTextField1;
    private JLabel lblListado;
    /**
     * Static: each new dialog overwrites these fields, and the handlers of every open instance
     * then act on the newest tables.
     */
    private static JTable tabla;
    private static JTable tabla_detalle;
    private JLabel txtCantidad;
    private JDateChooser txtDesdeFecha;
    private JDateChooser txtHastaFecha;
    // End of variables declaration//GEN-END:variables
    private static final TableModel modelo = new TableModel();
    private static final TableModel modelo2 = new TableModel();

    /**
     * A shared formatting and SQL helper: cambDecimal and cambNumero convert numbers to and from
     * table text, and executeSQL runs the updates.
     */
    public static utGen ut = new utGen();
    private List<String[]> listado;
    /**
     * Logged-in user number, 0 until Login runs. The values 17 and 1989 choose the privileged
     * paths in the handlers and in Login.
     */
    private int usu = 0;

    /**
     * Installs modelo with nine headers. These column positions are what buscar fills and the
     * handlers read: 0 id, 4 total quantity, 5 state label, 6 seller name, 8 seller id.
     */
    private void tabPopular() {
        tabla.setModel(modelo);

        String[] dat = {"ID", "OBSERVACION", "AREA", "USUARIO", "CANTIDAD", "ESTADO", "VENDEDOR", "FECHA", "VENDEDORID"};
        modelo.setDataVector(null, dat);

        tabla.getTableHeader().setReorderingAllowed(false);
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
        tabla.setRowHeight(20);
        // Column 8, the seller id that the V key reads, is passed to utGen.ocultarColumna.
        utGen.ocultarColumna(tabla, 8);

        tabla.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabla.getColumnModel().getColumn(1).setPreferredWidth(100);
        tabla.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabla.getColumnModel().getColumn(3).setPreferredWidth(100);
        tabla.getColumnModel().getColumn(4).setPreferredWidth(100);

    }

    /**
     * Installs modelo2 with six headers: 0 barcode, 1 description, 2 ordered quantity, 3 chassis,
     * 4 product id, and 5 received quantity. Only the double-click path fills the last one.
     */
    private void tabPopular2() {
        tabla_detalle.setModel(modelo2);

        String[] dat = {"COD BARRA", "DESCIPCION", "CANTIDAD", "CHASIS", "IDPRODUCTO", "CANTIDAD RECIBIDA"};
        modelo2.setDataVector(null, dat);

        tabla_detalle.getTableHeader().setReorderingAllowed(false);
        tabla_detalle.setDefaultRenderer(Object.class, new RenderGenerico());
        tabla_detalle.setRowHeight(20);
        // Column 4, the product id used for price lookups in insertarVentas, is passed to
        // utGen.ocultarColumna.
        utGen.ocultarColumna(tabla_detalle, 4);

        tabla_detalle.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabla_detalle.getColumnModel().getColumn(1).setPreferredWidth(100);
        tabla_detalle.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabla_detalle.getColumnModel().getColumn(3).setPreferredWidth(200);

    }
    /**
     * This user object is passed on to the sales and order dialogs together with usu.
     */
    UsuarioVO usVO = new UsuarioVO();

    /**
     * Stores the user for the later checks. For anyone other than 17 and 1989, the
     * received-quantity column is passed to ocultarColumna and AGREGAR is disabled; nothing in
     * this class turns these back.
     */
    @Override
     public void Login(int usuario, boolean login, UsuarioVO usua) {
        usVO = usua;
        usu = usuario;
        if (usu != 17 && usu != 1989) {
            utGen.ocultarColumna(tabla_detalle, 5);
            btnAgregar.setEnabled(false);
        }
    }

    /**
     * Shared shortcut handler for the two date fields. F10 clicks CANCELAR, which clears the
     * detail lines, and F11 clicks SALIR, which closes the dialog.
     */
    private void botonGen(java.awt.event.KeyEvent e) {
         if (e.getKeyCode () == java.awt.event.KeyEvent.VK_F8) {
         }
         if (e.getKeyCode () == java.awt.event.KeyEvent.VK_F10)
		btncancelar.doClick ();
        if (e.getKeyCode () == java.awt.event.KeyEvent.VK_F11)
		btnSalir.doClick ();
    }

    private void aplicarSorter() {
        final JTable tb = TableRowFilterSupport.forTable(tabla_detalle).searchable(true).apply();
        TableRowSorter sorter = new TableRowSorter(tb.getModel());
        for (int i = 0; i < tb.getColumnCount(); i++) {
            sorter.setComparator(i, new Comparador());
        }
        sorter.addRowSorterListener(new RowSorterListener() {
             @Override
             public void sorterChanged(RowSorterEvent arg0) {
                calculoTabla();

            }
        });

        tb.setRowSorter(sorter);
    }

    private void calculoTabla() {
        txtCantidad.setText(String.valueOf(modelo.getRowCount()));

    }

    /**
     * Sets the order's state code and records the current user as its seller, in one UPDATE. The
     * two integers are concatenated into the SQL, which runs through ut.executeSQL.
     */
    private void recibir(int estado, int id) {
        String Update = "UPDATE pedidos_km10 SET pd_estado =" + estado + " ,pd_idvendedor=" + usu + " WHERE pd_id =" + id;
        ut.executeSQL(Update);
    }

    /** Ubicacion de stock del pedido elegido (pd_empresa: 3 repuestos nuevos, 2 usados). */
    private int ubicacionPedido() {
        String sql = "SELECT pd_empresa FROM pedidos_km10 WHERE pd_id = ?";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setInt(1, Integer.parseInt(tabla.getValueAt(tabla.getSelectedRow(), 0).toString()));
            try (ResultSet rs = ps.executeQuery()) {
                // A missing row, a pd_empresa of zero or less, or any exception all fall through
                // to location 3.
                if (rs.next() && rs.getInt("pd_empresa") > 0) {
                    return rs.getInt("pd_empresa");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 3;
    }

    /**
     * Returns true only when, for every product code in the detail lines, the summed ordered
     * quantity does not exceed the stock at the given location. Stock is the sum of ms_cantidad
     * over movements that are not deleted, fetched in one query for all codes. Shortages are
     * listed in a warning dialog. An empty detail table or a database error also returns false.
     */
    private boolean confirmarStock(int ubicacion) {

        Map<String, Double> productosCantidadPedida = new HashMap<>();
        //obtenemos la cantidad pedida de la tabla detalle.
        for (int i = 0; i < tabla_detalle.getRowCount(); i++) {
            String codProducto = tabla_detalle.getValueAt(i, 0).toString();
            double cantidadPedida =ut.cambNumero( tabla_detalle.getValueAt(i, 2).toString() );

            // Lines with the same code are added together; for example, two lines of code A with 2
            // and 3 are checked as 5 against A's stock.
            if (productosCantidadPedida.containsKey(codProducto)) {
                productosCantidadPedida.put(codProducto, productosCantidadPedida.get(codProducto) + cantidadPedida);
            } else {
                productosCantidadPedida.put(codProducto, cantidadPedida);
            }
        }
        // With no lines there is nothing to sell, so the check fails before any query runs.
        if (productosCantidadPedida.isEmpty()) {
            return false;
        }

        // One ? per distinct code, separated by commas, so three codes give ?,?,?. The map is not
        // empty at this point, so the IN list is never empty.
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < productosCantidadPedida.size(); i++) {
            placeholders.append("?");
            if (i < productosCantidadPedida.size() - 1) {
                placeholders.append(",");
            }
        }

        // Movements are summed per code for one location only; rows with ms_borrado other than 0
        // are left out of the total.
        String sql = "SELECT ms_codproducto, SUM(ms_cantidad) AS stock_actual "
                + "FROM movimiento_stock "
                + "WHERE ms_borrado = 0 "
                + "AND ms_ubicacion = ? "
                + "AND ms_codproducto IN (" + placeholders.toString() + ") "
                + "GROUP BY ms_codproducto";

        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            // Parameter 1 is the location. The codes follow from parameter 2 in keySet order; they
            // only need to match the placeholders by count, because the results are keyed by
            // ms_codproducto.
            ps.setInt(1, ubicacion);
            int index = 2;
            for (String cod : productosCantidadPedida.keySet()) {
                ps.setString(index++, cod);
            }

            Map<String, Double> stockDisponible = new HashMap<>();
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    stockDisponible.put(rs.getString("ms_codproducto"), rs.getDouble("stock_actual"));
                }
            }

            // Verificar cada producto
            List<String> errores = new ArrayList<>();
            for (Map.Entry<String, Double> entry : productosCantidadPedida.entrySet()) {
                String cod = entry.getKey();
                double pedido = entry.getValue();
                // A code with no movements returns no row and counts as 0 available.
                double disponible = stockDisponible.containsKey(cod) ? stockDisponible.get(cod) : 0.0;

                // Only a strictly greater order fails: ordering 5 with 5 in stock passes, while 5
                // against 4 adds an entry such as "A (pedido: 5.0, disponible: 4.0)".
                if (pedido > disponible) {
                    errores.add(cod + " (pedido: " + pedido + ", disponible: " + disponible + ")");
                }
            }

            // All shortages are collected before a single dialog is shown, so the user sees every
            // missing code at once.
            if (!errores.isEmpty()) {
                StringBuilder mensaje = new StringBuilder("Stock insuficiente en KM 7 para:\n");
                for (String err : errores) {
                    mensaje.append("- ").append(err).append("\n");
                }
                JOptionPane.showMessageDialog(null, mensaje.toString(), "Stock insuficiente", JOptionPane.WARNING_MESSAGE);
                return false;
            }

            return true;

        } catch (SQLException e) {
            // Only SQLException is caught here. The user sees the error message, and false stops
            // the sale from opening.
            JOptionPane.showMessageDialog(null, "Error al verificar stock por ubicación: " + e.getMessage(), "Error de BD", JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

}
