/*
 * Stand-in for the parameters of a mapper of the NisB violation detection engine (can't be had):
 * the <param name="...">value</param> entries of the mapper in the engine's config file.
 */
package ch.epfl.lsir.nisb.configuration;

import java.util.HashMap;
import java.util.Map;

public class Parameters {

	private Map<String, String> values = new HashMap<String, String>();

	public void set(String name, String value) {
		values.put(name, value);
	}

	/** The value of a parameter, or null if it is not given */
	public String get(String name) {
		return values.get(name);
	}

	public double getDouble(String name, double defaultValue) {
		String value = get(name);
		return value == null ? defaultValue : Double.parseDouble(value.trim());
	}

	public int getInt(String name, int defaultValue) {
		String value = get(name);
		return value == null ? defaultValue : Integer.parseInt(value.trim());
	}
}
