/*
 * Names the matchers that can be chosen from the command line and converts them to MatcherType2
 * constants by name, so each constant here must have a MatcherType2 constant with the same name.
 */
package com.sap.research.amc.utils.cli.config;

import com.sap.research.amc.similarity.MatcherType2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

public enum MatcherType {
    NAME, PATH, SIBLING, DATATYPE, LEAF, PARENT, INSTANCE_EQUAL, INSTANCE_SUBSTR, ANNOTATION, CHILDREN, INSTANCE_HYBRID, TOKENPATH, AGGREGATION, SELECTION;

    /**
     * @return the matchers, every constant but the AGGREGATION and SELECTION nodes that combine
     *         them
     */
    public static MatcherType[] ALL() {
        return EnumSet.complementOf(EnumSet.of(AGGREGATION, SELECTION)).toArray(new MatcherType[0]);
    }

    static MatcherType2 toAMCMatcher(MatcherType matcherType) {
        // valueOf throws IllegalArgumentException when MatcherType2 has no constant with exactly
        // this name.
        return MatcherType2.valueOf(matcherType.name());
    }

    static List<MatcherType2> toAMCMatchers(Collection<MatcherType> matcherTypes) {
        // The list is presized to the input, its order follows the collection's iteration order,
        // and an empty collection gives an empty list.
        List<MatcherType2> matchers = new ArrayList<>(matcherTypes.size());
        for (MatcherType type : matcherTypes) {
            matchers.add(toAMCMatcher(type));
        }
        return matchers;
    }
}
