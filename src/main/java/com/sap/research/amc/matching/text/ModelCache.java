package com.sap.research.amc.matching.text;

import com.sap.research.amc.matching.similarity.ElementIndex;
import com.sap.research.amc.matching.similarity.preprocess.PreprocessResources;
import com.sap.research.amc.matching.similarity.preprocess.Tokenizer;
import com.sap.research.amc.model3.Component;
import com.sap.research.amc.model3.Schema2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The elements of one schema by entity id (their position in {@link Schema2#getElements()}) and
 * the terms of their names. Each distinct term gets a term id, the index into this cache's term
 * list.
 */
public class ModelCache implements ElementIndex {

	private final List<Component> components;
	private final List<String> terms = new ArrayList<String>();
	private final int[][] termIds;

	/**
	 * @param tokenize whether names are split into tokens; otherwise a whole lower-cased name is
	 *            one term
	 * @param useSynonyms whether tokens are replaced by their synonyms of the resources
	 */
	public ModelCache(Schema2 schema, PreprocessResources resources, boolean tokenize, boolean useSynonyms) {
		// The copy fixes entity ids at construction, so later changes to the schema's element list
		// do not shift them.
		components = new ArrayList<Component>(schema.getElements());
		termIds = new int[components.size()][];
		// One map serves all names, so a term used in several names keeps a single id.
		Map<String, Integer> ids = new HashMap<String, Integer>();
		Tokenizer tokenizer = resources.getTokenizer();

		for (int entityId = 0; entityId < components.size(); entityId++) {
			String name = components.get(entityId).getName();
			List<String> tokens;
			// A nameless element gets an empty term array, not null.
			if (name == null) {
				tokens = Collections.emptyList();
			} else if (!tokenize) {
				// The whole name is one term, e.g. "OrderID" becomes "orderid".
				tokens = Collections.singletonList(name.toLowerCase());
			} else if (useSynonyms) {
				tokens = tokenizer.tokenizeWithSynonyms(name, resources.getSynonyms());
			} else {
				tokens = tokenizer.tokenize(name);
			}

			// Ids keep token order and may repeat, e.g. tokens [a, b, a] in a fresh cache give [0,
			// 1, 0].
			termIds[entityId] = new int[tokens.size()];
			for (int t = 0; t < tokens.size(); t++) {
				Integer termId = ids.get(tokens.get(t));
				if (termId == null) {
					// Ids are assigned densely in first-seen order, so a term id indexes terms
					// directly.
					termId = terms.size();
					ids.put(tokens.get(t), termId);
					terms.add(tokens.get(t));
				}
				termIds[entityId][t] = termId;
			}
		}
	}

	@Override
	public Component getComponent(int entityId) {
		return components.get(entityId);
	}

	public int getComponentCount() {
		return components.size();
	}

	/**
	 * @return the term ids of the name of the entity, empty if it has no name
	 */
	public int[] getTerms(int entityId) {
		// Returns the internal array; writing to it changes the cache.
		return termIds[entityId];
	}

	public String getTerm(int termId) {
		return terms.get(termId);
	}

	public int getTermCount() {
		return terms.size();
	}
}
