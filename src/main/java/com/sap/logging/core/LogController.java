package com.sap.logging.core;

import com.sap.logging.core.events.EventLog;
import com.sap.logging.core.matching.SeverityMatcher;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * Base class of the logging areas: keeps the hierarchy of controllers, their severities, filters
 * and attached logs, and publishes records to them.
 */
public abstract class LogController extends AbstractLogRecord {

    /**
     * Prefix of the component names passed to MessageLogger, e.g. "LogController[addLog()]".
     */
    private static String className = "LogController";
    /* name of logging area */
    private String name;
    /* parent of logging area */
    private LogController parent;
    /* list of children */
    private LinkedList<LogController> childList = new LinkedList<LogController>();
    /* illegal recursion guard. */
    private volatile boolean inErrorHandler = false;
    /* resource bundle name for formatting of messages using message ids. */
    private volatile String bundle = null;
    /* resource bundle name is set or inherited? */
    private volatile boolean ownBundle = false;
    /* class loader used to load the resource bundles. */
    private volatile ClassLoader classLoader = null;
    /* class loader is set or inherited? */
    private volatile boolean ownClassLoader = false;
    /* set when the configuration of this controller has changed */
    private volatile boolean dirty = false;
    /* custom filters that must agree before a record is published */
    private volatile Collection<LogFilter> filters = null;
    /* logs registered with this controller */
    private volatile Collection<AbstractLog> ownLogs = null;
    /* logs attached to this controller, including those taken over from the parent */
    private volatile Collection<AbstractLog> logs = null;
    /* further logs a record is published to */
    private volatile Collection<AbstractLog> inheritedLogs = null;
    /* logs routed through other controllers. Indexed by the logs and have controllers as
     * values. */
    private volatile Map<AbstractLog, LogController> logRoutes = null;
    /* lower bound for any severity setting for the logging area. */
    private volatile int lowerBound = 0;
    /* upper bound for any severity setting for the logging area. */
    private volatile int upperBound = 701;
    /* record for last used lower bound. */
    private volatile int lastLowerBound = 0;
    /* record for last used upper bound. */
    private volatile int lastUpperBound = 701;
    /* effective severity for this logging area. */
    volatile int effectiveSeverity = 701;
    /* storage for severity levels for relatives */
    private ControllerSettings settings = new ControllerSettings();
    /* storage for order for relatives */
    private ControllerOrder childOrder = new ControllerOrder();
    /* floor severity for parents which are filters */
    private volatile int floor = 701;
    /* number of filters that were applied on the current controller */
    private int filterCount = 0;
    /* number of times a record was printed out by the current controller */
    private int recordCount = 0;
    /**
     * When set, the matcher can enable a severity for a controller name even below
     * effectiveSeverity; isLoggable, isNormalEnabled and isTraceEnabled all check it first.
     */
    private static boolean matcherEnabled;
    private static SeverityMatcher matcher;
    private boolean inherited = true;
    private boolean enabled = true;
    /**
     * One counter per hundred: severity 100 lands in bucket 0 and 600 in bucket 5; 700, or
     * anything below 100, is not counted.
     */
    private static int numBuckets = 6;
    private static long[] severityCounters = new long[numBuckets];
    /**
     * Null placeholders passed where an optional name, class, method, argument list or relative
     * list is left out.
     */
    static final String defaultName = null;
    static final String defaultClass = null;
    static final String defaultMethod = null;
    static final Object[] noArguments = null;
    static final LogController[] noControllers = null;
    /**
     * Location used to trace the severity changes made by setSeverity.
     */
    private static final LogBackend backend;
    /**
     * While false, every setSeverity call stores the resulting severity in savedSeverity.
     */
    private static boolean frozen;
    /* shared configuration used when no specific one is stored for a controller */
    private static final SeverityConfig noConfig;

    static {
        // Set first: the severity changes below trace through it.
        backend = LogBackend.getLocation(
                LogController.class.getName(),
                "tc~logging~java",
                "BC-JAS-ADM-LOG-API");
        // Reading the property can fail, e.g. with a SecurityException. That case and an empty
        // value both leave the event logging off.
        String s = null;
        try {
            // property to let the logging api log its own activity to a special file
            s = System.getProperty("eventLog");
        } catch (Exception e) {
        // NOP
        }
        if (s != null && (s.length()) > 0) {
            // Compared ignoring case: "all" turns on both files, "log" only the .log file and
            // "trace" only the .trc file. Any other value does nothing.
            if (s.equalsIgnoreCase("all") || s.equalsIgnoreCase("log")) {
                // register our own log for event logging of all output
                EventLog.setSeverity(0);
                EventLog.addLog(new FileLog("loggingAPI.log"));
            }
            if (s.equalsIgnoreCase("all") || s.equalsIgnoreCase("trace")) {
                // register our own log for event logging of all output
                LogBackend.getLocation("com.sap.tc.logging",
                        "tc~logging~java",
                        "BC-JAS-ADM-LOG-API").setSeverity(0);
                LogBackend.getLocation("com.sap.tc.logging",
                        "tc~logging~java",
                        "BC-JAS-ADM-LOG-API").addLog(
                        new FileLog("loggingAPI.trc"));
            }
        }
        frozen = false;
        // Shared default that ControllerSettings.get returns for controllers without an entry.
        // SeverityConfig keeps Object.equals, so ControllerSettings.set treats only this very
        // instance as "no config".
        noConfig = new SeverityConfig();
    }
    /**
     * Kept up to date by setSeverity while frozen is false.
     */
    private int savedSeverity = 100;

    /**
     * Creates a new instance of a controller. Ensure that only subclasses may create controllers.
     * 
     * @param name : the name of controller.
     */
    LogController(String name) {
        // Root controller: with no parent nothing is inherited, and the field defaults apply
        // (effective severity 701).
        this.name = name;
        parent = null;
    }

    /**
     * Creates a new instance of a controller. Ensure that only subclasses may create controllers.
     * 
     * @param name : the name of controller.
     * @param parent : the parent controller.
     */
    LogController(String name, LogController parent) {
        this.name = name;
        this.parent = parent;
        // parent must not be null here. Registering as a child before inheriting means later log
        // attachments and severity updates on the parent reach this controller.
        parent.addChild(this);
        // Takes over the parent's effective severity, clamped to this controller's bounds
        // (initially 0..701), its relative settings and its floor. The next call then copies the
        // parent's logs and routes.
        this.inheritFromParent();
        inheritParentLogs();
    }

    /**
     * Get the name of the log.
     * 
     * @return the name of controller.
     */
    public synchronized String getName() {
        return name;
    }

