/*
 * Tests AMCImporters, which reads a mapping in text or XML form into Correspondence objects
 * between two graphs loaded from RDF files. The XML route goes through TextMappingLoader, which
 * loads the text into a ModelSource, and MappingXmlWriter, which saves it as XML for import. Both
 * routes must give the same set HELD. Other tests cover an element missing from the graph, a
 * header with no matches, a missing file, elements after the mapping and an indented document.
 */
package com.sap.research.amc.utils.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sap.research.amc.model.ModelSource;
import com.sap.research.amc.utils.reader.TextMappingLoader;
import com.sap.research.amc.utils.reader.XmlMappingLoader;
import com.sap.research.amc.utils.xmlwriter.MappingXmlWriter;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.Utils;
import eu.garvatia.project.objects.Correspondence;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import javax.naming.NameNotFoundException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

class AMCImportersTest {

	// street and city of the order both map to the street of the purchase
	private static final String MAPPING = "+ Source: order.rdf\n+ Target: purchase.rdf\n"
			+ "- order.customer.name <-> purchaseOrder.buyer.Name: 0.9\n"
			+ "- order.customer.address.street <-> purchaseOrder.buyer.address.street: 0.75\n"
			+ "- order.customer.address.city <-> purchaseOrder.buyer.address.street: 0.25\n";

	/**
	 * Each expected correspondence is written as read renders it. The dotted text path becomes a
	 * slash path under ROOT, so order.customer.name becomes ROOT/order/customer/name, and 0.9
	 * becomes 0.90.
	 */
	private static final Set<String> HELD = new TreeSet<String>(List.of(
			"ROOT/order/customer/name=ROOT/purchaseOrder/buyer/Name 0.90",
			"ROOT/order/customer/address/street=ROOT/purchaseOrder/buyer/address/street 0.75",
			"ROOT/order/customer/address/city=ROOT/purchaseOrder/buyer/address/street 0.25"));

	/**
	 * Collecting into a TreeSet makes the comparison ignore order. Locale.ROOT keeps the decimal
	 * point whatever the default locale, and %.2f rounds to two places. MainExecTest reuses this
	 * method.
	 */
	static Set<String> read(Collection<Correspondence> correspondences) {
		Set<String> read = new TreeSet<String>();
		for (Correspondence c : correspondences)
			read.add(String.format(Locale.ROOT, "%s=%s %.2f", c.getLeft().getProvenance(), c.getRight().getProvenance(), c.getQuality()));
		return read;
	}

	@Test
	void importsATextMappingAndItsXmlIntoTheCorrespondencesOfTwoGraphs(@TempDir Path dir) throws Exception {
		NisbGraph order = Utils.readGraph("data/amc/order.rdf");
		NisbGraph purchase = Utils.readGraph("data/amc/purchase.rdf");
		Path text = Files.writeString(dir.resolve("order2purchase.mapping"), MAPPING);

		List<Correspondence> fromText = AMCImporters.loadComaMapping(text.toString(), order, purchase);
		assertEquals(HELD, read(fromText));

		// the target with two sources is one match group in the XML, read back with both scores
		ModelSource mapping = new TextMappingLoader().loadMapping(text.toString());
		// Writing the XML needs the schema names, which are taken from the loaded ModelSource
		// itself.
		Path xml = dir.resolve("order2purchase.xml");
		new MappingXmlWriter().saveToFile(xml.toString(), mapping, mapping.getSourceSchema().getName(), mapping.getTargetSchema().getName());
		assertEquals(2, mapping.getMatches().size());
		assertEquals(HELD, read(AMCImporters.loadXmlMapping(xml.toString(), order, purchase)));
	}

