/*
 * Reads similarity values for pairs of graph Attributes out of the matrix of a ModelSource. The
 * constructor inverts the element maps that NisBToSchema cached for both graphs, so toSchema must
 * already have converted these graphs. Each lookup maps the two attributes back to Components and
 * indexes the matrix by their positions in the mapping's schema element lists.
 */
package com.sap.research.amc.utils.cli.nisb;

import com.sap.research.amc.model.ModelSource;
import com.sap.research.amc.model3.Component;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.objects.Attribute;

import java.util.Map;

public class NisbSimilarityMatrix {
    private final ModelSource mapping;
    private NisbGraph sourceGraph;
    private NisbGraph targetGraph;

    private Map<Attribute, Component> sourceElements;
    private Map<Attribute, Component> targetElements;

    private float[][] similarities;

    public NisbSimilarityMatrix(ModelSource mapping, NisbGraph source, NisbGraph target) {
        this.mapping = mapping;
        this.sourceGraph = source;
        this.targetGraph = target;
        this.sourceElements = NisBToSchema.getElementsCacheFor(sourceGraph).inverse();
        this.targetElements = NisBToSchema.getElementsCacheFor(targetGraph).inverse();
    }

    public float getSimilarity(Attribute sourceAttribute, Attribute targetAttribute) {

        Component sourceNode = sourceElements.get(sourceAttribute);
        Component targetNode = targetElements.get(targetAttribute);

        similarities = mapping.getMatrix();

        // Example: if the source node is third in the source schema's elements and the target node
        // is first in the target's, the result is matrix[2][0].
        return similarities[mapping.getSourceSchema().getElements().indexOf(sourceNode)][mapping
                .getTargetSchema().getElements().indexOf(targetNode)];
    }
}
