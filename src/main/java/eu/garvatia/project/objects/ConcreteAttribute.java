/*
 * Holds one dataset attribute as a hash-identified object with a type, a label, a provenance and
 * child attributes; the package-private setters fill it in, and the label doubles as the URI
 * suffix. Child attributes are handed out live only while the object is modifiable, and calls that
 * replace them are ignored otherwise.
 */
package eu.garvatia.project.objects;

import eu.garvatia.project.graph.NisbObjectVisitor;
import eu.garvatia.project.graph.UriUtil;
import eu.garvatia.project.graph.Utils;
import eu.garvatia.project.graph.inmemory.InMemoryStore;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * <p>
 * A concrete attribute is an attribute that comes directly from the dataset. Every concrete attribute has a label, a type
 * and a provenance.
 * </p>
 */
public class ConcreteAttribute extends ConcreteNisBObject implements Attribute {

	/**
	 * The type of the attribute.
	 */
	private String type = "";

	/**
	 * The label of the attribute.
	 */
	private String label = "";

	/**
	 * Any sub attribute of this concrete attribute.
	 */
	private volatile Set<Attribute> subAttributes = new HashSet<Attribute>();

	/**
	 * The provenance of the concrete attribute.
	 */
	private String provenance = "";

	public ConcreteAttribute(Hash hash) {
		super(hash);
	}

	@Override
	public String getProvenance() {
		return provenance;
	}

	ConcreteAttribute(Hash hash, String type, String label, String provenance) {
		this(hash);
		setType(type);
		setLabel(label);
		setProvenance(provenance);
	}

	@Override
	public String getType() {
		return type;
	}

	void setType(String type) {
		this.type = type;
	}

	@Override
	public String getLabel() {
		return label;
	}

	void setLabel(String label) {
		// Stores the URI-encoded form, so getLabel, getUriSuffix and toString all show encoded
		// text.
		this.label = UriUtil.encodeURI(label);
	}

	@Override
	public Set<Attribute> getSubAttributes() {
		return isModifiable() ? subAttributes : Collections.unmodifiableSet(subAttributes);
	}

	void setSubAttributes(Set<Attribute> subAttributes) {
		if (isModifiable()) {
			// Copies the argument, so later changes to the caller's set do not reach this object.
			this.subAttributes = new HashSet<Attribute>(subAttributes);
		}
	}

	void setProvenance(String provenance) {
		this.provenance = provenance;
	}

	@Override
	public String getUriSuffix() {
		return getLabel();
	}

	@Override
	public String toString() {
		return String.format(" [%s '%s' nisb:/%s meta=%s sons=%s |%s]", attributeType().getShortName(), getLabel(), getProvenance(),
				getMetaData(), Utils.printAttributeLabels(getSubAttributes()), getHash());
	}

	@Override
	public void accept(NisbObjectVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public AttributeType attributeType() {
		return AttributeType.CONCRETE_ATTRIBUTE;
	}

	@Override
	protected Hash createHash() {
		// Not reached through the constructors shown: each one passes a hash that the superclass
		// rejects when null, so getHash never needs to create one.
		assert false : "concepts are always created with hash";
		return getHash();
	}

	/**
	 * Demonstrates encoding by setting a label that contains a space and then setting the already
	 * encoded label again.
	 */
	public static void main(String[] args) {
		ConcreteAttribute entity = new ConcreteAttribute(InMemoryStore.ROOT);

		entity.setLabel("Hello me");
		entity.setLabel(entity.getLabel());

		System.err.println(entity.getLabel());
	}
}
