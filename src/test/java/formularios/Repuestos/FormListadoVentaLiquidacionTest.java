/*
 * Tests the liquidation report of credit sales. abrir seeds three sales dated today, clears
 * expenses in both databases, opens the report from the menu and waits for its static table model
 * to fill. The cases pay one sale in guaraníes and one in dollars and check the income and expense
 * rows that get written. Others apply a column filter, open a sale's detail with a double click,
 * and export the grid to PDF through helpers from the sibling test classes.
 */
package formularios.Repuestos;

import static formularios.Repuestos.FormVentaRepuestoTest.campo;
import static formularios.Repuestos.FormVentaRepuestoTest.hasta;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Principal.FormPrincipal;
import Principal.Inicio;
import Prueba.Base;
import Prueba.Ventanas;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import jdbc.ConexionRemoto;
import org.junit.jupiter.api.Test;

class FormListadoVentaLiquidacionTest {

    private FormListadoVentaLiquidacion abrir() throws Exception {
        // SQL expression, so the dates always match the day the test runs.
        String hoy = "to_char(current_date, 'dd/MM/yyyy')";
        // Sales 1 and 2 carry ver_idapodo 1 and sale 3 carries 0. The report is expected to list
        // only the first two.
        Base.ejecutar("TRUNCATE ventarepuesto_cab, ventarepuesto_det, otros_ingresos RESTART IDENTITY",
                "INSERT INTO ventarepuesto_cab (ver_codigo, ver_cedula, ver_fecha, ver_moneda, ver_total, ver_tipo, ver_idapodo) VALUES "
                + "(1, '3174238', " + hoy + ", 1, 90000, 1, 1), (2, '3174238', " + hoy + ", 1, 60000, 1, 1), (3, '1234567', " + hoy + ", 1, 50000, 1, 0)");
        // gasto is also emptied through the remote connection, where payment expenses are later
        // checked.
        try (Connection con = ConexionRemoto.conectar(); Statement st = con.createStatement()) {
            st.execute("TRUNCATE gasto");
        }
        FormPrincipal principal = Inicio.ingresar("admin", "1234");
        JMenuItem entrada = Ventanas.buscar(principal.getJMenuBar().getMenu(0).getPopupMenu(), JMenuItem.class,
                i -> "INFORME - LIQUIDACION".equals(i.getText()));
        // modelo is static and can keep rows from an earlier window. Emptying it first keeps the
        // wait below from passing on stale rows.
        Ventanas.ahora(() -> FormListadoVentaLiquidacion.modelo.setRowCount(0));
        Ventanas.despues(entrada::doClick);
        FormListadoVentaLiquidacion form = Ventanas.ventana(FormListadoVentaLiquidacion.class);
        hasta(() -> FormListadoVentaLiquidacion.modelo.getRowCount() > 0);
        Ventanas.ahora(() -> { });
        assertEquals(2, FormListadoVentaLiquidacion.modelo.getRowCount());
        return form;
    }

    @Test
    void pagaLasComprasACreditoDeLaEmpresa() throws Exception {
        FormListadoVentaLiquidacion form = abrir();
        // Column 12 holds the payment state and column 13 the pay checkbox.
        assertEquals("PENDIENTE PAGO", FormListadoVentaLiquidacion.modelo.getValueAt(0, 12));

        // Ticks only row 0, which is sale 1 at 90000.
        Ventanas.ahora(() -> FormListadoVentaLiquidacion.modelo.setValueAt(true, 0, 13));
        Ventanas.pulsar(form, "PAGAR");
        Ventanas.ahora(() -> { });
        // Only sale 1 is paid, so the flags for codes 1 and 2 read 1-0.
        assertEquals("1-0", Base.valor("SELECT string_agg(ver_pagadocredito::text, '-' ORDER BY ver_codigo) FROM ventarepuesto_cab WHERE ver_codigo<3"));
        assertEquals("PAGADO", FormListadoVentaLiquidacion.modelo.getValueAt(0, 12));
        // Paying writes an income of 90000 locally and a remote expense of type 28 for the same
        // amount.
        assertEquals(new BigDecimal("90000.00"), Base.valor("SELECT oi_monto FROM otros_ingresos"));
        try (Connection con = ConexionRemoto.conectar(); Statement st = con.createStatement();
                ResultSet rs = st.executeQuery("SELECT g_tipgasto, g_monto FROM gasto")) {
            rs.next();
            assertEquals(28, rs.getInt(1));
            assertEquals(90000.0, rs.getDouble(2));
        }
        Ventanas.ahora(form::dispose);
    }

