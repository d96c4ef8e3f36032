/*
 * Shows a full-screen popup holding the question grid, a title bar, an optional report block and a
 * submit button, all set up according to answerSheetType. The list constructor inflates the
 * layout, wires the title and submit listeners and calls bindQuestions. bindQuestions builds a
 * fresh grid adapter and sets the title, button text and report visibility for the type. showAt
 * records the anchor, moves the grid highlight, sets whether submit is enabled and may show a
 * one-time guide; updateReport fills the report block. Grid taps, submit taps and reset-dialog
 * answers go to small listener classes that hold a reference to this popup.
 */
package com.galvorix.mobile.yoomath.ui.view.answersheet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.config.AppPreferences;
import com.galvorix.mobile.yoomath.ui.dialog.SimpleDialog;
import com.galvorix.mobile.yoomath.util.DateUtils;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.bean.question.QuestionListItem;
import com.galvorix.mobile.yoomath.ui.base.BaseActivity;
import com.galvorix.mobile.yoomath.ui.view.AnswerSheetGuidePopWindow;
import com.galvorix.mobile.yoomath.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 答题卡弹框 <br/>
 */
public class AnswerSheetPopWindow extends PopupWindow {

    private Context context;
    /**
     * Replaced by the constructor argument; setAnswerSheetType rebinds this list, not one passed
     * later to bindQuestions.
     */
    private List<QuestionListItem> questions = new ArrayList<>();
    /**
     * 0 is the wrong-question book, 1 to 3 the answer card and any other value a practice report;
     * the submit listeners read it directly.
     */
    int answerSheetType;
    TextView submitButton;
    OnAnswerSheetItemSelectedListener itemSelectedListener;
    OnAnswerSheetSubmitListener submitListener;
    private View rootView;
    private TitleBar titleBar;
    private GridView gridView;
    private AnswerSheetGridAdapter adapter;
    private View anchorView;
    /**
     * Indexed by getLevelFromPercent, which returns 0, 1 or 2.
     */
    private int[] correctBackgroundIds = new int[]{
            R.drawable.bg_oval_exercise_item_52c0bb,
            R.drawable.bg_oval_exercise_item_fca629,
            R.drawable.bg_oval_exercise_item_ec6941,
            R.drawable.bg_oval_exercise_item_d3ddes};
    private AdapterView.OnItemClickListener gridItemClickListener = new AnswerSheetItemClickListener(this);

