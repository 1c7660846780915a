/*
 * Holds the values for one document header as plain mutable fields, reached only through matching
 * getter and setter pairs. Nothing here validates, converts or derives anything. Each getter
 * returns exactly what its setter last stored, and setters may be called in any order. Fields that
 * are never set keep Java defaults: ints read 0, doubles 0.0, and Strings, lists and nested
 * objects null. Lists and nested objects are kept by reference, so the caller and this object
 * share the same instance after a set.
 */
package RalteRel;

import java.util.List;

/*ABSTRACCION DEL ENCABEZADO DE LA FACTURA PARA EL XML DE LA SET*/

public class XmlDEVO {

	/**
	 * No constructor assigns these numbers, so an unset number reads 0 and cannot be told apart
	 * from a real 0. Callers that need to know whether a value was supplied must track that
	 * themselves.
	 */
	private int ID;
	private int nroventa;
	private int nrorecibo;
	private int nrofactlibre;
	private int nroventamantenimiento;
	/**
	 * Kept as a raw String with no parsing here, so any format check or conversion has to happen
	 * wherever the text is built or read.
	 */
	private String fechaemision;
	private String codigoseguridad;
	private int idtimbrado;
	/**
	 * The int here and the String in timbrado_tipodde are stored independently. Changing one
	 * through its setter leaves the other untouched, so callers must set both to keep them
	 * consistent.
	 */
	private int timbrado_tipode;
	private String timbrado_tipodde;
	/**
	 * Held as String rather than int, so leading zeros survive: "001" comes back as "001", whereas
	 * an int would yield 1.
	 */
	private String timbrado_numero;
	private String timbrado_establecimiento;
	private String timbrado_puntoExpedicion;
	private String timbrado_numeroDocumento;
	private String timbrado_fechainicio;
	
	/**
	 * Each id field in this group pairs with a detalle or codigo text field. As with the timbrado
	 * pair, nothing ties them together.
	 */
	private int id_tipotransaccion;
	private String detalle_tipotransaccion;
	private int id_tipoimpuesto;
	private String detalle_tipoimpuesto;
	private String moneda_codigo;
	private String moneda_detalle;
	private int moneda_id;
	/**
	 * Stored as a double with no default rate, so an unset value reads 0.0. Any code that divides
	 * by it must handle that case; for example, 100.0 divided by 0.0 gives Infinity rather than an
	 * exception.
	 */
	private double cotizacion;
	
	/**
	 * Company data sits flat on this object rather than in a nested type, so each part of the
	 * address and location is set one field at a time.
	 */
	private String empresa_ruc;
	/**
	 * Kept as an int separate from the String in empresa_ruc. Nothing here computes it or checks
	 * it against that value.
	 */
	private int empresa_dv;
	private int empresa_tipo;
	private int empresa_tiporegimen;
	private String empresa_nombre;
	private String empresa_direccion;
	private int empresa_numcasa;
	private String empresa_nombrefantasia;
	private String empresa_direccion1;
	private String empresa_direccion2;
	/**
	 * Each location id and its descri text are independent fields, like the other id and
	 * description pairs.
	 */
	private int empresa_departamentoid;
	private String empresa_departamento_descri;
	private int empresa_distritoid;
	private String empresa_distrito_descri;
	private int empresa_ciudadid;
	private String empresa_ciudad_descri;
	private String empresa_telefono;
	private String empresa_email;
	private String empresa_sucursal;	
	/**
	 * The list passed to the setter is stored as is, not copied. Later adds or removes by the
	 * caller are therefore seen through the getter.
	 */
	private List<Actividad_economicaVO> empresa_actividadeconomica;
	
	/**
	 * Null until setCliente is called, so readers must check before dereferencing.
	 */
	private ClienteDnitVO cliente;
	
	private int indicador_presencia;
	private String indicador_presencia_descri;
	
	private int condicionid;
	private String condicion;
	
	/**
	 * The shared-reference rule for the activity list also applies to this list and to cuotas and
	 * productos below.
	 */
	private List <FormaDePagoVO> formapago;
	
	/**
	 * The count is a separate int and is not derived from cuotas. It can differ from cuotas.size()
	 * unless callers keep both in step.
	 */
	private int cantidad_cuota;
	private double total_entrega;
	private List<CuotasVO>cuotas;
	
	private List<Items>productos;
	
	/**
	 * Subtotals and totals are stored as given. None is recomputed from productos or from each
	 * other, so total does not change when an item or a subtotal is set.
	 */
	private double subtotal_exenta;
	private double subtotal_iva5;
	private double subtotal_iva10;
	private double total_iva5;
	private double total_iva10;
	private double total_gravada5;
	private double total_gravada10;
	private double total;

