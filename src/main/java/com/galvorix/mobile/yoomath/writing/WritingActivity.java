/*
 * Loads the question list from the starting intent, gives each question a pager page, and drives
 * an answer-sheet popup that moves between answering and report modes. The type field is the
 * shared state: type % 4 picks the question source and the id param, and a type above 3 means
 * report mode. Answers arrive through WritingAnswerHandler into questions. commit sends them, and
 * its callback calls showReport, which adds 4 to type and rebuilds the pages; a re-practice reply
 * reaches practiseAgain, which takes the 4 away.
 */
package com.galvorix.mobile.yoomath.writing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.question.Question;
import com.galvorix.mobile.yoomath.bean.question.QuestionCommitRet;
import com.galvorix.mobile.yoomath.bean.question.QuestionListItem;
import com.galvorix.mobile.yoomath.bean.question.QuestionListResBean;
import com.galvorix.mobile.yoomath.bean.question.QuestionListRet;
import com.galvorix.mobile.yoomath.bean.question.QuestionWritingMsgBean;
import com.galvorix.mobile.yoomath.ui.base.BaseActivity;
import com.galvorix.mobile.yoomath.ui.base.BaseFragment;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;
import com.galvorix.mobile.yoomath.ui.view.TitleBar;
import com.galvorix.mobile.yoomath.ui.view.WritngViewPager;
import com.galvorix.mobile.yoomath.ui.view.answersheet.AnswerSheetPopWindow;
import com.galvorix.mobile.yoomath.writing.practice.CommitPracticeRequest;
import com.galvorix.mobile.yoomath.writing.practice.RePracticeRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 做题页面: one WritingQuestionFragment per question, and the answer sheet to jump, submit or see
 * the report. type 0 is the wrong-question book, 1 to 3 answer a chapter, a daily practice or a
 * paper, and type + 4 is the report of each. A commit or a re-practice sets result 1.
 */
public class WritingActivity extends BaseActivity {

    /**
     * Name of the param that carries sectionCode on a commit or re-practice, by type % 4.
     */
    private static final String[] ID_KEYS = new String[]{null, "sectionCode", "practiseId", "paperId"};

    /**
     * Changes while the screen is open: +4 after a commit and -4 after a re-practice, e.g. 2
     * becomes 6 and then 2 again.
     */
    int type;
    private String title;
    private String rightRateTitle;
    private String sectionCode;
    /**
     * Indexed by page position; the pages, the answer sheet and the answer handler all look items
     * up by that index.
     */
    ArrayList<QuestionListItem> questions = new ArrayList<QuestionListItem>();

    WritngViewPager viewPager;
    /** The title bar's answer-sheet button, which anchors the sheet. */
    View answerSheetButton;
    AnswerCallback answerCallback;
    Handler answerHandler = new WritingAnswerHandler(this);
    AnswerSheetPopWindow answerSheet;
    /**
     * Created on the first commit and reused, so its one listener is added only once.
     */
    CommitPracticeRequest commitRequest;

    int currentPosition;
    int scrollOffset;
    int lastPosition;

    /**
     * type is read at call time, so pages built after a mode switch carry the new mode.
     */
    Bundle buildArguments(int position) {
        Bundle args = new Bundle();
        args.putInt("pageIndex", position);
        args.putInt("type", type);
        args.putSerializable("item", questions.get(position));
        return args;
    }

    /**
     * Builds the pages and the answer sheet for the current type.
     */
    private void showQuestions() {
        // New fragments each time, so a mode switch replaces every page instead of reusing old
        // ones.
        ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
        for (int i = 0; i < questions.size(); i++) {
            fragments.add(new WritingQuestionFragment());
        }
        WritingPagerAdapter adapter = new WritingPagerAdapter(this, getSupportFragmentManager());
        adapter.setQuestionFragments(fragments);
        viewPager.setAdapter(adapter);

        answerSheet.setAnswerSheetType(type);
        // Report types 4 to 7 also put the right-rate title and the title on the sheet.
        if (type > 3) {
            answerSheet.updateReport(rightRateTitle, title);
        }
    }

