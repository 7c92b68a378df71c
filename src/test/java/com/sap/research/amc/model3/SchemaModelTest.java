/*
 * Exercises the Schema2 and Component tree built through SchemaConstants. Only the root is
 * attached to the schema; the other nodes join by being added to a child list. The tests show that
 * element lists, parents, paths and schema membership all follow from the child lists. Further
 * tests cover grafting a subtree from another schema, reparenting with cycle refusal, and a
 * ModelSource mapping filled from a scoring function.
 */
package com.sap.research.amc.model3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.research.amc.model.Entity;
import com.sap.research.amc.model.ModelSource;
import com.sap.research.amc.model.Settings;

import java.util.List;

import org.junit.jupiter.api.Test;

class SchemaModelTest {

	/** A schema "name" with root r, children a and b, and c below a. */
	private static Schema2 buildSchema(String name, String... labels) {
		// At least four labels are needed. Only the root gets setSchema; a, b and c reach the
		// schema through the child lists.
		SchemaConstants factory = SchemaConstants.INSTANCE;
		Schema2 schema = factory.createSchema();
		schema.setName(name);
		Component root = factory.createComponent();
		root.setName(labels[0]);
		root.setSchema(schema);
		Component a = factory.createComponent();
		a.setName(labels[1]);
		root.getChildren().add(a);
		Component b = factory.createComponent();
		b.setName(labels[2]);
		root.getChildren().add(b);
		Component c = factory.createComponent();
		c.setName(labels[3]);
		a.getChildren().add(c);
		return schema;
	}

	/**
	 * Returns the first component in getElements order whose name matches. If none matches it
	 * fails the test with the name as the message.
	 */
	private static Component named(Schema2 schema, String name) {
		for (Component component : schema.getElements())
			if (name.equals(component.getName()))
				return component;
		throw new AssertionError(name);
	}

	@Test
	void schemaBuiltByFactoryKnowsItsTree() {
		Schema2 schema = buildSchema("s", "r", "a", "b", "c");
		Component r = named(schema, "r"), a = named(schema, "a"), b = named(schema, "b"), c = named(schema, "c");

		assertEquals(4, schema.getElements().size());
		// Elements come in the order r, a, b, c. getAncestors runs from the root and includes c
		// itself, while getDescendants leaves out r.
		assertEquals(List.of(r, a, b, c), schema.getElements());
		assertEquals(List.of(r), schema.getRootElements());
		assertEquals(List.of(a, b), r.getChildren());
		assertSame(r, b.getParent());
		assertSame(a, c.getParent());
		assertNull(r.getParent());
		assertEquals(List.of(r, a, c), c.getAncestors());
		assertEquals(List.of(a, b, c), r.getDescendants());
		assertEquals("/r/a/c", c.getPath());
		assertSame(schema, c.getSchema());
		assertTrue(r.hasChildren() && !c.hasChildren() && c.hasParent() && !r.hasParent());
	}

	@Test
	void aSubtreeBuiltBeforeItIsAttachedJoinsTheSchemaWhole() {
		Schema2 schema = buildSchema("s", "r", "a", "b", "c");
		Schema2 address = buildSchema("detached", "address", "street", "zip", "code");
		Component subtree = named(address, "address");

		// Adding another schema's root under b brings its whole subtree along. The four new nodes
		// follow the original four at indexes 4 to 7 with paths under /r/b, and code now reports
		// this schema.
		named(schema, "b").getChildren().add(subtree);
		assertEquals(List.of("/r/b/address", "/r/b/address/street", "/r/b/address/zip", "/r/b/address/street/code"),
				schema.getElements().subList(4, 8).stream().map(Component::getPath).toList());
		assertSame(schema, named(schema, "code").getSchema());
	}

	@Test
	void reparentingMovesTheSubtreeAndRefusesCycles() {
		Schema2 schema = buildSchema("s", "r", "a", "b", "c");
		Component r = named(schema, "r"), a = named(schema, "a"), b = named(schema, "b"), c = named(schema, "c");

		// Moving a moves c with it: r keeps only b, and c's path becomes /r/b/a/c. Making r a
		// child of its own descendant c must throw IllegalArgumentException.
		a.setParent(b);
		assertEquals(List.of(b), r.getChildren());
		assertEquals("/r/b/a/c", c.getPath());
		assertEquals(List.of(b, a, c), r.getDescendants());
		org.junit.jupiter.api.Assertions.assertThrows(IllegalArgumentException.class, () -> r.setParent(c));
	}

	@Test
	void modelSourceHoldsTheScoredMatches() {
		Schema2 left = buildSchema("left", "order", "item", "price", "sku");
		Schema2 right = buildSchema("right", "purchase", "line", "cost", "sku");
		List<Component> l = left.getElements(), r = right.getElements();
		// scores only pairs whose names are equal, 0.5 for the two roots
		ModelSource mapping = Settings.DEFAULT.createMapping();
		// The function receives a source index and a target index into l and r. The roots score
		// 0.5, equal names score 1 and everything else 0. Only two matches are expected, the roots
		// and sku, with sku last.
		mapping.init(left, left.getElements(), right, right.getElements(), (i, j) -> {
			if (i == 0 && j == 0)
				return 0.5f;
			return l.get(i).getName().equals(r.get(j).getName()) ? 1f : 0f;
		});

		assertSame(left, mapping.getSourceSchema());
		assertSame(right, mapping.getTargetSchema());
		assertEquals(2, mapping.getMatches().size());
		Entity sku = mapping.getMatches().get(mapping.getMatches().size() - 1);
		Component leftSku = named(left, "sku");
		assertSame(named(right, "sku"), sku.getTargetElement());
		assertEquals(1f, sku.getScore(leftSku));
		// A source element without a recorded score gives -1, including one added to the source
		// list afterwards.
		assertEquals(-1f, sku.getScore(named(left, "item")));
		// a token added without a score has none either
		sku.getSourceElements().add(named(left, "item"));
		assertEquals(-1f, sku.getScore(named(left, "item")));
		// The matrix is indexed [source][target] in element order. [1][1] is item against line,
		// whose names differ, so it is 0.
		float[][] matrix = mapping.getMatrix();
		assertEquals(0.5f, matrix[0][0]);
		assertEquals(1f, matrix[l.indexOf(leftSku)][r.indexOf(named(right, "sku"))]);
		assertEquals(0f, matrix[1][1]);
	}
}
