package test;

import java.io.IOException;
import java.io.InputStream;

/**
 * Runs a command (split on spaces) and returns what it printed.
 */
public class ConsoleUtil {
	public String exec(String cmd) throws IOException {
		// Split on single spaces with no quoting. Error output is merged into what is returned.
		Process process = new ProcessBuilder(cmd.split(" ")).redirectErrorStream(true).start();
		try (InputStream in = process.getInputStream()) {
			// Reads until the process closes its output, decoded with the platform charset.
			return new String(in.readAllBytes());
		}
	}
}
