/*
 * Text watcher shared by the class-code and real-name fields of JoinClassFragment; it enables the
 * confirm button only while both fields are non-empty.
 */
package com.galvorix.mobile.yoomath.logon.fill;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class ClassCodeWatcher implements TextWatcher {

	final JoinClassFragment fragment;

	ClassCodeWatcher (JoinClassFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		String classCode = fragment.classCodeEdit.getText().toString();
		String realName = fragment.realNameEdit.getText().toString();
		// Both fields are read fresh on every change, so an edit to either one re-checks the pair.
		// For example, code "123456" with an empty name keeps the button disabled.
		if (TextUtils.isEmpty(classCode) | TextUtils.isEmpty(realName)) {
			fragment.confirmButton.setEnabled(false);
		} else {
			fragment.confirmButton.setEnabled(true);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}
}
