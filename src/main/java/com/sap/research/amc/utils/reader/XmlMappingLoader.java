package com.sap.research.amc.utils.reader;

import com.sap.research.amc.model3.Component;
import com.sap.research.amc.model3.Schema2;
import com.sap.research.amc.model3.SchemaConstants;
import com.sap.research.amc.model.Entity;
import com.sap.research.amc.model.ModelSource;
import com.sap.research.amc.model.Settings;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads a mapping from an XML file into a mapping model. XML files are read via
 * DOM (Document Object Model), so you should have facilities to do that in the CLASSPATH.
 */
public class XmlMappingLoader implements MappingLoader {

	/**
	 * Reads MAPPING XML: each MATCH_GROUP becomes alignment groups that are keyed by target path.
	 */
	SchemaConstants schemaFactory = SchemaConstants.INSTANCE;
	Settings mappingFactory = Settings.DEFAULT;

    @Override
    public ModelSource loadMapping(String filename) {
    	InputSource input = null;
		File modelFile = new File(filename);

		// The file is parsed, written back out as text, and parsed again. If the first parse
		// fails, there is no mapping.
		Document oldDoc = parseFile(modelFile, false);
		if (oldDoc == null) {
			return null;
		}
		StringWriter serialized = new StringWriter();
		serialize(oldDoc, serialized);
		try {
			input = new InputSource(new StringReader(serialized.toString()));

			return parse2(input);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads an XML and parses it to a model
	 * 
	 * @param input
	 *            The XML to convert
	 * @return A model containing the semantics of the mapping
	 * @throws ParserConfigurationException
	 *             If no parser can be created
	 * @throws SAXException
	 *             If the XML cannot be parsed
	 * @throws IOException
	 *             If the input cannot be read
	 */
	public ModelSource parse2(InputSource input)
			throws ParserConfigurationException, SAXException, IOException {
		ModelSource model = null;
		try {
			Schema2 sourceSchema;
			sourceSchema = schemaFactory.createSchema();
			// Both schemas are given fixed placeholder URIs and names. The real source and target
			// are not read from the XML.
			sourceSchema.setUri(new URI(
					"file:///c:/tmp/src.xsd"));
			sourceSchema.setName("SrcSchema");
			Schema2 targetSchema;
			targetSchema = schemaFactory.createSchema();
			targetSchema.setUri(new URI(
					"file:///c:/tmp/trg.xsd"));
			targetSchema.setName("TrgSchema");
			model = mappingFactory.createMapping();
			model.setSourceSchema(sourceSchema);
			model.setTargetSchema(targetSchema);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}

		// parse the document via dom parser
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// External entity loading is turned off for this second parse as well.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document document = factory.newDocumentBuilder().parse(input);

		// get the root node
		Node rootNode = findNode(document, "MAPPING", "", null);

		if (rootNode == null) {
			// found no node with the given name
			return null;
		}
		
		if (model == null) {
			return null;
		}

		List<Node> groups = findNodes(rootNode, "MATCH_GROUP", null, null);
		for (int i = 0; i < groups.size(); i++) {
			addMatches(model, groups.get(i));
		}
		return model;
	}

	/**
	 * Searches the children of the given node, descending into nested children, for a node with the given name.
	 * The attribute arguments are not used.
	 * 
	 * @param parent
	 *            Parent node to search in
	 * @param nodeName
	 *            The name of the node you're looking for
	 * @param attributeName
	 *            Not used
	 * @param attributeValue
	 *            Not used
	 * @return The node found, or null
	 */
	private Node findNode(Node parent, String nodeName, String attributeName,
			Object attributeValue) {
		// Subtrees are searched only until a node is found; a later direct child with the name
		// still takes its place.
		Node retVal = null;
		NodeList aNodeList = parent.getChildNodes();
		for (int i = 0; i < aNodeList.getLength(); i++) {
			if (aNodeList.item(i).getNodeName().equals(nodeName)) {
				retVal = aNodeList.item(i);

			} else if (retVal == null && aNodeList.item(i).getChildNodes().getLength() > 0) {
				retVal = findNode(aNodeList.item(i), nodeName, null, null);
			}
		}

		return retVal;
	}

	/**
	 * Adds all matches of a given match group node to the specified alignment.
	 * 
	 * @param alignment
	 *            The alignment to fill.
	 * @param group
	 *            Node which contains the data of a match group
	 */
	private void addMatches(ModelSource alignment, Node group) {
		// get all matches
		List<Node> matches = findNodes(group, "MATCH", null, null);
		
		// map to store the matchscores of the correspondences of one match
		// group
		Map<Component, Float> matchscores = new HashMap<Component, Float>();
		Map<String, List<Component>> targetsToSources = new HashMap<String, List<Component>>();

		// convert the matches into model entries
		for (Node currentMatch : matches) {

			String sourceContent = null;
			String targetContent = null;

			Node src = findChild(currentMatch, "SOURCE_ELEMENT", null, null);
			Node tgt = findChild(currentMatch, "TARGET_ELEMENT", null, null);

			Node similarity = findChild(currentMatch, "SIMILARITY", null, null);

			// Fails with a NullPointerException if a MATCH has no SOURCE_ELEMENT, TARGET_ELEMENT
			// or SIMILARITY child.
			sourceContent = (src.getTextContent().trim());
			targetContent = (tgt.getTextContent().trim());
			// The element's text starts with the NAME content, so the first non-empty line is
			// taken to be the name. For example, "\n  foo\n  Attribute\n" becomes "foo".
			String sourceString = firstLine(sourceContent);
			String targetString = firstLine(targetContent);
			String simString = (similarity.getTextContent());

			// normalization of attribute content
			sourceString = toPathString(sourceString);
			targetString = toPathString(targetString);

			// toPathString never returns null, so this exit never happens.
			if (targetString == null || sourceString == null) {
				return;
			}
			
			// Each source is recorded with its score and added to the source schema; the sources
			// of one target are gathered in one list.
			if (targetsToSources.get(targetString) == null) {
				List<Component> l = new ArrayList<Component>();
				Component current = schemaFactory.createComponent();
				current.setName(sourceString);
				l.add(current);
				targetsToSources.put(targetString, l);
				alignment.getSourceSchema().getComponents().add(current);
				matchscores.put(current, Float.valueOf(simString));
			} else {
				Component current = schemaFactory.createComponent();
				current.setName(sourceString);
				targetsToSources.get(targetString).add(current);
				alignment.getSourceSchema().getComponents().add(current);
				matchscores.put(current, Float.valueOf(simString));
			}
		}
		// The map is a HashMap, so groups are added in no fixed order.
		for (String key : targetsToSources.keySet()) {
			Entity entity = mappingFactory.createMatch();
			mappingFactory.createMapping();
			Component target = schemaFactory.createComponent();
			target.setName(key);
			entity.getSourceElements().addAll(targetsToSources.get(key));
			alignment.getTargetSchema().getComponents().add(target);
			for (Component source : entity.getSourceElements()) {
				entity.setTargetElement(target);
				entity.addScore(source, matchscores.get(source));
			}
			alignment.getMatches().add(entity);
		}

	}

	/**
	 * Retrieves the first line of the String.
	 * 
	 * @param str
	 *            String to retrieve first line from
	 * @return first line of the String, without line separator
	 */
	private String firstLine(String str) {
		String retval = str;
		// If not actually multiline, just use
		// input
		if (str.lastIndexOf("\n") >= 0) {
			// Calling \n at first index return blanks
			// otherwise
			if (str.indexOf("\n") == 0) {
				// Only a single leading newline is skipped. With a second one, the result is an
				// empty string.
				retval = str.substring(str.indexOf("\n") + 1);
			}
			// Take only up to next new line
			if (retval.indexOf("\n") > 0) {
				retval = retval.substring(0, retval.indexOf("\n"));
			}
		}
		return retval;
	}

	/**
	 * converts an attribute path string to a String of the format
	 * "tag1/tag2/.../tagn/attribut"
	 * 
	 * @param s
	 *            the string to be formatted.
	 * @return the formatted string
	 */
	private String toPathString(String s) {
		String returnString = "";
		String[] tokens = null;
		// Namespace prefixes are removed from each segment. For example, "/a:b/c:d" becomes "b/d".
		if (s.startsWith("/")) {
			tokens = s.substring(1).split("/");
		} else {
			tokens = s.substring(0).split("/");
		}
		for (String tag : tokens) {
			if (returnString.length() > 0) {
				returnString += "/";
			}
			returnString += tag
					.substring(tag.lastIndexOf(":") + 1);
		}
		return returnString;
	}

	/**
	 * Returns the child nodes which have the given name. If a child named
	 * "mapping_element" (ignoring case) is met, the search continues inside
	 * that child instead. The attribute arguments are not used.
	 * 
	 * @param parent
	 *            The node to start search in
	 * @param nodeName
	 *            The name of the nodes you are looking for
	 * @param attributeName
	 *            Not used
	 * @param attributeValue
	 *            Not used
	 * @return A list of nodes found
	 */
	private List<Node> findNodes(Node parent, String nodeName, Object attributeName, Object attributeValue) {

		List<Node> nodesFound = new ArrayList<Node>();
		NodeList children = parent.getChildNodes();

		for (int i = 0; i < children.getLength(); i++) {
			if (children.item(i).getNodeName().equals(nodeName)) {
				nodesFound.add(children.item(i));
			}
			// Everything after the first mapping_element child is ignored. Matches found before it
			// in the same parent are discarded, because the recursive result replaces them.
			if (children.item(i).getNodeName().equalsIgnoreCase("mapping_element")){
				return findNodes(children.item(i), nodeName, attributeName, attributeValue);
			}
		}

		return nodesFound;
	}

	/**
	 * Returns the first direct child with this name, or null. The attribute arguments are not
	 * used.
	 */
	public Node findChild(Node parent, String nodeName, String attribute,
			String attributeValue) {
		NodeList children = parent.getChildNodes();

		for (int i = 0; i < children.getLength(); i++) {
			if (children.item(i).getNodeName().equals(nodeName)) {
				return children.item(i);
			}
		}
		return null;
	}

	/**
	 * Parses the given XML file and returns a Document-Node
	 * representing the XML file as a DOM structure.
	 * 
	 * @param f
	 *            The XML file
	 * @param validating
	 *            Whether the parser validates the file
	 * @return A Document-Node representation, or null if parsing failed
	 */
	public Document parseFile(File f, boolean validating) {
		Document document = null;

		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			factory.setValidating(validating);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			document= builder.parse(f);

		} catch (SAXException sxe) {
			sxe.printStackTrace();

		} catch (ParserConfigurationException pce) {

			pce.printStackTrace();
		} catch (IOException ioe) {

			ioe.printStackTrace();
		}

		return document;
	}

	/**
	 * Attribute values and text are written without escaping, so "&" or "<" in the input produces
	 * markup that the second parse may reject.
	 */
	public void serialize(Node doc, StringWriter writer) {
		int type = doc.getNodeType();

		switch (type) {
		// print the document element
		case Node.DOCUMENT_NODE: {
			serialize(((Document) doc).getDocumentElement(), writer);
			break;
		}
		// print element with attributes
		case Node.ELEMENT_NODE: {

			writer.write("<");
			writer.write(doc.getNodeName());
			NamedNodeMap attrs = doc.getAttributes();
			for (int i = 0; i < attrs.getLength(); i++) {
				Node attr = attrs.item(i);
				writer.write(" " + attr.getNodeName() + "=\""
						+ attr.getNodeValue() + "\"");
			}
			writer.write(">");

			NodeList children = doc.getChildNodes();
			if (children != null) {
				int len = children.getLength();
				for (int i = 0; i < len; i++)
					serialize(children.item(i), writer);
			}

			break;
		}

		// handle entity reference nodes
		case Node.ENTITY_REFERENCE_NODE: {

			writer.write("&");
			writer.write(doc.getNodeName());
			writer.write(";");

			break;
		}

		// print cdata sections
		case Node.CDATA_SECTION_NODE: {

			writer.write("<![CDATA[");
			writer.write(doc.getNodeValue());
			writer.write("]]>");

			break;
		}

		// print text
		case Node.TEXT_NODE: {

			writer.write(doc.getNodeValue());

			break;
		}

		// print processing instruction
		case Node.PROCESSING_INSTRUCTION_NODE: {

			writer.write("<?");
			writer.write(doc.getNodeName());
			String data = doc.getNodeValue();

			writer.write(" ");
			writer.write(data);
			writer.write("?>");

		}
		}

		// The closing tag is written here, after the children have been written inside the switch.
		if (type == Node.ELEMENT_NODE) {
			writer.write("</");
			writer.write(doc.getNodeName());
			writer.write('>');

		}
	}
}
