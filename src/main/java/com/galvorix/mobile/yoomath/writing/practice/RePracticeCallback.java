/*
 * Listener registered by RePracticeRequest that shows its outcome on screen: it always closes the
 * progress dialog first, then does nothing more if the activity is gone or finishing.
 */
package com.galvorix.mobile.yoomath.writing.practice;

import android.os.Message;

import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;
import com.galvorix.mobile.yoomath.util.DialogHelper;

class RePracticeCallback implements LifecycleListener{

	final RePracticeRequest owner;

	RePracticeCallback(RePracticeRequest rePracticeRequest) {
		owner = rePracticeRequest;
	}

	@Override
	public void onSuccess() {
		ProgressBarDialog.dismissInstance();
		if (owner.activity == null || owner.activity.isFinishing()) return;
		// ret_code 0 means the server accepted, and the handler gets a message whose what is the
		// request's mode; otherwise the server's message and code appear in a dialog.
		if (owner.response.ret_code==0) {
			if (owner.handler!=null){
				Message message = new Message();
				message.what = owner.mode;
				owner.handler.sendMessage(message);
			}
		}else DialogHelper.showDialog(owner.response.ret_msg, owner.activity, owner.response.ret_code);
	}

	@Override
	public void onFailure() {
		ProgressBarDialog.dismissInstance();
		if (owner.activity == null || owner.activity.isFinishing()) return;
		// Shows the error message the request set, with code 0.
		DialogHelper.showDialog(owner.getErrorMessage(), owner.activity, 0L);
	}
}
