/*
 * Empty class with no fields or methods, so its instances hold nothing.
 */
package Model;

public class JudicialesVO {

}
