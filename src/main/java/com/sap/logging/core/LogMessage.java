/*
 * Builds one log record from a logger call: the constructors take the current time, thread, logger
 * name, severity and text. They also register the record with the registry from LocationManager
 * and copy the thread and session ids from the shared context when one is set. Object arguments
 * are turned into strings up front. When a throwable comes with a LogBackend logger, its formatted
 * text becomes one more argument and the message gets a placeholder that points at it. String
 * getters return "" in place of null. Equality follows the Identity only. Date text comes from a
 * static cache that is shared by every instance and holds one value per second.
 */
package com.sap.logging.core;

import com.sap.text.convert.Mapper;
import java.io.Serializable;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class LogMessage extends AbstractLogRecord implements LogHandler, Serializable {

	/**
	 * Used as the reporting location when an argument's toString fails in toStringArray.
	 */
	private static LogBackend location = LogBackend.getLocation(
		LogMessage.class.getName(),
		"tc~logging~java",
		"BC-JAS-ADM-LOG-API");

    static String revision = "$Id:$";
    
    final static Locale usLocale =  Locale.US;

	/**
	 * DateFormat instances are not synchronized, so this one is only used inside the synchronized
	 * formatDate.
	 */
	private final static DateFormat dateFormat = DateFormat.getDateTimeInstance(
		DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.US);
	/**
	 * Epoch second and formatted text of the last call to formatDate, reused while the second
	 * stays the same.
	 */
	private static volatile long lastSecond = 0;
	private static volatile String cachedTimestamp = null;
    
    /**
     * Fetched lazily during construction and then shared by all later instances once it is
     * non-null.
     */
    private static Mapper registry = null;
    
    // message properties
    private Identity identity;
	private long elapsed = -1;
	private Date timestamp;
	private Date lastTimestamp = new Date(0);
	private Date creationTime = new Date(0);
    
	private String timezoneOffset;
	private String threadName;
	private String[] argStrings;
	private Object[] arguments;
	
	private int level;
	private String user;
	private String loggerName;
	private String[] relativeNames;

	private String className;
	private String methodName;
	private String fileName;
	private String sourceInfo;

	private String sessionId;
	private String correlationId;
	private String transactionId;
	/**
	 * Priority and threadId stay -1 unless initFromContext finds a context; only threadId is set
	 * from it.
	 */
	private int priority = -1;
	private long threadId = -1;

	/**
	 * Becomes 1 when a throwable is attached to a record that had no arguments.
	 */
	private int recordType = 0;
	private String objectString;

	protected String text;
	protected String message;
	protected String detail;

	private Throwable throwable;
	String extra;
	String auxiliary;
	
	/**
	 * When true, getTimestamp returns the stored time instead of advancing it to the current
	 * clock.
	 */
	private boolean useCachedTime = false;

	// #####################################################
	// constructors and subconstructors
	// #####################################################

	LogMessage(LogController logger, String name, int severity, String[] relativeNames, int recordType,
			String text, String[] strings) {

		// Uses the calling thread and passes no source, destination or component.
		this(logger, name, Thread.currentThread(), severity, relativeNames, recordType, null, null, text, strings, null);
	}
	
	protected LogMessage(LogController logger, String loggerName, Thread thread,
			int severity, String[] relativeNames, int recordType, Object source, String destination, String text,
			String[] strings, String component) {

		// Runs before any field below is assigned. initFromContext may fill threadId and
		// sessionId.
		registerWithManager();
		initFromContext();

		identity = new Identity();

		timestamp = new Date();
		// Separate copy, so it keeps the creation time even after updateTimestamp moves timestamp
		// forward.
		creationTime = new Date(timestamp.getTime());

		if (logger != null) {
			user = logger.getName();
		}
		this.loggerName = loggerName;
		// The thread must be non-null; its toString output is stored, not the Thread itself.
		this.threadName = thread.toString();
		this.relativeNames = relativeNames;
		this.level = severity;
		argStrings = strings;
		this.recordType = recordType;
		// Detail and message both start as the raw text; the text field is left for subclasses, so
		// getText returns "" until one sets it.
		this.detail = text;
		this.message = text;
		this.extra = component;

		if (source != null) {
			objectString = source.toString();
		}
	}

	LogMessage(LogController logger, String name, int severity, String[] relativeNames, int recordType,
			String text, Object[] arguments, Throwable throwable) {

		// The delegated call converts the arguments to strings before attachThrowable runs;
		// attachThrowable rebuilds argStrings if it adds the throwable.
		this(logger, name, severity, relativeNames, recordType, text, toStringArray(arguments));		
		this.arguments = arguments;
		this.throwable = throwable;
		attachThrowable(logger);
	}

	protected LogMessage(LogController logger, String loggerName, int severity, String[] relativeNames, int recordType,
			Object source, String destination, String text, Object[] arguments, Throwable throwable, String component) {

		this(logger, loggerName, Thread.currentThread(), severity, relativeNames, recordType, source, destination, text, toStringArray(arguments), component);		
		this.arguments = arguments;
		this.throwable = throwable;
		attachThrowable(logger);
	}
	
	// #####################################################
	// first block of methods:
	// access to the attributes of LogHandler
	// #####################################################

	public Identity getIdentity() {
		return identity;
	}	

	public void setUseCachedTime(boolean useCachedTime) {
		this.useCachedTime  = useCachedTime;
	}
	
	public Date getTimestamp() {
		// Without caching, each call moves the stored timestamp up to the current time through
		// updateTimestamp.
		if (useCachedTime) {
			return timestamp;	
		}
		return updateTimestamp(new Date(System.currentTimeMillis()));
	}
	
	public Date updateTimestamp(Date timestamp) {
		// Timestamps only move forward; an equal or earlier date leaves the stored value as it is.
		if (this.timestamp.before(timestamp)) {
			this.timestamp = timestamp;
		}
		return this.timestamp;
	}	
	
	protected void updateLastTimestamp() {
		lastTimestamp = new Date(timestamp.getTime());
	}

	/**
	 * Computed once and cached, so later timestamp changes don't alter it. Example: UTC+5:30 gives
	 * 330 minutes, then 5*100+30 = 530, then "+0530"; UTC-3 gives -180, then 300, then "-0300".
	 */
	public String getTimezoneOffset()
	{
		if (timezoneOffset != null) {
			return timezoneOffset;
		}
		GregorianCalendar c = new GregorianCalendar();
		c.setTime(timestamp);
		StringBuilder buf = new StringBuilder(5);
		// Raw offset plus daylight saving offset in milliseconds, converted to whole minutes on
		// the next line.
		int offset = c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
		offset = offset / 60000;
		if (offset >= 0) {
			buf.append('+');
		} else {
			buf.append('-');
			offset = -offset;
		}
		// offset in minutes as HHMM
		offset = offset / 60 * 100 + offset % 60;

		buf.append(String.format(Locale.US, "%04d", offset));
		timezoneOffset = buf.toString();
				
		return timezoneOffset;

	}
	public String getClassName() {
		if (className != null) {
			return className;
		}
		return "";
	}
	
	public String getMethodName() {
		if (methodName != null) {
			return methodName;
		}
		return "";
	}

	public String getFileName() {
		if (fileName != null) {
			return fileName;
		}
		return "";
	}
		
	public void setUser(String user) {
		this.user = user;
	}

	public String getSourceInfo() {
		if (sourceInfo != null) {
			return sourceInfo;
		}
		return "";
	}
	
	public String getDetailText() {		
		return "";
	}
	
	public String getApplication() {
		return "";
	}
	
	public String getComponent() {
		return "";
	}
	
	public String getCorrelationId() {
		if (correlationId != null) {
			return correlationId;
		}
		return "";
	}

	public String getTransactionId() {
		if (transactionId != null) {
			return transactionId;
		}
		return "";
	}
	
	public int getPriority() {
		return priority;
	}
	
	public String getSessionId() {
		if (sessionId != null) {
			return sessionId;
		}
		return "";
	}
	
	public long getThreadId() {
		return threadId;
	}

	public String getUnit() {
		return "";
	}

	public String getUser() {
		if (user != null) {
			return user;
		}
		return "";
	}

	public String getLoggerName() {
		if (loggerName != null) {
			return loggerName;
		}
		return "";
	}
	
	public int getLineNumber() {
		return -1;
	}
	
	public int getColumnNumber() {
		return -1;
	}
	
	public String getThreadName() {
		if (threadName != null) {
			return threadName;
		}
		return "";
	}
	
	public int getLevel() {
		return level;
	}
	
	public int getRecordType() {
		return recordType;
	}

	public String getContext() {
		if (objectString != null) {
			return objectString;
		}
		return "";
	}

	public String getExtra() {
		if (extra != null) {
			return extra;
		}
		return "";
	}

	public String getAuxiliary() {
		if (auxiliary != null) {
			return auxiliary;
		}
		return "";
	}

	public String getText() {
		if (text != null) {
			return text;
		}
		return "";
	}
	
	public String getMessage() {
		if (message != null) {
			return message;
		}
		return "";
	}

	// #####################################################
	// third block of methods for proper management
	// equals, hashCode
	// #####################################################

	@Override
	public boolean equals(Object object) {
		// Only the Identity is compared, so two records with different content but equal
		// identities are equal.
		if (object instanceof LogMessage) {
			return identity.equals(((LogMessage) object).identity);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return identity.hashCode();
	}

	// #####################################################
	// fourth block of methods
	// the real work is done here
	// #####################################################

	String formatTimestamp() {
		return formatDate(timestamp);
	}

	String[] getRelativeNames() {
		return relativeNames;
	}

	/**
	 * A null array yields null. A null element, or one whose toString throws, becomes "<null>" and
	 * the failure is logged.
	 */
	static String[] toStringArray(Object[] arguments) {
		String[] strings = null;
		if (arguments != null) {
			strings = new String[arguments.length];
			for (int i = 0; i < arguments.length; i++) {
				if (arguments[i] != null) {
					try {
						strings[i] = arguments[i].toString();
					} catch (Exception e) {
						MessageLogger.logAt(400, location, "[getArgStrsInt()]", "ASJ.log_api.000051",
								"Message argument error! Invocation of Object.toString() failed", null);
                         // Get the original stacktrace
						MessageLogger.log(e);
						strings[i] = "<null>";
					}
				}
				else {
					strings[i] = "<null>";
				}
			}
		}
		return strings;
	}
    
	// formats the date, reusing the cached result within the same second
	static synchronized String formatDate(Date timestamp) {
		// The cache key is whole epoch seconds, so for example 1500 ms and 1999 ms both map to
		// second 1 and share one formatted string.
		long second = timestamp.getTime() / 1000;
		if (lastSecond != second) {
			cachedTimestamp = dateFormat.format(timestamp);
			lastSecond = second;
		}
		return cachedTimestamp;
	}

	/**
	 * Returns the string forms, not the original argument objects.
	 */
	Object[] getArguments() {
		return argStrings;
	}

	// #####################################################
	// local helper methods
	// #####################################################
	
	private void initFromContext() {
		if (LocationManager.context != null) {
			threadId = LocationManager.context.getThreadId();
			sessionId = LocationManager.context.getSessionId();
		}
	}
	
	/**
	 * Any exception during lookup or mapping is swallowed, so construction goes ahead without
	 * registration.
	 */
	private void registerWithManager() {
		try {
			if (registry == null) {
				registry = LocationManager.getRegistry();
			}
			if (registry != null) {
				registry.map(this);
			}
		// registration failures are ignored
		} catch (Exception e) {}
	}
	
	/**
	 * Appends exception place holder to message property.
	 * @param message message format string
	 * @param max number of message arguments
	 * @return Formatted message string
	 */
	private String appendExceptionMarker(String message, int max) {
		// The placeholder indexes the last argument: max 3 gives "{2}".
		return message + " \n[EXCEPTION]\n " + "{" + (max-1) + "}";
	}

	/**
	 * Appends exception message to existing arguments array and creates new:
	 * Object[newArgs] = args
	 * Object[newArgs-1] = ThrowableFormatter.format(throwable)
	 * @param arguments arguments array from log API call
	 * @param throwable throwable whose formatted text is appended
	 */
	private Object[] appendThrowable(Object[] arguments, Throwable throwable) {
		// A null array comes back unchanged; attachThrowable handles that case itself before
		// calling here.
		Object[] newArgs = arguments;
		if (arguments != null) {
			newArgs = new Object[arguments.length+1];
			for (int i = 0; i < arguments.length; i++) {
				newArgs[i] = arguments[i];
			}
			newArgs[newArgs.length-1] = ThrowableFormatter.format(throwable);
		}
		return newArgs;
	}

	/**
	 * Appends an exception message if log message is associated with a
	 * throwable.
	 */
	private void attachThrowable(LogController logger) {
		// The throwable is added to the message only for LogBackend loggers. Otherwise it is
		// stored but the message and arguments stay as they were.
		if (throwable != null) {
			if (logger != null) {
				if (logger instanceof LogBackend) {
					if (this.arguments == null) {
						// A sole argument, so the marker appended below refers to "{0}".
						this.arguments = new Object[] { ThrowableFormatter.format(throwable) };
						this.recordType = 1;
					}
					else {
						this.arguments = appendThrowable(arguments, throwable);
					}
					// Example: two arguments plus the throwable give length 3, so the message ends
					// with the exception marker and "{2}". argStrings is rebuilt to include the
					// new argument.
					this.message = appendExceptionMarker(message, this.arguments.length);
					this.argStrings = toStringArray(this.arguments);
				}
			}
		}
	}
	
}
