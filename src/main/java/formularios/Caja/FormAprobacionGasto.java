/*
 * Shows expense approval requests from the aprobacion_gasto table in a modal dialog, with the
 * expense type, bank and user names joined in, filtered by description, status and load date.
 * Listed user codes can approve with F1, reject with F2, void with F8 and record a leftover
 * balance as income with F3. A double click confirms a row in one of two ways. An approved credit
 * row with no loan record opens the loan form; any other row runs one transaction that inserts a
 * gasto, marks the approval finished and tags the linked spare-parts order lines. The static
 * usuarios (set by Login), caja (set by permisoDeBotones) and gasto (built by cargaGasto, read for
 * the receipt) hold state shared across all these handlers.
 */
package formularios.Caja;

import Controler.DAOAprobacion_Gasto;
import Controler.DAOGasto;
import Controler.DAOIngresoEgreso;
import Controler.DAOPanControl;

import Model.Aprobacion_GastoVO;
import Model.GastoVO;
import Model.JudicialesVO;
import Model.PanControlVO;
import Model.UsuarioVO;
import Model.VentacredVO;

import Util.DialogoAviso;
import Util.InterfaceSeguridad;
import Util.NtoLetras;
import Util.RenderGenericoAprobacion;
import Util.ReportRecAdelanto;
import Util.TableModel;
import Util.utGen;

import com.toedter.calendar.JDateChooser;

import formularios.BancoPrestamos.FormCargarPrestamos;
import formularios.DlgBuscadorCiente;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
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
import javax.swing.JToolTip;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

import jdbc.CadConexion;
import jdbc.Conexion;
import jdbc.DB;

import org.oxbow.swingbits.table.filter.TableRowFilterSupport;

import utilidades.Comparador;

/**
 * Implements InterfaceSeguridad so the opening code can hand in the logged-in user through Login;
 * that user's code then gates the actions and is written into the new records.
 */
public class FormAprobacionGasto extends JDialog implements InterfaceSeguridad {

    private JButton btnAnular;
    /**
     * Static so the static buscaCliente can click it; each newly constructed dialog overwrites the
     * reference, so it always points at the latest instance.
     */
    public static JButton btnBuscar;
    private JButton btnFiltro;
    private JButton btnImprimir;
    private JButton btnSalir;
    private JButton btnadd;
    private JCheckBox chkFechaCarga;
    private JComboBox<String> jComboBox1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabelCANTIDAD;
    private JPanel jPanel1;
    private JScrollPane jScrollPane;
    private JLabel lblListado;
    private JLabel lblcredito;
    private JTable tabla;
    private JLabel txtCantidad;
    private JDateChooser txtDesdeFecha;
    private JDateChooser txtHastaFecha;
    /**
     * Static for the same reason as btnBuscar: buscaCliente writes into it, and each new instance
     * replaces the shared reference.
     */
    public static JTextField txtbuscar;
    private JTextField txtdetalle;

    /**
     * tabPopular has to run before buscar, because buscar adds 16-cell rows to modelo and every
     * handler reads cells by the column positions that tabPopular sets up.
     */
    public FormAprobacionGasto(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabPopular();
        tabla.setToolTipText("<html><body style='font-size: 14pt; color: #ff0000;'>Doble clik Para Confirmar.</body></html>");
        JToolTip tooltip = tabla.createToolTip();
        tooltip.setPreferredSize(new Dimension(300, 100));
        buscar();
    }

