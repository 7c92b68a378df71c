/*
 * Writes a mapping model as XML text under a MAPPING root, with a fixed id, a namespace spec, and
 * the source and target names, then one MATCH_GROUP per match entity. Each group holds one MATCH
 * per source element, paired with the group's single target element. toXml collects the output
 * into a string and saveToFile writes it to a file; both pass an empty namespace name and shortcut
 * to writeMapping.
 */
package com.sap.research.amc.utils.xmlwriter;

import com.sap.research.amc.model3.AttributeDescriptorSpec;
import com.sap.research.amc.model3.Component;
import com.sap.research.amc.model.Entity;
import com.sap.research.amc.model.ModelSource;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;

public class MappingXmlWriter {

	/**
	 * Builds the whole document in memory and returns it as one string.
	 */
	public String toXml(ModelSource model, String sourceName, String targetName) throws IOException {
		StringWriter result = new StringWriter();
		writeMapping(result, model, sourceName, targetName, "", "");
		return result.toString();
	}

	public void saveToFile(String filename, ModelSource model,
			String sourceName, String targetName) throws IOException {
		// A null filename writes nothing and creates no file.
		if (filename == null) {
			return;
		}

		File file = new File(filename);
		FileWriter fout = new FileWriter(file);

		// The file is closed even if writeMapping throws.
		try {
			writeMapping(fout, model, sourceName, targetName, "", "");
		} finally {
			fout.close();
		}
	}

	/**
	 * Appends elements in a fixed order: header, then groups in list order, then the closing tag.
	 * Caller strings such as sourceName and nsName are appended exactly as given.
	 */
	public void writeMapping(Writer result, ModelSource model,
			String sourceName, String targetName, String nsName,
			String nsShortcut) throws IOException {

		List<Entity> groups = null;
        List<Component> elements = null;

		result.append("<MAPPING>\n");

		result.append("<MAPPING_ID>1</MAPPING_ID>\n");

		//NAMESPACE_SPEC
		result.append("<NAMESPACE_SPEC>\n");
		
		result.append("<NAME>");
		result.append(nsName);
		result.append("</NAME>\n");
		
		result.append("<SHORTCUT>");
		result.append(nsShortcut);
		result.append("</SHORTCUT>\n");

		result.append("</NAMESPACE_SPEC>\n");
		
		//SOURCE
		result.append("<SOURCE>");
		result.append(sourceName + "</SOURCE>\n");
		
		//TARGET
		result.append("<TARGET>");
		result.append(targetName + "</TARGET>\n");
		
		groups = model.getMatches();
		// A null match list still produces a complete MAPPING that holds only the header elements.
		if (groups != null) {
			for (Entity modelSourceGroup : groups) {
				
				result.append("<MATCH_GROUP>\n");
				elements = modelSourceGroup.getSourceElements();
				

				Component target = modelSourceGroup.getTargetElement();

				// The same target is written again in every MATCH of the group. A group with no
				// source elements gets no MATCH, only its category, expression, similarity and
				// rating.
				for (Component source : elements) {
					result.append("<MATCH>\n");

					
					//SOURCE_ELEMENT
					result.append("<SOURCE_ELEMENT>\n");
					
					result.append("<NAME>");
					// An ontology id that is null leaves NAME empty. Other components fall back
					// to their trimmed path.
					if (source instanceof AttributeDescriptorSpec){
						if (((AttributeDescriptorSpec)source).getOntologyId() != null){
							result.append(((AttributeDescriptorSpec)source).getOntologyId());
						}
					} else{							
						result.append(source.getPath().trim());
					}	
					
					result.append("</NAME>\n");
					

					result.append("<TYPE>");
					if (source instanceof AttributeDescriptorSpec && ((AttributeDescriptorSpec)source).toString()!=null){
						// Codes 0, 1 and 2 write Attribute, Relation and Class. Any other code
						// leaves TYPE empty, as does a component that is not an
						// AttributeDescriptorSpec.
						switch(((AttributeDescriptorSpec)source).getElementType().getCode()){
						case 0:	result.append("Attribute");
								break;
						case 1: result.append("Relation");
								break;
						case 2: result.append("Class");
								break;
						}
					}
					result.append("</TYPE>\n");
					result.append("</SOURCE_ELEMENT>\n");
					
					//TARGET_ELEMENT
					result.append("<TARGET_ELEMENT>\n");
					
					result.append("<NAME>");
					if (target instanceof AttributeDescriptorSpec){
						if (((AttributeDescriptorSpec)target).getOntologyId() != null){
							result.append(((AttributeDescriptorSpec)target).getOntologyId());
						}	
					} else{						
						result.append(target.getPath().trim());
					}
					
					result.append("</NAME>\n");
					

					result.append("<TYPE>");
					if (target instanceof AttributeDescriptorSpec && ((AttributeDescriptorSpec)target).toString()!=null){
						switch(((AttributeDescriptorSpec)target).getElementType().getCode()){
						case 0:	result.append("Attribute");
								break;
						case 1:	result.append("Relation");
								break;
						case 2: result.append("Class");
								break;
						}
					}
					result.append("</TYPE>\n");
					result.append("</TARGET_ELEMENT>\n");

					
					
					//SIMILARITY
					result.append("<SIMILARITY>");
					// The per-source score is turned into text by string concatenation, so a score
					// of 0.75 is written as 0.75.
					result.append(modelSourceGroup.getScore(source)+"");
					result.append("</SIMILARITY>\n");
					result.append("</MATCH>\n");
				}
			
				//MATCH_CATEGORY
				result.append("<MATCH_CATEGORY>");
				result.append(modelSourceGroup.getType()+"");
				result.append("</MATCH_CATEGORY>\n");		
				//MATCH_EXPRESSION
				result.append("<MATCH_EXPRESSION/>\n");
				
				//SIMILARITY
				result.append("<SIMILARITY>0</SIMILARITY>\n");	
				
				//USER_RATING
				if (modelSourceGroup.isConfirmed()){
					// Confirmed groups get rating 1 and all others 0. The group-level SIMILARITY
					// just above is always 0, whatever the match scores are.
					result.append("<USER_RATING>1</USER_RATING>\n");
				} else{					
					result.append("<USER_RATING>0</USER_RATING>\n");
				}
				result.append("</MATCH_GROUP>\n");
				
			}
		}
		result.append("</MAPPING>");
		
	}
}
