/*
 * Shows the status and error records stored for one electronic invoice and offers repairs for that
 * invoice. A caller must first call Login, which stores the user handed on to the client form, and
 * then pasarDatos, which fills the read-only fields and loads the table through buscar. The table
 * lists rows of SET.facturas_estados whose CDC contains the text in txtCdc. "RECALCULAR XML"
 * rebuilds the invoice XML for the id in txtCodigo and saves the new XML together with its CDC.
 * "CAMBIAR NRO FACTURA" rewrites the document number in set.xml_de for the id in txtXMLid.
 */
package Dnit.Forms;

import Dnit.Controladores.CorregirXML;
import Dnit.Controladores.DAOFacturas;
import Dnit.Controladores.GenerarXML;

import Model.UsuarioVO;

import RalteRel.FacturasVO;
import RalteRel.Facturas_estadosVO;
import RalteRel.XmlDEVO;

import Util.DialogoAviso;
import Util.InterfaceSeguridad;
import Util.RenderGenerico;
import Util.TableModel;
import Util.utGen;

import formularios.AbmClientes;

import javax.swing.JOptionPane;

import jdbc.DB;

/**
 * Implements InterfaceSeguridad only through Login, which keeps the user data that
 * jButton1ActionPerformed passes on to AbmClientes.
 */
public class FormListaRechazado extends javax.swing.JDialog implements InterfaceSeguridad {

    /**
     * Creates new form FormListaRechazado
     */
    public FormListaRechazado(javax.swing.JDialog parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // tabPopular must run after initComponents, because it replaces the placeholder model that
        // initComponents put on tabla.
        tabPopular();
    }

    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        txtCdc = new javax.swing.JTextField();
        jButton1 = new javax.swing.JButton();
        txtCodCliente = new javax.swing.JTextField();
        jButton2 = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();
        txtCodigo = new javax.swing.JTextField();
        jButton3 = new javax.swing.JButton();
        txtXMLid = new javax.swing.JTextField();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("INFORME DE RECHAZO");

        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // This four-by-four placeholder model is shown only until tabPopular swaps in modelo
        // during the constructor.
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