    /**
     * Builds the widgets, their listeners and the GroupLayout; the four-column table model created
     * here is only a placeholder that tabPopular replaces.
     */
    private void initComponents() {

        lblcredito = new JLabel();
        jPanel1 = new JPanel();
        btnAnular = new JButton();
        btnImprimir = new JButton();
        btnSalir = new JButton();
        jLabelCANTIDAD = new JLabel();
        txtCantidad = new JLabel();
        jScrollPane = new JScrollPane();
        tabla = new JTable();
        lblListado = new JLabel();
        chkFechaCarga = new JCheckBox();
        // Both date pickers use a day/month/year pattern with a matching input mask; the blank is
        // the mask's placeholder character.
        txtDesdeFecha = new JDateChooser("dd/MM/yyyy", "##/##/####", ' ');
        txtHastaFecha = new JDateChooser("dd/MM/yyyy", "##/##/####", ' ');
        btnBuscar = new JButton();
        jComboBox1 = new JComboBox<>();
        jLabel3 = new JLabel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        txtbuscar = new JTextField();
        txtdetalle = new JTextField();
        btnadd = new JButton();
        btnFiltro = new JButton();

        lblcredito.setFont(new Font("Roboto", 0, 11)); // NOI18N
        lblcredito.setText("0");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jPanel1MouseClicked(evt);
            }
        });

        btnAnular.setFont(new Font("Roboto", 0, 11)); // NOI18N
        btnAnular.setIcon(new ImageIcon(getClass().getResource("/graficos/os_anular.png"))); // NOI18N
        btnAnular.setText("F8 ANULAR");
        btnAnular.setCursor(new Cursor(Cursor.HAND_CURSOR));
        btnAnular.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAnularActionPerformed(evt);
            }
        });

        btnImprimir.setFont(new Font("Roboto", 0, 11)); // NOI18N
        btnImprimir.setIcon(new ImageIcon(getClass().getResource("/graficos/os_printer.png"))); // NOI18N
        btnImprimir.setText("F10 IMPRIMIR");
        btnImprimir.setCursor(new Cursor(Cursor.HAND_CURSOR));
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });

        btnSalir.setFont(new Font("Roboto", 0, 11)); // NOI18N
        btnSalir.setIcon(new ImageIcon(getClass().getResource("/graficos/os_salir.png"))); // NOI18N
        btnSalir.setText("F11 SALIR");
        btnSalir.setCursor(new Cursor(Cursor.HAND_CURSOR));
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });

        jLabelCANTIDAD.setFont(new Font("Roboto", 1, 15)); // NOI18N
        jLabelCANTIDAD.setText("CANTIDAD:");

        txtCantidad.setBackground(new java.awt.Color(204, 204, 204));
        txtCantidad.setFont(new Font("Roboto", 1, 15)); // NOI18N
        txtCantidad.setHorizontalAlignment(SwingConstants.RIGHT);
        txtCantidad.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        txtCantidad.setOpaque(true);

        tabla.setFont(new Font("Roboto", Font.PLAIN, 12));
        // Placeholder model with four non-editable columns; tabPopular installs the real model, so
        // these cells never reach the user.
        tabla.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ) {
            boolean[] canEdit = new boolean[]{
                false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        tabla.getTableHeader().setReorderingAllowed(false);
        tabla.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tablaMouseClicked(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                tablaMouseEntered(evt);
            }
        });
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tablaKeyPressed(evt);
            }

            public void keyReleased(java.awt.event.KeyEvent evt) {
                tablaKeyReleased(evt);
            }
        });
        jScrollPane.setViewportView(tabla);
        // These resize locks apply to the placeholder columns; installing another model later
        // rebuilds the column model, because JTable creates columns from the model by default.
        if (tabla.getColumnModel().getColumnCount() > 0) {
            tabla.getColumnModel().getColumn(0).setResizable(false);
            tabla.getColumnModel().getColumn(1).setResizable(false);
            tabla.getColumnModel().getColumn(2).setResizable(false);
            tabla.getColumnModel().getColumn(3).setResizable(false);
        }

        lblListado.setFont(new Font("Roboto", 1, 14)); // NOI18N
        lblListado.setForeground(new java.awt.Color(0, 0, 153));
        lblListado.setHorizontalAlignment(SwingConstants.CENTER);
        lblListado.setText("APROBACION GASTOS");

        chkFechaCarga.setBackground(new java.awt.Color(204, 204, 204));
        // Starts checked, and both dates start at today (see below), so the first search run by
        // the constructor lists only requests loaded today.
        chkFechaCarga.setSelected(true);
        chkFechaCarga.setText("FILTRO FECHA ");
        chkFechaCarga.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFechaCargaActionPerformed(evt);
            }
        });

        txtDesdeFecha.setDate(new Date());

        txtHastaFecha.setDate(new Date());

        btnBuscar.setIcon(new ImageIcon(getClass().getResource("/graficos/Magnifying-glass.png"))); // NOI18N
        btnBuscar.setText("BUSCAR");
        btnBuscar.setCursor(new Cursor(Cursor.HAND_CURSOR));
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });

        jComboBox1.setFont(new Font("Roboto", 0, 11)); // NOI18N
        jComboBox1.setModel(new DefaultComboBoxModel<>(new String[]{"EN PROCESO", "APROBADO", "FINALIZADO", "RECHAZADO", "TODOS"}));
        // The index is set before the listener is attached, so this does not fire buscar while the
        // table is still being built.
        jComboBox1.setSelectedIndex(4);
        jComboBox1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox1ActionPerformed(evt);
            }
        });

        jLabel3.setFont(new Font("Roboto", 0, 11)); // NOI18N
        jLabel3.setText("ESTADO:");

        jLabel1.setFont(new Font("Roboto", 0, 12)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(255, 51, 51));
        // Initial hint text; permisoDeBotones overwrites it depending on the role code it
        // receives.
        jLabel1.setText("* DOBLE CLICK PARA CONFIRMAR                 F1 -  APROBAR        F2  - RECHAZAR");

        jLabel2.setFont(new Font("Roboto", 0, 11)); // NOI18N
        jLabel2.setText("DESCRIPCION:");

        txtbuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtbuscarActionPerformed(evt);
            }
        });
        // Every key release reruns buscar, so each keystroke in the description box sends a new
        // query.
        txtbuscar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtbuscarKeyReleased(evt);
            }
        });

        // Read-only; ver fills it with the full description of the selected row so long texts can
        // be read whole.
        txtdetalle.setEditable(false);
        txtdetalle.setBackground(new java.awt.Color(255, 255, 255));
        txtdetalle.setFont(new Font("Roboto", 0, 12)); // NOI18N

        btnadd.setIcon(new ImageIcon(getClass().getResource("/graficos/os_agregarfectivo.png"))); // NOI18N
        btnadd.setText("AGREGAR");
        btnadd.setCursor(new Cursor(Cursor.HAND_CURSOR));
        btnadd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnaddActionPerformed(evt);
            }
        });

        btnFiltro.setText("FILTRO");
        btnFiltro.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFiltroActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(10, 10, 10)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addComponent(jScrollPane, GroupLayout.DEFAULT_SIZE, 1123, Short.MAX_VALUE)
                                                .addContainerGap())
                                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                                .addComponent(lblListado, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addGap(10, 10, 10))))
                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(btnFiltro)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(btnAnular)
                                .addGap(10, 10, 10)
                                .addComponent(btnImprimir)
                                .addGap(10, 10, 10)
                                .addComponent(btnSalir)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 616, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(jLabelCANTIDAD)
                                                .addGap(4, 4, 4)
                                                .addComponent(txtCantidad, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addComponent(btnadd, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(jLabel2)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(txtbuscar, GroupLayout.DEFAULT_SIZE, 236, Short.MAX_VALUE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jLabel3)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                                .addComponent(txtDesdeFecha, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)
                                                                .addGap(18, 18, 18)
                                                                .addComponent(txtHastaFecha, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                                                        .addComponent(chkFechaCarga, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(btnBuscar, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                                                .addGap(8, 8, 8)))
                                .addGap(10, 10, 10))
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(txtdetalle)
                                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(10, 10, 10)
                                .addComponent(lblListado, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addGap(37, 37, 37)
                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel3)
                                                        .addComponent(jLabel2)
                                                        .addComponent(txtbuscar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(btnadd))
                                                .addGap(0, 0, Short.MAX_VALUE))
                                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                                                .addComponent(chkFechaCarga, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addComponent(txtDesdeFecha, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(txtHastaFecha, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)))
                                                        .addComponent(btnBuscar, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE))))
                                .addGap(10, 10, 10)
                                .addComponent(jScrollPane, GroupLayout.DEFAULT_SIZE, 384, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(txtdetalle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabelCANTIDAD)
                                        .addComponent(txtCantidad, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel1))
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addGap(10, 10, 10)
                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(btnSalir)
                                                        .addComponent(btnImprimir)
                                                        .addComponent(btnAnular)))
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(btnFiltro)))
                                .addContainerGap())
        );

        ((JTextField) txtDesdeFecha.getDateEditor().getUiComponent()).addKeyListener(new KeyAdapter() {
            // Enter in the from-date editor moves focus to the to-date editor; every key is also
            // passed to botonGen so F8, F10 and F11 work while typing a date.
            public void keyPressed(KeyEvent e) {
                if (e.getKeyChar() == KeyEvent.VK_ENTER) {
                    txtHastaFecha.getDateEditor().getUiComponent().requestFocus();
                }
                botonGen(e);
            }
        });
        ((JTextField) txtHastaFecha.getDateEditor().getUiComponent()).addKeyListener(new KeyAdapter() {
            // The Enter branch here has no body, so only the forwarding to botonGen has an effect
            // in the to-date editor.
            public void keyPressed(KeyEvent e) {
                if (e.getKeyChar() == KeyEvent.VK_ENTER) {
                }
                botonGen(e);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Fixed starting size centred on screen; double-clicking the panel background enlarges it
        // to the usable screen area.
        setSize(new Dimension(1159, 645));
        setLocationRelativeTo(null);
    }

    /**
     * Puts the cursor in the description filter as soon as the dialog opens.
     */
    private void formWindowOpened(WindowEvent evt) {
        txtbuscar.requestFocus();
    }

    private void btnSalirActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * Every click copies the description to txtdetalle through ver. A double click is handled only
     * when caja is 0 or the user code is one of those listed. After the prompt is confirmed, a row
     * whose OPERACION is CREDITO and ESTADO is APROBADO opens the loan form, unless
     * verificarCredito already finds a loan. Every other row goes to guardar, which does its own
     * approval check.
     */
    private void tablaMouseClicked(MouseEvent evt) {
        ver();
        if (caja == 0 || usuarios == 7 || usuarios == 1989 || usuarios == 19) {
            if (evt.getClickCount() == 2) {
                DialogoAviso d = new DialogoAviso(this, true, "¿Desea Confirmar?");
                d.show();
                if (d.getReturnStatus() == 1) {
                    // getSelectedRow and JTable.getValueAt both take view indexes, so the cells
                    // read below stay aligned with the selected row even after aplicarSorter sorts
                    // or filters the view.
                    if (tabla.getRowCount() > 0) {
                        if (tabla.getValueAt(tabla.getSelectedRow(), 14).toString().trim().equals("CREDITO")
                                && tabla.getValueAt(tabla.getSelectedRow(), 12).toString().trim().equals("APROBADO")) {
                            int idGasto = Integer.parseInt(tabla.getValueAt(tabla.getSelectedRow(), 0).toString());
                            // This prints the result of one query, and the condition below runs
                            // verificarCredito again as a second, separate query.
                            System.out.println(verificarCredito(idGasto));
                            if (!verificarCredito(idGasto)) {
                                FormCargarPrestamos presta = new FormCargarPrestamos(null, true);
                                String detalle = tabla.getValueAt(tabla.getSelectedRow(), 1).toString();
                                String monto = tabla.getValueAt(tabla.getSelectedRow(), 2).toString();
                                System.out.println(monto);
                                // The approval id, description and formatted amount text are
                                // handed to the loan form through its static pasarGasto before the
                                // form is shown, so they are in place when it opens.
                                FormCargarPrestamos.pasarGasto(idGasto, detalle, monto);

                                presta.setVisible(true);
                            } else {
                                JOptionPane.showMessageDialog(null, "YA POSEE CREDITO");
                            }

                        } else {
                            guardar();
                            System.out.println("");
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when prestamobancario has a row whose prb_bancoid equals the given approval id.
     * It also returns false when the query throws, so a database error leads the caller to open
     * the loan form as if no loan existed.
     */
    private boolean verificarCredito(int id) {

        String sql = "SELECT prb_bancoid "
                + "FROM prestamobancario "
                + "WHERE prb_bancoid = ?";

        try (Connection conn = Conexion.conectar();
             PreparedStatement ps = conn.prepareStatement(sql)) {

            ps.setInt(1, id);

            // The ResultSet is left open here, but JDBC closes it when try-with-resources closes
            // the statement that produced it.
            ResultSet rs = ps.executeQuery();

            return rs.next(); // true si existe, false si no existe

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Collects the selected row's values for realizarPagoRollBack, reading columns 0 to 9 by the
     * order set in tabPopular. The GASTO and BANCO cells are split back into their numeric codes.
     * MONEDA and CAJA are turned into the 1/2 flags. Nothing is written unless
     * DAOAprobacion_Gasto.gastoaprobado returns a nonzero value for the id.
     */
    private void guardar() {
        try {
            String id = tabla.getValueAt(tabla.getSelectedRow(), 0).toString().trim();
            String descripcion = tabla.getValueAt(tabla.getSelectedRow(), 1).toString().trim();
            String monto = tabla.getValueAt(tabla.getSelectedRow(), 2).toString().trim();
            String col_moneda = tabla.getValueAt(tabla.getSelectedRow(), 3).toString().trim();
            String gasto = tabla.getValueAt(tabla.getSelectedRow(), 4).toString().trim();
            String[] partesGasto = gasto.split(" - ");
            // buscar builds this cell as code + " - " + name, so the first piece is the expense
            // type code; for example, a cell "5 - COMBUSTIBLE" gives "5".
            String id_gasto = partesGasto[0];
            String fecha = tabla.getValueAt(tabla.getSelectedRow(), 5).toString().trim();
            String factura = tabla.getValueAt(tabla.getSelectedRow(), 6).toString().trim();
            String banco = tabla.getValueAt(tabla.getSelectedRow(), 7).toString().trim();
            String[] partesBanco = banco.split(" - ");
            // With no bank on the request, buscar's COALESCE and getInt produce "0 - NO", so
            // id_banco becomes "0" and parses to 0.
            String id_banco = partesBanco[0];
            String numero = tabla.getValueAt(tabla.getSelectedRow(), 8).toString().trim();
            String col_caja = tabla.getValueAt(tabla.getSelectedRow(), 9).toString().trim();
            // Reverses buscar's CASE: only GUARANIES maps to 1, so any request that was not stored
            // with currency 1 comes back as 2.
            int moneda = col_moneda.equals("GUARANIES") ? 1 : 2;

            // Reverses the ag_forma_pago CASE: SI (stored as 1) gives 1, and anything else gives
            // 2, which Grabagasto treats as a bank payment.
            int salecaja = col_caja.equals("SI") ? 1 : 2;

            String col_estado = tabla.getValueAt(tabla.getSelectedRow(), 12).toString().trim();
            // A zero result stops the save with a warning, and any other value lets it continue;
            // the check runs against the database at the moment of confirming.
            int aprobado = DAOAprobacion_Gasto.gastoaprobado(id);
            if (aprobado == 0) {
                JOptionPane.showMessageDialog(null, "VERIFICA SI ESTA APROBADO !!!");
                return;
            }
            // ut.cambNumero turns the formatted MONTO text back into a double; the whole GASTO
            // cell text is passed along only to label the printed receipt.
            realizarPagoRollBack(fecha, ut.cambNumero(monto), moneda, descripcion, Integer.parseInt(id_gasto), factura, salecaja, Integer.parseInt(id_banco), numero,
                    Integer.parseInt(id), gasto);
        } catch (Exception e) {
            // Catches the parse and index failures from reading the row; the database writes
            // happen inside realizarPagoRollBack, which commits or rolls back on its own.
            JOptionPane.showMessageDialog(null, "ERROR AL GENERAR !!! " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void tablaMouseEntered(MouseEvent evt) {

    }

    /**
     * Reloads the rows, then clears the detail box, because the reload drops the selection it was
     * showing.
     */
    private void btnBuscarActionPerformed(ActionEvent evt) {
        buscar();
        txtdetalle.setText("");
    }

    private void chkFechaCargaActionPerformed(ActionEvent evt) {

    }

    /**
     * Soft-deletes the selected request by setting ag_borrado to 1, and only for the listed user
     * codes; because buscar keeps only ag_borrado=0, the row disappears on the reload after a
     * successful update.
     */
    private void btnAnularActionPerformed(ActionEvent evt) {
        if (tabla.getRowCount() > 0) {
            System.out.println(usuarios);
            if (usuarios == 1989 || usuarios == 1 || usuarios == 127) {
                DialogoAviso d = new DialogoAviso(this, true, "¿Desea anular?");
                d.show();
                if (d.getReturnStatus() == 1) {
                    // The String cast holds because buscar fills every row with a String[].
                    String cod = (String) tabla.getValueAt(tabla.getSelectedRow(), 0);
                    String sql = "update aprobacion_gasto set ag_borrado=1 where ag_id =" + cod.trim();
                    boolean anular = ut.executeSQLB(sql);
                    if (anular) {
                        JOptionPane.showMessageDialog(null, "Anulado con Exito!!!");
                        buscar();
                    }

                }
            }

        }
    }

    /**
     * Key actions for the listed user codes only. F1 approves, F2 rejects and F3 records leftover
     * balance. F1 and F2 both require DAOAprobacion_Gasto.gastoproceso to return 0 for the id. The
     * codes checked here differ from those for the double click and for voiding.
     */
    private void tablaKeyPressed(KeyEvent evt) {
        if (usuarios == 1989 || usuarios == 1 || usuarios == 3 || usuarios == 7 || usuarios == 73 || usuarios == 4 || usuarios == 19) {
            if (evt.getKeyCode() == KeyEvent.VK_F1) {

                String cod = (String) tabla.getValueAt(tabla.getSelectedRow(), 0);
                String col_caja = tabla.getValueAt(tabla.getSelectedRow(), 9).toString().trim();
                // Read before any prompt, so the gate reflects the request's state at the moment
                // the key was pressed.
                int aprobado = DAOAprobacion_Gasto.gastoproceso(cod);
                int salecaja = col_caja.equals("SI") ? 1 : 2;
                // When the money leaves the cash box (CAJA is SI), approving only sets ag_estado
                // to 1, after a prompt, and waits for a later double click to record the expense.
                if (salecaja == 1) {
                    DialogoAviso d = new DialogoAviso(this, true, "¿Desea Aprobar Gasto?");
                    d.show();
                    // Both the user's confirmation and a zero result from gastoproceso are
                    // required; if either fails, nothing happens and no message is shown.
                    if (d.getReturnStatus() == 1 && aprobado == 0) {
                        String sql = "update aprobacion_gasto set ag_estado=1 where ag_id =" + cod.trim();
                        boolean resp = ut.executeSQLB(sql);
                        if (resp) {
                            JOptionPane.showMessageDialog(null, "Aprobado con Exito!!!");
                            buscar();
                        }
                    }
                } else {
                    // For a bank payment, F1 sets ag_estado to 1 without a prompt and then calls
                    // guardar straight away, so approving and recording the expense happen in one
                    // keystroke.
                    if (aprobado == 0) {
                        String sql = "update aprobacion_gasto set ag_estado=1 where ag_id =" + cod.trim();
                        boolean resp = ut.executeSQLB(sql);
                        if (resp) {
                            // No reload here: realizarPagoRollBack reloads the table when guardar
                            // reaches it, but an early return from guardar leaves the old rows on
                            // screen.
                            guardar();
                        }
                    }
                }

            }
            // Rejecting sets ag_estado to 3, which buscar shows as RECHAZADO; it asks first and
            // uses the same gastoproceso gate as approval.
            if (evt.getKeyCode() == KeyEvent.VK_F2) {
                DialogoAviso d = new DialogoAviso(this, true, "¿Desea Rechazar gasto?");
                d.show();
                if (d.getReturnStatus() == 1) {
                    String cod = (String) tabla.getValueAt(tabla.getSelectedRow(), 0);
                    int aprobado = DAOAprobacion_Gasto.gastoproceso(cod);
                    if (aprobado == 0) {
                        String sql = "update aprobacion_gasto set ag_estado=3 where ag_id =" + cod.trim();
                        boolean anular = ut.executeSQLB(sql);
                        if (anular) {
                            JOptionPane.showMessageDialog(null, "Rechazado con Exito!!!");
                            buscar();
                        }
                    }

                }
            }
            // F3 turns the SALDO column into income. A balance of zero or less only shows a
            // message. If validarOtroIngreso finds the same approval id and amount already
            // recorded, it stops. Otherwise, after a prompt and a reason, it writes a movement
            // through DAOIngresoEgreso and an otros_ingresos row.
            if (evt.getKeyCode() == KeyEvent.VK_F3) {
                double monto = ut.cambNumero(tabla.getValueAt(tabla.getSelectedRow(), 15).toString());
                if (monto > 0) {
                    int idAprobacion = Integer.parseInt(tabla.getValueAt(tabla.getSelectedRow(), 0).toString());
                    String factura = tabla.getValueAt(tabla.getSelectedRow(), 6).toString();
                    // Uses the same currency rule as guardar: GUARANIES gives 1 and anything else
                    // gives 2.
                    int monedaSaldo = tabla.getValueAt(tabla.getSelectedRow(), 3).toString().trim().equals("GUARANIES") ? 1 : 2;

                    if (validarOtroIngreso(idAprobacion, monto)) {
                        JOptionPane.showMessageDialog(null, "INGRESO YA REGISTRADO");
                    } else {
                        DialogoAviso dia = new DialogoAviso(this, true, "DESEA INSERTAR SALDO");
                        dia.setVisible(true);
                        if (dia.getReturnStatus() == 1) {
                            String motivoExo = JOptionPane.showInputDialog(null, "INGRESAR MOTIVO ");
                            // Cancelling the input returns null; the reason must have more than
                            // five characters after trimming, so "  abc  " is refused and "ACEITE"
                            // passes.
                            if (motivoExo != null && motivoExo.trim().length() > 5) {

                                // Both inserts go through this one connection from
                                // Conexion.conectar; no transaction is opened here, so whether
                                // they are committed together depends on that connection's
                                // autocommit setting.
                                try (Connection con = Conexion.conectar()) {

                                    DAOIngresoEgreso.insertarConFecha(
                                            con,
                                            "SALDO DE GASTO "+motivoExo,
                                            idAprobacion,
                                            "SALDO DE GASTO "+motivoExo + ", INGRESO DE SOBRANTE DE APROBACION NRO " + idAprobacion,
                                            monedaSaldo,
                                            monto,
                                            0.0,
                                            usuarios,
                                            ut.fechaActual()
                                    );

                                    // oi_fecha is parsed with a day/month/year pattern from
                                    // ut.fechaActual, and oi_operacion stores the approval id that
                                    // validarOtroIngreso later matches against.
                                    String sql = "INSERT INTO otros_ingresos(oi_factura, oi_detalle, oi_fecha, oi_monto, oi_tipo, oi_moneda, oi_usuario, oi_operacion, oi_caja) VALUES (?, ?, to_timestamp(?, 'dd/MM/yyyy'), ?, ?, ?, ?, ?, ?)";

                                    PreparedStatement ps = con.prepareStatement(sql);
                                    ps.setString(1, factura);
                                    ps.setString(2, "PAGO DE " + motivoExo + " DE REPUESTOS");
                                    ps.setString(3, ut.fechaActual());
                                    ps.setDouble(4, monto);
                                    ps.setInt(5, 6);
                                    ps.setInt(6, monedaSaldo);
                                    ps.setInt(7, usuarios);
                                    ps.setInt(8, idAprobacion);
                                    ps.setInt(9, 1);

                                    ps.executeUpdate();
                                    ps.close();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    JOptionPane.showMessageDialog(null,
                                            "Error al insertar ingreso: " + e.getMessage());
                                }
                            } else {
                                JOptionPane.showMessageDialog(null, "MENSAJE TIENE QUE SER MAYOR A 5 CARACTERES");
                            }
                        }
                    }

                } else {
                    JOptionPane.showMessageDialog(null, "GASTO NO POSEE SALDO");
                }

            }
        }
    }

    /**
     * Returns true when a non-deleted otros_ingresos row has this operation id and exactly this
     * amount. The same approval with a different amount counts as not recorded. A failed query
     * returns false, so F3 goes ahead with the insert.
     */
    public boolean validarOtroIngreso(int idgasto, double monto) {
        String sql = "SELECT oi_codigo FROM otros_ingresos WHERE oi_borrado = 0 AND oi_operacion = ? AND oi_monto=?";

        try (Connection conn = Conexion.conectar();
             PreparedStatement stmt = conn.prepareStatement(sql)) {

            stmt.setInt(1, idgasto);
            stmt.setDouble(2, monto);

            try (ResultSet rs = stmt.executeQuery()) {
                return rs.next(); // true si existe, false si no existe
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Reads ag_estadopedido for a non-deleted request through the shared DB helper. It returns
     * true when the first row holds 1 and false for any other value. It also returns true when no
     * row matches or the query throws. The finally block disconnects even on the early returns
     * inside the loop.
     */
    public boolean vallidarEntrega(int idgasto) {
        try {
            DB.conecta();
            String busca = "SELECT ag_estadopedido  FROM aprobacion_gasto where ag_borrado=0 and ag_id= " + idgasto;
            System.out.println("===" + busca);
            DB.executeSQLQuery(busca);
            int cantidad = 0;
            while (DB.resultset.next()) {
                if (DB.resultset.getInt("ag_estadopedido") == 1) {
                    return true;
                } else {
                    return false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DB.desconecta();

        }
        return true;
    }

    /**
     * Exports the table as it currently appears to PDF, titled with the header label's text; it
     * does nothing when the list is empty.
     */
    private void btnImprimirActionPerformed(ActionEvent evt) {
        if (tabla.getRowCount() > 0) {
            ut.exportarTablaAPDF(tabla, this, lblListado.getText());
        }
    }

    /**
     * A double click on the panel background resizes the dialog to the screen's usable bounds,
     * which leave out areas such as the taskbar.
     */
    private void jPanel1MouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
        }
    }

    private void txtbuscarActionPerformed(ActionEvent evt) {

    }

    private void jComboBox1ActionPerformed(ActionEvent evt) {
        buscar();
    }

    /**
     * Runs on key release so arrow-key moves through the rows also refresh the detail box.
     */
    private void tablaKeyReleased(KeyEvent evt) {
        ver();
    }

    /**
     * Opens the add-expense form as the current user; the list here is not reloaded when that form
     * closes, so new requests appear after the next search.
     */
    private void btnaddActionPerformed(ActionEvent evt) {
        FormAddGasto g = new FormAddGasto(null, true);
        g.Login(usuarios, true, null);
        g.show();
    }

    private void txtbuscarKeyReleased(KeyEvent evt) {
        buscar();
        txtdetalle.setText("");
    }

    /**
     * Each press wraps the table with the swingbits filter support and installs a new sorter that
     * uses Comparador on every column.
     */
    private void btnFiltroActionPerformed(ActionEvent evt) {
        aplicarSorter();
    }

    /**
     * Standalone launcher; since usuarios stays 0 and caja stays 0, only double-click confirmation
     * is reachable, and closing the window ends the JVM.
     */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                FormAprobacionGasto dialog = new FormAprobacionGasto(null, true);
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
     * Shared between tabPopular, which sets its columns, and buscar, which refills its rows.
     */
    private final TableModel modelo = new TableModel();
    static utGen ut = new utGen();
    private List<String[]> listado;
    /**
     * Static so the static cargaGasto can stamp the user on the new gasto; set through Login, it
     * is shared by every instance, and the last Login wins.
     */
    static int usuarios = 0;
    static UsuarioVO usuVo = new UsuarioVO();
    public static int codigodeuda = 0;
    public static int monedadeuda = 0;
    private int cuota;
    private JudicialesVO judiciales;
    private VentacredVO ventacre;
    private String sqlQuery = "";
    private DlgBuscadorCiente buscacli;
    /**
     * Role code from permisoDeBotones; the default 0 lets any user confirm by double click until a
     * caller sets it.
     */
    private int caja = 0;
    /**
     * Built by cargaGasto inside the transaction, completed by Grabagasto, and read afterwards by
     * realizarPagoRollBack for the receipt number.
     */
    public static GastoVO gasto = null;
    /**
     * Loaded once when the class is initialised; cargaGasto copies its deposit value into every
     * new gasto.
     */
    public static PanControlVO conf = DAOPanControl.busca();
    JDialog dialogoCarga = new JDialog();
    JLabel etiquetaCarga = new JLabel("Buscando...");

    /**
     * The column order set here is the contract for every index read in this class, for example 9
     * CAJA, 12 ESTADO, 14 OPERACION and 15 SALDO. The renderer is registered for Object.class and
     * so covers every cell, since all cells hold strings.
     */
    private void tabPopular() {
        tabla.setModel(modelo);
        String[] col = new String[16];
        col[0] = "ID";
        col[1] = "DESCRIPCION";
        col[2] = "MONTO";
        col[3] = "MONEDA";
        col[4] = "GASTO";
        col[5] = "FECHA";
        col[6] = "FACTURA";
        col[7] = "BANCO";
        col[8] = "NUMERO";
        col[9] = "CAJA";
        col[10] = "CAJERO";
        col[11] = "USUARIO";
        col[12] = "ESTADO";
        col[13] = "BENEFICIARIO";
        col[14] = "OPERACION";
        col[15] = "SALDO";
        // A null data vector with 16 identifiers leaves the model with the columns and no rows.
        modelo.setDataVector((Object[][]) null, col);

        tabla.setDefaultRenderer(Object.class, new RenderGenericoAprobacion());
        tabla.getColumnModel().getColumn(0).setPreferredWidth(30);
        tabla.getColumnModel().getColumn(1).setPreferredWidth(250);
    }

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        // Writes to static fields, so the user applies to every instance of this dialog, not just
        // this one.
        usuarios = usuario;
        usuVo = usua;
    }

    /**
     * External entry point: puts the given text in the description filter and clicks BUSCAR on the
     * most recently built dialog, which reloads it and clears the detail box.
     */
    public static void buscaCliente(String codigos) {

        txtbuscar.setText(codigos);
        btnBuscar.doClick();
    }

    /**
     * Maps F8, F10 and F11 to the ANULAR, IMPRIMIR and SALIR buttons. doClick does not fire on a
     * disabled button, so ANULAR stays inert after permisoDeBotones disables it. Only the two date
     * editors forward keys here.
     */
    private void botonGen(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F8) {
            btnAnular.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_F10) {

            btnImprimir.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_F11) {

            btnSalir.doClick();
        }
    }

    private void aplicarSorter() {
        // forTable returns the table that the filter support works on, and the sorter is built
        // over that table's model so the filters and comparators act on the same data.
        JTable tb = TableRowFilterSupport.forTable(tabla).searchable(true).apply();
        final TableRowSorter sorter = new TableRowSorter(tb.getModel());
        for (int i = 0; i < tb.getColumnCount(); i++) {
            sorter.setComparator(i, new Comparador());
        }

        sorter.addRowSorterListener(new RowSorterListener() {
            @Override
            public void sorterChanged(RowSorterEvent e) {


            }
        });

        tb.setRowSorter(sorter);
    }

    private void calculoTabla() {

    }

    /**
     * Reloads the list from aprobacion_gasto, keeping only rows with ag_borrado=0. It adds a
     * case-insensitive description match, the status filter and the date range when each applies,
     * and orders newest first. Each result becomes a 16-string row in tabPopular's column order,
     * and the count label shows how many rows were fetched.
     */
    public void buscar() {
        // Rebuilt on every search and filled with the same row arrays that go into the table
        // model.
        listadoImprimir = new ArrayList<String[]>();
        try {
            modelo.setRowCount(0);
        } catch (Exception e) {
        }

        try {
            String busca = "SELECT ag_id, ag_monto, ag_moneda, ag_tipo_gasto, ag_fecha, ag_descripcion, \n"
                    + "       ag_forma_pago, ag_banco, ag_nro_boleta, ag_factura, ag_usuario, \n"
                    + "       ag_cajero, ag_estado, ag_borrado, ag_pc, ag_codigo_gasto, ag_fechabd,tg.tg_descripcion as des_gasto,COALESCE(bg.ban_descripcion, 'NO') AS nombrebanco,\n"
                    + "       COALESCE(caj.us_login, 'INDEFINIDO') AS cajero,e.us_login as usu,\n"
                    + "       CASE ag_moneda WHEN 1 THEN 'GUARANIES' ELSE 'DOLARES' END AS moneda,\n"
                    + "       CASE ag_forma_pago WHEN 1 THEN 'SI' ELSE 'NO' END AS salecaja,\n"
                    + "       CASE ag_estado WHEN 0 THEN 'EN PROCESO' WHEN 1 THEN 'APROBADO' WHEN 2 THEN 'FINALIZADO' ELSE 'RECHAZADO' END AS estado_desc , \n"
                    + "         ag_beneficiario ,       CASE ag_tipooperacion WHEN 0 THEN 'CREDITO' ELSE 'CONTADO' END AS operacion,ag_saldo \n"
                    + " FROM aprobacion_gasto\n"
                    + "  LEFT JOIN tip_gasto tg on ag_tipo_gasto = tg.tg_codigo\n"
                    + "  LEFT JOIN banco bg on ag_banco = bg.ban_nro\n"
                    + "  LEFT JOIN usuario e on ag_usuario = e.us_nro\n"
                    + " LEFT JOIN usuario caj on ag_cajero = caj.us_nro where ag_borrado=0";

            // The text is read once and used both to decide whether to add the placeholder and to
            // bind it, so the two always agree; it is the only ?, so it binds at index 1.
            String filtro = txtbuscar.getText();
            if (filtro.length() > 0) {
                // el texto de busqueda se enlaza como parametro del ilike
                busca = busca.concat(" and ag_descripcion ilike ?");
            }

            if (jComboBox1.getSelectedIndex() < 4) {
                // Safe to append as a number because the index is limited to the four fixed combo
                // entries 0 to 3.
                busca = busca.concat(" and ag_estado = " + jComboBox1.getSelectedIndex());
            }
            // The date filter needs the checkbox ticked and both dates set; if either date is
            // empty, no date condition is added.
            if (chkFechaCarga.isSelected() && txtDesdeFecha.getDate() != null && txtHastaFecha.getDate() != null) {
                // Turning ag_fechabd into text and back drops the time of day, and BETWEEN
                // includes both ends, so a request loaded in the evening of the Hasta day still
                // matches.
                busca = busca.concat(" and to_date(to_char(ag_fechabd,'dd/mm/yyyy'),'dd/mm/yyyy')  between to_date('" + ut.dataString(txtDesdeFecha.getDate()) + "','dd/mm/yyyy') and  to_date('" + ut.dataString(txtHastaFecha.getDate()) + "','dd/mm/yyyy') ");
            }
            busca = busca.concat(" order by ag_id desc");

            System.out.println("===" + busca);
            try (Connection conn = Conexion.conectar();
                 PreparedStatement ps = conn.prepareStatement(busca)) {
                if (filtro.length() > 0) {
                    // Wrapping in % makes it a contains-match, so "luz" finds any description with
                    // those letters anywhere; ilike in PostgreSQL ignores case.
                    ps.setString(1, "%" + filtro + "%");
                }
                try (ResultSet rs = ps.executeQuery()) {
                    int cantidad = 0;
                    // Keeps the existing columns and widths from tabPopular instead of letting
                    // model changes rebuild them.
                    tabla.setAutoCreateColumnsFromModel(false);
                    while (rs.next()) {
                        cantidad++;
                        Aprobacion_GastoVO aprobacion = new Aprobacion_GastoVO();
                        aprobacion.setAg_id(rs.getInt("ag_id"));
                        aprobacion.setAg_descripcion(rs.getString("ag_descripcion"));
                        aprobacion.setAg_monto(rs.getDouble("ag_monto"));
                        aprobacion.setAg_moneda(rs.getInt("ag_moneda"));
                        aprobacion.setAg_tipo_gasto(rs.getInt("ag_tipo_gasto"));
                        aprobacion.setAg_fecha(rs.getString("ag_fecha"));
                        aprobacion.setAg_factura(rs.getString("ag_factura"));
                        aprobacion.setAg_banco(rs.getInt("ag_banco"));
                        aprobacion.setAg_nro_boleta(rs.getString("ag_nro_boleta"));
                        aprobacion.setAg_forma_pago(rs.getInt("ag_forma_pago"));
                        aprobacion.setAg_cajero(rs.getInt("ag_cajero"));
                        aprobacion.setAg_usuario(rs.getInt("ag_usuario"));
                        aprobacion.setAg_estado(rs.getInt("ag_estado"));
                        aprobacion.setAg_beneficiario(rs.getString("ag_beneficiario"));

                        String usuario = rs.getString("usu");
                        String cajero = rs.getString("cajero");
                        String estado = rs.getString("estado_desc");
                        String moneda = rs.getString("moneda");
                        // Stored as code + " - " + name so guardar can split the code back out;
                        // with no matching tip_gasto row the name part becomes null and the code
                        // still parses.
                        String des_gasto = (rs.getInt("ag_tipo_gasto") + " - " + rs.getString("des_gasto"));
                        String salecaja = rs.getString("salecaja");
                        // A missing bank row gives "n - NO" through the COALESCE, and a null
                        // ag_banco gives 0 from getInt, which leads to "0 - NO".
                        String nombrebanco = (rs.getInt("ag_banco") + " - " + rs.getString("nombrebanco"));
                        String operacion = rs.getString("operacion");
                        String saldo = ut.cambDecimal(rs.getDouble("ag_saldo"));
                        // The order here must match the column headers in tabPopular, because
                        // every reader in this class uses fixed column indexes.
                        String[] datRow = {aprobacion.getAg_id() + "", aprobacion.getAg_descripcion(), ut.cambDecimal(aprobacion.getAg_monto()), moneda, des_gasto, aprobacion.getAg_fecha(),
                                aprobacion.getAg_factura(), nombrebanco, aprobacion.getAg_nro_boleta(), salecaja, cajero, usuario,
                                estado, aprobacion.getAg_beneficiario(), operacion, saldo};
                        modelo.addRow(datRow);
                        listadoImprimir.add(datRow);
                    }
                    txtCantidad.setText(cantidad + "");
                    tabla.setAutoCreateColumnsFromModel(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs Grabagasto inside one CadConexion transaction: autocommit off, every write, then a
     * single commit. Any exception rolls all of it back. The receipt prompt appears only after a
     * commit, and the list reloads whether or not the commit succeeded. The caja parameter is the
     * 1/2 cash-box flag from guardar, not the role field of the same name.
     */
    private void realizarPagoRollBack(String fecha, double monto, int moneda, String descripcion, int t_gasto, String factura, int caja, int id_banco, String numero, int aprobacion, String des_gasto) {
        boolean hecho = false;
        try {
            CadConexion.conectar();
            CadConexion.autocommit(false);
            Grabagasto(CadConexion.getConn(), fecha, monto, moneda, descripcion, t_gasto, factura, caja, id_banco, numero, aprobacion);
            CadConexion.commit();//confirmamos todos los datos en la base de datos
            JOptionPane.showMessageDialog(this, "OPERACIÓN REALIZADA!");
            hecho = true;
        } catch (Exception e) {
            CadConexion.rollback();
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "ERROR! " + e);
        } finally {
            // Closing in finally releases the connection after both commit and rollback, before
            // any receipt dialog blocks the screen.
            CadConexion.close();
            if (hecho) {
                DialogoAviso d = new DialogoAviso(this, true, "Imprimir recibo?");
                d.show();
                if (d.getReturnStatus() == 1) {
                    // gasto.getCodigo is the code that cargaGasto assigned inside the committed
                    // transaction, so the receipt carries the number of the stored expense.
                    imprimir(gasto.getCodigo() + "", fecha, monto, moneda, des_gasto, descripcion);
                }
            }
        }
        inicializar();
        buscar();
        txtdetalle.setText("");
    }

    /**
     * Builds the gasto with cargaGasto, sets where the money comes from and inserts it with
     * DAOGasto.altagasto. It then marks the approval as estado 2 (FINALIZADO) with the new gasto
     * code, the current user as cajero and today's date. Last, it tags the spare-parts order lines
     * linked to this approval. Every step uses con, so they all share the caller's transaction.
     */
    private void Grabagasto(Connection con, String fecha, double monto, int moneda, String descripcion, int t_gasto, String factura, int caja, int id_banco, String numero, int aprobacion) throws Exception {
        int banco = 0;
        cargaGasto(con, fecha, monto, moneda, descripcion, t_gasto, factura);
        // Cash-box payments record bank 0 even if the row lists a bank; for example, CAJA SI with
        // BANCO "3 - X" still stores bank 0.
        if (caja == 1) {
            gasto.setIngresarencaja(1);
            banco = 0;
        } else {
            gasto.setIngresarencaja(0);
            banco = id_banco;
        }
        gasto.setG_codbanco(banco);
        gasto.setG_nrodeposito(numero);
        DAOGasto.altagasto(con, gasto);
        String sql = "update aprobacion_gasto set ag_estado=2,ag_codigo_gasto = " + gasto.getCodigo() + " ,ag_cajero = " + usuarios + " ,ag_fecha_aprobacion='" + ut.fechaActual() + "' where ag_id =" + aprobacion;
        ut.executeSQL(con, sql);
        // Sets prd_estado 1 and stores the approval id in prd_gasto on each detail line whose
        // order has prp_idgasto equal to this approval id.
        String modify = "UPDATE pedidorepuesto_detalle SET prd_estado = 1, prd_gasto = " + aprobacion + " WHERE prd_pedidorepuestoid IN ( SELECT prp_id FROM pedidorepuesto WHERE prp_idgasto =" + aprobacion + ")";
        System.out.println("modify " + modify);
        ut.executeSQL(con, modify);
    }

    /**
     * Replaces the static gasto with a new one whose code is DAOGasto.ultimoCod on the same
     * connection plus one, so a last code of 120 gives 121. The amount goes into both monto and
     * valor, and the caja field receives the machine name from ut.nombrePC.
     */
    public static void cargaGasto(Connection con, String fecha, double monto, int moneda, String descripcion, int t_gasto, String factura) throws Exception {
        gasto = new GastoVO();
        gasto.setCodigo(DAOGasto.ultimoCod(con) + 1);
        gasto.setCaja(ut.nombrePC());
        gasto.setFecha(fecha);
        gasto.setMonto(monto);
        gasto.setMoneda(moneda);
        gasto.setUsuario(usuarios);
        gasto.setFechacarga(ut.fechaActual());
        gasto.setMotivo(descripcion);
        gasto.setG_deposito(conf.getPc_deposito());
        gasto.setG_tipgasto(t_gasto);
        gasto.setValor(monto);
        gasto.setG_numfactura(factura);
    }

    private void inicializar() {
    }

    /**
     * Copies the selected row's DESCRIPCION cell into the detail box; it is skipped when the table
     * has no rows.
     */
    private void ver() {
        if (tabla.getRowCount() > 0) {
            String chasis = tabla.getValueAt(tabla.getSelectedRow(), 1).toString().trim();
            txtdetalle.setText(chasis);
        }
    }

    /**
     * Stores the role code that tablaMouseClicked checks. Code 1 shows the F1/F2 hint and enables
     * AGREGAR. Any other code shows the double-click hint and disables AGREGAR and ANULAR. So with
     * code 1, double-click confirmation is left only to the listed user codes.
     */
    public void permisoDeBotones(int c) {
        caja = c;
        if (c == 1) {
            jLabel1.setText("F1 -  APROBAR        F2  - RECHAZAR");
            btnadd.setEnabled(true);

        } else {
            jLabel1.setText("* DOBLE CLICK PARA CONFIRMAR");
            btnadd.setEnabled(false);
            btnAnular.setEnabled(false);
        }
    }

    /**
     * Builds the six strings that the receipt report expects: gasto code, date, formatted amount,
     * amount in words followed by the currency name, expense type text and description. Currency 1
     * is named GUARANIES and any other value DOLARES.
     */
    public static void imprimir(String gasto, String fecha, double monto, int moneda, String tipo_gasto, String descripcion) {
        String monedatext = "";
        if (moneda == 1) {
            monedatext = "GUARANIES";
        } else {
            monedatext = "DOLARES";
        }
        String[] datos = new String[6];
        datos[0] = ut.trim(gasto + "");
        datos[1] = fecha;
        datos[2] = ut.cambDecimal(monto);
        NtoLetras n = new NtoLetras();
        // ut.redondeoCompleto must return plain integer digits for Long.parseLong; the words from
        // NtoLetras are followed by the currency name, for example "... GUARANIES" for currency 1.
        datos[3] = n.toLetras(Long.parseLong(ut.redondeoCompleto(monto))) + " " + monedatext;
        datos[4] = tipo_gasto;
        datos[5] = descripcion;
        ReportRecAdelanto r = new ReportRecAdelanto();
        r.runReportGastos(datos);
    }

    /**
     * Row arrays collected by buscar; each search replaces the list.
     */
    private List<String[]> listadoImprimir;

}
