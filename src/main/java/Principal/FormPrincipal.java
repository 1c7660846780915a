package Principal;

import Dnit.Forms.FormDocumentosRechazados;
import Model.UsuarioVO;
import View.FormOtrosIngresosEquipamientos;
import formularios.Equpamientos.FormListadoVentaEquipamientos;
import formularios.Caja.FormAprobacionGasto;
import formularios.Caja.FormConteoDinero;
import formularios.Repuestos.FormAdministrarFila;
import formularios.Repuestos.FormListadoResumen;
import formularios.Repuestos.FormAdministrarPedido;
import formularios.Repuestos.FormListadoPedidosRecibidosRepuesto;
import formularios.Repuestos.FormStockListaRepuestoUsado;
import formularios.Repuestos.AdministrarProductosRepuesto;
import View.FormStockListaprecio;
import Controler.DAOProductos;
import Controler.DAOSenhaaduana;
import Controler.DAOUsuario;
import Util.utGen;
import formularios.FormSenaAduana;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

/** Ventana principal: una entrada de menu por pantalla. */
public class FormPrincipal extends javax.swing.JFrame {

    private final UsuarioVO usuario;
    private final Map<String, JMenu> menus = new LinkedHashMap<>();

    public FormPrincipal(UsuarioVO usuario) {
        this.usuario = usuario;
        initComponents();
        entradas();
    }

    private void initComponents() {
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("SISTEMA - " + usuario.getLogin());
        setJMenuBar(new JMenuBar());
        JLabel bienvenida = new JLabel("USUARIO: " + usuario.getLogin(), SwingConstants.CENTER);
        bienvenida.setFont(new java.awt.Font("Arial", 1, 18)); // NOI18N
        getContentPane().add(bienvenida);
        setSize(new java.awt.Dimension(900, 500));
        setLocationRelativeTo(null);
    }

    private void entradas() {
        agregar("REPUESTOS", "ADMINISTRAR FILAS", () -> {
            FormAdministrarFila form = new FormAdministrarFila(this, true);
            form.Login(usuario.getCodigo(), true, usuario);
            form.setVisible(true);
        });
        agregar("REPUESTOS", "ADMINISTRAR COMPRAS REPUESTOS", () -> {
            FormAdministrarPedido form = new FormAdministrarPedido(this, true);
            form.Login(usuario.getCodigo(), true, usuario);
            form.setVisible(true);
        });
        agregar("REPUESTOS", "RECEPCION DE PRODUCTOS", () -> {
            FormListadoPedidosRecibidosRepuesto form = new FormListadoPedidosRecibidosRepuesto(this, true);
            form.Login(usuario.getCodigo(), true, usuario);
            form.setVisible(true);
        });
        agregar("REPUESTOS", "STOCK REPUESTOS USADOS", () -> {
            FormStockListaRepuestoUsado form = new FormStockListaRepuestoUsado(null, true, 0);
            form.Login(usuario.getCodigo(), true, usuario);
            form.setVisible(true);
        });
        agregar("REPUESTOS", "ADMINISTRAR PRODUCTOS REPUESTO", () -> {
            AdministrarProductosRepuesto form = new AdministrarProductosRepuesto(this, true);
            form.Login(usuario.getCodigo(), true, usuario);
            form.setVisible(true);
        });
        agregar("REPUESTOS", "VENTA DE REPUESTOS", () -> {
            formularios.Repuestos.FormVentaRepuesto form = new formularios.Repuestos.FormVentaRepuesto(this, true);
            form.Login(usuario.getCodigo(), true, usuario);
            form.setVisible(true);
        });
        agregar("REPUESTOS", "INFORME - LIQUIDACION", () -> {
            formularios.Repuestos.FormListadoVentaLiquidacion form = new formularios.Repuestos.FormListadoVentaLiquidacion(this, true);
            form.Login(usuario.getCodigo(), true, usuario);
            form.setVisible(true);
        });
        agregar("DNIT", "DOCUMENTOS RECHAZADOS", () -> {
            FormDocumentosRechazados form = new FormDocumentosRechazados(this, true);
            form.Login(usuario.getCodigo(), true, usuario);
            form.setVisible(true);
        });
        agregar("CAJA", "APROBACION DE GASTOS", () -> {
            FormAprobacionGasto form = new FormAprobacionGasto(this, true);
            form.Login(usuario.getCodigo(), true, usuario);
            form.setVisible(true);
        });
        agregar("CAJA", "CONTEO DE DINERO", () -> {
            FormConteoDinero form = new FormConteoDinero(this, true);
            form.Login(usuario.getCodigo(), true, usuario);
            form.setVisible(true);
        });
        agregar("CAJA", "RESUMEN CAJA", () -> {
            FormListadoResumen form = new FormListadoResumen(this, true);
            form.Login(usuario.getCodigo(), true, usuario);
            form.setVisible(true);
        });
        agregar("EQUIPAMIENTOS", "INFORME - VENTAS POR EQUIPAMIENTOS", () -> {
            FormListadoVentaEquipamientos form = new FormListadoVentaEquipamientos(this, true);
            form.Login(usuario.getCodigo(), true, usuario);
            form.setVisible(true);
        });
        agregar("EQUIPAMIENTOS", "OTROS INGRESOS", () -> {
            FormOtrosIngresosEquipamientos form = new FormOtrosIngresosEquipamientos(null, true);
            form.Login(usuario.getCodigo(), true, usuario);
            form.setVisible(true);
        });
        agregar("VEHICULOS", "STOCK DE VEHICULOS - SEÑAS", () -> {
            FormStockListaprecio form = new FormStockListaprecio(this, true);
            form.Login(usuario.getCodigo(), true, usuario);
            form.setVisible(true);
        });
        agregar("VEHICULOS", "SEÑA DE VEHICULO EN ADUANA", () -> {
            String chasis = JOptionPane.showInputDialog(this, "CHASIS DEL VEHICULO EN ADUANA");
            if (chasis == null || chasis.trim().isEmpty()) {
                return;
            }
            chasis = chasis.trim().toUpperCase();
            String descripcion = DAOProductos.buscaDescripcion(chasis);
            int dias = DAOProductos.buscaDiasSena(chasis);
            String[] senha = DAOSenhaaduana.buscaSenha(chasis, dias);
            FormSenaAduana form = new FormSenaAduana(this, true);
            form.Login(usuario.getCodigo(), true, usuario);
            form.desbloquear(usuario.getCodigo(), DAOUsuario.buscaLimiteCaja(usuario.getCodigo()), DAOUsuario.buscaSucursal(usuario.getCodigo()));
            String detalle = descripcion.isEmpty() ? chasis : descripcion + " -- " + chasis;
            if (senha == null) {
                form.pasar(chasis, detalle, dias);
                form.pasarVencimiento(new utGen().fechaActualAgregarDias(dias));
            } else {
                form.pasarAgregar(chasis, detalle, senha[0], 0, dias);
                form.pasarVencimiento(senha[1]);
            }
            form.setVisible(true);
        });
    }

    private void agregar(String menu, String titulo, Runnable abrir) {
        JMenu grupo = menus.computeIfAbsent(menu, m -> getJMenuBar().add(new JMenu(m)));
        JMenuItem item = new JMenuItem(titulo);
        item.addActionListener(evt -> abrir.run());
        grupo.add(item);
    }
}
