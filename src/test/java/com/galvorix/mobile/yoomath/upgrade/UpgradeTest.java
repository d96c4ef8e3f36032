/*
 * Robolectric tests of the upgrade path against the test server reached through WithServer. The
 * first follows launch to login, where a newer version is offered, then downloaded and handed to
 * the package installer. The second pins the free-space rule that UpgradeChecker applies before a
 * download. The third checks how the progress dialog and the upgrade dialog sit in the fragment
 * manager. setUp fixes the disk statistics for the app's files directory, and the second test
 * overrides them with its own numbers.
 */
package com.galvorix.mobile.yoomath.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.galvorix.mobile.yoomath.AppDriver;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.WithServer;
import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.ui.dialog.SchedulerProgressDialog;
import com.galvorix.mobile.yoomath.ui.dialog.VersionUpgradeDialog;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest extends WithServer {

	@Before
	public void setUp() throws Exception {
		// With the 4 KiB blocks named below, 25000 available blocks is about 97 MiB, so the
		// download in the first test has room.
		ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 50000, 25000, 25000);
	}

	@Test
	public void aNewerVersionIsOfferedAtLoginThenDownloadedAndInstalled() throws Exception {
		Activity launcher = AppDriver.launch();
		// Time is only advanced once the application's version-check result says an upgrade
		// exists; moving on earlier would reach login with no offer to show.
		AppDriver.waitFor(() -> YooMathApplication.getInstance().getCheckVersionRet().isUpgrade());
		// Lets three seconds of scheduled work run before taking the activity the launcher
		// started.
		AppDriver.idleFor(Duration.ofSeconds(3));
		Activity login = AppDriver.next(launcher);
		assertTrue(AppDriver.dialogTexts().contains("最新版本：1.1.0"));

		// The left button accepts the offer, and the test waits until that leads to an activity
		// being started.
		AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_leftbtn));
		AppDriver.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent install = shadowOf(login).getNextStartedActivity();
		// An ACTION_VIEW intent with the package-archive MIME type is what hands an APK to the
		// system installer.
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = login.getFileStreamPath("Yoomath_android.apk");
		assertEquals(apk.getPath(), install.getData().getPath());
		// The exact byte count shows the whole response body was written to the app's private
		// file.
		assertEquals(1258291, apk.length());
	}

	@Test
	public void theDownloadNeedsItsSizePlusTwoMegabytesFree() {
		// 2560 free blocks of 4 KiB: 10 MiB available.
		ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 5000, 2560, 2560);
		// The checker only needs the activity object, so the activity is built but never started.
		UpgradeChecker checker = new UpgradeChecker(Robolectric.buildActivity(FragmentActivity.class).get());

		// 2560 × 4096 = 10485760 bytes available, and 8 MiB + 2 MiB equals exactly that, so an
		// exact fit passes.
		assertTrue(checker.hasEnoughSpace(8 * 1024 * 1024));
		assertFalse(checker.hasEnoughSpace(8 * 1024 * 1024 + 1));
		assertFalse(checker.hasEnoughSpace(11 * 1024 * 1024));
	}

	@Test
	public void aSecondProgressDialogReplacesTheFirstAndARecreatedUpgradeDialogCloses() {
		ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
		FragmentManager manager = controller.get().getSupportFragmentManager();
		new SchedulerProgressDialog().showOnce(manager);
		AppDriver.idle();
		SchedulerProgressDialog second = new SchedulerProgressDialog();
		second.showOnce(manager);
		AppDriver.idle();
		// The tag lookup returns the second instance, so showOnce replaced the first dialog rather
		// than stacking another.
		assertSame(second, manager.findFragmentByTag("SchedulerProgressBarDialog"));

		VersionUpgradeDialog upgrade = new VersionUpgradeDialog();
		upgrade.setMessage("修复若干问题");
		upgrade.showDialog(manager);
		AppDriver.idle();
		controller.recreate();
		AppDriver.idle();
		// After recreation no fragment is left under the upgrade dialog's tag: a restored upgrade
		// dialog closes itself.
		assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("version_upgrade_dialog"));
	}
}
