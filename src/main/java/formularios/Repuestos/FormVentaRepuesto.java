/*
 * Runs a spare-parts sale dialog. The operator picks a client by cedula and optionally a vehicle
 * chassis, adds product rows into a shared table model, then confirms to write a sale header and
 * its detail rows, lower stock and, for credit sales, open a credit record. Each row holds
 * formatted strings in a fixed column order (code, detail, quantity, price, currency, amount,
 * purchase total, chassis, product id, discount amount, discount percent, service), and every
 * calculation reads them back through ut.cambNumero. Many widgets and fields are static, so other
 * dialogs can push clients, chassis, products and order lines in through static methods such as
 * buscarPro, buscaCliente, pasarChasis and PasarDatosPedidos. Discounts above 30% need an approval
 * request, which a scheduler polls every five seconds. Saving uses CadConexion together with a
 * second remote connection, and a background thread scrolls the exchange rate across the message
 * label.
 */
package formularios.Repuestos;

import CambioAceite.FIngresoMontoVenta;

import Controler.DAOCanalcliente;
import Controler.DAOCliente;
import Controler.DAOCotizacion;
import Controler.DAODeposito;
import Controler.DAODescuento_auto_cabecera;
import Controler.DAODescuento_autorizacion;
import Controler.DAOEmpleado;
import Controler.DAOMovimiento_stock;
import Controler.DAOPanControl;
import Controler.DAOProductos_repuesto;
import Controler.DAOVentarepuesto_cab;
import Controler.DAOVentarepuesto_det;

import Funcion.FImprimirTicket;

import Model.ApodoVO;
import Model.ClienteVO;
import Model.CotizacionVO;
import Model.Descuento_auto_cabeceraVO;
import Model.Descuento_autorizacionVO;
import Model.EmpleadoVO;
import Model.EmpresaVO;
import Model.PanControlVO;
import Model.ParametroVO;
import Model.Productos_repuestoVO;
import Model.UsuarioVO;
import Model.Ventarepuesto_cabVO;
import Model.Ventarepuesto_detVO;

import Util.DialogoAviso;
import Util.ImprimirLegal;
import Util.ImprimirTicket;
import Util.InterfaceSeguridad;
import Util.InterfaceVentacred;
import Util.JTextFieldHint;
import Util.RenderGenerico;
import Util.Retraso;
import Util.TableModel;
import Util.utGen;

import View.FBuscaVehiculos;
import View.FormVentaCredito;

import formularios.AutorizarEmpleadoGerente;
import formularios.DlgBuscadorCiente;
import formularios.FormVehiculoGasto;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.MaskFormatter;

import jdbc.CadConexion;
import jdbc.Conexion;
import jdbc.ConexionRemoto;
import jdbc.DB;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import utilidades.CalculoRuc;

/**
 * Implements three interfaces. InterfaceSeguridad is met by Login, which stores the user before
 * any sale. InterfaceVentacred is met by ventaCre, GrabaPago and GrabaPagoRollback. Runnable is
 * met by run, which drives the exchange-rate ticker the constructor starts.
 */
public class FormVentaRepuesto extends JDialog implements InterfaceSeguridad, InterfaceVentacred, Runnable {

    /**
     * Set only by verEstado: 0 when the chassis has stock and 1 otherwise. procesarDetallesVenta
     * writes it as gv_tipo in each vehicle expense row, and iniciar puts it back to 0.
     */
    int tipo = 0;
    /**
     * Set only by verEstado, to 63 or 1 alongside tipo. procesarDetallesVenta writes it as
     * gv_codigotipogasto in the vehicle expense rows.
     */
    int gasto = 0;
    /**
     * Internal id of the last product found by buscarPro. btnAgregar copies it into the hidden
     * ID_PRO column (8), which later drives the stock movement and the remote order rows. iniciar
     * resets it to 0.
     */
    static int id_pro = 0;
    /**
     * Read by buscarPro to choose which of the three prices to preload. buscaCliente sets it.
     * Values 0, 1 and 2 select cmbPrecio indexes 0, 1 and 2, and any other value makes buscarPro
     * throw AssertionError.
     */
    public static int tipo_cliente = 0;//0 empresa 1 minorista 2 mayorista

    /**
     * Order matters here. initComponents assigns the widgets, many of them static, that every
     * later step touches. tablePopular binds the shared model before iniciar clears it.
     * carDeposito must fill cmbDeposito before a save splits its selected item, and cot must be
     * loaded before start, because run reads it at once.
     */
    public FormVentaRepuesto(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tablePopular();
        iniciar();
        carDeposito();
        addItemApodo(0);
        cargarVendedor(0);
        cot = DAOCotizacion.consultar();
        // Starts the ticker thread; start creates it only when none is running, and
        // formWindowClosed stops it again.
        start();

    }

