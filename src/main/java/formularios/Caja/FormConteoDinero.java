/*
 * A modal Swing dialog in which a user counts the money in the till, builds a table of note and
 * coin rows in guaraníes and dollars, and compares the counted totals with register amounts loaded
 * through DAOIngresoEgreso.consultarCaja. Rows reach the one shared table model from the
 * free-entry fields or from the per-denomination fields on the two tabs, and every change re-runs
 * actualizarTotal, whose two total labels then feed saving, printing and closing. Login must set
 * the user before the window opens, because formWindowOpened reloads that user's latest count for
 * today and today's closing record. Closing saves the count, compares each currency with the
 * register, may book surpluses as income and shortfalls as expenses, inserts a closing row and
 * shows the outcome in FormResultado.
 */
package formularios.Caja;

import Controler.DAOConteo;
import Controler.DAOConteo_cierre;
import Controler.DAOConteo_detalle;
import Controler.DAOGasto;
import Controler.DAOIngresoEgreso;
import Controler.DAOOtros_ingresos;
import Controler.DAOPanControl;

import Model.ConteoVO;
import Model.Conteo_cierreVO;
import Model.Conteo_detalleVO;
import Model.GastoVO;
import Model.Ingreso_egresoVO;
import Model.Otros_ingresosVO;
import Model.PanControlVO;
import Model.UsuarioVO;

import Util.DialogoAviso;
import Util.InterfaceSeguridad;
import Util.TableModel;
import Util.utGen;

import formularios.FormIngresoEgreso1;

import java.awt.Dialog;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import jdbc.Conexion;
import jdbc.DB;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Implements InterfaceSeguridad through Login, which is the only place usuario and usu are set;
 * the handlers read both afterwards, so callers construct the dialog, call Login, then make it
 * visible. Currency travels as the text GUARANIES or DOLARES inside the table and as the code 1 or
 * 2 in stored rows, and in every place the shown code converts between them GUARANIES pairs with 1
 * and the dollar side with 2.
 */
public class FormConteoDinero extends javax.swing.JDialog implements InterfaceSeguridad  {
    
    /**
     * Widgets are built first because tabPopular touches tabla, which is null until initComponents
     * has run. Field initializers such as modelo, ut, conteo, cc and conf run before this body
     * even though they are written further down, so modelo already exists when tabPopular installs
     * it and DAOPanControl.busca() has already been called. ingcaja starts as an empty
     * Ingreso_egresoVO and is replaced by guardarConteo.
     */
    public FormConteoDinero(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();   
         ingcaja = new Ingreso_egresoVO();
        tabPopular();
    }
    /**
     * Single table model behind tabla for the whole life of the dialog; columns are 0 CANTIDAD, 1
     * BILLETE (unit value), 2 MONEDA (GUARANIES or DOLARES) and 3 TOTAL. Rows are removed by
     * iniciar, busConteo and buscaCierre and appended by agregar, the add button and the reload
     * queries; every reader assumes column 2 holds the currency name and column 3 the formatted
     * row total.
     */
    private TableModel modelo = new TableModel();
    /**
     * One helper instance shared by every handler for parsing and formatting amounts, dates, the
     * machine name, key filtering and raw SQL statements.
     */
    private utGen ut = new utGen();
    
