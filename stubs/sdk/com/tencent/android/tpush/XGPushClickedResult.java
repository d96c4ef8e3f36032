/*
 * Stand-in for the Tencent push SDK, which cannot be had here. Registration answers with a token
 * for this device; a message reaches the app as a broadcast to its XGPushBaseReceiver (see there).
 */
package com.tencent.android.tpush;

/** Never delivered by this stand-in, which shows no notification of its own. */
public class XGPushClickedResult {
	public long getActionType() {
		return 0L;
	}

	public String getCustomContent() {
		return null;
	}
}
