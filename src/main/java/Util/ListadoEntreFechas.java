/*
 * Base dialog for date-range listings that subclasses complete with their SQL and a row mapper.
 * Pressing BUSCAR calls buscar, which opens a connection via conectar and prepares consulta(). It
 * binds both dates as dd/MM/yyyy text through parametros, then passes each result row through
 * fila, which fills a grid row and adds to the two running totals. After the loop the totals are
 * written to the two read-only fields. Subclasses can add a filter control ahead of the dates and
 * override conectar or parametros to change the source or bind extra values.
 */
package Util;

import com.toedter.calendar.JDateChooser;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.jTextFieldDouble;

import jdbc.Conexion;

/**
 * Listado de la base entre dos fechas (desde el primero del mes hasta hoy), con su grilla y dos totales
 * (guaranies y dolares). Cada listado da su consulta, con las dos fechas como parametros dd/MM/yyyy, y sus filas.
 */
public abstract class ListadoEntreFechas extends javax.swing.JDialog {

    protected ListadoEntreFechas(java.awt.Frame parent, boolean modal, String titulo, String encabezado, String[] columnas,
            String etiquetaGuaranies, String etiquetaDolares, int ancho, int alto) {
        // Delegates with no filter, which leaves the date controls at their leftmost position.
        this(parent, modal, titulo, encabezado, columnas, etiquetaGuaranies, etiquetaDolares, ancho, alto, null, null);
    }

    /** Con un filtro (su etiqueta y su campo) delante de las fechas; la consulta lo lee al buscar. */
    protected ListadoEntreFechas(java.awt.Frame parent, boolean modal, String titulo, String encabezado, String[] columnas,
            String etiquetaGuaranies, String etiquetaDolares, int ancho, int alto, String etiquetaFiltro, JComponent filtro) {
        super(parent, modal);
        // initComponents creates tabla and the date choosers, so it must run before the lines
        // below touch them.
        initComponents(titulo, encabezado, etiquetaGuaranies, etiquetaDolares, ancho, alto, etiquetaFiltro, filtro);
        tabla.setModel(modelo);
        // The model gets the subclass's column names and no rows until the first search.
        modelo.setDataVector(null, columnas);
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
        // This replaces the today value set during layout: on any day of a month, desde becomes
        // day 1 of that month at local midnight, while hasta stays today.
        txtDesdeFecha.setDate(Date.from(LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant()));
    }

    /** La consulta del listado, con las fechas desde y hasta (texto dd/MM/yyyy) como sus dos parametros. */
    protected abstract String consulta();

    /** La fila de la grilla para el registro actual; suma sus importes a totales[0] (guaranies) y totales[1] (dolares). */
    protected abstract Object[] fila(ResultSet rs, double[] totales) throws SQLException;

    /** La base de la consulta. */
    protected Connection conectar() throws SQLException {
        // Overridable so a listing can read from a different connection; buscar closes whatever it
        // returns.
        return Conexion.conectar();
    }

    /** Los parametros de la consulta: las fechas desde y hasta. */
    protected void parametros(PreparedStatement ps, String desde, String hasta) throws SQLException {
        // Index 1 is desde and index 2 is hasta. A subclass whose query reads its filter overrides
        // this to bind that value too.
        ps.setString(1, desde);
        ps.setString(2, hasta);
    }

