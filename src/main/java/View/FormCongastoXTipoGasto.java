/*
 * Reports non-deleted expenses grouped by expense type for a date range, with separate sums for
 * currency 1 (guaranies) and currency 2 (dollars). The constructor sets the range from the first
 * of the current month to today and runs buscar; the BUSCAR button and pasarGastos run it again.
 * buscar builds the SQL, adding the date filter only when both dates are set, fills one row per
 * type and adds the raw sums into the totals shown below the table.
 */
package View;

import Model.UsuarioVO;

import Util.InterfaceSeguridad;
import Util.RenderGenerico;
import Util.TableModel;
import Util.utGen;

import com.toedter.calendar.JDateChooser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import jdbc.Conexion;

/** Gastos del periodo agrupados por tipo de gasto. */
public class FormCongastoXTipoGasto extends javax.swing.JDialog implements InterfaceSeguridad {

    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();
    private int usuario;

    public FormCongastoXTipoGasto(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        modelo.setDataVector(null, new String[]{"TIPO", "DESCRIPCION", "GUARANIES", "DOLARES"});
        tabla.setModel(modelo);
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
        tabla.getColumnModel().getColumn(0).setPreferredWidth(60);
        tabla.getColumnModel().getColumn(1).setPreferredWidth(300);
        // Expects fechaActual as day/month/year separated by slashes; parts 1 and 2 are month and
        // year, put back together with day 01.
        String[] fec = ut.fechaActual().split("/");
        txtDesde.setDate(ut.stringData("01/" + fec[1] + "/" + fec[2]));
        txtHasta.setDate(ut.getDate());
        buscar();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        lblTitulo = new JLabel();
        jLabel1 = new JLabel();
        txtDesde = new JDateChooser("dd/MM/yyyy", "##/##/####", ' ');
        jLabel2 = new JLabel();
        txtHasta = new JDateChooser("dd/MM/yyyy", "##/##/####", ' ');
        btnBuscar = new JButton();
        jScrollPane1 = new JScrollPane();
        tabla = new JTable();
        lblTotalGs = new JLabel();
        lblTotalUs = new JLabel();
        btnSalir = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("INFORME DE GASTOS POR TIPO");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lblTitulo.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(0, 0, 204));
        lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitulo.setText("GASTOS POR TIPO DE GASTO");
        getContentPane().add(lblTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 680, 20));

        jLabel1.setText("DESDE");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 50, 24));
        getContentPane().add(txtDesde, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 45, 130, 24));
        jLabel2.setText("HASTA");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(205, 45, 50, 24));
        getContentPane().add(txtHasta, new org.netbeans.lib.awtextra.AbsoluteConstraints(255, 45, 130, 24));

        btnBuscar.setText("BUSCAR");
        btnBuscar.addActionListener(evt -> buscar());
        getContentPane().add(btnBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 45, 110, 24));

        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 680, 300));

        lblTotalGs.setFont(new java.awt.Font("Arial", 1, 13)); // NOI18N
        getContentPane().add(lblTotalGs, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 390, 260, 24));
        lblTotalUs.setFont(new java.awt.Font("Arial", 1, 13)); // NOI18N
        getContentPane().add(lblTotalUs, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 390, 260, 24));

        btnSalir.setText("SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(570, 390, 120, 30));

        setSize(new java.awt.Dimension(715, 470));
        setLocationRelativeTo(null);
    }

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        this.usuario = usuario;
    }

    /** Muestra los gastos de ese periodo. */
    public void pasarGastos(Date desde, Date hasta) {
        txtDesde.setDate(desde);
        txtHasta.setDate(hasta);
        buscar();
    }

    private void buscar() {
        modelo.setRowCount(0);
        // Currency codes other than 1 and 2 count in neither column. Example: type 3 with 100000
        // in currency 1 and 50 in currency 2 gives one row showing 100000 and 50.
        String sql = "SELECT g_tipgasto, trim(COALESCE(tg_descripcion, '')) AS descripcion, "
                + "SUM(CASE WHEN g_moneda = 1 THEN g_monto ELSE 0 END) AS guaranies, "
                + "SUM(CASE WHEN g_moneda = 2 THEN g_monto ELSE 0 END) AS dolares "
                + "FROM gasto LEFT JOIN tip_gasto ON tg_codigo = g_tipgasto WHERE g_borrado = 0";
        // The filter applies only when both dates are set; if either is cleared, all dates are
        // included. The same check at binding time keeps the placeholder count equal to the bound
        // parameters.
        if (txtDesde.getDate() != null && txtHasta.getDate() != null) {
            // g_fecha is compared through to_date, so dates are compared as dates rather than as
            // dd/MM/yyyy text; BETWEEN includes both ends.
            sql += " AND to_date(g_fecha, 'dd/MM/yyyy') BETWEEN to_date(?, 'dd/MM/yyyy') AND to_date(?, 'dd/MM/yyyy')";
        }
        // tg_descripcion is grouped on as well because it is selected without an aggregate. The
        // LEFT JOIN keeps expenses whose type has no tip_gasto row; they show an empty
        // description.
        sql += " GROUP BY g_tipgasto, tg_descripcion ORDER BY g_tipgasto";
        double totalGs = 0;
        double totalUs = 0;
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            if (txtDesde.getDate() != null && txtHasta.getDate() != null) {
                // The format must match the 'dd/MM/yyyy' pattern that to_date uses in the query.
                ps.setString(1, new SimpleDateFormat("dd/MM/yyyy").format(txtDesde.getDate()));
                ps.setString(2, new SimpleDateFormat("dd/MM/yyyy").format(txtHasta.getDate()));
            }
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    // Totals are added from the raw doubles before cambDecimal formats each cell.
                    totalGs += rs.getDouble("guaranies");
                    totalUs += rs.getDouble("dolares");
                    modelo.addRow(new Object[]{rs.getString("g_tipgasto"), rs.getString("descripcion"),
                        ut.cambDecimal(rs.getDouble("guaranies")), ut.cambDecimal(rs.getDouble("dolares"))});
                }
            }
        } catch (Exception e) {
            // Errors are only printed; the table is left empty or partial, and the totals below
            // count only the rows read.
            e.printStackTrace();
        }
        lblTotalGs.setText("TOTAL GS: " + ut.cambDecimal(totalGs));
        lblTotalUs.setText("TOTAL US: " + ut.cambDecimal(totalUs));
    }

    private JButton btnBuscar;
    private JButton btnSalir;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JScrollPane jScrollPane1;
    private JLabel lblTitulo;
    private JLabel lblTotalGs;
    private JLabel lblTotalUs;
    private JTable tabla;
    private JDateChooser txtDesde;
    private JDateChooser txtHasta;
}
