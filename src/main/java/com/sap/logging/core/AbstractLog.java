/*
 * Base class for a log destination that formats records and hands the resulting text to subclass
 * hooks. shouldLog accepts a record only when its level is at or above this log's level and the
 * filters pass it. log then calls publish, which stamps the time, formats through the current
 * formatter and writes only while the log is open; log then counts the record and flushes when
 * flush-on-write is set. The stream hooks are empty here, so any real output depends on a subclass
 * overriding them. Filter and flush failures go to messageLogger, and reportingError drops any new
 * error raised while one is already being reported.
 */
package com.sap.logging.core;

import com.sap.text.convert.Duplicable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

public abstract class AbstractLog extends AbstractLogRecord implements Duplicable {
	private static String LOG_TYPE_NAME = "Log";
	private boolean closed = false;
	private int recordCount = 0;
	private boolean busy = false;
	private boolean flushOnWrite = true;
	private int level = 0;
	private HashSet filters = new HashSet();
	private Formatter formatter;
	private LinkedList history = new LinkedList();
	private String name;
	private String identifier;
	/**
	 * setRestriction keeps this at 1 or 2 and stores 0 for any other value.
	 */
	private int restriction = 1;
	private String prefix = "";
	private String suffix = "";
	private long lastAccessTime;
	private Date timestamp = new Date();
	/**
	 * Volatile, so every thread sees the flag; while it is true, filter and flush errors are
	 * dropped instead of being reported again.
	 */
	private volatile boolean reportingError = false;

	protected AbstractLog() {
		this.formatter = new ListFormatter();
	}

	protected AbstractLog(Formatter formatter) {
		this.setFormatter(formatter);
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			super.finalize();
		} catch (Exception e) {
		}

