/*
 * Counts visited correspondences and throws if either side of one is null.
 */
package eu.garvatia.project.graph.metrics;

import eu.garvatia.project.graph.visitor.CorrespondanceVisitor;
import eu.garvatia.project.objects.Correspondence;

public class TotalCorrespondenceVisitor extends CorrespondanceVisitor {
	protected int _numCorrespondences = 0;

	@Override
	public void visit(Correspondence correspondence) {
		// The check runs before counting, so the total stops at the correspondences visited before
		// the bad one.
		if( ((correspondence.getLeft()) == null) || (correspondence.getRight() == null))
			throw new RuntimeException("Found Correspondence with null attribute Set!");
		_numCorrespondences++;
	}
	
	public int getTotalCorrespondences() {
		return _numCorrespondences;
	}

}
