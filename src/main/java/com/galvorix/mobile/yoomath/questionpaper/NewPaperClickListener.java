/*
 * Handles taps in the paper list. The change-list button reloads the list and shows a progress
 * dialog. Any other view is treated as a paper row whose tag holds its PaperListItem. That paper
 * becomes the fragment's selected item, and a question request is sent with type "1" and the
 * paper's value. The loader is given the fragment's handler.
 */
package com.galvorix.mobile.yoomath.questionpaper;

import android.view.View;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.paper.PaperListItem;
import com.galvorix.mobile.yoomath.questionpaper.list.QuestionListLoader;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

import java.util.HashMap;
import java.util.Map;

class NewPaperClickListener implements View.OnClickListener {
    final QuestionPaperFragment fragment;

    NewPaperClickListener(QuestionPaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.paper_change_list) {
            fragment.loadPaperList(true);
        } else {
            fragment.selectedItem = (PaperListItem) v.getTag();
            //开始请求题目
            ProgressBarDialog.show(fragment.getFragmentManager());
            // Only one question loader is made per fragment, so later taps send their request
            // through the same instance.
            if (fragment.questionRequest == null)
                fragment.questionRequest = new QuestionListLoader(fragment, fragment.handler);
            Map<String, String> map = new HashMap<>();
            map.put("type", "1");
            map.put("value", String.valueOf(fragment.selectedItem.getValue()));
            fragment.questionRequest.execute(map);
        }
    }
}
