/*
 * Contract for readers that are given a file name to read.
 */
package tools.io;

public abstract class Reader {
	
	public abstract void readfile(String fileName);
}
