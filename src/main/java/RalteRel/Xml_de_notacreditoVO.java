/*
 * Carries the header of one document and the earlier document it refers to. It holds its type, the
 * associated cdc, numero_timbrado, establishment, expedition point and number, the associated
 * document's type, the issue date, and the reason code with its text. Fields are set one by one
 * without checks, and the code-plus-description pairs are not tied together.
 */
package RalteRel;

public class Xml_de_notacreditoVO {

	/**
	 * Int id, 0 until setXml_de_id is called.
	 */
	private int xml_de_id;
	private int tipo_documento;
	private String tipo_documento_descripcion;
	private String cdc_asociado;
	/**
	 * numero_timbrado, establecimiento, punto_expedicion and numero_documento are Strings, so
	 * leading zeros in these numbers are kept exactly as given.
	 */
	private String numero_timbrado;
	private String establecimiento;
	private String punto_expedicion;
	private String numero_documento;
	/**
	 * Type of the associated document, separate from tipo_documento above; both default to 0.
	 */
	private int tipo_documento_asociado;
	private String tipo_documento_asociado_descripcion;
	/**
	 * The issue date is text and is neither parsed nor validated here.
	 */
	private String fecha_emision;
	/**
	 * Reason code as an int, with its description in the next field; setting one does not update
	 * the other.
	 */
	private int codigo_motivoemision;
	private String descripcion_motivoemision;

	public int getXml_de_id() {
		return xml_de_id;
	}

	public void setXml_de_id(int xml_de_id) {
		this.xml_de_id = xml_de_id;
	}

	public int getTipo_documento() {
		return tipo_documento;
	}

	public void setTipo_documento(int tipo_documento) {
		this.tipo_documento = tipo_documento;
	}

	public String getTipo_documento_descripcion() {
		return tipo_documento_descripcion;
	}

	public void setTipo_documento_descripcion(String tipo_documento_descripcion) {
		this.tipo_documento_descripcion = tipo_documento_descripcion;
	}

	public String getCdc_asociado() {
		return cdc_asociado;
	}

	public void setCdc_asociado(String cdc_asociado) {
		this.cdc_asociado = cdc_asociado;
	}

	public String getNumero_timbrado() {
		return numero_timbrado;
	}

	public void setNumero_timbrado(String numero_timbrado) {
		this.numero_timbrado = numero_timbrado;
	}

	public String getEstablecimiento() {
		return establecimiento;
	}

	public void setEstablecimiento(String establecimiento) {
		this.establecimiento = establecimiento;
	}

	public String getPunto_expedicion() {
		return punto_expedicion;
	}

	public void setPunto_expedicion(String punto_expedicion) {
		this.punto_expedicion = punto_expedicion;
	}

	public String getNumero_documento() {
		return numero_documento;
	}

	public void setNumero_documento(String numero_documento) {
		this.numero_documento = numero_documento;
	}

	public int getTipo_documento_asociado() {
		return tipo_documento_asociado;
	}

	public void setTipo_documento_asociado(int tipo_documento_asociado) {
		this.tipo_documento_asociado = tipo_documento_asociado;
	}

	public String getTipo_documento_asociado_descripcion() {
		return tipo_documento_asociado_descripcion;
	}

	public void setTipo_documento_asociado_descripcion(String tipo_documento_asociado_descripcion) {
		this.tipo_documento_asociado_descripcion = tipo_documento_asociado_descripcion;
	}

	public String getFecha_emision() {
		return fecha_emision;
	}

	public void setFecha_emision(String fecha_emision) {
		this.fecha_emision = fecha_emision;
	}

	public int getCodigo_motivoemision() {
		return codigo_motivoemision;
	}

	public void setCodigo_motivoemision(int codigo_motivoemision) {
		this.codigo_motivoemision = codigo_motivoemision;
	}

	public String getDescripcion_motivoemision() {
		return descripcion_motivoemision;
	}

	public void setDescripcion_motivoemision(String descripcion_motivoemision) {
		this.descripcion_motivoemision = descripcion_motivoemision;
	}
}
