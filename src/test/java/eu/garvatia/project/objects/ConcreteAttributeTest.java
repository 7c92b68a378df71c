package eu.garvatia.project.objects;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.garvatia.project.graph.UriUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class ConcreteAttributeTest {

	@Test
	void mainPrintsTheLabelEncodedOnce() {
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			ConcreteAttribute.main(new String[0]);
		} finally {
			System.setErr(err);
		}
		assertEquals("Hello%20me", out.toString(StandardCharsets.UTF_8).trim());
	}

	@Test
	void encodingKeepsEscapesAndGivesTheSameTextTwice() {
		String once = UriUtil.encodeURI("a/b c%2fd%zz é~");
		assertEquals("a%2Fb%20c%2fd%25zz%20%C3%A9~", once);
		assertEquals(once, UriUtil.encodeURI(once));
	}
}
