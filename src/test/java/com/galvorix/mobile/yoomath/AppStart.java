package com.galvorix.mobile.yoomath;

import android.app.Activity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The start: runs the stubs/ server, points the app at it, launches the app from its launcher
 * intent under Robolectric, waits past the splash and prints the screen it reached. Run with
 * `mvn -q test -Dtest=AppStart`; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		StubServer server = AppDriver.startServer();
		try {
			Activity launcher = AppDriver.launch();
			System.out.println("server: " + server.baseUrl());
			System.out.println("started: " + AppDriver.describe(launcher));
			// Three seconds of looper time lets the splash's delayed start run; next then fails if
			// nothing was started.
			AppDriver.idleFor(Duration.ofSeconds(3));
			Activity screen = AppDriver.next(launcher);
			System.out.println("reached: " + AppDriver.describe(screen));
		} finally {
			// Stopped in finally, so the port is freed even when launching fails.
			server.stop();
		}
	}
}
