package com.sap.research.amc.matching.text;

import com.sap.research.amc.ComparisonContext;
import com.sap.research.amc.similarity.MatcherType2;
import com.sap.research.amc.similarity.SimilarityBase;

import javax.xml.namespace.QName;

/**
 * Scores a pair of elements of the context by their data types (the local part of their qualified
 * names): 1 if equal regardless of case, 0 if not, -1 if either has none.
 */
public class MatrixProvider extends SimilarityBase {

	public MatrixProvider(ComparisonContext context) {
		super(MatcherType2.DATATYPE.toString(), context);
	}

	@Override
	protected float computeScore(int leftIdx, int rightIdx) {
		QName leftType = getLeftTerm(leftIdx).getQualifiedName();
		QName rightType = getRightTerm(rightIdx).getQualifiedName();
		// -1 keeps a missing type apart from a mismatch, which scores 0.
		if (leftType == null || rightType == null) {
			return -1;
		}
		// Only local parts are compared, so namespaces are ignored: {a}String and {b}string score
		// 1.
		return leftType.getLocalPart().equalsIgnoreCase(rightType.getLocalPart()) ? 1 : 0;
	}
}
