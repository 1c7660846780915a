/*
 * Lists the parts sales of one fixed client cedula in a date range, shows their guarani totals,
 * and lets the user tick pending credit sales and settle them as a batch. busCuota queries the
 * database into the static table model. calculoTabla recomputes the guarani summary from the
 * visible rows, and the boolean column 13 holds the ticks that actualizarTotal sums into the
 * amount-to-pay field. PAGAR runs guardar, which flags each ticked pending sale as paid, records
 * one expense and one other-income entry per currency, and then reloads. The static
 * actualizandoTabla flag stops sorter events from recalculating totals while a load or calculation
 * runs, and closing the dialog clears every tick because the model outlives the dialog.
 */
package formularios.Repuestos;

import Controler.DAOCliente;
import Controler.DAOCotizacion;
import Controler.DAOEmpresa;
import Controler.DAOGasto;
import Controler.DAOInteres;
import Controler.DAOPanControl;
import Controler.DAOVentacred;
import Controler.DAOVentacuota;
import Controler.DAOVentarepuesto_cab;
import Controler.DAOVentarepuesto_det;

import Model.ClienteVO;
import Model.CotizacionVO;
import Model.EmpresaVO;
import Model.GastoVO;
import Model.InteresVO;
import Model.PanControlVO;
import Model.ParametroVO;
import Model.UsuarioVO;
import Model.VentacoutVO;
import Model.VentacredVO;
import Model.Ventarepuesto_cabVO;
import Model.Ventarepuesto_detVO;

import Util.DialogoAviso;
import Util.ImprimirTicket;
import Util.InterfaceClientes;
import Util.InterfaceSeguridad;
import Util.RenderMoroso;
import Util.utGen;

import formularios.DlgBuscadorCiente;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.table.TableRowSorter;

import jdbc.Conexion;
import jdbc.DB;

import org.oxbow.swingbits.table.filter.TableRowFilterSupport;

import utilidades.CalculoRuc;
import utilidades.Comparador;

public class FormListadoVentaLiquidacion extends javax.swing.JDialog implements InterfaceClientes, InterfaceSeguridad {

    public static int actualizar = 0;
    private int codigoIngreso;
    private int codigooperacion = 0;
    
    /**
     * Builds the components first, because tabPopular then swaps the table's placeholder model for
     * the shared modelo and sizes its columns.
     */
    public FormListadoVentaLiquidacion(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabPopular();
    }

