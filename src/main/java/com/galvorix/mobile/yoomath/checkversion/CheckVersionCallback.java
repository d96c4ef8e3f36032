/*
 * Listener attached to a CheckVersionRequest that, once the reply parses, stores its payload on
 * the application object and posts message code 11010 to the request's handler.
 */
package com.galvorix.mobile.yoomath.checkversion;

import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.observer.LifecycleListener;

class CheckVersionCallback implements LifecycleListener {

	final CheckVersionRequest request;

	CheckVersionCallback(CheckVersionRequest request) {
		this.request = request;
	}

	@Override
	public void onSuccess() {
		// A nonzero ret_code leaves the stored result untouched and sends nothing.
		if (request.result.getRet_code() == 0) {
			YooMathApplication.getInstance().setCheckVersionRet(request.result.getRet());
			if (request.handler != null)
				// tell the handler that the version check succeeded
				request.handler.sendEmptyMessage(11010);
		}
	}

	@Override
	public void onFailure() {
	}

}
