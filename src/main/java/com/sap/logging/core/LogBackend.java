/*
 * Named logging locations that are looked up in LogRegistry and log through the inherited
 * logRecordToRelatives. Each getLocation variant trims the name, takes the instance the registry
 * returns and fills its bundle and catalog names, either from the registry's name provider or from
 * explicit arguments. A missing catalog is derived from the bundle through the catalog resolver.
 * Logging methods check enablement first, return null when disabled, and otherwise pass the
 * location's bundle and catalog names with the record.
 */
package com.sap.logging.core;

public class LogBackend extends LogController {
    private static LogBackend defaultLocation = LogBackend.getLocation("com.sap.tc.logging.Location", "tc~logging~java", "BC-JAS-ADM-LOG-API");
    protected String packagePrefix = "com.sap.";
    protected String bundleName;
    protected String catalogName;

    protected LogBackend(String name) {
        super(name);
    }

    protected LogBackend(String name, LogBackend parent) {
        super(name, parent);
    }

    /**
     * Null arguments give type 0; any array, even an empty one, gives type 1. ListFormatter prints
     * arguments only for type 1 with a non-empty array.
     */
    private int recordTypeOf(Object[] arguments) {
        return arguments == null ? 0 : 1;
    }

    // Drops '/', quotes and control characters, collapses repeated dots and trims leading/trailing dots.
    private static String normalizeName(String name) {
        String normalized = name.trim();
        if (normalized.length() == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer(normalized.length());
        // Starting as true keeps a leading dot until the later strip. A dot is kept only after a
        // non-dot character, so runs of dots collapse to one.
        boolean inToken = true;
        for (int i = 0; i < normalized.length(); ++i) {
            char c = normalized.charAt(i);
            if (c == '/' || c <= ' ' || c == '\'') {
                continue;
            }
            if (c == '.') {
                if (inToken) {
                    sb.append(c);
                }
                inToken = false;
                continue;
            }
            sb.append(c);
            inToken = true;
        }
        normalized = sb.toString();
        // len is taken before the trailing strip. For " a..b/c. " the loop gives "a.bc.", which
        // becomes "a.bc"; a lone "." is too short to strip and stays ".".
        int len = normalized.length();
        if (len > 1 && normalized.charAt(len - 1) == '.') {
            normalized = normalized.substring(0, len - 1);
        }
        if (len > 1 && normalized.charAt(0) == '.') {
            normalized = normalized.substring(1);
        }
        return normalized;
    }

    /**
     * Only this overload normalizes the name; getLocation(Class) goes through it, while the other
     * overloads only trim.
     */
    public static LogBackend getLocation(String name) {
        return LogBackend.getLocation(LogBackend.normalizeName(name), null);
    }

    /**
     * Bundle and catalog are filled only while both are still empty and the provider reports a
     * current name, so names already set stay. A null name fails at trim.
     */
    public static LogBackend getLocation(String name, String packageName) {
        String currentName = null;
        if (LogRegistry.nameProvider != null) {
            currentName = LogRegistry.nameProvider.getCurrentName();
        }
        LogBackend loc = LogRegistry.getInstance().getLocation(name.trim());
        if ((loc.catalogName == null || loc.catalogName.equals("")) && (loc.bundleName == null || loc.bundleName.equals("")) && LogRegistry.nameProvider != null && currentName != null) {
            loc.catalogName = LogRegistry.nameProvider.getCatalogName(currentName);
            loc.bundleName = LogRegistry.nameProvider.getBundleName(currentName);
            if (loc.bundleName != null && loc.catalogName == null && LogRegistry.catalogResolver != null) {
                loc.catalogName = LogRegistry.catalogResolver.resolve(loc.bundleName);
            }
        }
        if (packageName != null) {
            loc.setPackagePrefix(packageName);
        }
        return loc;
    }

    /**
     * Both names are overwritten on every call, even with null.
     */
    public static LogBackend getLocation(String name, String bundleName, String catalogName) {
        LogBackend loc = LogRegistry.getInstance().getLocation(name.trim());
        loc.bundleName = bundleName;
        loc.catalogName = catalogName;
        if (loc.bundleName != null && loc.catalogName == null && LogRegistry.catalogResolver != null) {
            loc.catalogName = LogRegistry.catalogResolver.resolve(loc.bundleName);
        }
        return loc;
    }

    /**
     * A null class is logged at level 400 through defaultLocation, and null is returned.
     */
    public static LogBackend getLocation(Class clazz) {
        if (clazz != null) {
            return LogBackend.getLocation(clazz.getName());
        }
        defaultLocation.logFromBackend(400, defaultLocation, "[getLocation(Class forClass)]", "ASJ.log_api.000021", "Excepted object is not specified ({0} == null) for {1}({2})!", new String[]{"Class", "Location", ""});
        return null;
    }

    public LogMessage logAt(int level, String message, Object[] arguments) {
        LogMessage recordReturn = null;
        if (this.isLoggable(level)) {
            int recordType = this.recordTypeOf(arguments);
            recordReturn = this.logRecordToRelatives(level, this, noControllers, defaultMethod, message, recordType, arguments, null, null, this.catalogName, this.bundleName);
        }
        return recordReturn;
    }

    /**
     * Always level 100, type 0 and no arguments; it is gated by isNormalEnabled rather than
     * isLoggable.
     */
    public LogMessage logEntry(String message) {
        LogMessage recordReturn = null;
        if (this.isNormalEnabled()) {
            int recordType = 0;
            recordReturn = this.logRecordToRelatives(100, this, noControllers, defaultMethod, message, recordType, noArguments, null, null, this.catalogName, this.bundleName);
        }
        return recordReturn;
    }

    public LogMessage logInfo(String message, Object[] parameters) {
        LogMessage recordReturn = null;
        if (this.isNormalEnabled()) {
            int recordType = this.recordTypeOf(parameters);
            recordReturn = this.logRecordToRelatives(100, this, noControllers, defaultMethod, message, recordType, parameters, null, null, this.catalogName, this.bundleName);
        }
        return recordReturn;
    }

    /**
     * The throwable is passed through as a plain type-0 record without arguments.
     */
    public LogMessage logThrowable(int level, String message, Throwable thrown) {
        LogMessage recordReturn = null;
        if (this.isLoggable(level)) {
            recordReturn = this.logRecordToRelatives(level, this, noControllers, defaultMethod, message, 0, noArguments, thrown, null, this.catalogName, this.bundleName);
        }
        return recordReturn;
    }

    @Override
    protected String[] getControllerNames(LogController[] references) {
        return super.getControllerNames(references);
    }

    /**
     * "com.x" becomes "com.x."; a trailing dot is not checked, so "com.x." gives "com.x..".
     */
    public void setPackagePrefix(String basePackageName) {
        this.packagePrefix = basePackageName + ".";
    }
}