    @Test
    void pagarUnaVentaEnDolaresRegistraSuMontoEnDolares() throws Exception {
        FormListadoVentaLiquidacion form = abrir();
        // A dollar sale (ver_moneda 2) of 300 is added after opening, so BUSCAR must reload the
        // list to reach three rows.
        Base.ejecutar("INSERT INTO ventarepuesto_cab (ver_codigo, ver_cedula, ver_fecha, ver_moneda, ver_total, ver_tipo, ver_idapodo) "
                + "VALUES (4, '3174238', to_char(current_date, 'dd/MM/yyyy'), 2, 300, 1, 1)");
        Ventanas.pulsar(form, "BUSCAR");
        hasta(() -> FormListadoVentaLiquidacion.modelo.getRowCount() == 3);
        Ventanas.ahora(() -> {
            // Ticks only the row whose code is 4 and unticks the other two.
            for (int s = 0; s < 3; s++) {
                FormListadoVentaLiquidacion.modelo.setValueAt("4".equals(FormListadoVentaLiquidacion.modelo.getValueAt(s, 0).toString().trim()), s, 13);
            }
        });
        Ventanas.pulsar(form, "PAGAR");
        Ventanas.ahora(() -> { });
        // The income keeps 300 with currency 2, and the remote expense shows the same, so no
        // conversion is applied.
        assertEquals("300.00|2", Base.valor("SELECT oi_monto || '|' || oi_moneda FROM otros_ingresos"));
        try (Connection con = ConexionRemoto.conectar(); Statement st = con.createStatement();
                ResultSet rs = st.executeQuery("SELECT g_monto, g_moneda FROM gasto")) {
            rs.next();
            assertEquals(300.0, rs.getDouble(1));
            assertEquals(2, rs.getInt(2));
        }
        Ventanas.ahora(form::dispose);
    }

    @Test
    void filtroDeColumnaRecalculaLosTotales() throws Exception {
        FormListadoVentaLiquidacion form = abrir();
        // FILTRO turns on header filters. Keeping only value "1" in column 0 leaves sale 1, so the
        // totals become 90.000,00 over 1 sale.
        Ventanas.pulsar(form, "FILTRO");
        Ventanas.asentar();
        FormNewListadoVentaRepuestoTest.filtrar(campo(form, "tabla", JTable.class), 0, "1");
        assertEquals("90.000,00|1", campo(form, "txtVentaGuaranies", JLabel.class).getText() + "|" + campo(form, "txtCantidadGuaranies", JLabel.class).getText());
        Ventanas.ahora(form::dispose);
    }

    @Test
    void dobleClicMuestraElDetalleDeLaVenta() throws Exception {
        FormListadoVentaLiquidacion form = abrir();
        // The detail line is inserted after opening, and the double click below reads it.
        Base.ejecutar("INSERT INTO ventarepuesto_det (vrd_venta, vrd_codigopro, vrd_detallepro, vrd_cantidad, vrd_precio, vrd_monto) VALUES "
                + "(1, 'A1', 'FILTRO DE ACEITE', 1, 90000, 90000)");
        JTable tabla = campo(form, "tabla", JTable.class);
        Ventanas.ahora(() -> tabla.setRowSelectionInterval(0, 0));
        // A click event with click count 2 stands in for a double click on the selected row.
        Ventanas.despues(() -> tabla.dispatchEvent(new java.awt.event.MouseEvent(tabla, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false)));
        FormDetalleVentaRepuesto detalle = Ventanas.ventana(FormDetalleVentaRepuesto.class);
        JTable lineas = Ventanas.buscar(detalle, JTable.class);
        // Column 1 is the code and column 6 the formatted amount.
        assertEquals("A1|90.000,00", lineas.getValueAt(0, 1) + "|" + lineas.getValueAt(0, 6));
        Ventanas.ahora(form::dispose);
    }

    @Test
    void exportaLaGrillaAPdf() throws Exception {
        FormListadoVentaLiquidacion form = abrir();
        // The PDF's first page should carry the report title and both listed totals.
        String texto = FormNewListadoVentaRepuestoTest.pdf(form, "IMP. LISTA");
        assertTrue(texto.contains("INFORME - LIQUIDACION") && texto.contains("90.000,00") && texto.contains("60.000,00"), texto);
        Ventanas.ahora(form::dispose);
    }
}