    /**
     * Swaps the model that initComponents installed for modelo and gives it the four column
     * headers with no rows.
     */
    private void tabPopular(){ 
        tabla.setModel(modelo);
        String[] dat={"CANTIDAD","BILLETE","MONEDA","TOTAL"};
        modelo.setDataVector(null,dat);    
    
                
        // Column dragging is turned off because JTable.getValueAt takes view column indexes; with
        // the columns fixed, index 2 is always MONEDA and index 3 always TOTAL in actualizarTotal,
        // guardarConteo and the print handler.
        tabla.getTableHeader().setReorderingAllowed(false);
        tabla.setRowHeight(20);

       // All four columns get the same preferred width of 100 pixels.
       tabla.getColumnModel().getColumn(0).setPreferredWidth(100);
       tabla.getColumnModel().getColumn(1).setPreferredWidth(100);
       tabla.getColumnModel().getColumn(2).setPreferredWidth(100);
       tabla.getColumnModel().getColumn(3).setPreferredWidth(100);
    }
    /**
     * Builds and lays out every widget and wires each listener to the handler methods below. The
     * guaraní tab uses absolute coordinates, while the dollar tab and the outer panel use
     * GroupLayout; the table model set here has generic headers and empty cells and is replaced by
     * tabPopular as soon as the constructor continues.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        txtCompGuaranies = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        txtComDolares = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        labelAdministrar = new javax.swing.JLabel();
        labelNombre = new javax.swing.JLabel();
        cmbMoneda = new javax.swing.JComboBox<>();
        txtCantidad = new javax.swing.JTextField();
        txtBillete = new javax.swing.JTextField();
        btnAgregar = new javax.swing.JButton();
        btnEliminar = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        jLabel22 = new javax.swing.JLabel();
        txtGuaranies = new javax.swing.JLabel();
        jLabel23 = new javax.swing.JLabel();
        txtDolares = new javax.swing.JLabel();
        btnImprimir = new javax.swing.JButton();
        btncerrar = new javax.swing.JButton();
        btnGuardar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        txtcant1 = new javax.swing.JTextField();
        txtcienmilgs = new javax.swing.JTextField();
        txtcant2 = new javax.swing.JTextField();
        txtcincincuentamilgs = new javax.swing.JTextField();
        txtcant3 = new javax.swing.JTextField();
        txtveintemilgs = new javax.swing.JTextField();
        txtcant4 = new javax.swing.JTextField();
        txtdiezmilgs = new javax.swing.JTextField();
        txtcant5 = new javax.swing.JTextField();
        txtcincomilgs = new javax.swing.JTextField();
        txtcant6 = new javax.swing.JTextField();
        txtdosmilgs = new javax.swing.JTextField();
        txtcant7 = new javax.swing.JTextField();
        txtmilgs = new javax.swing.JTextField();
        txtcant8 = new javax.swing.JTextField();
        txtquinientosgs = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        txtcantds1 = new javax.swing.JTextField();
        txtciendolar = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        txtcantds2 = new javax.swing.JTextField();
        txtcincincuentadolar = new javax.swing.JTextField();
        jLabel15 = new javax.swing.JLabel();
        txtcantds3 = new javax.swing.JTextField();
        txtveintedolar = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        txtcantds4 = new javax.swing.JTextField();
        txtdiezdolar = new javax.swing.JTextField();
        jLabel17 = new javax.swing.JLabel();
        txtcantds5 = new javax.swing.JTextField();
        txtcincodolar = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        txtcantds6 = new javax.swing.JTextField();
        txtdosdolar = new javax.swing.JTextField();
        jLabel19 = new javax.swing.JLabel();
        txtcantds7 = new javax.swing.JTextField();
        txtundolar = new javax.swing.JTextField();
        jLabel20 = new javax.swing.JLabel();
        txtcantds8 = new javax.swing.JTextField();
        txtmediodolar = new javax.swing.JTextField();
        txtcontador = new javax.swing.JTextField();

        txtCompGuaranies.setBackground(new java.awt.Color(153, 204, 255));
        txtCompGuaranies.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        txtCompGuaranies.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        txtCompGuaranies.setText("0,00");
        txtCompGuaranies.setOpaque(true);

        jButton1.setText("COMPROBAR INGRESO");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        txtComDolares.setBackground(new java.awt.Color(153, 204, 255));
        txtComDolares.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        txtComDolares.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        txtComDolares.setText("0,00");
        txtComDolares.setOpaque(true);

        // DISPOSE_ON_CLOSE releases the dialog when its window is closed, the same effect the exit
        // button gets by calling dispose().
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));

        labelAdministrar.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N
        labelAdministrar.setForeground(new java.awt.Color(0, 0, 204));
        labelAdministrar.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        labelAdministrar.setText("  CONTEO DE DINERO");

        labelNombre.setFont(new java.awt.Font("Roboto", 1, 11)); // NOI18N
        labelNombre.setText("MONEDA:                                   CANTIDAD:                               BILLETE:");

        cmbMoneda.setFont(new java.awt.Font("Roboto", 0, 10)); // NOI18N
        // The item texts are the currency names the add button copies into column 2;
        // actualizarTotal and guardarConteo compare against the exact string GUARANIES, so the
        // other item is counted as dollars.
        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "GUARANIES", "DOLARES" }));
        cmbMoneda.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbMonedaKeyPressed(evt);
            }
        });

        txtCantidad.setFont(new java.awt.Font("Roboto", 0, 12)); // NOI18N
        txtCantidad.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        // Starts at 0, the same text txtCantidadFocusLost restores whenever the field is left
        // empty.
        txtCantidad.setText("0");
        txtCantidad.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtCantidadFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCantidadFocusLost(evt);
            }
        });
        txtCantidad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtCantidadActionPerformed(evt);
            }
        });
        txtCantidad.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCantidadKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtCantidadKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtCantidadKeyTyped(evt);
            }
        });

        txtBillete.setFont(new java.awt.Font("Roboto", 0, 12)); // NOI18N
        txtBillete.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        // Starts at 0,00, the same text txtBilleteFocusLost puts back when the field is left
        // empty; amounts in this dialog use the comma as decimal separator in their display text.
        txtBillete.setText("0,00");
        txtBillete.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtBilleteFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtBilleteFocusLost(evt);
            }
        });
        txtBillete.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtBilleteKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtBilleteKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtBilleteKeyTyped(evt);
            }
        });

        btnAgregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/os_agregarfectivo.png"))); // NOI18N
        btnAgregar.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btnAgregar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });

        btnEliminar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/os_eliminar4.png"))); // NOI18N
        btnEliminar.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btnEliminar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEliminarActionPerformed(evt);
            }
        });

        jButton2.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        jButton2.setText("list");
        jButton2.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        tabla.setFont(new java.awt.Font("Roboto", 0, 12)); // NOI18N
        // Four-by-four model with empty cells and generic headers; tabPopular replaces it with
        // modelo right after this method returns.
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

        jLabel22.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N
        jLabel22.setText("TOTAL GUARANIES:");

        txtGuaranies.setBackground(new java.awt.Color(0, 255, 204));
        txtGuaranies.setFont(new java.awt.Font("Roboto", 1, 18)); // NOI18N
        txtGuaranies.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        txtGuaranies.setText("0,00");
        txtGuaranies.setOpaque(true);

        jLabel23.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N
        jLabel23.setText("TOTAL DOLARES:");

        txtDolares.setBackground(new java.awt.Color(0, 255, 204));
        txtDolares.setFont(new java.awt.Font("Roboto", 1, 18)); // NOI18N
        txtDolares.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        txtDolares.setText("0,00");
        txtDolares.setOpaque(true);

        btnImprimir.setBackground(new java.awt.Color(255, 255, 255));
        btnImprimir.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        btnImprimir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/os_printer.png"))); // NOI18N
        btnImprimir.setText("F10 IMPRIMIR");
        btnImprimir.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btnImprimir.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnImprimir.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });

        btncerrar.setBackground(new java.awt.Color(255, 255, 255));
        btncerrar.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        btncerrar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/os_efectivo.png"))); // NOI18N
        btncerrar.setText("CERRAR CAJA");
        btncerrar.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btncerrar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btncerrar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btncerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btncerrarActionPerformed(evt);
            }
        });

        btnGuardar.setBackground(new java.awt.Color(255, 255, 255));
        btnGuardar.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        btnGuardar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Save.png"))); // NOI18N
        btnGuardar.setText("F5 GUARDAR");
        btnGuardar.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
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

        btnCancelar.setBackground(new java.awt.Color(255, 255, 255));
        btnCancelar.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        btnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/cancel.png"))); // NOI18N
        btnCancelar.setText("F8 CANCELAR");
        btnCancelar.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btnCancelar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnCancelar.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnCancelar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnSalir.setBackground(new java.awt.Color(255, 255, 255));
        btnSalir.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("F11 SALIR");
        btnSalir.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnSalir.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnSalir.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });

        jTabbedPane1.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jTabbedPane1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTabbedPane1MouseClicked(evt);
            }
        });
        jTabbedPane1.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                jTabbedPane1PropertyChange(evt);
            }
        });
        jTabbedPane1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTabbedPane1KeyPressed(evt);
            }
        });

        jPanel2.setBackground(new java.awt.Color(255, 255, 255));
        jPanel2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)));
        jPanel2.setForeground(new java.awt.Color(153, 153, 153));
        // Absolute positions: each denomination row sits 50 pixels below the previous one,
        // starting at y 40, with the image label at x 10, the quantity field at x 140 and the
        // value field at x 210.
        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setText("CANTIDAD");
        jPanel2.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 10, 60, -1));

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("VALOR");
        jPanel2.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 10, 130, -1));

        txtcant1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtcant1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtcant1KeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtcant1KeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtcant1KeyTyped(evt);
            }
        });
        jPanel2.add(txtcant1, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 40, 60, 30));

        // Value fields are read-only; only the matching key-released handler writes them, as typed
        // quantity times the denomination.
        txtcienmilgs.setEditable(false);
        txtcienmilgs.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jPanel2.add(txtcienmilgs, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 40, 132, 30));

        txtcant2.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtcant2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtcant2KeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtcant2KeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtcant2KeyTyped(evt);
            }
        });
        jPanel2.add(txtcant2, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 90, 60, 30));

        txtcincincuentamilgs.setEditable(false);
        txtcincincuentamilgs.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jPanel2.add(txtcincincuentamilgs, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 90, 132, 30));

        txtcant3.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtcant3.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtcant3KeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtcant3KeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtcant3KeyTyped(evt);
            }
        });
        jPanel2.add(txtcant3, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 140, 60, 30));

        txtveintemilgs.setEditable(false);
        txtveintemilgs.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jPanel2.add(txtveintemilgs, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 140, 132, 30));

        txtcant4.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtcant4.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtcant4KeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtcant4KeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtcant4KeyTyped(evt);
            }
        });
        jPanel2.add(txtcant4, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 190, 60, 30));

        txtdiezmilgs.setEditable(false);
        txtdiezmilgs.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jPanel2.add(txtdiezmilgs, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 190, 132, 30));

        txtcant5.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtcant5.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtcant5KeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtcant5KeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtcant5KeyTyped(evt);
            }
        });
        jPanel2.add(txtcant5, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 240, 60, 30));

        txtcincomilgs.setEditable(false);
        txtcincomilgs.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jPanel2.add(txtcincomilgs, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 240, 132, 30));

        txtcant6.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtcant6.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtcant6KeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtcant6KeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtcant6KeyTyped(evt);
            }
        });
        jPanel2.add(txtcant6, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 290, 60, 30));

        txtdosmilgs.setEditable(false);
        txtdosmilgs.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jPanel2.add(txtdosmilgs, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 290, 132, 30));

        txtcant7.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtcant7.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtcant7KeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtcant7KeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtcant7KeyTyped(evt);
            }
        });
        jPanel2.add(txtcant7, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 340, 60, 30));

        txtmilgs.setEditable(false);
        txtmilgs.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jPanel2.add(txtmilgs, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 340, 132, 30));

        txtcant8.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtcant8.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtcant8KeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtcant8KeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtcant8KeyTyped(evt);
            }
        });
        jPanel2.add(txtcant8, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 390, 60, 30));

        txtquinientosgs.setEditable(false);
        txtquinientosgs.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jPanel2.add(txtquinientosgs, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 390, 132, 30));

        jLabel4.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/os_quinientos.png"))); // NOI18N
        jLabel4.setText("500 Gs");
        jPanel2.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 380, 120, 50));

        jLabel5.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        jLabel5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/os_cienmil.png"))); // NOI18N
        jLabel5.setText("100.000 Gs");
        jPanel2.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 120, 30));

        jLabel6.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        jLabel6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/os_cincuentamil.png"))); // NOI18N
        jLabel6.setText("50.000 Gs");
        jPanel2.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, 120, 30));

        jLabel7.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        jLabel7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/os_veintemil.png"))); // NOI18N
        jLabel7.setText("20.000 Gs");
        jPanel2.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 140, 120, 30));

        jLabel8.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        jLabel8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/os_diezmil.png"))); // NOI18N
        jLabel8.setText("10.000 Gs");
        jPanel2.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 190, 120, 30));

        jLabel9.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        jLabel9.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/os_cincomil.png"))); // NOI18N
        jLabel9.setText("5.000 Gs");
        jPanel2.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 240, 120, 30));

        jLabel10.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        jLabel10.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/os_dosmil.png"))); // NOI18N
        jLabel10.setText("2.000 Gs");
        jPanel2.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 290, 120, 30));

        jLabel11.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        jLabel11.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/os_mil.png"))); // NOI18N
        jLabel11.setText("1.000 Gs");
        jPanel2.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 340, 120, 40));

        // Added first, so the guaraní panel is tab index 0 and the dollar panel added below is
        // index 1.
        jTabbedPane1.addTab("GUARANIES", new javax.swing.ImageIcon(getClass().getResource("/graficos/os_paraguay.png")), jPanel2); // NOI18N

        jPanel3.setBackground(new java.awt.Color(255, 255, 255));
        jPanel3.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)));
        jPanel3.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jPanel3KeyPressed(evt);
            }
        });

        jLabel3.setText("CANTIDAD");

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel12.setText("VALOR");

        jLabel13.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        jLabel13.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/os_ciendolar.png"))); // NOI18N
        jLabel13.setText("100 USD");

        txtcantds1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtcantds1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtcantds1KeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtcantds1KeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtcantds1KeyTyped(evt);
            }
        });

        txtciendolar.setEditable(false);
        txtciendolar.setHorizontalAlignment(javax.swing.JTextField.CENTER);

        jLabel14.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        jLabel14.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/os_cincuentadolar.png"))); // NOI18N
        jLabel14.setText("50 USD");

        txtcantds2.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtcantds2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtcantds2KeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtcantds2KeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtcantds2KeyTyped(evt);
            }
        });

        txtcincincuentadolar.setEditable(false);
        txtcincincuentadolar.setHorizontalAlignment(javax.swing.JTextField.CENTER);

        jLabel15.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        jLabel15.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/os_veintedolar.png"))); // NOI18N
        jLabel15.setText("20 USD");

        txtcantds3.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtcantds3.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtcantds3KeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtcantds3KeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtcantds3KeyTyped(evt);
            }
        });

        txtveintedolar.setEditable(false);
        txtveintedolar.setHorizontalAlignment(javax.swing.JTextField.CENTER);

        jLabel16.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        jLabel16.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/os_diezdolar.png"))); // NOI18N
        jLabel16.setText("10 USD");

        txtcantds4.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtcantds4.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtcantds4KeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtcantds4KeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtcantds4KeyTyped(evt);
            }
        });

        txtdiezdolar.setEditable(false);
        txtdiezdolar.setHorizontalAlignment(javax.swing.JTextField.CENTER);

        jLabel17.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        jLabel17.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/os_cincodolar.png"))); // NOI18N
        jLabel17.setText("5 USD");

        txtcantds5.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtcantds5.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtcantds5KeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtcantds5KeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtcantds5KeyTyped(evt);
            }
        });

        txtcincodolar.setEditable(false);
        txtcincodolar.setHorizontalAlignment(javax.swing.JTextField.CENTER);

        jLabel18.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        jLabel18.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/os_dosdolar.png"))); // NOI18N
        jLabel18.setText("2 USD");

        txtcantds6.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtcantds6.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtcantds6KeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtcantds6KeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtcantds6KeyTyped(evt);
            }
        });

        txtdosdolar.setEditable(false);
        txtdosdolar.setHorizontalAlignment(javax.swing.JTextField.CENTER);

        jLabel19.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        jLabel19.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/os_undolar.png"))); // NOI18N
        jLabel19.setText("1 USD");

        txtcantds7.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtcantds7.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtcantds7KeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtcantds7KeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtcantds7KeyTyped(evt);
            }
        });

        txtundolar.setEditable(false);
        txtundolar.setHorizontalAlignment(javax.swing.JTextField.CENTER);

        jLabel20.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        jLabel20.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel20.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/os_mediodolar.png"))); // NOI18N
        jLabel20.setText("0,50 USD");

        txtcantds8.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtcantds8.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtcantds8KeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtcantds8KeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtcantds8KeyTyped(evt);
            }
        });

        txtmediodolar.setEditable(false);
        txtmediodolar.setHorizontalAlignment(javax.swing.JTextField.CENTER);

        // The dollar tab repeats the guaraní grid through GroupLayout: a 120-pixel image label,
        // 10-pixel gap, 60-pixel quantity field, 10-pixel gap and 132-pixel value field per row,
        // which matches the x positions 10, 140 and 210 used on the guaraní tab.
        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGap(130, 130, 130)
                        .addComponent(jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(jLabel12, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jLabel13, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(txtcantds1, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(txtciendolar, javax.swing.GroupLayout.PREFERRED_SIZE, 132, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jLabel14, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(txtcantds2, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(txtcincincuentadolar, javax.swing.GroupLayout.PREFERRED_SIZE, 132, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jLabel15, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(txtcantds3, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(txtveintedolar, javax.swing.GroupLayout.PREFERRED_SIZE, 132, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jLabel16, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(txtcantds4, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(txtdiezdolar, javax.swing.GroupLayout.PREFERRED_SIZE, 132, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jLabel17, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(txtcantds5, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(txtcincodolar, javax.swing.GroupLayout.PREFERRED_SIZE, 132, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jLabel18, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(txtcantds6, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(txtdosdolar, javax.swing.GroupLayout.PREFERRED_SIZE, 132, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jLabel19, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(txtcantds7, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(txtundolar, javax.swing.GroupLayout.PREFERRED_SIZE, 132, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jLabel20, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(txtcantds8, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(txtmediodolar, javax.swing.GroupLayout.PREFERRED_SIZE, 132, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addComponent(jLabel12))
                .addGap(16, 16, 16)
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel13, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtcantds1, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtciendolar, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(20, 20, 20)
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel14, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtcantds2, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtcincincuentadolar, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(20, 20, 20)
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel15, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtcantds3, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtveintedolar, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(20, 20, 20)
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel16, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtcantds4, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtdiezdolar, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(20, 20, 20)
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel17, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtcantds5, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtcincodolar, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(20, 20, 20)
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel18, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtcantds6, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtdosdolar, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(20, 20, 20)
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addComponent(txtcantds7, javax.swing.GroupLayout.DEFAULT_SIZE, 30, Short.MAX_VALUE)
                        .addComponent(txtundolar))
                    .addComponent(jLabel19, javax.swing.GroupLayout.PREFERRED_SIZE, 34, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel20, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(txtcantds8, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(txtmediodolar, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jTabbedPane1.addTab("DOLARES", new javax.swing.ImageIcon(getClass().getResource("/graficos/os_usa.png")), jPanel3); // NOI18N

        // Read-only banner that busConteo fills with PRIMER CONTEO or SEGUNDO CONTEO.
        txtcontador.setEditable(false);
        txtcontador.setBackground(new java.awt.Color(0, 255, 204));
        txtcontador.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N
        txtcontador.setHorizontalAlignment(javax.swing.JTextField.CENTER);

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jTabbedPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 381, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                            .addComponent(txtcontador)
                                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                            .addComponent(jLabel22, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addComponent(jLabel23, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                        .addComponent(txtGuaranies, javax.swing.GroupLayout.PREFERRED_SIZE, 180, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(txtDolares, javax.swing.GroupLayout.PREFERRED_SIZE, 180, javax.swing.GroupLayout.PREFERRED_SIZE)))
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addGap(0, 0, Short.MAX_VALUE)
                                .addComponent(cmbMoneda, javax.swing.GroupLayout.PREFERRED_SIZE, 133, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(txtCantidad, javax.swing.GroupLayout.PREFERRED_SIZE, 73, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(txtBillete, javax.swing.GroupLayout.PREFERRED_SIZE, 170, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(btnAgregar, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(btnEliminar, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(14, 14, 14)
                                .addComponent(jButton2, javax.swing.GroupLayout.PREFERRED_SIZE, 49, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(jScrollPane1)
                            .addComponent(labelNombre, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(4, 4, 4))
                    .addComponent(labelAdministrar, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(158, 158, 158)
                .addComponent(btnImprimir, javax.swing.GroupLayout.PREFERRED_SIZE, 132, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btncerrar, javax.swing.GroupLayout.PREFERRED_SIZE, 122, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(10, 10, 10)
                .addComponent(btnGuardar, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(10, 10, 10)
                .addComponent(btnCancelar, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(10, 10, 10)
                .addComponent(btnSalir, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(labelAdministrar, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(31, 31, 31)
                        .addComponent(labelNombre, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(txtBillete)
                            .addComponent(jButton2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(cmbMoneda)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(btnAgregar, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(btnEliminar, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(txtCantidad))
                                .addGap(0, 0, Short.MAX_VALUE)))
                        .addGap(18, 18, 18)
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 302, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel22, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(txtcontador, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(txtGuaranies, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel23, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(txtDolares, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jTabbedPane1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(btnGuardar, javax.swing.GroupLayout.DEFAULT_SIZE, 62, Short.MAX_VALUE)
                    .addComponent(btnCancelar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnSalir, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btncerrar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnImprimir, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jTabbedPane1.getAccessibleContext().setAccessibleDescription("");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Initial size of 990 by 649 pixels; passing null to setLocationRelativeTo centres the
        // dialog on the screen.
        setSize(new java.awt.Dimension(990, 649));
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Cancel empties the table, the free-entry fields and every denomination field through
     * iniciar; nothing stored in the database is touched.
     */
    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
iniciar();
    }//GEN-LAST:event_btnCancelarActionPerformed
    /**
     * Last count built by guardarConteo; btncerrar reads its con_id right after calling
     * guardarConteo, to link the closing and to set con_estado.
     */
    private ConteoVO conteo = new ConteoVO();
    /**
     * Closing record for this user and today, loaded when the window opens. Its cc_id decides the
     * branch in btncerrarActionPerformed: below 1 takes the first branch, anything else the
     * second. The same object is then filled with the new values and passed to
     * DAOConteo_cierre.insert.
     */
    Conteo_cierreVO cc = new Conteo_cierreVO();
  
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnEliminar;
    /**
     * Static, so this field holds the button of the most recently built instance and other classes
     * can reach it by class name; iniciar relabels it, and botonGen and btnGuardarKeyPressed click
     * it.
     */
    public static javax.swing.JButton btnGuardar;
    private javax.swing.JButton btnImprimir;
    private javax.swing.JButton btnSalir;
    private javax.swing.JButton btncerrar;
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JLabel labelAdministrar;
    private javax.swing.JLabel labelNombre;
    private javax.swing.JTable tabla;
    /**
     * Static like btnGuardar: the free-entry value and quantity fields of the latest instance are
     * reachable by class name from outside the dialog.
     */
    public static javax.swing.JTextField txtBillete;
    public static javax.swing.JTextField txtCantidad;
    private javax.swing.JLabel txtComDolares;
    private javax.swing.JLabel txtCompGuaranies;
    private javax.swing.JLabel txtDolares;
    private javax.swing.JLabel txtGuaranies;
    private javax.swing.JTextField txtcant1;
    private javax.swing.JTextField txtcant2;
    private javax.swing.JTextField txtcant3;
    private javax.swing.JTextField txtcant4;
    private javax.swing.JTextField txtcant5;
    private javax.swing.JTextField txtcant6;
    private javax.swing.JTextField txtcant7;
    private javax.swing.JTextField txtcant8;
    private javax.swing.JTextField txtcantds1;
    private javax.swing.JTextField txtcantds2;
    private javax.swing.JTextField txtcantds3;
    private javax.swing.JTextField txtcantds4;
    private javax.swing.JTextField txtcantds5;
    private javax.swing.JTextField txtcantds6;
    private javax.swing.JTextField txtcantds7;
    private javax.swing.JTextField txtcantds8;
    private javax.swing.JTextField txtciendolar;
    private javax.swing.JTextField txtcienmilgs;
    private javax.swing.JTextField txtcincincuentadolar;
    private javax.swing.JTextField txtcincincuentamilgs;
    private javax.swing.JTextField txtcincodolar;
    private javax.swing.JTextField txtcincomilgs;
    private javax.swing.JTextField txtcontador;
    private javax.swing.JTextField txtdiezdolar;
    private javax.swing.JTextField txtdiezmilgs;
    private javax.swing.JTextField txtdosdolar;
    private javax.swing.JTextField txtdosmilgs;
    private javax.swing.JTextField txtmediodolar;
    private javax.swing.JTextField txtmilgs;
    private javax.swing.JTextField txtquinientosgs;
    private javax.swing.JTextField txtundolar;
    private javax.swing.JTextField txtveintedolar;
    private javax.swing.JTextField txtveintemilgs;
    // End of variables declaration//GEN-END:variables
    
     
      Ingreso_egresoVO ingcaja;
      
     /**
      * Stores the current count as one header plus one detail per table row. The header gets its
      * id from DAOConteo.max() plus one, today's date and this machine from ut, the user, borrado
      * 0, both totals parsed back from the total labels, and the register record just fetched into
      * ingcaja. Details are written only when the header insert returns true, and the result of
      * each detail insert is not reported. Example: a three-row table gives one header insert and
      * three detail inserts sharing the header id.
      */
     private void guardarConteo(){
              // ingcaja is refreshed on every save; btncerrar relies on this, since it reads
              // ingcaja's ingreso amounts right after calling this method.
              ingcaja = DAOIngresoEgreso.consultarCaja(usuario);

                   conteo = new ConteoVO();
        // The id is chosen on the client before the insert: if DAOConteo.max() returns 41, the new
        // count gets 42, and that same number becomes cnd_codigo on every detail and the con_id
        // that btncerrar later updates.
        conteo.setCon_id(DAOConteo.max() + 1);
        conteo.setCon_fecha(ut.fechaActual());
        conteo.setCon_usuario(usuario);
        conteo.setCon_maquina(ut.nombrePC());
        conteo.setCon_borrado(0);
        // Totals are taken from the labels kept by actualizarTotal rather than by summing the
        // table again, so the labels must be current when saving.
        conteo.setCon_montoguarani(ut.cambNumero(txtGuaranies.getText()));
        conteo.setCon_montodolar(ut.cambNumero(txtDolares.getText()));
            conteo.setIngresoEgreso(ingcaja);
        if (DAOConteo.insert(conteo)) {
            
            // Rows are read in table order, with indexes 0 to 3 as CANTIDAD, BILLETE, MONEDA and
            // TOTAL because column reordering is off.
            for (int s = 0; s < tabla.getRowCount(); s++) {                                
                double cantidad = ut.cambNumero(tabla.getValueAt(s, 0).toString());
                double billete = ut.cambNumero(tabla.getValueAt(s, 1).toString());
                String moneda = tabla.getValueAt(s, 2).toString().trim();
                double monto = ut.cambNumero(tabla.getValueAt(s, 3).toString());
                Conteo_detalleVO conteo_detalle = new Conteo_detalleVO();
                
                // Currency name to code: exactly GUARANIES becomes 1, any other text becomes 2;
                // busConteo and buscaCierre map code 1 back to GUARANIES and any other code to
                // DOLARES.
                if (moneda.equals("GUARANIES")) {
                    conteo_detalle.setCnd_moneda(1);
                } else {
                    conteo_detalle.setCnd_moneda(2);
                }                
                // Per row the detail keeps the header id, quantity, unit value and currency code;
                // no row total is stored, and busConteo rebuilds it in SQL as
                // cnd_cantidad*cnd_billete.
                conteo_detalle.setCnd_codigo(conteo.getCon_id());
                conteo_detalle.setCnd_cantidad(cantidad);
                conteo_detalle.setCnd_billete(billete);
                if (DAOConteo_detalle.insert(conteo_detalle)) {
              
                }                
            }            
        }      
    }
    
    /**
     * Save button, also fired by F5 through botonGen and by Enter on the button itself; each click
     * inserts a new count with a new id, so saving twice stores two counts.
     */
    private void btnGuardarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGuardarActionPerformed
    guardarConteo();
    }//GEN-LAST:event_btnGuardarActionPerformed

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed

        // Closes and releases this dialog; F11 reaches this through botonGen.
        dispose();
    }//GEN-LAST:event_btnSalirActionPerformed

    /**
     * Order matters: iniciar first clears anything left in the table, busConteo then reloads this
     * user's latest count for today, and today's closing record is fetched last so btncerrar can
     * choose its branch. Every step uses usuario, so Login must have run before the dialog is
     * shown; otherwise the user number used is 0.
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
      iniciar();
      busConteo(usuario);
     cc = DAOConteo_cierre.buscaConteo_cierrexUsua(usuario, ut.fechaActual());
        // This focus request comes after busConteo, whose iniciarBillete sent focus to
        // txtCantidad, so the cursor ends up on the 100.000 Gs quantity and counting can go top to
        // bottom with Enter.
        txtcant1.requestFocus();
    }//GEN-LAST:event_formWindowOpened

    /**
     * Enter moves on to the note value only when the quantity text parses to a number above 0; the
     * key is then passed to botonGen so function keys also work from this field.
     */
    private void txtCantidadKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCantidadKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (Integer.parseInt(txtCantidad.getText()) > 0) {
                txtBillete.requestFocus();
            }
        }
        botonGen(evt);
    }//GEN-LAST:event_txtCantidadKeyPressed

    /**
     * Enter on the note value clicks the add button when the quantity is above 0; the value itself
     * is checked inside the add handler, which rejects 0 or less with a message.
     */
    private void txtBilleteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtBilleteKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (Integer.parseInt(txtCantidad.getText()) > 0) {
                btnAgregar.doClick();
            }
        }
        botonGen(evt);
    }//GEN-LAST:event_txtBilleteKeyPressed

    /**
     * Lets Enter activate the focused save button, in addition to the button's usual activation
     * key.
     */
    private void btnGuardarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnGuardarKeyPressed

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            btnGuardar.doClick();
        }
        botonGen(evt);
    }//GEN-LAST:event_btnGuardarKeyPressed

    private void txtCantidadActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtCantidadActionPerformed
    }//GEN-LAST:event_txtCantidadActionPerformed

    /**
     * Enter on the currency selector moves the cursor to the quantity field, so a free-entry row
     * can be typed without the mouse.
     */
    private void cmbMonedaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbMonedaKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtCantidad.requestFocus();
        }
        botonGen(evt);
    }//GEN-LAST:event_cmbMonedaKeyPressed
    /**
     * Appends one row for the given quantity, unit value and currency when both numbers are above
     * 0, then recomputes the totals and clears the free-entry fields. A quantity of 0 or less, or
     * a value of 0 or less, shows a message and appends nothing; the quantity is checked first, so
     * with both invalid only the quantity message appears. The denomination handlers call this
     * with fixed positive values, so for them only the quantity check can fail.
     */
    private void agregar(int cantidad, double billete, String moneda) {
        if (cantidad > 0) {
            if (billete > 0) {
                String[] datos = new String[4];
                datos[0] = cantidad + "";
                datos[1] = ut.cambDecimal(billete);
                datos[2] = moneda;
                // Row total is quantity times unit value before formatting: 3 notes of 100000 give
                // 300000, and 7 coins of 0.5 give 3.5.
                datos[3] = ut.cambDecimal(cantidad * billete);
                modelo.addRow(datos);
                actualizarTotal();
                // iniciarBillete sends focus to txtCantidad; the denomination handlers request
                // focus on their next field after this returns, and that later request is where
                // the cursor ends up.
                iniciarBillete();
            } else {
                JOptionPane.showMessageDialog(null, "El monto del billete debe ser mayor a 0");
                txtBillete.requestFocus();
            }
        } else {
            JOptionPane.showMessageDialog(null, "Cantidad debe ser mayor a 0");
            txtCantidad.requestFocus();
        }
    }
    /**
     * Free-entry path with the same checks and row layout as agregar: quantity is read as an int,
     * the note value through ut.cambNumero, and the currency from the selector. Example: quantity
     * 2, value 50 with DOLARES appends a row whose total is 2 * 50 = 100 and adds 100 to the
     * dollar label.
     */
    private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAgregarActionPerformed
        int cantidad = Integer.parseInt(txtCantidad.getText());
        double billete = ut.cambNumero(txtBillete.getText());
        if (cantidad > 0) {
            if (billete > 0) {
                String moneda = cmbMoneda.getSelectedItem().toString();
                String[] datos = new String[4];
                datos[0] = cantidad + "";
                datos[1] = ut.cambDecimal(billete);
                datos[2] = moneda;
                datos[3] = ut.cambDecimal(cantidad * billete);
                modelo.addRow(datos);
                actualizarTotal();
                iniciarBillete();
            } else {
                JOptionPane.showMessageDialog(null, "El monto del billete debe ser mayor a 0");
                txtBillete.requestFocus();
            }
        } else {
            JOptionPane.showMessageDialog(null, "Cantidad debe ser mayor a 0");
            txtCantidad.requestFocus();
        }
    }//GEN-LAST:event_btnAgregarActionPerformed

    /**
     * Empties both free-entry fields and sends focus to the quantity; when focus later leaves
     * them, the focus-lost handlers refill an empty quantity with 0 and an empty value with 0,00.
     */
    private void iniciarBillete() {
        txtCantidad.setText("");
        txtBillete.setText("");
        txtCantidad.requestFocus();
    }

    /**
     * Recomputes both totals from scratch over every row: column 3 is parsed back to a number and
     * added to the guaraní sum when column 2 is exactly GUARANIES, otherwise to the dollar sum.
     * Example: rows 300000 GUARANIES, 100000 GUARANIES and 50 DOLARES give 400000 and 50. With no
     * rows both labels show the formatted 0.
     */
    private void actualizarTotal() {
        double montodolar = 0;
        double montoguarani = 0;
        for (int s = 0; s < tabla.getRowCount(); s++) {
            double monto = ut.cambNumero(tabla.getValueAt(s, 3).toString());
            String moneda = tabla.getValueAt(s, 2).toString().trim();
            if (moneda.equals("GUARANIES")) {
                montoguarani += monto;
            } else {
                montodolar += monto;
            }
        }
        // These two labels are what saving, printing and the closing comparison read as the
        // totals, so each change to the table is followed by a call to this method.
        txtGuaranies.setText(ut.cambDecimal(montoguarani));
        txtDolares.setText(ut.cambDecimal(montodolar));
    }

    /**
     * Needs a non-empty table and a selected row, otherwise the click does nothing. The
     * confirmation dialog is modal, so show() returns only once it closes, and the row is removed
     * only when it reports status 1, after which the totals are recomputed.
     */
    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEliminarActionPerformed
        if (tabla.getRowCount() > 0 && tabla.getSelectedRow() >= 0) {
            DialogoAviso d = new DialogoAviso(this, true, "¿DESEA QUITAR ?");
            d.show();
            if (d.getReturnStatus() == 1) {
                modelo.removeRow(tabla.getSelectedRow());
                actualizarTotal();
            }
        }
    }//GEN-LAST:event_btnEliminarActionPerformed

    /**
     * Each key typed in the quantity goes through ut.soloEnteros before it reaches the field.
     */
    private void txtCantidadKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCantidadKeyTyped
        ut.soloEnteros(evt);
    }//GEN-LAST:event_txtCantidadKeyTyped

    /**
     * Keys typed in the note value go through ut.soloDecimales instead, since unit values such as
     * 0,50 carry a decimal part.
     */
    private void txtBilleteKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtBilleteKeyTyped
        ut.soloDecimales(evt);
    }//GEN-LAST:event_txtBilleteKeyTyped

    private void txtCantidadKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCantidadKeyReleased
    }//GEN-LAST:event_txtCantidadKeyReleased

    private void txtBilleteKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtBilleteKeyReleased
        // After each key release the whole text is rewritten with ut.mascaraDecimal, so the field
        // shows the masked form while typing.
        txtBillete.setText(ut.mascaraDecimal(txtBillete.getText()));
    }//GEN-LAST:event_txtBilleteKeyReleased

    /**
     * Selecting all on focus lets a new quantity replace the old one with the first keystroke.
     */
    private void txtCantidadFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCantidadFocusGained
        txtCantidad.selectAll();
    }//GEN-LAST:event_txtCantidadFocusGained

    private void txtBilleteFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtBilleteFocusGained
        txtBillete.selectAll();
    }//GEN-LAST:event_txtBilleteFocusGained

    /**
     * An empty quantity is turned back into 0 when focus leaves, so later code that parses the
     * field finds a number.
     */
    private void txtCantidadFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCantidadFocusLost
        if (txtCantidad.getText().length() == 0) {
            txtCantidad.setText("0");
        } else {
            txtCantidad.setText(txtCantidad.getText() + "");
        }
    }//GEN-LAST:event_txtCantidadFocusLost

    /**
     * An empty value becomes 0,00; any other text is parsed and reformatted, so the field shows
     * the same number format as the table rows.
     */
    private void txtBilleteFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtBilleteFocusLost
        if (txtBillete.getText().length() == 0) {
            txtBillete.setText("0,00");
        } else {
            // Round trip through cambNumero and cambDecimal: the typed text is read as a number
            // and written back in the dialog's display format.
            txtBillete.setText(ut.cambDecimal(ut.cambNumero(txtBillete.getText())));
        }
    }//GEN-LAST:event_txtBilleteFocusLost

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Opens FormVerConteo modally for this user, passing on the Login data this dialog received,
     * and asks it to show the user's counts. Any exception while building or showing it is caught
     * and answered with the message below.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
     try{   
        FormVerConteo  dialog = new FormVerConteo(this, true);
            dialog.Login(usuario,true,usu);
            dialog.mostrarConteo(usuario);
            dialog.show();
     }catch(Exception e){
         JOptionPane.showMessageDialog(null, "Seleccione la fila en donde esta el nombre del cliente!!");
     }   
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Prints only when the table has rows. The three report parameters are the login from usu,
     * which Login must have set, and the two total labels; each table row is copied as four
     * strings, with CANTIDAD trimmed, into listado, which becomes the report's data source.
     */
    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnImprimirActionPerformed
        if (tabla.getRowCount() > 0) {
            String dato[] = new String[3];
            dato[0] = usu.getLogin();
            dato[1] = txtGuaranies.getText();
            dato[2] = txtDolares.getText();
            listado = new ArrayList();
            for (int i = 0; i < tabla.getRowCount(); i++) {
                String dat[] = new String[4];
                dat[0] = tabla.getValueAt(i, 0).toString().trim();
                dat[1] = tabla.getValueAt(i, 1).toString();
                dat[2] = tabla.getValueAt(i, 2).toString();
                dat[3] = tabla.getValueAt(i, 3).toString();
                listado.add(dat);
            }
            // listado holds new arrays, so the report reads the rows as they were at the moment of
            // the click, unaffected by later table edits.
            runReportListado(listado, dato);
        }
    }//GEN-LAST:event_btnImprimirActionPerformed

    /**
     * Closes the till for the user. It refuses when validarConteo finds two or more closings for
     * today, and only warns when both totals are 0 or less. Otherwise it saves the count, compares
     * each currency's counted total with the register amount in ingcaja, fills and inserts the
     * closing record, marks the count with con_estado 1 and shows FormResultado. Only the second
     * branch, taken when cc holds an id of 1 or more, also books surpluses as other income and
     * shortfalls as expenses.
     */
    private void btncerrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btncerrarActionPerformed
    // Checked first, so nothing is saved once the limit is reached; validarConteo returns false
    // when today's non-deleted closings for this user number 2 or more.
    if(!validarConteo(ut.fechaActual())){
     JOptionPane.showMessageDialog(null, "NO SE PUEDE REALIZAR EL CONTEO MAS DE DOS VECES");
     return;
    } 
    // Stops only when both totals are 0 or less: 0 guaraníes with 20 dollars goes on, 0 and 0
    // stops here with the warning.
    if (ut.cambNumero(txtGuaranies.getText()) <= 0 && ut.cambNumero(txtDolares.getText()) <= 0) {
         JOptionPane.showMessageDialog(null, "AUN NO SE HA REGISTRADO EL CONTEO DEL DINERO!");
    } else { 
         //VALIDAR EL PROCESO DE CONTEO DE CAJA TOTAL.
       guardarConteo();//GUARDAR LA LISTA DE COMTEO
       // guardarConteo has just replaced conteo, so this is the id of the count saved a moment
       // ago; it goes into cc_codigoconteo and into the con_estado update.
       int codconteo = conteo.getCon_id();//CONSEGUIR EL CODIGO DE CONTROL DEL CONTEO
       
       System.out.println("id del cierre : "+cc.getCc_id());
       // Branches on the closing loaded at window open, or reloaded after a first-branch closing
       // in this same dialog: an id below 1 takes this first branch, which records the comparison
       // without booking any income or expense.
       if(cc.getCc_id()<1){
            System.err.println("entra en el primero ");
        double guarani = 0;
        double dolar = 0;
        try {
            // ingcaja was refreshed by guardarConteo just above, so these are the register amounts
            // at the moment of closing.
            guarani = ingcaja.getIngreso_guaranies();//ver el monto en guarani desde la caja
            dolar = ingcaja.getIngreso_dolares();//ver el monto en dolar desde la caja
            // FormResultado exposes its fields as static members, so they are filled through the
            // class before the modal dialog is shown.
            FormResultado resultado = new FormResultado(null, true);
             FormResultado.txtGsConteo.setText(txtGuaranies.getText());
             FormResultado.txtUsConteo.setText(txtDolares.getText());
             double gs = ut.cambNumero(txtGuaranies.getText());//ver el total de contaje en guarani
             double us = ut.cambNumero(txtDolares.getText());//ver el total de contaje en dolar
            //verificacion de conteo realizado por el usuario con la cantidad actual en la caja.
            FormResultado.txtCajaUs.setText(ut.cambDecimal(dolar));
            // The result dialog shows the register amounts next to the counted totals, both
            // formatted by cambDecimal.
            FormResultado.txtCajaGs.setText(ut.cambDecimal(guarani));
            String estadous = "ES IGUAL";
            double dolarf = 0;
            double guaranif = 0;
            // dolar is the register amount and us the counted amount. Counted above register gives
            // SOBRA with the excess, counted below gives FALTA with the gap, and equal keeps ES
            // IGUAL with dolarf at 0. Example: register 200, counted 250 gives 200 - 250 = -50 <
            // 0, so SOBRA and dolarf 50.
            if (dolar - us < 0) {
                estadous = "SOBRA";
                dolarf = us - dolar;
            } else {
                if (dolar - us > 0) {
                    estadous = "FALTA";
                    dolarf = dolar - us;
                } else {
                    estadous = "ES IGUAL";
                }
            }
               
            String estadogs = "ES IGUAL";
            // Same rule for guaraníes: register 1000000 and counted 950000 give 1000000 - 950000 =
            // 50000 > 0, so FALTA and guaranif 50000. The difference is always kept as a
            // non-negative amount, with the direction carried by the word.
            if (guarani - gs < 0) {
                estadogs = "SOBRA";
                guaranif = gs - guarani;
            } else {
                if (guarani - gs > 0) {
                    estadogs = "FALTA";
                    guaranif = guarani - gs;
                } else {
                    estadogs = "ES IGUAL";
                }
            }
             // In this branch no income or expense rows are created, so all four linked codes stay
             // 0 in the closing record.
             int codigoingresous = 0;
                int codigoingresogs = 0;              
                int codigogastous = 0;
                int codigogastogs = 0;       
              
            
            try {
        /*---------------- Insertar el cierre caja ------------------*/
        cc.setCc_fecha(ut.fechaActual());
        // The closing takes today's date, the current time, this machine's name and the user, plus
        // the count id and the text of each comparison, such as FALTA followed by the formatted
        // 50000.
        cc.setCc_hora(ut.getHora());
        cc.setCc_maquina(ut.nombrePC());
        cc.setCc_usuario(usuario);
        cc.setCc_codigoingresous(codigoingresous);
        cc.setCc_codigoingresogs(codigoingresogs);
        cc.setCc_codigogastous(codigogastous);
        cc.setCc_codigogastogs(codigogastogs);
        cc.setCc_codigoconteo(codconteo);
        cc.setCc_dolaresdetalle(estadous + " : " + ut.cambDecimal(dolarf));
        cc.setCc_guaraniesdetalle(estadogs + " : " + ut.cambDecimal(guaranif));
        // The count is marked and the result shown only when the insert reports success; otherwise
        // an error message appears and FormResultado is not shown.
        if (DAOConteo_cierre.insert(cc)) {
            // Reloading cc after the insert gives it the stored closing's id, so another closing
            // from the same open dialog takes the second branch.
            cc = DAOConteo_cierre.buscaConteo_cierrexUsua(usuario, ut.fechaActual());
            // Marks the count saved above with con_estado 1 through a raw update built with its
            // id.
            ut.executeSQL("UPDATE conteo SET  con_estado=1 WHERE con_id=" + codconteo);
            FormResultado.txtResultadoUs.setText(estadous + " : " + ut.cambDecimal(dolarf));
            FormResultado.txtResultadoGs.setText(estadogs + " : " + ut.cambDecimal(guaranif));
            // Shown modally; control comes back here only after the result dialog is closed.
            resultado.show();
        } else {
            JOptionPane.showMessageDialog(null, "ERROR, EL CONTEO NO PUDO SER GUARDADO!!");
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    } catch (Exception e) {
        // Any exception in this branch is printed to the error stream and nothing is shown to the
        // user; the count already stored by guardarConteo stays in the database.
        e.printStackTrace();      
    }
       }else{            
           // Second branch: the same comparison as the first, then each difference is booked
           // before the closing record is inserted. cc is not reloaded after the insert in this
           // branch.
           System.err.println("entra en el segundo ");
             
        double guarani = 0;
        double dolar = 0;
        try {
            guarani = ingcaja.getIngreso_guaranies();//ver el monto en guarani desde la caja
            dolar = ingcaja.getIngreso_dolares();//ver el monto en dolar desde la caja
            FormResultado resultado = new FormResultado(null, true);
             FormResultado.txtGsConteo.setText(txtGuaranies.getText());
             FormResultado.txtUsConteo.setText(txtDolares.getText());
             double gs = ut.cambNumero(txtGuaranies.getText());//ver el total de contaje en guarani
             double us = ut.cambNumero(txtDolares.getText());//ver el total de contaje en dolar
            //verificacion de conteo realizado por el usuario con la cantidad actual en la caja.
            FormResultado.txtCajaUs.setText(ut.cambDecimal(dolar));
            FormResultado.txtCajaGs.setText(ut.cambDecimal(guarani));
            String estadous = "ES IGUAL";
            double dolarf = 0;
            double guaranif = 0;
            // The comparison is the same as in the first branch, so SOBRA, FALTA and ES IGUAL
            // carry the same meaning and the same worked numbers apply.
            if (dolar - us < 0) {
                estadous = "SOBRA";
                dolarf = us - dolar;
            } else {
                if (dolar - us > 0) {
                    estadous = "FALTA";
                    dolarf = dolar - us;
                } else {
                    estadous = "ES IGUAL";
                }
            }
               
            String estadogs = "ES IGUAL";
            if (guarani - gs < 0) {
                estadogs = "SOBRA";
                guaranif = gs - guarani;
            } else {
                if (guarani - gs > 0) {
                    estadogs = "FALTA";
                    guaranif = guarani - gs;
                } else {
                    estadogs = "ES IGUAL";
                }
            }
             int codigoingresous = 0;
                int codigoingresogs = 0;              
                int codigogastous = 0;
                int codigogastogs = 0;       
                
            // A dollar surplus is written twice: a raw insert into otros_ingresos with currency 2
            // and tipo 4 for the surplus amount, then an OTRO INGRESO movement through
            // DAOIngresoEgreso.insertarConFecha with the same amount and currency.
            if (estadous.equals("SOBRA")) {
                //creamos un ingreso diario 'otro ingreso' sobrante en dolar en caso que pasa.
    
                Otros_ingresosVO oi = new Otros_ingresosVO();
                // The code kept for the closing is DAOOtros_ingresos.ultimoCod() plus one, read
                // before the insert; the insert statement itself lists no code column.
                oi.setOi_codigo(DAOOtros_ingresos.ultimoCod() + 1);
                codigoingresous = oi.getOi_codigo();
                int t_gasto = 4;  //TIPO DE GASTO
                // Fixed invoice text 000-000-0000000, today's date read with the dd/MM/yyyy
                // pattern by to_timestamp, the surplus amount, tipo 4, currency 2, this user, and
                // 0 for operation and till.
                String sql = "INSERT INTO otros_ingresos(oi_factura, oi_detalle, oi_fecha, oi_monto, oi_tipo, oi_moneda, oi_usuario, oi_operacion, oi_caja) "
                        + "values('000-000-0000000', 'SOBRANTE DE DINERO EN DOLARES',to_timestamp('" + ut.fechaActual() + "', 'dd/MM/yyyy')," + " " + dolarf + " , " + t_gasto + ", 2, " + usuario + ", 0, 0)";
                ut.executeSQL(sql);
                // The movement carries the OTRO INGRESO label, the income code computed above,
                // currency 2 and the surplus amount, dated today.
                DAOIngresoEgreso.insertarConFecha("OTRO INGRESO", codigoingresous, "SOBRANTE DE DINERO EN DOLARES", 2, dolarf, 0, usuario, ut.fechaActual());
            }
            // A dollar shortfall becomes an expense of tipo 30 in currency 2 for the missing
            // amount, dated and loaded today, with ingresarencaja set to 1; its code,
            // DAOGasto.ultimoCod() plus one, is kept for the closing.
            if (estadous.equals("FALTA")) {
                //creamos un gasto 'otro gasto' diario del monto faltante en dolar en caso que pasa.
                GastoVO gasto = new GastoVO();
                gasto.setCodigo(DAOGasto.ultimoCod() + 1);
                codigogastous = gasto.getCodigo();
                gasto.setCaja(ut.nombrePC());
                gasto.setFecha(ut.fechaActual());
                gasto.setMonto(dolarf);
                gasto.setMoneda(2);
                gasto.setUsuario(usuario);
                gasto.setFechacarga(ut.fechaActual());
                gasto.setMotivo("FALTANTE DE DINERO EN DOLARES");
                // conf was read once when the dialog was built, so the deposit written here is the
                // one known at that moment.
                gasto.setG_deposito(conf.getPc_deposito());
                int t_gasto = 30; //ES OTRO GASTO
                gasto.setG_tipgasto(t_gasto);
                gasto.setValor(dolarf);
                gasto.setG_numfactura("000-000-0000000");
                gasto.setIngresarencaja(1);
                DAOGasto.alta(gasto);
            }
            // Guaraní surplus mirrors the dollar surplus with currency 1 and the guaraní
            // difference; its code again comes from DAOOtros_ingresos.ultimoCod() plus one, read
            // at this point.
            if (estadogs.equals("SOBRA")) {
                //creamos un ingreso diario 'otro ingreso' sobrante en guaranies en caso que pasa.
                
                Otros_ingresosVO oi = new Otros_ingresosVO();
                oi.setOi_codigo(DAOOtros_ingresos.ultimoCod() + 1);
                codigoingresogs = oi.getOi_codigo();
                int t_gasto = 4;  //TIPO DE GASTO
                String sql = "INSERT INTO otros_ingresos(oi_factura, oi_detalle, oi_fecha, oi_monto, oi_tipo, oi_moneda, oi_usuario, oi_operacion, oi_caja) "
                        + "values('000-000-0000000', 'SOBRANTE DE DINERO EN GUARANIES',to_timestamp('" + ut.fechaActual() + "', 'dd/MM/yyyy')," + " " + guaranif + " , " + t_gasto + ", 1, " + usuario + ", 0, 0)";
                ut.executeSQL(sql);
                DAOIngresoEgreso.insertarConFecha("OTRO INGRESO", codigoingresogs, "SOBRANTE DE DINERO EN GUARANIES", 1, guaranif, 0, usuario, ut.fechaActual());
            }
            // Guaraní shortfall mirrors the dollar shortfall with currency 1 and the guaraní
            // difference, stored through DAOGasto.alta. When both currencies fall short, two
            // expenses are created, each taking DAOGasto.ultimoCod() plus one at its own moment.
            if (estadogs.equals("FALTA")) {
                //creamos un gasto 'otro gasto' diario del monto faltante en guaranies en caso que pasa.
                GastoVO gasto = new GastoVO();
                gasto.setCodigo(DAOGasto.ultimoCod() + 1);
                codigogastogs = gasto.getCodigo();
                gasto.setCaja(ut.nombrePC());
                gasto.setFecha(ut.fechaActual());
                gasto.setMonto(guaranif);
                gasto.setMoneda(1);
                gasto.setUsuario(usuario);
                gasto.setFechacarga(ut.fechaActual());
                gasto.setMotivo("FALTANTE DE DINERO EN GUARANIES");
                gasto.setG_deposito(conf.getPc_deposito());
                int t_gasto = 30;  //ES OTRO GASTO
                gasto.setG_tipgasto(t_gasto);
                gasto.setValor(guaranif);
                gasto.setG_numfactura("000-000-0000000");
                gasto.setIngresarencaja(1);

                DAOGasto.alta(gasto);
            }  
              
            
            // Runs after all bookings above, so the four codes written into the closing are the
            // ones just assigned, or 0 for a currency whose difference needed no booking.
            try {
        /*---------------- Insertar el cierre caja ------------------*/
        cc.setCc_fecha(ut.fechaActual());
        cc.setCc_hora(ut.getHora());
        cc.setCc_maquina(ut.nombrePC());
        cc.setCc_usuario(usuario);
        cc.setCc_codigoingresous(codigoingresous);
        cc.setCc_codigoingresogs(codigoingresogs);
        cc.setCc_codigogastous(codigogastous);
        cc.setCc_codigogastogs(codigogastogs);
        cc.setCc_codigoconteo(codconteo);
        cc.setCc_dolaresdetalle(estadous + " : " + ut.cambDecimal(dolarf));
        cc.setCc_guaraniesdetalle(estadogs + " : " + ut.cambDecimal(guaranif));
        // On success the count is marked with con_estado 1 and the result is shown; on failure
        // only the error message appears, while the income and expense rows booked above remain.
        if (DAOConteo_cierre.insert(cc)) {
            ut.executeSQL("UPDATE conteo SET  con_estado=1 WHERE con_id=" + codconteo);
            FormResultado.txtResultadoUs.setText(estadous + " : " + ut.cambDecimal(dolarf));
            FormResultado.txtResultadoGs.setText(estadogs + " : " + ut.cambDecimal(guaranif));
            resultado.show();
        } else {
            JOptionPane.showMessageDialog(null, "ERROR, EL CONTEO NO PUDO SER GUARDADO!!");
        }
    // Opened after the result, whether or not the closing insert succeeded, with this user and a
    // null UsuarioVO; it is modal, so this handler returns only once it is closed.
    FormIngresoEgreso1 dialog = new FormIngresoEgreso1(null, true);
            dialog.Login(usuario, true, null);
            dialog.show();  
    } catch (Exception e) {
        e.printStackTrace();
    }
    
    } catch (Exception e) {
        // Exceptions in this branch, including those from the bookings, are only printed; bookings
        // already done are not undone.
        e.printStackTrace();      
    }
       }
      }
    }//GEN-LAST:event_btncerrarActionPerformed

    private void tablaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tablaKeyPressed
    }//GEN-LAST:event_tablaKeyPressed

    /**
     * A double click on a row replaces its quantity. FIngresoCantBilletes is modal, so its static
     * nro holds the entered number when show() returns; a value above 0 rewrites column 0 and
     * recomputes column 3 as unit value times nro, while 0 or less leaves the row as it was.
     */
    private void tablaMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tablaMouseClicked
     if (evt.getClickCount() == 2) {
            if (tabla.getRowCount() > 0) {
                int codigo = tabla.getSelectedRow();
                // cant is the row's current quantity and is only printed; the new total is built
                // from the unit value in column 1.
                int cant = Integer.parseInt(tabla.getValueAt(tabla.getSelectedRow(), 0).toString());
                double monto = ut.cambNumero(tabla.getValueAt(tabla.getSelectedRow(), 1).toString());
                System.err.println("CANTIDAD: " + cant);
                FIngresoCantBilletes f = new FIngresoCantBilletes(this, true);
                f.show();
                if (FIngresoCantBilletes.nro > 0) {
                    // Example: a row of 100000 notes changed to nro 4 gets total 100000 * 4 =
                    // 400000, whatever its previous total was.
                    monto = monto * FIngresoCantBilletes.nro;
                    System.err.println("monto: " + monto);
                    // Column 0 receives nro as a number rather than a string; every reader calls
                    // toString on the cell, so later parsing sees the same digits either way.
                    modelo.setValueAt(FIngresoCantBilletes.nro, codigo,0);//NUEVA CANTIDAD
                    modelo.setValueAt(ut.cambDecimal(monto), codigo, 3);//NUEVO MONTO TOTAL
                    actualizarTotal();
                }
            }
        }
    }//GEN-LAST:event_tablaMouseClicked

    /**
     * Each quantity field on both tabs passes its keys through ut.soloEnteros; the matching
     * key-released handler then recomputes the value beside it.
     */
    private void txtcant1KeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcant1KeyTyped
     ut.soloEnteros(evt);
    }//GEN-LAST:event_txtcant1KeyTyped

    private void txtcant2KeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcant2KeyTyped
     ut.soloEnteros(evt);
    }//GEN-LAST:event_txtcant2KeyTyped

    private void txtcant3KeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcant3KeyTyped
     ut.soloEnteros(evt);
    }//GEN-LAST:event_txtcant3KeyTyped

    private void txtcant4KeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcant4KeyTyped

     ut.soloEnteros(evt);
    }//GEN-LAST:event_txtcant4KeyTyped

    private void txtcant5KeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcant5KeyTyped
          ut.soloEnteros(evt);
    }//GEN-LAST:event_txtcant5KeyTyped

    private void txtcant6KeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcant6KeyTyped
 ut.soloEnteros(evt);
    }//GEN-LAST:event_txtcant6KeyTyped

    private void txtcant7KeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcant7KeyTyped
 ut.soloEnteros(evt);
    }//GEN-LAST:event_txtcant7KeyTyped

    private void txtcant8KeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcant8KeyTyped
  ut.soloEnteros(evt);
    }//GEN-LAST:event_txtcant8KeyTyped

    /**
     * Keeps the read-only value beside the 100.000 Gs quantity in step with every key release;
     * text that is empty or not made only of digits clears the value field. Example: typing 3
     * gives 3 * 100000 = 300000, formatted by cambDecimal.
     */
    private void txtcant1KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcant1KeyReleased
        String cantidad=txtcant1.getText() ;
        
        // The empty check is needed because [0-9]* also matches the empty string, and parseInt
        // does not accept empty text.
        if (!cantidad.equals("") && cantidad.matches("[0-9]*")) {            

        double monto =100000;  
        double total=0;        
        total=Integer.parseInt(txtcant1.getText())*monto;
        txtcienmilgs.setText(ut.cambDecimal(total));      
         }else{
            txtcienmilgs.setText("");
        }
    }//GEN-LAST:event_txtcant1KeyReleased

    /**
     * Enter on an empty field just moves on to the 50.000 Gs field; with a number it appends a
     * 100000 GUARANIES row through agregar, where a 0 shows agregar's message and appends nothing.
     * The field text is not cleared here, so each further Enter on it appends another row.
     */
    private void txtcant1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcant1KeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (txtcant1.getText().length() == 0) {                
                txtcant2.requestFocus();
            } else {             
                    agregar(Integer.parseInt(txtcant1.getText()), 100000,"GUARANIES");                    
                    // Focus moves to the next field after agregar returns, so the cursor does not
                    // stay on txtCantidad where iniciarBillete sent it.
                    txtcant2.requestFocus();                              
            }
        }
        botonGen(evt);
    }//GEN-LAST:event_txtcant1KeyPressed

    /**
     * Same chain for 50.000 Gs: Enter appends a 50000 GUARANIES row when the field has text, then
     * focus moves on to 20.000 Gs.
     */
    private void txtcant2KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcant2KeyPressed
