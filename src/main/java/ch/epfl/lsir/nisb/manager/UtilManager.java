package ch.epfl.lsir.nisb.manager;

import ch.epfl.lsir.nisb.tools.NisbUtil;

/**
 * Hands out the shared utilities.
 */
public class UtilManager {

	/**
	 * Created once when the class loads; every caller gets this same instance.
	 */
	private static final NisbUtil NISB_UTIL = new NisbUtil();

	public static NisbUtil nisbUtil() {
		return NISB_UTIL;
	}
}
