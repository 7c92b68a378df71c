package tools.io;

import java.nio.file.StandardOpenOption;

/**
 * Writes the content to the named file, replacing what was there. Returns the file name.
 */
public class TxtWriter extends Writer {
	private static TxtWriter instance;

	public static TxtWriter getInstance() {
		if (instance == null) instance = new TxtWriter();
		return instance;
	}

	@Override
	public String WriteToFile(String content, String fileName) {
		// An existing file is emptied before writing, and a missing one is created.
		return MyCsvWriter.write(content, fileName, StandardOpenOption.TRUNCATE_EXISTING);
	}
}