if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (txtcant2.getText().length() == 0) {                
                txtcant3.requestFocus();
            } else {             
                    agregar(Integer.parseInt(txtcant2.getText()), 50000,"GUARANIES");                    
                    txtcant3.requestFocus();                              
            }
        }
        botonGen(evt);
    }//GEN-LAST:event_txtcant2KeyPressed

    /**
     * Same chain for 20.000 Gs, moving on to 10.000 Gs.
     */
    private void txtcant3KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcant3KeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (txtcant3.getText().length() == 0) {                
                txtcant4.requestFocus();
            } else {             
                    agregar(Integer.parseInt(txtcant3.getText()), 20000,"GUARANIES");                    
                    txtcant4.requestFocus();                              
            }
        }
        botonGen(evt);
    }//GEN-LAST:event_txtcant3KeyPressed

    /**
     * Same chain for 10.000 Gs, moving on to 5.000 Gs.
     */
    private void txtcant4KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcant4KeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (txtcant4.getText().length() == 0) {                
                txtcant5.requestFocus();
            } else {             
                    agregar(Integer.parseInt(txtcant4.getText()), 10000,"GUARANIES");                    
                    txtcant5.requestFocus();                              
            }
        }
        botonGen(evt);
    }//GEN-LAST:event_txtcant4KeyPressed

    /**
     * Same chain for 5.000 Gs, moving on to 2.000 Gs.
     */
    private void txtcant5KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcant5KeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (txtcant5.getText().length() == 0) {                
                txtcant6.requestFocus();
            } else {             
                    agregar(Integer.parseInt(txtcant5.getText()),5000,"GUARANIES");                    
                    txtcant6.requestFocus();                              
            }
        }
        botonGen(evt);
    }//GEN-LAST:event_txtcant5KeyPressed

    /**
     * Same chain for 2.000 Gs, moving on to 1.000 Gs.
     */
    private void txtcant6KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcant6KeyPressed
      if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (txtcant6.getText().length() == 0) {                
                txtcant7.requestFocus();
            } else {             
                    agregar(Integer.parseInt(txtcant6.getText()), 2000,"GUARANIES");                    
                    txtcant7.requestFocus();                              
            }
        }
        botonGen(evt);
    }//GEN-LAST:event_txtcant6KeyPressed

    /**
     * Same chain for 1.000 Gs, moving on to 500 Gs.
     */
    private void txtcant7KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcant7KeyPressed
      if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (txtcant7.getText().length() == 0) {                
                txtcant8.requestFocus();
            } else {             
                    agregar(Integer.parseInt(txtcant7.getText()), 1000,"GUARANIES");                    
                    txtcant8.requestFocus();                              
            }
        }
        botonGen(evt);
    }//GEN-LAST:event_txtcant7KeyPressed

    /**
     * Last guaraní field, worth 500 each; focus leaves the tab by going to the outer panel rather
     * than to the dollar tab.
     */
    private void txtcant8KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcant8KeyPressed
       if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (txtcant8.getText().length() == 0) {                
                jPanel1.requestFocus();
            } else {             
                    agregar(Integer.parseInt(txtcant8.getText()), 500,"GUARANIES");                    
                    jPanel1.requestFocus();                              
            }
        }
        botonGen(evt);
    }//GEN-LAST:event_txtcant8KeyPressed

    /**
     * Value for the 50.000 Gs row: typing 2 gives 2 * 50000 = 100000.
     */
    private void txtcant2KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcant2KeyReleased
 String cantidad=txtcant2.getText() ;        
        if (!cantidad.equals("") && cantidad.matches("[0-9]*")) {            
        double monto =50000;  
        double total=0;        
        total=Integer.parseInt(txtcant2.getText())*monto;
        txtcincincuentamilgs.setText(ut.cambDecimal(total));      
         }else{
            txtcincincuentamilgs.setText("");
        }
    }//GEN-LAST:event_txtcant2KeyReleased

    /**
     * Value for the 20.000 Gs row: typing 5 gives 5 * 20000 = 100000.
     */
    private void txtcant3KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcant3KeyReleased
