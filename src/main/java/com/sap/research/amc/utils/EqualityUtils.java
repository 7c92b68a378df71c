package com.sap.research.amc.utils;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class EqualityUtils {

	/**
	 * Two nulls count as equal; otherwise the first object's equals decides.
	 */
	public static boolean equalObjects(Object o1, Object o2) {
		if (o1 == null) {
			if (o2 == null) {
				return true;
			} else {
				return false;
			}
		} else {
			return o1.equals(o2);
		}
	}

	/**
	 * Two null lists are equal; a null list never equals a non-null one. Elements are
	 * compared pairwise in order with the second list's equals.
	 */
	public static <T extends EObject> boolean equalLists(List<T> l1, List<T> l2) {
		if (l1 == null) {
			if (l2 == null) {
				return true;
			} else {
				return false;
			}
		} else if (l2 == null) {
			return false;
		} else {
			Iterator<T> i1 = l1.iterator(), i2 = l2.iterator();
			while (i2.hasNext()) {
				T t2 = i2.next();
				if (!i1.hasNext() || !t2.equals(i1.next())) {
					return false;
				}
			}
			// Reaching here means every element of the second list matched; any leftover in the
			// first means it is longer, so unequal.
			return !i1.hasNext();
		}
	}
}
