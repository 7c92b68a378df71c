/*
 * Turns a Schema into an XML Schema DOM and writes a DOM to a file. schemaToXSD builds an
 * xs:schema root carrying the table id and domain, one element named after the domain, and a
 * sequence with a child element per schema attribute whose type comes from a fixed name map.
 * xsdToFile then serializes any Document with indentation to the named file and returns that File.
 * The two static methods share no state, so a caller passes the result of one into the other.
 */
package com.tortazo.utility;

import com.tortazo.Attribute;
import com.tortazo.Schema;

import java.io.File;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XSDGenerator {
	public static File xsdToFile(Document xsd, String filename)
			throws TransformerException {
		TransformerFactory transformerFactory = TransformerFactory
				.newInstance();
		Transformer transformer = transformerFactory.newTransformer();
		DOMSource source = new DOMSource(xsd);
		File xsdFile = new File(filename);
		StreamResult result = new StreamResult(xsdFile);
		
		// The indent-amount property sets two spaces per nesting level, while INDENT turns line
		// breaking on.
		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
	 
		transformer.transform(source, result);
		return xsdFile;
	}

	public static Document schemaToXSD(Schema schema)
			throws ParserConfigurationException {
		// Maps the schema's own type names to XSD type names; location and undefined point into
		// the ns prefix that the root declares.
		HashMap<String, String> typeMap = new HashMap<String, String>();
		typeMap.put("string", "xs:string");
		typeMap.put("number", "xs:decimal");
		typeMap.put("location", "ns:location");
		typeMap.put("datetime", "xs:dateTime");
		typeMap.put("undefined", "ns:undefined");

		DocumentBuilderFactory docFactory = DocumentBuilderFactory
				.newInstance();
		DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

		// root elements
		Document doc = docBuilder.newDocument();
		Element root = doc.createElement("xs:schema");
		root.setAttribute("xmlns:xs", "http://www.w3.org/2001/XMLSchema");
		// The ns prefix is bound to the same namespace as targetNamespace, so the ns: types used
		// below resolve against this schema's own namespace.
		root.setAttribute("xmlns:ns", "XUAN");
		root.setAttribute("targetNamespace", "XUAN");
		root.setAttribute("elementFormDefault", "qualified");
		root.setAttribute("attributeFormDefault", "unqualified");
		root.setAttribute("tid", schema.getTableID());
		root.setAttribute("domain", schema.getDomain());
		doc.appendChild(root);

		// table element
		Element table = doc.createElement("xs:element");
		table.setAttribute("name", schema.getDomain());
		root.appendChild(table);

		// table content
		Element complexType = doc.createElement("xs:complexType");
		Element sequence = doc.createElement("xs:sequence");
		table.appendChild(complexType);
		complexType.appendChild(sequence);
		Element ele = null;
		// Attributes are emitted in index order, so the sequence keeps the schema's order; for
		// example attributes name (string) and price (number) become two elements typed xs:string
		// and xs:decimal.
		for (int i = 0; i < schema.getAttributes().length; i++) {
			ele = doc.createElement("xs:element");
			Attribute attr = schema.getAttribute(i);
			ele.setAttribute("name", attr.getName());
			String type = attr.getType();
			ele.setAttribute("type", typeMap.get(type));
			sequence.appendChild(ele);
		}
		return doc;
	}
}
