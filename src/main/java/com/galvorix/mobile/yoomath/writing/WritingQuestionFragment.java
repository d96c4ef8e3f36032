/*
 * Shows one question page. onCreateView reads the page index, display type and question item from
 * the arguments, binds the views, and renders the stem and option rows. Outside types 1 to 3 it
 * also renders the collect toggle, the answers and the analysis. In types 1 to 3 options are
 * clickable: a tap goes through onOptionSelected, which repaints the option titles and passes the
 * choice to reportAnswer, which updates the item's message bean and sends it to the handler.
 * Collect and cancel reuse one request whose callback repaints the toggle.
 */
package com.galvorix.mobile.yoomath.writing;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.personal.request.ProfileUpdateRequest;
import com.galvorix.mobile.yoomath.ui.base.BaseFragment;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;
import com.galvorix.mobile.yoomath.util.DateUtils;
import com.galvorix.mobile.yoomath.util.HtmlImageGetter;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.bean.question.Question;
import com.galvorix.mobile.yoomath.bean.question.QuestionListItem;
import com.galvorix.mobile.yoomath.bean.question.QuestionWritingMsgBean;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("InflateParams")
public class WritingQuestionFragment extends BaseFragment {

    private View rootView;
    private Question question;
    /**
     * Read from the "item" argument. It is package-visible so the collect listener and callback
     * can read and flip the collected flag.
     */
    QuestionListItem questionItem;

    View collectingLayout;
    View analysisLayout;
    private LinearLayout optionsLayout;

    private TextView questionContentTv;
    private TextView rightAnswerTv;
    private TextView userAnswerTv;
    private TextView staticTv;
    private TextView recentlyTimeTv;
    private TextView detailTv;
    TextView checkDetailTv;
    private ScrollView scrollView;

    private LayoutInflater layoutInflater;
    /**
     * Zero-based page position; it is shown one-based before the question text and stored in each
     * reported answer.
     */
    private int pageIndex;
    /**
     * Type 0 hides the analysis behind a link and shows statistics. Types 1 to 3 make options
     * selectable and skip collecting and answers. Types above 3 show the analysis directly.
     */
    private int type;

    /**
     * Set by the pager adapter; while it is null, selections are still painted but never reported.
     */
    private Handler answerHandler;
    private String[] optionLabels = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private View.OnClickListener optionClickListener = new OptionClickListener(this);

    /**
     * Created once by getCollectRequest and reused for every collect and cancel; the callback
     * reads its result from this field.
     */
    ProfileUpdateRequest request;

    public WritingQuestionFragment() {
    }

    /**
     * Image tags are resolved through HtmlImageGetter, which is given the target view, the
     * activity and the root view; no tag handler is passed.
     */
    private Spanned formatHtml(TextView textView, String source) {
        return Html.fromHtml(source, new HtmlImageGetter(textView, this.getActivity(), rootView),
                null);
    }

    /**
     * Builds one option row with its letter label and HTML content. Only in types 1 to 3 is the
     * row clickable and tagged with its index.
     */
    private View createOptionView(String optionText, int position) {
        View optionView = layoutInflater.inflate(R.layout.layout_question_writing_option, null);

        TextView optionTitle = (TextView) optionView.findViewById(R.id.tv_option_title);
        TextView optionContent = (TextView) optionView.findViewById(R.id.tv_option_content);
        // Labels only exist for the first 26 options; later options get no title text.
        if (position < optionLabels.length) {
            optionTitle.setText(optionLabels[position]);
        }
        optionContent.setText(formatHtml(optionContent, optionText));
        if (type == 1 || type == 2 || type == 3) {
            optionView.setClickable(true);
            optionTitle.setBackgroundColor(ResourceUtils.getColor(R.color.color_circle_gray_ebecef));
            optionView.setTag(position);
            optionView.setOnClickListener(optionClickListener);
            // Restores the saved selection when the view is rebuilt. A single-choice answer is
            // matched by option index, a multiple-choice one by label, e.g. "A,C" highlights
            // options 0 and 2.
            if (questionItem != null && questionItem.getMsgbean() != null && questionItem.getMsgbean().getAnswer() != null) {
                String[] answerString = questionItem.getMsgbean().getAnswer().split(",");
                // Any type other than MULTIPLE_CHOICE matches on the stored option index, and an
                // index of -1 matches no row.
                if (!question.getType().equals("MULTIPLE_CHOICE")) {
                    if (questionItem.getMsgbean().getOptionIdex() == position) {
                        optionTitle.setBackgroundColor(ResourceUtils.getColor(R.color.color_circle_bule_3784d3));
                        optionTitle.setTextColor(ResourceUtils.getColor(R.color.bg_color_white));
                    }
                } else {
                    for (int i = 0; i < answerString.length; i++) {
                        if (optionLabels[position].equals(answerString[i])) {
                            optionTitle.setBackgroundColor(ResourceUtils.getColor(R.color.color_circle_bule_3784d3));
                            optionTitle.setTextColor(ResourceUtils.getColor(R.color.bg_color_white));
                        }
                    }
                }

            }
        } else {
            optionView.setClickable(false);
        }
        return optionView;
    }

