/*
 * Records a non-sales income entry in a modal dialog: the user fills in date, invoice number,
 * description, currency, amount, income type, whether it enters the cash box and which user it
 * belongs to. Confirm validates the fields, then realizarOperacion runs cargar inside one
 * CadConexion transaction, writing to otros_ingresos and, when the cash box option is SI, an
 * ingresoegreso entry. In insert mode a follow-up credit record is written through salida. The
 * static flags operacionModi, operacionotros and salirauto switch between insert and edit mode and
 * decide whether the dialog closes itself; they are shared by every instance. pasarDatos loads an
 * existing entry for editing, pasarMonto presets amount and type, and pagaCliente is a separate
 * callback path that inserts directly and offers ticket printing.
 */
package View;

import Controler.DAOEntrasale;
import Controler.DAOGasto;
import Controler.DAOIngresoEgreso;
import Controler.DAOOtros_ingresos;
import Controler.DAOPagoFacturas;

import Model.EntrasaleVO;
import Model.Otros_ingresosVO;
import Model.PagoFacturasVO;
import Model.UsuarioVO;

import Util.DialogoAviso;
import Util.ImprimirTicket;
import Util.InterfaceCobroCliente;
import Util.InterfaceSeguridad;
import Util.utGen;

import formularios.Equpamientos.FormListadoVentaEquipamientos;
import formularios.Repuestos.FormListadoVentaLiquidacion;

import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import jdbc.CadConexion;
import jdbc.Conexion;

public class FormOtrosIngresosEquipamientos extends javax.swing.JDialog implements InterfaceCobroCliente, InterfaceSeguridad {

    /**
     * Income type handed in by pasarMonto; realizarOperacion compares it with 28 and 6 to decide
     * which listing form gets its actualizar flag set.
     */
    private Integer tipoIngreso;
    /**
     * Key of the otros_ingresos row inserted by cargar, reset to 0 by realizarOperacion and read
     * by insertarPago as the linked operation code.
     */
    private int codigoIngreso;
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnConfirmar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JComboBox cmbTipoIngreso;
    private javax.swing.JComboBox cmbUsuario;
    private javax.swing.JComboBox jComboIngresoCaja;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel34;
    private javax.swing.JLabel jLabel35;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private com.toedter.calendar.JDateChooser jTextFieldFecha;
    private javax.swing.JLabel lbMoneda2Efectivo;
    private javax.swing.JLabel txtCodigo;
    private javax.swing.JTextArea txtDetalle;
    private javax.swing.JTextField txtFactura;
    private javax.swing.JTextField txtMonto;
    /**
     * Filled only by cargaPago with the next payment number and the form's invoice, description
     * and amount.
     */
    private PagoFacturasVO factura;

    /**
     * Field initializers such as ut run before this body, so initComponents and the loaders can
     * use ut. inicializa runs while cmbTipoIngreso is still empty, so its type selection is
     * skipped and carTipogasto(6) then preselects type 6. carUsuario(1) preselects user 1.
     */
    public FormOtrosIngresosEquipamientos(javax.swing.JDialog padre, boolean modal) {
        super(padre, modal);
        // salirauto is static, so it is reset here; otherwise a value left by an earlier
        // pasarMonto would make this new dialog close itself after saving.
        salirauto = 0;
        initComponents();
        inicializa();
        carTipogasto(6);
        carUsuario(1);
    }

