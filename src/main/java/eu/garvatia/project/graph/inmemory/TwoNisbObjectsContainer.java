package eu.garvatia.project.graph.inmemory;

import eu.garvatia.project.objects.NisbObject;

import java.util.Objects;

/**
 * Ordered pair of objects used as a cache key: (a, b) and (b, a) are different keys.
 */
class TwoNisbObjectsContainer<A extends NisbObject, B extends NisbObject> {

	private final A first;
	private final B second;

	TwoNisbObjectsContainer(A first, B second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public int hashCode() {
		// Order-sensitive, so (a, b) and (b, a) usually hash differently. Null members are
		// allowed.
		return Objects.hash(first, second);
	}

	@Override
	public boolean equals(Object obj) {
		// Also rejects null. Type arguments are erased, so only the members are compared.
		if (!(obj instanceof TwoNisbObjectsContainer)) {
			return false;
		}
		TwoNisbObjectsContainer<?, ?> other = (TwoNisbObjectsContainer<?, ?>) obj;
		return Objects.equals(first, other.first) && Objects.equals(second, other.second);
	}
}
