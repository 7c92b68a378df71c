package com.sap.research.amc.utils.cli.nisb;

import com.sap.research.amc.model.Entity;
import com.sap.research.amc.model.ModelSource;
import com.sap.research.amc.model3.Component;

import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.NisbObjectFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.a.a.c.r;
import org.eclipse.a.a.c.s;

/**
 * Converts a mapping's alignments into NisB correspondences, using cached attribute lookups when
 * both sides were converted by NisBToSchema.
 */
public class MappingToNisbCorrespondence {
    private ModelSource mapping;
    private Map<Component, Attribute> sourceElements;
    private Map<Component, Attribute> targetElements;
    private List<Correspondence> correspondences;

    /**
     * Source and Target must be the same objects passed to NisBToSchema.toSchema, since the
     * element caches are keyed by identity or equality of those objects.
     */
    public static List<Correspondence> create(ModelSource mapping, Object Source,
            Object Target) {
        return new MappingToNisbCorrespondence(mapping, Source, Target).createCorrespondences();
    }

    private MappingToNisbCorrespondence(ModelSource mapping, Object Source, Object Target) {
        this.mapping = mapping;
        // Null when no cache entry exists, which switches output to name-based correspondences.
        this.sourceElements = NisBToSchema.getElementsCacheFor(Source);
        this.targetElements = NisBToSchema.getElementsCacheFor(Target);
    }

    private List<Correspondence> createCorrespondences() {
        List<Entity> alignments = mapping.getAlignments();
        correspondences = new ArrayList<Correspondence>(alignments.size());
        // An empty alignment list yields an empty result list, never null.
        if (alignments.size() > 0) {
            for (Entity alignment : alignments) {
                processCorrespondence(alignment);
            }
        }
        return correspondences;
    }

    /**
     * One correspondence is produced for every token and target pair, so n tokens and m targets
     * give n*m entries sharing the token's score.
     */
    private void processCorrespondence(Entity entity) {
        r<Component> targets = entity.getLabels();
        s<Component, Float> scores = entity.getScores();
        if (targets.size() > 1) {
            System.err
                    .println("AMC_CLI: More than 1 target element received. Unusual for AMC.");
        }
        // without cached elements for both sides, correspondences are built from element names
        for (Component token : entity.getTokens()) {
            // Throws NullPointerException if a token has no score entry.
            float score = scores.a(token).floatValue();
            if (sourceElements != null && targetElements != null) {
                addElementCorrespondences(token, targets, score);
            } else {
                addLabelCorrespondences(token, targets, score);
            }
        }
    }

    private void addElementCorrespondences(Component token, r<Component> targets, float score) {
        for (Component target : targets) {
            // A component missing from the cache gives a null attribute, which is passed on
            // unchanged.
            Attribute sourceAttr = sourceElements.get(token);
            Attribute targetAttr = targetElements.get(target);
            correspondences.add(NisbObjectFactory.createCorrespondence(sourceAttr, targetAttr,
                    score));
        }
    }

    private void addLabelCorrespondences(Component token, r<Component> targets, float score) {
        for (Component target : targets) {
            correspondences.add(NisbObjectFactory.createCorrespondence(
                    stripBrackets(token.getName()), stripBrackets(target.getName()), score));
        }
    }

    /**
     * Removes one enclosing pair of angle brackets, so "<a>" becomes "a"; a lone "<" or text
     * without both ends is left as is.
     */
    private static String stripBrackets(String label) {
        if (label.length() > 1 && label.startsWith("<") && label.endsWith(">")) {
            label = label.substring(1, label.length() - 1);
        }
        return label;
    }
}
