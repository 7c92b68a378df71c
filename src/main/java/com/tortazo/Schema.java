package com.tortazo;

import com.google.gdata.util.ServiceException;
import com.google.gfs.FusionTablesConnector;
import com.tortazo.utility.Utility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Class for modeling database tables or XSD schemas
 */
public class Schema implements Comparable<Schema> {
	
	private String tid = null; // Table ID
	private String domain; // Domain
	private Attribute[] attrs = null; // The array of attributes of this schema
	private File xsdFile; // The xsd file used to create this schema if possible
	private String[][] schemaGroups; // The array of schema groups, one per attribute
	
	/**
	 * Empty constructor for setting all attributes to null
	 */
	public Schema() {
		domain = null;
		xsdFile = null;	
		schemaGroups = null;
	}
	
	public Schema(String tid, Attribute[] attrs, String domain) {
		this();
		this.tid = tid;
		this.attrs = attrs;
		this.domain = domain;
		// Each attribute is pointed back at this schema, and the caller's array is kept, not
		// copied.
		for (int i = 0; i < attrs.length; i++)
			this.attrs[i].setSchema(this);
	}
	
	/**
	 * Constructor for instantiating a schema from an XSD file.
	 * @param xsdFileName The file name.
	 * @throws ParserConfigurationException
	 * @throws SAXException unexpected
	 * @throws IOException unexpected
	 */
	public Schema(String xsdFileName) throws ParserConfigurationException, SAXException, IOException {
		this(new File(xsdFileName));
	}
	
	/**
	 * Constructor for instantiating a schema from an XSD file.
	 * @param xsdFile The file about to be parsed.
	 * @throws ParserConfigurationException
	 * @throws SAXException unexpected
	 * @throws IOException unexpected
	 */
	public Schema(File xsdFile) throws ParserConfigurationException, SAXException, IOException {
		this();
		this.xsdFile = xsdFile;
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		// Do not resolve external entities or DTDs
		docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		docFactory.setExpandEntityReferences(false);
		DocumentBuilder docBuilder;
		docBuilder = docFactory.newDocumentBuilder();
		Document doc = docBuilder.parse(xsdFile);
		Element root = doc.getDocumentElement();
		// getAttribute returns an empty string, not null, when the root has no tid or domain
		// attribute.
		tid = root.getAttribute("tid");
		domain = root.getAttribute("domain");
		NodeList elements= doc.getElementsByTagName("xs:element");
		ArrayList<Attribute> al = new ArrayList<Attribute>();
		// Index 0 is skipped: the first xs:element is taken to be the enclosing element, not a
		// column; only the elements after it become attributes.
		for (int i = 1; i < elements.getLength(); i++) {
			Element element = (Element)elements.item(i);
			String name = element.getAttribute("name");
			String type = element.getAttribute("type");
			// Keeps only the part after the first colon, so "xs:string" gives "string"; a type
			// with no colon stays whole since indexOf returns -1.
			type = type.substring(type.indexOf(':') + 1);
			Attribute attr = new Attribute(name, type);
			attr.setSchema(this);
			al.add(attr);
		}
		attrs = new Attribute[al.size()];
		Iterator<Attribute> ite = al.iterator();
		int idx = 0;
		while (ite.hasNext()) {
			attrs[idx] = ite.next();
			idx++;
		}
	}
	
	/**
	 * 
	 * @param tid the FusionTables ID
	 * @param con FusionTablesConnector
	 * @throws IOException
	 * @throws ServiceException
	 */
	public Schema(String tid, String domain, FusionTablesConnector con) throws IOException, ServiceException {
		this();
		this.tid = tid;
		this.domain = domain;
		FusionTablesConnector.QueryResults results = con.run("DESCRIBE " + tid, false);
		attrs = Attribute.createAttributesFromQueryResults(results);
		for (int i = 0; i < attrs.length; i++)
			attrs[i].setSchema(this);
	}
	
