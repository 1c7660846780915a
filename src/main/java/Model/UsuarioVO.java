/*
 * Plain holder of a user's int code, login string and two int values for estado gerente and rol,
 * each with a getter and setter.
 */
package Model;

public class UsuarioVO {

    private int codigo;
    private String login;
    /**
     * Both us_ fields are ints with no range check, so any value can be set.
     */
    private int us_estadogerente;
    private int us_rol;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public int getUs_estadogerente() {
        return us_estadogerente;
    }

    public void setUs_estadogerente(int us_estadogerente) {
        this.us_estadogerente = us_estadogerente;
    }

    public int getUs_rol() {
        return us_rol;
    }

    public void setUs_rol(int us_rol) {
        this.us_rol = us_rol;
    }

}
