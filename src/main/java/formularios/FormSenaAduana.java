/*
 * Records vehicle deposits (señas) for one chassis, held in the static codigov, in a modal dialog
 * with tabs to enter a first deposit, add to an existing one, list the active senadetalle rows and
 * list partial discounts of them. After construction a caller runs Login, desbloquear, pasar or
 * pasarAgregar, and pasarVencimiento, which set usuario, the cashier combos, limitecaja, codigov,
 * the removed tab and the receipt validity that the handlers read. A save validates the form,
 * sends CAJA money to FormCobrocliente or insertarsucursal, prints a receipt through
 * ReportRecAdelanto, inserts a senadetalle row by SQL and reloads through mostrar. Row actions
 * annul, refund, discount or move a deposit and then reload both tables.
 */
package formularios;

import Controler.DAOBanco;
import Controler.DAOCaja_ahorro;
import Controler.DAOCliente;
import Controler.DAOCuenta_cajadeahorro;
import Controler.DAODeposito;
import Controler.DAOEmpleado;
import Controler.DAOEntrasale;
import Controler.DAOGanancia_perdida;
import Controler.DAOGasto;
import Controler.DAOInteres;
import Controler.DAOOtros_ingresos;
import Controler.DAOPanControl;
import Controler.DAOProductos;
import Controler.DAOSena_descontados;

import Model.BancoVO;
import Model.Caja_ahorroVO;
import Model.ClienteVO;
import Model.Cuenta_cajadeahorroVO;
import Model.EmpleadoVO;
import Model.EmpresaVO;
import Model.EntrasaleVO;
import Model.Ganancia_perdidaVO;
import Model.GastoVO;
import Model.InteresVO;
import Model.Otros_ingresosVO;
import Model.PanControlVO;
import Model.Sena_descontadosVO;
import Model.UsuarioVO;
import Model.VentacoutVO;
import Model.VentacredVO;

import Util.DialogoAviso;
import Util.InterfaceClientes;
import Util.InterfaceCobroCliente;
import Util.InterfaceSeguridad;
import Util.RenderCuota;
import Util.ReportRecAdelanto;
import Util.TableModel;
import Util.nroLetra;
import Util.utGen;

import View.FBuscaVehiculosCambioSenia;
import View.FormAdelanto;
import View.FormCajaChica;
import View.FormCobrocliente;
import formularios.Caja.FormAddGasto;
import View.FormHistorialpago;
import View.FormOtrosIngresosEquipamientos;
import View.FormProveedorPcre;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.MaskFormatter;

import jdbc.CadConexion;
import jdbc.Conexion;
import jdbc.DB;
import jdbc.DB1;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

/**
 * The three interfaces are met by buscaCliente, Login and pagaCliente further down. Many fields
 * are static, so their values are shared by every instance and stay set after a dialog is
 * disposed.
 */
