/*
 * Shows one client in a modal dialog, with two sources side by side: the `clientes` row and the
 * `cliente_dnit` row used as the electronic invoice receiver. The constructor only keeps the
 * trimmed document and builds the form, so the fields stay blank until a caller runs
 * `buscaCliente`. When the window opens, the static `modificar` value decides whether the fields
 * can be edited and whether GUARDAR is enabled. Saving writes to each table separately, using keys
 * captured during the load: `txtCodigo` for `clientes` and `codigoDnit` for `cliente_dnit`. All
 * database work goes through the static `DB` connection, result set and statement.
 */
package formularios;

import Model.UsuarioVO;

import Util.InterfaceSeguridad;
import Util.utGen;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jdbc.DB;

/**
 * Ficha del cliente: datos de la tabla clientes y datos del receptor de la
 * factura electronica (cliente_dnit). Se puede editar cuando modificar = 1.
 */
public class AbmClientes extends javax.swing.JDialog implements InterfaceSeguridad {

    /**
     * Static, so one value is shared by every open ficha. It is read only when the window opens,
     * so it must be set before `setVisible`. A value of 1 allows editing; any other value gives a
     * read-only view.
     */
    public static int modificar = 0;
    public static int cobranza = 0;

    /**
     * The RUC or cedula typed by the caller; null becomes an empty string. Both lookups in
     * `buscaCliente` search by this value.
     */
    private final String documento;
    /**
     * Key of the `cliente_dnit` row loaded by `buscaCliente`. It stays 0 when no row matched, and
     * 0 makes the save skip the DNIT update.
     */
    private int codigoDnit = 0;
    private utGen ut = new utGen();

    public AbmClientes(java.awt.Frame parent, String documento) {
        super(parent, true);
        this.documento = documento == null ? "" : documento.trim();
        // Builds the widgets only; no query runs here.
        initComponents();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        labelTitulo = new JLabel();
        panelCliente = new JPanel();
        labelCodigo = new JLabel();
        txtCodigo = new JTextField();
        labelCedula = new JLabel();
        txtCedula = new JTextField();
        labelNombre = new JLabel();
        txtNombre = new JTextField();
        labelApellido = new JLabel();
        txtApellido = new JTextField();
        labelRuc = new JLabel();
        txtRuc = new JTextField();
        txtDv = new JTextField();
        labelDireccion = new JLabel();
        txtDireccion = new JTextField();
        labelTelefono = new JLabel();
        txtTelefono = new JTextField();
        panelDnit = new JPanel();
        labelNombreReceptor = new JLabel();
        txtNombreReceptor = new JTextField();
        labelNaturaleza = new JLabel();
        txtNaturaleza = new JTextField();
        labelRucDnit = new JLabel();
        txtRucDnit = new JTextField();
        txtDvDnit = new JTextField();
        labelDireccionDnit = new JLabel();
        txtDireccionDnit = new JTextField();
        labelNroCasa = new JLabel();
        txtNroCasa = new JTextField();
        labelTelefonoDnit = new JLabel();
        txtTelefonoDnit = new JTextField();
        labelEmail = new JLabel();
        txtEmail = new JTextField();
        btnGuardar = new JButton();
        btnSalir = new JButton();

        // Closing the window releases the dialog without saving anything.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("FICHA DEL CLIENTE");
        // Editability is applied on open rather than in the constructor, so it reflects
        // `modificar` as set just before the dialog is shown.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        // Absolute coordinates: the panel and button positions below must fit inside the 800x390
        // size set at the end.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelTitulo.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        labelTitulo.setForeground(new java.awt.Color(0, 0, 204));
        labelTitulo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        labelTitulo.setText("FICHA DEL CLIENTE");
        getContentPane().add(labelTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 760, 20));

