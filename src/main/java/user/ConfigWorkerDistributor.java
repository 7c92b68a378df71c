package user;

import config.Mainconfig;

import java.util.Map;
import java.util.List;

/**
 * Adds the configured number of workers of one type: of numberOfWorkers, the shares
 * ratioRandomSpammers and ratioUniformSpammers are spammers, the rest truthful. A spammer's true
 * reliability is the chance level (one over the number of labels).
 */
public class ConfigWorkerDistributor extends WorkerDistributor {
	public static final int TRUTHFUL = 0;
	public static final int RANDOM_SPAMMER = 1;
	public static final int UNIFORM_SPAMMER = 2;

	@Override
	public void distribute(List<Worker> workers, int type) {
		Map<String, String> config = Mainconfig.getInstance().getListConfig();
		int total = Mainconfig.getInstance().getTotalWorkers();
		// Each share is rounded on its own: 10 workers at 0.25 and 0.25 give 3 random spammers, 3
		// uniform spammers and 4 truthful workers.
		long random = Math.round(total * Double.parseDouble(config.get("ratioRandomSpammers")));
		long uniform = Math.round(total * Double.parseDouble(config.get("ratioUniformSpammers")));
		// Shares adding above 1 make the truthful count negative, and the loop then adds none.
		long count = type == RANDOM_SPAMMER ? random : type == UNIFORM_SPAMMER ? uniform : total - random - uniform;
		// Binary means 2 labels. With 4 labels a spammer's reliability is 0.25.
		int labels = config.get("InputDataType").equals("Binary") ? 2 : Integer.parseInt(config.get("InputNumberLabels"));

		for (long i = 0; i < count; i++) {
			Characteristic c;
			if (type == TRUTHFUL) {
				c = new TruthFulWorker();
			} else {
				c = type == RANDOM_SPAMMER ? new RandomSpammer() : new UniformSpammer();
				c.setReliableDegree(1.0 / labels);
			}
			// The WID is the list size, so IDs continue across calls on the same list.
			workers.add(new Worker(workers.size(), c));
		}
	}
}
