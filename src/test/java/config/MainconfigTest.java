/*
 * Checks the configuration singleton. One test covers question generation from its question
 * distributor under the default input type, under the Multiple input type, and with a data set
 * chosen explicitly. The other checks that its random generator repeats after reseed. Both tests
 * work on the same Mainconfig instance, which is loaded before each test.
 */
package config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import question.GenerateQuestions;
import question.Question;

class MainconfigTest {

	@BeforeEach
	void load() {
		Mainconfig.getInstance().initialized();
	}

	/**
	 * A new generator on each call keeps question lists from adding up across calls.
	 */
	private List<Question> questions() {
		GenerateQuestions generator = new GenerateQuestions();
		generator.generateQuestion(Mainconfig.getInstance().getQuestionDistributor());
		return generator.getList();
	}

	@Test
	void questionsComeFromTheDataSetOfTheInputTypeOrTheChosenOne() {
		List<Question> binary = questions();
		assertEquals(56, binary.size());
		assertEquals(14, binary.stream().filter(q -> q.getCorrespondence().getMode() == 1).count());
		assertEquals("True", binary.get(0).getCorrespondence().getGroundTruth().toString());

		// Putting the key straight into the config map switches the source to the Multiple data
		// set, which gives 48 questions.
		Mainconfig.getInstance().getListConfig().put("InputDataType", "Multiple");
		assertEquals(48, questions().size());

		List<Mainconfig.ListDatasets> datasets = Mainconfig.getInstance().getDatasets();
		// A data set chosen explicitly takes precedence over the Multiple input type set just
		// before, so the count returns to 56.
		Mainconfig.getInstance().setData(datasets.get(0));
		List<String> labels = new ArrayList<String>();
		for (Question q : questions()) labels.add(q.getCorrectAnswer().name());
		assertEquals(56, labels.size());
		assertEquals("binary", datasets.get(0).getName());
		assertEquals(true, labels.stream().allMatch(l -> l.equals("Yes") || l.equals("No")));
	}

	@Test
	void reseedRepeatsTheRandomSequence() {
		// The equality below holds only if nothing draws from the generator between the load and
		// this first draw.
		double first = Mainconfig.getInstance().getRand().nextDouble();
		Mainconfig.getInstance().reseed();
		assertEquals(first, Mainconfig.getInstance().getRand().nextDouble());
	}
}