        panelCliente.setBorder(javax.swing.BorderFactory.createTitledBorder("DATOS DEL CLIENTE"));
        panelCliente.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelCodigo.setText("CODIGO");
        panelCliente.add(labelCodigo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 25, 90, 20));
        // Read-only in every mode and left out of the editable list in `formWindowOpened`, because
        // its text is the key for the `clientes` update and only the load fills it.
        txtCodigo.setEditable(false);
        panelCliente.add(txtCodigo, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 25, 80, -1));

        labelCedula.setText("CEDULA");
        panelCliente.add(labelCedula, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 55, 90, 20));
        panelCliente.add(txtCedula, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 55, 150, -1));

        labelNombre.setText("NOMBRE");
        panelCliente.add(labelNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 85, 90, 20));
        panelCliente.add(txtNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 85, 250, -1));

        labelApellido.setText("APELLIDO");
        panelCliente.add(labelApellido, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 115, 90, 20));
        panelCliente.add(txtApellido, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 115, 250, -1));

        labelRuc.setText("RUC / DV");
        panelCliente.add(labelRuc, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 145, 90, 20));
        panelCliente.add(txtRuc, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 145, 150, -1));
        panelCliente.add(txtDv, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 145, 40, -1));

        labelDireccion.setText("DIRECCION");
        panelCliente.add(labelDireccion, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 175, 90, 20));
        panelCliente.add(txtDireccion, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 175, 250, -1));

        labelTelefono.setText("TELEFONO");
        panelCliente.add(labelTelefono, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 205, 90, 20));
        panelCliente.add(txtTelefono, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 205, 150, -1));

        // The client panel spans x 10 to 380; the DNIT panel starts at x 390, so the two sit side
        // by side without overlapping.
        getContentPane().add(panelCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 370, 250));

        panelDnit.setBorder(javax.swing.BorderFactory.createTitledBorder("DATOS PARA FACTURA ELECTRONICA"));
        panelDnit.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelNombreReceptor.setText("RECEPTOR");
        panelDnit.add(labelNombreReceptor, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 25, 100, 20));
        panelDnit.add(txtNombreReceptor, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 25, 260, -1));

        labelNaturaleza.setText("NATURALEZA");
        // The tooltip lists the accepted codes, but the field is free text; on save it goes
        // through `cambNumero` and is stored as an int.
        labelNaturaleza.setToolTipText("1 CONTRIBUYENTE, 2 NO CONTRIBUYENTE");
        panelDnit.add(labelNaturaleza, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 55, 100, 20));
        panelDnit.add(txtNaturaleza, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 55, 40, -1));

        labelRucDnit.setText("RUC / DV");
        panelDnit.add(labelRucDnit, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 85, 100, 20));
        panelDnit.add(txtRucDnit, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 85, 150, -1));
        panelDnit.add(txtDvDnit, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 85, 40, -1));

        labelDireccionDnit.setText("DIRECCION");
        panelDnit.add(labelDireccionDnit, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 115, 100, 20));
        panelDnit.add(txtDireccionDnit, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 115, 260, -1));

        labelNroCasa.setText("NRO CASA");
        panelDnit.add(labelNroCasa, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 145, 100, 20));
        panelDnit.add(txtNroCasa, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 145, 60, -1));

        labelTelefonoDnit.setText("TELEFONO");
        panelDnit.add(labelTelefonoDnit, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 175, 100, 20));
        panelDnit.add(txtTelefonoDnit, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 175, 150, -1));

        labelEmail.setText("EMAIL");
        panelDnit.add(labelEmail, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 205, 100, 20));
        panelDnit.add(txtEmail, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 205, 260, -1));

        getContentPane().add(panelDnit, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 40, 380, 250));

        btnGuardar.setText("GUARDAR");
        // Stays disabled unless `formWindowOpened` finds `modificar == 1`.
        btnGuardar.setEnabled(false);
        btnGuardar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGuardarActionPerformed(evt);
            }
        });
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 300, 130, 40));

        btnSalir.setText("SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Closes without saving, discarding any edits.
                dispose();
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(640, 300, 130, 40));

        setSize(new java.awt.Dimension(800, 390));
        setLocationRelativeTo(null);
    }

    private void formWindowOpened(java.awt.event.WindowEvent evt) {
        boolean editar = modificar == 1;
        // Every editable field of both panels; the client code is left out on purpose.
        JTextField[] campos = {txtCedula, txtNombre, txtApellido, txtRuc, txtDv, txtDireccion, txtTelefono,
            txtNombreReceptor, txtNaturaleza, txtRucDnit, txtDvDnit, txtDireccionDnit, txtNroCasa, txtTelefonoDnit, txtEmail};
        for (JTextField campo : campos) {
            campo.setEditable(editar);
        }
        btnGuardar.setEnabled(editar);
    }

    /**
     * Carga el cliente. tipo "1": por el documento (RUC o cedula) con que se abrio la ficha.
     */
    public void buscaCliente(String tipo) {
        try {
            DB.conecta();
            // Doubles single quotes so the document stays inside the SQL string literal, e.g. 12'3
            // becomes 12''3.
            String doc = documento.replace("'", "''");
            // Matches either the RUC or the cedula on trimmed columns. When several rows match,
            // `order by cli_cod limit 1` keeps the lowest code. With no match, `txtCodigo` stays
            // empty and the save skips the `clientes` update.
            DB.executeSQLQuery("select cli_cod, cli_cedula, cli_nombre, cli_apelli, cli_ruc, cli_dv, cli_direc, cli_tel "
                    + "from clientes where trim(cli_ruc)='" + doc + "' or trim(cli_cedula)='" + doc + "' order by cli_cod limit 1");
            if (DB.resultset.next()) {
                txtCodigo.setText(DB.resultset.getString("cli_cod"));
                txtCedula.setText(ut.trim(DB.resultset.getString("cli_cedula")));
                txtNombre.setText(ut.trim(DB.resultset.getString("cli_nombre")));
                txtApellido.setText(ut.trim(DB.resultset.getString("cli_apelli")));
                txtRuc.setText(ut.trim(DB.resultset.getString("cli_ruc")));
                txtDv.setText(ut.trim(DB.resultset.getString("cli_dv")));
                txtDireccion.setText(ut.trim(DB.resultset.getString("cli_direc")));
                txtTelefono.setText(ut.trim(DB.resultset.getString("cli_tel")));
            }
            // This second query replaces `DB.resultset`, so the first result has to be fully read
            // before it runs. It matches on RUC only, so a client found by cedula gets DNIT data
            // only if that cedula also equals a stored RUC.
            DB.executeSQLQuery("select codigo, nombre_receptor, naturaleza_receptor, ruc, dv, direccion, nro_casa, telefono, email "
                    + "from cliente_dnit where trim(ruc)='" + doc + "' order by codigo limit 1");
            if (DB.resultset.next()) {
                codigoDnit = DB.resultset.getInt("codigo");
                txtNombreReceptor.setText(ut.trim(DB.resultset.getString("nombre_receptor")));
                txtNaturaleza.setText(DB.resultset.getString("naturaleza_receptor"));
                txtRucDnit.setText(ut.trim(DB.resultset.getString("ruc")));
                txtDvDnit.setText(DB.resultset.getString("dv"));
                txtDireccionDnit.setText(ut.trim(DB.resultset.getString("direccion")));
                txtNroCasa.setText(DB.resultset.getString("nro_casa"));
                txtTelefonoDnit.setText(ut.trim(DB.resultset.getString("telefono")));
                txtEmail.setText(ut.trim(DB.resultset.getString("email")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after success and after failure alike, so the connection is released either
            // way.
            DB.desconecta();
        }
    }

    private void btnGuardarActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            DB.conecta();
            // A non-empty code means a client row was loaded, because this field is read-only and
            // only `buscaCliente` fills it.
            if (!txtCodigo.getText().isEmpty()) {
                // `executeSqlPs` prepares `DB.stmt`. The eight parameters below follow the
                // placeholder order, and the key comes last.
                DB.executeSqlPs("UPDATE clientes SET cli_cedula=?, cli_nombre=?, cli_apelli=?, cli_ruc=?, cli_dv=?, "
                        + "cli_direc=?, cli_tel=? WHERE cli_cod=?");
                DB.stmt.setString(1, ut.trim(txtCedula.getText()));
                // Names and address are trimmed, then uppercased before storing.
                DB.stmt.setString(2, ut.aMayuscula(ut.trim(txtNombre.getText())));
                DB.stmt.setString(3, ut.aMayuscula(ut.trim(txtApellido.getText())));
                DB.stmt.setString(4, ut.trim(txtRuc.getText()));
                // The check digit column takes an int, so the text is converted with `cambNumero`
                // and cast.
                DB.stmt.setInt(5, (int) ut.cambNumero(txtDv.getText()));
                DB.stmt.setString(6, ut.aMayuscula(ut.trim(txtDireccion.getText())));
                DB.stmt.setString(7, ut.trim(txtTelefono.getText()));
                // Parses the code from the field; text that is not numeric throws and lands in the
                // catch below.
                DB.stmt.setInt(8, Integer.parseInt(txtCodigo.getText()));
                DB.stmt.executeUpdate();
            }
            // Runs only when the load found a `cliente_dnit` row, independently of the `clientes`
            // update above.
            if (codigoDnit > 0) {
                DB.executeSqlPs("UPDATE cliente_dnit SET nombre_receptor=?, naturaleza_receptor=?, ruc=?, dv=?, "
                        + "direccion=?, nro_casa=?, telefono=?, email=? WHERE codigo=?");
                DB.stmt.setString(1, ut.aMayuscula(ut.trim(txtNombreReceptor.getText())));
                DB.stmt.setInt(2, (int) ut.cambNumero(txtNaturaleza.getText()));
                DB.stmt.setString(3, ut.trim(txtRucDnit.getText()));
                DB.stmt.setInt(4, (int) ut.cambNumero(txtDvDnit.getText()));
                DB.stmt.setString(5, ut.aMayuscula(ut.trim(txtDireccionDnit.getText())));
                DB.stmt.setInt(6, (int) ut.cambNumero(txtNroCasa.getText()));
                DB.stmt.setString(7, ut.trim(txtTelefonoDnit.getText()));
                DB.stmt.setString(8, ut.trim(txtEmail.getText()));
                DB.stmt.setInt(9, codigoDnit);
                DB.stmt.executeUpdate();
            }
            // Shown after the block whether one, both or neither of the updates ran.
            JOptionPane.showMessageDialog(this, "ACTUALIZADO CON EXITO");
        } catch (Exception e) {
            e.printStackTrace();
            // The dialog stays open after a failure, so the user can correct the fields and retry.
            JOptionPane.showMessageDialog(this, "ERROR AL GUARDAR: " + e.getMessage());
        } finally {
            DB.desconecta();
        }
    }

    /**
     * Session user id and user record handed over through `Login`.
     */
    private int usuario = 0;
    private UsuarioVO usu = null;

    @Override
    public void Login(int usuar, boolean login, UsuarioVO usua) {
        usuario = usuar;
        usu = usua;
    }

    private JButton btnGuardar;
    private JButton btnSalir;
    private JLabel labelApellido;
    private JLabel labelCedula;
    private JLabel labelCodigo;
    private JLabel labelDireccion;
    private JLabel labelDireccionDnit;
    private JLabel labelEmail;
    private JLabel labelNaturaleza;
    private JLabel labelNombre;
    private JLabel labelNombreReceptor;
    private JLabel labelNroCasa;
    private JLabel labelRuc;
    private JLabel labelRucDnit;
    private JLabel labelTelefono;
    private JLabel labelTelefonoDnit;
    private JLabel labelTitulo;
    private JPanel panelCliente;
    private JPanel panelDnit;
    private JTextField txtApellido;
    private JTextField txtCedula;
    private JTextField txtCodigo;
    private JTextField txtDireccion;
    private JTextField txtDireccionDnit;
    private JTextField txtDv;
    private JTextField txtDvDnit;
    private JTextField txtEmail;
    private JTextField txtNaturaleza;
    private JTextField txtNombre;
    private JTextField txtNombreReceptor;
    private JTextField txtNroCasa;
    private JTextField txtRuc;
    private JTextField txtRucDnit;
    private JTextField txtTelefono;
    private JTextField txtTelefonoDnit;
}