    /**
     * For multiple choice, the tapped option is toggled and the answer is rebuilt from every
     * highlighted title, so each report carries the full current set. For single choice, only the
     * tapped row is highlighted and the others are cleared.
     */
    void onOptionSelected(int position) {
        if (optionsLayout != null) {
            int count = optionsLayout.getChildCount();
            if (question.getType().equals("MULTIPLE_CHOICE")) {// 多选
                TextView optionTitle = (TextView) optionsLayout.getChildAt(position).findViewById(R.id.tv_option_title);

                // Selection is read back from the text colour: white title text means selected,
                // which ties this check to the colours set in setOptionHighlighted.
                if (optionTitle.getCurrentTextColor() == ResourceUtils.getColor(R.color.bg_color_white)) {
                    setOptionHighlighted(optionTitle, false);
                } else {
                    setOptionHighlighted(optionTitle, true);
                }

                String answer = "";
                for (int i = 0; i < count; i++) {
                    TextView itemTitle = (TextView) optionsLayout.getChildAt(i).findViewById(R.id.tv_option_title);
                    if (itemTitle.getCurrentTextColor() == ResourceUtils.getColor(R.color.bg_color_white)) {
                        answer += optionLabels[i] + ",";
                    }
                }
                // Drops the trailing comma; for example, A and C highlighted gives "A,C".
                answer = answer.endsWith(",") ? answer.substring(0, answer.length() - 1) : answer;
                // Nothing selected is reported as an empty answer.
                this.reportAnswer(position, answer);
            } else {
                for (int i = 0; i < count; i++) {
                    TextView optionTitle = (TextView) optionsLayout.getChildAt(i).findViewById(R.id.tv_option_title);
                    if (i == position) {
                        setOptionHighlighted(optionTitle, true);
                        // Passing null makes reportAnswer use the tapped option's label as the
                        // answer.
                        this.reportAnswer(position, null);
                    } else {
                        setOptionHighlighted(optionTitle, false);
                    }
                }
            }
        }
    }

    /**
     * Fills the item's message bean with the page index, option index, question id and answer,
     * then sends it with what = 1 for SINGLE_CHOICE and 2 for any other type.
     */
    private void reportAnswer(int position, String answer) {
        if (answerHandler != null) {
            Message msg = new Message();
            // Requires questionItem and its message bean to be non-null.
            QuestionWritingMsgBean questionWritingMsgBean = questionItem.getMsgbean();
            questionWritingMsgBean.setCurrentViewpagerindex(pageIndex);
            // An empty answer, from a multiple choice with nothing selected, stores -1; otherwise
            // the tapped position is kept, even for multiple choice.
            questionWritingMsgBean.setOptionIdex("".equals(answer) ? -1 : position);
            questionWritingMsgBean.setQuestionId(question.getId());
            if (answer == null) {
                questionWritingMsgBean.setAnswer(optionLabels[position]);
            } else {
                questionWritingMsgBean.setAnswer(answer);
            }
            msg.obj = questionWritingMsgBean;
            msg.what = 2;
            if (question.getType().equals("SINGLE_CHOICE")) {
                msg.what = 1;
            }
            if (questionItem != null) {
                questionItem.setMsgbean(questionWritingMsgBean);
            }
            answerHandler.sendMessage(msg);
        }
    }

    /**
     * A selected title is blue with white text, an unselected one grey with the normal text
     * colour; onOptionSelected detects selection by that white text.
     */
    private void setOptionHighlighted(TextView optionTitle, boolean highlight) {
        if (highlight) {
            optionTitle.setBackgroundColor(ResourceUtils.getColor(R.color.color_circle_bule_3784d3));
            optionTitle.setTextColor(ResourceUtils.getColor(R.color.bg_color_white));
        } else {
            optionTitle.setBackgroundColor(ResourceUtils.getColor(R.color.color_circle_gray_ebecef));
            optionTitle.setTextColor(ResourceUtils.getColor(R.color.color_txt_normal_383d48));
        }
    }


