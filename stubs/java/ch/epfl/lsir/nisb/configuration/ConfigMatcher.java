/*
 * Stand-in for the config reader of the NisB violation detection engine (can't be had) that the
 * <config> element of a config file names: it reads the <mapper> element (name, class, params) and
 * loads the mapper class by reflection, with the constructor (String name, Parameters).
 */
package ch.epfl.lsir.nisb.configuration;

import ch.epfl.lsir.nisb.algorithms.matcher.base.MapbyToolProcessor;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ConfigMatcher {

	private String mapperName;
	private String mapperClass;
	private Parameters parameters = new Parameters();

	/**
	 * @param properties the root element of the config file
	 */
	public ConfigMatcher(Element properties) {
		Element mapper = (Element) properties.getElementsByTagName("mapper").item(0);
		mapperName = mapper.getElementsByTagName("name").item(0).getTextContent().trim();
		mapperClass = mapper.getElementsByTagName("class").item(0).getTextContent().trim();
		NodeList params = mapper.getElementsByTagName("param");
		for (int i = 0; i < params.getLength(); i++) {
			Element param = (Element) params.item(i);
			parameters.set(param.getAttribute("name"), param.getTextContent().trim());
		}
	}

	public Parameters getParameters() {
		return parameters;
	}

	/**
	 * Creates the mapper the config names
	 */
	public MapbyToolProcessor createMapper() {
		try {
			return (MapbyToolProcessor) Class.forName(mapperClass).getConstructor(String.class, Parameters.class)
					.newInstance(mapperName, parameters);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create the mapper " + mapperClass, e);
		}
	}
}