	/**
	 * These default to null and may be set before or after the other fields, since no method reads
	 * one field to fill another.
	 */
	private String cdc;
	private String linkqr;
	/**
	 * Null unless setNotacredito is called.
	 */
	private Xml_de_notacreditoVO notacredito;
	private String nrocontancia;
	private String numcontrol;
	

	public String getNrocontancia() {
		return nrocontancia;
	}

	public void setNrocontancia(String nrocontancia) {
		this.nrocontancia = nrocontancia;
	}

	public String getNumcontrol() {
		return numcontrol;
	}

	public void setNumcontrol(String numcontrol) {
		this.numcontrol = numcontrol;
	}

	public Xml_de_notacreditoVO getNotacredito() {
		return notacredito;
	}

	public void setNotacredito(Xml_de_notacreditoVO notacredito) {
		this.notacredito = notacredito;
	}

	public int getID() {
		return ID;
	}

	/**
	 * The parameter differs from the field only by letter case, so the plain assignment targets
	 * the field without needing this.
	 */
	public void setID(int iD) {
		ID = iD;
	}

	public int getNroventa() {
		return nroventa;
	}

	public void setNroventa(int nroventa) {
		this.nroventa = nroventa;
	}

	public String getCodigoseguridad() {
		return codigoseguridad;
	}

	public void setCodigoseguridad(String codigoseguridad) {
		this.codigoseguridad = codigoseguridad;
	}

	public int getIdtimbrado() {
		return idtimbrado;
	}

	public void setIdtimbrado(int idtimbrado) {
		this.idtimbrado = idtimbrado;
	}

	
	public int getTimbrado_tipode() {
		return timbrado_tipode;
	}

	public void setTimbrado_tipode(int timbrado_tipode) {
		this.timbrado_tipode = timbrado_tipode;
	}

	public String getTimbrado_tipodde() {
		return timbrado_tipodde;
	}

	public void setTimbrado_tipodde(String timbrado_tipodde) {
		this.timbrado_tipodde = timbrado_tipodde;
	}

	public String getTimbrado_numero() {
		return timbrado_numero;
	}

	public void setTimbrado_numero(String timbrado_numero) {
		this.timbrado_numero = timbrado_numero;
	}

	public String getTimbrado_establecimiento() {
		return timbrado_establecimiento;
	}

	public void setTimbrado_establecimiento(String timbrado_establecimiento) {
		this.timbrado_establecimiento = timbrado_establecimiento;
	}

	public String getTimbrado_puntoExpedicion() {
		return timbrado_puntoExpedicion;
	}

	public void setTimbrado_puntoExpedicion(String timbrado_puntoExpedicion) {
		this.timbrado_puntoExpedicion = timbrado_puntoExpedicion;
	}

	public String getTimbrado_numeroDocumento() {
		return timbrado_numeroDocumento;
	}

	public void setTimbrado_numeroDocumento(String timbrado_numeroDocumento) {
		this.timbrado_numeroDocumento = timbrado_numeroDocumento;
	}

	public String getTimbrado_fechainicio() {
		return timbrado_fechainicio;
	}

	public void setTimbrado_fechainicio(String timbrado_fechainicio) {
		this.timbrado_fechainicio = timbrado_fechainicio;
	}
	

	public String getFechaemision() {
		return fechaemision;
	}

	public void setFechaemision(String fechaemision) {
		this.fechaemision = fechaemision;
	}

	public String getEmpresa_ruc() {
		return empresa_ruc;
	}

	public void setEmpresa_ruc(String empresa_ruc) {
		this.empresa_ruc = empresa_ruc;
	}

	public int getEmpresa_dv() {
		return empresa_dv;
	}

	public void setEmpresa_dv(int empresa_dv) {
		this.empresa_dv = empresa_dv;
	}

	public int getEmpresa_tipo() {
		return empresa_tipo;
	}

	public void setEmpresa_tipo(int empresa_tipo) {
		this.empresa_tipo = empresa_tipo;
	}

	public int getEmpresa_tiporegimen() {
		return empresa_tiporegimen;
	}

	public void setEmpresa_tiporegimen(int empresa_tiporegimen) {
		this.empresa_tiporegimen = empresa_tiporegimen;
	}
	/**
	 * Returns the stored list itself, so edits made through the returned reference also change
	 * this object's data.
	 */
	public List<Actividad_economicaVO> getEmpresa_actividadeconomica() {
		return empresa_actividadeconomica;
	}

	public void setEmpresa_actividadeconomica(List<Actividad_economicaVO> empresa_actividadeconomica) {
		this.empresa_actividadeconomica = empresa_actividadeconomica;
	}

	public String getEmpresa_nombre() {
		return empresa_nombre;
	}

	public void setEmpresa_nombre(String empresa_nombre) {
		this.empresa_nombre = empresa_nombre;
	}

	public String getEmpresa_direccion() {
		return empresa_direccion;
	}