    @SuppressWarnings("unchecked")
    private void initComponents(String titulo, String encabezado, String etiquetaGuaranies, String etiquetaDolares, int ancho, int alto,
            String etiquetaFiltro, JComponent filtro) {

        lblTitulo = new JLabel();
        jLabel1 = new JLabel();
        txtDesdeFecha = new JDateChooser("dd/MM/yyyy", "##/##/####", ' ');
        jLabel2 = new JLabel();
        txtHastaFecha = new JDateChooser("dd/MM/yyyy", "##/##/####", ' ');
        btnBuscar = new JButton();
        jScrollPane1 = new JScrollPane();
        tabla = new JTable();
        jLabel3 = new JLabel();
        txtTotalGuaranies = new jTextFieldDouble();
        jLabel4 = new JLabel();
        txtTotalDolares = new jTextFieldDouble();
        btnSalir = new JButton();
        // The totals row sits 10 pixels below the grid, which starts at y 85 and is alto tall.
        // With alto 300 the row is at y 395 and the window is 480 high.
        int totales = 85 + alto + 10;
        // With a filter, the date and search controls shift 280 pixels right, clear of the filter
        // label at x 10 and the field spanning x 85 to 270.
        int x = filtro == null ? 0 : 280;

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lblTitulo.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(0, 0, 153));
        lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitulo.setText(encabezado);
        getContentPane().add(lblTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, ancho, 20));

        if (filtro != null) {
            getContentPane().add(new JLabel(etiquetaFiltro), new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 75, 25));
            getContentPane().add(filtro, new org.netbeans.lib.awtextra.AbsoluteConstraints(85, 45, 185, 25));
        }

        jLabel1.setText("DESDE");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(x + 10, 45, 50, 25));

        // Both choosers start at today; the constructor then moves desde back to the first of the
        // month.
        txtDesdeFecha.setDate(new Date());
        getContentPane().add(txtDesdeFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(x + 60, 45, 130, 25));

        jLabel2.setText("HASTA");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(x + 210, 45, 50, 25));

        txtHastaFecha.setDate(new Date());
        getContentPane().add(txtHastaFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(x + 260, 45, 130, 25));

        // The icon must be on the classpath: a missing resource yields a null URL, and ImageIcon
        // then throws a NullPointerException while the dialog is being built.
        btnBuscar.setIcon(new ImageIcon(getClass().getResource("/graficos/Magnifying-glass.png"))); // NOI18N
        btnBuscar.setText("BUSCAR");
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        getContentPane().add(btnBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(x + 410, 40, 130, 35));

        tabla.getTableHeader().setReorderingAllowed(false);
        // F11 is only caught while the table has keyboard focus.
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonGen(evt);
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 85, ancho, alto));

        jLabel3.setText(etiquetaGuaranies);
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, totales, 140, 25));

        txtTotalGuaranies.setEditable(false);
        getContentPane().add(txtTotalGuaranies, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, totales, 140, 25));

        jLabel4.setText(etiquetaDolares);
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, totales, 130, 25));

        txtTotalDolares.setEditable(false);
        getContentPane().add(txtTotalDolares, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, totales, 140, 25));

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        // The exit button is aligned to the right edge of the grid and sits 5 pixels above the
        // totals row, which makes up for its greater height.
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(ancho - 130, totales - 5, 140, 40));

        // The window adds 35 pixels of width to the grid and 85 pixels of height below the totals
        // row.
        setSize(new java.awt.Dimension(ancho + 35, totales + 85));
        setLocationRelativeTo(null);
    }

    private void btnBuscarActionPerformed(ActionEvent evt) {
        buscar();
    }

    private void btnSalirActionPerformed(ActionEvent evt) {
        dispose();
    }

    private JButton btnBuscar;
    private JButton btnSalir;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JScrollPane jScrollPane1;
    private JLabel lblTitulo;
    /**
     * Protected so subclasses can read the selected row or add their own listeners.
     */
    protected JTable tabla;
    private JDateChooser txtDesdeFecha;
    private JDateChooser txtHastaFecha;
    private jTextFieldDouble txtTotalDolares;
    private jTextFieldDouble txtTotalGuaranies;
    /**
     * One model is reused for every search; buscar empties it before refilling.
     */
    private final TableModel modelo = new TableModel();
    protected final utGen ut = new utGen();

    /**
     * Lets a subclass trigger or rewire the search, for example from its filter field.
     */
    protected JButton getBtnBuscar() {
        return btnBuscar;
    }

    /**
     * Lets a subclass change the default start date set in the constructor.
     */
    protected JDateChooser getTxtDesdeFecha() {
        return txtDesdeFecha;
    }

    /**
     * Subclasses can override this to handle more keys; calling super keeps F11 working.
     */
    protected void botonGen(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F11) {
            btnSalir.doClick();
        }
    }

    /**
     * Rebuilds the grid from scratch: rows are cleared and both totals start at 0. For example,
     * two rows that each add 50000 guaranies and 10 dollars leave totals of 100000 and 20.
     */
    protected void buscar() {
        modelo.setRowCount(0);
        double[] totales = new double[2];
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        // try-with-resources closes the result set, statement and connection in reverse order,
        // even when a row or the query fails.
        try (Connection conn = conectar(); PreparedStatement ps = conn.prepareStatement(consulta())) {
            // An empty date chooser returns null, so formatting fails. The catch below then
            // reports it along with any SQL error.
            parametros(ps, sdf.format(txtDesdeFecha.getDate()), sdf.format(txtHastaFecha.getDate()));
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    modelo.addRow(fila(rs, totales));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the partial rows are dropped and both totals are reset, so the fields
            // show 0 rather than a half-summed amount.
            modelo.setRowCount(0);
            totales[0] = totales[1] = 0;
            JOptionPane.showMessageDialog(this, "No se pudo realizar la busqueda. Verifique las fechas.\n" + e.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
        }
        // The totals are written on both success and failure, always through utGen's decimal
        // formatting.
        txtTotalGuaranies.setText(ut.cambDecimal(totales[0]));
        txtTotalDolares.setText(ut.cambDecimal(totales[1]));
    }
}
