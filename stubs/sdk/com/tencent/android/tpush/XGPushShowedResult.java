/*
 * Stand-in for the Tencent push SDK, which cannot be had here. Registration answers with a token
 * for this device; a message reaches the app as a broadcast to its XGPushBaseReceiver (see there).
 */
package com.tencent.android.tpush;

public class XGPushShowedResult {
	private final long msgId;
	private final String title;
	private final String content;

	XGPushShowedResult(long msgId, String title, String content) {
		this.msgId = msgId;
		this.title = title;
		this.content = content;
	}

	public long getMsgId() {
		return msgId;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	/** Always 0, "open the app": this stand-in shows no other kind. */
	public int getNotificationActionType() {
		return 0;
	}

	public String getActivity() {
		return "";
	}
}
