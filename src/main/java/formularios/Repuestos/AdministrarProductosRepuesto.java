/*
 * Creates and edits spare parts. The dialog starts in new-part mode (OPERACION 0, txtId 0);
 * pasarIDProducto loads an existing part and switches to modify mode, and iniciar or a finished
 * save returns to new mode. guardar checks the code and description, refuses a code owned by
 * another part, builds a Productos_repuestoVO from the fields and either inserts it plus one stock
 * movement per location or modifies it. Fields, combos and mode are static, so the static
 * pasarIDProducto works on whichever dialog was built last.
 */
package formularios.Repuestos;

import Controler.DAOCategoria;
import Controler.DAOMovimiento_stock;
import Controler.DAOProductos_repuesto;
import Controler.DAOUbicacion;

import Model.CategoriasVO;
import Model.Movimiento_stockVO;
import Model.Productos_repuestoVO;
import Model.UbicacionVO;
import Model.UsuarioVO;

import Util.InterfaceSeguridad;
import Util.utGen;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.sql.Connection;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import jdbc.Conexion;

/** Alta y modificacion de repuestos (productos_repuesto); el alta crea su stock en cada ubicacion. */
public class AdministrarProductosRepuesto extends javax.swing.JDialog implements InterfaceSeguridad {

    /**
     * Shared by every instance and by the static pasarIDProducto.
     */
    public static utGen ut = new utGen();
    /**
     * 0 while creating a part, 1 after pasarIDProducto loaded one; guardar chooses insert or
     * modify from it.
     */
    public static int OPERACION = 0;
    /**
     * User number from Login; static, so shared by all instances, and passed on to the search
     * dialog and the DAO calls.
     */
    public static int usuario = 0;

    public AdministrarProductosRepuesto(java.awt.Window parent, boolean modal) {
        // true gives the default modality type, which blocks the rest of the application; false
        // gives a modeless dialog.
        super(parent, modal ? DEFAULT_MODALITY_TYPE : ModalityType.MODELESS);
        initComponents();
        // Combos are filled before iniciar selects index 0 in them; setSelectedIndex(0) on an
        // empty combo throws.
        cargarCombos();
        iniciar();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        labelAdministrar = new JLabel();
        jLabel1 = new JLabel();
        txtCodigo = new JTextField();
        btnBuscar = new JButton();
        jLabel2 = new JLabel();
        txtDescripcion = new JTextField();
        jLabel3 = new JLabel();
        txtCodigoOriginal = new JTextField();
        jLabel4 = new JLabel();
        txtTipoVehiculo = new JTextField();
        jLabel5 = new JLabel();
        txtCompra = new JTextField();
        jLabel6 = new JLabel();
        txtVenta1 = new JTextField();
        jLabel7 = new JLabel();
        txtVenta2 = new JTextField();
        jLabel8 = new JLabel();
        txtVenta3 = new JTextField();
        jLabel9 = new JLabel();
        txtStockMinimo = new JTextField();
        jLabel10 = new JLabel();
        txtStock = new JTextField();
        jLabel11 = new JLabel();
        cmbTipo = new JComboBox<>();
        jLabel12 = new JLabel();
        cmbCategoria = new JComboBox<>();
        jLabel13 = new JLabel();
        cmbUbicacion = new JComboBox<>();
        jLabel14 = new JLabel();
        cmbEstante = new JComboBox<>();
        jLabel15 = new JLabel();
        txtObservacion = new JTextField();
        btnGuardar = new JButton();
        btnCancelar = new JButton();
        btnSalir = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("ADMINISTRAR PRODUCTOS REPUESTO");
        addWindowListener(new java.awt.event.WindowAdapter() {
            // Starts in the code field once the window is shown.
            public void windowOpened(WindowEvent evt) {
                txtCodigo.requestFocus();
            }
        });
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelAdministrar.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        labelAdministrar.setForeground(new java.awt.Color(0, 0, 204));
        labelAdministrar.setHorizontalAlignment(SwingConstants.CENTER);
        labelAdministrar.setText("ADMINISTRAR PRODUCTOS REPUESTO");
        getContentPane().add(labelAdministrar, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 640, 20));

