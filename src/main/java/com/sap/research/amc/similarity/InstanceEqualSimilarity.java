/*
 * Scores a pair by comparing sample instance values. Each element index becomes a path name, and
 * that name looks up the element's value list in the left or right sample instance. Equal first
 * values give 1, unequal ones give 0, and a missing sample instance or value gives -1.
 */
package com.sap.research.amc.similarity;

import com.sap.research.amc.ComparisonContext;
import com.sap.research.amc.config.MatcherSettings;
import com.sap.research.amc.model3.PathBuilder;
import com.sap.research.amc.model3.PropertyMap;

import java.util.List;

public class InstanceEqualSimilarity extends SimilarityBase {

	private PropertyMap leftAttribute;
	private PropertyMap rightAttribute;

	public InstanceEqualSimilarity(ComparisonContext context, MatcherSettings settings) {
		super(MatcherType2.INSTANCE_EQUAL.toString(),context);
		leftAttribute = context.getLeft().getSampleInstance();
		rightAttribute = context.getRight().getSampleInstance();
	}

	@Override
	public float computeScore(int leftIdx, int rightIdx) {
		if (leftAttribute == null || rightAttribute == null) {
			// -1 marks the pair as unscored when either side has no sample instance.
			return -1;
		}
		List<Integer> leftIndices = context.getLeftLookup().getPathIndices(leftIdx);
		List<Integer> rightIndices = context.getRightLookup().getPathIndices(rightIdx);
		// These path names are the keys into the sample instances' entries.
		String leftName = PathBuilder.buildPath(leftIndices, context.getLeftCache(), true);
		String rightName = PathBuilder.buildPath(rightIndices, context.getRightCache(), true);
		
		List<String> leftValueList = (List<String>) leftAttribute.getEntries().get(leftName);
		List<String> rightValueList = (List<String>) rightAttribute.getEntries().get(rightName);
		// Only the first value counts; a name missing from the index, or an empty list, gives
		// no value.
		String leftValue = firstValue(leftValueList);
		String rightValue = firstValue(rightValueList);
		
		if(leftValue!=null && rightValue!=null)
		{
		    // The comparison is exact and case-sensitive, so "A" against "a" scores 0.
		    if (leftValue.equals(rightValue)) {
			return 1;
		    } else {
			return 0;
		    }
		}
		
		return -1;
	}
}
