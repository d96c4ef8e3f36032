/*
 * Handles the reply to the fragment's stage request. On success it rebuilds the book popup from
 * that reply and fills the section list with its sections; otherwise it shows the server message
 * or the request's error in a dialog.
 */
package com.galvorix.mobile.yoomath.wrongworks;

import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

class StageCallback implements LifecycleListener {

	final WrongWorksFragment fragment;

	StageCallback(WrongWorksFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess() {
		ProgressBarDialog.dismissInstance();
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached())
			return;

		if (fragment.stageRequest.getResult().getRet_code() != 0) {
			DialogHelper.showDialog(fragment.stageRequest.getResult().getRet_msg(), fragment.getActivity(), fragment.stageRequest.getResult().getRet_code());
		} else {
			// The popup is rebuilt before the sections are set, and both read the same
			// stageRequest result.
			fragment.setupBookPopup();
			fragment.sectionAdapter.setSections(fragment.stageRequest.getResult().getRet().getSections());
		}
	}

	@Override
	public void onFailure() {
		ProgressBarDialog.dismissInstance();
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached())
			return;
		DialogHelper.showDialog(fragment.stageRequest.getErrorMessage(), fragment.getActivity(), 0L);
	}
}