        // Shared by the text fields: Enter moves to the next control, and every field with this
        // listener also gets the F5, F8 and F11 shortcuts.
        java.awt.event.KeyAdapter teclas = new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER && evt.getComponent() != btnGuardar) {
                    // transferFocus follows the container's focus order.
                    evt.getComponent().transferFocus();
                }
                botonGen(evt);
            }
        };
        java.awt.event.KeyAdapter importes = new java.awt.event.KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                // Typed characters of the price and stock fields pass through utGen.soloDecimales.
                ut.soloDecimales(evt);
            }
        };

        jLabel1.setText("CÓDIGO");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 120, 22));
        txtCodigo.addKeyListener(teclas);
        getContentPane().add(txtCodigo, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 45, 180, 22));

        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/search16.png"))); // NOI18N
        btnBuscar.setText("BUSCAR");
        btnBuscar.addActionListener(this::btnBuscarActionPerformed);
        getContentPane().add(btnBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 45, 110, 22));

        jLabel2.setText("DESCRIPCIÓN");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 75, 120, 22));
        txtDescripcion.addKeyListener(teclas);
        getContentPane().add(txtDescripcion, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 75, 510, 22));

        jLabel3.setText("CÓDIGO ORIGINAL");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 105, 120, 22));
        txtCodigoOriginal.addKeyListener(teclas);
        getContentPane().add(txtCodigoOriginal, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 105, 180, 22));

        jLabel4.setText("TIPO VEHÍCULO");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 105, 100, 22));
        txtTipoVehiculo.addKeyListener(teclas);
        getContentPane().add(txtTipoVehiculo, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 105, 200, 22));

        jLabel5.setText("P. COMPRA");
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 135, 120, 22));
        txtCompra.setHorizontalAlignment(JTextField.RIGHT);
        txtCompra.addKeyListener(teclas);
        txtCompra.addKeyListener(importes);
        getContentPane().add(txtCompra, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 135, 180, 22));

        jLabel6.setText("P. VENTA 1");
        getContentPane().add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 135, 100, 22));
        txtVenta1.setHorizontalAlignment(JTextField.RIGHT);
        txtVenta1.addKeyListener(teclas);
        txtVenta1.addKeyListener(importes);
        getContentPane().add(txtVenta1, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 135, 200, 22));

        jLabel7.setText("P. VENTA 2");
        getContentPane().add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 165, 120, 22));
        txtVenta2.setHorizontalAlignment(JTextField.RIGHT);
        txtVenta2.addKeyListener(teclas);
        txtVenta2.addKeyListener(importes);
        getContentPane().add(txtVenta2, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 165, 180, 22));

        jLabel8.setText("P. VENTA 3");
        getContentPane().add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 165, 100, 22));
        txtVenta3.setHorizontalAlignment(JTextField.RIGHT);
        txtVenta3.addKeyListener(teclas);
        txtVenta3.addKeyListener(importes);
        getContentPane().add(txtVenta3, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 165, 200, 22));

        jLabel9.setText("STOCK MÍNIMO");
        getContentPane().add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 195, 120, 22));
        txtStockMinimo.setHorizontalAlignment(JTextField.RIGHT);
        txtStockMinimo.addKeyListener(teclas);
        txtStockMinimo.addKeyListener(importes);
        getContentPane().add(txtStockMinimo, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 195, 180, 22));

        jLabel10.setText("STOCK INICIAL");
        getContentPane().add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 195, 100, 22));
        txtStock.setHorizontalAlignment(JTextField.RIGHT);
        txtStock.addKeyListener(teclas);
        txtStock.addKeyListener(importes);
        getContentPane().add(txtStock, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 195, 200, 22));

        jLabel11.setText("TIPO");
        getContentPane().add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 225, 120, 22));
        // The selected index is stored as prr_tipo: 0 SIN TIPO, 1 NUEVO, 2 USADO.
        cmbTipo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"SIN TIPO", "NUEVO", "USADO"}));
        getContentPane().add(cmbTipo, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 225, 180, 22));

        jLabel12.setText("CATEGORÍA");
        getContentPane().add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 225, 100, 22));
        getContentPane().add(cmbCategoria, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 225, 200, 22));

        jLabel13.setText("UBICACIÓN");
        getContentPane().add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 255, 120, 22));
        getContentPane().add(cmbUbicacion, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 255, 180, 22));

        jLabel14.setText("ESTANTE");
        getContentPane().add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 255, 100, 22));
        getContentPane().add(cmbEstante, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 255, 200, 22));

        jLabel15.setText("OBSERVACIÓN");
        getContentPane().add(jLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 285, 120, 22));
        txtObservacion.addKeyListener(teclas);
        getContentPane().add(txtObservacion, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 285, 510, 22));

        btnGuardar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Save.png"))); // NOI18N
        btnGuardar.setText("F5 GUARDAR");
        // Every save goes through guardar; F5 and Enter on the button reach it through doClick.
        btnGuardar.addActionListener(this::btnGuardarActionPerformed);
        btnGuardar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                // Enter on the focused button saves, like a click.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    btnGuardar.doClick();
                }
                botonGen(evt);
            }
        });
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 325, 140, 50));

        btnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/cancel.png"))); // NOI18N
        btnCancelar.setText("F8 CANCELAR");
        // Cancel only resets the form to new-part mode; nothing is written.
        btnCancelar.addActionListener(evt -> iniciar());
        getContentPane().add(btnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 325, 140, 50));

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 325, 120, 50));

        setSize(new java.awt.Dimension(680, 425));
        setLocationRelativeTo(null);
    }

    private void btnBuscarActionPerformed(ActionEvent evt) {
        // The search dialog is modal, so setVisible returns only when it closes; it receives the
        // current user first.
        FormBuscadorProRepuesto dialog = new FormBuscadorProRepuesto(null, true, 2, 0);
        dialog.Login(usuario, true, null);
        dialog.setVisible(true);
    }

    private void btnGuardarActionPerformed(ActionEvent evt) {
        guardar();
    }

    @Override
    public void Login(int usuarios, boolean login, UsuarioVO usua) {
        // Sets the static user, so the value applies to every instance.
        usuario = usuarios;
    }

    private void botonGen(KeyEvent evt) {
        // doClick runs the same listeners as a mouse click, so each key follows its button's path.
        if (evt.getKeyCode() == KeyEvent.VK_F5) {
            btnGuardar.doClick();
        }
        if (evt.getKeyCode() == KeyEvent.VK_F8) {
            btnCancelar.doClick();
        }
        if (evt.getKeyCode() == KeyEvent.VK_F11) {
            btnSalir.doClick();
        }
    }

    private void cargarCombos() {
        // Items are "code - description"; the extra 0 entries let category and shelf be none,
        // while a location must come from the DAO list.
        cmbCategoria.addItem("0 - SIN CATEGORIA");
        for (CategoriasVO categoria : DAOCategoria.Listar()) {
            cmbCategoria.addItem(categoria.getCodigo() + " - " + categoria.getDescripcion());
        }
        for (UbicacionVO ubicacion : DAOUbicacion.listar()) {
            cmbUbicacion.addItem(ubicacion.getCodigo() + " - " + ubicacion.getDescripcion());
        }
        cmbEstante.addItem("0 - SIN ESTANTE");
        // Shelves come from DAOUbicacion.listarLocalizacion, locations from DAOUbicacion.listar.
        for (UbicacionVO estante : DAOUbicacion.listarLocalizacion()) {
            cmbEstante.addItem(estante.getCodigo() + " - " + estante.getDescripcion());
        }
    }

    /**
     * Returns the code before " - ", e.g. "12 - FILTROS" gives 12, or 0 when nothing is selected.
     */
    private static int numero(JComboBox<String> combo) {
        Object item = combo.getSelectedItem();
        return item == null ? 0 : Integer.parseInt(item.toString().split(" - ")[0].trim());
    }

    /**
     * Matching "n - " rather than just "n" keeps 1 from picking "12 - ..."; with no match the
     * current selection stays, and with several matches the last one wins.
     */
    private static void elegir(JComboBox<String> combo, int numero) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (combo.getItemAt(i).startsWith(numero + " - ")) {
                combo.setSelectedIndex(i);
            }
        }
    }

    /**
     * Back to new-part mode: blank texts, "0,00" in the numeric fields, first combo entries, stock
     * editable.
     */
    private void iniciar() {
        txtId = 0;
        txtCodigo.setText("");
        txtDescripcion.setText("");
        txtCodigoOriginal.setText("");
        txtTipoVehiculo.setText("");
        txtCompra.setText("0,00");
        txtVenta1.setText("0,00");
        txtVenta2.setText("0,00");
        txtVenta3.setText("0,00");
        txtStockMinimo.setText("0,00");
        txtStock.setText("0,00");
        // Initial stock can be typed only for a new part; pasarIDProducto locks it.
        txtStock.setEnabled(true);
        txtObservacion.setText("");
        cmbTipo.setSelectedIndex(0);
        cmbCategoria.setSelectedIndex(0);
        cmbEstante.setSelectedIndex(0);
        // The location combo has no fixed first entry and may be empty.
        if (cmbUbicacion.getItemCount() > 0) {
            cmbUbicacion.setSelectedIndex(0);
        }
        btnGuardar.setText("F5 GUARDAR");
        // OPERACION 0 makes the next save an insert.
        OPERACION = 0;
        txtCodigo.requestFocus();
    }

    /** Carga el producto elegido en el buscador para modificarlo. */
    static void pasarIDProducto(String codigo) {
        Productos_repuestoVO producto = DAOProductos_repuesto.buscaProductoFicha(codigo);
        // A prr_cod of 0 is read as not found; the form then keeps its previous content and mode.
        if (producto.getPrr_cod() == 0) {
            // Null parent, as the method is static and holds no dialog reference.
            JOptionPane.showMessageDialog(null, "Código no existe!");
            return;
        }
        // Keeping prr_cod lets guardar's duplicate check accept this part's own code, and it goes
        // into the VO for modify.
        txtId = producto.getPrr_cod();
        txtCodigo.setText(producto.getPrr_codigo());
        txtDescripcion.setText(producto.getPrr_descripcion());
        txtCodigoOriginal.setText(producto.getPrr_codigo_original());
        txtTipoVehiculo.setText(producto.getPrr_tipo_vehiculo());
        txtCompra.setText(ut.cambDecimal(producto.getPrr_compra()));
        txtVenta1.setText(ut.cambDecimal(producto.getPrr_venta1()));
        txtVenta2.setText(ut.cambDecimal(producto.getPrr_venta2()));
        txtVenta3.setText(ut.cambDecimal(producto.getPrr_venta3()));
        txtStockMinimo.setText(ut.cambDecimal(producto.getPrr_stockminimo()));
        txtStock.setText(ut.cambDecimal(producto.getPrr_stock()));
        // Stock is shown but locked while modifying; in this class only the insert path turns it
        // into stock movements.
        txtStock.setEnabled(false);
        txtObservacion.setText(producto.getPrr_observacion());
        // Clamps the stored type into the three entries: 5 becomes 2 (USADO), -1 becomes 0.
        cmbTipo.setSelectedIndex(Math.max(0, Math.min(2, producto.getPrr_tipo())));
        elegir(cmbCategoria, producto.getPrr_categoria());
        elegir(cmbUbicacion, producto.getPrr_ubicacion());
        elegir(cmbEstante, producto.getPrr_localizacion());
        // The button text shows modify mode to the user; guardar reads OPERACION.
        btnGuardar.setText("F5 MODIFICAR");
        OPERACION = 1;
    }

    private void guardar() {
        String codigo = txtCodigo.getText().trim().toUpperCase();
        // The code is compared and saved uppercased and trimmed.
        if (codigo.isEmpty()) {
            JOptionPane.showMessageDialog(this, "CÓDIGO NO PUEDE ESTAR VACIO");
            txtCodigo.requestFocus();
            return;
        }
        // Description must not be blank; it is saved uppercased.
        if (txtDescripcion.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(this, "DESCRIPCION NO PUEDE ESTAR VACIO");
            txtDescripcion.requestFocus();
            return;
        }
        // A part with this code blocks the save unless it is the one being edited: editing part 7
        // and keeping its code gives existente 7 = txtId 7 and passes, while a new part (txtId 0)
        // reusing that code is refused.
        int existente = DAOProductos_repuesto.buscaProductoFicha(codigo).getPrr_cod();
        if (existente > 0 && existente != txtId) {
            JOptionPane.showMessageDialog(this, "EL CÓDIGO YA EXISTE");
            txtCodigo.requestFocus();
            return;
        }
        Productos_repuestoVO producto = new Productos_repuestoVO();
        // txtId, 0 for a new part.
        producto.setPrr_cod(txtId);
        producto.setPrr_codigo(codigo);
        producto.setPrr_descripcion(txtDescripcion.getText().trim().toUpperCase());
        producto.setPrr_codigo_original(txtCodigoOriginal.getText().trim().toUpperCase());
        producto.setPrr_tipo_vehiculo(txtTipoVehiculo.getText().trim().toUpperCase());
        // Texts such as "0,00" are converted with utGen.cambNumero.
        producto.setPrr_compra(ut.cambNumero(txtCompra.getText()));
        producto.setPrr_venta1(ut.cambNumero(txtVenta1.getText()));
        producto.setPrr_venta2(ut.cambNumero(txtVenta2.getText()));
        producto.setPrr_venta3(ut.cambNumero(txtVenta3.getText()));
        producto.setPrr_stockminimo(ut.cambNumero(txtStockMinimo.getText()));
        producto.setPrr_stock(ut.cambNumero(txtStock.getText()));
        producto.setPrr_tipo(cmbTipo.getSelectedIndex());
        // Category, location and shelf are saved as the number before " - " in the chosen item.
        producto.setPrr_categoria(numero(cmbCategoria));
        producto.setPrr_ubicacion(numero(cmbUbicacion));
        producto.setPrr_localizacion(numero(cmbEstante));
        producto.setPrr_observacion(txtObservacion.getText().trim().toUpperCase());
        // One connection for the part's insert or modify; try-with-resources closes it after the
        // stock rows.
        try (Connection conn = Conexion.conectar()) {
            if (OPERACION == 0) {
                // insert gets the open connection plus user, machine name and current date, and
                // returns the new part's id, which links the stock rows below.
                int id = DAOProductos_repuesto.insert(conn, producto, usuario, ut.nombrePC(), ut.fechaActual());
                // One stock movement per location: the chosen location gets the initial stock and
                // every other one gets 0. With locations 1, 2 and 3, location 2 chosen and stock
                // 10, the rows are 1:0, 2:10, 3:0.
                for (UbicacionVO ubicacion : DAOUbicacion.listar()) {
                    Movimiento_stockVO stock = new Movimiento_stockVO();
                    stock.setMs_codproducto(codigo);
                    stock.setMs_idpro(id);
                    stock.setMs_ubicacion(ubicacion.getCodigo());
                    stock.setMs_cantidad(ubicacion.getCodigo() == producto.getPrr_ubicacion() ? producto.getPrr_stock() : 0);
                    DAOMovimiento_stock.insert(stock);
                }
                JOptionPane.showMessageDialog(this, "REGISTRADO CON EXITO");
            } else {
                // modify gets the same connection and audit data; no stock rows are written here.
                DAOProductos_repuesto.modify(conn, producto, usuario, ut.nombrePC(), ut.fechaActual());
                JOptionPane.showMessageDialog(this, "ACTUALIZADO CON EXITO");
            }
            // After either save the form returns to new-part mode.
            iniciar();
        } catch (Exception e) {
            // On failure the fields are left as typed so the user can retry.
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "SIN CONFIRMAR: " + e.getMessage());
        }
    }

    /**
     * Id of the part being edited, 0 for a new one; static like the fields pasarIDProducto fills.
     */
    private static int txtId = 0;
    private JButton btnBuscar;
    private JButton btnCancelar;
    /**
     * Public and static, so code outside the class can reach the save button of the last built
     * dialog.
     */
    public static JButton btnGuardar;
    private JButton btnSalir;
    /**
     * Static so the static pasarIDProducto and helpers can reach them; each constructor call
     * replaces them.
     */
    static JComboBox<String> cmbCategoria;
    static JComboBox<String> cmbEstante;
    static JComboBox<String> cmbTipo;
    static JComboBox<String> cmbUbicacion;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JLabel labelAdministrar;
    /**
     * Text fields are static for the same reason, and each new dialog overwrites them.
     */
    static JTextField txtCodigo;
    static JTextField txtCodigoOriginal;
    static JTextField txtCompra;
    static JTextField txtDescripcion;
    static JTextField txtObservacion;
    static JTextField txtStock;
    static JTextField txtStockMinimo;
    static JTextField txtTipoVehiculo;
    static JTextField txtVenta1;
    static JTextField txtVenta2;
    static JTextField txtVenta3;
}
