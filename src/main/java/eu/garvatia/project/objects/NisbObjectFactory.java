/*
 * Creates objects in two ways. createNisbObject turns a URI and its parsed properties into a
 * builder: resolveType picks the TYPE, builderForType picks the matching builder, the hash is
 * taken from the URI, and every property is replayed through addProperty. That builder is returned
 * unbuilt, so the caller still has to build it. The remaining static methods chain the concrete
 * builders for attributes, concepts, correspondences and micromappings and call build() directly.
 */
package eu.garvatia.project.objects;

import eu.garvatia.project.graph.PREDICATE;
import eu.garvatia.project.graph.TYPE;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NisbObjectFactory {

	public static NisbObjectBuilder<NisbObject> createNisbObject(String uri,
			List<NisbObjectBuilder.Property> properties) {
		NisbObjectBuilder<? extends NisbObject> builder = builderForType(resolveType(
				uri, properties));
		builder.hash(NisbUri.parseUri(uri).getHash());
		for (NisbObjectBuilder.Property prop : properties) {
			builder.addProperty(prop);
		}
		// The concrete builder's element type is unknown here, so it is cast unchecked to the
		// general NisbObject builder.
		return (NisbObjectBuilder<NisbObject>) builder;
	}

	private static TYPE resolveType(String uri, List<NisbObjectBuilder.Property> properties) {

		// The first NISB_TYPE property wins, and the URI prefix is consulted only when none is
		// present. A null or UNKNOWN prefix type then raises IllegalArgumentException.
		for (NisbObjectBuilder.Property property : properties) {
			if (property.getPred() == PREDICATE.NISB_TYPE) {
				return TYPE.getNisbObjectType(property.getVal());
			}
		}
		// no RDF TYPE tripple, look in URI
		TYPE type = NisbUri.parseUri(uri).getHash().getType();
		if (type != null && type != TYPE.UNKNOWN) {
			return type;
		}
		throw new IllegalArgumentException("Object "+uri+" has no type , and no RDF:TYPE tripple");

	}

	private static NisbObjectBuilder<? extends NisbObject> builderForType(TYPE type) {
		// Only these four types have builders; any other TYPE, including UNKNOWN, throws
		// IllegalArgumentException.
		switch (type) {
		case ATTRIBUTE:
			return new AttributeBuilder();
		case CONCEPT:
			return new ConceptBuilder();
		case MICRO_MAPPING:
			return new MicroMappingBuilder();
		case CORRESPONDENCE:
			return new CorrespondenceBuilder();
		default:
			throw new IllegalArgumentException("Object  has unknown type "
					+ type);
		}

	}

	/* ATTRIBUTE CREATION */

	public static Attribute createAttribute(String label, String type,
			String provider, String... nisbUriSubAttributes) {
		return new AttributeBuilder().label(label).type(type)
				.provenance(provider).subAttributes(nisbUriSubAttributes)
				.build();
	}

	public static Attribute createAttribute(String label, String type,
			String provider, Set<Attribute> subAttributes) {
		return new AttributeBuilder().label(label).type(type)
				.provenance(provider).subAttributes(subAttributes).build();
	}

	public static Concept createConcept(String label, boolean flatten,
			Attribute... attributes) {
		return createConcept(label, new HashSet<Attribute>(Arrays.asList(attributes)), flatten);
	}

	public static Concept createConcept(String label, boolean flatten,
			String... attributeHashes) {
		// Each string is turned into a hash by AttributeBuilder.createAttributeHashH and wrapped
		// in a ConcreteAttribute.
		Attribute[] atts = new Attribute[attributeHashes.length];
		for (int i = 0; i < attributeHashes.length; i++) {
			atts[i] = new ConcreteAttribute(AttributeBuilder.createAttributeHashH(attributeHashes[i]));
		}
		
		return createConcept(label, new HashSet<Attribute>(Arrays.asList(atts)), flatten);
	}

	public static Concept createConcept(String label,
			Set<Attribute> attributes, boolean flatten) {
		// With flatten set, every attribute reachable through sub-attributes joins the concept's
		// set; otherwise the given set is used as is.
		Set<Attribute> attsToUse = (flatten) ? flattenAttributes(attributes)
				: attributes;

		return new ConceptBuilder().label(label)
				.attributes(attsToUse).build();
	}

	public static Set<Attribute> flattenAttributes(Set<Attribute> attributes) {
		HashSet<Attribute> attributeS = new HashSet<Attribute>();
		for (Attribute attribute : attributes) {
			collectAttributes(attributeS, attribute);
		}
		return attributeS;
	}

	private static void collectAttributes(Set<Attribute> attributeS,
			Attribute att) {
		// The attribute is added before its children are visited, and the contains check skips
		// ones already collected, so shared or cyclic sub-attributes are walked once. For A with
		// child B whose child is A, the set ends as A and B.
		attributeS.add(att);
		if (att.getSubAttributes() == null
				|| att.getSubAttributes().size() == 0) {
			return;
		}
		for (Attribute attributeLoop : att.getSubAttributes()) {
			if (!attributeS.contains(attributeLoop)) {
				collectAttributes(attributeS, attributeLoop);
			}
		}

	}

	/* CORRESPONDENCE CREATION */

	/*
	 * uses only the first element of each tree
	 */
	public static Correspondence createCorrespondence(String[] leftTree,
			String[] rightTree) {
		// An empty array throws ArrayIndexOutOfBoundsException.
		return new CorrespondenceBuilder()
				.right(rightTree[0]).left(leftTree[0]).build();

	}

	public static Correspondence createCorrespondence(String leftTree,
			String rightTree, double quality) {
		return new CorrespondenceBuilder().right(rightTree)
				.left(leftTree).quality(quality).build();

	}

	public static Correspondence createCorrespondence(Attribute leftTree,
			Attribute rightTree, double quality) {
		return new CorrespondenceBuilder().right(rightTree)
				.left(leftTree).quality(quality).build();
	}

	public static Correspondence createCorrespondence(Set<Attribute> leftTree,
			Set<Attribute> rightTree) {
		// Takes whichever element each set's iterator yields first, which for an unordered set is
		// not predictable; an empty set throws NoSuchElementException.
		return new CorrespondenceBuilder().right(
				rightTree.iterator().next()).left(leftTree.iterator().next())
				.build();
	}

	/* MICROMAPPING CREATION */

	public static MicroMapping createMicroMapping(String label,
			double valuation, double quality,
			Set<Correspondence> correspondences) {
		// Sets no concepts, so both stay null in the builder.
		return new MicroMappingBuilder().label(label)
				.valuation(valuation).quality(quality)
				.correspondances(correspondences).build();

	}

	public static MicroMapping createMicroMapping(String label,
			double valuation, double quality, Concept leftC, Concept rightC,
			String... correspondancesUri) {
		// The correspondences are given as URIs, so each becomes a Correspondence built from its
		// hash alone, as in MicroMappingBuilder.correspondance(String).
		return new MicroMappingBuilder().label(label)
				.valuation(valuation).quality(quality)
				.correspondances(correspondancesUri).leftConcept(leftC)
				.rightConcept(rightC).build();

	}

	public static MicroMapping createMicroMapping(
			String label,
			double valuation,
			double quality,
			Collection<Correspondence> correspondences, Concept leftConcept,
			Concept rightConcept) {
		return new MicroMappingBuilder().label(label)
				.valuation(valuation).quality(quality)
				.correspondances(correspondences).leftConcept(leftConcept)
				.rightConcept(rightConcept).build();
	}

	public static MicroMapping createMicroMapping(
			String label,
			double valuation,
			double quality,
			Concept leftConcept,
			Concept rightConcept,
			Correspondence... correspondances) {
		return new MicroMappingBuilder().label(label)
				.valuation(valuation).quality(quality)
				.correspondances(correspondances).leftConcept(leftConcept).rightConcept(rightConcept).build();
	}

	public static Attribute createAttribute(String label, String type,
			String provider, Attribute... attributes) {
		// Repeated references are merged by the HashSet before delegating to the Set overload.
		return createAttribute(label, type, provider,
                new HashSet<Attribute>(Arrays.asList(attributes)));
	}
}
