/*
 * Collects graph objects that have a text field containing a match for one regular expression,
 * acting as a visitor that objects call back through accept. A single Matcher is rebound with
 * reset onto each string in turn and is shared by every visit call, so one instance should not be
 * visited from several threads at once. Matches build up in one set across all visits, and the
 * caller reads that set afterwards through getMatched.
 */
package eu.garvatia.project.graph.visitor;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.NisbObjectVisitor;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.MicroMapping;
import eu.garvatia.project.objects.NisbObject;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexSearchVisitor implements NisbObjectVisitor {

    /**
     * Compiled once in the constructor against empty input, so each field check reuses it through
     * reset instead of creating a new Matcher.
     */
    private Matcher matcher;
    private Set<NisbObject> matched = new HashSet<>();

    public RegexSearchVisitor(String pattern) {
        matcher = Pattern.compile(pattern).matcher("");
    }

    @Override
    public void visit(Attribute attr) {
        // Fields are tried in the order URI, label, provenance, type, and the else-if chain stops
        // at the first hit. find matches anywhere in the string, so the pattern "ab" hits the
        // label "xabx".
        if (matcher.reset(attr.getUri()).find()) {
            matched.add(attr);
        } else if (matcher.reset(attr.getLabel()).find()) {
            matched.add(attr);
        } else if (matcher.reset(attr.getProvenance()).find()) {
            matched.add(attr);
        } else if (matcher.reset(attr.getType()).find()) {
            matched.add(attr);
        }
    }

    @Override
    public void visit(Correspondence corr) {
        if (matcher.reset(corr.getUri()).find()) {
            matched.add(corr);
        }
    }

    @Override
    public void visit(Concept con) {
        if (matcher.reset(con.getUri()).find()) {
            matched.add(con);
        } else if (matcher.reset(con.getLabel()).find()) {
            matched.add(con);
        }

    }

    @Override
    public void visit(MicroMapping micro) {
        if (matcher.reset(micro.getUri()).find()) {
            matched.add(micro);
        } else if (matcher.reset(micro.getLabel()).find()) {
            matched.add(micro);
        }
    }

    /**
     * The graph node itself is never tested or added.
     */
    @Override
    public void visit(NisbGraph graph) {
    }

    /**
     * Returns the live set rather than a copy, so later visits keep adding to what a caller
     * already holds.
     */
    public Set<NisbObject> getMatched() {
        return matched;
    }

}