    /**
     * Get children of the current controller.
     * 
     * @return unmodifiable collection of the children.
     */
    public Collection<LogController> getChildren() {
        // Copied under the list's monitor, the same one addChild takes, so the caller gets a
        // stable snapshot.
        Collection collection = children();
        synchronized (collection) {
            return Collections.unmodifiableCollection(new ArrayList(collection));
        }
    }

    /**
     * Get the effective severity of the log.
     * 
     * @return effective severity.
     */
    public int getEffectiveSeverity() {
        return effectiveSeverity;
    }

    /**
     * Lower the effective severity to the minimum of the effective severities stored for the
     * related controllers.
     * 
     * @param relatives : the related controllers
     * @return the resulting effective severity
     */
    public int computeMinSeverity(LogController[] relatives) {
        // The stored effectiveSeverity is lowered, not just the returned value, and stays so until
        // updateSeverity or setSeverity writes it again. Example: effective 500 with relatives
        // stored at 300 and 700 gives 300. A null array leaves it unchanged. A relative without an
        // entry yields noConfig, whose effective 701 never lowers it.
        if (relatives != null) {
            // Only reports null entries through logCaught; its result does not stop the loop.
            validateRelatives(relatives);
            for (int i = 0; i < relatives.length; i++) {
                int relativeSeverity = settings.get(relatives[i]).effective;
                effectiveSeverity = ((effectiveSeverity) < relativeSeverity) ? (effectiveSeverity)
                        : (relativeSeverity);
            }
        }
        return effectiveSeverity;
    }

    /**
     * Sets the severity of this controller to the specified value.
     * 
     * @param severity : the effective severity which shall be set.
     */
    public void setSeverity(int severity) {
        setSeverity(severity, true);
    }

    /**
     * Sets the severity of this controller to the specified value.
     * 
     * @param severity : the severity value which shall be set.
     * @param delegates: value passed on to setEnabled(), controlling propagation to the children.
     */
    public void setSeverity(int severity, boolean delegates) {
        // -1 placeholders; both are overwritten inside the lock.
        int oldSeverity = -1;
        int newSeverity = -1;
        // Locks the runtime class object, the same monitor taken by addChild, inheritFromParent,
        // updateIfChanged and setEnabled, so tree-wide recomputation is serialized per controller
        // class.
        synchronized (getClass()) {
            oldSeverity = this.getEffectiveSeverity();
            int normal = SeverityNames.normalize(severity);
            LogController parent = getParent();
            if (parent != null) {
                // A value different from the parent's effective severity detaches this controller
                // from inheritance. An equal value on a controller that still inherits is not
                // written here; it is left to updateSeverity.
                boolean equal = normal == parent.getEffectiveSeverity();
                if (!equal) {
                    setInherited(false);
                }
                if (!inherited) {
                    effectiveSeverity = normal;
                }
            } else {
                // Root: nothing to inherit from, so the value is taken directly.
                effectiveSeverity = normal;
            }
            // Pinning both bounds to the value makes updateSeverity clamp any parent severity to
            // it. With bounds 300..300, a parent value of 100 or 600 gives 300.
            this.lowerBound = normal;
            this.upperBound = normal;
            // true enables this controller and makes all descendants inherit again, with bounds
            // pinned to this severity. false disables it, so getParent of the children skips it,
            // and detaches it and its descendants from inheritance.
            setEnabled(delegates);
            // Recomputes this controller and, while it is enabled, its descendants.
            updateIfChanged();
            newSeverity = this.getEffectiveSeverity();
            dirty = true;
        }
        // Traced outside the class lock. The exception is never thrown; it only carries the
        // caller's stack trace.
        if (oldSeverity != newSeverity) {
            if (backend.isTraceEnabled()) {
                Exception e = new Exception("This exception stacktrace is to help seeing "
                        + "who is calling Logcontroller.setEffectiveSeverity() "
                        + "method that changes controller severity during runtime.");

                backend.logThrowable(
                        200,
                        "Severity of log controller "
                                + this.getName()
                                + " changed from "
                                + SeverityNames.normalize(oldSeverity)
                                + " to "
                                + SeverityNames.normalize(newSeverity),
                        e);
            }
        }
        if (!frozen) {
            savedSeverity = getEffectiveSeverity();
        }
    }

    /**
     * Get the logs that are attached to the current controller, including those taken over from
     * the parent.
     */
    public Collection<AbstractLog> getLogs() {
        // An unset or empty collection gives a fresh mutable set. A non-empty one is wrapped as an
        // unmodifiable view. attachLog replaces the set instead of changing it, so the view keeps
        // the logs present at the time of the call.
        if (logs == null) {
            return new HashSet<AbstractLog>();
        } else {
            synchronized (logs) {
                if (!(logs.isEmpty())) {
                    return Collections.unmodifiableCollection(logs);
                } else {
                    return new HashSet<AbstractLog>();
                }
            }
        }
    }

    /**
     * Attach a log to the current controller, so that the messages are logged into that target as
     * well.
     * 
     * @param log The target.
     */
    public void addLog(AbstractLog log) {
        boolean attached = false;
        // A null log is reported under message id ASJ.log_api.000024 instead of throwing.
        if (!(log == null)) {
            synchronized (getClass()) {
                // ownLogs also holds logs taken over from the parent or from routes, so adding
                // such a log again is a no-op.
                if (!hasOwnLog(log)) {
                    attached = attachLog(log);
                    dirty = true;
                }
            }
            // The listener call and the info message run outside the class lock, and only when the
            // log was newly attached.
            if (attached) {
                LocationManager.getInstance().logAdded(log);
            }
            if (attached) {
                MessageLogger.info(
                        className + "[addLog()]",
                        Messages.addLogMessage(),
                        new Object[] { "Log", log.getName(), getName() });
            }
        } else {
            String[] args = new String[3];
            args[0] = "Normal Log";
            args[1] = "LogController";
            args[2] = getName();
            String message = className
                    + "[addLog(Log log)] "
                    + "ASJ.log_api.000024";
            MessageLogger.log(100, message, args);
        }
    }

