package com.galvorix.mobile.yoomath;

import org.junit.After;
import org.junit.Before;

import stubserver.StubServer;

/** Base of the tests that run the app against a fresh stubs/ server. */
public abstract class WithServer {

	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		// Each test gets its own server and freshly reset app state.
		server = AppDriver.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}
}
