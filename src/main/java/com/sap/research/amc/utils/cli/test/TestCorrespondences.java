/*
 * Checks that a NAME-only match run keeps the sub-attribute structure of a matched attribute. A
 * graph holds attribute Foo, whose single sub-attribute is Bar, and it is matched against a
 * concept also named Foo that has no attributes. The test then looks for the correspondence that
 * pairs Foo with itself and asserts that both of its sides still carry one child.
 */
package com.sap.research.amc.utils.cli.test;

import app.asserts.AssertHelper;

import com.sap.research.amc.utils.cli.MatchingPerformer;
import com.sap.research.amc.utils.cli.config.MatcherType;
import com.sap.research.amc.utils.cli.config.MatchingConfiguration;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.inmemory.InMemoryStore;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.NisbObjectFactory;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TestCorrespondences {
	public void test() {
		// setup
		NisbGraph in = new InMemoryStore(); 
		Attribute b = NisbObjectFactory.createAttribute("Bar", "xs:string", "http://foo.com/foo.rdf/Foo/Bar",  new HashSet<Attribute>());
		Set<Attribute> set = new HashSet<Attribute>();
		set.add(b);
		Attribute f = NisbObjectFactory.createAttribute("Foo", "xs:string", "http://foo.com/foo.rdf/Foo", set);
		in.addObject(f);
		
		Concept dummy = NisbObjectFactory.createConcept("Foo", new HashSet<Attribute>(), true);
		
		MatchingConfiguration config = new MatchingConfiguration(Arrays.asList(new MatcherType[] {MatcherType.NAME}));
		List<Correspondence> correspondences = MatchingPerformer.performMatch(config, in, dummy);
		Correspondence corF = null;
		// Only the first attribute on each side is checked, and it is matched by URI, so the first
		// correspondence whose left and right both carry Foo's URI is taken.
		for (Correspondence c : correspondences) {
			Attribute left = c.getLeftAttributes().iterator().next();
			Attribute right = c.getRightAttributes().iterator().next();
			boolean bLeft = left.getUri().equals(f.getUri());
			boolean bRight = right.getUri().equals(f.getUri());
			if (bLeft && bRight) {
				corF = c;
				break;
			}
		}
		AssertHelper.assertNotNull("No Foo correspondence", corF);
		// The children are read from the correspondence's own attributes, not from f, so the check
		// depends on what the matcher returned.
		Set<Attribute> left = corF.getLeftAttributes().iterator().next().getSubAttributes();
		Set<Attribute> right = corF.getRightAttributes().iterator().next().getSubAttributes();
		AssertHelper.assertTrue("No children for left attribute", left != null && left.size() == 1);
		AssertHelper.assertTrue("No children for right attribute", right != null && right.size() == 1);
	}
}
