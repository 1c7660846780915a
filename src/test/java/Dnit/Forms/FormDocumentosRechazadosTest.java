/*
 * Drives the DNIT rejected-documents screens end to end against a real database and live Swing
 * windows. Each test starts from abrir, which resets the tables and inserts one electronic
 * document with one item and one payment. It also inserts two facturas rows, the second with a CDC
 * and status 3, and two rejection messages for that CDC. abrir then logs in as admin, opens
 * DOCUMENTOS RECHAZADOS from the DNIT menu and opens the rejection detail of the only listed row.
 * The tests act on that detail window and check the database, esperarValor and esperarPregunta
 * poll for results that may appear later, and cerrar disposes the dialogs afterwards.
 */
package Dnit.Forms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Principal.FormPrincipal;
import Principal.Inicio;
import Prueba.Base;
import Prueba.Ventanas;
import Util.DialogoAviso;
import formularios.AbmClientes;
import java.awt.Window;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FormDocumentosRechazadosTest {

    /**
     * A 44-character CDC stored on the second facturas row and referenced by both rejection
     * messages. The recalculation test expects a new value that differs from it.
     */
    private static final String CDC = "01031742386001001000004512024030511234567897";

    private FormDocumentosRechazados lista;
    private FormListaRechazado rechazo;

    @BeforeEach
    void abrir() {
        // RESTART IDENTITY resets the generated keys. The tests rely on this: the facturas rows
        // become fac_id 1 and 2, the document is xml_de id 1 and the cliente_dnit row gets codigo
        // 1.
        Base.ejecutar("TRUNCATE set.xml_de, set.xml_de_items, set.xml_de_forma_pago, set.facturas, set.facturas_estados, "
                + "cliente_dnit RESTART IDENTITY",
                "DELETE FROM clientes WHERE cli_cod = 500",
                "INSERT INTO clientes (cli_cod, cli_cedula, cli_nombre, cli_apelli, cli_ruc, cli_dv) "
                + "VALUES (500, '1234567', 'JUAN', 'PEREZ', '1234567', 3)",
                "INSERT INTO cliente_dnit (naturaleza_receptor, tipo_contribuyente, ruc, dv, nombre_receptor) "
                + "VALUES (1, 1, '1234567', 3, 'JUAN PEREZ')",
                "INSERT INTO set.xml_de (fechaemision, codigoseguridad, timbrado_tipode, timbrado_tipodde, timbrado_numero, "
                + "timbrado_establecimiento, timbrado_puntoexpedicion, timbrado_numerodocumento, timbrado_fechainicio, "
                + "id_tipotransaccion, detalle_tipotransaccion, id_tipoimpuesto, detalle_tipoimpuesto, moneda_codigo, "
                + "moneda_detalle, empresa_ruc, empresa_dv, empresa_tipo, empresa_nombre, cliente_id, indicador_presencia, "
                + "indicador_presencia_descri, condicionid, condicion, subtotal_iva10, total_iva10, total_gravada10, total) "
                + "VALUES ('2024-03-05 10:20:30', '123456789', 1, 'Factura electrónica', '12345678', '001', '001', '0000045', "
                + "'2024-01-01', 1, 'Venta de mercadería', 1, 'IVA', 'PYG', 'Guarani', '3174238', 6, 1, 'AUTOMOTORES', 1, 1, "
                + "'Operación presencial', 1, 'Contado', 110000, 10000, 100000, 110000)",
                "INSERT INTO set.xml_de_items (xml_de_id, codigoproducto, descripcion, unidad_medida, cantidad, precio_unitario, "
                + "precio_total, descripcion_tipoimpuesto, proporcion_iva, tasa_impuesto, gravada_iva, liquidacion_iva) "
                + "VALUES (1, 'F001', 'FILTRO', 'UNI', 1, 110000, 110000, 'Gravado IVA', 100, 10, 100000, 10000)",
                "INSERT INTO set.xml_de_forma_pago (xml_de_id, tipopagoid, tipopagodescripcion, monto, codigomoneda, "
                + "moneda_descripcion) VALUES (1, 1, 'Efectivo', 110000, 'PYG', 'Guarani')",
                "INSERT INTO set.facturas (fac_xmlid, fac_estado, fac_cdc) VALUES (1, 0, NULL), (1, 3, '" + CDC + "')",
                "INSERT INTO set.facturas_estados (fes_cdc, fes_codigo, fes_detalle) VALUES "
                + "('" + CDC + "', '1001', 'CDC duplicado'), ('" + CDC + "', '1310', 'RUC del receptor inexistente')");
        // Logs in through the same method the login dialog uses, so the session user in Conexion
        // is set before the menu opens any form.
        FormPrincipal principal = Inicio.ingresar("admin", "1234");
        JMenu menu = null;
        // Keeps the last menu titled DNIT. If there is none, menu stays null and the next step
        // throws a NullPointerException.
        for (int i = 0; i < principal.getJMenuBar().getMenuCount(); i++) {
            if ("DNIT".equals(principal.getJMenuBar().getMenu(i).getText())) {
                menu = principal.getJMenuBar().getMenu(i);
            }
        }
        JMenuItem entrada = Ventanas.buscar(menu.getPopupMenu(), JMenuItem.class,
                i -> "DOCUMENTOS RECHAZADOS".equals(i.getText()));
        Ventanas.despues(entrada::doClick);
        lista = Ventanas.ventana(FormDocumentosRechazados.class);
        JTable tabla = Ventanas.buscar(lista, JTable.class);
        // Only one row is listed for the two facturas rows, and its column 4 must show JUAN PEREZ.
        assertEquals(1, tabla.getRowCount());
        assertEquals("JUAN PEREZ", tabla.getValueAt(0, 4));
        // A row must be selected before VER RECHAZO opens its detail.
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        Ventanas.pulsar(lista, "VER RECHAZO");
        rechazo = Ventanas.ventana(FormListaRechazado.class);
    }

    @AfterEach
    void cerrar() {
        // Only JDialog instances are disposed; other windows stay open.
        Ventanas.ahora(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog) {
                    w.dispose();
                }
            }
        });
    }

    @Test
    void muestraLosMensajesDeRechazoDelCdc() {
        JTable tabla = Ventanas.buscar(rechazo, JTable.class);
        // Both messages inserted for CDC appear in insertion order: code 1001 in column 0 and the
        // second detail in column 1.
        assertEquals(2, tabla.getRowCount());
        assertEquals("1001", tabla.getValueAt(0, 0));
        assertEquals("RUC del receptor inexistente", tabla.getValueAt(1, 1));
    }

    @Test
    void recalculaElXmlYGuardaSuCdc() {
        // Recalculation asks for confirmation through a DialogoAviso, which is answered with SI.
        Ventanas.pulsar(rechazo, "RECALCULAR XML");
        Ventanas.pulsar(Ventanas.ventana(DialogoAviso.class), "SI");
        // Polls until fac_id 2 holds a CDC that differs from the original, waiting up to about 10
        // seconds.
        String cdc = esperarValor("SELECT fac_cdc FROM set.facturas WHERE fac_id = 2 AND fac_cdc <> '" + CDC + "'");
        assertEquals(44, cdc.length());
        // The first 43 digits are fixed for the inserted data, and the 44th must be the modulo 11
        // check digit of those 43.
        assertEquals("0103174238600100100000451202403051123456789", cdc.substring(0, 43));
        assertEquals(digitoVerificador(cdc.substring(0, 43)), cdc.charAt(43) - '0');
        String xml = (String) Base.valor("SELECT fac_xml FROM set.facturas WHERE fac_id = 2");
        // The regenerated XML must carry the new CDC as its Id, plus the receptor RUC and item
        // code from the inserted rows. The second argument prints the XML when an assertion fails.
        assertTrue(xml.contains("Id=\"" + cdc + "\""), xml);
        assertTrue(xml.contains("<dRucRec>1234567</dRucRec>"), xml);
        assertTrue(xml.contains("<dCodInt>F001</dCodInt>"), xml);
        // fac_id 1 must hold an empty string, not null, so only the row with the CDC got the new
        // XML.
        assertEquals("", Base.valor("SELECT fac_xml FROM set.facturas WHERE fac_id = 1"));
    }

    @Test
    void cambiaElNumeroDeFactura() {
        Ventanas.pulsar(rechazo, "CAMBIAR NRO FACTURA");
        Ventanas.pulsar(Ventanas.ventana(DialogoAviso.class), "SI");
        // The number is asked for in a JOptionPane. That pane appears after the confirmation, so
        // it is found by polling.
        JOptionPane pane = esperarPregunta();
        Ventanas.ahora(() -> {
            // Setting the input value and then the value closes the pane as if 0000046 had been
            // typed and OK pressed.
            pane.setInputValue("0000046");
            pane.setValue(JOptionPane.OK_OPTION);
        });
        assertEquals("Número actualizado correctamente", Ventanas.aceptar());
        // The document number in xml_de changes from the inserted 0000045.
        assertEquals("0000046", Base.valor("SELECT timbrado_numerodocumento FROM set.xml_de WHERE id = 1"));
    }

    @Test
    void abreLaFichaDelClienteParaEditarla() {
        Ventanas.pulsar(rechazo, "FICHA DEL CLIENTE");
        AbmClientes ficha = Ventanas.ventana(AbmClientes.class);
        // The surname PEREZ from the clientes row must appear in some field of the form.
        assertNotNull(Ventanas.buscar(ficha, JTextField.class, t -> "PEREZ".equals(t.getText())));
        JTextField receptor = Ventanas.buscar(ficha, JTextField.class, t -> "JUAN PEREZ".equals(t.getText()));
        Ventanas.ahora(() -> receptor.setText("Juan Perez Gomez"));
        Ventanas.pulsar(ficha, "GUARDAR");
        assertEquals("ACTUALIZADO CON EXITO", Ventanas.aceptar());
        // The mixed-case text is stored upper-cased in the cliente_dnit row with codigo 1.
        assertEquals("JUAN PEREZ GOMEZ", Base.valor("SELECT nombre_receptor FROM cliente_dnit WHERE codigo = 1"));
    }

    /**
     * Runs the query up to 200 times with 50 ms pauses, about 10 seconds in all. A null result
     * means not ready yet, and only after the last try does the test fail with the query text.
     */
    private static String esperarValor(String sql) {
        for (int i = 0; i < 200; i++) {
            Object valor = Base.valor(sql);
            if (valor != null) {
                return valor.toString();
            }
            pausa();
        }
        throw new AssertionError("Sin resultado: " + sql);
    }

    /**
     * Searches every showing window for a JOptionPane, with the same 200 tries of 50 ms as
     * esperarValor.
     */
    private static JOptionPane esperarPregunta() {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                JOptionPane pane = w.isShowing() ? Ventanas.buscar(w, JOptionPane.class) : null;
                if (pane != null) {
                    return pane;
                }
            }
            pausa();
        }
        throw new AssertionError("No aparecio la pregunta");
    }

    private static void pausa() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the interruption isn't lost; the polling loop still
            // goes on.
            Thread.currentThread().interrupt();
        }
    }

    /** Digito verificador modulo 11 con pesos 2 a 11 desde la derecha. */
    private static int digitoVerificador(String numero) {
        int total = 0;
        int peso = 2;
        for (int i = numero.length() - 1; i >= 0; i--) {
            total += (numero.charAt(i) - '0') * peso;
            peso = peso == 11 ? 2 : peso + 1;
        }
        int resto = total % 11;
        return resto > 1 ? 11 - resto : 0;
    }
}
