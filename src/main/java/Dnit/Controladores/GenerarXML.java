/*
 * GenerarArchivoXML parses the stored emission date and computes the CDC once, then uses it for
 * both the DE Id and dDVId. It appends the groups in a fixed order: operation, stamp, general data
 * with issuer and receiver, type-specific data with payment condition and items, then totals. The
 * sale currency sets the decimals of every sale amount: zero for guaraníes, two otherwise, and a
 * foreign currency also adds the exchange rate and guaraní totals. Every element goes through
 * grupo and agregar, so empty values are left out, and every fixed-width code goes through
 * rellenar.
 */
package Dnit.Controladores;

import RalteRel.Actividad_economicaVO;
import RalteRel.ClienteDnitVO;
import RalteRel.CuotasVO;
import RalteRel.FormaDePagoVO;
import RalteRel.Items;
import RalteRel.XmlDEVO;

import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import utilidades.CalculoRuc;

/**
 * Arma el XML del documento electronico (formato SIFEN 150) a partir del
 * encabezado, el receptor, los items, los totales y las condiciones de pago.
 * El Id del elemento DE es el CDC del documento con su digito verificador.
 */
public class GenerarXML {

    /**
     * Namespace given to every element that grupo creates, the root included.
     */
    private static final String NS = "http://ekuatia.set.gov.py/sifen/xsd";
    /**
     * Shape in which the emission date arrives in the VO. Text in any other shape makes parse
     * throw, and the whole method then returns null.
     */
    private static final DateTimeFormatter FECHA_BD = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * Date-time with no zone or fraction, used for dFeEmiDE and dFecFirma.
     */
    private static final DateTimeFormatter FECHA_XML = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * Eight-digit year-month-day block written inside the CDC.
     */
    private static final DateTimeFormatter FECHA_CDC = DateTimeFormatter.ofPattern("yyyyMMdd");

