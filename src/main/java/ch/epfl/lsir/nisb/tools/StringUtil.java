package ch.epfl.lsir.nisb.tools;

import java.io.File;

/**
 * Path helpers for the schema files handed to the mappers.
 */
public class StringUtil {

	/**
	 * @return true if the path names an existing file
	 */
	public static boolean isFileExist(String path) {
		// False for a directory as well as for a missing path.
		return new File(path).isFile();
	}

	/**
	 * @return true if the path has the extension xsd (in any case)
	 */
	public static boolean isXSD(String path) {
		// A name ending in a dot, or with no dot, has an empty extension and is not XSD.
		return extractFileExt(path).equalsIgnoreCase("xsd");
	}

	/**
	 * The file name with its extension, e.g. data/books/schemas/books_0.xsd gives books_0.xsd
	 */
	public static String extractFileName(String path) {
		return new File(path).getName();
	}

	/**
	 * The file name without its extension, e.g. data/books/schemas/books_0.xsd gives books_0
	 */
	public static String extractFileNameOnly(String path) {
		String name = extractFileName(path);
		int dot = name.lastIndexOf('.');
		// dot > 0 keeps a leading dot in the name, so .xsd stays .xsd.
		if (dot > 0)
			return name.substring(0, dot);
		return name;
	}

	/**
	 * The extension without the dot, e.g. books_0.xsd gives xsd; an empty string if there is none
	 */
	public static String extractFileExt(String path) {
		String name = extractFileName(path);
		int dot = name.lastIndexOf('.');
		// Same dot > 0 rule: .xsd gives an empty extension, books.tar.xsd gives xsd.
		if (dot > 0)
			return name.substring(dot + 1);
		return "";
	}
}