    @SuppressLint("InflateParams")
    public AnswerSheetPopWindow(Context context, int answerSheetType, List<QuestionListItem> questions) {
        this(LayoutInflater.from(context).inflate(R.layout.layout_answer_sheet_popwindow, null),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        this.questions = questions;
        this.answerSheetType = answerSheetType;
        titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
        titleBar.setGenericClickListener(new DismissClickListener(this));
        submitButton = (TextView) rootView.findViewById(R.id.answer_sheet_submit_tv);
        submitButton.setOnClickListener(new SubmitClickListener(this));
        // bindQuestions uses titleBar and submitButton, so it runs only after both are looked up;
        // it also creates the adapter that hasAnswer is called on next.
        bindQuestions(questions);
        if (adapter.hasAnswer()) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * Sets no content view, title bar or adapter; the methods below rely on fields that the list
     * constructor sets.
     */
    public AnswerSheetPopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnswerSheetPopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AnswerSheetPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        this.rootView = contentView;
        // ARGB colour: white at alpha 0xE5, so the screen behind shows faintly through.
        this.setBackgroundDrawable(new ColorDrawable(0xE5FFFFFF));
        setFocusable(true);
    }

    /**
     * Maps a percentage text such as "75%" to an index into correctBackgroundIds.
     */
    private int getLevelFromPercent(String percentText) {
        // Examples: "85%" gives 0, "75%" gives 1 and "30%" gives 2. "0%" matches no branch and
        // keeps the default 2, as do null, empty and "%". The text must contain '%' after a
        // numeric prefix, or substring or parseInt throws.
        int level = 2;
        if (TextUtils.isEmpty(percentText) ||
                TextUtils.isEmpty(percentText.substring(0, percentText.indexOf("%")))) {
            level = 2;
        } else {
            int percent = Integer.parseInt(percentText.substring(0,
                    percentText.indexOf("%")));
            if (percent >= 80) {
                level = 0;
            } else if (percent >= 60) {
                level = 1;
            } else if (percent > 0) {
                level = 2;
            }
        }
        return level;
    }

    /**
     * The context must be a BaseActivity, whose fragment manager hosts the dialog; the positive
     * button submits through ResetConfirmListener, and the negative one only closes the dialog.
     */
    final void showResetDialog() {
        SimpleDialog.newBuilder(context,
                ((BaseActivity) context).getSupportFragmentManager())
                .setMessage("确认重做？已做题目答案将被清空")
                .setPositiveButton("是").setRightClickListener(new ResetConfirmListener(this))
                .setNegativeButton("否").setLeftClickListener(new ResetCancelListener(this))
                .setButtonLayout(0).show();
    }

    private void showGuideIfNeeded() {
        // Shows the guide once per user name: the stored flag for that name starts at 0 and is set
        // to 1 after showing. It needs an anchor, so calls before the first showAt never show it,
        // and only types above 3 qualify.
        if (answerSheetType > 3 && anchorView != null
                && AppPreferences.getInstance().getInt(YooMathApplication.getInstance().getUserInfo().getName(), 0) == 0) {
            new AnswerSheetGuidePopWindow(context).showAtTop(anchorView);
            AppPreferences.getInstance().putInt(YooMathApplication.getInstance().getUserInfo().getName(), 1);
        }
    }

    public void setAnswerSheetType(int answerSheetType) {
        // Rebuilds the adapter, so the grid selection returns to 0; the submit button's enabled
        // state is only recomputed in showAt.
        this.answerSheetType = answerSheetType;
        bindQuestions(questions);
        rootView.invalidate();
    }

    public void showAt(View anchorView, int position) {
        this.anchorView = anchorView;
        adapter.setSelectedPosition(position);
        // Report types above 4 may submit with nothing answered; type 4 and lower need at least
        // one answer.
        if (adapter.hasAnswer() || answerSheetType > 4)
            submitButton.setEnabled(true);
        else
            submitButton.setEnabled(false);
        showAtLocation(anchorView, Gravity.TOP, 0, 0);
        // Runs after showing, so the guide anchors to the view just stored.
        this.showGuideIfNeeded();
    }

    public void setItemSelectedListener(OnAnswerSheetItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public void setSubmitListener(OnAnswerSheetSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public void updateReport(String correctPercent, String title) {
        // An empty percent or title leaves the previous text, while the time is always set to now.
        if (!TextUtils.isEmpty(correctPercent)) {
            TextView correctTV = (TextView) rootView.findViewById(R.id.answer_sheet_report)
                    .findViewById(R.id.correct_percent_exercise_item_tv);
            correctTV.setText(correctPercent);
        }
        if (!TextUtils.isEmpty(title)) {
            TextView titleTV = (TextView) rootView.findViewById(R.id.answer_sheet_report)
                    .findViewById(R.id.title_exercise_item_tv);
            titleTV.setText(title);
        }

        TextView timeTV = (TextView) rootView.findViewById(R.id.answer_sheet_report)
                .findViewById(R.id.time_tv);
        timeTV.setText(DateUtils.nowDateTime());

        // Only report types get the coloured badge; an empty percent yields level 2.
        if (answerSheetType != 1 && answerSheetType != 2 && answerSheetType != 3 && answerSheetType != 0) {
            int correctLevel = getLevelFromPercent(correctPercent);
            View correctView = rootView.findViewById(R.id.correct_rl);
            correctView.setBackgroundResource(correctBackgroundIds[correctLevel]);
        }

        rootView.findViewById(R.id.time_exercise_item).setVisibility(View.GONE);
        this.showGuideIfNeeded();
    }

    public void bindQuestions(List<QuestionListItem> questions) {
        // A new adapter on each call drops any earlier selection and picks up the current
        // answerSheetType.
        gridView = (GridView) rootView.findViewById(R.id.gride_view);
        adapter = new AnswerSheetGridAdapter(context, answerSheetType);
        adapter.setItems(questions);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(gridItemClickListener);
        // type 0: wrong-question book; 1-3: answer card; others: practice report
        if (answerSheetType == 0) {
            titleBar.setTitle("错题本");
            rootView.findViewById(R.id.answer_sheet_report).setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
        } else if (answerSheetType == 1 || answerSheetType == 2 || answerSheetType == 3) {
            titleBar.setTitle("答题卡");
            rootView.findViewById(R.id.answer_sheet_report).setVisibility(View.GONE);
            submitButton.setText("交卷查看结果");
        } else {
            // Example: type 5 gives 继续练习, while 4, 6 and 7 give 重新练习; for 6 and 7,
            // SubmitClickListener first asks for confirmation.
            if (answerSheetType % 4 == 1)
                submitButton.setText("继续练习");
            else
                submitButton.setText("重新练习");
            titleBar.setTitle("练习报告");
            rootView.findViewById(R.id.answer_sheet_report).setVisibility(View.VISIBLE);

            // The legend uses the same green, red and grey as the adapter's right, wrong and
            // undone cells.
            View round_right = rootView.findViewById(R.id.circle_right);
            round_right.setBackgroundColor(ResourceUtils.getColor(R.color.color_circle_green_84c04c));
            View round_wrong = rootView.findViewById(R.id.circle_wrong);
            round_wrong.setBackgroundColor(ResourceUtils.getColor(R.color.color_circle_red_d90000));
            View round_undo = rootView.findViewById(R.id.circle_undo);
            round_undo.setBackgroundColor(ResourceUtils.getColor(R.color.color_circle_gray_ebecef));

        }
    }

}
