/*
 * Maps the six command-line selection strategies one-to-one onto constants of the library's config
 * SelectionStrategy. That type has the same simple name, which is why it is always written fully
 * qualified here. fromAMCStrategy reverses the mapping by scanning values().
 */
package com.sap.research.amc.utils.cli.config;

public enum SelectionStrategy {
    THRESHOLD(com.sap.research.amc.config.SelectionStrategy.COM_SEL_SIMTHRESHOLD), MAXN(com.sap.research.amc.config.SelectionStrategy.COM_SEL_SIMMAXN), MAXDELTA(
            com.sap.research.amc.config.SelectionStrategy.COM_SEL_SIMMAXDELTA), MULTIPLE(com.sap.research.amc.config.SelectionStrategy.COM_SEL_SIMMULTIPLE), UNIQUE(
            com.sap.research.amc.config.SelectionStrategy.COM_SEL_SIMUNIQUE), HARMONY(com.sap.research.amc.config.SelectionStrategy.COM_SEL_SIMHARMONY);

    private final com.sap.research.amc.config.SelectionStrategy amcStrategy;

    private SelectionStrategy(com.sap.research.amc.config.SelectionStrategy amcStrategy) {
        this.amcStrategy = amcStrategy;
    }

    public com.sap.research.amc.config.SelectionStrategy getAMCStrategy() {
        return amcStrategy;
    }

    public static SelectionStrategy fromAMCStrategy(
            com.sap.research.amc.config.SelectionStrategy amcStrategy) {
        // Scans the six constants in order. An argument that matches none of them, including null,
        // yields null rather than an exception.
        for (SelectionStrategy strategy : values()) {
            if (strategy.getAMCStrategy().equals(amcStrategy)) {
                return strategy;
            }
        }
        return null;
    }
}
