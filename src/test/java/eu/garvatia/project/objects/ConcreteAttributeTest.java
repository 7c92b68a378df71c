/*
 * Checks small helpers of the URI layer. It verifies that ConcreteAttribute.main writes a
 * percent-encoded label to standard error and that correspondence and concept URIs carry a
 * 40-character uppercase hex digest. It also checks that parsing keeps a URI's text, that a
 * micro-mapping builder refuses to populate from a graph that lacks its correspondence, and that
 * encoding is idempotent. Each test stands alone; only the first touches global state, by swapping
 * System.err.
 */
package eu.garvatia.project.objects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.SampleGraph;
import eu.garvatia.project.graph.UriUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

class ConcreteAttributeTest {

	@Test
	void mainPrintsTheLabelEncodedOnce() {
		// Keep the real stream so the finally block can restore it even if main throws; otherwise
		// later tests would print into this buffer.
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush is on, so println output reaches the buffer before it is read.
		System.setErr(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			ConcreteAttribute.main(new String[0]);
		} finally {
			System.setErr(err);
		}
		// trim drops the line end that println adds. A single %20 shows the space was encoded
		// once, not twice as %2520.
		assertEquals("Hello%20me", out.toString(StandardCharsets.UTF_8).trim());
	}

	@Test
	void urisBuiltFromUriListsHoldTheHexDigest() {
		List<String> left = List.of("nisb://att.FDFE84D63EE9BF258E050F26FEA5A4B6F8D6BEDB/id");
		List<String> right = List.of("nisb://att.8A659EBB177EDC694B11B8AA815B3C0CA658A6F5/name");

		// The patterns check only the shape of the URI, 40 uppercase hex characters, not which
		// digest was computed.
		assertTrue(CorrespondenceBuilder.createCorrespondanceUri(left, right).matches("nisb://cor\\.[0-9A-F]{40}/"));
		assertTrue(ConceptBuilder.createConceptUri("ids", left.get(0)).matches("nisb://con\\.[0-9A-F]{40}/ids"));
	}

	@Test
	void aParsedUriKeepsItsText() {
		String uri = "nisb://att.FDFE84D63EE9BF258E050F26FEA5A4B6F8D6BEDB/id";

		assertEquals(uri, NisbUri.parseUri(uri).getUri());
	}

	@Test
	void aMicroMappingWhoseCorrespondenceTheGraphLacksIsNotReady() {
		NisbGraph g = SampleGraph.build("shop");
		Iterator<Concept> concepts = g.getAllConcepts().iterator();
		// next is called twice, so the sample graph must hold at least two concepts or a
		// NoSuchElementException ends the test.
		MicroMappingBuilder builder = new MicroMappingBuilder().leftConcept(concepts.next().getUri())
				.rightConcept(concepts.next().getUri()).correspondance("nisb://cor.FDFE84D63EE9BF258E050F26FEA5A4B6F8D6BEDB/");

		assertFalse(builder.populateUsingGraph(g));
	}

	@Test
	void encodingKeepsEscapesAndGivesTheSameTextTwice() {
		// Worked example: "/" becomes %2F and a space becomes %20. The valid escape %2f is kept in
		// lowercase, "%zz" is no escape so its % becomes %25, é becomes its UTF-8 bytes %C3%A9,
		// and ~ stays as is.
		String once = UriUtil.encodeURI("a/b c%2fd%zz é~");
		assertEquals("a%2Fb%20c%2fd%25zz%20%C3%A9~", once);
		// A second pass changes nothing because every % now starts a valid escape.
		assertEquals(once, UriUtil.encodeURI(once));
	}
}
