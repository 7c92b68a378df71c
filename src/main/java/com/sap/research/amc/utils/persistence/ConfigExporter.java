/*
 * Writes a matcher configuration to the destination URI as an EMF resource. A new resource set
 * registers the XMI factory for the xmi extension, and the java.net URI becomes an EMF URI through
 * its string. The configuration is then added as the resource's content and saved with default
 * options.
 */
package com.sap.research.amc.utils.persistence;

import com.sap.research.amc.config.MatcherSettings;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

public class ConfigExporter {
	public void save(MatcherSettings configuration, URI destination) throws IOException {
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xmi", new XMIResourceFactoryImpl());
		Resource resource = resourceSet
				.createResource(org.eclipse.emf.common.util.URI.createURI(destination.toString()));
		resource.getContents().add(configuration);
		resource.save((Map) null);
	}
}
