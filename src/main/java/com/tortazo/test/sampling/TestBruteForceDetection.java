/*
 * Builds a small in-memory schema network from hand-made schemas and correspondences and prints
 * each stage as it drives SchemaNetwork: violation detection, an initial model, model sampling and
 * a certainty per correspondence. The static fixture methods fill the shared static arrays, and
 * run reads correspondences from there, so a fixture must be built before run. The initial model
 * seeds sampling, and the samples feed Correspondence.calculateViolationCertainty together with
 * each violation, so those calls must stay in this order.
 */
package com.tortazo.test.sampling;

import com.tortazo.Attribute;
import com.tortazo.Correspondence;
import com.tortazo.Schema;
import com.tortazo.SchemaNetwork;

import java.io.FileNotFoundException;

public class TestBruteForceDetection {

	private Correspondence[][] violations;
	private Correspondence[] initialModel;
	private Correspondence[][] sampledModels;

	/**
	 * These are static so the static fixture builders can fill them before the instance run method
	 * reads them; only correspondences reaches SchemaNetwork.
	 */
	private static Schema[] schemas;
	private static Correspondence[] correspondences;

	private static String DOMAIN = "domain";

	private SchemaNetwork schemaNetwork;

	public static void main(String[] args) throws FileNotFoundException {
		TestBruteForceDetection test = new TestBruteForceDetection();
		// Must come before run, or correspondences is still null when it is handed to
		// SchemaNetwork.
		makeTest1();
		test.run();
	}

	private void run() {
		schemaNetwork = new SchemaNetwork(correspondences);
		System.out.println(schemaNetwork);

		violations = schemaNetwork.getViolations(true);
		for (int i = 0; i < violations.length; i++) {
			System.out.println("Violation " + (i + 1));
			for (int j = 0; j < violations[i].length; j++) {
				System.out.println(violations[i][j]);
			}
			System.out.println();
		}

		initialModel = schemaNetwork.getInitialModel(true);
		System.out.println("The initial model:");
		for (int i = 0; i < initialModel.length; i++) {
			System.out.println(initialModel[i]);
		}
		System.out.println();

		sampledModels = schemaNetwork.getSampledModels(true, initialModel, 4,
				100);
		System.out.println("FINISHED SAMPLING PROCESS");

		for (int i = 0; i < sampledModels.length; i++) {
			System.out.println("Model " + (i + 1));

			// A sampled model may be null, in which case Null is printed instead of its
			// correspondences.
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

			// Certainty values are paired with violations[i][j] by the same index, so the returned
			// array is read as one value per correspondence of that violation.
			float[] certainty = Correspondence.calculateViolationCertainty(
					violations[i], sampledModels);

			for (int j = 0; j < certainty.length; j++) {
				System.out.println(violations[i][j] + "\t" + certainty[j]);
			}

			System.out.println();
		}
		System.out.println();
	}

	/**
	 * Four schemas: S1 holds A and D, S2 holds B, S3 holds E and F, and S4 holds C. Five
	 * correspondences, all weighted 1.0, link them; the path A–B–C–D joins two attributes of S1,
	 * and F–B–C–E joins two of S3.
	 */
	public static void makeTest1() {

		schemas = new Schema[4];

		Attribute[] attrs1 = new Attribute[2];
		attrs1[0] = new Attribute("A", "type");
		attrs1[1] = new Attribute("D", "type");

		schemas[0] = new Schema("S1", attrs1, DOMAIN);

		Attribute[] attrs2 = new Attribute[1];
		attrs2[0] = new Attribute("B", "type");

		schemas[1] = new Schema("S2", attrs2, DOMAIN);

		Attribute[] attrs3 = new Attribute[2];
		attrs3[0] = new Attribute("E", "type");
		attrs3[1] = new Attribute("F", "type");

		schemas[2] = new Schema("S3", attrs3, DOMAIN);

		Attribute[] attrs4 = new Attribute[1];
		attrs4[0] = new Attribute("C", "type");

		schemas[3] = new Schema("S4", attrs4, DOMAIN);

		// The correspondences reuse the same Attribute instances given to the Schema constructors
		// rather than building new ones.
		correspondences = new Correspondence[5];
		correspondences[0] = new Correspondence(attrs1[0], attrs2[0], 1.0f);
		correspondences[1] = new Correspondence(attrs2[0], attrs4[0], 1.0f);
		correspondences[2] = new Correspondence(attrs4[0], attrs1[1], 1.0f);
		correspondences[3] = new Correspondence(attrs2[0], attrs3[1], 1.0f);
		correspondences[4] = new Correspondence(attrs4[0], attrs3[0], 1.0f);
	}

	/**
	 * Six schemas and nine correspondences, all weighted 1.0. A and B of S1 both map to C, and C,
	 * D and E form a triangle; the paths G–C–E–F and I–C–G–H each join two attributes of one
	 * schema (S4 and S3).
	 */
	public static void makeTest2() {
		schemas = new Schema[6];

		Attribute[] attrs1 = new Attribute[2];
		attrs1[0] = new Attribute("A", "type");
		attrs1[1] = new Attribute("B", "type");

		schemas[0] = new Schema("S1", attrs1, DOMAIN);

		Attribute[] attrs2 = new Attribute[1];
		attrs2[0] = new Attribute("C", "type");

		schemas[1] = new Schema("S2", attrs2, DOMAIN);

		Attribute[] attrs3 = new Attribute[2];
		attrs3[0] = new Attribute("I", "type");
		attrs3[1] = new Attribute("H", "type");

		schemas[2] = new Schema("S3", attrs3, DOMAIN);

		Attribute[] attrs4 = new Attribute[2];
		attrs4[0] = new Attribute("G", "type");
		attrs4[1] = new Attribute("F", "type");

		schemas[3] = new Schema("S4", attrs4, DOMAIN);

		Attribute[] attrs5 = new Attribute[1];
		attrs5[0] = new Attribute("E", "type");

		schemas[4] = new Schema("S5", attrs5, DOMAIN);

		Attribute[] attrs6 = new Attribute[1];
		attrs6[0] = new Attribute("D", "type");

		schemas[5] = new Schema("S6", attrs6, DOMAIN);

		correspondences = new Correspondence[9];

		correspondences[0] = new Correspondence(attrs1[0], attrs2[0], 1.0f);
		correspondences[1] = new Correspondence(attrs1[1], attrs2[0], 1.0f);

		correspondences[2] = new Correspondence(attrs2[0], attrs6[0], 1.0f);

		correspondences[3] = new Correspondence(attrs2[0], attrs5[0], 1.0f);
		correspondences[4] = new Correspondence(attrs6[0], attrs5[0], 1.0f);

		correspondences[5] = new Correspondence(attrs2[0], attrs4[0], 1.0f);

		correspondences[6] = new Correspondence(attrs2[0], attrs3[0], 1.0f);

		correspondences[7] = new Correspondence(attrs5[0], attrs4[1], 1.0f);

		correspondences[8] = new Correspondence(attrs4[0], attrs3[1], 1.0f);

	}
}
