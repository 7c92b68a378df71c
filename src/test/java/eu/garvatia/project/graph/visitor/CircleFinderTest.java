/*
 * Builds a tiny attribute graph containing a cycle and checks that repeated traversals with a
 * CircleFinder started at a collect exactly the attributes on that cycle.
 */
package eu.garvatia.project.graph.visitor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.garvatia.project.graph.inmemory.AttributeTraveller;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.AttributeBuilder;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class CircleFinderTest {

	@Test
	void marksTheAttributesOfTheCycleThroughTheStart() {
		Attribute a = new AttributeBuilder().label("a").provenance("s/a").build();
		Attribute b = new AttributeBuilder().label("b").provenance("s/b").build();
		Attribute c = new AttributeBuilder().label("c").provenance("s/c").build();
		Attribute leaf = new AttributeBuilder().label("leaf").provenance("s/leaf").build();
		// The cycle is closed through the sub-attribute lists after building, because each builder
		// takes children that are already built.
		a.getSubAttributes().add(b);
		a.getSubAttributes().add(leaf);
		b.getSubAttributes().add(c);
		c.getSubAttributes().add(a);
		Set<Attribute> circles = new HashSet<Attribute>();
		CircleFinder finder = new CircleFinder(a, circles);

		// One pass learns one more step back towards the start, so the walk is repeated.
		for (int pass = 0; pass < 4; pass++) {
			new AttributeTraveller(finder).traverse(a);
		}

		// leaf has no path back to a, so it stays out, while a, b and c each lie on the cycle.
		assertEquals(Set.of(a, b, c), circles);
	}
}
