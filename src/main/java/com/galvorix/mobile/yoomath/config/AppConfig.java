/*
 * Keeps the server base URL for the chosen Environment. The single instance is built on first use
 * from the static environment field, and setEnvironment can later switch it by overwriting
 * baseUrl.
 */
package com.galvorix.mobile.yoomath.config;

import com.galvorix.mobile.yoomath.util.Logger;

public class AppConfig {

	private static AppConfig instance;

	/**
	 * Read only when the instance is first built, so changing it afterwards does nothing unless
	 * setEnvironment is also called.
	 */
	public static Environment environment = Environment.PRD;

	public String baseUrl;

	private AppConfig() {
		setEnvironment(environment);
	}

	public static AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}

		return instance;
	}

	public void setEnvironment(Environment environment) {
		Logger.logInfo("----use " + environment.name() + " environment");
		// Any value without its own case falls back to the DEV URL.
		switch (environment) {
		case DEV:
			baseUrl = "http://alpha.host.example";
			break;
		case TEST:
			baseUrl = "http://beta.host.example";
			break;
		case DEMO:
			baseUrl = "http://gamma.host.example";
			break;
		case PRE:
			baseUrl = "http://staging.host.example";
			break;
		case PRD:
			baseUrl = "https://app.host.example";
			break;
		default:
			baseUrl = "http://alpha.host.example";
			break;
		}
	}

}
