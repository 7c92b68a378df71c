package com.sap.research.amc.model;

import com.sap.research.amc.similarity.Similarity;
import com.sap.research.amc.model3.Component;
import com.sap.research.amc.model3.Schema2;
import com.sap.research.amc.utils.SerializableComponent;

import org.eclipse.emf.common.util.EList;

/**
 * Source of alignments, weights and targets; init must supply the aliases, mappings, labels and
 * similarity used.
 */
public interface ModelSource extends SerializableComponent {

	Schema2 getWeights();

	void setWeights(Schema2 value);

	EList<Entity> getAlignments();

	Schema2 getTargets();

	void setTargets(Schema2 value);

	void init(Schema2 sourceAliases, EList<Component> mappings, Schema2 targetAliases, EList<Component> targetLabels,
			Similarity sim);

	/**
	 * Matrix of scores built from the source and target components.
	 */
	float[][] getMatrix();

}