	@Test
	void reportsAnElementTheGraphDoesNotHold(@TempDir Path dir) throws Exception {
		NisbGraph order = Utils.readGraph("data/amc/order.rdf");
		NisbGraph purchase = Utils.readGraph("data/amc/purchase.rdf");
		// zip is not in order.rdf, so the text import throws NameNotFoundException with the ROOT
		// path of that element as its message. TextMappingLoader still loads the file, and the XML
		// built from it fails the same way.
		Path text = Files.writeString(dir.resolve("unknown.mapping"), MAPPING + "- order.customer.zip <-> purchaseOrder.buyer.Name: 0.7\n");
		assertEquals("ROOT/order/customer/zip", assertThrows(NameNotFoundException.class,
				() -> AMCImporters.loadComaMapping(text.toString(), order, purchase)).getMessage());

		ModelSource mapping = new TextMappingLoader().loadMapping(text.toString());
		Path xml = dir.resolve("unknown.xml");
		new MappingXmlWriter().saveToFile(xml.toString(), mapping, mapping.getSourceSchema().getName(), mapping.getTargetSchema().getName());
		assertThrows(NameNotFoundException.class, () -> AMCImporters.loadXmlMapping(xml.toString(), order, purchase));
	}

	@Test
	void loadsAHeaderWithABlankLineAndNoMatchLines(@TempDir Path dir) throws Exception {
		// The blank line between the two header lines is skipped. The target name is kept as
		// written, extension included.
		Path text = Files.writeString(dir.resolve("none.mapping"), "+ Source: order.rdf\n\n+ Target: purchase.rdf\n");
		ModelSource mapping = new TextMappingLoader().loadMapping(text.toString());
		assertEquals("purchase.rdf", mapping.getTargetSchema().getName());
		assertEquals(0, mapping.getMatches().size());
	}

	@Test
	void givesNoMappingForAMissingXmlFile(@TempDir Path dir) {
		// A missing file gives null here instead of an exception.
		assertNull(new XmlMappingLoader().loadMapping(dir.resolve("missing.xml").toString()));
	}

	@Test
	void findsTheMappingAheadOfLaterElements() throws Exception {
		// The MAPPING sits inside EXPORT and is followed by a NOTE, so parse2 must still take the
		// match. Its score of 0.5 is read back against the first source component.
		String xml = "<EXPORT><MAPPING><MATCH_GROUP><MATCH><SOURCE_ELEMENT><NAME>/a/b</NAME></SOURCE_ELEMENT>"
				+ "<TARGET_ELEMENT><NAME>/c</NAME></TARGET_ELEMENT><SIMILARITY>0.5</SIMILARITY></MATCH></MATCH_GROUP></MAPPING>"
				+ "<NOTE><TEXT>none</TEXT></NOTE></EXPORT>";
		ModelSource mapping = new XmlMappingLoader().parse2(new InputSource(new StringReader(xml)));
		assertEquals("c", mapping.getMatches().get(0).getTargetElement().getName());
		assertEquals(0.5f, mapping.getMatches().get(0).getScore(mapping.getSourceSchema().getComponents().get(0)));
	}

	@Test
	void readsTheNamesOfAnIndentedMapping() throws Exception {
		// Whitespace text nodes, an empty TYPE and a blank line before NAME must not disturb
		// parsing. The source /a/b becomes one component named a/b, with only the leading slash
		// dropped.
		String xml = "<MAPPING>\n  <MATCH_GROUP>\n    <MATCH>\n      <SOURCE_ELEMENT>\n        <NAME>/a/b</NAME>\n        <TYPE></TYPE>\n      </SOURCE_ELEMENT>\n"
				+ "      <TARGET_ELEMENT>\n\n        <NAME>/c</NAME>\n      </TARGET_ELEMENT>\n      <SIMILARITY>0.5</SIMILARITY>\n    </MATCH>\n  </MATCH_GROUP>\n</MAPPING>\n";
		ModelSource mapping = new XmlMappingLoader().parse2(new InputSource(new StringReader(xml)));
		assertEquals("c", mapping.getMatches().get(0).getTargetElement().getName());
		assertEquals("a/b", mapping.getSourceSchema().getComponents().get(0).getName());
	}
}
