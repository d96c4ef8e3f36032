/*
 * Drives the personal centre end to end under Robolectric against the stub server that WithServer
 * provides. Each test logs in as student1, taps the home page avatar and then works the screens
 * through AppDriver, checking both what the views show and what the server's Store records.
 * Fragment screens are reached by tapping a row and looking the fragment up by tag, and popups
 * through the fragment's own popup fields. Replies arrive asynchronously, so checks on server
 * state or loaded text go through AppDriver.waitFor rather than direct asserts. Two tests point
 * AppConfig's baseUrl at an unreachable port to make a request fail.
 */
package com.galvorix.mobile.yoomath.personal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.AppDriver;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.WithServer;
import com.galvorix.mobile.yoomath.config.AppConfig;
import com.galvorix.mobile.yoomath.config.AppPreferences;
import com.galvorix.mobile.yoomath.home.HomePageActivity;
import com.galvorix.mobile.yoomath.logon.login.LoginActivity;
import com.galvorix.mobile.yoomath.ui.view.CommEdit;
import com.galvorix.mobile.yoomath.ui.view.wheelview.WheelView;
import com.galvorix.mobile.yoomath.web.WebViewActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest extends WithServer {

	/** Logs in, taps the avatar on the home page and opens the personal centre with its data shown. */
	private Activity openPersonal() throws Exception {
		HomePageActivity home = AppDriver.loginHome("student1", "abc123");
		AppDriver.click(home.findViewById(R.id.home_exercise_title_iv));
		Activity personal = AppDriver.next(home);
		// The personal centre fills in its data only after a reply, so this waits for the textbook
		// line; callers can then read the screen at once.
		AppDriver.waitFor(() -> AppDriver.texts(personal).contains("七年级上册(人教版)"));
		return personal;
	}

	/** Taps the given view and returns the screen of the personal centre that it opens. */
	@SuppressWarnings("unchecked")
	private static <T extends Fragment> T open(Activity personal, View from, String tag) {
		AppDriver.click(from);
		// The cast is unchecked: a fragment of another type fails with ClassCastException at the
		// caller's assignment, and a tag with no fragment yields null.
		return (T) ((FragmentActivity) personal).getSupportFragmentManager().findFragmentByTag(tag);
	}

	/**
	 * Looked up again on each call, so the waitFor lambdas below observe the Store as the server
	 * changes it.
	 */
	private Store.User student() {
		return server.store().user("student1");
	}

	/** Taps the popup row that shows the given text. */
	private static void clickText(View root, String text) {
		ArrayList<View> found = new ArrayList<View>();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Only the first match is tapped, and no match makes get(0) throw
		// IndexOutOfBoundsException; FIND_VIEWS_WITH_TEXT matches text that contains the string,
		// ignoring case.
		AppDriver.click(found.get(0));
	}

	/** Whether the screen shows the text, as a line of its own (question rows end in line breaks). */
	private static boolean shows(Activity activity, String text) {
		return AppDriver.texts(activity).stream().anyMatch(t -> t.trim().equals(text));
	}

	/**
	 * After question 1001 is added the count reads 2道题目, so the test relies on student1 starting
	 * with one collection.
	 */
	@Test
	public void theMainPageShowsNameTextbookAndCollectionCount() throws Exception {
		server.store().collect(student(), "1001");
		List<String> texts = AppDriver.texts(openPersonal());
		// All screen texts serve as the failure message, so a failed run shows what was on screen.
		assertTrue(texts.toString(), texts.contains("张小明"));
		assertTrue(texts.contains("七年级上册(人教版)"));
		assertTrue(texts.contains("2道题目"));
	}

	@Test
	public void accountSettingsChangeNameGenderBirthdayAndAvatar() throws Exception {
		Activity personal = openPersonal();
		AccountSetFragment account = open(personal, personal.findViewById(R.id.tv_account_set), "AccountSetFragment");
		View root = account.getView();

		// Each row of the account screen reuses the edt_middle_input id, so the field is found
		// inside its own row.
		EditText name = (EditText) root.findViewById(R.id.ly_name_modify).findViewById(R.id.edt_middle_input);
		AppDriver.type(name, "");
		// Sending an empty name shows an error dialog and puts the previous name back in the field
		// instead of sending it.
		name.onEditorAction(EditorInfo.IME_ACTION_SEND);
		AppDriver.idle();
		assertTrue(AppDriver.dialogTexts().contains("真实姓名不能为空"));
		assertEquals("张小明", name.getText().toString());
		AppDriver.type(name, "李华");
		name.onEditorAction(EditorInfo.IME_ACTION_SEND);
		AppDriver.waitFor(() -> "李华".equals(student().name));
		// The Store changes before the app has handled the reply; waitForReplies lets that reply
		// be handled before the next row is tapped.
		AppDriver.waitForReplies();

		AppDriver.click(root.findViewById(R.id.ly_gender_modify));
		clickText(account.choicePopWindow.getContentView(), "女");
		// The choice 女 is stored on the server as FEMALE.
		AppDriver.waitFor(() -> "FEMALE".equals(student().sex));
		AppDriver.waitForReplies();
		TextView gender = (TextView) root.findViewById(R.id.ly_gender_modify).findViewById(R.id.edt_middle_input);
		assertEquals("女", gender.getText().toString());

		// the day wheel is dragged up by one day, from 2008-05-01, slowly so that it does not fling
		AppDriver.click(root.findViewById(R.id.ly_birthday_modify));
		View wheels = account.birthdayPopWindow.getContentView();
		WheelView day = (WheelView) wheels.findViewById(R.id.day);
		long t = SystemClock.uptimeMillis();
		// One seventh of the wheel's height is split into three moves; on a 700 px wheel each move
		// is about 33.3 px, so the finger ends 100 px above where it went down, at y 0.
		float step = day.getHeight() / 7f / 3;
		// All events share the down time t; the moves come 400 ms apart so that the drag stays
		// slow.
		day.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
		for (int i = 1; i <= 3; i++) {
			day.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 400, MotionEvent.ACTION_MOVE, 10, 100 - i * step, 0));
		}
		day.dispatchTouchEvent(MotionEvent.obtain(t, t + 1600, MotionEvent.ACTION_UP, 10, 100 - 3 * step, 0));
		// tv_right confirms the wheels; the server keeps the birthday as epoch milliseconds, read
		// back in the local zone as 2008-05-02.
		AppDriver.click(wheels.findViewById(R.id.tv_right));
		AppDriver.waitFor(() -> LocalDate.of(2008, 5, 2).equals(
				LocalDate.ofInstant(Instant.ofEpochMilli(student().birthday), ZoneId.systemDefault())));

		// the avatar: a picture from the gallery, cropped, uploaded, then set as the avatar
		AppDriver.click(root.findViewById(R.id.ly_photo_modify));
		clickText(account.choicePopWindow.getContentView(), "从相册中选择");
		// Robolectric records the gallery intent instead of starting anything, so the test plays
		// the gallery's part.
		Intent gallery = shadowOf(personal).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		File picture = File.createTempFile("picture", ".jpg");
		// An empty temp file comes back as the picked picture, delivered through receiveResult as
		// the gallery's answer.
		shadowOf(personal).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		AppDriver.idle();
		// Handling that result starts a crop intent whose EXTRA_OUTPUT names the file the crop is
		// to write.
		Intent crop = shadowOf(personal).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4};
		// Writing these bytes to EXTRA_OUTPUT plays the crop's part; the upload after the crop
		// result must carry exactly them.
		Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), jpeg);
		shadowOf(personal).receiveResult(crop, Activity.RESULT_OK, new Intent());
		AppDriver.waitFor(() -> !student().avatarUrl.isEmpty());
		// The file id is the last path segment of avatarUrl, so a/b/42 gives 42, and the Store
		// must hold the same bytes under it.
		String id = student().avatarUrl.substring(student().avatarUrl.lastIndexOf('/') + 1);
		assertArrayEquals(jpeg, server.store().file(id));
		// The app also saves the avatar URL in its preferences under photo.
		AppDriver.waitFor(() -> student().avatarUrl.equals(AppPreferences.getInstance().getString("photo", "")));

		// setting the uploaded picture fails: its own request's message is shown
		AppConfig.getInstance().baseUrl = "http://127.0.0.1:1";
		account.updateAvatar(id);
		String unreachable = personal.getString(R.string.no_internet);
		AppDriver.waitFor(() -> AppDriver.dialogTexts().contains(unreachable));
	}

	@Test
	public void changingThePasswordRefusesTheWrongOldOneAndTheNewOneLogsIn() throws Exception {
		Activity personal = openPersonal();
		AccountSetFragment account = open(personal, personal.findViewById(R.id.tv_account_set), "AccountSetFragment");
		open(personal, account.getView().findViewById(R.id.tv_pwd_modify), "ModifyPwdFragment");
		View confirm = personal.findViewById(R.id.confirm_btn);
		// Confirm stays off while one field is empty and turns on once the repeat is typed, here
		// equal to the new password.
		assertFalse(confirm.isEnabled());
		AppDriver.type(personal, R.id.edit_old_pwd, "abc124");
		AppDriver.type(personal, R.id.edit_new_pwd, "xyz789");
		assertFalse(confirm.isEnabled());
		AppDriver.type(personal, R.id.edit_pwd_new_again, "xyz789");
		assertTrue(confirm.isEnabled());

		AppDriver.click(confirm);
		// The wrong old password abc124 gets the server's 原密码错误 in a dialog and leaves the stored
		// password at abc123.
		AppDriver.waitFor(() -> AppDriver.dialogTexts().contains("原密码错误"));
		assertEquals("abc123", student().password);

		AppDriver.type(personal, R.id.edit_old_pwd, "abc123");
		AppDriver.click(confirm);
		AppDriver.waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("xyz789", student().password);
		// A fresh login with the new password must reach the home page.
		assertTrue(AppDriver.loginHome("student1", "xyz789") instanceof HomePageActivity);
	}

	@Test
	public void collectionsListSearchLoadMoreAndSlideToDelete() throws Exception {
		// 21 collections: a full page of 20 and one more
		Store store = server.store();
		// Twenty questions, ids 900 to 9019, each collected on top of the one student1 starts
		// with, giving 21.
		for (int i = 0; i < 20; i++) {
			Store.Question q = new Store.Question();
			q.id = "90" + i;
			q.content = "<p>第" + i + "道收藏题</p>";
			q.right = List.of("A");
			store.questions.put(q.id, q);
			store.collect(student(), q.id);
		}
		Activity personal = openPersonal();
		assertTrue(AppDriver.texts(personal).contains("21道题目"));
		PersonalCollectFragment collect = open(personal, personal.findViewById(R.id.ly_my_collect), "CollectListFragment");
		View root = collect.getView();
		ListView list = (ListView) root.findViewById(R.id.listivew);
		AppDriver.waitFor(() -> list.getAdapter().getCount() == 21); // 20 rows and the footer
		assertTrue(shows(personal, "第19道收藏题"));

		// Selecting row 19 brings the footer at index 20 into view; the next page holds the one
		// remaining row, so the count becomes 21 rows plus footer, 22.
		list.setSelection(19); // the footer comes into view and loads the next page
		AppDriver.waitFor(() -> list.getAdapter().getCount() == 22);
		// Row 20 is that loaded row, the collection student1 started with; idle lets the list draw
		// it.
		list.setSelection(20);
		AppDriver.idle();
		assertTrue(shows(personal, "-3的相反数是（ ）"));

		// search
		AppDriver.click(root.findViewById(R.id.tv_pre_search));
		EditText search = ((CommEdit) collect.searchPopup.getContentView().findViewById(R.id.edit_search)).getInputText();
		AppDriver.type(search, "相反数");
		search.onEditorAction(EditorInfo.IME_ACTION_SEND);
		AppDriver.waitFor(() -> AppDriver.texts(personal).contains("共搜索到1个结果"));
		// One result row plus the footer.
		assertEquals(2, list.getAdapter().getCount());

		// slide the row to the left, then tap 删除
		list.setSelection(0);
		AppDriver.idle();
		// Row 0 is the single search hit.
		View row = list.getChildAt(0);
		float y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// The finger goes down at x 300, and ten moves of 20 px, 10 ms apart, take it to x 100: a
		// 200 px swipe to the left that uncovers the row's delete action.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 300 - i * 20, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 100, y, 0));
		AppDriver.idle();
		View delete = row.findViewById(R.id.delete_ly);
		assertTrue(delete.isShown());
		AppDriver.click(delete);
		// The search hit is the collection of question 1004; deleting it leaves the 20 added ones.
		AppDriver.waitFor(() -> !student().collections.containsKey("1004"));
		assertEquals(20, student().collections.size());
	}

	@Test
	public void aboutAsksTheWebViewForTheAboutPage() throws Exception {
		Activity personal = openPersonal();
		AppDriver.click(personal.findViewById(R.id.rl_about));
		Activity about = AppDriver.next(personal);
		assertTrue(about instanceof WebViewActivity);
		assertTrue(AppDriver.texts(about).contains("关于我们"));
		// The WebView shadow records the last URL passed to loadUrl, so the address is checked
		// without loading anything.
		assertEquals("http://about.example/static/m/about-stu.html?v=1.0",
				shadowOf((WebView) about.findViewById(R.id.web_view)).getLastLoadedUrl());
	}

	@Test
	public void logOutEndsTheSessionOnTheServerAndShowsTheLoginScreen() throws Exception {
		Activity personal = openPersonal();
		// The saved token must map to student1 before logging out, so that its later absence on
		// the server shows the logout reached it.
		String token = AppPreferences.getInstance().getString("token", "");
		assertEquals("student1", server.store().userByToken(token).username);

		AppDriver.click(personal.findViewById(R.id.tv_exit));
		assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().contains(personal.getString(R.string.personal_exit_dialog)));
		// dialog_rightbtn confirms the exit dialog.
		AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rightbtn));

		// The token is cleared locally at once; the server's end of the session is awaited last,
		// as it follows a request.
		assertEquals("", AppPreferences.getInstance().getString("token", ""));
		assertTrue(personal.isFinishing());
		// The personal screen finishes with result code 402 for the activity that opened it.
		assertEquals(402, shadowOf(personal).getResultCode());
		assertTrue(AppDriver.next(personal) instanceof LoginActivity);
		AppDriver.waitFor(() -> server.store().userByToken(token) == null);
	}
}