String cantidad=txtcant3.getText() ;        
        if (!cantidad.equals("") && cantidad.matches("[0-9]*")) {            
        double monto =20000;  
        double total=0;        
        total=Integer.parseInt(txtcant3.getText())*monto;
        txtveintemilgs.setText(ut.cambDecimal(total));      
         }else{
            txtveintemilgs.setText("");
        }
        
    }//GEN-LAST:event_txtcant3KeyReleased

    /**
     * Value for the 10.000 Gs row: typing 8 gives 80000.
     */
    private void txtcant4KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcant4KeyReleased
  String cantidad=txtcant4.getText() ;        
        if (!cantidad.equals("") && cantidad.matches("[0-9]*")) {            
        double monto =10000;  
        double total=0;        
        total=Integer.parseInt(txtcant4.getText())*monto;
        txtdiezmilgs.setText(ut.cambDecimal(total));      
        }else{
            txtdiezmilgs.setText("");}        
    }//GEN-LAST:event_txtcant4KeyReleased

    /**
     * Value for the 5.000 Gs row: typing 3 gives 15000.
     */
    private void txtcant5KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcant5KeyReleased
  String cantidad=txtcant5.getText() ;        
        if (!cantidad.equals("") && cantidad.matches("[0-9]*")) {            
        double monto =5000;  
        double total=0;        
        total=Integer.parseInt(txtcant5.getText())*monto;
        txtcincomilgs.setText(ut.cambDecimal(total));
      }else{
            txtcincomilgs.setText("");}        
    }//GEN-LAST:event_txtcant5KeyReleased

    /**
     * Value for the 2.000 Gs row: typing 6 gives 12000.
     */
    private void txtcant6KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcant6KeyReleased
 String cantidad=txtcant6.getText() ;        
        if (!cantidad.equals("") && cantidad.matches("[0-9]*")) {            
        double monto =2000;  
        double total=0;        
        total=Integer.parseInt(txtcant6.getText())*monto;
        txtdosmilgs.setText(ut.cambDecimal(total));
      }else{
            txtdosmilgs.setText("");}        
    }//GEN-LAST:event_txtcant6KeyReleased

    /**
     * Value for the 1.000 Gs row: typing 12 gives 12000.
     */
    private void txtcant7KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcant7KeyReleased
