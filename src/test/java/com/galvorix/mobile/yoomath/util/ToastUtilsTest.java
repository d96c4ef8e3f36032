/*
 * A plain thread with no Looper calls ToastUtils.showToast; the toast must appear while the thread
 * blocks, and the thread must end once the toast has been hidden.
 */
package com.galvorix.mobile.yoomath.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.Toast;

import com.galvorix.mobile.yoomath.AppDriver;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

	@Test
	public void aToastFromAThreadWithNoLooperLeavesTheThreadFreeOnceItIsHidden() throws Exception {
		Thread thread = new Thread(() -> ToastUtils.showToast(RuntimeEnvironment.getApplication(), "已保存", Toast.LENGTH_SHORT));
		thread.start();
		// The thread is still alive but parked while its toast is up.
		AppDriver.waitFor(() -> thread.getState() == Thread.State.WAITING || thread.getState() == Thread.State.TIMED_WAITING);
		assertEquals("已保存", ShadowToast.getTextOfLatestToast());
		// Four seconds of main-looper time outlast a short toast, which lets the blocked thread
		// go.
		AppDriver.idleFor(Duration.ofSeconds(4));
		// The bounded join makes a thread that never ends fail the test instead of hanging it.
		thread.join(5000);
		assertFalse(thread.isAlive());
	}
}
