/*
 * Handles confirm, whether it comes from the bottom button or the title bar. It requires a checked
 * textbook, then either finishes with the current textbook, asks for confirmation when rightTitle
 * is set, or saves straight away.
 */
package com.galvorix.mobile.yoomath.stage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.bean.Textbooks;
import com.galvorix.mobile.yoomath.bean.user.UserInfoBean;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.util.Logger;

class ConfirmClickListener implements View.OnClickListener {

    final ChooseStageAndBookFragment fragment;

    ConfirmClickListener(ChooseStageAndBookFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        // Nothing happens while the adapter has not been created.
        if (fragment.bookAdapter != null) {
            Textbooks book = fragment.bookAdapter.getCheckedTextbook();
            if(book == null){
                DialogHelper.showDialog("请先选择阶段与教材", fragment.getActivity(), 0L);
                return;
            }
            UserInfoBean bea = YooMathApplication.getInstance().getUserInfo();
            // Choosing the current textbook again closes the screen with 202 but without a request.
            if(book.getCode().equals(bea.getInfo().getTextbook().getCode())){ //与现有教材相同
                fragment.getActivity().setResult(202, new Intent().putExtra("textbookCode", book.getCode()));
                fragment.getActivity().finish();
                return;
            }
            // With rightTitle the dialog uses layout type 1 and dismissOnClick false: cancel just
            // closes it, and confirm saves through DialogConfirmListener.
            if(!TextUtils.isEmpty(fragment.rightTitle)){
                fragment.showConfirmDialog("确认要将当前教材更改为《" + book.getName() + "( " + fragment.bookAdapter.getCheckedCategory().getName() + " )》吗?", 1, false);
            }else{
                fragment.saveTextbook(book.getCode());
                Logger.logWarning("ChooseStageAndBookFragment", "onClick--book.name==" + book.getName());
            }
        }
    }
}