String cantidad=txtcant7.getText() ;        
        if (!cantidad.equals("") && cantidad.matches("[0-9]*")) {            
        double monto =1000;  
        double total=0;        
        total=Integer.parseInt(txtcant7.getText())*monto;
        txtmilgs.setText(ut.cambDecimal(total));
      }else{
            txtmilgs.setText("");}        
    }//GEN-LAST:event_txtcant7KeyReleased

    /**
     * Value for the 500 Gs row: typing 9 gives 4500.
     */
    private void txtcant8KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcant8KeyReleased
String cantidad=txtcant8.getText() ;        
        if (!cantidad.equals("") && cantidad.matches("[0-9]*")) {            
        double monto =500;  
        double total=0;        
        total=Integer.parseInt(txtcant8.getText())*monto;
        txtquinientosgs.setText(ut.cambDecimal(total));
      }else{
            txtquinientosgs.setText("");}        
    }//GEN-LAST:event_txtcant8KeyReleased

    /**
     * Dollar chain, same rules as the guaraní one: Enter appends a 100 DOLARES row when the field
     * has text, then moves on to the 50 USD field.
     */
    private void txtcantds1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcantds1KeyPressed

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (txtcantds1.getText().length() == 0) {                
                txtcantds2.requestFocus();
            } else {             
                    agregar(Integer.parseInt(txtcantds1.getText()), 100,"DOLARES");                    
                    txtcantds2.requestFocus();                              
            }
        }
        botonGen(evt);
    }//GEN-LAST:event_txtcantds1KeyPressed

    /**
     * Value for the 100 USD row: typing 4 gives 400.
     */
    private void txtcantds1KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcantds1KeyReleased
