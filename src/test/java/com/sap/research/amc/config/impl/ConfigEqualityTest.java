/*
 * Checks equals and hashCode of the matcher configuration objects: matcher settings, named values,
 * selection, set and aggregation settings. Each test builds two objects through the default
 * factory or the helpers below and changes one field at a time. The assertions record which
 * changes break equality. Name, aggregation strategy and the ordered submatcher list count for
 * matcher settings, and the cached flag does not. Selection, set and aggregation settings compare
 * only the fields their chosen strategy reads.
 */
package com.sap.research.amc.config.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.sap.research.amc.config.AggregationSettings;
import com.sap.research.amc.config.AggregationStrategy;
import com.sap.research.amc.config.MatcherConfigFactory;
import com.sap.research.amc.config.MatcherSettings;
import com.sap.research.amc.config.NamedValue;
import com.sap.research.amc.config.SelectionSettings;
import com.sap.research.amc.config.SelectionStrategy;
import com.sap.research.amc.config.SetSettings;
import com.sap.research.amc.config.SetSimilarity;
import com.sap.research.amc.matchers.config.DefaultConfigFactory;
import com.sap.research.amc.similarity.MatcherType2;

import org.junit.jupiter.api.Test;

class ConfigEqualityTest {

	private static final MatcherConfigFactory FACTORY = MatcherConfigFactory.DEFAULT;

	/**
	 * Creates an aggregation config through DefaultConfigFactory and appends the submatchers in
	 * argument order. Two calls with the same types in another order give configs that differ only
	 * in submatcher order.
	 */
	private static MatcherSettings aggregationOf(MatcherType2... types) {
		MatcherSettings aggregation = DefaultConfigFactory.getInstance().createConfig(MatcherType2.AGGREGATION);
		for (MatcherType2 type : types)
			aggregation.addSubMatcher(type);
		return aggregation;
	}

	/**
	 * Sets maxN, threshold and delta whatever the strategy is. The tests can then show which of
	 * these fields a strategy's equality ignores.
	 */
	private static SelectionSettings selection(SelectionStrategy strategy, int maxN, float threshold, float delta) {
		SelectionSettings selection = FACTORY.createSelectionSettings();
		selection.setSelectionStrategy(strategy);
		selection.setMaxN(maxN);
		selection.setThreshold(threshold);
		selection.setDelta(delta);
		return selection;
	}

	@Test
	void matcherConfigsCompareByNameSettingsAndOrderedSubmatchers() {
		MatcherSettings one = aggregationOf(MatcherType2.NAME, MatcherType2.PATH);
		MatcherSettings same = aggregationOf(MatcherType2.NAME, MatcherType2.PATH);
		// Only the cached flag differs here, yet equality and hash still hold, so caching is
		// outside equality.
		same.setCached(true);
		assertEquals(one, same);
		assertEquals(one.hashCode(), same.hashCode());

		// Reversing the submatchers, or dropping one, must break equality: the submatcher list is
		// compared in order and by length.
		assertNotEquals(one, aggregationOf(MatcherType2.PATH, MatcherType2.NAME));
		assertNotEquals(one, aggregationOf(MatcherType2.NAME));

		// A change reached only through the nested aggregation settings still makes the matcher
		// configs unequal.
		same.getAggregation().setStrategy(AggregationStrategy.COM_AGG_SIMMAX);
		assertNotEquals(one, same);

		MatcherSettings renamed = aggregationOf(MatcherType2.NAME, MatcherType2.PATH);
		renamed.setName("other");
		assertNotEquals(one, renamed);

		// Factory-made matcher settings have no name set. Two such objects are equal to each other
		// but not to the named aggregation.
		MatcherSettings unnamed = FACTORY.createMatcherSettings();
		assertNotEquals(unnamed, one);
		assertEquals(unnamed, FACTORY.createMatcherSettings());
	}

	/**
	 * Comparing and hashing must work while key and value are both unset. Once the key is set,
	 * inequality is asserted in both directions so that equals stays symmetric.
	 */
	@Test
	void parametersWithUnsetKeyOrValueCompareAndHash() {
		NamedValue unset = FACTORY.createNamedValue();
		assertEquals(unset, FACTORY.createNamedValue());
		assertEquals(unset.hashCode(), FACTORY.createNamedValue().hashCode());
		// The cast is needed because setKey is called on ParameterImpl rather than on the
		// NamedValue interface.
		ParameterImpl keyed = (ParameterImpl) FACTORY.createNamedValue();
		keyed.setKey("k");
		assertNotEquals(unset, keyed);
		assertNotEquals(keyed, unset);
	}

