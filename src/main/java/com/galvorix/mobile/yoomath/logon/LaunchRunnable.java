/*
 * Runnable that the launcher posts with a delay; running it calls navigateNext on the activity it
 * holds.
 */
package com.galvorix.mobile.yoomath.logon;

class LaunchRunnable implements Runnable {

	final LauncherActivity activity;
	
	LaunchRunnable (LauncherActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void run() {
    	activity.navigateNext();
    }
}
