/*
 * Contract for converting data into a string result through transform.
 */
package transformdata;

public abstract class TransFormData {
	public abstract String transform();
}
