/*
 * Turns a loaded question list into the start of a writing session. A message with what 1 carries
 * a QuestionListResBean. The handler builds an intent for WritingActivity with that bean, type 3,
 * the selected paper's title and right rate, and the paper id as section code. It starts that
 * intent for a result with request code 1. Every message, handled or not, is then passed to the
 * base handler.
 */
package com.galvorix.mobile.yoomath.questionpaper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galvorix.mobile.yoomath.bean.question.QuestionListResBean;
import com.galvorix.mobile.yoomath.writing.WritingActivity;

class WritingStartHandler extends Handler {
    final QuestionPaperFragment fragment;

    WritingStartHandler(QuestionPaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            QuestionListResBean questionResult = (QuestionListResBean) msg.obj;
            Intent intent = new Intent(fragment.getActivity(), WritingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", questionResult);
            intent.putExtra("type", 3);
            // selectedItem was set by the row click that started this request.
            intent.putExtra("title", fragment.selectedItem.getTitle());
            // The rate is sent as text with a percent sign, so 75 becomes "75%".
            intent.putExtra("rightRateTitle", fragment.selectedItem.getRightRate() + "%");
            intent.putExtra("sectionCode", questionResult.getRet().getPaperId());
            intent.putExtras(bundle);
            fragment.getActivity().startActivityForResult(intent, 1);
        }
        super.handleMessage(msg);
    }
}
