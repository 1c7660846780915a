/*
 * Exercises the customs deposit window from end to end for one chassis: opening it from the menu,
 * creating and increasing a deposit, returning, cancelling, discounting, reprinting, and moving it
 * to the customer's savings account. SenaPrueba resets the data before each test and closes the
 * windows after it. The deposit header in senhaaduana is written and read through
 * SenaPrueba.enNube and SenaPrueba.nube, while detail rows, cash movements and expenses are
 * checked through Base. Each test drives the form through named components and buttons, answers
 * the dialogs it raises in order, and then asserts on the rows left behind.
 */
package formularios;

import static formularios.SenaPrueba.campo;
import static formularios.SenaPrueba.confirmar;
import static formularios.SenaPrueba.elegir;
import static formularios.SenaPrueba.escribir;
import static formularios.SenaPrueba.pulsar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import Prueba.Base;
import Prueba.Ventanas;
import Util.TableModel;
import View.FormCobrocliente;
import net.sf.jasperreports.view.JasperViewer;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FormSenaAduanaTest {

    @BeforeEach
    void preparar() {
        SenaPrueba.reiniciar();
    }

    @AfterEach
    void cerrar() {
        SenaPrueba.cerrarTodo();
        // Removes employee 2 after each test so it does not carry over into the next one.
        Base.ejecutar("DELETE FROM empleado WHERE emp_nro = 2");
    }

    /** Deja una seña en aduana de 700.000 Gs. del cliente, con su fila de detalle del vendedor dado. */
    private static void senar(int vendedor) {
        // The header goes through enNube and the detail through Base, both for chassis CH-ADUANA
        // and SenaPrueba.CLIENTE; the detail uses sen_manual 1, the value the new-deposit test
        // reads back.
        SenaPrueba.enNube("INSERT INTO senhaaduana (s_chasis, s_cliente) VALUES ('CH-ADUANA', '" + SenaPrueba.CLIENTE + "')");
        Base.ejecutar("INSERT INTO senadetalle (sen_chasis, sen_cliente, sen_fecha, sen_moneda, sen_monto, sen_caja, sen_vendedor, "
                + "sen_empresa, sen_manual) VALUES ('CH-ADUANA', '" + SenaPrueba.CLIENTE + "', '01/01/2026 10:00:00', 1, 700000, 1, "
                + vendedor + ", 1, 1)");
    }

    private FormSenaAduana abrir(String chasis) {
        return abrir(chasis, "admin");
    }

    /** Abre la seña en aduana desde el menu, con ese usuario, para el chasis dado. */
    private FormSenaAduana abrir(String chasis, String login) {
        // The chassis is passed through escribir right after the menu entry opens, before the form
        // is looked up by class.
        SenaPrueba.menu("SEÑA DE VEHICULO EN ADUANA", login);
        escribir(chasis);
        return Ventanas.ventana(FormSenaAduana.class);
    }

    /**
     * Runs after a cash deposit is confirmed: COBRAR is pressed in the collection window, then the
     * receipt is closed, before the result dialog is read.
     */
    private static void cobrar() {
        Ventanas.pulsar(Ventanas.ventana(FormCobrocliente.class), "COBRAR");
        SenaPrueba.cerrarRecibo();
    }

    @Test
    void nuevaSenaEnAduanaCobradaYAumentada() {
        FormSenaAduana form = abrir("CH-ADUANA");
        Ventanas.ahora(() -> {
            // Enter on the ID field loads the customer. The amount uses dot grouping, so 2.000.000
            // ends up as 2000000 and is matched below through ie_debito. Index 1 of
            // jComboIngresoCaja is the choice that routes the payment through FormCobrocliente.
            JTextField cedula = campo(form, "txtCodCliente");
            cedula.setText(SenaPrueba.CLIENTE);
            SenaPrueba.enter(cedula);
            ((JTextField) campo(form, "txtMonto")).setText("2.000.000");
            ((JComboBox<?>) campo(form, "jComboIngresoCaja")).setSelectedIndex(1);
        });
        pulsar(form, "btnConfirmar");
        cobrar();
        assertEquals("Seña agregado al vehiculo chasis CH-ADUANA", Ventanas.aceptar());
        // Once the deposit is added the window closes itself, and this step waits for that.
        Ventanas.cerrada(FormSenaAduana.class);
        assertEquals(SenaPrueba.CLIENTE, SenaPrueba.nube("SELECT s_cliente FROM senhaaduana WHERE s_chasis='CH-ADUANA' AND s_borrado=0"));
        // The id of the 2000000 cash movement must be the one stored in the manual detail row,
        // which ties the deposit to its movement.
        assertEquals(Base.valor("SELECT ie_id FROM ingresoegreso WHERE ie_debito=2000000"),
                Base.valor("SELECT sen_ingresoegreso FROM senadetalle WHERE sen_chasis='CH-ADUANA' AND sen_manual=1"));

        // Reopening the same chassis uses the increase section, whose controls carry the suffix 1.
        FormSenaAduana otra = abrir("CH-ADUANA");
        Ventanas.ahora(() -> {
            ((JTextField) campo(otra, "txtMonto1")).setText("500.000");
            ((JComboBox<?>) campo(otra, "jComboIngresoCaja1")).setSelectedIndex(1);
        });
        pulsar(otra, "btnConfirmar1");
        cobrar();
        assertEquals("Seña aumentada al vehiculo, chasis CH-ADUANA", Ventanas.aceptar());
        // The increase adds a second detail row rather than changing the first, so two live manual
        // rows remain.
        assertEquals(2L, Base.valor("SELECT count(*) FROM senadetalle WHERE sen_chasis='CH-ADUANA' AND sen_manual=1 AND sen_borrado=0"));
        assertEquals(Base.valor("SELECT ie_id FROM ingresoegreso WHERE ie_debito=500000"),
                Base.valor("SELECT sen_ingresoegreso FROM senadetalle WHERE sen_monto=500000"));
    }

    @Test
    void devuelveUnaSenaYAnulaLaUltima() {
        // Two detail rows of 700000 and 300000 are seeded; the assertions below expect them to
        // have ids 1 and 2, the values tabla1 is searched by.
        SenaPrueba.enNube("INSERT INTO senhaaduana (s_chasis, s_cliente) VALUES ('CH-ADUANA', '" + SenaPrueba.CLIENTE + "')");
        Base.ejecutar("INSERT INTO senadetalle (sen_chasis, sen_cliente, sen_fecha, sen_moneda, sen_monto, sen_caja, sen_vendedor, "
                + "sen_empresa, sen_manual) VALUES ('CH-ADUANA', '" + SenaPrueba.CLIENTE + "', '01/01/2026 10:00:00', 1, 700000, 1, 1, 1, 1), "
                + "('CH-ADUANA', '" + SenaPrueba.CLIENTE + "', '02/01/2026 10:00:00', 1, 300000, 1, 1, 1, 1)");
        FormSenaAduana form = abrir("CH-ADUANA");
        elegir(campo(form, "tabla1"), "1");
        // jButton4 returns the selected row: after a yes and a reason, the row is marked deleted
        // and an expense of type 16 is booked with the chassis in its reason.
        pulsar(form, "jButton4");
        confirmar("SI");
        escribir("DEVOLUCION AL CLIENTE");
        assertEquals("Devuelto con exito!!", Ventanas.aceptar());
        assertEquals(1, Base.valor("SELECT sen_borrado FROM senadetalle WHERE sen_id=1"));
        assertEquals("DEVOLUCION DE SEÑA DEL CHASIS: CH-ADUANA", Base.valor("SELECT g_motivo FROM gasto WHERE g_tipgasto=16"));

        // An empty task run through Ventanas.ahora separates the return from the next selection.
        Ventanas.ahora(() -> { });
        elegir(campo(form, "tabla1"), "2");
        pulsar(form, "jButton2");
        confirmar("SI");
        escribir("EL CLIENTE DESISTIO");
        // The second question is answered NO. Because row 2 is the last live row, the window
        // closes and the header in senhaaduana is marked deleted as well.
        confirmar("NO");
        assertEquals("Anulado con exito!!", Ventanas.aceptar());
        Ventanas.cerrada(FormSenaAduana.class);
        assertEquals(1, Base.valor("SELECT sen_borrado FROM senadetalle WHERE sen_id=2"));
        assertEquals(1, SenaPrueba.nube("SELECT s_borrado FROM senhaaduana WHERE s_chasis='CH-ADUANA'"));
    }

    @Test
    void descuentaUnaParteDeLaSena() {
        senar(1);
        FormSenaAduana form = abrir("CH-ADUANA");
        elegir(campo(form, "tabla1"), "1");
        pulsar(form, "jButton18");
        confirmar("SI");
        // A discount first asks for the amount in its own dialog, and then for a reason.
        FIngresoMontoDescuentoSena monto = Ventanas.ventana(FIngresoMontoDescuentoSena.class);
        Ventanas.ahora(() -> Ventanas.buscar(monto, JTextField.class).setText("200.000"));
        Ventanas.pulsar(monto, "ACEPTAR");
        escribir("EL CLIENTE RETIRA UNA PARTE");
        assertEquals("Seña descontada exitosamente!", Ventanas.aceptar());
        // Taking 200000 from 700000 leaves sen_monto at 500000.00, and the sena_descontados row
        // points back at sen_id 1 with 200000.00; the concatenation checks all three values in one
        // query.
        assertEquals("500000.00|1|200000.00", Base.valor("SELECT sen_monto || '|' || sd_sendescontadocod || '|' || sd_monto "
                + "FROM senadetalle JOIN sena_descontados ON sd_sendescontadocod = sen_id"));
        assertEquals(16, Base.valor("SELECT g_tipgasto FROM gasto WHERE g_monto = 200000"));
        Ventanas.ahora(() -> { });
        // After the empty task, the discount table shows the new discount as its only row.
        assertEquals(1, ((TableModel) campo(form, "modeloDescuento")).getRowCount());
    }

    @Test
    void nuevaSenaEnAduanaPorDepositoBancario() {
        FormSenaAduana form = abrir("CH-ADUANA");
        // Index 0 of jComboIngresoCaja, together with a bank and a deposit number, skips
        // FormCobrocliente, so only the receipt is closed.
        Ventanas.ahora(() -> {
            JTextField cedula = campo(form, "txtCodCliente");
            cedula.setText(SenaPrueba.CLIENTE);
            SenaPrueba.enter(cedula);
            ((JTextField) campo(form, "txtMonto")).setText("2.000.000");
            ((JComboBox<?>) campo(form, "jComboIngresoCaja")).setSelectedIndex(0);
            ((JComboBox<?>) campo(form, "cmbBanco")).setSelectedIndex(1);
            ((JTextField) campo(form, "txtNumtcredito1")).setText("112233");
        });
        pulsar(form, "btnConfirmar");
        SenaPrueba.cerrarRecibo();
        assertEquals("Seña agregado al vehiculo chasis CH-ADUANA", Ventanas.aceptar());
        // The expected string is sen_caja 0, bank id 1 from the selected index, the deposit
        // number, and manual 1.
        assertEquals("0|1|112233|1", Base.valor("SELECT sen_caja || '|' || sen_bancoid || '|' || sen_nrodeposito || '|' || sen_manual "
                + "FROM senadetalle"));
        // count(*) comes back as a long, hence 1L.
        assertEquals(1L, SenaPrueba.nube("SELECT count(*) FROM senhaaduana WHERE s_borrado = 0"));
    }

    @Test
    void reimprimeElRecibo() {
        senar(1);
        FormSenaAduana form = abrir("CH-ADUANA");
        elegir(campo(form, "tabla1"), "1");
        pulsar(form, "jButton3");
        // jButton3 only opens the receipt report, and the check is the title of the JasperViewer
        // window.
        assertEquals("RECIBO DE SEÑA", Ventanas.ventana(JasperViewer.class).getTitle());
    }

    @Test
    void enviaLaSenaALaCajaDeAhorroDelCliente() {
        senar(1);
        // The savings-account button is used under the sistemas login.
        FormSenaAduana form = abrir("CH-ADUANA", "sistemas");
        elegir(campo(form, "tabla1"), "1");
        pulsar(form, "btnEnvioACajaDeAhorro");
        confirmar("SI");
        assertEquals("Guardado correctamente!", Ventanas.aceptar());
        assertEquals(1, Base.valor("SELECT sen_borrado FROM senadetalle WHERE sen_id=1"));
        // The whole 700000 moves into the customer's savings balance, and detail row 1 is marked
        // deleted.
        assertEquals("700000.00", Base.valor("SELECT ccj_saldoguaranies::text FROM cuenta_cajadeahorro "
                + "JOIN caja_ahorro ON cah_codigocuenta = ccj_id WHERE ccj_cliente='" + SenaPrueba.CLIENTE + "'"));
    }

    @Test
    void anulaUnDescuentoYDevuelveElMonto() {
        senar(1);
        // Seeds a state where 100000 was already taken off: the detail holds 600000, with the
        // matching expense of type 16 and the discount row.
        Base.ejecutar("UPDATE senadetalle SET sen_monto = 600000", "INSERT INTO gasto (g_nro, g_monto, g_tipgasto) VALUES (1, 100000, 16)",
                "INSERT INTO sena_descontados (sd_sendescontadocod, sd_monto, sd_motivo, sd_codgasto, sd_chasis) "
                + "VALUES (1, 100000, 'RETIRA UNA PARTE', 1, 'CH-ADUANA')");
        FormSenaAduana form = abrir("CH-ADUANA");
        elegir(campo(form, "tablaDescuentoSena"), "1");
        pulsar(form, "jButtonAnDesc");
        confirmar("SI");
        escribir("DESCUENTO MAL CARGADO");
        assertEquals("Anulado con exito!!", Ventanas.aceptar());
        // Cancelling puts the 100000 back, so 600000 + 100000 = 700000.00, and marks both the
        // expense and the discount deleted; the subqueries need no filter because each table holds
        // only the seeded row.
        assertEquals("700000.00|1|1", Base.valor("SELECT sen_monto || '|' || (SELECT g_borrado FROM gasto) || '|' || "
                + "(SELECT sd_borrado FROM sena_descontados) FROM senadetalle"));
    }
}
