package com.sap.research.amc.logging;

import com.sap.logging.core.LogBackend;

/**
 * Create a logger implementation with the given class as the root logging category.
 */
public class LoggerFactory {
	/**
	 * Creates a Logger with the given class as the root logging category.
	 */
	public static Logger create(Class forClass) {
		// The backend is created per class so messages carry that class as their category.
		LogBackend backend = LogBackend.getLocation(forClass);
		return new Logger(backend);
	}

}
