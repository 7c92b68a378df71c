package question;

import config.Mainconfig;

import data.PossibleCategories;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

/**
 * Builds one question per line of the current data set ("value TAB groundtruth"), of the first
 * numberOfQuestions lines when that is above 0; the first honeypotRatio share of them gets mode 1
 * (gold/honeypot questions).
 */
public class DatasetQuestionDistributor extends QuestionDistributor {

	@Override
	public void distribute(ArrayList<Question> list_questions) {
		ArrayList<String[]> lines = new ArrayList<String[]>();
		try {
			for (String line : Files.readAllLines(Paths.get(Mainconfig.getInstance().getCurrentData().getFile()))) {
				// Blank lines are skipped. A line without a tab has no fields[1], and building its
				// question throws.
				if (!line.isBlank()) lines.add(line.trim().split("\t"));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		int limit = Integer.parseInt(Mainconfig.getInstance().getListConfig().get("numberOfQuestions"));
		// A limit of 0 or less, or one not below the line count, keeps every line.
		if (limit > 0 && limit < lines.size()) lines.subList(limit, lines.size()).clear();
		double ratio = Double.parseDouble(Mainconfig.getInstance().getListConfig().get("honeypotRatio"));
		// Rounded half up: a ratio of 0.25 over 10 lines gives 3 gold questions, the first three
		// lines.
		long honeypots = Math.round(ratio * lines.size());
		for (int i = 0; i < lines.size(); i++) {
			String[] fields = lines.get(i);
			// Must name a PossibleCategories constant exactly, or valueOf throws.
			PossibleCategories truth = PossibleCategories.valueOf(fields[1].trim());
			list_questions.add(new Question(new Correspondence(fields[0].trim(), truth, i < honeypots ? 1 : 0)));
		}
	}
}
