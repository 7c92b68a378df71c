/*
 * Runs a TOKENPATH-only match between two RDF graphs read from data/amc and checks that the result
 * list holds no repeated correspondence. The attribute counts of both graphs and the result sizes
 * are printed for inspection.
 */
package com.sap.research.amc.utils.cli.test;

import app.asserts.AssertHelper;

import com.sap.research.amc.utils.cli.MatchingPerformer;
import com.sap.research.amc.utils.cli.config.MatcherType;
import com.sap.research.amc.utils.cli.config.MatchingConfiguration;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.Utils;
import eu.garvatia.project.objects.Correspondence;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class TestGetAllMatchings {
	public void testAllMatchings() throws FileNotFoundException, IOException {
		
		NisbGraph vendor = Utils.readGraph("data/amc/order.rdf");
		NisbGraph address = Utils.readGraph("data/amc/purchase.rdf");
		
		List<Correspondence> r_t = MatchingPerformer.performMatch(new MatchingConfiguration(Arrays.asList(new MatcherType[] {
	    		MatcherType.TOKENPATH,
	    })), vendor, address);
		
		System.out.println(vendor.getAllAttributes().size());
		System.out.println(address.getAllAttributes().size());
		printR("r_t", r_t);
	}

	public void printR(String name, List<Correspondence> r) throws IOException {
		System.out.println(name);
		System.out.println(r.size());
		// Copying into a HashSet drops entries that the set judges equal, so equal sizes mean the
		// list has no such duplicates; the printed set size shows how many distinct ones remain.
		HashSet<Correspondence> set = new HashSet<Correspondence>(r);
		System.out.println(set.size());
		AssertHelper.assertEquals(r.size(), set.size());
	}
}
