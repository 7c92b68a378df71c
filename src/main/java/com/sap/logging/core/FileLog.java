package com.sap.logging.core;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * A log that appends each formatted record as one line to a file. The file is opened on the first
 * write and kept open until the log is closed.
 */
public class FileLog extends AbstractLog {
	private final String fileName;
	private Writer writer;

	public FileLog(String fileName) {
		this.fileName = fileName;
		this.setName(fileName);
	}

	@Override
	public String getLogType() {
		return "FileLog";
	}

	@Override
	protected void openStream() throws IOException {
		// Append mode keeps earlier lines, and UTF-8 is used whatever the platform default charset
		// is.
		this.writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(this.fileName, true), StandardCharsets.UTF_8));
	}

	@Override
	protected void write(String msg) throws Exception {
		// Opened lazily, so a log that never writes never creates its file.
		if (this.writer == null) {
			this.openStream();
		}
		this.writer.write(msg);
		// The platform line separator, so line endings differ between systems.
		this.writer.write(System.lineSeparator());
	}

	@Override
	protected void flushStream() throws IOException {
		// Flushing or closing before the first write does nothing.
		if (this.writer != null) {
			this.writer.flush();
		}
	}

	@Override
	protected void closeStream() throws IOException {
		if (this.writer != null) {
			this.writer.close();
			// Cleared so a later write reopens the file in append mode rather than using a closed
			// writer.
			this.writer = null;
		}
	}
}