	/**
	 * Get an array of schemas from an array of attributes
	 * @param attributes
	 * @return
	 */
	public static Schema[] getSchemasFromAttributes(Attribute[] attributes) {
		HashMap<String, Schema> hs = new HashMap<String, Schema>();
		for (int i = 0; i < attributes.length; i++) {
			Schema schema = attributes[i].getSchema();
			// Schemas are keyed by table ID, so the first schema met for a given ID wins and later
			// ones with the same ID are dropped.
			if (!hs.containsKey(schema.getTableID()))
				hs.put(schema.getTableID(), schema);
		}
		Object[] objs = hs.values().toArray();
		Schema[] schemas = new Schema[objs.length];
		for (int i = 0; i < schemas.length; i++)
			schemas[i] = (Schema) objs[i];
		// Sorting uses compareTo, so the result is ordered by table ID, then by domain.
		Arrays.sort(schemas);
		return schemas;
	}
	
	/**
	 * Get the schema groups: one group per attribute, named after the model and the attribute
	 * @return
	 */
	public String[][] getSchemaGroups() {
		// Built lazily once; a schema without an XSD file returns null here on every call.
		if (schemaGroups == null) {
			if (xsdFile != null) {
				String name = Utility.getModelName(xsdFile);
				schemaGroups = new String[attrs.length][];
				for (int i = 0; i < attrs.length; i++) {
					schemaGroups[i] = new String[1];
					schemaGroups[i][0] = name + "." + attrs[i].getName();
				}
			}
		}
		return schemaGroups;
	}
	
	@Override
	public String toString() {
		if (this == null)
			return "Null";
		return tid + "_" + domain;
	}

	/**
	 * Get the domain of the schema
	 * @return The domain of the schema
	 */
	public String getDomain() {
		return domain;
	}
	
	/**
	 * Get the ID of the schema
	 * @return The ID of the schema
	 */
	public String getTableID() {
		return tid;
	}
	
	/**
	 * Get the array of attributes of the schema
	 * @return The array of attributes of the schema
	 */
	public Attribute[] getAttributes() {
		return attrs;
	}
	
	/**
	 * Get an ArrayList of attributes
	 * @return
	 */
	public ArrayList<Attribute> getAttributesList() {
		ArrayList<Attribute> aList = new ArrayList<Attribute>();
		for (int i = 0; i < attrs.length; i++)
			aList.add(attrs[i]);
		return aList;
	}
	
	/**
	 * Get the number of attributes of the schema
	 * @return The number of attributes of the schema
	 */
	public int getNumberOfAttributes() {
		return attrs.length;
	}
	
	/**
	 * Get a particular attribute of the schema
	 * @param n is the position (order) or the attribute in the array attrs
	 * @return The attribute in the position'th position of the array attrs
	 */
	public Attribute getAttribute(int n) {
		// Out-of-range positions, including negative ones, give null rather than an exception.
		if (n < attrs.length && n >= 0)
			return attrs[n];
		return null;
	}
	
	/**
	 * Get the XSD file this schema was created from
	 * @return The XSD file, or null if there is none
	 */
	public File getXsdFile() {
		return xsdFile;
	}

	public void setXsdFile(File xsdFile) {
		this.xsdFile = xsdFile;
	}

	/**
	 * Check if a name corresponds to an attribute or not, and return the attribute if yes.
	 * @param attrName The name of the attribute to look for
	 * @return The attribute if exists, or null otherwise
	 */
	public Attribute getAttribute(String attrName) {
		for (int i = 0; i < attrs.length; i++) {
			// A name matches only if it is this schema's domain, a dot and the attribute's name.
			if (attrName.startsWith(domain + ".")) {
				if (attrName.equals(domain + "." + attrs[i].getName())) {
					return attrs[i];
				}
			}
		}
		return null;
	}

	@Override
	public int compareTo(Schema s) {
		// Orders by table ID, then by domain; a null tid or domain on either side throws.
		if (tid.compareTo(s.tid) == 0) {
			return domain.compareTo(s.domain);
		}
		return tid.compareTo(s.tid);
	}
	
	public static void main(String[] args) {

	}

}
