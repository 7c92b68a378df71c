/*
 * Loads the file config.ini through ConfigReader and prints nothing itself.
 */
package test;

import tools.io.ConfigReader;

public class TestConfig {
	public static void main(String[] args) {
		ConfigReader reader = new ConfigReader();
		reader.readfile("config.ini");
	}
}
