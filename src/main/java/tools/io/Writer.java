/*
 * Contract for writing content to a named file and returning a string.
 */
package tools.io;

public abstract class Writer {
	public abstract String WriteToFile(String content, String fileName);
}
