/*
 * Maps each command-line aggregation choice to one constant of the library's config
 * AggregationStrategy and back. Each constant stores its library value at construction,
 * getAMCStrategy hands that value out, and fromAMCStrategy scans values() for a constant whose
 * stored value equals the argument.
 */
package com.sap.research.amc.utils.cli.config;

public enum AggregationStrategy {
    AVERAGE(com.sap.research.amc.config.AggregationStrategy.COM_AGG_SIMAVERAGE),
    WEIGHTED(com.sap.research.amc.config.AggregationStrategy.COM_AGG_SIMWEIGHTED),
    MAX(com.sap.research.amc.config.AggregationStrategy.COM_AGG_SIMMAX),
    POWERMEAN(com.sap.research.amc.config.AggregationStrategy.COM_AGG_SIMPOWERMEAN);

    private final com.sap.research.amc.config.AggregationStrategy amcStrategy;

    private AggregationStrategy(com.sap.research.amc.config.AggregationStrategy amcStrategy) {
        this.amcStrategy = amcStrategy;
    }

    public com.sap.research.amc.config.AggregationStrategy getAMCStrategy() {
        return amcStrategy;
    }

    public static AggregationStrategy fromAMCStrategy(
            com.sap.research.amc.config.AggregationStrategy amcStrategy) {
        // A linear scan over the four constants that returns null, not an exception, when the
        // library value has no command-line counterpart.
        for (AggregationStrategy strategy : values()) {
            if (strategy.getAMCStrategy().equals(amcStrategy)) {
                return strategy;
            }
        }
        return null;
    }

}
