/*
 * Holds one stored document row: an int id plus two Strings, the XML text and its cdc, set and
 * read without checks.
 */
package RalteRel;

public class FacturasVO {

	private int fac_id;
	private String fac_xml;
	private String fac_cdc;

	public int getFac_id() {
		return fac_id;
	}

	public void setFac_id(int fac_id) {
		this.fac_id = fac_id;
	}

	public String getFac_xml() {
		return fac_xml;
	}

	public void setFac_xml(String fac_xml) {
		this.fac_xml = fac_xml;
	}

	public String getFac_cdc() {
		return fac_cdc;
	}

	public void setFac_cdc(String fac_cdc) {
		this.fac_cdc = fac_cdc;
	}
}