    /**
     * Builds every widget, places it with absolute coordinates and wires each listener to a
     * handler method further down. Most widgets are created inside a try block because the
     * MaskFormatter constructor declares the checked ParseException.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lbNumventa = new JLabel();
        jLabel2 = new JLabel();
        btnAnular = new JButton();
        jPanel2 = new JPanel();
        jLabel33 = new JLabel();
        txtKmactualdiferencial = new JTextField();
        txtKmactualcaja = new JTextField();
        jLabel36 = new JLabel();
        jLabel35 = new JLabel();
        txtKmactualmotor = new JTextField();
        jLabel1 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jPanel3 = new JPanel();
        jLabel40 = new JLabel();
        txtKmproximodiferencial = new JTextField();
        txtKmproximocaja = new JTextField();
        jLabel41 = new JLabel();
        jLabel42 = new JLabel();
        txtKmproximomotor = new JTextField();
        jLabel5 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        txtComision = new JTextField();
        txtObservacion = new JTextField();
        jLabel43 = new JLabel();
        txtCedula = new JTextField();
        btnVercli = new JButton();
        txtCliNombre = new JTextField();
        try {
            // The mask admits only digits in the dd/MM/yyyy shape, which txtFechaFocusLost later
            // parses strictly.
            MaskFormatter mascara = new MaskFormatter("##/##/####");
            txtFecha = new JFormattedTextField(mascara);
            txtChasisdetalle = new JTextField();
            jLabel32 = new JLabel();
            jLabel30 = new JLabel();
            txtCodigoBarra = new JTextField();
            txtDetallePro = new JTextField();
            txtCantidad = new JTextField();
            txtMontoUnitario = new JTextField();
            cmbPrecio = new JComboBox<>();
            jScrollPane1 = new JScrollPane();
            tabla = new JTable();
            txtItems = new JLabel();
            jLabel22 = new JLabel();
            lbTotalguarani = new JLabel();
            btnGuardar = new JButton();
            btnCancelar = new JButton();
            btnSalir = new JButton();
            btnReimprimir = new JButton();
            btnEliminar = new JButton();
            btnAgregar = new JButton();
            cmbMoneda = new JComboBox<>();
            jLabel34 = new JLabel();
            mensaje = new JLabel();
            cmbDeposito = new JComboBox();
            jLabel9 = new JLabel();
            btnBuscarRepuesto = new JButton();
            jButton2 = new JButton();
            txtEmpresa = new JTextFieldHint(new JTextField(),"vacio","Completador");
            cmbTIPO = new JComboBox<>();
            btnGastoVehiculo = new JButton();
            btnEmpresa = new JButton();
            jCheckBox1 = new JCheckBox();
            cmbVendedor = new JComboBox();
            txtobs = new JTextField();
            jLabel10 = new JLabel();
            jcreclamo = new JComboBox<>();
            txttiket = new JTextField();
            chkDescuento = new JCheckBox();
            jButton5 = new JButton();
            jLabel6 = new JLabel();
            cmbCopias = new JComboBox<>();
            txtChasis = new JTextField();
            jLabel11 = new JLabel();
            cmbApodo = new JComboBox<>();
            cmbEmpresa = new JComboBox<>();

            lbNumventa.setBackground(new java.awt.Color(204, 204, 204));
            lbNumventa.setFont(new java.awt.Font("Tahoma", 1, 24)); // NOI18N
            lbNumventa.setForeground(new java.awt.Color(0, 0, 102));
            lbNumventa.setHorizontalAlignment(SwingConstants.CENTER);
            lbNumventa.setOpaque(true);

            jLabel2.setBackground(new java.awt.Color(51, 204, 0));
            jLabel2.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
            jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
            jLabel2.setText("TICKET N\u00b0");
            jLabel2.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
            jLabel2.setOpaque(true);

            btnAnular.setText("F7 ANULAR");

            jPanel2.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(0, 0, 0), 2, true), "KM ACTUAL", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 12), new Color(255, 0, 0)));

            jLabel33.setFont(new Font("Tahoma", Font.BOLD, 11));
            jLabel33.setText("DIFERENCIAL");

            txtKmactualdiferencial.setHorizontalAlignment(SwingConstants.RIGHT);
            txtKmactualdiferencial.setText("0");
            // The three current-kilometre fields select their text on entry. On exit they
            // normalize the number and fill the matching next-change field.
            txtKmactualdiferencial.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent evt) {
                    txtKmactualdiferencialFocusGained(evt);
                }
                public void focusLost(FocusEvent evt) {
                    txtKmactualdiferencialFocusLost(evt);
                }
            });
            txtKmactualdiferencial.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    txtKmactualdiferencialActionPerformed(evt);
                }
            });
            txtKmactualdiferencial.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
                    txtKmactualdiferencialKeyPressed(evt);
                }
                public void keyTyped(KeyEvent evt) {
                    txtKmactualdiferencialKeyTyped(evt);
                }
            });

            txtKmactualcaja.setHorizontalAlignment(SwingConstants.RIGHT);
            txtKmactualcaja.setText("0");
            txtKmactualcaja.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent evt) {
                    txtKmactualcajaFocusGained(evt);
                }
                public void focusLost(FocusEvent evt) {
                    txtKmactualcajaFocusLost(evt);
                }
            });
            txtKmactualcaja.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
                    txtKmactualcajaKeyPressed(evt);
                }
                public void keyTyped(KeyEvent evt) {
                    txtKmactualcajaKeyTyped(evt);
                }
            });

            jLabel36.setFont(new Font("Tahoma", Font.BOLD, 11));
            jLabel36.setText("CAJA");

            jLabel35.setFont(new Font("Tahoma", Font.BOLD, 11));
            jLabel35.setText("MOTOR");

            txtKmactualmotor.setHorizontalAlignment(SwingConstants.RIGHT);
            txtKmactualmotor.setText("0");
            txtKmactualmotor.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent evt) {
                    txtKmactualmotorFocusGained(evt);
                }
                public void focusLost(FocusEvent evt) {
                    txtKmactualmotorFocusLost(evt);
                }
            });
            txtKmactualmotor.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    txtKmactualmotorActionPerformed(evt);
                }
            });
            txtKmactualmotor.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
                    txtKmactualmotorKeyPressed(evt);
                }
                public void keyTyped(KeyEvent evt) {
                    txtKmactualmotorKeyTyped(evt);
                }
            });

            jLabel1.setText("Km");

            jLabel3.setText("Km");

            jLabel4.setText("Km");

            GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
            jPanel2.setLayout(jPanel2Layout);
            jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(5, 5, 5)
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.TRAILING, false)
                            .addComponent(jLabel35, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel36, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel33, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(jPanel2Layout.createSequentialGroup()
                                    .addComponent(txtKmactualdiferencial, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(jLabel4))
                                .addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                                    .addComponent(txtKmactualcaja, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(jLabel3)))
                            .addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                                .addComponent(txtKmactualmotor, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jLabel1)))
                        .addContainerGap(26, Short.MAX_VALUE))
            );
            jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(5, 5, 5)
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel35, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                            .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(txtKmactualmotor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel1)))
                        .addGap(6, 6, 6)
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel36, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                            .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(txtKmactualcaja, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel3)))
                        .addGap(6, 6, 6)
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel33, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                            .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(txtKmactualdiferencial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel4)))
                        .addGap(10, 10, 10))
            );

            jPanel3.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(0, 0, 0), 2, true), "PROXIMO CAMBIO DE ACEITE", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 12), new Color(255, 0, 0)));

            jLabel40.setFont(new Font("Tahoma", Font.BOLD, 11));
            jLabel40.setText("DIFERENCIAL");

            txtKmproximodiferencial.setHorizontalAlignment(SwingConstants.RIGHT);
            txtKmproximodiferencial.setText("0");
            txtKmproximodiferencial.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent evt) {
                    txtKmproximodiferencialFocusGained(evt);
                }
                public void focusLost(FocusEvent evt) {
                    txtKmproximodiferencialFocusLost(evt);
                }
            });
            txtKmproximodiferencial.addKeyListener(new KeyAdapter() {
                public void keyTyped(KeyEvent evt) {
                    txtKmproximodiferencialKeyTyped(evt);
                }
            });

            txtKmproximocaja.setHorizontalAlignment(SwingConstants.RIGHT);
            txtKmproximocaja.setText("0");
            txtKmproximocaja.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent evt) {
                    txtKmproximocajaFocusGained(evt);
                }
                public void focusLost(FocusEvent evt) {
                    txtKmproximocajaFocusLost(evt);
                }
            });
            txtKmproximocaja.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
                    txtKmproximocajaKeyPressed(evt);
                }
                public void keyTyped(KeyEvent evt) {
                    txtKmproximocajaKeyTyped(evt);
                }
            });

            jLabel41.setFont(new Font("Tahoma", Font.BOLD, 11));
            jLabel41.setText("CAJA");

            jLabel42.setFont(new Font("Tahoma", Font.BOLD, 11));
            jLabel42.setText("MOTOR");

            txtKmproximomotor.setHorizontalAlignment(SwingConstants.RIGHT);
            txtKmproximomotor.setText("0");
            txtKmproximomotor.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent evt) {
                    txtKmproximomotorFocusGained(evt);
                }
            });
            txtKmproximomotor.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    txtKmproximomotorActionPerformed(evt);
                }
            });
            txtKmproximomotor.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
                    txtKmproximomotorKeyPressed(evt);
                }
                public void keyTyped(KeyEvent evt) {
                    txtKmproximomotorKeyTyped(evt);
                }
            });

            jLabel5.setText("Km");

            jLabel7.setText("Km");

            jLabel8.setText("Km");

            GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
            jPanel3.setLayout(jPanel3Layout);
            jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGap(5, 5, 5)
                        .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addGap(1, 1, 1)
                                .addComponent(jLabel42, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(txtKmproximomotor, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addComponent(jLabel41, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                .addGap(5, 5, 5)
                                .addComponent(txtKmproximocaja, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addComponent(jLabel40, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                .addGap(5, 5, 5)
                                .addComponent(txtKmproximodiferencial, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel7)
                            .addComponent(jLabel5)
                            .addComponent(jLabel8))
                        .addContainerGap())
            );
            jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGap(5, 5, 5)
                        .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel8)
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(txtKmproximomotor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel42, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                                .addGap(6, 6, 6)
                                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(jLabel41, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(txtKmproximocaja, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel7)))
                                .addGap(6, 6, 6)
                                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(jLabel40, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(txtKmproximodiferencial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel5)))))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );

            txtComision.setText("0.00");
            txtComision.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent evt) {
                    txtComisionFocusGained(evt);
                }
                public void focusLost(FocusEvent evt) {
                    txtComisionFocusLost(evt);
                }
            });
            txtComision.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
                    txtComisionKeyPressed(evt);
                }
                public void keyReleased(KeyEvent evt) {
                    txtComisionKeyReleased(evt);
                }
                public void keyTyped(KeyEvent evt) {
                    txtComisionKeyTyped(evt);
                }
            });

            jLabel43.setFont(new Font("Tahoma", Font.BOLD, 11));
            jLabel43.setText("COMISI\u00d3N                OBSERVACI\u00d3N     ");

            // With DO_NOTHING_ON_CLOSE the title-bar close does nothing by itself. The dialog goes
            // away through btnSalir's dispose, which fires windowClosed and so stops the ticker
            // thread.
            setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent evt) {
                    formWindowClosed(evt);
                }
                public void windowOpened(WindowEvent evt) {
                    formWindowOpened(evt);
                }
            });
            // AbsoluteLayout places each later component at the x, y, width and height given in
            // its AbsoluteConstraints, so moving a field means editing those four numbers.
            getContentPane().setLayout(new AbsoluteLayout());

            txtCedula.setFont(new Font("Arial", Font.PLAIN, 14));
            txtCedula.setHorizontalAlignment(SwingConstants.CENTER);
            txtCedula.setText("0");
            txtCedula.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent evt) {
                    txtCedulaFocusGained(evt);
                }
                public void focusLost(FocusEvent evt) {
                    txtCedulaFocusLost(evt);
                }
            });
            txtCedula.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
                    txtCedulaKeyPressed(evt);
                }
                public void keyTyped(KeyEvent evt) {
                    txtCedulaKeyTyped(evt);
                }
            });
            getContentPane().add(txtCedula, new AbsoluteConstraints(10, 70, 120, 30));

            btnVercli.setFont(new Font("Tahoma", Font.PLAIN, 10)); // NOI18N
            btnVercli.setText("F2: VER");
            btnVercli.setPreferredSize(new Dimension(69, 29));
            btnVercli.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    btnVercliActionPerformed(evt);
                }
            });
            btnVercli.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
                    btnVercliKeyPressed(evt);
                }
            });
            getContentPane().add(btnVercli, new AbsoluteConstraints(140, 70, 80, 30));

            txtCliNombre.setEditable(false);
            txtCliNombre.setFont(new Font("Arial", Font.PLAIN, 14));
            txtCliNombre.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
                    txtCliNombreKeyPressed(evt);
                }
            });
            getContentPane().add(txtCliNombre, new AbsoluteConstraints(310, 70, 340, 30));

        } catch (Exception ed) {
        }
        txtFecha.setEditable(false);
        txtFecha.setHorizontalAlignment(SwingConstants.CENTER);
        txtFecha.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtFechaFocusLost(evt);
            }
        });
        txtFecha.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtFechaKeyPressed(evt);
            }
        });
        getContentPane().add(txtFecha, new AbsoluteConstraints(660, 70, 140, 30));

        txtChasisdetalle.setEditable(false);
        txtChasisdetalle.setFont(new Font("Arial", Font.PLAIN, 14));
        txtChasisdetalle.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtChasisdetalleKeyPressed(evt);
            }
        });
        getContentPane().add(txtChasisdetalle, new AbsoluteConstraints(280, 130, 380, 30));

        jLabel32.setFont(new Font("Tahoma", Font.BOLD, 11));
        jLabel32.setText("CHASIS - F1 AGREGAR CHASIS               DETALLE DEL VEHICULO                                                                                                               TIPO");
        getContentPane().add(jLabel32, new AbsoluteConstraints(10, 110, 1010, -1));

        jLabel30.setFont(new Font("Tahoma", Font.BOLD, 11));
        jLabel30.setText("CEDULA DEL CLIENTE                                  NOMBRE Y APELLIDO                                                                                                                 FECHA                                                              NRO. TICKET");
        getContentPane().add(jLabel30, new AbsoluteConstraints(10, 50, 1030, -1));

        txtCodigoBarra.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtCodigoBarraKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                txtCodigoBarraKeyReleased(evt);
            }
        });
        getContentPane().add(txtCodigoBarra, new AbsoluteConstraints(10, 190, 206, 30));

        txtDetallePro.setForeground(new Color(0, 51, 0));
        txtDetallePro.setDisabledTextColor(new Color(0, 0, 0));
        txtDetallePro.setEnabled(false);
        getContentPane().add(txtDetallePro, new AbsoluteConstraints(280, 190, 400, 30));

        txtCantidad.setHorizontalAlignment(SwingConstants.RIGHT);
        txtCantidad.setText("0,00");
        txtCantidad.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtCantidadFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                txtCantidadFocusLost(evt);
            }
        });
        txtCantidad.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtCantidadKeyPressed(evt);
            }
            public void keyTyped(KeyEvent evt) {
                txtCantidadKeyTyped(evt);
            }
        });
        getContentPane().add(txtCantidad, new AbsoluteConstraints(690, 190, 86, 30));

        txtMontoUnitario.setHorizontalAlignment(SwingConstants.RIGHT);
        txtMontoUnitario.setText("0,00");
        txtMontoUnitario.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtMontoUnitarioFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                txtMontoUnitarioFocusLost(evt);
            }
        });
        txtMontoUnitario.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtMontoUnitarioKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                txtMontoUnitarioKeyReleased(evt);
            }
            public void keyTyped(KeyEvent evt) {
                txtMontoUnitarioKeyTyped(evt);
            }
        });
        getContentPane().add(txtMontoUnitario, new AbsoluteConstraints(920, 190, 130, 30));

        cmbPrecio.setFont(new Font("Tahoma", Font.PLAIN, 10));
        // The index order matters. cmbPrecioItemStateChanged maps indexes 0, 1 and 2 to precio1,
        // precio2 and precio3, and buscarPro picks the index from tipo_cliente.
        cmbPrecio.setModel(new DefaultComboBoxModel<>(new String[] { "PRECIO 1 HVN", "MAYORISTA", "MINORISTA" }));
        cmbPrecio.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbPrecioItemStateChanged(evt);
            }
        });
        cmbPrecio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbPrecioActionPerformed(evt);
            }
        });
        cmbPrecio.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbPrecioKeyPressed(evt);
            }
        });
        getContentPane().add(cmbPrecio, new AbsoluteConstraints(780, 190, 133, 30));

        // This four-column placeholder model is replaced by the shared modelo in tablePopular,
        // which the constructor calls right after initComponents.
        tabla.setModel(new DefaultTableModel(
            new Object[][] {
                { null, null, null, null },
                { null, null, null, null },
                { null, null, null, null },
                { null, null, null, null }
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // A double click opens tablaMouseClicked, which replaces the row's unit price and amount.
        tabla.setToolTipText("Doble click para cambiar valor de la venta");
        tabla.getTableHeader().setReorderingAllowed(false);
        tabla.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tablaMouseClicked(evt);
            }
        });
        tabla.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tablaKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tabla);

        getContentPane().add(jScrollPane1, new AbsoluteConstraints(10, 230, 1040, 150));

        txtItems.setBackground(new Color(153, 204, 255));
        txtItems.setFont(new Font("Tahoma", Font.PLAIN, 14)); // NOI18N
        txtItems.setHorizontalAlignment(SwingConstants.RIGHT);
        txtItems.setText("0");
        txtItems.setOpaque(true);
        getContentPane().add(txtItems, new AbsoluteConstraints(650, 450, 60, 30));

        jLabel22.setFont(new Font("Tahoma", Font.BOLD, 14));
        jLabel22.setText("TOTAL ");
        getContentPane().add(jLabel22, new AbsoluteConstraints(710, 450, 60, 30));

        lbTotalguarani.setBackground(new Color(153, 204, 255));
        lbTotalguarani.setFont(new Font("Tahoma", Font.BOLD, 18));
        lbTotalguarani.setHorizontalAlignment(SwingConstants.RIGHT);
        lbTotalguarani.setText("0,00");
        lbTotalguarani.setOpaque(true);
        getContentPane().add(lbTotalguarani, new AbsoluteConstraints(780, 450, 170, 30));

        btnGuardar.setIcon(new ImageIcon(getClass().getResource("/graficos/Save.png"))); // NOI18N
        btnGuardar.setText("F5 GUARDAR");
        btnGuardar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGuardarActionPerformed(evt);
            }
        });
        getContentPane().add(btnGuardar, new AbsoluteConstraints(340, 510, 151, -1));

        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/graficos/cancel.png"))); // NOI18N
        btnCancelar.setText("F6 CANCELAR");
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        getContentPane().add(btnCancelar, new AbsoluteConstraints(500, 510, 152, -1));

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        getContentPane().add(btnSalir, new AbsoluteConstraints(820, 510, 145, -1));

        btnReimprimir.setIcon(new ImageIcon(getClass().getResource("/graficos/reprint_label_1155822.png"))); // NOI18N
        btnReimprimir.setText("F8 REIMPRIMIR");
        btnReimprimir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnReimprimirActionPerformed(evt);
            }
        });
        getContentPane().add(btnReimprimir, new AbsoluteConstraints(660, 510, -1, -1));

        btnEliminar.setIcon(new ImageIcon(getClass().getResource("/graficos/1-btn-delete.png"))); // NOI18N
        btnEliminar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEliminarActionPerformed(evt);
            }
        });
        getContentPane().add(btnEliminar, new AbsoluteConstraints(1060, 220, 60, 30));

        btnAgregar.setIcon(new ImageIcon(getClass().getResource("/graficos/1-btn-add (2).png"))); // NOI18N
        btnAgregar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        getContentPane().add(btnAgregar, new AbsoluteConstraints(1060, 190, 60, 30));

        cmbMoneda.setFont(new Font("Tahoma", Font.PLAIN, 10));
        // Each item is "code - name". crearVentaCabecera and btnGuardar parse the number before "
        // - ", while btnAgregar and cambiarPrecio use the name after it and compare it with the
        // MONEDA column, so both parts must keep this exact format.
        cmbMoneda.setModel(new DefaultComboBoxModel<>(new String[] { "1 - GUARANIES", "2 - DOLARES" }));
        cmbMoneda.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                cmbMonedaFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                cmbMonedaFocusLost(evt);
            }
        });
        cmbMoneda.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbMonedaActionPerformed(evt);
            }
        });
        cmbMoneda.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbMonedaKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                cmbMonedaKeyReleased(evt);
            }
        });
        getContentPane().add(cmbMoneda, new AbsoluteConstraints(810, 70, 100, 30));

        jLabel34.setFont(new Font("Tahoma", Font.BOLD, 11));
        jLabel34.setText("CODIGO DE BARRA - F3 BUSCAR                                  DETALLE DEL PRODUCTO                                                                                  CANTIDAD          PRECIO                                 MONTO        ");
        getContentPane().add(jLabel34, new AbsoluteConstraints(10, 170, 1040, -1));

        mensaje.setFont(new Font("Tahoma", Font.BOLD, 11));
        mensaje.setForeground(new Color(255, 0, 51));
        mensaje.setHorizontalAlignment(SwingConstants.CENTER);
        getContentPane().add(mensaje, new AbsoluteConstraints(10, 9, 1140, 15));

        cmbDeposito.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbDepositoItemStateChanged(evt);
            }
        });
        cmbDeposito.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbDepositoActionPerformed(evt);
            }
        });
        cmbDeposito.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbDepositoKeyPressed(evt);
            }
        });
        // Only 20 pixels wide, yet each item holds the full company string joined with " - " by
        // carDeposito. crearVentaCabecera takes the company code from its first segment, and
        // imprimir prints the second.
        getContentPane().add(cmbDeposito, new AbsoluteConstraints(960, 450, 20, 30));

        jLabel9.setFont(new Font("Tahoma", Font.BOLD, 14)); // NOI18N
        jLabel9.setText("ITEM(S)");
        getContentPane().add(jLabel9, new AbsoluteConstraints(590, 450, -1, 30));

        btnBuscarRepuesto.setIcon(new ImageIcon(getClass().getResource("/graficos/search16.png")));
        btnBuscarRepuesto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarRepuestoActionPerformed(evt);
            }
        });
        getContentPane().add(btnBuscarRepuesto, new AbsoluteConstraints(220, 190, 58, 30));

        jButton2.setIcon(new ImageIcon(getClass().getResource("/graficos/ADDCHASIS2.png")));
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton2, new AbsoluteConstraints(220, 130, 58, 30));

        txtEmpresa.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtEmpresaFocusLost(evt);
            }
        });
        getContentPane().add(txtEmpresa, new AbsoluteConstraints(840, 130, 200, 30));

        cmbTIPO.setFont(new Font("Tahoma", Font.PLAIN, 10));
        // Index 0 is stored as ver_tipo 0 and printed as CONTADO. Index 1 opens the credit dialog
        // on save and lets procesarDetallesVenta record vehicle expenses for the cedula 3174238.
        cmbTIPO.setModel(new DefaultComboBoxModel<>(new String[] { "CONTADO", "CREDITO" }));
        cmbTIPO.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                cmbTIPOFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                cmbTIPOFocusLost(evt);
            }
        });
        cmbTIPO.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbTIPOActionPerformed(evt);
            }
        });
        cmbTIPO.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbTIPOKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                cmbTIPOKeyReleased(evt);
            }
        });
        getContentPane().add(cmbTIPO, new AbsoluteConstraints(10, 410, 180, 30));

        btnGastoVehiculo.setText("GASTO VEHICULO");
        btnGastoVehiculo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGastoVehiculoActionPerformed(evt);
            }
        });
        getContentPane().add(btnGastoVehiculo, new AbsoluteConstraints(10, 490, 180, 20));

        btnEmpresa.setText("EMPRESA");
        btnEmpresa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEmpresaActionPerformed(evt);
            }
        });
        getContentPane().add(btnEmpresa, new AbsoluteConstraints(220, 70, -1, 30));

        jCheckBox1.setText("COMISION:");
        getContentPane().add(jCheckBox1, new AbsoluteConstraints(220, 450, 90, 30));

        cmbVendedor.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbVendedorItemStateChanged(evt);
            }
        });
        cmbVendedor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbVendedorActionPerformed(evt);
            }
        });
        cmbVendedor.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbVendedorKeyPressed(evt);
            }
        });
        getContentPane().add(cmbVendedor, new AbsoluteConstraints(310, 450, 270, 30));

        getContentPane().add(txtobs, new AbsoluteConstraints(300, 410, 280, 25));

        jLabel10.setFont(new Font("Tahoma", Font.BOLD, 11));
        jLabel10.setText("OBSERVACION:");
        getContentPane().add(jLabel10, new AbsoluteConstraints(200, 410, 90, 30));

        // The indexes are stored as ver_reclamo. verificarEstado, ticket and pasarChasis select
        // them by number, so reordering these strings changes what is saved.
        jcreclamo.setModel(new DefaultComboBoxModel<>(new String[] { "EMPRESA", "RECLAMO", "USADO-TERCEROS", "CLIENTE" }));
        getContentPane().add(jcreclamo, new AbsoluteConstraints(680, 130, 150, 30));

        txttiket.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txttiketActionPerformed(evt);
            }
        });
        txttiket.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                txttiketKeyTyped(evt);
            }
        });
        getContentPane().add(txttiket, new AbsoluteConstraints(920, 70, 120, 30));

        chkDescuento.setText("APLICAR DESCUENTO");
        getContentPane().add(chkDescuento, new AbsoluteConstraints(10, 450, 160, 30));

        jButton5.setIcon(new ImageIcon(getClass().getResource("/graficos/cuota.png")));
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton5, new AbsoluteConstraints(1060, 260, 60, 30));

        jLabel6.setForeground(new Color(255, 0, 0));
        jLabel6.setText("F1 PARA MODIFICAR DESCUENTO");
        getContentPane().add(jLabel6, new AbsoluteConstraints(10, 380, 390, -1));

        cmbCopias.setModel(new DefaultComboBoxModel<>(new String[] { "UNA COPIA", "DOS COPIAS" }));
        getContentPane().add(cmbCopias, new AbsoluteConstraints(200, 490, 130, -1));

        getContentPane().add(txtChasis, new AbsoluteConstraints(10, 130, 200, 30));

        jLabel11.setText("APODO");
        getContentPane().add(jLabel11, new AbsoluteConstraints(580, 410, 90, 20));

        // Placeholder items only. The constructor's addItemApodo call replaces them with
        // "SELECCIONE" plus one "description-id" item per apodo.
        cmbApodo.setModel(new DefaultComboBoxModel<>(new String[] { "SIN SELECCIONAR", " " }));
        cmbApodo.setEnabled(false);
        getContentPane().add(cmbApodo, new AbsoluteConstraints(660, 410, 230, 20));

        // The index decides the stock location. saberStock, procesarDetallesVenta and
        // btnBuscarRepuestoActionPerformed map 0 to 3, 1 to 2 and 2 to 4, while crearVentaCabecera
        // stores 3 as ver_ubicacion for both 0 and 2.
        cmbEmpresa.setModel(new DefaultComboBoxModel<>(new String[] { "REPUESTOS NUEVOS", "REPUESTO USADOS", "REPUESTO CAPIATA" }));
        getContentPane().add(cmbEmpresa, new AbsoluteConstraints(10, 20, 170, -1));

        setSize(new Dimension(1168, 618));
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    private void txtChasisdetalleKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtChasisdetalleKeyPressed
    }//GEN-LAST:event_txtChasisdetalleKeyPressed

    /**
     * Selecting the whole text lets a new cedula overwrite the default "0" without deleting it
     * first.
     */
    private void txtCedulaFocusGained(FocusEvent evt) {//GEN-FIRST:event_txtCedulaFocusGained
        txtCedula.selectAll();
    }//GEN-LAST:event_txtCedulaFocusGained

