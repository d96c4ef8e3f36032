package com.galvorix.mobile.yoomath;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.galvorix.mobile.yoomath.config.AppConfig;
import com.galvorix.mobile.yoomath.config.AppPreferences;
import com.galvorix.mobile.yoomath.home.HomePageActivity;
import com.galvorix.mobile.yoomath.logon.login.LoginActivity;
import com.galvorix.mobile.yoomath.logon.login.LoginManager;
import com.galvorix.mobile.yoomath.request.NetworkManager;
import com.galvorix.mobile.yoomath.ui.view.CommEdit;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Drives the app as a user would, against the stubs/ server: launches it from its launcher intent,
 * follows the screens it starts, waits for replies and reads what the screen shows.
 */
public final class AppDriver {

	/**
	 * Static helpers only; never instantiated.
	 */
	private AppDriver() {
	}

	/**
	 * Drops what the app's singletons kept from an earlier test in this sandbox, and makes the host
	 * look like a phone on Wi-Fi, as Robolectric's default network has no type name.
	 */
	public static void reset() throws Exception {
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// newInstance leaves the type name unset, so it is written through reflection to make the
		// network read as "WIFI".
		Field typeName = NetworkInfo.class.getDeclaredField("mTypeName");
		typeName.setAccessible(true);
		typeName.set(wifi, "WIFI");
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
		// Nulling the static instances drops what an earlier test in the same sandbox left in
		// them.
		setStatic(AppPreferences.class, "instance", null);
		setStatic(NetworkManager.class, "instance", null);
		LoginManager.getInstance().clear();
	}

	/** Starts a fresh server on a free port and points the app at it. */
	public static StubServer startServer() throws Exception {
		// Reset runs before the server starts, so if it throws, no server is left running.
		reset();
		// Port 0 lets the system pick a free port; baseUrl reports the one it chose.
		StubServer server = StubServer.start(0);
		AppConfig.getInstance().baseUrl = server.baseUrl();
		return server;
	}

	private static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** Launches the manifest's MAIN/LAUNCHER activity as the launcher would. */
	public static Activity launch() throws Exception {
		// setPackage limits the query to this app's own launcher entry.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(intent, 0);
		// Takes the first match; throws if the manifest declares no launcher activity.
		intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
		return start(intent);
	}

