/*
 * Parses a config file into an insertion-ordered map of trimmed keys and values, printing each
 * pair as read.
 */
package tools.io;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads "key = value" lines; blank lines and lines starting with # are skipped. Each pair read is
 * printed.
 */
public class ConfigReader extends Reader {
	private Map<String, String> listConfig = new LinkedHashMap<String, String>();

	@Override
	public void readfile(String fileName) {
		try {
			for (String line : Files.readAllLines(Paths.get(fileName))) {
				line = line.trim();
				int pos = line.indexOf('=');
				// Lines without '=' are skipped too; only the first '=' splits, so a value may
				// contain more.
				if (line.isEmpty() || line.startsWith("#") || pos < 0) continue;
				String key = line.substring(0, pos).trim();
				String value = line.substring(pos + 1).trim();
				// A repeated key keeps its last value but its first position.
				listConfig.put(key, value);
				System.out.println(key + " = " + value);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Map<String, String> getListConfig() {
		return listConfig;
	}
}
