/*
 * Unit checks of two custom views built straight on the Robolectric application: CommEdit's
 * ceInputType attribute, and a TimeTextView started with no time left.
 */
package com.galvorix.mobile.yoomath.ui.view;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;

import com.galvorix.mobile.yoomath.AppDriver;
import com.galvorix.mobile.yoomath.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InputAndCountdownViewsTest {

	@Test
	public void aVisiblePasswordFieldIsATextField() {
		CommEdit edit = new CommEdit(RuntimeEnvironment.getApplication(),
				Robolectric.buildAttributeSet().addAttribute(R.attr.ceInputType, "3").build());
		// Only the class bits masked by TYPE_MASK_CLASS are compared, so variation flags do not
		// count.
		assertEquals(InputType.TYPE_CLASS_TEXT, edit.getInputText().getInputType() & InputType.TYPE_MASK_CLASS);
	}

	@Test
	public void aCountdownGivenNoTimeLeftHidesAndFinishesOnce() {
		TimeTextView countdown = new TimeTextView(RuntimeEnvironment.getApplication());
		int[] finished = { 0 };
		// The handler counts each message and returns true, since the count is above zero after
		// the increment.
		countdown.setCallbackHandler(new Handler(Looper.getMainLooper(), message -> ++finished[0] > 0));
		countdown.setText("0");
		// Three seconds of looper time pass, and the view must have sent exactly one message and
		// hidden itself.
		AppDriver.idleFor(Duration.ofSeconds(3));
		assertEquals(1, finished[0]);
		assertEquals(View.GONE, countdown.getVisibility());
	}
}
