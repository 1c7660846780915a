/*
 * Exercises the seña (vehicle deposit) dialog opened from the vehicle stock list: creating a
 * deposit by cash or bank deposit, increasing and discounting it, annulling, moving it to another
 * chassis, changing its client, extending its validity, reprinting the receipt and sending it to
 * the client's savings account. Each test resets data through SenaPrueba, opens the list from the
 * menu with a chosen login, selects a chassis and presses SEÑA, then fills private fields found by
 * name, answers the dialogs in the order the code raises them, and asserts on the database and on
 * the dialogs' messages. The list window is kept in a field so a test can read its table after the
 * deposit form closes.
 */
package formularios;

import static formularios.SenaPrueba.campo;
import static formularios.SenaPrueba.confirmar;
import static formularios.SenaPrueba.elegir;
import static formularios.SenaPrueba.escribir;
import static formularios.SenaPrueba.pulsar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Prueba.Base;
import Prueba.Ventanas;
import Util.TableModel;
import View.FBuscaVehiculosCambioSenia;
import View.FormBuscadorVendedorComboVentas;
import View.FormCobrocliente;
import View.FormStockListaprecio;
import java.math.BigDecimal;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import net.sf.jasperreports.view.JasperViewer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FormSenaTest {

    /**
     * Set by abrir and read again after the deposit form closes, to check the list's refreshed
     * SEÑA column.
     */
    private FormStockListaprecio lista;

    @BeforeEach
    void preparar() {
        // Runs before every test, so each starts from the data SenaPrueba restores.
        SenaPrueba.reiniciar();
    }

    @AfterEach
    void cerrar() {
        // Runs after every test, even a failing one, closing leftover windows and removing the
        // employee and client that two tests insert, so a later insert of the same keys cannot
        // collide.
        SenaPrueba.cerrarTodo();
        Base.ejecutar("DELETE FROM empleado WHERE emp_nro = 2", "DELETE FROM clientes WHERE cli_cedula = '5555555'");
    }

    private FormSena abrir(String chasis) {
        // Most tests use the admin login; those checking per-user behaviour pass another login.
        return abrir(chasis, "admin");
    }

    /** Abre la lista de vehiculos desde el menu, con ese usuario, y la seña del chasis dado. */
    private FormSena abrir(String chasis, String login) {
        SenaPrueba.menu("STOCK DE VEHICULOS - SEÑAS", login);
        lista = Ventanas.ventana(FormStockListaprecio.class);
        elegir(Ventanas.buscar(lista, JTable.class), chasis);
        Ventanas.pulsar(lista, "SEÑA");
        return Ventanas.ventana(FormSena.class);
    }

    /**
     * stripTrailingZeros makes a numeric read such as 1000000.00 equal to new BigDecimal("1E+6");
     * BigDecimal.equals also compares scale, so without it those assertions would fail.
     */
    private static BigDecimal numero(String sql) {
        return new BigDecimal(Base.valor(sql).toString()).stripTrailingZeros();
    }

    @Test
    void nuevaSenaYAumentoCobradosEnCajaConSuPropioMovimiento() {
        FormSena form = abrir("CH-LIBRE");
        Ventanas.ahora(() -> {
            JTextField cedula = campo(form, "txtCodCliente");
            // Enter on the ID field is sent explicitly, since setText alone does not fire the key
            // handling that loads the client.
            cedula.setText(SenaPrueba.CLIENTE);
            SenaPrueba.enter(cedula);
            ((JTextField) campo(form, "txtMonto")).setText("1.000.000");
            ((JComboBox<?>) campo(form, "jComboIngresoCaja")).setSelectedIndex(1);
        });
        pulsar(form, "btnConfirmar");
        FormCobrocliente cobro = Ventanas.ventana(FormCobrocliente.class);
        Ventanas.pulsar(cobro, "COBRAR");
        // The receipt closes before the success message, so the message is only accepted after
        // cerrarRecibo.
        SenaPrueba.cerrarRecibo();
        assertEquals("Seña agregado al vehiculo chasis CH-LIBRE", Ventanas.aceptar());
        Ventanas.cerrada(FormSena.class);

        // After confirming, the product row carries the deposit flag 1, the client's ID and
        // currency 1, joined with | into one string.
        assertEquals("1|" + SenaPrueba.CLIENTE + "|1", Base.valor("SELECT pro_sena || '|' || pro_clientesena || '|' || pro_monedasena "
                + "FROM productos WHERE pro_codori='CH-LIBRE'"));
        assertEquals(new BigDecimal("1E+6"), numero("SELECT pro_cantidadsena FROM productos WHERE pro_codori='CH-LIBRE'"));
        // The deposit line must point to the cash movement created for the 1,000,000 debit,
        // linking the deposit to its own ingresoegreso row.
        assertEquals(Base.valor("SELECT ie_id FROM ingresoegreso WHERE ie_debito=1000000 AND ie_origen='SEÑA'"),
                Base.valor("SELECT sen_ingresoegreso FROM senadetalle WHERE sen_chasis='CH-LIBRE' AND sen_caja=1"));
        // An empty task run through Ventanas.ahora lets work already queued on the event thread,
        // such as the list refresh, finish before the table is read.
        Ventanas.ahora(() -> { });
        JTable tabla = Ventanas.buscar(lista, JTable.class);
        elegir(tabla, "CH-LIBRE");
        // Column 2 of the stock list shows SI once the chassis holds a deposit.
        assertEquals("SI", tabla.getValueAt(tabla.getSelectedRow(), 2));

        // The list stays open, so the same chassis is reopened to increase the deposit; the
        // 500,000 movement must be linked to the new 500,000 deposit line.
        aumentarEnCaja(abrir("CH-LIBRE"), "CH-LIBRE");
        assertEquals(Base.valor("SELECT ie_id FROM ingresoegreso WHERE ie_debito=500000"),
                Base.valor("SELECT sen_ingresoegreso FROM senadetalle WHERE sen_monto=500000"));
    }

    /** Aumenta la seña en 500.000 Gs. cobrados por el cajero. */
    private static void aumentarEnCaja(FormSena form, String chasis) {
        Ventanas.ahora(() -> {
            ((JTextField) campo(form, "txtMonto1")).setText("500.000");
            ((JComboBox<?>) campo(form, "jComboIngresoCaja1")).setSelectedIndex(1);
        });
        pulsar(form, "btnConfirmar1");
        Ventanas.pulsar(Ventanas.ventana(FormCobrocliente.class), "COBRAR");
        SenaPrueba.cerrarRecibo();
        assertEquals("Seña aumentada al vehiculo, chasis " + chasis, Ventanas.aceptar());
    }

    /** Carga el cliente y el monto de una nueva seña; la forma de ingreso queda en caja. */
    private static void datos(FormSena form, boolean caja) {
        Ventanas.ahora(() -> {
            JTextField cedula = campo(form, "txtCodCliente");
            cedula.setText(SenaPrueba.CLIENTE);
            SenaPrueba.enter(cedula);
            ((JTextField) campo(form, "txtMonto")).setText("1.000.000");
            ((JComboBox<?>) campo(form, "jComboIngresoCaja")).setSelectedIndex(caja ? 1 : 0);
        });
    }

    @Test
    void nuevaSenaEnLaCajaDeUnaSucursal() {
        // With the senas login the user combo is enabled, and choosing index 1 saves the deposit
        // under that user instead of going through the cashier dialog.
        FormSena form = abrir("CH-LIBRE", "senas");
        datos(form, true);
        Ventanas.ahora(() -> ((JComboBox<?>) campo(form, "cmbUsuario")).setSelectedIndex(1));
        assertTrue(((JComboBox<?>) campo(form, "cmbUsuario")).isEnabled());
        pulsar(form, "btnConfirmar");
        // This path shows REGISTRO EXITOSO! before the receipt, then the usual success message.
        assertEquals("REGISTRO EXITOSO!", Ventanas.aceptar());
        SenaPrueba.cerrarRecibo();
        assertEquals("Seña agregado al vehiculo chasis CH-LIBRE", Ventanas.aceptar());
        // The cash entry records the chosen user and the 1,000,000 debit, and the deposit is also
        // written as another income with its own type.
        assertEquals("31|1000000.00", Base.valor("SELECT es_usuario || '|' || es_debito FROM entrasale"));
        assertEquals(44, Base.valor("SELECT oi_tipo FROM otros_ingresos WHERE oi_monto = 1000000"));
        assertEquals(1, Base.valor("SELECT pro_sena FROM productos WHERE pro_codori='CH-LIBRE'"));
    }

    @Test
    void nuevaSenaPorDepositoBancarioConVendedorDelBuscador() {
        Base.ejecutar("INSERT INTO empleado (emp_nro, emp_nombre, emp_apelli) VALUES (2, 'ANA', 'GOMEZ')");
        FormSena form = abrir("CH-LIBRE");
        // The vendor button must belong to the deposit form's own window, not to a leftover one.
        assertEquals(form, SwingUtilities.getWindowAncestor(campo(form, "btnvendedor")));
        pulsar(form, "btnvendedor");
        FormBuscadorVendedorComboVentas vendedores = Ventanas.ventana(FormBuscadorVendedorComboVentas.class);
        // Employee 2, inserted above and removed in cerrar, is chosen in the vendor search and
        // stored on both the deposit line and the product.
        elegir(Ventanas.buscar(vendedores, JTable.class), "2");
        Ventanas.pulsar(vendedores, "SELECCIONAR");
        Ventanas.cerrada(FormBuscadorVendedorComboVentas.class);
        datos(form, false);
        Ventanas.ahora(() -> {
            ((JComboBox<?>) campo(form, "cmbBanco")).setSelectedIndex(2);
            ((JTextField) campo(form, "txtNumtcredito1")).setText("778899");
        });
        pulsar(form, "btnConfirmar");
        SenaPrueba.cerrarRecibo();
        assertEquals("Seña agregado al vehiculo chasis CH-LIBRE", Ventanas.aceptar());
        assertEquals("0|2|778899|2", Base.valor("SELECT sen_caja || '|' || sen_bancoid || '|' || sen_nrodeposito || '|' || sen_vendedor "
                + "FROM senadetalle WHERE sen_chasis='CH-LIBRE'"));
        assertEquals(2, Base.valor("SELECT pro_vendedorsena FROM productos WHERE pro_codori='CH-LIBRE'"));
        // A bank deposit creates no cash movement, so ingresoegreso stays empty.
        assertEquals(0L, Base.valor("SELECT count(*) FROM ingresoegreso"));
    }

    @Test
    void cambiaElClienteDeLaSena() {
        // senar leaves CH-SENADO with an existing deposit, line sen_id 1, which the later checks
        // rely on.
        SenaPrueba.senar("CH-SENADO");
        Base.ejecutar("INSERT INTO clientes (cli_cedula, cli_nombre, cli_apelli) VALUES ('5555555', 'ANA', 'GOMEZ')");
        FormSena form = abrir("CH-SENADO");
        assertEquals(form, SwingUtilities.getWindowAncestor(campo(form, "jButton15")));
        pulsar(form, "jButton15");
        DlgBuscadorCiente buscador = Ventanas.ventana(DlgBuscadorCiente.class);
        elegir(Ventanas.buscar(buscador, JTable.class), "5555555");
        Ventanas.pulsar(buscador, "SELECCIONAR");
        Ventanas.cerrada(DlgBuscadorCiente.class);
        Ventanas.ahora(() -> { });
        // The new client must replace the old one on both the product and the deposit line.
        assertEquals("5555555|5555555", Base.valor("SELECT pro_clientesena || '|' || (SELECT sen_cliente FROM senadetalle WHERE sen_id=1) "
                + "FROM productos WHERE pro_codori='CH-SENADO'"));
        assertEquals("ANA GOMEZ", ((JTextField) campo(form, "txtCliNombre2")).getText());
    }

    @Test
    void ampliaLaValidezConAutorizacionDelGerente() {
        SenaPrueba.senar("CH-SENADO");
        // The sistemas login is the one that shows the update button, which is asserted visible
        // first.
        FormSena form = abrir("CH-SENADO", "sistemas");
        assertTrue(((JButton) campo(form, "btnActualizar")).isVisible());
        pulsar(form, "btnActualizar");
        // Order of steps: a yes/no confirmation, the manager's password dialog, then an input
        // prompt where 10 is typed; each must be answered in turn or the next dialog never
        // appears.
        confirmar("SI");
        AutorizarEmpleadoGerente autoriza = Ventanas.ventana(AutorizarEmpleadoGerente.class);
        Ventanas.ahora(() -> Ventanas.buscar(autoriza, JPasswordField.class).setText("1234"));
        Ventanas.pulsar(autoriza, "ACEPTAR");
        escribir("10");
        assertEquals("Actualizado con éxito!", Ventanas.aceptar());
        // Entering 10 leads to the stored expiry date checked here.
        assertEquals("10/01/2031", Base.valor("SELECT pro_vencimientosena FROM productos WHERE pro_codori='CH-SENADO'"));
    }

    @Test
    void reimprimeElRecibo() {
        SenaPrueba.senar("CH-SENADO");
        FormSena form = abrir("CH-SENADO");
        // Reprinting needs a selected deposit line; the report viewer's title shows the receipt
        // was generated.
        elegir(campo(form, "tabla1"), "1");
        pulsar(form, "jButton3");
        assertEquals("RECIBO DE SEÑA", Ventanas.ventana(JasperViewer.class).getTitle());
    }

    @Test
    void enviaLasSenasALaCajaDeAhorroDelCliente() {
        SenaPrueba.senar("CH-SENADO");
        // A second 500,000 line is added and every line is set to vendor 2, giving two deposit
        // lines to send one at a time.
        Base.ejecutar("INSERT INTO empleado (emp_nro, emp_nombre, emp_apelli) VALUES (2, 'ANA', 'GOMEZ')",
                "INSERT INTO senadetalle (sen_chasis, sen_cliente, sen_fecha, sen_moneda, sen_monto, sen_caja, sen_usuario, sen_vendedor, "
                + "sen_empresa) VALUES ('CH-SENADO', '" + SenaPrueba.CLIENTE + "', '02/01/2026 10:00:00', 1, 500000, 1, 1, 2, 1)",
                "UPDATE senadetalle SET sen_vendedor = 2");
        FormSena form = abrir("CH-SENADO", "sistemas");
        assertTrue(((JButton) campo(form, "btnEnvioACajaDeAhorro")).isVisible());
        for (String fila : new String[]{"1", "2"}) {
            elegir(campo(form, "tabla1"), fila);
            pulsar(form, "btnEnvioACajaDeAhorro");
            confirmar("SI");
            assertEquals("Guardado correctamente!", Ventanas.aceptar());
            Ventanas.ahora(() -> { });
        }
        // Both lines end deleted (sum 2) and, with nothing left, the product's deposit flag
        // returns to 0.
        assertEquals("2|0", Base.valor("SELECT (SELECT sum(sen_borrado) FROM senadetalle) || '|' || pro_sena FROM productos "
                + "WHERE pro_codori='CH-SENADO'"));
        // The savings balance is the two lines added: 1,000,000 + 500,000 = 1.5E+6.
        assertEquals(new BigDecimal("1.5E+6"), numero("SELECT ccj_saldoguaranies FROM cuenta_cajadeahorro WHERE ccj_cliente='"
                + SenaPrueba.CLIENTE + "'"));
        // Each sent line yields one savings entry for vendor 2 on account 1, one income and one
        // expense, so the three counts are 2.
        assertEquals("2|2|2", Base.valor("SELECT (SELECT count(*) FROM caja_ahorro WHERE cah_vendedor=2 AND cah_codigocuenta=1) || '|' "
                + "|| (SELECT count(*) FROM otros_ingresos WHERE oi_tipo=48) || '|' || (SELECT count(*) FROM gasto WHERE g_tipgasto=16)"));
    }

    @Test
    void anulaUnDescuentoYDevuelveElMontoALaSena() {
        SenaPrueba.senar("CH-SENADO");
        // The data mimics an earlier 100,000 discount: the line is lowered to 900,000 and the
        // expense, its cash movement and the discount record are inserted by hand.
        Base.ejecutar("UPDATE senadetalle SET sen_monto = 900000", "INSERT INTO gasto (g_nro, g_monto, g_tipgasto) VALUES (1, 100000, 16)",
                "INSERT INTO ingresoegreso (ie_origen, ie_codoperacion, ie_credito) VALUES ('GASTO', 1, 100000)",
                "INSERT INTO sena_descontados (sd_sendescontadocod, sd_monto, sd_motivo, sd_codgasto, sd_chasis) "
                + "VALUES (1, 100000, 'RETIRA UNA PARTE', 1, 'CH-SENADO')");
        FormSena form = abrir("CH-SENADO");
        elegir(campo(form, "tablaDescuentoSena"), "1");
        pulsar(form, "jButtonAnDesc");
        confirmar("SI");
        escribir("DESCUENTO MAL CARGADO");
        assertEquals("Anulado con exito!!", Ventanas.aceptar());
        // Annulling gives the 100,000 back: 900,000 + 100,000 = 1E+6.
        assertEquals(new BigDecimal("1E+6"), numero("SELECT sen_monto FROM senadetalle WHERE sen_id=1"));
        // The expense, its movement and the discount record are all marked deleted, each with
        // borrado 1.
        assertEquals("1|1|1", Base.valor("SELECT (SELECT g_borrado FROM gasto) || '|' || (SELECT ie_borrado FROM ingresoegreso) || '|' "
                + "|| (SELECT sd_borrado FROM sena_descontados)"));
        Ventanas.ahora(() -> { });
        // The discount table reloads empty once its only row is annulled.
        assertEquals(0, ((TableModel) campo(form, "modeloDescuento")).getRowCount());
    }

    @Test
    void rechazaSenaSinClienteNiMonto() {
        FormSena form = abrir("CH-LIBRE");
        // Cash is chosen but client and amount are left blank, so validation must stop the save.
        Ventanas.ahora(() -> ((JComboBox<?>) campo(form, "jComboIngresoCaja")).setSelectedIndex(1));
        pulsar(form, "btnConfirmar");
        // The client message comes first and then the amount message; both are accepted in that
        // order.
        assertEquals("Favor verificar Cliente !!!", Ventanas.aceptar());
        assertEquals("Ingresar monto de la seña !!!", Ventanas.aceptar());
        // Nothing is written: the product keeps flag 0 and no deposit line exists.
        assertEquals(0, Base.valor("SELECT pro_sena FROM productos WHERE pro_codori='CH-LIBRE'"));
        assertEquals(0L, Base.valor("SELECT count(*) FROM senadetalle"));
    }

    @Test
    void aumentaYDescuentaLaSena() {
        SenaPrueba.senar("CH-SENADO");
        FormSena form = abrir("CH-SENADO");
        aumentarEnCaja(form, "CH-SENADO");
        // senar's 1,000,000 plus the 500,000 increase gives 1.5E+6 on the product, held as two
        // active lines.
        assertEquals(new BigDecimal("1.5E+6"), numero("SELECT pro_cantidadsena FROM productos WHERE pro_codori='CH-SENADO'"));
        assertEquals(2L, Base.valor("SELECT count(*) FROM senadetalle WHERE sen_chasis='CH-SENADO' AND sen_borrado=0"));

        elegir(campo(form, "tabla1"), "1");
        pulsar(form, "jButton18");
        confirmar("SI");
        FIngresoMontoDescuentoSena monto = Ventanas.ventana(FIngresoMontoDescuentoSena.class);
        Ventanas.ahora(() -> Ventanas.buscar(monto, JTextField.class).setText("100.000"));
        Ventanas.pulsar(monto, "ACEPTAR");
        escribir("EL CLIENTE RETIRA UNA PARTE");
        assertEquals("Seña descontada exitosamente!", Ventanas.aceptar());
        Ventanas.ahora(() -> { });
        TableModel descuentos = campo(form, "modeloDescuento");
        assertEquals(1, descuentos.getRowCount());
        // Column 3 of the discount table shows the amount in the form's format, 100.000,00.
        assertEquals("100.000,00", descuentos.getValueAt(0, 3));
        assertEquals(new BigDecimal("9E+5"), numero("SELECT sen_monto FROM senadetalle WHERE sen_id=1"));
        assertEquals(16, Base.valor("SELECT g_tipgasto FROM gasto WHERE g_monto=100000"));
    }

    @Test
    void aumentoPorDepositoBancarioImprimeSuRecibo() {
        SenaPrueba.senar("CH-SENADO");
        FormSena form = abrir("CH-SENADO");
        Ventanas.ahora(() -> {
            ((JTextField) campo(form, "txtMonto1")).setText("500.000");
            ((JComboBox<?>) campo(form, "jComboIngresoCaja1")).setSelectedIndex(0);
            ((JComboBox<?>) campo(form, "cmbBanco1")).setSelectedIndex(2);
            ((JTextField) campo(form, "txtNumtcredito2")).setText("445566");
        });
        pulsar(form, "btnConfirmar1");
        SenaPrueba.cerrarRecibo();
        assertEquals("Seña aumentada al vehiculo, chasis CH-SENADO", Ventanas.aceptar());
        assertEquals("0|445566", Base.valor("SELECT sen_caja || '|' || sen_nrodeposito FROM senadetalle WHERE sen_monto=500000"));
    }

    @Test
    void mueveLaSenaAUnChasisLibreYRechazaUnoSenado() {
        SenaPrueba.senar("CH-SENADO");
        SenaPrueba.senar("CH-OTRO");
        FormSena form = abrir("CH-SENADO");
        Ventanas.ahora(() -> ((JTextField) campo(form, "txtNuevoChasis")).setText("CH-OTRO"));
        // CH-OTRO already holds a deposit, so the move is refused and both chassis are left as
        // they were.
        pulsar(form, "jButton17");
        assertEquals("El chasis CH-OTRO Esta Señado. ", Ventanas.aceptar());

        pulsar(form, "jButton16");
        FBuscaVehiculosCambioSenia buscador = Ventanas.ventana(FBuscaVehiculosCambioSenia.class);
        // The chassis search then supplies CH-LIBRE, which is free, and the move succeeds.
        elegir(Ventanas.buscar(buscador, JTable.class), "CH-LIBRE");
        Ventanas.pulsar(buscador, "SELECCIONAR");
        Ventanas.cerrada(FBuscaVehiculosCambioSenia.class);
        pulsar(form, "jButton17");
        assertEquals("Seña cambiado al vehiculo chasis CH-LIBRE", Ventanas.aceptar());
        assertEquals("0|1", Base.valor("SELECT (SELECT pro_sena FROM productos WHERE pro_codori='CH-SENADO') || '|' "
                + "|| (SELECT pro_sena FROM productos WHERE pro_codori='CH-LIBRE')"));
        assertEquals("CH-LIBRE", Base.valor("SELECT sen_chasis FROM senadetalle WHERE sen_id=1"));
    }

    @Test
    void anulaLaUltimaSenaComoGananciaYLiberaElVehiculo() {
        SenaPrueba.senar("CH-SENADO");
        FormSena form = abrir("CH-SENADO");
        elegir(campo(form, "tabla1"), "1");
        pulsar(form, "jButton2");
        // Annulling the only line asks for confirmation, a reason, then a second confirmation
        // before the message.
        confirmar("SI");
        escribir("EL CLIENTE DESISTIO");
        confirmar("SI");
        assertEquals("Anulado con exito!!", Ventanas.aceptar());
        // Annulling the last line closes the deposit form.
        Ventanas.cerrada(FormSena.class);
        assertEquals(1, Base.valor("SELECT sen_borrado FROM senadetalle WHERE sen_id=1"));
        // The full 1,000,000 is booked as a gain for the chassis and the vehicle is freed.
        assertEquals(new BigDecimal("1E+6"), numero("SELECT gse_monto FROM ganancia_perdida WHERE gse_chasis='CH-SENADO'"));
        assertEquals(0, Base.valor("SELECT pro_sena FROM productos WHERE pro_codori='CH-SENADO'"));
    }
}
