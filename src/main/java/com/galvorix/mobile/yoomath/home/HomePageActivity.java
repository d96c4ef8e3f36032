/*
 * Hosts the three-tab home screen: a ViewPager of exercise, wrong-works and homework pages, a
 * bottom tab bar, and routing of launch intents to other screens. onCreate builds the tabs and
 * restores the selected one. handleIntent, which reruns for each new intent, then clears
 * notifications, checks the version, rebuilds the pager and registers push. Two handlers act on
 * the activity's fields: one ends the exit window and runs upgrade checks and page reloads, the
 * other swaps the third page and sets its badge.
 */
package com.galvorix.mobile.yoomath.home;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.upgrade.UpgradeChecker;
import com.galvorix.mobile.yoomath.checkversion.CheckVersionRequest;
import com.galvorix.mobile.yoomath.util.ToastUtils;
import com.galvorix.mobile.yoomath.exercise.ChapterExerciseActivity;
import com.galvorix.mobile.yoomath.exercise.ExerciseListActivity;
import com.galvorix.mobile.yoomath.exercise.HomeExerciseFragment;
import com.galvorix.mobile.yoomath.homework.HomeworkFragment;
import com.galvorix.mobile.yoomath.logon.service.AutoLoginService;
import com.galvorix.mobile.yoomath.personal.PersonalCenterActivity;
import com.galvorix.mobile.yoomath.questionpaper.QuestionTemporaryActivity;
import com.galvorix.mobile.yoomath.ui.base.BaseActivity;
import com.galvorix.mobile.yoomath.ui.base.BaseFragment;
import com.galvorix.mobile.yoomath.wrongworks.WrongWorksFragment;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用主框:练习，错题，作业
 *
 */
public class HomePageActivity extends BaseActivity {
	private ViewPager pager;
	HomePagerAdapter pagerAdapter;

	/**
	 * Set by the first back press and cleared by message 1 from handler; while it is true, the
	 * next back press exits.
	 */
	boolean exitPending;

	private int currentTab;

	/**
	 * Indexed 0 to 2 in page order; each view's tag holds its index for onTabClick.
	 */
	View[] tabViews = new View[3];

	@SuppressLint("HandlerLeak")
	private Handler handler = new HomeMessageHandler(this);

	/**
	 * Given to every homework or join-class page so it can post messages 2 and 3 to HomeUiHandler.
	 */
	Handler uiHandler = new HomeUiHandler(this);

	private int[] selectedTabIcons;
	private int[] defaultTabIcons;
	private int[] tabTitles;

	private void handleIntent() {

		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (nm != null) {
			nm.cancelAll();
		}

		checkVersion();
		String to = "";
		if (getIntent() != null) {
			// The intent's index extra overrides the tab, falling back to the current one when
			// absent.
			currentTab = getIntent().getIntExtra("index", currentTab);
			to = getIntent().getStringExtra("to");
		}

		setupPager(currentTab);
		updateTab(currentTab);

		registerPush();
		// The first two targets return early; the later checks need no return because to can match
		// only one value.
		if ("user-home".equals(to)) {
			startActivityForResult(new Intent(this,
					PersonalCenterActivity.class), 401);
			return;
		}
		if ("sectionexercise-home".equals(to)) {
			startActivityForResult(new Intent(this,
					ChapterExerciseActivity.class), 3);
			return;
		}
		if ("smartpaper-history".equals(to)) {
			Intent intent = new Intent(this, QuestionTemporaryActivity.class);
			intent.putExtra("index", 1);
			startActivityForResult(intent, 4);
		}
		if ("smartpaper-home".equals(to)) {
			Intent intent = new Intent(this, QuestionTemporaryActivity.class);
			startActivityForResult(intent, 4);
		}
		if ("dailypractice-home".equals(to)) {// 每日一练
			Intent intent=new Intent(this, ExerciseListActivity.class);
			startActivityForResult(intent, 1);
		}
	}

	private void setupPager(int lastTab) {
		pager = (ViewPager) findViewById(R.id.pager);
		// A limit of 2 keeps all three pages alive while any one is shown.
		pager.setOffscreenPageLimit(2);
		// Every call builds fresh fragments, so any earlier swap of page 2 to a join-class page is
		// undone here.
		ArrayList<BaseFragment> pages = new ArrayList<BaseFragment>();
		pages.add(new HomeExerciseFragment());
		pages.add(new WrongWorksFragment());
		HomeworkFragment homeworkFragment = new HomeworkFragment();
		homeworkFragment.setHandler(uiHandler);
		pages.add(homeworkFragment);
		pagerAdapter = new HomePagerAdapter(this,
				getSupportFragmentManager());
		pagerAdapter.setPages(pages);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(lastTab, false);
	}