String cantidad=txtcantds1.getText() ;        
        if (!cantidad.equals("") && cantidad.matches("[0-9]*")) {            
        double monto =100;  
        double total=0;        
        total=Integer.parseInt(txtcantds1.getText())*monto;
        txtciendolar.setText(ut.cambDecimal(total));
      }else{
            txtciendolar.setText("");}        
    }//GEN-LAST:event_txtcantds1KeyReleased

    private void txtcantds1KeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcantds1KeyTyped
  ut.soloEnteros(evt);  
    }//GEN-LAST:event_txtcantds1KeyTyped

    /**
     * Same chain for 50 USD, moving on to 20 USD.
     */
    private void txtcantds2KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcantds2KeyPressed

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (txtcantds2.getText().length() == 0) {                
                txtcantds3.requestFocus();
            } else {             
                    agregar(Integer.parseInt(txtcantds2.getText()),50,"DOLARES");                    
                    txtcantds3.requestFocus();                              
            }
        }
        botonGen(evt);
    }//GEN-LAST:event_txtcantds2KeyPressed

    /**
     * Value for the 50 USD row: typing 3 gives 150.
     */
    private void txtcantds2KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcantds2KeyReleased
String cantidad=txtcantds2.getText() ;        
        if (!cantidad.equals("") && cantidad.matches("[0-9]*")) {            
        double monto =50;  
        double total=0;        
        total=Integer.parseInt(txtcantds2.getText())*monto;
        txtcincincuentadolar.setText(ut.cambDecimal(total));
      }else{
            txtcincincuentadolar.setText("");}        
    }//GEN-LAST:event_txtcantds2KeyReleased

    private void txtcantds2KeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcantds2KeyTyped
 ut.soloEnteros(evt);
    }//GEN-LAST:event_txtcantds2KeyTyped

    /**
     * Same chain for 20 USD, moving on to 10 USD.
     */
    private void txtcantds3KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcantds3KeyPressed
       if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (txtcantds3.getText().length() == 0) {                
                txtcantds4.requestFocus();
            } else {             
                    agregar(Integer.parseInt(txtcantds3.getText()), 20,"DOLARES");                    
                    txtcantds4.requestFocus();                              
            }
        }
        botonGen(evt);
    }//GEN-LAST:event_txtcantds3KeyPressed

    /**
     * Value for the 20 USD row: typing 5 gives 100.
     */
    private void txtcantds3KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcantds3KeyReleased
