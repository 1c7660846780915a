/*
 * Carries one installment: a currency code and its description, an amount, and a due date kept as
 * text, so no date parsing or format check happens here. The amount is a binary double and can
 * show rounding when summed.
 */
package RalteRel;

public class CuotasVO {

	private String codigomoneda;
	private String moneda_descripcion;
	private double monto;
	private String vencimiento;

	public String getCodigomoneda() {
		return codigomoneda;
	}

	public void setCodigomoneda(String codigomoneda) {
		this.codigomoneda = codigomoneda;
	}

	public String getMoneda_descripcion() {
		return moneda_descripcion;
	}

	public void setMoneda_descripcion(String moneda_descripcion) {
		this.moneda_descripcion = moneda_descripcion;
	}

	public double getMonto() {
		return monto;
	}

	public void setMonto(double monto) {
		this.monto = monto;
	}

	public String getVencimiento() {
		return vencimiento;
	}

	public void setVencimiento(String vencimiento) {
		this.vencimiento = vencimiento;
	}
}
