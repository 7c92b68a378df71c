/*
 * Checks how MajorityVoting turns workers' answers into an estimated category for each question.
 * Before each test, load sets up the shared config and four truthful workers. question() then
 * gives answer i to worker i and records each feedback in three places: on the question, on the
 * worker and in the feedbacks list. Each test passes those lists to MajorityVoting, runs execute
 * and reads back the estimate stored on each question's correspondence. The second test switches
 * the config to multiple labels and passes only some of the workers.
 */
package aggregateResult;

import static org.junit.jupiter.api.Assertions.assertEquals;

import config.Mainconfig;

import data.PossibleCategories;

import feedback.CorrespondenceFeedBack;
import feedback.FeedBack;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import question.Correspondence;
import question.PossibleAnswer;
import question.Question;

import user.TruthFulWorker;
import user.Worker;

class MajorityVotingTest {
	private List<FeedBack> feedbacks = new ArrayList<FeedBack>();
	private List<Worker> workers = new ArrayList<Worker>();

	@BeforeEach
	void load() {
		// Mainconfig is a single shared instance; the multi-label test overwrites its
		// InputDataType entry after this call.
		Mainconfig.getInstance().initialized();
		for (int i = 0; i < 4; i++) workers.add(new Worker(i, new TruthFulWorker()));
	}

	/**
	 * Answer i always goes to worker i, so more than four answers would fail on workers.get. The
	 * worker keys the feedback by the question value, and the question keys it by index.
	 */
	private Question question(String value, PossibleAnswer... answers) {
		Question question = new Question(new Correspondence(value, PossibleCategories.Unknown, 0));
		for (int i = 0; i < answers.length; i++) {
			FeedBack feedback = new CorrespondenceFeedBack();
			feedback.setWorker(workers.get(i));
			feedback.setQuestion(question);
			feedback.setAnswer(answers[i]);
			question.getListFeedbacks().put(i, feedback);
			workers.get(i).getListAnswers().put(value, feedback);
			feedbacks.add(feedback);
		}
		return question;
	}

	private PossibleCategories estimate(Question question) {
		return question.getCorrespondence().getEstResult();
	}

	@Test
	void binaryHalfYesIsTrueAndNoVoteIsUnknown() {
		Question half = question("half", PossibleAnswer.Yes, PossibleAnswer.No, PossibleAnswer.Yes, PossibleAnswer.No);
		Question minority = question("minority", PossibleAnswer.Yes, PossibleAnswer.No, PossibleAnswer.No);
		Question none = question("none");
		MajorityVoting voting = new MajorityVoting(feedbacks, workers, List.of(half, minority, none));
		voting.execute();

		// A 2-2 tie gives True, one Yes against two No gives False, and a question with no
		// feedback stays Unknown.
		assertEquals(PossibleCategories.True, estimate(half));
		assertEquals(PossibleCategories.False, estimate(minority));
		assertEquals(PossibleCategories.Unknown, estimate(none));
		// worker 0 answered Yes twice, agreeing with True and not with False
		assertEquals(0.5, workers.get(0).getEstChar().getReliableDegree());
	}

	@Test
	void multiLabelTieGoesToTheLowestLetterAndOnlyListedWorkersCount() {
		Mainconfig.getInstance().getListConfig().put("InputDataType", "Multiple");
		Question tie = question("tie", PossibleAnswer.C, PossibleAnswer.B, PossibleAnswer.C, PossibleAnswer.B);
		Question outsider = question("outsider", PossibleAnswer.D, PossibleAnswer.E, PossibleAnswer.E);
		// Only workers 0 and 1 are passed, so for tie only C against B counts, and for outsider
		// only D against E; the E from worker 2 is ignored, which leaves D ahead of E as the lower
		// letter.
		new MajorityVoting(feedbacks, workers.subList(0, 2), List.of(tie, outsider)).execute();

		assertEquals(PossibleCategories.B, estimate(tie));
		assertEquals(PossibleCategories.D, estimate(outsider));
	}
}