String cantidad=txtcantds3.getText() ;        
        if (!cantidad.equals("") && cantidad.matches("[0-9]*")) {            
        double monto =20;  
        double total=0;        
        total=Integer.parseInt(txtcantds3.getText())*monto;
        txtveintedolar.setText(ut.cambDecimal(total));
      }else{
            txtveintedolar.setText("");}       
    }//GEN-LAST:event_txtcantds3KeyReleased

    private void txtcantds3KeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcantds3KeyTyped
  ut.soloEnteros(evt);
    }//GEN-LAST:event_txtcantds3KeyTyped

    /**
     * Same chain for 10 USD, moving on to 5 USD.
     */
    private void txtcantds4KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcantds4KeyPressed
if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (txtcantds4.getText().length() == 0) {                
                txtcantds5.requestFocus();
            } else {             
                    agregar(Integer.parseInt(txtcantds4.getText()), 10,"DOLARES");                    
                    txtcantds5.requestFocus();                              
            }
        }
        botonGen(evt);
    }//GEN-LAST:event_txtcantds4KeyPressed

    /**
     * Value for the 10 USD row: typing 7 gives 70.
     */
    private void txtcantds4KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcantds4KeyReleased
String cantidad=txtcantds4.getText() ;        
        if (!cantidad.equals("") && cantidad.matches("[0-9]*")) {            
        double monto =10;  
        double total=0;        
        total=Integer.parseInt(txtcantds4.getText())*monto;
        txtdiezdolar.setText(ut.cambDecimal(total));
      }else{
            txtdiezdolar.setText("");}        
    }//GEN-LAST:event_txtcantds4KeyReleased

    private void txtcantds4KeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcantds4KeyTyped
        ut.soloEnteros(evt);
    }//GEN-LAST:event_txtcantds4KeyTyped

    /**
     * Same chain for 5 USD, moving on to 2 USD.
     */
    private void txtcantds5KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcantds5KeyPressed
       if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (txtcantds5.getText().length() == 0) {                
                txtcantds6.requestFocus();
            } else {             
                    agregar(Integer.parseInt(txtcantds5.getText()),5,"DOLARES");                    
                    txtcantds6.requestFocus();                              
            }
        }
        botonGen(evt);
    }//GEN-LAST:event_txtcantds5KeyPressed

    /**
     * Value for the 5 USD row: typing 4 gives 20.
     */
    private void txtcantds5KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcantds5KeyReleased
       String cantidad=txtcantds5.getText() ;        
        if (!cantidad.equals("") && cantidad.matches("[0-9]*")) {            
        double monto =5;  
        double total=0;        
        total=Integer.parseInt(txtcantds5.getText())*monto;
        txtcincodolar.setText(ut.cambDecimal(total));
      }else{
            txtcincodolar.setText("");}       
    }//GEN-LAST:event_txtcantds5KeyReleased

    private void txtcantds5KeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcantds5KeyTyped
 ut.soloEnteros(evt);
    }//GEN-LAST:event_txtcantds5KeyTyped

    /**
     * Same chain for 2 USD, moving on to 1 USD.
     */
    private void txtcantds6KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcantds6KeyPressed
      if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (txtcantds6.getText().length() == 0) {                
                txtcantds7.requestFocus();
            } else {             
                    agregar(Integer.parseInt(txtcantds6.getText()),2,"DOLARES");                    
                    txtcantds7.requestFocus();                              
            }
        }
        botonGen(evt);
    }//GEN-LAST:event_txtcantds6KeyPressed

    /**
     * Value for the 2 USD row: typing 9 gives 18.
     */
    private void txtcantds6KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcantds6KeyReleased
         String cantidad=txtcantds6.getText() ;        
        if (!cantidad.equals("") && cantidad.matches("[0-9]*")) {            
        double monto =2;  
        double total=0;        
        total=Integer.parseInt(txtcantds6.getText())*monto;
        txtdosdolar.setText(ut.cambDecimal(total));
      }else{
            txtdosdolar.setText("");}       
    }//GEN-LAST:event_txtcantds6KeyReleased

    private void txtcantds6KeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcantds6KeyTyped
 ut.soloEnteros(evt);
    }//GEN-LAST:event_txtcantds6KeyTyped

    /**
     * Same chain for 1 USD, moving on to 0,50 USD.
     */
    private void txtcantds7KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcantds7KeyPressed
if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (txtcantds7.getText().length() == 0) {                
                txtcantds8.requestFocus();
            } else {             
                    agregar(Integer.parseInt(txtcantds7.getText()),1,"DOLARES");                    
                    txtcantds8.requestFocus();                              
            }
        }
        botonGen(evt);
    }//GEN-LAST:event_txtcantds7KeyPressed

    /**
     * Value for the 1 USD row equals the typed quantity.
     */
    private void txtcantds7KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcantds7KeyReleased
    String cantidad=txtcantds7.getText() ;        
        if (!cantidad.equals("") && cantidad.matches("[0-9]*")) {            
        double monto =1;  
        double total=0;        
        total=Integer.parseInt(txtcantds7.getText())*monto;
        txtundolar.setText(ut.cambDecimal(total));
      }else{
            txtundolar.setText("");}
    }//GEN-LAST:event_txtcantds7KeyReleased

    private void txtcantds7KeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcantds7KeyTyped
ut.soloEnteros(evt);
    }//GEN-LAST:event_txtcantds7KeyTyped

    /**
     * Last dollar field, worth 0.5 each; focus goes to the close-till button, so Enter-driven
     * counting ends there.
     */
    private void txtcantds8KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcantds8KeyPressed
      if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (txtcantds8.getText().length() == 0) {                
                btncerrar.requestFocus();
            } else {             
                    // 0.5 is passed as a double, so agregar's row total can be fractional: 7 coins
                    // give 3.5.
                    agregar(Integer.parseInt(txtcantds8.getText()),0.5,"DOLARES");                    
                    btncerrar.requestFocus();                              
            }
        }
        botonGen(evt);
    }//GEN-LAST:event_txtcantds8KeyPressed

  /**
   * Clears the eight quantity fields and eight value fields on each tab; the table and the total
   * labels are left to the caller, iniciar, which empties the table before calling this.
   */
  private void limpiar(){
     txtcant1.setText("");
        txtcant2.setText("");
        txtcant3.setText("");
        txtcant4.setText("");
        txtcant5.setText("");
        txtcant6.setText("");
        txtcant7.setText("");
        txtcant8.setText("");
        txtcienmilgs.setText("");
        txtcincincuentamilgs.setText("");
        txtveintemilgs.setText("");
        txtdiezmilgs.setText("");
        txtcincomilgs.setText("");
        txtdosmilgs.setText("");
        txtmilgs.setText("");
        txtquinientosgs.setText("");
        txtcantds1.setText("");
        txtcantds2.setText("");
        txtcantds3.setText("");
        txtcantds4.setText("");
        txtcantds5.setText("");
        txtcantds6.setText("");
        txtcantds7.setText("");
        txtcantds8.setText("");
        txtciendolar.setText("");
        txtcincincuentadolar.setText("");
        txtveintedolar.setText("");
        txtdiezdolar.setText("");
        txtcincodolar.setText("");
        txtdosdolar.setText("");
        txtundolar.setText("");
        txtmediodolar.setText("");
   
    }
    /**
     * Value for the 0,50 USD row: quantity times 0.5, so 7 gives 3.5 and 1 gives 0.5.
     */
    private void txtcantds8KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcantds8KeyReleased
 String cantidad=txtcantds8.getText() ;        
        if (!cantidad.equals("") && cantidad.matches("[0-9]*")) {            
        double monto =0.5;  
        double total=0;        
        total=Integer.parseInt(txtcantds8.getText())*monto;
        txtmediodolar.setText(ut.cambDecimal(total));
      }else{
            txtmediodolar.setText("");}        
    }//GEN-LAST:event_txtcantds8KeyReleased

    private void txtcantds8KeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcantds8KeyTyped