	public void setEmpresa_direccion(String empresa_direccion) {
		this.empresa_direccion = empresa_direccion;
	}

	public int getEmpresa_numcasa() {
		return empresa_numcasa;
	}

	public void setEmpresa_numcasa(int empresa_numcasa) {
		this.empresa_numcasa = empresa_numcasa;
	}

	public String getEmpresa_nombrefantasia() {
		return empresa_nombrefantasia;
	}

	public void setEmpresa_nombrefantasia(String empresa_nombrefantasia) {
		this.empresa_nombrefantasia = empresa_nombrefantasia;
	}

	public String getEmpresa_direccion1() {
		return empresa_direccion1;
	}

	public void setEmpresa_direccion1(String empresa_direccion1) {
		this.empresa_direccion1 = empresa_direccion1;
	}

	public String getEmpresa_direccion2() {
		return empresa_direccion2;
	}

	public void setEmpresa_direccion2(String empresa_direccion2) {
		this.empresa_direccion2 = empresa_direccion2;
	}

	public int getEmpresa_departamentoid() {
		return empresa_departamentoid;
	}

	public void setEmpresa_departamentoid(int empresa_departamentoid) {
		this.empresa_departamentoid = empresa_departamentoid;
	}

	public String getEmpresa_departamento_descri() {
		return empresa_departamento_descri;
	}

	public void setEmpresa_departamento_descri(String empresa_departamento_descri) {
		this.empresa_departamento_descri = empresa_departamento_descri;
	}

	public int getEmpresa_distritoid() {
		return empresa_distritoid;
	}

	public void setEmpresa_distritoid(int empresa_distritoid) {
		this.empresa_distritoid = empresa_distritoid;
	}

	public String getEmpresa_distrito_descri() {
		return empresa_distrito_descri;
	}

	public void setEmpresa_distrito_descri(String empresa_distrito_descri) {
		this.empresa_distrito_descri = empresa_distrito_descri;
	}

	public int getEmpresa_ciudadid() {
		return empresa_ciudadid;
	}

	public void setEmpresa_ciudadid(int empresa_ciudadid) {
		this.empresa_ciudadid = empresa_ciudadid;
	}

	public String getEmpresa_ciudad_descri() {
		return empresa_ciudad_descri;
	}

	public void setEmpresa_ciudad_descri(String empresa_ciudad_descri) {
		this.empresa_ciudad_descri = empresa_ciudad_descri;
	}

	public String getEmpresa_telefono() {
		return empresa_telefono;
	}

	public void setEmpresa_telefono(String empresa_telefono) {
		this.empresa_telefono = empresa_telefono;
	}

	public String getEmpresa_email() {
		return empresa_email;
	}

	public void setEmpresa_email(String empresa_email) {
		this.empresa_email = empresa_email;
	}
	public String getEmpresa_sucursal() {
		return empresa_sucursal;
	}

	public void setEmpresa_sucursal(String empresa_sucursal) {
		this.empresa_sucursal = empresa_sucursal;
	}

	public ClienteDnitVO getCliente() {
		return cliente;
	}

	public void setCliente(ClienteDnitVO cliente) {
		this.cliente = cliente;
	}

	public int getIndicador_presencia() {
		return indicador_presencia;
	}

	public void setIndicador_presencia(int indicador_presencia) {
		this.indicador_presencia = indicador_presencia;
	}

	public String getIndicador_presencia_descri() {
		return indicador_presencia_descri;
	}

	public void setIndicador_presencia_descri(String indicador_presencia_descri) {
		this.indicador_presencia_descri = indicador_presencia_descri;
	}

	public int getCondicionid() {
		return condicionid;
	}

	public void setCondicionid(int condicionid) {
		this.condicionid = condicionid;
	}

	public String getCondicion() {
		return condicion;
	}

	public void setCondicion(String condicion) {
		this.condicion = condicion;
	}

	public List<FormaDePagoVO> getFormapago() {
		return formapago;
	}

	/**
	 * Replaces the whole list reference. Passing null makes getFormapago return null.
	 */
	public void setFormapago(List<FormaDePagoVO> formapago) {
		this.formapago = formapago;
	}

	public int getCantidad_cuota() {
		return cantidad_cuota;
	}

	public void setCantidad_cuota(int cantidad_cuota) {
		this.cantidad_cuota = cantidad_cuota;
	}

	public double getTotal_entrega() {
		return total_entrega;
	}

	public void setTotal_entrega(double total_entrega) {
		this.total_entrega = total_entrega;
	}

	/**
	 * The returned list is the live stored one, shared with whoever set it.
	 */
	public List<CuotasVO> getCuotas() {
		return cuotas;
	}

