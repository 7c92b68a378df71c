/*
 * Parses a small XSD into a graph and checks the attribute tree it produces. Global elements
 * become root attributes under ROOT, while child elements and xs:attribute declarations become
 * sub-attributes named by their path. References take the type of the element they refer to, and a
 * recursive type is expanded only until it repeats. Each attribute is checked as its provenance
 * path plus its type.
 */
package eu.garvatia.project;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.objects.Attribute;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XSDParserTest {

	/**
	 * order reaches PartType, which contains itself through part, and it refers back to the global
	 * note element by ref.
	 */
	private static final String XSD = String.join("\n",
			"<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">",
			"  <xs:element name=\"order\" type=\"OrderType\"/>",
			"  <xs:element name=\"note\" type=\"xs:string\"/>",
			"  <xs:complexType name=\"OrderType\">",
			"    <xs:sequence>",
			"      <xs:element name=\"id\" type=\"xs:int\"/>",
			"      <xs:element name=\"part\" type=\"PartType\"/>",
			"      <xs:element ref=\"note\"/>",
			"    </xs:sequence>",
			"    <xs:attribute name=\"date\" type=\"xs:date\"/>",
			"  </xs:complexType>",
			"  <xs:complexType name=\"PartType\">",
			"    <xs:sequence>",
			"      <xs:element name=\"name\" type=\"xs:string\"/>",
			"      <xs:element name=\"part\" type=\"PartType\" minOccurs=\"0\"/>",
			"    </xs:sequence>",
			"  </xs:complexType>",
			"</xs:schema>");

	@Test
	void declarationsBecomeAnAttributeTreeUnderRoot(@TempDir Path dir) throws Exception {
		Path xsd = dir.resolve("po.xsd");
		Files.writeString(xsd, XSD);

		NisbGraph graph = XSDParser.parseXSD(xsd.toString(), "po.xsd");

		Set<String> paths = new TreeSet<String>();
		for (Attribute a : graph.getAllAttributes()) {
			// Path and type are joined with a space and collected in a sorted set, so the check
			// ignores the order of getAllAttributes.
			paths.add(a.getProvenance() + " " + a.getType());
		}
		// The recursive part/part stops at the second PartType on its path.
		assertEquals(new TreeSet<String>(Set.of("ROOT/order OrderType", "ROOT/order/id xs:int", "ROOT/order/part PartType",
				"ROOT/order/part/name xs:string", "ROOT/order/part/part PartType", "ROOT/order/note xs:string",
				"ROOT/order/date xs:date", "ROOT/note xs:string")), paths);
		// Only the global elements order and note become roots; the named complex types give no
		// attributes of their own.
		assertEquals(2, graph.getRootAttributes().size());
		assertEquals("po.xsd", graph.getMetaData().getName());
	}
}