		this.close();
	}

	public synchronized String getName() {
		return this.name;
	}

	public synchronized void setName(String name) {
		this.name = name;
	}

	public synchronized String getIdentifier() {
		return this.identifier;
	}

	public String formatPrefix() {
		return this.prefix + this.getFormatter().getHeader(this);
	}

	public String formatSuffix() {
		return this.suffix + this.getFormatter().getFooter(this);
	}

	public synchronized int getLevel() {
		return this.level;
	}

	public synchronized Formatter getFormatter() {
		return this.formatter;
	}

	/**
	 * A null argument is not stored: a warning is logged and a new ListFormatter is used. A change
	 * is logged only when a formatter was already present, so the call from the constructor logs
	 * nothing.
	 */
	public void setFormatter(Formatter formatter) {
		String currentFormatterName = this.getFormatter() != null ? this.getFormatter().getClass().getName() : null;
		if (formatter != null) {
			synchronized(this.getClass()) {
				this.formatter = formatter;
			}
		} else {
			messageLogger.logMessage(100, LOG_TYPE_NAME + "[setFormatter(Formatter formatter)] " + "Excepted object is not specified ({0} == null) for {1}({2})!" + " Default {3} ({4}) is created!", new String[]{"Formatter", "Log", this.getName(), "Formatter", "ListFormatter"});
			synchronized(this.getClass()) {
				this.formatter = new ListFormatter();
			}
		}

		if (currentFormatterName != null) {
			messageLogger.logChange(LOG_TYPE_NAME + "[setFormatter()]", Messages.propertyChanged(), new Object[]{"formatter", "Log", this.getName(), currentFormatterName, this.getFormatter().getClass().getName()});
		}

	}

	public long getLastAccessTime() {
		return this.lastAccessTime;
	}

	public abstract String getLogType();

	/**
	 * A null record is rejected. Records at level 800, and logs without filters, pass without
	 * consulting any filter. Filters run over a copy, and the first rejection ends the check. A
	 * filter that throws is reported and then skipped, so later filters still run. If it throws
	 * while another error is being reported, the record is rejected instead.
	 */
	public boolean passesFilters(LogMessage rec) {
		if (rec == null) {
			return false;
		} else if (this.filters != null && !this.filters.isEmpty() && rec.getLevel() != 800) {
			Iterator iter = this.getFilters().iterator();

			while(iter.hasNext()) {
				try {
					LogFilter filter = (LogFilter)iter.next();
					if (!filter.accepts(rec)) {
						return false;
					}
				} catch (Exception e) {
					if (this.reportingError) {
						return false;
					}

					this.reportingError = true;
					messageLogger.logError(400, LOG_TYPE_NAME + "[isFiltersAgreeing(LogRecord rec)]", "ASJ.log_api.000029", "Exception in custom filter for this {0} ({1})!", new String[]{"Log", this.getName()});
					messageLogger.logThrowable(e);
					this.reportingError = false;
				}
			}

			return true;
		} else {
			return true;
		}
	}

	/**
	 * The copy is taken under the set's lock, so callers can iterate it while filters change and
	 * cannot alter the real set.
	 */
	public Collection getFilters() {
		if (this.filters != null) {
			synchronized(this.filters) {
				return Collections.unmodifiableCollection(new ArrayList(this.filters));
			}
		} else {
			return Collections.EMPTY_LIST;
		}
	}

	/**
	 * With the default level 0, any non-negative level passes; level 100 against a log level of
	 * 300 fails.
	 */
	public boolean isEnabled(int level) {
		return level >= this.getLevel();
	}

	public void flush() {
		try {
			this.flushStream();
		} catch (IOException e) {
			if (this.reportingError) {
				return;
			}

			this.reportingError = true;
			messageLogger.logError(400, LOG_TYPE_NAME + "[flush()]", "ASJ.log_api.000033", "Exception when trying writes a log record to this log({0})!", new String[]{this.getName()});
			messageLogger.logThrowable(e);
			this.reportingError = false;
		}

	}

	/**
	 * The log is marked closed only when both hooks succeed; otherwise the error is logged and the
	 * log stays open.
	 */
	public synchronized void close() {
		try {
			this.releaseResources();
			this.closeStream();
			this.closed = true;
			this.setLastAccessTime(0L);
		} catch (Exception e) {
			messageLogger.logError(500, LOG_TYPE_NAME + "[close()]", "ASJ.log_api.000035", "Exception when trying to close this log({0})!", new String[]{this.getName()});
			messageLogger.logThrowable(e);
		}

	}

	public boolean isClosed() {
		return this.closed;
	}

	protected synchronized void setLastAccessTime(long ms) {
		this.lastAccessTime = ms;
	}

	/**
	 * For example, 2 is kept, while 3 or 0 both store 0.
	 */
	protected synchronized void setRestriction(int restriction) {
		if (restriction >= 1 && restriction <= 2) {
			this.restriction = restriction;
		} else {
			this.restriction = 0;
		}
	}

	protected synchronized void reset() {
	}

	protected synchronized void releaseResources() {
	}

	protected void write(String msg) throws Exception {
	}

	protected void flushStream() throws IOException {
	}

	protected void closeStream() throws IOException {
	}

	protected void openStream() throws IOException {
	}

	protected synchronized void setPrefix(String prefix) {
		// Null becomes empty, so formatPrefix never prints the text "null".
		if (prefix == null) {
			this.prefix = "";
		} else {
			this.prefix = prefix;
		}

	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * The record uses its cached time only while it is being formatted, and the flag is cleared
	 * afterwards. The timestamp field is passed in and replaced by updateTimestamp's result. A
	 * closed log still formats and returns the text but writes nothing.
	 */
	protected synchronized String publish(LogMessage record) throws Exception {
		record.setUseCachedTime(true);
		this.timestamp = record.updateTimestamp(this.timestamp);
		Formatter formatter = this.getFormatter();
		String msg = formatter.format(record);
		record.updateLastTimestamp();
		record.setUseCachedTime(false);
		if (!this.isClosed()) {
			this.write(msg);
		}

		return msg;
	}

	protected synchronized boolean isRecursing() {
		return this.busy;
	}

	protected void setRecursing(boolean recursing) {
		this.busy = recursing;
	}

	protected synchronized void addHistory(String key) {
		this.history.add(key);
	}

	boolean shouldLog(LogMessage record) {
		return this.isEnabled(record.getLevel()) && this.passesFilters(record);
	}

	/**
	 * Flushing happens after counting, so a failed flush is reported by flush itself and the
	 * record still counts.
	 */
	LogMessage log(LogMessage record) throws Exception {
		this.publish(record);
		this.incrementRecordCount();
		if (this.flushOnWrite) {
			this.flush();
		}

		return record;
	}

	void incrementRecordCount() {
		++this.recordCount;
	}
}
