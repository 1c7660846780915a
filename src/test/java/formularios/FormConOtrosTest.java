package formularios;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Prueba.Base;
import Prueba.Ventanas;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.jupiter.api.Test;

class FormConOtrosTest {

    @Test
    void listaLosOtrosIngresosConSuTotalYBuscarRecarga() {
        Base.ejecutar("TRUNCATE otros_ingresos RESTART IDENTITY",
                "INSERT INTO otros_ingresos (oi_detalle, oi_monto, oi_tipo, oi_moneda, oi_usuario) VALUES "
                + "('SOBRANTE', 50000, 4, 1, 1), ('VARIOS', 12.5, 1, 2, 1)",
                "INSERT INTO otros_ingresos (oi_detalle, oi_monto, oi_moneda, oi_borrado) VALUES ('ANULADO', 999, 1, 1)");
        Ventanas.despues(() -> {
            FormConOtros form = new FormConOtros(null, true);
            form.Login(1, true, null);
            form.setVisible(true);
        });
        FormConOtros form = Ventanas.ventana(FormConOtros.class);
        JTable tabla = Ventanas.buscar(form, JTable.class);
        assertEquals(2, tabla.getRowCount());
        assertEquals("SOBRANTE DE CAJA", tabla.getValueAt(0, 2));
        assertEquals("50.000,00", total(form, 0));
        assertEquals("12,50", total(form, 1));

        Base.ejecutar("INSERT INTO otros_ingresos (oi_detalle, oi_monto, oi_tipo, oi_moneda) VALUES ('COBRO', 25000, 1, 1)");
        Ventanas.ahora(FormConOtros.btnBuscar::doClick);
        assertEquals(3, tabla.getRowCount());
        assertEquals("75.000,00", total(form, 0));
        Ventanas.ahora(form::dispose);
    }

    /** Campos de total, de izquierda a derecha: guaranies, dolares. */
    private static String total(FormConOtros form, int indice) {
        return Ventanas.buscar(form, JTextField.class, f -> !f.isEditable() && f.getX() == (indice == 0 ? 120 : 380)).getText();
    }
}
