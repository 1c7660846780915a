package Dnit.Controladores;

import RalteRel.XmlDEVO;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Correccion de documentos electronicos: vuelve a cargar el documento guardado
 * y lee el CDC del XML generado.
 */
public class CorregirXML {

    /**
     * Carga el documento de la factura (set.facturas.fac_id) con su cliente,
     * sus items y sus formas de pago.
     */
    public static XmlDEVO cargarPorIdFactura(int fac_id) {
        // A null result or ID 0 is returned as it is, without loading items or forms of payment.
        XmlDEVO venta = DAOXml.buscaXml_facid(fac_id);
        if (venta == null || venta.getID() == 0) {
            return venta;
        }
        venta.setProductos(DAOXml.listarXml_de_items(venta.getID()));
        venta.setFormapago(DAOXml.buscaXml_formapagoRecibo(venta.getID()));
        return venta;
    }

    /**
     * Devuelve el atributo Id del elemento DE (el CDC del documento).
     */
    public static String extractIdWithDOMParser(String xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness is needed for the "*" namespace in getElementsByTagNameNS to
            // match DE under any namespace.
            factory.setNamespaceAware(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            org.w3c.dom.Document doc = builder.parse(new InputSource(new StringReader(xml)));
            NodeList lista = doc.getElementsByTagNameNS("*", "DE");
            if (lista.getLength() == 0) {
                return null;
            }
            // Only the first DE element is read. A missing Id attribute gives an empty string. A
            // parse failure returns null.
            return ((Element) lista.item(0)).getAttribute("Id");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
