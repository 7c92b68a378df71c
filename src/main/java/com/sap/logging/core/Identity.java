package com.sap.logging.core;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Identity of a log record: a number drawn from one sequence for the whole process, so no two
 * records share it.
 */
public class Identity implements Serializable {
	private static final AtomicLong sequence = new AtomicLong();
	/**
	 * Assigned at construction from an atomic counter starting at 1, so ids stay unique across
	 * threads.
	 */
	private final long id = sequence.incrementAndGet();

	@Override
	public boolean equals(Object object) {
		// Equality and hash both use only the id, so they stay consistent.
		return object instanceof Identity && ((Identity) object).id == this.id;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(this.id);
	}

	@Override
	public String toString() {
		return String.valueOf(this.id);
	}
}
