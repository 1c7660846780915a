/*
 * Tests the sales listing reached through F8 REIMPRIMIR on the sale window. Setup seeds the local
 * database with clients, a product at stock 7 with 2 units at location 3, three sales dated today
 * with their lines, and an expense. It seeds the remote database with a second expense and a
 * chassis product, then waits until the static model holds two rows. The cases cover assigning a
 * chassis and cancelling a sale, changing its type, totals with the expense and client filters,
 * dollar conversion, header filters, type and chassis filters, and PDF export. filtrar and pdf are
 * shared with the liquidation test.
 */
package formularios.Repuestos;

import static formularios.Repuestos.FormVentaRepuestoTest.campo;
import static formularios.Repuestos.FormVentaRepuestoTest.hasta;
import static formularios.Repuestos.FormVentaRepuestoTest.remoto;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Principal.FormPrincipal;
import Principal.Inicio;
import Prueba.Base;
import Prueba.Ventanas;
import View.FormCongastoXTipoGasto;
import formularios.DlgBuscadorCiente;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Statement;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import jdbc.ConexionRemoto;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FormNewListadoVentaRepuestoTest {

    /**
     * The sale window that opens the listing. It is closed through its exit button after each
     * test.
     */
    private FormVentaRepuesto venta;
    private FormNewListadoVentaRepuesto listado;
    /**
     * The header grid tabla_cab of the listing.
     */
    private JTable ventas;

    @BeforeEach
    void abrir() throws Exception {
        String hoy = "to_char(current_date, 'dd/MM/yyyy')";
        // Sale 3 sits at location 2 and is expected to be left out. That leaves sale 2 as row 0
        // and sale 1 as row 1.
        Base.ejecutar("TRUNCATE ventarepuesto_cab, ventarepuesto_det, productos_repuesto, movimiento_stock, depstock, productos, "
                + "entrasale_repuestos RESTART IDENTITY",
                "DELETE FROM clientes WHERE cli_cedula <> '3174238'",
                "INSERT INTO clientes (cli_cedula, cli_nombre, cli_apelli) VALUES ('1234567', 'JUAN', 'PEREZ')",
                "INSERT INTO productos_repuesto (prr_codigo, prr_descripcion, prr_stock) VALUES ('A1', 'FILTRO DE ACEITE', 7)",
                "INSERT INTO movimiento_stock (ms_codproducto, ms_idpro, ms_cantidad, ms_ubicacion) VALUES ('A1', 1, 2, 3)",
                "INSERT INTO productos (pro_codori, pro_moneda) VALUES ('CH123', 1)",
                "INSERT INTO depstock (sto_codprod, sto_cantidad) VALUES ('CH123', 1)",
                "INSERT INTO ventarepuesto_cab (ver_codigo, ver_cedula, ver_fecha, ver_moneda, ver_total, ver_compra, ver_tipo, ver_ubicacion, ver_idapodo) VALUES "
                + "(1, '1234567', " + hoy + ", 1, 200000, 100000, 0, 3, 0), (2, '3174238', " + hoy + ", 1, 90000, 50000, 1, 3, 11), "
                + "(3, '1234567', " + hoy + ", 1, 50000, 10000, 0, 2, 0)",
                "INSERT INTO ventarepuesto_det (vrd_venta, vrd_codigopro, vrd_detallepro, vrd_cantidad, vrd_precio, vrd_moneda, vrd_monto, vrd_compra, vrd_id_pro) VALUES "
                + "(1, 'A1', 'FILTRO DE ACEITE', 2, 100000, 'GUARANIES', 200000, 100000, 1), (2, 'A1', 'FILTRO DE ACEITE', 1, 90000, 'GUARANIES', 90000, 50000, 1)",
                "TRUNCATE gasto", "INSERT INTO gasto (g_fecha, g_monto, g_moneda, g_tipgasto) VALUES (" + hoy + ", 30000, 1, 1)");
        // Remote seed: an expense of 20000 with type 129 and product CH123 with a purchase total
        // of 1000000.
        try (Connection con = ConexionRemoto.conectar(); Statement st = con.createStatement()) {
            st.execute("TRUNCATE gastos_vehiculo, productos, gasto RESTART IDENTITY");
            st.execute("INSERT INTO gasto (g_fecha, g_monto, g_moneda, g_tipgasto) VALUES (" + hoy + ", 20000, 1, 129)");
            st.execute("INSERT INTO productos (pro_codori, pro_moneda, pro_totalcompra) VALUES ('CH123', 1, 1000000)");
        }
        FormPrincipal principal = Inicio.ingresar("admin", "1234");
        JMenuItem entrada = Ventanas.buscar(principal.getJMenuBar().getMenu(0).getPopupMenu(), JMenuItem.class,
                i -> "VENTA DE REPUESTOS".equals(i.getText()));
        Ventanas.despues(entrada::doClick);
        venta = Ventanas.ventana(FormVentaRepuesto.class);
        // The static model is emptied so the wait below can only pass on freshly loaded rows.
        Ventanas.ahora(() -> FormNewListadoVentaRepuesto.modelo.setRowCount(0));
        Ventanas.pulsar(venta, "F8 REIMPRIMIR");
        listado = Ventanas.ventana(FormNewListadoVentaRepuesto.class);
        hasta(() -> FormNewListadoVentaRepuesto.modelo.getRowCount() == 2);
        Ventanas.ahora(() -> { });
        ventas = campo(listado, "tabla_cab", JTable.class);
    }

    @AfterEach
    void cerrar() {
        // Closes the listing first, then the sale window through its exit button, both on the
        // event thread.
        Ventanas.ahora(listado::dispose);
        Ventanas.ahora(() -> campo(venta, "btnSalir", AbstractButton.class).doClick());
    }

    @Test
    void asignaChasisYAnulaLaVentaDevolviendoStockYGasto() throws Exception {
        assertEquals(2, ventas.getRowCount());
        assertEquals("2", ventas.getValueAt(0, 0));
        assertEquals("PENDIENTE PAGO", ventas.getValueAt(0, 12));
        Ventanas.ahora(() -> {
            ventas.setRowSelectionInterval(0, 0);
            // A key release of Up on the table loads the selected sale's lines into tabla.
            ventas.dispatchEvent(new KeyEvent(ventas, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED));
        });
        JTable detalle = campo(listado, "tabla", JTable.class);
        assertEquals(1, detalle.getRowCount());
        Ventanas.ahora(() -> detalle.setRowSelectionInterval(0, 0));
        // F1 on a detail line raises an input prompt for the chassis, which opcion then finds.
        Ventanas.despues(() -> detalle.dispatchEvent(new KeyEvent(detalle, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED)));
        JOptionPane chasis = opcion();
        Ventanas.ahora(() -> {
            Ventanas.buscar(chasis, JTextField.class).setText("ch123");
            // Setting the pane's value closes it as pressing OK would.
            chasis.setValue(JOptionPane.OK_OPTION);
        });
        Ventanas.ahora(() -> { });
        // The chassis is stored upper-cased. A remote vehicle-expense row for sale 2 is created
        // with type code 63, tipo 0 and not deleted.
        assertEquals("CH123", Base.valor("SELECT vrd_chasis FROM ventarepuesto_det WHERE vrd_venta=2"));
        assertEquals("63-0-0", remoto("SELECT gv_codigotipogasto || '-' || gv_tipo || '-' || gv_borrado FROM gastos_vehiculo WHERE gv_repuestos=2"));

        Ventanas.ahora(() -> ventas.setRowSelectionInterval(0, 0));
        Ventanas.despues(campo(listado, "tbnCancelar", AbstractButton.class)::doClick);
        // Cancelling asks for a reason through an input pane, and setInputValue supplies the text.
        JOptionPane motivo = opcion();
        Ventanas.ahora(() -> {
            motivo.setInputValue("VENTA DUPLICADA");
            motivo.setValue(JOptionPane.OK_OPTION);
        });
        Ventanas.ahora(() -> { });
        // Cancelling marks sale 2 deleted with the reason and returns its 1 unit. The location
        // movement goes 2 + 1 = 3 and product stock 7 + 1 = 8. The remote expense is flagged
        // deleted, and the grid drops to 1 row.
        assertEquals("1-VENTA DUPLICADA", Base.valor("SELECT ver_borrado || '-' || ver_motivoborrado FROM ventarepuesto_cab WHERE ver_codigo=2"));
        assertEquals(3.0, Base.valor("SELECT ms_cantidad FROM movimiento_stock WHERE ms_idpro=1"));
        assertEquals(new BigDecimal("8.00"), Base.valor("SELECT prr_stock FROM productos_repuesto WHERE prr_cod=1"));
        assertEquals("63-0-1", remoto("SELECT gv_codigotipogasto || '-' || gv_tipo || '-' || gv_borrado FROM gastos_vehiculo WHERE gv_repuestos=2"));
        assertEquals(1, ventas.getRowCount());
    }

    @Test
    void cambiaElTipoDeLaVenta() {
        Ventanas.ahora(() -> ventas.setRowSelectionInterval(1, 1));
        assertEquals("1", ventas.getValueAt(1, 0));
        // F5 on the sale grid opens the type-change window with sale 1's id.
        Ventanas.despues(() -> ventas.dispatchEvent(new KeyEvent(ventas, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED)));
        FormCambiarTipo tipo = Ventanas.ventana(FormCambiarTipo.class);
        assertEquals("1", FormCambiarTipo.txtid_detalle.getText());
        Ventanas.ahora(() -> FormCambiarTipo.jcreclamo.setSelectedItem("RECLAMO"));
        Ventanas.pulsar(tipo, "GUARDAR");
        Ventanas.cerrada(FormCambiarTipo.class);
        Ventanas.ahora(() -> { });
        assertEquals(1, Base.valor("SELECT ver_reclamo FROM ventarepuesto_cab WHERE ver_codigo=1"));
        // Column 17 shows the new type after saving.
        assertEquals("RECLAMO", ventas.getValueAt(1, 17));
    }

    @Test
    void totalesGastosYFiltroPorCliente() {
        // Sales are 200000 + 90000 = 290000 and expenses 30000 local + 20000 remote = 50000. The
        // net is (200000 - 100000) + (90000 - 50000) - 50000 = 90000.
        assertEquals("290.000,00", campo(listado, "txtVentaGuaranies", JLabel.class).getText());
        assertEquals("50.000,00", campo(listado, "txtTotalGasto", JLabel.class).getText());
        assertEquals("90.000,00", campo(listado, "txtGananciaNeta", JLabel.class).getText());
        // The expense-by-type window lists the local type-1 expense as GASTOS OPERATIVOS at
        // 30.000,00.
        Ventanas.despues(campo(listado, "btnBuscarGasto", AbstractButton.class)::doClick);
        FormCongastoXTipoGasto gastos = Ventanas.ventana(FormCongastoXTipoGasto.class);
        JTable tipos = Ventanas.buscar(gastos, JTable.class);
        assertEquals("GASTOS OPERATIVOS", tipos.getValueAt(0, 1));
        assertEquals("30.000,00", tipos.getValueAt(0, 2));
        Ventanas.ahora(gastos::dispose);

        // chkCliente turns on the client filter, and row 1 of the client search gives cedula
        // 1234567.
        Ventanas.ahora(campo(listado, "chkCliente", AbstractButton.class)::doClick);
        Ventanas.pulsar(listado, "F3 VER");
        DlgBuscadorCiente buscador = Ventanas.ventana(DlgBuscadorCiente.class);
        Ventanas.ahora(() -> Ventanas.buscar(buscador, JTable.class).setRowSelectionInterval(1, 1));
        Ventanas.pulsar(buscador, "SELECCIONAR");
        Ventanas.cerrada(DlgBuscadorCiente.class);
        JTextField cliente = campo(listado, "txtCodCliente", JTextField.class);
        assertEquals("1234567", cliente.getText());
        // Enter in the client field reloads the grid, leaving only sale 1.
        Ventanas.ahora(() -> cliente.dispatchEvent(new KeyEvent(cliente, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n')));
        assertEquals(1, ventas.getRowCount());
        assertEquals("1", ventas.getValueAt(0, 0));
    }

    @Test
    void sumarPasaLoEnDolaresAGuaraniesConElCambio() {
        // A dollar sale of 100 with cost 60 gives a dollar gross profit of 40,00.
        Base.ejecutar("INSERT INTO ventarepuesto_cab (ver_codigo, ver_cedula, ver_fecha, ver_moneda, ver_total, ver_compra, ver_tipo, ver_ubicacion) "
                + "VALUES (4, '1234567', to_char(current_date, 'dd/MM/yyyy'), 2, 100, 60, 0, 3)");
        Ventanas.ahora(FormNewListadoVentaRepuesto.jButtonBuscar::doClick);
        hasta(() -> FormNewListadoVentaRepuesto.modelo.getRowCount() == 3);
        Ventanas.ahora(() -> { });
        assertEquals("40,00", campo(listado, "txtGananciaBrutaDolar", JLabel.class).getText());
        JTextField cambio = campo(listado, "txtCotizacion", JTextField.class);
        // A rate of 0 is refused with a message box.
        Ventanas.ahora(() -> cambio.setText("0,00"));
        Ventanas.pulsar(listado, "SUMAR");
        assertEquals("COTIZACION NO PUEDE SER 0", Ventanas.aceptar());
        Ventanas.ahora(() -> cambio.setText("7.300,00"));
        Ventanas.pulsar(listado, "SUMAR");
        Ventanas.asentar();
        // At a rate of 7.300, 40 x 7300 = 292000, plus the guaraní gross of 140000, gives 432000.
        // The net is 432000 - 50000 = 382000.
        assertEquals("432.000,00", campo(listado, "txtGananciaBrutaGuaranies", JLabel.class).getText());
        assertEquals("382.000,00", campo(listado, "txtGananciaNeta", JLabel.class).getText());
    }

    @Test
    void filtroDeColumnaRecalculaLosTotales() throws Exception {
        Ventanas.pulsar(listado, "FILTRO");
        Ventanas.asentar();
        assertEquals("290.000,00", campo(listado, "txtVentaGuaranies", JLabel.class).getText());
        // Column 2 shows "cedula - name". Keeping only the 1234567 client leaves sale 1, with
        // sales 200.000, gross 100.000 and count 1.
        filtrar(ventas, 2, "1234567 - JUAN PEREZ");
        assertEquals(1, ventas.getRowCount());
        assertEquals("200.000,00|100.000,00|1", campo(listado, "txtVentaGuaranies", JLabel.class).getText() + "|"
                + campo(listado, "txtGananciaBrutaGuaranies", JLabel.class).getText() + "|" + campo(listado, "txtCantidadGuaranies", JLabel.class).getText());
    }

    @Test
    void filtrosDeTipoYChasis() {
        // The chassis is set directly in the database, and the grid picks it up when it reloads.
        Base.ejecutar("UPDATE ventarepuesto_cab SET ver_chasis='CH9' WHERE ver_codigo=1");
        // Type index 2 leaves sale 2 alone, and index 0 then removes that filter.
        Ventanas.ahora(() -> FormNewListadoVentaRepuesto.cmbTIPO.setSelectedIndex(2));
        assertEquals("1:2", ventas.getRowCount() + ":" + ventas.getValueAt(0, 0));
        Ventanas.ahora(() -> FormNewListadoVentaRepuesto.cmbTIPO.setSelectedIndex(0));
        JTextField chasis = campo(listado, "txtchasis", JTextField.class);
        Ventanas.ahora(() -> {
            chasis.setText("ch9");
            // postActionEvent fires the field's action as Enter would. The lower-case "ch9" is
            // expected to match the stored CH9.
            chasis.postActionEvent();
        });
        assertEquals("1:1", ventas.getRowCount() + ":" + ventas.getValueAt(0, 0));
    }

    @Test
    void exportaLaGrillaAPdf() throws Exception {
        String texto = pdf(listado, "IMP. LISTA");
        assertTrue(texto.contains("INFORME - VENTAS POR REPUESTOS") && texto.contains("1234567 - JUAN") && texto.contains("200.000,00"), texto);
    }

    /** Aplica el filtro de la cabecera de la columna (lo que hace el boton del menu del filtro) dejando solo ese valor. */
    static void filtrar(JTable tabla, int columna, String valor) throws Exception {
        // The filter popup is registered as a header mouse listener, and its private filter field
        // holds the table filter.
        for (java.awt.event.MouseListener m : tabla.getTableHeader().getMouseListeners()) {
            if (m.getClass().getSimpleName().equals("TableFilterColumnPopup")) {
                java.lang.reflect.Field f = m.getClass().getDeclaredField("filter");
                f.setAccessible(true);
                org.oxbow.swingbits.table.filter.ITableFilter<?> filtro = (org.oxbow.swingbits.table.filter.ITableFilter<?>) f.get(m);
                // Keeps only the distinct items whose value text equals valor, applied on the
                // event thread.
                Ventanas.ahora(() -> filtro.apply(columna, filtro.getDistinctColumnItems(columna).stream()
                        .filter(i -> valor.equals(String.valueOf(i.getValue()))).collect(java.util.stream.Collectors.toList())));
                Ventanas.asentar();
                return;
            }
        }
        throw new AssertionError("La grilla no tiene filtro");
    }

    /** Pulsa el boton que exporta la grilla y devuelve el texto de la primera pagina del PDF. */
    static String pdf(Window ventana, String boton) throws Exception {
        // A fresh temporary directory acts as user.home, so the export lands in its Informes
        // folder, which starts empty.
        java.nio.file.Path casa = java.nio.file.Files.createTempDirectory("casa");
        String anterior = System.getProperty("user.home");
        System.setProperty("user.home", casa.toString());
        try {
            Ventanas.pulsar(ventana, boton);
            java.io.File carpeta = casa.resolve("Informes").toFile();
            // Waits until exactly one file exists in Informes.
            hasta(() -> carpeta.list() != null && carpeta.list().length == 1);
            Ventanas.asentar();
            return com.itextpdf.text.pdf.parser.PdfTextExtractor.getTextFromPage(new com.itextpdf.text.pdf.PdfReader(carpeta.listFiles()[0].getPath()), 1);
        } finally {
            // user.home is restored even when the export or the read fails.
            System.setProperty("user.home", anterior);
        }
    }

    static JOptionPane opcion() {
        // The cast holds because esperar returns only JDialog windows.
        JDialog d = (JDialog) esperar();
        return Ventanas.buscar(d, JOptionPane.class);
    }

    /**
     * Scans for up to 15 s for a showing JDialog that holds a JOptionPane. Between scans, an empty
     * event-thread task lets queued events run, including the one that opens the dialog.
     */
    private static Window esperar() {
        long fin = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < fin) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog && Ventanas.buscar(w, JOptionPane.class) != null) {
                    return w;
                }
            }
            Ventanas.ahora(() -> { });
        }
        throw new AssertionError("No aparecio el dialogo");
    }
}
