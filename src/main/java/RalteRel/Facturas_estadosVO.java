/*
 * Holds one status entry with a code, a detail and a date, all three as Strings; the date is kept
 * as text and is neither parsed nor checked.
 */
package RalteRel;

public class Facturas_estadosVO {

	private String fes_codigo;
	private String fes_detalle;
	private String fes_fecha;

	public String getFes_codigo() {
		return fes_codigo;
	}

	public void setFes_codigo(String fes_codigo) {
		this.fes_codigo = fes_codigo;
	}

	public String getFes_detalle() {
		return fes_detalle;
	}

	public void setFes_detalle(String fes_detalle) {
		this.fes_detalle = fes_detalle;
	}

	public String getFes_fecha() {
		return fes_fecha;
	}

	public void setFes_fecha(String fes_fecha) {
		this.fes_fecha = fes_fecha;
	}
}
