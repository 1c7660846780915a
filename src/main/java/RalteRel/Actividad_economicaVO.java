/*
 * Plain holder for one row made of an int id and two Strings, passed between data access and
 * screens; each setter stores its value as given, with no checks.
 */
package RalteRel;

public class Actividad_economicaVO {

	private int ae_id;
	private String ae_codigo;
	private String ae_descripcion;

	public int getAe_id() {
		return ae_id;
	}

	public void setAe_id(int ae_id) {
		this.ae_id = ae_id;
	}

	public String getAe_codigo() {
		return ae_codigo;
	}

	public void setAe_codigo(String ae_codigo) {
		this.ae_codigo = ae_codigo;
	}

	public String getAe_descripcion() {
		return ae_descripcion;
	}

	public void setAe_descripcion(String ae_descripcion) {
		this.ae_descripcion = ae_descripcion;
	}
}
