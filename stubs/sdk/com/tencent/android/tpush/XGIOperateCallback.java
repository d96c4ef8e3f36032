/*
 * Stand-in for the Tencent push SDK, which cannot be had here. Registration answers with a token
 * for this device; a message reaches the app as a broadcast to its XGPushBaseReceiver (see there).
 */
package com.tencent.android.tpush;

public interface XGIOperateCallback {
	void onSuccess(Object data, int flag);

	void onFail(Object data, int errCode, String msg);
}
