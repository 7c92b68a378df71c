/*
 * Stand-in for a term of the ontology-matching library behind NisBOntobuilderMatcher and
 * OntoBuilderDataProcessor2 (can't be had): an id, a name and a value, named attributes, a domain,
 * a class, the relationships it starts and the terms nested under it (whose parent it becomes).
 * Called members only.
 */
package com.modica.ontology;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Term {

	private String id;
	private String name;
	private String value;
	private Map<String, Object> attributes = new HashMap<String, Object>();
	private Domain domain;
	private OntologyClass superClass;
	private List<Relationship> relationships = new ArrayList<Relationship>();
	private List<Term> terms = new ArrayList<Term>();
	private Term parent;

	public Term(String id, String name, String value) {
		this.id = id;
		this.name = name;
		this.value = value;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void addAttribute(Attribute attribute) {
		attributes.put(attribute.getName(), attribute.getValue());
	}

	/** The value of the attribute of that name, or null */
	public Object getAttributeValue(String name) {
		return attributes.get(name);
	}

	public Domain getDomain() {
		return domain;
	}

	public void setDomain(Domain domain) {
		this.domain = domain;
	}

	public void setSuperClass(OntologyClass superClass) {
		this.superClass = superClass;
	}

	public void addRelationship(Relationship relationship) {
		relationships.add(relationship);
	}

	/** Nests a term under this one, which becomes its parent */
	public void addTerm(Term term) {
		terms.add(term);
		term.setParent(this);
	}

	public Term getTerm(int index) {
		return terms.get(index);
	}

	public int getTermsCount() {
		return terms.size();
	}

	public Term getParent() {
		return parent;
	}

	public void setParent(Term parent) {
		this.parent = parent;
	}

	/** The term with that id, this one or one nested under it, or null */
	Term find(String termId) {
		if (id.equals(termId))
			return this;
		for (Term term : terms) {
			Term found = term.find(termId);
			if (found != null)
				return found;
		}
		return null;
	}

	@Override
	public String toString() {
		return name;
	}
}
