/*
 * Shows papers as rows built by hand inside a LinearLayout, with a one-pixel divider before each
 * row and after the last. The first list comes from the "newpapterret" argument. loadPaperList
 * asks NewPaperListLoader for a new one, and PaperLoadCallback stores it in paperListRet and
 * redraws. A row tap goes to NewPaperClickListener, which sets selectedItem and starts a
 * QuestionListLoader. That loader is given WritingStartHandler, which opens the writing screen.
 * The package-private fields are the state shared with these helper classes.
 */
package com.galvorix.mobile.yoomath.questionpaper;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.paper.PaperListItem;
import com.galvorix.mobile.yoomath.bean.paper.PaperListRet;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.questionpaper.list.NewPaperListLoader;
import com.galvorix.mobile.yoomath.questionpaper.list.QuestionListLoader;
import com.galvorix.mobile.yoomath.ui.base.BaseFragment;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

import java.util.HashMap;
import java.util.Map;

public class QuestionPaperFragment extends BaseFragment {
    /**
     * Created on the first load and reused after that, so its callback is registered only once.
     */
    NewPaperListLoader paperListRequest;
    QuestionListLoader questionRequest;
    LayoutInflater inflater;
    /**
     * Indexed by the item's position in the list, so only the first three papers get an icon.
     */
    private int[] iconIds = new int[]{R.drawable.icon_exam_a, R.drawable.icon_exam_b, R.drawable.icon_exam_c};
    private LinearLayout questionListLayout;
    PaperListRet paperListRet;

    /**
     * Built together with the fragment, so it already exists when the first question loader is
     * created.
     */
    Handler handler = new WritingStartHandler(this);

    @SuppressLint("InflateParams")
    private View createPaperItemView(int i, PaperListItem item) {
        // The row is inflated without a parent because refreshPaperList adds it to the layout
        // itself.
        View view = inflater.inflate(R.layout.item_question_papers_listview, null);
        if (i < iconIds.length) {
            view.findViewById(R.id.correct_rl).setBackgroundResource(iconIds[i]);
        }
        // The correct-rate, correct-count and time views of the shared row layout are hidden in
        // this list.
        view.findViewById(R.id.correct_percent_question_paper_item_tv).setVisibility(View.GONE);
        view.findViewById(R.id.correct_question_paper_item_tv).setVisibility(View.GONE);
        view.findViewById(R.id.time_question_paper_item).setVisibility(View.GONE);

        ((TextView) view.findViewById(R.id.title_question_paper_item_tv)).setText(item.getTitle());
        ((RatingBar) view.findViewById(R.id.degree_of_completion_progress)).setRating(item.getStar());
        // The tag carries the item so the shared click listener can tell which paper was tapped.
        view.setTag(item);
        view.setClickable(true);
        view.setOnClickListener(clickListener);

        return view;
    }

    /**
     * One listener instance serves both the rows and the change-list button, and tells them apart
     * by view id.
     */
    private View.OnClickListener clickListener = new NewPaperClickListener(this);

    void loadPaperList(boolean flag) {
        // A true flag shows the progress dialog. The flag is also sent to the loader as the string
        // "true" or "false".
        if (flag) ProgressBarDialog.show(getFragmentManager());
        if (paperListRequest == null) {
            paperListRequest = new NewPaperListLoader();
            paperListRequest.addListener(new PaperLoadCallback(this));
        }
        Map<String, String> map = new HashMap<>();
        map.put("flag", String.valueOf(flag));
        paperListRequest.execute(map);
    }

    final void refreshPaperList() {
        // Old rows are cleared first so repeated refreshes do not pile up. With three papers the
        // layout ends with seven children: divider, row, divider, row, divider, row, divider.
        questionListLayout.removeAllViews();
        if (paperListRet != null && paperListRet.getPaperList().size() > 0) {
            questionListLayout.addView(createDivider());
            for (int i = 0, count = paperListRet.getPaperList().size(); i < count; i++) {
                questionListLayout.addView(createPaperItemView(i, paperListRet.getPaperList().get(i)));
                questionListLayout.addView(createDivider());
            }
        }
    }

    PaperListItem selectedItem;

    private View createDivider() {
        ImageView imageView = new ImageView(getContext());
        // A full-width line one pixel high.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        imageView.setLayoutParams(lp);
        imageView.setBackgroundColor(ResourceUtils.getColor(R.color.bg_color_divider_c8c7cc));
        return imageView;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // A reload happens only when a saved state has "ResultRefresh" true, and it runs without
        // the progress dialog.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("ResultRefresh")) {
                loadPaperList(false);
            }
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_new_question_paper, null);
        // The inflater and questionListLayout must be set before refreshPaperList below, which
        // builds rows with them.
        this.inflater = inflater;
        questionListLayout = (LinearLayout) root.findViewById(R.id.new_question_list_ly);
        if (getArguments() != null) {
            paperListRet = (PaperListRet) getArguments().getSerializable("newpapterret");
        }
        root.findViewById(R.id.paper_change_list).setOnClickListener(clickListener);
        // Without the argument, paperListRet is null and the layout stays empty until a load
        // succeeds.
        refreshPaperList();
        return root;
    }
}
