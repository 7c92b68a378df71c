/*
 * Abstract strategy whose implementations distribute a list of workers according to an integer
 * type.
 */
package user;

import java.util.List;

public abstract class WorkerDistributor {
	 public abstract void distribute(List<Worker> workers, int type);

}
