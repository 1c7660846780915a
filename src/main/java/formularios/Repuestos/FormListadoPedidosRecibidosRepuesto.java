/*
 * Lists replacement-part orders that have an approved expense (prp_idgasto>0) and records how much
 * of each was received. buscar fills the order table from pedidorepuesto joined with
 * proveedor_respuesto, filtered by the reception-state combo and optional supplier, invoice and
 * date filters. Selecting an order calls buscarDetalle to fill the detail table. In the SIN
 * RECEPCIONAR view, double-clicking a detail line asks for a received quantity; once every line
 * has one, actualizarEstadoEntrega compares them with the ordered quantities. The order and its
 * expense approval are then marked fully (1) or partly (2) received, with stock entries and stock
 * movements only in the full case. The tables, their two models, the supplier fields and the utGen
 * helper are static, so every instance shares them and the static pasarIDProveedor can fill the
 * supplier fields.
 */
package formularios.Repuestos;

import Controler.DAOMovimiento_stock;
import Controler.DAOPago_pedidorepuesto;
import Controler.DAOProveedor_respuesto;

import Model.PedidorepuestoVO;
import Model.Pedidorepuesto_detalleVO;
import Model.Proveedor_respuestoVO;
import Model.UsuarioVO;

import Util.InterfaceSeguridad;
import Util.RenderGenerico;
import Util.Retraso;
import Util.TableModel;
import Util.utGen;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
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
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import jdbc.Conexion;
import jdbc.DB;

import org.oxbow.swingbits.table.filter.TableRowFilterSupport;

import utilidades.Comparador;

public class FormListadoPedidosRecibidosRepuesto extends JDialog implements InterfaceSeguridad {
    private Retraso retraso = new Retraso();

    /**
     * Public and static, so it can be reached without an instance; it is reassigned each time a
     * dialog runs initComponents.
     */
    public static JButton btnBuscar;
    private JButton btnSalir;
    private JButton btncancelar;
    private JCheckBox chkFactura;
    private JCheckBox chkFechaCarga;
    private JCheckBox chkProveedor;
    private JComboBox<String> cmbEstado;
    private JButton jButton2;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabelCANTIDAD;
    private JPanel jPanel1;
    private JScrollPane jScrollPane;
    private JScrollPane jScrollPane1;
    private JLabel labelNombre;
    private JLabel lblListado;
    /**
     * Both tables are static. The last dialog constructed owns them, and every static method and
     * shared model works on that pair.
     */
    private static JTable tabla;
    private static JTable tabla_detalle;
    private JLabel txtCantidad;
    private JDateChooser txtDesdeFecha;
    private JTextField txtFactura;
    private JDateChooser txtHastaFecha;
    /**
     * Public static so that pasarIDProveedor, which is static, can write the supplier id and name;
     * txtPrp_proveedorid holds the numeric id and txtProveedor the name shown beside it.
     */
    public static JTextField txtProveedor;
	public static JTextField txtPrp_proveedorid;
    

  
    /**
     * The order of these steps matters: initComponents creates the tables, tabPopular and
     * tabPopular2 swap in the shared models with their real headers, the selection listener is
     * attached, and buscar does the first load with the default state (SIN RECEPCIONAR) and no
     * filters checked.
     */
    public FormListadoPedidosRecibidosRepuesto(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabPopular();
        tabPopular2();
        // Loads the detail of whichever order becomes selected. The > -1 guard is needed because
        // buscar clears the rows with setRowCount(0), which fires a selection event with no
        // selected row.
        tabla.getSelectionModel().addListSelectionListener(e -> { if (tabla.getSelectedRow() > -1) buscarDetalle(Integer.parseInt(tabla.getValueAt(tabla.getSelectedRow(), 0).toString())); });
		buscar();
    }

   
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        btncancelar = new JButton();
        btnSalir = new JButton();
        jLabelCANTIDAD = new JLabel();
        txtCantidad = new JLabel();
        jScrollPane = new JScrollPane();
        tabla_detalle = new JTable();
        chkFechaCarga = new JCheckBox();
        txtDesdeFecha = new JDateChooser("dd/MM/yyyy", "##/##/####", ' ');// '#' any digit. '/' will be replaced by a '/' (if typed)
        txtHastaFecha = new JDateChooser("dd/MM/yyyy", "##/##/####", ' ');// '#' any digit. '/' will be replaced by a '/' (if typed)
        btnBuscar = new JButton();
        lblListado = new JLabel();
        jScrollPane1 = new JScrollPane();
        tabla = new JTable();
        jButton2 = new JButton();
        txtPrp_proveedorid = new JTextField();
        txtProveedor = new JTextField();
        labelNombre = new JLabel();
        cmbEstado = new JComboBox<>();
        jLabel1 = new JLabel();
        chkProveedor = new JCheckBox();
        jLabel2 = new JLabel();
        txtFactura = new JTextField();
        chkFactura = new JCheckBox();

