package com.galvorix.mobile.yoomath.util;

import android.os.Looper;

/**
 * Ends the loop of the looper that runs it, so a thread that looped only to show a toast is
 * released.
 */
class LooperQuitTask implements Runnable {

	@Override
	public void run() {
		// myLooper is that of the calling thread, so this must run on the thread whose loop is to
		// end.
		Looper.myLooper().quit();
	}
}
