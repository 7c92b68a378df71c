package com.sap.research.amc.logging;

import com.sap.a.a.s;

public class Logger {

	// Logging is always reported as disabled
	public boolean isEnabled() {
		return false;
	}

	private s backend;

	public Logger(s backend) {
		this.backend = backend;
	}

	public void log(String msg) {
		backend.a_20(msg);
	}
}
