/*
 * Lists spare-part stock from productos_repuesto in a filterable table and lets the user act on
 * the selected row. carLisprod is the single loader. It reads the search box, stock radio buttons,
 * deleted and marked checkboxes, type combo and date choosers, builds one SQL query and refills
 * the shared TableModel and lista. It then recomputes the purchase total and reselects the code
 * that was selected before. Most controls just call carLisprod, while table key handlers toggle a
 * flag, insert surplus records or open other dialogs keyed by the code in column 0. Login must set
 * the user before the window opens, because showButtons, insert, btnAnular and the F4 shortcut all
 * read that id.
 */
package formularios.Repuestos;

import Controler.DAOPanControl;

import Model.PanControlVO;
import Model.Productos_repuestoVO;
import Model.UsuarioVO;

import Util.DialogoAviso;
import Util.InterfaceProductos;
import Util.InterfaceSeguridad;
import Util.JTextFieldHint;
import Util.RenderGenerico;
import Util.RepCodbarra;
import Util.Retraso;
import Util.TableModel;
import Util.utGen;

import com.toedter.calendar.JDateChooser;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.table.TableRowSorter;

import jdbc.Conexion;
import jdbc.DB;

import org.oxbow.swingbits.table.filter.TableRowFilterSupport;

import utilidades.Comparador;

/**
 * Of the two interface methods shown with a body, only Login does work, storing the user id and
 * UsuarioVO. buscaProductos and locProducto are left empty.
 */
public class FormStockListaRepuestoUsado extends javax.swing.JDialog implements InterfaceProductos, InterfaceSeguridad {

    /**
     * A single instance serves every key release in txtBuscar, so all reload requests typed into
     * the search box pass through the same object.
     */
    private Retraso retraso = new Retraso();
    /**
     * Set by the constructor or by setDeposito. The query built in carLisprod does not read it.
     */
    private int deposito = 0;
    /**
     * Stays 0 until Login runs. showButtons and the F4 shortcut compare it with fixed ids. insert
     * stores it as rs_usuario and btnAnular as prr_usuariomodificado.
     */
    private int usuario;
    private UsuarioVO usua;
    /**
     * Column positions in the view: 0 is CODIGO and 1 is DETALLE, matching the order of colun in
     * tabPopular. Other methods also use fixed indexes (2, 3, 7, 10, 13), so reordering the column
     * array means updating all of them.
     */
    private int columnaBarra = 0;
    private int columnaDescripcion = 1;

    /**
     * Field initializers such as ut, modelo and conf run before this body, so initComponents and
     * tabPopular can already use them. initComponents must come first because it creates tabla,
     * which tabPopular then binds to modelo. showButtons here sees usuario as 0 and hides both
     * restricted controls; formWindowOpened calls it again after Login.
     */
    public FormStockListaRepuestoUsado(JDialog parent, boolean modal, int deposito) {
        super(parent, modal);
        initComponents();
        this.deposito = deposito;
        tabPopular();
        showButtons();
    }

