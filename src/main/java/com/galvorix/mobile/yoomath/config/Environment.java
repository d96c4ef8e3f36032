/*
 * Lists the five server targets that AppConfig.setEnvironment maps to base URLs.
 */
package com.galvorix.mobile.yoomath.config;

public enum Environment {
	DEV, TEST, PRE, DEMO, PRD
}
