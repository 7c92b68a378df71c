/*
 * Turns feedback into tab-separated lines of worker id, correspondence value and answer category,
 * one line per feedback. It then writes them through the shared TxtWriter under the name input and
 * returns the writer's result.
 */
package transformdata;

import data.PossibleCategories;

import feedback.FeedBack;

import java.util.List;

import tools.io.TxtWriter;

public class InputWriter extends TransFormData {
	private List<FeedBack> list;
	
	public InputWriter(List<FeedBack> feedbacks){
		list = feedbacks;
	}
	
	public String transform() {
		return TxtWriter.getInstance().WriteToFile(this.getString(), "input");
	}
	
	private String getString() {
		// An empty feedback list produces an empty string.
		StringBuffer sb = new StringBuffer();
		for (FeedBack feedback : list) {
			int worker = feedback.getWorker().getWID();
			String content = feedback.getQuestion().getCorrespondence().getValue();
			PossibleCategories answer = feedback.getAnswer().getCategory();
			sb.append(worker + "\t" + content + "\t" + answer + "\n");
		}
		return sb.toString();
	}
}
