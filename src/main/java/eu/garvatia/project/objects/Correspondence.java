package eu.garvatia.project.objects;

import eu.garvatia.project.graph.NisbObjectVisitor;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Links a set of left attributes to a set of right attributes, with a quality score; the
 * constructors put at most one attribute on each side.
 */
public class Correspondence extends ConcreteNisBObject implements NisbObject {

	/**
	 * The collection of left attributes of this correspondence.
	 */
	private Set<Attribute> leftAttributes = new HashSet<Attribute>();

	/**
	 * The collection of right attributes of this correspondence.
	 */
	private Set<Attribute> rightAttributes = new HashSet<Attribute>();

	/**
	 * The quality of this correspondence. If quality is not set the double value is an invalid default value.
	 */
	private double quality = ConcreteNisBObject.DOUBLE_NULL_VALUE;

	/**
	 * Constructor used with the given hash.
	 * 
	 * @param hash
	 *            The hash of the correspondence.
	 */
	public Correspondence(Hash hash) {
		super(hash);
	}

	/**
	 * Creates a correspondence between a left and a right attribute.
	 * 
	 * @param hash
	 * @param leftAttribute
	 * @param rightAttribute
	 * @param quality
	 */
	public Correspondence(Hash hash, Attribute leftAttribute, Attribute rightAttribute, double quality) {
		this(hash);

		this.leftAttributes.add(leftAttribute);
		this.rightAttributes.add(rightAttribute);
		// The quality is stored as given; nothing checks its range.
		this.quality = quality;
	}

	/**
	 * Sets the quality of the correspondence. Quality is a numerical value that represents how good is the resulting
	 * correspondence.
	 * 
	 * @param quality
	 */
	public void setQuality(double quality) {
		this.quality = quality;
	}

	public double getQuality() {
		return quality;
	}

	public Set<Attribute> getLeftAttributes() {
		return Collections.unmodifiableSet(leftAttributes);
	}

	public Set<Attribute> getRightAttributes() {
		return Collections.unmodifiableSet(rightAttributes);
	}

	/**
	 * Invokes the <code>visit</code> method on the {@link NisbObjectVisitor} object by passing the correspondence
	 * object as a parameter.
	 */
	@Override
	public void accept(NisbObjectVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public String toString() {
		if (leftAttributes.isEmpty() || rightAttributes.isEmpty())
			return String.format("Correspondence [%s, _quality=%.2f]", getHash(), quality);
		return String.format("Correspondence [_attributesLeft=%s/%s, _attributesRight=%s/%s, _quality=%.2f]", getLeft().getLabel(), getLeft().getHash(),
				getRight().getLabel(), getRight().getHash(), quality);
	}

	/**
	 * Throws NoSuchElementException if the side is empty, for example after the hash-only
	 * constructor.
	 */
	public Attribute getLeft() {
		return leftAttributes.iterator().next();
	}

	public Attribute getRight() {
		return rightAttributes.iterator().next();
	}

	@Override
	protected Hash createHash() {
		assert false : "concepts are always created with hash";
		return getHash();
	}

}