    /**
     * Builds the widgets on an AbsoluteLayout with fixed pixel positions and wires every listener
     * to the handler methods below.
     */
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        cmbMoneda = new javax.swing.JComboBox<>();
        jLabel30 = new javax.swing.JLabel();
        txtFactura = new javax.swing.JTextField();
        jComboIngresoCaja = new javax.swing.JComboBox<>();
        jLabel32 = new javax.swing.JLabel();
        jLabel33 = new javax.swing.JLabel();
        jLabel34 = new javax.swing.JLabel();
        txtMonto = new javax.swing.JTextField();
        jLabel35 = new javax.swing.JLabel();
        btnConfirmar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
        jLabel27 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        jLabel31 = new javax.swing.JLabel();
        cmbTipoIngreso = new javax.swing.JComboBox<>();
        txtCodigo = new javax.swing.JLabel();
        // The date chooser uses the dd/MM/yyyy pattern with an input mask; its Date is later
        // formatted back to dd/MM/yyyy for the SQL to_timestamp calls.
        jTextFieldFecha = new com.toedter.calendar.JDateChooser("dd/MM/yyyy",
        "##/##/####", ' ');
        jScrollPane1 = new javax.swing.JScrollPane();
        txtDetalle = new javax.swing.JTextArea();
        lbMoneda2Efectivo = new javax.swing.JLabel();
        cmbUsuario = new javax.swing.JComboBox<>();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(0, 0, 153));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("OTROS INGRESOS");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 480, -1));

        cmbMoneda.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        // The selected index plus one is stored as the currency code, so "1 - GUARANIES" is 1 and
        // "2 -  DOLARES" is 2; pasarDatos does the reverse by subtracting one.
        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] {"1 - GUARANIES", "2 -  DOLARES"}));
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
        getContentPane().add(cmbMoneda, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 290, 150, 30));

        jLabel30.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel30.setText("INGRESAR EN CAJA:");
        getContentPane().add(jLabel30, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 410, 136, 26));

        txtFactura.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtFactura.setText("0");
        txtFactura.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtFacturaFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtFacturaFocusLost(evt);
            }
        });
        txtFactura.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFacturaKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtFacturaKeyTyped(evt);
            }
        });
        getContentPane().add(txtFactura, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 150, 149, 30));

        // The index itself is stored as oi_caja: 0 for NO, 1 for SI. Index 1 is what triggers the
        // ingresoegreso writes in cargar.
        jComboIngresoCaja.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "NO", "SI" }));
        jComboIngresoCaja.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboIngresoCajaItemStateChanged(evt);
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
        getContentPane().add(jComboIngresoCaja, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 410, 150, 30));

        jLabel32.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel32.setText("CODIGO:");
        getContentPane().add(jLabel32, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 70, 136, 30));

        jLabel33.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel33.setText("MONTO:");
        getContentPane().add(jLabel33, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 330, 136, 30));

        jLabel34.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel34.setText("DESCRIPCION:");
        getContentPane().add(jLabel34, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 192, 136, 25));

        txtMonto.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtMonto.setText("0");
        txtMonto.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtMontoFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtMontoFocusLost(evt);
            }
        });
        txtMonto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtMontoKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtMontoKeyReleased(evt);
            }
        });
        getContentPane().add(txtMonto, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 330, 150, 30));

        jLabel35.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel35.setText("NUMERO DE FACTURA:");
        getContentPane().add(jLabel35, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 152, -1, 25));

        btnConfirmar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Save.png"))); // NOI18N
        btnConfirmar.setText("F5 CONFIRMAR");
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
        getContentPane().add(btnConfirmar, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 510, 150, 53));

        btnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/cancel.png"))); // NOI18N
        btnCancelar.setText("F6 CANCELAR");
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
        getContentPane().add(btnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 510, -1, 51));

        jLabel27.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel27.setText("FECHA");
        getContentPane().add(jLabel27, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 110, 136, 29));

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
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
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 510, 136, 51));

        jLabel7.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel7.setText("TIPO INGRESO");
        getContentPane().add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 370, 136, 30));

        jLabel31.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel31.setText("MONEDA:");
        getContentPane().add(jLabel31, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 290, 136, 26));

        cmbTipoIngreso.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        cmbTipoIngreso.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbTipoIngresoActionPerformed(evt);
            }
        });
        cmbTipoIngreso.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbTipoIngresoKeyPressed(evt);
            }
        });
        getContentPane().add(cmbTipoIngreso, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 370, 236, 30));

        // A JLabel, not an input; cargar parses its text as the otros_ingresos key in edit mode,
        // so it must hold a plain integer.
        txtCodigo.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        txtCodigo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtCodigo.setText("0");
        getContentPane().add(txtCodigo, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 70, 149, 30));

        getContentPane().add(jTextFieldFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 110, 149, 29));

        txtDetalle.setColumns(20);
        txtDetalle.setLineWrap(true);
        txtDetalle.setRows(1);
        txtDetalle.setTabSize(1);
        txtDetalle.setWrapStyleWord(true);
        jScrollPane1.setViewportView(txtDetalle);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 190, 250, 90));

        lbMoneda2Efectivo.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        lbMoneda2Efectivo.setText("CAJA :");
        lbMoneda2Efectivo.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 1, 1));
        getContentPane().add(lbMoneda2Efectivo, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 450, 120, 30));

        cmbUsuario.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        cmbUsuario.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbUsuarioKeyPressed(evt);
            }
        });
        getContentPane().add(cmbUsuario, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 450, 220, 30));

        setSize(new java.awt.Dimension(523, 620));
        setLocationRelativeTo(null);
    }

    /**
     * Fills cmbUsuario with "number - name" items from non-deleted users and selects the one whose
     * us_nro equals codigo; when codigo is 0 or not found, the first item stays selected.
     */
    private void carUsuario(int codigo) {
        cmbUsuario.removeAllItems();
        try {
            Connection con = Conexion.conectar();
            String sql = "select * from usuario where us_borrado = 0 ";
            System.out.println("-- "+usuario);
            // The constructor calls this before Login can run, so usuario is 0 here and user 8 is
            // left out of the list; only a usuario of 2 would include it.
            if (usuario!=2) {
                sql += " and us_nro<>8";
            }
            sql += " order by us_nro";
            System.out.println("sql- " + sql);
            ResultSet rs = con.prepareStatement(sql).executeQuery();
            int index = 0;
            int i = 0;
            while (rs.next()) {
                // The " - " separator is what salida, cargar and insertarPago split on: "3 - JUAN"
                // gives t[0] "3" as the code and t[1] "JUAN" as the name.
                cmbUsuario.addItem(ut.trim(rs.getString("us_nro") + " - " + ut.trim(rs.getString("us_nombre"))));
                if (codigo != 0 && codigo == rs.getInt("us_nro")) {
                    index = i;
                }
                i++;
            }
            // With no rows, selecting index 0 on an empty combo throws IllegalArgumentException,
            // which lands in the catch below.
            cmbUsuario.setSelectedIndex(index);
            rs.close();
            con.close();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Error al buscar usuarios .!");
            ex.printStackTrace();
        }

    }
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }
    /**
     * Same pattern as carUsuario for income types: items are "code - description" and codigo picks
     * the selection, with 0 meaning the first item.
     */
    private void carTipogasto(int codigo) {
        cmbTipoIngreso.removeAllItems();
        try {
            Connection con = Conexion.conectar();
            String sql = "select * from tip_ingreso where ti_borrado = 0 order by ti_codigo";
            ResultSet rs = con.prepareStatement(sql).executeQuery();
            int index = 0;
            int i = 0;
            while (rs.next()) {
                cmbTipoIngreso.addItem(ut.trim(rs.getString("ti_codigo") + " - " + ut.trim(rs.getString("ti_descripcion"))));
                if (codigo != 0) {
                    if (codigo == rs.getInt("ti_codigo")) {
                        index = i;
                    }
                }
                i++;
            }
            // On an empty tip_ingreso table this throws IllegalArgumentException; the catch then
            // calls Carga, which inserts a "Varios" type and reloads.
            cmbTipoIngreso.setSelectedIndex(index);
            con.close();
            rs.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            if (ex instanceof IllegalArgumentException && cmbTipoIngreso.getItemCount() == 0) {
                Carga();
            }

        }
    }
    /**
     * Checks run in a fixed order (amount above 0, then invoice, then description), and only the
     * first failing check shows its message and takes the focus.
     */
    public boolean isCompleto() {
        boolean ok = true;
        //comprueba que los campos no esten vacios 
        if (ut.cambNumero(txtMonto.getText()) > 0) {
            // txtFactura is refilled with "0" when it loses focus empty, so this check usually
            // fails only right after inicializa has cleared it.
            if (txtFactura.getText().length() > 0) {
                if (txtDetalle.getText().length() > 0) {
                } else {
                    JOptionPane.showMessageDialog(null, "Favor Ingresar Descripcion!!!");
                    ok = false;
                    txtDetalle.requestFocus();
                }
            } else {
                JOptionPane.showMessageDialog(null, "Favor Ingresar Nro. Factura!!!");
                ok = false;
                txtFactura.requestFocus();
            }
        } else {
            JOptionPane.showMessageDialog(null, "Favor Ingresar Monto Mayor a 0!!!");
            ok = false;
            txtMonto.requestFocus();
        }
        return ok;
    }
    /**
     * Reached by the mouse, by Enter on the button and by F5 from any field that forwards keys to
     * botonGen.
     */
    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {
        if (isCompleto() == true) {
            realizarOperacion();
        }
    }

    /**
     * Resets the form for a new entry; also used by Cancel and after every successful save.
     */
    private void inicializa() {
        // The shown code is only the last stored number plus one; cargar in insert mode takes the
        // real key from the database.
        txtCodigo.setText(String.valueOf(DAOGasto.ultimoCodOtros() + 1));
        txtCodigo.setEnabled(false);
        jTextFieldFecha.setDate(ut.getDate());
        txtMonto.setText("0,00");
        txtDetalle.setText("");
        cmbMoneda.setSelectedIndex(0);
        // The guard is needed because the constructor calls this before carTipogasto has filled
        // the combo.
        if (cmbTipoIngreso.getItemCount() > 0) {
            cmbTipoIngreso.setSelectedIndex(0);
        }
        jTextFieldFecha.requestFocus();
        txtFactura.setText("");
        // Returns the shared static mode to insert, so Cancel also leaves edit mode entered by
        // pasarDatos.
        operacionModi = 0;
        btnConfirmar.setText("F5 CONFIRMAR");
    }

    /**
     * Writes a credit record describing a handover of the cash to the selected user, in its own
     * CadConexion transaction. It is called from realizarOperacion's finally, after that method's
     * connection has been closed.
     */
    private void salida() {
        // The cashier name is the part after " - " in the selected user item, for example "JUAN"
        // from "3 - JUAN".
        String[] t = cmbUsuario.getItemAt(cmbUsuario.getSelectedIndex()).toString().split(" - ");
        String cajero = String.valueOf(t[1]);
        // origen is fixed at 2, so the else branch runs: debit 0, credit equal to the amount, for
        // example 150000 when cambNumero returns 150000.
        int origen = 2;
        EntrasaleVO entraSaleEquipamientos = new EntrasaleVO();
        entraSaleEquipamientos.setEs_descripcion("RENDICION DE CAJA A " + cajero);
        // The currency is set to 1 whatever cmbMoneda shows.
        entraSaleEquipamientos.setEs_moneda(1);
        if (origen == 1) {
            entraSaleEquipamientos.setEs_debito(ut.cambNumero(txtMonto.getText()));
            entraSaleEquipamientos.setEs_credito(0);
        } else {
            entraSaleEquipamientos.setEs_debito(0);
            entraSaleEquipamientos.setEs_credito(ut.cambNumero(txtMonto.getText()));
        }
        entraSaleEquipamientos.setEs_pc(ut.nombrePC());
        entraSaleEquipamientos.setEs_fecha(new SimpleDateFormat("dd/MM/yyyy").format(jTextFieldFecha.getDate()));
        entraSaleEquipamientos.setEs_borrado(0);
        entraSaleEquipamientos.setEs_hora(ut.getHora());
        entraSaleEquipamientos.setEs_venta(0);
        // usuario is the id passed to Login, not the user picked in cmbUsuario.
        entraSaleEquipamientos.setEs_usuario(usuario);

        // conexion
        boolean hecho = false;
        try {
            CadConexion.conectar();
            CadConexion.autocommit(false);
            Integer codigo = DAOEntrasale.insertEquipamientos(CadConexion.getConn(), entraSaleEquipamientos);
            System.out.println("codigo: " + codigo);
            CadConexion.commit();
            JOptionPane.showMessageDialog(this, "REGISTRO EXITOSO!");
            hecho = true;
        } catch (Exception ex) {
            CadConexion.rollback();
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, "<html>ERROR!<br>" + ex.getMessage() + "</html>");
            return;
        } finally {
            CadConexion.close();
        }
    }

    /**
     * Every typed key goes to ut.soloEnteros and then to ut.maxLeng with a limit of 9 characters.
     */
    private void txtFacturaKeyTyped(java.awt.event.KeyEvent evt) {
        ut.soloEnteros(evt);
        ut.maxLeng(evt, txtFactura.getText(), 9);
    }

    /**
     * Enter moves on to the description; botonGen adds the F5, F6 and F11 shortcuts.
     */
    private void txtFacturaKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtDetalle.requestFocus();
        }
        botonGen(evt);
    }

    private void txtFacturaFocusLost(java.awt.event.FocusEvent evt) {
        if (txtFactura.getText().length() == 0) {
            txtFactura.setText("0");
        }
    }

    private void txtFacturaFocusGained(java.awt.event.FocusEvent evt) {
        txtFactura.selectAll();
    }

    private void txtMontoFocusGained(java.awt.event.FocusEvent evt) {
        txtMonto.selectAll();
    }

    /**
     * Enter moves from the amount to the income type combo, following the field order of the
     * layout.
     */
    private void txtMontoKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            cmbTipoIngreso.requestFocus();
        }
        botonGen(evt);
    }

    /**
     * Normalises the amount by parsing it with cambNumero and formatting it back with cambDecimal;
     * an empty field becomes "0", which isCompleto then rejects.
     */
    private void txtMontoFocusLost(java.awt.event.FocusEvent evt) {
        if (txtMonto.getText().length() > 0) {
            txtMonto.setText(ut.cambDecimal(ut.cambNumero(txtMonto.getText())));
        } else {
            txtMonto.setText("0");
        }
    }

    /**
     * Enter clicks Confirm; F5 through botonGen clicks it as well.
     */
    private void btnConfirmarKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            btnConfirmar.doClick();
        }
        botonGen(evt);
    }

    /**
     * Cancel only resets the form through inicializa; nothing is written to the database.
     */
    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        inicializa();
    }

    private void btnCancelarKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    private void btnSalirKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    private void cmbMonedaItemStateChanged(java.awt.event.ItemEvent evt) {

    }

    /**
     * Enter moves from the currency to the amount field.
     */
    private void cmbMonedaKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtMonto.requestFocus();
        }
        botonGen(evt);
    }

    private void jComboIngresoCajaItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    private void jComboIngresoCajaPropertyChange(java.beans.PropertyChangeEvent evt) {
    }

    /**
     * Enter moves from the cash box choice to the Confirm button.
     */
    private void jComboIngresoCajaKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            btnConfirmar.requestFocus();
        }
        botonGen(evt);
    }

    /**
     * Rewrites the text through ut.mascaraDecimal after every key release, so the field is
     * reformatted while the user types.
     */
    private void txtMontoKeyReleased(java.awt.event.KeyEvent evt) {
        txtMonto.setText(ut.mascaraDecimal(txtMonto.getText()));
    }

    private void cmbTipoIngresoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Only Enter is handled here; it moves on to the cash box combo.
     */
    private void cmbTipoIngresoKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            jComboIngresoCaja.requestFocus();
        }
    }

    private void formWindowOpened(java.awt.event.WindowEvent evt) {
    }

    /**
     * Enter does nothing here; only the botonGen shortcuts apply.
     */
    private void cmbUsuarioKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            
        }
        botonGen(evt);
    }

    /**
     * Starts the dialog on its own with no parent; closing the window ends the JVM.
     */
    public static void main(String args[]) {
        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                FormOtrosIngresosEquipamientos dialog = new FormOtrosIngresosEquipamientos(null, true);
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
     * Helper used throughout for parsing and formatting numbers and dates, trimming, the host name
     * and running SQL.
     */
    private utGen ut = new utGen();
    /**
     * Set only by pagaCliente; cargar writes it as oi_operacion on insert, so it stays 0 unless
     * pagaCliente ran first.
     */
    private int codigooperacion = 0;
    /**
     * Set by Login and 0 until then; it is written as the user on the salida record, in
     * pagaCliente, in the ingresoegreso soft delete and in the edit-mode modify.
     */
    private int usuario = 0;

    /**
     * Callback from InterfaceCobroCliente: stores the operation number and inserts an
     * otros_ingresos row straight away on its own connection, outside CadConexion. On failure it
     * reports the error and returns before the success message and the print prompts. Of its
     * parameters only operacion is used.
     */
    @Override
    public void pagaCliente(int operacion, int numcredito, int usuari, int vendedor, int cobrador, double total, double saldo, int cuota, String cliente, double interes, String fecha) {
        codigooperacion = operacion;
        int t_gasto = 1;
        // The type code defaults to 1 when the combo is empty; otherwise it is the number before "
        // - " in the selected item.
        if (cmbTipoIngreso.getItemCount() > 0) {
            String[] t = cmbTipoIngreso.getItemAt(cmbTipoIngreso.getSelectedIndex()).toString().split(" - ");
            t_gasto = Integer.parseInt(t[0]);
        }
        String sql = "INSERT INTO otros_ingresos(oi_factura, oi_detalle, oi_fecha, oi_monto, oi_tipo, oi_moneda, oi_usuario, oi_operacion, oi_caja) values(?, ?,to_timestamp(?, 'dd/MM/yyyy'), " + ut.cambNumero(txtMonto.getText()) + " , " + t_gasto + ", " + (cmbMoneda.getSelectedIndex() + 1) + ", " + usuario + ", " + codigooperacion + "," + jComboIngresoCaja.getSelectedIndex() + ")";
        try (Connection con = Conexion.conectar(); PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setString(1, txtFactura.getText());
            ps.setString(2, txtDetalle.getText());
            // The date is bound as a string and turned into a timestamp by to_timestamp with the
            // dd/MM/yyyy pattern.
            ps.setString(3, ut.dataString(jTextFieldFecha.getDate()));
            ps.executeUpdate();
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, "<html>ERROR!<br>" + ex.getMessage() + "</html>");
            return;
        }


        Icon icono = new ImageIcon(getClass().getResource("/graficos/Accept.png"));
        JOptionPane.showMessageDialog(null, "Guardado Correctamente!",
                "Mensaje", JOptionPane.INFORMATION_MESSAGE, icono);
        // Splitting "2 -  DOLARES" on " - " gives "2" and " DOLARES", so the ticket amount reads,
        // for example, "100,00  DOLARES" with two spaces.
        String[] moneda = cmbMoneda.getSelectedItem().toString().split(" - ");
        // Slot 0 is never filled and stays null; ticketOtrosIngresos receives slots 1 to 3 as
        // date, amount with currency and description.
        String[] datos = new String[4];

        datos[1] = ut.dataString(jTextFieldFecha.getDate());
        datos[2] = txtMonto.getText() + " " + moneda[1];
        datos[3] = txtDetalle.getText();
        DialogoAviso d = new DialogoAviso(this, true, "Desea imprimir ticket?");
        d.show();
        if (d.getReturnStatus() == 1) {
            ImprimirTicket r = new ImprimirTicket();
            r.ticketOtrosIngresos(datos);
        }
        System.err.println("programador : " + ut.trim(ut.nombrePC()));
        // A second print prompt is offered only when the trimmed host name equals this literal.
        if (ut.trim(ut.nombrePC()).equals("devpc.example")) {
            DialogoAviso d2 = new DialogoAviso(this, true, "Imprimir ticket de nuevo?");
            d2.show();
            if (d2.getReturnStatus() == 1) {
                System.err.println("llega 2");
                ImprimirTicket r = new ImprimirTicket();
                r.ticketOtrosIngresos(datos);
            }
        }

        // In edit mode this clicks the static search button of FormConOtros to refresh that form,
        // then closes the dialog.
        if (operacionModi == 1) {
            formularios.FormConOtros.btnBuscar.doClick();
            dispose();
        }

    }

    /**
     * Builds a PagoFacturasVO with the next payment number and the form's description, invoice and
     * amount, dated with ut.fechaActual.
     */
    private void cargaPago() {
        factura = new PagoFacturasVO();
        factura.setCodigo(DAOPagoFacturas.ultimonum() + 1);
        factura.setPf_descripcion(txtDetalle.getText());
        factura.setPf_numfactura(txtFactura.getText());
        factura.setPf_monto(ut.cambNumero(txtMonto.getText()));
        factura.setPf_fecha(ut.fechaActual());
    }

    /**
     * Only the user id is kept; the login flag and the UsuarioVO are ignored.
     */
    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        this.usuario = usuario;
    }

    /**
     * Maps the function keys to the buttons: F5 Confirm, F6 Cancel, F11 Exit; each key listener
     * calls this after its own Enter handling.
     */
    private void botonGen(java.awt.event.KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F5) {
            btnConfirmar.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_F6) {
            btnCancelar.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_F11) {
            btnSalir.doClick();
        }
    }

    /**
     * Adds a default "Varios" income type dated today; an insert error is only printed, and
     * carTipogasto(0) reloads either way.
     */
    private void Carga() {
        try {
            String sql = "INSERT INTO tip_ingreso( ti_fecha, ti_descripcion) VALUES ('" + ut.fechaActual() + "', 'Varios')";
            ut.executeSQL(sql);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        carTipogasto(0);
    }
    /**
     * Static mode flag shared by all instances: 0 means Confirm inserts a new entry, 1 means it
     * edits the entry loaded by pasarDatos.
     */
    public static int operacionModi = 0;
    /**
     * Static ingresoegreso operation code of the entry being edited; cargar uses it to find which
     * ingresoegreso rows to soft delete.
     */
    public static int operacionotros = 0;

    /**
     * Loads an entry by its code for editing. numventa must parse as an integer or parseInt
     * throws. When no row is found (code 0 or less), the form and the mode stay as they were.
     */
    public void pasarDatos(String numventa) {
        Otros_ingresosVO otros = DAOOtros_ingresos.buscaOtros_ingresos(Integer.parseInt(numventa));
        if (otros.getOi_codigo() > 0) {
            txtCodigo.setText(otros.getOi_codigo() + "");
            jTextFieldFecha.setDate(ut.stringData(otros.getOi_fecha()));
            txtFactura.setText(otros.getOi_factura());
            txtDetalle.setText(otros.getOi_detalle());
            // Stored currency codes start at 1 while combo indexes start at 0, so code 1 selects
            // "1 - GUARANIES".
            int moneda = otros.getOi_moneda() - 1;
            cmbMoneda.setSelectedIndex(moneda);
            txtMonto.setText(ut.cambDecimal(otros.getOi_monto()));
            carTipogasto(otros.getOi_tipo());
            // oi_caja must be 0 or 1, since the combo has only two items.
            jComboIngresoCaja.setSelectedIndex(otros.getOi_caja());
            // Switches the shared mode to edit, so the next Confirm takes the update branch of
            // cargar.
            operacionModi = 1;
            operacionotros = otros.getOi_operacion();
        }
    }

    /**
     * Static flag: 1 makes realizarOperacion flag a listing form and close the dialog after a
     * successful save; the constructor resets it to 0.
     */
    public static int salirauto = 0;

    /**
     * Presets the amount and income type and reselects the type combo from its code; the dialog
     * then closes itself after saving.
     */
    public void pasarMonto(Integer tipoIngreso, String text) {
        txtMonto.setText(text);
        this.tipoIngreso = tipoIngreso;
        carTipogasto(tipoIngreso);
        salirauto = 1;
    }

    /**
     * Runs cargar in a single CadConexion transaction; a failure rolls back, reports and returns,
     * but the finally still closes the connection. The success steps run only when cargar returned
     * a non-empty text, which cannot happen after a failure.
     */
    private void realizarOperacion() {
        String hecho = "";
        // Cleared so insertarPago never reuses the key of an earlier save.
        codigoIngreso = 0;
        try {
            CadConexion.conectar();
            CadConexion.autocommit(false);
            hecho = cargar(CadConexion.getConn());
            CadConexion.commit();
        } catch (Exception e) {
            CadConexion.rollback();
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "ERROR! " + e);
            return;
        } finally {
            CadConexion.close();
            if (!hecho.equals("")) {
                Icon icono = new ImageIcon(getClass().getResource("/graficos/Accept.png"));
                JOptionPane.showMessageDialog(this, hecho,
                        "Mensaje", JOptionPane.INFORMATION_MESSAGE, icono);
                // For example, after pasarMonto(28, ...) the liquidation listing's flag is set,
                // after type 6 the equipment listing's. dispose does not end this method, so
                // salida and inicializa below still run.
                if (salirauto == 1) {
                    if (tipoIngreso == 28) {//repuesto liquidacion
                        FormListadoVentaLiquidacion.actualizar = 1;
                    } else if (tipoIngreso == 6) {
                        FormListadoVentaEquipamientos.actualizar = 1;
                    }

                    dispose();
                }
                // In edit mode with cash box SI, cargar has already set operacionModi back to 1,
                // so salida is skipped there too.
                if (operacionModi == 0) { // la rendicion del ingreso se hace al guardarlo, no al modificarlo
                    salida();
                }
                inicializa();
            }
        }
    }

    /**
     * Performs the database work on the caller's connection and returns "GUARDADO" or
     * "MODIFICADO". The insert branch adds a new row; the edit branch either updates the row in
     * place or, with cash box SI, soft deletes it and inserts a replacement by calling itself.
     */
    private String cargar(Connection con) throws Exception {
        String operacion = "";
        PreparedStatement ps = null;
        if (operacionModi == 0) {
            // Type code 1 is used when the combo is empty; otherwise it is parsed from the number
            // before " - ".
            int t_gasto = 1;
            if (cmbTipoIngreso.getItemCount() > 0) {
                String[] t = cmbTipoIngreso.getItemAt(cmbTipoIngreso.getSelectedIndex()).toString().split(" - ");
                t_gasto = Integer.parseInt(t[0]);
            }
            // The insert records the user picked in cmbUsuario, unlike the edit branch, which uses
            // the Login id.
            String[] cod_usu = cmbUsuario.getSelectedItem().toString().split(" - ");
            String sql = "INSERT INTO otros_ingresos(oi_factura, oi_detalle, oi_fecha, oi_monto, oi_tipo, oi_moneda, oi_usuario, oi_operacion, oi_caja) values(?, ?,to_timestamp('" + ut.dataString(jTextFieldFecha.getDate()) + "', 'dd/MM/yyyy'), " + ut.cambNumero(txtMonto.getText()) + " , " + t_gasto + ", " + (cmbMoneda.getSelectedIndex() + 1) + ", " + Integer.parseInt(cod_usu[0]) + ", " + codigooperacion + ", " + jComboIngresoCaja.getSelectedIndex() + ")";

            ps = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            ps.setString(1, txtFactura.getText());
            ps.setString(2, txtDetalle.getText());
            // executeUpdate returns the row count, for example 1; it is replaced by the generated
            // key below when one comes back, otherwise codigoIngreso stays 1.
            codigoIngreso = ps.executeUpdate();// ejecuto el INSERT

            if (codigoIngreso > 0) {
                ResultSet rs = ps.getGeneratedKeys(); // obtengo las claves primarias que se generaron para subir al array la id
                if (rs.next()) {
                    codigoIngreso = rs.getInt(1);// obtengo la id
                }
                rs.close();
            }
            ps.close();
            operacion = "GUARDADO";
            // Only cash box SI records the income in ingresoegreso; insertarPago is given no
            // connection argument.
            if (jComboIngresoCaja.getSelectedIndex() == 1) {
                insertarPago();
            }
        } else {
            System.out.println("operacionotros -> " + operacionotros);
            // Any earlier ingresoegreso entry for this income is soft deleted before the change,
            // so one edit does not leave two active cash entries.
            if (operacionotros > 0 || jComboIngresoCaja.getSelectedIndex() == 1) {
                // The match uses operacionotros when it is above 0 and the displayed code
                // otherwise, for example ie_codoperacion = 57 when operacionotros is 0 and
                // txtCodigo shows 57. This matches insertarPago, which links by the otros_ingresos
                // key.
                String sql = "UPDATE ingresoegreso SET ie_borrado=1, ie_fechaelimina='" + ut.fechaActual() + "' , ie_maquinaelimina=?,  ie_usuarioelimina= " + usuario + ", ie_motivoelimina='POR MODIFICACION' WHERE ie_origen='OTRO INGRESO' and ie_codoperacion = " + (operacionotros > 0 ? operacionotros : txtCodigo.getText());
                System.out.println("sql -> " + sql);
                ps = con.prepareStatement(sql);
                ps.setString(1, ut.nombrePC());
                ps.executeUpdate();
                ps.close();
            }

            // With cash box SI the old row is soft deleted and a new one inserted, so the entry
            // gets a new key and a new ingresoegreso record.
            if (jComboIngresoCaja.getSelectedIndex() == 1) {
                String sql = "UPDATE otros_ingresos SET oi_borrado=1 WHERE oi_codigo=?";
                ps = con.prepareStatement(sql);
                ps.setInt(1, Integer.parseInt(txtCodigo.getText()));
                ps.executeUpdate();
                ps.close();
                // Temporarily switching to insert mode makes the recursive call take the insert
                // branch on the same connection and transaction.
                operacionModi = 0;
                try {
                    operacion = cargar(con);
                } finally {
                    // Restored even if the insert throws, so the dialog stays in edit mode for
                    // realizarOperacion and any retry.
                    operacionModi = 1;
                }
            } else {
                int t_gasto = 1;
                if (cmbTipoIngreso.getItemCount() > 0) {
                    String[] t = cmbTipoIngreso.getItemAt(cmbTipoIngreso.getSelectedIndex()).toString().split(" - ");
                    t_gasto = Integer.parseInt(t[0]);
                }
                Otros_ingresosVO otros_ingresos = new Otros_ingresosVO();
                otros_ingresos.setOi_codigo(Integer.parseInt(txtCodigo.getText()));
                otros_ingresos.setOi_factura(txtFactura.getText());
                otros_ingresos.setOi_detalle(txtDetalle.getText());
                otros_ingresos.setOi_monto(ut.cambNumero(txtMonto.getText()));
                otros_ingresos.setOi_tipo(t_gasto);
                otros_ingresos.setOi_borrado(0);
                otros_ingresos.setOi_moneda(cmbMoneda.getSelectedIndex() + 1);
                otros_ingresos.setOi_usuario(usuario);
                // The in-place update writes 0 as the operation code and the Login id as the user.
                otros_ingresos.setOi_operacion(0);
                otros_ingresos.setOi_caja(jComboIngresoCaja.getSelectedIndex());
                otros_ingresos.setOi_fecha(ut.dataString(jTextFieldFecha.getDate()));
                DAOOtros_ingresos.modify(con, otros_ingresos);
                operacion = "MODIFICADO";
            }
        }

        return operacion;
    }

    /**
     * Records the income in ingresoegreso with origin "OTRO INGRESO", the new otros_ingresos key
     * as operation code, the description in upper case, the currency code, the amount, 0.0 and the
     * selected user.
     */
    private void insertarPago() {
        String[] cod_usu = cmbUsuario.getSelectedItem().toString().split(" - ");
        // The entry is dated with ut.fechaActual, not with the date chosen in the form.
        DAOIngresoEgreso.insertarConFecha("OTRO INGRESO", codigoIngreso, txtDetalle.getText().toUpperCase(),
                cmbMoneda.getSelectedIndex() + 1, ut.cambNumero(txtMonto.getText()), 0.0, Integer.parseInt(cod_usu[0]), ut.fechaActual());

    }

}