        // Closing the window only disposes this dialog; main adds its own handler to exit the JVM
        // when run standalone.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        btncancelar.setIcon(new ImageIcon(getClass().getResource("/graficos/cancel.png")));
        btncancelar.setText("CANCELAR");
        btncancelar.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent evt){
                btncancelarActionPerformed(evt);
            }
        });

     

        btnSalir.setFont(new Font("Arial", Font.BOLD, 12));
        btnSalir.setIcon(new ImageIcon(getClass().getResource("/graficos/Go-back red.png")));
        // The F11 label matches botonGen, where F11 triggers this button's click.
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent evt){
                btnSalirActionPerformed(evt);
            }
        });

        jLabelCANTIDAD.setFont(new Font("Ubuntu", Font.BOLD, 15));
        jLabelCANTIDAD.setText("CANTIDAD:");

        txtCantidad.setBackground(new Color(204, 204, 204));
        txtCantidad.setFont(new Font("Tahoma", 1, 14));
        txtCantidad.setHorizontalAlignment(SwingConstants.RIGHT);
        txtCantidad.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        txtCantidad.setOpaque(true);

        // Placeholder four-column model; tabPopular2 replaces it with the shared modelo2 and its
        // six real headers.
        tabla_detalle.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}) {
            boolean[] canEdit = new boolean[]{false, false, false, false};

           
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        tabla_detalle.getTableHeader().setReorderingAllowed(false);
        tabla_detalle.addMouseListener(new MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tabla_detalleMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                tabla_detalleMouseEntered(evt);
            }
        });
       tabla_detalle.addKeyListener(new KeyAdapter() {

           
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
        chkFechaCarga.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent evt){
               chkFechaCargaActionPerformed(evt);
            }
         });

		// Both bounds start at today, so ticking the date filter without changing them restricts
		// the list to orders dated today.
		txtDesdeFecha.setDate(new Date());
		txtHastaFecha.setDate(new Date());

        btnBuscar.setIcon(new ImageIcon(getClass().getResource("/graficos/Magnifying-glass.png")));
        btnBuscar.setText("BUSCAR");
        btnBuscar.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent evt){
                btnBuscarActionPerformed(evt);
            }
         });

        lblListado.setFont(new Font("Arial", Font.BOLD, 14));
        lblListado.setForeground(new Color(0, 0, 153));
        lblListado.setHorizontalAlignment(SwingConstants.CENTER);
        lblListado.setText("RECEPCION DE PRODUCTOS");

        // Placeholder model, replaced by the shared modelo in tabPopular.
        tabla.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}) {
            boolean[] canEdit = new boolean[]{false, false, false, false};

			
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        tabla.getTableHeader().setReorderingAllowed(false);
        tabla.addMouseListener(new MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tablaMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                tablaMouseEntered(evt);
            }
        });
       tabla.addKeyListener(new KeyAdapter() {

           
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

		jButton2.setIcon(new ImageIcon(getClass().getResource("/graficos/search16.png")));
		jButton2.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent evt){
                jButton2ActionPerformed(evt);
            }
         });

		txtPrp_proveedorid.addFocusListener(new FocusAdapter()
         {
           
           public void focusGained(FocusEvent evt){txtPrp_proveedoridFocusGained(evt);
           }
         });
		txtPrp_proveedorid.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent evt){
                txtPrp_proveedoridActionPerformed(evt);
            }
         });
		txtPrp_proveedorid.addKeyListener(new KeyAdapter() {

           
           public void keyPressed(java.awt.event.KeyEvent evt) {
               txtPrp_proveedoridKeyPressed(evt);
           }

			
          public void keyTyped(KeyEvent evt){txtPrp_proveedoridKeyTyped(evt);}
       });

		txtProveedor.setDisabledTextColor(new Color(0, 0, 0));
		txtProveedor.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent evt){
                txtProveedorActionPerformed(evt);
            }
         });
		txtProveedor.addKeyListener(new KeyAdapter() {

           
           public void keyPressed(java.awt.event.KeyEvent evt) {
               txtProveedorKeyPressed(evt);
           }
       });

		labelNombre.setText("PROVEEDOR:");

		// Index 0 (SIN RECEPCIONAR) selects orders with prp_recepcionado=0 and enables quantity
		// entry by double-click; index 1 (RECEPCIONADO) selects states 1 and 2 and makes
		// buscarDetalle show the stored received quantity.
		cmbEstado.setModel(new DefaultComboBoxModel<>(new String[]{"SIN RECEPCIONAR", "RECEPCIONADO"}));
		// The model is set before this listener is attached, so filling the combo does not start a
		// search; later selection changes reload the order list.
		cmbEstado.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent evt){cmbEstadoActionPerformed(evt);
            }
         });

		jLabel1.setText("ESTADO");

       chkProveedor.addActionListener(new ActionListener()
        {
           public void actionPerformed(ActionEvent evt){chkProveedorActionPerformed(evt);
           }
        });

		jLabel2.setText("FACTURA");

       chkFactura.addActionListener(new ActionListener()
       {
           public void actionPerformed(ActionEvent evt){chkFacturaActionPerformed(evt);
           }
       });


        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lblListado, GroupLayout.PREFERRED_SIZE, 1100, GroupLayout.PREFERRED_SIZE).addGroup(jPanel1Layout.createSequentialGroup().addGap(420, 420, 420).addComponent(btncancelar).addGap(11, 11, 11).addComponent(btnSalir).addGap(177, 177, 177).addComponent(jLabelCANTIDAD).addGap(4, 4, 4).addComponent(txtCantidad, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jScrollPane, GroupLayout.PREFERRED_SIZE, 1093, GroupLayout.PREFERRED_SIZE).addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 1093, GroupLayout.PREFERRED_SIZE))).addGroup(jPanel1Layout.createSequentialGroup().addGap(13, 13, 13).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(jPanel1Layout.createSequentialGroup().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(labelNombre, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE).addGroup(jPanel1Layout.createSequentialGroup().addGap(80, 80, 80).addComponent(txtPrp_proveedorid, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)).addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)).addGap(7, 7, 7).addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE).addGap(7, 7, 7).addComponent(txtProveedor, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)).addComponent(txtFactura, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addComponent(chkProveedor, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addGap(75, 75, 75).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(cmbEstado, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE).addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addComponent(txtDesdeFecha, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE).addGap(8, 8, 8).addComponent(txtHastaFecha, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(btnBuscar, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)).addComponent(chkFechaCarga, GroupLayout.PREFERRED_SIZE, 252, GroupLayout.PREFERRED_SIZE))).addComponent(chkFactura, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))).addContainerGap(17, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addComponent(lblListado, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(chkFechaCarga).addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup().addPreferredGap(ComponentPlacement.RELATED).addComponent(jLabel1))).addPreferredGap(ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(txtDesdeFecha, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).addComponent(txtHastaFecha, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)).addComponent(cmbEstado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addGroup(jPanel1Layout.createSequentialGroup().addGap(20, 20, 20).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE).addComponent(btnBuscar, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).addGroup(jPanel1Layout.createSequentialGroup().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(labelNombre, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE).addComponent(txtPrp_proveedorid, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(chkProveedor, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(txtProveedor, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 30, Short.MAX_VALUE))).addPreferredGap(ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel2).addComponent(txtFactura, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addComponent(chkFactura, GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE)))))).addPreferredGap(ComponentPlacement.RELATED).addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 195, GroupLayout.PREFERRED_SIZE).addGap(6, 6, 6).addComponent(jScrollPane, GroupLayout.PREFERRED_SIZE, 195, GroupLayout.PREFERRED_SIZE).addGap(6, 6, 6).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(btncancelar).addComponent(btnSalir).addComponent(jLabelCANTIDAD).addComponent(txtCantidad, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)).addContainerGap(24, Short.MAX_VALUE))
        );
        ((JTextField) txtDesdeFecha.getDateEditor().getUiComponent()).addKeyListener(new java.awt.event.KeyAdapter() {
            // Enter in the start-date editor moves focus to the end-date editor. VK_ENTER equals
            // the '\n' character, so comparing it with getKeyChar matches the Enter key.
            public void keyPressed(java.awt.event.KeyEvent e) {
                if (e.getKeyChar() == KeyEvent.VK_ENTER) {
                    txtHastaFecha.getDateEditor().getUiComponent().requestFocus();
                }
				// Runs after the Enter check, so F10 and F11 also work while editing the start
				// date.
				botonGen(e);
            }

        });

        ((JTextField) txtHastaFecha.getDateEditor().getUiComponent()).addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent e) {
                if (e.getKeyChar() == KeyEvent.VK_ENTER) {

                }
				botonGen(e);
            }

        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(14, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(22, Short.MAX_VALUE))
        );

        // The dialog has a fixed size that fits the 1100-pixel-wide panel laid out above, and is
        // centred on screen.
        setSize(new Dimension(1158, 611));
        setLocationRelativeTo(null);
    }                       

    private void formWindowOpened(WindowEvent evt) {                                      
             

    } 

    private void btnSalirActionPerformed(ActionEvent evt) {                                         
        dispose();
    }                                        

    /**
     * Only a double-click on a detail line starts quantity entry; a single click just selects the
     * line.
     */
    private void tabla_detalleMouseClicked(MouseEvent evt) {                                           
        if (evt.getClickCount() == 2) {
            // Detail lines of orders already received (combo index 1) are read-only here, so the
            // handler returns without asking.
            if (cmbEstado.getSelectedIndex() != 0) { // Verificar que sea "SIN RECEPCIONAR"
                return;
            }
            JTextField campoTexto = new JTextField();
            AbstractDocument documento = (AbstractDocument) campoTexto.getDocument();
            // Each insertion or replacement is kept only if the whole inserted text is digits, so
            // a pasted "12a" is dropped entirely and no sign or decimal point can be typed.
            // Deletion goes through remove, which is not filtered, so backspace still works.
            documento.setDocumentFilter(new DocumentFilter() {
                @Override
                public void insertString(DocumentFilter.FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException {
                    if (string.matches("\\d+")) {
                        super.insertString(fb, offset, string, attr);
                    }
                }

                @Override
                public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
                    if (text.matches("\\d+")) { // Solo permite dígitos
                        super.replace(fb, offset, length, text, attrs);
                    }
                }
            });

            // The digit-only field is the dialog's message component, so the user types directly
            // into it; anything other than OK leads to the cancelled branch.
            int option = JOptionPane.showConfirmDialog(null, campoTexto, "Escribe un número", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
            if (option == JOptionPane.OK_OPTION) {
                String texto = campoTexto.getText().trim();
                // An OK with an empty field is rejected before parsing and nothing in the table
                // changes.
                if (texto.isEmpty()) {
                    JOptionPane.showMessageDialog(null, "Debe ingresar un número.");
                    return;
                }
                try {
                    // Digits beyond int range, such as "99999999999", make parseInt throw
                    // NumberFormatException, which the catch below reports as "Número inválido."
                    int numeroIngresado = Integer.parseInt(texto);
                    // The typed quantity is stored in column 5 (CANTIDAD) of the selected detail
                    // row; it only lives in the table model until the checks below pass.
                    tabla_detalle.setValueAt(numeroIngresado, tabla_detalle.getSelectedRow(), 5);
                    // Nothing is written to the database until every detail line has a quantity.
                    // With three lines of which two are filled, validarEntrega returns false and
                    // the dialog quietly waits for the third.
                    if (validarEntrega()) {
                        // Auto-commit is turned off so that the header update, the expense update
                        // and each entrarStock call made on conn are committed together or rolled
                        // back together.
                        try (Connection conn = Conexion.conectar()) {
                            conn.setAutoCommit(false);
                            // Pairs of product id and quantity are collected here and passed to
                            // DAOMovimiento_stock.modify only after commit succeeds, so a rollback
                            // (which rethrows) skips them.
                            List<double[]> movimientos = new ArrayList<>();
                            try {

                                // The order id comes from column 0 and the expense approval id
                                // from column 5 (IDGASTO) of the order row that is still selected
                                // in the upper table.
                                int idcabe = Integer.parseInt(tabla.getValueAt(tabla.getSelectedRow(), 0).toString().trim());
                                int idgasto = Integer.parseInt(tabla.getValueAt(tabla.getSelectedRow(), 5).toString().trim());
                                String modificarCabecera = "";
                                String modificargasto = "";
                                // Returns 1 when every entered quantity equals the ordered one, 2
                                // when at least one differs, and 0 when it failed; it also stores
                                // each entered quantity as prd_cantrecibida.
                                int estadoEntrega = actualizarEstadoEntrega();
                                // Full reception: the order header and its aprobacion_gasto row
                                // are set to 1, and every detail line goes through entrarStock on
                                // the same connection.
                                if (estadoEntrega == 1) {
                                    modificarCabecera = "UPDATE pedidorepuesto SET prp_recepcionado=1 WHERE prp_id=" + idcabe;
                                    modificargasto = "UPDATE aprobacion_gasto SET ag_estadopedido=1 WHERE ag_id=" + idgasto;
                                    System.out.println("modificarCabecera " + modificarCabecera);
                                    System.out.println("modificargasto " + modificargasto);
                                    // Actualizar Pedidorepuesto_detalleVO y movimiento_stock (número 3)
                                    for (int i = 0; i < tabla_detalle.getRowCount(); i++) {
                                        // Column 1 holds the detail's prd_id (buscarDetalle puts
                                        // it there through setPrd_pedidorepuestoid), which is what
                                        // buscaPedidorepuesto_detalle is given.
                                        int codigoDetalle = Integer.parseInt(tabla_detalle.getValueAt(i, 1).toString());
                                        Pedidorepuesto_detalleVO pedido = DAOPago_pedidorepuesto.buscaPedidorepuesto_detalle(codigoDetalle);
                                        // The liquidated flag is set on the loaded object before
                                        // it is passed to entrarStock with the shared connection.
                                        pedido.setPrd_liquidado(1);        
                                        DAOPago_pedidorepuesto.entrarStock(conn, pedido);
                                        int codigoBarra = Integer.parseInt(tabla_detalle.getValueAt(i, 0).toString());
                                        // The quantity is read back from column 5 as text and
                                        // converted by ut.cambNumero. It is an integer here
                                        // because the input field only accepts digits.
                                        double cantidad = ut.cambNumero(tabla_detalle.getValueAt(i, 5).toString());            
                                        // The product id is stored as a double alongside the
                                        // quantity; every int fits exactly in a double, so the
                                        // cast back to int in the loop below returns the same id.
                                        movimientos.add(new double[]{codigoBarra, cantidad});
                                    }
                                    JOptionPane.showMessageDialog(null, "PRODUCTOS RECEPCIONADOS");
                                } else if (estadoEntrega == 2) {
                                    modificarCabecera = "UPDATE pedidorepuesto SET prp_recepcionado=2 WHERE prp_id=" + idcabe;
                                    modificargasto = "UPDATE aprobacion_gasto SET ag_estadopedido=2 WHERE ag_id=" + idgasto;
                                    JOptionPane.showMessageDialog(null, "CANTIDAD NO COINCIDE CON LA COMPRA");
                                }
                                // When actualizarEstadoEntrega returned 0 both statements are
                                // still empty, so they are skipped and the commit below has no
                                // updates of its own to apply.
                                if (estadoEntrega != 0) {
                                    ut.executeSQL(conn, modificarCabecera);
                                    ut.executeSQL(conn, modificargasto);
                                }
                                conn.commit();
                            } catch (Exception ex) {
                                conn.rollback();
                                throw ex;
                            }
                            for (double[] mov : movimientos) {
                                DAOMovimiento_stock.modify(3, (int) mov[0], mov[1]);
                            }
                            // Clearing the supplier fields also disables the supplier filter in
                            // buscar, since that filter needs a non-empty name. The reload drops
                            // the order just received (state 1 or 2) from the SIN RECEPCIONAR
                            // list.
                            btncancelar.doClick();
                            buscar();
                        }
                    }
                } catch (NumberFormatException e) {
                    JOptionPane.showMessageDialog(null, "Número inválido.");
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(null, "Error: " + ex.getMessage());
                    ex.printStackTrace();
                }
            } else {
                System.out.println("Operación cancelada.");
            }
        }
    }
                                         

    private void tabla_detalleMouseEntered(MouseEvent evt) {                                           
    }

    private void btnBuscarActionPerformed(ActionEvent evt) {                                          
       buscar();
    }                                         

    private void chkFechaCargaActionPerformed(ActionEvent evt) {                                              
    }                                             

    private void tabla_detalleKeyPressed(KeyEvent evt) {                                         
         
    }                                        

    /**
     * Resets only the supplier id and name and empties the detail rows; the order list,
     * checkboxes, invoice text and dates are left as they are.
     */
    private void btncancelarActionPerformed(ActionEvent evt) {                                            
        txtPrp_proveedorid.setText("");
        txtProveedor.setText("");
        modelo2.setRowCount(0);
    }                                           

    private void tablaMouseClicked(MouseEvent evt) {                                   
      
        // Column 0 of the order table holds prp_id; the click loads that order's lines, as the
        // selection listener set up in the constructor also does.
        int id = Integer.parseInt(tabla.getValueAt(tabla.getSelectedRow(), 0).toString());
        buscarDetalle(id);
    }                                  

    private void tablaMouseEntered(MouseEvent evt) {                                   
    }                                  

    private void tablaKeyPressed(KeyEvent evt) {                                 
         
    }                                

	private void jButton2ActionPerformed(ActionEvent evt){                                         
        
		// Opens the supplier search dialog modally, with 4 as its third argument; show() blocks
		// until that dialog closes.
		FormBuscadorProveedorRepuesto dialog = new FormBuscadorProveedorRepuesto(null, true, 4); 
		dialog.show();
	}

	private void txtPrp_proveedoridFocusGained(FocusEvent evt){                                             
        // Selecting the whole id on focus lets a new id typed in replace the old one instead of
        // being appended to it.
        txtPrp_proveedorid.selectAll();
	}

	private void txtPrp_proveedoridActionPerformed(ActionEvent evt){                                           
   
	}

	private void txtPrp_proveedoridKeyPressed(KeyEvent evt){
		// A lookup runs only on Enter with a non-empty id other than "0".
		if (evt.getKeyCode() == KeyEvent.VK_ENTER && txtPrp_proveedorid.getText().length() > 0 && !txtPrp_proveedorid.getText().equals("0")) {
		Proveedor_respuestoVO proveedor_respuesto = DAOProveedor_respuesto.buscaProveedor_respuesto(Integer.parseInt(txtPrp_proveedorid.getText()));
		  // When a supplier is found, the id text is rewritten from the record and the name is
		  // filled in. When none is found, the name is cleared, and that also turns off the
		  // supplier filter in buscar.
		  if (proveedor_respuesto.getPrr_id() > 0) {			
			txtPrp_proveedorid.setText(proveedor_respuesto.getPrr_id() + "");
			txtProveedor.setText(proveedor_respuesto.getPrr_nombre());
		  } else {
			txtProveedor.setText("");
		  }
		}
		// Runs on every key, so the F10 and F11 shortcuts work from this field as well.
		botonGen(evt);
	}

    /**
     * Package-visible and static so another class in this package can push a chosen supplier id
     * into the dialog. The fields are only changed when a supplier with an id above 0 is found,
     * otherwise they are left as they were.
     */
    static void pasarIDProveedor(int codigo) {
          Proveedor_respuestoVO proveedor_respuesto = DAOProveedor_respuesto.buscaProveedor_respuesto(codigo);
          if (proveedor_respuesto.getPrr_id() > 0) {			
            txtPrp_proveedorid.setText(proveedor_respuesto.getPrr_id() + "");
            txtProveedor.setText(proveedor_respuesto.getPrr_nombre());
		}
    }

	private void txtPrp_proveedoridKeyTyped(KeyEvent evt) {
		// Every key typed into the id field passes through ut.soloDecimales first.
		ut.soloDecimales(evt);
	}

	private void txtProveedorActionPerformed(ActionEvent evt) {
   
	}

	private void txtProveedorKeyPressed(KeyEvent evt) {
		// Enter has no action in the name field; only the shortcuts handled by botonGen apply.
		if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
		
		}
		botonGen(evt);	
	}

	private void cmbEstadoActionPerformed(ActionEvent evt) {
		// Switching state reloads the order list and empties the detail table; the detail's column
		// 5 then follows the new state in buscarDetalle.
		buscar();
	}

    private void chkProveedorActionPerformed(ActionEvent evt) {
        // The supplier and invoice filters are mutually exclusive: checking one unchecks the
        // other, and unchecking leaves both off. setSelected fires no ActionEvent, so the two
        // handlers do not trigger each other.
        if(chkProveedor.isSelected()){
            chkFactura.setSelected(false);
        }
    }

    private void chkFacturaActionPerformed(ActionEvent evt) {
        if(chkFactura.isSelected()){
            chkProveedor.setSelected(false);
        }
    }

   
    
    public static void main(String args[]) {
        
        // Runs the dialog on the event dispatch thread without a parent frame. Its windowClosing
        // handler ends the JVM, because nothing else keeps the standalone program running.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                FormListadoPedidosRecibidosRepuesto dialog = new FormListadoPedidosRecibidosRepuesto(null, true);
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
     * Starts at 1 and checks every detail line against the database. The result only drops to 2
     * when a line's entered quantity differs from prd_cantidad, and to 0 on any exception, which
     * is also shown to the user.
     */
    private int actualizarEstadoEntrega() {
       
        int valor = 1;// recepcion completo
        // Requires an order row to be selected in the upper table; its column 0 gives the
        // pedidorepuesto id used in every query.
        int idCabecera = Integer.parseInt(tabla.getValueAt(tabla.getSelectedRow(), 0).toString().trim());
        try (Connection conn = Conexion.conectar()) {
            for (int i = 0; i < tabla_detalle.getRowCount(); i++) {
              
                // Column 5 holds the entered quantity and column 0 the product id. Together with
                // the order id, the product id identifies the detail row in
                // pedidorepuesto_detalle.
                double cantidadIngresada = ut.cambNumero(tabla_detalle.getValueAt(i, 5).toString().trim());
                int idProducto = Integer.parseInt(tabla_detalle.getValueAt(i, 0).toString().trim());
                String sql = "SELECT prd_cantidad FROM pedidorepuesto_detalle WHERE prd_pedidorepuestoid=? AND prd_productos_repuestoid=?";
                try (PreparedStatement ps = conn.prepareStatement(sql)) {
                    ps.setInt(1, idCabecera);
                    ps.setInt(2, idProducto);
                    ResultSet rs = ps.executeQuery();
                    // Only the first matching row is read. A line with no matching row is neither
                    // updated nor counted as a mismatch.
                    if (rs.next()) {
                        double cantidadBase = rs.getDouble("prd_cantidad");
                        // The entered quantity is saved as prd_cantrecibida whether or not it
                        // matches, so partial quantities are kept as well.
                        String Update = "UPDATE pedidorepuesto_detalle SET prd_cantrecibida=" + cantidadIngresada + "  WHERE prd_pedidorepuestoid=" + idCabecera + " AND prd_productos_repuestoid=" + idProducto;
                        ut.executeSQL(conn, Update);
                        // The comparison is exact. With ordered 10 and entered 10 on one line, and
                        // ordered 5 and entered 4 on another, the second line sets the result to
                        // 2; an ordered 2.5 can never match a whole-number entry.
                        if (cantidadBase != cantidadIngresada) { // basta con que una cantidad no coincida
                            valor = 2;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.getMessage());
            valor = 0;
        }
        return valor;
    }

    
    /**
     * Returns false as soon as any detail line has a null or blank CANTIDAD cell, and true when
     * all are filled; a table with no rows returns true.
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

     private void buscar(){
        // Both models are cleared first, so the detail table never shows lines of an order missing
        // from the new list.
        modelo.setRowCount(0);
        modelo2.setRowCount(0);
		try {
			DB.conecta();
			// The base query keeps orders that are not deleted and have an expense approval
			// (prp_idgasto>0), with the supplier name taken from the join.
			String busca = "select prp_id,prr_nombre ,prp_fecha, prp_total, prp_factura, prp_idgasto from pedidorepuesto "
			             + " INNER JOIN proveedor_respuesto ON prr_id =prp_proveedorid "
					     + " where prp_borrado=0  and prp_idgasto>0 " ;

            // The combo picks the reception state: 0 for pending, and 1 (full) or 2 (partial) for
            // received.
            if(cmbEstado.getSelectedIndex()==0){
                busca+=" and prp_recepcionado=0 ";
            }else{
                 busca+=" and (prp_recepcionado=1 or prp_recepcionado=2 )";
            }
			// The supplier filter needs its checkbox and a non-empty name, but filters by the
			// numeric id in txtPrp_proveedorid.
			if (chkProveedor.isSelected() && !txtProveedor.getText().trim().isEmpty()) {
				busca+=" and prp_proveedorid="+Integer.parseInt(txtPrp_proveedorid.getText());
			}
			if (chkFactura.isSelected() && !txtFactura.getText().trim().isEmpty()) {
				// ilike is PostgreSQL's case-insensitive LIKE, so this matches invoices containing
				// the text anywhere. Single quotes are doubled so they stay literal inside the SQL
				// string: ab'c becomes '%ab''c%'.
				busca+=" and prp_factura ilike'%" +   txtFactura.getText().replace("'", "''") + "%'";
			}
			if (chkFechaCarga.isSelected() && txtDesdeFecha.getDate() != null && txtHastaFecha.getDate() != null) {
                        // prp_fecha is text in day/month/year form and is converted with to_date,
                        // the bounds are formatted the same way, and BETWEEN includes both ends.
                        // PostgreSQL reads to_date patterns case-insensitively, so 'dd/MM/yyyy'
                        // and 'dd/mm/yyyy' both mean day/month/year.
                        busca = busca.concat(" and (to_date(prp_fecha,'dd/MM/yyyy')  between to_date('"+ new SimpleDateFormat("dd/MM/yyyy").format(txtDesdeFecha.getDate()) + "','dd/mm/yyyy') and to_date('" + new SimpleDateFormat("dd/MM/yyyy").format(txtHastaFecha.getDate()) +"','dd/mm/yyyy'))");			}
			// Newest orders (highest prp_id) come first.
			busca+=" order by prp_id desc";
			System.out.println(busca);
			// The result is read from the shared DB.resultset, which the finally block releases
			// through DB.desconecta even when reading fails.
			DB.executeSQLQuery(busca);
			int cantidad = 0;
					while (DB.resultset.next()) {
						    cantidad++;
							PedidorepuestoVO pedidorepuesto = new PedidorepuestoVO();
							pedidorepuesto.setPrp_id(DB.resultset.getInt("prp_id"));
							pedidorepuesto.setPrp_fecha(DB.resultset.getString("prp_fecha"));
							pedidorepuesto.setPrp_total(DB.resultset.getDouble("prp_total"));
							pedidorepuesto.setPrp_factura(DB.resultset.getString("prp_factura"));
							pedidorepuesto.setPrp_idgasto(DB.resultset.getInt("prp_idgasto"));
							String proveedor=DB.resultset.getString("prr_nombre");
							
							// Row layout matches the headers set in tabPopular: id, supplier,
							// date, total formatted by ut.cambDecimal, invoice, expense id. Other
							// code reads columns 0 and 5 by position.
							String[] datRow = {pedidorepuesto .getPrp_id()+"",proveedor, pedidorepuesto.getPrp_fecha(), ut.cambDecimal(pedidorepuesto.getPrp_total()), pedidorepuesto .getPrp_factura(), pedidorepuesto .getPrp_idgasto()+""};
							modelo.addRow(datRow);
				}
			// Shows how many orders were loaded; buscarDetalle later overwrites this label with
			// the detail line count.
			txtCantidad.setText(cantidad+"");
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			DB.desconecta();
		}
	}

    /**
     * Replaces the detail rows with the lines of order id, joined to productos_repuesto for code
     * and description. Like buscar, it uses the shared DB connection and releases it in finally.
     */
    private void buscarDetalle(int id){
		modelo2.setRowCount(0);
		try {
			DB.conecta();
			
			String busca="SELECT prd_productos_repuestoid, prd_id, prr_codigo,  prd_gasto,prr_descripcion,prd_cantrecibida \n"+
			             "\tFROM public.pedidorepuesto_detalle \n"+
					     "\tinner join public.productos_repuesto on prr_cod =prd_productos_repuestoid where prd_pedidorepuestoid ="+id;							
			DB.executeSQLQuery(busca);
			int cantidad = 0;
					while (DB.resultset.next()) {
						    cantidad++;
							Pedidorepuesto_detalleVO pedidorepuesto_detalle = new Pedidorepuesto_detalleVO();
							
							  // Column 0 receives the product id and column 1 the line's prd_id;
							  // the reception loop and actualizarEstadoEntrega depend on these two
							  // positions.
							  pedidorepuesto_detalle.setPrd_id(DB.resultset.getInt("prd_productos_repuestoid"));
								  pedidorepuesto_detalle.setPrd_pedidorepuestoid(DB.resultset.getInt("prd_id"));
										String codigoBarra = DB.resultset.getString("prr_codigo");
										String descripcion = DB.resultset.getString("prr_descripcion");
								  pedidorepuesto_detalle.setPrd_gasto(DB.resultset.getInt("prd_gasto"));
						                    	double CantidadRecibida= DB.resultset.getDouble("prd_cantrecibida");
		                
							// Column 5 shows the stored received quantity only in the RECEPCIONADO
							// view. In the pending view it is blank, so every line must be entered
							// before validarEntrega lets the reception proceed.
							String[] datRow = {  pedidorepuesto_detalle.getPrd_id()+"",  pedidorepuesto_detalle.getPrd_pedidorepuestoid()+"", codigoBarra, descripcion,  pedidorepuesto_detalle.getPrd_gasto()+"",cmbEstado.getSelectedIndex()==1 ?String.valueOf(CantidadRecibida):""};
							modelo2.addRow(datRow);
				}
			// After an order is chosen, the count label shows the number of its detail lines
			// rather than the number of orders.
			txtCantidad.setText(cantidad+"");
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			DB.desconecta();
		}
	}

    /**
     * The models are static and final, so every instance of the dialog fills the same two models;
     * a second dialog would show the first one's rows.
     */
    private static final TableModel modelo = new TableModel();
    private static final TableModel modelo2 = new TableModel();
   
    /**
     * Shared helper that does number conversion and formatting, SQL execution on a given
     * connection, key filtering and column hiding for this class.
     */
    public static utGen ut = new utGen();
    private List<String[]> listado;

    private int usu = 0;
    
   /**
    * setModel must come before setDataVector, which gives the model its six columns and no rows;
    * the widths can only be set once the table has rebuilt its columns from the model.
    */
   private void tabPopular(){
       tabla.setModel(modelo);
       String[] dat = {"ID","PROVEEDOR" ,"FECHA","TOTAL","FACTURA","IDGASTO"};
       modelo.setDataVector((Object[][])null, dat);
       tabla.getTableHeader().setReorderingAllowed(false);
       tabla.setDefaultRenderer(Object.class, new RenderGenerico());
       tabla.setRowHeight(20);    
       tabla.getColumnModel().getColumn(0).setPreferredWidth(100);
       tabla.getColumnModel().getColumn(1).setPreferredWidth(100);
       tabla.getColumnModel().getColumn(2).setPreferredWidth(100);
       tabla.getColumnModel().getColumn(3).setPreferredWidth(100);
       tabla.getColumnModel().getColumn(4).setPreferredWidth(100);
      

    }

    private void tabPopular2(){
        tabla_detalle.setModel(modelo2);
        // These headers define the column positions the rest of the class reads by index: 0
        // product id, 1 prd_id, 5 quantity.
        String[] dat = {"ID","PEDIDOREPUESTOID","CODIGO BARRA","DESCIPCION","GASTO","CANTIDAD"};
        modelo2.setDataVector((Object[][])null,dat);
		tabla_detalle.getTableHeader().setReorderingAllowed(false);
		tabla_detalle.setDefaultRenderer(Object.class, new RenderGenerico());
		tabla_detalle.setRowHeight(20);
        // Columns 1 and 4 are passed to ut.ocultarColumna; their values are still filled by
        // buscarDetalle.
        ut.ocultarColumna(tabla_detalle,1);
		ut.ocultarColumna(tabla_detalle,4);
		tabla_detalle.getColumnModel().getColumn(0).setPreferredWidth(100);
		tabla_detalle.getColumnModel().getColumn(1).setPreferredWidth(100);  
		tabla_detalle.getColumnModel().getColumn(2).setPreferredWidth(100);
		tabla_detalle.getColumnModel().getColumn(3).setPreferredWidth(200);
       
    }

    
    /**
     * Only stores the user id received through InterfaceSeguridad; the other arguments are not
     * used.
     */
    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        usu=usuario;
    }
    
    /**
     * Shared shortcut handler for the date editors and supplier fields: F10 clicks CANCELAR, F11
     * clicks SALIR (which disposes the dialog), and the F8 branch has no action.
     */
    private void botonGen(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F8) {
           
        }
        if (e.getKeyCode() == KeyEvent.VK_F10) {
           btncancelar.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_F11) {
           btnSalir.doClick();
        }
    }

    private void aplicarSorter() {
        JTable tb = TableRowFilterSupport.forTable(tabla_detalle).searchable(true).apply();
        TableRowSorter sorter = new TableRowSorter(tb.getModel());
        for (int i = 0; i < tb.getColumnCount(); i++) {
            sorter.setComparator(i, new Comparador());
        }
        sorter.addRowSorterListener(new RowSorterListener() {
            @Override
            public void sorterChanged(RowSorterEvent e) {
                calculoTabla();
            }
        });
        tb.setRowSorter(sorter);
    }

    private void calculoTabla() {
        txtCantidad.setText(String.valueOf(modelo.getRowCount()));
    }

  
}
