/*
 * Reads a stored mapping file and turns it into correspondences between elements of two graphs.
 * The two public methods differ only in the loader, TextMappingLoader or XmlMappingLoader, and
 * both hand the loaded mapping with the subject and object graphs to
 * MappingToNisbCorrespondence.create.
 */
package com.sap.research.amc.utils.cli;

import com.sap.research.amc.utils.cli.nisb.MappingToNisbCorrespondence;
import com.sap.research.amc.utils.reader.MappingLoader;
import com.sap.research.amc.utils.reader.TextMappingLoader;
import com.sap.research.amc.utils.reader.XmlMappingLoader;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.objects.Correspondence;

import java.util.List;

import javax.naming.NameNotFoundException;

public final class AMCImporters {

	public static List<Correspondence> loadComaMapping(String path, NisbGraph subjectGraph, NisbGraph objectGraph) throws NameNotFoundException {
		return importMapping(new TextMappingLoader(), path, subjectGraph, objectGraph);
	}
	
	public static List<Correspondence> loadXmlMapping(String path, NisbGraph subjectGraph, NisbGraph objectGraph) throws NameNotFoundException {
		return importMapping(new XmlMappingLoader(), path, subjectGraph, objectGraph);
	}
	
	/**
	 * A NameNotFoundException from the conversion reaches the caller unchanged; nothing is caught
	 * here.
	 */
	private static List<Correspondence> importMapping(MappingLoader ml, String path, NisbGraph subject, NisbGraph object) throws NameNotFoundException {
		return MappingToNisbCorrespondence.create(ml.loadMapping(path), subject, object);
	}
	
}
