/*
 * Carries one invoice line: product, unit and quantity, prices, tax data and a block of optional
 * vehicle attributes, each with an unchecked setter. No field is computed from another here.
 * precio_total, gravada_iva and liquidacion_iva hold whatever the caller stored, so they must be
 * kept consistent with cantidad and the unit price outside this class.
 */
package RalteRel;

public class Items {

	private String codigoproducto;
	private String descripcion;
	/**
	 * Unit of measure is an int code plus a String label, each set separately.
	 */
	private int codigo_unidad_medida;
	private String unidad_medida;
	/**
	 * cantidad is a double, so fractional quantities are allowed; no sign or zero check is made.
	 */
	private double cantidad;
	private double precio_unitario;
	/**
	 * Two unit prices are kept side by side, and the class never derives one from the other.
	 */
	private double precio_unitario_cotizacion;
	private double precio_total;
	/**
	 * The tax type id and its description are stored independently of the rate fields below.
	 */
	private int id_tipoimpuesto;
	private String descripcion_tipoimpuesto;
	/**
	 * proporcion_iva is a double while tasa_impuesto is an int, so the rate held here is a whole
	 * number and the proportion may be fractional.
	 */
	private double proporcion_iva;
	private int tasa_impuesto;
	/**
	 * The two tax amounts are doubles and may carry binary rounding, so totals built from many
	 * lines can drift by fractions of a unit.
	 */
	private double gravada_iva;
	private double liquidacion_iva;
	/**
	 * An int flag rather than a boolean. The fields from here down to ano carry values only when
	 * the caller fills them and otherwise read 0 or null.
	 */
	private int vehiculo;
	private int codigo_tipoventavehiculo;
	private String descripcion_tipoventavehiculo;
	private String chasis;
	private String color;
	private int codigo_tipocombustible;
	private String descripcion_tipocombustible;
	/**
	 * Year as an int, 0 when not set.
	 */
	private int ano;
	private String estado;

	public String getCodigoproducto() {
		return codigoproducto;
	}

	public void setCodigoproducto(String codigoproducto) {
		this.codigoproducto = codigoproducto;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public int getCodigo_unidad_medida() {
		return codigo_unidad_medida;
	}

	public void setCodigo_unidad_medida(int codigo_unidad_medida) {
		this.codigo_unidad_medida = codigo_unidad_medida;
	}

	public String getUnidad_medida() {
		return unidad_medida;
	}

	public void setUnidad_medida(String unidad_medida) {
		this.unidad_medida = unidad_medida;
	}

	public double getCantidad() {
		return cantidad;
	}

	public void setCantidad(double cantidad) {
		this.cantidad = cantidad;
	}

	public double getPrecio_unitario() {
		return precio_unitario;
	}

	public void setPrecio_unitario(double precio_unitario) {
		this.precio_unitario = precio_unitario;
	}

	public double getPrecio_unitario_cotizacion() {
		return precio_unitario_cotizacion;
	}

	public void setPrecio_unitario_cotizacion(double precio_unitario_cotizacion) {
		this.precio_unitario_cotizacion = precio_unitario_cotizacion;
	}

	public double getPrecio_total() {
		return precio_total;
	}

	public void setPrecio_total(double precio_total) {
		this.precio_total = precio_total;
	}

	public int getId_tipoimpuesto() {
		return id_tipoimpuesto;
	}

	public void setId_tipoimpuesto(int id_tipoimpuesto) {
		this.id_tipoimpuesto = id_tipoimpuesto;
	}

	public String getDescripcion_tipoimpuesto() {
		return descripcion_tipoimpuesto;
	}

	public void setDescripcion_tipoimpuesto(String descripcion_tipoimpuesto) {
		this.descripcion_tipoimpuesto = descripcion_tipoimpuesto;
	}

	public double getProporcion_iva() {
		return proporcion_iva;
	}

	public void setProporcion_iva(double proporcion_iva) {
		this.proporcion_iva = proporcion_iva;
	}

	public int getTasa_impuesto() {
		return tasa_impuesto;
	}

	public void setTasa_impuesto(int tasa_impuesto) {
		this.tasa_impuesto = tasa_impuesto;
	}

	public double getGravada_iva() {
		return gravada_iva;
	}

	public void setGravada_iva(double gravada_iva) {
		this.gravada_iva = gravada_iva;
	}

	public double getLiquidacion_iva() {
		return liquidacion_iva;
	}

	public void setLiquidacion_iva(double liquidacion_iva) {
		this.liquidacion_iva = liquidacion_iva;
	}

	public int getVehiculo() {
		return vehiculo;
	}

	public void setVehiculo(int vehiculo) {
		this.vehiculo = vehiculo;
	}

	public int getCodigo_tipoventavehiculo() {
		return codigo_tipoventavehiculo;
	}

	public void setCodigo_tipoventavehiculo(int codigo_tipoventavehiculo) {
		this.codigo_tipoventavehiculo = codigo_tipoventavehiculo;
	}

	public String getDescripcion_tipoventavehiculo() {
		return descripcion_tipoventavehiculo;
	}

	public void setDescripcion_tipoventavehiculo(String descripcion_tipoventavehiculo) {
		this.descripcion_tipoventavehiculo = descripcion_tipoventavehiculo;
	}

	public String getChasis() {
		return chasis;
	}

	public void setChasis(String chasis) {
		this.chasis = chasis;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public int getCodigo_tipocombustible() {
		return codigo_tipocombustible;
	}

	public void setCodigo_tipocombustible(int codigo_tipocombustible) {
		this.codigo_tipocombustible = codigo_tipocombustible;
	}

	public String getDescripcion_tipocombustible() {
		return descripcion_tipocombustible;
	}

	public void setDescripcion_tipocombustible(String descripcion_tipocombustible) {
		this.descripcion_tipocombustible = descripcion_tipocombustible;
	}

	public int getAno() {
		return ano;
	}

	public void setAno(int ano) {
		this.ano = ano;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}
}