    public static String GenerarArchivoXML(XmlDEVO venta) {
        try {
            LocalDateTime emision = LocalDateTime.parse(venta.getFechaemision().trim(), FECHA_BD);
            // The CDC is built before the tree because both the DE Id attribute and dDVId depend
            // on it.
            String cdc = generarCDC(venta, emision);
            boolean guaranies = esGuarani(venta.getMoneda_codigo());

            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element rde = doc.createElementNS(NS, "rDE");
            doc.appendChild(rde);
            agregar(rde, "dVerFor", "150");

            Element de = grupo(rde, "DE");
            de.setAttribute("Id", cdc);
            // Takes everything after the first 43 characters. When the emitter DV and the
            // contributor type each render as one character, the base CDC is 2+8+1+3+3+7+1+8+1+9 =
            // 43 characters, so this is the check digit that generarCDC appended.
            agregar(de, "dDVId", cdc.substring(43));
            // The signature date is the moment of generation, not the emission date.
            agregar(de, "dFecFirma", LocalDateTime.now().format(FECHA_XML));
            agregar(de, "dSisFact", "1");

            Element ope = grupo(de, "gOpeDE");
            agregar(ope, "iTipEmi", "1");
            agregar(ope, "dDesTipEmi", "Normal");
            // Fitted to nine digits exactly as in generarCDC, so this value matches the one inside
            // the CDC.
            agregar(ope, "dCodSeg", rellenar(venta.getCodigoseguridad(), 9));

            Element timb = grupo(de, "gTimb");
            agregar(timb, "iTiDE", venta.getTimbrado_tipode());
            agregar(timb, "dDesTiDE", venta.getTimbrado_tipodde());
            agregar(timb, "dNumTim", venta.getTimbrado_numero());
            // Establishment, expedition point and number use the same widths as in the CDC: 3, 3
            // and 7.
            agregar(timb, "dEst", rellenar(venta.getTimbrado_establecimiento(), 3));
            agregar(timb, "dPunExp", rellenar(venta.getTimbrado_puntoExpedicion(), 3));
            agregar(timb, "dNumDoc", rellenar(venta.getTimbrado_numeroDocumento(), 7));
            agregar(timb, "dFeIniT", venta.getTimbrado_fechainicio());

            Element gral = grupo(de, "gDatGralOpe");
            agregar(gral, "dFeEmiDE", emision.format(FECHA_XML));
            Element com = grupo(gral, "gOpeCom");
            agregar(com, "iTipTra", venta.getId_tipotransaccion());
            agregar(com, "dDesTipTra", venta.getDetalle_tipotransaccion());
            agregar(com, "iTImp", venta.getId_tipoimpuesto());
            agregar(com, "dDesTImp", venta.getDetalle_tipoimpuesto());
            agregar(com, "cMoneOpe", venta.getMoneda_codigo());
            agregar(com, "dDesMoneOpe", venta.getMoneda_detalle());
            // The exchange-rate fields appear only for a sale outside guaraníes, with the rate
            // rounded to two decimals.
            if (!guaranies) {
                agregar(com, "dCondTiCam", "1");
                agregar(com, "dTiCam", numero(venta.getCotizacion(), 2));
            }
            emisor(gral, venta);
            receptor(gral, venta.getCliente());

            // Decimals for every sale-currency amount below. For example, 1500.456 is written as
            // "1500" in guaraníes and as "1500.46" in another currency.
            int decimales = guaranies ? 0 : 2;
            Element tipo = grupo(de, "gDtipDE");
            // gCamFE with the presence indicator is added only when the document type is 1.
            if (venta.getTimbrado_tipode() == 1) {
                Element fe = grupo(tipo, "gCamFE");
                agregar(fe, "iIndPres", venta.getIndicador_presencia());
                agregar(fe, "dDesIndPres", venta.getIndicador_presencia_descri());
            }
            // The condition is appended first, so gCamCond comes before every gCamItem in the
            // output.
            condicion(tipo, venta, decimales);
            // A null product list leaves gDtipDE without item groups.
            if (venta.getProductos() != null) {
                for (Items item : venta.getProductos()) {
                    item(tipo, item, venta, decimales);
                }
            }
            // Totals go directly under DE, after gDtipDE.
            totales(de, venta, decimales);

            // The default transformer writes the tree as UTF-8 with an XML declaration and no
            // indentation.
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            StringWriter salida = new StringWriter();
            t.transform(new DOMSource(doc), new StreamResult(salida));
            return salida.toString();
        } catch (Exception e) {
            // Any failure, such as a null or unparsable emission date, is printed and returns
            // null, so callers must check for null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * CDC: tipo de documento, RUC y DV del emisor, establecimiento, punto de
     * expedicion, numero, tipo de contribuyente, fecha de emision, tipo de
     * emision, codigo de seguridad y digito verificador (modulo 11).
     */
    static String generarCDC(XmlDEVO venta, LocalDateTime emision) {
        // Each padded part follows rellenar: short values get leading zeros and long ones keep
        // their rightmost characters, so establishment "1" becomes "001". The DV and the
        // contributor type are concatenated as they are, and the constant "1" is the same emission
        // type written as iTipEmi.
        String cdc = rellenar(String.valueOf(venta.getTimbrado_tipode()), 2)
                + rellenar(venta.getEmpresa_ruc(), 8)
                + venta.getEmpresa_dv()
                + rellenar(venta.getTimbrado_establecimiento(), 3)
                + rellenar(venta.getTimbrado_puntoExpedicion(), 3)
                + rellenar(venta.getTimbrado_numeroDocumento(), 7)
                + venta.getEmpresa_tipo()
                + emision.format(FECHA_CDC)
                + "1"
                + rellenar(venta.getCodigoseguridad(), 9);
        // CalculoRuc computes the check digit over the whole base string, and it is appended at
        // the end.
        return cdc + new CalculoRuc().Pa_Calcular_Dv_11_A(cdc, 11);
    }

    /**
     * Writes the issuer from the company fields of the VO. It adds one gActEco per economic
     * activity, and none when the list is null.
     */
    private static void emisor(Element gral, XmlDEVO venta) {
        Element emi = grupo(gral, "gEmis");
        agregar(emi, "dRucEm", venta.getEmpresa_ruc());
        agregar(emi, "dDVEmi", venta.getEmpresa_dv());
        agregar(emi, "iTipCont", venta.getEmpresa_tipo());
        agregar(emi, "cTipReg", venta.getEmpresa_tiporegimen());
        agregar(emi, "dNomEmi", venta.getEmpresa_nombre());
        agregar(emi, "dNomFanEmi", venta.getEmpresa_nombrefantasia());
        agregar(emi, "dDirEmi", venta.getEmpresa_direccion());
        agregar(emi, "dNumCas", venta.getEmpresa_numcasa());
        agregar(emi, "dCompDir1", venta.getEmpresa_direccion1());
        agregar(emi, "dCompDir2", venta.getEmpresa_direccion2());
        agregar(emi, "cDepEmi", venta.getEmpresa_departamentoid());
        agregar(emi, "dDesDepEmi", venta.getEmpresa_departamento_descri());
        agregar(emi, "cDisEmi", venta.getEmpresa_distritoid());
        agregar(emi, "dDesDisEmi", venta.getEmpresa_distrito_descri());
        agregar(emi, "cCiuEmi", venta.getEmpresa_ciudadid());
        agregar(emi, "dDesCiuEmi", venta.getEmpresa_ciudad_descri());
        agregar(emi, "dTelEmi", venta.getEmpresa_telefono());
        agregar(emi, "dEmailE", venta.getEmpresa_email());
        agregar(emi, "dDenSuc", venta.getEmpresa_sucursal());
        if (venta.getEmpresa_actividadeconomica() != null) {
            for (Actividad_economicaVO actividad : venta.getEmpresa_actividadeconomica()) {
                Element act = grupo(emi, "gActEco");
                agregar(act, "cActEco", actividad.getAe_codigo());
                agregar(act, "dDesActEco", actividad.getAe_descripcion());
            }
        }
    }

    /**
     * The whole receiver group is left out when there is no client.
     */
    private static void receptor(Element gral, ClienteDnitVO cliente) {
        if (cliente == null) {
            return;
        }
        Element rec = grupo(gral, "gDatRec");
        agregar(rec, "iNatRec", cliente.getNaturaleza_receptor());
        agregar(rec, "iTiOpe", cliente.getTipo_operacion());
        agregar(rec, "cPaisRec", cliente.getCodigo_pais());
        agregar(rec, "dDesPaisRe", cliente.getDescripcion_pais());
        // Naturaleza 1 writes the RUC, the DV and the contributor type; any other value writes the
        // ID document fields instead.
        if (cliente.getNaturaleza_receptor() == 1) {
            agregar(rec, "iTiContRec", cliente.getTipo_contribuyente());
            agregar(rec, "dRucRec", cliente.getRuc());
            agregar(rec, "dDVRec", cliente.getDigito_verificador());
        } else {
            agregar(rec, "iTipIDRec", cliente.getTipo_documento());
            agregar(rec, "dDTipIDRec", cliente.getDescripcion_tipo_doc());
            agregar(rec, "dNumIDRec", cliente.getNumero_documento());
        }
        agregar(rec, "dNomRec", cliente.getNombre_receptor());
        agregar(rec, "dDirRec", cliente.getDireccion());
        agregar(rec, "dNumCasRec", cliente.getNumero_casa());
        // A department code of 0 or below drops department, district and city together.
        if (cliente.getCodigo_departamento() > 0) {
            agregar(rec, "cDepRec", cliente.getCodigo_departamento());
            agregar(rec, "dDesDepRec", cliente.getDescripcion_departamento());
            agregar(rec, "cDisRec", cliente.getCodigo_distrito());
            agregar(rec, "dDesDisRec", cliente.getDescripcion_distrito());
            agregar(rec, "cCiuRec", cliente.getCodigo_ciudad());
            agregar(rec, "dDesCiuRec", cliente.getDescripcion_ciudad());
        }
        agregar(rec, "dTelRec", cliente.getTelefono());
        agregar(rec, "dEmailRec", cliente.getEmail());
    }

    /**
     * Adds gCamCond with one gPaConEIni per payment form, then the credit group when the condition
     * is 2.
     */
    private static void condicion(Element tipo, XmlDEVO venta, int decimales) {
        Element cond = grupo(tipo, "gCamCond");
        agregar(cond, "iCondOpe", venta.getCondicionid());
        agregar(cond, "dDCondOpe", venta.getCondicion());
        if (venta.getFormapago() != null) {
            for (FormaDePagoVO forma : venta.getFormapago()) {
                Element pago = grupo(cond, "gPaConEIni");
                agregar(pago, "iTiPago", forma.getTipopagoid());
                agregar(pago, "dDesTiPag", forma.getTipopagodescripcion());
                // Each payment amount uses the decimals of its own currency, not those of the
                // sale.
                agregar(pago, "dMonTiPag", numero(forma.getMonto(), esGuarani(forma.getCodigomoneda()) ? 0 : 2));
                agregar(pago, "cMoneTiPag", forma.getCodigomoneda());
                agregar(pago, "dDMoneTiPag", forma.getMoneda_descripcion());
                if (!esGuarani(forma.getCodigomoneda())) {
                    agregar(pago, "dTiCamTiPag", numero(forma.getCotizacion(), 2));
                }
                // The card subgroup is added only when the card denomination is above zero.
                if (forma.getDenominacion_tarjeta() > 0) {
                    Element tarjeta = grupo(pago, "gPagTarCD");
                    agregar(tarjeta, "iDenTarj", forma.getDenominacion_tarjeta());
                    agregar(tarjeta, "dDesDenTarj", forma.getDescripcion_denominaciontarjeta());
                    agregar(tarjeta, "iForProPa", forma.getFormaprocesamientotarjeta());
                }
                // The cheque subgroup is added only when the payment type id is 2, independent of
                // the card check above.
                if (forma.getTipopagoid() == 2) {
                    Element cheque = grupo(pago, "gPagCheq");
                    agregar(cheque, "dNumCheq", forma.getNrocheque());
                    agregar(cheque, "dBcoEmi", forma.getBanco_cheque());
                }
            }
        }
        // The credit group is written only for condition 2, with fixed values for the credit type.
        // dMonEnt is added only for a down payment above zero.
        if (venta.getCondicionid() == 2) {
            Element cred = grupo(cond, "gPagCred");
            agregar(cred, "iCondCred", "2");
            agregar(cred, "dDCondCred", "Cuota");
            agregar(cred, "dCuotas", venta.getCantidad_cuota());
            if (venta.getTotal_entrega() > 0) {
                agregar(cred, "dMonEnt", numero(venta.getTotal_entrega(), decimales));
            }
            // Each cuota amount is rounded with the sale's decimals, while its currency code is
            // taken from the cuota.
            if (venta.getCuotas() != null) {
                for (CuotasVO cuota : venta.getCuotas()) {
                    Element cuo = grupo(cred, "gCuotas");
                    agregar(cuo, "cMoneCuo", cuota.getCodigomoneda());
                    agregar(cuo, "dDMoneCuo", cuota.getMoneda_descripcion());
                    agregar(cuo, "dMonCuota", numero(cuota.getMonto(), decimales));
                    agregar(cuo, "dVencCuo", cuota.getVencimiento());
                }
            }
        }
    }

    /**
     * Writes one gCamItem, with value, IVA and, for vehicles, vehicle details.
     */
    private static void item(Element tipo, Items item, XmlDEVO venta, int decimales) {
        Element it = grupo(tipo, "gCamItem");
        agregar(it, "dCodInt", item.getCodigoproducto());
        agregar(it, "dDesProSer", item.getDescripcion());
        agregar(it, "cUniMed", item.getCodigo_unidad_medida());
        agregar(it, "dDesUniMed", item.getUnidad_medida());
        // Quantity uses up to four decimals with trailing zeros removed, so 2.50 gives "2.5" and 3
        // gives "3".
        agregar(it, "dCantProSer", numero(item.getCantidad(), 4));
        Element valor = grupo(it, "gValorItem");
        agregar(valor, "dPUniProSer", numero(item.getPrecio_unitario(), decimales));
        agregar(valor, "dTotBruOpeItem", numero(item.getPrecio_total(), decimales));
        Element resta = grupo(valor, "gValorRestaItem");
        // Discounts are fixed at zero, so dTotOpeItem always equals the gross total of the item.
        agregar(resta, "dDescItem", "0");
        agregar(resta, "dPorcDesIt", "0");
        agregar(resta, "dDescGloItem", "0");
        agregar(resta, "dTotOpeItem", numero(item.getPrecio_total(), decimales));
        // For a foreign currency the item total is also given in guaraníes, rounded to whole
        // units; for example 100.25 at a rate of 7300 gives 731825.
        if (decimales > 0) {
            agregar(resta, "dTotOpeGs", numero(item.getPrecio_total() * venta.getCotizacion(), 0));
        }
        Element iva = grupo(it, "gCamIVA");
        agregar(iva, "iAfecIVA", item.getId_tipoimpuesto());
        agregar(iva, "dDesAfecIVA", item.getDescripcion_tipoimpuesto());
        agregar(iva, "dPropIVA", numero(item.getProporcion_iva(), 0));
        agregar(iva, "dTasaIVA", item.getTasa_impuesto());
        agregar(iva, "dBasGravIVA", numero(item.getGravada_iva(), decimales));
        agregar(iva, "dLiqIVAItem", numero(item.getLiquidacion_iva(), decimales));
        // The vehicle group is added only when the item's vehicle flag is 1.
        if (item.getVehiculo() == 1) {
            Element veh = grupo(it, "gVehNuevo");
            agregar(veh, "iTipOpVN", item.getCodigo_tipoventavehiculo());
            agregar(veh, "dDesTipOpVN", item.getDescripcion_tipoventavehiculo());
            agregar(veh, "dChasis", item.getChasis());
            agregar(veh, "dColor", item.getColor());
            agregar(veh, "dAnoFab", item.getAno());
            agregar(veh, "cTipCom", item.getCodigo_tipocombustible());
            agregar(veh, "dDesTipCom", item.getDescripcion_tipocombustible());
        }
    }

    /**
     * The discount, advance and rounding fields are fixed at zero, so dTotGralOpe always equals
     * dTotOpe.
     */
    private static void totales(Element de, XmlDEVO venta, int decimales) {
        Element tot = grupo(de, "gTotSub");
        agregar(tot, "dSubExe", numero(venta.getSubtotal_exenta(), decimales));
        agregar(tot, "dSub5", numero(venta.getSubtotal_iva5(), decimales));
        agregar(tot, "dSub10", numero(venta.getSubtotal_iva10(), decimales));
        agregar(tot, "dTotOpe", numero(venta.getTotal(), decimales));
        agregar(tot, "dTotDesc", "0");
        agregar(tot, "dTotDescGlotem", "0");
        agregar(tot, "dTotAntItem", "0");
        agregar(tot, "dTotAnt", "0");
        agregar(tot, "dPorcDescTotal", "0");
        agregar(tot, "dDescTotal", "0");
        agregar(tot, "dAnticipo", "0");
        agregar(tot, "dRedon", "0");
        agregar(tot, "dTotGralOpe", numero(venta.getTotal(), decimales));
        agregar(tot, "dIVA5", numero(venta.getTotal_iva5(), decimales));
        agregar(tot, "dIVA10", numero(venta.getTotal_iva10(), decimales));
        // The sum is rounded after adding, so 10.5 + 20.25 gives "30.75" with two decimals and
        // "31" in guaraníes.
        agregar(tot, "dTotIVA", numero(venta.getTotal_iva5() + venta.getTotal_iva10(), decimales));
        agregar(tot, "dBaseGrav5", numero(venta.getTotal_gravada5(), decimales));
        agregar(tot, "dBaseGrav10", numero(venta.getTotal_gravada10(), decimales));
        agregar(tot, "dTBasGraIVA", numero(venta.getTotal_gravada5() + venta.getTotal_gravada10(), decimales));
        // dTotalGs converts the total into guaraníes with the sale rate, only for a foreign
        // currency.
        if (decimales > 0) {
            agregar(tot, "dTotalGs", numero(venta.getTotal() * venta.getCotizacion(), 0));
        }
    }

    /**
     * Creates a namespaced child, appends it to the parent and returns it; agregar also uses it
     * for leaf fields.
     */
    private static Element grupo(Element padre, String nombre) {
        Element e = padre.getOwnerDocument().createElementNS(NS, nombre);
        padre.appendChild(e);
        return e;
    }

    /** Agrega el campo con su valor; un campo sin valor no se escribe. */
    private static void agregar(Element padre, String nombre, Object valor) {
        // Null or blank values write nothing, while a numeric zero is still written because "0" is
        // not blank. The text is trimmed before it is stored.
        if (valor == null || String.valueOf(valor).trim().isEmpty()) {
            return;
        }
        grupo(padre, nombre).setTextContent(String.valueOf(valor).trim());
    }

    /**
     * Null, blank or "PYG" in any case count as guaraníes, so a missing currency code gives zero
     * decimals and no exchange rate.
     */
    private static boolean esGuarani(String moneda) {
        return moneda == null || moneda.trim().isEmpty() || "PYG".equalsIgnoreCase(moneda.trim());
    }

    /**
     * Rounds HALF_UP, strips trailing zeros and prints plain notation. For example, 1500.50 at 2
     * gives "1500.5", 1234.5 at 0 gives "1235", and 1500.0 gives "1500" rather than "1.5E+3".
     */
    private static String numero(double valor, int decimales) {
        return BigDecimal.valueOf(valor).setScale(decimales, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * Fits text to a fixed width: "12" at width 3 gives "012", "12345" gives "345", and null gives
     * "000".
     */
    private static String rellenar(String valor, int largo) {
        String texto = valor == null ? "" : valor.trim();
        if (texto.length() > largo) {
            return texto.substring(texto.length() - largo);
        }
        return "0".repeat(largo - texto.length()) + texto;
    }
}