	/**
	 * Logs in as the given seeded user on the login screen, as the launcher opens it, and opens
	 * the home page that the login starts.
	 */
	public static HomePageActivity loginHome(String username, String password) throws Exception {
		// Opens the login screen directly, skipping the splash, with the same toHome extra.
		Activity login = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
				.putExtra("toHome", true));
		type(login, R.id.user_name_edit, username);
		type(login, R.id.password_edit, password);
		click(login.findViewById(R.id.login_btn));
		// The login reply arrives on another thread; the screen it starts can only be read once
		// the login screen is finishing.
		waitFor(login::isFinishing);
		return (HomePageActivity) next(login);
	}

	/** Swipes the pager by one page, toward the next page or the previous one, and lets it settle. */
	public static void swipe(ViewPager pager, boolean toNext) {
		// The drag runs along the middle row: from 80% to 20% of the width for the next page, the
		// reverse for the previous. At width 480 that is x 384 to 96.
		float y = pager.getHeight() / 2f;
		float from = pager.getWidth() * (toNext ? 0.8f : 0.2f);
		float to = pager.getWidth() * (toNext ? 0.2f : 0.8f);
		long down = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
		// Ten moves 10 ms apart, then the up at 110 ms, so the pager sees a steady drag rather
		// than a jump.
		for (int i = 1; i <= 10; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
					from + (to - from) * i / 10, y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, to, y, 0));
		// Robolectric runs no settle animation: step the scroller as frames would.
		for (int i = 0; i < 60; i++) {
			// Sixty 16 ms steps give the pager about 960 ms to settle.
			idleFor(Duration.ofMillis(16));
			pager.computeScroll();
		}
		idle();
	}

	@SuppressWarnings("unchecked")
	public static Activity start(Intent intent) throws Exception {
		// The intent must name its component; one without it throws here.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup carries the activity through create, start and resume, as when it is first shown.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** Opens the screen that the given one started last. */
	public static Activity next(Activity from) throws Exception {
		// The started intent is consumed here, so each started screen can be opened only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
		}
		return start(intent);
	}

	/** Hands the result that the child screen finished with to the screen that started it. */
	public static void backTo(Activity parent, Activity child) {
		// The child's own intent is passed as the request, so the parent matches it to the request
		// code it used.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
		idle();
	}

	/** Runs what is due on the main thread, letting time pass by the given amount. */
	public static void idleFor(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds, as replies arrive from other threads. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The limit is wall-clock time, because replies come from server threads that the looper's
		// clock does not drive.
		long end = System.currentTimeMillis() + 15000;
		idle();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// The sleep gives those threads time to post before the next idle.
			Thread.sleep(20);
			idle();
		}
	}

	/** Idles until every request sent has had its reply handed to the app. */
	public static void waitForReplies() throws InterruptedException {
		waitFor(() -> {
			// cancelAll visits the open requests; this filter cancels none.
			boolean[] open = { false };
			NetworkManager.getInstance().getRequestQueue().cancelAll(request -> {
				open[0] = true;
				return false;
			});
			// True only when the queue held no request at the moment of this check.
			return !open[0];
		});
	}

	/** Types into the CommEdit with the given id. */
	public static void type(Activity activity, int commEditId, String text) {
		// A CommEdit wraps an EditText; the text goes into that inner field.
		type(((CommEdit) activity.findViewById(commEditId)).getInputText(), text);
	}

	public static void type(EditText field, String text) {
		// Focus comes first, as a user's tap would give it, so listeners that depend on focus run.
		field.requestFocus();
		field.setText(text);
		idle();
	}

	public static void click(View view) {
		view.performClick();
		idle();
	}

	/** Taps the list row that shows the given text. */
	public static void clickRow(ListView list, String text) {
		// Only rows laid out now are searched; a row out of view must be scrolled in first.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			List<String> texts = new ArrayList<String>();
			collect(row, texts);
			if (texts.contains(text)) {
				// The adapter position comes from the view, since the child index differs from it
				// once the list has scrolled or has headers.
				int position = list.getPositionForView(row);
				list.performItemClick(row, position, list.getItemIdAtPosition(position));
				idle();
				return;
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	/** The texts of the shown text views and fields of the activity, in order. */
	public static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	/** The texts of the dialogs showing now, in order. */
	public static List<String> dialogTexts() {
		List<String> texts = new ArrayList<String>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				collect(dialog.getWindow().getDecorView(), texts);
			}
		}
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// A view that is not VISIBLE is skipped along with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// EditText is a TextView, so a field with text is reported by that text; only an empty
		// field falls through to its hint, shown in brackets.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof EditText && ((EditText) view).getHint() != null) {
			texts.add("[" + ((EditText) view).getHint() + "]");
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	public static String describe(Activity activity) {
		List<String> dialogs = dialogTexts();
		// The dialog part is added only while some dialog shows.
		return activity.getClass().getSimpleName() + " " + texts(activity) + (dialogs.isEmpty() ? "" : " dialog " + dialogs);
	}

	/** Scrolls the list by a finger's drags until its last row shows. */
	public static void scrollToEnd(ListView list) {
		// At most 50 half-height steps; stops as soon as the last row is visible.
		for (int i = 0; i < 50 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			list.scrollListBy(list.getHeight() / 2);
			idle();
		}
	}

	/** Scrolls the list back to its top and pulls it down by a finger's drag, as for a refresh. */
	public static void pullDown(ListView list) {
		// Back to the top first, so the drag below pulls the list down rather than scrolling it.
		for (int i = 0; i < 50 && list.canScrollList(-1); i++) {
			list.scrollListBy(-list.getHeight() / 2);
			idle();
		}
		float x = list.getWidth() / 2f;
		long down = SystemClock.uptimeMillis();
		// The drag runs from y 10 to y 410: ten moves of 40 px, then the up at 110 ms.
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 40, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x, 410, 0));
		idle();
	}

	/** Sets homework for student1's class (class 1) on the server, due the given number of days from now. */
	public static void addHomework(StubServer server, String name, long days) {
		Store.Homework h = new Store.Homework();
		// Ids start at 100 and rise by one per homework already stored, so they stay distinct
		// while none is removed.
		h.id = String.valueOf(100 + server.store().homework.size());
		h.clazzId = "1";
		h.name = name;
		h.sectionName = "1.2 有理数";
		h.questionCount = 5;
		// A negative day count gives a past deadline: -11 puts it 11 days ago. Creation is always
		// a week before the deadline.
		h.deadline = System.currentTimeMillis() + days * 86400000L;
		h.createAt = h.deadline - 7 * 86400000L;
		server.store().homework.add(h);
	}
}
