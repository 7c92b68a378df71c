package feedback;

// feedback from user to system
public class CorrespondenceFeedBack extends FeedBack {
	
}
