package com.sap.research.amc.utils.cli;

import com.sap.research.amc.model.ModelSource;
import com.sap.research.amc.utils.cli.config.MatcherType;
import com.sap.research.amc.utils.cli.config.MatchingConfiguration;
import com.sap.research.amc.utils.cli.config.SelectionDirection;
import com.sap.research.amc.utils.cli.nisb.NisbSimilarityMatrix;

import ch.epfl.lsir.nisb.tools.matcher.NisBMatcher;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MatchingPerformer implements NisBMatcher {

	private MatchingConfiguration mc;

	/**
	 * A matcher of schema graphs and concepts with the given configuration.
	 */
	public MatchingPerformer(MatchingConfiguration mc) {
		this.mc = mc;
	}

	@Override
	public Set<Correspondence> matchConcepts(NisbGraph concept1, NisbGraph concept2) {
		return match(concept1, concept2);
	}

	@Override
	public Set<Correspondence> matchConcepts(NisbGraph concept1, Concept concept2) {
		return match(concept1, concept2);
	}

	@Override
	public Set<Correspondence> matchConcepts(Concept concept1, Concept concept2) {
		return match(concept1, concept2);
	}

	private Set<Correspondence> match(Object source, Object target) {
		return new LinkedHashSet<Correspondence>(performMatch(mc, source, target));
	}
	
	/**
	 * Returns correspondences for two in-memory NISB objects without writing any file.
	 */
	public static List<Correspondence> performMatch(MatchingConfiguration mc, Object source, Object target) {
		return MatchingEngine.matchCorrespondences(mc.getCfg(), source, target);
	}
	
	public static String performMatch(MatchingConfiguration mc, String source, String target) throws IOException {
		return MatchingEngine.matchToString(mc.getCfg(), source, target);
	}
	
	public static void performMatch(MatchingConfiguration mc, String source, String target, String outputPath) throws IOException {
			MatchingEngine.matchToFile(mc.getCfg(), source, target, outputPath);
		
	}
	
	/**
	 * <b>Do not use this method.</b> <p>
	 * Collects all correspondences which were determined during the execution of the matcher.
	 * These correspondences will usually have a very small score.
	 * @param types the matchers to use
	 * @param subject subject graph
	 * @param object object graph
	 * @return the similarity matrix of both graphs
	 */
	@Deprecated
	public static NisbSimilarityMatrix getSimilarityMatrix(Collection<MatcherType> types,
			NisbGraph subject, NisbGraph object) {
		// Threshold 0, unlimited maxN, delta 1 and forward direction keep every scored pair, which
		// is why many entries have low scores.
		MatchingConfiguration c = new MatchingConfiguration(types);
		c.setThreshold(0.0f);
		c.setMaxN(Integer.MAX_VALUE);
		c.setDelta(1.0f);
		c.setDirection(SelectionDirection.FORWARD);
		ModelSource cmodel = MatchingEngine.matchObjects(c.getCfg(), subject, object);
		return new NisbSimilarityMatrix(cmodel, subject, object);
	}

	
}
