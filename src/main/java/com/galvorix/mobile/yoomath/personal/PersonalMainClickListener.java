/*
 * Dispatches clicks on the personal main screen by view id. Some rows add a fragment on the
 * hosting BaseActivity and others start activities; exit asks for confirmation, and back finishes
 * with result code 403.
 */
package com.galvorix.mobile.yoomath.personal;

import android.content.Intent;
import android.view.View;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.util.DeviceUtil;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.stage.ChooseStageAndBookActivity;
import com.galvorix.mobile.yoomath.ui.base.BaseActivity;
import com.galvorix.mobile.yoomath.web.WebViewActivity;

class PersonalMainClickListener implements View.OnClickListener {
    final PersonalMainFragment fragment;

    PersonalMainClickListener(PersonalMainFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ly_my_collect:
            ((BaseActivity) fragment.getActivity()).addFragment(new PersonalCollectFragment(),
                "CollectListFragment", true);
            break;
        case R.id.tv_exit:
            // Logout only starts from this dialog's confirm button, handled by
            // LogoutConfirmListener.
            fragment.showConfirmDialog(R.string.personal_exit_dialog);
            break;
        case R.id.tv_back:
            // Same result code 403 as the fragment's isCancelable, so both exits report alike.
            fragment.getActivity().setResult(403, new Intent());
            fragment.getActivity().finish();
            break;
        case R.id.tv_account_set:
            ((BaseActivity) fragment.getActivity()).addFragment
                (new AccountSetFragment(), "AccountSetFragment", true);
            break;
        case R.id.tv_exercise_everyday:
            ((BaseActivity) fragment.getActivity()).addFragment
                (new PersonalExerciseFragment(), "ExerciseScheduleFragment", true);
            break;
        case R.id.ly_text_book:
            Intent bookIntent = new Intent(fragment.getActivity(), ChooseStageAndBookActivity.class);
            bookIntent.putExtra("rightTitle", "确定");
            // PersonalMainFragment.onActivityResult checks request code 201 together with result
            // 202 to refresh the textbook row.
            fragment.startActivityForResult(bookIntent, 201);
            break;
        case R.id.rl_about:
            Intent aboutIntent = new Intent(fragment.getActivity(), WebViewActivity.class);
            aboutIntent.putExtra("title", ResourceUtils.getString(R.string.personal_about_title));
            // The app's version name is appended as a query parameter to the about page address.
            aboutIntent.putExtra("url", "http://about.example/static/m/about-stu.html?v="
                + DeviceUtil.getVersionName(fragment.getActivity().getApplicationContext()));
            fragment.startActivity(aboutIntent);
            break;
        default:
            break;
        }
    }
}
