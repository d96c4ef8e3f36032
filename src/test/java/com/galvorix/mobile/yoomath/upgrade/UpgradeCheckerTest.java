package com.galvorix.mobile.yoomath.upgrade;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckerTest {

	@Test
	public void theDownloadNeedsItsSizePlusTwoMegabytesFree() {
		// 2560 free blocks of 4 KiB: 10 MiB available.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 5000, 2560, 2560);
		UpgradeChecker checker = new UpgradeChecker(Robolectric.buildActivity(FragmentActivity.class).get());

		assertTrue(checker.hasEnoughSpace(8 * 1024 * 1024));
		assertFalse(checker.hasEnoughSpace(8 * 1024 * 1024 + 1));
		assertFalse(checker.hasEnoughSpace(11 * 1024 * 1024));
	}
}
