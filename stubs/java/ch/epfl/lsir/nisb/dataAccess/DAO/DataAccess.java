/*
 * Stand-in for the data access of the NisB violation detection engine (can't be had). It reads a
 * config file, checked against the DTD it names (properties.dtd beside it), creates the config
 * reader its <config> element names and, through it, the mapper its <mapper> element names, and
 * builds with that mapper the graph of the nodes the parameter nodeFile lists (one name a line).
 */
package ch.epfl.lsir.nisb.dataAccess.DAO;

import ch.epfl.lsir.nisb.algorithms.matcher.MappingFileDataProcessorLeafOnly;
import ch.epfl.lsir.nisb.configuration.ConfigMatcher;
import ch.epfl.lsir.nisb.data.graph.GeneralGraph;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class DataAccess {

	private ConfigMatcher config;

	public DataAccess(String configFile) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setValidating(true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setErrorHandler(new DefaultHandler() {
				@Override
				public void error(SAXParseException e) throws SAXParseException {
					throw e;
				}
			});
			Element root = builder.parse(new File(configFile)).getDocumentElement();
			String configClass = root.getElementsByTagName("config").item(0).getTextContent().trim();
			config = (ConfigMatcher) Class.forName(configClass).getConstructor(Element.class).newInstance(root);
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read the config file " + configFile, e);
		}
	}

	/**
	 * Builds the graph: the mapper matches the listed nodes pairwise
	 */
	public GeneralGraph getMicroMapping() {
		File nodeFile = new File(config.getParameters().get("nodeFile"));
		List<String> nodes = new ArrayList<String>();
		for (String node : MappingFileDataProcessorLeafOnly.read(nodeFile).split("\n")) {
			if (!node.trim().isEmpty())
				nodes.add(node.trim());
		}
		return config.createMapper().generateGraph(nodes);
	}
}
