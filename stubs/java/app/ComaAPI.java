/*
 * Stand-in for the API of the COMA++ schema matcher (can't be had). Models are imported from XSD
 * files into the in-memory repository (db.Repository); the database settings passed as the system
 * properties comaUrl, comaUser and comaPwd are accepted and not needed. Matching compares the names
 * of the leaf elements of two models (trigram Dice coefficient) and selects, for each source element,
 * the best target elements above the threshold of the matcher's MULTIPLE(maxN,delta,threshold)
 * selection. Called members only.
 */
package app;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import db.Repository;
import match.MatchResult;
import match.SchemaGraph;

public class ComaAPI {

	private static final Pattern SELECTION = Pattern.compile("MULTIPLE\\((\\d+),([0-9.]+),([0-9.]+)\\)");
	private static int nextModelId = 1;

	public void recreateRepository() {
		Repository.clear();
	}

	/** The model imported under this name, or null */
	public SchemaGraph loadModel(String name) {
		return Repository.getModel(name);
	}

	/** Imports an XSD file under a model name; a file that is no readable XML schema is not imported */
	public void importModel(String file, String name) {
		try {
			Repository.putModel(new SchemaGraph(file, name, nextModelId++));
			System.out.println("Imported " + file + " as " + name);
		} catch (Exception e) {
			System.out.println("Could not import " + file + ": " + e.getMessage());
		}
	}

	/**
	 * Matches two imported models with a registered matcher
	 * @return The match result, or null if a model is not imported
	 */
	public MatchResult executeAllContextMatching(String srcName, String dstName, int graphState, int matcherId) {
		SchemaGraph src = Repository.getModel(srcName);
		SchemaGraph dst = Repository.getModel(dstName);
		String[] matcher = Repository.getMatcher(matcherId);
		if (src == null || dst == null)
			return null;
		if (matcher == null)
			throw new IllegalArgumentException("No matcher " + matcherId);
		String selection = matcher[6];
		Matcher m = SELECTION.matcher(selection);
		if (!m.matches())
			throw new IllegalArgumentException("Unknown selection " + selection);
		int maxN = Integer.parseInt(m.group(1));
		float delta = Float.parseFloat(m.group(2));
		float threshold = Float.parseFloat(m.group(3));
		MatchResult result = new MatchResult(src, dst, matcherId, String.join("; ", matcher));
		for (Object a : src.getLeaves()) {
			// candidates above the threshold, best first
			ArrayList<Object> candidates = new ArrayList<Object>();
			ArrayList<Float> sims = new ArrayList<Float>();
			for (Object b : dst.getLeaves()) {
				float sim = nameSimilarity(a.toString(), b.toString());
				if (sim < threshold)
					continue;
				int pos = 0;
				while (pos < sims.size() && sims.get(pos) >= sim)
					pos++;
				candidates.add(pos, b);
				sims.add(pos, sim);
			}
			// keep at most maxN, and only those within delta (relative) of the best one
			for (int i = 0; i < candidates.size() && i < maxN; i++) {
				if (sims.get(i) >= sims.get(0) * (1 - delta))
					result.addMatch(a, candidates.get(i), sims.get(i));
			}
		}
		return result;
	}

	/** Trigram Dice coefficient of the element names (the last part of the paths), ignoring case */
	static float nameSimilarity(String pathA, String pathB) {
		String a = pathA.substring(pathA.lastIndexOf('.') + 1).toLowerCase();
		String b = pathB.substring(pathB.lastIndexOf('.') + 1).toLowerCase();
		if (a.length() < 3 || b.length() < 3)
			return a.equals(b) ? 1 : 0;
		HashSet<String> ta = trigrams(a);
		HashSet<String> tb = trigrams(b);
		int common = 0;
		for (String t : ta) {
			if (tb.contains(t))
				common++;
		}
		return 2f * common / (ta.size() + tb.size());
	}

	private static HashSet<String> trigrams(String s) {
		HashSet<String> set = new HashSet<String>();
		for (int i = 0; i + 3 <= s.length(); i++)
			set.add(s.substring(i, i + 3));
		return set;
	}
}
