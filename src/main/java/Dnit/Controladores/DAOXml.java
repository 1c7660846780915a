/*
 * Writes electronic tax documents and reads them back. save inserts the header row into set.xml_de
 * and takes its generated id. It then uses that id as the foreign key for batched payment-form,
 * instalment and item rows, plus an optional credit-note row, all on the caller's Connection. The
 * read methods take no Connection. Each one calls DB.conecta, runs a SQL string built by
 * concatenation through DB.executeSQLQuery, walks the static field DB.resultset, and calls
 * DB.desconecta in a finally block. Those readers catch every exception and return null, so a
 * caller must tell null (failure) apart from an empty list or an object with default fields (no
 * matching rows).
 */
package Dnit.Controladores;

import RalteRel.Actividad_economicaVO;
import RalteRel.ClienteDnitVO;
import RalteRel.CuotasVO;
import RalteRel.FormaDePagoVO;
import RalteRel.Items;
import RalteRel.XmlDEVO;
import RalteRel.Xml_de_notacreditoVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import jdbc.DB;

/**
 * Controlador DAO para XmlDEVO
 * Acceso a datos de documentos electrónicos DNIT
 * 
 */
public class DAOXml {
    
    /**
     * Guarda un XmlDEVO completo con todas sus entidades relacionadas
     * @param con Conexión a la base de datos
     * @param xml Objeto XmlDEVO a guardar
     * @return ID del XmlDEVO insertado
     * @throws SQLException si ocurre un error
     */
    public static int save(Connection con, XmlDEVO xml) throws SQLException, Exception {
        // Stays 0 only until the header insert returns; insertXmlDePrincipal either yields a
        // generated id or throws, so the child inserts never run with 0.
        int xmlDeId = 0;
        
        // No commit or rollback is issued here, so whether a failed child insert leaves the header
        // row behind depends on how the caller configured the Connection. The header must go first
        // because every child row carries its id.
        try {
            
            // Insertar XmlDE principal
            xmlDeId = insertXmlDePrincipal(con, xml);
            
            // Insertar Formas de Pago
            if (xml.getFormapago() != null && !xml.getFormapago().isEmpty()) {
                // A null list and an empty list are both skipped, so a document without payment
                // forms writes no rows to set.xml_de_forma_pago.
                insertFormasPago(con, xmlDeId, xml.getFormapago());
            }
            
            // Insertar Cuotas
            if (xml.getCuotas() != null && !xml.getCuotas().isEmpty()) {
                // insertCuotas numbers the instalments from 1 in list order, so the order of the
                // caller's list becomes the stored numero_cuota.
                insertCuotas(con, xmlDeId, xml.getCuotas());
            }
            
            // Insertar Items
            if (xml.getProductos() != null && !xml.getProductos().isEmpty()) {
                // Items are written only when present; vehicle fields that are zero become SQL
                // NULL inside insertItems.
                insertItems(con, xmlDeId, xml.getProductos());
            }
            
            // Insertar Nota de Crédito si existe
            if (xml.getNotacredito() != null) {
                // The credit-note object is changed in place, because insertNotaCredito reads the
                // header id from it rather than taking it as an argument; afterwards the caller's
                // object also holds the new id.
                xml.getNotacredito().setXml_de_id(xmlDeId);
                insertNotaCredito(con, xml.getNotacredito());
            }
            
            // The returned id is the key that listarXml_de_items and buscaXml_formapagoRecibo use
            // to read the children back.
            return xmlDeId;
            
        } catch (SQLException e) {
            // Rethrows the SQLException unchanged; other exceptions, such as a
            // NumberFormatException from parsing the client code, bypass this handler and
            // propagate through the throws clause.
            throw e;
        }
    }
    
    /**
     * Inserta el registro principal del XmlDE
     */
    private static int insertXmlDePrincipal(Connection con, XmlDEVO xml) throws SQLException {
        // 55 bind markers plus CURRENT_TIMESTAMP for fecha_creacion; the setters below must follow
        // exactly this column order, so adding a column means adding its name, a marker and a
        // setter at the same position.
        String sql = "INSERT INTO set.xml_de (\n" +
        "                nroventa, nrorecibo, nrofactlibre, fechaemision, codigoseguridad,\n" +
        "                idtimbrado, timbrado_tipode, timbrado_tipodde, timbrado_numero,\n" +
        "                timbrado_establecimiento, timbrado_puntoexpedicion, timbrado_numerodocumento,\n" +
        "                timbrado_fechainicio, id_tipotransaccion, detalle_tipotransaccion,\n" +
        "                id_tipoimpuesto, detalle_tipoimpuesto, moneda_codigo, moneda_detalle,\n" +
        "                moneda_id, cotizacion, empresa_ruc, empresa_dv, empresa_tipo,\n" +
        "                empresa_tiporegimen, empresa_nombre, empresa_direccion, empresa_numcasa,\n" +
        "                empresa_nombrefantasia, empresa_direccion1, empresa_direccion2,\n" +
        "                empresa_departamentoid, empresa_departamento_descri, empresa_distritoid,\n" +
        "                empresa_distrito_descri, empresa_ciudadid, empresa_ciudad_descri,\n" +
        "                empresa_telefono, empresa_email, empresa_sucursal, cliente_id,\n" +
        "                indicador_presencia, indicador_presencia_descri, condicionid, condicion,\n" +
        "                cantidad_cuota, total_entrega, subtotal_exenta, subtotal_iva5,\n" +
        "                subtotal_iva10, total_iva5, total_iva10, total_gravada5,\n" +
        "                total_gravada10, total, fecha_creacion\n" +
        "            ) VALUES (\n" +
        "                ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, \n"  +
        "                ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, \n"  +
        "                ?, ?, ?, ?, ?, CURRENT_TIMESTAMP\n" +
        "            )";
        
        // RETURN_GENERATED_KEYS is what lets getGeneratedKeys below return the new header id;
        // without it the method would fall through to the final throw.
        try (PreparedStatement ps = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
            // A running index keeps the positions aligned when a setter is added or removed; after
            // the last setter it stands at 56, one past the 55 markers.
            int index = 1;
            // Numbers are bound with setInt and setDouble, so among the integer columns of this
            // statement only cliente_id can receive SQL NULL.
            ps.setInt(index++, xml.getNroventa());
            ps.setInt(index++, xml.getNrorecibo());
            ps.setInt(index++, xml.getNrofactlibre());
            // A null or blank emission date gives a null Timestamp; unparsable text is replaced by
            // the current time inside parseTimestamp, so a bad date never fails this insert.
            ps.setTimestamp(index++, parseTimestamp(xml.getFechaemision()));
            ps.setString(index++, xml.getCodigoseguridad());
            ps.setInt(index++, xml.getIdtimbrado());
            ps.setInt(index++, xml.getTimbrado_tipode());
            ps.setString(index++, xml.getTimbrado_tipodde());
            ps.setString(index++, xml.getTimbrado_numero());
            ps.setString(index++, xml.getTimbrado_establecimiento());
            ps.setString(index++, xml.getTimbrado_puntoExpedicion());
            ps.setString(index++, xml.getTimbrado_numeroDocumento());
            // The same rule applies to the date-only column: text must be in yyyy-mm-dd form,
            // blank gives null, and anything else becomes the current date.
            ps.setDate(index++, parseDate(xml.getTimbrado_fechainicio()));
            ps.setInt(index++, xml.getId_tipotransaccion());
            ps.setString(index++, xml.getDetalle_tipotransaccion());
            ps.setInt(index++, xml.getId_tipoimpuesto());
            ps.setString(index++, xml.getDetalle_tipoimpuesto());
            ps.setString(index++, xml.getMoneda_codigo());
            ps.setString(index++, xml.getMoneda_detalle());
            ps.setInt(index++, xml.getMoneda_id());
            ps.setDouble(index++, xml.getCotizacion());
            ps.setString(index++, xml.getEmpresa_ruc());
            ps.setInt(index++, xml.getEmpresa_dv());
            ps.setInt(index++, xml.getEmpresa_tipo());
            ps.setInt(index++, xml.getEmpresa_tiporegimen());
            ps.setString(index++, xml.getEmpresa_nombre());
            ps.setString(index++, xml.getEmpresa_direccion());
            ps.setInt(index++, xml.getEmpresa_numcasa());
            ps.setString(index++, xml.getEmpresa_nombrefantasia());
            ps.setString(index++, xml.getEmpresa_direccion1());
            ps.setString(index++, xml.getEmpresa_direccion2());
            ps.setInt(index++, xml.getEmpresa_departamentoid());
            ps.setString(index++, xml.getEmpresa_departamento_descri());
            ps.setInt(index++, xml.getEmpresa_distritoid());
            ps.setString(index++, xml.getEmpresa_distrito_descri());
            ps.setInt(index++, xml.getEmpresa_ciudadid());
            ps.setString(index++, xml.getEmpresa_ciudad_descri());
            ps.setString(index++, xml.getEmpresa_telefono());
            ps.setString(index++, xml.getEmpresa_email());
            ps.setString(index++, xml.getEmpresa_sucursal());
            // The client code is held as text on ClienteDnitVO but bound as an integer, so it is
            // parsed here; a null or non-numeric code throws NumberFormatException before the
            // insert runs.
            Integer clienteId = xml.getCliente() != null
                ? Integer.parseInt(xml.getCliente().getCodigo_cliente())
                : null;
            // A null Integer cannot go through setInt, which is why this branch exists.
            if (clienteId != null) {
                ps.setInt(index++, clienteId);
            } else {
                // A document without a client stores NULL in cliente_id; the three buscaXml_
                // readers inner-join on cliente_id, so such a document is never returned by them.
                ps.setNull(index++, java.sql.Types.INTEGER);
            }
            ps.setInt(index++, xml.getIndicador_presencia());
            ps.setString(index++, xml.getIndicador_presencia_descri());
            ps.setInt(index++, xml.getCondicionid());
            ps.setString(index++, xml.getCondicion());
            ps.setInt(index++, xml.getCantidad_cuota());
            ps.setDouble(index++, xml.getTotal_entrega());
            ps.setDouble(index++, xml.getSubtotal_exenta());
            ps.setDouble(index++, xml.getSubtotal_iva5());
            ps.setDouble(index++, xml.getSubtotal_iva10());
            ps.setDouble(index++, xml.getTotal_iva5());
            ps.setDouble(index++, xml.getTotal_iva10());
            ps.setDouble(index++, xml.getTotal_gravada5());
            ps.setDouble(index++, xml.getTotal_gravada10());
            ps.setDouble(index++, xml.getTotal());
            
            ps.executeUpdate();
            
            // Only the first column of the first key row is read and taken as the header id.
            try (ResultSet rs = ps.getGeneratedKeys()) {
                if (rs.next()) {
                    return rs.getInt(1);
                }
            }
        }
        
        // Reached only when the driver returned no key row; save rethrows it to its caller.
        throw new SQLException("No se pudo obtener el ID del XML DE creado");
    }
    
