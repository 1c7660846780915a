/*
 * Shows a one-day cash summary dialog. On open and on each search it fills three tables from the
 * database: expenses, cash receipts and non-cash receipts. It also fills several total fields and
 * then derives the net and closing totals from them. The date chooser and the FILTRO FECHA
 * checkbox feed the three date-aware queries. Each query opens its own connection, writes the date
 * as dd/MM/yyyy text and writes straight into the shared table models and text fields. total()
 * reads those fields back, so it must run after the searches that fill them. Export turns the
 * tables and totals into a PDF and opens it.
 */
package formularios.Repuestos;

import Model.UsuarioVO;

import Util.InterfaceSeguridad;
import Util.RenderGenerico;
import Util.TableModel;
import Util.utGen;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.jTextFieldDouble;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

import jdbc.Conexion;

import org.oxbow.swingbits.table.filter.TableRowFilterSupport;

import utilidades.Comparador;

/**
 * A dialog that can be modal and implements InterfaceSeguridad. The only hook shown for that
 * interface is Login, which just records the user number.
 */
public class FormListadoResumen extends javax.swing.JDialog implements InterfaceSeguridad {

    /**
     * Creates new form FormListadoResumen
     *
     * @param parent
     * @param modal
     */
    public FormListadoResumen(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // These calls swap the placeholder models created in initComponents for the shared modelo
        // fields. The search methods below write into those fields, so this must happen before any
        // search.
        tabPopular();
       tabPopular2();
       tabPopular3();

        // The filter starts at the first day of the current month; for example, any day in March
        // gives the 1st of March. This replaces the today value set inside initComponents. The
        // date is converted through start of day in the system zone to build a Date.
        LocalDate hoy = LocalDate.now();
        hoy = hoy.withDayOfMonth(1);
        this.txtDesdeFecha.setDate(Date.from((hoy.atStartOfDay(ZoneId.systemDefault()).toInstant())));
        // Order matters here. total() reads the text fields filled by buscarGastos,
        // buscarVistaPagosDetalle and BuscarCajaChica, so it must run after them. BuscarFlujoBanco
        // feeds no total.
        buscarGastos();
        buscarVistaPagosDetalle();
        BuscarCajaChica();
        BuscarFlujoBanco();
        total();

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        btnSalir = new JButton();
        jScrollPane = new JScrollPane();
        tabla = new JTable();
        lblListado = new JLabel();
        chkFechaCarga = new JCheckBox();
        // The display pattern dd/MM/yyyy comes with a matching input mask. The search methods
        // format the chosen date with the same pattern before putting it into SQL.
        txtDesdeFecha = new JDateChooser("dd/MM/yyyy","##/##/####",' ');
        btnBuscar = new JButton();
        jLabel1 = new JLabel();
        txtTotalGasto = new jTextFieldDouble();
        jLabel2 = new JLabel();
        txtTotalIngresos = new jTextFieldDouble();
        jScrollPane2 = new JScrollPane();
        tabla2 = new JTable();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel3 = new JLabel();
        txtTotalCaja = new jTextFieldDouble();
        jLabel6 = new JLabel();
        txtTotalResumen = new jTextFieldDouble();
        jLabel7 = new JLabel();
        txtTotalCierre = new jTextFieldDouble();
        jLabel8 = new JLabel();
        jScrollPane3 = new JScrollPane();
        tabla3 = new JTable();
        jLabel9 = new JLabel();
        txtTotabANCO = new jTextFieldDouble();
        btnExportar = new JButton();
        txtGastoTransferencia = new jTextFieldDouble();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        txtTotalCajaDolar = new jTextFieldDouble();
        jLabel12 = new JLabel();
        txtlujoBancoAtlas = new jTextFieldDouble();

        // Closing the window only disposes the dialog. The standalone main adds its own listener
        // that exits the JVM.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        btnSalir.setFont(new Font("Arial", 1, 12)); // NOI18N
        btnSalir.setIcon(new ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });

        // This is a placeholder four-column model that tabPopular replaces in the constructor.
        // Setting the new model rebuilds the table columns from its headers, so the resizable
        // settings below apply only to these placeholder columns.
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

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tabla.getTableHeader().setReorderingAllowed(false);
        // Mouse and key events are forwarded to the named handler methods further down; only the
        // double-click handler for tabla has a body.
        tabla.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tablaMouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                tablaMouseEntered(evt);
            }
        });
        tabla.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tablaKeyPressed(evt);
            }
        });
        jScrollPane.setViewportView(tabla);
        if (tabla.getColumnModel().getColumnCount() > 0) {
            tabla.getColumnModel().getColumn(0).setResizable(false);
            tabla.getColumnModel().getColumn(1).setResizable(false);
            tabla.getColumnModel().getColumn(2).setResizable(false);
            tabla.getColumnModel().getColumn(3).setResizable(false);
        }

        lblListado.setFont(new Font("Arial", 1, 14)); // NOI18N
        lblListado.setForeground(new Color(0, 0, 153));
        lblListado.setHorizontalAlignment(SwingConstants.CENTER);
        lblListado.setText("RESUMEN CAJA");

        chkFechaCarga.setBackground(new Color(204, 204, 204));
        // The box is ticked by default, so every search starts filtered to the single chosen date.
        // Unticking it makes the three date-aware queries return rows for all dates.
        chkFechaCarga.setSelected(true);
        chkFechaCarga.setText("FILTRO FECHA ");
        chkFechaCarga.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkFechaCargaActionPerformed(evt);
            }
        });

        // The constructor later overwrites this value with the first day of the month.
        txtDesdeFecha.setDate(new Date());

        btnBuscar.setIcon(new ImageIcon(getClass().getResource("/graficos/Magnifying-glass.png"))); // NOI18N
        btnBuscar.setText("BUSCAR");
        btnBuscar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });

        jLabel1.setText(" GASTO EFCTIVO");

        jLabel2.setText(" INGRESOS EFECTIVO");

        tabla2.setModel(new DefaultTableModel(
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

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tabla2.getTableHeader().setReorderingAllowed(false);
        tabla2.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tabla2MouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                tabla2MouseEntered(evt);
            }
        });
        tabla2.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tabla2KeyPressed(evt);
            }
        });
        jScrollPane2.setViewportView(tabla2);
        if (tabla2.getColumnModel().getColumnCount() > 0) {
            tabla2.getColumnModel().getColumn(0).setResizable(false);
            tabla2.getColumnModel().getColumn(1).setResizable(false);
            tabla2.getColumnModel().getColumn(2).setResizable(false);
            tabla2.getColumnModel().getColumn(3).setResizable(false);
        }

        jLabel4.setText("GASTOS");

        jLabel5.setText("INGRESOS EFECTIVO");

        jLabel3.setText("CAJA CHICA");

        jLabel6.setText("TOTAL RESUMEN");

        jLabel7.setText("TOTAL CIERRE");

        jLabel8.setText("INGRESOS BANCO");

        tabla3.setModel(new DefaultTableModel(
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

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tabla3.getTableHeader().setReorderingAllowed(false);
        tabla3.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tabla3MouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                tabla3MouseEntered(evt);
            }
        });
        tabla3.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tabla3KeyPressed(evt);
            }
        });
        jScrollPane3.setViewportView(tabla3);
        if (tabla3.getColumnModel().getColumnCount() > 0) {
            tabla3.getColumnModel().getColumn(0).setResizable(false);
            tabla3.getColumnModel().getColumn(1).setResizable(false);
            tabla3.getColumnModel().getColumn(2).setResizable(false);
            tabla3.getColumnModel().getColumn(3).setResizable(false);
        }

        jLabel9.setText(" INGRESOS BANCO");

        btnExportar.setIcon(new ImageIcon(getClass().getResource("/graficos/os_printer.png"))); // NOI18N
        btnExportar.setText("EXPORTAR");
        btnExportar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExportarActionPerformed(evt);
            }
        });

        jLabel10.setText("GASTO TRANFERENCIA");

        jLabel11.setText("CAJA DOLAR");

        jLabel12.setText("FLUJO BANCO ATLAS");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // In the horizontal layout, the three scroll panes span the full width. Their label and
        // total rows sit between them, and the filter controls and buttons use fixed pixel gaps.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 354, GroupLayout.PREFERRED_SIZE)
                .addGap(332, 332, 332)
                .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(txtGastoTransferencia, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addComponent(txtTotalGasto, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(10, 10, 10))
            .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 435, GroupLayout.PREFERRED_SIZE)
                        .addGap(6, 6, 6)))
                .addContainerGap())
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 354, GroupLayout.PREFERRED_SIZE)
                .addGap(624, 624, 624)
                .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(txtTotalIngresos, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(txtTotabANCO, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane3)
                .addContainerGap())
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jScrollPane2)
                .addContainerGap())
            .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblListado, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(689, 689, 689)
                                .addComponent(chkFechaCarga, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(txtDesdeFecha, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                                .addGap(140, 140, 140)
                                .addComponent(btnBuscar, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE)
                                .addGap(3, 3, 3)
                                .addComponent(txtlujoBancoAtlas, GroupLayout.PREFERRED_SIZE, 169, GroupLayout.PREFERRED_SIZE)
                                .addGap(632, 632, 632)
                                .addComponent(btnExportar)
                                .addGap(75, 75, 75)
                                .addComponent(btnSalir)))
                        .addGap(0, 34, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(txtTotalCaja, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(txtTotalCajaDolar, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(txtTotalResumen, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addGap(30, 30, 30)
                        .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(txtTotalCierre, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
        // Top to bottom: title, date filter and search button, expense table, cash and transfer
        // expense totals, cash table, bank label and receipts total, bank table, bank total, then
        // the row of petty cash, dollar cash, net and closing totals, and finally the bank flow
        // field with the export and exit buttons.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(lblListado, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(20, 20, 20)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(txtDesdeFecha, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                            .addComponent(chkFechaCarga)))
                    .addComponent(btnBuscar, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel4)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(4, 4, 4)
                        .addComponent(jLabel5))
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .addComponent(txtGastoTransferencia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel10))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(2, 2, 2)
                        .addComponent(txtTotalGasto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel8, Alignment.TRAILING)
                    .addGroup(Alignment.TRAILING, jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .addComponent(txtTotalIngresos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtTotabANCO, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(13, 13, 13)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addComponent(txtTotalCaja, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel7)
                        .addComponent(txtTotalCierre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(txtTotalResumen, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel6)
                        .addComponent(txtTotalCajaDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel11)))
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(19, 19, 19)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(btnSalir)
                            .addComponent(btnExportar)))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(40, 40, 40)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel12)
                            .addComponent(txtlujoBancoAtlas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))))
        );

        ((JTextField)txtDesdeFecha.getDateEditor().getUiComponent()).addKeyListener(new KeyAdapter() {
            // Every key press in the date editor goes through botonGen, so F11 closes the dialog
            // even while a date is being typed. Pressing Enter does not start a search.
            public void keyPressed(KeyEvent e) {
                if (e.getKeyChar() == KeyEvent.VK_ENTER) {
                }
                botonGen(e);
        }});

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
           .addComponent(jPanel1, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // The dialog gets a fixed initial size and is then centered on the screen, because the
        // reference component is null.
        setSize(new Dimension(1309, 867));
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    private void formWindowOpened(WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
    }//GEN-LAST:event_formWindowOpened

    private void btnSalirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        dispose();
    }//GEN-LAST:event_btnSalirActionPerformed

    private void tablaMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tablaMouseClicked
          // This acts only on a double click when the table has rows. With no selected row,
          // getSelectedRow returns -1, getValueAt throws, and the empty catch swallows the
          // exception.
          if (evt.getClickCount() == 2 && tabla.getRowCount() > 0) {
            
            try {
                
                String idCli = tabla.getValueAt(tabla.getSelectedRow(), 0).toString().trim();
            } catch (Exception e) {
            }
        }
    }//GEN-LAST:event_tablaMouseClicked

    private void tablaMouseEntered(MouseEvent evt) {//GEN-FIRST:event_tablaMouseEntered
      
    }//GEN-LAST:event_tablaMouseEntered

    private void btnBuscarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
         // This static flag stays set for the whole refresh, so the sorter listener built in
         // aplicarSorter can tell reloads from user sorting. It is cleared again once all the
         // searches return.
         actualizandoTabla = true;
          buscarGastos();
          buscarVistaPagosDetalle();
          BuscarCajaChica();
          // total() depends only on the three preceding searches, so calling it before
          // BuscarFlujoBanco gives the same result as the constructor's order.
          total();
           BuscarFlujoBanco();
          actualizandoTabla = false;
    }//GEN-LAST:event_btnBuscarActionPerformed

    private void chkFechaCargaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkFechaCargaActionPerformed
   
    }//GEN-LAST:event_chkFechaCargaActionPerformed

    private void tablaKeyPressed(KeyEvent evt) {//GEN-FIRST:event_tablaKeyPressed
    
    }//GEN-LAST:event_tablaKeyPressed

    private void tabla2MouseClicked(MouseEvent evt) {//GEN-FIRST:event_tabla2MouseClicked
       
    }//GEN-LAST:event_tabla2MouseClicked

    private void tabla2MouseEntered(MouseEvent evt) {//GEN-FIRST:event_tabla2MouseEntered
        
    }//GEN-LAST:event_tabla2MouseEntered

    private void tabla2KeyPressed(KeyEvent evt) {//GEN-FIRST:event_tabla2KeyPressed
       
    }//GEN-LAST:event_tabla2KeyPressed

    private void tabla3MouseClicked(MouseEvent evt) {//GEN-FIRST:event_tabla3MouseClicked
       
    }//GEN-LAST:event_tabla3MouseClicked

    private void tabla3MouseEntered(MouseEvent evt) {//GEN-FIRST:event_tabla3MouseEntered
        
    }//GEN-LAST:event_tabla3MouseEntered

    private void tabla3KeyPressed(KeyEvent evt) {//GEN-FIRST:event_tabla3KeyPressed
       
    }//GEN-LAST:event_tabla3KeyPressed

    private void btnExportarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnExportarActionPerformed
       // The PDF method has no separate opening-balance parameter. The date, the petty cash and
       // the dollar cash figures are therefore packed into one string and passed as its fecha
       // argument, where they are printed after "Fecha: ".
       String apertura=ut.dataString(txtDesdeFecha.getDate())+" APERTURA DE CAJA "+txtTotalCaja.getText()+" CAJA DOLAR "+txtTotalCajaDolar.getText();
       
        // Arguments map by position: cash expenses, cash receipts, bank receipts, closing total,
        // transfer expenses and bank flow. The title "RESUMEN " becomes the file name
        // reportes/RESUMEN .pdf, trailing space included. Every export therefore writes to that
        // same file, and FileOutputStream overwrites it.
        exportarTresTablasAPDF(tabla,tabla2,tabla3,this,"RESUMEN ",apertura,txtTotalGasto.getText(),txtTotalIngresos.getText(),txtTotabANCO.getText(),txtTotalCierre.getText(),txtGastoTransferencia.getText(),txtlujoBancoAtlas.getText());
    }//GEN-LAST:event_btnExportarActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Create and display the dialog */
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Standalone launch with no owner frame. Here windowClosing exits the JVM, because
                // DISPOSE_ON_CLOSE on its own would only close the dialog.
                FormListadoResumen dialog = new FormListadoResumen(null, true);
                dialog.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    public void buscarGastos() {
        // Old rows are cleared first. If the query then fails, the table stays empty while the two
        // expense total fields keep their previous values.
        modelo.setRowCount(0);
     
        String sql = "";
         Date fecha;
        SimpleDateFormat sdf;
        String fechaStr;
        

        // Obtener la fecha seleccionada
        fecha = this.txtDesdeFecha.getDate();

        // Definir el formato de la fecha
        sdf = new SimpleDateFormat("dd/MM/yyyy");

        // Formatear la fecha a un String
        fechaStr = fecha != null ? sdf.format(fecha) : null;
        // Only rows with g_borrado = 0 are read. The date condition is added as a quoted
        // dd/MM/yyyy literal only when the box is ticked.
        sql = "SELECT g_fecha, g_motivo, g_monto,g_codbanco FROM gasto WHERE g_borrado = 0 ";
        // Both conditions are required. With the box ticked but no date chosen, fechaStr is null,
        // so the filter is skipped and no comparison against null is added.
        if (this.chkFechaCarga.isSelected() && fecha != null) {
            sql += " AND g_fecha='" + fechaStr + "'";
        }
         double totalEfectivo = 0;
        double totalTranferencia=0;
        // The connection, statement and result set are closed by try-with-resources. Any exception
        // is only printed to the console, which leaves the fields as described above.
        try (Connection conn = Conexion.conectar()) {
            try (var ps = conn.prepareStatement(sql); var rs = ps.executeQuery();) {
                while (rs.next()) {
                    
                    // A bank code of 0 is counted, and labelled below, as EFECTIVO; every other
                    // code counts as transfer. Example: amounts 100 with code 0 and 50 with code 3
                    // give 100 cash and 50 transfer.
                    if(rs.getInt("g_codbanco")==0){
                        totalEfectivo+=rs.getDouble("g_monto");
                    }else{
                      totalTranferencia+=rs.getDouble("g_monto");  
                    }
                    String banco=  rs.getInt("g_codbanco")!=0?"TRANFERENCIA":"EFECTIVO";
                    // Four strings in the column order set by tabPopular. The amount is stored as
                    // the text returned by cambDecimal, so the table and the PDF both show that
                    // text.
                    String[] dat = {
                        rs.getString("g_fecha"),
                        rs.getString("g_motivo"),
                        ut.cambDecimal(rs.getDouble("g_monto")),
                        banco
                    };
                    modelo.addRow(dat);
                }
                  // These fields are written only after the loop finishes. txtTotalGasto is later
                  // read by total(), and both fields are read by the export.
                  this.txtTotalGasto.setText(ut.cambDecimal(totalEfectivo));
                 this.txtGastoTransferencia.setText(ut.cambDecimal(totalTranferencia));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void  buscarVistaPagosDetalle(){
    // Both receipt tables are filled from this single query, so they are cleared together.
    modelo2.setRowCount(0);
     modelo3.setRowCount(0);
        String sql = "";
         Date fecha;
        SimpleDateFormat sdf;
        String fechaStr;
        

        // Obtener la fecha seleccionada
        fecha = this.txtDesdeFecha.getDate();

        // Definir el formato de la fecha
        sdf = new SimpleDateFormat("dd/MM/yyyy");

        // Formatear la fecha a un String
        fechaStr = fecha != null ? sdf.format(fecha) : null;
        // Only rows with pven_nro > 0 are read, and the client name is trimmed in SQL. The
        // appended date condition has no leading space and depends on the space that ends this
        // string.
        sql = "SELECT pven_fecha, trim(cli_nombre) as clientes, monto,tipo_pago,tipo FROM vista_pagos_detalle WHERE pven_nro >0 ";
        if (this.chkFechaCarga.isSelected() && fecha != null) {
            sql += "AND pven_fecha='" + fechaStr + "'";
        }
        System.out.println(sql);
        double total=0;
        double totalbanco=0;
         try (Connection conn = Conexion.conectar()) {
            try (var ps = conn.prepareStatement(sql); 
                 var rs = ps.executeQuery();) {
                while (rs.next()) {
                    // Five values, one for each of the five columns that tabPopular2 and
                    // tabPopular3 declare.
                    String[] dat = {
                        rs.getString("pven_fecha"),
                        rs.getString("clientes"),
                        ut.cambDecimal(rs.getDouble("monto")),
                        rs.getString("tipo_pago"),
                        rs.getString("tipo")
                    };
                    // Only an exact, case-sensitive "Efectivo" sends a row to the cash table and
                    // cash total; every other payment type goes to the bank table. A null
                    // tipo_pago throws here, and the outer catch prints it. In that case both
                    // totals are left unchanged, and rows already added stay in the tables.
                    if(rs.getString("tipo_pago").equals("Efectivo")){
                     total+=rs.getDouble("monto");
                    modelo2.addRow(dat);
                    }else{
                    totalbanco+=rs.getDouble("monto");
                    modelo3.addRow(dat);
                    }
                }
               // The cash total feeds total(). The bank total is shown and exported but is not
               // part of total().
               this.txtTotalIngresos.setText(ut.cambDecimal(total)); 
               this.txtTotabANCO.setText(ut.cambDecimal(totalbanco)); 
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
  
    
    }
    public void BuscarCajaChica(){
      
        SimpleDateFormat sdf;
        String fechaStr;
        Date fecha;

        // Obtener la fecha seleccionada
        fecha = this.txtDesdeFecha.getDate();

        // Definir el formato de la fecha
        sdf = new SimpleDateFormat("dd/MM/yyyy");

        // Formatear la fecha a un String
        fechaStr = fecha != null ? sdf.format(fecha) : null;
        
        // Sums debit plus credit per description, date and currency. Only descriptions matching
        // the pattern are included, and ilike makes the match case-insensitive. One date can
        // produce several groups, and the loop below adds them all.
        String sql = "SELECT sum(ie_debito+ie_credito) as total,ie_descripcion,ie_fecha,ie_moneda \n" +
                     "from ingresoegreso \n" +
                     "where ie_descripcion ilike'%CAJA CHICA POR ARQUEO DE CAJA DEL DIA %' ";
                // As with the other searches, the date filter is added only when the box is ticked
                // and a date is chosen.
                if (this.chkFechaCarga.isSelected() && fecha != null) {
            sql += "AND ie_fecha='" + fechaStr + "'";
        }
         // GROUP BY is appended after the optional date condition so that the WHERE clause is
         // complete before grouping.
         sql +=" GROUP BY ie_descripcion,ie_fecha,ie_moneda ";
                 System.out.println(sql);
        double total=0;
         double totalDolar=0;
         try (Connection conn = Conexion.conectar()) {
            try (var ps = conn.prepareStatement(sql); 
                 var rs = ps.executeQuery();) {
                while (rs.next()) {
                   
                    // Groups with currency code 1 go to txtTotalCaja, which total() uses. Groups
                    // with any other code go to txtTotalCajaDolar, which no total uses. Example: a
                    // group of 500 with code 1 and one of 20 with code 2 give 500 and 20.
                    if(rs.getInt("ie_moneda")==1){
                        total+=rs.getDouble("total");
                     }else{
                    totalDolar+=rs.getDouble("total");
                    }
                }
               // With no matching group, both fields are set from a total of 0 rather than keeping
               // their old values.
               this.txtTotalCaja.setText(ut.cambDecimal(total)); 
                this.txtTotalCajaDolar.setText(ut.cambDecimal(totalDolar)); 
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    public void BuscarFlujoBanco(){
    
      // This query ignores both the date and the checkbox. It takes the single most recent row by
      // fcc_id for account 4, so the figure does not change with the chosen date.
      String sql="SELECT c_nro_cuenta,c_descripcion,fcc_monto,fcc_fecha FROM public.flujo_caja_cuenta \n" +
                "INNER JOIN flujo_caja_banco ON fcc_cuenta=c_id\n" +
                "where fcc_cuenta =4\n" +
                "ORDER BY fcc_id desc limit 1";
   try (Connection conn = Conexion.conectar()) {
            try (var ps = conn.prepareStatement(sql);
                    var rs = ps.executeQuery();) {
                // With no matching row, the field keeps whatever it showed before.
                if (rs.next()) {
                   this.txtlujoBancoAtlas.setText(ut.cambDecimal(rs.getDouble("fcc_monto")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    
    }
    /**
     * Computes the net and closing totals from the displayed text, which cambNumero converts back
     * to numbers. It therefore depends on the searches having filled the fields. Net = cash
     * receipts minus cash expenses; closing = petty cash in currency 1 plus net. Example: petty
     * cash 500, receipts 1200 and expenses 300 give net 900 and closing 1400. Transfer expenses,
     * bank receipts, dollar cash and bank flow are not included.
     */
    private void total(){
     double totalCajaChica=0;
    double totalResumen=0;
    double gastos=0;
    double ingresos=0;
    double totalCierre=0;
    double banco=0;
    totalCajaChica=ut.cambNumero(this.txtTotalCaja.getText());
    gastos=ut.cambNumero(this.txtTotalGasto.getText());
    ingresos=ut.cambNumero(this.txtTotalIngresos.getText());
    totalResumen=ingresos-gastos;
    this.txtTotalResumen.setText(ut.cambDecimal(totalResumen));
    totalCierre=totalCajaChica+totalResumen;
    this.txtTotalCierre.setText(ut.cambDecimal(totalCierre));
   
    }
    /**
     * These models are installed by the tabPopular methods and cleared and refilled by the
     * searches. Being final, the tables and the searches always share the same instances.
     */
    private final TableModel modelo = new TableModel();  
    private final TableModel modelo2 = new TableModel();
    private final TableModel modelo3 = new TableModel();
    private final utGen ut =new utGen();
    private List<String[]> listado;
    /**
     * Set by Login.
     */
    private int usuarios=0;
   /**
    * Static, so every instance of this dialog shares it. It is written only by
    * btnBuscarActionPerformed and read only by the sorter listener.
    */
   private static boolean actualizandoTabla = false;
    // Variables declaration - do not modify
    public static JButton btnBuscar;
    private JButton btnExportar;
    private JButton btnSalir;
    private JCheckBox chkFechaCarga;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JScrollPane jScrollPane;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JLabel lblListado;
    private JTable tabla;
    private JTable tabla2;
    private JTable tabla3;
    private JDateChooser txtDesdeFecha;
    private jTextFieldDouble txtGastoTransferencia;
    private jTextFieldDouble txtTotabANCO;
    private jTextFieldDouble txtTotalCaja;
    private jTextFieldDouble txtTotalCajaDolar;
    private jTextFieldDouble txtTotalCierre;
    private jTextFieldDouble txtTotalGasto;
    private jTextFieldDouble txtTotalIngresos;
    private jTextFieldDouble txtTotalResumen;
    private jTextFieldDouble txtlujoBancoAtlas;
    // End of variables declaration
    private void tabPopular() {
        // Installs the shared model, gives it headers and no rows, and sets RenderGenerico as the
        // renderer for Object cells.
        tabla.setModel(modelo);
        
        // Four headers, matching the four strings that buscarGastos builds per row.
        String[] col = {"FECHA","DESCRIPCION", "MONTO","TIPO"};
      
       
        modelo.setDataVector(null, col);
       
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
    }
    private void tabPopular2() {
        tabla2.setModel(modelo2);
        
        // Five headers, matching the five strings from buscarVistaPagosDetalle.
        String[] col = {"FECHA","CLIENTE", "MONTO","TIPO DE PAGO","OPERACION"};
      
       
        modelo2.setDataVector(null, col);
       
        tabla2.setDefaultRenderer(Object.class, new RenderGenerico());
    }
     private void tabPopular3() {
        tabla3.setModel(modelo3);
        
        // Same headers as tabla2, because both tables take their rows from the same query.
        String[] col = {"FECHA","CLIENTE", "MONTO","TIPO DE PAGO","OPERACION"};
      
       
        modelo3.setDataVector(null, col);
       
        tabla3.setDefaultRenderer(Object.class, new RenderGenerico());
    }
  @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        // Only the user number is kept; the login flag and the user object are not stored.
        usuarios = usuario;
    }

    private void botonGen(KeyEvent e) {
        // F11 triggers the exit button through doClick, so it follows the same dispose path as a
        // mouse click.
        if (e.getKeyCode() == KeyEvent.VK_F11) {
            btnSalir.doClick();
        }
    }
    public void exportarTresTablasAPDF(JTable t1, JTable t2, JTable t3,
                                   Component comp,
                                   String titulo,
                                   String fecha,
                                   String totalGastos,
                                   String totalEfectivo,
                                   String totalBanco,
                                   String totalCierre,
                                   String totalGastoTransferencia,
                                   String atlas) {
    try {
        // Relative path: the reportes folder is created under the process working directory if it
        // does not exist.
        File dir = new File("reportes");
        if (!dir.exists()) dir.mkdirs();
        // titulo is used only for the file name; the heading inside the PDF is the fixed word
        // RESUMEN.
        String path = "reportes/"+titulo+".pdf";
        Document doc = new Document();
        // The writer must be attached before open(). close() further down finishes writing the
        // file.
        PdfWriter.getInstance(doc, new FileOutputStream(path));
        doc.open();

        // Fuentes del documento
        com.itextpdf.text.Font tituloFont = new com.itextpdf.text.Font(com.itextpdf.text.Font.FontFamily.HELVETICA, 16, com.itextpdf.text.Font.BOLD);
        com.itextpdf.text.Font headerFont = new com.itextpdf.text.Font(com.itextpdf.text.Font.FontFamily.HELVETICA, 12, com.itextpdf.text.Font.BOLD);
        com.itextpdf.text.Font cellFont = new com.itextpdf.text.Font(com.itextpdf.text.Font.FontFamily.HELVETICA, 10);

        // Título
        doc.add(new Paragraph("RESUMEN", tituloFont));
        doc.add(new Paragraph("Fecha: " + fecha, cellFont));
        doc.add(Chunk.NEWLINE);

        // GASTOS
        doc.add(new Paragraph("GASTOS", headerFont));
        // Each section is a heading, the table converted by tablaToPdf, and its total lines taken
        // from the passed strings.
        doc.add(tablaToPdf(t1, headerFont, cellFont));
        doc.add(new Paragraph("Total Gastos Efectivo: " + totalGastos, cellFont));
         doc.add(new Paragraph("Total Gastos Transferencia: " + totalGastoTransferencia, cellFont));
        doc.add(Chunk.NEWLINE);

        // INGRESOS EFECTIVO
        doc.add(new Paragraph("ENTRADA EN EFECTIVO", headerFont));
        doc.add(tablaToPdf(t2, headerFont, cellFont));
        doc.add(new Paragraph("Total Efectivo: " + totalEfectivo, cellFont));
        doc.add(Chunk.NEWLINE);

        // BANCO
        doc.add(new Paragraph("BANCO", headerFont));
        doc.add(tablaToPdf(t3, headerFont, cellFont));
        doc.add(new Paragraph("Total Banco: " + totalBanco, cellFont));
        doc.add(Chunk.NEWLINE);

        // CIERRE
        doc.add(new Paragraph("TOTAL DE CIERRE: " + totalCierre, headerFont));
        doc.add(new Paragraph("TOTAL FLUJO ATLAS: " + atlas, headerFont));

        doc.close();
        // The file is opened only after close(), so the viewer receives a complete document.
        abrirArchivo(path);

    } catch (Exception e) {
        // Any failure while building the PDF is reported in a dialog with the exception message.
        // This includes exceptions from abrirArchivo other than IOException.
        JOptionPane.showMessageDialog(comp, "Error al generar PDF: " + e.getMessage());
    }
}
private void abrirArchivo(String path) {
    try {
        File archivo = new File(path);
        // Opens the file with the desktop's default application. An IOException is silently
        // ignored.
        Desktop.getDesktop().open(archivo);
    } catch (IOException ignored) {
    }
}

private PdfPTable tablaToPdf(JTable tabla,
                             com.itextpdf.text.Font headerFont,
                             com.itextpdf.text.Font cellFont) {

    // One PDF column per JTable column. Cells fill rows left to right, so the header loop adds
    // exactly one full row.
    PdfPTable pdfTable = new PdfPTable(tabla.getColumnCount());

    // Encabezado
    for (int i = 0; i < tabla.getColumnCount(); i++) {
        PdfPCell cell = new PdfPCell(new Phrase(tabla.getColumnName(i), headerFont));
        pdfTable.addCell(cell);
    }

    // Datos
    for (int i = 0; i < tabla.getRowCount(); i++) {
        for (int j = 0; j < tabla.getColumnCount(); j++) {
            Object valor = tabla.getValueAt(i, j);
            PdfPCell cell = new PdfPCell(
                    new Phrase(valor == null ? "" : valor.toString(), cellFont)
            );
            pdfTable.addCell(cell);
        }
    }

    // Stretches the table across the full page width.
    pdfTable.setWidthPercentage(100);
    return pdfTable;
}
private void aplicarSorter() {
        // Adds the swingbits searchable filter to tabla. The sorter below is built on the model of
        // the returned table.
        JTable tb = TableRowFilterSupport.forTable(tabla).searchable(true).apply();
        TableRowSorter sorter = new TableRowSorter(tb.getModel());

        for (int i = 0; i < tb.getColumnCount(); i++) {

            // Every column gets its own Comparador, whatever type of content it holds.
            sorter.setComparator(i, new Comparador());
        }

        sorter.addRowSorterListener(new RowSorterListener() {
            @Override
            public void sorterChanged(RowSorterEvent e) {
                // Checks the static flag, so sort events raised during a btnBuscar refresh can be
                // told apart from the user's own sorting.
                if (!actualizandoTabla) {
                }
            }
        });
        tb.setRowSorter(sorter);
    }
}