    /**
     * Builds every control, wires each listener to its handler method and lays them out with
     * absolute coordinates. The jPanel3 bottom bar uses a GroupLayout instead.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        bgSock = new javax.swing.ButtonGroup();
        bgEstado = new javax.swing.ButtonGroup();
        jPanelOculto = new javax.swing.JPanel();
        cmbProveedor = new javax.swing.JComboBox<>();
        cmbLaboratorio = new javax.swing.JComboBox<>();
        cmbCategoria = new javax.swing.JComboBox<>();
        jPanel4 = new javax.swing.JPanel();
        rbEstnormal = new javax.swing.JRadioButton();
        rbEstoferta = new javax.swing.JRadioButton();
        rbEstambos = new javax.swing.JRadioButton();
        chkCategoria = new javax.swing.JCheckBox();
        cmbUbicacion = new javax.swing.JComboBox<>();
        chkUbicacion = new javax.swing.JCheckBox();
        cmbMarca = new javax.swing.JComboBox<>();
        jLabel4 = new javax.swing.JLabel();
        chkLaboratorio = new javax.swing.JCheckBox();
        chkProveedor = new javax.swing.JCheckBox();
        jLabel3 = new javax.swing.JLabel();
        buttonGroupfecha = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        // The search box is a JTextFieldHint wrapping a fresh JTextField with the hint "Buscar!!".
        // carLisprod reads its text through getText on this field.
        txtBuscar = new JTextFieldHint(new JTextField(), "Buscar!!");
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        jPanel2 = new javax.swing.JPanel();
        rbStotodos = new javax.swing.JRadioButton();
        rbStosin = new javax.swing.JRadioButton();
        rbStominimo = new javax.swing.JRadioButton();
        rbConStock = new javax.swing.JRadioButton();
        jLabel7 = new javax.swing.JLabel();
        jCtipo = new javax.swing.JComboBox<>();
        jButton1 = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        checkBorrados = new javax.swing.JCheckBox();
        jLabel6 = new javax.swing.JLabel();
        jButton3 = new javax.swing.JButton();
        chkFechaModi = new javax.swing.JCheckBox();
        // Both choosers use the pattern dd/MM/yyyy with a matching input mask. This is the same
        // pattern carLisprod uses to format the dates into the to_date calls.
        txtDesdeFecha = new com.toedter.calendar.JDateChooser("dd/MM/yyyy", "##/##/####", ' ');
        txtHastaFecha = new com.toedter.calendar.JDateChooser("dd/MM/yyyy", "##/##/####", ' ');
        chkFechacarga = new javax.swing.JCheckBox();
        checkcuadra = new javax.swing.JCheckBox();
        jPanel3 = new javax.swing.JPanel();
        btnSalir = new javax.swing.JButton();
        btnImprimir = new javax.swing.JButton();
        txtCompra = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jButton2 = new javax.swing.JButton();
        btnAnular = new javax.swing.JButton();
        txtcantidad = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        btnFiltro = new javax.swing.JButton();

        cmbProveedor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbProveedorActionPerformed(evt);
            }
        });
        jPanelOculto.add(cmbProveedor);

        cmbLaboratorio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbLaboratorioActionPerformed(evt);
            }
        });
        jPanelOculto.add(cmbLaboratorio);

        cmbCategoria.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbCategoriaActionPerformed(evt);
            }
        });
        cmbCategoria.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbCategoriaKeyPressed(evt);
            }
        });
        jPanelOculto.add(cmbCategoria);

        jPanel4.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        bgEstado.add(rbEstnormal);
        rbEstnormal.setText("NORMAL");
        rbEstnormal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbEstnormalActionPerformed(evt);
            }
        });
        rbEstnormal.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                rbEstnormalKeyPressed(evt);
            }
        });
        jPanel4.add(rbEstnormal, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, -1, -1));

        bgEstado.add(rbEstoferta);
        rbEstoferta.setText("OFERTA");
        rbEstoferta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbEstofertaActionPerformed(evt);
            }
        });
        rbEstoferta.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                rbEstofertaKeyPressed(evt);
            }
        });
        jPanel4.add(rbEstoferta, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, -1, -1));

        bgEstado.add(rbEstambos);
        // AMBOS is preselected in the estado group. Every radio in this group only triggers a
        // reload, because carLisprod never reads which one is chosen.
        rbEstambos.setSelected(true);
        rbEstambos.setText("AMBOS");
        rbEstambos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbEstambosActionPerformed(evt);
            }
        });
        rbEstambos.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                rbEstambosKeyPressed(evt);
            }
        });
        jPanel4.add(rbEstambos, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, -1, -1));

        jPanelOculto.add(jPanel4);

        chkCategoria.setText("CATEGORIA");
        chkCategoria.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCategoriaActionPerformed(evt);
            }
        });
        chkCategoria.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                chkCategoriaKeyPressed(evt);
            }
        });
        jPanelOculto.add(chkCategoria);

        cmbUbicacion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbUbicacionActionPerformed(evt);
            }
        });
        cmbUbicacion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbUbicacionKeyPressed(evt);
            }
        });
        jPanelOculto.add(cmbUbicacion);

        chkUbicacion.setText("UBICACION");
        chkUbicacion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkUbicacionActionPerformed(evt);
            }
        });
        chkUbicacion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                chkUbicacionKeyPressed(evt);
            }
        });
        jPanelOculto.add(chkUbicacion);

        cmbMarca.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbMarcaActionPerformed(evt);
            }
        });
        jPanelOculto.add(cmbMarca);

        jLabel4.setText("X MARCAS");
        jPanelOculto.add(jLabel4);

        chkLaboratorio.setText("LABORATORIO");
        chkLaboratorio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkLaboratorioActionPerformed(evt);
            }
        });
        jPanelOculto.add(chkLaboratorio);

        chkProveedor.setText("PROVEEDOR");
        chkProveedor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkProveedorActionPerformed(evt);
            }
        });
        jPanelOculto.add(chkProveedor);

        jLabel3.setText("SUCURSAL");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setPreferredSize(new java.awt.Dimension(1650, 793));
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
        });
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jPanel1KeyPressed(evt);
            }
        });
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setText("ESCRIBA AQUI EL NOMBRE o EL CODIGO DE BARRA  DEL PRODUCTO A BUSCAR");
        jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 10, 470, -1));

        txtBuscar.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtBuscarFocusLost(evt);
            }
        });
        txtBuscar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtBuscarKeyPressed(evt);
            }

            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtBuscarKeyReleased(evt);
            }
        });
        jPanel1.add(txtBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 30, 490, 20));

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

        jPanel1.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, 1680, 610));

        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        bgSock.add(rbStotodos);
        rbStotodos.setText("TODOS");
        rbStotodos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbStotodosActionPerformed(evt);
            }
        });
        rbStotodos.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                rbStotodosKeyPressed(evt);
            }
        });
        jPanel2.add(rbStotodos, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 10, -1, -1));

        bgSock.add(rbStosin);
        rbStosin.setText("SIN STOCK");
        rbStosin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbStosinActionPerformed(evt);
            }
        });
        rbStosin.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                rbStosinKeyPressed(evt);
            }
        });
        jPanel2.add(rbStosin, new org.netbeans.lib.awtextra.AbsoluteConstraints(92, 10, -1, -1));

        bgSock.add(rbStominimo);
        rbStominimo.setText("STOCK MIN.");
        rbStominimo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbStominimoActionPerformed(evt);
            }
        });
        jPanel2.add(rbStominimo, new org.netbeans.lib.awtextra.AbsoluteConstraints(188, 10, -1, -1));

        bgSock.add(rbConStock);
        // CON STOCK starts selected, so the first load returns only rows with prr_stock > 0.
        rbConStock.setSelected(true);
        rbConStock.setText("CON STOCK");
        rbConStock.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbConStockActionPerformed(evt);
            }
        });
        jPanel2.add(rbConStock, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 10, -1, -1));

        jLabel7.setText("TIPO:");
        jLabel7.setPreferredSize(new java.awt.Dimension(35, 14));
        jPanel2.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(392, 13, -1, -1));

        jCtipo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"TODOS", "NUEVOS", "USADOS"}));
        jCtipo.setPreferredSize(new java.awt.Dimension(140, 20));
        jPanel2.add(jCtipo, new org.netbeans.lib.awtextra.AbsoluteConstraints(442, 10, 200, -1));

        jPanel1.add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 650, 50));

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/search16.png"))); // NOI18N
        jButton1.setText("BUSCAR");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(970, 10, 190, 40));

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/search16.png"))); // NOI18N
        jPanel1.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 40, 20));

        checkBorrados.setText("MOSTRAR BORRADOS");
        jPanel1.add(checkBorrados, new org.netbeans.lib.awtextra.AbsoluteConstraints(880, 50, -1, 40));

        jLabel6.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel6.setForeground(new java.awt.Color(255, 51, 51));
        jLabel6.setText("F1 - MARCAR      F2- CON STOCK SIN EXISTENCIA FISICA  F3- SIN STOCK CON EXISTENCIA FISICA F4-MODIFICAR STOCK F5 PARA DESGUAZAR");
        jPanel1.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 710, 820, -1));

        jButton3.setText("SOBRANTE");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton3, new org.netbeans.lib.awtextra.AbsoluteConstraints(1150, 70, 110, -1));

        chkFechaModi.setBackground(new java.awt.Color(204, 204, 204));
        chkFechaModi.setText("FILTRO FECHA MODIFICACION");
        chkFechaModi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFechaModiActionPerformed(evt);
            }
        });
        jPanel1.add(chkFechaModi, new org.netbeans.lib.awtextra.AbsoluteConstraints(570, 0, 190, 20));

        // Both choosers start at today's date. Ticking a date filter without changing them
        // therefore limits the list to rows dated today.
        txtDesdeFecha.setDate(new Date());
        jPanel1.add(txtDesdeFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(570, 20, 150, 25));
        ((JTextField) txtDesdeFecha.getDateEditor().getUiComponent()).addKeyListener(
                new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // Enter in the start-date editor moves focus to the end-date editor, so the dates
                // can be entered in sequence from the keyboard.
                if (e.getKeyChar() == KeyEvent.VK_ENTER) {
                    txtHastaFecha.getDateEditor().getUiComponent().requestFocus();
                }
            }
        }
        );

        txtHastaFecha.setDate(new Date());
        jPanel1.add(txtHastaFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(730, 20, 140, 25));
        ((JTextField) txtHastaFecha.getDateEditor().getUiComponent()).addKeyListener(
                new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyChar() == KeyEvent.VK_ENTER) {
                }
                // Every key pressed in the end-date editor, Enter included, is passed to botonGen,
                // so F11 or Escape there closes the dialog.
                FormStockListaRepuestoUsado.this.botonGen(e);
            }
        }
        );

        chkFechacarga.setBackground(new java.awt.Color(204, 204, 204));
        chkFechacarga.setText("FILTRO FECHA CARGA");
        chkFechacarga.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFechacargaActionPerformed(evt);
            }
        });
        jPanel1.add(chkFechacarga, new org.netbeans.lib.awtextra.AbsoluteConstraints(770, 0, 180, 20));

        checkcuadra.setText("MARCADOS ");
        checkcuadra.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkcuadraActionPerformed(evt);
            }
        });
        jPanel1.add(checkcuadra, new org.netbeans.lib.awtextra.AbsoluteConstraints(1040, 60, 100, 20));

        getContentPane().add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 10, 1700, 730));

        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        btnSalir.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnSalirKeyPressed(evt);
            }
        });

        btnImprimir.setText("F3 IMPRIMIR");
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });

        txtCompra.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        // Shows a purchase-value total. It is disabled so it can only display values; carLisprod
        // and calculoTabla write it.
        txtCompra.setText("0,00");
        txtCompra.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCompra.setEnabled(false);

        jLabel2.setText("COMPRAS:");

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/reprint16.png"))); // NOI18N
        jButton2.setText("IMPRIMIR CODIGO BARRA");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        btnAnular.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/cancel16.png"))); // NOI18N
        btnAnular.setText("ANULAR");
        btnAnular.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAnularActionPerformed(evt);
            }
        });

        // Holds the number of table rows after each load. It is not editable.
        txtcantidad.setEditable(false);

        jLabel8.setText("CANTIDAD:");

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel8)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(txtcantidad, javax.swing.GroupLayout.PREFERRED_SIZE, 121, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txtCompra, javax.swing.GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnAnular, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jButton2, javax.swing.GroupLayout.PREFERRED_SIZE, 203, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnImprimir, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnSalir, javax.swing.GroupLayout.PREFERRED_SIZE, 188, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(txtCompra, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jButton2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(btnImprimir)
                .addComponent(txtcantidad, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel8)
                .addComponent(btnAnular)
                .addComponent(btnSalir))
                .addContainerGap())
        );

        getContentPane().add(jPanel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 740, 1250, 40));

        btnFiltro.setText("FILTRO");
        btnFiltro.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFiltroActionPerformed(evt);
            }
        });
        getContentPane().add(btnFiltro, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 790, -1, -1));

        setSize(new java.awt.Dimension(1718, 829));
        setLocationRelativeTo(null);
    }

    /**
     * Closes this dialog only. F11 and Escape reach it through botonGen calling doClick on
     * btnSalir.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    /**
     * Runs once when the window first opens, after the caller has had the chance to call Login.
     * That is why showButtons is repeated here. When the company setting equals 12, CON STOCK is
     * forced on before the first load.
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt) {
        if (conf.getPc_empresa() == 12) {
            rbConStock.setSelected(true);
        }
        carLisprod();
        txtBuscar.requestFocus();
        showButtons();
    }

    /**
     * Each key release hands carLisprod to the shared retraso object with 500 as the delay
     * argument, instead of querying the database on every keystroke directly.
     */
    private void txtBuscarKeyReleased(java.awt.event.KeyEvent evt) {
        retraso.ejecutarConRetraso(() -> {
            carLisprod();
        }, 500);

    }