    private Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        // type % 4 maps a report type back to its answer type, e.g. 6 % 4 = 2 gives "practiseId";
        // type 0 puts sectionCode under a null key.
        params.put(ID_KEYS[type % 4], sectionCode);
        return params;
    }

    final void commit() {
        // CommitPracticeCallback dismisses this dialog on both success and failure.
        ProgressBarDialog.show(getSupportFragmentManager());
        if (commitRequest == null) {
            commitRequest = new CommitPracticeRequest();
            commitRequest.addListener(new CommitPracticeCallback(this));
        }
        // Type and items are set on every call because the same request object is reused.
        commitRequest.setType(type);
        commitRequest.setItems(questions);
        commitRequest.execute(buildParams());
    }

    /**
     * Types 6 and 7 only; the handler is told with what 10 or 11 once the server has cleared the
     * answers.
     */
    final void rePractice() {
        ProgressBarDialog.show(getSupportFragmentManager());
        // A new request on every call, unlike commitRequest.
        RePracticeRequest request = new RePracticeRequest(this, answerHandler);
        request.setMode(type == 6 ? 10 : 11);
        request.execute(buildParams());
    }

    /**
     * Stores each committed question's result and the answer given, then shows the report.
     */
    void showReport(QuestionCommitRet ret) {
        // qIds, results and dones share indexes; each returned id is checked against every
        // question.
        for (int i = 0; i < ret.getqIds().size(); i++) {
            for (QuestionListItem item : questions) {
                if (ret.getqIds().get(i).equals(item.getQuestion().getId())) {
                    item.setLatestResult(ret.getResults().get(i));
                    item.setDone(ret.getDones().get(i));
                    ArrayList<String> latestAnswer = new ArrayList<String>();
                    // The answer is stored as a comma-separated string; an empty or null one gives
                    // an empty list, not a list with one blank entry.
                    if (!TextUtils.isEmpty(item.getMsgbean().getAnswer())) {
                        latestAnswer.addAll(Arrays.asList(item.getMsgbean().getAnswer().split(",")));
                    }
                    item.setLatestAnswer(latestAnswer);
                }
            }
        }
        // Must come before showQuestions so the pages and the sheet switch to report mode, e.g.
        // type 1 becomes 5.
        type += 4;
        rightRateTitle = ret.getRightRateTitle();
        setResult(1);
        showQuestions();
        // Opens the sheet at page 0, anchored on the title bar button.
        answerSheet.showAt(answerSheetButton, 0);
    }

    /**
     * Clears the answers and goes back to answering the same questions.
     */
    void practiseAgain() {
        for (QuestionListItem item : questions) {
            // A fresh answer bean for each question drops the earlier answers before the pages are
            // rebuilt.
            item.setMsgbean(new QuestionWritingMsgBean());
        }
        // Report type back to answer type, e.g. 6 becomes 2.
        type -= 4;
        setResult(1);
        showQuestions();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writing);

        Intent intent = getIntent();
        // A missing extra gives 0, the wrong-question book.
        type = intent.getIntExtra("type", 0);
        title = intent.getStringExtra("title");
        rightRateTitle = intent.getStringExtra("rightRateTitle");
        sectionCode = intent.getStringExtra("sectionCode");
        // The chapter sends questions, papers send paperQuestions, the others send items.
        QuestionListRet ret = ((QuestionListResBean) intent.getSerializableExtra("data")).getRet();
        if (type % 4 == 1) {
            for (Question question : ret.getQuestions()) {
                QuestionListItem item = new QuestionListItem();
                item.setQuestion(question);
                questions.add(item);
            }
        } else if (type % 4 == 3) {
            // These types take the reply's list as is, in place of the empty list.
            questions = ret.getPaperQuestions();
        } else {
            questions = ret.getItems();
        }

        AnswerSheetListener answerSheetListener = new AnswerSheetListener(this);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(title);
        titleBar.setBackClickListener(new BackClickListener(this));
        titleBar.setGenericClickListener(answerSheetListener);
        answerSheetButton = titleBar.getGenericButton();
        // One listener object serves the title-bar button, the sheet's item and submit events, and
        // the swipe past the last question.
        answerCallback = answerSheetListener;

        // Built after questions is filled, so the sheet shares the list the pages use.
        answerSheet = new AnswerSheetPopWindow(this, type, questions);
        answerSheet.setItemSelectedListener(answerSheetListener);
        answerSheet.setSubmitListener(answerSheetListener);

        viewPager = (WritngViewPager) findViewById(R.id.pager);
        viewPager.setOnPageChangeListener(new WritingPageChangeListener(this));
        // Runs last because it needs both viewPager and answerSheet.
        showQuestions();
    }
}
