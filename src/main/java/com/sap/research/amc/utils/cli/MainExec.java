/*
 * Command-line entry point that matches two schema files and writes the resulting mapping. main
 * parses the options and builds a matcher configuration, either from the -m list or from an
 * imported file. The -n, -d and -t options then override its selection settings, and the
 * configuration is optionally exported. The two positional paths go to MatchingEngine, and the
 * default output extension depends on whether both inputs end in rdf. Any exception prints its
 * message with the usage help and exits with status 1.
 */
package com.sap.research.amc.utils.cli;

import com.sap.research.amc.MatchRunner;
import com.sap.research.amc.config.MatcherSettings;
import com.sap.research.amc.config.SelectionSettings;
import com.sap.research.amc.similarity.MatcherType2;
import com.sap.research.amc.utils.persistence.ConfigExporter;
import com.sap.research.amc.utils.persistence.ConfigLoader;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.PosixParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;

@SuppressWarnings("static-access")
public class MainExec {

	/**
	 * Used when -m is absent and also to compute the defaults shown in the help text.
	 */
	private static final List<MatcherType2> defaultMatchers = Arrays
			.asList(MatcherType2.NAME);

	private static String getRevision() {
		String rev = "$Revision: 2093 $";
		// The two replacements strip the keyword wrapper, so "$Revision: 2093 $" becomes "2093".
		rev = rev.replaceAll("\\$Revision:\\s*", "");
		rev = rev.replaceAll("\\s*\\$", "");
		return rev;
	}

	private static String getVersionString() {
		return "AMC CLI revision " + getRevision();
	}

	private static Map<String, MatcherType2> getMatcherTypesByName() {
		MatcherType2[] types = MatcherType2.values();
		Map<String, MatcherType2> mname = new HashMap<>(types.length);
		for (MatcherType2 mt : types) {
			// Keys are lowercased so that -m values, which are lowercased too, match regardless of
			// case; NAME is found as name.
			mname.put(mt.toString().toLowerCase(), mt);
		}
		return mname;
	}

	private static List<MatcherType2> parseMatchers(CommandLine cmd) {
		List<MatcherType2> selected = new ArrayList<>();
		if (cmd.hasOption("m")) {
			// Names are lowercased and split on commas, blanks around them dropped;
			// unknown names are skipped silently and can leave the list empty.
			String[] ms = cmd.getOptionValue("m").toLowerCase().trim().split("\\s*,\\s*");
			Map<String, MatcherType2> mname = getMatcherTypesByName();
			for (String matcher : ms) {
				if (mname.containsKey(matcher)) {
					selected.add(mname.get(matcher));
				}
			}
		} else {
			// This is the shared fixed-size list from Arrays.asList, not a copy.
			selected = defaultMatchers;
		}
		return selected;
	}

	private static String getOutputPath(boolean isRdf, CommandLine cmd) {
		// Both inputs ending in rdf give mapping_output.rdf, anything else gives
		// mapping_output.xml; -o replaces this whatever the format.
		String outputPath = "mapping_output"
				+ (isRdf ? ".rdf"
						: ".xml");
		if (cmd.hasOption("o")) {
			outputPath = cmd.getOptionValue("o");
		}
		return outputPath;
	}

	private static MatcherSettings buildConfiguration(List<MatcherType2> matchers, CommandLine cmd) {
		MatcherSettings matcherConfig = null;
		if (cmd.hasOption("ci")) {
			try {
				matcherConfig = new ConfigLoader()
						.load(URI.create(cmd.getOptionValue("ci")));
			} catch (Exception e) {
				// A failed import is reported but not fatal: the configuration falls back to one
				// built from the matchers.
				System.err.println("Error while loading configuration: "
						+ e.toString());
				matcherConfig = null;
			}
		}
		if (matcherConfig == null) {
			// When a file was imported, the -m matcher list plays no part.
			matcherConfig = MatchRunner.buildSelection(matchers);
		}
		SelectionSettings selSet = matcherConfig.getSelectionSettings();
		// These overrides apply to an imported or a built configuration alike; a value that does
		// not parse as a number throws, and main turns that into the usage help.
		if (cmd.hasOption("n")) {
			selSet.setMaxN(Integer.parseInt(cmd.getOptionValue("n")));
		}
		if (cmd.hasOption("d")) {
			selSet.setDelta(Float.parseFloat(cmd.getOptionValue("d")));
		}
		if (cmd.hasOption("t")) {
			selSet.setThreshold(Float.parseFloat(cmd.getOptionValue("t")));
		}
		return matcherConfig;
	}

