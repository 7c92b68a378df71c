/*
 * Loads a SchemaNetwork from the bamm_subset mappings and NisB violations file, then prints its
 * violations, an initial model and the sampled models. For each violation it also prints a
 * certainty per correspondence computed from those samples. The initial model seeds sampling and
 * the samples feed the certainty step, so the calls must stay in this order; if loading fails, the
 * network stays null and only Test Failed! is printed.
 */
package com.tortazo.test.sampling;

import com.tortazo.Correspondence;
import com.tortazo.SchemaNetwork;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class TestNisBDetection {

	private SchemaNetwork schemaNetwork;
	private Correspondence[][] violations;
	private Correspondence[] initialModel;
	private Correspondence[][] sampledModels;

	public static void main(String[] args) {
		TestNisBDetection test = new TestNisBDetection();
		test.run();
	}

	public void run() {

		schemaNetwork = null;

		try {
			schemaNetwork = new SchemaNetwork("data/bamm_subset/mappings/",
					"data/bamm_subset/violations/nisb/violations.nisb");
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (schemaNetwork != null) {
			System.out.println(schemaNetwork);

			// Called with false here, while the later model and sampling calls pass true.
			violations = schemaNetwork.getViolations(false);
			for (int i = 0; i < violations.length; i++) {
				System.out.println("Violation " + (i + 1));
				for (int j = 0; j < violations[i].length; j++) {
					System.out.println(violations[i][j] + " ");
				}
				System.out.println();
			}

			initialModel = schemaNetwork.getInitialModel(true);
			System.out.println("The initial model:");
			for (int i = 0; i < initialModel.length; i++) {
				System.out.println(initialModel[i]);
			}
			System.out.println();

			// Sampling starts from the initial model just computed; this run passes 2 and 50,
			// where the in-memory brute-force test passes 4 and 100.
			sampledModels = schemaNetwork.getSampledModels(true, initialModel,
					2, 50);
			System.out.println("FINISHED SAMPLING PROCESS");

			for (int i = 0; i < sampledModels.length; i++) {
				System.out.println("Model " + (i + 1));

				// Entries of the sampled array can be null, and these are printed as Null.
				if (sampledModels[i] != null) {
					for (int j = 0; j < sampledModels[i].length; j++) {
						System.out.println(sampledModels[i][j]);
					}
				} else {
					System.out.println("Null");
				}

				System.out.println();
			}
			System.out.println();

			for (int i = 0; i < violations.length; i++) {
				System.out.println("Violation " + (i + 1));

				float[] certainty = Correspondence
						.calculateViolationCertainty(violations[i],
								sampledModels);

				for (int j = 0; j < certainty.length; j++) {
					System.out.println(violations[i][j] + "\t" + certainty[j]);
				}

				System.out.println();
			}
			System.out.println();
		} else {
			System.out.println("Test Failed!");
		}

	}
}
