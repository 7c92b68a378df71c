/*
 * Stand-in for the schema graph of the COMA++ schema matcher (can't be had). It holds one imported
 * XSD: its element paths, with the leaf elements as the objects that are matched. Called members
 * only.
 */
package match;

import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SchemaGraph {

	private String name;
	private String file;
	private int id;
	private ArrayList<String> vertices = new ArrayList<String>(); // every element path
	private ArrayList<Object> leaves = new ArrayList<Object>(); // paths of the leaf elements

	/**
	 * Reads the xs:element tree of an XSD; a path joins the element names with '.', e.g. books.title
	 */
	public SchemaGraph(String file, String name, int id) throws Exception {
		this.file = file;
		this.name = name;
		this.id = id;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Element root = factory.newDocumentBuilder().parse(new File(file)).getDocumentElement();
		if (!"schema".equals(root.getLocalName()))
			throw new IllegalArgumentException(file + " is no XML schema");
		readElements(root, null);
	}

	private boolean readElements(Node node, String path) {
		boolean hasElement = false;
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (!(child instanceof Element))
				continue;
			if ("element".equals(child.getLocalName())) {
				hasElement = true;
				String childPath = (path == null ? "" : path + ".") + ((Element) child).getAttribute("name");
				vertices.add(childPath);
				if (!readElements(child, childPath))
					leaves.add(childPath);
			} else if (readElements(child, path))
				hasElement = true;
		}
		return hasElement;
	}

	public int getVerticesCount() {
		return vertices.size();
	}

	public String getName() {
		return name;
	}

	public String getFile() {
		return file;
	}

	public int getId() {
		return id;
	}

	public ArrayList<Object> getLeaves() {
		return leaves;
	}
}
