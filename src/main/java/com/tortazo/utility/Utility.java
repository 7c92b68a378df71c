package com.tortazo.utility;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

/**
 * Static helpers for the files of the pipeline: schema (XSD) files, mapping files and folders.
 */
public class Utility {

	/**
	 * Get the model name of a schema file: its file name without the extension
	 * @param file The schema file, e.g. data/books/schemas/books_0.xsd
	 * @return The model name, e.g. books_0
	 */
	public static String getModelName(File file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		// A leading dot is not taken as an extension, so ".xsd" stays whole. Only the last dot
		// counts, so "books.v2.xsd" gives "books.v2".
		if (dot > 0)
			return name.substring(0, dot);
		return name;
	}

	/**
	 * List the XSD files (xsd/xml extension) of a folder, sorted by name so that indices are stable
	 * @param folderPath The folder
	 * @return The XSD files, an empty array if there is none
	 */
	public static File[] getXSDFiles(String folderPath) {
		return listFiles(folderPath, ".xsd", ".xml");
	}

	/**
	 * List the mapping files of a folder, sorted by name so that indices are stable
	 * @param folderPath The folder
	 * @return The mapping files, an empty array if there is none
	 */
	public static File[] getMappingsFiles(String folderPath) {
		return listFiles(folderPath, ".mapping");
	}

	private static File[] listFiles(String folderPath, final String... extensions) {
		File[] files = new File(folderPath).listFiles(new FileFilter() {
			@Override
			public boolean accept(File file) {
				for (int i = 0; i < extensions.length; i++) {
					// Matching ignores case, so "BOOKS.XSD" is listed. Folders are never listed,
					// even when their name ends with the extension.
					if (file.isFile() && file.getName().toLowerCase().endsWith(extensions[i]))
						return true;
				}
				return false;
			}
		});
		// listFiles gives null when the folder does not exist or is not a directory.
		if (files == null)
			return new File[0];
		// File sorts by path text, so "books_10.xsd" comes before "books_2.xsd".
		Arrays.sort(files);
		return files;
	}

	/**
	 * Delete the files of a folder (sub folders are kept)
	 * @param folderPath The folder
	 */
	public static void clearDirectory(String folderPath) {
		File[] files = new File(folderPath).listFiles();
		// A missing folder is left as is, with no error.
		if (files == null)
			return;
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile())
				files[i].delete();
		}
	}

	/**
	 * Copy a file, replacing the destination
	 * @param srcPath The path of the file to copy
	 * @param dstPath The path of the copy
	 */
	public static void copyFile(String srcPath, String dstPath) {
		try {
			Files.copy(new File(srcPath).toPath(), new File(dstPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			// Unchecked, so callers need no throws clause; the cause keeps the IOException.
			throw new UncheckedIOException("Could not copy " + srcPath + " to " + dstPath, e);
		}
	}

	/**
	 * Read the whole content of a text file
	 * @param file The file
	 * @return The content, line ends kept
	 */
	public static String getFileContent(File file) {
		try {
			// Always decoded as UTF-8, whatever the platform default charset is.
			return new String(Files.readAllBytes(file.toPath()), "UTF-8");
		} catch (IOException e) {
			throw new UncheckedIOException("Could not read " + file, e);
		}
	}
}