ut.soloEnteros(evt);
    }//GEN-LAST:event_txtcantds8KeyTyped

    /**
     * Any key pressed while the tab strip has focus sends the cursor to the first dollar quantity
     * field.
     */
    private void jTabbedPane1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTabbedPane1KeyPressed
txtcantds1.requestFocus();
    }//GEN-LAST:event_jTabbedPane1KeyPressed

    private void jPanel3KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jPanel3KeyPressed
    }//GEN-LAST:event_jPanel3KeyPressed

    private void jTabbedPane1PropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_jTabbedPane1PropertyChange
    }//GEN-LAST:event_jTabbedPane1PropertyChange

    /**
     * Any click on the tab strip, including one on the GUARANIES tab, moves focus to the first
     * dollar quantity field.
     */
    private void jTabbedPane1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTabbedPane1MouseClicked
        txtcantds1.requestFocus(); 
    }//GEN-LAST:event_jTabbedPane1MouseClicked

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Standalone launch with a new JFrame as owner; Login is not called, so usuario
                // stays 0 and usu stays null, and closing the window ends the JVM.
                FormConteoDinero dialog = new FormConteoDinero(new javax.swing.JFrame(), true);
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
     * Allows a closing while fewer than two non-deleted closings exist for this user on the given
     * date: a count of 0 or 1 returns true, 2 or more returns false. It also returns true when no
     * row comes back and when an exception is caught, since the catch falls through to the final
     * return.
     */
    public boolean validarConteo(String fecha) {
        // The date is compared as text with cc_fecha, so fecha needs the format closings are
        // stored with; btncerrar passes ut.fechaActual(), the same value it writes into cc_fecha.
        String sql = "SELECT count(*)as cantidad FROM public.conteo_cierre where cc_borrado=0 and cc_usuario=" + usuario + " and cc_fecha='"+fecha+"'";
        System.out.println("sql "+sql);
        // try-with-resources closes the result set, statement and connection in reverse order,
        // also on the early returns inside.
        try (Connection conn = Conexion.conectar()) {
            try (PreparedStatement ps = conn.prepareStatement(sql)) {
                try (ResultSet rs = ps.executeQuery()) {
                    if (rs.next()) {
                        if (rs.getInt("cantidad") >= 2) {
                            return false;
                        } else {
                            return true;
                        }
                    } else {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }      
        return true;
    }

    /**
     * Public static and reset to 0 by iniciar; one value shared by every instance of this dialog.
     */
    public static int OPERACION = 0;
    /**
     * Read once per dialog, when the instance is created; the shortfall branches take the expense
     * deposit from it.
     */
    private PanControlVO conf = DAOPanControl.busca();
    /**
     * User number set by Login; 0 until then, and used in every query, insert and closing this
     * dialog makes.
     */
    private int usuario = 0;
    /**
     * Set by Login; printing reads its login, so it needs to be non-null when the print button is
     * used.
     */
    private UsuarioVO usu;
    /**
     * Rows handed to the report, rebuilt on each print.
     */
    private List<String[]> listado;

    /**
     * Resets the dialog to an empty count: removes all rows, puts 0 and 0,00 back in the
     * free-entry fields, resets OPERACION, relabels the save button and clears both denomination
     * tabs.
     */
    private void iniciar() {
        // Rows are removed from the last index down, so each removal leaves the indexes still to
        // be removed unchanged.
        for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
            modelo.removeRow(i);
        }
        txtCantidad.setText("0");
        txtBillete.setText("0,00");
        OPERACION = 0;
        txtCantidad.requestFocus();
        btnGuardar.setText("GUARDAR");
        limpiar();
    }

    /**
     * Shared function-key handling, called from the key-pressed handlers of the entry fields and
     * the save button: F5 clicks save, F6 clicks cancel and F11 clicks exit; any other key is
     * ignored here.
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
     * Stores the user number and user object; it does not reload anything itself, because
     * formWindowOpened does that when the dialog opens, so this call has to come before the dialog
     * is shown.
     */
    @Override
    public void Login(int usuari, boolean login, UsuarioVO usua) {
        this.usuario = usuari;
        this.usu = usua;
    }  
 

    /**
     * Loads the rows of one count into the table: the count id comes from DAOConteo.maxUsuario for
     * usuario, and the query keeps it only when it is not deleted, belongs to user cont and is
     * dated today. Each detail row becomes the four table columns, then totals are recomputed and
     * the free-entry fields cleared. An error is shown in a message box, and the connection is
     * released in finally either way.
     */
    private void busConteo(int cont) {
        for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
            modelo.removeRow(i);
        }      
        // A result above 0 labels the banner SEGUNDO CONTEO, otherwise PRIMER CONTEO; the same id
        // then selects the count to reload.
        int cod=DAOConteo.maxUsuario(usuario);
            if(cod>0){
             txtcontador.setText("SEGUNDO CONTEO");
            }else{
            txtcontador.setText("PRIMER CONTEO");
            }        
        try {
            DB.conecta();
            // The between clause with the same date at both ends keeps only counts dated today,
            // after con_fecha is read with the dd/mm/yyyy pattern; the left join on conteo_detalle
            // yields one result row per detail.
            String sql = "SELECT con_id, con_fecha, con_usuario, con_maquina, con_borrado, con_motivoborrado, "
                    + "\n       con_montoguarani, con_montodolar, con_estado,"
                    + "cnd_id, cnd_codigo, cnd_cantidad, cnd_moneda, cnd_billete,"
                    + "(cnd_cantidad*cnd_billete)as montotot, us_nro,trim(us_nombre)us_nombre "
                    + "\n  FROM conteo "
                    + " left join usuario on con_usuario = us_nro "
                    + " left join conteo_detalle on cnd_codigo=con_id"
                    + " where con_borrado=0 and con_usuario = " + cont + " and con_id="+cod+" and to_date(con_fecha,'dd/mm/yyyy') "
                    + " \n between to_date('" + ut.fechaActual() + "','dd/mm/yyyy') "
                    + "and to_date('" + ut.fechaActual() + "','dd/mm/yyyy') "
                    + " order by con_id desc";
            DB.executeSQLQuery(sql);
            System.err.println("sql rec: " + sql);
            while (DB.resultset.next()) {
                // Only the first four slots are filled, one per table column.
                String[] dat = new String[6];
                dat[0] = ut.trim(DB.resultset.getString("cnd_cantidad"));
                dat[1] = ut.trim(ut.cambDecimal((DB.resultset.getDouble("cnd_billete"))));
                // Code 1 becomes GUARANIES and any other code DOLARES, the inverse of the mapping
                // used in guardarConteo.
                if (DB.resultset.getInt("cnd_moneda") == 1) {
                    dat[2] = "GUARANIES";
                } else {
                    dat[2] = "DOLARES";
                }
                // montotot is the SQL product cnd_cantidad*cnd_billete, since details carry no row
                // total.
                dat[3] = ut.cambDecimal(DB.resultset.getDouble("montotot"));
                modelo.addRow(dat);
            }
            // Totals are recomputed from the reloaded rows, so the labels match what was stored.
            actualizarTotal();
            iniciarBillete();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
    }
    
    /**
     * Same reload as busConteo with user as the owner filter, but the count id is taken from the
     * field usuario and the banner is not updated.
     */
    private void buscaCierre(int user){
    	 for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
            modelo.removeRow(i);
        }
    	 int cod=DAOConteo.maxUsuario(usuario);
        try {
            DB.conecta();
            String sql = "SELECT con_id, con_fecha, con_usuario, con_maquina, con_borrado, con_motivoborrado, "
                    + "\n       con_montoguarani, con_montodolar, con_estado,"
                    + "cnd_id, cnd_codigo, cnd_cantidad, cnd_moneda, cnd_billete,"
                    + "(cnd_cantidad*cnd_billete)as montotot, us_nro,trim(us_nombre)us_nombre "
                    + "\n  FROM conteo "
                    + " left join usuario on con_usuario = us_nro "
                    + " left join conteo_detalle on cnd_codigo=con_id"
                    + " where con_borrado=0 and con_usuario = " +user + " and con_id="+cod+" and to_date(con_fecha,'dd/mm/yyyy') "
                    + " \n between to_date('" + ut.fechaActual() + "','dd/mm/yyyy') "
                    + "and to_date('" + ut.fechaActual() + "','dd/mm/yyyy') "
                    + " order by con_id desc";
            DB.executeSQLQuery(sql);
            System.err.println("sql rec: " + sql);
            while (DB.resultset.next()) {
                String[] dat = new String[6];
                dat[0] = ut.trim(DB.resultset.getString("cnd_cantidad"));
                dat[1] = ut.trim(ut.cambDecimal((DB.resultset.getDouble("cnd_billete"))));
                if (DB.resultset.getInt("cnd_moneda") == 1) {
                    dat[2] = "GUARANIES";
                } else {
                    dat[2] = "DOLARES";
                }
                dat[3] = ut.cambDecimal(DB.resultset.getDouble("montotot"));
                modelo.addRow(dat);
            }
            actualizarTotal();
            iniciarBillete();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
    }
    
    /**
     * Fills and opens the count listing report. It loads reportListadoConteo.jasper from the
     * classpath, passes the login and the two totals as parameter1 to parameter3, and feeds the
     * rows through an in-memory data source in which field1 to field4 are columns 0 to 3 of each
     * row. A missing report file ends the JVM with status 2 and a failed load with status 3; other
     * report errors are only printed.
     */
    public void runReportListado(final List<String[]> list, String[] dat) {
        final List<String[]> prod = list;
        try {
            URL master = this.getClass().getResource("/reportes/reportListadoConteo.jasper");
            System.out.println("master " + master);
            if (master == null) {
                System.out.println("No encuentro el archivo del reporte maestro.");
                System.exit(2);
            }
            JasperReport masterReport = null;
            try {
                masterReport = (JasperReport) JRLoader.loadObject(master);
            } catch (JRException e) {
                System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                System.exit(3);
            }
            Map parametro = new HashMap();
            parametro.put("parameter1", dat[0]);
            parametro.put("parameter2", dat[1]);
            parametro.put("parameter3", dat[2]);
            // The cursor starts at -1 because the report calls next() before reading the first
            // row: the first call moves it to 0, and next() returns false once the cursor reaches
            // the list size. Example: two rows give true, true, false.
            JRDataSource data = new JRDataSource() {

                int inddet = -1;

                @Override
                public boolean next() throws JRException {
                    ++inddet;
                    return inddet < prod.size();
                }

                @Override
                public Object getFieldValue(JRField jrf) throws JRException {
                    Object value = null;
                    // Any field name other than field1 to field4 yields null.
                    if ("field1".equals(jrf.getName())) {
                        value = prod.get(inddet)[0];
                    }
                    if ("field2".equals(jrf.getName())) {
                        value = prod.get(inddet)[1];
                    }
                    if ("field3".equals(jrf.getName())) {
                        value = prod.get(inddet)[2];
                    }
                    if ("field4".equals(jrf.getName())) {
                        value = prod.get(inddet)[3];
                    }

                    return value;
                }
            };
            // Fills the report from the compiled template, the three parameters and the row source
            // in one step.
            JasperPrint jasperPrint = JasperFillManager.fillReport(masterReport, parametro, data);

            // false keeps the viewer from exiting the application when it is closed.
            JasperViewer jviewer = new JasperViewer(jasperPrint, false);

            jviewer.setTitle("HVN IMPORTACIONES");
            // APPLICATION_EXCLUDE keeps the viewer usable while this modal dialog is still open,
            // since application-modal dialogs do not block excluded windows.
            jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
            jviewer.setExtendedState(JFrame.MAXIMIZED_BOTH);
            jviewer.setVisible(true);

        } catch (JRException j) {
            // Report errors after loading are only printed, and no viewer appears.
            System.out.println("Mensaje de Error:" + j.getMessage());
        }
    } 
    
}
