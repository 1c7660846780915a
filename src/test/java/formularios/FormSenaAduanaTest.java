package formularios;

import static formularios.SenaPrueba.campo;
import static formularios.SenaPrueba.confirmar;
import static formularios.SenaPrueba.elegir;
import static formularios.SenaPrueba.escribir;
import static formularios.SenaPrueba.pulsar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import Prueba.Base;
import Prueba.Ventanas;
import View.FormCobrocliente;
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
    }

    /** Abre la seña en aduana desde el menu para el chasis dado. */
    private FormSenaAduana abrir(String chasis) {
        SenaPrueba.menu("SEÑA DE VEHICULO EN ADUANA");
        escribir(chasis);
        return Ventanas.ventana(FormSenaAduana.class);
    }

    private static void cobrar() {
        Ventanas.pulsar(Ventanas.ventana(FormCobrocliente.class), "COBRAR");
        SenaPrueba.cerrarRecibo();
    }

    @Test
    void nuevaSenaEnAduanaCobradaYAumentada() {
        FormSenaAduana form = abrir("CH-ADUANA");
        Ventanas.ahora(() -> {
            JTextField cedula = campo(form, "txtCodCliente");
            cedula.setText(SenaPrueba.CLIENTE);
            SenaPrueba.enter(cedula);
            ((JTextField) campo(form, "txtMonto")).setText("2.000.000");
            ((JComboBox<?>) campo(form, "jComboIngresoCaja")).setSelectedIndex(1);
        });
        pulsar(form, "btnConfirmar");
        cobrar();
        assertEquals("Seña agregado al vehiculo chasis CH-ADUANA", Ventanas.aceptar());
        Ventanas.cerrada(FormSenaAduana.class);
        assertEquals(SenaPrueba.CLIENTE, SenaPrueba.nube("SELECT s_cliente FROM senhaaduana WHERE s_chasis='CH-ADUANA' AND s_borrado=0"));
        assertEquals(Base.valor("SELECT ie_id FROM ingresoegreso WHERE ie_debito=2000000"),
                Base.valor("SELECT sen_ingresoegreso FROM senadetalle WHERE sen_chasis='CH-ADUANA' AND sen_manual=1"));

        FormSenaAduana otra = abrir("CH-ADUANA");
        Ventanas.ahora(() -> {
            ((JTextField) campo(otra, "txtMonto1")).setText("500.000");
            ((JComboBox<?>) campo(otra, "jComboIngresoCaja1")).setSelectedIndex(1);
        });
        pulsar(otra, "btnConfirmar1");
        cobrar();
        assertEquals("Seña aumentada al vehiculo, chasis CH-ADUANA", Ventanas.aceptar());
        assertEquals(2L, Base.valor("SELECT count(*) FROM senadetalle WHERE sen_chasis='CH-ADUANA' AND sen_manual=1 AND sen_borrado=0"));
    }

    @Test
    void devuelveUnaSenaYAnulaLaUltima() {
        SenaPrueba.enNube("INSERT INTO senhaaduana (s_chasis, s_cliente) VALUES ('CH-ADUANA', '" + SenaPrueba.CLIENTE + "')");
        Base.ejecutar("INSERT INTO senadetalle (sen_chasis, sen_cliente, sen_fecha, sen_moneda, sen_monto, sen_caja, sen_vendedor, "
                + "sen_empresa, sen_manual) VALUES ('CH-ADUANA', '" + SenaPrueba.CLIENTE + "', '01/01/2026 10:00:00', 1, 700000, 1, 1, 1, 1), "
                + "('CH-ADUANA', '" + SenaPrueba.CLIENTE + "', '02/01/2026 10:00:00', 1, 300000, 1, 1, 1, 1)");
        FormSenaAduana form = abrir("CH-ADUANA");
        elegir(campo(form, "tabla1"), "1");
        pulsar(form, "jButton4");
        confirmar("SI");
        escribir("DEVOLUCION AL CLIENTE");
        assertEquals("Devuelto con exito!!", Ventanas.aceptar());
        assertEquals(1, Base.valor("SELECT sen_borrado FROM senadetalle WHERE sen_id=1"));
        assertEquals("DEVOLUCION DE SEÑA DEL CHASIS: CH-ADUANA", Base.valor("SELECT g_motivo FROM gasto WHERE g_tipgasto=16"));

        Ventanas.ahora(() -> { });
        elegir(campo(form, "tabla1"), "2");
        pulsar(form, "jButton2");
        confirmar("SI");
        escribir("EL CLIENTE DESISTIO");
        confirmar("NO");
        assertEquals("Anulado con exito!!", Ventanas.aceptar());
        Ventanas.cerrada(FormSenaAduana.class);
        assertEquals(1, Base.valor("SELECT sen_borrado FROM senadetalle WHERE sen_id=2"));
        assertEquals(1, SenaPrueba.nube("SELECT s_borrado FROM senhaaduana WHERE s_chasis='CH-ADUANA'"));
    }
}
