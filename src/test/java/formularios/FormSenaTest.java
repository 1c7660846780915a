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
import View.FBuscaVehiculosCambioSenia;
import View.FormCobrocliente;
import View.FormStockListaprecio;
import java.math.BigDecimal;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FormSenaTest {

    private FormStockListaprecio lista;

    @BeforeEach
    void preparar() {
        SenaPrueba.reiniciar();
    }

    @AfterEach
    void cerrar() {
        SenaPrueba.cerrarTodo();
    }

    /** Abre la lista de vehiculos desde el menu y la seña del chasis dado. */
    private FormSena abrir(String chasis) {
        SenaPrueba.menu("STOCK DE VEHICULOS - SEÑAS");
        lista = Ventanas.ventana(FormStockListaprecio.class);
        elegir(Ventanas.buscar(lista, JTable.class), chasis);
        Ventanas.pulsar(lista, "SEÑA");
        return Ventanas.ventana(FormSena.class);
    }

    private static BigDecimal numero(String sql) {
        return new BigDecimal(Base.valor(sql).toString()).stripTrailingZeros();
    }

    @Test
    void nuevaSenaEnCajaCobradaPorElCajero() {
        FormSena form = abrir("CH-LIBRE");
        Ventanas.ahora(() -> {
            JTextField cedula = campo(form, "txtCodCliente");
            cedula.setText(SenaPrueba.CLIENTE);
            SenaPrueba.enter(cedula);
            ((JTextField) campo(form, "txtMonto")).setText("1.000.000");
            ((JComboBox<?>) campo(form, "jComboIngresoCaja")).setSelectedIndex(1);
        });
        pulsar(form, "btnConfirmar");
        FormCobrocliente cobro = Ventanas.ventana(FormCobrocliente.class);
        Ventanas.pulsar(cobro, "COBRAR");
        SenaPrueba.cerrarRecibo();
        assertEquals("Seña agregado al vehiculo chasis CH-LIBRE", Ventanas.aceptar());
        Ventanas.cerrada(FormSena.class);

        assertEquals("1|" + SenaPrueba.CLIENTE + "|1", Base.valor("SELECT pro_sena || '|' || pro_clientesena || '|' || pro_monedasena "
                + "FROM productos WHERE pro_codori='CH-LIBRE'"));
        assertEquals(new BigDecimal("1E+6"), numero("SELECT pro_cantidadsena FROM productos WHERE pro_codori='CH-LIBRE'"));
        assertEquals(Base.valor("SELECT ie_id FROM ingresoegreso WHERE ie_debito=1000000 AND ie_origen='SEÑA'"),
                Base.valor("SELECT sen_ingresoegreso FROM senadetalle WHERE sen_chasis='CH-LIBRE' AND sen_caja=1"));
        Ventanas.ahora(() -> { });
        JTable tabla = Ventanas.buscar(lista, JTable.class);
        elegir(tabla, "CH-LIBRE");
        assertEquals("SI", tabla.getValueAt(tabla.getSelectedRow(), 2));
    }

    @Test
    void rechazaSenaSinClienteNiMonto() {
        FormSena form = abrir("CH-LIBRE");
        Ventanas.ahora(() -> ((JComboBox<?>) campo(form, "jComboIngresoCaja")).setSelectedIndex(1));
        pulsar(form, "btnConfirmar");
        assertEquals("Favor verificar Cliente !!!", Ventanas.aceptar());
        assertEquals("Ingresar monto de la seña !!!", Ventanas.aceptar());
        assertEquals(0, Base.valor("SELECT pro_sena FROM productos WHERE pro_codori='CH-LIBRE'"));
        assertEquals(0L, Base.valor("SELECT count(*) FROM senadetalle"));
    }

    @Test
    void aumentaYDescuentaLaSena() {
        SenaPrueba.senar("CH-SENADO");
        FormSena form = abrir("CH-SENADO");
        Ventanas.ahora(() -> {
            ((JTextField) campo(form, "txtMonto1")).setText("500.000");
            ((JComboBox<?>) campo(form, "jComboIngresoCaja1")).setSelectedIndex(1);
        });
        pulsar(form, "btnConfirmar1");
        Ventanas.pulsar(Ventanas.ventana(FormCobrocliente.class), "COBRAR");
        SenaPrueba.cerrarRecibo();
        assertEquals("Seña aumentada al vehiculo, chasis CH-SENADO", Ventanas.aceptar());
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
        assertEquals("100.000,00", descuentos.getValueAt(0, 3));
        assertEquals(new BigDecimal("9E+5"), numero("SELECT sen_monto FROM senadetalle WHERE sen_id=1"));
        assertEquals(16, Base.valor("SELECT g_tipgasto FROM gasto WHERE g_monto=100000"));
    }

    @Test
    void mueveLaSenaAUnChasisLibreYRechazaUnoSenado() {
        SenaPrueba.senar("CH-SENADO");
        SenaPrueba.senar("CH-OTRO");
        FormSena form = abrir("CH-SENADO");
        Ventanas.ahora(() -> ((JTextField) campo(form, "txtNuevoChasis")).setText("CH-OTRO"));
        pulsar(form, "jButton17");
        assertEquals("El chasis CH-OTRO Esta Señado. ", Ventanas.aceptar());

        pulsar(form, "jButton16");
        FBuscaVehiculosCambioSenia buscador = Ventanas.ventana(FBuscaVehiculosCambioSenia.class);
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
        confirmar("SI");
        escribir("EL CLIENTE DESISTIO");
        confirmar("SI");
        assertEquals("Anulado con exito!!", Ventanas.aceptar());
        Ventanas.cerrada(FormSena.class);
        assertEquals(1, Base.valor("SELECT sen_borrado FROM senadetalle WHERE sen_id=1"));
        assertEquals(new BigDecimal("1E+6"), numero("SELECT gse_monto FROM ganancia_perdida WHERE gse_chasis='CH-SENADO'"));
        assertEquals(0, Base.valor("SELECT pro_sena FROM productos WHERE pro_codori='CH-SENADO'"));
    }
}