    /**
     * Check whether all custom filters agree on publishing the record.
     * 
     * @param record the record to be checked
     * @return true if no filter rejects the record
     */
    public boolean isFiltersAgreeing(LogMessage record) {
        // Records at level 800 skip the custom filters and are always accepted.
        if (record.getLevel() != 800) {
            Collection<LogFilter> collection = getFilters();
            // Every filter must accept. An exception from any filter is reported at severity 400,
            // and the record is then accepted.
            if (!collection.isEmpty()) {
                Iterator<LogFilter> i = collection.iterator();
                try {
                    while (i.hasNext()) {
                        if (!i.next().accepts(record)) {
                            return false;
                        }
                    }
                    return true;
                } catch (Exception e) {
                    MessageLogger.logWithId(
                            400,
                            className + "[isFiltersAgreeing(LogRecord rec)]",
                            "ASJ.log_api.000030",
                            "Exception in custom filter for this {0} ({1})!",
                            new String[] { "LogController", getName() });
                    MessageLogger.logException(e);
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * Get the filters that are attached to the current controller.
     */
    Collection<LogFilter> getFilters() {
        // A non-empty set is returned as the live collection, not a copy. Null or empty gives a
        // fresh empty set.
        if (filters == null) {
            return new HashSet<LogFilter>(); // empty set
        } else {
            synchronized (filters) {
                if (!(filters.isEmpty())) {
                    return filters;
                }
            }
            return new HashSet<LogFilter>(); // empty set
        }
    }

    /**
     * Attach a custom filter; every filter must accept a record before it is published.
     * 
     * @param filter the filter to add
     */
    public void addFilter(LogFilter filter) {
        // Copy on write, like the logs, so getFilters callers keep a stable collection.
        synchronized (getClass()) {
            Collection<LogFilter> nFilters = new HashSet<LogFilter>(getFilters());
            nFilters.add(filter);
            filters = nFilters;
        }
    }

    /**
     * Get the bundle name that is set for this controller and its parents.
     * 
     * @return the resource name of the resource bundle.
     */
    public String getBundleName() {
        // Without an own bundle, the name comes from the nearest enabled ancestor. It is null when
        // none has one.
        if (ownBundle) {
            return this.bundle;
        } else {
            LogController parent = getParent();
            if (parent != null) {
                return parent.getBundleName();
            } else {
                // the defaults
                return null;
            }
        }
    }

    /**
     * Get the ClassLoader instance that is currently set for this controller and its parents.
     * 
     * @return a ClassLoader instance.
     */
    public synchronized ClassLoader getClassLoader() {
        // Same lookup as getBundleName; each level locks its own controller while asking its
        // parent.
        if (ownClassLoader) {
            return this.classLoader;
        } else {
            LogController parent = getParent();
            if (parent != null) {
                return parent.getClassLoader();
            } else {
                // the defaults
                return null;
            }
        }
    }

    /**
     * Check if any logging action in terms of the given severity level is necessary.
     * 
     * @param severity : the severity of logging entry.
     */
    public boolean isLoggable(int severity) {
        // Example: effective 300 makes 200 false and 400 true, unless the matcher enables 200 for
        // this name.
        return (matcherEnabled && isSeverityEnabled(severity))
                || severity >= effectiveSeverity;
    }

    /**
     * Check if any logging action in terms of the given severity level is necessary.
     * 
     * @param severity : the severity of logging entry.
     * @param relatives : the related controllers
     */
    public boolean isLoggable(int severity, LogController[] relatives) {
        if ((matcherEnabled && isSeverityEnabled(severity))
                || severity >= effectiveSeverity) {
            return true;
        } else {
            // Below floor the relatives are not consulted. Otherwise computeMinSeverity may lower
            // this controller's stored effectiveSeverity as a side effect.
            if (severity < floor) {
                return false;
            } else {
                return severity >= computeMinSeverity(relatives);
            }
        }
    }

    /**
     * Checks if entries of severity 100 are published.
     * 
     * @return If entries of severity 100 are published.
     */
    public boolean isNormalEnabled() {
        return (matcherEnabled && isSeverityEnabled(100))
                || 100 >= effectiveSeverity;
    }

    /**
     * Checks if entries of severity 200 are published.
     * 
     * @return If entries of severity 200 are published.
     */
    public boolean isTraceEnabled() {
        return (matcherEnabled && isSeverityEnabled(200))
                || 200 >= effectiveSeverity;
    }

    /**
     * Checks if the given Severity entries are published.
     * 
     * @param severity the severity to be checked
     * @return If the given severity entries are published.
     */
    public boolean isSeverityEnabled(int severity) {
        // The matcher is consulted only while matcherEnabled is set.
        return matcherEnabled && matcher.matches(getName(), severity);
    }

    /**
     * Install the matcher consulted by isLoggable for all controllers; null turns it off.
     * 
     * @param severityMatcher the matcher to use
     */
    public static void setSeverityMatcher(SeverityMatcher severityMatcher) {
        matcher = severityMatcher;
        matcherEnabled = severityMatcher != null;
    }

    /**
     * Provide a map of routes.
     * 
     * @return routes
     */
    protected Map getRoutes() {
        // Returns the live route map (log to controller) or an immutable empty map that throws on
        // modification.
        if (logRoutes == null) {
            return Collections.EMPTY_MAP;
        } else {
            if (this.logRoutes != null) {
                return this.logRoutes;
            } else {
                return Collections.EMPTY_MAP;
            }
        }
    }

    /**
     * Get the names of related controllers as array.
     * 
     * @param relatives list of relatives to be used
     * @return names
     */
    protected String[] getControllerNames(LogController[] relatives) {
        // A null array gives null. The names keep the order of the relatives.
        String[] array = null;
        if (relatives != null) {
            array = new String[relatives.length];
            for (int i = 0; i < relatives.length; i++) {
                array[i] = relatives[i].getName();
            }
        }
        return array;
    }

    /**
     * Create and publish a new record for given parameters.
     * 
     * @param severity of entry
     * @param location location asked for
     * @param method name of caller
     * @param msgKey key of the message in the resource bundle
     * @param msg message text for this entry
     * @param arg values for this entry
     */
    protected LogMessage logFromBackend(
            int severity,
            LogBackend location,
            String method,
            String msgKey,
            String msg,
            Object[] arg) {
        // arg is passed as an array, so it fills the varargs parameter directly instead of
        // becoming its single element.
        return logFormatted(
                severity,
                location,
                null,
                method,
                msgKey,
                msg,
                1,
                arg);
    }

    /**
     * Create and publish a new record for Throwable.
     * 
     * @param t throwable to be used
     */
    protected LogMessage logCaught(Throwable t) {
        // Goes through logRecord, which does no resource-bundle lookup, so getResourceString can
        // call this without recursing. The throwable is formatted into the single free argument.
        return logRecord(
                200,
                this,
                LogController.noControllers,
                LogController.defaultMethod,
                "Caught {0}",
                1,
                new Object[] { ThrowableFormatter.format(t) });
    }

    /**
     * Publish the record to the attached logs and routes if the custom filters agree.
     */
    protected LogMessage applyFilters(LogMessage formattedRecord) throws Exception {
        // The result is the record returned by the last target that wrote. It is null when the
        // filters reject the record or no target wrote.
        LogMessage newFormattedRecord = null;
        if (isFiltersAgreeing(formattedRecord)) {
            // Order: attached logs, then routes, then inherited logs. Each group that yields a
            // written record bumps filterCount once, so one record adds up to 3.
            if (logs != null && !(logs.isEmpty())) {
                LogMessage result = applyLogs(logs, formattedRecord);
                if (result != null) {
                    incrementFilterCount();
                    newFormattedRecord = result;
                }
            }
            // In applyRoutes, routes whose controller is this one, or whose controller rejects the
            // record, are skipped.
            if (logRoutes != null && !(logRoutes.isEmpty())) {
                LogMessage result = applyRoutes(logRoutes, formattedRecord);
                if (result != null) {
                    incrementFilterCount();
                    newFormattedRecord = result;
                }
            }
            if (inheritedLogs != null && !(inheritedLogs.isEmpty())) {
                LogMessage result = applyLogs(inheritedLogs, formattedRecord);
                if (result != null) {
                    incrementFilterCount();
                    newFormattedRecord = result;
                }
            }
            // recordLogged receives the record as passed in, not the result of the writes.
            if (newFormattedRecord != null) {
                incrementRecordCount();
                LocationManager.getInstance().recordLogged(formattedRecord);

            }
        }
        return newFormattedRecord;

    }

    /**
     * Called with null when the record was never built; nothing is counted then.
     */
    private void countSeverity(LogMessage record, int severity) {
        if (record != null) {
            // assuming severities to be sequence number 100, 200, 400 etc
            int bucket = (severity / 100) - 1;
            if (bucket < numBuckets && bucket > -1) {
                severityCounters[bucket]++;
            }
        }
        return;
    }

    /* wrapper to compute qualified name */
    private String qualifiedName(LogController controller, String method) {
        // Example: controller "a.b" and method "run" give "a.b.run". A null method gives the name
        // alone.
        String qName = controller.getName();
        if (method != null) {
            qName = qName + '.' + method;
        }
        return qName;
    }
    
    /* wrapper to compute full stack trace*/
    private String withStackTrace(String raw) {
        // The appended trace includes the frames of getStackTrace itself and of these wrapper
        // methods.
        if(LocationManager.isStackTraceEnabled(this.getName())) {
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            String stack = "";
            for(int i = 0; i < elements.length; i++ ) {
                stack = stack + System.getProperty("line.separator") + "  " + elements[i].toString();
            }
            return raw + System.getProperty("line.separator") + "Full message stacktrace: " + stack;
        }
        return raw;
    }

    /* wrapper to optionally set fields and publish */
    private LogMessage publishWithFields(
            LogMessage record,
            String component,
            String group,
            String origin)
            throws Exception {
        // Null values leave the corresponding field of the record untouched.
        if (component != null) {
            record.setUser(component);
        }
        if (group != null) {
            record.auxiliary = group;
        }
        if (origin != null) {
            record.extra = origin;
        }
        return applyFilters(record);
    }

    /* get rid of null arguments - they mess with formatters */
    private Object[] replaceNullArgs(Object[] arg) {
        // The caller's array is changed in place and returned, so [x, null] becomes [x, "<null>"].
        if (arg != null) {
            for (int i = 0; i < arg.length; i++) {
                if (arg[i] == null) {
                    arg[i] = "<null>";
                }
            }
        }
        return arg;
    }

    /**
     * While the guard is set, failures in logRecordFull and logFormattedFull return without
     * reporting again. An error raised on the reporting path therefore cannot recurse.
     */
    private void logError(Exception ex, String component, String messageId, boolean printLost) {
        // set the re-entrance guard
        inErrorHandler = true;
        MessageLogger.logWithId(
                400,
                component,
                messageId,
                "Unexcepted error occured on {0}!",
                new String[] { getName()});
        MessageLogger.logException(ex);
        // Only the Exception path of logRecordFull and logFormattedFull passes true here.
        if (printLost) {
            handleError(ex, 3);
        }
        // unset the re-entrance guard
        inErrorHandler = false;
    }

    /**
     * Last resort for a record that could not be published: the failure goes to the standard
     * error stream, which works even when the event log is off or failing itself.
     */
    private void handleError(Exception ex, int code) {
        System.err.println(className + ": a record of " + getName() + " was lost (code " + code
                + "): " + ex);
    }

    /**
     * Create and publish a new record for given parameters.
     * 
     * @param severity of entry
     * @param controller controller asked for
     * @param relatives list of relatives to be used
     * @param method name of caller
     * @param msg string for this entry
     * @param recordType 0 for a plain message, 1 for one with arguments
     * @param arg values for this entry
     * 
     * @return created record
     */
    LogMessage logRecord(
            int severity,
            LogController controller,
            LogController[] relatives,
            String method,
            String msg,
            int recordType,
            Object[] arg) {
        return logRecordWithThrowable(
                severity,
                controller,
                relatives,
                method,
                msg,
                recordType,
                arg,
                null);
    }

    /**
     * Create and publish a new record for given parameters.
     * 
     * @param severity of entry
     * @param controller controller asked for
     * @param relatives list of relatives to be used
     * @param method name of caller
     * @param msg string for this entry
     * @param recordType 0 for a plain message, 1 for one with arguments
     * @param arg values for this entry
     * @param t throwable supplied
     * 
     * @return created record
     */
    LogMessage logRecordWithThrowable(
            int severity,
            LogController controller,
            LogController[] relatives,
            String method,
            String msg,
            int recordType,
            Object[] arg,
            Throwable t) {
        return logRecordWithLocation(
                severity,
                controller,
                relatives,
                method,
                msg,
                recordType,
                arg,
                t,
                null,
                null,
                null);
    }

    /**
     * Create and publish a new record for given parameters.
     * 
     * @param severity of entry
     * @param controller controller asked for
     * @param relatives list of relatives to be used
     * @param method name of caller
     * @param msg string for this entry
     * @param recordType 0 for a plain message, 1 for one with arguments
     * @param arg values for this entry
     * @param t throwable supplied
     * @param fileName name of location
     * @param group for this entry
     * @param component for this entry
     * 
     * @return created record
     */
    LogMessage logRecordWithLocation(
            int severity,
            LogController controller,
            LogController[] relatives,
            String method,
            String msg,
            int recordType,
            Object[] arg,
            Throwable t,
            String fileName,
            String group,
            String component) {
        return logRecordFull(
                severity,
                controller,
                relatives,
                method,
                msg,
                recordType,
                arg,
                t,
                fileName,
                group,
                component,
                null);
    }

    /**
     * Create and publish a new record for given parameters.
     * 
     * @param severity of entry
     * @param controller controller asked for
     * @param relatives list of relatives to be used
     * @param method name of caller
     * @param msg string for this entry
     * @param recordType 0 for a plain message, 1 for one with arguments
     * @param arg values for this entry
     * @param t throwable supplied
     * @param fileName name of location
     * @param group for this entry
     * @param component for this entry
     * @param origin for this entry
     * 
     * @return created record
     */
    LogMessage logRecordFull(
            int severity,
            LogController controller,
            LogController[] relatives,
            String method,
            String msg,
            int recordType,
            Object[] arg,
            Throwable t,
            String fileName,
            String group,
            String component,
            String origin) {
        // Stays null when the record cannot be built; countSeverity then counts nothing.
        LogMessage record = null;
        try {
            String msgWithTrace = withStackTrace(msg);
            String qName = qualifiedName(controller, method);
            LogMessage formattedRecord = new LogMessage(
                    this,
                    qName,
                    severity,
                    getControllerNames(relatives),
                    recordType,
                    msgWithTrace,
                    replaceNullArgs(arg),
                    t);
            record = publishWithFields(formattedRecord, component, group, origin);
        } catch (Exception ex) {
            // A failure while an error is already being reported returns at once, without another
            // report.
            if (inErrorHandler) {
                countSeverity(record, severity);
                return record;
            } else {
                logError(ex, className + "[logIntT(...)]", "ASJ.log_api.000006", true);
            }
        }
        countSeverity(record, severity);
        return record;
    }

    /**
     * Create and publish a new record for given parameters and forward it to every relative
     * that accepts the severity.
     * 
     * @param severity of entry
     * @param controller controller asked for
     * @param relatives list of relatives to be used
     * @param method name of caller
     * @param msg string for this entry
     * @param recordType 0 for a plain message, 1 for one with arguments
     * @param arg values for this entry
     * @param t throwable supplied
     * @param fileName name of location
     * @param group for this entry
     * @param component for this entry
     * 
     * @return record created by this controller
     */
    LogMessage logRecordToRelatives(
            int severity,
            LogController controller,
            LogController[] relatives,
            String method,
            String msg,
            int recordType,
            Object[] arg,
            Throwable t,
            String fileName,
            String group,
            String component) {
        // This controller publishes first. The returned record is its own, not one from the
        // relatives.
        LogMessage record = logRecordWithLocation(
                severity,
                controller,
                relatives,
                method,
                msg,
                recordType,
                arg,
                t,
                fileName,
                group,
                component);
        if (relatives != null) {
            for (int i = 0; i < relatives.length; i++) {
                // Each relative gets the list with itself replaced by this controller. For
                // relatives [A, B], A receives [this, B], so it can weigh the settings it keeps
                // for this controller.
                LogController[] newRelatives = replaceRelative(relatives[i], relatives);
                // Relatives publish through logRecordFull, which does not forward again, so
                // forwarding goes one level only. This controller's name is passed as the origin.
                if (relatives[i].isLoggable(severity, newRelatives)) {
                    relatives[i].logRecordFull(
                            severity,
                            controller,
                            newRelatives,
                            method,
                            msg,
                            recordType,
                            arg,
                            t,
                            fileName,
                            group,
                            component,
                            this.name);
                }
            }
        }
        return record;
    }

    /**
     * Create and publish a new record for given parameters.
     * 
     * @param severity of entry
     * @param controller controller asked for
     * @param relatives list of relatives to be used
     * @param method name of caller
     * @param msgKey key of the message in the resource bundle
     * @param msg message text for this entry
     * @param recordType 0 for a plain message, 1 for one with arguments
     * @param arg values for this entry
     * 
     * @return created record
     */
    LogMessage logFormatted(
            int severity,
            LogController controller,
            LogController[] relatives,
            String method,
            String msgKey,
            String msg,
            int recordType,
            Object... arg) {
        return logFormattedWithThrowable(
                severity,
                controller,
                relatives,
                method,
                msgKey,
                msg,
                recordType,
                arg,
                null);
    }

    /**
     * Create and publish a new record for given parameters.
     * 
     * @param severity of entry
     * @param controller controller asked for
     * @param relatives list of relatives to be used
     * @param method name of caller
     * @param msgKey key of the message in the resource bundle
     * @param msg message text for this entry
     * @param recordType 0 for a plain message, 1 for one with arguments
     * @param arg values for this entry
     * @param t throwable supplied
     * 
     * @return created record
     */
    LogMessage logFormattedWithThrowable(
            int severity,
            LogController controller,
            LogController[] relatives,
            String method,
            String msgKey,
            String msg,
            int recordType,
            Object[] arg,
            Throwable t) {
        return logFormattedFull(
                severity,
                controller,
                relatives,
                method,
                msgKey,
                null,
                null,
                msg,
                recordType,
                arg,
                t);
    }

    /**
     * Create and publish a new record for given parameters.
     * 
     * @param severity of entry
     * @param controller controller asked for
     * @param relatives list of relatives to be used
     * @param method name of caller
     * @param msgKey key of the message in the resource bundle
     * @param locationUri location for this entry
     * @param group for this entry
     * @param msg message text for this entry
     * @param recordType 0 for a plain message, 1 for one with arguments
     * @param arg values for this entry
     * @param t throwable supplied
     * 
     * @return created record
     */
    LogMessage logFormattedFull(
            int severity,
            LogController controller,
            LogController[] relatives,
            String method,
            String msgKey,
            String locationUri,
            String group,
            String msg,
            int recordType,
            Object[] arg,
            Throwable t) {
        // The bundle of the asked controller wins; this controller's bundle is the fallback. The
        // lookup runs outside the try, and its failures are caught inside getResourceString and
        // give null.
        String bundleName = controller.getBundleName();
        if (bundleName == null) {
            bundleName = this.getBundleName();
        }
        // retrieve message for supplied key
        String message = getResourceString(bundleName, msgKey);
        LogMessage record = null;
        try {
            String msgWithTrace = withStackTrace(msg);
            String qName = qualifiedName(controller, method);
            LogMessage formattedRecord = new LogMessage(
                    this,
                    qName,
                    severity,
                    getControllerNames(relatives),
                    recordType,
                    msgKey,
                    bundleName,
                    msgWithTrace,
                    replaceNullArgs(arg),
                    t,
                    locationUri);
            // The text field carries the bundle name.
            formattedRecord.text = bundleName;
            // The resolved message replaces the default only when the key was found.
            if (message != null) {
                formattedRecord.message = message;
            }
            // No component is set. group goes to the auxiliary field and locationUri to the extra
            // field.
            record = publishWithFields(formattedRecord, null, group, locationUri);
        } catch (Exception ex) {
            if (this.inErrorHandler) {
                countSeverity(record, severity);
                return record;
            } else {
                logError(ex, className + "[logInt(...)]", "ASJ.log_api.000007", true);
            }
        } catch (Throwable ex) {
            if (this.inErrorHandler) {
                countSeverity(record, severity);
                return record;
            } else {
                logError(new Exception(ex), className + "[logInt(...)]", "ASJ.log_api.000008", false);
            }
        }
        countSeverity(record, severity);
        return record;
    }

    /* retrieve message string from resource bundle */
    private String getResourceString(String bundleName, String msgKey) {
        // A null bundle name yields null without any lookup.
        String message = null;
        if (bundleName != null) {
            try {
                ResourceBundle resourceBundle;
                ClassLoader cl = getClassLoader();
                // An explicit class loader is the only one tried. Otherwise the default lookup
                // runs first and the context class loader second. The US locale is always used.
                if (cl != null) {
                    resourceBundle = ResourceBundle
                            .getBundle(bundleName, LogMessage.usLocale, cl);
                } else {
                    try {
                        resourceBundle = ResourceBundle.getBundle(
                                bundleName,
                                LogMessage.usLocale);
                    } catch (MissingResourceException e) {
                        // try the context classloader
                        resourceBundle = ResourceBundle.getBundle(
                                bundleName,
                                LogMessage.usLocale,
                                Thread.currentThread().getContextClassLoader());
                    }
                }
                // getString throws NullPointerException for a null key. That case, and every
                // missing bundle or key, ends in null and is reported at severity 200 through
                // logCaught.
                message = resourceBundle.getString(msgKey);
            } catch (MissingResourceException e) {
                // None found ...
                logCaught(e);
            } catch (SecurityException e) {
                // No permission to get bundle
                logCaught(e);
            } catch (NullPointerException e) {
                // message key was null
                logCaught(e);
            }

        }
        return message;
    }

    /**
     * Get the nearest enabled ancestor controller, if any.
     * 
     * @return parent if attached
     */
    LogController getParent() {
        // Disabled ancestors are skipped recursively, so bundle, class loader, severity and
        // settings inheritance all pass through them. A root, or a chain of only disabled
        // ancestors, gives null.
        if (parent == null) {
            return parent;
        }
        if (parent.isEnabled()) {
            return parent;
        }
        return parent.getParent();
    }

    /**
     * Get all children of a log controller.
     * 
     * @return collection of children
     */
    Collection<LogController> children() {
        // The live list, not a copy; getChildren returns a snapshot.
        return childList;
    }

    /**
     * Add a child.
     * 
     * @param child node to add
     */
    void addChild(LogController child) {
        // Lock order: the class monitor first, then the list.
        synchronized (getClass()) {
            synchronized (childList) {
                childList.add(child);
            }
        }
    }

    /**
     * Get Settings.
     */
    ControllerSettings getSettings() {
        return settings;
    }

    /**
     * Get ChildOrder.
     */
    ControllerOrder getChildOrder() {
        return childOrder;
    }

    /**
     * Increment filterCount by one.
     */
    void incrementFilterCount() {
        filterCount++;
    }

    /**
     * Increment recordCount by one.
     */
    void incrementRecordCount() {
        recordCount++;
    }

    /**
     * Will it print ...
     * 
     * @param record the LogMessage record
     * @return true for yes
     */
    boolean acceptsRecord(LogMessage record) {

        // Used for routes: this controller's severity and filters decide, and relatives are not
        // considered.
        return isLoggable(record.getLevel()) && isFiltersAgreeing(record);

    }

    /**
     * Inherit the settings of its parent. This affects the severity settings and the floor of
     * this controller.
     */
    private void inheritFromParent() {
        synchronized (getClass()) {
            // recompute the effective severity for this object and its descendants
            updateSeverity();
            LogController parent = getParent();
            // do inheritance only if inherited flag is set
            if (parent != null && isInherited()) {
                // inherit the severity settings of the parent
                for (Iterator i = parent.getSettings().entries().iterator(); i.hasNext();) {
                    Map.Entry entry = (Map.Entry) i.next();
                    LogController.SeverityConfig parentConfig = (LogController.SeverityConfig) entry
                            .getValue();
                    LogController.SeverityConfig childConfig = null;
                    // Settings at the defaults (severity 0, limit 701) are shared with the parent.
                    // Any other setting keeps only its effective value, which the new config
                    // clamps to 0..701, so 900 becomes 701.
                    if (parentConfig.getSeverity() == 0
                            && parentConfig.getLimit() == 701) {
                        childConfig = parentConfig;
                    } else {
                        childConfig = new LogController.SeverityConfig();
                        childConfig.setEffective(parentConfig.getEffective());
                    }
                    // set also records this controller in the other controller's childOrder.
                    getSettings().set((LogController) entry.getKey(), childConfig);
                }
                // Inherit the floor.
                this.floor = parent.floor;
                // parent.getChildOrder() lists the controllers that hold a setting for the parent.
                // Each of them gets a setting for this controller with the same severity and
                // limit.
                for (Iterator c = parent.getChildOrder().iterator(); c.hasNext();) {
                    LogController child = (LogController) c.next();
                    LogController.ControllerSettings childSettings = child.getSettings();
                    LogController.SeverityConfig childConfig = new LogController.SeverityConfig();
                    LogController.SeverityConfig parentConfig = childSettings.get(parent);
                    childConfig.setSeverity(parentConfig.getSeverity());
                    childConfig.setLimit(parentConfig.getLimit());
                    LogController parentOfChild = child.getParent();
                    // The effective value comes from that controller's nearest enabled ancestor,
                    // taken from the ancestor's setting for this controller. When both settings
                    // are at 0 and 701, the ancestor's instance is shared. If the ancestor has no
                    // such setting, get returns noConfig, and sharing it makes set remove the
                    // entry.
                    if (parentOfChild != null) {
                        LogController.SeverityConfig parentOfChildConfig = parentOfChild
                                .getSettings().get(this);
                        int parentOfChildSeverity = parentOfChildConfig.getSeverity();
                        int parentOfChildLimit = parentOfChildConfig.getLimit();
                        if (parentOfChildSeverity == 0
                                && childConfig.getSeverity() == parentOfChildSeverity
                                && parentOfChildLimit == 701
                                && childConfig.getLimit() == parentOfChildLimit) {
                            childConfig = parentOfChildConfig;
                        } else {
                            childConfig.setEffective(parentOfChildConfig.getEffective());
                        }
                    } else {
                        // Without such an ancestor, the effective value of the setting for the
                        // parent is reused.
                        childConfig.setEffective(parentConfig.getEffective());
                    }
                    childSettings.set(this, childConfig);
                }
            }
        }
    }

    /**
     * Update the limits and recompute effective severity if any change is detected since last run.
     */
    private void updateIfChanged() {
        synchronized (getClass()) {
            if (hasSeverityChanged()) {
                updateSeverity();
            }
        }
    }

    /**
     * Compute the effective severity based on the upper and lower bounds that are set for this
     * controller. Recursively propagates change to children.
     */
    private void updateSeverity() {
        // Only inheriting controllers with an enabled ancestor follow it. The parent value is
        // clamped to lowerBound..upperBound: with bounds 300..500, 100 gives 300, 600 gives 500
        // and 400 stays 400.
        LogController parent = getParent();
        // only update if about to listen to changes from parent
        if (parent != null && isInherited()) {
            int parentSeverity = parent.getEffectiveSeverity();
            if (parentSeverity < lowerBound) {
                effectiveSeverity = lowerBound;
            } else if (upperBound < parentSeverity) {
                effectiveSeverity = upperBound;
            } else {
                effectiveSeverity = parentSeverity;
            }
        }
        // Descendants are recomputed only through enabled controllers, and each child applies its
        // own inherited check.
        if (isEnabled()) {
            for (Iterator i = children().iterator(); i.hasNext();) {
                ((LogController) i.next()).updateSeverity();
            }
        }
    }

    /**
     * Check boundaries if significant changes happened.
     * 
     * @return true if yes
     */
    private boolean hasSeverityChanged() {
        // Returns false only when disabled and both bounds equal the last recorded ones, so an
        // enabled controller always recomputes. Every true result records the current bounds.
        if (!isEnabled() && lowerBound == lastLowerBound && upperBound == lastUpperBound) {
            return false;
        } else {
            lastLowerBound = lowerBound;
            lastUpperBound = upperBound;
            return true;
        }
    }

    /**
     * Attach the logs and routes of the parent controller to this controller.
     */
    private void inheritParentLogs() {
        // Each parent log is attached here too and so reaches this controller's children. Each
        // parent route is added with the same target controller.
        LogController parent = getParent();
        if (parent != null) {
            for (Iterator i = parent.getLogs().iterator(); i.hasNext();) {
                attachLog((AbstractLog) i.next());
            }
        }
        if (parent != null) {
            // Get any routes from parent.
            Map parentRoutes = parent.getRoutes();
            for (Iterator i = parentRoutes.entrySet().iterator(); i.hasNext();) {
                Map.Entry entry = (Map.Entry) i.next();
                AbstractLog log = (AbstractLog) entry.getKey();
                LogController parentController = (LogController) entry.getValue();
                addRoute(parentController, log);
            }
        }
    }

    /*
     * Replace each occurrence of the supplied controller with this.
     */
    private LogController[] replaceRelative(
            LogController controller,
            LogController[] controllers) {
        // Compared by identity. Every match is replaced, and the input array is left unchanged.
        LogController[] array = new LogController[controllers.length];
        for (int i = 0; i < controllers.length; i++) {
            if (controllers[i] != controller) {
                array[i] = controllers[i];
            } else {
                array[i] = this;
            }
        }
        return array;

    }

    /**
     * After a prerequisite check,apply an array of Logs on the LogRecord.
     */
    private LogMessage applyLogs(
            Collection targets,
            LogMessage record) throws Exception {
        // Only targets whose shouldLog accepts the record write. The last write's result is
        // returned. An exception from a write skips the remaining targets and propagates to the
        // caller.
        LogMessage nRecord = null;
        for (Iterator i = targets.iterator(); i.hasNext();) {
            AbstractLog target = (AbstractLog) i.next();
            if (target.shouldLog(record)) {
                nRecord = target.log(record);
            }
        }
        return nRecord;

    }

    /**
     * Apply the routed logs on the LogRecord if their controllers accept it.
     */
    private LogMessage applyRoutes(
            Map routes,
            LogMessage record) throws Exception {
        LogMessage nRecord = null;
        for (Iterator i = routes.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            AbstractLog target = (AbstractLog) entry.getKey();
            LogController controller = (LogController) entry.getValue();
            // The route's controller applies its own severity and filters through acceptsRecord.
            if (!controller.equals(this)
                    && controller.acceptsRecord(record)) {
                nRecord = target.log(record);
            }
        }
        return nRecord;

    }

    /**
     * Is this log used by this controller ?
     * 
     * @return true for if yes
     */
    private boolean hasOwnLog(AbstractLog log) {
        if (ownLogs == null) {
            return false;
        }
        return ownLogs.contains(log);
    }

    /**
     * Add the given log to the set of own logs.
     */
    private synchronized void addOwnLog(AbstractLog log) {
        // Copy on write, so an unsynchronized hasOwnLog never sees a set while it is being
        // changed.
        if (ownLogs == null) {
            ownLogs = new HashSet();
        }
        if (!(ownLogs.contains(log))) {
            Collection nLogs = new HashSet(ownLogs);
            nLogs.add(log);
            ownLogs = nLogs;
        }
    }

    /**
     * Returns false when the log is already attached, which also stops the propagation into that
     * subtree.
     */
    private synchronized boolean attachLog(AbstractLog log) {
        if (logs == null) {
            logs = new HashSet();
        }
        // it is really being added
        if (!(logs.contains(log))) {
            // copy on write
            Collection nLogs = new HashSet(logs);
            nLogs.add(log);
            logs = nLogs;
            addOwnLog(log);
            log.addHistory(this.getName());
            // propagate to the children
            for (Iterator i = children().iterator(); i.hasNext();) {
                // Each level locks its own controller, so locks are taken parent before child down
                // the tree.
                LogController child = (LogController) i.next();
                child.attachLog(log);
            }
            return true;
        } else {
            return false;
        }

    }

    /**
     * Copy-on-write replacement keeps a map handed out by getRoutes unchanged. The same
     * route, with the same target controller, is then propagated to every child.
     */
    private synchronized boolean addRoute(LogController parent, AbstractLog log) {
        if (logRoutes == null) {
            logRoutes = new HashMap();
        }
        if (!(logRoutes.containsValue(log))) {
            Map nRoutes = new HashMap(logRoutes);
            nRoutes.put(log, parent);
            logRoutes = nRoutes;
            // The routed log also counts as an own log, so a later addLog of it is ignored.
            addOwnLog(log);
            log.addHistory(this.getName());
            // propagate to the children
            for (Iterator i = children().iterator(); i.hasNext();) {
                LogController child = (LogController) i.next();
                child.addRoute(parent, log);
            }
            return true;
        }
        return false;
    }

    /**
     * Ensure a meaningful set of relatives
     * 
     * @param relatives array to be checked
     * @return true for yes
     */
    private boolean validateRelatives(LogController[] relatives) {
        // Returns false for a null array or any null entry, after reporting it through logCaught.
        if (relatives != null) {
            for (int i = 0; i < relatives.length; i++) {
                if (relatives[i] == null) {
                    logCaught(new IllegalArgumentException("No relative"));
                    return false;
                }
            }
            return true;
        } else {
            logCaught(new IllegalArgumentException("No relatives"));
            return false;
        }
    }

    /**
     * Check whether this controller is enabled.
     * 
     * @return true for enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Set enabled flag for this controller.
     * 
     * @param enabled value to set
     */
    public void setEnabled(boolean enabled) {
        // The flag is written before the class lock is taken.
        this.enabled = enabled;
        // Enabling: all descendants inherit again with both bounds pinned to this effective
        // severity, so the recomputation gives each descendant it reaches this value, e.g. 300.
        if (enabled) {
            synchronized (getClass()) {
                propagateInherit(children(), true);
                for (Iterator i = children().iterator(); i.hasNext();) {
                    ((LogController) i.next()).updateSeverity();
                }
            }
        } else {
            // Disabling: this controller and all descendants stop inheriting. Their bounds are
            // pinned, but updateSeverity then leaves their effective severity as it is.
            this.inherited = enabled;
            synchronized (getClass()) {
                propagateInherit(children(), false);
                for (Iterator i = children().iterator(); i.hasNext();) {
                    ((LogController) i.next()).updateSeverity();
                }
            }
        }
    }

    /* set the inherited flag and pin the bounds of all descendants to this severity */
    private void propagateInherit(Collection children, boolean flag) {
        // Walks all descendants through getChildren snapshots. Every level is pinned to this
        // controller's severity, not to its own parent's.
        for (Iterator i = children.iterator(); i.hasNext();) {
            LogController child = ((LogController) i.next());
            child.setInherited(flag);
            child.upperBound = effectiveSeverity;
            child.lowerBound = effectiveSeverity;
            propagateInherit(child.getChildren(), flag);
        }
    }

    /**
     * Check whether this controller inherits from its parent.
     * 
     * @return true for inherit
     */
    public boolean isInherited() {
        return inherited;
    }

    /**
     * Set inherited flag.
     * 
     * @param inherited value to set
     */
    private void setInherited(boolean inherited) {
        this.inherited = inherited;
    }

    /* static support class to describe thresholds for receiving changes from parent */
    private static class SeverityConfig implements Cloneable {

        /**
         * severity and limit are kept within minSeverity..maxSeverity, and effective within
         * severity..limit.
         */
        public volatile int minSeverity = 0;
        public volatile int severity = 0;
        public volatile int maxSeverity = 701;
        public volatile int limit = 701;
        public volatile int effective = 701;
        private volatile int unusedMin = 0;
        private volatile int unusedMax = 701;

        public SeverityConfig() {
        }

        /**
         * Shallow copy. The class implements Cloneable, so the null branch is not reached.
         */
        @Override
        public Object clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                return null;
            }
        }

        /**
         * Get severity.
         * 
         * @return int severity
         */
        public int getSeverity() {
            return severity;
        }

        /**
         * Get effective.
         * 
         * @return int effective
         */
        public int getEffective() {
            return effective;
        }

        /**
         * Get limit.
         * 
         * @return int limit
         */
        public int getLimit() {
            return limit;
        }

        /**
         * Set severity.
         * 
         * @param severity the severity to set
         */
        public synchronized void setSeverity(int severity) {
            // Clamped to minSeverity..maxSeverity, so 900 becomes 701 and -5 becomes 0.
            if (severity < minSeverity) {
                this.severity = minSeverity;
            } else if (maxSeverity < severity) {
                this.severity = maxSeverity;
            } else {
                this.severity = severity;
            }
        }

        /**
         * Set effective.
         * 
         * @param effective value
         */
        public synchronized void setEffective(int effective) {
            // Clamped to severity..limit: with severity 200 and limit 500, 100 becomes 200 and 600
            // becomes 500.
            if (effective < severity) {
                this.effective = severity;
            } else if (this.limit < effective) {
                this.effective = this.limit;
            } else {
                this.effective = effective;
            }
        }

        /**
         * Set limit.
         * 
         * @param limit value to set
         */
        public synchronized void setLimit(int limit) {
            // Clamped to minSeverity..maxSeverity, like setSeverity.
            if (maxSeverity < limit) {
                this.limit = maxSeverity;
            } else if (limit < minSeverity) {
                this.limit = minSeverity;
            } else {
                this.limit = limit;
            }
        }
    }

    /* support class holding the severity configurations of related controllers */
    private class ControllerSettings {

        /**
         * Keyed by the related controller; a missing key reads as noConfig.
         */
        private HashMap<LogController, SeverityConfig> entries = new HashMap<LogController, SeverityConfig>();

        /**
         * Constructor.
         */
        public ControllerSettings() {
        }

        /**
         * Get severity configuration for controller.
         * 
         * @param controller for configuration
         * @return configuration
         */
        public SeverityConfig get(LogController controller) {
            SeverityConfig severity = null;
            synchronized (entries) {
                severity = entries.get(controller);
            }
            if (severity == null) {
                severity = LogController.noConfig;
            }
            return severity;
        }

        /**
         * Set severity configuration for concrete controller.
         * 
         * @param controller for configuration
         * @param config the SeverityConfig to apply
         */
        public void set(LogController controller, SeverityConfig config) {
            // Storing registers this controller in the related controller's childOrder. Passing
            // noConfig itself removes both the entry and that registration.
            if (!config.equals(LogController.noConfig)) {
                synchronized (entries) {
                    entries.put(controller, config);
                }
                controller.getChildOrder().add(LogController.this);
            } else {
                synchronized (entries) {
                    entries.remove(controller);
                }
                controller.getChildOrder().remove(LogController.this);
            }
        }

        /**
         * Entry set for known configurations.
         * 
         * @return set of entries
         */
        public Set entries() {
            // A live view of the map.
            return entries.entrySet();
        }
    }

    /* static support class keeping controllers ordered so that each follows its nearest known ancestor */
    private static class ControllerOrder {

        private LinkedList<LogController> order = new LinkedList<LogController>();
        /**
         * Mirrors order for quick membership tests; both are changed together.
         */
        private HashSet<LogController> members = new HashSet();

        /**
         * Add controller to collections.
         * 
         * @param controller to register
         */
        public void add(LogController controller) {
            // A controller already present is ignored.
            if (!members.contains(controller)) {
                LogController parent = controller.getParent();
                // Climbs enabled ancestors up to the nearest one already present. With members [A]
                // and the chain C -> B -> A, C goes right after A.
                while (parent != null && !members.contains(parent)) {
                    parent = parent.getParent();
                }
                // add controller after parent
                if (parent != null) {
                    for (ListIterator i = order.listIterator(); i.hasNext();) {
                        if (i.next() == parent) {
                            i.add(controller);
                            break;
                        }
                    }
                } else { // Add to top.
                    order.addFirst(controller);
                }
                members.add(controller);
            }
        }

        /**
         * Delete controller from collections.
         * 
         * @param controller to delete
         */
        public void remove(LogController controller) {
            if (members.contains(controller)) {
                order.remove(controller);
                members.remove(controller);
            }
        }

        /**
         * Iterate the order list.
         * 
         * @return iterator
         */
        public Iterator iterator() {
            return order.iterator();
        }
    }
}
