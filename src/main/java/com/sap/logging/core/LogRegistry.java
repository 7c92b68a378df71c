package com.sap.logging.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds every location under its name. A location's parent is the location named by its name up
 * to the last dot ("a.b" for "a.b.c"), and the root has the empty name, so severities and logs set
 * on a name reach all names below it.
 */
public class LogRegistry {
	/* optional source of catalog and bundle names for new locations; none by default */
	static NameProvider nameProvider;
	/* optional mapping of a bundle name to its catalog name; none by default */
	static CatalogResolver catalogResolver;
	private static LogRegistry instance;
	private final Map<String, LogBackend> locations = new HashMap<String, LogBackend>();

	public static synchronized LogRegistry getInstance() {
		// Created lazily under the class lock, so concurrent first calls share one registry.
		if (instance == null) {
			instance = new LogRegistry();
		}
		return instance;
	}

	/**
	 * Returns the location of that name, creating it and its missing ancestors.
	 */
	public synchronized LogBackend getLocation(String name) {
		// The recursive call for the parent re-enters this instance's lock, which Java monitors
		// allow.
		LogBackend location = this.locations.get(name);
		if (location == null) {
			int dot = name.lastIndexOf('.');
			// The root "" has no parent and ends the recursion.
			if (name.length() == 0) {
				location = new LogBackend(name);
			} else {
				// A name without a dot hangs directly under the root. The parent is created first,
				// so "a.b.c" also creates "a.b" and "a".
				location = new LogBackend(name, this.getLocation(dot < 0 ? "" : name.substring(0, dot)));
			}
			this.locations.put(name, location);
		}
		return location;
	}

	interface NameProvider {
		String getCurrentName();

		String getCatalogName(String name);

		String getBundleName(String name);
	}

	interface CatalogResolver {
		String resolve(String bundleName);
	}
}