	private void updateTab(int currentTab) {
		// Resets all tabs to default before highlighting one, so only one tab appears selected.
		refreshTabViews();
		ImageView icon = (ImageView) tabViews[currentTab]
				.findViewById(R.id.tab_icon);
		icon.setImageResource(selectedTabIcons[currentTab]);
		TextView tv = (TextView) tabViews[currentTab]
				.findViewById(R.id.tab_name);
		tv.setTextColor(getResources().getColor(R.color.color_18b4ed));
	}

	private void checkVersion() {
		CheckVersionRequest request = new CheckVersionRequest();
		request.setHandler(handler);
		request.execute(null);
	}

	private void registerPush() {

		// The notification callback is installed only in the main process; a new one, with its
		// counter back at 1, is made on each call.
		if (isMainProcess()) {
			XGPushManager.setNotifactionCallback(new PushNotifyCallback(this));
		}
		XGPushConfig.enableDebug(this, false);
		XGPushManager.registerPush(getApplicationContext(),
				"UserAccount", new PushRegisterCallback(this));
	}

	private void initTabs() {
		selectedTabIcons = new int[] { R.drawable.bottom_tab_execise_select,
				R.drawable.bottom_tab_wrong_select,
				R.drawable.bottom_tab_work_select, };
		defaultTabIcons = new int[] { R.drawable.bottom_tab_execise_default,
				R.drawable.bottom_tab_wrong_default,
				R.drawable.bottom_tab_work_default, };
		tabTitles = new int[] { R.string.home_exercise,
				R.string.home_wrong_sotrage, R.string.home_do_homework, };

		tabViews[0] = findViewById(R.id.tab1);
		tabViews[1] = findViewById(R.id.tab2);
		tabViews[2] = findViewById(R.id.tab3);
		refreshTabViews();
	}

	private void refreshTabViews() {
		// Also stores each index as the view tag, which onTabClick parses back.
		for (int i = 0; i < 3; i++) {
			tabViews[i].setTag(i);
			ImageView icon = (ImageView) tabViews[i]
					.findViewById(R.id.tab_icon);
			icon.setImageResource(defaultTabIcons[i]);
			TextView tv = (TextView) tabViews[i].findViewById(R.id.tab_name);
			tv.setText(tabTitles[i]);
			tv.setTextColor(getResources().getColor(
					R.color.color_txt_home_tab_929292));
		}
	}

	private boolean isMainProcess() {
		ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfos = am
				.getRunningAppProcesses();
		String mainProcessName = getPackageName();
		int myPid = android.os.Process.myPid();
		// Matches both this pid and the package name, so a secondary process of the app returns
		// false.
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code except 402 rebuilds the pager on the current tab, so pages reload after
		// a child screen closes.
		if (resultCode != 402) {
			setupPager(currentTab);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_page);
		// initTabs must run before handleIntent, because updateTab needs tabViews and the icon
		// arrays that initTabs fills.
		initTabs();

		currentTab = 0;
		if (savedInstanceState != null) {
			// Restores the tab saved by onSaveInstanceState; the intent's index may still override
			// it in handleIntent.
			currentTab = savedInstanceState.getInt("tabIndex");
		}
		UpgradeChecker upgradeChecker = new UpgradeChecker(this);
		upgradeChecker.checkUpgrade(getSupportFragmentManager(), false);
		startService(new Intent(this, AutoLoginService.class));
		handleIntent();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 再按一次退出
			if (!exitPending) {
				exitPending = true;
				ToastUtils.showToast(R.string.ensure_exit);
				handler.sendEmptyMessageDelayed(1, 1500);
				return true;
			}
			finish();
			YooMathApplication.getInstance().exitApplication();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent comes first so handleIntent reads the new extras through getIntent.
		setIntent(intent);
		handleIntent();
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		// inForeground is read before super.onResume; page 2 is reinitialised only when it was
		// false before and true after that call.
		boolean initNow = !inForeground;
		super.onResume();
		if (inForeground && initNow && pagerAdapter != null
				&& pagerAdapter.getCount() > 1 && pagerAdapter.getPage(2) != null) {
			pagerAdapter.getPage(2).onInit(new Bundle());
		}
		StatService.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (pager != null) {
			// Saves the pager's visible item rather than currentTab.
			outState.putInt("tabIndex", pager.getCurrentItem());
		}
		super.onSaveInstanceState(outState);
	}

	public void onTabClick(View view) {
		if (view.getTag() != null) {
			int tabIndex = Integer.parseInt(view.getTag().toString());
			if (tabIndex >= 0 && tabIndex < 3) {
				pager.setCurrentItem(tabIndex, false);
				currentTab = tabIndex;
				updateTab(currentTab);
				BaseFragment page = pagerAdapter.getPage(currentTab);
				if (page != null) {
					// Unlike the handler and push paths, a tab click passes null rather than an
					// empty Bundle.
					page.onInit(null);
				}
			}
		}
	}
}
