/*
 * Turns the matches of a ModelSource into a list of Correspondence objects between attributes of
 * the source and target objects. create builds a one-shot instance, which fetches the element
 * caches that NisBToSchema filled for both objects and then walks every match and every source
 * element in it. When both caches exist, each source and target Component is translated to its
 * Attribute through the caches. Otherwise each Component is found in its graph by path, which
 * needs the objects to be NisbGraph instances.
 */
package com.sap.research.amc.utils.cli.nisb;

import com.sap.research.amc.model.Entity;
import com.sap.research.amc.model.ModelSource;
import com.sap.research.amc.model3.Component;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.NisbObjectFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.naming.NameNotFoundException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;

public class MappingToNisbCorrespondence {
    private ModelSource mapping;
    private Map<Component, Attribute> sourceElements;
    private Map<Component, Attribute> targetElements;
    private Object source;
    private Object target;
    private List<Correspondence> correspondences;

    /**
     * The source and target must be the same objects passed to NisBToSchema.toSchema, since the
     * element caches are keyed by identity or equality of those objects.
     */
    public static List<Correspondence> create(ModelSource mapping, Object source,
            Object target) throws NameNotFoundException {
        return new MappingToNisbCorrespondence(mapping, source, target).createCorrespondences();
    }

    private MappingToNisbCorrespondence(ModelSource mapping, Object source, Object target) {
        this.mapping = mapping;
        this.source = source;
        this.target = target;
        // Null when no cache entry exists, which switches output to correspondences between the
        // graph attributes found by path.
        this.sourceElements = NisBToSchema.getElementsCacheFor(source);
        this.targetElements = NisBToSchema.getElementsCacheFor(target);
    }

    private List<Correspondence> createCorrespondences() throws NameNotFoundException {
        List<Entity> alignments = mapping.getMatches();
        // The list is presized to the match count, but one match can add several correspondences,
        // one for each pair of source and target element.
        correspondences = new ArrayList<Correspondence>(alignments.size());
        if (alignments.size() > 0) {
            for (Entity alignment : alignments) {
                processCorrespondence(alignment);
            }
        }
        return correspondences;
    }

    private void processCorrespondence(Entity entity) throws NameNotFoundException {
        EList<Component> targets = entity.getTargetElements();
        EMap<Component, Float> scores = entity.getScores();
        // More than one target element is only reported on standard error. Processing still pairs
        // each source element with every target.
        if (targets.size() > 1) {
            System.err
                    .println("AMC_CLI: More than 1 target element received. Unusual for AMC.");
        }
        // without cached elements for both sides, correspondences are built from element names
        for (Component token : entity.getSourceElements()) {
            // The score is looked up per source element, not per pair, so every target paired with
            // this element gets the same value. An element without a score makes the unboxing
            // throw NullPointerException.
            float score = scores.get(token).floatValue();
            if (sourceElements != null && targetElements != null) {
                addElementCorrespondences(token, targets, score);
            } else {
                addLabelCorrespondences(token, targets, score);
            }
        }
    }

    private void addElementCorrespondences(Component token, EList<Component> targets, float score) {
        for (Component target : targets) {
            // Example: source token s with targets t1 and t2 adds two correspondences, (attribute
            // of s, attribute of t1) and (attribute of s, attribute of t2), both carrying the
            // score of s.
            Attribute sourceAttr = sourceElements.get(token);
            Attribute targetAttr = targetElements.get(target);
            correspondences.add(NisbObjectFactory.createCorrespondence(sourceAttr, targetAttr,
                    score));
        }
    }

    private void addLabelCorrespondences(Component token, EList<Component> targets, float score) throws NameNotFoundException {
        for (Component target : targets) {
            correspondences.add(NisbObjectFactory.createCorrespondence(
                    findAttribute(source, token), findAttribute(this.target, target), score));
        }
    }

    /**
     * Looks an element up in its graph by provenance, its path under ROOT: the element
     * /order/customer is the attribute ROOT/order/customer.
     */
    private static Attribute findAttribute(Object graph, Component element) throws NameNotFoundException {
        // The cast throws ClassCastException if this path is reached with a Concept rather than a
        // NisbGraph. A path with no attribute raises NameNotFoundException naming the full
        // provenance string.
        Attribute attribute = ((NisbGraph) graph).getByProvenance("ROOT" + element.getPath());
        if (attribute == null) {
            throw new NameNotFoundException("ROOT" + element.getPath());
        }
        return attribute;
    }
}
