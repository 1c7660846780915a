/*
 * Tests for the used-parts stock list. Each test works on freshly seeded product and stock tables,
 * opens the list under a login and drives it through its radio buttons, check boxes, keys and
 * mouse clicks. It then checks the grid rows and the rows written to the database. abrirLista must
 * run first, because it sets the shared lista and tabla fields that codigos, pulsar and tecla
 * read. After each test, every window still showing, except the main one, is disposed.
 */
package formularios.Repuestos;

import static formularios.Repuestos.FormAdministrarPedidoTest.abrir;
import static formularios.Repuestos.FormAdministrarPedidoTest.campo;
import static formularios.Repuestos.FormAdministrarPedidoTest.escribir;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertEquals;

import Prueba.Base;
import Prueba.Ventanas;
import java.awt.Window;
import java.awt.event.KeyEvent;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FormStockListaRepuestoUsadoTest {

    private FormStockListaRepuestoUsado lista;
    private JTable tabla;

    @BeforeEach
    void datos() {
        // RESTART IDENTITY gives the three products prr_cod 1, 2 and 3 in insert order, and the
        // ms_idpro values in movimiento_stock point at those numbers. A1 has 5 in location 2 and 0
        // in location 3, B2 has 0 in location 2, and C3 has 3 only in location 3. The assertions
        // below depend on these quantities.
        Base.ejecutar("TRUNCATE productos_repuesto, movimiento_stock, repuesto_sobrante, desguace_repuesto RESTART IDENTITY",
                "INSERT INTO productos_repuesto (prr_codigo, prr_descripcion, prr_stock, prr_stockminimo, prr_ubicacion) VALUES "
                + "('A1', 'FILTRO DE ACEITE', 5, 1, 2), ('B2', 'PASTILLA DE FRENO', 0, 2, 2), ('C3', 'BUJIA', 3, 1, 3)",
                "INSERT INTO movimiento_stock (ms_codproducto, ms_idpro, ms_ubicacion, ms_cantidad) VALUES "
                + "('A1', 1, 2, 5), ('A1', 1, 3, 0), ('B2', 2, 2, 0), ('C3', 3, 3, 3)");
    }

    @AfterEach
    void cerrar() {
        // Dialogs or forms left open by a failed test are disposed here, so the next test's window
        // searches do not pick them up.
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && !(w instanceof Principal.FormPrincipal)) {
                Ventanas.ahora(w::dispose);
            }
        }
    }

    /**
     * Every test except the one for the adjustment form opens the list as admin.
     */
    private void abrirLista() {
        abrirLista("admin");
    }

    /**
     * abrir and campo are shared with FormAdministrarPedidoTest; campo reads the form's field
     * named "tabla", not a component found by text.
     */
    private void abrirLista(String login) {
        lista = abrir(login, "STOCK REPUESTOS USADOS", FormStockListaRepuestoUsado.class);
        tabla = campo(lista, "tabla");
        Ventanas.ahora(() -> { });
    }

    /**
     * Reads column 0 through the JTable, which uses view indexes, so the result follows the
     * current sort and filter. For example, after a descending sort it gives "C3;B2;A1"; an empty
     * grid gives "".
     */
    private String codigos() {
        StringBuilder texto = new StringBuilder();
        for (int i = 0; i < tabla.getRowCount(); i++) {
            texto.append(i > 0 ? ";" : "").append(tabla.getValueAt(i, 0));
        }
        return texto.toString();
    }

    /**
     * The argument is the form's field name, such as "rbStotodos", unlike Ventanas.pulsar, which
     * is called below with a window and a button label.
     */
    private void pulsar(String boton) {
        AbstractButton b = campo(lista, boton);
        Ventanas.ahora(b::doClick);
    }

    /**
     * Only a KEY_PRESSED event with no modifiers and CHAR_UNDEFINED is sent, so the shortcut has
     * to be handled on key press for these tests to pass.
     */
    private void tecla(int codigo) {
        Ventanas.despues(() -> tabla.dispatchEvent(new KeyEvent(tabla, KeyEvent.KEY_PRESSED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED)));
    }

    /**
     * Polls every showing window for up to 15 seconds and returns the first JOptionPane found. If
     * none shows in time it fails with an AssertionError.
     */
    private JOptionPane aviso() {
        long fin = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < fin) {
            for (Window w : Window.getWindows()) {
                JOptionPane p = w.isShowing() ? Ventanas.buscar(w, JOptionPane.class) : null;
                if (p != null) {
                    return p;
                }
            }
            Thread.onSpinWait();
        }
        throw new AssertionError("No aparecio el aviso");
    }

    @Test
    void muestraElStockDeLaUbicacion2YFiltra() {
        abrirLista();
        assertEquals("A1;C3", codigos());
        assertEquals("5,00", tabla.getValueAt(0, 8));
        assertEquals("0,00", tabla.getValueAt(1, 8));
        pulsar("rbStotodos");
        assertEquals("A1;B2;C3", codigos());
        pulsar("rbStosin");
        assertEquals("B2", codigos());
        pulsar("rbStotodos");
        // Lowercase "pasti" still matches PASTILLA DE FRENO, so the search is case-insensitive.
        escribir(lista, "txtBuscar", "pasti");
        pulsar("jButton1");
        assertEquals("B2", codigos());
        // The search text is cleared first so it does not hide A1 when the deleted-products filter
        // is applied.
        escribir(lista, "txtBuscar", "");
        // prr_borrado is set straight in the database; with checkBorrados on, only that product is
        // listed.
        Base.ejecutar("UPDATE productos_repuesto SET prr_borrado=1 WHERE prr_codigo='A1'");
        pulsar("checkBorrados");
        pulsar("jButton1");
        assertEquals("A1", codigos());
        Ventanas.ahora(lista::dispose);
    }

    @Test
    void anulaLaFilaElegidaEnLaListaOrdenada() {
        abrirLista();
        pulsar("rbStotodos");
        pulsar("btnFiltro");
        // Two toggles on column 0 leave it sorted descending, C3, B2, A1, so view row 1 is B2
        // while model row 1 is also B2 but model row 0 is A1. The C3;A1 result afterwards shows
        // the cancellation acted on the selected product and the sort order survived the reload.
        Ventanas.ahora(() -> {
            tabla.getRowSorter().toggleSortOrder(0);
            tabla.getRowSorter().toggleSortOrder(0);
            tabla.setRowSelectionInterval(1, 1);
        });
        assertEquals("B2", tabla.getValueAt(1, 0));
        // The click goes through Ventanas.despues, as in every step here that is followed by a
        // dialog the test then answers.
        Ventanas.despues(((JButton) campo(lista, "btnAnular"))::doClick);
        Ventanas.pulsar(Ventanas.ventana(Util.DialogoAviso.class), "SI");
        JOptionPane motivo = aviso();
        // The reason prompt carries a JTextField as its message, so the cast and setText fill in
        // the reason before the OK answer.
        Ventanas.ahora(() -> ((JTextField) motivo.getMessage()).setText("SIN USO"));
        Ventanas.responder(JOptionPane.OK_OPTION);
        assertEquals("Anulado correctamente!", Ventanas.aceptar());
        assertEquals(1, Base.valor("SELECT prr_borrado FROM productos_repuesto WHERE prr_codigo='B2'"));
        assertEquals("C3;A1", codigos());
        Ventanas.ahora(lista::dispose);
    }

    @Test
    void registraUnSobranteQueSeVeEnSobrantes() {
        abrirLista();
        // F3 on A1 asks for a quantity; entering 2 records a surplus row of type "SIN STOCK CON
        // EXISTENCIA FISICA" for 2,00, which the SOBRANTE window lists first.
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        tecla(KeyEvent.VK_F3);
        JOptionPane cantidad = aviso();
        Ventanas.ahora(() -> {
            Ventanas.buscar(cantidad, JTextField.class).setText("2");
            Ventanas.buscar(cantidad, JButton.class).doClick();
        });
        assertEquals("Actualizado correctamente!", Ventanas.aceptar());
        Ventanas.pulsar(lista, "SOBRANTE");
        FormSobrante sobrantes = Ventanas.ventana(FormSobrante.class);
        JTable filas = Ventanas.buscar(sobrantes, JTable.class);
        assertEquals("A1", filas.getValueAt(0, 1));
        assertEquals("SIN STOCK CON EXISTENCIA FISICA", filas.getValueAt(0, 3));
        assertEquals("2,00", filas.getValueAt(0, 4));
        Ventanas.ahora(sobrantes::dispose);
        Ventanas.ahora(lista::dispose);
    }

    @Test
    void mueveStockEntreUbicaciones() {
        abrirLista();
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        // The movement form opens with A1's location 2 as origin. Moving 2 of its 5 units to
        // location 3 leaves 3 and 2, seen as "2:3;3:2". A second move of 9 exceeds the 3 left at
        // the origin and is refused.
        tecla(KeyEvent.VK_T);
        FormAdministrarMovimientoStock movimiento = Ventanas.ventana(FormAdministrarMovimientoStock.class);
        JComboBox<String> origen = campo(movimiento, "cmbOrigen");
        JComboBox<String> destino = campo(movimiento, "cmbDestino");
        assertEquals("2 - KM 12 USADOS", origen.getSelectedItem());
        Ventanas.ahora(() -> destino.setSelectedItem("3 - KM 7 NUEVOS"));
        escribir(movimiento, "txtCantidad", "2");
        Ventanas.pulsar(movimiento, "F5 GUARDAR");
        assertEquals("MOVIMIENTO REGISTRADO", Ventanas.aceptar());
        assertEquals("2:3;3:2", Base.valor("SELECT string_agg(ms_ubicacion || ':' || ms_cantidad, ';' ORDER BY ms_ubicacion) FROM movimiento_stock WHERE ms_idpro=1"));
        escribir(movimiento, "txtCantidad", "9");
        Ventanas.pulsar(movimiento, "F5 GUARDAR");
        assertEquals("LA CANTIDAD SUPERA EL STOCK DEL ORIGEN", Ventanas.aceptar());
        Ventanas.ahora(movimiento::dispose);
        Ventanas.ahora(lista::dispose);
    }

    @Test
    void unProductoNuevoApareceEnLaListaConSuStock() {
        // This abrir overload takes no login. The code and description are typed in lowercase, and
        // the list later shows them in uppercase.
        AdministrarProductosRepuesto producto = abrir("ADMINISTRAR PRODUCTOS REPUESTO", AdministrarProductosRepuesto.class);
        Ventanas.ahora(() -> {
            AdministrarProductosRepuesto.txtCodigo.setText("d4");
            AdministrarProductosRepuesto.txtDescripcion.setText("espejo lateral");
            AdministrarProductosRepuesto.txtVenta1.setText("120.000");
            AdministrarProductosRepuesto.txtStock.setText("4");
            AdministrarProductosRepuesto.cmbUbicacion.setSelectedItem("2 - KM 12 USADOS");
        });
        Ventanas.despues(AdministrarProductosRepuesto.btnGuardar::doClick);
        assertEquals("REGISTRADO CON EXITO", Ventanas.aceptar());
        // The second save, with only the code typed again, is rejected for an empty description,
        // so only one D4 product exists afterwards.
        Ventanas.ahora(() -> AdministrarProductosRepuesto.txtCodigo.setText("D4"));
        Ventanas.despues(AdministrarProductosRepuesto.btnGuardar::doClick);
        assertEquals("DESCRIPCION NO PUEDE ESTAR VACIO", Ventanas.aceptar());
        Ventanas.ahora(producto::dispose);

        abrirLista();
        // D4 was given stock 4 in location 2, so it shows after C3 with 4,00 in column 8 and
        // 120.000,00 as its price in column 4.
        assertEquals("A1;C3;D4", codigos());
        assertEquals("ESPEJO LATERAL", tabla.getValueAt(2, 1));
        assertEquals("4,00", tabla.getValueAt(2, 8));
        assertEquals("120.000,00", tabla.getValueAt(2, 4));
        Ventanas.ahora(lista::dispose);
    }

    @Test
    void ajustaElStockSoloParaSistemas() {
        // The stock adjustment on F4 is tested under the "sistemas" login. Setting 8 updates both
        // column 7 and column 8 for A1 once the adjustment form has closed.
        abrirLista("sistemas");
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        tecla(KeyEvent.VK_F4);
        FormAdministrarStock ajuste = Ventanas.ventana(FormAdministrarStock.class);
        escribir(ajuste, "txtNuevoStock", "8");
        Ventanas.pulsar(ajuste, "F5 GUARDAR");
        assertEquals("STOCK ACTUALIZADO", Ventanas.aceptar());
        Ventanas.cerrada(FormAdministrarStock.class);
        Ventanas.ahora(() -> { });
        assertEquals("8,00", tabla.getValueAt(0, 7));
        assertEquals("8,00", tabla.getValueAt(0, 8));
    }

    @Test
    void desguazaUnaCantidadDelRepuesto() {
        abrirLista();
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        // Scrapping 2 of A1 lowers prr_stock from 5 to 3 and the location 2 quantity from 5 to 3,
        // and stores the reason in uppercase.
        tecla(KeyEvent.VK_F5);
        FormAdministrarDesguace desguace = Ventanas.ventana(FormAdministrarDesguace.class);
        escribir(desguace, "txtCantidad", "2");
        escribir(desguace, "txtMotivo", "roto");
        Ventanas.pulsar(desguace, "F5 GUARDAR");
        assertEquals("DESGUACE REGISTRADO", Ventanas.aceptar());
        assertEquals("3.00", Base.valor("SELECT prr_stock::text FROM productos_repuesto WHERE prr_cod=1"));
        assertEquals(3.0, Base.valor("SELECT ms_cantidad FROM movimiento_stock WHERE ms_idpro=1 AND ms_ubicacion=2"));
        assertEquals("ROTO", Base.valor("SELECT dr_motivo FROM desguace_repuesto WHERE dr_codproducto='A1' AND dr_cantidad=2"));
    }

    @Test
    void imprimeLasEtiquetasDeCodigoDeBarra() {
        abrirLista();
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        Ventanas.pulsar(lista, "IMPRIMIR CODIGO BARRA");
        net.sf.jasperreports.view.JasperViewer visor = Ventanas.ventana(net.sf.jasperreports.view.JasperViewer.class);
        assertTrue(visor.getTitle().contains("CODIGO DE BARRA"));
    }

    @Test
    void muestraElStockDelProductoPorUbicacion() {
        abrirLista();
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        // Key V opens A1's stock per location: 5,00 in location 2 (KM 12 USADOS) and 0,00 in
        // location 3 (KM 7 NUEVOS), matching the seeded movement rows.
        tecla(KeyEvent.VK_V);
        FormBuscadorMovimientoSock visor = Ventanas.ventana(FormBuscadorMovimientoSock.class);
        JTable filas = Ventanas.buscar(visor, JTable.class);
        assertEquals("KM 12 USADOS:5,00;KM 7 NUEVOS:0,00", filas.getValueAt(0, 0) + ":" + filas.getValueAt(0, 3) + ";" + filas.getValueAt(1, 0) + ":" + filas.getValueAt(1, 3));
    }

    @Test
    void exportaLaGrillaAPdf() throws Exception {
        // user.home is pointed at a temporary directory so the PDF lands in its Informes folder,
        // and the finally block restores the old value for the other tests.
        java.nio.file.Path casa = java.nio.file.Files.createTempDirectory("casa");
        String anterior = System.getProperty("user.home");
        System.setProperty("user.home", casa.toString());
        try {
            abrirLista();
            Ventanas.despues(((AbstractButton) campo(lista, "btnImprimir"))::doClick);
            java.io.File carpeta = casa.resolve("Informes").toFile();
            // Waits at most 300 × 50 ms, that is 15 seconds, for any file to appear in the folder.
            for (int i = 0; i < 300 && (carpeta.list() == null || carpeta.list().length == 0); i++) {
                Thread.sleep(50);
            }
            java.io.File[] pdfs = carpeta.listFiles();
            assertEquals(1, pdfs.length);
            // The file showing up in the listing does not prove it is complete, so there is a
            // short pause before it is parsed.
            Thread.sleep(500);
            String texto = com.itextpdf.text.pdf.parser.PdfTextExtractor.getTextFromPage(new com.itextpdf.text.pdf.PdfReader(pdfs[0].getPath()), 1);
            // The extracted text is passed as the failure message so a mismatch shows what the
            // page held.
            assertTrue(texto.contains("LISTADO DE PRODUCTOS * REPUESTO") && texto.contains("A1 FILTRO DE"), texto);
        } finally {
            System.setProperty("user.home", anterior);
        }
    }

    @Test
    void f1MarcaElProductoComoCuadradoYLoFiltra() {
        abrirLista();
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        // F1 sets prr_cuadra to 1 for A1. With rbStotodos and checkcuadra on, only A1 remains.
        tecla(KeyEvent.VK_F1);
        assertEquals("Actualizado correctamente!", Ventanas.aceptar());
        assertEquals(1, Base.valor("SELECT prr_cuadra FROM productos_repuesto WHERE prr_codigo='A1'"));
        pulsar("rbStotodos");
        pulsar("checkcuadra");
        assertEquals("A1", codigos());
        Ventanas.ahora(lista::dispose);
    }

    @Test
    void f2RegistraUnFaltanteQueSeVeEnSobrantes() {
        abrirLista();
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        // F2 is answered YES. It stores a shortfall for A1 with type 0, quantity 0 and system
        // stock 5.00, shown as "CON STOCK SIN EXISTENCIA FISICA".
        tecla(KeyEvent.VK_F2);
        Ventanas.responder(JOptionPane.YES_OPTION);
        assertEquals("Actualizado correctamente!", Ventanas.aceptar());
        assertEquals("A1:0:0.00:5.00", Base.valor("SELECT rs_cod_pro || ':' || rs_tipo || ':' || rs_cantidad::numeric(9,2) || ':' || rs_stock_sistema::numeric(9,2) FROM repuesto_sobrante"));
        Ventanas.pulsar(lista, "SOBRANTE");
        FormSobrante sobrantes = Ventanas.ventana(FormSobrante.class);
        assertEquals("CON STOCK SIN EXISTENCIA FISICA", Ventanas.buscar(sobrantes, JTable.class).getValueAt(0, 3));
        Ventanas.ahora(sobrantes::dispose);
        Ventanas.ahora(lista::dispose);
    }

    @Test
    void filtraPorFechaDeCarga() {
        // B2 gets today's date in dd/MM/yyyy and the others an older date, so the load-date filter
        // leaves only B2.
        Base.ejecutar("UPDATE productos_repuesto SET prr_fechaingreso = CASE prr_codigo WHEN 'B2' THEN to_char(current_date, 'dd/MM/yyyy') ELSE '01/01/2025' END");
        abrirLista();
        pulsar("rbStotodos");
        assertEquals("A1;B2;C3", codigos());
        pulsar("chkFechacarga");
        pulsar("jButton1");
        assertEquals("B2", codigos());
        Ventanas.ahora(lista::dispose);
    }

    @Test
    void editaElProductoDesdeLaLista() {
        abrirLista();
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        // A MOUSE_CLICKED event with click count 2 at (5,5), inside the selected first row, opens
        // A1 in the product form in modify mode.
        Ventanas.despues(() -> tabla.dispatchEvent(new java.awt.event.MouseEvent(tabla, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false)));
        AdministrarProductosRepuesto producto = Ventanas.ventana(AdministrarProductosRepuesto.class);
        Ventanas.asentar();
        assertEquals("A1", AdministrarProductosRepuesto.txtCodigo.getText());
        assertEquals("F5 MODIFICAR", AdministrarProductosRepuesto.btnGuardar.getText());
        Ventanas.ahora(() -> AdministrarProductosRepuesto.txtDescripcion.setText("filtro de aceite sintetico"));
        Ventanas.despues(AdministrarProductosRepuesto.btnGuardar::doClick);
        assertEquals("ACTUALIZADO CON EXITO", Ventanas.aceptar());
        Ventanas.pulsar(producto, "F11 SALIR");
        Ventanas.cerrada(AdministrarProductosRepuesto.class);
        Ventanas.asentar();
        // The description saved in lowercase comes back in uppercase in row 0 once the product
        // form has closed.
        assertEquals("FILTRO DE ACEITE SINTETICO", tabla.getValueAt(0, 1));
        Ventanas.ahora(lista::dispose);
    }
}
