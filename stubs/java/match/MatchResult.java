/*
 * Stand-in for the match result of the COMA++ schema matcher (can't be had): the selected pairs of
 * leaf elements of two schema graphs with their similarity, and their text form (the one COMA++
 * writes and ComaMappingsReader reads). Called members only.
 */
package match;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MatchResult {

	private SchemaGraph source;
	private SchemaGraph target;
	private int matcherId;
	private String matcherConfig;
	// similarities of the selected pairs, by A object then by B object, in the order they were added
	private LinkedHashMap<Object, LinkedHashMap<Object, Float>> aToB = new LinkedHashMap<Object, LinkedHashMap<Object, Float>>();
	private LinkedHashMap<Object, LinkedHashMap<Object, Float>> bToA = new LinkedHashMap<Object, LinkedHashMap<Object, Float>>();
	private int nPairs = 0;

	public MatchResult(SchemaGraph source, SchemaGraph target, int matcherId, String matcherConfig) {
		this.source = source;
		this.target = target;
		this.matcherId = matcherId;
		this.matcherConfig = matcherConfig;
	}

	public void addMatch(Object a, Object b, float similarity) {
		if (!aToB.containsKey(a))
			aToB.put(a, new LinkedHashMap<Object, Float>());
		if (!bToA.containsKey(b))
			bToA.put(b, new LinkedHashMap<Object, Float>());
		if (aToB.get(a).put(b, similarity) == null)
			nPairs++;
		bToA.get(b).put(a, similarity);
	}

	public SchemaGraph getSourceGraph() {
		return source;
	}

	public SchemaGraph getTargetGraph() {
		return target;
	}

	public ArrayList<Object> getAObjects() {
		return source.getLeaves();
	}

	public ArrayList<Object> getBObjects() {
		return target.getLeaves();
	}

	public int getAMatchObjectCount() {
		return aToB.size();
	}

	public int getBMatchObjectCount() {
		return bToA.size();
	}

	public ArrayList<Object> getAMatchObjects() {
		return new ArrayList<Object>(aToB.keySet());
	}

	public ArrayList<Object> getBMatchObjects() {
		return new ArrayList<Object>(bToA.keySet());
	}

	/** The A objects matched to a B object */
	public ArrayList<Object> getAMatchObjects(Object b) {
		return bToA.containsKey(b) ? new ArrayList<Object>(bToA.get(b).keySet()) : new ArrayList<Object>();
	}

	/** The B objects matched to an A object */
	public ArrayList<Object> getBMatchObjects(Object a) {
		return aToB.containsKey(a) ? new ArrayList<Object>(aToB.get(a).keySet()) : new ArrayList<Object>();
	}

	/** The similarity of a selected pair, 0 for a pair that is not selected */
	public float getSimilarity(Object a, Object b) {
		Float sim = aToB.containsKey(a) ? aToB.get(a).get(b) : null;
		return sim == null ? 0 : sim;
	}

	public String getMatcherConfig() {
		return matcherConfig;
	}

	@Override
	public String toString() {
		StringBuilder out = new StringBuilder();
		out.append("--------------------------------------------------------\n");
		out.append("MatchResult of simMatrix " + source.getName() + "<->" + target.getName() + "\n");
		out.append(" + Name: " + source.getName() + "<->" + target.getName() + "\n");
		out.append(" + Info: " + getAObjects().size() + " x " + getBObjects().size() + " leaf elements\n");
		out.append(" + Source: " + source.getId() + "|" + source.getName() + "|" + source.getFile() + "\n");
		out.append(" + Target: " + target.getId() + "|" + target.getName() + "|" + target.getFile() + "\n");
		out.append(" + Matcher: " + matcherId + "\n");
		out.append(" + Config: " + matcherConfig + "\n");
		for (Object a : aToB.keySet()) {
			for (Object b : aToB.get(a).keySet())
				out.append(" - " + a + " <-> " + b + ": " + aToB.get(a).get(b) + "\n");
		}
		out.append(" + Total: " + nPairs + " correspondences\n");
		return out.toString();
	}
}
