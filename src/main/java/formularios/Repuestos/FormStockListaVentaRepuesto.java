/*
 * Shows spare-part products from the database in a modal dialog, filtered by a search text and a
 * stock radio group, and hands the chosen row to a sales or consignment form. The constructor
 * builds the widgets, installs the eleven-column model and fills the branch combo. Opening the
 * window runs the first query. After that, each key release in the search box, each filter click
 * and the BUSCAR button rerun carLisprod, which rebuilds the SQL from the current widgets and
 * refills the model. Recuperar reads columns 0 and 1 of the selected row and, steered by the
 * static consignacion and ventas_grupo flags, calls a static buscarPro on the target form before
 * disposing.
 */
package formularios.Repuestos;

import Controler.DAOCategoria;
import Controler.DAODeposito;
import Controler.DAOPanControl;
import Controler.DAOUbicacion;

import Model.CategoriasVO;
import Model.DepositoVO;
import Model.PanControlVO;
import Model.Productos_repuestoVO;
import Model.UbicacionVO;

import Util.InterfaceProductos;
import Util.RenderGenerico;
import Util.TableModel;
import Util.utGen;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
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
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

import jdbc.DB;

import org.netbeans.lib.awtextra.AbsoluteLayout;
import org.oxbow.swingbits.table.filter.TableRowFilterSupport;

import utilidades.Comparador;

/**
 * Modal dialog whose two overridden InterfaceProductos methods have empty bodies; all of its work
 * is driven by Swing listeners on the event thread.
 */
public class FormStockListaVentaRepuesto extends javax.swing.JDialog implements InterfaceProductos{


