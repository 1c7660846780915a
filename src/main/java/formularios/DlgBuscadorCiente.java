/*
 * Searches clients by cedula, first name, last name or full name, and passes the chosen one back
 * to whichever screen `origen` names. The constructor runs an initial search with an empty filter,
 * so the table opens already listing up to 500 clients. Enter or BUSCAR reruns the search; a
 * double click, Enter on the table or SELECCIONAR picks the selected row. Picking stores the
 * cedula for `getCodigo`, closes the dialog and calls one target: the parent through
 * `InterfaceClientes` for origin 1, or the static `buscaCliente` of `FormVentaRepuesto` or
 * `FormSena` for origins 7 and 9.
 */
package formularios;

import Util.InterfaceClientes;
import Util.TableModel;

import formularios.Repuestos.FormVentaRepuesto;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import jdbc.Conexion;

/** Buscador de clientes: el cliente elegido vuelve a la pantalla que lo abrio segun el origen. */
public class DlgBuscadorCiente extends javax.swing.JDialog {

    private final TableModel modelo = new TableModel();
    /**
     * Kept so that origin 1 can hand the cedula back to the dialog that opened this one.
     */
    private final java.awt.Window padre;
    /**
     * Defaults to 1. A modal caller must call `setOrigen` before `setVisible`, because
     * `setVisible` blocks until a selection or close.
     */
    private int origen = 1;
    /**
     * Stays empty when the dialog closes without a selection.
     */
    private String codigo = "";

    public DlgBuscadorCiente(javax.swing.JDialog parent, boolean modal, String titulo) {
        super(parent, modal);
        padre = parent;
        initComponents();
        setTitle(titulo);
        modelo.setDataVector(null, new String[]{"CEDULA", "NOMBRE", "APELLIDO", "TELEFONO", "TIPO"});
        tabla.setModel(modelo);
        // The TIPO column is hidden from view but kept in the model, where `seleccionar` reads it.
        Util.utGen.ocultarColumna(tabla, 4);
        cargar();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel1 = new JLabel();
        txtBuscar = new JTextField();
        btnBuscar = new JButton();
        jScrollPane1 = new JScrollPane();
        tabla = new JTable();
        btnSeleccionar = new JButton();
        btnSalir = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabel1.setText("BUSCAR");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 15, 60, 20));

        txtBuscar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                // Enter reruns the search; Down arrow moves focus into the table on its first row,
                // when there are rows.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    cargar();
                }
                if (evt.getKeyCode() == KeyEvent.VK_DOWN && tabla.getRowCount() > 0) {
                    tabla.requestFocus();
                    tabla.setRowSelectionInterval(0, 0);
                }
            }
        });
        getContentPane().add(txtBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 12, 420, 26));

        btnBuscar.setText("BUSCAR");
        btnBuscar.addActionListener(evt -> cargar());
        getContentPane().add(btnBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 12, 110, 26));

        tabla.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    seleccionar();
                }
            }
        });
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Consuming the event stops the table's own Enter binding from moving the
                    // selection to the next row before the pick.
                    evt.consume();
                    seleccionar();
                }
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 600, 280));

        btnSeleccionar.setText("SELECCIONAR");
        btnSeleccionar.addActionListener(evt -> seleccionar());
        getContentPane().add(btnSeleccionar, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 340, 130, 30));

        btnSalir.setText("SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, 340, 120, 30));

        setSize(new java.awt.Dimension(635, 420));
        setLocationRelativeTo(null);
    }

    public void setOrigen(int origen) {
        this.origen = origen;
    }

    /** Cedula del cliente elegido. */
    public String getCodigo() {
        return codigo;
    }

    private void cargar() {
        modelo.setRowCount(0);
        // Case-insensitive substring pattern, e.g. "ana" becomes %ANA%, which also matches
        // MARIANA. An empty box gives %%.
        String texto = "%" + txtBuscar.getText().trim().toUpperCase() + "%";
        // The fourth condition matches across both name columns, e.g. "JUAN PEREZ". COALESCE turns
        // a null client type into 0, so the later `parseInt` gets a number.
        String sql = "SELECT trim(cli_cedula) AS cedula, trim(cli_nombre) AS nombre, trim(cli_apelli) AS apellido, "
                + "trim(cli_tel) AS telefono, COALESCE(cli_tipocliente, 0) AS tipo FROM clientes "
                + "WHERE upper(cli_cedula) LIKE ? OR upper(cli_nombre) LIKE ? OR upper(cli_apelli) LIKE ? "
                + "OR upper(trim(cli_nombre) || ' ' || trim(cli_apelli)) LIKE ? ORDER BY cli_nombre, cli_apelli LIMIT 500";
        // Try-with-resources closes the connection and statement even when the query fails.
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            // The same pattern is bound to all four placeholders.
            for (int i = 1; i <= 4; i++) {
                ps.setString(i, texto);
            }
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    modelo.addRow(new Object[]{rs.getString("cedula"), rs.getString("nombre"), rs.getString("apellido"),
                        rs.getString("telefono"), rs.getString("tipo")});
                }
            }
        } catch (Exception e) {
            // Errors are only printed; the table stays empty because it was cleared at the start.
            e.printStackTrace();
        }
    }

    private void seleccionar() {
        int fila = tabla.getSelectedRow();
        if (fila < 0) {
            return;
        }
        // Converts the view row to the model row, so the values read match the selected row even
        // when the view order differs.
        fila = tabla.convertRowIndexToModel(fila);
        codigo = valor(fila, 0);
        // Trimmed so that a client without a last name leaves no trailing space.
        String nombre = (valor(fila, 1) + " " + valor(fila, 2)).trim();
        int tipo = Integer.parseInt(valor(fila, 4));
        dispose();
        switch (origen) {
            case 1:
                // If the parent does not implement the interface, nothing is called, but the
                // cedula remains available through `getCodigo`.
                if (padre instanceof InterfaceClientes) {
                    ((InterfaceClientes) padre).buscaCliente(codigo);
                }
                break;
            case 7:
                FormVentaRepuesto.buscaCliente(codigo, nombre, tipo);
                break;
            case 9:
                FormSena.buscaCliente(codigo, nombre);
                break;
            // Any other origin only stores the cedula.
            default:
                break;
        }
    }

    private String valor(int fila, int columna) {
        // Null cells are read as an empty string, so concatenation and trimming never see null.
        Object v = modelo.getValueAt(fila, columna);
        return v == null ? "" : v.toString().trim();
    }

    private JButton btnBuscar;
    private JButton btnSalir;
    private JButton btnSeleccionar;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JTable tabla;
    private JTextField txtBuscar;
}
