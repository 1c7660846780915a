/*
 * Shows the lines of one parts sale with their total. The dialog starts empty. pasarPro must be
 * called with the sale number to load the lines from DAOVentarepuesto_det and to set the title and
 * the total label; calling it again replaces the previous sale.
 */
package formularios.Repuestos;

import Controler.DAOVentarepuesto_det;

import Model.Ventarepuesto_detVO;

import Util.RenderGenerico;
import Util.TableModel;
import Util.utGen;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/** Lineas de una venta de repuestos. */
public class FormDetalleVentaRepuesto extends javax.swing.JDialog {

    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();

    public FormDetalleVentaRepuesto(javax.swing.JDialog parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Eight columns in the order pasarPro builds each row, with CHASIS first and MONEDA last.
        modelo.setDataVector(null, new String[]{"CHASIS", "CODIGO", "DETALLE", "CANTIDAD", "COMPRA", "PRECIO UNITARIO", "TOTAL", "MONEDA"});
        tabla.setModel(modelo);
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
        tabla.getColumnModel().getColumn(2).setPreferredWidth(250);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        lblTitulo = new JLabel();
        jScrollPane1 = new JScrollPane();
        tabla = new JTable();
        lblTotal = new JLabel();
        btnSalir = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("DETALLE DE VENTA");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lblTitulo.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(0, 0, 204));
        lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitulo.setText("DETALLE DE VENTA");
        getContentPane().add(lblTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 780, 20));

        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 780, 300));

        lblTotal.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        getContentPane().add(lblTotal, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 350, 400, 30));

        btnSalir.setText("SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(670, 350, 120, 30));

        setSize(new java.awt.Dimension(815, 430));
        setLocationRelativeTo(null);
    }

    /**
     * The number is trimmed and parsed for the query. A non-numeric value throws
     * NumberFormatException to the caller after the table is cleared and the title changed, but
     * before any line is added.
     */
    public void pasarPro(String codigo) {
        modelo.setRowCount(0);
        lblTitulo.setText("DETALLE DE VENTA NRO. " + codigo.trim());
        double total = 0;
        for (Ventarepuesto_detVO det : DAOVentarepuesto_det.listar(Integer.parseInt(codigo.trim()))) {
            // TOTAL adds the vrd_monto of every line as stored, whatever the line's MONEDA.
            // Example: lines of 100 and 250 give a TOTAL of 350, formatted by cambDecimal.
            total += det.getVrd_monto();
            modelo.addRow(new Object[]{det.getVrd_chasis(), det.getVrd_codigopro(), det.getVrd_detallepro(), ut.cambDecimal(det.getVrd_cantidad()),
                ut.cambDecimal(det.getVrd_compra()), ut.cambDecimal(det.getVrd_precio()), ut.cambDecimal(det.getVrd_monto()), det.getVrd_moneda()});
        }
        // With no lines, the label shows a formatted 0.
        lblTotal.setText("TOTAL: " + ut.cambDecimal(total));
    }

    private JButton btnSalir;
    private JScrollPane jScrollPane1;
    private JLabel lblTitulo;
    private JLabel lblTotal;
    private JTable tabla;
}