    /**
     * Inserta las actividades económicas asociadas
     */
    private static void insertActividadesEconomicas(Connection con, int xmlDeId, 
                                                    List<Actividad_economicaVO> actividades) throws SQLException {
        // Writes one row per economic activity as a single JDBC batch, each row carrying the same
        // header id.
        String sql = "INSERT INTO set.xml_de_actividad_economica (\n" +
        "                xml_de_id, actividad_economica_id, codigo, descripcion\n" +
        "            ) VALUES (?, ?, ?, ?)";
        
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            for (Actividad_economicaVO actividad : actividades) {
                ps.setInt(1, xmlDeId);
                ps.setInt(2, actividad.getAe_id());
                ps.setString(3, actividad.getAe_codigo());
                ps.setString(4, actividad.getAe_descripcion());
                // addBatch queues the current parameter values; nothing reaches the database until
                // executeBatch, where a failing row surfaces as an exception for the whole batch
                // call.
                ps.addBatch();
            }
            ps.executeBatch();
        }
    }
    
    /**
     * Inserta las formas de pago
     */
    private static void insertFormasPago(Connection con, int xmlDeId, 
                                         List<FormaDePagoVO> formasPago) throws SQLException {
        // Stores the payment forms of the header with amount and exchange rate as doubles;
        // buscaXml_formapagoRecibo reads these same columns back by xml_de_id.
        String sql = "INSERT INTO set.xml_de_forma_pago (\n" +
        "                xml_de_id, tipopagoid, tipopagodescripcion, monto, moneda,\n" +
        "                codigomoneda, moneda_descripcion, cotizacion\n" +
        "            ) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
        
        // One prepared statement is reused for every form; each pass overwrites all eight
        // parameters before addBatch, so no value leaks from the previous row.
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            for (FormaDePagoVO forma : formasPago) {
                ps.setInt(1, xmlDeId);
                ps.setInt(2, forma.getTipopagoid());
                ps.setString(3, forma.getTipopagodescripcion());
                ps.setDouble(4, forma.getMonto());
                ps.setInt(5, forma.getMoneda());
                ps.setString(6, forma.getCodigomoneda());
                ps.setString(7, forma.getMoneda_descripcion());
                ps.setDouble(8, forma.getCotizacion());
                ps.addBatch();
            }
            ps.executeBatch();
        }
    }
    
    /**
     * Inserta las cuotas
     */
    private static void insertCuotas(Connection con, int xmlDeId, 
                                     List<CuotasVO> cuotas) throws SQLException {
        // Stores the instalments; numero_cuota is not taken from the CuotasVO but counted from
        // list position.
        String sql = "INSERT INTO set.xml_de_cuotas (\n" +
        "                xml_de_id, numero_cuota, codigomoneda, moneda_descripcion, monto, vencimiento\n" +
        "            ) VALUES (?, ?, ?, ?, ?, ?)";
        
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            // The counter sits outside the loop, so three instalments get 1, 2 and 3 in the order
            // the list holds them.
            int numeroCuota = 1;
            for (CuotasVO cuota : cuotas) {
                ps.setInt(1, xmlDeId);
                ps.setInt(2, numeroCuota++);
                ps.setString(3, cuota.getCodigomoneda());
                ps.setString(4, cuota.getMoneda_descripcion());
                ps.setDouble(5, cuota.getMonto());
                // A due date in yyyy-mm-dd form becomes a DATE; blank becomes null, and text in
                // any other shape becomes today's date through parseDate's fallback.
                ps.setDate(6, parseDate(cuota.getVencimiento()));
                ps.addBatch();
            }
            ps.executeBatch();
        }
    }
    
    /**
     * Inserta los items
     */
    private static void insertItems(Connection con, int xmlDeId, 
                                    List<Items> items) throws SQLException {
        // 23 columns and 23 markers; the setters in the loop must keep this order.
        String sql = "   INSERT INTO set.xml_de_items (\n" +
        "                xml_de_id, codigoproducto, descripcion, codigo_unidad_medida, unidad_medida,\n" +
        "                cantidad, precio_unitario, precio_unitario_cotizacion, precio_total,\n" +
        "                id_tipoimpuesto, descripcion_tipoimpuesto, proporcion_iva, tasa_impuesto,\n" +
        "                gravada_iva, liquidacion_iva, vehiculo, codigo_tipoventavehiculo,\n" +
        "                descripcion_tipoventavehiculo, chasis, color, codigo_tipocombustible,\n" +
        "                descripcion_tipocombustible, ano\n" +
        "            ) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)\n" +
        "           ";
        
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            for (Items item : items) {
                // The index restarts at 1 for every item because the same statement serves each
                // batched row; the last setter binds position 23.
                int index = 1;
                ps.setInt(index++, xmlDeId);
                ps.setString(index++, item.getCodigoproducto());
                ps.setString(index++, item.getDescripcion());
                ps.setInt(index++, item.getCodigo_unidad_medida());
                ps.setString(index++, item.getUnidad_medida());
                ps.setDouble(index++, item.getCantidad());
                ps.setDouble(index++, item.getPrecio_unitario());
                ps.setDouble(index++, item.getPrecio_unitario_cotizacion());
                ps.setDouble(index++, item.getPrecio_total());
                ps.setInt(index++, item.getId_tipoimpuesto());
                ps.setString(index++, item.getDescripcion_tipoimpuesto());
                ps.setDouble(index++, item.getProporcion_iva());
                ps.setDouble(index++, item.getTasa_impuesto());
                ps.setDouble(index++, item.getGravada_iva());
                ps.setDouble(index++, item.getLiquidacion_iva());
                // vehiculo is always bound as a number, while the three vehicle codes that follow
                // are optional.
                ps.setInt(index++, item.getVehiculo());
                
                // Campos opcionales de vehículo
                if (item.getCodigo_tipoventavehiculo() > 0) {
                    // A code of 0 or below counts as absent and is stored as SQL NULL, so a
                    // non-vehicle item with codigo_tipoventavehiculo 0 gets NULL, not 0.
                    ps.setInt(index++, item.getCodigo_tipoventavehiculo());
                } else {
                    ps.setNull(index++, java.sql.Types.INTEGER);
                }
                
                ps.setString(index++, item.getDescripcion_tipoventavehiculo());
                ps.setString(index++, item.getChasis());
                ps.setString(index++, item.getColor());
                
                // Fuel type follows the same rule: only a positive code is stored, anything else
                // becomes NULL.
                if (item.getCodigo_tipocombustible() > 0) {
                    ps.setInt(index++, item.getCodigo_tipocombustible());
                } else {
                    ps.setNull(index++, java.sql.Types.INTEGER);
                }
                
                ps.setString(index++, item.getDescripcion_tipocombustible());
                
                // The year uses the same rule, so a year of 0 becomes NULL; listarXml_de_items
                // later reads such a NULL back as 0 through getInt.
                if (item.getAno() > 0) {
                    ps.setInt(index++, item.getAno());
                } else {
                    ps.setNull(index++, java.sql.Types.INTEGER);
                }
                
                ps.addBatch();
            }
            // All queued item rows are sent here in one call.
            ps.executeBatch();
        }
    }
    
    /**
     * Inserta información de nota de crédito
     */
    public static void insertNotaCredito(Connection con, Xml_de_notacreditoVO xml_de_notacredito) throws Exception {
        // Thirteen columns and thirteen markers; xml_de_id must already be set on the object,
        // which save does from the generated header id.
        String insert = 
            "INSERT INTO set.xml_de_notacredito ("
            + "xml_de_id,"
            + "tipo_documento,"
            + "tipo_documento_descripcion,"
            + "cdc_asociado,"
            + "numero_timbrado,"
            + "establecimiento,"
            + "punto_expedicion,"
            + "numero_documento,"
            + "tipo_documento_asociado,"
            + "tipo_documento_asociado_descripcion,"
            + "fecha_emision, "
            + "codigo_motivoemision, "
            + "descripcion_motivoemision "
            + ") values ( ?,?,?,?,?,?,?,?,?,?,? ,?,?)";
            
        // Unlike the other inserts this one is public, so it can also be called on its own with a
        // credit note whose header id the caller has set.
        PreparedStatement ps;
        ps = con.prepareStatement(insert);
        ps.setInt(1, xml_de_notacredito.getXml_de_id());
        ps.setInt(2, xml_de_notacredito.getTipo_documento());
        ps.setString(3, xml_de_notacredito.getTipo_documento_descripcion());
        ps.setString(4, xml_de_notacredito.getCdc_asociado());
        ps.setString(5, xml_de_notacredito.getNumero_timbrado());
        ps.setString(6, xml_de_notacredito.getEstablecimiento());
        ps.setString(7, xml_de_notacredito.getPunto_expedicion());
        ps.setString(8, xml_de_notacredito.getNumero_documento());
        ps.setInt(9, xml_de_notacredito.getTipo_documento_asociado());
        ps.setString(10, xml_de_notacredito.getTipo_documento_asociado_descripcion());
        // The emission date is bound as the raw string, not through parseDate or parseTimestamp,
        // so its text must already be in a form the column accepts.
        ps.setString(11, xml_de_notacredito.getFecha_emision());
        ps.setInt(12, xml_de_notacredito.getCodigo_motivoemision());
        ps.setString(13, xml_de_notacredito.getDescripcion_motivoemision());
        
        ps.executeUpdate();
        ps.close();
            
    }
    
    // Métodos auxiliares para conversión de fechas
    
    private static java.sql.Timestamp parseTimestamp(String fechaHora) {
        // Because of trim, input made only of spaces counts as blank; null and blank input yield
        // null rather than an exception.
        if (fechaHora == null || fechaHora.trim().isEmpty()) {
            return null;
        }
        try {
            // Formato esperado: yyyy-mm-dd hh:mm:ss
            return java.sql.Timestamp.valueOf(fechaHora);
        } catch (Exception e) {
            // Si falla, se usa la fecha actual
            return new java.sql.Timestamp(System.currentTimeMillis());
        }
    }
    
    /**
     * Date-only counterpart of parseTimestamp: yyyy-mm-dd text gives that day, null or blank gives
     * null, and text in any other shape gives the current date.
     */
    private static java.sql.Date parseDate(String fecha) {
        if (fecha == null || fecha.trim().isEmpty()) {
            return null;
        }
        try {
            // Formato esperado: yyyy-mm-dd
            return java.sql.Date.valueOf(fecha);
        } catch (Exception e) {
            // Any parse failure, including IllegalArgumentException from Date.valueOf, is absorbed
            // here, so a malformed date is stored as today's date and the caller is not told.
            return new java.sql.Date(System.currentTimeMillis());
        }
    }
    
    /**
     * Busca un XmlDEVO por ID
     */
    public static XmlDEVO buscar(Connection con, int id) throws SQLException {
        // Sin implementar: siempre devuelve null
        return null;
    }
    
    /**
     * Actualiza el campo activo
     */
    public static boolean eliminar(Connection con, int id) throws SQLException {
        // Only the activo flag is set to false; the row itself stays, and the readers in this
        // class do not filter on activo.
        String sql = "UPDATE set.xml_de SET activo = false WHERE id = ?";
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setInt(1, id);
            // True when at least one row had this id; an unknown id returns false, not an
            // exception.
            return ps.executeUpdate() > 0;
        }
    }
    
    /**
     * Finds one document by receipt number. A row comes back only when a matching cliente_dnit row
     * exists and a set.facturas row points at the header through fac_xmlid.
     */
    public static XmlDEVO buscaXml_nrorecibo(int codigo) {
        try {
            DB.conecta();
            // The receipt number is an int concatenated into the SQL text. to_char renders
            // fechaemision as yyyy-mm-dd hh24:mi:ss, the shape parseTimestamp accepts, so a value
            // read here can be saved again unchanged.
            String busca = "select id, nroventa, nrorecibo, nrofactlibre, " 
                + " to_char(fechaemision, 'YYYY-MM-DD HH24:MI:SS') AS fechaemision, "
                + " codigoseguridad, idtimbrado, timbrado_tipode, timbrado_tipodde, timbrado_numero, timbrado_establecimiento,"
                + " timbrado_puntoexpedicion, timbrado_numerodocumento,"
                + " timbrado_fechainicio AS timbrado_fechainicio, id_tipotransaccion,"
                + " detalle_tipotransaccion, id_tipoimpuesto, detalle_tipoimpuesto,"
                + " moneda_codigo, moneda_detalle, moneda_id, cotizacion, empresa_ruc,"
                + " empresa_dv, empresa_tipo, empresa_tiporegimen, empresa_nombre,"
                + " empresa_direccion, empresa_numcasa, empresa_nombrefantasia, empresa_direccion1,"
                + " empresa_direccion2, empresa_departamentoid, empresa_departamento_descri,"
                + " empresa_distritoid, empresa_distrito_descri, empresa_ciudadid,"
                + " empresa_ciudad_descri, empresa_telefono, empresa_email,"
                + " empresa_sucursal, cliente_id, indicador_presencia,"
                + " indicador_presencia_descri, condicionid, condicion,"
                + " cantidad_cuota, total_entrega, subtotal_exenta, subtotal_iva5,"
                + " subtotal_iva10, total_iva5, total_iva10, total_gravada5,"
                + " total_gravada10, total, fecha_creacion, usuario_creacion,"
                + " fecha_modificacion, usuario_modificacion, activo,"
                + " cliente_dnit.codigo, cliente_dnit.naturaleza_receptor, cliente_dnit.tipo_operacion,"
                + " cliente_dnit.codigo_pais, cliente_dnit.descripcion_pais, cliente_dnit.nombre_receptor,"
                + " cliente_dnit.tipo_contribuyente, cliente_dnit.ruc, cliente_dnit.dv,"
                + " cliente_dnit.direccion, cliente_dnit.nro_casa, cliente_dnit.telefono,"
                + " cliente_dnit.email, cliente_dnit.codigo_departamento,"
                + " cliente_dnit.codigo_distrito, cliente_dnit.codigo_ciudad,"
                + " cliente_dnit.descripcion_departamento, cliente_dnit.descripcion_distrito,"
                + " cliente_dnit.descripcion_ciudad, cliente_dnit.tipo_documento,"
                + " cliente_dnit.descripcion_tipo_doc, cliente_dnit.fecha_consulta_estado,"
                + " cliente_dnit.estado,  f.fac_cdc from set.xml_de"
                + " inner join cliente_dnit on cliente_id = cliente_dnit.codigo"
                + " inner join set.facturas f on f.fac_xmlid = set.xml_de.id "
                + "  where nrorecibo=" + codigo;
            DB.executeSQLQuery(busca);
            // The full query text is written to standard output on every call.
            System.out.println("busca: " + busca);
            // Created before the loop, so no match yields an XmlDEVO with default field values,
            // while null is returned only after an exception.
            XmlDEVO xml_de = new XmlDEVO();
            // If several rows match, for example more than one invoice pointing at the same
            // header, each pass overwrites the same object and the last row's values win.
            while (DB.resultset.next()) {
                 xml_de.setID(DB.resultset.getInt("id"));
                 xml_de.setFechaemision(DB.resultset.getString("fechaemision"));
                 xml_de.setNroventa(DB.resultset.getInt("nroventa"));
                 xml_de.setNrorecibo(DB.resultset.getInt("nrorecibo"));
                 xml_de.setNrofactlibre(DB.resultset.getInt("nrofactlibre"));
                 xml_de.setCodigoseguridad(DB.resultset.getString("codigoseguridad"));
                 xml_de.setIdtimbrado(DB.resultset.getInt("idtimbrado"));
                 xml_de.setTimbrado_tipode(DB.resultset.getInt("timbrado_tipode"));
                 xml_de.setTimbrado_fechainicio(DB.resultset.getString("timbrado_fechainicio"));
                 xml_de.setTimbrado_tipodde(DB.resultset.getString("timbrado_tipodde"));
                 xml_de.setTimbrado_numero(DB.resultset.getString("timbrado_numero"));
                 xml_de.setTimbrado_establecimiento(DB.resultset.getString("timbrado_establecimiento"));
                 xml_de.setTimbrado_puntoExpedicion(DB.resultset.getString("timbrado_puntoexpedicion"));
                 xml_de.setTimbrado_numeroDocumento(DB.resultset.getString("timbrado_numerodocumento"));
                 xml_de.setId_tipotransaccion(DB.resultset.getInt("id_tipotransaccion"));
                 xml_de.setDetalle_tipotransaccion(DB.resultset.getString("detalle_tipotransaccion"));
                 xml_de.setId_tipoimpuesto(DB.resultset.getInt("id_tipoimpuesto"));
                 xml_de.setDetalle_tipoimpuesto(DB.resultset.getString("detalle_tipoimpuesto"));
                 xml_de.setMoneda_codigo(DB.resultset.getString("moneda_codigo"));
                 xml_de.setMoneda_detalle(DB.resultset.getString("moneda_detalle"));
                 xml_de.setMoneda_id(DB.resultset.getInt("moneda_id"));
                 xml_de.setCotizacion(DB.resultset.getDouble("cotizacion"));
                 xml_de.setEmpresa_ruc(DB.resultset.getString("empresa_ruc"));
                 xml_de.setEmpresa_dv(DB.resultset.getInt("empresa_dv"));
                 xml_de.setEmpresa_tipo(DB.resultset.getInt("empresa_tipo"));
                 xml_de.setEmpresa_tiporegimen(DB.resultset.getInt("empresa_tiporegimen"));
                 xml_de.setEmpresa_nombre(DB.resultset.getString("empresa_nombre"));
                 xml_de.setEmpresa_direccion(DB.resultset.getString("empresa_direccion"));
                 xml_de.setEmpresa_numcasa(DB.resultset.getInt("empresa_numcasa"));
                 xml_de.setEmpresa_nombrefantasia(DB.resultset.getString("empresa_nombrefantasia"));
                 xml_de.setEmpresa_direccion1(DB.resultset.getString("empresa_direccion1"));
                 xml_de.setEmpresa_direccion2(DB.resultset.getString("empresa_direccion2"));
                 xml_de.setEmpresa_departamentoid(DB.resultset.getInt("empresa_departamentoid"));
                 xml_de.setEmpresa_departamento_descri(DB.resultset.getString("empresa_departamento_descri"));
                 xml_de.setEmpresa_distritoid(DB.resultset.getInt("empresa_distritoid"));
                 xml_de.setEmpresa_distrito_descri(DB.resultset.getString("empresa_distrito_descri"));
                 xml_de.setEmpresa_ciudadid(DB.resultset.getInt("empresa_ciudadid"));
                 xml_de.setEmpresa_ciudad_descri(DB.resultset.getString("empresa_ciudad_descri"));
                 xml_de.setEmpresa_telefono(DB.resultset.getString("empresa_telefono"));
                 xml_de.setEmpresa_email(DB.resultset.getString("empresa_email"));
                 xml_de.setEmpresa_sucursal(DB.resultset.getString("empresa_sucursal"));
                
                //Cargar un objeto Cliente_Dnit 
                ClienteDnitVO cliente_dnit = new ClienteDnitVO();
                // The joined client is rebuilt from the same row; codigo is read as text to match
                // ClienteDnitVO, and save parses it back to an int for cliente_id.
                cliente_dnit.setCodigo_cliente(DB.resultset.getString("codigo"));
                cliente_dnit.setNaturaleza_receptor(DB.resultset.getInt("naturaleza_receptor"));
                cliente_dnit.setTipo_operacion(DB.resultset.getInt("tipo_operacion"));
                cliente_dnit.setCodigo_pais(DB.resultset.getString("codigo_pais"));
                cliente_dnit.setDescripcion_pais(DB.resultset.getString("descripcion_pais"));
                cliente_dnit.setNombre_receptor(DB.resultset.getString("nombre_receptor"));
                cliente_dnit.setTipo_contribuyente(DB.resultset.getInt("tipo_contribuyente"));
                cliente_dnit.setRuc(DB.resultset.getString("ruc"));
                // The ruc column fills both ruc and numero_documento, since the select has no
                // separate document-number column.
                cliente_dnit.setNumero_documento(DB.resultset.getString("ruc"));
                cliente_dnit.setDigito_verificador(DB.resultset.getInt("dv"));
                cliente_dnit.setDireccion(DB.resultset.getString("direccion"));
                cliente_dnit.setNumero_casa(DB.resultset.getInt("nro_casa"));
                cliente_dnit.setTelefono(DB.resultset.getString("telefono"));
                cliente_dnit.setEmail(DB.resultset.getString("email"));
                cliente_dnit.setCodigo_departamento(DB.resultset.getInt("codigo_departamento"));
                cliente_dnit.setCodigo_distrito(DB.resultset.getInt("codigo_distrito"));
                cliente_dnit.setCodigo_ciudad(DB.resultset.getInt("codigo_ciudad"));
                cliente_dnit.setDescripcion_departamento(DB.resultset.getString("descripcion_departamento"));
                cliente_dnit.setDescripcion_distrito(DB.resultset.getString("descripcion_distrito"));
                cliente_dnit.setDescripcion_ciudad(DB.resultset.getString("descripcion_ciudad"));
                cliente_dnit.setTipo_documento(DB.resultset.getInt("tipo_documento"));
                cliente_dnit.setDescripcion_tipo_doc(DB.resultset.getString("descripcion_tipo_doc"));
                cliente_dnit.setFecha_consulta_estado(DB.resultset.getString("fecha_consulta_estado"));
                cliente_dnit.setEstado(DB.resultset.getString("estado"));
                
                // The client is attached before the remaining header fields are read; the order
                // has no effect because every value comes from the current row.
                xml_de.setCliente(cliente_dnit);
                xml_de.setIndicador_presencia(DB.resultset.getInt("indicador_presencia"));
                 xml_de.setIndicador_presencia_descri(DB.resultset.getString("indicador_presencia_descri"));
                 xml_de.setCondicionid(DB.resultset.getInt("condicionid"));
                 xml_de.setCondicion(DB.resultset.getString("condicion"));
                 xml_de.setCantidad_cuota(DB.resultset.getInt("cantidad_cuota"));
                 xml_de.setTotal_entrega(DB.resultset.getDouble("total_entrega"));
                 xml_de.setSubtotal_exenta(DB.resultset.getDouble("subtotal_exenta"));
                 xml_de.setSubtotal_iva5(DB.resultset.getDouble("subtotal_iva5"));
                 xml_de.setSubtotal_iva10(DB.resultset.getDouble("subtotal_iva10"));
                 xml_de.setTotal_iva5(DB.resultset.getDouble("total_iva5"));
                 xml_de.setTotal_iva10(DB.resultset.getDouble("total_iva10"));
                 xml_de.setTotal_gravada5(DB.resultset.getDouble("total_gravada5"));
                 xml_de.setTotal_gravada10(DB.resultset.getDouble("total_gravada10"));
                 xml_de.setTotal(DB.resultset.getDouble("total"));
                 // The CDC comes from the joined invoice row, not from set.xml_de.
                 xml_de.setCdc(DB.resultset.getString("fac_cdc"));
            }
            return xml_de;
        } catch (Exception e) {
            // Any failure, whether in the query or in reading a column, is reported only as null;
            // the finally block below still runs.
            return null;
        } finally {
            // Runs on the success path, the null-return path and the no-match path alike, so every
            // DB.conecta here is paired with a DB.desconecta.
            DB.desconecta();
        }
    }

    /**
     * Reads the payment forms recorded for a budget number in set.formapagoxml. The cotizacion
     * argument is copied onto every entry because this select has no exchange-rate column.
     */
    static public List<FormaDePagoVO> listarFormapagoxml(int codigo, double cotizacion) {
        try {
            // An empty list means no rows matched; null means an exception was caught.
            List<FormaDePagoVO> lista = new ArrayList();
            DB.conecta();
            String busca = "select presupuesta_venta, tipopagoid, tipopagodescripcion, monto, moneda, codigomoneda,"
                    + " moneda_descripcion, denominacion_tarjeta, descripcion_denominaciontarjeta, "
                    + "formaprocesamientotarjeta, nrocheque, banco_cheque from set.formapagoxml "
                    + "where presupuesta_venta=" + codigo;
            DB.executeSQLQuery(busca);
            while (DB.resultset.next()) {
                FormaDePagoVO formapagoxml = new FormaDePagoVO();
                formapagoxml.setTipopagoid(DB.resultset.getInt("tipopagoid"));
                formapagoxml.setTipopagodescripcion(DB.resultset.getString("tipopagodescripcion"));
                formapagoxml.setMonto(DB.resultset.getDouble("monto"));
                formapagoxml.setMoneda(DB.resultset.getInt("moneda"));
                formapagoxml.setCodigomoneda(DB.resultset.getString("codigomoneda"));
                formapagoxml.setMoneda_descripcion(DB.resultset.getString("moneda_descripcion"));
                formapagoxml.setDenominacion_tarjeta(DB.resultset.getInt("denominacion_tarjeta"));
                formapagoxml.setDescripcion_denominaciontarjeta(DB.resultset.getString("descripcion_denominaciontarjeta"));
                formapagoxml.setFormaprocesamientotarjeta(DB.resultset.getInt("formaprocesamientotarjeta"));
                // Cheque numbers are normalised to exactly eight characters, so a null cheque
                // number becomes eight zeros and "123" becomes "00000123".
                formapagoxml.setNrocheque(f_dejarochocaracteres(DB.resultset.getString("nrocheque")));
                formapagoxml.setBanco_cheque(DB.resultset.getString("banco_cheque"));
                // The same exchange rate is stamped on every form, whatever the currency of that
                // form.
                formapagoxml.setCotizacion(cotizacion);
                
                lista.add(formapagoxml);
            }
            return lista;
        } catch (Exception e) {
            return null;
        } finally {
            DB.desconecta();
        }
    }
    
    /**
     * Forces a string to exactly eight characters: shorter input gets leading zeros, longer input
     * keeps its rightmost eight.
     */
    public static String f_dejarochocaracteres(String input) {
    // Null and empty both give eight zeros, so this method never returns null.
    if (input == null || input.isEmpty()) {
        return "00000000";
    }
    // substring(length) of the eight-zero string leaves exactly 8 minus length zeros, so "4521"
    // (length 4) gives "0000" + "4521" = "00004521". For longer input, "1234567890" (length 10)
    // gives substring(2), which is "34567890".
    if (input.length() < 8) {
        // Añadir ceros hasta completar 8
        return ("00000000".substring(input.length()) + input);
    } else if (input.length() > 8) {
        // Mantener solo los últimos 8 dígitos
        return input.substring(input.length() - 8);
    } else {
        // Input of exactly eight characters is returned unchanged; only the length is checked, so
        // non-digit characters survive every branch.
        return input;
    }
}

    /**
     * Loads the item from set.itemsxml whose chasis equals the argument. No match returns an Items
     * with default values, and an exception returns null.
     */
    static public Items buscaItemsxml(String chasis) {
        try {
            DB.conecta();
            // Se duplican las comillas simples para no romper el literal SQL
            String chasisSeguro = chasis == null ? null : chasis.replace("'", "''");
            // The escaped chasis sits between single quotes; a null argument becomes the text
            // 'null' in the query and is compared as an ordinary string.
            String busca = "select codigoproducto, descripcion, codigo_unidad_medida, unidad_medida, "
                    + "cantidad, precio_unitario, precio_total, id_tipoimpuesto, "
                    + "descripcion_tipoimpuesto, proporcion_iva, tasa_impuesto, gravada_iva, liquidacion_iva,"
                    + " vehiculo, chasis, color, ano, estado "
                    + "from set.itemsxml "
                    + "where chasis='" + chasisSeguro + "'";
            DB.executeSQLQuery(busca);
            // Created before the loop, so with several matching rows the last row's values remain.
            Items itemsxml = new Items();
            while (DB.resultset.next()) {
                itemsxml.setCodigoproducto(DB.resultset.getString("codigoproducto"));
                itemsxml.setDescripcion(DB.resultset.getString("descripcion"));
                itemsxml.setCodigo_unidad_medida(DB.resultset.getInt("codigo_unidad_medida"));
                itemsxml.setUnidad_medida(DB.resultset.getString("unidad_medida"));
                itemsxml.setCantidad(DB.resultset.getDouble("cantidad"));
                itemsxml.setPrecio_unitario(DB.resultset.getDouble("precio_unitario"));
                itemsxml.setPrecio_total(DB.resultset.getDouble("precio_total"));
                itemsxml.setId_tipoimpuesto(DB.resultset.getInt("id_tipoimpuesto"));
                itemsxml.setDescripcion_tipoimpuesto(DB.resultset.getString("descripcion_tipoimpuesto"));
                itemsxml.setTasa_impuesto(DB.resultset.getInt("tasa_impuesto"));
                itemsxml.setVehiculo(DB.resultset.getInt("vehiculo"));
                // Dashes are stripped from the stored chasis, so "AB-12-34" comes back as
                // "AB1234"; a NULL chasis column throws here and the method returns null.
                itemsxml.setChasis(DB.resultset.getString("chasis").replace("-", ""));
                itemsxml.setColor(DB.resultset.getString("color"));
                // The year is read as text and parsed, so a NULL or non-numeric year throws
                // NumberFormatException, which the catch turns into a null result.
                itemsxml.setAno(Integer.parseInt(DB.resultset.getString("ano")));
                itemsxml.setEstado(DB.resultset.getString("estado"));
            }
            return itemsxml;
        } catch (Exception e) {
            return null;
        } finally {
            DB.desconecta();
        }
    }

    /**
     * Reads the instalments recorded for a budget number from set.cuotaxml, in whatever order the
     * query returns them. No number is read because insertCuotas assigns numbers from list
     * position when saving.
     */
    static public List<CuotasVO> listarCuotaxml(int nro_presupuesto) {
        try {
            List<CuotasVO> lista = new ArrayList();
            DB.conecta();
            String busca = "select venta, codigomoneda, moneda_descripcion, monto, vencimiento from set.cuotaxml where venta=" + nro_presupuesto;
            DB.executeSQLQuery(busca);
            System.out.println(busca);
            while (DB.resultset.next()) {
                CuotasVO cuotaxml = new CuotasVO();
                cuotaxml.setCodigomoneda(DB.resultset.getString("codigomoneda"));
                cuotaxml.setMoneda_descripcion(DB.resultset.getString("moneda_descripcion"));
                cuotaxml.setMonto(DB.resultset.getDouble("monto"));
                // The due date stays as text; if it is saved later, parseDate expects yyyy-mm-dd
                // and replaces any other rendering with today's date.
                cuotaxml.setVencimiento(DB.resultset.getString("vencimiento"));
                lista.add(cuotaxml);
            }
            return lista;
        } catch (Exception e) {
            return null;
        } finally {
            DB.desconecta();
        }
    }
    //Para obtener la forma de pago de acuerdo al id de XmlDEVO
    static List<FormaDePagoVO> buscaXml_formapagoRecibo(int id){
        try{
            DB.conecta();
            // Reads back the rows insertFormasPago wrote for one header id, including the exchange
            // rate stored with each form.
            String busca="select id, xml_de_id, tipopagoid, tipopagodescripcion, monto, "
                        + "moneda, codigomoneda, moneda_descripcion,cotizacion, fecha_creacion "
                        + "from set.xml_de_forma_pago "
                        + "where xml_de_id=" + id;
            DB.executeSQLQuery(busca);
            // The list is created only after the query has run, so an exception from the query
            // skips straight to the null return.
            List<FormaDePagoVO> lista = new ArrayList();
            while(DB.resultset.next()){
                FormaDePagoVO xml_de_forma_pago= new FormaDePagoVO();
                xml_de_forma_pago.setTipopagoid(DB.resultset.getInt("tipopagoid"));
                xml_de_forma_pago.setTipopagodescripcion(DB.resultset.getString("tipopagodescripcion"));
                xml_de_forma_pago.setMonto(DB.resultset.getDouble("monto"));
                xml_de_forma_pago.setMoneda(DB.resultset.getInt("moneda"));
                xml_de_forma_pago.setCodigomoneda(DB.resultset.getString("codigomoneda"));
                xml_de_forma_pago.setMoneda_descripcion(DB.resultset.getString("moneda_descripcion"));
                xml_de_forma_pago.setCotizacion(DB.resultset.getDouble("cotizacion"));
                lista.add(xml_de_forma_pago); 
            }
            return lista;
        }catch(Exception e ){
            return null;
        }finally{
            DB.desconecta();
        }
    }
    
    //Para obtener la los items de acuerdo al id de XmlDEVO
    static public List<Items> listarXml_de_items(int codigo){
        try{
            List<Items> lista = new ArrayList();
            DB.conecta();
            // Reads back the rows insertItems wrote for one header id. Columns stored as NULL,
            // such as unused vehicle codes and the year, come back as 0 through getInt, which
            // matches the values insertItems turned into NULL.
            String busca="select id, xml_de_id, codigoproducto, descripcion, codigo_unidad_medida, "
                        + "unidad_medida, cantidad, precio_unitario, precio_unitario_cotizacion, "
                        + "precio_total, id_tipoimpuesto, descripcion_tipoimpuesto, proporcion_iva, "
                        + "tasa_impuesto, gravada_iva, liquidacion_iva, vehiculo, codigo_tipoventavehiculo, "
                        + "descripcion_tipoventavehiculo, chasis, color, codigo_tipocombustible, "
                        + "descripcion_tipocombustible, ano, fecha_creacion from set.xml_de_items "
                        + "where xml_de_id=" + codigo;
            DB.executeSQLQuery(busca);
            while(DB.resultset.next()){
                Items xml_de_items= new Items();
                xml_de_items.setCodigoproducto(DB.resultset.getString("codigoproducto"));
                xml_de_items.setDescripcion(DB.resultset.getString("descripcion"));
                xml_de_items.setCodigo_unidad_medida(DB.resultset.getInt("codigo_unidad_medida"));
                xml_de_items.setUnidad_medida(DB.resultset.getString("unidad_medida"));
                xml_de_items.setCantidad(DB.resultset.getDouble("cantidad"));
                xml_de_items.setPrecio_unitario(DB.resultset.getDouble("precio_unitario"));
                xml_de_items.setPrecio_unitario_cotizacion(DB.resultset.getDouble("precio_unitario_cotizacion"));
                xml_de_items.setPrecio_total(DB.resultset.getDouble("precio_total"));
                xml_de_items.setId_tipoimpuesto(DB.resultset.getInt("id_tipoimpuesto"));
                xml_de_items.setDescripcion_tipoimpuesto(DB.resultset.getString("descripcion_tipoimpuesto"));
                xml_de_items.setProporcion_iva(DB.resultset.getDouble("proporcion_iva"));
                xml_de_items.setTasa_impuesto(DB.resultset.getInt("tasa_impuesto"));
                xml_de_items.setGravada_iva(DB.resultset.getDouble("gravada_iva"));
                xml_de_items.setLiquidacion_iva(DB.resultset.getDouble("liquidacion_iva"));
                xml_de_items.setVehiculo(DB.resultset.getInt("vehiculo"));
                // A NULL code reads as 0 here, so passing this item to insertItems again stores
                // NULL once more.
                xml_de_items.setCodigo_tipoventavehiculo(DB.resultset.getInt("codigo_tipoventavehiculo"));
                xml_de_items.setDescripcion_tipoventavehiculo(DB.resultset.getString("descripcion_tipoventavehiculo"));
                xml_de_items.setChasis(DB.resultset.getString("chasis"));
                xml_de_items.setColor(DB.resultset.getString("color"));
                xml_de_items.setCodigo_tipocombustible(DB.resultset.getInt("codigo_tipocombustible"));
                xml_de_items.setDescripcion_tipocombustible(DB.resultset.getString("descripcion_tipocombustible"));
                xml_de_items.setAno(DB.resultset.getInt("ano"));
                lista.add(xml_de_items);
            }
            return lista;
        }catch(Exception e){
            return null;
        }finally{
            DB.desconecta();
        }
    }
    
     static List<Integer> buscarCorregirRecibo(){
           // The list is created before the try, but an exception mid-loop still returns null
           // rather than the partial list.
           List<Integer> lista = new ArrayList<Integer>();
        try {
            DB.conecta();
            // Selects receipt numbers of invoices with fac_estado 0, a positive fac_recibo and no
            // fac_xml. The empty-string test and the IS NULL test are both needed because a NULL
            // fac_xml does not satisfy fac_xml = ''.
            String busca="select fac_recibo  from set.facturas where fac_recibo > 0 and fac_estado = 0 and (fac_xml = '' or fac_xml is null) ";
            DB.executeSQLQuery(busca);
            while (DB.resultset.next()){
                int codigo=DB.resultset.getInt("fac_recibo");
                lista.add(codigo);
            }
            return lista;
        } catch (Exception e) {
        return null;    
        } finally{
            DB.desconecta();
        } 
    } 
     
     /**
      * Collects receipt numbers of invoices whose linked document's client has naturaleza_receptor
      * equal to 2.
      */
     static List<Integer> buscarCorregirReciboCliente(){
           List<Integer> lista = new ArrayList<Integer>();
        try {
            DB.conecta();
            // The joins go from facturas to xml_de by fac_xmlid and from xml_de to cliente_dnit by
            // cliente_id. Invoices missing either link are dropped, and with no DISTINCT a receipt
            // number appears once per matching invoice.
            String busca="select f.fac_recibo  from set.facturas f inner join set.xml_de on f.fac_xmlid = set.xml_de.id " +
            " inner join cliente_dnit on cliente_dnit.codigo = xml_de.cliente_id where cliente_dnit.naturaleza_receptor = 2 ";
            DB.executeSQLQuery(busca);
            while (DB.resultset.next()){
                int codigo=DB.resultset.getInt("fac_recibo");
                lista.add(codigo);
            }
            return lista;
        } catch (Exception e) {
        return null;    
        } finally{
            DB.desconecta();
        } 
    } 
     
      static List<Integer> buscarCorregirReciboEstado3(){
           List<Integer> lista = new ArrayList<Integer>();
        try {
            DB.conecta();
            // Receipt numbers of invoices in fac_estado 3 that have a positive receipt number and
            // no fac_cdc yet.
            String busca="select fac_recibo  from set.facturas where fac_estado = 3 and fac_recibo > 0 and fac_cdc is null ";
            DB.executeSQLQuery(busca);
            while (DB.resultset.next()){
                int codigo=DB.resultset.getInt("fac_recibo");
                lista.add(codigo);
            }
            return lista;
        } catch (Exception e) {
        return null;    
        } finally{
            DB.desconecta();
        } 
    } 
      
       static List<Integer> buscarCorregirVentaEstado3(){
           List<Integer> lista = new ArrayList<Integer>();
        try {
            DB.conecta();
            // Returns fac_id, not fac_recibo, for every invoice in fac_estado 3, with no test on
            // receipt number or fac_cdc; these ids are the key buscaXml_facid filters on.
            String busca="select fac_id  from set.facturas where fac_estado = 3 ";
            DB.executeSQLQuery(busca);
            while (DB.resultset.next()){
                int codigo=DB.resultset.getInt("fac_id");
                lista.add(codigo);
            }
            return lista;
        } catch (Exception e) {
        return null;    
        } finally{
            DB.desconecta();
        } 
    }
    
    /**
     * Same select, joins and mapping as buscaXml_nrorecibo; only the filter differs, matching the
     * invoice's fac_id instead of the document's nrorecibo.
     */
    public static XmlDEVO buscaXml_facid(int codigo) {
        try {
            DB.conecta();
            // Because the filter is on the invoice, only the invoice row with this fac_id is
            // joined. When several invoices point at one header, the CDC returned is that
            // invoice's own fac_cdc.
            String busca = "select id, nroventa, nrorecibo, nrofactlibre, " 
                + " to_char(fechaemision, 'YYYY-MM-DD HH24:MI:SS') AS fechaemision, "
                + " codigoseguridad, idtimbrado, timbrado_tipode, timbrado_tipodde, timbrado_numero, timbrado_establecimiento,"
                + " timbrado_puntoexpedicion, timbrado_numerodocumento,"
                + " timbrado_fechainicio AS timbrado_fechainicio, id_tipotransaccion,"
                + " detalle_tipotransaccion, id_tipoimpuesto, detalle_tipoimpuesto,"
                + " moneda_codigo, moneda_detalle, moneda_id, cotizacion, empresa_ruc,"
                + " empresa_dv, empresa_tipo, empresa_tiporegimen, empresa_nombre,"
                + " empresa_direccion, empresa_numcasa, empresa_nombrefantasia, empresa_direccion1,"
                + " empresa_direccion2, empresa_departamentoid, empresa_departamento_descri,"
                + " empresa_distritoid, empresa_distrito_descri, empresa_ciudadid,"
                + " empresa_ciudad_descri, empresa_telefono, empresa_email,"
                + " empresa_sucursal, cliente_id, indicador_presencia,"
                + " indicador_presencia_descri, condicionid, condicion,"
                + " cantidad_cuota, total_entrega, subtotal_exenta, subtotal_iva5,"
                + " subtotal_iva10, total_iva5, total_iva10, total_gravada5,"
                + " total_gravada10, total, fecha_creacion, usuario_creacion,"
                + " fecha_modificacion, usuario_modificacion, activo,"
                + " cliente_dnit.codigo, cliente_dnit.naturaleza_receptor, cliente_dnit.tipo_operacion,"
                + " cliente_dnit.codigo_pais, cliente_dnit.descripcion_pais, cliente_dnit.nombre_receptor,"
                + " cliente_dnit.tipo_contribuyente, cliente_dnit.ruc, cliente_dnit.dv,"
                + " cliente_dnit.direccion, cliente_dnit.nro_casa, cliente_dnit.telefono,"
                + " cliente_dnit.email, cliente_dnit.codigo_departamento,"
                + " cliente_dnit.codigo_distrito, cliente_dnit.codigo_ciudad,"
                + " cliente_dnit.descripcion_departamento, cliente_dnit.descripcion_distrito,"
                + " cliente_dnit.descripcion_ciudad, cliente_dnit.tipo_documento,"
                + " cliente_dnit.descripcion_tipo_doc, cliente_dnit.fecha_consulta_estado,"
                + " cliente_dnit.estado,  f.fac_cdc from set.xml_de"
                + " inner join cliente_dnit on cliente_id = cliente_dnit.codigo"
                + " inner join set.facturas f on f.fac_xmlid = set.xml_de.id "
                + "  where fac_id=" + codigo;
            DB.executeSQLQuery(busca);
            System.out.println("busca: " + busca);
            // No match leaves this object with default values as the result; only an exception
            // gives null.
            XmlDEVO xml_de = new XmlDEVO();
            while (DB.resultset.next()) {
                 xml_de.setID(DB.resultset.getInt("id"));
                 xml_de.setFechaemision(DB.resultset.getString("fechaemision"));
                 xml_de.setNroventa(DB.resultset.getInt("nroventa"));
                 xml_de.setNrorecibo(DB.resultset.getInt("nrorecibo"));
                 xml_de.setNrofactlibre(DB.resultset.getInt("nrofactlibre"));
                 xml_de.setCodigoseguridad(DB.resultset.getString("codigoseguridad"));
                 xml_de.setIdtimbrado(DB.resultset.getInt("idtimbrado"));
                 xml_de.setTimbrado_tipode(DB.resultset.getInt("timbrado_tipode"));
                 xml_de.setTimbrado_fechainicio(DB.resultset.getString("timbrado_fechainicio"));
                 xml_de.setTimbrado_tipodde(DB.resultset.getString("timbrado_tipodde"));
                 xml_de.setTimbrado_numero(DB.resultset.getString("timbrado_numero"));
                 xml_de.setTimbrado_establecimiento(DB.resultset.getString("timbrado_establecimiento"));
                 xml_de.setTimbrado_puntoExpedicion(DB.resultset.getString("timbrado_puntoexpedicion"));
                 xml_de.setTimbrado_numeroDocumento(DB.resultset.getString("timbrado_numerodocumento"));
                 xml_de.setId_tipotransaccion(DB.resultset.getInt("id_tipotransaccion"));
                 xml_de.setDetalle_tipotransaccion(DB.resultset.getString("detalle_tipotransaccion"));
                 xml_de.setId_tipoimpuesto(DB.resultset.getInt("id_tipoimpuesto"));
                 xml_de.setDetalle_tipoimpuesto(DB.resultset.getString("detalle_tipoimpuesto"));
                 xml_de.setMoneda_codigo(DB.resultset.getString("moneda_codigo"));
                 xml_de.setMoneda_detalle(DB.resultset.getString("moneda_detalle"));
                 xml_de.setMoneda_id(DB.resultset.getInt("moneda_id"));
                 xml_de.setCotizacion(DB.resultset.getDouble("cotizacion"));
                 xml_de.setEmpresa_ruc(DB.resultset.getString("empresa_ruc"));
                 xml_de.setEmpresa_dv(DB.resultset.getInt("empresa_dv"));
                 xml_de.setEmpresa_tipo(DB.resultset.getInt("empresa_tipo"));
                 xml_de.setEmpresa_tiporegimen(DB.resultset.getInt("empresa_tiporegimen"));
                 xml_de.setEmpresa_nombre(DB.resultset.getString("empresa_nombre"));
                 xml_de.setEmpresa_direccion(DB.resultset.getString("empresa_direccion"));
                 xml_de.setEmpresa_numcasa(DB.resultset.getInt("empresa_numcasa"));
                 xml_de.setEmpresa_nombrefantasia(DB.resultset.getString("empresa_nombrefantasia"));
                 xml_de.setEmpresa_direccion1(DB.resultset.getString("empresa_direccion1"));
                 xml_de.setEmpresa_direccion2(DB.resultset.getString("empresa_direccion2"));
                 xml_de.setEmpresa_departamentoid(DB.resultset.getInt("empresa_departamentoid"));
                 xml_de.setEmpresa_departamento_descri(DB.resultset.getString("empresa_departamento_descri"));
                 xml_de.setEmpresa_distritoid(DB.resultset.getInt("empresa_distritoid"));
                 xml_de.setEmpresa_distrito_descri(DB.resultset.getString("empresa_distrito_descri"));
                 xml_de.setEmpresa_ciudadid(DB.resultset.getInt("empresa_ciudadid"));
                 xml_de.setEmpresa_ciudad_descri(DB.resultset.getString("empresa_ciudad_descri"));
                 xml_de.setEmpresa_telefono(DB.resultset.getString("empresa_telefono"));
                 xml_de.setEmpresa_email(DB.resultset.getString("empresa_email"));
                 xml_de.setEmpresa_sucursal(DB.resultset.getString("empresa_sucursal"));
                
                //Cargar un objeto Cliente_Dnit 
                ClienteDnitVO cliente_dnit = new ClienteDnitVO();
                cliente_dnit.setCodigo_cliente(DB.resultset.getString("codigo"));
                cliente_dnit.setNaturaleza_receptor(DB.resultset.getInt("naturaleza_receptor"));
                cliente_dnit.setTipo_operacion(DB.resultset.getInt("tipo_operacion"));
                cliente_dnit.setCodigo_pais(DB.resultset.getString("codigo_pais"));
                cliente_dnit.setDescripcion_pais(DB.resultset.getString("descripcion_pais"));
                cliente_dnit.setNombre_receptor(DB.resultset.getString("nombre_receptor"));
                cliente_dnit.setTipo_contribuyente(DB.resultset.getInt("tipo_contribuyente"));
                cliente_dnit.setRuc(DB.resultset.getString("ruc"));
                cliente_dnit.setNumero_documento(DB.resultset.getString("ruc"));
                cliente_dnit.setDigito_verificador(DB.resultset.getInt("dv"));
                cliente_dnit.setDireccion(DB.resultset.getString("direccion"));
                cliente_dnit.setNumero_casa(DB.resultset.getInt("nro_casa"));
                cliente_dnit.setTelefono(DB.resultset.getString("telefono"));
                cliente_dnit.setEmail(DB.resultset.getString("email"));
                cliente_dnit.setCodigo_departamento(DB.resultset.getInt("codigo_departamento"));
                cliente_dnit.setCodigo_distrito(DB.resultset.getInt("codigo_distrito"));
                cliente_dnit.setCodigo_ciudad(DB.resultset.getInt("codigo_ciudad"));
                cliente_dnit.setDescripcion_departamento(DB.resultset.getString("descripcion_departamento"));
                cliente_dnit.setDescripcion_distrito(DB.resultset.getString("descripcion_distrito"));
                cliente_dnit.setDescripcion_ciudad(DB.resultset.getString("descripcion_ciudad"));
                cliente_dnit.setTipo_documento(DB.resultset.getInt("tipo_documento"));
                cliente_dnit.setDescripcion_tipo_doc(DB.resultset.getString("descripcion_tipo_doc"));
                cliente_dnit.setFecha_consulta_estado(DB.resultset.getString("fecha_consulta_estado"));
                cliente_dnit.setEstado(DB.resultset.getString("estado"));
                
                xml_de.setCliente(cliente_dnit);
                xml_de.setIndicador_presencia(DB.resultset.getInt("indicador_presencia"));
                 xml_de.setIndicador_presencia_descri(DB.resultset.getString("indicador_presencia_descri"));
                 xml_de.setCondicionid(DB.resultset.getInt("condicionid"));
                 xml_de.setCondicion(DB.resultset.getString("condicion"));
                 xml_de.setCantidad_cuota(DB.resultset.getInt("cantidad_cuota"));
                 xml_de.setTotal_entrega(DB.resultset.getDouble("total_entrega"));
                 xml_de.setSubtotal_exenta(DB.resultset.getDouble("subtotal_exenta"));
                 xml_de.setSubtotal_iva5(DB.resultset.getDouble("subtotal_iva5"));
                 xml_de.setSubtotal_iva10(DB.resultset.getDouble("subtotal_iva10"));
                 xml_de.setTotal_iva5(DB.resultset.getDouble("total_iva5"));
                 xml_de.setTotal_iva10(DB.resultset.getDouble("total_iva10"));
                 xml_de.setTotal_gravada5(DB.resultset.getDouble("total_gravada5"));
                 xml_de.setTotal_gravada10(DB.resultset.getDouble("total_gravada10"));
                 xml_de.setTotal(DB.resultset.getDouble("total"));
                 xml_de.setCdc(DB.resultset.getString("fac_cdc"));                                    
            }
            return xml_de;
        } catch (Exception e) {
            return null;
        } finally {
            DB.desconecta();
        }
    }
    
    
    /**
     * The same query and mapping again, filtered on the invoice's fac_mantenimiento; if several
     * invoices carry the same value, the last row returned wins.
     */
    public static XmlDEVO buscaXml_nroMantenimiento(int codigo) {
        try {
            DB.conecta();
            String busca = "select id, nroventa, nrorecibo, nrofactlibre, " 
                + " to_char(fechaemision, 'YYYY-MM-DD HH24:MI:SS') AS fechaemision, "
                + " codigoseguridad, idtimbrado, timbrado_tipode, timbrado_tipodde, timbrado_numero, timbrado_establecimiento,"
                + " timbrado_puntoexpedicion, timbrado_numerodocumento,"
                + " timbrado_fechainicio AS timbrado_fechainicio, id_tipotransaccion,"
                + " detalle_tipotransaccion, id_tipoimpuesto, detalle_tipoimpuesto,"
                + " moneda_codigo, moneda_detalle, moneda_id, cotizacion, empresa_ruc,"
                + " empresa_dv, empresa_tipo, empresa_tiporegimen, empresa_nombre,"
                + " empresa_direccion, empresa_numcasa, empresa_nombrefantasia, empresa_direccion1,"
                + " empresa_direccion2, empresa_departamentoid, empresa_departamento_descri,"
                + " empresa_distritoid, empresa_distrito_descri, empresa_ciudadid,"
                + " empresa_ciudad_descri, empresa_telefono, empresa_email,"
                + " empresa_sucursal, cliente_id, indicador_presencia,"
                + " indicador_presencia_descri, condicionid, condicion,"
                + " cantidad_cuota, total_entrega, subtotal_exenta, subtotal_iva5,"
                + " subtotal_iva10, total_iva5, total_iva10, total_gravada5,"
                + " total_gravada10, total, fecha_creacion, usuario_creacion,"
                + " fecha_modificacion, usuario_modificacion, activo,"
                + " cliente_dnit.codigo, cliente_dnit.naturaleza_receptor, cliente_dnit.tipo_operacion,"
                + " cliente_dnit.codigo_pais, cliente_dnit.descripcion_pais, cliente_dnit.nombre_receptor,"
                + " cliente_dnit.tipo_contribuyente, cliente_dnit.ruc, cliente_dnit.dv,"
                + " cliente_dnit.direccion, cliente_dnit.nro_casa, cliente_dnit.telefono,"
                + " cliente_dnit.email, cliente_dnit.codigo_departamento,"
                + " cliente_dnit.codigo_distrito, cliente_dnit.codigo_ciudad,"
                + " cliente_dnit.descripcion_departamento, cliente_dnit.descripcion_distrito,"
                + " cliente_dnit.descripcion_ciudad, cliente_dnit.tipo_documento,"
                + " cliente_dnit.descripcion_tipo_doc, cliente_dnit.fecha_consulta_estado,"
                + " cliente_dnit.estado,  f.fac_cdc from set.xml_de"
                + " inner join cliente_dnit on cliente_id = cliente_dnit.codigo"
                + " inner join set.facturas f on f.fac_xmlid = set.xml_de.id "
                + "  where fac_mantenimiento=" + codigo;
            DB.executeSQLQuery(busca);
            System.out.println("busca: " + busca);
            // As in the other two lookups, the object exists before the loop, so an empty result
            // still returns an XmlDEVO rather than null.
            XmlDEVO xml_de = new XmlDEVO();
            while (DB.resultset.next()) {
                 xml_de.setID(DB.resultset.getInt("id"));
                 xml_de.setFechaemision(DB.resultset.getString("fechaemision"));
                 xml_de.setNroventa(DB.resultset.getInt("nroventa"));
                 xml_de.setNrorecibo(DB.resultset.getInt("nrorecibo"));
                 xml_de.setNrofactlibre(DB.resultset.getInt("nrofactlibre"));
                 xml_de.setCodigoseguridad(DB.resultset.getString("codigoseguridad"));
                 xml_de.setIdtimbrado(DB.resultset.getInt("idtimbrado"));
                 xml_de.setTimbrado_tipode(DB.resultset.getInt("timbrado_tipode"));
                 xml_de.setTimbrado_fechainicio(DB.resultset.getString("timbrado_fechainicio"));
                 xml_de.setTimbrado_tipodde(DB.resultset.getString("timbrado_tipodde"));
                 xml_de.setTimbrado_numero(DB.resultset.getString("timbrado_numero"));
                 xml_de.setTimbrado_establecimiento(DB.resultset.getString("timbrado_establecimiento"));
                 xml_de.setTimbrado_puntoExpedicion(DB.resultset.getString("timbrado_puntoexpedicion"));
                 xml_de.setTimbrado_numeroDocumento(DB.resultset.getString("timbrado_numerodocumento"));
                 xml_de.setId_tipotransaccion(DB.resultset.getInt("id_tipotransaccion"));
                 xml_de.setDetalle_tipotransaccion(DB.resultset.getString("detalle_tipotransaccion"));
                 xml_de.setId_tipoimpuesto(DB.resultset.getInt("id_tipoimpuesto"));
                 xml_de.setDetalle_tipoimpuesto(DB.resultset.getString("detalle_tipoimpuesto"));
                 xml_de.setMoneda_codigo(DB.resultset.getString("moneda_codigo"));
                 xml_de.setMoneda_detalle(DB.resultset.getString("moneda_detalle"));
                 xml_de.setMoneda_id(DB.resultset.getInt("moneda_id"));
                 xml_de.setCotizacion(DB.resultset.getDouble("cotizacion"));
                 xml_de.setEmpresa_ruc(DB.resultset.getString("empresa_ruc"));
                 xml_de.setEmpresa_dv(DB.resultset.getInt("empresa_dv"));
                 xml_de.setEmpresa_tipo(DB.resultset.getInt("empresa_tipo"));
                 xml_de.setEmpresa_tiporegimen(DB.resultset.getInt("empresa_tiporegimen"));
                 xml_de.setEmpresa_nombre(DB.resultset.getString("empresa_nombre"));
                 xml_de.setEmpresa_direccion(DB.resultset.getString("empresa_direccion"));
                 xml_de.setEmpresa_numcasa(DB.resultset.getInt("empresa_numcasa"));
                 xml_de.setEmpresa_nombrefantasia(DB.resultset.getString("empresa_nombrefantasia"));
                 xml_de.setEmpresa_direccion1(DB.resultset.getString("empresa_direccion1"));
                 xml_de.setEmpresa_direccion2(DB.resultset.getString("empresa_direccion2"));
                 xml_de.setEmpresa_departamentoid(DB.resultset.getInt("empresa_departamentoid"));
                 xml_de.setEmpresa_departamento_descri(DB.resultset.getString("empresa_departamento_descri"));
                 xml_de.setEmpresa_distritoid(DB.resultset.getInt("empresa_distritoid"));
                 xml_de.setEmpresa_distrito_descri(DB.resultset.getString("empresa_distrito_descri"));
                 xml_de.setEmpresa_ciudadid(DB.resultset.getInt("empresa_ciudadid"));
                 xml_de.setEmpresa_ciudad_descri(DB.resultset.getString("empresa_ciudad_descri"));
                 xml_de.setEmpresa_telefono(DB.resultset.getString("empresa_telefono"));
                 xml_de.setEmpresa_email(DB.resultset.getString("empresa_email"));
                 xml_de.setEmpresa_sucursal(DB.resultset.getString("empresa_sucursal"));
                
                //Cargar un objeto Cliente_Dnit 
                ClienteDnitVO cliente_dnit = new ClienteDnitVO();
                cliente_dnit.setCodigo_cliente(DB.resultset.getString("codigo"));
                cliente_dnit.setNaturaleza_receptor(DB.resultset.getInt("naturaleza_receptor"));
                cliente_dnit.setTipo_operacion(DB.resultset.getInt("tipo_operacion"));
                cliente_dnit.setCodigo_pais(DB.resultset.getString("codigo_pais"));
                cliente_dnit.setDescripcion_pais(DB.resultset.getString("descripcion_pais"));
                cliente_dnit.setNombre_receptor(DB.resultset.getString("nombre_receptor"));
                cliente_dnit.setTipo_contribuyente(DB.resultset.getInt("tipo_contribuyente"));
                cliente_dnit.setRuc(DB.resultset.getString("ruc"));
                cliente_dnit.setNumero_documento(DB.resultset.getString("ruc"));
                cliente_dnit.setDigito_verificador(DB.resultset.getInt("dv"));
                cliente_dnit.setDireccion(DB.resultset.getString("direccion"));
                cliente_dnit.setNumero_casa(DB.resultset.getInt("nro_casa"));
                cliente_dnit.setTelefono(DB.resultset.getString("telefono"));
                cliente_dnit.setEmail(DB.resultset.getString("email"));
                cliente_dnit.setCodigo_departamento(DB.resultset.getInt("codigo_departamento"));
                cliente_dnit.setCodigo_distrito(DB.resultset.getInt("codigo_distrito"));
                cliente_dnit.setCodigo_ciudad(DB.resultset.getInt("codigo_ciudad"));
                cliente_dnit.setDescripcion_departamento(DB.resultset.getString("descripcion_departamento"));
                cliente_dnit.setDescripcion_distrito(DB.resultset.getString("descripcion_distrito"));
                cliente_dnit.setDescripcion_ciudad(DB.resultset.getString("descripcion_ciudad"));
                cliente_dnit.setTipo_documento(DB.resultset.getInt("tipo_documento"));
                cliente_dnit.setDescripcion_tipo_doc(DB.resultset.getString("descripcion_tipo_doc"));
                cliente_dnit.setFecha_consulta_estado(DB.resultset.getString("fecha_consulta_estado"));
                cliente_dnit.setEstado(DB.resultset.getString("estado"));
                
                xml_de.setCliente(cliente_dnit);
                xml_de.setIndicador_presencia(DB.resultset.getInt("indicador_presencia"));
                 xml_de.setIndicador_presencia_descri(DB.resultset.getString("indicador_presencia_descri"));
                 xml_de.setCondicionid(DB.resultset.getInt("condicionid"));
                 xml_de.setCondicion(DB.resultset.getString("condicion"));
                 xml_de.setCantidad_cuota(DB.resultset.getInt("cantidad_cuota"));
                 xml_de.setTotal_entrega(DB.resultset.getDouble("total_entrega"));
                 xml_de.setSubtotal_exenta(DB.resultset.getDouble("subtotal_exenta"));
                 xml_de.setSubtotal_iva5(DB.resultset.getDouble("subtotal_iva5"));
                 xml_de.setSubtotal_iva10(DB.resultset.getDouble("subtotal_iva10"));
                 xml_de.setTotal_iva5(DB.resultset.getDouble("total_iva5"));
                 xml_de.setTotal_iva10(DB.resultset.getDouble("total_iva10"));
                 xml_de.setTotal_gravada5(DB.resultset.getDouble("total_gravada5"));
                 xml_de.setTotal_gravada10(DB.resultset.getDouble("total_gravada10"));
                 xml_de.setTotal(DB.resultset.getDouble("total"));
                 xml_de.setCdc(DB.resultset.getString("fac_cdc"));
            }
            return xml_de;
        } catch (Exception e) {
            return null;
        } finally {
            DB.desconecta();
        }
    }
}
