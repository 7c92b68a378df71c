/*
 * Wraps a library MatcherSettings so command-line code can read and change its selection,
 * aggregation and set-similarity options through the CLI enums. setCfg stores the settings and
 * caches three sub-objects taken from it. Every other getter and setter then reads or writes those
 * sub-objects directly, so each change lands in the wrapped settings. A configuration is built
 * either from a list of matchers through MatchRunner.buildSelection or by loading a file in
 * fromFile.
 */
package com.sap.research.amc.utils.cli.config;

import com.sap.research.amc.MatchRunner;
import com.sap.research.amc.config.AggregationSettings;
import com.sap.research.amc.config.MatcherSettings;
import com.sap.research.amc.config.SelectionSettings;
import com.sap.research.amc.config.SetSettings;
import com.sap.research.amc.utils.persistence.ConfigLoader;

import java.net.URI;
import java.util.Arrays;
import java.util.Collection;

public class MatchingConfiguration {
    private MatcherSettings cfg = null;
    private SelectionSettings selectionPart = null;
    private AggregationSettings aggregationPart = null;
    private SetSettings similarityPart = null;

    /**
     * Leaves every field null. Only fromFile uses it, and setCfg must run before any other method
     * is called.
     */
    private MatchingConfiguration() {
    }

    public MatchingConfiguration(Collection<MatcherType> matchers) {
        setCfg(MatchRunner.buildSelection(MatcherType.toAMCMatchers(matchers)));
    }

    public MatchingConfiguration(MatcherType... matchers) {
        this(Arrays.asList(matchers));
    }

    public static MatchingConfiguration fromFile(String url) {
        ConfigLoader loader = new ConfigLoader();
        MatchingConfiguration configuration = new MatchingConfiguration();
        // The string is parsed with URI.create, which throws IllegalArgumentException on malformed
        // input.
        MatcherSettings settings = loader.load(URI.create(url));
        configuration.setCfg(settings);
        return configuration;
    }

    public MatcherSettings getCfg() {
        return cfg;
    }

    public void setCfg(MatcherSettings cfg) {
        this.cfg = cfg;
        this.selectionPart = cfg.getSelectionSettings();
        // Only the first matcher's aggregation settings are kept, so the aggregation getters and
        // setters act on that matcher alone. A settings object with no matchers makes next() throw
        // NoSuchElementException.
        this.aggregationPart = cfg.getMatchers().iterator().next().getAggregation();
        this.similarityPart = cfg.getSetSettings();
    }

    public void setSimilarityStrategy(SetSimilarityStrategy similarityStrategy) {
        similarityPart.setSimilarity(similarityStrategy.getAMCStrategy());
    }

    public SetSimilarityStrategy getSimilarityStrategy() {
        // Returns null when the stored value has no SetSimilarityStrategy constant. The same holds
        // for the aggregation, selection and direction getters.
        return SetSimilarityStrategy.fromAMCStrategy(similarityPart.getSimilarity());
    }

    public void setAggregationStrategy(AggregationStrategy strategy) {
        aggregationPart.setStrategy(strategy.getAMCStrategy());
    }

    public AggregationStrategy getAggregationStrategy() {
        return AggregationStrategy.fromAMCStrategy(aggregationPart.getStrategy());
    }

    public void setSelectionStrategy(SelectionStrategy strategy) {
        selectionPart.setSelectionStrategy(strategy.getAMCStrategy());
    }

    public SelectionStrategy getSelectionStrategy() {
        return SelectionStrategy.fromAMCStrategy(selectionPart.getSelectionStrategy());
    }

    public int getMaxN() {
        return selectionPart.getMaxN();
    }

    public void setMaxN(int maxN) {
        selectionPart.setMaxN(maxN);
    }

    public float getThreshold() {
        return selectionPart.getThreshold();
    }

    public void setThreshold(float threshold) {
        selectionPart.setThreshold(threshold);
    }

    public float getDelta() {
        return selectionPart.getDelta();
    }

    public void setDelta(float delta) {
        selectionPart.setDelta(delta);
    }

    public SelectionDirection getDirection() {
        return SelectionDirection.fromAMCDirection(selectionPart.getDirection());
    }

    public void setDirection(SelectionDirection direction) {
        selectionPart.setDirection(direction.getAMCDirection());
    }

    public float[] getAggregationWeights() {
        return aggregationPart.getWeights();
    }

    public void setAggregationWeights(float[] weights) {
        aggregationPart.setWeights(weights);
    }
}
