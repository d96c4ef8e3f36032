package com.galvorix.mobile.yoomath.config;

public enum Environment2 {
	DEV, TEST, PRE, DEMO, PRD
}