	/**
	 * Stores the reference without checking it against cantidad_cuota. For example, setting three
	 * cuotas while cantidad_cuota is still 0 leaves getCantidad_cuota at 0.
	 */
	public void setCuotas(List<CuotasVO> cuotas) {
		this.cuotas = cuotas;
	}

	public int getId_tipotransaccion() {
		return id_tipotransaccion;
	}

	public void setId_tipotransaccion(int id_tipotransaccion) {
		this.id_tipotransaccion = id_tipotransaccion;
	}

	public String getDetalle_tipotransaccion() {
		return detalle_tipotransaccion;
	}

	public void setDetalle_tipotransaccion(String detalle_tipotransaccion) {
		this.detalle_tipotransaccion = detalle_tipotransaccion;
	}

	public int getId_tipoimpuesto() {
		return id_tipoimpuesto;
	}

	public void setId_tipoimpuesto(int id_tipoimpuesto) {
		this.id_tipoimpuesto = id_tipoimpuesto;
	}

	public String getDetalle_tipoimpuesto() {
		return detalle_tipoimpuesto;
	}

	public void setDetalle_tipoimpuesto(String detalle_tipoimpuesto) {
		this.detalle_tipoimpuesto = detalle_tipoimpuesto;
	}

	public String getMoneda_codigo() {
		return moneda_codigo;
	}

	public void setMoneda_codigo(String moneda_codigo) {
		this.moneda_codigo = moneda_codigo;
	}

	public String getMoneda_detalle() {
		return moneda_detalle;
	}

	public void setMoneda_detalle(String moneda_detalle) {
		this.moneda_detalle = moneda_detalle;
	}

	public int getMoneda_id() {
		return moneda_id;
	}

	public void setMoneda_id(int moneda_id) {
		this.moneda_id = moneda_id;
	}

	public double getCotizacion() {
		return cotizacion;
	}

	/**
	 * Any double is accepted, including 0.0 or negative values.
	 */
	public void setCotizacion(double cotizacion) {
		this.cotizacion = cotizacion;
	}

	public List<Items> getProductos() {
		return productos;
	}

	/**
	 * Accepts null or an empty list alike, and no item is inspected.
	 */
	public void setProductos(List<Items> productos) {
		this.productos = productos;
	}

	public double getSubtotal_exenta() {
		return subtotal_exenta;
	}

	public void setSubtotal_exenta(double subtotal_exenta) {
		this.subtotal_exenta = subtotal_exenta;
	}

	public double getSubtotal_iva5() {
		return subtotal_iva5;
	}

	public void setSubtotal_iva5(double subtotal_iva5) {
		this.subtotal_iva5 = subtotal_iva5;
	}

	public double getSubtotal_iva10() {
		return subtotal_iva10;
	}

	public void setSubtotal_iva10(double subtotal_iva10) {
		this.subtotal_iva10 = subtotal_iva10;
	}

	public double getTotal_iva5() {
		return total_iva5;
	}

	public void setTotal_iva5(double total_iva5) {
		this.total_iva5 = total_iva5;
	}

	public double getTotal_iva10() {
		return total_iva10;
	}

	public void setTotal_iva10(double total_iva10) {
		this.total_iva10 = total_iva10;
	}

	public double getTotal_gravada5() {
		return total_gravada5;
	}

	public void setTotal_gravada5(double total_gravada5) {
		this.total_gravada5 = total_gravada5;
	}

	public double getTotal_gravada10() {
		return total_gravada10;
	}

	public void setTotal_gravada10(double total_gravada10) {
		this.total_gravada10 = total_gravada10;
	}

	public double getTotal() {
		return total;
	}

	/**
	 * Overwrites total only and leaves the subtotal and IVA fields as they were. For example,
	 * setting 110000.0 here does not alter subtotal_iva10.
	 */
	public void setTotal(double total) {
		this.total = total;
	}

	public int getNrorecibo() {
		return nrorecibo;
	}

	public void setNrorecibo(int nrorecibo) {
		this.nrorecibo = nrorecibo;
	}

	public int getNrofactlibre() {
		return nrofactlibre;
	}

	public void setNrofactlibre(int nrofactlibre) {
		this.nrofactlibre = nrofactlibre;
	}

	public String getCdc() {
		return cdc;
	}

	/**
	 * Stores the text unchanged, with no length or format check.
	 */
	public void setCdc(String cdc) {
		this.cdc = cdc;
	}

	public String getLinkqr() {
		return linkqr;
	}

	public void setLinkqr(String linkqr) {
		this.linkqr = linkqr;
	}

	public int getNroventamantenimiento() {
		return nroventamantenimiento;
	}

	/**
	 * As with the other document numbers, 0 here means either unset or an explicit zero.
	 */
	public void setNroventamantenimiento(int nroventamantenimiento) {
		this.nroventamantenimiento = nroventamantenimiento;
	}
	
	
}