	/**
	 * Creates every widget, places it with absolute coordinates and wires each event to its
	 * handler; the table starts with an empty placeholder model that tabPopular later replaces.
	 */
	private void initComponents() {
		bgCuotas = new javax.swing.ButtonGroup();
		txtDias1 = new javax.swing.JTextField();
		jLabel32 = new javax.swing.JLabel();
		chkUltimoPago = new javax.swing.JCheckBox();
		txtDesdeBloqueado = new com.toedter.calendar.JDateChooser("dd/MM/yyyy","##/##/####",' ');
		txtHastaBloqueado = new com.toedter.calendar.JDateChooser("dd/MM/yyyy","##/##/####",' ');
		jPanel1 = new javax.swing.JPanel();
		jScrollPane1 = new javax.swing.JScrollPane();
		tabla = new javax.swing.JTable();
		btnSalir = new javax.swing.JButton();
		jButtonBuscar = new javax.swing.JButton();
		jLabel28 = new javax.swing.JLabel();
		btnImprimir1 = new javax.swing.JButton();
		txtDesdeFecha = new com.toedter.calendar.JDateChooser("dd/MM/yyyy","##/##/####",' ');
		txtHastaFecha = new com.toedter.calendar.JDateChooser("dd/MM/yyyy","##/##/####",' ');
		jButton1 = new javax.swing.JButton();
		jPanel4 = new javax.swing.JPanel();
		txtCantidadGuaranies = new javax.swing.JLabel();
		txtVentaGuaranies = new javax.swing.JLabel();
		jLabel9 = new javax.swing.JLabel();
		jLabel10 = new javax.swing.JLabel();
		jLabel11 = new javax.swing.JLabel();
		txtCompraGuaranies = new javax.swing.JLabel();
		jLabel12 = new javax.swing.JLabel();
		txtGananciaGuaranies = new javax.swing.JLabel();
		jPanel5 = new javax.swing.JPanel();
		lbCantclientes13 = new javax.swing.JLabel();
		lbCantclientes14 = new javax.swing.JLabel();
		jLabel13 = new javax.swing.JLabel();
		jLabel14 = new javax.swing.JLabel();
		jLabel15 = new javax.swing.JLabel();
		lbCantclientes15 = new javax.swing.JLabel();
		jLabel16 = new javax.swing.JLabel();
		lbCantclientes16 = new javax.swing.JLabel();
		jLabel17 = new javax.swing.JLabel();
		cmbTIPO = new javax.swing.JComboBox<>();
		jPanel6 = new javax.swing.JPanel();
		jLabel18 = new javax.swing.JLabel();
		jTextField1 = new javax.swing.JTextField();
		jButton3 = new javax.swing.JButton();
		btnFiltro = new javax.swing.JButton();
		cmbCopias = new javax.swing.JComboBox<>();
		cmbEmpresa = new javax.swing.JComboBox<>();
		jLabel21 = new javax.swing.JLabel();
		jLabel22 = new javax.swing.JLabel();
		jLabel23 = new javax.swing.JLabel();
		jLabel24 = new javax.swing.JLabel();
		jButton2 = new javax.swing.JButton();

		txtDias1.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				txtDias1FocusGained(evt);
			}
		});
		txtDias1.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				txtDias1KeyPressed(evt);
			}
		});
		jLabel32.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
		jLabel32.setText("DIAS");

		chkUltimoPago.setBackground(new java.awt.Color(204, 204, 204));
		chkUltimoPago.setText("FILTRO ULTIMO PAGO");
		chkUltimoPago.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				chkUltimoPagoActionPerformed(evt);
			}
		});

		// DISPOSE_ON_CLOSE lets windowClosed fire, and formWindowClosed then clears the ticks held
		// in the static model.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosed(java.awt.event.WindowEvent evt) {
				formWindowClosed(evt);
			}

			public void windowOpened(java.awt.event.WindowEvent evt) {
				formWindowOpened(evt);
			}
		});
		getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		jPanel1.setBackground(new java.awt.Color(204, 204, 204));
		jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		tabla.setFont(new java.awt.Font("Roboto", 0, 12)); // NOI18N
		// Placeholder model with four empty rows and no columns; tablaPropertyChange ignores
		// events until tabPopular installs modelo.
		tabla.setModel(new javax.swing.table.DefaultTableModel(
				new Object[][] { {}, {}, {}, {} },
				new String[] {

				}));
		tabla.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				tablaMouseClicked(evt);
			}

			public void mouseEntered(java.awt.event.MouseEvent evt) {
				tablaMouseEntered(evt);
			}
		});
		// JTable fires property changes, among others when a cell editor is installed or removed,
		// so editing a tick in column 13 reaches tablaPropertyChange and refreshes the amount to
		// pay.
		tabla.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
			public void propertyChange(java.beans.PropertyChangeEvent evt) {
				tablaPropertyChange(evt);
			}
		});
		tabla.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				tablaKeyPressed(evt);
			}
		});
		jScrollPane1.setViewportView(tabla);

		jPanel1.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(11, 94, 1300, 380));

		btnSalir.setFont(new java.awt.Font("Roboto", 0, 12)); // NOI18N
		btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red - copia.png"))); // NOI18N
		btnSalir.setText("SALIR");
		btnSalir.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		btnSalir.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnSalirActionPerformed(evt);
			}
		});
		jPanel1.add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(880, 560, 140, -1));

		jButtonBuscar.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
		jButtonBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/search16.png"))); // NOI18N
		jButtonBuscar.setText("BUSCAR");
		jButtonBuscar.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		jButtonBuscar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonBuscarActionPerformed(evt);
			}
		});
		jPanel1.add(jButtonBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(1160, 60, 150, 30));

		jLabel28.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N
		jLabel28.setForeground(new java.awt.Color(0, 0, 153));
		jLabel28.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel28.setText("INFORME - LIQUIDACION");
		jPanel1.add(jLabel28, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, 1490, -1));

		btnImprimir1.setFont(new java.awt.Font("Roboto", 0, 12)); // NOI18N
		btnImprimir1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/sheet-of-paper - copia.png"))); // NOI18N
		btnImprimir1.setText("IMP. LISTA");
		btnImprimir1.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		btnImprimir1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnImprimir1ActionPerformed(evt);
			}
		});
		jPanel1.add(btnImprimir1, new org.netbeans.lib.awtextra.AbsoluteConstraints(720, 560, 140, -1));

		// Defaults to today here; formWindowOpened then moves it back to the first day of the
		// current month.
		txtDesdeFecha.setDate(new java.util.Date());
		txtDesdeFecha.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
		jPanel1.add(txtDesdeFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 60, 100, 25));

		// This date pair stays hidden until chkUltimoPago shows it. Enter in the from-field moves
		// focus to the to-field and reloads the list, and every key also passes through botonGen
		// for the F11 shortcut.
		txtDesdeBloqueado.setVisible(false);
		((javax.swing.JTextField) txtDesdeBloqueado.getDateEditor().getUiComponent()).addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyChar() == KeyEvent.VK_ENTER) {
					txtHastaBloqueado.getDateEditor().getUiComponent().requestFocus();
					busCuota();
				}
				botonGen(e);
			}
		});

		txtHastaFecha.setDate(new java.util.Date());
		txtHastaFecha.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
		jPanel1.add(txtHastaFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 60, 100, 25));

		// Enter in the hidden to-field also reloads the list.
		txtHastaBloqueado.setVisible(false);
		((javax.swing.JTextField) txtHastaBloqueado.getDateEditor().getUiComponent()).addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyChar() == KeyEvent.VK_ENTER) {
					busCuota();
				}
				botonGen(e);
			}
		});

		jButton1.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
		jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/reprint16.png"))); // NOI18N
		jButton1.setText("REIMPRIMIR");
		jButton1.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		jButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton1ActionPerformed(evt);
			}
		});
		jPanel1.add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(570, 560, 140, -1));

		jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(
				new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 1, true), "GUARANIES", 0, 0,
				new java.awt.Font("Roboto", 0, 11))); // NOI18N
		jPanel4.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		txtCantidadGuaranies.setBackground(new java.awt.Color(204, 204, 204));
		txtCantidadGuaranies.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N
		txtCantidadGuaranies.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		txtCantidadGuaranies.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		txtCantidadGuaranies.setOpaque(true);
		jPanel4.add(txtCantidadGuaranies, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 36, 60, 19));

		txtVentaGuaranies.setBackground(new java.awt.Color(204, 204, 204));
		txtVentaGuaranies.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N
		txtVentaGuaranies.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		txtVentaGuaranies.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		txtVentaGuaranies.setOpaque(true);
		jPanel4.add(txtVentaGuaranies, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 36, 130, 19));

		jLabel9.setFont(new java.awt.Font("Roboto", 0, 10)); // NOI18N
		jLabel9.setText("TOT. VENTA");
		jPanel4.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 20, 130, 10));

		jLabel10.setFont(new java.awt.Font("Roboto", 0, 10)); // NOI18N
		jLabel10.setText("CANTIDAD");
		jPanel4.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 60, 10));

		jLabel11.setFont(new java.awt.Font("Roboto", 0, 10)); // NOI18N
		jLabel11.setText("TOT. COMPRA");
		jPanel4.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 20, 130, 10));

		txtCompraGuaranies.setBackground(new java.awt.Color(204, 204, 204));
		txtCompraGuaranies.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N
		txtCompraGuaranies.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		txtCompraGuaranies.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		txtCompraGuaranies.setOpaque(true);
		jPanel4.add(txtCompraGuaranies, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 36, 130, 19));

		jLabel12.setFont(new java.awt.Font("Roboto", 0, 10)); // NOI18N
		jLabel12.setText("TOT. GANANCIA");
		jPanel4.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 20, 130, 10));

		txtGananciaGuaranies.setBackground(new java.awt.Color(204, 204, 204));
		txtGananciaGuaranies.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N
		txtGananciaGuaranies.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		txtGananciaGuaranies.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		txtGananciaGuaranies.setOpaque(true);
		jPanel4.add(txtGananciaGuaranies, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 36, 130, 19));

		jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(
				new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 1, true), "GUARANIES"));
		jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		lbCantclientes13.setBackground(new java.awt.Color(204, 204, 204));
		lbCantclientes13.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
		lbCantclientes13.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		lbCantclientes13.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		lbCantclientes13.setOpaque(true);
		jPanel5.add(lbCantclientes13, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 36, 60, 19));

		lbCantclientes14.setBackground(new java.awt.Color(204, 204, 204));
		lbCantclientes14.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
		lbCantclientes14.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		lbCantclientes14.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		lbCantclientes14.setOpaque(true);
		jPanel5.add(lbCantclientes14, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 36, 130, 19));

		jLabel13.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
		jLabel13.setText("TOT. VENTA");
		jPanel5.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 20, 130, 10));

		jLabel14.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
		jLabel14.setText("CANTIDAD");
		jPanel5.add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 60, 10));

		jLabel15.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
		jLabel15.setText("TOT. COMPRA");
		jPanel5.add(jLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 20, 130, 10));

		lbCantclientes15.setBackground(new java.awt.Color(204, 204, 204));
		lbCantclientes15.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
		lbCantclientes15.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		lbCantclientes15.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		lbCantclientes15.setOpaque(true);
		jPanel5.add(lbCantclientes15, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 36, 130, 19));

		jLabel16.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
		jLabel16.setText("TOT. GANANCIA");
		jPanel5.add(jLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 20, 130, 10));

		lbCantclientes16.setBackground(new java.awt.Color(204, 204, 204));
		lbCantclientes16.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
		lbCantclientes16.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		lbCantclientes16.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		lbCantclientes16.setOpaque(true);
		jPanel5.add(lbCantclientes16, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 36, 130, 19));

		jPanel4.add(jPanel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 420, 500, 60));

		jPanel1.add(jPanel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 480, 640, 60));

		jLabel17.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
		jLabel17.setForeground(new java.awt.Color(153, 0, 0));
		jLabel17.setText("jLabel17");
		jPanel1.add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 540, 90, 50));
		// Replaces the placeholder text with HTML so the hint wraps onto two lines.
		jLabel17.setText("<html><p>Doble click</p><p>para ver detalle</p></html>");

		cmbTIPO.setFont(new java.awt.Font("Roboto", 0, 10)); // NOI18N
		// In busCuota, index 0 applies no condition filter, index 1 keeps cash sales (ver_tipo 0)
		// and index 2 keeps credit sales (ver_tipo 1); any item change reloads the list.
		cmbTIPO.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "TODOS", "CONTADO", "CREDITO" }));
		cmbTIPO.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				cmbTIPOItemStateChanged(evt);
			}
		});
		cmbTIPO.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				cmbTIPOFocusGained(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				cmbTIPOFocusLost(evt);
			}
		});
		cmbTIPO.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cmbTIPOActionPerformed(evt);
			}
		});
		cmbTIPO.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				cmbTIPOKeyPressed(evt);
			}

			public void keyReleased(java.awt.event.KeyEvent evt) {
				cmbTIPOKeyReleased(evt);
			}
		});
		jPanel1.add(cmbTIPO, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 60, 124, 25));

		jPanel6.setBackground(new java.awt.Color(204, 204, 204));
		jPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder(
				javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED), "CREDITO", 0, 0,
				new java.awt.Font("Segoe UI", 0, 12), new java.awt.Color(0, 0, 0))); // NOI18N
		jPanel6.setForeground(new java.awt.Color(0, 0, 0));

		jLabel18.setBackground(new java.awt.Color(0, 0, 0));
		jLabel18.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
		jLabel18.setForeground(new java.awt.Color(0, 0, 0));
		jLabel18.setText("MONTO PAGAR");

		jTextField1.setFont(new java.awt.Font("Roboto", 0, 12)); // NOI18N
		jTextField1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		jTextField1.setDisabledTextColor(new java.awt.Color(0, 0, 0));
		// Disabled, display-only field; actualizarTotal and the MARCAR button write the amount to
		// pay into it.
		jTextField1.setEnabled(false);

		jButton3.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
		jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/os_efectivo.png"))); // NOI18N
		jButton3.setText("PAGAR");
		jButton3.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		jButton3.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton3ActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout jPanel6Layout = new javax.swing.GroupLayout(jPanel6);
		jPanel6.setLayout(jPanel6Layout);
		jPanel6Layout.setHorizontalGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
						jPanel6Layout.createSequentialGroup().addContainerGap()
								.addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
										.addComponent(jButton3, javax.swing.GroupLayout.Alignment.LEADING,
												javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addGroup(javax.swing.GroupLayout.Alignment.LEADING,
												jPanel6Layout.createSequentialGroup().addComponent(
														jLabel18, javax.swing.GroupLayout.PREFERRED_SIZE, 111,
														javax.swing.GroupLayout.PREFERRED_SIZE).addGap(0, 55,
																Short.MAX_VALUE))
										.addComponent(jTextField1))
								.addContainerGap()));
		jPanel6Layout.setVerticalGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(jPanel6Layout.createSequentialGroup().addContainerGap().addComponent(
						jLabel18).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
								jTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, 30,
								javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jButton3, javax.swing.GroupLayout.DEFAULT_SIZE, 38, Short.MAX_VALUE).addGap(90,
								90, 90)));

		jPanel1.add(jPanel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(1310, 90, 190, 220));

		btnFiltro.setText("FILTRO");
		btnFiltro.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnFiltroActionPerformed(evt);
			}
		});
		jPanel1.add(btnFiltro, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 550, -1, -1));

		// Index 0 prints a reprint once; any other index prints it twice.
		cmbCopias.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "UNA COPIA", "DOS COPIAS" }));
		jPanel1.add(cmbCopias, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 550, 120, -1));

		// busCuota maps index 1 to ver_idapodo <> 11 and index 2 to ver_idapodo = 11; index 0 adds
		// no condition.
		cmbEmpresa.setModel(
				new javax.swing.DefaultComboBoxModel<>(new String[] { "TODOS", "EMPRESA PRINCIPAL", "EMPRESA SEGUNDA MANO" }));
		jPanel1.add(cmbEmpresa, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 60, 120, -1));

		jLabel21.setText("EMPRESA");
		jPanel1.add(jLabel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 30, 120, -1));

		jLabel22.setText("DESDE");
		jPanel1.add(jLabel22, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 30, 100, -1));

		jLabel23.setText("HASTA");
		jPanel1.add(jLabel23, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 30, 90, -1));

		jLabel24.setText("CONDICION");
		jPanel1.add(jLabel24, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 30, 120, -1));

		jButton2.setText("MARCAR");
		jButton2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton2ActionPerformed(evt);
			}
		});
		jPanel1.add(jButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(1230, 480, -1, -1));

		getContentPane().add(jPanel1,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 1520, 610));

		setSize(new java.awt.Dimension(1528, 648));
		setLocationRelativeTo(null);
	}

	
	/**
	 * Splits today's dd/MM/yyyy string into day, month and year and rebuilds it with day 01. The
	 * default range therefore runs from the first of the current month to today, and the list is
	 * then loaded.
	 */
	private void formWindowOpened(java.awt.event.WindowEvent evt) {
		String[] fec = ut.fechaActual().toString().trim().split("/");
		String fech = "01/" + fec[1] + "/" + fec[2];
		txtDesdeFecha.setDate(ut.stringData(fech));	
		busCuota();

	}

	/**
	 * Clears the ticks before disposing, because modelo is static and would otherwise carry them
	 * into the next dialog.
	 */
	private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {
		desmarcar();
		dispose();
	}

	/**
	 * Maps a currency name to 0-4 by exact, case-sensitive match; for example REALES gives 2. Any
	 * unknown name falls back to 0, the same code as GUARANIES. This numbering starts at 0, unlike
	 * the 1 and 2 ver_moneda codes used elsewhere in this class.
	 */
	public static int monedaString(String nombreMoneda) {
		int moneda = 0;
		if (nombreMoneda.equals("GUARANIES")) {
			moneda = 0;
		}
		if (nombreMoneda.equals("DOLARES")) {
			moneda = 1;
		}
		if (nombreMoneda.equals("REALES")) {
			moneda = 2;
		}
		if (nombreMoneda.equals("PESOS")) {
			moneda = 3;
		}
		if (nombreMoneda.equals("EUROS")) {
			moneda = 4;
		}
		return moneda;
	}

	/**
	 * Sets column 13 of every model row to false; it works on the model, so rows hidden by a
	 * filter are cleared as well.
	 */
	private void desmarcar() {
		for (int s = modelo.getRowCount() - 1; s >= 0; s--) {
			modelo.setValueAt(false, s, 13);
		}

	}

	/**
	 * On a double-click, reads the operation number that busCuota stored as text in column 0 of
	 * the selected view row and opens the modal sale-detail dialog for it. Any failure, such as
	 * having no row selected, is swallowed.
	 */
	private void tablaMouseClicked(java.awt.event.MouseEvent evt) {
		if (evt.getClickCount() == 2) {
			if (tabla.getRowCount() > 0) {
				try {
					String cod = (String) tabla.getValueAt(tabla.getSelectedRow(), 0);
					FormDetalleVentaRepuesto dialog = new FormDetalleVentaRepuesto(this, true);
					dialog.pasarPro(cod);
					dialog.show();

				} catch (Exception e) {
				}
			}

		}
	}

	/**
	 * Sums VENTA GS (column 6) over the view rows that are ticked and in state PENDIENTE PAGO,
	 * then shows the result in the amount-to-pay field; ticked PAGADO rows and the USD column are
	 * ignored. For example, ticking a pending row of 100000 and a paid row of 40000 shows 100000.
	 */
	public void actualizarTotal() {
		double totalcompra = 0;
		int cantidad = 0;
		for (int s = 0; s < tabla.getRowCount(); s++) {
			boolean estado = (boolean) tabla.getValueAt(s, 13);
			if (estado == true) {
				if (tabla.getValueAt(s, 12).toString().trim().equals("PENDIENTE PAGO")) {
					totalcompra = totalcompra + ut.cambNumero(tabla.getValueAt(s, 6).toString());
					cantidad++;
				}

			}

		}
		jTextField1.setText(ut.cambDecimal(totalcompra));
	}

	public void actualizarTotalContado() {
		double totalcompra = 0;
		int cantidad = 0;
		for (int s = 0; s < tabla.getRowCount(); s++) {
			boolean estado = (boolean) tabla.getValueAt(s, 13);
			if (estado == true) {
				if (tabla.getValueAt(s, 12).toString().trim().equals("")) {
					totalcompra = totalcompra + ut.cambNumero(tabla.getValueAt(s, 6).toString());
					cantidad++;
				}

			}

		}

	}

	private void tablaMouseEntered(java.awt.event.MouseEvent evt) {
	}

	/**
	 * Reloads the list with the current company, condition and date filters.
	 */
	private void jButtonBuscarActionPerformed(java.awt.event.ActionEvent evt) {
		busCuota();
	}

	/**
	 * Passes the table and the report title to utGen's PDF export; nothing happens when the table
	 * is empty.
	 */
	private void btnImprimir1ActionPerformed(java.awt.event.ActionEvent evt) {
		if (tabla.getRowCount() > 0) {
			ut.exportarTablaAPDF(tabla, this, "INFORME - LIQUIDACION");
		}
	}

	private void txtDias1FocusGained(java.awt.event.FocusEvent evt) {
	}

	private void txtDias1KeyPressed(java.awt.event.KeyEvent evt) {
	}

	/**
	 * Shows or hides the hidden date pair to follow the checkbox.
	 */
	private void chkUltimoPagoActionPerformed(java.awt.event.ActionEvent evt) {
		if (chkUltimoPago.isSelected() == true) {
			txtDesdeBloqueado.setVisible(true);
			txtHastaBloqueado.setVisible(true);
		} else {
			txtDesdeBloqueado.setVisible(false);
			txtHastaBloqueado.setVisible(false);
		}

	}

	/**
	 * After the user confirms (return status 1), re-reads the header and detail lines of the sale
	 * whose number is in column 0 of the selected row, so the ticket reflects stored data rather
	 * than the table cells. It then prints once or twice according to cmbCopias.
	 */
	private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
		DialogoAviso ds = new DialogoAviso(this, true, "Desea reimprimir nota de venta!!!");
		ds.show();
		if (ds.getReturnStatus() == 1) {

			String codigo=tabla.getValueAt(tabla.getSelectedRow(), 0).toString().trim();
			Ventarepuesto_cabVO ventarepuesto_cab = DAOVentarepuesto_cab.buscaVentarepuesto_cab(Integer.parseInt(codigo));
			List<Ventarepuesto_detVO> listado = DAOVentarepuesto_det.listar(Integer.parseInt(codigo));
			if(cmbCopias.getSelectedIndex()==0) {
				imprimir(ventarepuesto_cab, listado);
			}else {
				imprimir(ventarepuesto_cab, listado);
				imprimir(ventarepuesto_cab, listado);
			}
			
		}

	}
	
	/**
	 * Soft-deletes the vehicle expenses tied to the sale and the sale's cash movements, storing
	 * the reason with single quotes doubled so it fits inside the SQL literal.
	 */
	private void anular(int venta, String motivoExo) {
		
		
		String sql="UPDATE gastos_vehiculo SET gv_borrado=1 WHERE gv_repuestos="+venta;
		ut.executeSQL(sql);
		
		
		String sqlcaja="UPDATE entrasale_repuestos SET es_motivoanulacion='"+(motivoExo == null ? null : motivoExo.replace("'", "''"))+"', es_borrado=1 WHERE es_venta="+venta;
		ut.executeSQL(sqlcaja);
	}

	private void cmbTIPOFocusGained(java.awt.event.FocusEvent evt) {
	}

	private void cmbTIPOFocusLost(java.awt.event.FocusEvent evt) {
	}

	private void cmbTIPOActionPerformed(java.awt.event.ActionEvent evt) {
	}

	private void cmbTIPOKeyPressed(java.awt.event.KeyEvent evt) {
	}

	private void cmbTIPOKeyReleased(java.awt.event.KeyEvent evt) {
	}

	/**
	 * Any change of the condition combo reloads the list. A JComboBox selection change fires item
	 * events for both the deselected and the newly selected item, so one change can run busCuota
	 * twice.
	 */
	private void cmbTIPOItemStateChanged(java.awt.event.ItemEvent evt) {
		busCuota();

	}

	/**
	 * Ignores events raised while the placeholder model is still installed, because
	 * actualizarTotal reads column 13, which that model lacks. After that, every table property
	 * change refreshes the amount to pay.
	 */
	private void tablaPropertyChange(java.beans.PropertyChangeEvent evt) {
		if (tabla.getModel() != modelo) return;
		actualizarTotal();
		if (cmbTIPO.getSelectedIndex() == 1) {
			actualizarTotalContado();
		}

	}

	/**
	 * F1 unticks and F2 ticks every model row, including filtered-out and paid ones, then
	 * refreshes the amount to pay; actualizarTotal still counts only pending rows in the view.
	 */
	private void tablaKeyPressed(java.awt.event.KeyEvent evt) {
		if (evt.getKeyCode() == KeyEvent.VK_F1) {
			for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
				modelo.setValueAt(false, i, 13);

			}
			actualizarTotal();

			if (cmbTIPO.getSelectedIndex() == 1) {
				actualizarTotalContado();
			}
		}

		if (evt.getKeyCode() == KeyEvent.VK_F2) {
			for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
				modelo.setValueAt(true, i, 13);
			}
			actualizarTotal();
			actualizarTotalContado();

			if (cmbTIPO.getSelectedIndex() == 1) {
				actualizarTotalContado();
			}
		}

	}

	/**
	 * Settles the ticked rows, then reloads so that the settled sales come back as PAGADO and
	 * every tick starts cleared.
	 */
	private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
		guardar();
		busCuota();

	}

	/**
	 * Handles each view row that is ticked, in state PENDIENTE PAGO, and whose client text before
	 * " - " contains the fixed cedula. For each, it adds columns 6 and 7 to the guarani and USD
	 * totals and flags the sale through pagar. Expense and income entries are written only after
	 * the loop, and only for a currency whose total is above zero. Example: ticked pending rows of
	 * 100000 and 50000 Gs with 0 USD give registrarLiquidacion(150000, 1) and no USD entry.
	 */
	private void guardar() {
		double montos_gs=0;
		double montos_us=0;
		
	
		for (int s = 0; s < tabla.getRowCount(); s++) {
			boolean estado = (boolean) tabla.getValueAt(s, 13);
			System.out.println("estado->" + estado);
			if (estado == true) {
				if (tabla.getValueAt(s, 12).toString().trim().equals("PENDIENTE PAGO")) {
					// busCuota builds the client cell as cedula - name, so element 0 is the
					// cedula.
					String[] cliente = tabla.getValueAt(s, 2).toString().split(" - ");
					System.out.println("--->"+cliente[0].toString().trim());
					if (cliente[0].toString().trim().contains("3174238")) {
						System.out.println("--->"+cliente[0].toString().trim());
						double montogs =ut.cambNumero(tabla.getValueAt(s, 6).toString());	
						double montous =ut.cambNumero(tabla.getValueAt(s, 7).toString());
						montos_gs+=montogs;
						montos_us+=montous;
						
						// Sales are flagged one at a time inside the loop, before any expense or
						// income row is written.
						pagar(Integer.parseInt(tabla.getValueAt(s, 0).toString()));
					}
					
					
				}

			}

		}
		
		if(montos_gs>0) {
			registrarLiquidacion(montos_gs, 1);
		}
		if(montos_us>0) {
			registrarLiquidacion(montos_us, 2);
		}
	}

	/** Gasto (en la base HVN) y otro ingreso por el monto liquidado en esa moneda. */
	private void registrarLiquidacion(double monto, int moneda) {
		GastoVO gasto = new GastoVO();
		// The new code is the highest HVN expense code plus one, read just before the insert.
		gasto.setCodigo(DAOGasto.ultimoCodHVN()+1);
		gasto.setCaja(ut.nombrePC());
		gasto.setFecha(ut.fechaActual());
		gasto.setMonto(monto);
		gasto.setMoneda(moneda);
		// usuario is the code passed to Login and stays 0 if Login was never called.
		gasto.setUsuario(usuario);
		gasto.setFechacarga(ut.fechaActual());
		gasto.setMotivo("LIQUIDACION DE LOTE DE REPUESTO VENDIDOS A CREDITOS A LA EMPRESA");
		gasto.setG_deposito(1);
		// The literal 28 is stored both as the expense type and as oi_operacion in the income row
		// below.
		int t_gasto=28;
		gasto.setG_tipgasto(t_gasto);
		gasto.setValor(monto);
		gasto.setIngresarencaja(0);
		DAOGasto.altaLocalHVN(gasto);
		
		
		// The income row has invoice '0', type 82 and the same currency and user as the expense;
		// today's dd/MM/yyyy string is parsed to a timestamp, and the amount is concatenated as
		// Java double text, for example 150000.0.
		String sql = "INSERT INTO otros_ingresos(oi_factura, oi_detalle, oi_fecha, oi_monto, oi_tipo, oi_moneda, oi_usuario, oi_operacion, oi_caja) "
				+ "values('0', " + "'LIQUIDACION DE LOTE DE REPUESTO VENDIDOS A CREDITOS A LA EMPRESA'," + "to_timestamp('" + ut.fechaActual()
				+ "', 'dd/MM/yyyy'), " + monto + " , 82, " + moneda + ", " + usuario + ", " + t_gasto + ", 0)";
		ut.executeSQL(sql);
	}

	/**
	 * Runs after dispose and clears the ticks in the shared static model, so the next dialog
	 * starts with nothing ticked.
	 */
	private void formWindowClosed(java.awt.event.WindowEvent evt) {
		desmarcar();

	}

	/**
	 * Installs the column filter and the sorter on demand.
	 */
	private void btnFiltroActionPerformed(java.awt.event.ActionEvent evt) {
		aplicarSorter();

	}
	/**
	 * Toggle state of the MARCAR button: 1 after a press that ticked the rows, 0 after a press
	 * that unticked them.
	 */
	private int marca = 0;

    private javax.swing.ButtonGroup bgCuotas;
    private javax.swing.JButton btnFiltro;
    private javax.swing.JButton btnImprimir1;
    private javax.swing.JButton btnSalir;
    private javax.swing.JCheckBox chkUltimoPago;
    private javax.swing.JComboBox<String> cmbCopias;
    private static javax.swing.JComboBox<String> cmbEmpresa;
    public static javax.swing.JComboBox cmbTIPO;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    public static javax.swing.JButton jButtonBuscar;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JLabel lbCantclientes13;
    private javax.swing.JLabel lbCantclientes14;
    private javax.swing.JLabel lbCantclientes15;
    private javax.swing.JLabel lbCantclientes16;
    private javax.swing.JTable tabla;
    private javax.swing.JLabel txtCantidadGuaranies;
    private javax.swing.JLabel txtCompraGuaranies;
    private com.toedter.calendar.JDateChooser txtDesdeBloqueado;
    private com.toedter.calendar.JDateChooser txtDesdeFecha;
    private javax.swing.JTextField txtDias1;
    private javax.swing.JLabel txtGananciaGuaranies;
    private com.toedter.calendar.JDateChooser txtHastaBloqueado;
    private com.toedter.calendar.JDateChooser txtHastaFecha;
    private javax.swing.JLabel txtVentaGuaranies;
    // End of variables declaration

	private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
		// Each press flips marca and sets column 13 of every PENDIENTE PAGO view row to the new
		// value; the first press ticks, and paid rows keep their current tick. The amount field is
		// then set to the VENTA GS sum of every pending view row.
		if (tabla.getRowCount() > 0) {
			double totalcompra = 0;
			marca = marca == 0 ? 1 : 0;
	        boolean valor = (marca == 1);
			for (int i = 0; i < tabla.getRowCount(); i++) {
				if (tabla.getValueAt(i, 12).toString().trim().equals("PENDIENTE PAGO")) {
				totalcompra = totalcompra + ut.cambNumero(tabla.getValueAt(i, 6).toString());
				tabla.setValueAt(valor, i, 13);
			}
			}
			jTextField1.setText(ut.cambDecimal(totalcompra));
		}

	}

	/**
	 * Creates a single-installment credit for the sale's client: the next credit code, no
	 * interest, and an installment amount, total and balance all equal to the sale total. Its
	 * start and delivery dates equal the sale date. operacionRelacionada links it back to the
	 * sale, which is the column busCuota's join on venc_operacion_relacionada reads. Exchange
	 * rates come from utGen at the time of the call.
	 */
	private void cargaVentacre(int venta) {

		Ventarepuesto_cabVO ventas = DAOVentarepuesto_cab
				.buscaVentarepuesto_cab(venta);
		
		VentacredVO ventacre = new VentacredVO();
		ventacre.setCodigo(DAOVentacred.ultimoCod() + 1);
		ventacre.setCliente(new ClienteVO()); 
		ventacre.getCliente().setCedula(ut.trim(ventas.getVer_cedula()));
		ventacre.setFecha(ut.fechaActual());
		ventacre.setFechacarga(ut.dataString(ut.getDate()));
		ventacre.setNumventa(0);
		ventacre.setTipoperacion(15);
		ventacre.setTipcobro(0);
		ventacre.setCobrador(0);
		ventacre.setCantcuota(1);		
		ventacre.setFechaini(ventas.getVer_fecha());
		ventacre.setInteres(0.0);
		ventacre.setMontoxcuo(ventas.getVer_total());
		ventacre.setTotalcredit(ventas.getVer_total()); 
		ventacre.setEntrega(0.0);
		ventacre.setMoneda(ventas.getVer_moneda());
		ventacre.setSaldo(ventas.getVer_total());
		ventacre.setInientrega(0.0);
		ventacre.setCotizaciondia(new CotizacionVO());
		ventacre.getCotizaciondia().setDolarventa(ut.getDolar());
		ventacre.getCotizaciondia().setRealventa(ut.getReal());
		ventacre.getCotizaciondia().setPesoventa(ut.getPeso());
		ventacre.getCotizaciondia().setEuroventa(ut.getEuro());
		ventacre.setFecentrega(ventas.getVer_fecha());

		ventacre.setOperacionRelacionada(venta);

		
		ventacre.setEmpleado(0);
		DAOVentacred.alta(ventacre);
		
		// The single installment takes the next vencuota number, has its due and last-payment
		// dates set to the sale date, starts unpaid and gets type 'C'; text values pass through
		// escaparTexto before concatenation.
		int ultcod = DAOVentacuota.ultimoCod();
		String sql = "insert into vencuota(vcta_nro, vcta_numcuota, vcta_numventa, vcta_tipcobro, vcta_cliente, vcta_fechapago, vcta_fechavenci, vcta_totcuota, vcta_interescre, vcta_cdolar, vcta_creal, vcta_cpeso, vcta_ceuro, vcta_borrado, vcta_cobrador, vcta_nrocredito, vcta_pagado,vcta_fechaultpago, vcta_tipocuota) values ";
		String fechaCuota=ventas.getVer_fecha();
		double montoCuotaRefuerzo = ventas.getVer_total();
		VentacoutVO cuotas = new VentacoutVO();
		cuotas.setCodigo(ultcod + 1);
		cuotas.setNumcuota(1);
		cuotas.setNumventa(0);
		cuotas.setNumcredito(ventacre.getCodigo());
		cuotas.setTipcobro(0);
		cuotas.setCliente(new ClienteVO());
		cuotas.getCliente().setCedula(ut.trim(ventas.getVer_cedula()));
		cuotas.setFechapago("");
		cuotas.setFechavencimiento(fechaCuota);
		cuotas.setVcta_fechaultpago(fechaCuota);
		cuotas.setTotalpagar(montoCuotaRefuerzo);
		cuotas.setInterespaga(0.0);
		cuotas.setCotizaciondia(new CotizacionVO());
		cuotas.getCotizaciondia().setDolarventa(ut.getDolar());
		cuotas.getCotizaciondia().setRealventa(ut.getReal());
		cuotas.getCotizaciondia().setPesoventa(ut.getPeso());
		cuotas.getCotizaciondia().setEuroventa(ut.getEuro());
		sql = sql.concat("(" + cuotas.getCodigo() + "," + cuotas.getNumcuota() + "," + cuotas.getNumventa() + "," + cuotas.getTipcobro()
				+ ",'" + escaparTexto(ut.trim(cuotas.getCliente().getCedula())) + "','" + escaparTexto(cuotas.getFechapago()) + "','" + escaparTexto(cuotas.getFechavencimiento()) + "',"
				+ cuotas.getTotalpagar() + "," + cuotas.getInterespaga() + "," + cuotas.getCotizaciondia().getDolarventa() + ","
				+ cuotas.getCotizaciondia().getRealventa() + "," + cuotas.getCotizaciondia().getPesoventa() + "," + cuotas.getCotizaciondia().getEuroventa() + ","
				+ 0 + "," + cuotas.getCobrador() + "," + cuotas.getNumcredito() + "," + 0 + ",'"
				+ escaparTexto(cuotas.getVcta_fechaultpago()) + "', 'C');");
		
		ut.executeSQL(sql);
		
		
	}
	
	/**
	 * Builds a plain-text ticket line by line with newline separators and sends the bytes to the
	 * print service whose uppercased name equals the receipt printer name from the control panel.
	 * The seller name, company, client and cedula check digit are looked up first. Any exception
	 * along the way is printed, and the ticket is not sent.
	 */
	private void imprimir(Ventarepuesto_cabVO ventarepuesto_cab, List<Ventarepuesto_detVO> listado) {
		try {
			String moneda = "";
			
			int id = ventarepuesto_cab.getVer_comisionempleado();
			String NombreVendedor = FormVentaRepuesto.RecuperarNombre(id);
			PanControlVO pan = DAOPanControl.busca();
			DAOCotizacion.consultar();
			ParametroVO para = ImprimirTicket.buscaPar();
			CalculoRuc cr = new CalculoRuc();
			
			String obs=ventarepuesto_cab.getVer_observacion();
			// Check digit computed by CalculoRuc from the sale's cedula, printed after the cedula
			// on the RUC line.
			int dv = cr.Pa_Calcular_Dv_11_A(ventarepuesto_cab.getVer_cedula(), 11);

			EmpresaVO empresa = DAOEmpresa.buscaEmpresa(ventarepuesto_cab.getVer_empresa());
			// Looks up the client by trimmed cedula with single quotes doubled; only the first
			// name and last name are printed.
			ClienteVO cliente=DAOCliente.buscarClienteSQL("select cli_contribuyente, trim(cli_apelli)cli_apelli, trim(cli_nombre)cli_nombre, trim(cli_ruc)cli_ruc, cli_dv, "
					+ "trim(cli_direc)cli_direc, trim(cli_tel)cli_tel from clientes where trim(cli_cedula)='"+escaparTexto(ut.trim(ventarepuesto_cab.getVer_cedula()))+"'" );
			
			/** COMIENZO DE ESCRITURA **/
			String imp = "";
			
			// NRO DE OPERACION
			imp = imp.concat("----------------------------------------" + darEspacio());
			imp = imp.concat("NRO VENTA:" + ventarepuesto_cab.getVer_codigo() + darEspacio());
			imp = imp.concat("----------------------------------------" + darEspacio());
			imp = imp.concat(darEspacio());
			imp = imp.concat("COMPROBANTE INTERNO " + darEspacio());
			
			imp = imp.concat(empresa.getEmp_empresa().trim().toUpperCase() + darEspacio());
			imp = imp.concat("TEL:0900000000" + darEspacio());
			imp = imp.concat("----------------------------------------" + darEspacio());
			// The stored ver_fecha text is printed as is.
			imp = imp.concat("FECHA Y HORA : " +  ventarepuesto_cab.getVer_fecha() + darEspacio());
			imp = imp.concat("NOMBRE : " + cliente.getNombre()+" " +cliente.getApellido()+ darEspacio());
			// PARA EL RUC
			
			imp = imp.concat("RUC : " + ventarepuesto_cab.getVer_cedula() + " - " + dv + darEspacio());
			// ver_tipo 0 prints CONTADO; any other value prints CREDITO.
			imp = imp.concat("CONDICION : " + ((ventarepuesto_cab.getVer_tipo() == 0) ? "CONTADO" : "CREDITO")
					+ darEspacio());
			imp = imp.concat("----------------------------------------" + darEspacio());
			// DESDE AQUI VA LOS PRODUCTOS
			
			
			if(ventarepuesto_cab.getVer_chasis().trim().length()>0) {
				imp = imp.concat("CHASIS : " +ventarepuesto_cab.getVer_chasis()+ darEspacio());
		        
		        String detalle = ventarepuesto_cab.getVer_chasisdetalle();
		        if (detalle != null && !detalle.isEmpty()) {
		            StringBuilder detalleFormateado = new StringBuilder("DETALLE: ");
		            int longitud = detalle.length();

		            // Dividir el texto en partes de 31 caracteres
		            for (int i = 0; i < longitud; i += 31) {
		                if (i > 0) {
		                    detalleFormateado.append("\n"); // Agregar un salto de línea antes de las partes siguientes
		                }
		                detalleFormateado.append(detalle.substring(i, Math.min(i + 31, longitud)));
		            }

		            // Concatenar la cadena formateada
		            imp = imp.concat(detalleFormateado.toString() + darEspacio());
		        }
		        imp = imp.concat("----------------------------------------" + darEspacio());
			}
			
			

			imp = imp.concat("CODIGO           DESCRIPCION    " + darEspacio());
			imp = imp.concat("CANTiDAD         P.U.           TOTAL" + darEspacio());
			imp = imp.concat("----------------------------------------" + darEspacio());
			

			for (int i = 0; i < listado.size(); i++) {
				Ventarepuesto_detVO getPro = listado.get(i);
				// Descriptions longer than 24 characters are cut to their first 24 characters;
				// shorter ones print whole after the product code.
				if (getPro.getVrd_detallepro().length() > 24) {
					imp = imp.concat(ut.trim(getPro.getVrd_codigopro()) + " - "
							+ (getPro.getVrd_detallepro()).substring(0, 24) + darEspacio());
				} else {
					imp = imp.concat(ut.trim(getPro.getVrd_codigopro()) + " - "
							+ getPro.getVrd_detallepro() + darEspacio());
				}
				// Quantity, unit price and line amount are formatted by utGen.cambDecimal on one
				// line below each item.
				imp = imp.concat(ut.cambDecimal(getPro.getVrd_cantidad()) + "   x   "
						+ ut.cambDecimal(getPro.getVrd_precio())
						+ "       " + ut.cambDecimal(getPro.getVrd_monto()) + darEspacio());
			}
			imp = imp.concat("----------------------------------------" + darEspacio());

			// ver_moneda 1 prints GUARANIES and 2 prints DOLARES; any other code leaves the
			// currency blank after the total.
			if (ventarepuesto_cab.getVer_moneda() == 1) {
				moneda = "GUARANIES";
			} else if (ventarepuesto_cab.getVer_moneda() == 2) {
				
				moneda = "DOLARES";
			}

			
			imp = imp.concat(
					"TOTAL: " + ut.cambDecimal(ventarepuesto_cab.getVer_total()) + " " + moneda + darEspacio());

			// VALORES DEL OPERACION

			imp = imp.concat("----------------------------------------" + darEspacio());
			// The print date and time come from the machine clock through utGen, separately from
			// the sale's stored date.
			imp = imp.concat("FECHA DE IMPRESION: " + ut.fechaActual() + "-" + ut.horaSistema() + darEspacio());
			imp = imp.concat("----------------------------------------" + darEspacio());
			// The seller line shows the commission employee code and the name fetched by
			// FormVentaRepuesto.RecuperarNombre.
			imp = imp.concat("VENDEDOR: " + ventarepuesto_cab.getVer_comisionempleado()+ "-" +NombreVendedor + darEspacio());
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
			// The closing message comes from the ticket parameters read by
			// ImprimirTicket.buscaPar.
			imp = imp.concat(para.getMessa() + darEspacio());
			imp = imp.concat(darEspacio());
			imp = imp.concat(darEspacio());
			imp = imp.concat(darEspacio());			
			imp = imp.concat(darEspacio());
			imp = imp.concat(darEspacio());
			imp = imp.concat(darEspacio());
			imp = imp.concat(darEspacio());
			imp = imp.concat(darEspacio());
			imp = imp.concat(" " + darEspacio());			
			// FIN DE ESCRITURA

			// buscar la impresora configurada
			PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);

			// Primero convertimos nuestro string en uno compatible con docflavor
			byte[] bytes = imp.getBytes();
			// getBytes uses the platform default charset, and AUTOSENSE leaves the print service
			// to recognise the byte format.
			DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
			Doc doc = new SimpleDoc(bytes, flavor, null);
			DocPrintJob job = null;
				
				// enviamos a imprimir al servicio
				if (services.length > 0) {
					// Every service is compared; if several names match, the last match supplies
					// the print job.
					for (PrintService service : services) {
						System.out.println(": " + service.getName().toUpperCase() + "---> "+ pan.getPc_implegalRecibo().trim());
						if (service.getName().toUpperCase().equals(pan.getPc_implegalRecibo().trim())) {
							job = service.createPrintJob();
							System.out.println(service.getName());

						}
					}
				}
			try {
				job.print(doc, null);
				System.out.println(doc);
			} catch (PrintException ex) {
				System.out.println(ex);
				ex.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses the same ticket layout as imprimir, but with the title NOTA DE DEVOLUCION and a Motivo
	 * line holding the given reason in place of the sale's observation. Unlike imprimir, the
	 * wrapped chassis detail and an extra blank line are printed whenever the detail is non-empty,
	 * even when there is no chassis.
	 */
	private void imprimirAnulacion(Ventarepuesto_cabVO ventarepuesto_cab, List<Ventarepuesto_detVO> listado, String motivo) {
		try {
			String moneda = "";
			
			int id = ventarepuesto_cab.getVer_comisionempleado();
			String NombreVendedor = FormVentaRepuesto.RecuperarNombre(id);
			PanControlVO pan = DAOPanControl.busca();
			DAOCotizacion.consultar();
			ParametroVO para = ImprimirTicket.buscaPar();
			
			EmpresaVO empresa = DAOEmpresa.buscaEmpresa(ventarepuesto_cab.getVer_empresa());
			ClienteVO cliente=DAOCliente.buscarClienteSQL("select cli_contribuyente, trim(cli_apelli)cli_apelli, trim(cli_nombre)cli_nombre, trim(cli_ruc)cli_ruc, cli_dv, "
					+ "trim(cli_direc)cli_direc, trim(cli_tel)cli_tel from clientes where trim(cli_cedula)='"+escaparTexto(ut.trim(ventarepuesto_cab.getVer_cedula()))+"'" );
			
			/** COMIENZO DE ESCRITURA **/
			String imp = "";
			
			// NRO DE OPERACION
			imp = imp.concat("----------------------------------------" + darEspacio());
			imp = imp.concat("NRO VENTA:" + ventarepuesto_cab.getVer_codigo() + darEspacio());
			imp = imp.concat("----------------------------------------" + darEspacio());
			imp = imp.concat(darEspacio());
			imp = imp.concat("NOTA DE DEVOLUCION" + darEspacio());
			
			imp = imp.concat(empresa.getEmp_empresa().trim().toUpperCase() + darEspacio());
			imp = imp.concat("TEL:0900000000" + darEspacio());
			imp = imp.concat("----------------------------------------" + darEspacio());
			imp = imp.concat("FECHA Y HORA : " +  ventarepuesto_cab.getVer_fecha() + darEspacio());
			imp = imp.concat("NOMBRE : " + cliente.getNombre()+" " +cliente.getApellido()+ darEspacio());
			// PARA EL RUC
			CalculoRuc cr = new CalculoRuc();
			int dv = cr.Pa_Calcular_Dv_11_A(ventarepuesto_cab.getVer_cedula(), 11);
			imp = imp.concat("RUC : " + ventarepuesto_cab.getVer_cedula() + " - " + dv + darEspacio());
			imp = imp.concat("CONDICION : " + ((ventarepuesto_cab.getVer_tipo() == 0) ? "CONTADO" : "CREDITO")
					+ darEspacio());
			imp = imp.concat("----------------------------------------" + darEspacio());
			// DESDE AQUI VA LOS PRODUCTOS
			
			
			if(!ventarepuesto_cab.getVer_chasis().trim().isEmpty()) {
				imp = imp.concat("CHASIS : " +ventarepuesto_cab.getVer_chasis()+ darEspacio());
		        
			}
			
			
			  String detalle = ventarepuesto_cab.getVer_chasisdetalle();
		        if (detalle != null && !detalle.isEmpty()) {
		            StringBuilder detalleFormateado = new StringBuilder("DETALLE: ");
		            int longitud = detalle.length();

		            // Dividir el texto en partes de 31 caracteres
		            for (int i = 0; i < longitud; i += 31) {
		                if (i > 0) {
		                    detalleFormateado.append("\n"); // Agregar un salto de línea antes de las partes siguientes
		                }
		                detalleFormateado.append(detalle.substring(i, Math.min(i + 31, longitud)));
		            }

		            // Concatenar la cadena formateada
		            imp = imp.concat(detalleFormateado.toString() + darEspacio());
		        }
		        imp = imp.concat(darEspacio());
		        imp = imp.concat("----------------------------------------" + darEspacio());
			

			imp = imp.concat("CODIGO           DESCRIPCION    " + darEspacio());
			imp = imp.concat("CANTiDAD         P.U.           TOTAL" + darEspacio());
			imp = imp.concat("----------------------------------------" + darEspacio());
			

			for (int i = 0; i < listado.size(); i++) {
				Ventarepuesto_detVO getPro = listado.get(i);
				if (getPro.getVrd_detallepro().length() > 24) {
					imp = imp.concat(ut.trim(getPro.getVrd_codigopro()) + " - "
							+ (getPro.getVrd_detallepro()).substring(0, 24) + darEspacio());
				} else {
					imp = imp.concat(ut.trim(getPro.getVrd_codigopro()) + " - "
							+ getPro.getVrd_detallepro() + darEspacio());
				}
				imp = imp.concat(ut.cambDecimal(getPro.getVrd_cantidad()) + "   x   "
						+ ut.cambDecimal(getPro.getVrd_precio())
						+ "       " + ut.cambDecimal(getPro.getVrd_monto()) + darEspacio());
			}
			imp = imp.concat("----------------------------------------" + darEspacio());

			if (ventarepuesto_cab.getVer_moneda() == 1) {
				moneda = "GUARANIES";
			} else if (ventarepuesto_cab.getVer_moneda() == 2) {
				
				moneda = "DOLARES";
			}

			
			imp = imp.concat(
					"TOTAL: " + ut.cambDecimal(ventarepuesto_cab.getVer_total()) + " " + moneda + darEspacio());

			// VALORES DEL OPERACION

			imp = imp.concat("----------------------------------------" + darEspacio());
			imp = imp.concat("FECHA DE IMPRESION: " + ut.fechaActual() + "-" + ut.horaSistema() + darEspacio());
			imp = imp.concat("----------------------------------------" + darEspacio());
			imp = imp.concat("VENDEDOR: " + ventarepuesto_cab.getVer_comisionempleado()+ "-" +NombreVendedor + darEspacio());
			imp = imp.concat("----------------------------------------" + darEspacio());
			imp = imp.concat("Motivo: " + motivo + darEspacio());
			imp = imp.concat(darEspacio());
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
			imp = imp.concat(darEspacio());
			imp = imp.concat(" " + darEspacio());			
			// FIN DE ESCRITURA

			// buscar la impresora configurada
			PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);

			// Primero convertimos nuestro string en uno compatible con docflavor
			byte[] bytes = imp.getBytes();
			DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
			Doc doc = new SimpleDoc(bytes, flavor, null);
			DocPrintJob job = null;
				
				// enviamos a imprimir al servicio
				if (services.length > 0) {
					for (PrintService service : services) {
						System.out.println(": " + service.getName().toUpperCase() + "---> "+ pan.getPc_implegalRecibo().trim());
						if (service.getName().toUpperCase().equals(pan.getPc_implegalRecibo().trim())) {
							job = service.createPrintJob();
							System.out.println(service.getName());

						}
					}
				}
			try {
				job.print(doc, null);
				System.out.println(doc);
			} catch (PrintException ex) {
				System.out.println(ex);
				ex.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * Line separator used by both tickets.
	 */
	private String darEspacio() {
		return "\n";
	}

	/**
	 * Doubles single quotes so the text can sit inside a SQL string literal; for example, it's
	 * becomes it''s. null is returned unchanged, and string concatenation then writes it as the
	 * word null.
	 */
	private static String escaparTexto(String texto) {
		return texto == null ? null : texto.replace("'", "''");
	}

	/**
	 * Standalone launcher: opens the modal dialog without a parent on the event thread and exits
	 * the JVM when its window closes.
	 */
	public static void main(String[] args) {
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run() {
				FormListadoVentaLiquidacion dialog = new FormListadoVentaLiquidacion(null, true);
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
	 * Shared helper for number and date formatting, parsing, dates and SQL execution.
	 */
	private utGen ut = new utGen();
	
	private List<VentacredVO> cliente = new ArrayList<VentacredVO>();
	private RenderMoroso mor = new RenderMoroso();
	/**
	 * Rebuilt on every load with the 13 text cells of each row, without the tick.
	 */
	private List<String[]> liss;
	private List<String[]> lisCobrador;
	private List<String[]> liscobrar;
	private List<String[]> lisExtracto;
	private double total;
	private double totaldolar;
	private DlgBuscadorCiente buscacli;
	private ClienteVO clientes;
	/**
	 * Loaded from the database each time a dialog is constructed, because it is a field
	 * initializer.
	 */
	InteresVO in = DAOInteres.buscaInt();
	private int cantclient = 0;
	/**
	 * User code set by Login and written into the expense and income rows of a settlement.
	 */
	private int usuario = 0;
	
	private UsuarioVO usu;
	private String zona = "";
	/**
	 * Static, so one model is shared by every instance of this dialog, which is why ticks are
	 * cleared on close. Column 13 is typed Boolean so the table renders it as a checkbox, and it
	 * is the only editable column; the other 13 columns hold strings.
	 */
	public static javax.swing.table.DefaultTableModel modelo = new javax.swing.table.DefaultTableModel(
			new Object[][] {},
			new String[] { "NRO DE OPERACION", "FECHA", "CLIENTE", "CHASIS", "DETALLE", "COMPRA", "VENTA GS", "VENTA USD", "GANANCIA", "FACTURA", "EMPLEADO",
					"TIPO VENTA", "ESTADO", "SELECCIONAR" }) {
		Class[] types = new Class[] { java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class,
				java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class,
				java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.Boolean.class };

		@Override
		public Class getColumnClass(int columnIndex) {
			return types[columnIndex];
		}

		public boolean isCellEditable(int row, int column) {
			if (column == 13) {
				return true;
			} else {
				return false;
			}
		}
	}; 

	/**
	 * Binds the shared model, sets the row height and the widths of the operation and tick
	 * columns, and hides column 9 (FACTURA) through utGen.
	 */
	private void tabPopular() {
		tabla.setModel(modelo);
		tabla.setRowHeight(20);
		tabla.getColumnModel().getColumn(0).setPreferredWidth(50);
		tabla.getColumnModel().getColumn(13).setPreferredWidth(50);
		utGen.ocultarColumna(tabla, 9);

	}

	@Override
	public void buscaCliente(String codigo) {

	}

	/**
	 * Static guard shared by busCuota and calculoTabla: while it is true, sorter notifications and
	 * nested calls skip the totals recalculation.
	 */
	private static boolean actualizandoTabla = false;
	/**
	 * Clears the model and queries the non-deleted sales of the fixed cedula, applying the current
	 * company, condition and date filters. It appends one unticked row per sale in
	 * operation-number order and fills the guarani summary labels. The finally block always
	 * disconnects, resets the guard and calls calculoTabla, so the labels end up matching the
	 * visible rows even when the query fails.
	 */
	private void busCuota() {

		try {
			// Rows are removed first, so a failing query leaves an empty list rather than stale
			// rows.
			modelo.setRowCount(0); 
		} catch (Exception e) {
		}

		// Set before rows are added so the sorter listener does not recalculate totals for each
		// inserted row.
		actualizandoTabla = true;

		try {
			// Opens the shared DB connection whose DB.resultset is read below; the finally block
			// disconnects it.
			DB.conecta();

			// Construcción de la consulta SQL				
			String sql =  "SELECT ver_codigo AS nrodeoperacion,\n"
					+ "       ver_fecha AS fecha,\n"
					+ "    CASE \n"
					+ "        WHEN TRIM(ver_cedula) = '3174238' AND TRIM(ap_descripcion) <> '' THEN \n"
					+ "            TRIM(ver_cedula) || ' - ' || TRIM(ap_descripcion)\n"
					+ "        ELSE \n"
					+ "            TRIM(ver_cedula) || ' - ' || TRIM(cli_nombre) || ' ' || TRIM(cli_apelli)\n"
					+ "    END AS cliente,\n"
					+ "       ver_chasis AS chasis,\n"
					+ "       ver_chasisdetalle AS detalle,\n"
					+ "       CASE WHEN ver_tipo = 0 THEN 'CONTADO' ELSE 'CREDITO' END AS tipo,\n"
					+ "   CASE \n"
					+ "   WHEN ver_pagadocredito=0 AND ver_tipo = 1 AND trim(ver_cedula)='3174238' THEN 'PENDIENTE PAGO'\n"
					+ "    ELSE 'PAGADO'\n"
					+ "END AS estado,\n"
					+ "       CASE WHEN ver_moneda = 1 THEN ver_total ELSE 0 END AS guaranies,\n"
					+ "       CASE WHEN ver_moneda = 2 THEN ver_total ELSE 0 END AS dolares,\n"
					+ "       CASE WHEN ver_moneda = 1 THEN ver_compra ELSE 0 END AS compraguaranies,\n"
					+ "       CASE WHEN ver_moneda = 2 THEN ver_compra ELSE 0 END AS compradolares,\n"
					+ "       ver_factura AS factura,\n"
					+ "       emp_nro || ' - ' || trim(emp_nombre) || ' ' || trim(emp_apelli) AS empleado\n"
					+ "FROM ventarepuesto_cab\n"
					+ "LEFT JOIN clientes ON cli_cedula = ver_cedula\n"
					+ "LEFT JOIN empleado ON emp_nro = ver_comisionempleado\n"
					+ "LEFT JOIN ventacre ON ver_codigo = venc_operacion_relacionada AND ver_tipo = 1 \n"
					+ "LEFT JOIN apodo ON ap_id = ver_idapodo \n"
					+ "WHERE ver_borrado = 0 \n"
					+ "and  trim(ver_cedula)='3174238'\n";

			// Filtros adicionales
		 
			if (cmbEmpresa.getSelectedIndex() > 0) {
				if(cmbEmpresa.getSelectedIndex() == 2) {
					sql+= " and ver_idapodo=11";
				}else {
					sql+= " and ver_idapodo <>11 ";
				}
			}
			
				
			
			if (cmbTIPO.getSelectedIndex() > 0) {
				if(cmbTIPO.getSelectedIndex() == 1) {
					sql+= " and ver_tipo = 0";
				}else {
					sql+= " and ver_tipo = 1";
				}
			}
				

			// Validación de fechas
			if (txtDesdeFecha.getDate() != null && txtHastaFecha.getDate() != null) {
				sql = sql.concat(" and (to_date(ver_fecha,'dd/MM/yyyy')  between to_date('"
						+ new SimpleDateFormat("dd/MM/yyyy").format(txtDesdeFecha.getDate())
						+ "','dd/mm/yyyy') and to_date('"
						+ new SimpleDateFormat("dd/MM/yyyy").format(txtHastaFecha.getDate()) + "','dd/mm/yyyy'))");
			}

			sql += " order by ver_codigo";
		
			System.out.println("SQL=" + sql);
			// Ejecución de la consulta
			DB.executeSQLQuery(sql);

			double opeguarani = 0;
			double opedolar = 0;

			double compraguarani = 0;
			double compradolar = 0;
			
			double gananciaGuaranies = 0;
			double gananciaDolares = 0;
			
			int cantguarani =0;
			int cantdolar =0;
			
			liss = new ArrayList<String[]>();
			tabla.setAutoCreateColumnsFromModel(false);

			// Procesar el resultado de la consulta
			while (DB.resultset.next()) {
				// Profit is reset for each row so a USD sale does not carry over the previous
				// row's guarani profit.
				gananciaGuaranies = 0;
				gananciaDolares = 0;
				
				int nrodeoperacion = DB.resultset.getInt("nrodeoperacion");
				String fecha = DB.resultset.getString("fecha");
				String cliente = DB.resultset.getString("cliente");
				String chasis = DB.resultset.getString("chasis");
				String detalle = DB.resultset.getString("detalle");
			
				double guaranies = DB.resultset.getDouble("guaranies");
				double dolares = DB.resultset.getDouble("dolares");
				
				// Profit and count are taken per currency only when that currency's amount is
				// positive, so a sale totalling 0 adds no count.
				if (guaranies > 0) {
					gananciaGuaranies = DB.resultset.getDouble("guaranies") - DB.resultset.getDouble("compraguaranies");
					cantguarani+=1;
				}
				
				if (dolares > 0) {
					gananciaDolares=DB.resultset.getDouble("dolares") - DB.resultset.getDouble("compradolares");
					cantdolar+=1;
				}
			
				String factura = DB.resultset.getString("factura");
				double guaraniesc = DB.resultset.getDouble("compraguaranies");
				double dolaresc =DB.resultset.getDouble("compradolares");
				String empleado = DB.resultset.getString("empleado");
				String tipo = DB.resultset.getString("tipo");
				String estado = DB.resultset.getString("estado");
				
				// Ganancia en guaranies si no es cero, si no la de dolares
				String resultadoGanancia = gananciaGuaranies != 0 ? ut.cambDecimal(gananciaGuaranies) :  ut.cambDecimal(gananciaDolares);
				
				// The COMPRA cell adds both cost columns, which gives the sale's single cost
				// because the query zeroes the other currency. GANANCIA shows the guarani profit
				// unless it is 0; for example, a USD sale of 500 costing 300 shows 200.
				String[] datos = { nrodeoperacion+"", fecha, cliente, chasis, detalle, ut.cambDecimal(guaraniesc + dolaresc),
						ut.cambDecimal(guaranies), ut.cambDecimal(dolares), resultadoGanancia, factura,  empleado, tipo, estado };
				
				
				// The same values as datos, plus an initial false tick for column 13.
				Object[] datos2 = { nrodeoperacion + "", fecha, cliente, chasis,  detalle, ut.cambDecimal(guaraniesc + dolaresc),
						ut.cambDecimal(guaranies), ut.cambDecimal(dolares), resultadoGanancia,  factura,  empleado, tipo, estado , false };
				
				modelo.addRow(datos2);

				// Sumar totales
				opeguarani += guaranies;
				opedolar += dolares;

				compraguarani += guaraniesc;
				compradolar += dolaresc;

				// Guardar los datos en la lista
				liss.add(datos);
			}
			
			

			// Actualizar totales en la interfaz de usuario
			

			txtCantidadGuaranies.setText(cantguarani + "");
			// calculoTabla in the finally block overwrites these labels right away, using only the
			// visible rows.
			txtVentaGuaranies.setText(ut.cambDecimal(opeguarani));
			txtCompraGuaranies.setText(ut.cambDecimal(compraguarani));
	        txtGananciaGuaranies.setText(ut.cambDecimal(opeguarani-compraguarani));
			
			tabla.setAutoCreateColumnsFromModel(true);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DB.desconecta();
			actualizandoTabla = false;
			calculoTabla();

		}
	}

	/**
	 * Adds the swingbits filter support to the table, then installs a new TableRowSorter that
	 * compares every column with Comparador. Whenever sorting or filtering changes the visible
	 * rows, the listener recomputes the guarani summary unless a load or calculation is running.
	 */
	public void aplicarSorter() {
		JTable tb = TableRowFilterSupport.forTable(tabla).searchable(true).apply();
		TableRowSorter sorter = new TableRowSorter(tb.getModel());
		for (int i = 0; i < tb.getColumnCount(); i++)
			sorter.setComparator(i, new Comparador());
		sorter.addRowSorterListener(new RowSorterListener() {
			@Override
			public void sorterChanged(RowSorterEvent e) {
				if (!actualizandoTabla) {				
					calculoTabla();
				}
			}
		});
		tb.setRowSorter(sorter);
	}

	/**
	 * Recomputes the guarani summary from the rows in view order, so filtered-out rows are left
	 * out; the guard prevents re-entry. A row counts toward guaranies when its VENTA GS is
	 * positive, and its COMPRA is added to the cost. Example: visible rows of 100000/60000 and
	 * 50000/20000 show venta 150000, compra 80000, ganancia 70000 and cantidad 2.
	 */
	private void calculoTabla() {
		if (actualizandoTabla) {
			return;
		}
		actualizandoTabla = true;
		
		int cantguarani =0;
		int cantdolar =0;
		
	
		double guaraniesA = 0;
		double dolaresA = 0;
		
		double com_guaraniesA = 0;
		double com_dolaresA = 0;
		
		double gan_guaraniesA=0;
		double gan_dolaresA=0;
		
		
		int columna_Gs=6;
		int columna_US=7;
		int columna_compra=5;
	
		for (int i = 0; i < tabla.getRowCount(); i++) {
			
			
		double gs= ut.cambNumero(tabla.getValueAt(i, columna_Gs).toString());
		double us= ut.cambNumero(tabla.getValueAt(i,columna_US).toString());
		
			
			if(gs>0) {
				guaraniesA += ut.cambNumero(tabla.getValueAt(i,columna_Gs).toString());
				com_guaraniesA += ut.cambNumero(tabla.getValueAt(i, columna_compra).toString());
				// Profit is recomputed from the running sums, so after the loop it equals total
				// sales minus total cost of the guarani rows.
				gan_guaraniesA = guaraniesA - com_guaraniesA;
				cantguarani+=1;
			}
			if(us>0) {
				dolaresA += ut.cambNumero(tabla.getValueAt(i,columna_US).toString());
				com_dolaresA += ut.cambNumero(tabla.getValueAt(i, columna_compra).toString());
				gan_dolaresA= dolaresA - com_dolaresA;
			cantdolar+=1;
			}
		}

		txtVentaGuaranies.setText(ut.cambDecimal(guaraniesA));
		txtCompraGuaranies.setText(ut.cambDecimal(com_guaraniesA));
		txtGananciaGuaranies.setText(ut.cambDecimal(gan_guaraniesA));
		txtCantidadGuaranies.setText(cantguarani+"");
		
		
		
	
		actualizandoTabla = false;
	}

	/**
	 * Stores the session user and its code; the code is later written into settlement records.
	 */
	@Override
	public void Login(int codigoUsuario, boolean login, UsuarioVO usuarioVO) {
		usu = usuarioVO;
		usuario = codigoUsuario;

	}
	
	/**
	 * F11 works as a shortcut for SALIR by clicking that button, which unticks the rows and
	 * disposes the dialog.
	 */
	private void botonGen(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_F11) {
			btnSalir.doClick();
		}

	}

	/**
	 * Counts, per client, the unpaid installments due before today and writes each count into that
	 * client's cli_cantcuotasatrasadas; three such installments set the field to 3. The updates
	 * are joined with semicolons and executed as one batch after the connection closes. Matching
	 * uses trimmed, uppercased cedulas. If the query fails, an error message is shown and whatever
	 * statements were already built still run.
	 */
	private void actualizaAtrazosClientes() {
		String sql = "";
		String fecha = ut.fechaActual();
		try {
			Connection con = Conexion.conectar();
			String sql1 = "select count(vcta_nro) as num , vcta_cliente from vencuota where to_timestamp(vcta_fechavenci, 'dd/MM/yyyy')   < to_timestamp('" + fecha + "', 'dd/MM/yyyy') and vcta_pagado = 0 group by vcta_cliente ";
			PreparedStatement ps = con.prepareStatement(sql1);
			ResultSet rs = ps.executeQuery();
			int i = 0;
			while (rs.next()) {
				sql = sql + "update clientes set cli_cantcuotasatrasadas = " + rs.getInt("num") + "  where trim(upper(cli_cedula)) = trim(upper('" + escaparTexto(rs.getString("vcta_cliente")) + "'));";
				i++;
				System.out.println(i + " " + rs.getInt("num") + "  " + rs.getString("vcta_cliente"));
			}
			ps.close();
			rs.close();
			con.close();
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null,"Error ") ;
			ex.printStackTrace();
		}
		System.out.println(sql);
		ut.executeSQLB(sql);
	}
	
	/**
	 * Returns the account suffix for a currency code: 1 is guaranies, 2 dollars and 3 real; every
	 * other value, 0 included, yields the euro text.
	 */
	private String saberMoneda(int moneda) {
		String volver = "";
		if (moneda == 1) {
			volver = " (CUENTA EN GUARANIES)";
		} else if(moneda == 2) {
			volver = " (CUENTA EN DOLARES)";
		}else if(moneda == 3) {
			volver = " (CUENTA EN REAL)";
		}else {
			volver = " (CUENTA EN EURO)";
		}
		return volver;
	}
	
	/**
	 * Reads pro_moneda of the first product whose pro_codori equals the given text, with quotes
	 * doubled. Returns 0 when nothing matches or the query fails, and disconnects in every case.
	 */
	public static int monedavehi(String text) {
		int volver=0;
		try {
			DB.conecta();
			String sql = "SELECT pro_moneda FROM productos where pro_codori = '" + (text == null ? null : text.replace("'", "''")) + "'";
			DB.executeSQLQuery(sql);
			System.out.println("monedavehi -> " + sql);
			if (DB.resultset.next()) {
				volver = DB.resultset.getInt("pro_moneda");
			} 
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			DB.desconecta();

		}
		return volver;
	}
	/**
	 * Marks one sale as settled; busCuota then reports it as PAGADO, because its CASE requires
	 * ver_pagadocredito = 0 for PENDIENTE PAGO. Exceptions are only printed.
	 */
	private void pagar(int venta) {
		try {
			String sql = "UPDATE ventarepuesto_cab SET ver_pagadocredito=1 WHERE ver_codigo=" + venta;
			ut.executeSQL(sql);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		

	}
	
	/**
	 * Sets ver_pendientecontado to 1 for the sale; any exception is only printed.
	 */
	private void pagarcontado(int venta) {
		try {
			String sql = "UPDATE ventarepuesto_cab SET ver_pendientecontado=1 WHERE ver_codigo=" + venta;
			ut.executeSQL(sql);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		

	}
	
	

}
