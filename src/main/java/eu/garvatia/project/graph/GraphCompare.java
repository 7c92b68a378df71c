/*
 * Compares two graphs in both directions and gathers the findings in one CompareResult. compare
 * runs a UriEqualityVisitor over each graph, handing it the other graph and the missing-set named
 * for that other graph. Both passes write into the same errors map, so differences seen from
 * either side end up under one URI key.
 */
package eu.garvatia.project.graph;

import eu.garvatia.project.graph.visitor.UriEqualityVisitor;
import eu.garvatia.project.objects.NisbObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Compares two graphs object by object, in both directions.
 */
public class GraphCompare {

	/**
	 * Objects found in one graph only.
	 */
	public static class NisbObjectSet extends HashSet<NisbObject> {
		private static final long serialVersionUID = 1L;
	}

	/**
	 * The objects each graph misses and the differences found, grouped by URI.
	 */
	public static class CompareResult {
		private final NisbObjectSet missingInFirst = new NisbObjectSet();
		private final NisbObjectSet missingInSecond = new NisbObjectSet();
		/**
		 * A TreeMap keeps the URIs sorted, so toString lists the differences in URI order, and the
		 * two passes of compare share this one map.
		 */
		private final Map<String, List<String>> errorsByUri = new TreeMap<String, List<String>>();

		public NisbObjectSet getMissingInFirst() {
			return missingInFirst;
		}

		public NisbObjectSet getMissingInSecond() {
			return missingInSecond;
		}

		public Map<String, List<String>> getErrorsByUri() {
			return errorsByUri;
		}

		public boolean isEqual() {
			return missingInFirst.isEmpty() && missingInSecond.isEmpty() && errorsByUri.isEmpty();
		}

		@Override
		public String toString() {
			List<String> lines = new ArrayList<String>();
			for (NisbObject o : missingInFirst) {
				lines.add("missing in first: " + o.getUri());
			}
			for (NisbObject o : missingInSecond) {
				lines.add("missing in second: " + o.getUri());
			}
			for (Map.Entry<String, List<String>> e : errorsByUri.entrySet()) {
				lines.add(e.getKey() + " " + e.getValue());
			}
			// The lines are built even when nothing differs, and "equal" then stands in for the
			// empty text.
			return isEqual() ? "equal" : String.join("\n", lines);
		}
	}

	public CompareResult compare(NisbGraph first, NisbGraph second) {
		CompareResult result = new CompareResult();
		// This pass walks second while holding first and missingInFirst; the next call swaps the
		// roles and uses missingInSecond.
		second.acceptVisitor(new UriEqualityVisitor(first, result.missingInFirst, result.errorsByUri));
		first.acceptVisitor(new UriEqualityVisitor(second, result.missingInSecond, result.errorsByUri));
		return result;
	}
}
