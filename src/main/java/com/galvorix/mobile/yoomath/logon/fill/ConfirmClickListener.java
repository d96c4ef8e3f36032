/*
 * Click handler for the confirm button that hands off to JoinClassFragment.submit, which validates
 * the input and starts the join request.
 */
package com.galvorix.mobile.yoomath.logon.fill;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener{

    final JoinClassFragment fragment;

    ConfirmClickListener(JoinClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.submit();
    }
}
