/*
 * Maps the four command-line set-similarity choices onto the library's SetSimilarity constants.
 * MatchingConfiguration writes these into its SetSettings and reads them back through
 * fromAMCStrategy.
 */
package com.sap.research.amc.utils.cli.config;

public enum SetSimilarityStrategy {
    AVERAGE(com.sap.research.amc.config.SetSimilarity.COM_SET_SIMAVERAGE), DICE(com.sap.research.amc.config.SetSimilarity.COM_SET_SIMDICE), MAX(
            com.sap.research.amc.config.SetSimilarity.COM_SET_SIMMAX), MIN(com.sap.research.amc.config.SetSimilarity.COM_SET_SIMMIN);

    private final com.sap.research.amc.config.SetSimilarity amcStrategy;

    private SetSimilarityStrategy(com.sap.research.amc.config.SetSimilarity amcStrategy) {
        this.amcStrategy = amcStrategy;
    }

    public com.sap.research.amc.config.SetSimilarity getAMCStrategy() {
        return amcStrategy;
    }

    public static SetSimilarityStrategy fromAMCStrategy(
            com.sap.research.amc.config.SetSimilarity amcStrategy) {
        // Returns the constant whose stored SetSimilarity equals the argument, or null when none
        // of the four matches, so callers must handle null.
        for (SetSimilarityStrategy strategy : values()) {
            if (strategy.getAMCStrategy().equals(amcStrategy)) {
                return strategy;
            }
        }
        return null;
    }
}
