/*
 * Manages the seña held against one vehicle, keyed by the static chasis code codigov: it records a
 * new one, raises or moves it, and reprints, annuls, returns, discounts or transfers its rows to a
 * caja de ahorro. A caller runs pasar or pasarAgregar, which drop the unused tab and load rows
 * through mostrar and mostrarDescuento; desbloquear, pasarVencimiento and Login set the cash
 * limit, validity text and visible buttons. Saves write productos through ut.executeSQL or DB and
 * through ut.executeSQLNUBE, insert a senadetalle row, print a ReportRecAdelanto receipt and hand
 * the cash to FormCobrocliente or insertarsucursal. Static widgets and fields are shared by every
 * instance.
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
import Util.InterfaceSeguridad;
import Util.RenderCuota;
import Util.ReportRecAdelanto;
import Util.TableModel;
import Util.nroLetra;
import Util.utGen;

import View.FBuscaVehiculosCambioSenia;
import View.FormAdelanto;
import View.FormBuscadorVendedorComboVentas;
import View.FormCajaChica;
import View.FormCobrocliente;
import formularios.Caja.FormAddGasto;
import View.FormHistorialpago;
import View.FormOtrosIngresosEquipamientos;
import View.FormProveedorPcre;
import View.FormStockListaprecio;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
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
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.MaskFormatter;

import jdbc.CadConexion;
import jdbc.Conexion;
import jdbc.DB;
import jdbc.DB1;
import jdbc.DBHVN;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * The two interfaces supply the overridden buscaCliente(String) and Login methods. Much of the
 * state that callers set is static: usuario, codigov, dia, valides, diassenanew and several
 * widgets. Two dialogs open at once therefore read and overwrite the same chasis, user and
 * validity values.
 */
public class FormSena extends JDialog implements InterfaceClientes, InterfaceSeguridad {

    /**
     * Every SQL statement, number conversion, date string, host name and time in this class goes
     * through this one shared helper.
     */
    public static utGen ut = new utGen();
    private ClienteVO cliente;
    private TableModel modelo = new TableModel();
    private TableModel modelo2 = new TableModel();
    private RenderCuota render = new RenderCuota();
    List<VentacredVO> listacred = null;
    List<VentacoutVO> listacuot = null;
    InteresVO inte = DAOInteres.buscaInt();
    public static int usuario = 0;
    /**
     * Loaded once, while field initializers run, which is before the constructor body.
     * formWindowOpened reads its pc_feccobro, pc_boton1cobro and pc_boton2cobro flags to decide
     * whether the date is editable and which buttons show.
     */
    private PanControlVO conf = DAOPanControl.busca();
    /**
     * Holds the zero-based index of cmbMoneda, kept current by cmbMonedaItemStateChanged. The "1 -
     * GUARANI" entry therefore maps to 0 here, not to 1.
     */
    private int moneda = 0;
    public static String motivo = "";
    /**
     * Chasis code matched against pro_codori and sen_chasis in every productos, senadetalle and
     * sena_descontados statement. pasar and pasarAgregar set it. Because it is static, the static
     * buscaCliente also sees it, and so does any other open FormSena.
     */
    public static String codigov = "";
    /**
     * Rebuilt by cargarDescuento before each discount. jButton18ActionPerformed then fills its
     * amount, motive, seña id and gasto code before inserting it.
     */
    private Sena_descontadosVO sn_desc;
    /**
     * Reset to 0 at the start of each save. It is read again after FormCobrocliente has run, when
     * the senadetalle insert is built, and is stored as sen_ingresoegreso. mostrar shows that
     * value after the CAJA label.
     */
    public static int pagoventanro = 0;

    /**
     * Replaces the client of the seña on the current chasis. Being static, it reads and writes the
     * static txtCodCliente1 and txtCliNombre2 of whichever dialog last ran initComponents.
     */
    static void buscaCliente(String codigos, String nombre) {
        // The previous client has to be captured before the field is overwritten. The senadetalle
        // update below matches rows by that old sen_cliente value.
        String dato = txtCodCliente1.getText();
        txtCodCliente1.setText(codigos);
        txtCliNombre2.setText(nombre);

        // The same statement goes through executeSQL and executeSQLNUBE, so both targets show the
        // new client on the vehicle.
        String sql = "UPDATE productos SET pro_clientesena='" + sqlTexto(codigos) + "' WHERE pro_codori='" + sqlTexto(codigov) + "'";
        ut.executeSQL(sql);
        ut.executeSQLNUBE(sql);

        // Only active rows (sen_borrado = 0) of this chasis that belonged to the old client are
        // reassigned. Each one is also stamped with the current static usuario.
        String seniadetallenueva = "UPDATE senadetalle SET sen_cliente='" + sqlTexto(codigos) + "', sen_usuario=" + usuario + " where sen_borrado = 0 AND sen_chasis='" + sqlTexto(codigov) + "' and sen_cliente = '" + sqlTexto(dato) + "'";
        ut.executeSQL(seniadetallenueva);
        ut.executeSQLNUBE(seniadetallenueva);
    }

    /**
     * Doubles every single quote so the value can sit inside a quoted SQL literal; for example a'b
     * becomes a''b. A null input comes back as null.
     */
    private static String sqlTexto(String valor) {
        return valor == null ? null : valor.replace("'", "''");
    }

    /**
     * Creates new form FormSena
     */
    public FormSena(Frame parent, boolean modal) {
        super(parent, modal);
        // initComponents must run first. It creates every widget, including the static combos that
        // addItemVendedor, carDeposito and cargaBanco fill on the following lines.
        initComponents();
        // A code of 0 lists every employee in cmbVendedor without choosing a particular one.
        addItemVendedor(0);
        txtFecha.setValue(ut.fechaActual());
        // modelo1 and modeloDescuento are declared near the end of the class. All field
        // initializers run before the constructor body, so both models already exist when
        // tabPopular binds them.
        tabPopular();
        carDeposito();
        carDeposito2();
        cargaBanco();
        cargaBanco1();
        // Both ingreso combos start on CAJA (index 1). The bank combos and deposit-number fields
        // are disabled until a user picks BANCO O GIRO.
        iniciar();
    }

    /**
     * Rebuilds cmbDeposito from active empresa rows, highest emp_cod first, so the first item is
     * the default. Each item joins nine fields with " - ". grabarSenia only reads the part before
     * the first separator and stores it as sen_empresa.
     */
    public static void carDeposito() {
        cmbDeposito.removeAllItems();
        List<EmpresaVO> lisdepossito = DAODeposito.ListaEmpresa("select * from empresa where emp_borrado=0 order by emp_cod desc");
        for (EmpresaVO dep : lisdepossito) {

            cmbDeposito.addItem(dep.getCodigo() + " - "
                    + dep.getEmpresa() + " - "
                    + dep.getPropietario() + " - "
                    + dep.getCedula() + " - "
                    + dep.getRucpropietario() + " - "
                    + dep.getVendedornombre() + " - "
                    + dep.getVendedorruc() + " - "
                    + dep.getVendedornacionalidad() + " - "
                    + dep.getVendedorestadocivil());
        }
    }

    /**
     * Same list as carDeposito, but for cmbDeposito1 on the increase tab. grabarSeniaAumento reads
     * its first " - " part as sen_empresa.
     */
    public static void carDeposito2() {
        cmbDeposito1.removeAllItems();
        List<EmpresaVO> lisdepossito = DAODeposito.ListaEmpresa("select * from empresa where emp_borrado=0 order by emp_cod desc");
        for (EmpresaVO dep : lisdepossito) {
            cmbDeposito1.addItem(dep.getCodigo() + " - "
                    + dep.getEmpresa() + " - "
                    + dep.getPropietario() + " - "
                    + dep.getCedula() + " - "
                    + dep.getRucpropietario() + " - "
                    + dep.getVendedornombre() + " - "
                    + dep.getVendedorruc() + " - "
                    + dep.getVendedornacionalidad() + " - "
                    + dep.getVendedorestadocivil());
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        bgCredito = new ButtonGroup();
        paneInteres = new JPanel();
        rbConinteres = new JRadioButton();
        rbSininteres = new JRadioButton();
        lbDiasatrasados = new JLabel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        lbMontoatrasado = new JLabel();
        jLabel7 = new JLabel();
        lbIntpagado = new JLabel();
        jLabel3 = new JLabel();
        lbTotalcuota = new JLabel();
        jLabel2 = new JLabel();
        lbTotalfactura = new JLabel();
        jLabel4 = new JLabel();
        lbTotalEntregado = new JLabel();
        lbTotaldeuda = new JLabel();
        jLabel5 = new JLabel();
        chkCobrador = new JCheckBox();
        cmbCobrador = new JComboBox<String>();
        jLabel6 = new JLabel();
        jLabel83 = new JLabel();
        // The try is required because the MaskFormatter constructor declares ParseException. The
        // "##/##/####" mask only takes digits in the dd/MM/yyyy positions. Everything from here
        // down to the FECHA DE COBRO label is built inside this block.
        try {
            MaskFormatter mascara = new MaskFormatter("##/##/####");
            txtFecha = new JFormattedTextField(mascara);
            jPanel3 = new JPanel();
            txtExoneracion = new JTextField();
            btnExoneracion = new JButton();
            btnCobracuota = new JButton();
            btnEntrega = new JButton();
            btnCancelar = new JButton();
            btnSalir = new JButton();
            btnOtros = new JButton();
            btnAnular = new JButton();
            btnHsitorial = new JButton();
            jButton5 = new JButton();
            jButton7 = new JButton();
            jButton6 = new JButton();
            jButton8 = new JButton();
            jButton9 = new JButton();
            jButton10 = new JButton();
            jButton11 = new JButton();
            jButton12 = new JButton();
            jButton13 = new JButton();
            jButton14 = new JButton();
            jScrollPane2 = new JScrollPane();
            tabla2 = new JTable();
            jPanel4 = new JPanel();
            jLabel11 = new JLabel();
            lbTotalpagado = new JLabel();
            jLabel13 = new JLabel();
            lbSaldofactura = new JLabel();
            lbSaldofacturainteres = new JLabel();
            jLabel14 = new JLabel();
            jLabel10 = new JLabel();
            jLabelNumerofactura = new JLabel();
            cmbMoneda = new JComboBox<String>();
            jButton1 = new JButton();
            jPanel1 = new JPanel();
            jLabel28 = new JLabel();
            jTabbedPane1 = new JTabbedPane();
            jPanel2 = new JPanel();
            btnSalir1 = new JButton();
            btnConfirmar = new JButton();
            jLabel17 = new JLabel();
            cmbMoneda1 = new JComboBox<String>();
            jLabel31 = new JLabel();
            txtMonto = new JTextField();
            jLabel30 = new JLabel();
            jComboIngresoCaja = new JComboBox<String>();
            txtCliNombre = new JTextField();
            btnVercli = new JButton();
            txtCodCliente = new JTextField();
            jLabel32 = new JLabel();
            jLabel29 = new JLabel();
            txtDetalle = new JTextField();
            cmbVendedor = new JComboBox<String>();
            jLabel19 = new JLabel();
            cmbDeposito = new JComboBox<String>();
            jLabel21 = new JLabel();
            cmbBanco = new JComboBox<String>();
            txtNumtcredito1 = new JTextField();
            jLabel37 = new JLabel();
            jLabel38 = new JLabel();
            jLabel23 = new JLabel();
            txtValidezIngresar = new JTextField();
            cmbUsuario = new JComboBox<String>();
            btnvendedor = new JButton();
            jPanel6 = new JPanel();
            jLabel18 = new JLabel();
            cmbMoneda2 = new JComboBox<String>();
            jLabel33 = new JLabel();
            txtMonto1 = new JTextField();
            jLabel34 = new JLabel();
            jComboIngresoCaja1 = new JComboBox<String>();
            txtCliNombre2 = new JTextField();
            jLabel36 = new JLabel();
            txtCliNombre3 = new JTextField();
            txtCodCliente1 = new JTextField();
            jLabel20 = new JLabel();
            cmbVendedor1 = new JComboBox<String>();
            jLabel22 = new JLabel();
            cmbDeposito1 = new JComboBox<String>();
            jButton15 = new JButton();
            jLabel39 = new JLabel();
            cmbBanco1 = new JComboBox<String>();
            jLabel40 = new JLabel();
            txtNumtcredito2 = new JTextField();
            jButton16 = new JButton();
            txtNuevoChasis = new JTextField();
            jLabel41 = new JLabel();
            jButton17 = new JButton();
            jLabel42 = new JLabel();
            jLabel24 = new JLabel();
            txtValidezIngresar1 = new JTextField();
            btnActualizar = new JButton();
            btnConfirmar1 = new JButton();
            btnSalir2 = new JButton();
            jCusuario2 = new JComboBox<String>();
            jPanel5 = new JPanel();
            jScrollPane1 = new JScrollPane();
            tabla1 = new JTable();
            jButton2 = new JButton();
            jButton3 = new JButton();
            jButton4 = new JButton();
            jButton18 = new JButton();
            btnEnvioACajaDeAhorro = new JButton();
            jPanel7 = new JPanel();
            jScrollPane3 = new JScrollPane();
            tablaDescuentoSena = new JTable();
            jButtonAnDesc = new JButton();

            paneInteres.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
            paneInteres.setLayout(new AbsoluteLayout());

            // bgCredito lets only one of the two radios be selected. Both start disabled with SIN
            // INTERES selected, so the first allowed switch adds the interest.
            bgCredito.add(rbConinteres);
            rbConinteres.setText("CON INTERES");
            rbConinteres.setEnabled(false);
            rbConinteres.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    rbConinteresActionPerformed(evt);
                }
            });
            paneInteres.add(rbConinteres, new AbsoluteConstraints(150, 10, -1, -1));