	private static Options buildOptions() {
		// Help defaults come from a configuration built from the default matchers, so they never
		// reflect an imported file.
		MatcherSettings defaultConfig = MatchRunner
				.buildSelection(defaultMatchers);
		Options options = new Options();
		options.addOption(
				"n",
				"maxn",
				true,
				"(Integer) selects the top n matches for an element. For 1:1 mappings maxN=1 is optimal. Default: "
						+ defaultConfig.getSelectionSettings().getMaxN());
		options.addOption(
				"d",
				"delta",
				true,
				"(Float) selects the top 1 match for an element plus all matches that are in the delta area"
						+ " of the top 1 match (score-wise). Therefore we are able to gather some 1:n matches that"
						+ " would not have been included using only maxN=1. maxN=2 might include too many wrong matches.\n"
						+ "Default: "
						+ defaultConfig.getSelectionSettings().getDelta());
		options.addOption("t", "threshold", true,
				"(Float) simply cuts off at a given score threshold.\n"
						+ "Default: "
						+ defaultConfig.getSelectionSettings().getThreshold());
		options.addOption("o", "output", true,
				"the output mapping file. Default: mapping_output.(rdf|xml)");
		options.addOption(
				"m",
				"matchers",
				true,
				"the matchers to be used in this matching.\nUsage: <Matcher #1>[,Matcher #2]...\n"
						+ "Available matchers: "
						+ join(getMatcherTypesByName().keySet(), false, ", ")
						+ ".\n" + "Default: " + join(defaultMatchers, true, ","));
		options.addOption("ci", "confimport", true,
				"import the configuration from a file. Other options will supercede this one.");
		options.addOption("ce", "confexport", true,
				"export used configuration to specified path.");
		options.addOption("v", "version", false,
				"only show version string (overrides all other switches).");
		return options;
	}

	private static <T> String join(Iterable<T> col, boolean lowercase,
			String separator) {
		StringBuffer buf = new StringBuffer();
		for (T o : col) {
			String str = o.toString();
			buf.append((lowercase ? str.toLowerCase() : str) + separator);
		}
		// Drops the trailing separator; for the default matchers with lowercase and "," this turns
		// "name," into "name". Callers pass non-empty collections, since with none the start index
		// would fall below zero.
		buf.delete(buf.length() - separator.length(), buf.length());
		return buf.toString();
	}

	public static void main(String[] args) throws Throwable {
		String outputPath = null;

		Options options = buildOptions();
		try {
			CommandLine cmd = new PosixParser()
					.parse(options, args);

			// Checked first, so -v prints only the version and skips matching, export and the
			// argument check.
			if (cmd.hasOption("v")) {
				System.out.println(getVersionString());
				return;
			}

			// ----- parse matchers -----
			List<MatcherType2> selected = parseMatchers(cmd);

			// --- build and refine config ---
			MatcherSettings matcherConfig = buildConfiguration(selected, cmd);
			// Export runs before the schema arguments are checked, so it still happens when they
			// are missing, and a failed export is only logged while matching goes on.
			if (cmd.hasOption("ce")) {
				try {
					new ConfigExporter().save(matcherConfig, URI.create(cmd.getOptionValue("ce")));
				} catch (Exception e) {
					System.err.println("Error while saving configuration: "
							+ e.toString());
					e.printStackTrace();
				}
			}
			// The schema paths are the arguments left once the options are parsed.
			if (cmd.getArgs().length < 2) {
				// Caught below like any other exception, so the usage help is printed and the exit
				// status is 1.
				throw new ParseException("Not enough arguments.");
			}
			String source = cmd.getArgs()[0];
			String target = cmd.getArgs()[1];

			// Only picks the default output extension; matchToFile makes its own check.
			boolean isRdf = MatchingEngine.bothRdf(source, target);
			outputPath = getOutputPath(isRdf, cmd);
			MatchingEngine.matchToFile(matcherConfig, source, target, outputPath);
		} catch (Exception e) {
			System.out.println("Unexpected exception:\t" + e.getMessage()
					+ "\n");
			HelpFormatter formatter = new HelpFormatter();
			formatter
					.printHelp("java -jar <jarname> <source schema> <target schema> [options]",
							getVersionString(), options, "");
			System.exit(1);
		}
		System.exit(0);
	}
}
