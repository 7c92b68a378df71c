package tools.io;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

/**
 * Appends the content to the named file, so each run adds its rows; when the file already starts
 * with the content's first line (its header), that line is not written again. Returns the file name.
 */
public class MyCsvWriter extends Writer {
	private static MyCsvWriter instance;

	public static MyCsvWriter getInstance() {
		if (instance == null) instance = new MyCsvWriter();
		return instance;
	}

	@Override
	public String WriteToFile(String content, String fileName) {
		// Everything up to and including the first newline. Content without a newline gives an
		// empty header and is appended whole.
		String header = content.substring(0, content.indexOf('\n') + 1);
		try {
			// A file starting "a,b\n" plus content "a,b\n1,2\n" gets only "1,2\n" appended.
			if (!header.isEmpty() && Files.exists(Paths.get(fileName)) && Files.readString(Paths.get(fileName)).startsWith(header))
				content = content.substring(header.length());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return write(content, fileName, StandardOpenOption.APPEND);
	}

	// writes the content with the given option; the file is created when missing
	static String write(String content, String fileName, StandardOpenOption option) {
		try {
			// CREATE makes a missing file. The option decides between appending and emptying an
			// existing one.
			Files.writeString(Paths.get(fileName), content, StandardOpenOption.CREATE, option, StandardOpenOption.WRITE);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return fileName;
	}
}
