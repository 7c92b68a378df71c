package eu.garvatia.project.graph;

/**
 * The predicates of a graph file; each constant pairs with the URI written between angle brackets.
 * Lookups by URI map back to the constant, and UNKNOWN answers any other URI.
 */
public enum PREDICATE {
	UNKNOWN(""),
	/**
	 * The only predicate outside the "nisb:" scheme.
	 */
	NISB_TYPE("http://www.w3.org/1999/02/22-rdf-syntax-ns#type"),
	FORMAT_VERSION("nisb://formatVersion"),
	TIME_STAMP("nisb://timeStamp"),
	LABEL("nisb://label"),
	SUB_ATTR("nisb://subAttribute"),
	ATTR_TYPE("nisb://attributeType"),
	PROVENANCE("nisb://provenance"),
	HAS_CONCEPT_LABEL("nisb://hasConceptLabel"),
	HAS_ORIGIN_TYPE("nisb://hasOriginType"),
	HAS_ORIGIN("nisb://hasOrigin"),
	CONTAINS_ATTRIBUTE("nisb://containsAttribute"),
	HAS_ATTRIBUTE_LEFT("nisb://hasAttributeLeft"),
	HAS_ATTRIBUTE_RIGHT("nisb://hasAttributeRight"),
	/**
	 * Values must match existing files character for character, including spellings such as
	 * "Correspondance" and "MMaping".
	 */
	HAS_CORRESPONDANCE_QUALITY("nisb://hasCorrespondanceQuality"),
	CONTAINS_CORRESPONDENCE("nisb://containsCorrespondence"),
	HAS_MMAPING_LABEL("nisb://hasMMapingLabel"),
	HAS_MMAPPING_QUALITY("nisb://hasMMappingQuality"),
	HAS_MMAPING_VALUATION("nisb://hasMMapingValuation"),
	HAS_CONCEPT_LEFT("nisb://hasConceptLeft"),
	HAS_CONCEPT_RIGHT("nisb://hasConceptRight");

	private String value;

	private PREDICATE(final String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}

	/**
	 * Exact, case-sensitive match; any unmatched URI yields UNKNOWN.
	 */
	public static PREDICATE getPredicate(final String uri) {
		// Linear scan over all constants on each call. A null URI matches nothing and yields
		// UNKNOWN.
		for (PREDICATE predicate : PREDICATE.values()) {
			if (predicate.value.equals(uri)) {
				return predicate;
			}
		}
		return UNKNOWN;
	}
}
