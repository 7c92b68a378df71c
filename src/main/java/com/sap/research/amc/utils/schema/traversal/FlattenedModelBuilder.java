package com.sap.research.amc.utils.schema.traversal;

import com.sap.research.amc.model3.ComplexType;
import com.sap.research.amc.model3.Component;
import com.sap.research.amc.model3.Schema2;
import com.sap.research.amc.model3.SchemaConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDSchema;

/**
 * Moves XSD annotations to the hierarchy of complex type with multiple XML public references.
 */
public class FlattenedModelBuilder extends AbstractContentBuilder {
	
	public FlattenedModelBuilder(XSDSchema schema, Schema2 model,
			boolean recurse, boolean deduplication) {
		super(schema, model, recurse, deduplication);
	}

	@Override
	/**
	 * Build the flattened type model of an XML schema
	 */
	public Schema2 build() {
		
		// The flattened model is derived from a full type model built over the same schema and
		// options.
		TypeModelBuilder typeBuilder = new TypeModelBuilder(schema, model, this.topLevel, this.deduplicate);
		Schema2 baseModel = typeBuilder.build();
		HashMap<QName, Component> nodesByTypeQName = typeBuilder.getNodesByName();

		return flattenModel(baseModel, nodesByTypeQName);
	}

	/**
	 * Moves model annotations so that the root element can be navigated as a path in the type tree
	 */
	public Schema2 flattenModel(Schema2 baseModel,
			HashMap<QName, Component> nodesByTypeQName) {
		// initialize the new model
		Schema2 typeModel = SchemaConstants.INSTANCE.createSchema();
		typeModel.setName(baseModel.getName());
		typeModel.setDocumentation(baseModel.getDocumentation());

		// Index complex types by their components (left-hand side on the "type" dependency) and by their source (right-hand side)
		HashMap<Component,ComplexType> ctcByTC = new HashMap<Component,ComplexType>();
		HashMap<Component,ComplexType> ctcBySource = new HashMap<Component,ComplexType>();
		
		for (Component component : baseModel.getComponents()){
			if (component instanceof ComplexType){
				ComplexType ctc = (ComplexType)component;
				// An element maps to at most one typed annotation; if several share a key, the
				// later one wins.
				ctcByTC.put(ctc.getTarget(), ctc);
				ctcBySource.put(ctc.getSource(), ctc);
			}
		}
		
		// Move in the new model the annotations that are children of element (no dependency on them via the "type" relationship)
		List<Component> topLevelNodes = new ArrayList<Component>();
		// Assumes the base model has at least one root component; the first one holds the
		// top-level elements.
		for (Component child : baseModel.getRootElements().get(0).getChildren()){
			if (!ctcByTC.containsKey(child)){
				topLevelNodes.add(child);
			}
		}
		// change all the parents
		for (Component child : topLevelNodes){
			// Top-level nodes are detached from the synthetic root and moved into the new model.
			child.setParent(null);
			baseModel.getComponents().remove(child);
			typeModel.getComponents().add(child);
		}
		
		// Move children of complex type under the element roots
		for (Component child : topLevelNodes){
			if (ctcBySource.get(child) != null){
				// An element that has a named type gets the type's children, so its path through
				// the type tree can be followed directly.
				copyChildren(child, ctcBySource.get(child).getTarget().getChildren(), ctcBySource);
			}
			else {
				copyChildren(child, child.getChildren(), ctcBySource);
			}
		}
		return typeModel;
	}

	/**
	 * Compute the transitive annotations moving in a recursive way thorugh the children of the complex type
	 */
	private void copyChildren(Component target, List<Component> children, HashMap<Component,ComplexType> ctcBySource) {
		for (Component child : children) {
			Component newElement = null;
			// Children not yet under the target are cloned, so a type shared by several elements
			// gets a separate copy under each one.
			if (child.getParent() != target){
				newElement = cloneNode(child);
				target.getChildren().add(newElement);
				target.getSchema().getComponents().add(newElement);
			}
			else {
				newElement = child;
			}
			ComplexType ctc = ctcBySource.get(child);
			if (ctc != null && !hasAncestorOfType(target, ctc.getTarget())) {
				// Recursion continues through the child's type when it has one, otherwise through
				// its own children; a type already expanded above the child is not expanded again.
				copyChildren(newElement, ctc.getTarget().getChildren(), ctcBySource);
			}
			else {
				copyChildren(newElement, child.getChildren(), ctcBySource);
			}
		}
	}

	/**
	 * True when the node or one of its ancestors has the type's name, as in TypeModelBuilder.isReference
	 */
	private boolean hasAncestorOfType(Component node, Component type) {
		for (Component c = node; c != null; c = c.getParent())
			if (type.getName().equals(c.getQualifiedName().getLocalPart()))
				return true;
		return false;
	}

	/**
	 * Copies a node without its children
	 */
	private Component cloneNode(Component element) {
		Component newElement;
			// The copied node's children are cleared so copyChildren can refill them under the new
			// parent.
			newElement = EcoreUtil.copy(element);
		newElement.getChildren().clear();
		return newElement;
	}
}
