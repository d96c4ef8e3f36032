/*
 * Common base for the app's fragment activities. Each instance inflates R.layout.activity_base
 * with no title bar and with the default resource configuration. Fragments are added to and
 * removed from R.id.layout_frament through the support FragmentManager saved in onCreate. Every
 * lifecycle override writes a verbose log entry named after the concrete subclass and delegates to
 * super. onStop and onResume share the inForeground flag, so that returning after the app's
 * process left the foreground cancels the app's notifications; onDestroy strips the base layout's
 * background and children.
 */
package com.galvorix.mobile.yoomath.ui.base;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.util.Logger;

import java.util.List;

public class BaseActivity extends FragmentActivity {
	/**
	 * Assigned in onCreate, so addFragment and removeFragment need onCreate to have run first;
	 * before that it is null.
	 */
	protected FragmentManager fragmentManager;
	private String simpleName = getClass().getSimpleName();
	private String logTag = simpleName;
	/**
	 * Starts true. onStop clears it when isAppForeground finds no foreground process for the
	 * package, and the next onResume sets it back after cancelling notifications.
	 */
	protected boolean inForeground = true;

	/**
	 * Drops the view's background drawable and, for a ViewGroup, detaches all its children, then
	 * requests a garbage collection. A null view skips both steps and only reaches System.gc.
	 */
	private void recycleView(View view) {
		if (view != null) {
			view.setBackgroundDrawable(null);
		}

		if (view instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) view;
			vg.removeAllViews();
		}
		System.gc();
	}

	public void removeFragment(Fragment fragment) {
		android.support.v4.app.FragmentTransaction ft = fragmentManager
				.beginTransaction();
		ft.remove(fragment);
		// commitAllowingStateLoss lets the removal run after onSaveInstanceState without throwing.
		// The cost is that the change can be missing if the activity state is later restored.
		ft.commitAllowingStateLoss();
	}

	public void addFragment(Fragment fragment, String name, boolean backStack) {
		android.support.v4.app.FragmentTransaction ft = fragmentManager
				.beginTransaction();
		// The tag is name, so the fragment can later be found with findFragmentByTag(name). With
		// backStack true, the same name labels the back-stack entry, and pressing back pops this
		// add.
		ft.add(R.id.layout_frament, fragment, name);
		if (backStack)
			ft.addToBackStack(name);

		ft.commitAllowingStateLoss();
	}

	protected View getBaseLayout() {
		return findViewById(R.id.layout_base);
	}

	/**
	 * Returns true only if a running process has exactly the application's package name as its
	 * process name and foreground importance. A null process list, or no such match, gives false.
	 */
	public boolean isAppForeground() {
		ActivityManager am = (ActivityManager) getApplicationContext()
				.getSystemService(ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();

		List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();

		if (procInfos != null) {
			for (final ActivityManager.RunningAppProcessInfo proc : procInfos) {
				if (proc.processName.equals(packageName)
						&& proc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return true;
				}
			}
		}

		return false;
	}

	@Override
	public void finish() {
		Logger.logVerbose(logTag, String.format("finish %s", simpleName));
		super.finish();
	}

	@Override
	public void onBackPressed() {
		Logger.logVerbose(logTag, String.format("onBackPressed %s", simpleName));
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Logger.logVerbose(logTag,
				String.format("onConfigurationChanged %s", simpleName));
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle b) {
		// requestWindowFeature has to run before any content is set, which is why it precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(b);
		Logger.logVerbose(logTag, String.format("onCreate %s", simpleName));
		// reset to the default configuration (e.g. ignore the system font scale)
		Resources resources = getResources();
		// setToDefaults resets every field of a fresh Configuration, and updateConfiguration
		// applies it with the current display metrics before the layout is inflated, so the views
		// are built against those defaults.
		Configuration configuration = new Configuration();
		configuration.setToDefaults();
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());

		setContentView(R.layout.activity_base);
		fragmentManager = getSupportFragmentManager();
	}

	@Override
	protected void onDestroy() {
		Logger.logVerbose(logTag, String.format("onDestroy %s", simpleName));
		super.onDestroy();

		// Runs after super.onDestroy. getBaseLayout looks the view up again, and a content view
		// without R.id.layout_base is skipped.
		if (getBaseLayout() != null)
			recycleView(getBaseLayout());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Logger.logVerbose(logTag, String.format("onKeyDown %s", simpleName));

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLowMemory() {
		Logger.logVerbose(logTag, String.format("onLowMemory %s", simpleName));
		super.onLowMemory();
	}

	@Override
	protected void onNewIntent(Intent intent) {

		Logger.logVerbose(logTag, String.format("onNewIntent %s", simpleName));
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {

		Logger.logVerbose(logTag, String.format("onPause %s", simpleName));
		super.onPause();

	}

	@Override
	protected void onPostResume() {

		Logger.logVerbose(logTag, String.format("onPostResume %s", simpleName));
		super.onPostResume();

	}

	@Override
	protected void onRestart() {

		Logger.logVerbose(logTag, String.format("onRestart %s", simpleName));
		super.onRestart();

	}

	@Override
	protected void onResume() {
		Logger.logVerbose(logTag, String.format("onResume %s", simpleName));
		super.onResume();

		// Only onStop sets this false. cancelAll removes the notifications this app posted, and
		// the flag is then reset so later resumes within the app leave notifications alone.
		if (!inForeground){
			NotificationManager notificationManager = (NotificationManager) this
				.getSystemService(NOTIFICATION_SERVICE);
			if (notificationManager != null) {
				notificationManager.cancelAll();
			}
			inForeground = true;
		}
	}

	@Override
	protected void onResumeFragments() {
		Logger.logVerbose(logTag,
				String.format("onResumeFragments %s", simpleName));
		super.onResumeFragments();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Logger.logVerbose(logTag,
				String.format("onSaveInstanceState %s", simpleName));
		super.onSaveInstanceState(outState);

	}

	@Override
	protected void onStart() {
		Logger.logVerbose(logTag, String.format("onStart %s", simpleName));
		super.onStart();
	}

	@Override
	protected void onStop() {

		Logger.logVerbose(logTag, String.format("onStop %s", simpleName));
		super.onStop();
		// Checked after super.onStop: if no process of this package is in the foreground, the next
		// onResume treats the return as coming back from the background.
		if (!isAppForeground()) {
			inForeground = false;
		}
	}

	@Override
	public void recreate() {
		Logger.logVerbose(logTag, String.format("recreate %s", simpleName));
		super.recreate();
	}
}