public class FormSenaAduana extends javax.swing.JDialog implements
        InterfaceClientes,
        InterfaceSeguridad,
        InterfaceCobroCliente {

    /**
     * Creates new form FormSenaAduana
     */
    public FormSenaAduana(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // Every later constructor step fills or hides components that initComponents creates, so
        // it has to run first.
        initComponents();
        // A code of 0 lists every employee without an explicit choice, so the combo stays on the
        // first employee added.
        addItemVendedor(0);
        // The collection date starts at the ut.fechaActual value, the same value txtFechaFocusLost
        // restores when an entered date does not parse.
        txtFecha.setValue(ut.fechaActual());
        // tabPopular has to run before any mostrar call. It binds modelo1 and modeloDescuento to
        // tabla1 and tablaDescuentoSena and fixes the column positions that the row handlers read
        // by index.
        tabPopular();
        // Both company combos get the same empresa list. The number before the first ' - ' of the
        // chosen entry is stored as sen_empresa when a deposit or an increase is saved.
        carDeposito();
        carDeposito2();
        // The bank combos of both tabs start with '0 - NINGUNO', so index 0 means no bank. The
        // leading number of the chosen entry becomes sen_bancoid.
        cargaBanco();
        cargaBanco1();
        // Both entry-mode combos start on CAJA (index 1), so the bank and deposit-number inputs on
        // both tabs start disabled to match. A focus change to BANCO O GIRO enables them again.
        iniciar();
        // The chassis-change, client-change, target-search and expiry buttons are hidden at
        // construction. Login shows btnActualizar again for user codes 2 and 1989.
        jButton17.setVisible(false);
        jButton15.setVisible(false);
        btnActualizar.setVisible(false);
        jButton16.setVisible(false);
    }

    /**
     * Static, so it can be called without an instance. It fills whatever combo cmbDeposito
     * currently refers to, which is the one built by the most recently constructed dialog.
     * Clearing first stops repeated calls from duplicating entries.
     */
    public static void carDeposito() {
        cmbDeposito.removeAllItems();
        // Only companies with emp_borrado=0 are listed, highest emp_cod first, so the newest
        // company ends up as the first entry.
        List<EmpresaVO> lisdepossito = DAODeposito.ListaEmpresa("select * from empresa where emp_borrado=0 order by emp_cod desc");
        for (EmpresaVO dep : lisdepossito) {
            // Each entry joins nine fields with ' - '. Only the first piece, the emp_cod, is read
            // back: grabarSenia splits on ' - ' and keeps index 0, so the other pieces are display
            // text for the user.
            cmbDeposito.addItem(dep.getCodigo() + " - " + dep.getEmpresa() + " - " + dep.getPropietario() + " - " + dep.getCedula() + " - " + dep.getRucpropietario() + " - " + dep.getVendedornombre() + " - " + dep.getVendedorruc() + " - " + dep.getVendedornacionalidad() + " - " + dep.getVendedorestadocivil());
        }
    }

    /**
     * Same as carDeposito, but for the company combo on the add-to-deposit tab, which
     * grabarSeniaAumento reads through the same index-0 split.
     */
    public static void carDeposito2() {
        cmbDeposito1.removeAllItems();
        List<EmpresaVO> lisdepossito = DAODeposito.ListaEmpresa("select * from empresa where emp_borrado=0 order by emp_cod desc");
        for (EmpresaVO dep : lisdepossito) {
            cmbDeposito1.addItem(dep.getCodigo() + " - " + dep.getEmpresa() + " - " + dep.getPropietario() + " - " + dep.getCedula() + " - " + dep.getRucpropietario() + " - " + dep.getVendedornombre() + " - " + dep.getVendedorruc() + " - " + dep.getVendedornacionalidad() + " - " + dep.getVendedorestadocivil());
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bgCredito = new javax.swing.ButtonGroup();
        paneInteres = new javax.swing.JPanel();
        rbConinteres = new javax.swing.JRadioButton();
        rbSininteres = new javax.swing.JRadioButton();
        lbDiasatrasados = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        lbMontoatrasado = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lbIntpagado = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        lbTotalcuota = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        lbTotalfactura = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        lbTotalEntregado = new javax.swing.JLabel();
        lbTotaldeuda = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        chkCobrador = new javax.swing.JCheckBox();
        cmbCobrador = new javax.swing.JComboBox<String>();
        jLabel6 = new javax.swing.JLabel();
        jLabel83 = new javax.swing.JLabel();
        // The try exists because the MaskFormatter constructor declares ParseException. Every
        // widget created up to the collection-date label lies inside it, so if it threw, those
        // fields would still be null for the code after the catch.
        try {
            // The mask accepts digits only, in a dd/MM/yyyy shape. txtFechaFocusLost then checks
            // that those digits form a real calendar date.
            MaskFormatter mascara = new MaskFormatter("##/##/####");
            txtFecha = new JFormattedTextField(mascara);
            jPanel3 = new javax.swing.JPanel();
            txtExoneracion = new javax.swing.JTextField();
            btnExoneracion = new javax.swing.JButton();
            btnCobracuota = new javax.swing.JButton();
            btnEntrega = new javax.swing.JButton();
            btnCancelar = new javax.swing.JButton();
            btnSalir = new javax.swing.JButton();
            btnOtros = new javax.swing.JButton();
            btnAnular = new javax.swing.JButton();
            btnHsitorial = new javax.swing.JButton();
            jButton5 = new javax.swing.JButton();
            jButton7 = new javax.swing.JButton();
            jButton6 = new javax.swing.JButton();
            jButton8 = new javax.swing.JButton();
            jButton9 = new javax.swing.JButton();
            jButton10 = new javax.swing.JButton();
            jButton11 = new javax.swing.JButton();
            jButton12 = new javax.swing.JButton();
            jButton13 = new javax.swing.JButton();
            jButton14 = new javax.swing.JButton();
            jScrollPane2 = new javax.swing.JScrollPane();
            tabla2 = new javax.swing.JTable();
            jPanel4 = new javax.swing.JPanel();
            jLabel11 = new javax.swing.JLabel();
            lbTotalpagado = new javax.swing.JLabel();
            jLabel13 = new javax.swing.JLabel();
            lbSaldofactura = new javax.swing.JLabel();
            lbSaldofacturainteres = new javax.swing.JLabel();
            jLabel14 = new javax.swing.JLabel();
            jLabel10 = new javax.swing.JLabel();
            jLabelNumerofactura = new javax.swing.JLabel();
            cmbMoneda = new javax.swing.JComboBox<String>();
            jButton1 = new javax.swing.JButton();
            jPanel1 = new javax.swing.JPanel();
            jLabel28 = new javax.swing.JLabel();
            jTabbedPane1 = new javax.swing.JTabbedPane();
            jPanel2 = new javax.swing.JPanel();
            btnSalir1 = new javax.swing.JButton();
            btnConfirmar = new javax.swing.JButton();
            jLabel17 = new javax.swing.JLabel();
            cmbMoneda1 = new javax.swing.JComboBox<String>();
            jLabel31 = new javax.swing.JLabel();
            txtMonto = new javax.swing.JTextField();
            jLabel30 = new javax.swing.JLabel();
            jComboIngresoCaja = new javax.swing.JComboBox();
            txtCliNombre = new javax.swing.JTextField();
            btnVercli = new javax.swing.JButton();
            txtCodCliente = new javax.swing.JTextField();
            jLabel32 = new javax.swing.JLabel();
            jLabel29 = new javax.swing.JLabel();
            txtDetalle = new javax.swing.JTextField();
            cmbVendedor = new javax.swing.JComboBox();
            jLabel19 = new javax.swing.JLabel();
            cmbDeposito = new javax.swing.JComboBox();
            jLabel21 = new javax.swing.JLabel();
            cmbBanco = new javax.swing.JComboBox();
            txtNumtcredito1 = new javax.swing.JTextField();
            jLabel37 = new javax.swing.JLabel();
            jLabel38 = new javax.swing.JLabel();
            jLabel23 = new javax.swing.JLabel();
            txtValidezIngresar = new javax.swing.JTextField();
            cmbUsuario = new javax.swing.JComboBox<String>();
            jPanel6 = new javax.swing.JPanel();
            jLabel18 = new javax.swing.JLabel();
            cmbMoneda2 = new javax.swing.JComboBox<String>();
            jLabel33 = new javax.swing.JLabel();
            txtMonto1 = new javax.swing.JTextField();
            jLabel34 = new javax.swing.JLabel();
            jComboIngresoCaja1 = new javax.swing.JComboBox();
            txtCliNombre2 = new javax.swing.JTextField();
            jLabel36 = new javax.swing.JLabel();
            txtCliNombre3 = new javax.swing.JTextField();
            txtCodCliente1 = new javax.swing.JTextField();
            jLabel20 = new javax.swing.JLabel();
            cmbVendedor1 = new javax.swing.JComboBox();
            jLabel22 = new javax.swing.JLabel();
            cmbDeposito1 = new javax.swing.JComboBox();
            jButton15 = new javax.swing.JButton();
            jLabel39 = new javax.swing.JLabel();
            cmbBanco1 = new javax.swing.JComboBox();
            jLabel40 = new javax.swing.JLabel();
            txtNumtcredito2 = new javax.swing.JTextField();
            jButton16 = new javax.swing.JButton();
            txtNuevoChasis = new javax.swing.JTextField();
            jLabel41 = new javax.swing.JLabel();
            jButton17 = new javax.swing.JButton();
            jLabel42 = new javax.swing.JLabel();
            jLabel24 = new javax.swing.JLabel();
            txtValidezIngresar1 = new javax.swing.JTextField();
            btnActualizar = new javax.swing.JButton();
            btnConfirmar1 = new javax.swing.JButton();
            btnSalir2 = new javax.swing.JButton();
            jCusuario2 = new javax.swing.JComboBox<String>();
            jPanel5 = new javax.swing.JPanel();
            jScrollPane1 = new javax.swing.JScrollPane();
            tabla1 = new javax.swing.JTable();
            jButton2 = new javax.swing.JButton();
            jButton3 = new javax.swing.JButton();
            jButton4 = new javax.swing.JButton();
            jButton18 = new javax.swing.JButton();
            btnEnvioACajaDeAhorro = new javax.swing.JButton();
            jPanel7 = new javax.swing.JPanel();
            jScrollPane3 = new javax.swing.JScrollPane();
            tablaDescuentoSena = new javax.swing.JTable();
            jButtonAnDesc = new javax.swing.JButton();

            // Each AbsoluteConstraints gives x, y, width and height in pixels. A width or height
            // of -1 means the component's preferred size.
            paneInteres.setBorder(javax.swing.BorderFactory.createBevelBorder(0));
            paneInteres.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

            // bgCredito makes the two interest radio buttons mutually exclusive. The paired
            // handlers depend on that when they add or subtract the overdue interest.
            bgCredito.add(rbConinteres);
            rbConinteres.setText("CON INTERES");
            rbConinteres.setEnabled(false);
            rbConinteres.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    rbConinteresActionPerformed(evt);
                }
            });
            paneInteres.add(rbConinteres, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, -1, -1));

            bgCredito.add(rbSininteres);
            // SIN INTERES starts selected and both buttons start disabled. The handlers then swap
            // which one is enabled, so only the option not currently in force can be clicked.
            rbSininteres.setSelected(true);
            rbSininteres.setText("SIN INTERES");
            rbSininteres.setEnabled(false);
            rbSininteres.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    rbSininteresActionPerformed(evt);
                }
            });
            paneInteres.add(rbSininteres, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 10, -1, -1));

            lbDiasatrasados.setBackground(new java.awt.Color(0, 204, 204));
            lbDiasatrasados.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            lbDiasatrasados.setText("0,00");
            lbDiasatrasados.setOpaque(true);
            paneInteres.add(lbDiasatrasados, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 40, 100, 28));

            jLabel8.setText("DIAS DE ATRASO");
            paneInteres.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 50, -1, -1));

            jLabel9.setText("MONTO POR INTERES");
            paneInteres.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 90, -1, -1));

            lbMontoatrasado.setBackground(new java.awt.Color(0, 204, 204));
            lbMontoatrasado.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            lbMontoatrasado.setText("0,00");
            lbMontoatrasado.setOpaque(true);
            paneInteres.add(lbMontoatrasado, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 110, 200, 20));

            jLabel7.setText("INTERES PAGADO");
            paneInteres.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 140, -1, -1));

            lbIntpagado.setBackground(new java.awt.Color(0, 204, 204));
            lbIntpagado.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            lbIntpagado.setText("0,00");
            lbIntpagado.setOpaque(true);
            paneInteres.add(lbIntpagado, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 160, 200, 20));

            // The total labels start at '0,00'. The interest handlers read them back as numbers
            // and write new totals, so their text has to stay in a form ut.cambNumero accepts.
            jLabel3.setText("TOTAL A PAGAR");

            lbTotalcuota.setBackground(new java.awt.Color(0, 204, 204));
            lbTotalcuota.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            lbTotalcuota.setText("0,00");
            lbTotalcuota.setOpaque(true);

            jLabel2.setText("TOTAL X FACTURA");

            lbTotalfactura.setBackground(new java.awt.Color(0, 204, 204));
            lbTotalfactura.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            lbTotalfactura.setText("0,00");
            lbTotalfactura.setOpaque(true);

            jLabel4.setText("ENTREGA");

            lbTotalEntregado.setBackground(new java.awt.Color(0, 204, 204));
            lbTotalEntregado.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            lbTotalEntregado.setText("0,00");
            lbTotalEntregado.setOpaque(true);

            lbTotaldeuda.setBackground(new java.awt.Color(0, 204, 204));
            lbTotaldeuda.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            lbTotaldeuda.setText("0,00");
            lbTotaldeuda.setOpaque(true);

            jLabel5.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
            jLabel5.setText("TOTAL DEUDA");

            // The checkbox controls whether cmbCobrador can be used. The combo is created disabled
            // to match the unchecked box.
            chkCobrador.setText("COBRADOR");
            chkCobrador.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    chkCobradorActionPerformed(evt);
                }
            });
            chkCobrador.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    chkCobradorKeyPressed(evt);
                }
            });

            cmbCobrador.setEnabled(false);
            cmbCobrador.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    cmbCobradorKeyPressed(evt);
                }
            });

            jLabel6.setText("SELECCIONE EL COBRADOR");

            jLabel83.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
            jLabel83.setText("FECHA DE COBRO:");
        } catch (Exception e1) {
        }
        // The date starts read-only. formWindowOpened makes it editable only when the
        // control-panel flag pc_feccobro is 0.
        txtFecha.setEditable(false);
        txtFecha.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // On focus loss the date is expanded from a two-digit year and then validated (see
        // txtFechaFocusLost).
        txtFecha.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtFechaFocusLost(evt);
            }
        });
        txtFecha.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFechaKeyPressed(evt);
            }
        });

        jPanel3.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        txtExoneracion.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtExoneracion.setText("0,00");
        // The exoneration field stays disabled until the F4 Exoneracion button enables it.
        // txtExoneracionFocusLost disables it again after each edit.
        txtExoneracion.setEnabled(false);
        txtExoneracion.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtExoneracionFocusGained(evt);
            }

            public void focusLost(java.awt.event.FocusEvent evt) {
                txtExoneracionFocusLost(evt);
            }
        });
        // keyTyped hands each typed key to ut.soloDecimales. keyPressed forwards the key to
        // botonGen so the shortcut keys still work inside the field.
        txtExoneracion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtExoneracionKeyPressed(evt);
            }

            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtExoneracionKeyTyped(evt);
            }
        });
        jPanel3.add(txtExoneracion, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 10, 150, -1));

        btnExoneracion.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        // botonGen reacts only to F3, F11 and Escape. The other F-key names in button captions are
        // caption text.
        btnExoneracion.setText("F4 Exoneracion");
        btnExoneracion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExoneracionActionPerformed(evt);
            }
        });
        btnExoneracion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnExoneracionKeyPressed(evt);
            }
        });
        jPanel3.add(btnExoneracion, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 10, 190, 20));

        btnCobracuota.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        btnCobracuota.setText("F5 Cobrar Cuotas/Entrega");
        btnCobracuota.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCobracuotaActionPerformed(evt);
            }
        });
        btnCobracuota.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnCobracuotaKeyPressed(evt);
            }
        });
        jPanel3.add(btnCobracuota, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 40, 190, -1));

        btnEntrega.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        btnEntrega.setText("F6 COBRAR");
        btnEntrega.setToolTipText("COBRA ENTREGA POR DEUDA");
        btnEntrega.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEntregaActionPerformed(evt);
            }
        });
        btnEntrega.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnEntregaKeyPressed(evt);
            }
        });
        jPanel3.add(btnEntrega, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 40, 150, -1));

        btnCancelar.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        btnCancelar.setText("F8 Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        btnCancelar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnCancelarKeyPressed(evt);
            }
        });
        jPanel3.add(btnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(730, 40, 130, -1));

        btnSalir.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        // btnSalir is also the target of botonGen for F11 and Escape. Those keys therefore dispose
        // the dialog from any field whose key handler forwards to botonGen.
        btnSalir.setText("F11 Salir");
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
        jPanel3.add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(870, 40, 120, -1));

        btnOtros.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        btnOtros.setText("F7 OTROS INGRESOS");
        btnOtros.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOtrosActionPerformed(evt);
            }
        });
        jPanel3.add(btnOtros, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 40, 160, -1));

        btnAnular.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnAnular.setText("Anular Deudainicial");
        btnAnular.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAnularActionPerformed(evt);
            }
        });
        jPanel3.add(btnAnular, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 190, -1));

        btnHsitorial.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnHsitorial.setText("F2 Historial de Pagos");
        btnHsitorial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnHsitorialActionPerformed(evt);
            }
        });
        jPanel3.add(btnHsitorial, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 190, -1));

        // formWindowOpened can hide jButton5 and jButton7 depending on the control-panel flags
        // pc_boton1cobro and pc_boton2cobro.
        jButton5.setText("ADELANTO SALARIO");
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        jButton7.setText("PAG. PROVEEDORES");
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });

        jButton6.setText("GASTOS");
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        jButton8.setText("CIERRE DE CAJA");
        jButton8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });

        jButton9.setText("GASTO VEHICULO");
        jButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });

        // jButton10 and jButton12 open the same debt-search dialog. The only difference between
        // them is the setTipo value passed, 2 here and 1 for jButton12.
        jButton10.setText("REFINANCIAR  DEUDA");
        jButton10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton10ActionPerformed(evt);
            }
        });

        jButton11.setText("CAJA CHICA");
        jButton11.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton11ActionPerformed(evt);
            }
        });

        jButton12.setText("MODIFICAR DEUDA");
        jButton12.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton12ActionPerformed(evt);
            }
        });

        jButton13.setText("ANULACIONES");
        jButton13.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton13ActionPerformed(evt);
            }
        });

        jButton14.setText("MODIFICAR DEUDA");
        jButton14.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton14ActionPerformed(evt);
            }
        });

        tabla2.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tabla2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                tabla2MousePressed(evt);
            }
        });
        tabla2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tabla2KeyPressed(evt);
            }
        });
        jScrollPane2.setViewportView(tabla2);

        jPanel4.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel11.setText("TOTAL PAGADO CUOTA");

        lbTotalpagado.setBackground(new java.awt.Color(0, 204, 204));
        lbTotalpagado.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbTotalpagado.setText("0,00");
        lbTotalpagado.setOpaque(true);

        jLabel13.setText("SALDO /  FACTURA");

        lbSaldofactura.setBackground(new java.awt.Color(0, 204, 204));
        lbSaldofactura.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbSaldofactura.setText("0,00");
        lbSaldofactura.setOpaque(true);

        lbSaldofacturainteres.setBackground(new java.awt.Color(0, 204, 204));
        lbSaldofacturainteres.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbSaldofacturainteres.setText("0,00");
        lbSaldofacturainteres.setOpaque(true);

        jLabel14.setText("SALDO /  FACTURA + INTERES");

        jLabel10.setText("Nº FACTURA");

        jLabelNumerofactura.setBackground(new java.awt.Color(0, 204, 204));
        jLabelNumerofactura.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabelNumerofactura.setOpaque(true);

        cmbMoneda.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        // cmbMoneda's entries begin with a currency code from 1 to 5. The item listener keeps the
        // zero-based index, not that code.
        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[]{"1 - GUARANI", "2 -  DOLAR", "3 -  REAL", "4 -  PESO ARG.", "5 - EURO"}));
        // The listener stores the selected index in moneda, which is one less than the code at the
        // start of the entry: '1 - GUARANI' gives 0.
        cmbMoneda.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbMonedaItemStateChanged(evt);
            }
        });
        cmbMoneda.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbMonedaKeyPressed(evt);
            }
        });

        jButton1.setText("jButton1");

        // DISPOSE_ON_CLOSE releases the dialog without ending the program. Only main adds a
        // System.exit on closing.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // windowOpened applies the control-panel settings once the dialog is shown (see
        // formWindowOpened).
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel28.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        jLabel28.setForeground(new java.awt.Color(0, 0, 153));
        jLabel28.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel28.setText("SEÑA AL VEHICULO");

        // The first-deposit tab uses absolute positions too, so each widget's place is fixed in
        // pixels.
        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        btnSalir1.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        btnSalir1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir1.setText(" Salir");
        btnSalir1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalir1ActionPerformed(evt);
            }
        });
        btnSalir1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnSalir1KeyPressed(evt);
            }
        });
        jPanel2.add(btnSalir1, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 270, 150, 60));

        btnConfirmar.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        btnConfirmar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Save-as.png"))); // NOI18N
        btnConfirmar.setText("Guardar");
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        btnConfirmar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnConfirmarKeyPressed(evt);
            }
        });
        jPanel2.add(btnConfirmar, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 270, 140, 60));

        jLabel17.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel17.setText("VALIDEZ:");
        jPanel2.add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 220, 70, 30));

        cmbMoneda1.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        // The number before ' - ' is the currency code stored as sen_moneda. Some entries have two
        // spaces after the dash, so the name part keeps a leading space: '2 -  DOLARES' splits
        // into '2' and ' DOLARES'.
        cmbMoneda1.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[]{"1 - GUARANIES", "2 -  DOLARES", "3 -  REAL", "4 -  PESO ARG.", "5 - EURO"}));
        cmbMoneda1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbMoneda1ActionPerformed(evt);
            }
        });
        cmbMoneda1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbMoneda1KeyPressed(evt);
            }
        });
        jPanel2.add(cmbMoneda1, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 100, 121, 30));

        jLabel31.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel31.setText("MONTO:");
        jPanel2.add(jLabel31, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 100, 66, 30));

        // txtMonto starts at '0'. iscompleto refuses to save until the number ut.cambNumero yields
        // from this text is above zero.
        txtMonto.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtMonto.setText("0");
        txtMonto.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtMontoFocusGained(evt);
            }
        });
        // After every key release the text is rewritten by ut.mascaraDecimal. keyTyped screens
        // characters, and Enter moves on to the entry-mode combo.
        txtMonto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtMontoKeyPressed(evt);
            }

            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtMontoKeyReleased(evt);
            }

            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtMontoKeyTyped(evt);
            }
        });
        jPanel2.add(txtMonto, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 100, 152, 30));

        jLabel30.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel30.setText("NRO DEPOSITO:");
        jPanel2.add(jLabel30, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 180, 120, 30));

        // Index 0 is BANCO O GIRO and index 1 is CAJA. The selected index itself is stored as
        // sen_caja, and mostrar shows 0 as 'NO INGRESO EN CAJA' and any other value as 'INGRESO EN
        // CAJA'.
        jComboIngresoCaja.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"BANCO O GIRO", "CAJA"}));
        jComboIngresoCaja.setSelectedIndex(1);
        jComboIngresoCaja.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboIngresoCajaItemStateChanged(evt);
            }
        });
        // The bank inputs are toggled when this combo loses focus, not when its item changes; the
        // item and property handlers have empty bodies.
        jComboIngresoCaja.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jComboIngresoCajaFocusLost(evt);
            }
        });
        jComboIngresoCaja.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                jComboIngresoCajaPropertyChange(evt);
            }
        });
        jComboIngresoCaja.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jComboIngresoCajaKeyPressed(evt);
            }
        });
        jPanel2.add(jComboIngresoCaja, new org.netbeans.lib.awtextra.AbsoluteConstraints(570, 100, 180, 30));

        // The client name is read-only and is filled only by a successful lookup. iscompleto
        // treats an empty name as no client chosen.
        txtCliNombre.setEditable(false);
        jPanel2.add(txtCliNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(283, 60, 470, 30));

        btnVercli.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        btnVercli.setText("F3 VER");
        btnVercli.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVercliActionPerformed(evt);
            }
        });
        btnVercli.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnVercliKeyPressed(evt);
            }
        });
        jPanel2.add(btnVercli, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 60, 70, 30));

        txtCodCliente.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // txtCodCliente holds the client's cedula, which is what the lookup sends. '0' is the
        // empty value: iscompleto rejects it, and the Enter handler restores it after an empty or
        // zero entry.
        txtCodCliente.setText("0");
        txtCodCliente.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtCodClienteFocusGained(evt);
            }
        });
        txtCodCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodClienteKeyPressed(evt);
            }

            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtCodClienteKeyTyped(evt);
            }
        });
        jPanel2.add(txtCodCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 60, 120, 30));

        jLabel32.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel32.setText("CLIENTE:");
        jPanel2.add(jLabel32, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, 70, 30));

        jLabel29.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel29.setText("VEHICULO:");
        jPanel2.add(jLabel29, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 70, 30));

        // txtDetalle shows the vehicle text passed to pasar. grabarSenia prints the part before
        // the first ' -- ' as the vehicle line of the receipt.
        txtDetalle.setEditable(false);
        jPanel2.add(txtDetalle, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 20, 670, 30));

        // cmbVendedor entries have the form 'SURNAME, NAME - code'. grabarSenia splits on ' - '
        // and stores the second piece as sen_vendedor.
        cmbVendedor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbVendedorKeyPressed(evt);
            }
        });
        jPanel2.add(cmbVendedor, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 140, 310, 30));

        jLabel19.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel19.setText("MONEDA:");
        jPanel2.add(jLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, 66, 30));

        cmbDeposito.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbDepositoItemStateChanged(evt);
            }
        });
        cmbDeposito.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbDepositoActionPerformed(evt);
            }
        });
        cmbDeposito.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbDepositoKeyPressed(evt);
            }
        });
        jPanel2.add(cmbDeposito, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 180, 310, 30));

        jLabel21.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel21.setText("VENDEDOR:");
        jPanel2.add(jLabel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 140, 70, 30));

        cmbBanco.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbBancoKeyPressed(evt);
            }
        });
        jPanel2.add(cmbBanco, new org.netbeans.lib.awtextra.AbsoluteConstraints(570, 140, 180, 30));

        // The deposit number is checked by iscompleto only in BANCO O GIRO mode, where it needs at
        // least five characters. Any single quotes in it are doubled before it goes into the
        // insert.
        txtNumtcredito1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtNumtcredito1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtNumtcredito1FocusGained(evt);
            }
        });
        txtNumtcredito1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNumtcredito1KeyPressed(evt);
            }

            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtNumtcredito1KeyTyped(evt);
            }
        });
        jPanel2.add(txtNumtcredito1, new org.netbeans.lib.awtextra.AbsoluteConstraints(570, 180, 180, 30));

        jLabel37.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel37.setText("MODO INGRESO:");
        jPanel2.add(jLabel37, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 100, 120, 30));

        jLabel38.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel38.setText("BANCO:");
        jPanel2.add(jLabel38, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 140, 120, 30));

        jLabel23.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel23.setText("EMPRESA:");
        jPanel2.add(jLabel23, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 180, 70, 30));

        // The validity field is disabled, and its disabled text is drawn green so it stays
        // readable. pasarVencimiento fills it, and receipts print the same string with ' - ADUANA'
        // appended.
        txtValidezIngresar.setDisabledTextColor(new java.awt.Color(0, 153, 0));
        txtValidezIngresar.setEnabled(false);
        jPanel2.add(txtValidezIngresar, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 220, 310, 30));

        cmbUsuario.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbUsuarioActionPerformed(evt);
            }
        });
        // cmbUsuario decides where CAJA money is recorded. Index 0, 'ACTUAL', goes through
        // FormCobrocliente; any other entry goes to insertarsucursal for that branch user.
        // desbloquear enables the combo only for user code 11.
        jPanel2.add(cmbUsuario, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 100, 150, 30));

        // Tab order matters. pasar removes index 1 and pasarAgregar removes index 0, so each mode
        // keeps one entry tab plus the two listing tabs.
        jTabbedPane1.addTab("INGRESAR SEÑA VEHICULO", jPanel2);

        jPanel6.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel18.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel18.setText("MONEDA:");
        jPanel6.add(jLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 180, 60, 30));

        cmbMoneda2.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        cmbMoneda2.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[]{"1 - GUARANIES", "2 -  DOLARES", "3 -  REAL", "4 -  PESO ARG.", "5 - EURO"}));
        cmbMoneda2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbMoneda2ActionPerformed(evt);
            }
        });
        cmbMoneda2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbMoneda2KeyPressed(evt);
            }
        });
        jPanel6.add(cmbMoneda2, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 180, 102, 30));

        jLabel33.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel33.setText("MONTO:");
        jPanel6.add(jLabel33, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 180, -1, 30));

        txtMonto1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtMonto1.setText("0");
        txtMonto1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtMonto1FocusGained(evt);
            }
        });
        txtMonto1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtMonto1KeyPressed(evt);
            }

            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtMonto1KeyReleased(evt);
            }

            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtMonto1KeyTyped(evt);
            }
        });
        jPanel6.add(txtMonto1, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 180, 190, 30));

        jLabel34.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel34.setText("MODO INGRESO:");
        jPanel6.add(jLabel34, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 140, 120, 30));

        jComboIngresoCaja1.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"BANCO O GIRO", "CAJA"}));
        jComboIngresoCaja1.setSelectedIndex(1);
        jComboIngresoCaja1.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboIngresoCaja1ItemStateChanged(evt);
            }
        });
        jComboIngresoCaja1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jComboIngresoCaja1FocusLost(evt);
            }
        });
        jComboIngresoCaja1.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                jComboIngresoCaja1PropertyChange(evt);
            }
        });
        jComboIngresoCaja1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jComboIngresoCaja1KeyPressed(evt);
            }
        });
        jPanel6.add(jComboIngresoCaja1, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 140, 210, 30));

        txtCliNombre2.setEditable(false);
        txtCliNombre2.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        jPanel6.add(txtCliNombre2, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 100, 540, 30));

        jLabel36.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel36.setText("CAMBIAR SEÑA DEL VEHICULO AL CHASIS :");
        jPanel6.add(jLabel36, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 60, 320, 30));

        txtCliNombre3.setEditable(false);
        txtCliNombre3.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        jPanel6.add(txtCliNombre3, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 20, 730, 30));

        txtCodCliente1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtCodCliente1.setText("0");
        txtCodCliente1.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // Client fields on this tab are filled by pasarAgregar and stay disabled, so the client of
        // an increase cannot be changed here.
        txtCodCliente1.setEnabled(false);
        txtCodCliente1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtCodCliente1FocusGained(evt);
            }
        });
        txtCodCliente1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodCliente1KeyPressed(evt);
            }

            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtCodCliente1KeyTyped(evt);
            }
        });
        jPanel6.add(txtCodCliente1, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 100, 110, 30));

        jLabel20.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel20.setText("VENDEDOR:");
        jPanel6.add(jLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 140, 70, 30));

        // cmbVendedor1 is disabled, and pasarAgregar preselects the vendor of the newest active
        // deposit row, so an increase is credited to that vendor.
        cmbVendedor1.setEditable(true);
        cmbVendedor1.setEnabled(false);
        cmbVendedor1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbVendedor1KeyPressed(evt);
            }
        });
        jPanel6.add(cmbVendedor1, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 140, 360, 30));

        jLabel22.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel22.setText("EMPRESA:");
        jPanel6.add(jLabel22, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 220, 70, 30));

        cmbDeposito1.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbDeposito1ItemStateChanged(evt);
            }
        });
        cmbDeposito1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbDeposito1ActionPerformed(evt);
            }
        });
        cmbDeposito1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbDeposito1KeyPressed(evt);
            }
        });
        jPanel6.add(cmbDeposito1, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 220, 360, 30));

        jButton15.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/cambio_usuario.png"))); // NOI18N
        jButton15.setToolTipText("CAMBIO DE CLIIENTE ");
        jButton15.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton15ActionPerformed(evt);
            }
        });
        jPanel6.add(jButton15, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 100, 60, 30));

        jLabel39.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel39.setText("BANCO:");
        jPanel6.add(jLabel39, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 180, 120, 30));

        cmbBanco1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                cmbBanco1FocusLost(evt);
            }
        });
        cmbBanco1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbBanco1KeyPressed(evt);
            }
        });
        jPanel6.add(cmbBanco1, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 180, 210, 30));

        jLabel40.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel40.setText("NRO DEPOSITO:");
        jPanel6.add(jLabel40, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 220, 120, 30));

        txtNumtcredito2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtNumtcredito2.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtNumtcredito2FocusGained(evt);
            }
        });
        txtNumtcredito2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNumtcredito2KeyPressed(evt);
            }

            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtNumtcredito2KeyTyped(evt);
            }
        });
        jPanel6.add(txtNumtcredito2, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 220, 210, 30));

        // jButton16 picks the target chassis for a deposit transfer, and jButton17 carries the
        // transfer out. The constructor hides both.
        jButton16.setText("...");
        jButton16.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton16ActionPerformed(evt);
            }
        });
        jPanel6.add(jButton16, new org.netbeans.lib.awtextra.AbsoluteConstraints(540, 60, 60, 30));

        // The new-chassis field is read-only. Only the vehicle search opened by jButton16 fills
        // it.
        txtNuevoChasis.setEditable(false);
        txtNuevoChasis.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtNuevoChasis.setHorizontalAlignment(4);
        jPanel6.add(txtNuevoChasis, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 60, 240, 30));

        jLabel41.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel41.setText("VEHICULO:");
        jPanel6.add(jLabel41, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, -1, 30));

        jButton17.setText("CONFIRMAR CAMBIO");
        jButton17.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton17ActionPerformed(evt);
            }
        });
        jPanel6.add(jButton17, new org.netbeans.lib.awtextra.AbsoluteConstraints(610, 60, 210, 30));

        jLabel42.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel42.setText("CLIENTE:");
        jPanel6.add(jLabel42, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 100, 60, 30));

        jLabel24.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel24.setText("VALIDEZ:");
        jPanel6.add(jLabel24, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 260, 70, 30));

        txtValidezIngresar1.setDisabledTextColor(new java.awt.Color(0, 153, 0));
        txtValidezIngresar1.setEnabled(false);
        jPanel6.add(txtValidezIngresar1, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 260, 310, 30));

        // btnActualizar extends the deposit expiry by a number of days. The constructor hides it,
        // and Login shows it for user codes 2 and 1989.
        btnActualizar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Add Event.png"))); // NOI18N
        btnActualizar.setText("ACT. FECHA");
        btnActualizar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnActualizarActionPerformed(evt);
            }
        });
        jPanel6.add(btnActualizar, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 300, 150, 50));

        btnConfirmar1.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        btnConfirmar1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Save.png"))); // NOI18N
        btnConfirmar1.setText("Guardar");
        btnConfirmar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmar1ActionPerformed(evt);
            }
        });
        btnConfirmar1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnConfirmar1KeyPressed(evt);
            }
        });
        jPanel6.add(btnConfirmar1, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 300, 150, 50));

        btnSalir2.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        btnSalir2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir2.setText(" Salir");
        btnSalir2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalir2ActionPerformed(evt);
            }
        });
        btnSalir2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnSalir2KeyPressed(evt);
            }
        });
        jPanel6.add(btnSalir2, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 300, 130, 50));

        // jCusuario2 is the add-to-deposit counterpart of cmbUsuario. carUsuario fills both with
        // the same entries in the same order, so one index means the same user in each.
        jPanel6.add(jCusuario2, new org.netbeans.lib.awtextra.AbsoluteConstraints(800, 140, 110, 30));

        jTabbedPane1.addTab("AUMENTAR SEÑA VEHICULO", jPanel6);

        jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // This placeholder model is replaced by modelo1 in tabPopular, which the constructor calls
        // right after initComponents.
        tabla1.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        // Column reordering is disabled because the handlers read cells with getValueAt at fixed
        // column positions. A dragged column would make them read the wrong field, for example a
        // date where sen_id is expected.
        tabla1.getTableHeader().setReorderingAllowed(false);
        tabla1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tabla1KeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tabla1);

        jPanel5.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 740, 350));

        // The row actions on this tab work on the selected tabla1 row. desbloquear hides ANULAR,
        // DEVOLVER, DESCONTAR and the savings transfer for branch logins.
        jButton2.setText("ANULAR");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jPanel5.add(jButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(780, 10, 120, 25));

        jButton3.setText("REIMPRIMIR");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jPanel5.add(jButton3, new org.netbeans.lib.awtextra.AbsoluteConstraints(780, 50, 120, 25));

        jButton4.setText("DEVOLVER");
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jPanel5.add(jButton4, new org.netbeans.lib.awtextra.AbsoluteConstraints(780, 90, 120, 25));

        jButton18.setText("DESCONTAR");
        jButton18.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton18ActionPerformed(evt);
            }
        });
        jPanel5.add(jButton18, new org.netbeans.lib.awtextra.AbsoluteConstraints(780, 130, 120, 25));

        // The HTML in the caption splits the button text over two lines.
        btnEnvioACajaDeAhorro.setText("<html>ENVIO A CAJA<br>DE AHORRO</html>");
        btnEnvioACajaDeAhorro.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEnvioACajaDeAhorroActionPerformed(evt);
            }
        });
        jPanel5.add(btnEnvioACajaDeAhorro, new org.netbeans.lib.awtextra.AbsoluteConstraints(780, 170, 120, -1));

        // The spaces around the title widen the tab.
        jTabbedPane1.addTab("                      DETALLES                      ", jPanel5);

        tablaDescuentoSena.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        // Reordering is disabled for the same reason as tabla1: jButtonAnDescActionPerformed reads
        // columns 0, 2, 3 and 5 by position.
        tablaDescuentoSena.getTableHeader().setReorderingAllowed(false);
        tablaDescuentoSena.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tablaDescuentoSenaKeyPressed(evt);
            }
        });
        jScrollPane3.setViewportView(tablaDescuentoSena);

        jButtonAnDesc.setText("ANULAR");
        jButtonAnDesc.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAnDescActionPerformed(evt);
            }
        });

        // The discount tab uses GroupLayout: a 700 by 352 table, with the annul button taking the
        // remaining width beside it.
        javax.swing.GroupLayout jPanel7Layout = new javax.swing.GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addGap(23, 23, 23)
                .addComponent(jScrollPane3, javax.swing.GroupLayout.PREFERRED_SIZE, 700, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonAnDesc, javax.swing.GroupLayout.DEFAULT_SIZE, 176, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jButtonAnDesc)
                    .addComponent(jScrollPane3, javax.swing.GroupLayout.PREFERRED_SIZE, 352, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(24, Short.MAX_VALUE))
        );

        jTabbedPane1.addTab("DETALLE DE DESCUENTO DE SEÑA", jPanel7);

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jTabbedPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabel28, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(jLabel28, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jTabbedPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 415, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(27, Short.MAX_VALUE))
        );

        // The content pane uses absolute positions, which is why the dialog gets the fixed size
        // below.
        getContentPane().add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 930, 490));

        setSize(new java.awt.Dimension(957, 538));
        // Passing null centers the dialog on the screen.
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    private void cmbMonedaItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbMonedaItemStateChanged
        moneda = cmbMoneda.getSelectedIndex();
    }//GEN-LAST:event_cmbMonedaItemStateChanged

    private void cmbMonedaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbMonedaKeyPressed
        // Enter moves focus to the client code and re-enables it, since a successful lookup leaves
        // that field disabled.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtCodCliente.requestFocus();
            txtCodCliente.setEnabled(true);
        }
        // botonGen runs after the Enter handling, so F3, F11 and Escape also work from this combo.
        botonGen(evt);
    }//GEN-LAST:event_cmbMonedaKeyPressed

    private void tabla2MousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tabla2MousePressed
    }//GEN-LAST:event_tabla2MousePressed

    private void btnExoneracionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExoneracionActionPerformed
        // The enabling lasts only while the field has focus; losing focus disables it again.
        txtExoneracion.setEnabled(true);
        txtExoneracion.requestFocus();
    }//GEN-LAST:event_btnExoneracionActionPerformed

    private void chkCobradorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkCobradorActionPerformed
        // Keeps cmbCobrador usable exactly while the checkbox is ticked.
        if (chkCobrador.isSelected()) {
            cmbCobrador.setEnabled(true);
        } else {
            cmbCobrador.setEnabled(false);
        }
    }//GEN-LAST:event_chkCobradorActionPerformed

    private void txtExoneracionKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtExoneracionKeyTyped
        // Each typed key goes to ut.soloDecimales before the field receives it.
        ut.soloDecimales(evt);
    }//GEN-LAST:event_txtExoneracionKeyTyped

    private void txtExoneracionFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtExoneracionFocusGained
        // Selecting all the text lets the first keystroke replace the old value.
        txtExoneracion.selectAll();
    }//GEN-LAST:event_txtExoneracionFocusGained

    private void txtExoneracionFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtExoneracionFocusLost
        // An empty entry falls back to '0,00'. Otherwise the text is rebuilt as ut.cambDecimal of
        // ut.cambNumero, the same form the amount labels use. Both paths disable the field, so
        // each new exoneration needs the F4 button again.
        if (txtExoneracion.getText().equals("")) {
            txtExoneracion.setText("0,00");
            txtExoneracion.setEnabled(false);
        } else {
            txtExoneracion.setText(ut.cambDecimal(ut.cambNumero(txtExoneracion.getText())));
            txtExoneracion.setEnabled(false);
        }
    }//GEN-LAST:event_txtExoneracionFocusLost

    private void rbSininteresActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rbSininteresActionPerformed
        if (rbSininteres.isSelected()) {
            // Subtracts the overdue interest in lbMontoatrasado from the total and leaves only CON
            // INTERES clickable. Together with rbConinteresActionPerformed this keeps the interest
            // counted at most once.
            lbTotalcuota.setText(ut.cambDecimal((ut.cambNumero(lbTotalcuota.getText()) - ut.cambNumero(lbMontoatrasado.getText()))));
            rbSininteres.setEnabled(false);
            rbConinteres.setEnabled(true);
        }
    }//GEN-LAST:event_rbSininteresActionPerformed

    private void rbConinteresActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rbConinteresActionPerformed
        if (rbConinteres.isSelected()) {
            // Adds the overdue interest and leaves only SIN INTERES clickable. With a total of
            // 1000000 and 50000 of interest the label becomes 1050000, and a later SIN INTERES
            // click brings it back to 1000000.
            lbTotalcuota.setText(ut.cambDecimal(ut.cambNumero(lbTotalcuota.getText()) + ut.cambNumero(lbMontoatrasado.getText())));
            rbSininteres.setEnabled(true);
            rbConinteres.setEnabled(false);
        }
    }//GEN-LAST:event_rbConinteresActionPerformed

    private void btnCobracuotaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCobracuotaActionPerformed
    }//GEN-LAST:event_btnCobracuotaActionPerformed

    private void btnEntregaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEntregaActionPerformed
    }//GEN-LAST:event_btnEntregaActionPerformed

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        // Closes only this dialog. Static fields such as codigov, usuario and valides keep their
        // values.
        dispose();
    }//GEN-LAST:event_btnSalirActionPerformed

    private void tabla2KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tabla2KeyPressed
        // Function keys pressed while the table has focus reach botonGen.
        botonGen(evt);
    }//GEN-LAST:event_tabla2KeyPressed

    private void btnCobracuotaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnCobracuotaKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnCobracuotaKeyPressed

    private void btnEntregaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnEntregaKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnEntregaKeyPressed

    private void btnExoneracionKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnExoneracionKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnExoneracionKeyPressed

    private void txtExoneracionKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtExoneracionKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_txtExoneracionKeyPressed

    private void btnCancelarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnCancelarKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnCancelarKeyPressed

    private void btnSalirKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnSalirKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnSalirKeyPressed

    private void chkCobradorKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_chkCobradorKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_chkCobradorKeyPressed

    private void cmbCobradorKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbCobradorKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_cmbCobradorKeyPressed

    private void txtFechaFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtFechaFocusLost
        // Everything after the 'dd/MM/' prefix is taken as the year. A two-digit year gets 2000
        // added, so '05/03/24' becomes '05/03/2024'.
        String anho = txtFecha.getText().substring(6).trim();
        if (anho.length() == 2) {
            int anhos = Integer.parseInt(anho);
            int an = anhos + 2000;
            // setValue rebuilds the date from its first six characters followed by the four-digit
            // year.
            txtFecha.setValue(txtFecha.getText().substring(0, 6).concat(String.valueOf(an)));
        }
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        df.setLenient(false); // rejects out-of-range dates such as 31/02
        try {
            // Only whether parsing succeeds matters. A date that does not exist, such as
            // 31/02/2024, throws and falls to the reset below.
            df.parse(txtFecha.getText());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Favor introducir fecha correcta!!");
            // The rejected value is replaced with the same ut.fechaActual value the constructor
            // set.
            txtFecha.setValue(ut.fechaActual());
        }
    }//GEN-LAST:event_txtFechaFocusLost

    private void txtFechaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtFechaKeyPressed
        // Enter has no action of its own here; only the keys botonGen handles do anything.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        }
        botonGen(evt);
    }//GEN-LAST:event_txtFechaKeyPressed

    private void formWindowOpened(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
        // conf is loaded by DAOPanControl.busca while the fields are initialized, before the
        // constructor body runs, so it is available here. A pc_feccobro of 0 lets the user edit
        // the collection date; any other value keeps it read-only.
        if (conf.getPc_feccobro() == 0) {
            txtFecha.setEditable(true);
        } else {
            txtFecha.setEditable(false);
        }
        // Flags equal to 0 hide the salary-advance button (pc_boton1cobro) and the
        // supplier-payment button (pc_boton2cobro).
        if (conf.getPc_boton1cobro() == 0) {
            jButton5.setVisible(false);
        }
        if (conf.getPc_boton2cobro() == 0) {
            jButton7.setVisible(false);
        }
        // Focus starts on the client code, the first field of the keyboard flow.
        txtCodCliente.requestFocus();
    }//GEN-LAST:event_formWindowOpened

    private void btnOtrosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnOtrosActionPerformed
        // The shortcut buttons share one pattern: build the modal dialog, pass the static usuario
        // through Login, then show it. show on a modal dialog blocks until that dialog closes.
        FormOtrosIngresosEquipamientos f = new FormOtrosIngresosEquipamientos(this, true);
        f.Login(usuario, true, null);
        f.show();
    }//GEN-LAST:event_btnOtrosActionPerformed

    private void btnAnularActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAnularActionPerformed
    }//GEN-LAST:event_btnAnularActionPerformed

    private void btnHsitorialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnHsitorialActionPerformed
        FormHistorialpago fh = new FormHistorialpago(this, true);
        fh.Login(usuario, true, null);
        fh.show();
    }//GEN-LAST:event_btnHsitorialActionPerformed

    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
        FormAdelanto ad = new FormAdelanto(null, true);
        ad.Login(usuario, true, null);
        ad.show();
    }//GEN-LAST:event_jButton5ActionPerformed

    private void jButton7ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton7ActionPerformed
        FormProveedorPcre pagoprov = new FormProveedorPcre(null, true);
        // Unlike the other shortcuts, this one takes both the user code and the user record from
        // Conexion.getUsua, not from the static usuario.
        pagoprov.Login(Conexion.getUsua().getCodigo(), true, Conexion.getUsua());
        pagoprov.show();
    }//GEN-LAST:event_jButton7ActionPerformed

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        FormAddGasto g = new FormAddGasto(null, true);
        g.Login(usuario, true, null);
        g.show();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void jButton8ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton8ActionPerformed
        FormArqueoDG a = new FormArqueoDG(null, true);
        a.Login(usuario, true, null);
        a.show();
    }//GEN-LAST:event_jButton8ActionPerformed

    private void jButton9ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton9ActionPerformed
        // This expense dialog takes its settings through its constructor: 0, the static usuario
        // and the constant 63.
        FormVehiculoGasto v = new FormVehiculoGasto(this, true, 0, usuario, 63);
        v.show();
    }//GEN-LAST:event_jButton9ActionPerformed

    private void jButton10ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton10ActionPerformed
        FormBuscadorDeudasParaCorregir dialog = new FormBuscadorDeudasParaCorregir(null, true, usuario);
        // The refinance button and the modify button open the same dialog; only this setTipo value
        // differs, 2 here and 1 in jButton12ActionPerformed.
        dialog.setTipo(2);
        dialog.setVisible(true);
    }//GEN-LAST:event_jButton10ActionPerformed

    private void jButton11ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton11ActionPerformed
        FormCajaChica c = new FormCajaChica(null, true);
        c.Login(usuario, true, null);
        c.show();
    }//GEN-LAST:event_jButton11ActionPerformed

    private void jButton12ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton12ActionPerformed
        FormBuscadorDeudasParaCorregir dialog = new FormBuscadorDeudasParaCorregir(null, true, usuario);
        dialog.setTipo(1);
        dialog.setVisible(true);
    }//GEN-LAST:event_jButton12ActionPerformed

    private void jButton13ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton13ActionPerformed
    }//GEN-LAST:event_jButton13ActionPerformed

    private void jButton14ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton14ActionPerformed
    }//GEN-LAST:event_jButton14ActionPerformed

    private void txtCodClienteKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodClienteKeyTyped
        // Each typed key goes to ut.Alfanumerico before the field receives it.
        ut.Alfanumerico(evt);
    }//GEN-LAST:event_txtCodClienteKeyTyped

    private void txtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodClienteKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // The code has to be non-empty and parse as a positive int. Text that Integer.parseInt
            // cannot read throws NumberFormatException out of this handler.
            if (!txtCodCliente.getText().equals("") && Integer.parseInt(txtCodCliente.getText()) > 0) {
                cliente = new ClienteVO();
                cliente.setCedula(txtCodCliente.getText());
                // The lookup goes by cedula: the typed text is put into setCedula, and a returned
                // codigo above 0 means a client was found.
                cliente = DAOCliente.buscarClienteReducido(cliente);
                if (cliente.getCodigo() > 0) {
                    txtCodCliente.setText(String.valueOf(ut.trim(cliente.getCedula())));
                    txtCliNombre.setText(cliente.getNombre() + " " + cliente.getApellido());
                    // Locking the field after a match keeps the code and the shown name in step.
                    // cmbMonedaKeyPressed enables it again.
                    txtCodCliente.setEnabled(false);
                    cmbMoneda1.requestFocus();
                } else {
                    txtCliNombre.setText("");
                    JOptionPane.showMessageDialog(this, "Cliente no encontrado");
                }
            } else {
                JOptionPane.showMessageDialog(null, "Favor ingresar codigo de cliente!!!");
                // Restores the '0' value and clears the name, so iscompleto still sees no client.
                txtCodCliente.setText("0");
                txtCliNombre.setText("");
            }
        }
        botonGen(evt);
    }//GEN-LAST:event_txtCodClienteKeyPressed

    private void txtCodClienteFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCodClienteFocusGained
        txtCodCliente.selectAll();
    }//GEN-LAST:event_txtCodClienteFocusGained

    private void btnVercliKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnVercliKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnVercliKeyPressed

    private void btnVercliActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnVercliActionPerformed
        // The search dialog is created with origin 1 (jButton15 uses 9). buscaCliente reads the
        // chosen client back through buscacli.getCodigo.
        buscacli = new DlgBuscadorCiente(this, true, "Busca Clientes");
        buscacli.setOrigen(1);
        buscacli.show();
    }//GEN-LAST:event_btnVercliActionPerformed

    private void jComboIngresoCajaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jComboIngresoCajaKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Enter follows the chosen mode: BANCO O GIRO goes to the bank combo, and CAJA goes
            // straight to the vendor.
            if (jComboIngresoCaja.getSelectedIndex() == 0) {
                cmbBanco.requestFocus();
            } else {
                cmbVendedor.requestFocus();
            }
        }
        botonGen(evt);
    }//GEN-LAST:event_jComboIngresoCajaKeyPressed

    private void jComboIngresoCajaPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_jComboIngresoCajaPropertyChange
    }//GEN-LAST:event_jComboIngresoCajaPropertyChange

    private void jComboIngresoCajaItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jComboIngresoCajaItemStateChanged
    }//GEN-LAST:event_jComboIngresoCajaItemStateChanged

    private void txtMontoKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtMontoKeyTyped
        ut.soloDecimales(evt);
    }//GEN-LAST:event_txtMontoKeyTyped

    private void txtMontoKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtMontoKeyReleased
        // The whole text is rewritten by ut.mascaraDecimal after each key release, so the field
        // shows the formatted amount while the user types.
        txtMonto.setText(ut.mascaraDecimal(txtMonto.getText()));
    }//GEN-LAST:event_txtMontoKeyReleased

    private void txtMontoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtMontoKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Enter continues the keyboard flow: client, currency, amount, entry mode, then bank
            // or vendor.
            jComboIngresoCaja.requestFocus();
        }
    }//GEN-LAST:event_txtMontoKeyPressed

    private void txtMontoFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtMontoFocusGained
    }//GEN-LAST:event_txtMontoFocusGained

    private void cmbMoneda1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbMoneda1KeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Enter on the currency moves to the amount.
            txtMonto.requestFocus();
        }
        botonGen(evt);
    }//GEN-LAST:event_cmbMoneda1KeyPressed

    private void cmbMoneda1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbMoneda1ActionPerformed
    }//GEN-LAST:event_cmbMoneda1ActionPerformed

    private void btnConfirmarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnConfirmarKeyPressed
    }//GEN-LAST:event_btnConfirmarKeyPressed

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        // Validation runs in two stages. iscompleto reports missing data with its own messages,
        // and only then does verificar check the branch cash limit, whose failure is the message
        // shown below.
        if (iscompleto()) {
            if (verificar()) {
                grabarSenia();
            } else {
                // limitecaja is the limit passed to desbloquear.
                JOptionPane.showMessageDialog(this, "No puedes exceder los " + ut.cambDecimal(limitecaja));
            }
        }
    }//GEN-LAST:event_btnConfirmarActionPerformed

    private void btnSalir1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnSalir1KeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnSalir1KeyPressed

    private void btnSalir1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalir1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnSalir1ActionPerformed

    private void tabla1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tabla1KeyPressed
        botonGen(evt);
    }//GEN-LAST:event_tabla1KeyPressed

    private void btnSalir2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalir2ActionPerformed
        dispose();
    }//GEN-LAST:event_btnSalir2ActionPerformed

    private void btnSalir2KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnSalir2KeyPressed
    }//GEN-LAST:event_btnSalir2KeyPressed

    private void btnConfirmar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmar1ActionPerformed
        // Same two-stage check as the first tab, on the add-to-deposit fields. grabarSeniaAumento
        // leaves the dialog open afterwards.
        if (iscompletoAumento()) {
            if (verificaraumentar()) {
                grabarSeniaAumento();
            } else {
                JOptionPane.showMessageDialog(this, "No puedes exceder los " + ut.cambDecimal(limitecaja));
            }
        }
    }//GEN-LAST:event_btnConfirmar1ActionPerformed

    private void btnConfirmar1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnConfirmar1KeyPressed
    }//GEN-LAST:event_btnConfirmar1KeyPressed

    private void cmbMoneda2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbMoneda2ActionPerformed
    }//GEN-LAST:event_cmbMoneda2ActionPerformed

    private void cmbMoneda2KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbMoneda2KeyPressed
    }//GEN-LAST:event_cmbMoneda2KeyPressed

    private void txtMonto1FocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtMonto1FocusGained
    }//GEN-LAST:event_txtMonto1FocusGained

    private void txtMonto1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtMonto1KeyPressed
    }//GEN-LAST:event_txtMonto1KeyPressed

    private void txtMonto1KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtMonto1KeyReleased
        // Same live reformatting as txtMonto, for the increase amount.
        txtMonto1.setText(ut.mascaraDecimal(txtMonto1.getText()));
    }//GEN-LAST:event_txtMonto1KeyReleased

    private void txtMonto1KeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtMonto1KeyTyped
        // Each typed key goes to ut.soloDecimales, as for the first-tab amount.
        ut.soloDecimales(evt);
    }//GEN-LAST:event_txtMonto1KeyTyped

    private void jComboIngresoCaja1ItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jComboIngresoCaja1ItemStateChanged
    }//GEN-LAST:event_jComboIngresoCaja1ItemStateChanged

    private void jComboIngresoCaja1PropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_jComboIngresoCaja1PropertyChange
    }//GEN-LAST:event_jComboIngresoCaja1PropertyChange

    private void jComboIngresoCaja1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jComboIngresoCaja1KeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Enter goes to the bank for BANCO O GIRO and to the vendor for CAJA, as on the first
            // tab.
            if (jComboIngresoCaja1.getSelectedIndex() == 0) {
                cmbBanco1.requestFocus();
            } else {
                cmbVendedor1.requestFocus();
            }
        }
        botonGen(evt);
    }//GEN-LAST:event_jComboIngresoCaja1KeyPressed

    private void txtCodCliente1FocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCodCliente1FocusGained
    }//GEN-LAST:event_txtCodCliente1FocusGained

    private void txtCodCliente1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodCliente1KeyPressed
    }//GEN-LAST:event_txtCodCliente1KeyPressed

    private void txtCodCliente1KeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodCliente1KeyTyped
    }//GEN-LAST:event_txtCodCliente1KeyTyped

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // Acts only when the table has rows. Any exception while reading the selected row or
        // running the steps ends in the catch and its 'select a row' message.
        if (modelo1.getRowCount() > 0) {
            try {
                int i = tabla1.getSelectedRow();
                // Column 0 is sen_id, the key of the senadetalle row to annul.
                String cod = (String) tabla1.getValueAt(i, 0);
                DialogoAviso d = new DialogoAviso(this, true, "Desea Anular seña?");
                d.show();
                if (d.getReturnStatus() == 1) {
                    // If the input is cancelled, the null result throws on trim and lands in the
                    // same catch. A motive has to be longer than five characters after trimming.
                    String motivoExo = JOptionPane.showInputDialog(null, "INGRESAR MOTIVO DE LA ANULACION");
                    if (motivoExo.trim().length() > 5) {
                        // Annulling is a soft delete: sen_borrado=1 removes the row from mostrar's
                        // query. Doubling single quotes stops an apostrophe in the motive from
                        // ending the SQL string.
                        String sql = "UPDATE senadetalle  SET sen_borrado=1, sen_motivo = '" + motivoExo.replace("'", "''") + "' WHERE sen_id=" + cod;
                        ut.executeSQL(sql);
                        // A second confirmation decides whether the annulled amount is booked as a
                        // gain with type 1.
                        DialogoAviso ds = new DialogoAviso(this, true, "Desea ingresar como ganancia?");
                        ds.show();
                        if (ds.getReturnStatus() == 1) {
                            Ganancia_perdidaVO ganancia_sena = new Ganancia_perdidaVO();
                            // The id is one more than DAOGanancia_perdida.max. cedulachasis is the
                            // cedula set by pasarAgregar or grabarSenia.
                            ganancia_sena.setGse_id(DAOGanancia_perdida.max() + 1);
                            ganancia_sena.setGse_chasis(codigov);
                            ganancia_sena.setGse_cedula(cedulachasis);
                            String monto = (String) tabla1.getValueAt(i, 3);
                            ganancia_sena.setGse_monto(ut.cambNumero(monto.trim()));
                            String moneda = (String) tabla1.getValueAt(i, 2);
                            // Column 2 holds the text mostrar derived from sen_moneda. GUARANIES
                            // maps to 1, and any other text maps to 2.
                            if (moneda.trim().equals("GUARANIES")) {
                                ganancia_sena.setGse_moneda(1);
                            } else {
                                ganancia_sena.setGse_moneda(2);
                            }
                            ganancia_sena.setGse_fecha(ut.fechaActual());
                            ganancia_sena.setGse_motivo(motivoExo);
                            ganancia_sena.setGse_borrado(0);
                            ganancia_sena.setGse_pc(ut.nombrePC());
                            ganancia_sena.setGse_usuario(usuario);
                            ganancia_sena.setGse_tipo(1);
                            if (DAOGanancia_perdida.insert(ganancia_sena)) {
                            }
                        } else {
                            // Column 4 has the form '<caja text> - <sen_ingresoegreso>', for
                            // example 'INGRESO EN CAJA - 0'. The number after ' - ' is parsed
                            // here, and text that is not a number ends in the catch.
                            String[] cods = tabla1.getValueAt(i, 4).toString().split(" - ");
                            Integer.parseInt(cods[1]);
                        }
                        JOptionPane.showMessageDialog(null, "Anulado con exito!!");
                        // Reloading before the count check makes the count reflect the database
                        // after the annulment.
                        mostrar();
                        // Once the last active row is gone, the chassis' senhaaduana record is
                        // marked deleted through ut.executeSQLNUBE and the dialog closes.
                        if (modelo1.getRowCount() == 0) {
                            ut.executeSQLNUBE("UPDATE senhaaduana SET s_borrado=1 WHERE s_chasis='" + codigov + "'");
                            dispose();
                        }
                    } else {
                        JOptionPane.showMessageDialog(null, "Ingrese motivo para anular!");
                    }
                }
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "Favor seleccionar un gasto a ser anulado!!");
            }
        }
    }//GEN-LAST:event_jButton2ActionPerformed

    private void cmbVendedorKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbVendedorKeyPressed
        // Each key press on the combo registers another KeyListener on its editor field. That
        // listener moves focus to Guardar when Enter is pressed in the editor.
        final JTextField editorcomp = (JTextField) cmbVendedor.getEditor().getEditorComponent();
        editorcomp.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent keyEvent) {
                int index = 0;
                for (int i = 0; i < cmbVendedor.getItemCount() - 1; i++) {
                    if (cmbVendedor.getItemAt(i).toString().contains(editorcomp.getText())) {
                        index = i;
                    }
                }
                if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
                    btnConfirmar.requestFocus();
                }
            }
        });
        // The combo becomes editable and gets SwingX autocomplete at the first key press, not in
        // initComponents. Hiding and then showing the popup reopens the list after the decoration.
        cmbVendedor.setEditable(true);
        AutoCompleteDecorator.decorate(cmbVendedor);
        cmbVendedor.hidePopup();
        cmbVendedor.showPopup();
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            btnConfirmar.requestFocus();
        }
        botonGen(evt);
    }//GEN-LAST:event_cmbVendedorKeyPressed

    private void cmbVendedor1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbVendedor1KeyPressed
    }//GEN-LAST:event_cmbVendedor1KeyPressed

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        // Reprinting needs a selected row. The receipt is rebuilt from that row's cells and the
        // add-to-deposit header fields, not from any stored copy.
        if (tabla1.getSelectedRow() == -1) {
            JOptionPane.showMessageDialog(null, "Seleccione la seña a reimprimir");
        } else {
            try {
                tabla1.getValueAt(tabla1.getSelectedRow(), 0).toString();
                String FECHA = tabla1.getValueAt(tabla1.getSelectedRow(), 1).toString().trim();
                String MONEDA = tabla1.getValueAt(tabla1.getSelectedRow(), 2).toString().trim();
                String MONTO = tabla1.getValueAt(tabla1.getSelectedRow(), 3).toString().trim();
                String dato = "";
                try {
                    // Column 5 is the bank name from a left join. When it holds no value, toString
                    // throws and dato stays empty, which leaves the deposit line off the receipt.
                    dato = tabla1.getValueAt(tabla1.getSelectedRow(), 5).toString();
                } catch (Exception e) {
                    dato = "";
                }
                // txtCliNombre3 holds the vehicle text passed to pasarAgregar. The part before '
                // -- ' goes on the receipt.
                String[] detalle = txtCliNombre3.getText().split(" -- ");
                String[] datos = new String[8];
                datos[1] = FECHA;
                datos[2] = MONTO + " " + MONEDA;
                nroLetra numero = new nroLetra(0);
                // The amount is written in words by nroLetra.convertirLetras, and the currency
                // name follows.
                datos[3] = numero.convertirLetras(Double.valueOf(ut.cambNumero(MONTO))) + " " + MONEDA;
                datos[4] = detalle[0];
                datos[5] = "SEÑA DE VENTA DE VEHÍCULO A FAVOR DE " + txtCliNombre2.getText();
                datos[6] = valides + " - ADUANA";
                if (dato.length() > 0) {
                    // Rows with a bank add 'Segun <bank> comprobante nro: <column 6>' as the
                    // deposit reference.
                    datos[7] = "   -- Segun " + tabla1.getValueAt(tabla1.getSelectedRow(), 5) + " comprobante nro: " + tabla1.getValueAt(tabla1.getSelectedRow(), 6);
                } else {
                    datos[7] = "";
                }
                ReportRecAdelanto c = new ReportRecAdelanto();
                c.runReportSena(datos);
            } catch (Exception ex) {
                ex.printStackTrace();
                ex.getMessage();
            }
        }
    }//GEN-LAST:event_jButton3ActionPerformed

    private void cmbDepositoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbDepositoItemStateChanged
    }//GEN-LAST:event_cmbDepositoItemStateChanged

    private void cmbDepositoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbDepositoActionPerformed
    }//GEN-LAST:event_cmbDepositoActionPerformed

    private void cmbDepositoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbDepositoKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_cmbDepositoKeyPressed

    private void cmbDeposito1ItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbDeposito1ItemStateChanged
    }//GEN-LAST:event_cmbDeposito1ItemStateChanged

    private void cmbDeposito1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbDeposito1ActionPerformed
    }//GEN-LAST:event_cmbDeposito1ActionPerformed

    private void cmbDeposito1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbDeposito1KeyPressed
    }//GEN-LAST:event_cmbDeposito1KeyPressed

    private void btnActualizarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnActualizarActionPerformed
        // Extending the expiry needs the user's confirmation and then AutorizarEmpleadoGerente.
        // Its static estado is read after that modal dialog closes.
        DialogoAviso d = new DialogoAviso(this, true, "Desea ampliar el tiempo de vencimiento de está seña?");
        d.show();
        if (d.getReturnStatus() == 1) {
            AutorizarEmpleadoGerente dialog = new AutorizarEmpleadoGerente(null, true);
            dialog.show();
            if (AutorizarEmpleadoGerente.estado) {
                String diasStr = JOptionPane.showInputDialog("Ingrese el número de días a incrementar:");
                // Only a positive day count changes anything. Text that is not an int, including a
                // cancelled input, throws NumberFormatException.
                if (Integer.parseInt(diasStr) > 0) {
                    // The SQL parses pro_vencimientosena as a date, adds the days and writes it
                    // back as dd/MM/yyyy text: '10/05/2024' plus 15 gives '25/05/2024'.
                    String sqlhost = "UPDATE productos SET pro_vencimientosena = TO_CHAR( (TO_DATE(pro_vencimientosena, 'dd/MM/yyyy') + INTERVAL '" + diasStr + " days'), 'dd/MM/yyyy')  WHERE pro_codori = '" + codigov + "'";
                    // The cloud copy is updated only when the local update reports success, so a
                    // local failure leaves both copies unchanged.
                    boolean estado = ut.executeSQLB(sqlhost);
                    if (estado) {
                        ut.executeSQLNUBE(sqlhost);
                        JOptionPane.showMessageDialog(null, "Actualizado con éxito!");
                    }
                }
            }
        }
    }//GEN-LAST:event_btnActualizarActionPerformed

    /**
     * Same confirmation and authorization flow as btnActualizar, but it sets pro_fechasena to the
     * ut.fechaActual value and writes only locally.
     */
    private void actualizarchaperia() {
        DialogoAviso d = new DialogoAviso(this, true, "Desea ampliar el tiempo de vencimiento de está seña?");
        d.show();
        if (d.getReturnStatus() == 1) {
            AutorizarEmpleadoGerente dialog = new AutorizarEmpleadoGerente(null, true);
            dialog.show();
            if (AutorizarEmpleadoGerente.estado) {
                String sqlhost = "UPDATE productos SET pro_fechasena = '" + ut.fechaActual() + "'  WHERE pro_codori = '" + codigov + "'";
                boolean estado = ut.executeSQLB(sqlhost);
                if (estado) {
                    JOptionPane.showMessageDialog(null, "Actualizado con éxito!");
                }
            }
        }
    }

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        // A refund follows the annul flow: soft-delete the row, then book the money going out as a
        // GastoVO. A motive of five characters or fewer does nothing and shows no message.
        if (modelo1.getRowCount() > 0) {
            try {
                int i = tabla1.getSelectedRow();
                String cod = (String) tabla1.getValueAt(i, 0);
                DialogoAviso d = new DialogoAviso(this, true, "Desea devolver seña?");
                d.show();
                if (d.getReturnStatus() == 1) {
                    String motivoExo = JOptionPane.showInputDialog(null, "INGRESAR MOTIVO DE LA DEVOLUCION");
                    if (motivoExo.trim().length() > 5) {
                        String sql = "UPDATE senadetalle  SET sen_borrado=1, sen_motivo = '" + motivoExo.replace("'", "''") + "' WHERE sen_id=" + cod;
                        ut.executeSQL(sql);
                        GastoVO gasto = new GastoVO();
                        // The expense code is one more than DAOGasto.ultimoCod. Refunds set
                        // deposito 1, expense type 16 and ingresarencaja 1.
                        gasto.setCodigo(DAOGasto.ultimoCod() + 1);
                        gasto.setCaja(ut.nombrePC());
                        gasto.setFecha(ut.fechaActual());
                        String monto = (String) tabla1.getValueAt(i, 3);
                        gasto.setMonto(ut.cambNumero(monto));
                        String moneda = (String) tabla1.getValueAt(i, 2);
                        // Same currency mapping as the annul handler: GUARANIES gives 1, and any
                        // other text gives 2.
                        if (moneda.trim().equals("GUARANIES")) {
                            gasto.setMoneda(1);
                        } else {
                            gasto.setMoneda(2);
                        }
                        gasto.setUsuario(usuario);
                        gasto.setFechacarga(ut.fechaActual());
                        gasto.setMotivo("DEVOLUCION DE SEÑA DEL CHASIS: " + codigov);
                        gasto.setG_deposito(1);
                        int t_gasto = 16;
                        gasto.setG_tipgasto(t_gasto);
                        gasto.setValor(ut.cambNumero(monto));
                        gasto.setIngresarencaja(1);
                        DAOGasto.alta(gasto);
                        JOptionPane.showMessageDialog(null, "Devuelto con exito!!");
                        mostrar();
                        // As with annulling, removing the last active row marks the senhaaduana
                        // record deleted in the cloud and closes the dialog.
                        if (modelo1.getRowCount() == 0) {
                            ut.executeSQLNUBE("UPDATE senhaaduana SET s_borrado=1 WHERE s_chasis='" + codigov + "'");
                            dispose();
                        }
                    }
                }
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "Favor seleccionar una seña!!");
            }
        }
    }//GEN-LAST:event_jButton4ActionPerformed

    private void jButton15ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton15ActionPerformed
        // Searches for a replacement client with origin 9. buscaCliente writes whatever is chosen
        // into the first-tab client fields.
        buscacli = new DlgBuscadorCiente(this, true, "CLIENTE PARA CAMBIO DE SEñA");
        buscacli.setOrigen(9);
        buscacli.show();
    }//GEN-LAST:event_jButton15ActionPerformed

    private void cmbBancoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbBancoKeyPressed
        // Enter on the bank moves to the deposit number, then the vendor, then Guardar.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtNumtcredito1.requestFocus();
        }
        botonGen(evt);
    }//GEN-LAST:event_cmbBancoKeyPressed

    private void txtNumtcredito1FocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtNumtcredito1FocusGained
    }//GEN-LAST:event_txtNumtcredito1FocusGained

    private void txtNumtcredito1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNumtcredito1KeyPressed
        // Enter on the deposit number moves to the vendor combo.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            cmbVendedor.requestFocus();
        }
        botonGen(evt);
    }//GEN-LAST:event_txtNumtcredito1KeyPressed

    private void txtNumtcredito1KeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNumtcredito1KeyTyped
    }//GEN-LAST:event_txtNumtcredito1KeyTyped

    private void cmbBanco1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbBanco1KeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtNumtcredito2.requestFocus();
        }
        botonGen(evt);
    }//GEN-LAST:event_cmbBanco1KeyPressed

    private void txtNumtcredito2FocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtNumtcredito2FocusGained
    }//GEN-LAST:event_txtNumtcredito2FocusGained

    private void txtNumtcredito2KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNumtcredito2KeyPressed
        // Enter on the increase deposit number moves to the increase vendor combo.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            cmbVendedor1.requestFocus();
        }
        botonGen(evt);
    }//GEN-LAST:event_txtNumtcredito2KeyPressed

    private void txtNumtcredito2KeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNumtcredito2KeyTyped
    }//GEN-LAST:event_txtNumtcredito2KeyTyped

    private void jComboIngresoCajaFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jComboIngresoCajaFocusLost
        // Leaving the mode combo on BANCO O GIRO enables the bank inputs. Leaving it on CAJA calls
        // iniciar, which disables the bank inputs on both tabs.
        if (jComboIngresoCaja.getSelectedIndex() == 0) {
            cmbBanco.setEnabled(true);
            txtNumtcredito1.setEnabled(true);
        } else {
            iniciar();
        }
    }//GEN-LAST:event_jComboIngresoCajaFocusLost

    private void cmbBanco1FocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_cmbBanco1FocusLost
    }//GEN-LAST:event_cmbBanco1FocusLost

    private void jComboIngresoCaja1FocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jComboIngresoCaja1FocusLost
        if (jComboIngresoCaja1.getSelectedIndex() == 0) {
            cmbBanco1.setEnabled(true);
            txtNumtcredito2.setEnabled(true);
        } else {
            iniciar();
        }
    }//GEN-LAST:event_jComboIngresoCaja1FocusLost

    private void jButton16ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton16ActionPerformed
        // The vehicle search hands back its choice through its static codigo and diassena, read
        // once the modal dialog returns. An empty codigo means nothing was picked.
        FBuscaVehiculosCambioSenia fcs = new FBuscaVehiculosCambioSenia(this, true);
        fcs.show();
        if (FBuscaVehiculosCambioSenia.codigo.length() > 0) {
            txtNuevoChasis.requestFocus();
            txtNuevoChasis.setText(FBuscaVehiculosCambioSenia.codigo);
            diassenanew = FBuscaVehiculosCambioSenia.diassena;
        }
    }//GEN-LAST:event_jButton16ActionPerformed

    private void jButton17ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton17ActionPerformed
        if (txtNuevoChasis.getText().length() < 1) {
            JOptionPane.showMessageDialog(null, "NO HAY CHASIS PARA ACTUALIZAR!! ");
        } else {
            // The target chassis has to be neither blocked nor already carrying a deposit; both
            // DAOProductos checks must return 0.
            if (DAOProductos.buscaProBloqueo(txtNuevoChasis.getText()) == 0 && DAOProductos.buscaProSena(txtNuevoChasis.getText()) == 0) {

                double monto = 0.0;
                String cli = "";
                int monedacambio = 0;
                String fecha = "";
                try {
                    DB1.conecta();
                    // Reads the deposit amount, client, currency and date of the source chassis.
                    // If several rows come back the last one wins, and if none come back the
                    // defaults 0, '' and 0 remain.
                    String sql = "select pro_cantidadsena,pro_clientesena,pro_monedasena,pro_fechasena  from productos WHERE pro_codori= '" + codigov + "'";
                    System.err.println("sql: " + sql);
                    DB1.executeSQLQuery(sql);
                    while (DB1.resultset.next()) {
                        monto = DB1.resultset.getDouble("pro_cantidadsena");
                        cli = DB1.resultset.getString("pro_clientesena");
                        monedacambio = DB1.resultset.getInt("pro_monedasena");
                        fecha = DB1.resultset.getString("pro_fechasena");
                    }
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(null, e.getMessage());
                    e.printStackTrace();
                } finally {
                    DB1.desconecta();
                }

                // The source chassis is cleared locally and in the cloud before the target is
                // written. That is why the catch below restores it.
                String quitasenia = "UPDATE productos SET pro_sena=0, pro_cantidadsena=0, pro_clientesena='', pro_monedasena=null, pro_fechasena='' WHERE pro_codori= '" + codigov + "'";
                ut.executeSQL(quitasenia);
                String quitasenianube = "UPDATE productos SET pro_sena=0, pro_cantidadsena=0, pro_clientesena='', pro_monedasena=null, pro_fechasena = '' WHERE pro_codori='" + codigov + "'";
                ut.executeSQLNUBE(quitasenianube);

                try {
                    DB.conecta();
                    // The target gets the source's amount, client and currency, the ut.fechaActual
                    // value as deposit date, and an expiry of that date plus diassenanew days:
                    // 10/05/2024 with 30 days gives 09/06/2024.
                    String senianueva = "UPDATE productos SET pro_sena=?, pro_cantidadsena=?, pro_clientesena=?, pro_monedasena=?, pro_fechasena=?"
                            + ", pro_vencimientosena = TO_CHAR( (TO_DATE('" + ut.fechaActual() + "', 'dd/MM/yyyy') + INTERVAL '" + diassenanew + " days'), 'dd/MM/yyyy')"
                            + " WHERE pro_codori=?";
                    DB.executeSqlPs(senianueva);
                    // Parameters 1 to 6 match the placeholders in order: deposit flag 1, amount,
                    // client, currency, date, and the target chassis for the WHERE.
                    DB.stmt.setInt(1, 1);
                    DB.stmt.setDouble(2, monto);
                    DB.stmt.setString(3, cli);
                    DB.stmt.setInt(4, monedacambio);
                    DB.stmt.setString(5, ut.fechaActual());
                    DB.stmt.setString(6, txtNuevoChasis.getText());
                    DB.stmt.executeUpdate();
                } catch (Exception e) {
                    // If the target update fails, the source chassis gets its read values back
                    // locally and in the cloud, and the method returns before any senadetalle row
                    // is moved.
                    String restaurasenia = "UPDATE productos SET pro_sena=1, pro_cantidadsena=" + monto + ", pro_clientesena='" + cli + "', pro_monedasena=" + monedacambio + ", pro_fechasena='" + fecha + "' WHERE pro_codori='" + codigov + "'";
                    ut.executeSQL(restaurasenia);
                    ut.executeSQLNUBE(restaurasenia);
                    JOptionPane.showMessageDialog(null, e.getMessage());
                    e.printStackTrace();
                    return;
                } finally {
                    DB.desconecta();
                }
                // The cloud copy of the target is written with the values read from the source,
                // including the source's original deposit date.
                String senianuevanube = "UPDATE productos SET pro_sena=1, pro_cantidadsena=" + monto + ", pro_clientesena='" + cli + "', pro_monedasena=" + monedacambio + ", pro_fechasena = '" + fecha + "' WHERE pro_codori='" + txtNuevoChasis.getText() + "'";
                ut.executeSQLNUBE(senianuevanube);
                // Last, every active detail row of the source chassis moves to the new chassis and
                // is stamped with the static usuario.
                String seniadetallenueva = "UPDATE senadetalle SET sen_chasis='" + txtNuevoChasis.getText() + "', sen_usuario=" + usuario + " where sen_borrado = 0 AND sen_chasis='" + codigov + "'";
                ut.executeSQL(seniadetallenueva);
                JOptionPane.showMessageDialog(null, "Seña cambiado al vehiculo chasis " + txtNuevoChasis.getText());
            } else {
                JOptionPane.showMessageDialog(null, "El chasis " + txtNuevoChasis.getText() + " Esta Señado. ");
            }
        }

    }//GEN-LAST:event_jButton17ActionPerformed

    private void tablaDescuentoSenaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tablaDescuentoSenaKeyPressed
    }//GEN-LAST:event_tablaDescuentoSenaKeyPressed

    private void jButton18ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton18ActionPerformed
        // DESCONTAR lowers a deposit row by part of its amount and books that part as an expense.
        // Any exception is printed, with no message to the user.
        if (modelo1.getRowCount() > 0) {
            try {
                int codigo = tabla1.getSelectedRow();
                String cod = (String) tabla1.getValueAt(codigo, 0);
                DialogoAviso d = new DialogoAviso(this, true, "Desea descontar seña?");
                d.show();
                if (d.getReturnStatus() == 1) {
                    // FIngresoMontoDescuentoSena returns the entered amount through its static
                    // monto, read after the modal dialog closes.
                    FIngresoMontoDescuentoSena fmd = new FIngresoMontoDescuentoSena(this, true);
                    fmd.show();
                    String sen_total = tabla1.getValueAt(tabla1.getSelectedRow(), 3).toString();
                    if (FIngresoMontoDescuentoSena.monto > 0.0) {
                        // The discount has to be above 0 and strictly below the row amount, so the
                        // row keeps a positive amount: 5000000 less 1000000 leaves 4000000, while
                        // a discount of 5000000 is refused.
                        if (FIngresoMontoDescuentoSena.monto < ut.cambNumero(sen_total)) {
                            double monto_descuento = FIngresoMontoDescuentoSena.monto;
                            double nuevo_monto = (ut.cambNumero(sen_total) - monto_descuento);
                            String motivoDes = JOptionPane.showInputDialog(null, "INGRESAR MOTIVO DEL DESCUENTO");
                            // The motive must exceed five characters after trimming; otherwise
                            // nothing is written.
                            if (motivoDes.trim().length() > 5) {
                                GastoVO gasto = new GastoVO();
                                gasto.setCodigo(DAOGasto.ultimoCod() + 1);
                                gasto.setCaja(ut.nombrePC());
                                gasto.setFecha(ut.fechaActual());
                                gasto.setMonto(monto_descuento);
                                String moneda = (String) tabla1.getValueAt(codigo, 2);
                                if (moneda.trim().equals("GUARANIES")) {
                                    gasto.setMoneda(1);
                                } else {
                                    gasto.setMoneda(2);
                                }
                                gasto.setUsuario(usuario);
                                gasto.setFechacarga(ut.fechaActual());
                                gasto.setMotivo("DEVOLUCION PARCIAL DE SEÑA DEL CHASIS: " + codigov + " " + motivoDes);
                                gasto.setG_deposito(1);
                                int t_gasto = 16;
                                gasto.setG_tipgasto(t_gasto);
                                gasto.setValor(monto_descuento);
                                gasto.setIngresarencaja(1);

                                // cargarDescuento builds a new sn_desc with time, cedula, chassis,
                                // user and PC. The lines below add the amount, the motive, the
                                // sen_id being reduced and the expense code.
                                cargarDescuento();
                                sn_desc.setSd_monto(monto_descuento);
                                sn_desc.setSd_motivo(motivoDes);
                                sn_desc.setSd_sendescontadocod(Integer.parseInt(cod));
                                // The expense code was assigned before anything is inserted, so
                                // the discount record points to the code the expense is saved
                                // with.
                                sn_desc.setSd_codgasto(gasto.getCodigo());
                                // Only after the discount record is inserted are the expense saved
                                // and the detail row reduced. The row's sen_motivo is overwritten
                                // with the discount motive.
                                if (DAOSena_descontados.insert(sn_desc)) {
                                    DAOGasto.alta(gasto);
                                    String sql = "UPDATE senadetalle  SET sen_monto=sen_monto - " + monto_descuento + ", sen_motivo = '" + motivoDes.replace("'", "''") + "' WHERE sen_id=" + cod;
                                    ut.executeSQL(sql);
                                    // The amount cell is updated in place instead of reloading
                                    // through mostrar, while mostrarDescuento reloads the discount
                                    // list.
                                    modelo1.setValueAt(ut.cambDecimal(nuevo_monto), codigo, 3);
                                    JOptionPane.showMessageDialog(this, "Seña descontada exitosamente!");
                                    mostrarDescuento();
                                }
                            }
                        } else {
                            JOptionPane.showMessageDialog(this, "NO SE PUEDE DESCONTAR UN MONTO MAYOR O IGUAL A LA SEÑA ORIGINAL");
                        }
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }//GEN-LAST:event_jButton18ActionPerformed

    private void jButtonAnDescActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonAnDescActionPerformed
        // Annulling a discount puts its amount back on the deposit row and soft-deletes the linked
        // expense, its ingresoegreso entries and the discount record.
        if (modeloDescuento.getRowCount() > 0) {
            try {
                int i = tablaDescuentoSena.getSelectedRow();
                // Column 2 of the discount table is the sen_id the discount was taken from.
                String cod = (String) tablaDescuentoSena.getValueAt(i, 2);
                DialogoAviso d = new DialogoAviso(this, true, "Desea Anular el descuento de seña?");
                d.show();
                if (d.getReturnStatus() == 1) {
                    String motivoExo = JOptionPane.showInputDialog(null, "INGRESAR MOTIVO DE LA ANULACION DEL DESCUENTO");
                    if (motivoExo.trim().length() > 5) {
                        String monto_dev = tablaDescuentoSena.getValueAt(tablaDescuentoSena.getSelectedRow(), 3).toString();
                        // The amount from column 3 is added back with SQL arithmetic on sen_monto,
                        // so a row reduced from 5000000 to 4000000 returns to 5000000.
                        String sql = "UPDATE senadetalle  SET sen_monto=sen_monto + " + ut.cambNumero(monto_dev) + " , sen_motivo = '" + motivoExo.replace("'", "''") + "' WHERE sen_id=" + cod;
                        ut.executeSQL(sql);
                        String cods = tablaDescuentoSena.getValueAt(i, 5).toString();
                        int coddes = Integer.parseInt(tablaDescuentoSena.getValueAt(i, 0).toString());
                        System.out.println("cods : " + cods);
                        // Column 5 is the expense code and column 0 the discount id. The three
                        // soft deletes below run only when the expense code is positive.
                        int codigogasto = Integer.parseInt(cods);
                        if (codigogasto > 0) {
                            // ingresoegreso rows with origin GASTO for that expense get the
                            // deletion timestamp, machine and user, along with ie_borrado=1.
                            ut.executeSQL("update ingresoegreso SET ie_fechaelimina='" + ut.fechaActual() + " "
                                    + ut.getHora() + "', ie_maquinaelimina='" + ut.nombrePC() + "', ie_usuarioelimina=" + usuario + ", ie_borrado=1  "
                                    + "where ie_origen = 'GASTO' and ie_codoperacion=" + codigogasto);
                            ut.executeSQL("update gasto set g_borrado = 1 WHERE g_nro=" + codigogasto);
                            ut.executeSQL("update sena_descontados set sd_borrado = 1 WHERE sd_id=" + coddes);
                        }
                        JOptionPane.showMessageDialog(null, "Anulado con exito!!");
                        // Both tables reload because both the deposit amount and the discount list
                        // changed.
                        mostrar();
                        mostrarDescuento();
                    } else {
                        JOptionPane.showMessageDialog(null, "Ingrese motivo para anular!");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
                JOptionPane.showMessageDialog(null, "Favor seleccionar un gasto a ser anulado!!");
            }
        }
    }//GEN-LAST:event_jButtonAnDescActionPerformed

    private void btnEnvioACajaDeAhorroActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEnvioACajaDeAhorroActionPerformed
        // Moving a deposit to a savings account runs as one transaction on CadConexion, so the
        // detail row, expense, savings movement, account and income records are committed or
        // rolled back together.
        if (modelo1.getRowCount() > 0) {
            try {
                int i = tabla1.getSelectedRow();
                // Column 0 is sen_id, column 7 the raw sen_moneda code and column 3 the formatted
                // amount. The document is the cedula that pasarAgregar put in txtCodCliente1.
                Integer cod = Integer.parseInt((String) tabla1.getValueAt(i, 0));
                Integer monedaOperacion = Integer.parseInt((String) tabla1.getValueAt(i, 7));
                String motivoOperacion = "ENVIO DE SEÑA DE " + txtCliNombre2.getText() + " A CAJA DE AHORRO";
                String motivoCajaDeAhorro = "CAJA DE AHORRO DE " + txtCliNombre2.getText() + " DESDE SEÑA";
                String documetoCliente = txtCodCliente1.getText();
                double montoOperacion = ut.cambNumero((String) tabla1.getValueAt(i, 3));
                DialogoAviso d = new DialogoAviso(this, true, "Desea Enviar seña a caja de ahorro?");
                d.show();
                if (d.getReturnStatus() == 1) {
                    try {
                        CadConexion.conectar();
                        // With autocommit off, every statement below waits for the commit or
                        // rollback at the end.
                        CadConexion.autocommit(false);
                        Connection conexionLocal = CadConexion.getConn();
                        String sql = "UPDATE senadetalle  SET sen_borrado=?, sen_motivo = ? WHERE sen_id=?";
                        PreparedStatement ps = conexionLocal.prepareStatement(sql);
                        ps.setInt(1, 1);
                        ps.setString(2, motivoOperacion);
                        ps.setInt(3, cod);
                        ps.executeUpdate();
                        ps.close();

                        // The row count is read before any reload, so 1 means the row being moved
                        // is the last active deposit. In that case the product's deposit fields
                        // are cleared inside the same transaction.
                        if (modelo1.getRowCount() == 1) {
                            sql = "UPDATE productos SET pro_sena=?, pro_cantidadsena=?, pro_clientesena=?, pro_monedasena=? WHERE pro_codori=?";
                            ps = conexionLocal.prepareStatement(sql);
                            ps.setInt(1, 0);
                            ps.setDouble(2, 0);
                            ps.setString(3, "");
                            ps.setInt(4, 0);
                            ps.setString(5, codigov);
                            ps.executeUpdate();
                            ps.close();
                        }

                        GastoVO gasto = new GastoVO();
                        // The expense code is one more than the current maximum, read through
                        // conexionLocal.
                        gasto.setCodigo(DAOGasto.ultimoCod(conexionLocal) + 1);
                        gasto.setCaja(ut.nombrePC());
                        gasto.setFecha(ut.fechaActual());
                        gasto.setMonto(montoOperacion);
                        gasto.setMoneda(monedaOperacion);
                        gasto.setUsuario(usuario);
                        gasto.setFechacarga(ut.fechaActual());
                        gasto.setMotivo(motivoOperacion);
                        gasto.setG_deposito(1);
                        int t_gasto = 16;
                        gasto.setG_tipgasto(t_gasto);
                        gasto.setValor(montoOperacion);
                        gasto.setIngresarencaja(1);
                        DAOGasto.alta(conexionLocal, gasto);

                        // CAJA DE AHORRO
                        Caja_ahorroVO caja_ahorro = new Caja_ahorroVO();
                        // The savings movement is recorded with state 0, ingresocaja 1, no bank
                        // and an empty deposit reference.
                        caja_ahorro.setCah_codigo(DAOCaja_ahorro.max(conexionLocal) + 1);
                        caja_ahorro.setCah_cedula(documetoCliente);
                        caja_ahorro.setCah_moneda(monedaOperacion);
                        caja_ahorro.setCah_ingresocaja(1);
                        caja_ahorro.setCah_observacion(motivoOperacion);
                        caja_ahorro.setCah_monto(montoOperacion);
                        caja_ahorro.setCah_fecha(ut.fechaActual());
                        caja_ahorro.setCah_hora(ut.getHora());
                        caja_ahorro.setCah_estado(0);

                        caja_ahorro.setCah_borrado(0);
                        caja_ahorro.setCah_fechaultimo("");
                        caja_ahorro.setCah_maquina(ut.nombrePC());
                        caja_ahorro.setCah_banco(0);
                        caja_ahorro.setCah_deposito("");
                        // The vendor comes from cmbVendedor1 when it has items, otherwise from
                        // cmbVendedor. The piece after ' - ' is parsed, so 'SURNAME, NAME - 12'
                        // gives 12.
                        JComboBox cmbOrigenVendedor = cmbVendedor1.getItemCount() > 0 ? cmbVendedor1 : cmbVendedor;
                        String str = (String) cmbOrigenVendedor.getItemAt(cmbOrigenVendedor.getSelectedIndex());
                        String[] vendedor = str.split(" - ");
                        caja_ahorro.setCah_vendedor(Integer.parseInt(vendedor[1]));

                        // If an account exists for the cedula (id above 0), the movement is linked
                        // to it and the account is rewritten through modify with the fields built
                        // here. Otherwise a new account with id max+1 is inserted before the
                        // movement.
                        Cuenta_cajadeahorroVO cuenta = DAOCuenta_cajadeahorro.buscaCuenta_cajadeahorro(conexionLocal, caja_ahorro.getCah_cedula());
                        if (cuenta.getCcj_id() > 0) {
                            caja_ahorro.setCah_codigocuenta(cuenta.getCcj_id());
                            DAOCaja_ahorro.insert(conexionLocal, caja_ahorro);

                            Cuenta_cajadeahorroVO cuenta_cajadeahorro = new Cuenta_cajadeahorroVO();
                            cuenta_cajadeahorro.setCcj_cliente(documetoCliente);
                            cuenta_cajadeahorro.setCcj_fechacreacion(ut.fechaActual());
                            cuenta_cajadeahorro.setCcj_estado(0);
                            // Currency code 1 puts the amount in the guaraní balance; any other
                            // code puts it in the dollar balance.
                            if (monedaOperacion == 1) {
                                cuenta_cajadeahorro.setCcj_saldodolares(0);
                                cuenta_cajadeahorro.setCcj_saldoguaranies(montoOperacion);
                            } else {
                                cuenta_cajadeahorro.setCcj_saldodolares(montoOperacion);
                                cuenta_cajadeahorro.setCcj_saldoguaranies(0);
                            }
                            cuenta_cajadeahorro.setCcj_detallecuenta(motivoOperacion);
                            cuenta_cajadeahorro.setCcj_borrado(0);
                            cuenta_cajadeahorro.setCcj_id(cuenta.getCcj_id());
                            DAOCuenta_cajadeahorro.modify(conexionLocal, cuenta_cajadeahorro);

                            // Both branches also record an otros_ingresos entry of type 48 with
                            // factura '1', in the operation's currency, under the label 'CAJA DE
                            // AHORRO'.
                            Otros_ingresosVO otros_ingresos = new Otros_ingresosVO();
                            otros_ingresos.setOi_codigo(DAOOtros_ingresos.ultimoCod(conexionLocal) + 1);
                            otros_ingresos.setOi_fecha(caja_ahorro.getCah_fecha());
                            otros_ingresos.setOi_factura("1");
                            otros_ingresos.setOi_detalle(motivoCajaDeAhorro);
                            otros_ingresos.setOi_monto(montoOperacion);
                            otros_ingresos.setOi_tipo(48);
                            otros_ingresos.setOi_borrado(0);
                            otros_ingresos.setOi_moneda(monedaOperacion);
                            otros_ingresos.setOi_usuario(usuario);
                            otros_ingresos.setOi_operacion(0);
                            otros_ingresos.setOi_caja(1);
                            DAOOtros_ingresos.insert(conexionLocal, otros_ingresos, "CAJA DE AHORRO");
                        } else {
                            Cuenta_cajadeahorroVO cuenta_cajadeahorro = new Cuenta_cajadeahorroVO();
                            cuenta_cajadeahorro.setCcj_id(DAOCuenta_cajadeahorro.max(conexionLocal) + 1);
                            cuenta_cajadeahorro.setCcj_cliente(documetoCliente);
                            cuenta_cajadeahorro.setCcj_fechacreacion(ut.fechaActual());
                            cuenta_cajadeahorro.setCcj_estado(0);
                            // Same currency split as the existing-account branch, applied to a new
                            // account's opening balances.
                            if (monedaOperacion == 1) {
                                cuenta_cajadeahorro.setCcj_saldodolares(0);
                                cuenta_cajadeahorro.setCcj_saldoguaranies(montoOperacion);
                            } else {
                                cuenta_cajadeahorro.setCcj_saldodolares(montoOperacion);
                                cuenta_cajadeahorro.setCcj_saldoguaranies(0);
                            }
                            cuenta_cajadeahorro.setCcj_detallecuenta(motivoOperacion);
                            cuenta_cajadeahorro.setCcj_borrado(0);
                            DAOCuenta_cajadeahorro.insert(conexionLocal, cuenta_cajadeahorro);
                            caja_ahorro.setCah_codigocuenta(cuenta_cajadeahorro.getCcj_id());
                            DAOCaja_ahorro.insert(conexionLocal, caja_ahorro);

                            Otros_ingresosVO otros_ingresos = new Otros_ingresosVO();
                            otros_ingresos.setOi_codigo(DAOOtros_ingresos.ultimoCod(conexionLocal) + 1);
                            otros_ingresos.setOi_fecha(caja_ahorro.getCah_fecha());
                            otros_ingresos.setOi_factura("1");
                            otros_ingresos.setOi_detalle(motivoCajaDeAhorro);
                            otros_ingresos.setOi_monto(montoOperacion);
                            otros_ingresos.setOi_tipo(48);
                            otros_ingresos.setOi_borrado(0);
                            otros_ingresos.setOi_moneda(monedaOperacion);
                            otros_ingresos.setOi_usuario(usuario);
                            otros_ingresos.setOi_operacion(0);
                            otros_ingresos.setOi_caja(1);
                            DAOOtros_ingresos.insert(conexionLocal, otros_ingresos, "CAJA DE AHORRO");
                        }

                        // The cloud product update below runs only once CadConexion.commit has
                        // returned, so a transaction that rolled back does not reach it.
                        CadConexion.commit();
                        if (modelo1.getRowCount() == 1) {
                            sql = "UPDATE productos SET pro_sena=0, pro_cantidadsena=0, pro_clientesena='', pro_monedasena=0 WHERE pro_codori='" + codigov + "'";
                            ut.executeSQLNUBE(sql);
                        }
                        JOptionPane.showMessageDialog(this, "Guardado correctamente!");
                        mostrar();
                        mostrarDescuento();
                    } catch (Exception e) {
                        // Any exception undoes every statement run on conexionLocal since
                        // autocommit was turned off. close runs either way.
                        CadConexion.rollback();
                        e.printStackTrace();
                        JOptionPane.showMessageDialog(this, e);
                    } finally {
                        CadConexion.close();
                    }

                }
            } catch (Exception e) {
                // Reaching here means the row could not be read, for example with no selection or
                // a non-numeric cell.
                JOptionPane.showMessageDialog(null, "Favor seleccionar un gasto a ser enviado a seña!!");
            }
        }
    }//GEN-LAST:event_btnEnvioACajaDeAhorroActionPerformed

    private void cmbUsuarioActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbUsuarioActionPerformed
    }//GEN-LAST:event_cmbUsuarioActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // A standalone launch: no Login or pasar call runs, so usuario and codigov keep
                // their initial values. Closing the window ends the JVM.
                FormSenaAduana dialog = new FormSenaAduana(null, true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    public static utGen ut = new utGen();
    private ClienteVO cliente;
    private TableModel modelo = new TableModel();
    private TableModel modelo2 = new TableModel();
    private RenderCuota render = new RenderCuota();
    List<VentacredVO> listacred = null;
    List<VentacoutVO> listacuot = null;
    /**
     * Loaded from DAOInteres.buscaInt once for each instance, while its fields are initialized.
     */
    InteresVO inte = DAOInteres.buscaInt();
    /**
     * Static. Login sets it, and every save, annul and expense handler records it, so the most
     * recent Login of any instance decides the user written.
     */
    public static int usuario = 0;
    /**
     * Control-panel settings that formWindowOpened reads.
     */
    private PanControlVO conf = DAOPanControl.busca();
    /**
     * Zero-based index of cmbMoneda, kept by its item listener.
     */
    private int moneda = 0;
    public static String motivo = "";
    /**
     * Static chassis code set by pasar or pasarAgregar. Every query and update in this class
     * filters on it, so it has to be set before mostrar runs.
     */
    public static String codigov = "";
    /**
     * Rebuilt by cargarDescuento for each discount.
     */
    private Sena_descontadosVO sn_desc;
    /**
     * Reset to 0 at the start of each save and stored as sen_ingresoegreso.
     */
    public static int pagoventanro = 0;
    /**
     * Deposit days handed to pasar or pasarAgregar.
     */
    public static int dia = 0;

    /**
     * Prepares first-deposit mode: stores the days, shows the vehicle text, sets codigov before
     * loading, removes the add-to-deposit tab, and fills both tables.
     */
    public void pasar(String cod, String det, int dias) {
        dia = dias;
        txtDetalle.setText(det);
        codigov = cod;
        // After this removal the listing tabs move down one place. Calling pasarAgregar as well
        // would remove the remaining entry tab too.
        jTabbedPane1.remove(1);
        mostrar();
        mostrarDescuento();
    }

    public int sucursal = 0;
    public double limitecaja = 0;

    /**
     * Applies the login's rights: button visibility, the cashier combos and the branch cash limit
     * that verificar compares against.
     */
    public void desbloquear(int usu, double limite, int suc) {
        // The savings-transfer button stays visible only for user code 1989, and is hidden again
        // below for branch logins.
        if (usu != 1989) {
            btnEnvioACajaDeAhorro.setVisible(false);
        }
        // Only user code 11 can pick a branch cashier in either cashier combo.
        if (usu == 11) {
            cmbUsuario.setEnabled(true);
            jCusuario2.setEnabled(true);
        } else {
            cmbUsuario.setEnabled(false);
            jCusuario2.setEnabled(false);
        }
        sucursal = suc;
        limitecaja = limite;
        // A branch login (suc above 0) preselects its own user in the cashier combos and hides the
        // annul, refund, discount, savings-transfer and discount-annul buttons. Other logins get
        // 'ACTUAL' selected.
        if (sucursal > 0) {
            carUsuario(usu);
            jButton2.setVisible(false);
            jButton4.setVisible(false);
            jButton18.setVisible(false);
            btnEnvioACajaDeAhorro.setVisible(false);
            jButtonAnDesc.setVisible(false);
        } else {
            carUsuario(0);
        }
    }

    /**
     * Client cedula of the deposit, used for gain records when annulling. pasarAgregar and
     * grabarSenia set it.
     */
    private String cedulachasis = "";

    /**
     * Prepares add-to-deposit mode: removes the first-deposit tab, looks up the client by cedula,
     * fills the client fields, sets codigov, preselects the vendor of the newest active row, loads
     * both tables and stores the days.
     */
    public void pasarAgregar(String cod, String detalle, String cedula, int chaperia, int diasena) {
        jTabbedPane1.remove(0);
        txtCliNombre3.setText(detalle);
        cliente = new ClienteVO();
        cliente.setCedula(cedula);
        // Same lookup as the Enter handler: a returned codigo above 0 means the client was found.
        cliente = DAOCliente.buscarClienteReducido(cliente);
        if (cliente.getCodigo() > 0) {
            txtCodCliente.setText(String.valueOf(ut.trim(cliente.getCedula())));
            txtCliNombre.setText(cliente.getNombre() + " " + cliente.getApellido());
        } else {
            txtCliNombre.setText("");
            JOptionPane.showMessageDialog(this, "Cliente no encontrado");
        }
        cedula.split(" - ");
        // txtCodCliente1 keeps the cedula exactly as passed in. cargarDescuento and the savings
        // transfer read it from there.
        txtCodCliente1.setText(cedula);
        cedulachasis = cedula;
        txtCliNombre2.setText(cliente.getNombre() + " " + cliente.getApellido());
        codigov = cod;
        // vendedorC takes the chassis code directly. It returns 0 when no active row exists, which
        // leaves the vendor list on its first entry.
        int codigoven = vendedorC(cod);
        addItemVendedor2(codigoven);
        mostrar();
        mostrarDescuento();
        dia = diasena;
    }

    /**
     * Disables the bank and deposit-number inputs on both tabs. It runs at construction and
     * whenever a mode combo loses focus on CAJA.
     */
    private void iniciar() {
        cmbBanco.setEnabled(false);
        txtNumtcredito1.setEnabled(false);
        cmbBanco1.setEnabled(false);
        txtNumtcredito2.setEnabled(false);
    }

    /**
     * Reloads tabla1 with the active senadetalle rows of codigov.
     */
    public void mostrar() {
        // Rows are removed from the end, so each removal leaves the indexes of the rows still to
        // remove unchanged.
        for (int i = modelo1.getRowCount() - 1; i >= 0; i--) {
            modelo1.removeRow(i);
        }
        DB.conecta();
        try {
            // The left join keeps rows with no matching bank. sen_moneda 1 reads GUARANIES and any
            // other code DOLARES; sen_caja 0 reads NO INGRESO EN CAJA and any other value INGRESO
            // EN CAJA.
            String sql = "SELECT sen_id AS id, trim(ban_descripcion) as ban_descripcion, sen_nrodeposito, sen_fecha as fecha, case when sen_moneda  = 1 then 'GUARANIES' else 'DOLARES' END AS moneda, sen_monto as monto, sen_ingresoegreso, case when sen_caja = 0 then 'NO INGRESO EN CAJA' else 'INGRESO EN CAJA' END as caja,\n"
                    + " sen_moneda\n"
                    + " FROM senadetalle left join banco on sen_bancoid=ban_nro where sen_borrado = 0 AND sen_chasis='" + codigov + "'";
            DB.executeSQLQuery(sql);
            System.out.println(sql);
            int borra = 0;
            while (DB.resultset.next()) {
                borra = 1;
                // The eight values follow tabPopular's columns: id, date, currency text, formatted
                // amount, caja text joined to sen_ingresoegreso, bank name, deposit number and raw
                // currency code.
                String[] dat = {DB.resultset.getString("id"),
                    DB.resultset.getString("fecha"),
                    DB.resultset.getString("moneda"),
                    ut.cambDecimal(DB.resultset.getDouble("monto")),
                    DB.resultset.getString("caja") + " - " + DB.resultset.getInt("sen_ingresoegreso"),
                    DB.resultset.getString("ban_descripcion"),
                    DB.resultset.getString("sen_nrodeposito"),
                    DB.resultset.getString("sen_moneda")};
                modelo1.addRow(dat);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
    }

    /**
     * Reloads the discount table for codigov.
     */
    public void mostrarDescuento() {
        new Sena_descontadosVO();
        for (int i = modeloDescuento.getRowCount() - 1; i >= 0; i--) {
            modeloDescuento.removeRow(i);
        }
        DB.conecta();
        try {
            // The sen_borrado=0 condition also drops discounts whose deposit row is annulled or
            // missing, because a missing join gives a null sen_borrado, which is not 0.
            String sql = "SELECT * from sena_descontados left join senadetalle on sen_id= sd_sendescontadocod where sd_borrado = 0 and sen_borrado=0 AND sd_chasis='" + codigov + "'";
            System.out.println(sql);
            DB.executeSQLQuery(sql);
            while (DB.resultset.next()) {
                // The values follow the discount columns: discount id, date with time, the reduced
                // sen_id, formatted amount, motive and expense code.
                String[] datdes = {DB.resultset.getString("sd_id"),
                    DB.resultset.getString("sd_fecha") + " " + DB.resultset.getString("sd_hora"),
                    DB.resultset.getString("sd_sendescontadocod"),
                    ut.cambDecimal(DB.resultset.getDouble("sd_monto")),
                    DB.resultset.getString("sd_motivo"),
                    DB.resultset.getString("sd_codgasto"), " "};
                modeloDescuento.addRow(datdes);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
    }

    /**
     * Returns the vendor of the newest active deposit row (highest sen_id) for the chassis, or 0
     * when there is none or the query throws.
     */
    private int vendedorC(String cod) {
        int volver = 0;
        try {
            DB.conecta();
            String sql = "SELECT sen_vendedor as vendedor FROM senadetalle where sen_borrado = 0 and sen_chasis = '" + cod + "' ORDER BY sen_id DESC LIMIT 1";
            DB.executeSQLQuery(sql);
            if (DB.resultset.next()) {
                volver = DB.resultset.getInt("vendedor");
            }
            DB.desconecta();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
        return volver;
    }

    /**
     * Static validity text, printed on every receipt with ' - ADUANA' added.
     */
    public static String valides = "";

    /**
     * Fills the validity on both tabs and the value receipts use. Until a caller runs it, valides
     * keeps whatever it last held, which starts empty.
     */
    public void pasarVencimiento(String valido) {
        valides = valido;
        txtValidezIngresar.setText(valido);
        txtValidezIngresar1.setText(valido);
    }

    /**
     * '0 - NINGUNO' goes first, so index 0 is the no-bank choice that iscompleto rejects in bank
     * mode. Each bank follows as 'code - description'.
     */
    public void cargaBanco() {
        cmbBanco.removeAllItems();
        cmbBanco.addItem("0 - NINGUNO");
        List<BancoVO> lista = DAOBanco.listaBanco();
        for (int i = 0; i < lista.size(); i++) {
            BancoVO dep = lista.get(i);
            cmbBanco.addItem(dep.getCodigo() + " - " + dep.getDescripcion());
        }
    }

    /**
     * Same list for the add-to-deposit tab, checked by iscompletoAumento.
     */
    public void cargaBanco1() {
        cmbBanco1.removeAllItems();
        cmbBanco1.addItem("0 - NINGUNO");
        List<BancoVO> lista = DAOBanco.listaBanco();
        for (int i = 0; i < lista.size(); i++) {
            BancoVO dep = lista.get(i);
            cmbBanco1.addItem(dep.getCodigo() + " - " + dep.getDescripcion());
        }
    }

    /**
     * Saves a first deposit, in this order: register chassis and client in the cloud senhaaduana
     * table, pass CAJA money to the cashier flow, print the receipt, insert the senadetalle row,
     * reload, and close the dialog whether or not an error was shown.
     */
    private void grabarSenia() {
        pagoventanro = 0;
        // Remembers the client cedula for a later annul-as-gain.
        cedulachasis = txtCodCliente.getText();
        try {
            // moneda[0] is the currency code and moneda[1] its name, keeping any extra space: '2 -
            // DOLARES' gives '2' and ' DOLARES'.
            String[] moneda = cmbMoneda1.getSelectedItem().toString().split(" - ");

            String sqlhost = "INSERT INTO senhaaduana (s_chasis, s_cliente)\n"
                    + "VALUES ('" + codigov + "', '" + txtCodCliente.getText() + "');";
            ut.executeSQLNUBE(sqlhost);

            // CAJA with 'ACTUAL' opens FormCobrocliente for operation 7 with the amount and
            // cedula. CAJA with a branch user books the money through insertarsucursal. BANCO O
            // GIRO goes to neither.
            if (jComboIngresoCaja.getSelectedIndex() == 1 && cmbUsuario.getSelectedIndex() == 0) {
                String[] cod = cmbMoneda1.getSelectedItem().toString().split(" - ");
                FormCobrocliente f = new FormCobrocliente(this, true);
                f.setMoneda(Integer.parseInt(cod[0]));
                f.pagaCliente(7, 0, usuario, 0, 0, ut.cambNumero(txtMonto.getText()), 0, 0, txtCodCliente.getText(), 0, ut.fechaActual());
                f.show();
            } else if (jComboIngresoCaja.getSelectedIndex() == 1 && cmbUsuario.getSelectedIndex() > 0) {
                // Branch entries read 'us_nro - name'. Index 0 is the user code, and index 1 is
                // the cashier name written into the income detail.
                String[] usu_sucursal = cmbUsuario.getItemAt(cmbUsuario.getSelectedIndex()).toString().split(" - ");
                String[] moned = cmbMoneda1.getSelectedItem().toString().split(" - ");
                insertarsucursal(Integer.parseInt(usu_sucursal[0]), txtCliNombre.getText(), ut.cambNumero(txtMonto.getText()), Integer.parseInt(moned[0]), usu_sucursal[1]);
            }
            String[] ven = cmbVendedor.getSelectedItem().toString().split(" - ");
            String[] empre = cmbDeposito.getSelectedItem().toString().split(" - ");
            String[] banco = cmbBanco.getSelectedItem().toString().split(" - ");
            ReportRecAdelanto c = new ReportRecAdelanto();
            // The receipt array uses eight slots: blank, date, amount with currency, amount in
            // words, vehicle text before ' -- ', the favor line, validity, and the deposit
            // reference for bank entries.
            String[] detallenuevo = txtDetalle.getText().split(" -- ");
            String[] datos = new String[8];
            datos[0] = "";
            datos[1] = ut.fechaActual();
            datos[2] = txtMonto.getText() + " " + moneda[1];
            nroLetra numero = new nroLetra(0);
            datos[3] = numero.convertirLetras(Double.valueOf(ut.cambNumero(txtMonto.getText()))) + " " + moneda[1];
            datos[4] = detallenuevo[0];
            datos[5] = "SEÑA DE VENTA DE VEHÍCULO A FAVOR DE " + txtCliNombre.getText();
            datos[6] = valides + " - ADUANA";
            if (jComboIngresoCaja.getSelectedIndex() == 0) {
                // Bank deposits add 'Segun <bank name> comprobante nro: <number>', taking the name
                // after ' - ' in the bank entry.
                datos[7] = "  -- Segun " + banco[1] + " comprobante nro: " + ut.trim(txtNumtcredito1.getText());
            } else {
                datos[7] = "";
            }
            c.runReportSena(datos);

            // The stored date joins the ut.fechaActual and ut.getHora values. sen_caja is the mode
            // index, the vendor comes from ven[1], the company from empre[0], the bank from
            // banco[0], and sen_manual is 1.
            String inser = "INSERT INTO senadetalle(sen_chasis, sen_cliente, sen_fecha, sen_moneda, sen_monto, sen_caja, sen_ingresoegreso, sen_usuario, sen_pc, sen_vendedor, sen_empresa, sen_bancoid, sen_nrodeposito,sen_manual) "
                    + "VALUES ('" + codigov + "', '" + txtCodCliente.getText() + "', '" + ut.fechaActual()  + " " +  ut.getHora() + "', " + moneda[0] + ", " + ut.cambNumero(txtMonto.getText()) + ", " + jComboIngresoCaja.getSelectedIndex() + ", " + pagoventanro + ", " + usuario + ", '" + ut.nombrePC() + "', " + ven[1] + ", " + empre[0] + ", " + banco[0] + ", '" + ut.trim(txtNumtcredito1.getText()).replace("'", "''") + "',1)";
            System.out.println("sql: " + inser);
            ut.executeSQL(inser);

            mostrar();
            DB.desconecta();
            JOptionPane.showMessageDialog(null, "Seña agregado al vehiculo chasis " + codigov);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al Grabar Seña !!!!! " + e);
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
        // dispose comes after the finally block, so the dialog closes after a success and also
        // after an error message.
        dispose();
    }

    /**
     * Saves an increase from the add-to-deposit fields. Unlike grabarSenia it writes no
     * senhaaduana row and leaves the dialog open, resetting only the amount to '0' at the end,
     * even after an error.
     */
    private void grabarSeniaAumento() {
        pagoventanro = 0;
        try {
            String[] moneda = cmbMoneda2.getSelectedItem().toString().split(" - ");
            String[] ven = cmbVendedor1.getSelectedItem().toString().split(" - ");
            String[] empre = cmbDeposito1.getSelectedItem().toString().split(" - ");
            String[] banc = cmbBanco1.getSelectedItem().toString().split(" - ");
            // Only CAJA mode sends money to a cashier flow: 'ACTUAL' uses FormCobrocliente, and a
            // branch user in jCusuario2 uses insertarsucursal.
            if (jComboIngresoCaja1.getSelectedIndex() == 1) {
                if (jComboIngresoCaja1.getSelectedIndex() == 1 && jCusuario2.getSelectedIndex() == 0) {
                    FormCobrocliente f = new FormCobrocliente(this, true);
                    f.setMoneda(Integer.parseInt(moneda[0]));
                    f.pagaCliente(7, 0, usuario, 0, 0, ut.cambNumero(txtMonto1.getText()), 0, 0, txtCodCliente1.getText(), 0, ut.fechaActual());
                    f.show();
                } else if (jComboIngresoCaja1.getSelectedIndex() == 1 && jCusuario2.getSelectedIndex() > 0) {
                    String[] usu_sucursal = jCusuario2.getItemAt(jCusuario2.getSelectedIndex()).toString().split(" - ");
                    String[] moned = cmbMoneda2.getSelectedItem().toString().split(" - ");
                    insertarsucursal(Integer.parseInt(usu_sucursal[0]), txtCliNombre2.getText(), ut.cambNumero(txtMonto1.getText()), Integer.parseInt(moned[0]), usu_sucursal[1]);
                }
            }
            ReportRecAdelanto c = new ReportRecAdelanto();
            // The vehicle line comes from txtCliNombre3, the text passed to pasarAgregar, cut at
            // the first ' -- '.
            String[] detalleaumentar = txtCliNombre3.getText().split(" -- ");
            String[] datos = new String[8];
            datos[0] = "";
            datos[1] = ut.fechaActual();
            datos[2] = txtMonto1.getText() + " " + moneda[1];
            nroLetra numero = new nroLetra(0);
            datos[3] = numero.convertirLetras(Double.valueOf(ut.cambNumero(txtMonto1.getText()))) + " " + moneda[1];
            datos[5] = "SEÑA DE VENTA DE VEHÍCULO A FAVOR DE " + txtCliNombre2.getText();
            datos[4] = detalleaumentar[0];
            datos[6] = valides + " - ADUANA";
            if (jComboIngresoCaja1.getSelectedIndex() == 0) {
                datos[7] = "   -- Segun " + banc[1] + " comprobante nro: " + ut.trim(txtNumtcredito2.getText());
            } else {
                datos[7] = "";
            }
            c.runReportSena(datos);
            // Same columns as the first-deposit insert, with the client cedula from txtCodCliente1
            // and the bank and company from the add-to-deposit combos.
            String inser = "INSERT INTO senadetalle(sen_ingresoegreso,sen_chasis, sen_cliente, sen_fecha, sen_moneda, sen_monto, sen_caja, sen_usuario, sen_pc, sen_vendedor, sen_empresa,sen_bancoid, sen_nrodeposito,sen_manual) "
                    + "VALUES (" + pagoventanro + ",'" + codigov + "', '" + txtCodCliente1.getText() + "', '" + ut.fechaActual()  + " " +  ut.getHora() + "', " + moneda[0] + ", " + ut.cambNumero(txtMonto1.getText()) + ", " + jComboIngresoCaja1.getSelectedIndex() + ", " + usuario + ", '" + ut.nombrePC() + "', " + ven[1] + ", " + empre[0] + ", " + banc[0] + ", '" + ut.trim(txtNumtcredito2.getText()).replace("'", "''") + "',1)";
            ut.executeSQL(inser);
            mostrar();
            JOptionPane.showMessageDialog(null, "Seña aumentada al vehiculo, chasis " + codigov);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al Grabar Seña !!!!! " + e);
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
        txtMonto1.setText("0");
    }

    /**
     * Checks every rule and shows one message per failure. ok only ever turns false, so focus ends
     * on the last failing field.
     */
    private boolean iscompleto() {
        boolean ok = true;
        // A client needs a non-empty name, plus a code that is neither '0' nor empty.
        if (txtCliNombre.getText().length() <= 0 || txtCodCliente.getText().equals("0") || txtCodCliente.getText().length() <= 0) {
            JOptionPane.showMessageDialog(this, "Favor verificar Cliente !!!");
            txtCodCliente.requestFocus();
            ok = false;
        }
        // The amount that ut.cambNumero yields has to be above zero.
        if (!(ut.cambNumero(txtMonto.getText()) > 0)) {
            JOptionPane.showMessageDialog(this, "Ingresar monto de la seña !!!");
            txtMonto.requestFocus();
            ok = false;
        }

        // Bank details are required only for BANCO O GIRO (index 0): a bank other than NINGUNO and
        // a deposit number of at least five characters, so '1234' is refused.
        if (jComboIngresoCaja.getSelectedIndex() != 1) {
            if (cmbBanco.getSelectedIndex() == 0) {
                JOptionPane.showMessageDialog(this, "Seleccione la cuenta del deposito!!");
                cmbBanco.requestFocus();
                ok = false;
            }
            if (txtNumtcredito1.getText().length() < 5) {
                JOptionPane.showMessageDialog(this, "Ingrese el numero de deposito!!");
                txtNumtcredito1.requestFocus();
                ok = false;
            }
        }

        return ok;
    }

    /**
     * Same rules as iscompleto, applied to the add-to-deposit fields.
     */
    private boolean iscompletoAumento() {
        boolean ok = true;
        if (txtCliNombre2.getText().length() <= 0 || txtCodCliente1.getText().equals("0") || txtCodCliente1.getText().length() <= 0) {
            JOptionPane.showMessageDialog(this, "Favor verificar Cliente !!!");
            txtCodCliente1.requestFocus();
            ok = false;
        }
        if (!(ut.cambNumero(txtMonto1.getText()) > 0)) {
            JOptionPane.showMessageDialog(this, "Ingresar monto de la seña !!!");
            txtMonto1.requestFocus();
            ok = false;
        }

        if (jComboIngresoCaja1.getSelectedIndex() != 1) {
            if (cmbBanco1.getSelectedIndex() == 0) {
                JOptionPane.showMessageDialog(this, "Seleccione la cuenta del deposito!!");
                cmbBanco1.requestFocus();
                ok = false;
            }
            if (txtNumtcredito2.getText().length() < 5) {
                JOptionPane.showMessageDialog(this, "Ingrese el numero del deposito!!");
                txtNumtcredito2.requestFocus();
                ok = false;
            }
        }

        return ok;
    }

    @Override
    public void buscaCliente(String codigo) {
        cliente = new ClienteVO();
        cliente.setCedula(buscacli.getCodigo());
        cliente = DAOCliente.buscarClienteReducido(cliente);
        if (cliente.getCodigo() > 0) {
            txtCodCliente.setText(String.valueOf(ut.trim(cliente.getCedula())));
            txtCliNombre.setText(cliente.getNombre() + " " + cliente.getApellido());
            txtCodCliente.setEnabled(false);

        } else {
            txtCliNombre.setText("");
            JOptionPane.showMessageDialog(this, "Cliente no encontrado");
        }

    }

    @Override
    public void pagaCliente(int operacion, int numcredito, int usuario, int vendedor, int cobrador, double total, double saldo, int numcuo, String cli, double interes, String fecha) {
    }

    @Override
    public void Login(int usuarios, boolean login, UsuarioVO usua) {
        usuario = usuarios;
        if (usuario == 2 || usuario == 1989) {
            btnActualizar.setVisible(true);
        } else {
            btnActualizar.setVisible(false);
        }
    }

    /**
     * Shared shortcut handler: F3 opens the client search through btnVercli, and F11 or Escape
     * click btnSalir, which disposes the dialog.
     */
    private void botonGen(java.awt.event.KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F3) {
            btnVercli.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_F11) {
            btnSalir.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            btnSalir.doClick();
        }
    }

    /**
     * Fills both cashier combos with 'ACTUAL' followed by active branch users (us_sucursal above
     * 0) in us_nro order, then selects the entry whose us_nro equals codigo.
     */
    private void carUsuario(int codigo) {
        cmbUsuario.removeAllItems();
        cmbUsuario.addItem("ACTUAL");
        jCusuario2.removeAllItems();
        jCusuario2.addItem("ACTUAL");
        try {
            Connection con = Conexion.conectar();
            String sql = "select * from usuario where us_borrado = 0 and us_sucursal>0  order by us_nro";
            ResultSet rs = con.prepareStatement(sql).executeQuery();
            int index = -1;
            // index 0 holds "ACTUAL", so users start at index 1
            int i = 1;
            while (rs.next()) {
                cmbUsuario.addItem(ut.trim(rs.getString("us_nro") + " - " + ut.trim(rs.getString("us_nombre"))));
                jCusuario2.addItem(ut.trim(rs.getString("us_nro") + " - " + ut.trim(rs.getString("us_nombre"))));
                // A codigo of 0 matches no user, so 'ACTUAL' stays selected. For codigo 7 and
                // users 3, 7 and 9, the match lands at index 2.
                if (codigo != 0 && codigo == rs.getInt("us_nro")) {
                    index = i;
                }
                i++;
            }

            if (index >= 0) {
                cmbUsuario.setSelectedIndex(index);
                jCusuario2.setSelectedIndex(index);
            } else {
                cmbUsuario.setSelectedIndex(0);
                jCusuario2.setSelectedIndex(0);
            }

            rs.close();
            con.close();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Error al buscar usuarios .!");
            ex.printStackTrace();
        }
    }

    /**
     * Books a CAJA deposit into a branch cashier's cash in one transaction: an entrasale debit for
     * the branch user, then an otros_ingresos row of type 44 that names the cashier.
     */
    private void insertarsucursal(int user, String detalle, double monto, int moneda, String cajero) {
        EntrasaleVO entraSale = new EntrasaleVO();
        entraSale.setEs_descripcion("COBRO POR SEÑA DE " + detalle);
        entraSale.setEs_moneda(moneda);
        entraSale.setEs_debito(monto);
        entraSale.setEs_credito(0);
        entraSale.setEs_caja(1);
        entraSale.setEs_pc(ut.nombrePC());
        entraSale.setEs_fecha(ut.fechaActual());
        entraSale.setEs_borrado(0);
        entraSale.setEs_hora(ut.getHora());
        entraSale.setEs_venta(0);
        // es_usuario is the branch cashier receiving the money; es_operador is the logged-in user
        // who makes the entry.
        entraSale.setEs_usuario(user);
        entraSale.setEs_operador(usuario);
        boolean hecho = false;
        try {
            CadConexion.conectar();
            CadConexion.autocommit(false);
            Integer codigo = DAOEntrasale.insertCajaSucursalSenha(CadConexion.getConn(), entraSale);
            System.out.println("codigo: "+ codigo);
            // Only the detail text is bound as a parameter. Date, amount, type, currency and user
            // are written into the SQL text, with the date passed through to_timestamp as
            // dd/MM/yyyy.
            String sql = "INSERT INTO otros_ingresos(oi_factura, oi_detalle, oi_fecha, oi_monto, oi_tipo, oi_moneda, oi_usuario, oi_operacion, oi_caja) values("
                    + "'0', "
                    + "?,"
                    + "to_timestamp('" + ut.fechaActual()
                    + "', 'dd/MM/yyyy'), "
                    + monto + " "
                    + ", " + 44 + ", "
                    + moneda + ", "
                    + usuario + ", "
                    + 0 + ", 0)";
            PreparedStatement ps = CadConexion.getConn().prepareStatement(sql);
            ps.setString(1, "COBRO POR SEÑA DE " + detalle + " - CAJA CHICA DE: " + cajero);
            ps.executeUpdate();
            ps.close();
            // The commit comes after both inserts, so a failure in the second also rolls back the
            // first.
            CadConexion.commit();
            JOptionPane.showMessageDialog(this, "REGISTRO EXITOSO!");
            hecho = true;
        } catch (Exception ex) {
            CadConexion.rollback();
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, "<html>ERROR!<br>" + ex.getMessage() + "</html>");
        } finally {
            CadConexion.close();
        }
    }

    /**
     * Branch cash-limit check for the first tab: the selected cashier's balance plus this amount
     * may not exceed limitecaja. 'ACTUAL' skips the check.
     */
    private boolean verificar() {
        if (cmbUsuario.getSelectedIndex() > 0) {
            String[] usu_sucursal = cmbUsuario.getItemAt(cmbUsuario.getSelectedIndex()).toString().split(" - ");
            double saldo = DAOEntrasale.consultarCajaSucursal(Integer.parseInt(usu_sucursal[0]));
            double saldototal = saldo + ut.cambNumero(txtMonto.getText());
            // A total equal to the limit passes: a balance of 800 plus 200 against a limit of 1000
            // is allowed, while 800 plus 300 is refused.
            if (saldototal > limitecaja) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Same limit check for the add-to-deposit tab, using jCusuario2 and txtMonto1.
     */
    private boolean verificaraumentar() {
        if (jCusuario2.getSelectedIndex() > 0) {
            String[] usu_sucursal = jCusuario2.getItemAt(jCusuario2.getSelectedIndex()).toString().split(" - ");
            double saldo = DAOEntrasale.consultarCajaSucursal(Integer.parseInt(usu_sucursal[0]));
            double saldototal = saldo + ut.cambNumero(txtMonto1.getText());
            if (saldototal > limitecaja) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Static, so these point to the bank combos of the most recently built dialog.
     */
    public static JComboBox cmbBanco, cmbBanco1;
    private JButton btnActualizar;
    private JButton btnAnular;
    private JButton btnCancelar;
    private JButton btnCobracuota;
    private JButton btnConfirmar;
    private JButton btnConfirmar1;
    private JButton btnEntrega;
    private JButton btnEnvioACajaDeAhorro;
    private JButton btnExoneracion;
    private JButton btnHsitorial;
    private JButton btnOtros;
    private JButton btnSalir;
    private JButton btnSalir1;
    private JButton btnSalir2;
    private JButton btnVercli;
    private ButtonGroup bgCredito;
    private JCheckBox chkCobrador;
    /**
     * Static because the static loaders carDeposito and carDeposito2 fill them.
     */
    private static JComboBox cmbDeposito, cmbDeposito1;
    private JComboBox cmbCobrador;
    private JComboBox cmbMoneda, cmbMoneda1, cmbMoneda2;
    private JComboBox<String> cmbUsuario;
    private JComboBox cmbVendedor, cmbVendedor1;
    private JButton jButton1;
    private JButton jButton10;
    private JButton jButton11;
    private JButton jButton12;
    private JButton jButton13;
    private JButton jButton14;
    private JButton jButton15;
    private JButton jButton16;
    private JButton jButton17;
    private JButton jButton18;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButton6;
    private JButton jButton7;
    private JButton jButton8;
    private JButton jButton9;
    private JButton jButtonAnDesc;
    private JComboBox jComboIngresoCaja, jComboIngresoCaja1;
    private JComboBox<String> jCusuario2;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel3;
    private JLabel jLabel30;
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JLabel jLabel33;
    private JLabel jLabel34;
    private JLabel jLabel36;
    private JLabel jLabel37;
    private JLabel jLabel38;
    private JLabel jLabel39;
    private JLabel jLabel4;
    private JLabel jLabel40;
    private JLabel jLabel41;
    private JLabel jLabel42;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel83;
    private JLabel jLabel9;
    private JLabel jLabelNumerofactura;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    /**
     * Static, so pasar and pasarAgregar remove tabs from the pane of the most recently built
     * dialog.
     */
    public static JTabbedPane jTabbedPane1;
    private JLabel lbDiasatrasados;
    private JLabel lbIntpagado;
    private JLabel lbMontoatrasado;
    private JLabel lbSaldofactura;
    private JLabel lbSaldofacturainteres;
    private JLabel lbTotalEntregado;
    private JLabel lbTotalcuota;
    private JLabel lbTotaldeuda;
    private JLabel lbTotalfactura;
    private JLabel lbTotalpagado;
    private JPanel paneInteres;
    private JRadioButton rbConinteres;
    private JRadioButton rbSininteres;
    private JTable tabla1;
    private JTable tabla2;
    private JTable tablaDescuentoSena;
    private JTextField txtCliNombre;
    /**
     * Public static. The savings transfer reads it as the client name for its motive texts, and
     * the receipt uses it on reprint.
     */
    public static JTextField txtCliNombre2;
    private JTextField txtCliNombre3;
    private JTextField txtCodCliente;
    /**
     * Public static. It holds the cedula that the savings transfer and cargarDescuento read.
     */
    public static JTextField txtCodCliente1;
    private JTextField txtDetalle;
    private JTextField txtExoneracion;
    private JFormattedTextField txtFecha;
    private JTextField txtMonto;
    private JTextField txtMonto1;
    private JTextField txtNuevoChasis;
    private JTextField txtNumtcredito1;
    private JTextField txtNumtcredito2;
    private JTextField txtValidezIngresar, txtValidezIngresar1;
    private DlgBuscadorCiente buscacli;
    private double totalpagar;
    private double totaldeuda;
    private double totalinteres;
    /**
     * Model behind tabla1, filled by mostrar.
     */
    private TableModel modelo1 = new TableModel();
    /**
     * Expiry days for the transfer target, set by jButton16ActionPerformed from the vehicle
     * search.
     */
    public static int diassenanew = 0;
    /**
     * Model behind tablaDescuentoSena, filled by mostrarDescuento.
     */
    private TableModel modeloDescuento = new TableModel();

    /**
     * Binds the models to their tables and sets the column layouts whose positions the row
     * handlers read.
     */
    private void tabPopular() {
        tabla1.setModel(modelo1);
        tablaDescuentoSena.setModel(modeloDescuento);
        // tabla1 columns: 0 COD (sen_id), 1 FECHA, 2 MONEDA text, 3 MONTO formatted, 4 CAJA with
        // sen_ingresoegreso, 5 BANCO, 6 NRO DEPOSITO, 7 ID MONEDA (raw sen_moneda).
        String col[] = {"COD", "FECHA", "MONEDA", "MONTO", "CAJA", "BANCO", "NRO DEPOSITO", "ID MONEDA"};
        modelo1.setDataVector(null, col);

        tabla1.getColumnModel().getColumn(0).setPreferredWidth(60);
        tabla1.getColumnModel().getColumn(1).setPreferredWidth(100);
        tabla1.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabla1.getColumnModel().getColumn(3).setPreferredWidth(100);
        tabla1.getColumnModel().getColumn(4).setPreferredWidth(120);
        tabla1.getColumnModel().getColumn(5).setPreferredWidth(120);
        tabla1.getColumnModel().getColumn(6).setPreferredWidth(120);

        // Discount columns: 0 discount id, 1 date, 2 the reduced sen_id, 3 amount, 4 motive, 5
        // expense code. jButtonAnDescActionPerformed reads these positions.
        String colDescuento[] = {"COD", "FECHA", "DESCONTADO DE", "MONTO", "MOTIVO DESCUENTO", "COD GASTO"};
        modelo1.setDataVector(null, col);
        modeloDescuento.setDataVector(null, colDescuento);
    }

    /**
     * Fills cmbVendedor with every employee as 'SURNAME, NAME - code'. For a code above 0 it
     * selects the matching employee, or index 0 when no employee matches.
     */
    private void addItemVendedor(int cod) {
        cmbVendedor.removeAllItems();
        EmpleadoVO empleado = new EmpleadoVO();
        if (cod > 0) {
            empleado.setCodigo(cod);
        }
        if (empleado.getCodigo() > 0) {
            List<EmpleadoVO> lista = DAOEmpleado.listaEmpl();
            int index = 0;
            for (int i = 0; i < lista.size(); i++) {
                EmpleadoVO v = lista.get(i);
                cmbVendedor.addItem(v.getApellido().trim() + ", " + v.getNombre().trim() + " - " + v.getCodigo());
                if (empleado.getCodigo() == v.getCodigo()) {
                    index = i;
                }
            }
            cmbVendedor.setSelectedIndex(index);
        } else {
            List<EmpleadoVO> lista = DAOEmpleado.listaEmpl();
            for (int c = 0; c < lista.size(); c++) {
                EmpleadoVO v = lista.get(c);
                cmbVendedor.addItem(v.getApellido().trim() + ", " + v.getNombre().trim() + " - " + v.getCodigo());

            }
        }
    }

    /**
     * Same as addItemVendedor but for cmbVendedor1. pasarAgregar calls it with the vendor from
     * vendedorC.
     */
    private void addItemVendedor2(int cod) {
        cmbVendedor1.removeAllItems();
        EmpleadoVO empleado = new EmpleadoVO();
        if (cod > 0) {
            empleado.setCodigo(cod);
        }
        if (empleado.getCodigo() > 0) {
            List<EmpleadoVO> lista = DAOEmpleado.listaEmpl();
            int index = 0;
            for (int i = 0; i < lista.size(); i++) {
                EmpleadoVO v = lista.get(i);
                cmbVendedor1.addItem(v.getApellido().trim() + ", " + v.getNombre().trim() + " - " + v.getCodigo());
                if (empleado.getCodigo() == v.getCodigo()) {
                    index = i;
                }
            }
            cmbVendedor1.setSelectedIndex(index);
        } else {
            List<EmpleadoVO> lista = DAOEmpleado.listaEmpl();
            for (int c = 0; c < lista.size(); c++) {
                EmpleadoVO v = lista.get(c);
                cmbVendedor1.addItem(v.getApellido().trim() + ", " + v.getNombre().trim() + " - " + v.getCodigo());

            }
        }
    }

    /**
     * Starts a discount record with date, time, the cedula from txtCodCliente1, codigov, user and
     * PC. jButton18ActionPerformed fills in the rest before inserting it.
     */
    private void cargarDescuento() {
        sn_desc = new Sena_descontadosVO();
        sn_desc.setSd_fecha(ut.fechaActual());
        sn_desc.setSd_hora(ut.getHora());
        sn_desc.setSd_cedula(ut.trim(txtCodCliente1.getText()));
        sn_desc.setSd_chasis(codigov);
        sn_desc.setSd_usuario(usuario);
        sn_desc.setSd_maquina(ut.nombrePC());
    }

}
