package com.sap.research.amc.model;

import com.sap.research.amc.similarity.Similarity;
import com.sap.research.amc.model3.Component;
import com.sap.research.amc.model3.Schema2;
import com.sap.research.amc.utils.SerializableComponent;

import org.eclipse.emf.common.util.EList;

/**
 * A mapping of a source schema to a target schema: its matches, which init builds from the elements
 * of both schemas and a similarity.
 */
public interface ModelSource extends SerializableComponent {

	Schema2 getSourceSchema();

	void setSourceSchema(Schema2 value);

	EList<Entity> getMatches();

	Schema2 getTargetSchema();

	void setTargetSchema(Schema2 value);

	void init(Schema2 sourceSchema, EList<Component> sourceElements, Schema2 targetSchema, EList<Component> targetElements,
			Similarity similarity);

	/**
	 * Matrix of scores built from the source and target components.
	 */
	float[][] getMatrix();

}
