package ch.epfl.lsir.nisb.tools;

import java.util.Collection;

/**
 * Helpers for collections.
 */
public class CollectionUtil {

	/**
	 * The first element in iteration order, or null if the collection is empty
	 */
	public static <T> T getFirst(Collection<T> collection) {
		// Returns on the first pass, so a null first element also gives null, as an empty
		// collection does.
		for (T element : collection)
			return element;
		return null;
	}
}
