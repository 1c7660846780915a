/*
 * Checks that DAOXml.save stores a document with its items, payment and installments, and that
 * buscaXml_facid loads it back through a facturas row. It also checks that saving the loaded
 * object again keeps the client id and the emission time. Every test starts from truncated tables
 * that hold a single client.
 */
package Dnit.Controladores;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Prueba.Base;
import RalteRel.ClienteDnitVO;
import RalteRel.CuotasVO;
import RalteRel.FormaDePagoVO;
import RalteRel.Items;
import RalteRel.XmlDEVO;
import java.sql.Connection;
import java.util.List;
import jdbc.Conexion;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DAOXmlTest {

    @BeforeEach
    void limpiar() {
        // RESTART IDENTITY resets the tables' sequences, so the client inserted next and the first
        // facturas row both get id 1, as the assertions below expect.
        Base.ejecutar("TRUNCATE set.xml_de, set.xml_de_items, set.xml_de_forma_pago, set.xml_de_cuotas, "
                + "set.facturas, cliente_dnit RESTART IDENTITY",
                "INSERT INTO cliente_dnit (ruc, dv, nombre_receptor) VALUES ('80012345', 7, 'CLIENTE SA')");
    }

    @Test
    void guardaElDocumentoConSusHijosYLoVuelveAGuardarTalCualSeCargo() throws Exception {
        XmlDEVO xml = new XmlDEVO();
        xml.setFechaemision("2024-03-05 10:20:30");
        xml.setTimbrado_fechainicio("2024-01-01");
        xml.setTimbrado_numeroDocumento("0000045");
        ClienteDnitVO cliente = new ClienteDnitVO();
        // Code "1" points at the single client inserted in limpiar.
        cliente.setCodigo_cliente("1");
        xml.setCliente(cliente);
        // The two prices add up to 150000, the same amount as the payment and the total.
        xml.setProductos(List.of(item("A1", 100000), item("B2", 50000)));
        FormaDePagoVO pago = new FormaDePagoVO();
        pago.setTipopagoid(1);
        pago.setMonto(150000);
        xml.setFormapago(List.of(pago));
        // The two installments carry no number of their own; they are expected to be stored as
        // numbers 1 and 2.
        xml.setCuotas(List.of(cuota("2024-04-05"), cuota("2024-05-05")));
        xml.setTotal(150000);

        int id;
        try (Connection con = Conexion.conectar()) {
            id = DAOXml.save(con, xml);
        }
        // Child counts are read under the id that save returns, confirming they were linked to
        // this document.
        assertEquals(2L, Base.valor("SELECT count(*) FROM set.xml_de_items WHERE xml_de_id=" + id));
        assertEquals(1L, Base.valor("SELECT count(*) FROM set.xml_de_forma_pago WHERE xml_de_id=" + id));
        assertEquals("1,2", Base.valor("SELECT string_agg(numero_cuota::text, ',' ORDER BY numero_cuota) "
                + "FROM set.xml_de_cuotas WHERE xml_de_id=" + id));
        // buscaXml_facid looks the document up through set.facturas, so this row links fac_id 1 to
        // the saved id.
        Base.ejecutar("INSERT INTO set.facturas (fac_xmlid, fac_estado) VALUES (" + id + ", 3)");

        XmlDEVO cargado = DAOXml.buscaXml_facid(1);
        assertEquals(id, cargado.getID());
        // The RUC was never set on the VO before saving, so it must come from cliente_dnit when
        // the document is loaded.
        assertEquals("80012345", cargado.getCliente().getRuc());
        assertEquals("2024-03-05 10:20:30", cargado.getFechaemision());

        int copia;
        try (Connection con = Conexion.conectar()) {
            // Saving the loaded object again checks that its client and its emission-time string
            // survive a second save, down to the second.
            copia = DAOXml.save(con, cargado);
        }
        assertEquals(1, Base.valor("SELECT cliente_id FROM set.xml_de WHERE id=" + copia));
        assertEquals("2024-03-05 10:20:30", Base.valor("SELECT to_char(fechaemision, 'YYYY-MM-DD HH24:MI:SS') FROM set.xml_de WHERE id=" + copia));
    }

    private static Items item(String codigo, double precio) {
        Items item = new Items();
        item.setCodigoproducto(codigo);
        item.setCantidad(1);
        item.setPrecio_unitario(precio);
        item.setPrecio_total(precio);
        return item;
    }

    private static CuotasVO cuota(String vencimiento) {
        CuotasVO cuota = new CuotasVO();
        // Two installments of 75000 add up to the 150000 total.
        cuota.setMonto(75000);
        cuota.setVencimiento(vencimiento);
        return cuota;
    }
}