    /**
     * Order matters: initComponents must create tabla and cmbDeposito before tabPopular and
     * carDeposito use them, and deposito is stored before carDeposito reads it. Field initializers
     * such as conf run before this body, so the configuration is already loaded when carDeposito
     * compares against it. A deposito of 0 or less leaves the selection to the configured branch.
     */
    public FormStockListaVentaRepuesto(JDialog dialog, boolean modal, int deposito) {
         super(dialog, modal);
        initComponents();
        this.deposito = deposito;
        tabPopular();
        carDeposito();
        
    }
    
   
    /**
     * Branch code requested by the caller; only values above 0 override the configured branch, and
     * carDeposito, its only reader, runs just once from the constructor.
     */
    private int deposito=0;


    
    /**
     * Builds every widget and wires each listener to a handler method of this class; the table
     * gets a placeholder model that tabPopular replaces as soon as this returns.
     */
    @SuppressWarnings("unchecked")
     private void initComponents() {
         // bgSock holds the six stock and type radios, so exactly one is selected at a time and
         // carLisprod adds at most one of their clauses; bgEstado does the same for the three
         // state radios.
         bgSock = new ButtonGroup();
         bgEstado = new ButtonGroup();
         jPanelOculto = new JPanel();
         cmbProveedor = new JComboBox<>();
         cmbLaboratorio = new JComboBox<>();
         cmbCategoria = new JComboBox<>();
         jPanel4 = new JPanel();
         rbEstnormal = new JRadioButton();
         rbEstoferta = new JRadioButton();
         rbEstambos = new JRadioButton();
         chkCategoria = new JCheckBox();
         cmbUbicacion = new JComboBox<>();
         chkUbicacion = new JCheckBox();
         cmbMarca = new JComboBox<>();
         jLabel4 = new JLabel();
         chkLaboratorio = new JCheckBox();
         chkProveedor = new JCheckBox();
         jLabel3 = new JLabel();
         cmbDeposito = new JComboBox<>();
         jPanel1 = new JPanel();
         jLabel1 = new JLabel();
         txtBuscar = new JTextField();
         jPanel2 = new JPanel();
         rbStotodos = new JRadioButton();
         rbStosin = new JRadioButton();
         rbStominimo = new JRadioButton();
         rbConStock = new JRadioButton();
         rbServicio = new JRadioButton();
         rbConSerie = new JRadioButton();
         jButton1 = new JButton();
         jLabel2 = new JLabel();
         jScrollPane2 = new JScrollPane();
         tabla = new JTable();
         jPanel3 = new JPanel();
         btnRecuperar = new JButton();
         btnSalir = new JButton();
         btnSorter = new JButton();
         cmbProveedor.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                 cmbProveedorActionPerformed(evt);
             }
         });
         jPanelOculto.add(cmbProveedor);
         cmbLaboratorio.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                 cmbLaboratorioActionPerformed(evt);
             }
         });
         jPanelOculto.add(cmbLaboratorio);
         cmbCategoria.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                 cmbCategoriaActionPerformed(evt);
             }
         });
         cmbCategoria.addKeyListener(new KeyAdapter() {
             public void keyPressed(KeyEvent evt) {
                 cmbCategoriaKeyPressed(evt);
             }
         });
         jPanelOculto.add(cmbCategoria);
         jPanel4.setLayout(new AbsoluteLayout());
         bgEstado.add(rbEstnormal);
         rbEstnormal.setText("NORMAL");
         rbEstnormal.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                 rbEstnormalActionPerformed(evt);
             }
         });
         rbEstnormal.addKeyListener(new KeyAdapter() {
             public void keyPressed(KeyEvent evt) {
                 rbEstnormalKeyPressed(evt);
             }
         });
         jPanel4.add(rbEstnormal, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, -1, -1));
         bgEstado.add(rbEstoferta);
         rbEstoferta.setText("OFERTA");
         rbEstoferta.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                 rbEstofertaActionPerformed(evt);
             }
         });
         rbEstoferta.addKeyListener(new KeyAdapter() {
             public void keyPressed(KeyEvent evt) {
                 rbEstofertaKeyPressed(evt);
             }
         });
         jPanel4.add(rbEstoferta, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, -1, -1));
         bgEstado.add(rbEstambos);
         rbEstambos.setSelected(true);
         rbEstambos.setText("AMBOS");
         rbEstambos.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                 rbEstambosActionPerformed(evt);
             }
         });
         rbEstambos.addKeyListener(new KeyAdapter() {
             public void keyPressed(KeyEvent evt) {
                 rbEstambosKeyPressed(evt);
             }
         });
         jPanel4.add(rbEstambos, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, -1, -1));

         jPanelOculto.add(jPanel4);
         chkCategoria.setText("CATEGORIA");
         chkCategoria.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                 chkCategoriaActionPerformed(evt);
             }
         });
         chkCategoria.addKeyListener(new KeyAdapter() {
             public void keyPressed(KeyEvent evt) {
                 chkCategoriaKeyPressed(evt);
             }
         });
         jPanelOculto.add(chkCategoria);
         cmbUbicacion.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                 cmbUbicacionActionPerformed(evt);
             }
         });
         cmbUbicacion.addKeyListener(new KeyAdapter() {
             public void keyPressed(KeyEvent evt) {
                 cmbUbicacionKeyPressed(evt);
             }
         });
         jPanelOculto.add(cmbUbicacion);
         chkUbicacion.setText("UBICACION");
         chkUbicacion.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                 chkUbicacionActionPerformed(evt);
             }
         });
         chkUbicacion.addKeyListener(new KeyAdapter() {
             public void keyPressed(KeyEvent evt) {
                 chkUbicacionKeyPressed(evt);
             }
         });
         jPanelOculto.add(chkUbicacion);
         cmbMarca.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                 cmbMarcaActionPerformed(evt);
             }
         });
         jPanelOculto.add(cmbMarca);
         jLabel4.setText("X MARCAS");
         jPanelOculto.add(jLabel4);
         chkLaboratorio.setText("LABORATORIO");
         chkLaboratorio.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                 chkLaboratorioActionPerformed(evt);
             }
         });
         jPanelOculto.add(chkLaboratorio);
         chkProveedor.setText("PROVEEDOR");
         chkProveedor.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                 chkProveedorActionPerformed(evt);
             }
         });
         jPanelOculto.add(chkProveedor);
         jLabel3.setText("SUCURSAL");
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
         // Closing through the window frame only disposes the dialog; main adds its own handler so
         // that the standalone run also exits the JVM.
         setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
         // The first query runs from windowOpened rather than the constructor, so formWindowOpened
         // can change the stock radio from the configuration before anything is loaded.
         addWindowListener(new WindowAdapter() {
             public void windowOpened(WindowEvent evt) {
                 formWindowOpened(evt);
             }
         });
         addKeyListener(new KeyAdapter() {
             public void keyPressed(KeyEvent evt) {
                 formKeyPressed(evt);
             }
         });
         getContentPane().setLayout(new AbsoluteLayout());
         jPanel1.addKeyListener(new KeyAdapter() {
             public void keyPressed(KeyEvent evt) {
                 jPanel1KeyPressed(evt);
             }
         });
         jPanel1.setLayout(new AbsoluteLayout());
         jLabel1.setText("ESCRIBA AQUI EL NOMBRE o EL CODIGO DE BARRA  DEL PRODUCTO A BUSCAR");
         jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, 480, -1));
         txtBuscar.addFocusListener(new FocusAdapter() {
             public void focusLost(FocusEvent evt) {
                 txtBuscarFocusLost(evt);
             }
         });
         // keyPressed handles Enter and the close keys, while keyReleased requeries after the
         // field has already inserted the typed character, so the query sees the new text.
         txtBuscar.addKeyListener(new KeyAdapter() {
             public void keyPressed(KeyEvent evt) {
                 txtBuscarKeyPressed(evt);
             }

             public void keyReleased(KeyEvent evt) {
                 txtBuscarKeyReleased(evt);
             }
         });
         jPanel1.add(txtBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 30, 720, -1));
         jPanel2.setLayout(new AbsoluteLayout());
         bgSock.add(rbStotodos);
         rbStotodos.setSelected(true);
         rbStotodos.setText("TODOS");
         rbStotodos.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                 rbStotodosActionPerformed(evt);
             }
         });
         rbStotodos.addKeyListener(new KeyAdapter() {
             public void keyPressed(KeyEvent evt) {
                 rbStotodosKeyPressed(evt);
             }
         });
         jPanel2.add(rbStotodos, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));
         bgSock.add(rbStosin);
         rbStosin.setText("SIN STOCK");
         rbStosin.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                 rbStosinActionPerformed(evt);
             }
         });
         rbStosin.addKeyListener(new KeyAdapter() {
             public void keyPressed(KeyEvent evt) {
                 rbStosinKeyPressed(evt);
             }
         });
         jPanel2.add(rbStosin, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 10, -1, -1));
         bgSock.add(rbStominimo);
         rbStominimo.setText("STOCK MIN.");
         rbStominimo.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                 rbStominimoActionPerformed(evt);
             }
         });
         jPanel2.add(rbStominimo, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 10, -1, -1));
         bgSock.add(rbConStock);
         rbConStock.setText("CON STOCK");
         rbConStock.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                 rbConStockActionPerformed(evt);
             }
         });
         jPanel2.add(rbConStock, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 10, -1, -1));
         bgSock.add(rbServicio);
         rbServicio.setText("SERVICIOS");
         rbServicio.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                 rbServicioActionPerformed(evt);
             }
         });
         jPanel2.add(rbServicio, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, 10, 140, -1));
         bgSock.add(rbConSerie);
         rbConSerie.setText("SERIE COMPATIBLE");
         rbConSerie.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                 rbConSerieActionPerformed(evt);
             }
         });
         jPanel2.add(rbConSerie, new org.netbeans.lib.awtextra.AbsoluteConstraints(540, 10, 140, -1));
         jPanel1.add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, 720, 40));

         // Icons come from the classpath; if a resource is missing, getResource returns null and
         // the ImageIcon constructor throws, so the dialog cannot be built.
         jButton1.setIcon(new ImageIcon(getClass().getResource("/graficos/search16.png"))); // NOI18N
         jButton1.setText("BUSCAR");
         jButton1.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                 jButton1ActionPerformed(evt);
             }
         });
         jPanel1.add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(800, 30, 110, 20));

         jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
         jLabel2.setIcon(new ImageIcon(getClass().getResource("/graficos/search16.png"))); // NOI18N
         jPanel1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 40, 20));

         // Placeholder model with four empty rows and generic titles; tabPopular swaps in modelo
         // with the real column names.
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
         ));
         tabla.addKeyListener(new KeyAdapter() {
             public void keyPressed(KeyEvent evt) {
                 tablaKeyPressed(evt);
             }
         });
         jScrollPane2.setViewportView(tabla);

         jPanel1.add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 100, 990, 350));
         getContentPane().add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 10, 1020, 480));
         btnRecuperar.setIcon(new ImageIcon(getClass().getResource("/graficos/smap_previous.gif"))); // NOI18N
         btnRecuperar.setText("F3 RECUPERAR");
         btnRecuperar.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                 btnRecuperarActionPerformed(evt);
             }
         });
         btnSalir.setIcon(new ImageIcon(getClass().getResource("/graficos/Go-back red - copia.png"))); // NOI18N
         btnSalir.setText("F11 SALIR");
         btnSalir.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                 btnSalirActionPerformed(evt);
             }
         });
         btnSalir.addKeyListener(new KeyAdapter() {
             public void keyPressed(KeyEvent evt) {
                 btnSalirKeyPressed(evt);
             }
         });
         btnSorter.setText("FILTRO");
         btnSorter.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                 btnSorterActionPerformed(evt);
             }
         });
         GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
         jPanel3.setLayout(jPanel3Layout);
         jPanel3Layout.setHorizontalGroup(
             jPanel3Layout.createParallelGroup(Alignment.LEADING)
                 .addGroup(Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                     .addContainerGap()
                     .addComponent(btnSorter, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                     .addPreferredGap(ComponentPlacement.RELATED, 482, Short.MAX_VALUE)
                     .addComponent(btnRecuperar, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE)
                     .addPreferredGap(ComponentPlacement.UNRELATED)
                     .addComponent(btnSalir, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE))
         );
         jPanel3Layout.setVerticalGroup(
             jPanel3Layout.createParallelGroup(Alignment.LEADING)
                 .addGroup(jPanel3Layout.createSequentialGroup()
                     .addGap(10, 10, 10)
                     .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                         .addComponent(btnRecuperar)
                         .addComponent(btnSalir)
                         .addComponent(btnSorter, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                     .addGap(11, 11, 11))
         );
         getContentPane().add(jPanel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 480, 970, 40));
         // Fixed size to match the absolute positions above; setLocationRelativeTo(null) centres
         // the dialog on the screen.
         setSize(new Dimension(1045, 576));
         setLocationRelativeTo(null);
     }

    /**
     * Disposing releases the dialog; when shown modally, the caller's setVisible(true) returns
     * after this.
     */
    private void btnSalirActionPerformed(ActionEvent evt) {
       dispose();
    }

    private void formWindowOpened(WindowEvent evt) {
       if(conf.getPc_empresa()==12){
           rbConStock.setSelected(true);
       }
       carLisprod();
       txtBuscar.requestFocus();
      
    }

    private void cmbDepositoActionPerformed(ActionEvent evt) {
      
    }

    private void cmbDepositoItemStateChanged(ItemEvent evt) {
      
    }

    /**
     * Requeries on the release of any key, arrows and modifiers included, so every keystroke costs
     * one full query and table reload.
     */
    private void txtBuscarKeyReleased(KeyEvent evt) {
      carLisprod();
     
    }

    /**
     * Enter moves focus to the table and selects all rows so arrow keys can pick a result; each
     * key is then also passed to botonGen, so F11 and Escape close the dialog from the search box.
     */
    private void txtBuscarKeyPressed(KeyEvent evt) {
         if ( evt.getKeyCode() == evt.VK_ENTER ) {
           tabla.requestFocus();
           tabla.selectAll();
           
        } 
        botonGen(evt);
    
    }

    private void txtBuscarFocusLost(FocusEvent evt) {
      
    }

    /**
     * These key handlers only forward to botonGen, so the close keys work whichever of these
     * components has focus; components with empty key handlers below do not react to them.
     */
    private void cmbDepositoKeyPressed(KeyEvent evt) {
        botonGen(evt);
        
    }

    private void chkCategoriaKeyPressed(KeyEvent evt) {
         botonGen(evt);
        
    }

    private void cmbCategoriaKeyPressed(KeyEvent evt) {
        botonGen(evt);
        
    }

    private void rbStotodosKeyPressed(KeyEvent evt) {
         botonGen(evt);
    }

    private void rbStosinKeyPressed(KeyEvent evt) {
        botonGen(evt);
        
    }

    private void rbEstambosKeyPressed(KeyEvent evt) {
        botonGen(evt);
        
    }

    private void rbEstnormalKeyPressed(KeyEvent evt) {
        botonGen(evt);
        
    }

    private void rbEstofertaKeyPressed(KeyEvent evt) {
        botonGen(evt);
        
    }

    private void jPanel1KeyPressed(KeyEvent evt) {
        botonGen(evt);
        
    }

    /**
     * The dialog and jPanel1 receive key events only when they hold focus themselves; focused
     * child components rely on their own listeners.
     */
    private void formKeyPressed(KeyEvent evt) {
        botonGen(evt);
        
    }

    private void btnSalirKeyPressed(KeyEvent evt) {
        botonGen(evt);
        
    }

    /**
     * Returns the selected row to the form that opened this search, and does nothing while the
     * table is empty. With no selected row, getSelectedRow is -1 and getValueAt throws, which
     * lands in the catch and shows the select-a-row message. getValueAt takes view indices, so
     * after sorting or filtering the values still come from the row the user sees selected.
     */
    private void btnRecuperarActionPerformed(ActionEvent evt) {
        if ( modelo.getRowCount() > 0 ){
            try {
                     // Consignment mode passes only column 0, the prr_cod value shown under ID.
                     if(consignacion==1){
                            String num=tabla.getValueAt(tabla.getSelectedRow(), 0).toString();
                            FormConsignacion.buscarPro(num);
                            dispose();
                     }else{
                            // Sales mode reads column 1 (prr_codigo, under CODIGO BARRA) as num
                            // and column 0 (prr_cod) as id; the single sale form receives both
                            // plus a fixed 1, while the grouped form receives only num.
                            String num=tabla.getValueAt(tabla.getSelectedRow(), 1).toString();
                            String id=tabla.getValueAt(tabla.getSelectedRow(), 0).toString();
                             if(ventas_grupo==0){
                                 int servicio=0;
                                 if(rbServicio.isSelected()){
                                     servicio=1;
                                 }

                                  FormVentaRepuesto.buscarPro(id, num, 1);
                             }else{
                                  FormVentaRepuestoGrupos.buscarPro(num);
                             }
                        
                            // dispose runs only after buscarPro returns normally; if buscarPro
                            // throws, the dialog stays open and the message is shown.
                            dispose();
                     }
                    
                }catch(Exception e){
                    e.printStackTrace();
                    JOptionPane.showMessageDialog(null, "Seleccione una fila, para recuperar");
                }
        }
    }

    /**
     * Each stock radio reruns the query; the group guarantees the previous choice is cleared, so
     * the new clause replaces the old one.
     */
    private void rbStotodosActionPerformed(ActionEvent evt) {
        carLisprod();
    }

    private void rbStosinActionPerformed(ActionEvent evt) {
        carLisprod();
    }

    private void rbStominimoActionPerformed(ActionEvent evt) {
        carLisprod();
    }

    /**
     * The state radios and the four checkboxes also trigger a reload, but carLisprod reads none of
     * them, so the rows depend on the search text, the bgSock radios and the static ubicacion.
     */
    private void rbEstambosActionPerformed(ActionEvent evt) {
       carLisprod();
    }

    private void rbEstnormalActionPerformed(ActionEvent evt) {
        carLisprod();
    }

    private void rbEstofertaActionPerformed(ActionEvent evt) {
       carLisprod();
    }

    private void cmbCategoriaActionPerformed(ActionEvent evt) {
       
    }

    private void chkCategoriaActionPerformed(ActionEvent evt) {
      carLisprod();
    }

    private void cmbUbicacionActionPerformed(ActionEvent evt) {
      
    }

    private void cmbUbicacionKeyPressed(KeyEvent evt) {
       
    }

    private void chkUbicacionActionPerformed(ActionEvent evt) {
        carLisprod();
    }

    private void chkUbicacionKeyPressed(KeyEvent evt) {
       
    }

    private void rbConStockActionPerformed(ActionEvent evt) {
        carLisprod();
    }

    private void chkLaboratorioActionPerformed(ActionEvent evt) {
       carLisprod();
    }

    private void cmbLaboratorioActionPerformed(ActionEvent evt) {
       
    }

    private void chkProveedorActionPerformed(ActionEvent evt) {
        carLisprod();
    }

    private void cmbProveedorActionPerformed(ActionEvent evt) {
       
    }

    private void cmbMarcaActionPerformed(ActionEvent evt) {
      
    }

    /**
     * BUSCAR runs the same query that each key release in the search box already runs.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        carLisprod();
    }

    private void rbConSerieActionPerformed(ActionEvent evt) {
       carLisprod();
    }

    /**
     * Adds column filtering and sorting to the table that is currently loaded; later reloads keep
     * the sorter because it stays bound to the same model.
     */
    private void btnSorterActionPerformed(ActionEvent evt) {
        aplicarSorter();
    }

    /**
     * Shortcuts act on the selected row; with no row selected, getSelectedRow is -1 and getValueAt
     * throws out of this handler.
     */
    private void tablaKeyPressed(KeyEvent evt) {
         //Abre la administracion de movimientos de stock del producto seleccionado
        if(evt.getKeyCode()==KeyEvent.VK_T){
           // Column 0 is prr_cod and column 1 prr_codigo; column 10 (UBICACION) is null when the
           // left join finds no location, so it falls back to an empty string.
           String cod= tabla.getValueAt(tabla.getSelectedRow(), 0).toString().trim();
            String codbarra=tabla.getValueAt(tabla.getSelectedRow(), 1).toString().trim();
           FormAdministrarMovimientoStock movi= new FormAdministrarMovimientoStock(null, true);
           String ubicacion =tabla.getValueAt(tabla.getSelectedRow(), 10) == null ? "" : tabla.getValueAt(tabla.getSelectedRow(), 10).toString().trim();
           // The identifiers go through a static method before setVisible, because the dialog is
           // modal and setVisible(true) blocks until it closes.
           FormAdministrarMovimientoStock.pasarID(cod,ubicacion,codbarra);
           movi.setVisible(true);
          
        }
        //Se hace ejecturar el VISOR DE MOVIMIENTO
        if(evt.getKeyCode()==KeyEvent.VK_V){
           // Only the barcode column goes to the movement viewer, passed through its constructor.
           String codbarra=tabla.getValueAt(tabla.getSelectedRow(), 1).toString();
            FormBuscadorMovimientoSock movi= new FormBuscadorMovimientoSock(null, true, codbarra);
           movi.setVisible(true);
           
        }
    }

    private void rbServicioActionPerformed(ActionEvent evt) {
      carLisprod();
    }
    /**
     * Turns on swingbits column filtering with searchable filter lists, then gives the returned
     * table a new TableRowSorter over the same model with Comparador on every column, replacing
     * any sorter already set. Each press of FILTRO repeats both steps.
     */
    private void aplicarSorter(){
        JTable tb  = TableRowFilterSupport.forTable(tabla).searchable(true).apply();
        TableRowSorter sorter = new TableRowSorter(tb.getModel());
        for(int i=0; i < tb.getColumnCount(); i++){
            sorter.setComparator(i, new Comparador());
        }
        tb.setRowSorter(sorter);
       
    }

    
  

 
      /**
       * Standalone launcher that builds the dialog on the event thread.
       */
      public static void main(String args[]) {
     
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Branch 0 means carDeposito keeps the configured branch selected.
                FormStockListaVentaRepuesto dialog = new FormStockListaVentaRepuesto(null, true,0);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
                

               
            }
        });
    }
      
       /**
        * Static, so one value is shared by every instance and stays set after the dialog closes;
        * it must be set before Recuperar is pressed. The value 1 routes the selection to the
        * consignment form, and any other value routes it to a sales form.
        */
       public static int consignacion=0;
       /**
        * Consulted only when consignacion is not 1: 0 selects the single sale form, and any other
        * value selects the grouped sales form.
        */
       public static int ventas_grupo=0;
       private javax.swing.ButtonGroup bgEstado;
       private javax.swing.ButtonGroup bgSock;
       private javax.swing.JButton btnRecuperar;
       private javax.swing.JButton btnSalir;
       private javax.swing.JButton btnSorter;
       private javax.swing.JCheckBox chkCategoria;
       private javax.swing.JCheckBox chkLaboratorio;
       private javax.swing.JCheckBox chkProveedor;
       private javax.swing.JCheckBox chkUbicacion;
       private javax.swing.JComboBox cmbCategoria;
       private javax.swing.JComboBox cmbDeposito;
       private javax.swing.JComboBox cmbLaboratorio;
       private javax.swing.JComboBox cmbMarca;
       private javax.swing.JComboBox cmbProveedor;
       private javax.swing.JComboBox cmbUbicacion;
       private javax.swing.JButton jButton1;
       private javax.swing.JLabel jLabel1;
       private javax.swing.JLabel jLabel2;
       private javax.swing.JLabel jLabel3;
       private javax.swing.JLabel jLabel4;
       private javax.swing.JPanel jPanel1;
       private javax.swing.JPanel jPanel2;
       private javax.swing.JPanel jPanel3;
       private javax.swing.JPanel jPanel4;
       private javax.swing.JPanel jPanelOculto;
       private javax.swing.JScrollPane jScrollPane2;
       private javax.swing.JRadioButton rbConSerie;
       private javax.swing.JRadioButton rbConStock;
       private javax.swing.JRadioButton rbEstambos;
       private javax.swing.JRadioButton rbEstnormal;
       private javax.swing.JRadioButton rbEstoferta;
       private javax.swing.JRadioButton rbServicio;
       private javax.swing.JRadioButton rbStominimo;
       private javax.swing.JRadioButton rbStosin;
       private javax.swing.JRadioButton rbStotodos;
       private javax.swing.JTable tabla;
       private javax.swing.JTextField txtBuscar;
       /**
        * Column titles in the order carLisprod fills each row: prr_cod, prr_codigo, description,
        * purchase price, three sale prices, stock from movements, minimum stock, compatible series
        * and location name. Recuperar and the T shortcut read indices 0, 1 and 10, so inserting a
        * column here means updating those reads.
        */
       private String[] colun={"ID","CODIGO BARRA","DETALLE","P. COMPRA","P. VENTA 1 HVN","P. VENTA 2","P. VENTA 3","STOCK","STOCK MINIMO","SERIE COMPATIBLE","UBICACION"};
       /**
        * cambDecimal turns each numeric value into the String stored in the row array.
        */
       private utGen ut=new utGen();
        /**
         * Model behind tabla; carLisprod empties it with setRowCount(0) and appends one row per
         * result.
         */
        TableModel modelo =new TableModel();
       /**
        * Configuration loaded once when the dialog is created; carDeposito and formWindowOpened
        * read this copy, so later changes are not seen by this instance.
        */
       private PanControlVO conf = DAOPanControl.busca();
      
       /**
        * Row arrays from the last query; carLisprod replaces the list on each reload and adds each
        * row to it and to the model.
        */
       List<String[]> lista=new ArrayList<String[]>();
       /**
        * Installs modelo with the eleven column names and no rows. Reordering is off because every
        * read by index (0, 1, 10) uses view column positions, which would point at other data
        * after a drag. With auto-resize off the widths add up and the scroll pane scrolls
        * horizontally; widths are set for columns 0 to 9, and UBICACION keeps the default width.
        */
       private void tabPopular() {
       tabla.setModel(modelo);
       modelo.setDataVector(null, colun);
       tabla.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
       tabla.getTableHeader().setReorderingAllowed(false);
       tabla.setDefaultRenderer(Object.class, new RenderGenerico());
       tabla.getColumnModel().getColumn(0).setPreferredWidth(80);
       tabla.getColumnModel().getColumn(1).setPreferredWidth(280);
       tabla.getColumnModel().getColumn(2).setPreferredWidth(80);
       tabla.getColumnModel().getColumn(3).setPreferredWidth(100);
       tabla.getColumnModel().getColumn(4).setPreferredWidth(80);
       tabla.getColumnModel().getColumn(5).setPreferredWidth(80);
       tabla.getColumnModel().getColumn(6).setPreferredWidth(90);
       tabla.getColumnModel().getColumn(7).setPreferredWidth(90);
       tabla.getColumnModel().getColumn(8).setPreferredWidth(200);
       tabla.getColumnModel().getColumn(9).setPreferredWidth(200);
       

         
        }
        
       /**
        * Fills the branch combo with "code - description" for non-deleted branches ordered by
        * dep_nro, then picks the selection. Example: codes 1, 2, 5 with configured branch 2 give
        * index 1; a requested deposito of 5 moves it to index 2; a requested 7 matches nothing and
        * index stays 1. With no match at all, index stays 0, and on an empty list
        * setSelectedIndex(0) throws IllegalArgumentException out of the constructor.
        */
       private void carDeposito(){
        cmbDeposito.removeAllItems();
        List<DepositoVO> lisdepossito=DAODeposito.lisdepoSQL("select * from deposito where dep_borrado=0 order by dep_nro");
        int index=0,i=0;
        for( DepositoVO dep : lisdepossito ){

            cmbDeposito.addItem(dep.getCodigo()+" - "+dep.getDescripcion());
          if(conf.getPc_deposito()==dep.getCodigo()){index=i;}
           i++;

        } 
       // The second pass rebuilds the same items and repeats the match against the requested
       // branch, so a requested code wins over the configured one when both are present.
       if(deposito >0){
           i=0;

            cmbDeposito.removeAllItems();
        for( DepositoVO dep : lisdepossito ){
            cmbDeposito.addItem(dep.getCodigo()+" - "+dep.getDescripcion());
          if(deposito==dep.getCodigo()){
              
              
              
              
              index=i;
              
          }
           i++;

        }         
       }
        cmbDeposito.setSelectedIndex(index);
       }
      /**
       * Appends without clearing first, so each call adds the whole category list again.
       */
      private void carCategoria(){
         List<CategoriasVO> liscategoria=DAOCategoria.Listar();
          for( CategoriasVO cat : liscategoria ){
            cmbCategoria.addItem(cat.getCodigo()+" - "+cat.getDescripcion());
        }
      }
    /**
     * Like carCategoria, appends the locations without clearing the combo.
     */
    private void carUbicacion(){
         List<UbicacionVO> liscategoria=DAOUbicacion.listar();
          for( UbicacionVO cat : liscategoria ){
              cmbUbicacion.addItem(cat.getCodigo()+" - "+cat.getDescripcion());
          }
      }

    @Override
    public void buscaProductos(String codigo) {
       
}

    @Override
    public void locProducto(String codigo, int deposito, String lote) {
       
    }
      /**
       * Static location id joined into the movement sum; it is read each time carLisprod builds
       * its SQL, so a change applies from the next reload, for every instance.
       */
      public static int ubicacion=3;
    /**
     * Rebuilds the product query from the current search text and stock radio, runs it through the
     * shared DB connection and refills modelo and lista with one String[] per product. The table's
     * STOCK column shows the sum of non-deleted movements at the static location, not prr_stock.
     */
    private void carLisprod(){
        // Clearing first means a failed query leaves an empty table rather than the previous
        // results.
        modelo.setRowCount(0);
          try {
              // Opens the shared DB connection; the finally block closes it even when the query or
              // the row reading throws.
              DB.conecta();
              lista=new ArrayList<String[]>();

                // The movement join is LEFT, so products with no movements at the location still
                // appear, and COALESCE turns their null sum into 0. ms_borrado and ms_ubicacion
                // sit in the ON clause rather than WHERE, so they limit which movements are
                // summed, not which products are returned.
                String sql = " select prr_codigo,prr_descripcion,prr_stock,prr_stockminimo,prr_compra,prr_venta1,prr_venta2,prr_venta3,prr_serie_compatible, ubr_nombre, COALESCE(SUM(ms_cantidad), 0) AS cantidad_movimiento,prr_cod from productos_repuesto  left join ubicacion_repuesto on prr_ubicacion = ubr_id"
                        + " LEFT JOIN movimiento_stock  ON ms_codproducto = prr_codigo and ms_borrado=0 and ms_ubicacion= "+ubicacion+"\n"
                        + "where prr_borrado=0";

                // texto de busqueda con las barras invertidas y comillas simples escapadas para literales E'' del SQL
                String buscar=txtBuscar.getText().trim().toUpperCase().replace("\\", "\\\\").replace("'", "''");

                // The test uses the raw text, while buscar is the escaped upper-case copy.
                // Example: typing o'brien yields prr_descripcion ilike E'%O''BRIEN%' and the same
                // pattern on the two code columns and on the series column; any one match keeps
                // the row. ilike ignores case, so the upper-casing does not narrow the match.
                if(!txtBuscar.getText().trim().isEmpty()){

                   sql+=" and(prr_descripcion ilike E'%"+buscar+"%'"+
                            " or prr_codigo ilike E'%"+buscar+"%' or prr_codigo_original ilike E'%"+buscar+"%' or prr_serie_compatible ilike E'%"+buscar+"%')";
                }
                // These stock tests use the prr_stock column, while the STOCK column of the table
                // shows the movement sum, so the number displayed can differ from the one filtered
                // on. A NULL prr_stock counts as SIN STOCK and fails the > and <= comparisons of
                // the other two.
                if (rbStosin.isSelected()) {

                    sql=sql.concat(" and (prr_stock=0 or prr_stock is null) ");
                }if (rbConStock.isSelected()) {

                    sql=sql.concat(" and prr_stock > 0 ");
                }
                 if (rbStominimo.isSelected()) {

                    sql=sql.concat(" and prr_stock <= prr_stockminimo ");
                }if (rbConSerie.isSelected()) {

                    // With an empty search box the pattern is '%%', which matches every non-null
                    // series, so SERIE COMPATIBLE then lists all products that have any series
                    // value; a NULL series fails ilike and is left out.
                    sql=sql.concat(" and prr_serie_compatible ilike E'%"+buscar+"%'");
                }if (rbServicio.isSelected()) {

                    sql=sql.concat(" and prr_servicio =1");
                }
                 // GROUP BY must list every selected column that is not aggregated next to SUM;
                 // this yields one row per product, ordered by description.
                 sql = sql.concat(" GROUP BY prr_codigo,prr_descripcion,prr_stock,prr_stockminimo,prr_compra,prr_venta1,prr_venta2,prr_venta3, prr_serie_compatible, ubr_nombre,prr_cod  order by prr_descripcion");
                
                System.out.println(sql);
                    DB.executeSQLQuery(sql);
                    Productos_repuestoVO producto;
                double total=0;
                // Each result row becomes one String[] in colun order. Example: movements of 5 and
                // 3 at the location give cantidad_movimiento 8, shown as the stock whatever
                // prr_stock holds.
                while ( DB.resultset.next() ) {
                     
                     producto = new Productos_repuestoVO();
                        producto.setPrr_codigo(DB.resultset.getString("prr_codigo"));
                        producto.setPrr_descripcion(DB.resultset.getString("prr_descripcion"));
                        // el stock mostrado es la suma de los movimientos en la ubicacion
                        producto.setPrr_stock(DB.resultset.getDouble("cantidad_movimiento"));
                        producto.setPrr_stockminimo(DB.resultset.getDouble("prr_stockminimo"));
                        producto.setPrr_compra(DB.resultset.getDouble("prr_compra"));
                        producto.setPrr_venta1(DB.resultset.getDouble("prr_venta1"));
                        producto.setPrr_venta2(DB.resultset.getDouble("prr_venta2"));
                        producto.setPrr_venta3(DB.resultset.getDouble("prr_venta3"));
                        String serie_compatible=DB.resultset.getString("prr_serie_compatible");
                        // This local shadows the static ubicacion and holds the location name,
                        // which is null when the left join found no location; it is stored as is
                        // in column 10.
                        String ubicacion=DB.resultset.getString("ubr_nombre");
                        // getInt returns 0 for a SQL NULL, so a missing prr_cod shows as 0 under
                        // ID; getDouble does the same for the prices and stock.
                        producto.setPrr_cod(DB.resultset.getInt("prr_cod"));
                        
                         total+=producto.getPrr_compra()*producto.getPrr_stock();

                    // prr_codigo+"" turns a null code into the text "null".
                    String[] dat ={String.valueOf(producto.getPrr_cod()),producto.getPrr_codigo()+"",producto.getPrr_descripcion(),
                         ut.cambDecimal(producto.getPrr_compra()),ut.cambDecimal(producto.getPrr_venta1()),ut.cambDecimal(producto.getPrr_venta2()),ut.cambDecimal(producto.getPrr_venta3()),ut.cambDecimal(producto.getPrr_stock()),ut.cambDecimal(producto.getPrr_stockminimo()),serie_compatible,ubicacion};
                      modelo.addRow(dat);
                      lista.add(dat);
                }
                  // Selects the first cell so keyboard navigation starts at row 0; an exception
                  // here is ignored, and the table still shows the loaded rows.
                  try{

                    tabla.changeSelection(0, 0, false, false);
                    tabla.setEnabled(true);

                }catch(Exception e){

                }
          } catch (Exception e) {
                // Query or reading errors are only printed; the table keeps any rows added before
                // the failure.
                e.printStackTrace();
          }finally{
               DB.desconecta();
          }

    }
      /**
       * F11 and Escape both click the exit button, so closing always goes through
       * btnSalirActionPerformed; other keys are ignored.
       */
      private void botonGen(KeyEvent e){

        if(e.getKeyCode()==KeyEvent.VK_F11){
            btnSalir.doClick();
        }
        if(e.getKeyCode()==KeyEvent.VK_ESCAPE){
            btnSalir.doClick();
        }
        
         
        
    }
      
      /**
       * Stores the value only: the branch combo was filled in the constructor and is not refreshed
       * here, and carLisprod does not use deposito.
       */
      public void setDeposito(int deposito){
          this.deposito=deposito;
          
      }
      /**
       * Cell renderer with black text on white, and light gray behind selected cells.
       */
      public class Render extends DefaultTableCellRenderer{

         private utGen ut=new utGen();
        private String valor;
        private int colum;
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, final int row, int column) {

            //agregamos el valor al renderer super.getTableCellRendererComponent para emplear todas las ventajas del padre
              super.getTableCellRendererComponent(table, value, isSelected, hasFocus,row, column);

              // Colours are reset on every call because Swing reuses one renderer component for
              // all cells; without this, a selected cell's gray would carry over into the next
              // cells painted.
              this.setBackground(java.awt.Color.white);
              setForeground(java.awt.Color.black);

              try{
                   if (isSelected){
                       this.setBackground(java.awt.Color.LIGHT_GRAY);
                   }
                }catch(Exception e){
                     e.printStackTrace();
                }

            return this;

        }
         public void setValor(String valor){
                 this.valor=valor;
          }
            public void setColum(int colum){
                 this.colum=colum;
          }

          
          
     }

    
}
