/*
 * Click handler for the temporary-account link in JoinClassFragment that opens the stage and book
 * choice. Inside FillInformationActivity it adds a ChooseStageAndBookFragment through
 * BaseActivity.addFragment; under any other host it starts ChooseStageAndBookActivity for a
 * result.
 */
package com.galvorix.mobile.yoomath.logon.fill;

import android.content.Intent;
import android.view.View;

import com.galvorix.mobile.yoomath.stage.ChooseStageAndBookActivity;
import com.galvorix.mobile.yoomath.stage.ChooseStageAndBookFragment;
import com.galvorix.mobile.yoomath.ui.base.BaseActivity;

class ChooseStageClickListener implements View.OnClickListener {

    final JoinClassFragment fragment;

    ChooseStageClickListener(JoinClassFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // The home page has no fragment container: the same choice opens there in its own screen.
        if (!(this.fragment.getActivity() instanceof FillInformationActivity)) {
            // This is started from the host activity rather than the fragment, so the result with
            // request code 201 goes to that activity's onActivityResult.
            this.fragment.getActivity().startActivityForResult(new Intent(v.getContext(), ChooseStageAndBookActivity.class), 201);
            return;
        }
        // The cast to BaseActivity holds here because FillInformationActivity extends
        // BaseActivity.
        ChooseStageAndBookFragment stageFragment = new ChooseStageAndBookFragment();
        ((BaseActivity) this.fragment.getActivity()).addFragment(stageFragment,
                "ChooseStageAndBookFragment", true);
    }

}
