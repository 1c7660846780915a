/*
 * Lists the set.facturas documents in state 3, joined with their XML header and client, and opens
 * FormListaRechazado for the chosen one from the button or on a double-click. The constructor
 * builds the widgets, then sets the model and columns, then loads the rows. That order matters
 * because tabPopular needs the table and buscar needs the columns. The user stored by Login is
 * passed to each rejection dialog, and the list is reloaded after that dialog returns.
 */
package Dnit.Forms;

import Model.UsuarioVO;

import Util.InterfaceSeguridad;
import Util.RenderGenerico;
import Util.TableModel;
import Util.utGen;

import jdbc.DB;

/**
 * Documentos electronicos rechazados por la DNIT (set.facturas con fac_estado = 3).
 * Cada uno abre el informe de rechazo con sus mensajes.
 */
public class FormDocumentosRechazados extends javax.swing.JDialog implements InterfaceSeguridad {

    public FormDocumentosRechazados(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabPopular();
        buscar();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        labelTitulo = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        btnVer = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("DOCUMENTOS RECHAZADOS");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelTitulo.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        labelTitulo.setForeground(new java.awt.Color(0, 0, 204));
        labelTitulo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        labelTitulo.setText("DOCUMENTOS ELECTRONICOS RECHAZADOS");
        getContentPane().add(labelTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 960, 20));

        // A double-click does the same as VER RECHAZO; a single click only selects the row.
        tabla.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    verRechazo();
                }
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 960, 330));

        btnVer.setText("VER RECHAZO");
        btnVer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                verRechazo();
            }
        });
        getContentPane().add(btnVer, new org.netbeans.lib.awtextra.AbsoluteConstraints(700, 380, 130, 40));

        btnSalir.setText("SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(840, 380, 130, 40));

        setSize(new java.awt.Dimension(1000, 470));
        setLocationRelativeTo(null);
    }

    /**
     * setDataVector with null data defines the seven headers with no rows. verRechazo reads
     * columns by index (0 code, 3 RUC, 5 CDC, 6 XML id), so this order must stay.
     */
    private void tabPopular() {
        tabla.setModel(modelo);
        String[] dat = {"CODIGO", "FECHA", "NRO DOCUMENTO", "RUC", "CLIENTE", "CDC", "XML"};
        modelo.setDataVector(null, dat);
        tabla.getTableHeader().setReorderingAllowed(false);
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
        tabla.setRowHeight(20);
        tabla.getColumnModel().getColumn(0).setPreferredWidth(60);
        tabla.getColumnModel().getColumn(1).setPreferredWidth(80);
        tabla.getColumnModel().getColumn(2).setPreferredWidth(120);
        tabla.getColumnModel().getColumn(3).setPreferredWidth(90);
        tabla.getColumnModel().getColumn(4).setPreferredWidth(220);
        tabla.getColumnModel().getColumn(5).setPreferredWidth(330);
        tabla.getColumnModel().getColumn(6).setPreferredWidth(60);
    }

    /**
     * Clears the rows and reloads them. The left joins keep a rejected document listed even when
     * its XML row or client is missing. Errors are printed and leave whatever rows were loaded,
     * and the finally block disconnects on success or error.
     */
    private void buscar() {
        ut.limpiarTabla(modelo);
        try {
            DB.conecta();
            String busca = "select f.fac_id, f.fac_cdc, f.fac_xmlid, to_char(x.fechaemision, 'DD/MM/YYYY') as fecha, "
                    + " x.timbrado_establecimiento, x.timbrado_puntoexpedicion, x.timbrado_numerodocumento, "
                    + " c.ruc, c.nombre_receptor from set.facturas f "
                    + " left join set.xml_de x on x.id = f.fac_xmlid "
                    + " left join cliente_dnit c on c.codigo = x.cliente_id "
                    + " where f.fac_estado = 3 order by f.fac_id";
            DB.executeSQLQuery(busca);
            while (DB.resultset.next()) {
                // Joins establishment, expedition point and document number with hyphens; parts 1,
                // 2 and 123 give "1-2-123".
                String nro = ut.trim(DB.resultset.getString("timbrado_establecimiento")) + "-"
                        + ut.trim(DB.resultset.getString("timbrado_puntoexpedicion")) + "-"
                        + ut.trim(DB.resultset.getString("timbrado_numerodocumento"));
                String[] datRow = {DB.resultset.getString("fac_id"), ut.trim(DB.resultset.getString("fecha")), nro,
                    ut.trim(DB.resultset.getString("ruc")), ut.trim(DB.resultset.getString("nombre_receptor")),
                    ut.trim(DB.resultset.getString("fac_cdc")), ut.trim(DB.resultset.getString("fac_xmlid"))};
                modelo.addRow(datRow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
    }

    /**
     * Does nothing when no row is selected.
     */
    private void verRechazo() {
        int fila = tabla.getSelectedRow();
        if (fila < 0) {
            return;
        }
        // Maps the view row to the model row, so reading by index stays correct if the view is
        // sorted or filtered.
        fila = tabla.convertRowIndexToModel(fila);
        FormListaRechazado rechazo = new FormListaRechazado(this, true);
        rechazo.Login(usuario, true, usu);
        rechazo.pasarDatos(modelo.getValueAt(fila, 5).toString(), modelo.getValueAt(fila, 3).toString(),
                modelo.getValueAt(fila, 0).toString(), modelo.getValueAt(fila, 6).toString());
        rechazo.setVisible(true);
        // Reloads after setVisible returns, so documents whose state is no longer 3 drop out of
        // the list.
        buscar();
    }

    /**
     * Set only through Login. They stay 0 and null until it is called and are forwarded unchanged
     * to each rejection dialog.
     */
    private int usuario = 0;
    private UsuarioVO usu = null;

    @Override
    public void Login(int usuar, boolean login, UsuarioVO usua) {
        usuario = usuar;
        usu = usua;
    }

    /**
     * Model shared by tabPopular, buscar and verRechazo, which reads its cells by column index.
     */
    private TableModel modelo = new TableModel();
    private utGen ut = new utGen();

    private javax.swing.JButton btnSalir;
    private javax.swing.JButton btnVer;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel labelTitulo;
    private javax.swing.JTable tabla;
}
