/*
 * Empty abstract base type for result aggregation strategies such as MajorityVoting.
 */
package aggregateResult;

public abstract class AggregateResult {

	public AggregateResult() {
	}
}