    /**
     * Enter moves focus to the table and selects all rows. Every key is also checked by botonGen
     * so the exit shortcuts work from the search box.
     */
    private void txtBuscarKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            tabla.requestFocus();
            tabla.selectAll();
        }
        botonGen(evt);

    }

    private void txtBuscarFocusLost(java.awt.event.FocusEvent evt) {
    }

    private void chkCategoriaKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    private void cmbCategoriaKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    private void rbStotodosKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    private void rbStosinKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    private void rbEstambosKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    private void rbEstnormalKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    private void rbEstofertaKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    private void jPanel1KeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    private void formKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    private void btnSalirKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);

    }

    /**
     * Exports the table as currently shown to PDF under a fixed title, and does nothing when the
     * table has no rows.
     */
    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {
        if (tabla.getRowCount() > 0) {
            ut.exportarTablaAPDF(tabla, this, "LISTADO DE PRODUCTOS * REPUESTO");
        }
    }

    /**
     * Changing the stock radio buttons reloads at once, because carLisprod reads which of
     * rbStosin, rbConStock or rbStominimo is selected.
     */
    private void rbStotodosActionPerformed(java.awt.event.ActionEvent evt) {
        carLisprod();
    }

    private void rbStosinActionPerformed(java.awt.event.ActionEvent evt) {
        carLisprod();
    }

    private void rbStominimoActionPerformed(java.awt.event.ActionEvent evt) {
        carLisprod();
    }

    private void rbEstambosActionPerformed(java.awt.event.ActionEvent evt) {
        carLisprod();
    }

    private void rbEstnormalActionPerformed(java.awt.event.ActionEvent evt) {
        carLisprod();
    }

    private void rbEstofertaActionPerformed(java.awt.event.ActionEvent evt) {
        carLisprod();
    }

    private void cmbCategoriaActionPerformed(java.awt.event.ActionEvent evt) {

    }

    /**
     * The checkbox only causes a reload; the category filter itself is not part of the query
     * carLisprod builds.
     */
    private void chkCategoriaActionPerformed(java.awt.event.ActionEvent evt) {
        carLisprod();
    }

    private void cmbUbicacionActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void cmbUbicacionKeyPressed(java.awt.event.KeyEvent evt) {

    }

    private void chkUbicacionActionPerformed(java.awt.event.ActionEvent evt) {
        carLisprod();
    }

    private void chkUbicacionKeyPressed(java.awt.event.KeyEvent evt) {

    }

    private void rbConStockActionPerformed(java.awt.event.ActionEvent evt) {
        carLisprod();
    }

    private void chkLaboratorioActionPerformed(java.awt.event.ActionEvent evt) {
        carLisprod();
    }

    private void cmbLaboratorioActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void chkProveedorActionPerformed(java.awt.event.ActionEvent evt) {
        carLisprod();
    }

    private void cmbProveedorActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void cmbMarcaActionPerformed(java.awt.event.ActionEvent evt) {

    }

    /**
     * BUSCAR reloads with the current filters. The F1 handler also uses doClick on this button to
     * refresh after an update.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        carLisprod();

    }

    /**
     * A double-click on a row opens AdministrarProductosRepuesto for that row's code. The code is
     * handed over through the static pasarIDProducto before setVisible, and the list is reloaded
     * after setVisible returns so edits show up.
     */
    private void tablaMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2 && tabla.getRowCount() > 0) {
            int r = tabla.getSelectedRow();
            String codigo = (String) tabla.getValueAt(r, 0);

            AdministrarProductosRepuesto dialog = new AdministrarProductosRepuesto(this, true);
            
            dialog.setLocationRelativeTo(this);
            dialog.Login(this.usuario, true, this.usua);
            AdministrarProductosRepuesto.pasarIDProducto(codigo);
            dialog.setVisible(true);
            carLisprod();
        }
    }

    /**
     * Prints barcode labels for every selected row. Each entry is {description, code, ""} taken
     * from columnaDescripcion and columnaBarra, and the whole list goes to runReport60x30 in one
     * call.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        int[] seleccionados = tabla.getSelectedRows();
        if (seleccionados.length > 0) {
            List<String[]> lista = new ArrayList<>();
            for (int i = 0; i < seleccionados.length; i++) {
                String descripcion = ut.trim(tabla.getValueAt(seleccionados[i], columnaDescripcion).toString());
                String barra = ut.trim(tabla.getValueAt(seleccionados[i], columnaBarra).toString());
                String[] dat = new String[]{
                    descripcion, barra, ""
                };
                lista.add(dat);
            }
            if (!lista.isEmpty()) {
                RepCodbarra r = new RepCodbarra();
                r.runReport60x30(lista);
            }

        }
    }

    /**
     * Shortcuts on the selected row: F1 toggles the marked flag, F2 and F3 record surplus entries,
     * F4 adjusts stock for one user id, F5 opens dismantling, T opens a stock movement and V opens
     * the movement search.
     */
    private void tablaKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_F1 && modelo.getRowCount() > 0) {

            String pro = tabla.getValueAt(tabla.getSelectedRow(), 0).toString();
            // Column 13 holds prr_cuadra as returned by the query, read here as text.
            String cuadra = String.valueOf(tabla.getValueAt(tabla.getSelectedRow(), 13));
            int estado = 0;
            // The flag toggles on its text value. "0" becomes 1, and any other value, including
            // "1" or "null", becomes 0.
            if (cuadra.equals("0")) {
                estado = 1;
            } else {
                estado = 0;
            }
            String sql = "UPDATE productos_repuesto SET prr_cuadra=?  WHERE  prr_codigo=?";
            try (Connection conn = Conexion.conectar(); PreparedStatement preparedStatement = conn.prepareStatement(sql)) {
                preparedStatement.setInt(1, estado);
                preparedStatement.setString(2, pro.trim());
                preparedStatement.executeUpdate();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            JOptionPane.showMessageDialog(null, "Actualizado correctamente!");
            // Reloads through the BUSCAR button so the new flag value, and the MARCADOS filter if
            // it is ticked, take effect.
            this.jButton1.doClick();

        }

        // After a yes, this records the row with quantity 0 and tipo 0 in repuesto_sobrante.
        if (evt.getKeyCode() == KeyEvent.VK_F2) {
            int option = JOptionPane.showConfirmDialog(null, "¿Desea enviar el producto con stock sin existencia física?", "Confirmación", JOptionPane.YES_NO_OPTION);

            // Verificar la opción seleccionada por el usuario
            if (option == JOptionPane.YES_OPTION) {
                insert(0, 0);
            }
        }

        // Asks for the counted physical quantity and records it with tipo 1. Cancelling the dialog
        // returns null and nothing is written.
        if (evt.getKeyCode() == KeyEvent.VK_F3) {
            // Mostrar diálogo de entrada de datos
            String input = JOptionPane.showInputDialog("INGRESE LA CANTIDAD DE EXISTENCIA FISICA");

            // Verificar si se ingresó un valor
            if (input != null) {
                // Verificar si el valor ingresado es numérico
                if (isNumeric(input)) {
                    // isNumeric has already accepted the text, so parseDouble only receives forms
                    // like "3" or "-2.5".
                    double numero = Double.parseDouble(input);
                    insert(1, numero);
                } else {
                    JOptionPane.showMessageDialog(null, "Por favor, ingrese un número válido.", "Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        }

        // AQUI HACEMOS LOS MOVIMIENTOS
        if (this.usuario == 1989 && evt.getKeyCode() == KeyEvent.VK_F4) {
            // This branch runs only when the logged-in id equals 1989. It passes code, description
            // and current stock to FormAdministrarStock through its static pasarDatos, then
            // reloads once the dialog returns.
            FormAdministrarStock admi = new FormAdministrarStock(null, true);
            String codigo = tabla.getValueAt(tabla.getSelectedRow(), 0).toString();
            String descripcion = tabla.getValueAt(tabla.getSelectedRow(), 1).toString();
            // Column 7 holds formatted text, which is converted back with cambNumero and then
            // truncated by the int cast. For example, a value of 4.7 is passed as 4.
            int cantidadAnterior = (int) ut.cambNumero(tabla.getValueAt(tabla.getSelectedRow(), 7).toString());
            FormAdministrarStock.pasarDatos(codigo, descripcion, cantidadAnterior);
            admi.Login(usuario, true, this.usua);
            admi.setVisible(true);
            carLisprod();
        }

        if (evt.getKeyCode() == KeyEvent.VK_F5) {
            // Opens the dismantling dialog for the selected row. Code, description and purchase
            // price (column 2, still as formatted text) are passed through the static PasarDatos.
            String codigo = tabla.getValueAt(tabla.getSelectedRow(), 0).toString();
            String descripcion = tabla.getValueAt(tabla.getSelectedRow(), 1).toString();
            String costo = tabla.getValueAt(tabla.getSelectedRow(), 2).toString();
            FormAdministrarDesguace des = new FormAdministrarDesguace(null, true);
            des.Login(usuario, true, usua);
            FormAdministrarDesguace.PasarDatos(codigo, descripcion, costo);
            des.setVisible(true);
        }

        if (evt.getKeyCode() == KeyEvent.VK_T) {
            // Looks up the product by its code to get prr_cod. It passes that id, the row's
            // location from hidden column 10 and the code to FormAdministrarMovimientoStock before
            // showing it.
            String cod = String.valueOf(Controler.DAOProductos_repuesto.buscaProductos(tabla.getValueAt(tabla.getSelectedRow(), 0).toString().trim()).getPrr_cod());
            String codbarra = tabla.getValueAt(tabla.getSelectedRow(), 0).toString().trim();
            FormAdministrarMovimientoStock movi = new FormAdministrarMovimientoStock(null, true);
            String ubicacion = String.valueOf(tabla.getValueAt(tabla.getSelectedRow(), 10)).trim();
            FormAdministrarMovimientoStock.pasarID(cod, ubicacion, codbarra);
            movi.setVisible(true);
        }

        if(evt.getKeyCode() ==KeyEvent.VK_V){
            // Opens the movement search for the selected code; the code goes to the dialog's
            // constructor rather than to a static setter.
            String codbarra = tabla.getValueAt(tabla.getSelectedRow(), 0).toString();
            FormBuscadorMovimientoSock movi = new FormBuscadorMovimientoSock(null, true, codbarra);
            movi.setVisible(true);
        }

    }

    /**
     * Accepts an optional minus sign, digits and an optional dot followed by digits. "12", "-3"
     * and "2.5" pass, while "2,5", ".5" and "" fail.
     */
    public static boolean isNumeric(String str) {
        return str.matches("-?\\d+(\\.\\d+)?");  // Regex para números enteros o decimales
    }

    /**
     * Writes one repuesto_sobrante row for the selected product: the entered quantity, the stock
     * shown in column 7, the user id and tipo (0 from F2, 1 from F3). It needs both loaded rows
     * and a selected row; otherwise it only shows a message.
     */
    private void insert(int tipo, double cantidad) {
        // Verificar si hay filas en el modelo
        if (modelo.getRowCount() > 0 && tabla.getSelectedRow() != -1) {
            // Obtener el índice de la fila seleccionada
            int selectedRow = tabla.getSelectedRow();
            // Obtener los datos de la fila seleccionada
            String pro = tabla.getValueAt(selectedRow, 0).toString(); // Columna 0: producto
            // The stock cell holds formatted text such as cambDecimal produced, so it is converted
            // back with cambNumero before being stored as rs_stock_sistema.
            String stock = tabla.getValueAt(selectedRow, 7).toString(); // Columna 7: stock

            // Consulta de inserción SQL con parámetros
            String sql = "INSERT INTO repuesto_sobrante (rs_cod_pro, rs_cantidad, rs_stock_sistema, rs_usuario, rs_tipo) VALUES (?, ?, ?, ?, ?)";

            // Conexión y ejecución de la consulta SQL
            try (Connection conn = Conexion.conectar(); PreparedStatement preparedStatement = conn.prepareStatement(sql)) {
                // Parameter order follows the column list in the INSERT statement: code, quantity,
                // system stock, user, tipo.
                preparedStatement.setString(1, pro.trim());
                preparedStatement.setDouble(2, cantidad);
                preparedStatement.setDouble(3, ut.cambNumero(stock));
                preparedStatement.setInt(4, this.usuario);
                preparedStatement.setInt(5, tipo);

                // Ejecutar la consulta
                preparedStatement.executeUpdate();
                JOptionPane.showMessageDialog(null, "Actualizado correctamente!");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            JOptionPane.showMessageDialog(null, "No se ha seleccionado ninguna fila.");
        }
    }


    /**
     * Reloads so that prr_cuadra = 1 is added to or removed from the query.
     */
    private void checkcuadraActionPerformed(java.awt.event.ActionEvent evt) {
        carLisprod();
    }

    /**
     * Soft-deletes the selected product. It needs confirmation in DialogoAviso (return status 1)
     * and a reason typed in an OK/Cancel dialog before it sets prr_borrado to 1 together with
     * user, date, machine and reason.
     */
    private void btnAnularActionPerformed(java.awt.event.ActionEvent evt) {
        if (tabla.getRowCount() > 0) {
            DialogoAviso d = new DialogoAviso(this, true, "¿Desea anular?");
            d.show();
            if (d.getReturnStatus() == 1) {
                JTextField textField = new JTextField();
                int option = JOptionPane.showConfirmDialog(null, textField, "MOTIVO DE ANULACION", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);

                // Verificar si el usuario hizo clic en OK
                if (option == JOptionPane.OK_OPTION) {
                    // Obtener el texto ingresado
                    String motivo = textField.getText().trim();
                    // A trimmed reason shorter than 5 characters cancels the deletion. For
                    // example, "roto" (4 characters) is rejected and "rotos" (5) is accepted.
                    if (motivo.length() < 5) {
                        JOptionPane.showMessageDialog(null, "MOTIVO TIENE QUE SER MAYOR QUE 5 CARACTERES");
                        return;
                    }
                    String cod = (String) tabla.getValueAt(tabla.getSelectedRow(), 0);
                    String sql = "UPDATE productos_repuesto  SET prr_borrado=1 "
                            + ",  prr_usuariomodificado=?, "
                            + "prr_fechamodificado=?, "
                            + "prr_maquinamodificado=?, "
                            + "prr_motivoeliminacion=? WHERE prr_codigo=?";
                    boolean anulado = false;
                    try (Connection conn = Conexion.conectar(); PreparedStatement preparedStatement = conn.prepareStatement(sql)) {
                        preparedStatement.setInt(1, this.usuario);
                        // Date and machine name are stored as strings from utGen, alongside the
                        // numeric user id.
                        preparedStatement.setString(2, String.valueOf(ut.fechaActual()));
                        preparedStatement.setString(3, String.valueOf(ut.nombrePC()));
                        preparedStatement.setString(4, motivo);
                        preparedStatement.setString(5, cod);
                        preparedStatement.executeUpdate();
                        // Set only when executeUpdate returns without throwing, so the row stays
                        // in the table if the update fails.
                        anulado = true;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (anulado) {
                        // The selected index is a view index. It is converted to a model index
                        // before removeRow so the right row is removed even when a sorter or
                        // filter has changed the view.
                        modelo.removeRow(tabla.convertRowIndexToModel(tabla.getSelectedRow()));
                        JOptionPane.showMessageDialog(null, "Anulado correctamente!");
                    }
                }
            }

        }
    }
    private ButtonGroup bgEstado;
    private ButtonGroup bgSock;
    private JButton btnAnular;
    private JButton btnFiltro;
    private JButton btnImprimir;
    private JButton btnSalir;
    private ButtonGroup buttonGroupfecha;
    private JCheckBox checkBorrados;
    private JCheckBox checkcuadra;
    private JCheckBox chkCategoria;
    private JCheckBox chkFechaModi;
    private JCheckBox chkFechacarga;
    private JCheckBox chkLaboratorio;
    private JCheckBox chkProveedor;
    private JCheckBox chkUbicacion;
    private JComboBox cmbCategoria;
    private JComboBox cmbLaboratorio;
    private JComboBox cmbMarca;
    private JComboBox cmbProveedor;
    private JComboBox cmbUbicacion;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JComboBox<String> jCtipo;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanelOculto;
    private JScrollPane jScrollPane1;
    private JRadioButton rbConStock;
    private JRadioButton rbEstambos;
    private JRadioButton rbEstnormal;
    private JRadioButton rbEstoferta;
    private JRadioButton rbStominimo;
    private JRadioButton rbStosin;
    private JRadioButton rbStotodos;
    private JTable tabla;
    private JTextField txtBuscar;
    private JTextField txtCompra;
    private JDateChooser txtDesdeFecha;
    private JDateChooser txtHastaFecha;
    private JTextField txtcantidad;

    //============= METODOS PARA TABULAR ==========
    private utGen ut = new utGen();
    /**
     * Shared model behind tabla. carLisprod clears and refills it, and btnAnular removes rows from
     * it directly.
     */
    TableModel modelo = new TableModel();
    /**
     * Loaded once, when the dialog is constructed. formWindowOpened reads its company value.
     */
    private PanControlVO conf = DAOPanControl.busca();
    /**
     * Replaced with a new list on each load, and receives the same row arrays that are added to
     * modelo.
     */
    List<String[]> lista = new ArrayList<>();

    /**
     * Installs modelo with 18 named columns and sets preferred widths, with auto-resize off so the
     * wide table scrolls horizontally. The column order here fixes every index used elsewhere in
     * the class.
     */
    private void tabPopular() {
        String[] colun = {"CODIGO", "DETALLE", "P. COMPRA", "VALOR DE STOCK", "P. VENTA 1 HVN", "P. VENTA 2", "P. VENTA 3",
            "STOCK TOTAL", "STOCK KM 11", "STOCK MINIMO", "UBICACION", "CATEGORIA", "TIPO", "CUADRA", "ESTANTE", "FECHA MODIFICADO", "FECHA CARGA", "CODIGO ORIGINAL"};
        tabla.setModel(modelo);
        // A null data vector starts the model with the column headers and no rows.
        modelo.setDataVector(null, colun);
        tabla.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabla.getColumnModel().getColumn(0).setPreferredWidth(80);
        tabla.getColumnModel().getColumn(1).setPreferredWidth(280);
        tabla.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabla.getColumnModel().getColumn(3).setPreferredWidth(120);
        tabla.getColumnModel().getColumn(4).setPreferredWidth(100);
        tabla.getColumnModel().getColumn(5).setPreferredWidth(80);
        tabla.getColumnModel().getColumn(6).setPreferredWidth(80);
        tabla.getColumnModel().getColumn(7).setPreferredWidth(90);
        tabla.getColumnModel().getColumn(8).setPreferredWidth(150);

        // UBICACION is hidden by forcing its width to 0, but it stays in the model. The T shortcut
        // still reads it as column 10.
        tabla.getColumnModel().getColumn(10).setMaxWidth(0);
        tabla.getColumnModel().getColumn(10).setMinWidth(0);
        tabla.getColumnModel().getColumn(10).setPreferredWidth(0);
        tabla.getColumnModel().getColumn(11).setPreferredWidth(100);

        // ====== RENDER GENERICO =====
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
    }

    @Override
    public void buscaProductos(String codigo) {
        //NO SE USA

    }

    /**
     * Static, so the flag is shared by every instance of this dialog. It is true while carLisprod
     * is filling the model or calculoTabla is summing, and blocks re-entry into calculoTabla.
     */
    private static boolean actualizandoTabla = false;

    @Override
    public void locProducto(String codigo, int deposito, String lote) {
        //NO SE USA
    }

    /**
     * Reloads the table from the database using every active filter. It keeps the previously
     * selected code, builds the query with ? placeholders only for the search text, fills modelo
     * and lista, and writes the total and count. In finally it clears the flag, recalculates the
     * total and reselects the remembered code.
     */
    private void carLisprod() {
        String buscar = txtBuscar.getText().trim().toUpperCase();
        // The selected code is captured before the model is cleared, because clearing loses the
        // selection. It is restored at the end by seleccionarProductoEnTabla.
        int r = tabla.getSelectedRow();
        String barra = "";
        if (r > -1) {
            try {
                // Any failure reading the cell leaves barra empty, so the reselect later finds no
                // match and falls back to row 0.
                barra = (String) tabla.getValueAt(r, columnaBarra);
            } catch (Exception e) {
                barra = "";
            }
        }

        try {
            modelo.setRowCount(0);
        } catch (Exception e) {
        }

        // Raised before rows are added so that sorter events fired during the refill do not
        // trigger calculoTabla.
        actualizandoTabla = true;

        try {
            lista = new ArrayList<>();
            // Movements are left-joined only where ms_ubicacion = 2 and summed per product.
            // COALESCE turns "no movements" into 0, so a product with movements 3 and -1 gets 2,
            // and one without movements gets 0. The trailing WHERE 1=1 lets each filter below be
            // appended with AND.
            String sql = "SELECT \n"
                    + "    prr_codigo,\n"
                    + "\tprr_descripcion,\n"
                    + "\tprr_stock,\n"
                    + "\t COALESCE(SUM(ms.ms_cantidad), 0) AS cantidad_movimiento,\n"
                    + "\tprr_stockminimo,\n"
                    + "\tprr_compra,\n"
                    + "\tprr_venta1,\n"
                    + "\tprr_venta2,\n"
                    + "\tprr_venta3,\n"
                    + "\tubr_nombre,\n"
                    + "\tprr_cuadra,\n"
                    + "\tlr_detalle,\n"
                    + "\tprr_fechamodificado,\n"
                    + "\tprr_fechaingreso,\n"
                    + "\tprr_codigo_original,\n"
                    + "\tcr_descripcion,\n"
                    + "\tprr_tipo_vehiculo,\n"
                    + "\tlr_detalle, cr_descripcion, prr_tipo_vehiculo \n"
                    + "FROM productos_repuesto prr LEFT JOIN movimiento_stock ms ON ms.ms_codproducto = prr.prr_codigo AND ms.ms_ubicacion = 2\n"
                    + "LEFT JOIN ubicacion_repuesto ON prr_ubicacion = ubr_id \n"
                    + "LEFT JOIN localizacion_repuesto ON lr_id = prr_localizacion\n"
                    + "LEFT JOIN categoria_repuesto ON cr_id = prr_categoria\n"
                    + "WHERE 1=1";
            // The search text decides whether the three placeholders are appended. The same flag
            // later decides whether they are bound, which keeps parameter count and SQL in step.
            boolean conBusqueda = !txtBuscar.getText().trim().isEmpty();
            if (conBusqueda) {
                // ILIKE matches without regard to case against description, code and original
                // code, using the %text% pattern bound below.
                sql = sql + " AND (prr_descripcion ILIKE ? OR prr_codigo ILIKE ? OR prr_codigo_original ILIKE ?)";
            }
            if (rbStosin.isSelected()) {
                sql = sql + " AND (prr_stock = 0 OR prr_stock IS NULL) ";
            }

            if (rbConStock.isSelected()) {
                sql = sql + " AND prr_stock > 0 ";
            }

            // Exactly one of the two deleted-state conditions is always added, so the list shows
            // either deleted rows or active rows, never both.
            if (checkBorrados.isSelected()) {
                sql = sql + " AND prr_borrado = 1 ";
            } else {
                sql = sql + " AND prr_borrado = 0 ";
            }

            // STOCK MIN. keeps products at or below their minimum; for example, stock 2 with a
            // minimum of 2 is included.
            if (rbStominimo.isSelected()) {
                sql = sql + " AND prr_stock <= prr_stockminimo ";
            }

            if (checkcuadra.isSelected()) {
                sql = sql + " AND prr_cuadra = 1 ";
            }

            // The index is an int taken from a fixed list, which is why it is concatenated
            // directly into the SQL text.
            if (this.jCtipo.getSelectedIndex() > 0) {
                sql = sql + " AND prr_tipo = " + jCtipo.getSelectedIndex() + " ";
            }

            // Both dates are formatted as dd/MM/yyyy and compared through to_date on the text
            // column, with both ends included by BETWEEN. The filter is skipped when either
            // chooser has no date.
            if (chkFechaModi.isSelected()
                    && txtDesdeFecha.getDate() != null
                    && txtHastaFecha.getDate() != null) {
                String desde = new SimpleDateFormat("dd/MM/yyyy").format(txtDesdeFecha.getDate());
                String hasta = new SimpleDateFormat("dd/MM/yyyy").format(txtHastaFecha.getDate());
                sql = sql + " AND (to_date(prr_fechamodificado,'dd/MM/yyyy')"
                        + " BETWEEN to_date('" + desde + "','dd/mm/yyyy') AND "
                        + "to_date('" + hasta + "','dd/mm/yyyy')) ";
            }
            // Same range test as above, applied to prr_fechaingreso. The two checkbox handlers
            // untick each other, so normally only one date filter is active.
            if (chkFechacarga.isSelected()
                    && txtDesdeFecha.getDate() != null
                    && txtHastaFecha.getDate() != null) {
                String desde = new SimpleDateFormat("dd/MM/yyyy").format(txtDesdeFecha.getDate());
                String hasta = new SimpleDateFormat("dd/MM/yyyy").format(txtHastaFecha.getDate());
                sql = sql + " AND (to_date(prr_fechaingreso,'dd/MM/yyyy') "
                        + "BETWEEN to_date('" + desde + "','dd/mm/yyyy') AND"
                        + " to_date('" + hasta + "','dd/mm/yyyy')) ";
            }

            // The SUM on movements makes grouping necessary. Every non-aggregated column in the
            // SELECT is repeated here, and a column added to the SELECT must be added here as
            // well.
            sql = sql + " GROUP BY prr_codigo,\n" + "\tprr_descripcion,\n"
                    + "\tprr_stock, \n" + "\tprr_stockminimo,\n"
                    + "\tprr_compra,\n" + "\tprr_venta1,\n"
                    + "\tprr_venta2,\n" + "\tprr_venta3,\n"
                    + "\tubr_nombre,\n" + "\tprr_cuadra,\n"
                    + "\tlr_detalle,\n" + "\tprr_fechamodificado,\n"
                    + "\tprr_fechaingreso,\n" + "\tprr_codigo_original,\n"
                    + "\tcr_descripcion,\n" + "\tprr_tipo_vehiculo,\n"
                    + "\tlr_detalle, cr_descripcion, prr_tipo_vehiculo \n"
                    + "ORDER BY prr.prr_codigo";
            System.out.println(sql);
            double total = 0;
            double stockUbi = 0;
            // Placeholders 1 to 3 exist only when conBusqueda is true, so they are bound only
            // then. The upper-cased text is wrapped in % on both sides.
            try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
                if (conBusqueda) {
                    String patron = "%" + buscar + "%";
                    ps.setString(1, patron);
                    ps.setString(2, patron);
                    ps.setString(3, patron);
                }
                try (ResultSet rs = ps.executeQuery()) {
                    while (rs.next()) {
                        Productos_repuestoVO producto = new Productos_repuestoVO();
                        producto.setPrr_codigo(rs.getString("prr_codigo"));
                        producto.setPrr_descripcion(rs.getString("prr_descripcion"));
                        producto.setPrr_stock(rs.getDouble("prr_stock"));
                        // Goes into column 8, STOCK KM 11, and is not part of the product object.
                        stockUbi = rs.getDouble("cantidad_movimiento");
                        producto.setPrr_stockminimo(rs.getDouble("prr_stockminimo"));
                        producto.setPrr_compra(rs.getDouble("prr_compra"));
                        producto.setPrr_venta1(rs.getDouble("prr_venta1"));
                        producto.setPrr_venta2(rs.getDouble("prr_venta2"));
                        producto.setPrr_venta3(rs.getDouble("prr_venta3"));
                        String ubicacion = rs.getString("ubr_nombre");
                        String cuadra = rs.getString("prr_cuadra");
                        String localizacion = rs.getString("lr_detalle");

                        // The running total is purchase price times stock. For example, price 10.5
                        // with stock 4 adds 42.
                        total += producto.getPrr_compra() * producto.getPrr_stock();

                        String fechamodificado = rs.getString("prr_fechamodificado");
                        String fechacarga = rs.getString("prr_fechaingreso");
                        String cod_original = rs.getString("prr_codigo_original");
                        String categoria = rs.getString("cr_descripcion");
                        String tipoVehiculo = rs.getString("prr_tipo_vehiculo");

                        // The array order must match the colun headers in tabPopular. Numbers are
                        // stored as text formatted by cambDecimal, which is why other methods
                        // convert cells back with cambNumero.
                        String dat[] = new String[]{
                            producto.getPrr_codigo(),
                            producto.getPrr_descripcion(),
                            ut.cambDecimal(producto.getPrr_compra()),
                            ut.cambDecimal((producto.getPrr_compra() * producto.getPrr_stock())),
                            ut.cambDecimal(producto.getPrr_venta1()),
                            ut.cambDecimal(producto.getPrr_venta2()),
                            ut.cambDecimal(producto.getPrr_venta3()),
                            ut.cambDecimal(producto.getPrr_stock()),
                            ut.cambDecimal(stockUbi),
                            ut.cambDecimal(producto.getPrr_stockminimo()),
                            ubicacion,
                            categoria,
                            tipoVehiculo,
                            cuadra,
                            localizacion,
                            fechamodificado,
                            fechacarga,
                            cod_original
                        };
                        modelo.addRow(dat);
                        lista.add(dat);
                    }
                }
            }
            // This total is overwritten moments later by calculoTabla in finally, which sums
            // column 3 over the rows visible in the view.
            txtCompra.setText(ut.cambDecimal(total));
            txtcantidad.setText(tabla.getRowCount() + "");
            try {
                // Selects the first row so keyboard shortcuts work at once. Any error, for example
                // from an empty table, is ignored.
                tabla.changeSelection(0, 0, false, false);
                tabla.setEnabled(true);
            } catch (Exception e) {
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The flag is cleared before calculoTabla, otherwise calculoTabla would return
            // immediately. Reselection runs last so it overrides the row-0 selection made above.
            actualizandoTabla = false;
            calculoTabla();
            seleccionarProductoEnTabla(barra);
        }
    }

    /**
     * Turns on the swingbits header filter for tabla and then installs a new TableRowSorter using
     * Comparador for every column. Each FILTRO click builds and installs a new sorter.
     */
    private void aplicarSorter() {
        JTable tb = TableRowFilterSupport.forTable(tabla).searchable(true).apply();
        TableRowSorter sorter = new TableRowSorter(tb.getModel());
        for (int i = 0; i < tb.getColumnCount(); i++) {
            sorter.setComparator(i, new Comparador());
        }
        sorter.addRowSorterListener(new RowSorterListener() {
            @Override
            public void sorterChanged(RowSorterEvent e) {
                // Sorting or filtering changes which rows are visible, so the total is recomputed
                // unless a load is in progress.
                if (!actualizandoTabla) { // Evitar bucles
                    calculoTabla();
                }
            }
        });
        tb.setRowSorter(sorter);
    }

    /**
     * Sums column 3 (stock value) over the rows currently in the view, so rows hidden by a filter
     * are excluded. The flag guard prevents nested runs.
     */
    private void calculoTabla() {
        if (actualizandoTabla) {
            return; // Evitar que se ejecute varias veces
        }
        actualizandoTabla = true;

        double mont = 0;
        for (int i = 0; i < tabla.getRowCount(); i++) {
            // Each cell is formatted text and is converted back with cambNumero. For example,
            // visible values 42 and 8 give a total of 50.
            String monto = tabla.getValueAt(i, 3).toString();
            mont += ut.cambNumero(monto);
        }
        txtCompra.setText(ut.cambDecimal(mont));

        actualizandoTabla = false;
    }

    /**
     * Shared keyboard handler for many controls. F11 and Escape both close the dialog through
     * btnSalir, so closing behaves the same as clicking the button.
     */
    private void botonGen(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F11) {
            btnSalir.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            btnSalir.doClick();
        }
    }

    /**
     * Replaces the deposit given to the constructor.
     */
    public void setDeposito(int deposito) {
        this.deposito = deposito;
    }

    /**
     * Standalone launch with deposit 0 that ends the JVM when the window closes. Login is never
     * called, so usuario stays 0 and the restricted controls stay hidden.
     */
    public static void main(String args[]) {

        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {

                FormStockListaRepuestoUsado dialog = new FormStockListaRepuestoUsado(null, true, 0);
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
     * Must run before the window opens: formWindowOpened's call to showButtons and the F4 check
     * depend on the id stored here. The boolean argument is ignored.
     */
    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        this.usuario = usuario;
        this.usua = usua;
    }

    //SELECCIONAR EL PRODUCTO DE LA TABLA SOLICITADO
    private void seleccionarProductoEnTabla(String codigo) {
        // Finds the first view row whose column 0 equals the given code. If no row matches, marcar
        // stays 0 and the first row is selected.
        Integer marcar = 0;
        for (int i = 0; i < tabla.getRowCount(); i++) {
            String barra = tabla.getValueAt(i, columnaBarra).toString();
            if (barra.equals(codigo)) {
                System.out.println(codigo);
                marcar = i;
                break;
            }

        }
        System.out.println("marcar " + marcar);
        // The found row index is passed as both the row and the column argument. For example, a
        // match on row 3 selects cell (3, 3).
        tabla.changeSelection(marcar, marcar, false, false);
    }

    /**
     * Only the listed user ids see MOSTRAR BORRADOS and ANULAR. Any other id, including 0 before
     * Login, hides both.
     */
    private void showButtons() {
        if (this.usuario == 1 || this.usuario == 2 || this.usuario == 12
                || this.usuario == 16 || this.usuario == 23 || this.usuario == 1989
                || this.usuario == 4) {
            checkBorrados.setVisible(true);
            btnAnular.setVisible(true);
            return;
        }
        checkBorrados.setVisible(false);
        btnAnular.setVisible(false);
    }

    /**
     * SOBRANTE opens FormSobrante as a separate dialog; nothing is passed to it and the list is
     * not reloaded afterwards.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        FormSobrante dialog = new FormSobrante(null, true);
        dialog.setVisible(true);
    }

    /**
     * The two date checkboxes untick each other, keeping one date filter at most. Ticking one does
     * not reload; the next search applies it.
     */
    private void chkFechaModiActionPerformed(java.awt.event.ActionEvent evt) {
        if (chkFechaModi.isSelected()) {
            chkFechacarga.setSelected(false);
        }
    }

    private void chkFechacargaActionPerformed(java.awt.event.ActionEvent evt) {
        if (chkFechacarga.isSelected()) {
            chkFechaModi.setSelected(false);
        }
    }

    /**
     * FILTRO installs the column filter and sorter described in aplicarSorter.
     */
    private void btnFiltroActionPerformed(java.awt.event.ActionEvent evt) {

        aplicarSorter();
    }

}
