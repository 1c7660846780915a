/*
 * Bean of company and seller data, mostly strings, plus an int code. Getters and setters only.
 */
package Model;

public class EmpresaVO {

    /**
     * The identifier-like fields are strings, so leading zeros and punctuation are preserved as
     * stored.
     */
    private String cedula;
    private int codigo;
    /**
     * emp_empresa and empresa are separate fields; setting one leaves the other unchanged.
     */
    private String emp_empresa;
    private String empresa;
    private String propietario;
    private String rucpropietario;
    /**
     * The seller fields are independent strings, and nothing requires them to be filled together.
     */
    private String vendedorestadocivil;
    private String vendedornacionalidad;
    private String vendedornombre;
    private String vendedorruc;

    public String getCedula() {
        return cedula;
    }

    public void setCedula(String cedula) {
        this.cedula = cedula;
    }

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getEmp_empresa() {
        return emp_empresa;
    }

    public void setEmp_empresa(String emp_empresa) {
        this.emp_empresa = emp_empresa;
    }

    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }

    public String getPropietario() {
        return propietario;
    }

    public void setPropietario(String propietario) {
        this.propietario = propietario;
    }

    public String getRucpropietario() {
        return rucpropietario;
    }

    public void setRucpropietario(String rucpropietario) {
        this.rucpropietario = rucpropietario;
    }

    public String getVendedorestadocivil() {
        return vendedorestadocivil;
    }

    public void setVendedorestadocivil(String vendedorestadocivil) {
        this.vendedorestadocivil = vendedorestadocivil;
    }

    public String getVendedornacionalidad() {
        return vendedornacionalidad;
    }

    public void setVendedornacionalidad(String vendedornacionalidad) {
        this.vendedornacionalidad = vendedornacionalidad;
    }

    public String getVendedornombre() {
        return vendedornombre;
    }

    public void setVendedornombre(String vendedornombre) {
        this.vendedornombre = vendedornombre;
    }

    public String getVendedorruc() {
        return vendedorruc;
    }

    public void setVendedorruc(String vendedorruc) {
        this.vendedorruc = vendedorruc;
    }

}