	@Test
	void selectionsCompareOnlyWhatTheirStrategyUses() {
		// Under the threshold strategy, maxN 1 vs 7 and delta 0.1 vs 0.3 are ignored, and the
		// hashes still match. Threshold 0.5 vs 0.6 counts, and so does the strategy itself.
		SelectionSettings threshold = selection(SelectionStrategy.COM_SEL_SIMTHRESHOLD, 1, 0.5f, 0.1f);
		assertEquals(threshold, selection(SelectionStrategy.COM_SEL_SIMTHRESHOLD, 7, 0.5f, 0.3f));
		assertEquals(threshold.hashCode(), selection(SelectionStrategy.COM_SEL_SIMTHRESHOLD, 7, 0.5f, 0.3f).hashCode());
		assertNotEquals(threshold, selection(SelectionStrategy.COM_SEL_SIMTHRESHOLD, 1, 0.6f, 0.1f));
		assertNotEquals(threshold, selection(SelectionStrategy.COM_SEL_SIMMAXN, 1, 0.5f, 0.1f));

		// Max-N compares only maxN, so threshold 0 vs 0.9 is ignored while 3 vs 4 is not.
		// Max-delta compares delta, so 0.1 vs 0.2 differ.
		assertEquals(selection(SelectionStrategy.COM_SEL_SIMMAXN, 3, 0f, 0f), selection(SelectionStrategy.COM_SEL_SIMMAXN, 3, 0.9f, 0.9f));
		assertNotEquals(selection(SelectionStrategy.COM_SEL_SIMMAXN, 3, 0f, 0f), selection(SelectionStrategy.COM_SEL_SIMMAXN, 4, 0f, 0f));
		assertNotEquals(selection(SelectionStrategy.COM_SEL_SIMMAXDELTA, 3, 0f, 0.1f), selection(SelectionStrategy.COM_SEL_SIMMAXDELTA, 3, 0f, 0.2f));

		// The multiple strategy reads all three fields, so changing any single one breaks
		// equality.
		SelectionSettings multiple = selection(SelectionStrategy.COM_SEL_SIMMULTIPLE, 3, 0.5f, 0.1f);
		assertEquals(multiple, selection(SelectionStrategy.COM_SEL_SIMMULTIPLE, 3, 0.5f, 0.1f));
		assertNotEquals(multiple, selection(SelectionStrategy.COM_SEL_SIMMULTIPLE, 4, 0.5f, 0.1f));
		assertNotEquals(multiple, selection(SelectionStrategy.COM_SEL_SIMMULTIPLE, 3, 0.4f, 0.1f));
		assertNotEquals(multiple, selection(SelectionStrategy.COM_SEL_SIMMULTIPLE, 3, 0.5f, 0.2f));
	}

	@Test
	void setAndAggregationSettingsCompareTheirStrategy() {
		// The default set similarity is not dice. After a threshold of 0.4 is set on dice,
		// switching it back to average makes it equal again, so the threshold is ignored under
		// average.
		SetSettings average = FACTORY.createSetSettings();
		SetSettings dice = FACTORY.createSetSettings();
		dice.setSimilarity(SetSimilarity.COM_SET_SIMDICE);
		assertNotEquals(average, dice);
		((SetSimilaritySelection) dice).setThreshold(0.4f);
		dice.setSimilarity(SetSimilarity.COM_SET_SIMAVERAGE);
		assertEquals(average, dice);

		// Under the default aggregation strategy the weights are ignored, so {1,2} against none
		// still compares equal.
		AggregationSettings weighted = FACTORY.createAggregationSettings();
		AggregationSettings other = FACTORY.createAggregationSettings();
		other.setWeights(new float[] { 1f, 2f });
		assertEquals(weighted, other);
		// Once both objects use the weighted strategy, weights count. Two separate arrays with
		// equal content compare and hash alike, while the reordered {2,1} does not.
		weighted.setStrategy(AggregationStrategy.COM_AGG_SIMWEIGHTED);
		other.setStrategy(AggregationStrategy.COM_AGG_SIMWEIGHTED);
		weighted.setWeights(new float[] { 1f, 2f });
		assertEquals(weighted, other);
		assertEquals(weighted.hashCode(), other.hashCode());
		other.setWeights(new float[] { 2f, 1f });
		assertNotEquals(weighted, other);
	}
}
