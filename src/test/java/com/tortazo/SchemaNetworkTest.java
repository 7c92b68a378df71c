/*
 * Checks the schema network model on networks built by hand. Attributes are created, grouped into
 * schemas and linked by correspondences, and the resulting SchemaNetwork is asked for its
 * violation cycles, its initial model and a sample of models. A final test checks how a Schema
 * looks up an attribute from a name qualified by its domain.
 */
package com.tortazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class SchemaNetworkTest {

	@Test
	void findsTheCyclesOfTestBruteForceDetectionsNetwork() {
		// the network of TestBruteForceDetection.makeTest1: S1{A, D}, S2{B}, S3{E, F}, S4{C}
		Attribute a = new Attribute("A", "type"), d = new Attribute("D", "type"), b = new Attribute("B", "type");
		Attribute e = new Attribute("E", "type"), f = new Attribute("F", "type"), c = new Attribute("C", "type");
		// The Schema objects are not kept, yet the expected cycles depend on the network knowing
		// that A and D share S1 and that E and F share S3.
		new Schema("S1", new Attribute[] { a, d }, "domain");
		new Schema("S2", new Attribute[] { b }, "domain");
		new Schema("S3", new Attribute[] { e, f }, "domain");
		new Schema("S4", new Attribute[] { c }, "domain");
		Correspondence ab = new Correspondence(a, b, 1.0f), bc = new Correspondence(b, c, 1.0f);
		Correspondence cd = new Correspondence(c, d, 1.0f), bf = new Correspondence(b, f, 1.0f);
		Correspondence ce = new Correspondence(c, e, 1.0f);
		SchemaNetwork network = new SchemaNetwork(new Correspondence[] { ab, bc, cd, bf, ce });

		// Trace: A→B goes from S1 to S2, B→C from S2 to S4, and C→D lands back in S1 on D rather
		// than A, which makes a violation. F→B, B→C, C→E does the same for S3.
		Correspondence[][] violations = network.getViolations(true);
		// A-B-C-D comes back to S1, F-B-C-E comes back to S3; each cycle once
		Set<Set<Correspondence>> found = new HashSet<Set<Correspondence>>();
		// Each violation becomes a set, so the comparison ignores the order in which a cycle lists
		// its correspondences.
		for (Correspondence[] violation : violations)
			found.add(new HashSet<Correspondence>(Arrays.asList(violation)));
		// The length check is needed beside the set comparison: a cycle reported twice would
		// collapse into one set and still pass the next assertion.
		assertEquals(2, violations.length);
		assertEquals(Set.of(Set.of(ab, bc, cd), Set.of(bf, bc, ce)), found);
	}

	@Test
	void initialModelIsASpanningTree() {
		// a consistent triangle: the model takes two of its correspondences, whichever attribute it starts at
		Attribute a = new Attribute("A", "type"), b = new Attribute("B", "type"), c = new Attribute("C", "type");
		new Schema("S1", new Attribute[] { a }, "domain");
		new Schema("S2", new Attribute[] { b }, "domain");
		new Schema("S3", new Attribute[] { c }, "domain");
		SchemaNetwork network = new SchemaNetwork(new Correspondence[] { new Correspondence(a, b, 1.0f),
				new Correspondence(b, c, 1.0f), new Correspondence(a, c, 1.0f) });

		// A spanning tree over three attributes has 3 - 1 = 2 edges, and taking all three
		// correspondences would close the triangle. Repeating the call checks that count on every
		// call, not just once.
		for (int i = 0; i < 10; i++)
			assertEquals(2, network.getInitialModel(true).length);
	}

	@Test
	void samplingEndsWhenFewerModelsThanAskedExist() {
		// one correspondence: the initial model already holds it, so it is the only model there is
		Attribute a = new Attribute("A", "type"), b = new Attribute("B", "type");
		new Schema("S1", new Attribute[] { a }, "domain");
		new Schema("S2", new Attribute[] { b }, "domain");
		SchemaNetwork network = new SchemaNetwork(new Correspondence[] { new Correspondence(a, b, 1.0f) });

		// The call asks for 2 models where only 1 exists. The preemptive timeout turns a sampler
		// that keeps looking for the missing second model into a failure after ten seconds instead
		// of a hang.
		Correspondence[][] models = assertTimeoutPreemptively(Duration.ofSeconds(10),
				() -> network.getSampledModels(true, network.getInitialModel(true), 2, 10));
		assertEquals(1, models.length);
	}

	@Test
	void aMappingNamesAnAttributeByItsWholeName() {
		Attribute name = new Attribute("name", "string"), artistName = new Attribute("artist_name", "string");
		// artist_name ends with name, so the lookups below tell whole-name matching apart from
		// suffix matching.
		Schema schema = new Schema("S0", new Attribute[] { name, artistName }, "music");

		assertEquals(artistName, schema.getAttribute("music.artist_name"));
		assertEquals(name, schema.getAttribute("music.name"));
		// The domain is part of the key: the right attribute name under the domain pop finds
		// nothing, and null comes back.
		assertEquals(null, schema.getAttribute("pop.name"));
	}
}
