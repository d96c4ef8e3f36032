/*
 * Stand-in for the Tencent push SDK, which cannot be had here. Registration answers with a token
 * for this device; a message reaches the app as a broadcast to its XGPushBaseReceiver (see there).
 */
package com.tencent.android.tpush;

/** Never delivered by this stand-in: registration answers through XGIOperateCallback. */
public class XGPushRegisterResult {
	public String getToken() {
		return null;
	}
}
