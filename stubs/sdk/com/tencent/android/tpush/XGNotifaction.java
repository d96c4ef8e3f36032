/*
 * Stand-in for the Tencent push SDK, which cannot be had here. Registration answers with a token
 * for this device; a message reaches the app as a broadcast to its XGPushBaseReceiver (see there).
 */
package com.tencent.android.tpush;

public class XGNotifaction {
	private final String title;
	private final String content;
	private final String customContent;

	XGNotifaction(String title, String content, String customContent) {
		this.title = title;
		this.content = content;
		this.customContent = customContent;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getCustomContent() {
		return customContent;
	}
}
