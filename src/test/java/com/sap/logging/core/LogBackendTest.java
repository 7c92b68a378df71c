/*
 * Tests LogBackend locations by writing through a FileLog in a temporary directory and reading the
 * lines back. The tests cover the record format, filters that refuse or throw, severity thresholds
 * inherited along dot-separated names, name normalization and a severity matcher. A lookup with
 * the same name returns the same location, so each test uses its own name or marker class. logTo
 * attaches a log, sets the threshold, runs the messages and closes the log before reading it.
 */
package com.sap.logging.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.logging.core.events.EventLog;
import com.sap.logging.core.matching.SeverityMatcher;
import com.sap.research.amc.logging.LoggerFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LogBackendTest {

	/**
	 * These empty classes serve only as names that give tests their own class-based locations.
	 */
	static class FileJob {
	}

	static class FilterJob {
	}

	static class LoggerJob {
	}

	@TempDir
	Path dir;

	/**
	 * The log stays attached to the location after close, which the closed-log test relies on.
	 * Reading happens only after close, so what gets checked is the file's final content.
	 */
	private List<String> logTo(LogBackend location, int severity, Runnable messages) throws Exception {
		Path file = dir.resolve("out.log");
		FileLog log = new FileLog(file.toString());
		location.addLog(log);
		location.setSeverity(severity);
		messages.run();
		log.close();
		return Files.readAllLines(file);
	}

	@Test
	void locationForClassWritesAtOrAboveItsThresholdInListFormAndDropsBelow() throws Exception {
		LogBackend location = LogBackend.getLocation(FileJob.class);
		List<String> lines = logTo(location, 300, () -> {
			location.logAt(300, "kept {0}", new Object[] {"a#b"});
			location.logAt(299, "dropped", null);
		});
		String name = Pattern.quote(FileJob.class.getName());
		assertEquals(1, lines.size());
		// Fields are separated by '#'. The pattern therefore expects the argument a#b escaped as
		// a\#b, severity 300 written as Info, the class name as both location and category, and
		// the raw template followed by its argument count.
		assertTrue(lines.get(0).matches("#2\\.0 #\\d{4} \\d\\d \\d\\d \\d\\d:\\d\\d:\\d\\d:\\d{3}#[+-]\\d{4}#Info#" + name
				+ "####\\d+###" + name + "########[^#]*#Arguments##kept \\{0\\}#1#a\\\\#b#"), lines.get(0));
	}

	@Test
	void argumentWithoutTextIsWrittenAsNull() throws Exception {
		LogBackend location = LogBackend.getLocation("nullarg.job");
		Object blank = new Object() {
			@Override
			public String toString() {
				return null;
			}
		};
		// Threshold 100 is below 300, so the one message is written; the argument's null toString
		// appears as <null>.
		List<String> lines = logTo(location, 100, () -> location.logAt(300, "value {0}", new Object[] {blank}));
		assertEquals(1, lines.size());
		assertTrue(lines.get(0).endsWith("#Arguments##value {0}#1#<null>#"), lines.get(0));
	}

	@Test
	void bundleIsWrittenAsTheUserAndCatalogAsTheAuxiliaryField() throws Exception {
		LogBackend location = LogBackend.getLocation("fields.job", "job-bundle", "JOB-CATALOG");
		List<String> lines = logTo(location, 100, () -> location.logAt(300, "done", null));
		// The bundle appears in the field after the severity name, and the catalog three fields
		// later.
		assertTrue(lines.get(0).contains("#Info#job-bundle###JOB-CATALOG#"), lines.get(0));
	}

	@Test
	void closedLogTakesNoMoreRecords() throws Exception {
		LogBackend location = LogBackend.getLocation("closed.job");
		List<String> lines = logTo(location, 100, () -> location.logAt(300, "before close", null));
		// This message comes after logTo has closed the file, so the file must still hold exactly
		// the lines read before.
		location.logAt(300, "after close", null);
		assertEquals(lines, Files.readAllLines(dir.resolve("out.log")));
	}

	@Test
	void refusingFilterKeepsMessageOutButNotAnAlwaysRecord() throws Exception {
		LogBackend location = LogBackend.getLocation(FilterJob.class);
		location.addFilter(record -> !record.getMessage().startsWith("secret"));
		List<String> lines = logTo(location, 100, () -> {
			location.logAt(400, "secret one", null);
			location.logAt(400, "public one", null);
			location.logAt(800, "secret always", null);
		});
		// The refused 400 message is dropped. public one is written as Plain, and the 800 record
		// is still written as Always although the filter refuses its text.
		assertEquals(2, lines.size());
		assertTrue(lines.get(0).endsWith("#Plain##public one#"), lines.get(0));
		assertTrue(lines.get(1).contains("#Always#"), lines.get(1));
	}

	@Test
	void throwingFilterIsReportedToTheEventLogAndTheRecordKept() throws Exception {
		Path events = dir.resolve("events.log");
		FileLog eventLog = new FileLog(events.toString());
		// EventLog is static state, so the finally block sets its severity back to 701 and closes
		// the log even if an assertion fails.
		EventLog.addLog(eventLog);
		EventLog.setSeverity(400);
		try {
			LogBackend location = LogBackend.getLocation("events.failing");
			location.addFilter(record -> {
				throw new IllegalStateException("broken filter");
			});
			List<String> lines = logTo(location, 100, () -> location.logAt(300, "still written", null));
			assertEquals(1, lines.size());
		} finally {
			EventLog.setSeverity(701);
			eventLog.close();
		}
		// The failing filter is reported to the event log as a Warning that names the location and
		// the exception, while the record itself is still written.
		String text = Files.readString(events);
		assertTrue(text.contains("#Warning#EventLog#"), text);
		assertTrue(text.contains("ASJ.log_api.000030 Exception in custom filter for this {0} ({1})!#2#LogController#events.failing#"), text);
		assertTrue(text.contains("IllegalStateException: broken filter"), text);
		assertFalse(text.contains("is added to"), text);
	}

	@Test
	void errorInFilterOfAMessageWithIdIsHandledAndNoRecordReturned() {
		LogBackend location = LogBackend.getLocation("errors.filter");
		location.setSeverity(100);
		location.addFilter(record -> {
			throw new NoClassDefFoundError("Helper");
		});
		// NoClassDefFoundError is an Error rather than an Exception; the call must still return
		// normally, giving null for the record.
		assertNull(location.logFromBackend(400, location, "[run()]", "ASJ.job.000001", "job failed", new Object[0]));
	}

	@Test
	void loggerFromFactoryReachesTheLocationOfItsClass() throws Exception {
		// A logger created for the same class must reach the location looked up by that class, so
		// its message lands in this log.
		List<String> lines = logTo(LogBackend.getLocation(LoggerJob.class), 100,
				() -> LoggerFactory.create(LoggerJob.class).log("matched 3 pairs"));
		assertEquals(1, lines.size());
		// A message logged through the logger without a severity is written as Normal.
		assertTrue(lines.get(0).contains("#Normal#" + LoggerJob.class.getName() + "####"), lines.get(0));
		assertTrue(lines.get(0).endsWith("#Plain##matched 3 pairs#"), lines.get(0));
	}

	@Test
	void namesAreNormalizedOnlyByTheOneStringLookup() {
		LogBackend location = LogBackend.getLocation("norm.x.y");
		// Stray spaces, slashes and doubled or edge dots must resolve to the same location as
		// norm.x.y.
		assertSame(location, LogBackend.getLocation(" norm..x/ .y. "));
		assertEquals("norm.x.y", location.getName());
		assertSame(LogBackend.getLocation(FileJob.class), LogBackend.getLocation(FileJob.class.getName()));
		// The three-argument lookup does not normalize, so norm.x and norm..x are two different
		// locations.
		assertFalse(LogBackend.getLocation("norm.x", null, null) == LogBackend.getLocation("norm..x", null, null));
		assertNull(LogBackend.getLocation((Class) null));
	}

	@Test
	void severityIsInheritedDownTheNameAndSettingAParentResetsItsChildren() {
		LogBackend child = LogBackend.getLocation("sev.parent.child");
		LogBackend parent = LogBackend.getLocation("sev.parent");
		parent.setSeverity(400);
		assertEquals(400, child.getEffectiveSeverity());
		// A location created after the parent's setting also inherits the parent's 400.
		assertEquals(400, LogBackend.getLocation("sev.parent.later").getEffectiveSeverity());
		assertTrue(child.isLoggable(400));
		assertFalse(child.isLoggable(399));
		child.setSeverity(200);
		assertEquals(200, child.getEffectiveSeverity());
		assertEquals(400, parent.getEffectiveSeverity());
		// Setting the parent again replaces the child's own 200 with the parent's new value.
		parent.setSeverity(500);
		assertEquals(500, child.getEffectiveSeverity());
		// Out-of-range values are clamped: -5 becomes 0 and 900 becomes 701. A threshold of 701
		// lets 800 through but not 700.
		parent.setSeverity(-5);
		assertEquals(0, parent.getEffectiveSeverity());
		parent.setSeverity(900);
		assertEquals(701, parent.getEffectiveSeverity());
		assertFalse(parent.isLoggable(700));
		assertTrue(parent.isLoggable(800));
	}

	@Test
	void severityMatcherEnablesLowerSeveritiesOnlyBelowItsName() {
		LogBackend inside = LogBackend.getLocation("match.on.inner");
		LogBackend outside = LogBackend.getLocation("match.onwards");
		inside.setSeverity(600);
		outside.setSeverity(600);
		// The matcher lowers the threshold to 200 for names below match.on. match.onwards shares
		// that text as a prefix but is not below the name, so it keeps its 600.
		LogController.setSeverityMatcher(new SeverityMatcher("match.on", 200));
		try {
			assertTrue(inside.isLoggable(200));
			assertFalse(inside.isLoggable(100));
			assertFalse(outside.isLoggable(200));
		} finally {
			// The matcher is set statically on LogController, so clearing it in finally keeps it
			// out of later tests.
			LogController.setSeverityMatcher(null);
		}
		assertFalse(inside.isLoggable(200));
	}
}
