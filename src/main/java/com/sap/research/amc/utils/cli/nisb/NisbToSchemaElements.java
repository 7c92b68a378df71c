/*
 * Builds a Component for each Attribute of a NisbGraph or a Concept, then links the Components
 * into parent and child trees that follow each Attribute's sub-attributes. convert dispatches on
 * the runtime type. Both conversions fill a local Attribute-to-Component map plus the caller's
 * Component-to-Attribute map. collectElements then adds the links and appends every Component to
 * the caller's list, in HashMap iteration order rather than traversal order.
 */
package com.sap.research.amc.utils.cli.nisb;

import com.sap.research.amc.model3.Attribute3;
import com.sap.research.amc.model3.Component;
import com.sap.research.amc.model3.SchemaConstants;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.inmemory.AttributeTraveller;
import eu.garvatia.project.graph.visitor.AttributeVisitor;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.CollectionConcept;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.SubTreeConcept;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * This class performs element conversion from a {@link Concept} or a {@link NisbGraph} and adds
 * the resulting {@link Component}s in a {@link List}.
 */
public class NisbToSchemaElements {

    public static void convert(Object source, final List<Component> elements,
            final Map<Component, Attribute> componentAttrMap) {

        if (source instanceof NisbGraph) {
            convertGraph((NisbGraph)source, elements, componentAttrMap);
        } else if (source instanceof Concept) {
            convertConcept((Concept)source, elements, componentAttrMap);
        } else {
            // Any input that is neither a NisbGraph nor a Concept ends here, so callers such as
            // NisBToSchema.buildSchema fail with this RuntimeException.
            throw new RuntimeException(
                    "AMC_CLI Can Only Translate Concepts and NisbGraphs to an Internal Format!");
        }

    }

    private static void convertGraph(final NisbGraph source, final List<Component> elements,
            final Map<Component, Attribute> componentAttrMap) {

        final Map<Attribute, Component> map = new HashMap<Attribute, Component>();

        source.acceptVisitor(new AttributeVisitor() {

            @Override
            public void visit(Attribute attribute) {

                // An exact attribute gets no Component and calls setTraverse(false) on the
                // visitor. Every other attribute is converted and recorded in both maps.
                if (this.isExact() == true) {
                    this.setTraverse(false);
                } else {
                    Component el = createElement(attribute);
                    map.put(attribute, el);
                    componentAttrMap.put(el, attribute);
                }
            }
        });

        collectElements(map, elements);
    }

    private static void convertConcept(Concept source, final List<Component> elements,
            final Map<Component, Attribute> componentAttrMap) {

        final Map<Attribute, Component> map = new HashMap<Attribute, Component>();

        // A CollectionConcept contributes only its direct attributes, and no sub-attributes are
        // visited. Any other Concept must be a SubTreeConcept, or the cast below throws
        // ClassCastException.
        if (source instanceof CollectionConcept) {
            for (Attribute attribute : source.getAttributes()) {
                Component el = createElement(attribute);
                map.put(attribute, el);
                componentAttrMap.put(el, attribute);
            }
        } else {
            AttributeTraveller traveller = new AttributeTraveller(new AttributeVisitor() {

                @Override
                public void visit(Attribute attribute) {

                    if (this.isExact() == true) {
                        this.setTraverse(false);
                    } else {
                        Component el = createElement(attribute);
                        map.put(attribute, el);
                        componentAttrMap.put(el, attribute);
                    }
                }
            });

            // The traversal starts at the subtree's root attribute and applies the same
            // exact-attribute rule as convertGraph.
            Attribute topA = ((SubTreeConcept)source).getRootAttribute();

            traveller.traverse(topA);
        }

        collectElements(map, elements);
    }

    private static List<Component> collectElements(Map<Attribute, Component> elementMap,
            List<Component> elements) {

        for (Attribute attr : elementMap.keySet()) {
            Component parent = elementMap.get(attr);
            for (Attribute subA : attr.getSubAttributes()) {
                // A sub-attribute without a Component, such as an exact one skipped during
                // conversion, maps to null, and linkElements ignores it.
                linkElements(parent, elementMap.get(subA));
            }
            elements.add(parent);
        }
        return elements;
    }

    private static Attribute3 linkElements(Component parent, Component child) {
        // ignore cyclic dependsOn relations from the source model.

        if (child == null) {
            return null;
        }
        // When the parent already appears among the child's children, the child is removed from
        // the parent's children, and neither a parent link nor a dependency is created.
        if (child.getChildren().contains(parent)) {
            parent.getChildren().remove(child);
            return null;
        }

        child.setParent(parent);

        Attribute3 dependsOn = SchemaConstants.INSTANCE.createDependency();
        // Example: parent order and child customer give a dependency named order.customer,
        // labelled customer, with an empty path and disabled.
        dependsOn.setName(parent.getName() + "." + child.getName());
        dependsOn.setPath(new String[0]);
        dependsOn.setLabel(child.getName());
        dependsOn.setEnabled(false);

        parent.getLinks().add(dependsOn);

        // The source is the parent and the target is the child, so every dependency points down
        // the tree.
        dependsOn.setSource(parent);
        dependsOn.setTarget(child);

        return dependsOn;
    }

    private static Component createElement(Attribute attribute) {
        Component element = SchemaConstants.INSTANCE.createComponent();
        // The attribute's label becomes the Component name and its URI becomes the label. The type
        // string becomes the local part of the qualified name, with no namespace.
        element.setName(attribute.getLabel());
        element.setLabel(attribute.getUri());
        element.setQualifiedName(new QName(attribute.getType()));
        return element;
    }
}
