package com.sap.research.amc.utils.persistence;

import com.sap.research.amc.config.MatcherPackage;
import com.sap.research.amc.config.MatcherSettings;

import java.net.URI;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

public class ConfigLoader {
	public MatcherSettings load(URI source) {
		ResourceSet resourceSet = new ResourceSetImpl();
		// The XMI factory is registered for the "xmi" extension only, mirroring ConfigExporter.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xmi", new XMIResourceFactoryImpl());
		// The file names the configuration package by its namespace URI, so that package is
		// registered before the file is read.
		resourceSet.getPackageRegistry().put(MatcherPackage.INSTANCE.getNsURI(), MatcherPackage.INSTANCE);
		Resource resource = resourceSet
				.getResource(org.eclipse.emf.common.util.URI.createURI(source.toString()), true);
		// Assumes the first root is a MatcherSettings; an empty resource throws an index exception
		// and another root type throws a cast exception.
		return (MatcherSettings) resource.getContents().get(0);
	}
}