            bgCredito.add(rbSininteres);
            rbSininteres.setSelected(true);
            rbSininteres.setText("SIN INTERES");
            rbSininteres.setEnabled(false);
            rbSininteres.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    rbSininteresActionPerformed(evt);
                }
            });
            paneInteres.add(rbSininteres, new AbsoluteConstraints(50, 10, -1, -1));

            lbDiasatrasados.setBackground(new Color(0, 204, 204));
            lbDiasatrasados.setHorizontalAlignment(SwingConstants.CENTER);
            lbDiasatrasados.setText("0,00");
            lbDiasatrasados.setOpaque(true);
            paneInteres.add(lbDiasatrasados, new AbsoluteConstraints(150, 40, 100, 28));

            jLabel8.setText("DIAS DE ATRASO");
            paneInteres.add(jLabel8, new AbsoluteConstraints(50, 50, -1, -1));

            jLabel9.setText("MONTO POR INTERES");
            paneInteres.add(jLabel9, new AbsoluteConstraints(50, 90, -1, -1));

            lbMontoatrasado.setBackground(new Color(0, 204, 204));
            lbMontoatrasado.setHorizontalAlignment(SwingConstants.CENTER);
            lbMontoatrasado.setText("0,00");
            lbMontoatrasado.setOpaque(true);
            paneInteres.add(lbMontoatrasado, new AbsoluteConstraints(50, 110, 200, 20));

            jLabel7.setText("INTERES PAGADO");
            paneInteres.add(jLabel7, new AbsoluteConstraints(50, 140, -1, -1));

            lbIntpagado.setBackground(new Color(0, 204, 204));
            lbIntpagado.setHorizontalAlignment(SwingConstants.CENTER);
            lbIntpagado.setText("0,00");
            lbIntpagado.setOpaque(true);
            paneInteres.add(lbIntpagado, new AbsoluteConstraints(50, 160, 200, 20));

            jLabel3.setText("TOTAL A PAGAR");

            lbTotalcuota.setBackground(new Color(0, 204, 204));
            lbTotalcuota.setHorizontalAlignment(SwingConstants.CENTER);
            lbTotalcuota.setText("0,00");
            lbTotalcuota.setOpaque(true);

            jLabel2.setText("TOTAL X FACTURA");

            lbTotalfactura.setBackground(new Color(0, 204, 204));
            lbTotalfactura.setHorizontalAlignment(SwingConstants.CENTER);
            lbTotalfactura.setText("0,00");
            lbTotalfactura.setOpaque(true);

            jLabel4.setText("ENTREGA");

            lbTotalEntregado.setBackground(new Color(0, 204, 204));
            lbTotalEntregado.setHorizontalAlignment(SwingConstants.CENTER);
            lbTotalEntregado.setText("0,00");
            lbTotalEntregado.setOpaque(true);

            lbTotaldeuda.setBackground(new Color(0, 204, 204));
            lbTotaldeuda.setHorizontalAlignment(SwingConstants.CENTER);
            lbTotaldeuda.setText("0,00");
            lbTotaldeuda.setOpaque(true);

            jLabel5.setFont(new Font("Tahoma", 1, 11));
            jLabel5.setText("TOTAL DEUDA");

            chkCobrador.setText("COBRADOR");
            chkCobrador.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    chkCobradorActionPerformed(evt);
                }
            });
            chkCobrador.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
                    chkCobradorKeyPressed(evt);
                }
            });

            cmbCobrador.setEnabled(false);
            cmbCobrador.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
                    cmbCobradorKeyPressed(evt);
                }
            });

            jLabel6.setText("SELECCIONE EL COBRADOR");

            jLabel83.setFont(new Font("Tahoma", 1, 11));
            jLabel83.setText("FECHA DE COBRO:");
        } catch (Exception e1) {
        }
        // The date starts read-only. formWindowOpened makes it editable only when
        // conf.getPc_feccobro() is 0.
        txtFecha.setEditable(false);
        txtFecha.setHorizontalAlignment(JTextField.CENTER);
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

        jPanel3.setLayout(new AbsoluteLayout());

        txtExoneracion.setHorizontalAlignment(JTextField.CENTER);
        txtExoneracion.setText("0,00");
        // The exoneration field stays disabled until btnExoneracion enables it. Its focus-lost
        // handler disables it again after each edit.
        txtExoneracion.setEnabled(false);
        txtExoneracion.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtExoneracionFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                txtExoneracionFocusLost(evt);
            }
        });
        txtExoneracion.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtExoneracionKeyPressed(evt);
            }

            public void keyTyped(KeyEvent evt) {
                txtExoneracionKeyTyped(evt);
            }
        });
        jPanel3.add(txtExoneracion, new AbsoluteConstraints(410, 10, 150, -1));

        btnExoneracion.setFont(new Font("Arial", 1, 12));
        btnExoneracion.setText("F4 Exoneracion");
        btnExoneracion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExoneracionActionPerformed(evt);
            }
        });
        btnExoneracion.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                btnExoneracionKeyPressed(evt);
            }
        });
        jPanel3.add(btnExoneracion, new AbsoluteConstraints(210, 10, 190, 20));

        btnCobracuota.setFont(new Font("Arial", 1, 12));
        btnCobracuota.setText("F5 Cobrar Cuotas/Entrega");
        btnCobracuota.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCobracuotaActionPerformed(evt);
            }
        });
        btnCobracuota.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                btnCobracuotaKeyPressed(evt);
            }
        });
        jPanel3.add(btnCobracuota, new AbsoluteConstraints(210, 40, 190, -1));

        btnEntrega.setFont(new Font("Arial", 1, 12));
        btnEntrega.setText("F6 COBRAR");
        btnEntrega.setToolTipText("COBRA ENTREGA POR DEUDA");
        btnEntrega.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEntregaActionPerformed(evt);
            }
        });
        btnEntrega.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                btnEntregaKeyPressed(evt);
            }
        });
        jPanel3.add(btnEntrega, new AbsoluteConstraints(410, 40, 150, -1));

        btnCancelar.setFont(new Font("Arial", 1, 12));
        btnCancelar.setText("F8 Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        btnCancelar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                btnCancelarKeyPressed(evt);
            }
        });
        jPanel3.add(btnCancelar, new AbsoluteConstraints(730, 40, 130, -1));

        btnSalir.setFont(new Font("Arial", 1, 12));
        btnSalir.setText("F11 Salir");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        btnSalir.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                btnSalirKeyPressed(evt);
            }
        });
        jPanel3.add(btnSalir, new AbsoluteConstraints(870, 40, 120, -1));

        btnOtros.setFont(new Font("Arial", 1, 12));
        btnOtros.setText("F7 OTROS INGRESOS");
        btnOtros.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOtrosActionPerformed(evt);
            }
        });
        jPanel3.add(btnOtros, new AbsoluteConstraints(560, 40, 160, -1));

        btnAnular.setFont(new Font("Tahoma", 1, 11));
        btnAnular.setText("Anular Deudainicial");
        btnAnular.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAnularActionPerformed(evt);
            }
        });
        jPanel3.add(btnAnular, new AbsoluteConstraints(10, 10, 190, -1));

        btnHsitorial.setFont(new Font("Tahoma", 1, 11));
        btnHsitorial.setText("F2 Historial de Pagos");
        btnHsitorial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnHsitorialActionPerformed(evt);
            }
        });
        jPanel3.add(btnHsitorial, new AbsoluteConstraints(10, 40, 190, -1));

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

        // tabla2 keeps this four-row placeholder model. tabPopular only rebinds tabla1 and
        // tablaDescuentoSena.
        tabla2.setModel(new DefaultTableModel(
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
        tabla2.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                tabla2MousePressed(evt);
            }
        });
        tabla2.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tabla2KeyPressed(evt);
            }
        });
        jScrollPane2.setViewportView(tabla2);

        jPanel4.setLayout(new AbsoluteLayout());

        jLabel11.setText("TOTAL PAGADO CUOTA");

        lbTotalpagado.setBackground(new Color(0, 204, 204));
        lbTotalpagado.setHorizontalAlignment(SwingConstants.CENTER);
        lbTotalpagado.setText("0,00");
        lbTotalpagado.setOpaque(true);

        jLabel13.setText("SALDO /  FACTURA");

        lbSaldofactura.setBackground(new Color(0, 204, 204));
        lbSaldofactura.setHorizontalAlignment(SwingConstants.CENTER);
        lbSaldofactura.setText("0,00");
        lbSaldofactura.setOpaque(true);

        lbSaldofacturainteres.setBackground(new Color(0, 204, 204));
        lbSaldofacturainteres.setHorizontalAlignment(SwingConstants.CENTER);
        lbSaldofacturainteres.setText("0,00");
        lbSaldofacturainteres.setOpaque(true);

        jLabel14.setText("SALDO /  FACTURA + INTERES");

        jLabel10.setText("Nº FACTURA");

        jLabelNumerofactura.setBackground(new Color(0, 204, 204));
        jLabelNumerofactura.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelNumerofactura.setOpaque(true);

        cmbMoneda.setFont(new Font("Tahoma", 0, 10));
        // Selecting an item here only updates the moneda field, through the item listener below.
        cmbMoneda.setModel(new DefaultComboBoxModel<String>(new String[]{"1 - GUARANI", "2 -  DOLAR", "3 -  REAL", "4 -  PESO ARG.", "5 - EURO"}));
        cmbMoneda.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbMonedaItemStateChanged(evt);
            }
        });
        cmbMoneda.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbMonedaKeyPressed(evt);
            }
        });

        jButton1.setText("jButton1");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        getContentPane().setLayout(new AbsoluteLayout());

        jLabel28.setFont(new Font("Arial", 1, 14));
        jLabel28.setForeground(new Color(0, 0, 153));
        jLabel28.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel28.setText("SEÑA AL VEHICULO");

        jPanel2.setLayout(new AbsoluteLayout());

        btnSalir1.setFont(new Font("Arial", 1, 12));
        btnSalir1.setIcon(new ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir1.setText(" Salir");
        btnSalir1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalir1ActionPerformed(evt);
            }
        });
        btnSalir1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                btnSalir1KeyPressed(evt);
            }
        });
        jPanel2.add(btnSalir1, new AbsoluteConstraints(440, 270, 150, 60));

        btnConfirmar.setFont(new Font("Arial", 1, 12));
        btnConfirmar.setIcon(new ImageIcon(getClass().getResource("/graficos/Save-as.png"))); // NOI18N
        btnConfirmar.setText("Guardar");
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        btnConfirmar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                btnConfirmarKeyPressed(evt);
            }
        });
        jPanel2.add(btnConfirmar, new AbsoluteConstraints(280, 270, 140, 60));

        jLabel17.setFont(new Font("Tahoma", 1, 11));
        jLabel17.setText("VALIDEZ:");
        jPanel2.add(jLabel17, new AbsoluteConstraints(10, 220, 70, 30));

        cmbMoneda1.setFont(new Font("Tahoma", 0, 10));
        // Item text is "code - NAME". grabarSenia splits on " - ", using [0] as the currency code
        // and [1] on the receipt. For "2 -  DOLARES" the second space remains, so [1] is "
        // DOLARES" with a leading space.
        cmbMoneda1.setModel(new DefaultComboBoxModel<String>(new String[]{"1 - GUARANIES", "2 -  DOLARES", "3 -  REAL", "4 -  PESO ARG.", "5 - EURO"}));
        cmbMoneda1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbMoneda1ActionPerformed(evt);
            }
        });
        cmbMoneda1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbMoneda1KeyPressed(evt);
            }
        });
        jPanel2.add(cmbMoneda1, new AbsoluteConstraints(80, 100, 121, 30));

        jLabel31.setFont(new Font("Tahoma", 1, 11));
        jLabel31.setText("MONTO:");
        jPanel2.add(jLabel31, new AbsoluteConstraints(210, 100, 66, 30));

        txtMonto.setHorizontalAlignment(JTextField.CENTER);
        txtMonto.setText("0");
        txtMonto.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtMontoFocusGained(evt);
            }
        });
        txtMonto.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtMontoKeyPressed(evt);
            }

            public void keyReleased(KeyEvent evt) {
                txtMontoKeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt) {
                txtMontoKeyTyped(evt);
            }
        });
        jPanel2.add(txtMonto, new AbsoluteConstraints(280, 100, 152, 30));

        jLabel30.setFont(new Font("Tahoma", 1, 12));
        jLabel30.setText("NRO DEPOSITO:");
        jPanel2.add(jLabel30, new AbsoluteConstraints(460, 180, 120, 30));

        // Index 0 is BANCO O GIRO and index 1 is CAJA. The index itself is saved as sen_caja, and
        // mostrar shows 0 as "NO INGRESO EN CAJA" and anything else as "INGRESO EN CAJA".
        jComboIngresoCaja.setModel(new DefaultComboBoxModel<String>(new String[]{"BANCO O GIRO", "CAJA"}));
        // Starting on CAJA means no bank or deposit number is needed. iscompleto only checks those
        // fields when the index is not 1.
        jComboIngresoCaja.setSelectedIndex(1);
        jComboIngresoCaja.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboIngresoCajaItemStateChanged(evt);
            }
        });
        jComboIngresoCaja.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jComboIngresoCajaFocusLost(evt);
            }
        });
        jComboIngresoCaja.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                jComboIngresoCajaPropertyChange(evt);
            }
        });
        jComboIngresoCaja.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jComboIngresoCajaKeyPressed(evt);
            }
        });
        jPanel2.add(jComboIngresoCaja, new AbsoluteConstraints(570, 100, 180, 30));

        txtCliNombre.setEditable(false);
        jPanel2.add(txtCliNombre, new AbsoluteConstraints(283, 60, 470, 30));

        btnVercli.setFont(new Font("Tahoma", 0, 10));
        btnVercli.setText("F3 VER");
        btnVercli.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVercliActionPerformed(evt);
            }
        });
        btnVercli.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                btnVercliKeyPressed(evt);
            }
        });
        jPanel2.add(btnVercli, new AbsoluteConstraints(210, 60, 70, 30));

        txtCodCliente.setHorizontalAlignment(JTextField.CENTER);
        // The text "0" is how iscompleto recognises that no client has been chosen.
        txtCodCliente.setText("0");
        txtCodCliente.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtCodClienteFocusGained(evt);
            }
        });
        txtCodCliente.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtCodClienteKeyPressed(evt);
            }

            public void keyTyped(KeyEvent evt) {
                txtCodClienteKeyTyped(evt);
            }
        });
        jPanel2.add(txtCodCliente, new AbsoluteConstraints(80, 60, 120, 30));

        jLabel32.setFont(new Font("Tahoma", 1, 11));
        jLabel32.setText("CLIENTE:");
        jPanel2.add(jLabel32, new AbsoluteConstraints(10, 60, 70, 30));

        jLabel29.setFont(new Font("Tahoma", 1, 11));
        jLabel29.setText("VEHICULO:");
        jPanel2.add(jLabel29, new AbsoluteConstraints(10, 20, 70, 30));

        txtDetalle.setEditable(false);
        jPanel2.add(txtDetalle, new AbsoluteConstraints(80, 20, 670, 30));

        cmbVendedor.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbVendedorKeyPressed(evt);
            }
        });
        jPanel2.add(cmbVendedor, new AbsoluteConstraints(80, 140, 310, 30));

        jLabel19.setFont(new Font("Tahoma", 1, 11));
        jLabel19.setText("MONEDA:");
        jPanel2.add(jLabel19, new AbsoluteConstraints(10, 100, 66, 30));

        cmbDeposito.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbDepositoItemStateChanged(evt);
            }
        });
        cmbDeposito.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbDepositoActionPerformed(evt);
            }
        });
        cmbDeposito.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbDepositoKeyPressed(evt);
            }
        });
        jPanel2.add(cmbDeposito, new AbsoluteConstraints(80, 180, 310, 30));

        jLabel21.setFont(new Font("Tahoma", 1, 11));
        jLabel21.setText("VENDEDOR:");
        jPanel2.add(jLabel21, new AbsoluteConstraints(10, 140, 70, 30));

        cmbBanco.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbBancoKeyPressed(evt);
            }
        });
        jPanel2.add(cmbBanco, new AbsoluteConstraints(570, 140, 180, 30));

        txtNumtcredito1.setHorizontalAlignment(JTextField.CENTER);
        txtNumtcredito1.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtNumtcredito1FocusGained(evt);
            }
        });
        txtNumtcredito1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtNumtcredito1KeyPressed(evt);
            }

            public void keyTyped(KeyEvent evt) {
                txtNumtcredito1KeyTyped(evt);
            }
        });
        jPanel2.add(txtNumtcredito1, new AbsoluteConstraints(570, 180, 180, 30));

        jLabel37.setFont(new Font("Tahoma", 1, 12));
        jLabel37.setText("MODO INGRESO:");
        jPanel2.add(jLabel37, new AbsoluteConstraints(450, 100, 120, 30));

        jLabel38.setFont(new Font("Tahoma", 1, 12));
        jLabel38.setText("BANCO:");
        jPanel2.add(jLabel38, new AbsoluteConstraints(460, 140, 120, 30));

        jLabel23.setFont(new Font("Tahoma", 1, 11));
        jLabel23.setText("EMPRESA:");
        jPanel2.add(jLabel23, new AbsoluteConstraints(10, 180, 70, 30));

        // Shown disabled, in green, and filled by pasarVencimiento. The same text is printed on
        // every receipt through the static valides field.
        txtValidezIngresar.setDisabledTextColor(new Color(0, 153, 0));
        txtValidezIngresar.setEnabled(false);
        jPanel2.add(txtValidezIngresar, new AbsoluteConstraints(80, 220, 310, 30));

        cmbUsuario.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbUsuarioActionPerformed(evt);
            }
        });
        // Filled by carUsuario. Index 0, "ACTUAL", sends the cash through FormCobrocliente. Any
        // other entry sends it to that user through insertarsucursal, after verificar has checked
        // limitecaja.
        jPanel2.add(cmbUsuario, new AbsoluteConstraints(760, 100, 150, 30));

        btnvendedor.setIcon(new ImageIcon(getClass().getResource("/graficos/search16.png"))); // NOI18N
        btnvendedor.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        btnvendedor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnvendedorActionPerformed(evt);
            }
        });
        jPanel2.add(btnvendedor, new AbsoluteConstraints(390, 140, 60, 30));

        // Tab order at this point: INGRESAR 0, AUMENTAR 1, DETALLES 2, DESCUENTO 3. pasar removes
        // index 1 and pasarAgregar removes index 0, so each must be called only once per dialog.
        jTabbedPane1.addTab("INGRESAR SEÑA VEHICULO", jPanel2);

        jPanel6.setLayout(new AbsoluteLayout());

        jLabel18.setFont(new Font("Tahoma", 1, 11));
        jLabel18.setText("MONEDA:");
        jPanel6.add(jLabel18, new AbsoluteConstraints(20, 180, 60, 30));

        cmbMoneda2.setFont(new Font("Tahoma", 0, 10));
        cmbMoneda2.setModel(new DefaultComboBoxModel<String>(new String[]{"1 - GUARANIES", "2 -  DOLARES", "3 -  REAL", "4 -  PESO ARG.", "5 - EURO"}));
        cmbMoneda2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbMoneda2ActionPerformed(evt);
            }
        });
        cmbMoneda2.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbMoneda2KeyPressed(evt);
            }
        });
        jPanel6.add(cmbMoneda2, new AbsoluteConstraints(90, 180, 102, 30));

        jLabel33.setFont(new Font("Tahoma", 1, 11));
        jLabel33.setText("MONTO:");
        jPanel6.add(jLabel33, new AbsoluteConstraints(210, 180, -1, 30));

        txtMonto1.setHorizontalAlignment(JTextField.CENTER);
        txtMonto1.setText("0");
        txtMonto1.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtMonto1FocusGained(evt);
            }
        });
        txtMonto1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtMonto1KeyPressed(evt);
            }

            public void keyReleased(KeyEvent evt) {
                txtMonto1KeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt) {
                txtMonto1KeyTyped(evt);
            }
        });
        jPanel6.add(txtMonto1, new AbsoluteConstraints(260, 180, 190, 30));

        jLabel34.setFont(new Font("Tahoma", 1, 12));
        jLabel34.setText("MODO INGRESO:");
        jPanel6.add(jLabel34, new AbsoluteConstraints(460, 140, 120, 30));

        jComboIngresoCaja1.setModel(new DefaultComboBoxModel<String>(new String[]{"BANCO O GIRO", "CAJA"}));
        jComboIngresoCaja1.setSelectedIndex(1);
        jComboIngresoCaja1.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboIngresoCaja1ItemStateChanged(evt);
            }
        });
        jComboIngresoCaja1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jComboIngresoCaja1FocusLost(evt);
            }
        });
        jComboIngresoCaja1.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                jComboIngresoCaja1PropertyChange(evt);
            }
        });
        jComboIngresoCaja1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jComboIngresoCaja1KeyPressed(evt);
            }
        });
        jPanel6.add(jComboIngresoCaja1, new AbsoluteConstraints(580, 140, 210, 30));

        txtCliNombre2.setEditable(false);
        txtCliNombre2.setDisabledTextColor(new Color(0, 0, 0));
        jPanel6.add(txtCliNombre2, new AbsoluteConstraints(210, 100, 540, 30));

        jLabel36.setFont(new Font("Tahoma", 1, 11));
        jLabel36.setText("CAMBIAR SEÑA DEL VEHICULO AL CHASIS :");
        jPanel6.add(jLabel36, new AbsoluteConstraints(20, 60, 320, 30));

        txtCliNombre3.setEditable(false);
        txtCliNombre3.setDisabledTextColor(new Color(0, 0, 0));
        jPanel6.add(txtCliNombre3, new AbsoluteConstraints(90, 20, 730, 30));

        txtCodCliente1.setHorizontalAlignment(JTextField.CENTER);
        txtCodCliente1.setText("0");
        txtCodCliente1.setDisabledTextColor(new Color(0, 0, 0));
        // Disabled, so the increase tab's client only changes through jButton15's picker and the
        // static buscaCliente, which writes straight into this field.
        txtCodCliente1.setEnabled(false);
        txtCodCliente1.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtCodCliente1FocusGained(evt);
            }
        });
        txtCodCliente1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtCodCliente1KeyPressed(evt);
            }

            public void keyTyped(KeyEvent evt) {
                txtCodCliente1KeyTyped(evt);
            }
        });
        jPanel6.add(txtCodCliente1, new AbsoluteConstraints(90, 100, 110, 30));

        jLabel20.setFont(new Font("Tahoma", 1, 11));
        jLabel20.setText("VENDEDOR:");
        jPanel6.add(jLabel20, new AbsoluteConstraints(20, 140, 70, 30));

        // Editable but disabled. addItemVendedor2 preselects the vendedor of the latest active
        // seña, and btnEnvioACajaDeAhorro also reads this selection.
        cmbVendedor1.setEditable(true);
        cmbVendedor1.setEnabled(false);
        cmbVendedor1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbVendedor1KeyPressed(evt);
            }
        });
        jPanel6.add(cmbVendedor1, new AbsoluteConstraints(90, 140, 360, 30));

        jLabel22.setFont(new Font("Tahoma", 1, 11));
        jLabel22.setText("EMPRESA:");
        jPanel6.add(jLabel22, new AbsoluteConstraints(20, 220, 70, 30));

        cmbDeposito1.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbDeposito1ItemStateChanged(evt);
            }
        });
        cmbDeposito1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbDeposito1ActionPerformed(evt);
            }
        });
        cmbDeposito1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbDeposito1KeyPressed(evt);
            }
        });
        jPanel6.add(cmbDeposito1, new AbsoluteConstraints(90, 220, 360, 30));

        jButton15.setIcon(new ImageIcon(getClass().getResource("/graficos/cambio_usuario.png"))); // NOI18N
        jButton15.setToolTipText("CAMBIO DE CLIIENTE ");
        jButton15.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton15ActionPerformed(evt);
            }
        });
        jPanel6.add(jButton15, new AbsoluteConstraints(760, 100, 60, 30));

        jLabel39.setFont(new Font("Tahoma", 1, 12));
        jLabel39.setText("BANCO:");
        jPanel6.add(jLabel39, new AbsoluteConstraints(460, 180, 120, 30));

        cmbBanco1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                cmbBanco1FocusLost(evt);
            }
        });
        cmbBanco1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbBanco1KeyPressed(evt);
            }
        });
        jPanel6.add(cmbBanco1, new AbsoluteConstraints(580, 180, 210, 30));

        jLabel40.setFont(new Font("Tahoma", 1, 12));
        jLabel40.setText("NRO DEPOSITO:");
        jPanel6.add(jLabel40, new AbsoluteConstraints(460, 220, 120, 30));

        txtNumtcredito2.setHorizontalAlignment(JTextField.CENTER);
        txtNumtcredito2.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtNumtcredito2FocusGained(evt);
            }
        });
        txtNumtcredito2.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtNumtcredito2KeyPressed(evt);
            }

            public void keyTyped(KeyEvent evt) {
                txtNumtcredito2KeyTyped(evt);
            }
        });
        jPanel6.add(txtNumtcredito2, new AbsoluteConstraints(580, 220, 210, 30));

        jButton16.setText("...");
        jButton16.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton16ActionPerformed(evt);
            }
        });
        jPanel6.add(jButton16, new AbsoluteConstraints(540, 60, 60, 30));

        txtNuevoChasis.setEditable(false);
        txtNuevoChasis.setFont(new Font("Tahoma", 1, 14));
        txtNuevoChasis.setHorizontalAlignment(JTextField.RIGHT);
        jPanel6.add(txtNuevoChasis, new AbsoluteConstraints(290, 60, 240, 30));

        jLabel41.setFont(new Font("Tahoma", 1, 11));
        jLabel41.setText("VEHICULO:");
        jPanel6.add(jLabel41, new AbsoluteConstraints(20, 20, -1, 30));

        jButton17.setText("CONFIRMAR CAMBIO");
        jButton17.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton17ActionPerformed(evt);
            }
        });
        jPanel6.add(jButton17, new AbsoluteConstraints(610, 60, 210, 30));

        jLabel42.setFont(new Font("Tahoma", 1, 11));
        jLabel42.setText("CLIENTE:");
        jPanel6.add(jLabel42, new AbsoluteConstraints(20, 100, 60, 30));

        jLabel24.setFont(new Font("Tahoma", 1, 11));
        jLabel24.setText("VALIDEZ:");
        jPanel6.add(jLabel24, new AbsoluteConstraints(20, 260, 70, 30));

        txtValidezIngresar1.setDisabledTextColor(new Color(0, 153, 0));
        txtValidezIngresar1.setEnabled(false);
        jPanel6.add(txtValidezIngresar1, new AbsoluteConstraints(90, 260, 310, 30));

        btnActualizar.setIcon(new ImageIcon(getClass().getResource("/graficos/Add Event.png"))); // NOI18N
        btnActualizar.setText("ACT. FECHA");
        btnActualizar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnActualizarActionPerformed(evt);
            }
        });
        jPanel6.add(btnActualizar, new AbsoluteConstraints(90, 300, 150, 50));

        btnConfirmar1.setFont(new Font("Arial", 1, 12));
        btnConfirmar1.setIcon(new ImageIcon(getClass().getResource("/graficos/Save.png"))); // NOI18N
        btnConfirmar1.setText("Guardar");
        btnConfirmar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmar1ActionPerformed(evt);
            }
        });
        btnConfirmar1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                btnConfirmar1KeyPressed(evt);
            }
        });
        jPanel6.add(btnConfirmar1, new AbsoluteConstraints(300, 300, 150, 50));

        btnSalir2.setFont(new Font("Arial", 1, 12));
        btnSalir2.setIcon(new ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir2.setText(" Salir");
        btnSalir2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalir2ActionPerformed(evt);
            }
        });
        btnSalir2.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                btnSalir2KeyPressed(evt);
            }
        });
        jPanel6.add(btnSalir2, new AbsoluteConstraints(460, 300, 130, 50));
        // Plays the role of cmbUsuario on the increase tab. carUsuario fills both combos with the
        // same list and selects the same index in each.
        jPanel6.add(jCusuario2, new AbsoluteConstraints(800, 140, 110, 30));

        jTabbedPane1.addTab("AUMENTAR SEÑA VEHICULO", jPanel6);

        jPanel5.setLayout(new AbsoluteLayout());

        // This placeholder is replaced by modelo1 in tabPopular, which the constructor calls right
        // after initComponents. Column positions are therefore defined there, not here.
        tabla1.setModel(new DefaultTableModel(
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
        tabla1.getTableHeader().setReorderingAllowed(false);
        tabla1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tabla1KeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tabla1);

        jPanel5.add(jScrollPane1, new AbsoluteConstraints(10, 10, 740, 350));

        jButton2.setText("ANULAR");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jPanel5.add(jButton2, new AbsoluteConstraints(780, 10, 120, 25));

        jButton3.setText("REIMPRIMIR");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jPanel5.add(jButton3, new AbsoluteConstraints(780, 50, 120, 25));

        jButton4.setText("DEVOLVER");
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jPanel5.add(jButton4, new AbsoluteConstraints(780, 90, 120, 25));

        jButton18.setText("DESCONTAR");
        jButton18.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton18ActionPerformed(evt);
            }
        });
        jPanel5.add(jButton18, new AbsoluteConstraints(780, 130, 120, 25));

        // The HTML text lets the button label wrap onto two lines inside a 120-pixel-wide button.
        btnEnvioACajaDeAhorro.setText("<html>ENVIO A CAJA<br>DE AHORRO</html>");
        btnEnvioACajaDeAhorro.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEnvioACajaDeAhorroActionPerformed(evt);
            }
        });
        jPanel5.add(btnEnvioACajaDeAhorro, new AbsoluteConstraints(780, 170, 120, -1));

        jTabbedPane1.addTab("                      DETALLES                      ", jPanel5);

        // Replaced by modeloDescuento in tabPopular. The anul-discount handler relies on those
        // columns: 0 is sd_id, 2 the seña id, 3 the amount and 5 the gasto code.
        tablaDescuentoSena.setModel(new DefaultTableModel(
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
        tablaDescuentoSena.getTableHeader().setReorderingAllowed(false);
        tablaDescuentoSena.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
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

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addGap(23, 23, 23)
                .addComponent(jScrollPane3, -2, 700, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonAnDesc, -1, 176, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jButtonAnDesc)
                    .addComponent(jScrollPane3, -2, 352, -2))
                .addContainerGap(24, Short.MAX_VALUE))
        );

        jTabbedPane1.addTab("DETALLE DE DESCUENTO DE SEÑA", jPanel7);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jTabbedPane1, -2, 0, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabel28, -1, -1, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(jLabel28, -2, 20, -2)
                .addGap(18, 18, 18)
                .addComponent(jTabbedPane1, -2, 415, -2)
                .addContainerGap(27, Short.MAX_VALUE))
        );

        getContentPane().add(jPanel1, new AbsoluteConstraints(10, 10, 930, 490));

        // The dialog has a fixed size that matches the absolute panel bounds, and is centred on
        // the screen by the next call.
        setSize(new Dimension(957, 538));
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    private void cmbMonedaItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbMonedaItemStateChanged
        moneda = cmbMoneda.getSelectedIndex();
    }//GEN-LAST:event_cmbMonedaItemStateChanged

    private void cmbMonedaKeyPressed(KeyEvent evt) {//GEN-FIRST:event_cmbMonedaKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // txtCodCliente is disabled once a client is found. Enter here re-enables it so
            // another client can be entered.
            txtCodCliente.requestFocus();
            txtCodCliente.setEnabled(true);
        }
        // Most key handlers end with botonGen, so F3, F11 and Escape work from whichever field has
        // focus.
        botonGen(evt);
    }//GEN-LAST:event_cmbMonedaKeyPressed

    private void tabla2MousePressed(MouseEvent evt) {//GEN-FIRST:event_tabla2MousePressed
    }//GEN-LAST:event_tabla2MousePressed

    private void btnExoneracionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnExoneracionActionPerformed
        txtExoneracion.setEnabled(true);
        txtExoneracion.requestFocus();
    }//GEN-LAST:event_btnExoneracionActionPerformed

    private void chkCobradorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkCobradorActionPerformed
        if (chkCobrador.isSelected()) {
            cmbCobrador.setEnabled(true);
        } else {
            cmbCobrador.setEnabled(false);
        }
    }//GEN-LAST:event_chkCobradorActionPerformed

    private void txtExoneracionKeyTyped(KeyEvent evt) {//GEN-FIRST:event_txtExoneracionKeyTyped
        ut.soloDecimales(evt);
    }//GEN-LAST:event_txtExoneracionKeyTyped

    private void txtExoneracionFocusGained(FocusEvent evt) {//GEN-FIRST:event_txtExoneracionFocusGained
        txtExoneracion.selectAll();
    }//GEN-LAST:event_txtExoneracionFocusGained

    private void txtExoneracionFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtExoneracionFocusLost
        // Blank input becomes "0,00". Any other text is parsed with cambNumero and re-rendered
        // with cambDecimal. In both cases the field is disabled again.
        if (txtExoneracion.getText().equals("")) {
            txtExoneracion.setText("0,00");
            txtExoneracion.setEnabled(false);
        } else {
            txtExoneracion.setText(ut.cambDecimal(ut.cambNumero(txtExoneracion.getText())));
            txtExoneracion.setEnabled(false);
        }
    }//GEN-LAST:event_txtExoneracionFocusLost

    private void rbSininteresActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rbSininteresActionPerformed
        if (rbSininteres.isSelected()) {
            // Removes the interest that was previously added. Example: total 1.150 with
            // lbMontoatrasado 150 becomes 1.000. It then disables itself and enables the opposite
            // radio so the same adjustment cannot run twice in a row.
            lbTotalcuota.setText(ut.cambDecimal(ut.cambNumero(lbTotalcuota.getText()) - ut.cambNumero(lbMontoatrasado.getText())));
            rbSininteres.setEnabled(false);
            rbConinteres.setEnabled(true);
        }
    }//GEN-LAST:event_rbSininteresActionPerformed

    private void rbConinteresActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rbConinteresActionPerformed
        if (rbConinteres.isSelected()) {
            // Adds lbMontoatrasado to the total. Example: 1.000 plus 150 becomes 1.150. Swapping
            // which radio is enabled keeps the add and the subtract alternating.
            lbTotalcuota.setText(ut.cambDecimal(ut.cambNumero(lbTotalcuota.getText()) + ut.cambNumero(lbMontoatrasado.getText())));
            rbSininteres.setEnabled(true);
            rbConinteres.setEnabled(false);
        }
    }//GEN-LAST:event_rbConinteresActionPerformed

    private void btnCobracuotaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCobracuotaActionPerformed

    }//GEN-LAST:event_btnCobracuotaActionPerformed

    private void btnEntregaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEntregaActionPerformed

    }//GEN-LAST:event_btnEntregaActionPerformed

    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed

    }//GEN-LAST:event_btnCancelarActionPerformed

    private void btnSalirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        dispose();
    }//GEN-LAST:event_btnSalirActionPerformed

    private void tabla2KeyPressed(KeyEvent evt) {//GEN-FIRST:event_tabla2KeyPressed
        botonGen(evt);
    }//GEN-LAST:event_tabla2KeyPressed

    private void btnCobracuotaKeyPressed(KeyEvent evt) {//GEN-FIRST:event_btnCobracuotaKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnCobracuotaKeyPressed

    private void btnEntregaKeyPressed(KeyEvent evt) {//GEN-FIRST:event_btnEntregaKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnEntregaKeyPressed

    private void btnExoneracionKeyPressed(KeyEvent evt) {//GEN-FIRST:event_btnExoneracionKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnExoneracionKeyPressed

    private void txtExoneracionKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtExoneracionKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_txtExoneracionKeyPressed

    private void btnCancelarKeyPressed(KeyEvent evt) {//GEN-FIRST:event_btnCancelarKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnCancelarKeyPressed

    private void btnSalirKeyPressed(KeyEvent evt) {//GEN-FIRST:event_btnSalirKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnSalirKeyPressed

    private void chkCobradorKeyPressed(KeyEvent evt) {//GEN-FIRST:event_chkCobradorKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_chkCobradorKeyPressed

    private void cmbCobradorKeyPressed(KeyEvent evt) {//GEN-FIRST:event_cmbCobradorKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_cmbCobradorKeyPressed

    private void txtFechaFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtFechaFocusLost
        // With the mask, characters from position 6 onward are the year. A two-digit year is
        // widened by adding 2000. Example: "05/03/24  " gives "24", which becomes 2024, and the
        // text is rewritten as "05/03/2024".
        String anho = txtFecha.getText().substring(6).trim();
        if (anho.length() == 2) {
            int anhos = Integer.parseInt(anho);
            int an = anhos + 2000;
            txtFecha.setValue(txtFecha.getText().substring(0, 6).concat(String.valueOf(an)));
        }
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        // Strict parsing rejects impossible dates such as day 31 of month 02 instead of rolling
        // them into the next month. Any failure shows a message and restores the current date.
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

    private void formWindowOpened(WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
        // A pc_feccobro of 0 lets the user type the collection date. Any other value keeps the
        // date fixed at today.
        if (conf.getPc_feccobro() == 0) {
            txtFecha.setEditable(true);
        } else {
            txtFecha.setEditable(false);
        }

        // When these configuration flags are 0, jButton5 and jButton7 are hidden for the whole
        // life of the dialog.
        if (conf.getPc_boton1cobro() == 0) {
            jButton5.setVisible(false);
        }

        if (conf.getPc_boton2cobro() == 0) {
            jButton7.setVisible(false);
        }
        txtCodCliente.requestFocus();
    }//GEN-LAST:event_formWindowOpened

    private void btnOtrosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnOtrosActionPerformed
        FormOtrosIngresosEquipamientos f = new FormOtrosIngresosEquipamientos(this, true);
        f.Login(usuario, true, null);
        f.show();
    }//GEN-LAST:event_btnOtrosActionPerformed

    private void btnAnularActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAnularActionPerformed

    }//GEN-LAST:event_btnAnularActionPerformed

    private void btnHsitorialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnHsitorialActionPerformed
        FormHistorialpago fh = new FormHistorialpago(this, true);
        fh.Login(usuario, true, null);
        fh.show();
    }//GEN-LAST:event_btnHsitorialActionPerformed

    private void jButton5ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
        FormAdelanto ad = new FormAdelanto(null, true);
        ad.Login(usuario, true, null);
        ad.show();
    }//GEN-LAST:event_jButton5ActionPerformed

    private void jButton7ActionPerformed(final ActionEvent evt) {//GEN-FIRST:event_jButton7ActionPerformed
        FormProveedorPcre pagoprov = new FormProveedorPcre(null, true);
        // Unlike the sibling buttons, this one takes the user from Conexion.getUsua() rather than
        // from the static usuario field.
        pagoprov.Login(Conexion.getUsua().getCodigo(), true, Conexion.getUsua());
        pagoprov.show();
    }//GEN-LAST:event_jButton7ActionPerformed

    private void jButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        FormAddGasto g = new FormAddGasto(null, true);
        g.Login(usuario, true, null);
        g.show();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void jButton8ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton8ActionPerformed
        FormArqueoDG a = new FormArqueoDG(null, true);
        a.Login(usuario, true, null);
        a.show();
    }//GEN-LAST:event_jButton8ActionPerformed

    private void jButton9ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton9ActionPerformed
        FormVehiculoGasto v = new FormVehiculoGasto(this, true, 0, usuario, 63);
        v.show();
    }//GEN-LAST:event_jButton9ActionPerformed

    private void jButton10ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton10ActionPerformed
        FormBuscadorDeudasParaCorregir dialog = new FormBuscadorDeudasParaCorregir(null, true, usuario);
        dialog.setTipo(2);
        dialog.setVisible(true);
    }//GEN-LAST:event_jButton10ActionPerformed

    private void jButton11ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton11ActionPerformed
        FormCajaChica c = new FormCajaChica(null, true);
        c.Login(usuario, true, null);
        c.show();
    }//GEN-LAST:event_jButton11ActionPerformed

    private void jButton12ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton12ActionPerformed
        FormBuscadorDeudasParaCorregir dialog = new FormBuscadorDeudasParaCorregir(null, true, usuario);
        // Opens the same search dialog as jButton10, but with tipo 1 instead of 2.
        dialog.setTipo(1);
        dialog.setVisible(true);
    }//GEN-LAST:event_jButton12ActionPerformed

    private void jButton13ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton13ActionPerformed

    }//GEN-LAST:event_jButton13ActionPerformed

    private void jButton14ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton14ActionPerformed

    }//GEN-LAST:event_jButton14ActionPerformed

    private void txtCodClienteKeyTyped(KeyEvent evt) {//GEN-FIRST:event_txtCodClienteKeyTyped
        ut.Alfanumerico(evt);
    }//GEN-LAST:event_txtCodClienteKeyTyped

    private void txtCodClienteKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtCodClienteKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // The code is searched as a cedula (setCedula), not as a client number. A non-empty
            // positive numeric text is required before the lookup.
            if (!txtCodCliente.getText().equals("") && Integer.parseInt(txtCodCliente.getText()) > 0) {
                cliente = new ClienteVO();
                cliente.setCedula(txtCodCliente.getText());
                cliente = DAOCliente.buscarClienteReducido(cliente);
                // The DAO signals a found client through a positive getCodigo(). The field is then
                // locked and focus moves on to the currency combo.
                if (cliente.getCodigo() > 0) {
                    txtCodCliente.setText(String.valueOf(ut.trim(cliente.getCedula())));
                    txtCliNombre.setText(cliente.getNombre() + " " + cliente.getApellido());
                    txtCodCliente.setEnabled(false);
                    cmbMoneda1.requestFocus();
                } else {
                    txtCliNombre.setText("");
                    JOptionPane.showMessageDialog(this, "Cliente no encontrado");
                }
            } else {
                // Empty or non-positive input resets the code to "0" and clears the name, which
                // iscompleto later treats as no client.
                JOptionPane.showMessageDialog(null, "Favor ingresar codigo de cliente!!!");
                txtCodCliente.setText("0");
                txtCliNombre.setText("");
            }
        }
        botonGen(evt);
    }//GEN-LAST:event_txtCodClienteKeyPressed

    private void txtCodClienteFocusGained(FocusEvent evt) {//GEN-FIRST:event_txtCodClienteFocusGained
        txtCodCliente.selectAll();
    }//GEN-LAST:event_txtCodClienteFocusGained

    private void btnVercliKeyPressed(KeyEvent evt) {//GEN-FIRST:event_btnVercliKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnVercliKeyPressed

    private void btnVercliActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnVercliActionPerformed
        // Opened with origin 1. The chosen cedula comes back through buscaCliente(String), which
        // reads it from this buscacli instance.
        buscacli = new DlgBuscadorCiente(this, true, "Busca Clientes");
        buscacli.setOrigen(1);
        buscacli.show();
    }//GEN-LAST:event_btnVercliActionPerformed

    private void jComboIngresoCajaKeyPressed(KeyEvent evt) {//GEN-FIRST:event_jComboIngresoCajaKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Enter follows the payment mode: with BANCO O GIRO focus goes to the bank combo, with
            // CAJA it skips straight to the vendedor.
            if (jComboIngresoCaja.getSelectedIndex() == 0) {
                cmbBanco.requestFocus();
            } else {
                cmbVendedor.requestFocus();
            }
        }
        botonGen(evt);
    }//GEN-LAST:event_jComboIngresoCajaKeyPressed

    private void jComboIngresoCajaPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_jComboIngresoCajaPropertyChange

    }//GEN-LAST:event_jComboIngresoCajaPropertyChange

    private void jComboIngresoCajaItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jComboIngresoCajaItemStateChanged

    }//GEN-LAST:event_jComboIngresoCajaItemStateChanged

    private void txtMontoKeyTyped(KeyEvent evt) {//GEN-FIRST:event_txtMontoKeyTyped
        ut.soloDecimales(evt);
    }//GEN-LAST:event_txtMontoKeyTyped

    private void txtMontoKeyReleased(KeyEvent evt) {//GEN-FIRST:event_txtMontoKeyReleased
        // keyTyped filters characters through soloDecimales. keyReleased then rewrites the whole
        // text through ut.mascaraDecimal after every key, so the field always holds the masked
        // form.
        txtMonto.setText(ut.mascaraDecimal(txtMonto.getText()));
    }//GEN-LAST:event_txtMontoKeyReleased

    private void txtMontoKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtMontoKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            jComboIngresoCaja.requestFocus();
        }
    }//GEN-LAST:event_txtMontoKeyPressed

    private void txtMontoFocusGained(FocusEvent evt) {//GEN-FIRST:event_txtMontoFocusGained
    }//GEN-LAST:event_txtMontoFocusGained

    private void cmbMoneda1KeyPressed(KeyEvent evt) {//GEN-FIRST:event_cmbMoneda1KeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtMonto.requestFocus();
        }
        botonGen(evt);
    }//GEN-LAST:event_cmbMoneda1KeyPressed

    private void cmbMoneda1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbMoneda1ActionPerformed

    }//GEN-LAST:event_cmbMoneda1ActionPerformed

    private void btnConfirmarKeyPressed(KeyEvent evt) {//GEN-FIRST:event_btnConfirmarKeyPressed

    }//GEN-LAST:event_btnConfirmarKeyPressed

    private void btnConfirmarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        // Checks run in a fixed order: required fields first, then the branch cash limit, and only
        // then the save. verificar can only fail when a user other than ACTUAL is selected in
        // cmbUsuario.
        if (iscompleto()) {
            if (verificar()) {
                grabarSenia();
            } else {
                JOptionPane.showMessageDialog(this, "No puedes exceder los " + ut.cambDecimal(limitecaja));
            }
        }
    }//GEN-LAST:event_btnConfirmarActionPerformed

    private void btnSalir1KeyPressed(KeyEvent evt) {//GEN-FIRST:event_btnSalir1KeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnSalir1KeyPressed

    private void btnSalir1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSalir1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnSalir1ActionPerformed

    private void tabla1KeyPressed(KeyEvent evt) {//GEN-FIRST:event_tabla1KeyPressed
        botonGen(evt);
    }//GEN-LAST:event_tabla1KeyPressed

    private void btnSalir2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSalir2ActionPerformed
        dispose();
    }//GEN-LAST:event_btnSalir2ActionPerformed

    private void btnSalir2KeyPressed(KeyEvent evt) {//GEN-FIRST:event_btnSalir2KeyPressed

    }//GEN-LAST:event_btnSalir2KeyPressed

    private void btnConfirmar1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnConfirmar1ActionPerformed
        // Same order as the first tab, but using iscompletoAumento, verificaraumentar and
        // grabarSeniaAumento with the increase tab's fields.
        if (iscompletoAumento()) {
            if (verificaraumentar()) {
                grabarSeniaAumento();
            } else {
                JOptionPane.showMessageDialog(this, "No puedes exceder los " + ut.cambDecimal(limitecaja));
            }
        }
    }//GEN-LAST:event_btnConfirmar1ActionPerformed

    private void btnConfirmar1KeyPressed(KeyEvent evt) {//GEN-FIRST:event_btnConfirmar1KeyPressed

    }//GEN-LAST:event_btnConfirmar1KeyPressed

    private void cmbMoneda2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbMoneda2ActionPerformed

    }//GEN-LAST:event_cmbMoneda2ActionPerformed

    private void cmbMoneda2KeyPressed(KeyEvent evt) {//GEN-FIRST:event_cmbMoneda2KeyPressed

    }//GEN-LAST:event_cmbMoneda2KeyPressed

    private void txtMonto1FocusGained(FocusEvent evt) {//GEN-FIRST:event_txtMonto1FocusGained

    }//GEN-LAST:event_txtMonto1FocusGained

    private void txtMonto1KeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtMonto1KeyPressed

    }//GEN-LAST:event_txtMonto1KeyPressed

    private void txtMonto1KeyReleased(KeyEvent evt) {//GEN-FIRST:event_txtMonto1KeyReleased
        txtMonto1.setText(ut.mascaraDecimal(txtMonto1.getText()));
    }//GEN-LAST:event_txtMonto1KeyReleased

    private void txtMonto1KeyTyped(KeyEvent evt) {//GEN-FIRST:event_txtMonto1KeyTyped
        ut.soloDecimales(evt);
    }//GEN-LAST:event_txtMonto1KeyTyped

    private void jComboIngresoCaja1ItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jComboIngresoCaja1ItemStateChanged

    }//GEN-LAST:event_jComboIngresoCaja1ItemStateChanged

    private void jComboIngresoCaja1PropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_jComboIngresoCaja1PropertyChange

    }//GEN-LAST:event_jComboIngresoCaja1PropertyChange

    private void jComboIngresoCaja1KeyPressed(KeyEvent evt) {//GEN-FIRST:event_jComboIngresoCaja1KeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (jComboIngresoCaja1.getSelectedIndex() == 0) {
                cmbBanco1.requestFocus();
            } else {
                cmbVendedor1.requestFocus();
            }
        }
        botonGen(evt);
    }//GEN-LAST:event_jComboIngresoCaja1KeyPressed

    private void txtCodCliente1FocusGained(FocusEvent evt) {//GEN-FIRST:event_txtCodCliente1FocusGained

    }//GEN-LAST:event_txtCodCliente1FocusGained

    private void txtCodCliente1KeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtCodCliente1KeyPressed

    }//GEN-LAST:event_txtCodCliente1KeyPressed

    private void txtCodCliente1KeyTyped(KeyEvent evt) {//GEN-FIRST:event_txtCodCliente1KeyTyped

    }//GEN-LAST:event_txtCodCliente1KeyTyped

    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        if (modelo1.getRowCount() > 0) {
            try {
                // With no selection the index is -1. getValueAt then throws, and the catch shows
                // the selection message.
                int i = tabla1.getSelectedRow();
                String cod = (String) tabla1.getValueAt(i, 0);
                DialogoAviso d = new DialogoAviso(this, true, "Desea Anular seña?");
                d.show();
                if (d.getReturnStatus() == 1) {
                    //llamo dialogo para ingresar motivo
                    String motivoExo = JOptionPane.showInputDialog(null, "INGRESAR MOTIVO DE LA ANULACION");
                    // The motive must have more than five characters after trimming. For example
                    // "venta" (5) is rejected, while "cliente desiste" is accepted.
                    if (motivoExo.trim().length() > 5) {
                        // This soft delete only runs through executeSQL, not executeSQLNUBE.
                        String sql = "UPDATE senadetalle  SET sen_borrado=1, sen_motivo = '" + motivoExo.replace("'", "''") + "' WHERE sen_id=" + cod;
                        ut.executeSQL(sql);

                        //preguntar si registra gasto en gastos bancario o en ganancias perdidas
                        DialogoAviso ds = new DialogoAviso(this, true, "Desea ingresar como ganancia?");
                        ds.show();
                        if (ds.getReturnStatus() == 1) {
                            //agregar al ganancia_senia
                            Ganancia_perdidaVO ganancia_sena = new Ganancia_perdidaVO();
                            // The new id is the current maximum plus one, read just before the
                            // insert.
                            ganancia_sena.setGse_id(DAOGanancia_perdida.max() + 1);
                            ganancia_sena.setGse_chasis(codigov);
                            ganancia_sena.setGse_cedula(cedulachasis);
                            String monto = (String) tabla1.getValueAt(i, 3);
                            ganancia_sena.setGse_monto(ut.cambNumero(monto.trim()));
                            String moneda = (String) tabla1.getValueAt(i, 2);
                            // mostrar labels every sen_moneda other than 1 as DOLARES. Anything
                            // that is not GUARANIES is therefore recorded here as currency 2.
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
                            DAOGanancia_perdida.insert(ganancia_sena);
                        } else {
                            // the caja column holds "<caja> - <codigo>"; the codigo must be numeric
                            String[] cods = tabla1.getValueAt(i, 4).toString().split(" - ");
                            Integer.parseInt(cods[1]);
                        }
                        JOptionPane.showMessageDialog(null, "Anulado con exito!!");
                        // After reloading, an empty table means no active seña is left. The
                        // productos seña fields are then cleared through both executors, the stock
                        // list is refreshed by clicking FormStockListaprecio's static jButton1,
                        // and the dialog closes.
                        mostrar();
                        if (modelo1.getRowCount() == 0) {
                            ut.executeSQL("UPDATE productos SET pro_sena=0, pro_cantidadsena=0, pro_clientesena='', pro_monedasena=0 WHERE pro_codori='" + sqlTexto(codigov) + "'");
                            ut.executeSQLNUBE("UPDATE productos SET pro_sena=0, pro_cantidadsena=0, pro_clientesena='', pro_monedasena=0 WHERE pro_codori='" + sqlTexto(codigov) + "'");
                            FormStockListaprecio.jButton1.doClick();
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

    private void cmbVendedorKeyPressed(KeyEvent evt) {//GEN-FIRST:event_cmbVendedorKeyPressed

        // The cast relies on the combo's editor component being a JTextField. The listener added
        // to it sends Enter typed inside the editable text straight to btnConfirmar.
        JTextField editorcomp = (JTextField) cmbVendedor.getEditor().getEditorComponent();
        editorcomp.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent arg0) {
                int index = 0;
                for (int i = 0; i < cmbVendedor.getItemCount() - 1; i++) {
                    if (cmbVendedor.getItemAt(i).toString().contains(editorcomp.getText())) {
                        index = i;
                    }
                }
                if (arg0.getKeyCode() == KeyEvent.VK_ENTER) {
                    btnConfirmar.requestFocus();
                }
            }
        });
        // Making the combo editable and decorating it with SwingX autocomplete lets the user type
        // part of a vendedor name. Hiding and reshowing the popup keeps the list open while
        // typing.
        cmbVendedor.setEditable(true);
        AutoCompleteDecorator.decorate(cmbVendedor);
        cmbVendedor.hidePopup();
        cmbVendedor.showPopup();
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            btnConfirmar.requestFocus();
        }
        botonGen(evt);
    }//GEN-LAST:event_cmbVendedorKeyPressed

    private void cmbVendedor1KeyPressed(KeyEvent evt) {//GEN-FIRST:event_cmbVendedor1KeyPressed
    }//GEN-LAST:event_cmbVendedor1KeyPressed

    private void jButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        // Reprinting needs a selected row, because every receipt field is read from that row.
        if (tabla1.getSelectedRow() == -1) {
            JOptionPane.showMessageDialog(null, "Seleccione la seña a reimprimir");
        } else {
            try {
                tabla1.getValueAt(tabla1.getSelectedRow(), 0).toString();
                String FECHA = tabla1.getValueAt(tabla1.getSelectedRow(), 1).toString().trim();
                String MONEDA = tabla1.getValueAt(tabla1.getSelectedRow(), 2).toString().trim();
                String MONTO = tabla1.getValueAt(tabla1.getSelectedRow(), 3).toString().trim();
                String dato = "";
                // For rows with no bank, the left join leaves column 5 (BANCO) null. toString then
                // throws, so dato falls back to "" and datos[7] stays empty.
                try {
                    dato = tabla1.getValueAt(tabla1.getSelectedRow(), 5).toString();
                } catch (Exception e) {
                    dato = "";
                }

                // The vehicle text is the part before " -- ". txtCliNombre3 is only filled by
                // pasarAgregar, so in the pasar flow detalle[0] is the empty string.
                String[] detalle = txtCliNombre3.getText().split(" -- ");
                String[] datos = new String[8];
                datos[1] = FECHA;
                datos[2] = MONTO + " " + MONEDA;
                nroLetra numero = new nroLetra(0);// cantidad de decimales
                // datos[3] is the amount written out in words by nroLetra, followed by the
                // currency label from column 2.
                datos[3] = numero.convertirLetras(Double.valueOf(ut.cambNumero(MONTO))) + " " + MONEDA;
                datos[4] = detalle[0];
                datos[5] = "SEÑA DE VENTA DE VEHÍCULO A FAVOR DE " + txtCliNombre2.getText();
                datos[6] = valides;
                if (dato.length() > 0) {
                    // Columns 5 and 6 add the bank name and deposit number, the same "Segun ...
                    // comprobante nro" note that grabarSenia prints for bank payments.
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

    private void cmbDepositoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbDepositoItemStateChanged

    }//GEN-LAST:event_cmbDepositoItemStateChanged

    private void cmbDepositoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbDepositoActionPerformed

    }//GEN-LAST:event_cmbDepositoActionPerformed

    private void cmbDepositoKeyPressed(KeyEvent evt) {//GEN-FIRST:event_cmbDepositoKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_cmbDepositoKeyPressed

    private void cmbDeposito1ItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbDeposito1ItemStateChanged

    }//GEN-LAST:event_cmbDeposito1ItemStateChanged

    private void cmbDeposito1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbDeposito1ActionPerformed

    }//GEN-LAST:event_cmbDeposito1ActionPerformed

    private void cmbDeposito1KeyPressed(KeyEvent evt) {//GEN-FIRST:event_cmbDeposito1KeyPressed
    }//GEN-LAST:event_cmbDeposito1KeyPressed


    private void btnActualizarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnActualizarActionPerformed
        // btnActualizar is only visible for the user codes accepted in Login. After the
        // confirmation, the static AutorizarEmpleadoGerente.estado flag is read once that modal
        // dialog closes.
        DialogoAviso d = new DialogoAviso(this, true, "Desea ampliar el tiempo de vencimiento de está seña?");
        d.show();
        if (d.getReturnStatus() == 1) {
            AutorizarEmpleadoGerente dialog = new AutorizarEmpleadoGerente(null, true);
            dialog.show();
            if (AutorizarEmpleadoGerente.estado) {
                String diasStr = JOptionPane.showInputDialog("Ingrese el número de días a incrementar:");
                int dias = Integer.parseInt(diasStr);
                // Zero or a negative number of days changes nothing.
                if (dias > 0) {
                    // The date arithmetic happens in SQL: the dd/MM/yyyy text is parsed, N days
                    // are added, and the result is formatted back. For 15 days the interval
                    // literal is '15 days'.
                    String sqlhost = "UPDATE productos SET pro_vencimientosena = TO_CHAR( (TO_DATE(pro_vencimientosena, 'dd/MM/yyyy') + INTERVAL '" + dias + " days'), 'dd/MM/yyyy')  WHERE pro_codori = '" + sqlTexto(codigov) + "'";
                    boolean estado = ut.executeSQLB(sqlhost);
                    // The same statement is sent through executeSQLNUBE only if the executeSQLB
                    // call returned true.
                    if (estado) {
                        ut.executeSQLNUBE(sqlhost);
                        JOptionPane.showMessageDialog(null, "Actualizado con éxito!");
                    }
                }
            }
        }
    }

    /**
     * After the same confirmation and authorization steps as btnActualizar, resets pro_fechasena
     * on the current chasis to today. It writes only through executeSQLB, not through
     * executeSQLNUBE.
     */
    private void actualizarchaperia() {
        DialogoAviso d = new DialogoAviso(this, true, "Desea ampliar el tiempo de vencimiento de está seña?");
        d.show();
        if (d.getReturnStatus() == 1) {
            AutorizarEmpleadoGerente dialog = new AutorizarEmpleadoGerente(null, true);
            dialog.show();
            if (AutorizarEmpleadoGerente.estado) {
                String sqlhost = "UPDATE productos SET pro_fechasena = '" + ut.fechaActual() + "'  WHERE pro_codori = '" + sqlTexto(codigov) + "'";
                boolean estado = ut.executeSQLB(sqlhost);
                if (estado) {
                    JOptionPane.showMessageDialog(null, "Actualizado con éxito!");
                }
            }
        }


    }

    /**
     * Returns one seña row. It soft-deletes the row, then records a gasto for the full amount with
     * tipo 16 and ingresarencaja 1, coded as the last gasto code plus one.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        if (modelo1.getRowCount() > 0) {
            try {
                int i = tabla1.getSelectedRow();
                String cod = (String) tabla1.getValueAt(i, 0);
                DialogoAviso d = new DialogoAviso(this, true, "Desea devolver seña?");
                d.show();
                if (d.getReturnStatus() == 1) {
                    //llamo dialogo para ingresar motivo
                    String motivoExo = JOptionPane.showInputDialog(null, "INGRESAR MOTIVO DE LA DEVOLUCION");
                    // With a motive of five characters or fewer, nothing is written and no message
                    // is shown.
                    if (motivoExo.trim().length() > 5) {
                        String sql = "UPDATE senadetalle  SET sen_borrado=1, sen_motivo = '" + motivoExo.replace("'", "''") + "' WHERE sen_id=" + cod;
                        ut.executeSQL(sql);

                        GastoVO gasto = new GastoVO();
                        gasto.setCodigo(DAOGasto.ultimoCod() + 1);
                        gasto.setCaja(ut.nombrePC());
                        gasto.setFecha(ut.fechaActual());
                        String monto = (String) tabla1.getValueAt(i, 3);
                        gasto.setMonto(ut.cambNumero(monto));
                        String moneda = (String) tabla1.getValueAt(i, 2);
                        // Same currency rule as the annul action: anything other than GUARANIES is
                        // stored as currency 2.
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
                        // When the last row is gone, the productos seña fields are cleared in both
                        // places and the dialog closes. Unlike ANULAR, this path does not click
                        // FormStockListaprecio.jButton1.
                        if (modelo1.getRowCount() == 0) {
                            ut.executeSQL("UPDATE productos SET pro_sena=0, pro_cantidadsena=0, pro_clientesena='', pro_monedasena=0 WHERE pro_codori='" + sqlTexto(codigov) + "'");
                            ut.executeSQLNUBE("UPDATE productos SET pro_sena=0, pro_cantidadsena=0, pro_clientesena='', pro_monedasena=0 WHERE pro_codori='" + sqlTexto(codigov) + "'");
                            dispose();
                        }

                    }
                }
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "Favor seleccionar una seña!!");
            }
        }
    }//GEN-LAST:event_jButton4ActionPerformed

    private void jButton15ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton15ActionPerformed
        // Opens the client picker with origin 9 and its own title. The new client is written into
        // txtCodCliente1 and txtCliNombre2 through the static buscaCliente.
        buscacli = new DlgBuscadorCiente(this, true, "CLIENTE PARA CAMBIO DE SEñA");
        buscacli.setOrigen(9);
        buscacli.show();
    }//GEN-LAST:event_jButton15ActionPerformed

    private void cmbBancoKeyPressed(KeyEvent evt) {//GEN-FIRST:event_cmbBancoKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtNumtcredito1.requestFocus();
        }
        botonGen(evt);
    }//GEN-LAST:event_cmbBancoKeyPressed

    private void txtNumtcredito1FocusGained(FocusEvent evt) {//GEN-FIRST:event_txtNumtcredito1FocusGained

    }//GEN-LAST:event_txtNumtcredito1FocusGained

    private void txtNumtcredito1KeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtNumtcredito1KeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            cmbVendedor.requestFocus();
        }
        botonGen(evt);
    }//GEN-LAST:event_txtNumtcredito1KeyPressed

    private void txtNumtcredito1KeyTyped(KeyEvent evt) {//GEN-FIRST:event_txtNumtcredito1KeyTyped

    }//GEN-LAST:event_txtNumtcredito1KeyTyped

    private void cmbBanco1KeyPressed(KeyEvent evt) {//GEN-FIRST:event_cmbBanco1KeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtNumtcredito2.requestFocus();
        }
        botonGen(evt);
    }//GEN-LAST:event_cmbBanco1KeyPressed

    private void txtNumtcredito2FocusGained(FocusEvent evt) {//GEN-FIRST:event_txtNumtcredito2FocusGained

    }//GEN-LAST:event_txtNumtcredito2FocusGained

    private void txtNumtcredito2KeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtNumtcredito2KeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            cmbVendedor1.requestFocus();
        }
        botonGen(evt);
    }//GEN-LAST:event_txtNumtcredito2KeyPressed

    private void txtNumtcredito2KeyTyped(KeyEvent evt) {//GEN-FIRST:event_txtNumtcredito2KeyTyped

    }//GEN-LAST:event_txtNumtcredito2KeyTyped

    private void jComboIngresoCajaFocusLost(FocusEvent evt) {//GEN-FIRST:event_jComboIngresoCajaFocusLost
        // BANCO O GIRO enables the bank combo and deposit number of this tab. CAJA calls iniciar,
        // which disables the bank fields on both tabs.
        if (jComboIngresoCaja.getSelectedIndex() == 0) {
            cmbBanco.setEnabled(true);
            txtNumtcredito1.setEnabled(true);
        } else {
            iniciar();
        }
    }//GEN-LAST:event_jComboIngresoCajaFocusLost

    private void cmbBanco1FocusLost(FocusEvent evt) {//GEN-FIRST:event_cmbBanco1FocusLost

    }//GEN-LAST:event_cmbBanco1FocusLost

    private void jComboIngresoCaja1FocusLost(FocusEvent evt) {//GEN-FIRST:event_jComboIngresoCaja1FocusLost
        // Same rule for the increase tab. Choosing CAJA here also disables the first tab's bank
        // fields, because iniciar covers both.
        if (jComboIngresoCaja1.getSelectedIndex() == 0) {
            cmbBanco1.setEnabled(true);
            txtNumtcredito2.setEnabled(true);
        } else {
            iniciar();
        }
    }//GEN-LAST:event_jComboIngresoCaja1FocusLost

    private void jButton16ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton16ActionPerformed
        // Modal: after show returns, the picker's static codigo and diassena hold the choice. An
        // empty codigo means nothing was picked, and the target field stays unchanged.
        FBuscaVehiculosCambioSenia fcs = new FBuscaVehiculosCambioSenia(this, true);
        fcs.show();
        if (FBuscaVehiculosCambioSenia.codigo.length() > 0) {
            txtNuevoChasis.requestFocus();
            txtNuevoChasis.setText(FBuscaVehiculosCambioSenia.codigo);
            // diassenanew later sets the validity of the seña that jButton17ActionPerformed moves
            // to this chasis.
            diassenanew = FBuscaVehiculosCambioSenia.diassena;
        }
    }//GEN-LAST:event_jButton16ActionPerformed

    private void jButton17ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton17ActionPerformed
        // Moves the whole seña from codigov to the picked chasis. Nothing happens unless a target
        // chasis has been chosen.
        if (txtNuevoChasis.getText().length() < 1) {
            JOptionPane.showMessageDialog(null, "NO HAY CHASIS PARA ACTUALIZAR!! ");
        } else if (DAOProductos.buscaProBloqueo(txtNuevoChasis.getText()) == 0 && DAOProductos.buscaProSena(txtNuevoChasis.getText()) == 0) {

            // This branch is reached only when the target chasis is neither blocked nor señado,
            // meaning both DAOProductos lookups returned 0.
            double monto = 0;
            String cli = "";
            int monedacambio = 0;
            String fecha = "";

            //monto del vehiculo
            try {
                // Reads the current seña of the old chasis through DB1. The loop keeps the last
                // row, and these values are copied to the new chasis or restored if the copy
                // fails.
                DB1.conecta();
                String sql = "select pro_cantidadsena,pro_clientesena,pro_monedasena,pro_fechasena  from productos WHERE pro_codori= '" + sqlTexto(codigov) + "'";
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

            //eliminar monto(seña) del vehiculo anterior
            String quitasenia = "UPDATE productos SET pro_sena=0,"
                    + " pro_cantidadsena=0, "
                    + "pro_clientesena='',"
                    + " pro_monedasena=null, "
                    + "pro_fechasena='' WHERE pro_codori= '" + sqlTexto(codigov) + "'";
            // The old chasis is cleared before the new one is written. If the write below fails,
            // the catch puts the saved values back.
            ut.executeSQL(quitasenia);
            String quitasenianube = "UPDATE productos SET pro_sena=0, pro_cantidadsena=0, pro_clientesena='', pro_monedasena=null, pro_fechasena = '' WHERE pro_codori='" + sqlTexto(codigov) + "'";
            ut.executeSQLNUBE(quitasenianube);

            //ingresar monto (seña) al vehiculo nuevo
            try {
                DB.conecta();
                // The validity is today plus diassenanew days, computed in SQL. For example, 30
                // days produces an interval literal of '30 days'.
                String senianueva = "UPDATE productos SET pro_sena=?, pro_cantidadsena=?, pro_clientesena=?, pro_monedasena=?, pro_fechasena=?, pro_vencimientosena = TO_CHAR( (TO_DATE('" + ut.fechaActual() + "', 'dd/MM/yyyy') + INTERVAL '" + diassenanew + " days'), 'dd/MM/yyyy') WHERE pro_codori=?";
                DB.executeSqlPs(senianueva);
                DB.stmt.setInt(1, 1);
                DB.stmt.setDouble(2, monto);
                DB.stmt.setString(3, cli);
                DB.stmt.setInt(4, monedacambio);
                DB.stmt.setString(5, ut.fechaActual());
                DB.stmt.setString(6, txtNuevoChasis.getText());
                DB.stmt.executeUpdate();
            } catch (Exception e) {
                // On failure, the old chasis gets its saved amount, client, currency and date back
                // through both executors, and the method returns before senadetalle is touched.
                String restaurasenia = "UPDATE productos SET pro_sena=1, pro_cantidadsena=" + monto + ", pro_clientesena='" + sqlTexto(cli) + "', pro_monedasena=" + monedacambio + ", pro_fechasena='" + sqlTexto(fecha) + "' WHERE pro_codori='" + sqlTexto(codigov) + "'";
                ut.executeSQL(restaurasenia);
                ut.executeSQLNUBE(restaurasenia);
                JOptionPane.showMessageDialog(null, e.getMessage());
                e.printStackTrace();
                return;
            } finally {
                DB.desconecta();
            }
            // This copy of the new values leaves out pro_vencimientosena and carries the old
            // pro_fechasena.
            String senianuevanube = "UPDATE productos SET pro_sena=1, pro_cantidadsena=" + monto + ", pro_clientesena='" + sqlTexto(cli) + "', pro_monedasena=" + monedacambio + ", pro_fechasena = '" + sqlTexto(fecha) + "' WHERE pro_codori='" + sqlTexto(txtNuevoChasis.getText()) + "'";
            ut.executeSQLNUBE(senianuevanube);

            //ACTUALIZO LOS CHASIS EN TABLA SENADETALLE
            String seniadetallenueva = "UPDATE senadetalle SET sen_chasis='" + sqlTexto(txtNuevoChasis.getText()) + "', sen_usuario=" + usuario + " where sen_borrado = 0 AND sen_chasis='" + sqlTexto(codigov) + "'";
            ut.executeSQL(seniadetallenueva);
            JOptionPane.showMessageDialog(null, "Seña cambiado al vehiculo chasis " + txtNuevoChasis.getText());
        } else {
            JOptionPane.showMessageDialog(null, "El chasis " + txtNuevoChasis.getText() + " Esta Señado. ");
        }
    }//GEN-LAST:event_jButton17ActionPerformed

    private void tablaDescuentoSenaKeyPressed(KeyEvent evt) {//GEN-FIRST:event_tablaDescuentoSenaKeyPressed

    }//GEN-LAST:event_tablaDescuentoSenaKeyPressed

    private void jButton18ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton18ActionPerformed
        if (modelo1.getRowCount() > 0) {
            try {
                // This variable holds the selected row index, not a code. The seña id is read from
                // column 0 into cod.
                int codigo = tabla1.getSelectedRow();
                String cod = (String) tabla1.getValueAt(codigo, 0);
                DialogoAviso d = new DialogoAviso(this, true, "Desea descontar seña?");
                d.show();
                if (d.getReturnStatus() == 1) {
                    //llamo dialogo para descontar
                    FIngresoMontoDescuentoSena fmd = new FIngresoMontoDescuentoSena(this, true);
                    fmd.show();

                    // Column 3 holds the formatted current amount of the seña. cambNumero turns it
                    // back into a number for the comparison and the subtraction.
                    String sen_total = tabla1.getValueAt(tabla1.getSelectedRow(), 3).toString();

                    if (FIngresoMontoDescuentoSena.monto > 0) {
                        //el descuento debe ser menor a la seña original
                        if (FIngresoMontoDescuentoSena.monto < ut.cambNumero(sen_total)) {
                            //hacer el calculo del saldo de seña para saber cuanto va a ser descontado de la senia
                            double monto_descuento = FIngresoMontoDescuentoSena.monto;
                            // Example: a seña of 5.000.000 with a discount of 1.500.000 leaves
                            // 3.500.000. The gasto is recorded for the 1.500.000.
                            double nuevo_monto = ut.cambNumero(sen_total) - monto_descuento;
                            //motivo de descuento de las senias
                            String motivoDes = JOptionPane.showInputDialog(null, "INGRESAR MOTIVO DEL DESCUENTO");
                            if (motivoDes.trim().length() > 5) {

                                //GASTO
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

                                //REGISTRAR EN LA TABLA NUEVA GASTO
                                cargarDescuento();
                                sn_desc.setSd_monto(monto_descuento);
                                sn_desc.setSd_motivo(motivoDes);
                                sn_desc.setSd_sendescontadocod(Integer.parseInt(cod));
                                // The gasto code is assigned above, before any insert, so the
                                // sena_descontados row already points at the gasto that is created
                                // next.
                                sn_desc.setSd_codgasto(gasto.getCodigo());
                                boolean g = DAOSena_descontados.insert(sn_desc);
                                // The gasto and the senadetalle decrement only happen when the
                                // descuento insert reports success.
                                if (g) {
                                    DAOGasto.alta(gasto);
                                    //Actualizar en la tabla senadetalle segun COD
                                    String sql = "UPDATE senadetalle  SET sen_monto=sen_monto - " + monto_descuento + ", sen_motivo = '" + motivoDes.replace("'", "''") + "' WHERE sen_id=" + cod;
                                    ut.executeSQL(sql);
                                    // The table cell is updated in place instead of calling
                                    // mostrar. The discount tab is then reloaded.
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

    private void jButtonAnDescActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonAnDescActionPerformed
        // Annuls one discount. Columns follow tabPopular: 0 is sd_id, 2 the seña id, 3 the
        // discounted amount and 5 the gasto code.
        if (modeloDescuento.getRowCount() > 0) {
            try {
                int i = tablaDescuentoSena.getSelectedRow();
                String cod = (String) tablaDescuentoSena.getValueAt(i, 2);
                DialogoAviso d = new DialogoAviso(this, true, "Desea Anular el descuento de seña?");
                d.show();

                if (d.getReturnStatus() == 1) {
                    //llamo dialogo para ingresar motivo
                    String motivoExo = JOptionPane.showInputDialog(null, "INGRESAR MOTIVO DE LA ANULACION DEL DESCUENTO");
                    if (motivoExo.trim().length() > 5) {

                        //obtengo el monto que se descontó y ahora devuelvo, este valor se actualiza en la senia original
                        String monto_dev = tablaDescuentoSena.getValueAt(tablaDescuentoSena.getSelectedRow(), 3).toString();

                        //revierte y vuelve a quedar la seña original
                        String sql = "UPDATE senadetalle  SET sen_monto=sen_monto + " + ut.cambNumero(monto_dev) + " , sen_motivo = '" + motivoExo.replace("'", "''") + "' WHERE sen_id=" + cod;
                        ut.executeSQL(sql);

                        //Anular en la tabla gasto segun COD
                        String cods = tablaDescuentoSena.getValueAt(i, 5).toString();
                        int coddes = Integer.parseInt(tablaDescuentoSena.getValueAt(i, 0).toString());
                        System.out.println("cods : " + cods);
                        int codigogasto = Integer.parseInt(cods);

                        // The three soft deletes only run for a positive gasto code: the GASTO
                        // ingresoegreso rows of that gasto (with deletion time, machine and user),
                        // the gasto itself, and the discount row.
                        if (codigogasto > 0) {
                            ut.executeSQL("update ingresoegreso SET ie_fechaelimina='" + ut.fechaActual() + " " + ut.getHora() + "', ie_maquinaelimina='" + ut.nombrePC() + "', ie_usuarioelimina=" + usuario + ", ie_borrado=1  where ie_origen = 'GASTO' and ie_codoperacion=" + codigogasto);
                            ut.executeSQL("update gasto set g_borrado = 1 WHERE g_nro=" + codigogasto);
                            ut.executeSQL("update sena_descontados set sd_borrado = 1 WHERE sd_id=" + coddes);
                        }

                        JOptionPane.showMessageDialog(null, "Anulado con exito!!");

                        // Both tables are reloaded, because the seña amount and the list of active
                        // discounts have both changed.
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

    private void btnEnvioACajaDeAhorroActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEnvioACajaDeAhorroActionPerformed
        if (modelo1.getRowCount() > 0) {
            try {
                int i = tabla1.getSelectedRow();
                // Parsing the selected row happens before the confirmation. With no selection,
                // index -1 throws and the outer catch shows its message.
                Integer cod = Integer.parseInt((String) tabla1.getValueAt(i, 0));
                // Column 7 carries the raw sen_moneda code. Unlike the MONEDA label, it keeps
                // currencies other than 1 distinct for the gasto, caja de ahorro and
                // otros_ingresos rows.
                Integer monedaOperacion = Integer.parseInt((String) tabla1.getValueAt(i, 7));
                String motivoOperacion = "ENVIO DE SEÑA DE " + txtCliNombre2.getText() + " A CAJA DE AHORRO";
                String motivoCajaDeAhorro = "CAJA DE AHORRO DE " + txtCliNombre2.getText() + " DESDE SEÑA";
                // The client cedula comes from txtCodCliente1, the increase tab's field, which
                // pasarAgregar fills.
                String documetoCliente = txtCodCliente1.getText();
                double montoOperacion = ut.cambNumero((String) tabla1.getValueAt(i, 3));

                DialogoAviso d = new DialogoAviso(this, true, "Desea Enviar seña a caja de ahorro?");
                d.show();
                if (d.getReturnStatus() == 1) {
                    try {
                        // A single transaction: every statement and DAO call below receives
                        // conexionLocal. Commit or rollback therefore covers the senadetalle,
                        // productos, gasto, caja de ahorro, account and otros_ingresos writes
                        // together.
                        CadConexion.conectar();
                        CadConexion.autocommit(false);
                        Connection conexionLocal = CadConexion.getConn();

                        //anula la senia del detalle
                        String sql = "UPDATE senadetalle  SET sen_borrado=?, sen_motivo = ? WHERE sen_id=?";
                        PreparedStatement ps = conexionLocal.prepareStatement(sql);
                        ps.setInt(1, 1);
                        ps.setString(2, motivoOperacion);
                        ps.setInt(3, cod);
                        ps.executeUpdate();
                        ps.close();
                        
                        // si la senia es la ultima actualizar el producto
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

                        //ingresa como gasto
                        GastoVO gasto = new GastoVO();
                        // The next gasto code is read through the transaction's own connection.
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

                        //inserta en la cuenta de ahorro
                        Caja_ahorroVO caja_ahorro = new Caja_ahorroVO();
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
                        // The vendedor code is the part after " - " in the cmbVendedor1 item, as
                        // built by addItemVendedor2.
                        String str = (String) cmbVendedor1.getItemAt(cmbVendedor1.getSelectedIndex());
                        String[] vendedor = str.split(" - ");
                        caja_ahorro.setCah_vendedor(Integer.parseInt(vendedor[1]));

                        // An account already exists for this cedula when the returned ccj_id is
                        // positive. That id links the new movement and is passed back to modify.
                        Cuenta_cajadeahorroVO cuenta = DAOCuenta_cajadeahorro.buscaCuenta_cajadeahorro(conexionLocal, caja_ahorro.getCah_cedula());

                        if (cuenta.getCcj_id() > 0) {//ACTUALIZAR
                            caja_ahorro.setCah_codigocuenta(cuenta.getCcj_id());

                            DAOCaja_ahorro.insert(conexionLocal, caja_ahorro);
                            //update a la cuenta
                            Cuenta_cajadeahorroVO cuenta_cajadeahorro = new Cuenta_cajadeahorroVO();
                            cuenta_cajadeahorro.setCcj_cliente(documetoCliente);
                            cuenta_cajadeahorro.setCcj_fechacreacion(ut.fechaActual());
                            cuenta_cajadeahorro.setCcj_estado(0);
                            //saldo por moneda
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

                            //OTROS INGRESOS
                            Otros_ingresosVO otros_ingresos = new Otros_ingresosVO();
                            otros_ingresos.setOi_codigo(DAOOtros_ingresos.ultimoCod(conexionLocal) + 1);
                            otros_ingresos.setOi_fecha(caja_ahorro.getCah_fecha());
                            otros_ingresos.setOi_factura("1");
                            otros_ingresos.setOi_detalle(motivoCajaDeAhorro);
                            otros_ingresos.setOi_monto(montoOperacion);
                            int oi_tipo = 48;
                            otros_ingresos.setOi_tipo(oi_tipo);
                            otros_ingresos.setOi_borrado(0);
                            otros_ingresos.setOi_moneda(monedaOperacion);
                            otros_ingresos.setOi_usuario(usuario);
                            otros_ingresos.setOi_operacion(0);
                            otros_ingresos.setOi_caja(1);

                            //a la tabla otros ingresos
                            DAOOtros_ingresos.insert(conexionLocal, otros_ingresos, "CAJA DE AHORRO");
                        } else { //INSERTAR
                            //cta
                            Cuenta_cajadeahorroVO cuenta_cajadeahorro = new Cuenta_cajadeahorroVO();
                            // With no existing account, a new one is created first, with id max
                            // plus one. Its id is then copied into the caja de ahorro movement
                            // before that insert.
                            cuenta_cajadeahorro.setCcj_id(DAOCuenta_cajadeahorro.max(conexionLocal) + 1);
                            cuenta_cajadeahorro.setCcj_cliente(documetoCliente);
                            cuenta_cajadeahorro.setCcj_fechacreacion(ut.fechaActual());
                            cuenta_cajadeahorro.setCcj_estado(0);
                            //saldo por moneda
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
                            //caja de ahorro
                            caja_ahorro.setCah_codigocuenta(cuenta_cajadeahorro.getCcj_id());
                            DAOCaja_ahorro.insert(conexionLocal, caja_ahorro);
                            Otros_ingresosVO otros_ingresos = new Otros_ingresosVO();
                            otros_ingresos.setOi_codigo(DAOOtros_ingresos.ultimoCod(conexionLocal) + 1);
                            otros_ingresos.setOi_fecha(caja_ahorro.getCah_fecha());
                            otros_ingresos.setOi_factura("1");
                            otros_ingresos.setOi_detalle(motivoCajaDeAhorro);
                            otros_ingresos.setOi_monto(montoOperacion);
                            int oi_tipo = 48;
                            otros_ingresos.setOi_tipo(oi_tipo);
                            otros_ingresos.setOi_borrado(0);
                            otros_ingresos.setOi_moneda(monedaOperacion);
                            otros_ingresos.setOi_usuario(usuario);
                            otros_ingresos.setOi_operacion(0);
                            otros_ingresos.setOi_caja(1);

                            //a la tabla otros ingresos
                            DAOOtros_ingresos.insert(conexionLocal, otros_ingresos, "CAJA DE AHORRO");
                        }
                        // The executeSQLNUBE update runs only after the commit and outside the
                        // transaction, again only when this was the last row.
                        CadConexion.commit();
                        if (modelo1.getRowCount() == 1) {
                            sql = "UPDATE productos SET pro_sena=0, pro_cantidadsena=0, pro_clientesena='', pro_monedasena=0 WHERE pro_codori='" + sqlTexto(codigov) + "'";
                            ut.executeSQLNUBE(sql);
                        }
                        JOptionPane.showMessageDialog(this, "Guardado correctamente!");
                        mostrar();
                        mostrarDescuento();
                    } catch (Exception e) {
                        // Any failure rolls back every write made on conexionLocal and shows the
                        // exception. Nothing is sent through executeSQLNUBE.
                        CadConexion.rollback();
                        e.printStackTrace();
                        JOptionPane.showMessageDialog(this, e);
                    } finally {
                        CadConexion.close();
                    }
                }
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "Favor seleccionar un gasto a ser enviado a seña!!");
            }
        }
    }//GEN-LAST:event_btnEnvioACajaDeAhorroActionPerformed

    private void cmbUsuarioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbUsuarioActionPerformed
    }//GEN-LAST:event_cmbUsuarioActionPerformed

    private void btnvendedorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnvendedorActionPerformed
        FormBuscadorVendedorComboVentas dialog = new FormBuscadorVendedorComboVentas(null, true);
        // The static origen is set to 2 before the search dialog is shown.
        FormBuscadorVendedorComboVentas.origen = 2;
        dialog.show();
    }//GEN-LAST:event_btnvendedorActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Create and display the dialog */
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Standalone launch: when the dialog closes, the process exits.
                FormSena dialog = new FormSena(null, true);
                dialog.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Binds modelo1 to tabla1 and modeloDescuento to tablaDescuentoSena. It also defines the
     * column positions that every handler reads by index.
     */
    private void tabPopular() {
        tabla1.setModel(modelo1);
        tablaDescuentoSena.setModel(modeloDescuento);
        String[] col = new String[8];
        col[0] = "COD";
        col[1] = "FECHA";
        col[2] = "MONEDA";
        col[3] = "MONTO";
        col[4] = "CAJA";
        col[5] = "BANCO";
        col[6] = "NRO DEPOSITO";
        // ID MONEDA keeps the numeric sen_moneda next to the GUARANIES or DOLARES label. Only
        // columns 0 to 6 get preferred widths.
        col[7] = "ID MONEDA";
        modelo1.setDataVector(null, col);
        tabla1.getColumnModel().getColumn(0).setPreferredWidth(60);
        tabla1.getColumnModel().getColumn(1).setPreferredWidth(100);
        tabla1.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabla1.getColumnModel().getColumn(3).setPreferredWidth(100);
        tabla1.getColumnModel().getColumn(4).setPreferredWidth(120);
        tabla1.getColumnModel().getColumn(5).setPreferredWidth(120);
        tabla1.getColumnModel().getColumn(6).setPreferredWidth(120);

        // Column order matches the rows built in mostrarDescuento: sd_id, date with time, seña id,
        // amount, motive, gasto code.
        String[] colDescuento = new String[6];
        colDescuento[0] = "COD";
        colDescuento[1] = "FECHA";
        colDescuento[2] = "DESCONTADO DE";
        colDescuento[3] = "MONTO";
        colDescuento[4] = "MOTIVO DESCUENTO";
        colDescuento[5] = "COD GASTO";

        modelo1.setDataVector(null, col);
        modeloDescuento.setDataVector(null, colDescuento);
    }

    /**
     * Fills the static cmbVendedor with "Apellido, Nombre - codigo" items, in DAOEmpleado order. A
     * positive cod selects the matching employee, and with no match index 0 is selected. Example:
     * codes 4, 7, 9 with cod 7 select index 1. Readers take the code as split(" - ")[1].
     */
    public static void addItemVendedor(int cod) {
        cmbVendedor.removeAllItems();
        EmpleadoVO empleado = new EmpleadoVO();
        if (cod > 0) {
            System.out.println(cod);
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
     * Same as addItemVendedor, but for cmbVendedor1. pasarAgregar uses it with the vendedor from
     * vendedorC, and 0 lists everyone with no particular choice.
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
     * The parameter is not read. The cedula is taken from buscacli.getCodigo(), so buscacli must
     * be the picker that was opened from this dialog.
     */
    @Override
    public void buscaCliente(String codigo) {
        cliente = new ClienteVO();
        cliente.setCedula(buscacli.getCodigo());
        cliente = DAOCliente.buscarClienteReducido(cliente);
        // Same success rule as the Enter lookup: a positive getCodigo() fills the code and name
        // and locks the field.
        if (cliente.getCodigo() > 0) {
            txtCodCliente.setText(String.valueOf(ut.trim(cliente.getCedula())));
            txtCliNombre.setText(cliente.getNombre() + " " + cliente.getApellido());
            txtCodCliente.setEnabled(false);
        } else {
            txtCliNombre.setText("");
            JOptionPane.showMessageDialog(this, "Cliente no encontrado");
        }
    }

    public void pagaCliente(int operacion, int numcredito, int usuario, int vendedor, int cobrador, double total, double saldo, int numcuo, String cli, double interes, String fecha) {

    }
    private DlgBuscadorCiente buscacli;

    @Override
    public void Login(int usuarios, boolean login, UsuarioVO usua) {
        usuario = usuarios;
        if (usuarios != 2 && usuarios != 1989) {
            btnActualizar.setVisible(false);
        } else {
            btnActualizar.setVisible(true);
        }
    }

    /**
     * F3 opens the client picker. F11 and Escape both trigger btnSalir, whose handler disposes the
     * dialog.
     */
    private void botonGen(KeyEvent e) {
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
     * Set by pasarAgregar and grabarSenia. The annul action stores it as gse_cedula in the
     * ganancia record.
     */
    private String cedulachasis = "";

    /**
     * Prepares the increase flow. Removing tab 0 leaves AUMENTAR first. cedula must have the form
     * "cedula - nombre", because c[1] becomes the client name.
     */
    public void pasarAgregar(String cod, String detalle, String cedula, int chaperia, int diasena) {
        jTabbedPane1.remove(0);
        txtCliNombre3.setText(detalle);
        String[] c = cedula.split(" - ");
        txtCodCliente1.setText(c[0]);
        cedulachasis = c[0];
        txtCliNombre2.setText(c[1]);
        codigov = cod;
        // Preselects the vendedor of the newest active seña on this chasis, or lists everyone when
        // vendedorC returns 0.
        int codigoven = vendedorC(cod);
        addItemVendedor2(codigoven);
        mostrar();
        mostrarDescuento();
        dia = diasena;
    }
    /**
     * Days of validity for a new seña. grabarSenia stores it as pro_diasenha and adds it to today
     * for pro_vencimientosena.
     */
    public static int dia = 0;

    /**
     * Prepares the new-seña flow. Removing index 1 drops AUMENTAR while INGRESAR is still at index
     * 0, and the detail tables are loaded for codigov.
     */
    public void pasar(String cod, String det, int dias) {
        dia = dias;
        txtDetalle.setText(det);
        codigov = cod;
        jTabbedPane1.remove(1);
        mostrar();
        mostrarDescuento();
    }
    private ButtonGroup bgCredito;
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
    private JButton btnvendedor;
    private JCheckBox chkCobrador;
    /**
     * These public or static widget fields are reassigned by every new FormSena in initComponents.
     * Static methods and outside classes therefore always reach the most recently built dialog's
     * widgets.
     */
    public static JComboBox cmbBanco;
    public static JComboBox cmbBanco1;
    private JComboBox cmbCobrador;
    private static JComboBox cmbDeposito;
    private static JComboBox cmbDeposito1;
    private JComboBox cmbMoneda;
    private JComboBox cmbMoneda1;
    private JComboBox cmbMoneda2;
    private JComboBox<String> cmbUsuario;
    private static JComboBox cmbVendedor;
    private JComboBox cmbVendedor1;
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
    private JComboBox jComboIngresoCaja;
    private JComboBox jComboIngresoCaja1;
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
    public static JTextField txtCliNombre2;
    private JTextField txtCliNombre3;
    private JTextField txtCodCliente;
    public static JTextField txtCodCliente1;
    private JTextField txtDetalle;
    private JTextField txtExoneracion;
    private JFormattedTextField txtFecha;
    private JTextField txtMonto;
    private JTextField txtMonto1;
    private JTextField txtNuevoChasis;
    private JTextField txtNumtcredito1;
    private JTextField txtNumtcredito2;
    private JTextField txtValidezIngresar;
    private JTextField txtValidezIngresar1;
    // End of variables declaration//GEN-END:variables
    private double totalpagar, totaldeuda, totalinteres;
    /**
     * Backs tabla1. Handlers use its row count to tell whether an action just removed the last
     * active seña of the chasis.
     */
    private TableModel modelo1 = new TableModel();
    /**
     * Validity days for the chasis chosen in jButton16ActionPerformed, used when
     * jButton17ActionPerformed writes the new vencimiento.
     */
    public static int diassenanew = 0;
    /**
     * Set by desbloquear. verificar compares a user's current balance plus the new amount against
     * it.
     */
    public double limitecaja = 0;
    public int sucursal = 0;

    /**
     * Applies per-user rules. Only user 1989 keeps the caja de ahorro button. User 11 may pick
     * another cash user. A positive sucursal preselects the caller's own user and hides the annul,
     * return, discount, transfer and discount-annul buttons.
     */
    public void desbloquear(int usu, double limite, int suc) {
        if (usu != 1989) {
            btnEnvioACajaDeAhorro.setVisible(false);
        }
        if (usu == 11) {
            cmbUsuario.setEnabled(true);
            jCusuario2.setEnabled(true);
        } else {
            cmbUsuario.setEnabled(false);
            jCusuario2.setEnabled(false);
        }
        this.sucursal = suc;
        this.limitecaja = limite;
        if (sucursal > 0) {
            // carUsuario selects usu when it appears in the list, so a branch user starts on their
            // own entry instead of ACTUAL.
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
    public static String valides = "";

    /**
     * Stores the validity text both in the static valides, printed on receipts, and in the
     * validity fields of both tabs.
     */
    public void pasarVencimiento(String valido) {
        valides = valido;
        txtValidezIngresar.setText(valido);
        txtValidezIngresar1.setText(valido);
    }
    private TableModel modeloDescuento = new TableModel();

    /**
     * Reloads active discounts of codigov. Rows are removed from the last one down, so each
     * removal leaves the lower indices unchanged.
     */
    public void mostrarDescuento() {
        Sena_descontadosVO s = new Sena_descontadosVO();
        for (int i = modeloDescuento.getRowCount() - 1; i >= 0; i--) {
            modeloDescuento.removeRow(i);
        }
        DB.conecta();
        try {
            // The join keeps only discounts whose own row and parent seña are both active (borrado
            // = 0).
            String sqld = "SELECT * from sena_descontados left join senadetalle on sen_id= sd_sendescontadocod where sd_borrado = 0 and sen_borrado=0 AND sd_chasis='" + sqlTexto(codigov) + "'";
            System.out.println(sqld);
            DB.executeSQLQuery(sqld);
            String[] datdes;
            while (DB.resultset.next()) {
                datdes = new String[]{DB.resultset.getString("sd_id"),
                    DB.resultset.getString("sd_fecha") + " " + DB.resultset.getString("sd_hora"),
                    DB.resultset.getString("sd_sendescontadocod"),
                    ut.cambDecimal(DB.resultset.getDouble("sd_monto")),
                    DB.resultset.getString("sd_motivo"),
                    DB.resultset.getString("sd_codgasto"),
                    " "};
                modeloDescuento.addRow(datdes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
    }

    /**
     * Reloads the active senadetalle rows of codigov, using the column layout from tabPopular.
     */
    public void mostrar() {
        for (int i = modelo1.getRowCount() - 1; i >= 0; i--) {
            modelo1.removeRow(i);
        }
        DB.conecta();
        try {

            // Currency 1 is labelled GUARANIES and any other code DOLARES. sen_caja 0 becomes NO
            // INGRESO EN CAJA. The left join leaves ban_descripcion null for rows without a
            // matching bank.
            String sql = "SELECT sen_id AS id, trim(ban_descripcion) as ban_descripcion, sen_nrodeposito, sen_fecha as fecha, case when sen_moneda  = 1 then 'GUARANIES' else 'DOLARES' END AS moneda, sen_monto as monto, sen_ingresoegreso, case when sen_caja = 0 then 'NO INGRESO EN CAJA' else 'INGRESO EN CAJA' END as caja,\n sen_moneda\n FROM senadetalle left join banco on sen_bancoid=ban_nro where sen_borrado = 0 AND sen_chasis='" + sqlTexto(codigov) + "'";
            DB.executeSQLQuery(sql);
            String[] dat;

            System.out.println(sql);
            int borra = 0;
            while (DB.resultset.next()) {
                borra = 1;
                dat = new String[]{DB.resultset.getString("id"),
                    DB.resultset.getString("fecha"),
                    DB.resultset.getString("moneda"),
                    ut.cambDecimal(DB.resultset.getDouble("monto")),
                    DB.resultset.getString("caja") + " - " + DB.resultset.getInt("sen_ingresoegreso"),
                    DB.resultset.getString("ban_descripcion"),
                    DB.resultset.getString("sen_nrodeposito"),
                    DB.resultset.getString("sen_moneda")
                };
                modelo1.addRow(dat);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
    }

    /**
     * Returns the vendedor of the newest active seña on the chasis, found by sen_id descending
     * with LIMIT 1. The result is 0 when there is no such row or the query fails.
     */
    private int vendedorC(String cod) {
        int volver = 0;
        try {
            DB.conecta();
            String sql = "SELECT sen_vendedor as vendedor FROM senadetalle where sen_borrado = 0 and sen_chasis = '" + sqlTexto(cod) + "' ORDER BY sen_id DESC LIMIT 1";
            DB.executeSQLQuery(sql);
            if (DB.resultset.next()) {
                volver = DB.resultset.getInt("vendedor");
            }
            DB.desconecta();
        } catch (Exception e) {
            e.printStackTrace();
            return volver;
        } finally {
            DB.desconecta();
        }
        return volver;
    }

    /**
     * Index 0 is "0 - NINGUNO", which iscompleto rejects in bank mode. grabarSenia stores the part
     * before " - " as sen_bancoid.
     */
    public void cargaBanco() {
        cmbBanco.removeAllItems();
        cmbBanco.addItem("0 - NINGUNO");
        List<BancoVO> lista = DAOBanco.listaBanco();
        for (int i = 0; i < lista.size(); i++) {
            BancoVO targeta = lista.get(i);
            cmbBanco.addItem(targeta.getCodigo() + " - " + targeta.getDescripcion());
        }
    }

    public void cargaBanco1() {
        cmbBanco1.removeAllItems();
        cmbBanco1.addItem("0 - NINGUNO");
        List<BancoVO> lista = DAOBanco.listaBanco();
        for (int i = 0; i < lista.size(); i++) {
            BancoVO targeta = lista.get(i);
            cmbBanco1.addItem(targeta.getCodigo() + " - " + targeta.getDescripcion());
        }
    }

    /**
     * Ranks a payment against the promotional down payment for the vehicle's model, year range and
     * carrocería, matched by a substring ILIKE on the chasis. It returns 1 below half of
     * entregapromogs, 2 from half up to but not including the full value, and 3 otherwise. A
     * missing row leaves promo at 0, which yields 3.
     */
    private int verificarPrioridad(double entrega) {
        String chasis = codigov;
        System.out.println("entrega " + entrega);
        int promo = 0;
        int valor = 0;
        String buscar;
        try {
            DBHVN.conecta();
            buscar = "SELECT COALESCE(entregapromogs, 0) as entregapromogs  \n"
                    + "FROM preciocreditos pc\n"
                    + "INNER JOIN stocks s ON trim(pc.modelo) = trim(s.modelo) and\n"
                    + "    s.ano::INTEGER >= pc.ano_desde AND\n"
                    + "     s.ano::INTEGER<= pc.ano_hasta AND\n"
                    + "    pc.carroceria = s.carroceria AND\n"
                    + "    pc.borrado = 0\n"
                    + "WHERE  s.chasis ILIKE '%" + sqlTexto(chasis) + "%' ";
            System.out.println("buscar validadcion " + buscar);
            DBHVN.executeSQLQuery(buscar);
            if (DBHVN.resultset.next()) {
                System.out.println("entregapromogs " + DBHVN.resultset.getInt("entregapromogs"));
                promo = DBHVN.resultset.getInt("entregapromogs");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBHVN.desconecta();
        }
        // promo / 2 is integer division. With promo 5.000.001 the threshold is 2.500.000: an
        // entrega of 1.000.000 gives 1, 3.000.000 gives 2, and 6.000.000 gives 3.
        if (entrega < (promo / 2)) {
            valor = 1;
        } else if (entrega >= (promo / 2) && entrega < promo) {
            valor = 2;
        } else {
            valor = 3;
        }
        System.out.println("aaa " + valor);
        return valor;
    }

    private void grabarSenia() {
        pagoventanro = 0;
        int prioridad = 0;
        // Remembered so that a later annul on this dialog can store the client's cedula with a
        // ganancia record.
        cedulachasis = txtCodCliente.getText();
        prioridad = verificarPrioridad(ut.cambNumero(txtMonto.getText()));

        try {
            DB.conecta();
            // Positional parameters: 1 marks the chasis as señado, 2 the amount, 3 the client
            // cedula, 4 the currency code, 5 today, 6 the days, 7 the expiry, 8 the priority, 9
            // the vendedor, and 10 the chasis.
            String sql = "UPDATE productos SET pro_sena=?, pro_cantidadsena=?, pro_clientesena=?, pro_monedasena=?, pro_fechasena=?, pro_diasenha=?, pro_vencimientosena=? ,pro_prioridad_sena=?, pro_vendedorsena=? WHERE pro_codori=?";

            DB.executeSqlPs(sql);
            DB.stmt.setInt(1, 1);
            DB.stmt.setDouble(2, ut.cambNumero(txtMonto.getText()));
            DB.stmt.setString(3, txtCodCliente.getText());
            String[] moneda = (cmbMoneda1.getSelectedItem().toString()).split(" - ");
            DB.stmt.setInt(4, Integer.parseInt(moneda[0]));//moneda
            DB.stmt.setString(5, ut.fechaActual());
            DB.stmt.setInt(6, dia);
            // The expiry is today plus dia days, computed by ut.fechaActualAgregarDias.
            DB.stmt.setString(7, ut.fechaActualAgregarDias(dia));
            DB.stmt.setInt(8, prioridad);
            String str = (String) cmbVendedor.getItemAt(cmbVendedor.getSelectedIndex());
            String[] vendedor = str.split(" - ");
            DB.stmt.setInt(9, Integer.parseInt(vendedor[1]));

            DB.stmt.setString(10, codigov);

            DB.stmt.executeUpdate();
            // The DB connection is released here. The finally block calls desconecta again on
            // every path.
            DB.desconecta();

            // This executeSQLNUBE statement sets the same flags, amount, client, currency, date,
            // priority and vendedor, but not pro_diasenha or pro_vencimientosena.
            String sqlhost = "UPDATE productos SET  pro_sena=1, pro_cantidadsena=" + ut.cambNumero(txtMonto.getText()) + ", "
                    + "pro_clientesena='" + sqlTexto(txtCodCliente.getText()) + "', pro_monedasena=" + Integer.parseInt(moneda[0]) + ", pro_fechasena = '" + ut.fechaActual() + "' ,pro_prioridad_sena= " + prioridad + ", pro_vendedorsena=" + Integer.parseInt(vendedor[1]) + " WHERE pro_codori='" + sqlTexto(codigov) + "'";
            ut.executeSQLNUBE(sqlhost);

            // Cash handling only applies in CAJA mode. With ACTUAL selected, FormCobrocliente
            // collects the money. With another user, insertarsucursal books it to that user. In
            // bank mode neither runs.
            if (jComboIngresoCaja.getSelectedIndex() == 1 && cmbUsuario.getSelectedIndex() == 0) {
                String[] cod = cmbMoneda1.getSelectedItem().toString().split(" - ");
                FormCobrocliente f = new FormCobrocliente(this, true);
                f.setMoneda(Integer.parseInt(cod[0]));
                f.pagaCliente(7, 0, usuario, 0, 0, ut.cambNumero(txtMonto.getText()), 0, 0, txtCodCliente.getText(), 0, ut.fechaActual());
                f.show();
            } else if (jComboIngresoCaja.getSelectedIndex() == 1 && cmbUsuario.getSelectedIndex() > 0) {
                String[] usu_sucursal = cmbUsuario.getItemAt(cmbUsuario.getSelectedIndex()).toString().split(" - ");
                String[] moned = cmbMoneda1.getSelectedItem().toString().split(" - ");
                insertarsucursal(Integer.parseInt(usu_sucursal[0]), txtCliNombre.getText(), ut.cambNumero(txtMonto.getText()), Integer.parseInt(moned[0]), usu_sucursal[1]);
            }

            //Mensaje en el voucher
            String[] ven = cmbVendedor.getSelectedItem().toString().split(" - ");
            String[] empre = cmbDeposito.getSelectedItem().toString().split(" - ");
            String[] banco = cmbBanco.getSelectedItem().toString().split(" - ");

            // Receipt slots: 1 date, 2 amount with currency, 3 amount in words, 4 vehicle text
            // before " -- ", 5 beneficiary line, 6 validity, 7 bank note.
            ReportRecAdelanto c = new ReportRecAdelanto();
            String[] detallenuevo = txtDetalle.getText().split(" -- ");
            String[] datos = new String[8];
            datos[0] = "";
            datos[1] = ut.fechaActual();
            datos[2] = txtMonto.getText() + " " + moneda[1];
            nroLetra numero = new nroLetra(0);// cantidad de decimales
            datos[3] = numero.convertirLetras(Double.valueOf(ut.cambNumero(txtMonto.getText()))) + " " + moneda[1];
            datos[4] = detallenuevo[0];
            datos[5] = "SEÑA DE VENTA DE VEHÍCULO A FAVOR DE " + txtCliNombre.getText();
            datos[6] = valides;
            if (jComboIngresoCaja.getSelectedIndex() == 0) {
                datos[7] = "  -- Segun " + banco[1] + " comprobante nro: " + ut.trim(txtNumtcredito1.getText());
            } else {
                datos[7] = "";
            }

            c.runReportSena(datos);

            // The senadetalle row is written after the receipt. It stores the ingreso-mode index
            // as sen_caja, and the empresa and bank codes are inserted as unquoted numbers.
            String inser = "INSERT INTO senadetalle(sen_chasis, sen_cliente, sen_fecha, sen_moneda, sen_monto, sen_caja, sen_ingresoegreso, sen_usuario, sen_pc, sen_vendedor, sen_empresa, sen_bancoid, sen_nrodeposito) VALUES "
                    + "('" + sqlTexto(codigov) + "', '" + sqlTexto(txtCodCliente.getText()) + "', '" + ut.fechaActual() + " " + ut.getHora() + "', " + moneda[0] + ", " + ut.cambNumero(txtMonto.getText()) + ", " + jComboIngresoCaja.getSelectedIndex() + ", "
                    + pagoventanro + ", "
                    + usuario + ", '" + sqlTexto(ut.nombrePC()) + "', " + Integer.parseInt(ven[1]) + ", " + empre[0] + ", " + banco[0] + ", '" + sqlTexto(ut.trim(txtNumtcredito1.getText())) + "')";
            System.out.println("sql: " + inser);
            ut.executeSQL(inser);

            mostrar();
            // Clicking the static jButton1 of FormStockListaprecio refreshes the stock list, so it
            // shows the new seña.
            FormStockListaprecio.jButton1.doClick();
            DB.desconecta();

            JOptionPane.showMessageDialog(null, "Seña agregado al vehiculo chasis " + codigov);

        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al Grabar Seña !!!!! " + e);
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
        // The dialog closes after the finally block, whether the save succeeded or showed an
        // error.
        dispose();
    }

    private void grabarSeniaAumento() {
        pagoventanro = 0;
        int prioridad = verificarPrioridad(ut.cambNumero(txtMonto1.getText()));
        try {

            // Adds the new amount to the existing pro_cantidadsena in SQL and updates the
            // priority, computed from this increase amount alone. The same statement goes through
            // both executors.
            String sqlhost = "UPDATE productos SET pro_prioridad_sena= " + prioridad + ",pro_cantidadsena=pro_cantidadsena +" + ut.cambNumero(txtMonto1.getText()) + "  WHERE pro_codori = '" + sqlTexto(codigov) + "'";
            ut.executeSQL(sqlhost);
            ut.executeSQLNUBE(sqlhost);

            String[] moneda = cmbMoneda2.getSelectedItem().toString().split(" - ");
            String[] ven = cmbVendedor1.getSelectedItem().toString().split(" - ");
            String[] empre = cmbDeposito1.getSelectedItem().toString().split(" - ");
            String[] banc = cmbBanco1.getSelectedItem().toString().split(" - ");

            // Same routing as grabarSenia, but driven by jCusuario2 and the increase tab's fields.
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

            //Mensaje en el voucher
            ReportRecAdelanto c = new ReportRecAdelanto();
            String[] detalleaumentar = txtCliNombre3.getText().split(" -- ");
            String[] datos = new String[8];
            datos[0] = "";
            datos[1] = ut.fechaActual();
            datos[2] = txtMonto1.getText() + " " + moneda[1];
            nroLetra numero = new nroLetra(0);// cantidad de decimales
            datos[3] = numero.convertirLetras(Double.valueOf(ut.cambNumero(txtMonto1.getText()))) + " " + moneda[1];
            datos[5] = "SEÑA DE VENTA DE VEHÍCULO A FAVOR DE " + txtCliNombre2.getText();
            datos[4] = detalleaumentar[0];
            datos[6] = valides;
            if (jComboIngresoCaja1.getSelectedIndex() == 0) {
                datos[7] = "   -- Segun " + banc[1] + " comprobante nro: " + ut.trim(txtNumtcredito2.getText());
            } else {
                datos[7] = "";
            }
            
            c.runReportSena(datos);

            // Column order differs from grabarSenia's insert. sen_ingresoegreso comes first here,
            // so the values list must follow this statement's own column list.
            String inser = "INSERT INTO senadetalle(sen_ingresoegreso,sen_chasis, sen_cliente, sen_fecha, sen_moneda, sen_monto, sen_caja, sen_usuario, sen_pc, sen_vendedor, sen_empresa,sen_bancoid, sen_nrodeposito) VALUES "
                    + "(" + pagoventanro + ",'" + sqlTexto(codigov) + "', '" + sqlTexto(txtCodCliente1.getText()) + "', '" + ut.fechaActual() + " " + ut.getHora() + "', " + moneda[0] + ", " + ut.cambNumero(txtMonto1.getText()) + ", " + jComboIngresoCaja1.getSelectedIndex() + ", "
                    + usuario + ", '" + sqlTexto(ut.nombrePC()) + "', " + Integer.parseInt(ven[1]) + ", " + empre[0] + ", " + banc[0] + ", '" + sqlTexto(ut.trim(txtNumtcredito2.getText())) + "')";
            ut.executeSQL(inser);
            mostrar();
            JOptionPane.showMessageDialog(null, "Seña aumentada al vehiculo, chasis " + codigov);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al Grabar Seña !!!!! " + e);
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
        // The dialog stays open and the amount is reset to "0", ready for another increase.
        txtMonto1.setText("0");
    }

    /**
     * Runs every check, not just the first failing one. Each failure shows its own message, and
     * the last requestFocus wins. For example, a missing client and a zero amount give two dialogs
     * and leave focus on txtMonto.
     */
    private boolean iscompleto() {
        boolean ok = true;
        String mensaje = "";
        if (txtCliNombre.getText().length() <= 0 || (txtCodCliente.getText().equals("0") || txtCodCliente.getText().length() <= 0)) {
            mensaje = "Favor verificar Cliente !!!";
            JOptionPane.showMessageDialog(this, mensaje);
            txtCodCliente.requestFocus();
            ok = false;
        }
        if (!(ut.cambNumero(txtMonto.getText()) > 0)) {
            mensaje = "Ingresar monto de la seña !!!";
            JOptionPane.showMessageDialog(this, mensaje);
            txtMonto.requestFocus();
            ok = false;
        }
        // Only BANCO O GIRO requires a bank other than "0 - NINGUNO" and a deposit number of at
        // least five characters.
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
     * Same checks as iscompleto, applied to the increase tab's client, amount, bank and
     * deposit-number fields.
     */
    private boolean iscompletoAumento() {
        boolean ok = true;
        String mensaje = "";
        if (txtCliNombre2.getText().length() <= 0 || (txtCodCliente1.getText().equals("0") || txtCodCliente1.getText().length() <= 0)) {
            mensaje = "Favor verificar Cliente !!!";
            JOptionPane.showMessageDialog(this, mensaje);
            txtCodCliente1.requestFocus();
            ok = false;
        }
        if (!(ut.cambNumero(txtMonto1.getText()) > 0)) {
            mensaje = "Ingresar monto de la seña !!!";
            JOptionPane.showMessageDialog(this, mensaje);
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

    /**
     * Disables the bank combo and deposit number on both tabs. It runs in the constructor and
     * whenever either ingreso combo loses focus while on CAJA.
     */
    private void iniciar() {
        cmbBanco.setEnabled(false);
        txtNumtcredito1.setEnabled(false);

        cmbBanco1.setEnabled(false);
        txtNumtcredito2.setEnabled(false);

    }

    /**
     * Starts a new sena_descontados record with date, time, client cedula from txtCodCliente1,
     * chasis, user and machine. The caller adds the amount, motive and links afterwards.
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

    /**
     * Fills both cash-user combos with "ACTUAL" followed by active users with us_sucursal > 0, as
     * "nro - nombre". A non-zero codigo that matches a us_nro is selected in both combos;
     * otherwise ACTUAL is selected.
     */
    private void carUsuario(int codigo) {
        cmbUsuario.removeAllItems();
        cmbUsuario.addItem("ACTUAL");
        jCusuario2.removeAllItems();
        jCusuario2.addItem("ACTUAL");
        try {
            Connection con = Conexion.conectar();
            String sql = "select * from usuario where us_borrado = 0 "
                    + "and us_sucursal>0 "
                    + " order by us_nro";
            ResultSet rs = con.prepareStatement(sql).executeQuery();
            // List positions start at 1 because position 0 is ACTUAL. Example: users 5, 8 and 12
            // with codigo 8 select index 2.
            int index = -1;
            int i = 1;
            while (rs.next()) {
                cmbUsuario.addItem(ut.trim(rs.getString("us_nro") + " - " + ut.trim(rs.getString("us_nombre"))));
                jCusuario2.addItem(ut.trim(rs.getString("us_nro") + " - " + ut.trim(rs.getString("us_nombre"))));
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
     * Books a seña payment to another cash user in one transaction. It writes an entrasale debit
     * whose es_usuario is the chosen user and whose es_operador is the current one, then an
     * otros_ingresos row with oi_tipo 44 whose detail names that user.
     */
    private void insertarsucursal(int user, String detalle, double monto, int moneda, String cajero) {
        EntrasaleVO entraSaleEquipamientos = new EntrasaleVO();
        entraSaleEquipamientos.setEs_descripcion("COBRO POR SEÑA DE " + detalle);
        entraSaleEquipamientos.setEs_moneda(moneda);
        entraSaleEquipamientos.setEs_debito(monto);
        entraSaleEquipamientos.setEs_credito(0);
        entraSaleEquipamientos.setEs_caja(1);
        entraSaleEquipamientos.setEs_pc(ut.nombrePC());
        entraSaleEquipamientos.setEs_fecha(ut.fechaActual());
        entraSaleEquipamientos.setEs_borrado(0);
        entraSaleEquipamientos.setEs_hora(ut.getHora());
        entraSaleEquipamientos.setEs_venta(0);
        entraSaleEquipamientos.setEs_usuario(user);
        entraSaleEquipamientos.setEs_operador(usuario);
        boolean hecho = false;
        try {
            CadConexion.conectar();
            CadConexion.autocommit(false);

            Integer codigo = DAOEntrasale.insertCajaSucursalSenha(CadConexion.getConn(), entraSaleEquipamientos);
            System.out.println("codigo: " + codigo);
            String sql = "INSERT INTO otros_ingresos(oi_factura, oi_detalle, oi_fecha, oi_monto, oi_tipo, oi_moneda, oi_usuario, oi_operacion, oi_caja) values('0', 'COBRO POR SEÑA DE " + detalle.replace("'", "''") + " - CAJA CHICA DE: " + cajero.replace("'", "''") + "',to_timestamp('" + ut.fechaActual() + "', 'dd/MM/yyyy'), " + monto + " , 44, " + moneda + ", " + usuario + ", " + 0 + ", 0)";
            PreparedStatement ps = CadConexion.getConn().prepareStatement(sql);
            ps.executeUpdate();
            ps.close();
            // Both inserts commit together. On failure the rollback removes the entrasale row as
            // well, and the error is shown.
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
     * Applies to the first tab. ACTUAL always passes. For another user, that user's current caja
     * sucursal balance plus the new amount must not exceed limitecaja. Example: balance 800 plus
     * 300 against a limit of 1.000 gives 1.100, so it is refused.
     */
    private boolean verificar() {
        if (cmbUsuario.getSelectedIndex() > 0) {
            String[] usu_sucursal = cmbUsuario.getItemAt(cmbUsuario.getSelectedIndex()).toString().split(" - ");
            double saldo = DAOEntrasale.consultarCajaSucursal(Integer.parseInt(usu_sucursal[0]));
            double saldototal = saldo + ut.cambNumero(txtMonto.getText());
            return (saldototal <= limitecaja);
        } else {
            return true;
        }
    }

    /**
     * Same limit rule for the increase tab, using jCusuario2 and txtMonto1. Index 0, ACTUAL,
     * always passes.
     */
    private boolean verificaraumentar() {
        if (jCusuario2.getSelectedIndex() > 0) {
            String[] usu_sucursal = jCusuario2.getItemAt(jCusuario2.getSelectedIndex()).toString().split(" - ");
            double saldo = DAOEntrasale.consultarCajaSucursal(Integer.parseInt(usu_sucursal[0]));
            double saldototal = saldo + ut.cambNumero(txtMonto1.getText());
            return (saldototal <= limitecaja);
        } else {
            return true;
        }
    }
}
