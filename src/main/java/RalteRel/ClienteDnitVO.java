/*
 * Mutable carrier for one receiving party's data: identity, tax registration, address and document
 * type. Each field has a getter and setter that stores the value unchecked. Most coded attributes
 * come in pairs, an int code beside its String description, and nothing here keeps a pair
 * consistent, so whoever fills the object must set both halves. Unset ints read as 0 and unset
 * Strings as null.
 */
package RalteRel;

public class ClienteDnitVO {

	/**
	 * Kept as a String, so leading zeros or letters in the key survive, unlike the int codes
	 * further down.
	 */
	private String codigo_cliente;
	private int naturaleza_receptor;
	private int tipo_operacion;
	/**
	 * Unlike the other codes this one is a String, so it defaults to null rather than 0 and
	 * compares with equals rather than ==.
	 */
	private String codigo_pais;
	private String descripcion_pais;
	private String nombre_receptor;
	private int tipo_contribuyente;
	/**
	 * ruc and numero_documento are Strings while digito_verificador is a separate int; the check
	 * digit is never derived from them here, so callers supply all three.
	 */
	private String ruc;
	private String numero_documento;
	private int digito_verificador;
	private String direccion;
	/**
	 * An int, so a house number with letters or a leading zero cannot be stored, and 0 doubles as
	 * the unset value.
	 */
	private int numero_casa;
	private String telefono;
	private String email;
	/**
	 * The three location codes are independent ints; nothing checks that a district or city
	 * belongs to the department given.
	 */
	private int codigo_departamento;
	private int codigo_distrito;
	private int codigo_ciudad;
	private String descripcion_departamento;
	private String descripcion_distrito;
	private String descripcion_ciudad;
	/**
	 * Paired with descripcion_tipo_doc below; a 0 here means the setter was never called.
	 */
	private int tipo_documento;
	private String descripcion_tipo_doc;
	private String fecha_consulta_estado;
	private String estado;

	public String getCodigo_cliente() {
		return codigo_cliente;
	}

	public void setCodigo_cliente(String codigo_cliente) {
		this.codigo_cliente = codigo_cliente;
	}

	/**
	 * Numeric code that defaults to 0 until set; the setter enforces no range.
	 */
	public int getNaturaleza_receptor() {
		return naturaleza_receptor;
	}

	public void setNaturaleza_receptor(int naturaleza_receptor) {
		this.naturaleza_receptor = naturaleza_receptor;
	}

	public int getTipo_operacion() {
		return tipo_operacion;
	}

	public void setTipo_operacion(int tipo_operacion) {
		this.tipo_operacion = tipo_operacion;
	}

	public String getCodigo_pais() {
		return codigo_pais;
	}

	public void setCodigo_pais(String codigo_pais) {
		this.codigo_pais = codigo_pais;
	}

	public String getDescripcion_pais() {
		return descripcion_pais;
	}

	public void setDescripcion_pais(String descripcion_pais) {
		this.descripcion_pais = descripcion_pais;
	}

	public String getNombre_receptor() {
		return nombre_receptor;
	}

	public void setNombre_receptor(String nombre_receptor) {
		this.nombre_receptor = nombre_receptor;
	}

	public int getTipo_contribuyente() {
		return tipo_contribuyente;
	}

	public void setTipo_contribuyente(int tipo_contribuyente) {
		this.tipo_contribuyente = tipo_contribuyente;
	}

	public String getRuc() {
		return ruc;
	}

	public void setRuc(String ruc) {
		this.ruc = ruc;
	}

	public String getNumero_documento() {
		return numero_documento;
	}

	public void setNumero_documento(String numero_documento) {
		this.numero_documento = numero_documento;
	}

	public int getDigito_verificador() {
		return digito_verificador;
	}

	public void setDigito_verificador(int digito_verificador) {
		this.digito_verificador = digito_verificador;
	}

	public String getDireccion() {
		return direccion;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public int getNumero_casa() {
		return numero_casa;
	}

	public void setNumero_casa(int numero_casa) {
		this.numero_casa = numero_casa;
	}

	public String getTelefono() {
		return telefono;
	}

	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getCodigo_departamento() {
		return codigo_departamento;
	}

	public void setCodigo_departamento(int codigo_departamento) {
		this.codigo_departamento = codigo_departamento;
	}

	public int getCodigo_distrito() {
		return codigo_distrito;
	}

	public void setCodigo_distrito(int codigo_distrito) {
		this.codigo_distrito = codigo_distrito;
	}

	public int getCodigo_ciudad() {
		return codigo_ciudad;
	}

	public void setCodigo_ciudad(int codigo_ciudad) {
		this.codigo_ciudad = codigo_ciudad;
	}

	public String getDescripcion_departamento() {
		return descripcion_departamento;
	}

	public void setDescripcion_departamento(String descripcion_departamento) {
		this.descripcion_departamento = descripcion_departamento;
	}

	public String getDescripcion_distrito() {
		return descripcion_distrito;
	}

	public void setDescripcion_distrito(String descripcion_distrito) {
		this.descripcion_distrito = descripcion_distrito;
	}

	public String getDescripcion_ciudad() {
		return descripcion_ciudad;
	}

	public void setDescripcion_ciudad(String descripcion_ciudad) {
		this.descripcion_ciudad = descripcion_ciudad;
	}

	public int getTipo_documento() {
		return tipo_documento;
	}

	public void setTipo_documento(int tipo_documento) {
		this.tipo_documento = tipo_documento;
	}

	public String getDescripcion_tipo_doc() {
		return descripcion_tipo_doc;
	}

	public void setDescripcion_tipo_doc(String descripcion_tipo_doc) {
		this.descripcion_tipo_doc = descripcion_tipo_doc;
	}

	public void setFecha_consulta_estado(String fecha_consulta_estado) {
		this.fecha_consulta_estado = fecha_consulta_estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}
}
