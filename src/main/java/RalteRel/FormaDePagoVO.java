/*
 * Describes one payment line: the payment type, amount and currency, an exchange rate, and card
 * and cheque fields that apply only to some payment types. Every field is independent and set
 * unchecked. Nothing here converts monto by cotizacion or clears the card fields when the payment
 * is a cheque, so callers decide which fields are meaningful.
 */
package RalteRel;

public class FormaDePagoVO {

	private int tipopagoid;
	private String tipopagodescripcion;
	private double monto;
	/**
	 * The currency appears three ways, as int moneda, String codigomoneda and a description, and
	 * the class does not keep them in step.
	 */
	private int moneda;
	private String codigomoneda;
	private String moneda_descripcion;
	/**
	 * A double that defaults to 0.0 when unset, so multiplying by it before it is set would zero
	 * the amount.
	 */
	private double cotizacion;
	private int denominacion_tarjeta;
	private String descripcion_denominaciontarjeta;
	/**
	 * Card fields read 0 or null when the payment is not by card, since nothing assigns them
	 * otherwise.
	 */
	private int formaprocesamientotarjeta;
	private String nrocheque;
	private String banco_cheque;

	public int getTipopagoid() {
		return tipopagoid;
	}

	public void setTipopagoid(int tipopagoid) {
		this.tipopagoid = tipopagoid;
	}

	public String getTipopagodescripcion() {
		return tipopagodescripcion;
	}

	public void setTipopagodescripcion(String tipopagodescripcion) {
		this.tipopagodescripcion = tipopagodescripcion;
	}

	public double getMonto() {
		return monto;
	}

	public void setMonto(double monto) {
		this.monto = monto;
	}

	public int getMoneda() {
		return moneda;
	}

	public void setMoneda(int moneda) {
		this.moneda = moneda;
	}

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

	public double getCotizacion() {
		return cotizacion;
	}

	public void setCotizacion(double cotizacion) {
		this.cotizacion = cotizacion;
	}

	public int getDenominacion_tarjeta() {
		return denominacion_tarjeta;
	}

	public void setDenominacion_tarjeta(int denominacion_tarjeta) {
		this.denominacion_tarjeta = denominacion_tarjeta;
	}

	public String getDescripcion_denominaciontarjeta() {
		return descripcion_denominaciontarjeta;
	}

	public void setDescripcion_denominaciontarjeta(String descripcion_denominaciontarjeta) {
		this.descripcion_denominaciontarjeta = descripcion_denominaciontarjeta;
	}

	public int getFormaprocesamientotarjeta() {
		return formaprocesamientotarjeta;
	}

	public void setFormaprocesamientotarjeta(int formaprocesamientotarjeta) {
		this.formaprocesamientotarjeta = formaprocesamientotarjeta;
	}

	public String getNrocheque() {
		return nrocheque;
	}

	public void setNrocheque(String nrocheque) {
		this.nrocheque = nrocheque;
	}

	public String getBanco_cheque() {
		return banco_cheque;
	}

	public void setBanco_cheque(String banco_cheque) {
		this.banco_cheque = banco_cheque;
	}
}
