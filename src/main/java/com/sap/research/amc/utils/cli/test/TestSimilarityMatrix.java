/*
 * Builds a TOKENPATH similarity matrix between a vendor schema and a UBL component schema, then
 * reads the similarity of every source-target attribute pair. It counts the pairs that score zero
 * or less. It asserts minimum attribute counts, a time limit for the lookups and an exact count of
 * those pairs.
 */
package com.sap.research.amc.utils.cli.test;

import com.sap.research.amc.utils.cli.MatchingPerformer;
import com.sap.research.amc.utils.cli.config.MatcherType;
import com.sap.research.amc.utils.cli.nisb.NisbSimilarityMatrix;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.Utils;
import eu.garvatia.project.objects.Attribute;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import app.asserts.AssertHelper;

public class TestSimilarityMatrix {

	public void testSimMat() throws FileNotFoundException, IOException {


		NisbGraph vendor = Utils.readGraph("../datasets/acme schema/dataset2/vendor.rdf");
		NisbGraph address = Utils.readGraph("../datasets/UBL-CommonAggregateComponents-2.0.rdf");


		List<MatcherType> tp = Arrays.asList(new MatcherType[] {
	    		MatcherType.TOKENPATH,
	    });

		NisbSimilarityMatrix mat = MatchingPerformer.getSimilarityMatrix(tp, vendor, address);


		Set<Attribute> vendorAtr = vendor.getAllAttributes();
		Set<Attribute> addressAtr = address.getAllAttributes();
		
		int countZeros = 0;
		
		// The timer starts after the matrix is built, so the 2000 ms limit covers only the
		// getSimilarity lookups, which number more than 300 × 2500 = 750,000 at the asserted
		// minimum sizes.
		long start = System.currentTimeMillis();
		for (Attribute v : vendorAtr) {
			for (Attribute a : addressAtr) {
				final float similarity = mat.getSimilarity(v, a);
				// Negative similarities are counted together with zeros.
				if (similarity <= 0.0f) {
					countZeros++;
				}
			}
		}
		long end = System.currentTimeMillis();

		long time = end-start;

		System.out.println("Attributes in source: "+ vendorAtr.size());
		System.out.println("Attributes in target: "+ addressAtr.size());
		System.out.println("going over everything took "+time+"ms.");
		System.out.println("found "+countZeros+" "+0f+" similarities.");
		
		AssertHelper.assertTrue(vendorAtr.size() > 300);
		AssertHelper.assertTrue(addressAtr.size() > 2500);
		AssertHelper.assertTrue(time < 2000);
		AssertHelper.assertTrue(countZeros == 132);
	}

}