    /**
     * Enter validates the typed cedula through VerificarCliente. F3 opens the client finder by
     * clicking btnVercli.
     */
    private void txtCedulaKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtCedulaKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            VerificarCliente();
        }
        if (evt.getKeyCode() == KeyEvent.VK_F3) {
            btnVercli.doClick();
        }
        botonGen(evt);
    }//GEN-LAST:event_txtCedulaKeyPressed

    /**
     * Static so PasarDatosPedidos can call it after filling in the cedula. An empty or "0" cedula
     * shows a warning and resets the name. Any other value is looked up with
     * DAOCliente.buscarClienteReducido, where a code above 0 means found.
     */
    public static void VerificarCliente() {
        if (txtCedula.getText().equals("") || ut.trim(txtCedula.getText()).equals("0")) {
            JOptionPane.showMessageDialog(null, "Favor ingresar codigo de cliente!!!");
            txtCedula.setText("0");
            txtCliNombre.setText("");
        } else {
            ClienteVO cliente = new ClienteVO();
            cliente.setCedula(txtCedula.getText());
            cliente = DAOCliente.buscarClienteReducido(cliente);
            if (cliente.getCodigo() > 0) {
                txtCliNombre.setText(cliente.getNombre() + " " + cliente.getApellido());
                // Only the trimmed cedula 3174238 enables the apodo combo instead of a chassis
                // lookup; every other client gets a chassis through buscarchasis.
                if (cliente.getCedula().trim().equals("3174238")) {
                    cmbApodo.setEnabled(true);
                } else {
                    buscarchasis(txtCedula.getText());
                }
                // Focus moves to the chassis field, the next step in the keyboard flow after the
                // client.
                txtChasis.requestFocus();
            } else {
                txtCliNombre.setText("");
                JOptionPane.showMessageDialog(null, "Favor verificar cliente!!!");
            }
        }
    }

    /**
     * Fills txtChasis with a chassis code from the client's vehicle sales that are neither deleted
     * nor desisted, joining ventacab, ventadet and productos on the sold product code. Errors are
     * only printed.
     */
    public static void buscarchasis(String cedula) {

        try {
            DB.conecta();

            // Doubling each single quote keeps the cedula inside the SQL string literal, so O'Neil
            // becomes 'O''Neil'.
            String sql = "SELECT trim(ven_cliente)ven_cliente, trim(pro_codori) as chasis FROM  ventacab, ventadet,  productos  WHERE ven_nro = det_nro AND det_codprod = pro_codori and ven_borrado = 0 and ven_desistioya = 0 and ven_cliente = '" + cedula.replace("'", "''") + "'";

            DB.executeSQLQuery(sql);

            System.out.println("sql->" + sql);
            // Clearing first means a client with no matching sale ends with an empty chassis
            // field. Each row then overwrites the field, so it keeps the chassis of the final row
            // the query returns.
            txtChasis.setText("");
            while (DB.resultset.next()) {
                // Queda el ultimo chasis vendido al cliente
                String chasis = DB.resultset.getString("chasis").trim();
                txtChasis.setText(chasis);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void txtCedulaKeyTyped(KeyEvent evt) {//GEN-FIRST:event_txtCedulaKeyTyped
        ut.Alfanumerico(evt);
    }//GEN-LAST:event_txtCedulaKeyTyped

    /**
     * DlgBuscadorCiente is modal, so show() blocks until the user closes the finder.
     */
    private void btnVercliActionPerformed(ActionEvent evt) {//GEN-LAST:event_btnVercliActionPerformed

        DlgBuscadorCiente buscacli = new DlgBuscadorCiente(this, true, "Busca Clientes");
        buscacli.setOrigen(7);// origen: venta de repuestos
        buscacli.show();
    }//GEN-LAST:event_btnVercliActionPerformed

    private void btnVercliKeyPressed(KeyEvent evt) {//GEN-FIRST:event_btnVercliKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnVercliKeyPressed

    private void txtCliNombreKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtCliNombreKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_txtCliNombreKeyPressed

    /**
     * Expands a two-digit year, then validates the date strictly. Example: "05/03/24" yields "24",
     * which becomes 2024 and the text "05/03/2024". With lenient parsing off, an impossible date
     * such as "31/02/2024" fails, and the field is reset to today's date from ut.fechaActual.
     */
    private void txtFechaFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtFechaFocusLost
        // substring(6) takes everything after "dd/MM/", and the trim drops the mask's placeholder
        // spaces when only two digits were typed.
        String anho = txtFecha.getText().substring(6).trim();

        if (anho.length() == 2) {
            int anhos = Integer.parseInt(anho);
            int an = anhos + 2000;

            txtFecha.setValue(txtFecha.getText().substring(0, 6).concat(String.valueOf(an)));
        }

        DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        df.setLenient(false);
        try {
            df.parse(txtFecha.getText());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Favor introducir fecha correcta!!");
            txtFecha.setValue(ut.fechaActual());
        }
    }//GEN-LAST:event_txtFechaFocusLost

    private void txtFechaKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtFechaKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        }

        botonGen(evt);
    }//GEN-LAST:event_txtFechaKeyPressed

    /**
     * Copies the price matching the new selection into the unit-price field. ItemListener fires
     * for both the deselected and the selected item, so this runs twice per change with the same
     * result.
     */
    private void cmbPrecioItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbPrecioItemStateChanged
        if (cmbPrecio.getSelectedIndex() == 0) {
            txtMontoUnitario.setText(ut.cambDecimal(precio1));
        } else if (cmbPrecio.getSelectedIndex() == 1) {
            txtMontoUnitario.setText(ut.cambDecimal(precio2));

        } else {
            txtMontoUnitario.setText(ut.cambDecimal(precio3));
        }
    }//GEN-LAST:event_cmbPrecioItemStateChanged

    private void cmbPrecioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbPrecioActionPerformed
    }//GEN-LAST:event_cmbPrecioActionPerformed

    /**
     * Enter moves focus to the unit price, continuing the keyboard path from code to quantity to
     * price list to price.
     */
    private void cmbPrecioKeyPressed(KeyEvent evt) {//GEN-FIRST:event_cmbPrecioKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtMontoUnitario.requestFocus();
        }

        botonGen(evt);
    }//GEN-LAST:event_cmbPrecioKeyPressed

    /**
     * A double click lets the user type a new unit price in the modal FIngresoMontoVenta. Its
     * static monto is read after the dialog closes, and only a value above 0 is applied. Example:
     * quantity 2 with a new price of 15.000 sets PRECIO to 15.000 and MONTO to 30.000, and the
     * totals are then recomputed.
     */
    private void tablaMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tablaMouseClicked
        if (evt.getClickCount() == 2) {
            if (modelo.getRowCount() > 0) {
                try {
                    String codigo = (String) tabla.getValueAt(tabla.getSelectedRow(), 0);
                    String detalle = (String) tabla.getValueAt(tabla.getSelectedRow(), 1);
                    String cantidad = (String) tabla.getValueAt(tabla.getSelectedRow(), 2);
                    String precio = (String) tabla.getValueAt(tabla.getSelectedRow(), 3);
                    String moneda = (String) tabla.getValueAt(tabla.getSelectedRow(), 4);
                    String monto = (String) tabla.getValueAt(tabla.getSelectedRow(), 5);
                    String precom = (String) tabla.getValueAt(tabla.getSelectedRow(), 6);

                    FIngresoMontoVenta dialog = new FIngresoMontoVenta(null, true);
                    dialog.show();
                    if (FIngresoMontoVenta.monto > 0) {
                        tabla.setValueAt(ut.cambDecimal(FIngresoMontoVenta.monto), tabla.getSelectedRow(), 3);
                        double total = ut.cambNumero(cantidad) * FIngresoMontoVenta.monto;
                        tabla.setValueAt(ut.cambDecimal(total), tabla.getSelectedRow(), 5);
                        actualizarTotal();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }//GEN-LAST:event_tablaMouseClicked

    /**
     * F1 sets a percentage discount on the selected row. DESCUENTO (10) gets the percent, MONTO
     * DESC (9) gets price × quantity × percent / 100, and MONTO (5) gets the gross amount minus
     * that. Example: price 100.000, quantity 2 and 10 give a discount of 20.000 and an amount of
     * 180.000.
     */
    private void tablaKeyPressed(KeyEvent evt) {
        // F1: modificar el descuento de la fila seleccionada
        if (evt.getKeyCode() == KeyEvent.VK_F1) {

            String input = JOptionPane.showInputDialog(null, "INGRESE VALOR DEL NUEVO DESCUENTO:", "DESCUENTO", JOptionPane.QUESTION_MESSAGE);

            // A cancelled or blank prompt changes nothing. Text that ut.cambNumero cannot read is
            // only logged by the catch.
            if (input != null && !input.trim().isEmpty()) {
                try {
                    double valor = ut.cambNumero(input);  // Convierte el texto a número
                    System.out.println("Número ingresado: " + valor);

                    // Zero or negative percents are ignored, and no row selected leaves the table
                    // untouched.
                    if (valor > 0) {
                        int fila = tabla.getSelectedRow();  // Obtiene la fila seleccionada
                        if (fila != -1) {

                            tabla.setValueAt(ut.cambDecimal(valor), fila, 10);
                            double precio = ut.cambNumero(tabla.getValueAt(tabla.getSelectedRow(), 3).toString());
                            double monto = 0;
                            double montoDescuento = 0;
                            double cantidadFila = ut.cambNumero(tabla.getValueAt(fila, 2).toString());
                            montoDescuento = (precio * cantidadFila * (valor / 100));
                            monto = (precio * cantidadFila - montoDescuento);
                            System.out.println(montoDescuento);
                            System.out.println(monto);
                            tabla.setValueAt(ut.cambDecimal(montoDescuento), fila, 9);
                            tabla.setValueAt(ut.cambDecimal(monto), fila, 5);
                            actualizarTotal();
                        } else {
                            System.out.println("No hay una fila seleccionada.");
                        }

                    }
                } catch (Exception e) {
                    System.out.println("Error al convertir el número: " + e.getMessage());
                }
            } else {
                System.out.println("No se ingresó un valor válido.");
            }
        }

        botonGen(evt);
    }


    private void cmbMonedaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbMonedaActionPerformed
    }//GEN-LAST:event_cmbMonedaActionPerformed

    private void cmbMonedaFocusGained(FocusEvent evt) {//GEN-FIRST:event_cmbMonedaFocusGained
    }//GEN-LAST:event_cmbMonedaFocusGained

    /**
     * Enter converts the existing rows to the chosen currency before sending focus to the cedula,
     * so the rows and the new selection agree.
     */
    private void cmbMonedaKeyPressed(KeyEvent evt) {//GEN-FIRST:event_cmbMonedaKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            cambiarPrecio();
            txtCedula.setEnabled(true);
            txtCedula.requestFocus();
        }

        botonGen(evt);
    }//GEN-LAST:event_cmbMonedaKeyPressed

    /**
     * Leaves the dialog. It clears the form, flags cancelado and stops the approval poller. If a
     * discount request was sent, its header is set to state 2 only while it is still 0, so a
     * request the approver already answered keeps its result. dispose then fires windowClosed,
     * which stops the ticker.
     */
    private void btnSalirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        iniciar();
        cancelado = true;
        detenerVerificacion();
          if(autorizacionCheck){
           String sql = "update descuento_auto_cabecera set dc_estado=2 where dc_estado=0 and dc_id=" + idCabecera;
           ut.executeSQL(sql);
           autorizacionCheck = false;

        }
        dispose();
    }//GEN-LAST:event_btnSalirActionPerformed

    /**
     * Does the same reset as btnSalir, including withdrawing a still-pending discount request, but
     * keeps the dialog open for a new sale.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        iniciar();
        cancelado = true;
        detenerVerificacion();
        if(autorizacionCheck){
           String sql = "update descuento_auto_cabecera set dc_estado=2 where dc_estado=0 and dc_id=" + idCabecera;
           ut.executeSQL(sql);
           autorizacionCheck = false;

        }


    }//GEN-LAST:event_btnCancelarActionPerformed

    private void txtKmactualmotorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtKmactualmotorActionPerformed
    }//GEN-LAST:event_txtKmactualmotorActionPerformed

    private void txtKmproximomotorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtKmproximomotorActionPerformed
    }//GEN-LAST:event_txtKmproximomotorActionPerformed

    private void txtKmactualdiferencialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtKmactualdiferencialActionPerformed
    }//GEN-LAST:event_txtKmactualdiferencialActionPerformed

    /**
     * Every kilometre field passes its typed keys through ut.soloDecimales.
     */
    private void txtKmactualmotorKeyTyped(KeyEvent evt) {//GEN-FIRST:event_txtKmactualmotorKeyTyped
        ut.soloDecimales(evt);
    }//GEN-LAST:event_txtKmactualmotorKeyTyped

    private void txtKmactualcajaKeyTyped(KeyEvent evt) {//GEN-FIRST:event_txtKmactualcajaKeyTyped
        ut.soloDecimales(evt);
    }//GEN-LAST:event_txtKmactualcajaKeyTyped

    private void txtKmactualdiferencialKeyTyped(KeyEvent evt) {//GEN-FIRST:event_txtKmactualdiferencialKeyTyped
        ut.soloDecimales(evt);
    }//GEN-LAST:event_txtKmactualdiferencialKeyTyped

    private void txtKmproximomotorKeyTyped(KeyEvent evt) {//GEN-FIRST:event_txtKmproximomotorKeyTyped
        ut.soloDecimales(evt);
    }//GEN-LAST:event_txtKmproximomotorKeyTyped

    private void txtKmproximocajaKeyTyped(KeyEvent evt) {//GEN-FIRST:event_txtKmproximocajaKeyTyped
        ut.soloDecimales(evt);
    }//GEN-LAST:event_txtKmproximocajaKeyTyped

    private void txtKmproximodiferencialKeyTyped(KeyEvent evt) {//GEN-FIRST:event_txtKmproximodiferencialKeyTyped
        ut.soloDecimales(evt);
    }//GEN-LAST:event_txtKmproximodiferencialKeyTyped

    /**
     * Enter walks the kilometre fields in order: current motor, gearbox and differential, then
     * next-change motor, gearbox and differential.
     */
    private void txtKmactualmotorKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtKmactualmotorKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtKmactualcaja.requestFocus();
        }

        botonGen(evt);
    }//GEN-LAST:event_txtKmactualmotorKeyPressed

    private void txtKmactualcajaKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtKmactualcajaKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtKmactualdiferencial.requestFocus();
        }
        botonGen(evt);
    }//GEN-LAST:event_txtKmactualcajaKeyPressed

    private void txtKmactualdiferencialKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtKmactualdiferencialKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtKmproximomotor.requestFocus();
        }
        botonGen(evt);
    }//GEN-LAST:event_txtKmactualdiferencialKeyPressed

    private void txtKmproximomotorKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtKmproximomotorKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtKmproximocaja.requestFocus();
        }

        botonGen(evt);
    }//GEN-LAST:event_txtKmproximomotorKeyPressed

    private void txtKmproximocajaKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtKmproximocajaKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtKmproximodiferencial.requestFocus();
        }

        botonGen(evt);
    }//GEN-LAST:event_txtKmproximocajaKeyPressed

    /**
     * Prices of the last product buscarPro found, already in the sale currency. precio1 to precio3
     * back the three cmbPrecio entries and are reset to 0 before each lookup.
     */
    public static double precio1 = 0;
    public static double precio2 = 0;
    public static double precio3 = 0;
    /**
     * Purchase price of that same product in the sale currency. btnAgregar stores quantity ×
     * preciocompra in the PRECOM column.
     */
    public static double preciocompra = 0;
    /**
     * Sum of the PRECOM column, rebuilt by actualizarTotal and PasarDatosPedidos and saved as
     * ver_compra on the header.
     */
    public static double totalcompra = 0;
    /**
     * Last product looked up. saberStock reads its id, so a stock check refers to the product of
     * the most recent search.
     */
    public static Productos_repuestoVO producto;

    /**
     * Enter treats the text as either a command or a code. Quotes become dashes first. A leading
     * +, - or * edits the selected table row through actualizarValor, so "+2" adds two units and
     * "*5000" sets the price. Anything else is looked up as a barcode (ope 0). F3 opens the stock
     * list in mode 0.
     */
    private void txtCodigoBarraKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtCodigoBarraKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtCodigoBarra.setText(txtCodigoBarra.getText().trim().replace("'", "-"));
            String valor = "";
            if (!txtCodigoBarra.getText().equals("")) {
                valor = txtCodigoBarra.getText().substring(0, 1);
                if (valor.equals("+") || valor.equals("-") || valor.equals("*")) {
                    actualizarValor(valor);
                } else {
                    buscarPro("", txtCodigoBarra.getText(), 0);
                }
            }

        }

        if (evt.getKeyCode() == KeyEvent.VK_F3) {
            FormStockListaVentaRepuesto dialog = new FormStockListaVentaRepuesto(null, true, 0);
            dialog.show();

        }

    }//GEN-LAST:event_txtCodigoBarraKeyPressed

    private void txtCantidadFocusGained(FocusEvent evt) {//GEN-FIRST:event_txtCantidadFocusGained
        txtCantidad.selectAll();
    }//GEN-LAST:event_txtCantidadFocusGained

    /**
     * Adds the product in the input fields as a new table row. A quantity of 0 or less does
     * nothing, and saberStock must report no shortfall.
     */
    private void btnAgregarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAgregarActionPerformed
        int sumaritem = 0;

        double cantidad = ut.cambNumero(txtCantidad.getText());
        if (cantidad > 0) {
            // Locking the company combo after the first row keeps every row tied to one stock
            // location; iniciar unlocks it for the next sale.
            cmbEmpresa.setEnabled(false);
            String codigopro = txtCodigoBarra.getText().trim();
            String detalle = txtDetallePro.getText().trim();
            double precio = ut.cambNumero(txtMontoUnitario.getText());
            // Splitting "1 - GUARANIES" on " - " leaves the currency name in position 1, which
            // goes into the MONEDA column.
            String[] moneda = cmbMoneda.getSelectedItem().toString().split(" - ");
            double montoDescuento = 0;
            String chasis = "";
            try {
                chasis = txtChasis.getText();
            } catch (Exception e) {
                chasis = "";
            }

            // saberStock returns the units left after this quantity and the units already in the
            // table. A negative result means too little stock, and saberStock has already shown
            // its own message.
            if (saberStock(codigopro) >= 0) {
                int bandera = 0;
                for (int s = 0; s < tabla.getRowCount(); s++) {
                    String cod = tabla.getValueAt(s, 0).toString().trim();
                    if (codigopro.equals(cod)&&sumaritem==1) {
                        bandera = 1;
                        double descuento = ut.cambNumero(tabla.getValueAt(s, 10).toString());
                        double montoDescuentoActual = ut.cambNumero(tabla.getValueAt(s, 9).toString());
                        double nuevoMontoDescuento = montoDescuentoActual + (precio * (descuento / 100)) * cantidad;
                          // Actualizar cantidad
                        double cantidadActual = ut.cambNumero(tabla.getValueAt(s, 2).toString()) + cantidad;
                        tabla.setValueAt(ut.cambDecimal(cantidadActual), s, 2);
                        tabla.setValueAt(ut.cambDecimal(precio), s, 3);

                        tabla.setValueAt(ut.cambDecimal(cantidadActual * precio - nuevoMontoDescuento), s, 5);
                        tabla.setValueAt(ut.cambDecimal(nuevoMontoDescuento), s, 9);

                    }
                }
                if (bandera == 0) {
                    double descuento = 0;
                    // The discount applies only with the checkbox ticked, using the product's
                    // configured percent. Example: price 50.000, quantity 3 and 10 give MONTO DESC
                    // 15.000 and MONTO 135.000. With the box unticked, both discount columns hold
                    // 0.
                    if (chkDescuento.isSelected()) {
                        descuento = DAOProductos_repuesto.buscarDescuento(codigopro);
                        montoDescuento = precio * (cantidad) * (descuento / 100);
                    }
                    // Values follow the column order set in tablePopular, all as formatted
                    // strings. PRECOM is quantity × preciocompra, and ID_PRO is id_pro from the
                    // last search.
                    String[] datos = {codigopro, detalle, ut.cambDecimal(cantidad), ut.cambDecimal(precio), moneda[1], ut.cambDecimal(cantidad * precio - montoDescuento), ut.cambDecimal(cantidad * preciocompra), chasis, id_pro +""  ,ut.cambDecimal(montoDescuento)  ,ut.cambDecimal(descuento)};
                    modelo.addRow(datos);
                }

                // Totals are refreshed and the product inputs cleared so the next code can be
                // scanned at once.
                actualizarTotal();
                iniciarProducto();
            }
        }
    }//GEN-LAST:event_btnAgregarActionPerformed

    /**
     * Enter moves to the price list, the step after quantity.
     */
    private void txtCantidadKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtCantidadKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            cmbPrecio.requestFocus();
        }
    }//GEN-LAST:event_txtCantidadKeyPressed

    private void txtCantidadKeyTyped(KeyEvent evt) {//GEN-FIRST:event_txtCantidadKeyTyped
        ut.soloDecimales(evt);
    }//GEN-LAST:event_txtCantidadKeyTyped

 /**
  * Becomes true once a manager approves a price below the searched one; while it is true,
  * validarPrecio skips the check. iniciar and each product-search click reset it.
  */
 private boolean habi = false;
    /**
     * txtMontoUnitarioKeyPressed uses it to run validarPrecio with a delay argument of 1000 after
     * each key press.
     */
    private Retraso retraso = new Retraso();


    /**
     * Every key press queues a delayed validarPrecio. Enter also validates at once and then clicks
     * Agregar. When approval fails, validarPrecio has already put precioOriginal back in the
     * field, so btnAgregar adds the row at the searched price.
     */
    private void txtMontoUnitarioKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtMontoUnitarioKeyPressed
       retraso.ejecutarConRetraso(() -> validarPrecio(), 1000);

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            validarPrecio();
            btnAgregar.doClick();
        }

    }//GEN-LAST:event_txtMontoUnitarioKeyPressed

  private void txtMontoUnitarioKeyTyped(KeyEvent evt) {

        ut.soloDecimales(evt);
    }
    /**
     * Asks for manager approval when four conditions hold: the typed price is above 0 but below
     * precioOriginal, the user's role is not 2, no approval is held yet, and the user id is not
     * 1989. Example: a searched price of 100.000 and a typed 90.000 open AutorizarEmpleadoGerente.
     */
    private void validarPrecio(){
     if (precioOriginal > ut.cambNumero(txtMontoUnitario.getText()) && ut.cambNumero(txtMontoUnitario.getText())> 0 && usua.getUs_rol() != 2  && !habi&& usuario !=1989) {
            AutorizarEmpleadoGerente auto = new AutorizarEmpleadoGerente(null, true);
            auto.setVisible(true);  // Modal dialog
            // The dialog is modal, so its static estado is final when read. True keeps the typed
            // price for the rest of this product, and false restores the searched price.
            if (AutorizarEmpleadoGerente.estado) {
                habi = AutorizarEmpleadoGerente.estado;
            } else {
                JOptionPane.showMessageDialog(null, "CONTRASEÑA INCORRECTA");
                System.out.println("CONTRASEÑA INCORRECTA");
                txtMontoUnitario.setText(ut.cambDecimal(precioOriginal));
            }
        }
    }
    /**
     * An emptied quantity becomes "0,00". Any other text is parsed and reformatted through
     * ut.cambNumero and ut.cambDecimal.
     */
    private void txtCantidadFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtCantidadFocusLost
        if (txtCantidad.getText().length() == 0) {
            txtCantidad.setText("0,00");
        } else {
            txtCantidad.setText(ut.cambDecimal(ut.cambNumero(txtCantidad.getText())));
        }
    }//GEN-LAST:event_txtCantidadFocusLost

    private void txtMontoUnitarioFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtMontoUnitarioFocusLost
        if (txtMontoUnitario.getText().length() == 0) {
            txtMontoUnitario.setText("0,00");
        } else {
            txtMontoUnitario.setText(ut.cambDecimal(ut.cambNumero(txtMontoUnitario.getText())));
        }
    }//GEN-LAST:event_txtMontoUnitarioFocusLost

    /**
     * Fills the next motor change at the current reading plus 5000 km, so 120.000 gives 125.000. A
     * reading of 0 leaves the next field alone, and an empty field becomes "0,00".
     */
    private void txtKmactualmotorFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtKmactualmotorFocusLost
        if (txtKmactualmotor.getText().length() == 0) {
            txtKmactualmotor.setText("0,00");
        } else {
            txtKmactualmotor.setText(ut.cambDecimal2(ut.cambNumero(txtKmactualmotor.getText())));
            if (ut.cambNumero(txtKmactualmotor.getText()) > 0) {
                double km = ut.cambNumero(txtKmactualmotor.getText()) + 5000;
                txtKmproximomotor.setText(ut.cambDecimal2(km));
            }
        }
    }//GEN-LAST:event_txtKmactualmotorFocusLost

    /**
     * The gearbox interval is 10000 km, so 80.000 gives 90.000. Only readings above 0 update the
     * next-change field.
     */
    private void txtKmactualcajaFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtKmactualcajaFocusLost
        if (txtKmactualcaja.getText().length() == 0) {
            txtKmactualcaja.setText("0,00");
        } else {
            txtKmactualcaja.setText(ut.cambDecimal2(ut.cambNumero(txtKmactualcaja.getText())));
            if (ut.cambNumero(txtKmactualcaja.getText()) > 0) {
                double km = ut.cambNumero(txtKmactualcaja.getText()) + 10000;

                txtKmproximocaja.setText(ut.cambDecimal2(km));
            }
        }
    }//GEN-LAST:event_txtKmactualcajaFocusLost

    /**
     * The differential also uses a 10000 km interval, so 60.000 gives 70.000.
     */
    private void txtKmactualdiferencialFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtKmactualdiferencialFocusLost
        if (txtKmactualdiferencial.getText().length() == 0) {
            txtKmactualdiferencial.setText("0,00");
        } else {
            txtKmactualdiferencial.setText(ut.cambDecimal2(ut.cambNumero(txtKmactualdiferencial.getText())));
            if (ut.cambNumero(txtKmactualdiferencial.getText()) > 0) {
                double km = ut.cambNumero(txtKmactualdiferencial.getText()) + 10000;

                txtKmproximodiferencial.setText(ut.cambDecimal2(km));
            }

        }
    }//GEN-LAST:event_txtKmactualdiferencialFocusLost

    private void txtKmactualmotorFocusGained(FocusEvent evt) {//GEN-FIRST:event_txtKmactualmotorFocusGained
        txtKmactualmotor.selectAll();
    }//GEN-LAST:event_txtKmactualmotorFocusGained

    private void txtKmactualcajaFocusGained(FocusEvent evt) {//GEN-FIRST:event_txtKmactualcajaFocusGained
        txtKmactualcaja.selectAll();
    }//GEN-LAST:event_txtKmactualcajaFocusGained

    private void txtKmactualdiferencialFocusGained(FocusEvent evt) {//GEN-FIRST:event_txtKmactualdiferencialFocusGained
        txtKmactualdiferencial.selectAll();
    }//GEN-LAST:event_txtKmactualdiferencialFocusGained

    private void txtKmproximomotorFocusGained(FocusEvent evt) {//GEN-FIRST:event_txtKmproximomotorFocusGained
        txtKmproximomotor.selectAll();
    }//GEN-LAST:event_txtKmproximomotorFocusGained

    private void txtKmproximocajaFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtKmproximocajaFocusLost
        txtKmproximocaja.selectAll();
    }//GEN-LAST:event_txtKmproximocajaFocusLost

    private void txtKmproximodiferencialFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtKmproximodiferencialFocusLost
        txtKmproximodiferencial.selectAll();
    }//GEN-LAST:event_txtKmproximodiferencialFocusLost

    private void txtKmproximocajaFocusGained(FocusEvent evt) {//GEN-FIRST:event_txtKmproximocajaFocusGained
        txtKmproximocaja.selectAll();
    }//GEN-LAST:event_txtKmproximocajaFocusGained

    private void txtKmproximodiferencialFocusGained(FocusEvent evt) {//GEN-FIRST:event_txtKmproximodiferencialFocusGained
        txtKmproximodiferencial.selectAll();
    }//GEN-LAST:event_txtKmproximodiferencialFocusGained

    private void formWindowOpened(WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
    }//GEN-LAST:event_formWindowOpened

    private void txtMontoUnitarioFocusGained(FocusEvent evt) {//GEN-FIRST:event_txtMontoUnitarioFocusGained
        txtMontoUnitario.selectAll();

    }//GEN-LAST:event_txtMontoUnitarioFocusGained

    /**
     * Reformats the price through ut.mascaraDecimal after each key release, so the field shows the
     * formatted form while typing.
     */
    private void txtMontoUnitarioKeyReleased(KeyEvent evt) {//GEN-FIRST:event_txtMontoUnitarioKeyReleased
        txtMontoUnitario.setText(ut.mascaraDecimal(txtMontoUnitario.getText()));
    }//GEN-LAST:event_txtMontoUnitarioKeyReleased


      /**
       * Returns the pro_moneda of the product whose pro_codori equals the given chassis, read over
       * the remote connection. It returns 0 when no row matches or the query fails.
       * procesarDetallesVenta uses it to choose the currency of a vehicle expense.
       */
      public static int monedavehi(String text){
    int volver=0;
       String sql = "SELECT pro_moneda FROM productos WHERE pro_codori = ?";

    try (Connection conn = ConexionRemoto.conectar();
         PreparedStatement ps = conn.prepareStatement(sql)) {

        ps.setString(1, text);
        System.out.println("monedavehi -> " + ps);

        try (ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                volver = rs.getInt("pro_moneda");
            }
        }

    } catch (Exception e) {
        e.printStackTrace();
    }

        return volver;
    }
    /**
     * Last sale header built by btnGuardar. GrabaPagoRollback reads its code, so it must be
     * assigned before a credit payment calls back.
     */
    public static Ventarepuesto_cabVO ventarepuesto = new Ventarepuesto_cabVO();
    /**
     * Confirms and saves the sale. After the user accepts and validaciones passes, the header is
     * built. It is then written with its details, stock changes, order update and optional credit
     * link in one local transaction and one remote one, both with autocommit off. The remote side
     * commits first, then the local side. Any exception shows its message, rolls the local work
     * back and closes the remote connection uncommitted.
     */
    private void btnGuardarActionPerformed(ActionEvent evt) {

        DialogoAviso dia = new DialogoAviso(this, true, "Confirma venta?");
        dia.setVisible(true);
        String[] PagoMoneda = cmbMoneda.getSelectedItem().toString().split("-");
        double total_efectivo = 0, total_transferencia = 0;
        int forma_pago = 0;
        double debito = 0;
        double credito = 0;
        double total = ut.cambNumero(lbTotalguarani.getText());
        int banco = 0;
        String numeroboleta = "";
        String numerodebito = "";
        String numerocredito = "";
        int tipoPago = 0;
        int moneda = Integer.parseInt(PagoMoneda[0].trim());
        // Only an accepting answer (return status 1) continues; any other answer leaves the form
        // as it is.
        if (dia.getReturnStatus() == 1) {
            if (validaciones()) {
                Ventarepuesto_cabVO ventarepuesto_cab = crearVentaCabecera(forma_pago);
                // A null header means the cedula 3174238 has no apodo chosen. crearVentaCabecera
                // has already shown the message, and nothing is written.
                if (ventarepuesto_cab == null) {
                    return;
                }
                ventarepuesto = ventarepuesto_cab;
                String[] mon = ((String) cmbMoneda.getSelectedItem()).split(" - ");
                int moned = Integer.parseInt(mon[0]);
                boolean hecho = false;
 Connection connRemoto = null;
                try {
                    // Local work goes through CadConexion's shared connection, and remote writes
                    // through connRemoto, so both sides stay uncommitted until the end of the
                    // block.
                    CadConexion.conectar();
                    CadConexion.autocommit(false);
                    connRemoto = ConexionRemoto.conectar();
                    connRemoto.setAutoCommit(false); // sin commit, al cerrarla se deshace junto con la venta
                    DAOVentarepuesto_cab.insert(CadConexion.getConn(), ventarepuesto_cab);
                    // Nroventa must be set before procesarDetallesVenta, because every detail row
                    // takes it as its sale number.
                    Nroventa = ventarepuesto_cab.getVer_codigo();

                    List<Ventarepuesto_detVO> listado = new ArrayList<>();
                    procesarDetallesVenta(ventarepuesto_cab, connRemoto);
                    // pedido10 is above 0 only when the rows came from PasarDatosPedidos. That
                    // order is set to state 2, with the current user as seller, in the same local
                    // transaction.
                    if (pedido10 > 0) {
                        ActualizarPedido(2, pedido10, CadConexion.getConn());
                    }

                    // Credit sales open FormVentaCredito for the full total. Three cedulas skip
                    // it: any text containing 3174238, 9999 and 03174238-6. The dialog is modal.
                    // Afterwards, an id_creito above 0 is linked to the sale by
                    // actualizarpendiente, and anything else throws so the catch undoes the sale.
                    if (cmbTIPO.getSelectedIndex() == 1) {
                        String ver_cedula = ventarepuesto_cab.getVer_cedula().trim();
                        if (!ver_cedula.contains("3174238") && !ver_cedula.equals("9999") && !ver_cedula.equals("03174238-6")) {
                            FormVentaCredito ven = new FormVentaCredito(this, true);
                            ven.setLocationRelativeTo(this);
                            ven.setUsuario(usuario);
                            // The credit form receives the currency as the combo index, 0 for
                            // guaraníes and 1 for dollars, and the employee is set to 0.
                            FormVentaCredito.setMoneda(cmbMoneda.getSelectedIndex());
                            FormVentaCredito.empleado = 0;
                            ven.ventaCre(ventarepuesto_cab.getVer_total(), 0, ventarepuesto_cab.getVer_cedula(), 0, 15);
                            ven.show();
                            if (FormVentaCredito.id_creito > 0) {
                                actualizarpendiente(CadConexion.getConn(), Nroventa, FormVentaCredito.id_creito);
                            } else {
                                throw new RuntimeException("La operación de crédito fue cancelada o no se completó correctamente. Se anulará la venta.");
                            }
                        }
                    }



                    // hecho turns true right after the remote commit, so the confirmation message
                    // and the form reset in finally follow that commit.
                    connRemoto.commit();
                    hecho = true;
                    CadConexion.commit();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    JOptionPane.showMessageDialog(this, e1.getMessage());
                    // The local rollback undoes the header, details, stock changes and order
                    // update written through CadConexion.
                    CadConexion.rollback();
                } finally {
                    // Both connections are closed whatever happened; the remote one is closed
                    // uncommitted when an exception came before its commit.
                    CadConexion.close();
                  try {
                        connRemoto.close();
                     } catch (SQLException ex) {
                        ex.printStackTrace();
                    }
                    if (hecho) {
                        JOptionPane.showMessageDialog(this, "OPERACION CONFIRMADA");
                        iniciar();
                    }
                }}
        }

        }

    /**
     * Sets the state and seller of a pedidos_km10 row on the caller's connection. The exception is
     * rethrown so btnGuardar rolls the whole sale back.
     */
    private void ActualizarPedido(int estado, int id, Connection conn) throws Exception {

        String sql = "UPDATE pedidos_km10 SET pd_estado = ?, pd_idvendedor = ? WHERE pd_id = ?";

        try (PreparedStatement ps = conn.prepareStatement(sql)) {

            ps.setInt(1, estado);

            ps.setInt(2, usuario);
            ps.setInt(3, id);

            ps.executeUpdate();

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }


 /**
  * Copies the form into a new header. Its code is DAOVentarepuesto_cab.max() + 1. Its currency is
  * the combo index + 1, which matches the "1 - GUARANIES" and "2 - DOLARES" codes. btnGuardar
  * passes 0 as formaPago.
  */
 private Ventarepuesto_cabVO crearVentaCabecera(int formaPago) {
    Ventarepuesto_cabVO ventaCabecera = new Ventarepuesto_cabVO();
    ventaCabecera.setVer_codigo(DAOVentarepuesto_cab.max() + 1);
    ventaCabecera.setVer_cedula(txtCedula.getText());
    ventaCabecera.setVer_fecha(txtFecha.getText());
    ventaCabecera.setVer_moneda(cmbMoneda.getSelectedIndex() + 1);
    try {
        ventaCabecera.setVer_chasis(txtChasis.getText());
    } catch (Exception e) {
        ventaCabecera.setVer_chasis("");
    }

    // contains matches any cedula holding those digits, such as "03174238-6". For such a cedula an
    // apodo is required, and without one the method returns null after a message.
    if (txtCedula.getText().trim().contains("3174238")) {
        if (cmbApodo.getSelectedIndex() == 0) {
            JOptionPane.showMessageDialog(null, "SELECCIONE UN APODO");
            return null;
        } else {
            // Apodo items look like "description-id", so position 1 after splitting on "-" is the
            // apodo id.
            String[] id = cmbApodo.getSelectedItem().toString().split("-");
            ventaCabecera.setVer_idapodo(Integer.parseInt(id[1]));
        }
    }

    ventaCabecera.setVer_chasisdetalle(txtChasisdetalle.getText());
    ventaCabecera.setVer_items(ut.cambNumero(txtItems.getText()));
    ventaCabecera.setVer_kmactualmotor(txtKmactualmotor.getText());
    ventaCabecera.setVer_kmactualcaja(txtKmactualcaja.getText());
    ventaCabecera.setVer_kmactualdiferencial(txtKmactualdiferencial.getText());
    ventaCabecera.setVer_kmproximomotor(txtKmproximomotor.getText());
    ventaCabecera.setVer_kmproximocaja(txtKmproximocaja.getText());
    ventaCabecera.setVer_kmproximodiferencial(txtKmproximodiferencial.getText());
    ventaCabecera.setVer_estado(1);
    ventaCabecera.setVer_borrado(0);
    ventaCabecera.setVer_usuario(usuario);
    ventaCabecera.setVer_pc(ut.nombrePC());
    // The deposit item's first " - " segment is the company code.
    String[] valor = ((String) cmbDeposito.getSelectedItem()).split(" - ");
    ventaCabecera.setVer_empresa(Integer.parseInt(valor[0]));
    ventaCabecera.setVer_total(ut.cambNumero(lbTotalguarani.getText()));
    ventaCabecera.setVer_tipo(cmbTIPO.getSelectedIndex());
    String[] mon = ((String) cmbMoneda.getSelectedItem()).split(" - ");
    ventaCabecera.setVer_monedadetalle(mon[1]);
    ventaCabecera.setVer_compra(totalcompra);
    ventaCabecera.setVer_comision(ut.cambNumero(txtComision.getText()));
    ventaCabecera.setVer_observacion(txtobs.getText().toUpperCase());
    ventaCabecera.setVer_empleado(txtEmpresa.getText().toUpperCase());
    // The seller item begins with the employee code before " - ", and that code is stored as the
    // commission employee.
    String[] empledo_comision = ((String) cmbVendedor.getSelectedItem()).split(" - ");
    ventaCabecera.setVer_comisionempleado(Integer.parseInt(empledo_comision[0]));
    ventaCabecera.setVer_reclamo(jcreclamo.getSelectedIndex());
    ventaCabecera.setVer_grupo(0);
    int ubi = 0;
    // Here company indexes 0 and 2 both store location 3, and index 1 stores 2.
    if (cmbEmpresa.getSelectedIndex() == 0) {
        ubi = 3;
    } else if (cmbEmpresa.getSelectedIndex() == 1) {
        ubi = 2;
    } else {
        ubi = 3;
    }
    ventaCabecera.setVer_ubicacion(ubi);
    // An empty ticket field stores 0. txttiketKeyTyped filters the keys through ut.soloDecimales
    // before this parse.
    if (txttiket.getText().length() > 0) {
        ventaCabecera.setVer_ticket(Integer.parseInt(txttiket.getText()));
    } else {
        ventaCabecera.setVer_ticket(0);
    }
    ventaCabecera.setVer_formapago(formaPago);
    ventaCabecera.setVer_comprobante("");
    ventaCabecera.setVer_idpedido(pedido10);
    return ventaCabecera;
}

 /**
  * Writes one detail row per table row on the local connection, applying the stock update, the
  * stock movement at the chosen location and the insert itself. Some apodos also get remote order
  * rows, and some credit sales get vehicle expenses. Any exception reaches btnGuardar, which rolls
  * back.
  */
 private void procesarDetallesVenta(Ventarepuesto_cabVO ventarepuesto_cab, Connection connRemoto) throws Exception {
    List<Ventarepuesto_detVO> listado = new ArrayList<>();
    for (int s = 0; s < tabla.getRowCount(); s++) {
        Ventarepuesto_detVO ventarepuesto_det = new Ventarepuesto_detVO();
        // max is read through the transaction's own connection, so rows inserted earlier in this
        // loop are visible and each row's code is one higher than the last.
        ventarepuesto_det.setVrd_codigo(DAOVentarepuesto_det.max(CadConexion.getConn()) + 1);
        ventarepuesto_det.setVrd_venta(Nroventa);
        ventarepuesto_det.setVrd_codigopro(tabla.getValueAt(s, 0).toString().trim());
        ventarepuesto_det.setVrd_detallepro(tabla.getValueAt(s, 1).toString().trim());
        ventarepuesto_det.setVrd_cantidad(ut.cambNumero(tabla.getValueAt(s, 2).toString()));
        ventarepuesto_det.setVrd_precio(ut.cambNumero(tabla.getValueAt(s, 3).toString()));
        ventarepuesto_det.setVrd_moneda(tabla.getValueAt(s, 4).toString().trim());
        ventarepuesto_det.setVrd_monto(ut.cambNumero(tabla.getValueAt(s, 5).toString()));
        ventarepuesto_det.setVrd_compra(ut.cambNumero(tabla.getValueAt(s, 6).toString()));
        ventarepuesto_det.setVrd_chasis(tabla.getValueAt(s, 7).toString().trim());
        ventarepuesto_det.setVrd_id_pro(Integer.parseInt(tabla.getValueAt(s, 8).toString().trim()));
        ventarepuesto_det.setVrd_montodesc(ut.cambNumero(tabla.getValueAt(s, 9).toString()));
        ventarepuesto_det.setVrd_descuento(ut.cambNumero(tabla.getValueAt(s, 10).toString()));

       // The product VO carries the sold quantity as prr_stock into
       // DAOVentarepuesto_det.actualizaStockConnection.
       Productos_repuestoVO prod = new Productos_repuestoVO();
prod.setPrr_codigo(ventarepuesto_det.getVrd_codigopro());
prod.setPrr_stock(ventarepuesto_det.getVrd_cantidad());

// Obtener el apodo seleccionado
String[] apo = cmbApodo.getSelectedItem().toString().trim().split("-");
int idApodo = 0;
// Index 0 is the "SELECCIONE" entry and means no apodo; otherwise the id after "-" is used.
if (cmbApodo.getSelectedIndex() == 0) {
    idApodo = 0;
} else {
    idApodo = Integer.parseInt(apo[1].trim());
}

// Variables para la inserción
String codigoProducto = tabla.getValueAt(s, 8).toString().trim();
int numeroVenta = ventarepuesto_cab.getVer_codigo();   // Número de venta actual
double cantidadVendida = ut.cambNumero(tabla.getValueAt(s, 2).toString());  // Cantidad del producto vendido

// Para estos apodos se registra el pedido en capiata
if (idApodo == 23 || idApodo==8|| idApodo==22) {
    // Only apodo ids 23, 8 and 22 reach this call. insertarCapiata receives the ID_PRO column
    // value (8) as its product code and writes on the remote connection, so its row commits or
    // vanishes with the sale.
    insertarCapiata(connRemoto, codigoProducto, numeroVenta, cantidadVendida);
}


        DAOVentarepuesto_det.actualizaStockConnection(CadConexion.getConn(), prod);

        // Company index 0 maps to location 3, index 1 to 2 and index 2 to 4, the same mapping
        // saberStock used to check the stock.
        int ubi = 0;
        if (cmbEmpresa.getSelectedIndex() == 0) {
            ubi = 3;
        } else if (cmbEmpresa.getSelectedIndex() == 1) {
            ubi = 2;
        } else {
            ubi = 4;
        }

        // Lowers the stock at that location for the product id taken from column 8.
        DAOMovimiento_stock.disminuirCantidadConnection(CadConexion.getConn(), ubi, ventarepuesto_det.getVrd_id_pro(), ventarepuesto_det.getVrd_cantidad());
        DAOVentarepuesto_det.insertConnection(CadConexion.getConn(), ventarepuesto_det);

        listado.add(ventarepuesto_det);

        // Only credit sales to a cedula containing 3174238, and only rows with a chassis, are
        // charged to that vehicle as an expense.
        if (cmbTIPO.getSelectedIndex() == 1) {
            if (ventarepuesto_cab.getVer_cedula().trim().contains("3174238")) {
                if (!ventarepuesto_det.getVrd_chasis().trim().isEmpty()) {
                    int monedavehiculo = monedavehi(ventarepuesto_det.getVrd_chasis());
                    double montoVehiculo = 0;
                    double montoOriginal = ventarepuesto_det.getVrd_monto();

                    // Converts the row amount into the vehicle's currency. Vehicle currency 0 with
                    // a guaraní sale keeps the amount. Vehicle currency 0 with a dollar sale
                    // multiplies it by the buying rate, so 100 at 7.300 gives 730.000. Any other
                    // vehicle currency with a guaraní sale divides by the selling rate, and
                    // dollars to dollars keeps the amount.
                    if (monedavehiculo == 0) {
                        if (cmbMoneda.getSelectedIndex() == 0) {
                            montoVehiculo = montoOriginal;
                        } else {
                            double cotCompra = recuperarCotizacion("compra");
                            montoVehiculo = ut.cambNumero(ut.redondeo(montoOriginal * cotCompra));
                        }
                    } else {
                        if (cmbMoneda.getSelectedIndex() == 0) {
                            double cotVenta = recuperarCotizacion("venta");
                            montoVehiculo = ut.cambNumero(ut.redondeo(montoOriginal / cotVenta));
                        } else {
                            montoVehiculo = montoOriginal;
                        }
                    }
                    String chasisSql = ventarepuesto_det.getVrd_chasis().replace("'", "''");
                    // The expense row uses gasto and tipo as verEstado last set them, stores the
                    // sale code as gv_repuestos, and escapes chassis and detail quotes for the SQL
                    // literal.
                    String sql = "insert into gastos_vehiculo (gv_vehiculo, gv_detalle, gv_fecha, gv_monto, gv_moneda, gv_estado, gv_codigogasto, gv_codigotipogasto,gv_repuestos,gv_tipo)"
                            + "values('" + chasisSql + "', '" + ventarepuesto_det.getVrd_detallepro().replace("'", "''") + "',"
                            + "to_timestamp('" + ut.fechaActual() + "', 'dd/MM/yyyy'), " + montoVehiculo + " , " + monedavehiculo + ", 0, 0, '" + gasto + "','" + ventarepuesto_cab.getVer_codigo() + "','" + tipo + "')";
                    ut.executeSQL(connRemoto, sql);
                    // Adds the converted amount to the vehicle's accumulated pro_totalcompra, also
                    // on the remote connection.
                    String us = "update productos set pro_totalcompra = pro_totalcompra + " + montoVehiculo + " where pro_codori = '" + chasisSql + "'";
                    ut.executeSQL(connRemoto, us);
                }
            }
        }
    }
}

       private void impresionDocumento(Ventarepuesto_cabVO venta) {
       if (venta.getVer_facturado() == 0) {
            DialogoAviso ds = new DialogoAviso(this, true, "Desea imprimir nota de venta ?");
            ds.show();
            if (ds.getReturnStatus() == 1) {
                List<Ventarepuesto_detVO> listado = DAOVentarepuesto_det.listar(venta.getVer_codigo());
                if (cmbCopias.getSelectedIndex() == 0) {
                    imprimir(venta, listado);
                } else {
                    imprimir(venta, listado);
                    imprimir(venta, listado);
                }
            }
        } else {
            List<Ventarepuesto_detVO> listado = DAOVentarepuesto_det.listar(venta.getVer_codigo());
            FImprimirTicket ticket = new FImprimirTicket();
            ticket.imprimirfactura(venta, listado);
        }
    }
    private void cmbMonedaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_cmbMonedaKeyReleased
    }//GEN-LAST:event_cmbMonedaKeyReleased

    /**
     * Leaving the currency combo also converts the rows, the same as pressing Enter on it.
     */
    private void cmbMonedaFocusLost(FocusEvent evt) {//GEN-FIRST:event_cmbMonedaFocusLost
        cambiarPrecio();
    }//GEN-LAST:event_cmbMonedaFocusLost

    /**
     * Asks for confirmation before removing the selected row, then recomputes item count and
     * total.
     */
    private void btnEliminarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEliminarActionPerformed
        if (tabla.getRowCount() > 0) {
            String detalle = tabla.getValueAt(tabla.getSelectedRow(), 1).toString().trim();
            DialogoAviso d = new DialogoAviso(this, true, "¿DESEA QUITAR " + detalle + " ?");
            d.show();
            if (d.getReturnStatus() == 1) {
                modelo.removeRow(tabla.getSelectedRow());

                actualizarTotal();
            }
        }
    }//GEN-LAST:event_btnEliminarActionPerformed

    private void cmbDepositoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbDepositoItemStateChanged
    }//GEN-LAST:event_cmbDepositoItemStateChanged

    private void cmbDepositoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbDepositoActionPerformed
    }//GEN-LAST:event_cmbDepositoActionPerformed

    private void cmbDepositoKeyPressed(KeyEvent evt) {//GEN-FIRST:event_cmbDepositoKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_cmbDepositoKeyPressed

    /**
     * Runs the same lookup as VerificarCliente whenever the cedula field loses focus. An empty or
     * 0 value sends focus back without a message, and only non-3174238 clients get a chassis
     * lookup.
     */
    private void txtCedulaFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtCedulaFocusLost
        if (txtCedula.getText().equals("") || ut.trim(txtCedula.getText()).equals("0")) {
            txtCedula.setText("0");
            txtCliNombre.setText("");
            txtCedula.requestFocus();
        } else {
            ClienteVO cliente = new ClienteVO();
            cliente.setCedula(txtCedula.getText());
            cliente = DAOCliente.buscarClienteReducido(cliente);
            if (cliente.getCodigo() > 0) {
                txtCliNombre.setText(cliente.getNombre() + " " + cliente.getApellido());
                if (!cliente.getCedula().trim().equals("3174238")) {
                    buscarchasis(txtCedula.getText());
                }
                txtChasis.requestFocus();
            } else {
                txtCliNombre.setText("");
                JOptionPane.showMessageDialog(null, "Favor verificar cliente!!!");

            }
        }
    }//GEN-LAST:event_txtCedulaFocusLost

    /**
     * Opens the sale listing for location 2 when company index 1 is chosen and for location 3
     * otherwise, passing the logged-in user.
     */
    private void btnReimprimirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnReimprimirActionPerformed
        FormNewListadoVentaRepuesto dialog = new FormNewListadoVentaRepuesto(null, true, cmbEmpresa.getSelectedIndex() == 1 ? 2 : 3);
        dialog.Login(usuario, true, usua);
        dialog.show();
    }//GEN-LAST:event_btnReimprimirActionPerformed

    private void txtComisionKeyTyped(KeyEvent evt) {//GEN-FIRST:event_txtComisionKeyTyped
        ut.soloDecimales(evt);
    }//GEN-LAST:event_txtComisionKeyTyped

    /**
     * Reformats the commission through ut.mascaraDecimal after each key release.
     */
    private void txtComisionKeyReleased(KeyEvent evt) {//GEN-FIRST:event_txtComisionKeyReleased
        txtComision.setText(ut.mascaraDecimal(txtComision.getText()));
    }//GEN-LAST:event_txtComisionKeyReleased

    private void txtComisionKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtComisionKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtObservacion.requestFocus();
        }
    }//GEN-LAST:event_txtComisionKeyPressed

    private void txtComisionFocusGained(FocusEvent evt) {//GEN-FIRST:event_txtComisionFocusGained
        txtComision.selectAll();
    }//GEN-LAST:event_txtComisionFocusGained

    /**
     * An emptied commission becomes "0,00"; any other text is parsed and reformatted the same way
     * as the quantity.
     */
    private void txtComisionFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtComisionFocusLost
        if (txtComision.getText().length() == 0) {
            txtComision.setText("0,00");
        } else {
            txtComision.setText(ut.cambDecimal(ut.cambNumero(txtComision.getText())));
        }
    }//GEN-LAST:event_txtComisionFocusLost

    /**
     * FormStockListaVentaRepuesto reads its static ubicacion, so the location is set before show,
     * which blocks until the list closes. habi is cleared afterwards, so the next product needs
     * its own price approval.
     */
    private void btnBuscarRepuestoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnBuscarRepuestoActionPerformed
        FormStockListaVentaRepuesto dialog = new FormStockListaVentaRepuesto(null, true, 0);
        if (cmbEmpresa.getSelectedIndex() == 0) {
            FormStockListaVentaRepuesto.ubicacion = 3;
        } else if (cmbEmpresa.getSelectedIndex() == 1) {
            FormStockListaVentaRepuesto.ubicacion = 2;

        } else {
            FormStockListaVentaRepuesto.ubicacion = 4;
        }
        dialog.show();
        habi=false;
    }//GEN-LAST:event_btnBuscarRepuestoActionPerformed

    /**
     * Opens the vehicle finder in mode 1 as a modal dialog centred on this one.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        FBuscaVehiculos fv = new FBuscaVehiculos(null, true,1);
        fv.setLocationRelativeTo(this);
        fv.setVisible(true);
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Forces the code to upper case after each key release.
     */
    private void txtCodigoBarraKeyReleased(KeyEvent evt) {//GEN-FIRST:event_txtCodigoBarraKeyReleased
        txtCodigoBarra.setText(ut.aMayuscula(txtCodigoBarra.getText()));
    }//GEN-LAST:event_txtCodigoBarraKeyReleased

    private void cmbTIPOFocusGained(FocusEvent evt) {//GEN-FIRST:event_cmbTIPOFocusGained
    }//GEN-LAST:event_cmbTIPOFocusGained

    private void cmbTIPOFocusLost(FocusEvent evt) {//GEN-FIRST:event_cmbTIPOFocusLost
    }//GEN-LAST:event_cmbTIPOFocusLost

    private void cmbTIPOActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbTIPOActionPerformed
    }//GEN-LAST:event_cmbTIPOActionPerformed

    private void cmbTIPOKeyPressed(KeyEvent evt) {//GEN-FIRST:event_cmbTIPOKeyPressed
    }//GEN-LAST:event_cmbTIPOKeyPressed

    private void cmbTIPOKeyReleased(KeyEvent evt) {//GEN-FIRST:event_cmbTIPOKeyReleased
    }//GEN-LAST:event_cmbTIPOKeyReleased

    /**
     * Any text in this field switches the sale type to CREDITO.
     */
    private void txtEmpresaFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtEmpresaFocusLost
       if (txtEmpresa.getText().length() > 0) {
            cmbTIPO.setSelectedIndex(1);
        }
    }//GEN-LAST:event_txtEmpresaFocusLost

    /**
     * Opens the vehicle expense form for the current user; 0 and 63 are passed through as its
     * other arguments.
     */
    private void btnGastoVehiculoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnGastoVehiculoActionPerformed
        FormVehiculoGasto v = new FormVehiculoGasto(this, true,0,usuario,63);
        v.show();
    }//GEN-LAST:event_btnGastoVehiculoActionPerformed

    /**
     * Fills in the cedula 3174238 with the name HVN, switches to credit and enables the apodo
     * combo, which crearVentaCabecera requires for that cedula.
     */
    private void btnEmpresaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEmpresaActionPerformed
        txtCedula.setText("3174238");
        txtCliNombre.setText("HVN");
        cmbTIPO.setSelectedIndex(1);
         cmbApodo.setEnabled(true);
    }//GEN-LAST:event_btnEmpresaActionPerformed

    private void cmbVendedorItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbVendedorItemStateChanged
    }//GEN-LAST:event_cmbVendedorItemStateChanged

    private void cmbVendedorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbVendedorActionPerformed
    }//GEN-LAST:event_cmbVendedorActionPerformed

    private void cmbVendedorKeyPressed(KeyEvent evt) {//GEN-FIRST:event_cmbVendedorKeyPressed
    }//GEN-LAST:event_cmbVendedorKeyPressed

    /**
     * Stops the ticker thread once the dialog is disposed.
     */
    private void formWindowClosed(WindowEvent evt) {//GEN-FIRST:event_formWindowClosed
                stop();

    }//GEN-LAST:event_formWindowClosed

    private void txttiketKeyTyped(KeyEvent evt) {//GEN-FIRST:event_txttiketKeyTyped
         ut.soloDecimales(evt);
    }//GEN-LAST:event_txttiketKeyTyped

    /**
     * Enter with a ticket number loads its chassis and vehicle detail through ticket.
     */
    private void txttiketActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txttiketActionPerformed
        if (txttiket.getText().length() > 0) {
            ticket();
        }
    }//GEN-LAST:event_txttiketActionPerformed
    /**
     * Set true after jButton5 sends a discount request. btnSalir and btnCancelar use it to
     * withdraw a request that is still pending.
     */
    private boolean autorizacionCheck=false;
    /**
     * Sends the rows for approval only when at least one row has a discount above 30%; rows at 10
     * and 35, for instance, trigger guardar. cancelado is cleared first, so the poller started
     * inside guardar does not stop on its first run.
     */
    private void jButton5ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
     boolean valor = false;

        for (int i = 0; i < tabla.getRowCount(); i++) {
            if (ut.cambNumero(tabla.getValueAt(i, 10).toString()) > 30) {
                valor = true;
            }
        }
        if (valor) {
            cancelado = false;
            guardar();
            autorizacionCheck=true;
        }else{
            autorizacionCheck=false;
            JOptionPane.showMessageDialog(null, "NO HAY DESCUENTO SUPERIOR A 30%");
        }
        cancelado = false;



    }//GEN-LAST:event_jButton5ActionPerformed
  /**
   * Copies a product into pedidoscapiata_detalle, using the sold quantity as prr_stock and the
   * sale number as prr_idventa. A product that is not found is only logged, and nothing is
   * inserted. The caller's remote connection is used uncommitted, and a SQLException is rethrown
   * so btnGuardar rolls back.
   */
  public void insertarCapiata(Connection conn, String codigo, int nroVenta, double cantidad) throws Exception {
    Productos_repuestoVO insertProducto =DAOProductos_repuesto.buscaProductos_repuesto(codigo);

    if (insertProducto == null) {
        System.out.println("No se encontró el producto con código: " + codigo);
        return;
    }

    String insert = "INSERT INTO public.pedidoscapiata_detalle ( prr_codigo, prr_descripcion, prr_stock, prr_stockminimo," +
            "prr_compra, prr_venta1, prr_venta2, prr_usuario, prr_maquina, prr_borrado, " +
            "prr_estado, prr_proveedor, prr_observacion, prr_venta3, prr_tipo,prr_idventa) " +
            "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?)";

    // Guardar en la base de datos remota
    try (PreparedStatement ps = conn.prepareStatement(insert)) {
         ps.setString(1, insertProducto.getPrr_codigo());
                ps.setString(2, insertProducto.getPrr_descripcion());
                ps.setDouble(3, cantidad); // Cantidad vendida
                ps.setDouble(4, insertProducto.getPrr_stockminimo());
                ps.setDouble(5, insertProducto.getPrr_compra());
                ps.setDouble(6, insertProducto.getPrr_venta1());
                ps.setDouble(7, insertProducto.getPrr_venta2());
                ps.setInt(8, usuario); // Usuario
                ps.setString(9, ut.nombrePC()); // Máquina
                ps.setInt(10, 0); // Borrado
                ps.setInt(11, insertProducto.getPrr_estado()); // Estado
                ps.setInt(12, insertProducto.getPrr_proveedor()); // Proveedor
                ps.setString(13, insertProducto.getPrr_observacion()); // Observación
                ps.setDouble(14, insertProducto.getPrr_venta3()); // Venta 3
                ps.setInt(15, insertProducto.getPrr_tipo()); // Tipo
                ps.setInt(16, nroVenta); // Número de venta

        ps.executeUpdate();

    } catch (SQLException e) {
        e.printStackTrace();
        throw e; // Re-lanzar la excepción para manejarla aguas arriba
    }
}

    /**
     * Standalone launcher. The dialog gets a fresh JFrame as parent, and windowClosing ends the
     * JVM.
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                FormVentaRepuesto dialog = new FormVentaRepuesto(new JFrame(), true);
                dialog.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Single-thread scheduler that runs the approval poll; it is null when no poll is active.
     */
    private ScheduledExecutorService scheduler;

    /**
     * Shared helper for number parsing and formatting, dates, machine name and key filters.
     */
    public static utGen ut = new utGen();
    private JButton btnAgregar;
    private JButton btnAnular;
    private static JButton btnBuscarRepuesto;
    private JButton btnCancelar;
    private JButton btnEliminar;
    private static JButton btnEmpresa;
    private JButton btnGastoVehiculo;
    private JButton btnGuardar;
    private JButton btnReimprimir;
    private JButton btnSalir;
    private JButton btnVercli;
    private JCheckBox chkDescuento;
    private static JComboBox<String> cmbApodo;
    private JComboBox<String> cmbCopias;
    private static JComboBox cmbDeposito;
    private static JComboBox<String> cmbEmpresa;
    public static JComboBox cmbMoneda;
    public static JComboBox cmbPrecio;
    public static JComboBox cmbTIPO;
    private static JComboBox cmbVendedor;
    private JButton jButton2;
    private JButton jButton5;
    private JCheckBox jCheckBox1;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel2;
    private JLabel jLabel22;
    private JLabel jLabel3;
    private JLabel jLabel30;
    private JLabel jLabel32;
    private JLabel jLabel33;
    private JLabel jLabel34;
    private JLabel jLabel35;
    private JLabel jLabel36;
    private JLabel jLabel4;
    private JLabel jLabel40;
    private JLabel jLabel41;
    private JLabel jLabel42;
    private JLabel jLabel43;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    public static JComboBox<String> jcreclamo;
    private JLabel lbNumventa;
    private static JLabel lbTotalguarani;
    private JLabel mensaje;
    private JTable tabla;
    public static JTextField txtCantidad;
    public static JTextField txtCedula;
    private static JTextField txtChasis;
    public static JTextField txtChasisdetalle;
    public static JTextField txtCliNombre;
    public static JTextField txtCodigoBarra;
    private JTextField txtComision;
    public static JTextField txtDetallePro;
    private JTextField txtEmpresa;
    private JFormattedTextField txtFecha;
    private static JLabel txtItems;
    private JTextField txtKmactualcaja;
    private JTextField txtKmactualdiferencial;
    private JTextField txtKmactualmotor;
    private JTextField txtKmproximocaja;
    private JTextField txtKmproximodiferencial;
    private JTextField txtKmproximomotor;
    public static JTextField txtMontoUnitario;
    private JTextField txtObservacion;
    private JTextField txtobs;
    private JTextField txttiket;
    /**
     * Static, so every instance of this dialog and every static method, such as PasarDatosPedidos,
     * works on the same rows.
     */
    private static TableModel modelo = new TableModel();
    private PanControlVO conf = DAOPanControl.busca();
    /**
     * Ticker thread, created by start and cleared by stop.
     */
    Thread hilo;
    /**
     * Exchange rates read once in the constructor to build the ticker text.
     */
    CotizacionVO cot;
    // End of variables declaration//GEN-END:variables

    int Nroventa = 0;

    /**
     * Removing from the last index down keeps the indexes of the remaining rows stable while
     * deleting.
     */
    private void vaciaTabla() {
        for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
            modelo.removeRow(i);
        }
    }

    /**
     * Binds the shared model and defines the twelve columns every other method addresses by index.
     * MONEDA and PRECOM get a preferred width of 0, and ID_PRO and SERVICIO are hidden through
     * ut.ocultarColumna.
     */
    private void tablePopular() {
        tabla.setModel(modelo);

        String[] columnas = {"CODIGO", "DETALLE", "CANTIDAD", "PRECIO", "MONEDA", "MONTO", "PRECOM", "CHASIS", "ID_PRO","MONTO DESC", "DESCUENTO", "SERVICIO"};

        modelo.setDataVector(null, columnas);
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
        tabla.getColumnModel().getColumn(0).setPreferredWidth(120);
        tabla.getColumnModel().getColumn(1).setPreferredWidth(200);
        tabla.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabla.getColumnModel().getColumn(3).setPreferredWidth(100);
        tabla.getColumnModel().getColumn(4).setPreferredWidth(0); //MONEDA
        tabla.getColumnModel().getColumn(5).setPreferredWidth(100);
        tabla.getColumnModel().getColumn(6).setPreferredWidth(0); //PRECOM
        ut.ocultarColumna(tabla, 8);
                ut.ocultarColumna(tabla, 11);
    }

    /**
     * Resets the form for a new sale. It clears client, vehicle, kilometres, totals and rows, and
     * zeroes the values that would otherwise carry over: product id, ticket, sale number, tipo,
     * the approval header id, price approval, the order link pedido10 and the discount approval
     * flag.
     */
    private void iniciar() {
        txtCedula.setText("0");
        txtEmpresa.setText("");
        txtCliNombre.setText("");
        txtFecha.setText(ut.fechaActual());
        txtChasis.setText("");
        txtChasisdetalle.setText("");
        txtItems.setText("0");
        lbTotalguarani.setText("0,00");


        txtKmactualmotor.setText("0");
        txtKmactualcaja.setText("0");
        txtKmactualdiferencial.setText("0");

        txtKmproximomotor.setText("0");
        txtKmproximocaja.setText("0");
        txtKmproximodiferencial.setText("0");

        txtComision.setText("0,00");
        txtObservacion.setText("");
        txtobs.setText("");
        id_pro = 0;
        txttiket.setText("");
        cmbApodo.setEnabled(false);
        iniciarProducto();
        vaciaTabla();
        txtCedula.requestFocus();
        Nroventa = 0;
        tipo =0;
        idCabecera=0;
        habi= false;
        cmbEmpresa.setEnabled(true);
        pedido10=0;
        autotorizacion = 0;
    }

    /**
     * Clears only the product inputs and returns focus to the code field for the next scan.
     */
    private void iniciarProducto() {
        txtCodigoBarra.setText("");
        txtDetallePro.setText("");
        txtCantidad.setText("0,00");
        cmbPrecio.setSelectedIndex(0);
        txtMontoUnitario.setText("0,00");
        txtCodigoBarra.requestFocus();
    }

    /**
     * Unit price that buscarPro placed in the field, read back after formatting. validarPrecio
     * treats any lower typed price as one that needs approval.
     */
    private static double precioOriginal = 0;

    /**
     * Looks up a product by code when ope is 1 and by barcode otherwise. It then loads the three
     * sale prices and the purchase price, converted through ut.aCambioDivCOMPRA when dollars are
     * selected. A product code of 0 or less means not found, which shows a message and returns
     * focus to the code.
     */
    public static void buscarPro(String produ, String codigo, int ope) {
        txtCodigoBarra.setText(codigo);
        if (ope == 1) {
            producto = DAOProductos_repuesto.buscaProductos_repuesto(produ.trim());
        } else {
            producto = DAOProductos_repuesto.buscaProductos_repuestoBarra(codigo.trim());
        }
        // Zeroing first keeps a failed lookup from leaving the previous product's prices behind.
        precio1 = 0;
        precio2 = 0;
        precio3 = 0;

        if (producto.getPrr_cod() > 0) {
            if (cmbMoneda.getSelectedIndex() == 0) { // cuando es en guarani
                precio1 = producto.getPrr_venta1();
                precio2 = producto.getPrr_venta2();
                precio3 = producto.getPrr_venta3();
                preciocompra = producto.getPrr_compra();

            } else { // cuando es en dolares
                precio1 = ut.aCambioDivCOMPRA(producto.getPrr_venta1(), 1);
                precio2 = ut.aCambioDivCOMPRA(producto.getPrr_venta2(), 1);
                precio3 = ut.aCambioDivCOMPRA(producto.getPrr_venta3(), 1);
                preciocompra = ut.aCambioDivCOMPRA(producto.getPrr_compra(), 1);

            }
            txtDetallePro.setText(producto.getPrr_descripcion());
            cmbPrecio.setSelectedIndex(0);
            // tipo_cliente chooses the preselected price entry, and its value is written into the
            // unit-price field right after the selection.
            switch (tipo_cliente) {
                case 0:
                    System.out.println("empresa");
                    cmbPrecio.setSelectedIndex(0);
                    txtMontoUnitario.setText(ut.cambDecimal(precio1));
                    break;
                case 1:
                    System.out.println("minorista");
                   cmbPrecio.setSelectedIndex(1);
                    txtMontoUnitario.setText(ut.cambDecimal(precio2));
                    break;
                case 2:
                    System.out.println("mayorista");
                    cmbPrecio.setSelectedIndex(2);
                     txtMontoUnitario.setText(ut.cambDecimal(precio3));
                    break;
                default:
                    throw new AssertionError();
            }


            // Captured after formatting, so it equals exactly what the field shows.
            precioOriginal = ut.cambNumero(txtMontoUnitario.getText());
            // Quantity defaults to 1 and receives focus. Three Enters then add one unit at the
            // listed price: quantity to price list, price list to price, then price to Agregar.
            txtCantidad.setText("1");
            txtCantidad.requestFocus();
            id_pro = producto.getPrr_cod();
        } else {
            JOptionPane.showMessageDialog(null, "Producto no encontrado!!!");
            txtCodigoBarra.requestFocus();
        }
    }

    public static int RecuperarServicio(String codBarra){

        int servicio = 0;
        String sql = "SELECT prr_servicio FROM public.insertProducto where prr_borrado=0 and prr_codigo=?";
        System.out.println("sql "+sql);
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {

            ps.setString(1, codBarra.trim());
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    servicio = rs.getInt("prr_servicio");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return servicio;

    }

    /**
     * Returns the stock that would remain after adding the requested quantity. Example: location
     * stock 5, 2 units of the code already in the table and 4 requested leave −1, so a message is
     * shown and btnAgregar refuses. The product id comes from producto, so the call must follow
     * buscarPro for the same code.
     */
    private double saberStock(String codigopro) {
        double volver = 0;
        double montoactual = 0;
        for (int s = 0; s < tabla.getRowCount(); s++) {
            String cod = tabla.getValueAt(s, 0).toString().trim();
            if (codigopro.equals(cod)) {
                montoactual += ut.cambNumero(tabla.getValueAt(s, 2).toString());
            }
        }

        // Same company-to-location mapping as procesarDetallesVenta, so the stock checked here is
        // the stock later lowered.
        int ubi = 0;
        if (cmbEmpresa.getSelectedIndex() == 0) {
            ubi = 3;
        } else if (cmbEmpresa.getSelectedIndex() == 1) {ubi = 2;
        } else {ubi = 4; }
       int idPro = producto.getPrr_cod();
        double stockMovimiento = DAOMovimiento_stock.VerificarStock(idPro, ubi);
        double cantidad = ut.cambNumero(txtCantidad.getText()); // Obtiene cantidad del campo de texto
        // Validación de stock
        double totalSolicitado = montoactual + cantidad;
        double sobra = stockMovimiento - totalSolicitado;
        System.out.println("stockMovimiento " + stockMovimiento);
        System.out.println("montoactual en tabla " + montoactual);
        System.out.println("cantidad nueva " + cantidad);
        System.out.println("sobra " + sobra);
        if (sobra < 0) {
            JOptionPane.showMessageDialog(null, "Stock insuficiente, solo cuenta con " + stockMovimiento + " unidades!");
            txtCantidad.requestFocus();
            volver = sobra;
        } else {
            volver = sobra;
        }

        return volver;
    }

    /**
     * Recomputes the labels from the table. MONTO already has the discount subtracted, so its sum
     * is the total. The item label sums CANTIDAD, so rows of 2 and 1,5 give 3,50, and totalcompra
     * sums PRECOM.
     */
    private void actualizarTotal() {
        double montoactual = 0, cantidad = 0, montoDescuento = 0, descuento = 0, monto = 0;
        totalcompra = 0;
        for (int s = 0; s < tabla.getRowCount(); s++) {
            // Leer precio y descuento de la tabla
            monto = (ut.cambNumero(tabla.getValueAt(s, 3).toString()));
            descuento = ut.cambNumero(tabla.getValueAt(s, 10).toString());
            if (descuento > 0) {
                montoDescuento += (monto) * (descuento / 100);
            }
            montoactual += ut.cambNumero(tabla.getValueAt(s, 5).toString());
            cantidad += ut.cambNumero(tabla.getValueAt(s, 2).toString());
            totalcompra += ut.cambNumero(tabla.getValueAt(s, 6).toString());
        }
        txtItems.setText(ut.cambDecimal(cantidad));
        lbTotalguarani.setText(ut.cambDecimal(montoactual));
    }

    /**
     * Applies a +, - or * command from the code field to the selected row, using the number after
     * the sign. Example: quantity 2 at 10.000 with "+3" becomes 5 and 50.000 when
     * saberStockDirecto allows it. "-2" would leave 0 and is ignored, and "*12000" sets the price,
     * making the amount 24.000.
     */
    private void actualizarValor(String valor) {
        double cantidad = ut.cambNumero(tabla.getValueAt(tabla.getSelectedRow(), 2).toString());
        double precio = ut.cambNumero(tabla.getValueAt(tabla.getSelectedRow(), 3).toString());
        double agregarodimi = ut.cambNumero(txtCodigoBarra.getText().substring(1, txtCodigoBarra.getText().length()));
        if (valor.equals("+")) {
            String codigo = tabla.getValueAt(tabla.getSelectedRow(), 0).toString();
            if (saberStockDirecto(codigo, cantidad, tabla.getSelectedRow()) > 0) {
                tabla.setValueAt(ut.cambDecimal(cantidad + agregarodimi), tabla.getSelectedRow(), 2);
                tabla.setValueAt(ut.cambDecimal((cantidad + agregarodimi) * precio), tabla.getSelectedRow(), 5);
            }
        }

        if (valor.equals("-")) {
            if ((cantidad - agregarodimi) > 0) {
                tabla.setValueAt(ut.cambDecimal(cantidad - agregarodimi), tabla.getSelectedRow(), 2);
                tabla.setValueAt(ut.cambDecimal((cantidad - agregarodimi) * precio), tabla.getSelectedRow(), 5);
            }
        }
        if (valor.equals("*")) {
            if (agregarodimi > 0) {
                tabla.setValueAt(ut.cambDecimal(agregarodimi), tabla.getSelectedRow(), 3);
                tabla.setValueAt(ut.cambDecimal(cantidad * (agregarodimi)), tabla.getSelectedRow(), 5);
            }
        }
        actualizarTotal();
        iniciarProducto();
    }

    /**
     * Returns the stock left after the row's current quantity, or 0 with a message when that is
     * less than the units to add. Example: stock 10, quantity 8 and "+3" leave 2, so the addition
     * is refused. Stock here comes from DAOProductos_repuesto.stock by code.
     */
    private double saberStockDirecto(String codigopro, double cantidad, int s) {
        double volver = 0;
        double stock = DAOProductos_repuesto.stock(codigopro);
        double sobra = (stock - cantidad);
        double agregar = ut.cambNumero(txtCodigoBarra.getText().substring(1, txtCodigoBarra.getText().length()));
        if (sobra < agregar) {
            JOptionPane.showMessageDialog(null, "Stock insuficiente, solo cuenta con " + sobra + " unidades!");
        } else {
            volver = sobra;
        }

        return volver;
    }

    /**
     * User data stored by Login. usuario is saved on sales, order updates, remote order rows and
     * discount requests, and usua's role is read by validarPrecio.
     */
    private UsuarioVO usua = new UsuarioVO();
    private int usuario;
    @Override
    public void Login(int usuari, boolean login, UsuarioVO usu) {
        usua = usu;
        usuario = usuari;

    }



    /**
     * Converts the rows whose MONEDA differs from the selected currency: to guaraníes through
     * ut.aCambioXCOMPRA and to dollars through ut.aCambioDivCOMPRA. The discount is recomputed
     * from the row's percent, so quantity 2, a converted price of 10 and 5% give MONTO DESC 1 and
     * MONTO 19. Rows already in the selected currency keep their values.
     */
    private void cambiarPrecio() {
        for (int s = 0; s < tabla.getRowCount(); s++) {
            String[] moneda = cmbMoneda.getSelectedItem().toString().split(" - ");
            String monedatabla = tabla.getValueAt(s, 4).toString().trim();

            if (moneda[1].equals("GUARANIES")) {
                if (monedatabla.equals("GUARANIES")) {
                    tabla.setValueAt("GUARANIES", s, 4); // Mantiene el nombre de la moneda
                }
                if (monedatabla.equals("DOLARES")) {
                    double precio = ut.aCambioXCOMPRA(ut.cambNumero(tabla.getValueAt(s, 3).toString()), 1);
                    double cantidad = ut.cambNumero(tabla.getValueAt(s, 2).toString());
                    double descuento = ut.cambNumero(tabla.getValueAt(s, 10).toString());
                    double montoDescuento = cantidad * precio * (descuento / 100);
                    tabla.setValueAt(ut.cambDecimal(precio), s, 3);
                    tabla.setValueAt("GUARANIES", s, 4); // Actualiza a guaraníes
                    tabla.setValueAt(ut.cambDecimal(montoDescuento), s, 9);
                    tabla.setValueAt(ut.cambDecimal(cantidad * precio - montoDescuento), s, 5);
                }
            }

            if (moneda[1].equals("DOLARES")) {
                if (monedatabla.equals("GUARANIES")) {
                    double precio = ut.aCambioDivCOMPRA(ut.cambNumero(tabla.getValueAt(s, 3).toString()), 1);
                    double cantidad = ut.cambNumero(tabla.getValueAt(s, 2).toString());
                    double descuento = ut.cambNumero(tabla.getValueAt(s, 10).toString());
                    double montoDescuento = cantidad * precio * (descuento / 100);
                    tabla.setValueAt(ut.cambDecimal(precio), s, 3);
                    tabla.setValueAt("DOLARES", s, 4); // Actualiza a dólares
                    tabla.setValueAt(ut.cambDecimal(montoDescuento), s, 9);
                    tabla.setValueAt(ut.cambDecimal(cantidad * precio - montoDescuento), s, 5);
                }
                if (monedatabla.equals("DOLARES")) {
                    tabla.setValueAt("DOLARES", s, 4); // Mantiene el nombre de la moneda
                }
            }
        }

        actualizarTotal(); // Recalcula el total después de actualizar los valores
    }

  /**
   * Ticker loop. It appends one character of the rate message every 100 ms, and once the whole
   * message is shown it waits 4900 ms, clears the label and starts over. It runs until stop ends
   * the thread. sleep is static, so it pauses whichever thread runs this loop.
   */
  public void run() {

        String mensajeDolar = "DOLAR COMPRA: " + ut.cambDecimal(cot.getDolarcompra()) + " - DOLAR VENTA: " + ut.cambDecimal(cot.getDolarventa()) + "";

        int i = 0;
        String mensajePanel = mensajeDolar;
        while (true) {
            try {
                hilo.sleep(100);
            } catch (InterruptedException e) {
            }

            if (i < mensajePanel.length()) {
                mensaje.setText(mensaje.getText() + mensajePanel.charAt(i));
                i++;
            } else {
                try {
                    hilo.sleep(4900);
                    i = 0;
                    mensaje.setText("");
                } catch (InterruptedException e) {
                }
            }

        }

    }

    /**
     * Ends the ticker thread and clears the reference so start can create a new one.
     */
    public void stop() {
        if (hilo != null) {
            hilo.stop();
            hilo = null;
            System.gc();
            System.out.println("para el hilo");
        }
    }

    /**
     * Starts the ticker only when none is running, so repeated calls still leave a single thread.
     */
    public void start() {
        if (hilo == null) {
            hilo = new Thread(this);
            hilo.start();
        }
    }


    /**
     * Becomes 1 when the poller sees the request approved. While it is 0, validaciones blocks any
     * row above 30% discount. It is static, so all instances share it, and iniciar resets it.
     */
    private static int autotorizacion = 0;

    /**
     * Requires a cedula other than 0 or empty, a client name and at least one row; each failure
     * shows a message and moves focus. The rows are checked even after such a failure. A discount
     * above 30% without approval, such as a row at 35 with autotorizacion 0, returns false at
     * once.
     */
    private boolean validaciones() {
        boolean volver = true;

        if (!txtCedula.getText().trim().equals("0") && !txtCedula.getText().trim().equals("") && !txtCliNombre.getText().trim().equals("")) {
            if (modelo.getRowCount() <= 0) {
                JOptionPane.showMessageDialog(this, "favor ingresar productos");
                volver = false;
                txtCodigoBarra.requestFocus();
            }
        } else {
            JOptionPane.showMessageDialog(null, "Ingrese cedula del cliente!");
            volver = false;
            txtCedula.requestFocus();
        }

        for (int i = 0; i < tabla.getRowCount(); i++) {

            if (ut.cambNumero(tabla.getValueAt(i, 10).toString()) > 30) {


                if (autotorizacion == 0) {
                    JOptionPane.showMessageDialog(null, "HAY UN ITEM CON MAS DE 30% DE DESCUENTO NECESITAS AUTORIZACION ");
                    return false;
                }

            }

        }
        return volver;
    }

    /**
     * Lists the companies not marked deleted, newest code first, and selects the first. Each item
     * joins its fields with " - ", so the code is segment 0 and the name segment 1.
     */
    public static void carDeposito() {
        cmbDeposito.removeAllItems();
        List<EmpresaVO> lisdepossito = DAODeposito.ListaEmpresa("select * from empresa where emp_borrado=0 order by emp_cod desc");

        for (EmpresaVO dep : lisdepossito) {
            cmbDeposito.addItem(dep.getCodigo() + " - " + dep.getEmpresa() + " - " + dep.getPropietario() + " - " + dep.getCedula() + " - " + dep.getRucpropietario() + " - " + dep.getVendedornombre() + " - " + dep.getVendedorruc() + " - " + dep.getVendedornacionalidad() + " - " + dep.getVendedorestadocivil());
        }

        cmbDeposito.setSelectedIndex(0);
    }

        /**
         * Builds a plain-text sale note and sends it as raw bytes to the printer named in the
         * control panel. For the cedula 3174238 the printed name is the apodo text before "-". The
         * RUC line appends the digit from CalculoRuc.Pa_Calcular_Dv_11_A, and any exception is
         * only printed.
         */
        private void imprimir(Ventarepuesto_cabVO ventarepuesto_cab, List<Ventarepuesto_detVO> listado) {

        try {
            String obs = txtobs.getText().trim();
            String moneda = "";
            String NombreVendedor = RecuperarNombre(ventarepuesto_cab.getVer_comisionempleado());
            PanControlVO pan = DAOPanControl.busca();
            DAOCotizacion.consultar();
            ParametroVO para = ImprimirTicket.buscaPar();
            String[] valor = ((String) cmbDeposito.getSelectedItem()).split(" - ");
            String nombreCliente = "";
            if (txtCedula.getText().contains("3174238")) {
                String[] valorNombre = cmbApodo.getSelectedItem().toString().trim().split("-");
                nombreCliente = valorNombre[0];
            } else {
                nombreCliente = txtCliNombre.getText();
            }

            CalculoRuc cr = new CalculoRuc();
            int dv = cr.Pa_Calcular_Dv_11_A(ventarepuesto_cab.getVer_cedula(), 11);
            String imp = "";
            imp = imp.concat("----------------------------------------" + darEspacio());
            imp = imp.concat("NRO VENTA:" + ventarepuesto_cab.getVer_codigo() + darEspacio());
            imp = imp.concat("----------------------------------------" + darEspacio());

            imp = imp.concat(darEspacio());
            imp = imp.concat("COMPROBANTE INTERNO " + darEspacio());
            imp = imp.concat(ut.trim(valor[1]).toUpperCase() + darEspacio());
            imp = imp.concat("TEL:0900000000" + darEspacio());
            imp = imp.concat("----------------------------------------" + darEspacio());

            imp = imp.concat("FECHA Y HORA : " + ventarepuesto_cab.getVer_fecha() + darEspacio());
            imp = imp.concat("NOMBRE : " + nombreCliente + darEspacio());
            imp = imp.concat("RUC : " + ventarepuesto_cab.getVer_cedula() + " - " + dv + darEspacio());
            imp = imp.concat("CONDICION : " + ((ventarepuesto_cab.getVer_tipo() == 0) ? "CONTADO" : "CREDITO") + darEspacio());
            imp = imp.concat("----------------------------------------" + darEspacio());

            // Manejo de la cadena chasis y detalle
            if (ventarepuesto_cab.getVer_chasis().trim().length() > 0) {

                imp = imp.concat("CHASIS : " + ventarepuesto_cab.getVer_chasis() + darEspacio());

                // Formateo del detalle en lineas de 31 caracteres
                String detalle = ventarepuesto_cab.getVer_chasisdetalle();
                if (detalle != null && !detalle.isEmpty()) {
                    StringBuilder detalleFormateado = new StringBuilder("DETALLE: ");
                    int longitud = detalle.length();

                    for (int i = 0; i < longitud; i += 31) {
                        if (i > 0) {
                            detalleFormateado.append("\n"); // Salto de línea después de 31 caracteres
                        }
                        detalleFormateado.append(detalle.substring(i, Math.min(i + 31, longitud)));
                    }

                    imp = imp.concat(detalleFormateado.toString() + darEspacio());

                }
                imp = imp.concat("----------------------------------------" + darEspacio());
            }

            imp = imp.concat("CODIGO           DESCRIPCION    " + darEspacio());
            imp = imp.concat("CANTiDAD         P.U.           TOTAL" + darEspacio());
            imp = imp.concat("----------------------------------------" + darEspacio());

            // Each item takes two lines: code and description first, then quantity × unit price
            // and the amount.
            for (int i = 0; i < listado.size(); i++) {
                Ventarepuesto_detVO getPro = (Ventarepuesto_detVO) listado.get(i);
                imp = imp.concat(ut.trim(getPro.getVrd_codigopro()) + " - " + getPro.getVrd_detallepro() + darEspacio());
                imp = imp.concat(
                        ut.cambDecimal(getPro.getVrd_cantidad())
                        + "   x   " + ut.cambDecimal(getPro.getVrd_precio())
                        + "       " + ut.cambDecimal(getPro.getVrd_monto())
                        + darEspacio());
            }

            imp = imp.concat("----------------------------------------" + darEspacio());
            // Currency 1 prints GUARANIES and 2 prints DOLARES; any other code prints nothing
            // after the total.
            if (ventarepuesto_cab.getVer_moneda() == 1) {
                moneda = "GUARANIES";
            } else if (ventarepuesto_cab.getVer_moneda() == 2) {
                moneda = "DOLARES";
            }

            imp = imp.concat("TOTAL: " + ut.cambDecimal((ventarepuesto_cab.getVer_total())) + " " + moneda + darEspacio());
            imp = imp.concat("----------------------------------------" + darEspacio());
            imp = imp.concat("FECHA DE IMPRESION: " + ut.fechaActual() + "-" + ut.horaSistema() + darEspacio());
            imp = imp.concat("----------------------------------------" + darEspacio());
            imp = imp.concat("VENDEDOR: " + ventarepuesto_cab.getVer_comisionempleado() + "-" + NombreVendedor + darEspacio());
            imp = imp.concat("----------------------------------------" + darEspacio());
            imp = imp.concat("OBS: " + obs + darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat("----------------------------------------" + darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());

            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());

            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat("FIRMA Y SELLO DE LA CAJA" + darEspacio());
            imp = imp.concat(para.getMessa() + darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());

            imp = imp.concat(" " + darEspacio());

            // The chosen print service is the one whose upper-case name equals the trimmed
            // pc_implegalRecibo setting; if several match, the last one wins. getBytes uses the
            // platform's default charset.
            PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
            byte[] bytes = imp.getBytes();
            DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
            Doc doc = new SimpleDoc(bytes, flavor, null);
            DocPrintJob job = null;
            if (services.length > 0) {
                for (int i = 0; i < services.length; i++) {
                    System.out.println(": " + services[i].getName().toUpperCase() + "---> " + pan.getPc_implegalRecibo().trim());
                    if (services[i].getName().toUpperCase().equals(pan.getPc_implegalRecibo().trim())) {
                        job = services[i].createPrintJob();
                        System.out.println(services[i].getName());
                    }
                }
            }
            try {
                System.out.println(imp);
                job.print(doc, null);
                System.out.println(doc);
            } catch (PrintException ex) {
                System.out.println(ex);
                ex.printStackTrace();
            }

        } catch (Exception ed) {
            ed.printStackTrace();
        }

    }

    /**
     * The line break appended after each note line.
     */
    private String darEspacio() {
        return "\n";
    }

    /**
     * Returns the employee's first and last name, or "" when no employee matches or the query
     * fails. The connection is closed in finally.
     */
    public static String RecuperarNombre(int id) {
        String Nombre = "";

        try {
            DB.conecta();
            String sql = "SELECT CONCAT(emp_nombre,' ',emp_apelli) as nombre FROM public.empleado WHERE emp_nro = " + id;
            System.out.println(sql);
            DB.executeSQLQuery(sql);

            if (DB.resultset.next()) {
                Nombre = DB.resultset.getString("nombre");
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }

        return Nombre;
    }

    private void imprimirLegal() {

        String fecha = txtFecha.getText();
        String cliente = txtCedula.getText();
        String detalle = "SERVICIO DE MANTENIMIENTO A " + txtChasisdetalle.getText().trim();
        String precio = ut.cambDecimal2(ut.cambNumero(lbTotalguarani.getText()));
        String[] mone = cmbMoneda.getSelectedItem().toString().split(" - ");
        int moneda = Integer.parseInt(mone[0]);
        ImprimirLegal imp = new ImprimirLegal();
        imp.ImprimirLegalMantenimiento(fecha, cliente, detalle, precio, moneda);

    }

    /**
     * Links credit record numcred to the last saved sale through ventarepuesto's code, on the
     * caller's connection and inside its transaction.
     */
    @Override
    public void GrabaPagoRollback(Connection con, int numcred) throws Exception {

        String sql = "update ventacre set venc_operacion_relacionada= ? where venc_nro=?";

        PreparedStatement ps = con.prepareStatement(sql);

        ps.setInt(1, ventarepuesto.getVer_codigo());
        ps.setInt(2, numcred);

        ps.executeUpdate();
        ps.close();
    }

     /**
      * Sets tipo and gasto for vehicle expenses from the chassis stock in depstock. More than 0
      * gives 0 and 63, and 0 or no row gives 1 and 1. detallepro calls it for the cedula 3174238.
      */
     public void verEstado() {
        double volver = 0;
        try {
            DB.conecta();
            String sql = "SELECT sto_cantidad AS cod FROM depstock WHERE sto_codprod = '" + txtChasis.getText().replace("'", "''") + "'";
            DB.executeSQLQuery(sql);
            if (DB.resultset.next()) {
                volver = DB.resultset.getInt("cod");
            }

             if (volver > 0) {
              tipo= 0;
              gasto=63;
            } else {
                tipo=1;
                gasto=1;
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            DB.desconecta();
        }


    }


       /**
        * Picks the claim type from the chassis stock and pro_terceros. Stock above 0 selects
        * EMPRESA; otherwise a third-party flag of 1 selects USADO-TERCEROS, and anything else
        * selects RECLAMO. Without a depstock row the selection is left as it was.
        */
       public static void verificarEstado() {
        double volver = 0;
        try {
            DB.conecta();
            String sql = "SELECT sto_cantidad AS cod, pro_terceros AS tercero FROM depstock LEFT JOIN productos ON pro_codori = sto_codprod WHERE sto_codprod = '" + txtChasis.getText().replace("'", "''") + "'";
            DB.executeSQLQuery(sql);
            if (DB.resultset.next()) {
                volver = DB.resultset.getInt("cod");
                int tercero = DB.resultset.getInt("tercero");
                if (volver > 0) {
               jcreclamo.setSelectedIndex(0);
            } else {
               if(tercero==1){
                   jcreclamo.setSelectedIndex(2);
               }else{
                   jcreclamo.setSelectedIndex(1);
               }

            }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void ventaCre(double total, double entregado, String cliente, int numventa, int tipoperacion) {

    }

    @Override
    public void GrabaPago(int numcred) {

    }

    /**
     * Loads a ticket by number. A found id fills in its chassis, selects RECLAMO and looks up the
     * vehicle detail. An unknown id clears both fields, and a non-numeric value throws
     * NumberFormatException, which is only printed.
     */
    private void ticket() {

        int codigo = 0;
        // Cleared first so a stale vehicle detail does not remain next to a different chassis.
        txtChasisdetalle.setText("");
        String chasis = "";
        try {

            DB.conecta();
            int ticketId = Integer.parseInt(txttiket.getText().trim());
            String sql = "SELECT tic_id AS cod,tic_chasis as chasis FROM ticket WHERE tic_id=" + ticketId;
            DB.executeSQLQuery(sql);
            if (DB.resultset.next()) {
                codigo = DB.resultset.getInt("cod");
                chasis = DB.resultset.getString("chasis");
            }

            if (codigo > 0) {
                txtChasis.setText("");
                txttiket.setText("" + codigo);
                txtChasis.setText(chasis);
                jcreclamo.setSelectedIndex(1);
                detallepro();

            } else {
                txttiket.setText("");
                txtChasis.setText("");

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the vehicle description from brand, model, year and colour, adding " CHAPA: " and the
     * plate when one is stored. No match leaves the detail field as it was. Focus then goes to the
     * code field, and for the cedula 3174238 verEstado sets the expense type.
     */
    private void detallepro() {

        try {
             if (txtChasis.getText().trim().length() > 0) {

                String chasis = txtChasis.getText();
                DB.conecta();

                String sql = " SELECT trim(marca.mar_descripcion) || ' ' || trim(modelo.mo_descripcion) || ' ' ||  trim(anfabricacion.anfa_descripcion) || ' ' ||  trim(color.co_descripcion) ||  case when ve_chapanro = '' then '' else ' CHAPA: ' || ve_chapanro end AS detalle"
                        + "     FROM productos productos"
                        + "    JOIN vehiculo vehiculo ON productos.pro_codori = vehiculo.ve_nrochasis"
                        + "    JOIN modelo modelo ON vehiculo.ve_modelo = modelo.mo_cod"
                        + "    JOIN color color ON vehiculo.ve_color = color.co_cod"
                        + "    JOIN anfabricacion anfabricacion ON vehiculo.ve_anfabricacion = anfabricacion.anfa_cod"
                        + "    JOIN marca marca ON vehiculo.ve_marca = marca.mar_cod"
                        + "   WHERE trim(productos.pro_codori) = '" + chasis.replace("'", "''") + "'";
                DB.executeSQLQuery(sql);

                System.out.println(sql);
                if (DB.resultset.next()) {
                    String deta = DB.resultset.getString("detalle");
                    txtChasisdetalle.setText(deta);
                }
                DB.desconecta();
            }
            txtCodigoBarra.requestFocus();
            if(txtCedula.getText().trim().equals("3174238")){
                verEstado();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the apodo combo with "SELECCIONE" followed by "description-id" items, and selects the
     * one whose id equals codigo. The +1 skips the placeholder, so a match at list position 2
     * selects index 3, and no match selects the placeholder.
     */
    private static void addItemApodo(int codigo) {

        cmbApodo.removeAllItems();
        cmbApodo.addItem("SELECCIONE");
        List<ApodoVO> lista = DAOCanalcliente.buscaApodo();
        int mostrar = -1;
        for (int i = 0; i < lista.size(); i++) {
            ApodoVO c = lista.get(i);
            if (codigo == c.getAp_id()) {
                mostrar = i + 1;
            }
            cmbApodo.addItem(c.getAp_descripcion() + "-" + c.getAp_id());
        }

        if (mostrar >= 0) {
            cmbApodo.setSelectedIndex(mostrar);
        } else {
            cmbApodo.setSelectedIndex(0);
        }

    }

    /**
     * Marks credit record idVentaCre with venc_borrado 1 and links it to the sale, inside the
     * caller's transaction.
     */
    public static void actualizarpendiente(Connection con, Integer id_repuesto, Integer idVentaCre) throws Exception {

        String alta = "UPDATE ventacre SET venc_borrado=1, venc_operacion_relacionada=? WHERE  venc_nro=?;";
        PreparedStatement ps = con.prepareStatement(alta);

        ps.setInt(1, id_repuesto);
        ps.setInt(2, idVentaCre);

        ps.executeUpdate();
        ps.close();

    }

    /**
     * Fills in the client on behalf of an outside caller, looks up its chassis and stores
     * tipo_cliente for the prices of products searched afterwards. Only an exact "3174238" enables
     * the apodo combo here.
     */
    public  static  void  buscaCliente(String codigo,String nombre,int tipo){
      txtCedula.setText(codigo);
      txtCliNombre.setText(nombre);
      buscarchasis(txtCedula.getText());
      tipo_cliente = tipo;
      if(codigo.equals("3174238")){
       cmbApodo.setEnabled(true);
      }
    }
    /**
     * Value passed in by pasarChasis.
     */
    private static int Flota=0;
    /**
     * Receives a chassis from an outside caller and stores it in upper case. For the cedula
     * 3174238 the claim type comes from verificarEstado, and other clients get CLIENTE (index 3).
     */
    public static void pasarChasis(String chasis,String detalle,int flota) {
    Flota = flota;
    txtChasis.setText("");
    txtChasis.setText(chasis.toUpperCase());
    txtChasisdetalle.setText(detalle.toUpperCase());
        if(txtCedula.getText().trim().equals("3174238")){
             verificarEstado();
        }else{ jcreclamo.setSelectedIndex(3); }
    }

      /**
       * Fills the seller combo with "code - name, surname" items and selects the one whose code
       * equals codigovendedor, or the first when none does.
       */
      public static void cargarVendedor(int codigovendedor) {
        cmbVendedor.removeAllItems();
        List<EmpleadoVO> lista = DAOEmpleado.listaEmpl();
        int sw = 0;
        for (int c = 0; c < lista.size(); c++) {
            EmpleadoVO v = (EmpleadoVO) lista.get(c);
            if (v.getCodigo() == codigovendedor) {
                sw = c;
            }
            cmbVendedor.addItem(v.getCodigo() + " - " + "" + v.getNombre().trim() + ", " + v.getApellido().trim() + "");
        }
        cmbVendedor.setSelectedIndex(sw);
    }
    /**
     * Id of the pedidos_km10 order whose lines were loaded; 0 means an ordinary sale.
     */
    private static int pedido10 = 0;
    /**
     * Loads an order. It validates the client, sets the type to credit, remembers the order id and
     * disables product search. Each fila maps as code 0, detail 1, quantity 2, chassis 3, product
     * id 4, price 5, purchase 6 and amount 7. Currency is fixed to guaraníes, both discount
     * columns start at 0,00, and the total is the sum of the amounts.
     */
    public static void PasarDatosPedidos(String cliente, List<String[]> datos,int idPedido10,double cantidadTotal) {
     txtCedula.setText(cliente);
     VerificarCliente();
     cmbTIPO.setSelectedIndex(1);
     pedido10 = idPedido10;
     btnBuscarRepuesto.setEnabled(false);
     txtItems.setText(ut.cambDecimal(cantidadTotal));
    double total = 0.0;
    totalcompra = 0;
    for (String[] fila : datos) {

    total += ut.cambNumero(fila[7]);
    totalcompra += ut.cambNumero(fila[6]);
    modelo.addRow(new Object[] {
    fila[0], // Código
    fila[1], // Detalle
    fila[2], // Cantidad
    fila[5], // Precio
    "GUARANIES", // Moneda fija
    fila[7], // Monto
    fila[6], // Precio compra
    fila[3], // Chasis
    fila[4], // Código producto
    "0,00",  // Monto descuento
            "0,00",
      "0"


    });
    }
    lbTotalguarani.setText(ut.cambDecimal(total));
    }



    /**
     * Returns the buying ("compra") or selling ("venta") rate from the latest moneda row by nro.
     * Any other type throws inside the try and, like a failed query, ends with 0. No rows shows a
     * message and returns 0.
     */
    public double recuperarCotizacion(String tipo) {

    String sql = "SELECT docom, doven FROM public.moneda ORDER BY nro DESC LIMIT 1";

    try (Connection conn = ConexionRemoto.conectar();
         PreparedStatement ps = conn.prepareStatement(sql);
         ResultSet rs = ps.executeQuery()) {

        if (rs.next()) {
            double compra = rs.getDouble("docom");
            double venta = rs.getDouble("doven");

            // Retornar el valor según el tipo solicitado
            if (tipo.equalsIgnoreCase("compra")) {
                return compra;
            } else if (tipo.equalsIgnoreCase("venta")) {
                return venta;
            } else {
                throw new IllegalArgumentException("Tipo de cotización no válido");
            }
        } else {
            JOptionPane.showMessageDialog(null, "No se pudo recuperar la cotización");
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    return 0.0;
        }


    private void botonGen(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F5) { //f5 guardar 116
        }
        if (e.getKeyCode() == KeyEvent.VK_F4) {//f4
        }
        if (e.getKeyCode() == KeyEvent.VK_F8) {//f8  reimprimir
        }
        if (e.getKeyCode() == KeyEvent.VK_F11) {//f11  salir
        }
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {//escape
        }
    }


    /**
     * Header of a discount-approval request. The quantity is the item label truncated to int, so
     * 3,50 becomes 3.
     */
    public Descuento_auto_cabeceraVO cargarCabecera() {

        Descuento_auto_cabeceraVO cabe = new Descuento_auto_cabeceraVO();
        cabe.setDc_cedula(txtCedula.getText().trim());
        cabe.setDc_cliente(txtCliNombre.getText().trim());
        cabe.setDc_maquina(ut.nombrePC());
        cabe.setDc_usuario(usuario);
        cabe.setDc_fecha(ut.fechaActual() + "-" + ut.horaSistema());
        cabe.setDc_cantidad((int) ut.cambNumero(txtItems.getText()));
        return cabe;

    }
    /**
     * Checked at the start of every poll; when true, the poller stops itself.
     */
    private boolean cancelado = false;
     /**
      * Id of the last approval request header, used to withdraw it on exit or cancel.
      */
     int idCabecera = 0;
      /**
       * Saves an approval request, a header and one detail per row, in one transaction, then
       * starts polling. The poll is scheduled before the commit, so until then its own connection
       * finds no rows, the state reads as 0 and polling continues. Failures are shown as a
       * warning.
       */
      public void guardar() {
        try (Connection conn = Conexion.conectar()) {
            conn.setAutoCommit(false);
            // Inserción en la tabla descuento_auto_cabecera
            idCabecera = DAODescuento_auto_cabecera.insert(conn, cargarCabecera());
            cargarDetalle(idCabecera, conn);
            verificarAutorizacion(idCabecera);
            conn.commit();
            JOptionPane.showMessageDialog(null, "PEDIDO DE AUTOTIZACION GENERADO ESPERE LA RESPUESTA", "Éxito", JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage(), "Advertencia", JOptionPane.WARNING_MESSAGE);
            e.printStackTrace();

            try (Connection conn = Conexion.conectar()) {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (Exception rollbackEx) {
                rollbackEx.printStackTrace();
            }
        }
    }


    /**
     * Inserts one approval detail per table row, reusing one VO whose fields are overwritten each
     * time. Quantity is truncated to int, so 1,5 units are stored as 1.
     */
    public void cargarDetalle(int id_cabecera,Connection conn) throws Exception {
    Descuento_autorizacionVO desc = new Descuento_autorizacionVO();
    desc.setDa_id_cabecera(id_cabecera);

    for (int i = 0; i < tabla.getRowCount(); i++) {
        desc.setDa_id_cabecera(id_cabecera);
        desc.setDa_codigoproducto(tabla.getValueAt(i, 0).toString());
        desc.setDa_detalleprod(tabla.getValueAt(i, 1).toString());
        desc.setDa_cantidad((int)ut.cambNumero(tabla.getValueAt(i, 2).toString()));
        desc.setDa_precio(ut.cambNumero(tabla.getValueAt(i, 3).toString()));
        desc.setDa_monto(ut.cambNumero(tabla.getValueAt(i, 5).toString()));
        desc.setDa_montodesc(ut.cambNumero(tabla.getValueAt(i, 9).toString()));
        desc.setDa_descuento(ut.cambNumero(tabla.getValueAt(i, 10).toString()));

        DAODescuento_autorizacion.insert(conn, desc);
    }
}


    /**
     * Polls the request immediately and then every 5 seconds. State 1 applies the approved
     * percents, sets autotorizacion and stops. State 2 clears it and stops, and any other state
     * keeps polling. Errors are caught inside the task, so later runs still happen.
     */
    public void verificarAutorizacion(int id_auto) {
        // Crear el ScheduledExecutorService
        detenerVerificacion();
        scheduler = Executors.newScheduledThreadPool(1);

        // Tarea que se ejecuta periódicamente cada 5 segundos
        scheduler.scheduleAtFixedRate(() -> {
            // A cancelled request stops the scheduler from inside its own task; shutdown lets this
            // run finish and schedules no more.
            if (cancelado) {
                // Si el usuario canceló, detener el scheduler
                detenerVerificacion();
                return;
            }

            try (Connection conn = Conexion.conectar()) {
                String sql = "select da_codigoproducto,da_detalleprod,da_precio,da_monto,da_montodesc,da_descuento,dc_estado from descuento_autorizacion\n"
                        + "inner join descuento_auto_cabecera on dc_id =da_id_cabecera where dc_id= ? order by da_id";
                try (PreparedStatement stmt = conn.prepareStatement(sql)) {
                    stmt.setInt(1, id_auto);

                    ResultSet rs = stmt.executeQuery();
                    List<String> nuevosDetalles = new ArrayList<>();
                    int estado = 0;
                    while (rs.next()) {
                        double descuento = rs.getDouble("da_descuento");
                        estado = rs.getInt("dc_estado");
                        // The percents are collected in da_id order, and verificarCambios matches
                        // them to table rows by position.
                        nuevosDetalles.add(ut.cambDecimal(descuento));
                    }

                    if (estado == 1) {
                        // Verificar cambios antes de detener la tarea
                        verificarCambios(nuevosDetalles);
                        autotorizacion = 1;
                        JOptionPane.showMessageDialog(null, "Descuento Autorizado ✅", "Éxito", JOptionPane.INFORMATION_MESSAGE);
                        detenerVerificacion();
                    } else if (estado == 2) {
                        autotorizacion = 0;
                        JOptionPane.showMessageDialog(null, "Descuento Rechazado ❌", "Error", JOptionPane.ERROR_MESSAGE);
                        detenerVerificacion();


                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 0, 5, TimeUnit.SECONDS);  // Verificar cada 5 segundos
    }

    // Método para detener la verificación periódica
    public void detenerVerificacion() {
        if (scheduler != null) {
            scheduler.shutdown();
            scheduler = null;
        }
    }



    // Llamar a este método para cancelar la verificación
    public void cancelarVerificacion() {
        cancelado = true;
        detenerVerificacion();
        JOptionPane.showMessageDialog(null, "Verificación cancelada.", "Cancelado", JOptionPane.WARNING_MESSAGE);
    }

    /**
     * For each row whose approved percent differs from the table, recomputes the discount and
     * amount from price and quantity. Example: price 100.000, quantity 2, a requested 40 and an
     * approved 25 give MONTO DESC 50.000 and MONTO 150.000. The totals are refreshed afterwards.
     */
    public void verificarCambios(List<String> nuevosDetalles) {
    try {
        for (int i = 0; i < tabla.getRowCount(); i++) {
            System.out.println(i);
            double descuento = ut.cambNumero(tabla.getValueAt(i, 10).toString());
            double descuentoNuevo = ut.cambNumero(nuevosDetalles.get(i));
            double precio = ut.cambNumero(tabla.getValueAt(i, 3).toString());
            double montoDescuento = 0;
            double monto = 0;
            double cantidad = ut.cambNumero(tabla.getValueAt(i, 2).toString());

            if (descuento != descuentoNuevo) {
                montoDescuento = precio * (cantidad) * (descuentoNuevo / 100);
                monto = ((precio * cantidad) - montoDescuento);
                System.out.println("verifcando descuentoNuevo " + descuentoNuevo);
                System.out.println("verifcando montoDescuento " + montoDescuento);
                System.out.println("verifcando monto " + monto);
                System.out.println("verifcando cantidad " + cantidad);
                tabla.setValueAt(ut.cambDecimal(monto), i, 5);
                tabla.setValueAt(ut.cambDecimal(montoDescuento), i, 9);
                tabla.setValueAt(ut.cambDecimal(descuentoNuevo), i, 10);


            }
        }
        actualizarTotal();
    } catch (Exception e) {
        e.printStackTrace();
    }
    }

}