        jPanel1.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 810, 240));

        // The field is disabled, so the user cannot edit the CDC that pasarDatos sets. The black
        // disabled text colour keeps the value easy to read.
        txtCdc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCdc.setEnabled(false);
        jPanel1.add(txtCdc, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 310, -1));

        jButton1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jButton1.setText("FICHA DEL CLIENTE");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(670, 10, 150, 30));

        txtCodCliente.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCodCliente.setEnabled(false);
        jPanel1.add(txtCodCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 10, 150, -1));

        jButton2.setText("RECALCULAR XML");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 300, 180, 60));

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("F11 SALIR");
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnSalir.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnSalir.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jPanel1.add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(680, 300, 140, 60));

        txtCodigo.setEditable(false);
        jPanel1.add(txtCodigo, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, 10, 110, -1));

        jButton3.setText("CAMBIAR NRO FACTURA");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton3, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 330, 230, -1));

        txtXMLid.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // The field starts at "0" and jButton3ActionPerformed parses it as an int. If pasarDatos
        // has not been called, the update therefore uses id 0. Text that is not a number makes
        // Integer.parseInt throw.
        txtXMLid.setText("0");
        txtXMLid.setEnabled(false);
        jPanel1.add(txtXMLid, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 300, 230, -1));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, 847, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        setSize(new java.awt.Dimension(867, 421));
        setLocationRelativeTo(null);
    }

    private void tablaKeyPressed(java.awt.event.KeyEvent evt) {
    }

    private void tablaMouseClicked(java.awt.event.MouseEvent evt) {
    }

    /**
     * Opens the client form for the code in txtCodCliente, which pasarDatos sets from its ruc
     * argument. The user values stored by Login are handed over, so Login must run before this
     * button is used.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        AbmClientes creaCliente = new AbmClientes(null, txtCodCliente.getText());
        creaCliente.Login(usuario, true, usu);
        creaCliente.buscaCliente("1");
        // These are static fields on AbmClientes, so the values apply to the class rather than
        // only to this form. They are set after buscaCliente and before show.
        AbmClientes.modificar = 1;
        AbmClientes.cobranza = 1;
        creaCliente.show();
    }

    /**
     * After the user confirms, rebuilds the XML for the invoice from the data that CorregirXML
     * loads. The invoice row is then updated with the new XML and with the CDC read back out of
     * that XML.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        DialogoAviso d = new DialogoAviso(this, true, "Desea recalcular xml?");
        d.show();
        // Any return status other than 1 leaves the invoice untouched.
        if (d.getReturnStatus() == 1) {
            // txtCodigo is filled only by pasarDatos. If it is still empty, parseInt throws a
            // NumberFormatException and nothing is saved.
            int id = Integer.parseInt(txtCodigo.getText());
            XmlDEVO venta = CorregirXML.cargarPorIdFactura(id);
            String xml = GenerarXML.GenerarArchivoXML(venta);
            FacturasVO facturas = new FacturasVO();
            facturas.setFac_id(id);
            facturas.setFac_xml(xml);
            // The CDC is taken from the newly generated XML, so the stored CDC and the stored XML
            // come from the same document.
            facturas.setFac_cdc(CorregirXML.extractIdWithDOMParser(xml));
            // Only id, xml and cdc are set on this new FacturasVO. Its other fields keep their
            // Java default values.
            DAOFacturas.modifyForFactura(facturas);
        }
        
    }

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }
    
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        DialogoAviso d = new DialogoAviso(this, true, "Desea cambiar nro ?");
        d.show();
        if (d.getReturnStatus() == 1) {
            // The id is parsed before the input dialog opens. Text that is not a number therefore
            // throws before the user is asked for the new value.
            int id = Integer.parseInt(txtXMLid.getText());
            String nuevoNumero = JOptionPane.showInputDialog(this, 
                "Ingrese el nuevo número de documento:", 
                "Cambiar Número", 
                JOptionPane.QUESTION_MESSAGE);
            
            // showInputDialog returns null when the dialog is cancelled. Together with the blank
            // check, this means no update runs without real input. The value is checked trimmed
            // but stored untrimmed.
            if (nuevoNumero != null && !nuevoNumero.trim().isEmpty()) {
                // escape single quotes so the value stays a literal
                String numero = nuevoNumero.replace("'", "''");
                String sql = "UPDATE set.xml_de SET timbrado_numerodocumento='" + numero + "' WHERE id=" + id;
                // A success message appears only when executeSQLB returns true. On false the
                // dialog shows nothing.
                if (ut.executeSQLB(sql)) {
                    JOptionPane.showMessageDialog(this, 
                        "Número actualizado correctamente", 
                        "Éxito", 
                        JOptionPane.INFORMATION_MESSAGE);
                }
            }
        }
    }     
    
    
    
    /**
     * Runs the dialog on its own with no parent and exits the JVM when the window closes. Since
     * pasarDatos is never called here, the fields keep their initial values and the table is
     * empty.
     */
    public static void main(String args[]) {
        
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                FormListaRechazado dialog = new FormListaRechazado(null, true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
                    
    }

    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tabla;
    private javax.swing.JTextField txtCdc;
    private javax.swing.JTextField txtCodCliente;
    private javax.swing.JButton btnSalir;
    private javax.swing.JTextField txtCodigo;
    private javax.swing.JButton jButton3;
    /**
     * This field is public and static, so all instances share it. Each new dialog's initComponents
     * reassigns it to that dialog's own text field.
     */
    public static javax.swing.JTextField txtXMLid;
    
    /**
     * Model behind tabla, installed by tabPopular. buscar clears and refills it.
     */
    private TableModel modelo = new TableModel();
    public static int codigo = 0;
    /**
     * Provides the trim used to build the search in buscar and executeSQLB used for the number
     * change.
     */
    private utGen ut = new utGen();
    
    private void tabPopular() {
        tabla.setModel(modelo);
        String[] dat = {"CODIGO ERROR", "DETALLE ERROR", "FECHA"};
        // A null data vector with three column names leaves the model with these columns and no
        // rows.
        modelo.setDataVector(null, dat);
        tabla.getTableHeader().setReorderingAllowed(false);
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
        tabla.setRowHeight(20);
        // Preferred widths of 100, 500 and 100 give most of the space to the error detail column.
        tabla.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabla.getColumnModel().getColumn(1).setPreferredWidth(500);
        tabla.getColumnModel().getColumn(2).setPreferredWidth(100);
    }
    
    /**
     * Replaces the table contents with the status rows for the current CDC. It opens the database
     * connection and always closes it in finally.
     */
    private void buscar() {
        // Rows are removed from the last index down to the first, so removing one row never shifts
        // an index still to be removed.
        for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
            modelo.removeRow(i);
        }
        try {
            DB.conecta();
            String busca = "select fes_codigo, fes_detalle, fes_fecha from SET.facturas_estados   ";
            // The trimmed, upper-cased CDC is wrapped in % wildcards. For example, " abc " becomes
            // '%ABC%', which matches any stored CDC that contains it. An empty field gives '%%',
            // which matches every row whose fes_cdc is not null.
            busca += " where trim(upper(fes_cdc)) ilike '%" + ut.trim(txtCdc.getText()).toUpperCase().replace("'", "''") + "%' ";
            busca += " ORDER BY fes_id";
            System.out.println(busca);
            DB.executeSQLQuery(busca);
            // Each result row goes through a Facturas_estadosVO and is added as a String array in
            // the column order set by tabPopular.
            while (DB.resultset.next()) {
                Facturas_estadosVO facturas_estados = new Facturas_estadosVO();
                facturas_estados.setFes_codigo(DB.resultset.getString("fes_codigo"));
                facturas_estados.setFes_detalle(DB.resultset.getString("fes_detalle"));
                facturas_estados.setFes_fecha(DB.resultset.getString("fes_fecha"));

                String[] datRow = {facturas_estados.getFes_codigo(), facturas_estados.getFes_detalle(), facturas_estados.getFes_fecha()};
                modelo.addRow(datRow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
    }

    private int usuario = 0;
    private UsuarioVO usu = null;
    @Override
    public void Login(int usuar, boolean login, UsuarioVO usua) {
        usuario = usuar;
        usu = usua;
    }

    /**
     * Fills the four fields before calling buscar, because buscar reads txtCdc to filter the
     * records. The ruc argument goes to txtCodCliente and xmlid goes to the shared static
     * txtXMLid.
     */
    void pasarDatos(String cdc, String ruc, String codigo, String xmlid) {
        txtCdc.setText(cdc);
        txtCodCliente.setText(ruc);
        txtCodigo.setText(codigo);
        txtXMLid.setText(xmlid);
        buscar();
    }

}