    /**
     * A null bundle changes nothing. Missing pageIndex or type read as 0, and a missing item keeps
     * any item and question already held.
     */
    private void readArguments(Bundle args) {
        if (args != null) {
            this.pageIndex = args.getInt("pageIndex");
            this.type = args.getInt("type");
            if (args.getSerializable("item") != null) {
                this.questionItem = (QuestionListItem) args.getSerializable("item");
                question = questionItem.getQuestion();
            }
        }
    }

    /**
     * Looks up all the views, then sets the visibility of the analysis section and its link
     * according to type.
     */
    private void bindViews(View rootView) {
        collectingLayout = rootView.findViewById(R.id.question_collecting_layout);
        analysisLayout = rootView.findViewById(R.id.question_answer_analysis_layout);
        this.optionsLayout = (LinearLayout) rootView
                .findViewById(R.id.question_options_layout);

        this.questionContentTv = (TextView) rootView
                .findViewById(R.id.tv_question_content);
        this.rightAnswerTv = (TextView) rootView.findViewById(R.id.question_answer_right_tv);
        this.userAnswerTv = (TextView) rootView.findViewById(R.id.question_user_answer_tv);
        this.staticTv = (TextView) rootView.findViewById(R.id.question_answer_static_tv);
        this.recentlyTimeTv = (TextView) rootView.findViewById(R.id.question_answer_recently_time_tv);
        this.detailTv = (TextView) rootView.findViewById(R.id.question_answer_detail_tv);
        scrollView = (ScrollView) rootView.findViewById(R.id.content);

        checkDetailTv = (TextView) rootView.findViewById(R.id.question_check_the_detail_tv);
        if (type == 0) {
            checkDetailTv.setVisibility(View.VISIBLE);
            analysisLayout.setVisibility(View.GONE);
            checkDetailTv.setOnClickListener(new ShowDetailClickListener(this));
        } else if (type <= 3) {
            checkDetailTv.setVisibility(View.GONE);
        } else {
            analysisLayout.setVisibility(View.VISIBLE);
            checkDetailTv.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing is rendered when no question was read. Otherwise the stem is numbered from
     * pageIndex, so page 0 shows "1." before the content, and option rows are built only for the
     * two choice types.
     */
    private void renderQuestion() {
        if (question != null) {
            scrollView.setVisibility(View.VISIBLE);
            questionContentTv.setText(formatHtml(questionContentTv,
                    (pageIndex + 1) + "." + question.getContent()));

            // Old rows are cleared first, so rebuilding the view does not duplicate options.
            optionsLayout.removeAllViews();
            if (question.getType().equals("SINGLE_CHOICE") || question.getType().equals("MULTIPLE_CHOICE")) {// 单选多选
                if (question.getChoices() != null) {
                    int count = question.getChoices().size();
                    for (int i = 0; i < count; i++) {
                        View optionView = createOptionView(question.getChoices().get(i), i);
                        optionsLayout.addView(optionView);
                    }
                }
            }
            // Answering modes stop here: the collect toggle is hidden and no answers or analysis
            // are filled in.
            if (type == 1 || type == 2 || type == 3) {// 根据type判断是否显示
                checkDetailTv.setVisibility(View.GONE);
                collectingLayout.setVisibility(View.GONE);
                return;
            }
            renderCollectState();
            renderAnswers();
        }
    }

    /**
     * Joins the correct answers and then the latest user answers with ";". The user answer is red
     * when the latest result is WRONG and green otherwise.
     */
    private void renderAnswers() {
        // 渲染正确答案
        int answerSize = question.getAnswers().size();
        String answer = "";

        for (int i = 0; i < answerSize; i++) {
            answer += question.getAnswers().get(i).getContent();
            // A separator is added only between entries and only once some text exists. For
            // example, "", "x", "y" gives "x;y", while "x", "", "y" gives "x;;y".
            if (i < answerSize - 1 && !TextUtils.isEmpty(answer)) {
                answer += ";";
            }
        }

        rightAnswerTv.setText(formatHtml(rightAnswerTv, answer));

        // 渲染用户答案
        if (questionItem != null) {
            // This block runs only when an item exists, and getLatestAnswer must then return a
            // list.
            int size = questionItem.getLatestAnswer().size();
            String userAnswer = "";
            for (int i = 0; i < size; i++) {
                userAnswer += questionItem.getLatestAnswer().get(i);
                if (i < size - 1 && !TextUtils.isEmpty(userAnswer)) {
                    userAnswer += ";";
                }
            }

            userAnswerTv.setText(formatHtml(userAnswerTv, userAnswer));
            if ("WRONG".equals(questionItem.getLatestResult())) {
                userAnswerTv.setTextColor(ResourceUtils.getColor(R.color.color_circle_red_d90000));
            } else {
                userAnswerTv.setTextColor(ResourceUtils.getColor(R.color.color_circle_green_84c04c));
            }

            // Only type 0 fills the statistics line from the exercise and mistake counts, and the
            // time line from getUpdateAt.
            if (type == 0) {
                String staticString = String.format(
                        ResourceUtils.getString(R.string.question_answer_static), questionItem
                                .getExerciseNum(), questionItem.getMistakeNum());
                staticTv.setText(staticString);
                staticTv.setVisibility(View.VISIBLE);

                String timeString = String.format(
                        ResourceUtils.getString(R.string.question_answer_recently_time),
                        DateUtils.formatDateTime(questionItem.getUpdateAt()));
                recentlyTimeTv.setText(timeString);
                recentlyTimeTv.setVisibility(View.VISIBLE);

            }

            // An empty analysis shows a fixed placeholder instead of parsed HTML.
            if (TextUtils.isEmpty(question.getAnalysis())) {
                detailTv.setText("本题暂无解析");
                return;
            }

            detailTv.setText(formatHtml(detailTv, question.getAnalysis()));
        }
    }

    /**
     * Paints the toggle from the current collected flag with the same icons and labels
     * CollectResultCallback uses, and attaches a new listener on each render.
     */
    private void renderCollectState() {
        collectingLayout.setVisibility(View.VISIBLE);

        if (questionItem.getQuestion().getIsCollect()) {
            collectingLayout.findViewById(R.id.quesiton_collecting_icon_iv).setBackgroundResource(R.drawable.icon_hard_select);
            ((TextView) collectingLayout.findViewById(R.id.question_collecting_tv)).setText(R.string.question_answer_collected);

        } else {
            collectingLayout.findViewById(R.id.quesiton_collecting_icon_iv).setBackgroundResource(R.drawable.icon_hard_default);
            ((TextView) collectingLayout.findViewById(R.id.question_collecting_tv)).setText(R.string.question_answer_collect);
        }

        collectingLayout.setOnClickListener(new CollectClickListener(this));
    }

    /**
     * Shows the progress dialog, then sends the question id through the shared request in collect
     * mode; CollectResultCallback closes the dialog when the request finishes.
     */
    final void collectQuestion() {
        ProgressBarDialog.show(getFragmentManager());
        request = getCollectRequest();
        Map<String, String> params = new HashMap<>();
        params.put("questionId", questionItem.getQuestion().getId());
        request.setMode(ProfileUpdateRequest.MODE_DO_COLLECT);
        request.execute(params);
    }

    /**
     * Identical to collectQuestion except for the cancel mode.
     */
    final void cancelCollect() {
        ProgressBarDialog.show(getFragmentManager());
        request = getCollectRequest();
        Map<String, String> params = new HashMap<>();
        params.put("questionId", questionItem.getQuestion().getId());
        request.setMode(ProfileUpdateRequest.MODE_CANCEL_COLLECT);
        request.execute(params);
    }

    /**
     * Creates the request lazily and adds the callback only at creation, so repeated taps reuse
     * one request with a single listener.
     */
    private ProfileUpdateRequest getCollectRequest() {
        if (request == null) {
            request = new ProfileUpdateRequest();
            request.addListener(new CollectResultCallback(this));
        }

        return request;
    }

    /**
     * Only reads arguments from the given bundle; the adapter passes null, which leaves the state
     * unchanged.
     */
    @Override
    public void onInit(Bundle savedInstanceState) {
        this.readArguments(savedInstanceState);
    }

    /**
     * Must be set before the user selects options, or no answers are reported.
     */
    public void setAnswerHandler(Handler answerHandler) {
        this.answerHandler = answerHandler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated without a parent, so layout params declared on the root element are
        // not applied.
        rootView = inflater.inflate(R.layout.fragment_writing, null);

        this.layoutInflater = inflater;
        // Arguments must be read before bindViews, which branches on type, and before
        // renderQuestion, which needs the question and pageIndex.
        this.readArguments(this.getArguments());
        this.bindViews(rootView);
        this.renderQuestion();

        return rootView;
    }

}
