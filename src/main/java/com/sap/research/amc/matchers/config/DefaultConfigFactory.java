package com.sap.research.amc.matchers.config;

import com.sap.research.amc.config.MatcherConfigFactory;
import com.sap.research.amc.config.MatcherSettings;
import com.sap.research.amc.similarity.MatcherType2;

import java.util.EnumSet;
import java.util.Set;

/**
 * Creates the default matcher configuration of a matcher type: named after the type, with set
 * similarity settings; a selection also gets selection settings, an aggregation gets
 * aggregation settings, all at their defaults, and a structural matcher compares the related
 * elements by a NAME submatcher.
 */
public class DefaultConfigFactory {

	/**
	 * Structural types get a NAME submatcher to score the related elements.
	 */
	private static final Set<MatcherType2> STRUCTURAL = EnumSet.of(MatcherType2.PATH, MatcherType2.PARENT,
			MatcherType2.CHILDREN, MatcherType2.SIBLING, MatcherType2.LEAF);

	private static final DefaultConfigFactory INSTANCE = new DefaultConfigFactory();

	public static DefaultConfigFactory getInstance() {
		return INSTANCE;
	}

	public MatcherSettings createConfig(MatcherType2 matcherType) {
		MatcherConfigFactory factory = MatcherConfigFactory.DEFAULT;
		MatcherSettings config = factory.createMatcherSettings();
		// Must stay the constant's exact name: MappingCache picks the similarity with
		// MatcherType2.valueOf on it.
		config.setName(matcherType.name());
		// Every config gets set similarity settings; selection and aggregation settings are added
		// only for those two types.
		config.setSetSettings(factory.createSetSettings());
		if (matcherType == MatcherType2.SELECTION)
			config.setSelectionSettings(factory.createSelectionSettings());
		if (matcherType == MatcherType2.AGGREGATION)
			config.setAggregation(factory.createAggregationSettings());
		// NAME itself is not in STRUCTURAL, so createConfig(NAME) adds no further submatcher.
		if (STRUCTURAL.contains(matcherType))
			config.addSubMatcher(MatcherType2.NAME);
		return config;
	}

} // DefaultConfigFactory
