/*
 * Shows the sections of the user's current textbook as a grouped list and opens a section's
 * questions. onCreate builds the views, titles the screen as phase-textbook(category) and loads
 * the sections through a ChapterExerciseRequest, which ChapterSectionsCallback puts into the
 * adapter. Tapping a leaf row makes ChapterItemClickListener call loadChapter.
 * ChapterQuestionsCallback then hands that QuestionListRequest's result to WritingActivity with
 * request code 0. Each load shows the progress dialog, and the matching callback dismisses it.
 */
package com.galvorix.mobile.yoomath.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.bean.user.UserInfoBean;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.exercise.adapter.ExerciseSectionAdapter;
import com.galvorix.mobile.yoomath.exercise.request.ChapterExerciseRequest;
import com.galvorix.mobile.yoomath.exercise.request.QuestionListRequest;
import com.galvorix.mobile.yoomath.ui.base.BaseActivity;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;
import com.galvorix.mobile.yoomath.ui.view.GroupListView;
import com.galvorix.mobile.yoomath.ui.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class ChapterExerciseActivity extends BaseActivity
{
	private ImageView rightIcon;
	private TextView leftText;
	GroupListView listView;
	ExerciseSectionAdapter adapter;
	/**
	 * Built on the first load and kept, because ChapterSectionsCallback reads its result through
	 * this field rather than being handed it.
	 */
	ChapterExerciseRequest sectionRequest;
	/**
	 * Read the same way by ChapterQuestionsCallback, which also sends its getResult as the bundle
	 * to WritingActivity.
	 */
	QuestionListRequest chapterRequest;
	private ChapterQuestionsCallback chapterCallback;
	/**
	 * Clicks are resolved through adapter.getSectionAt, so the adapter must be set before
	 * the first click.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new ChapterItemClickListener(this);

	private void initViews()
	{
		TitleBar title = (TitleBar) findViewById(R.id.title_bar);
		title.setTitle(ResourceUtils
				.getString(R.string.home_chapter_exercise_tv));
		title.setBackIcon(R.drawable.arrow_left);
		title.setBackText("返回");
		title.getBackButton().setVisibility(View.VISIBLE);
		title.setBackClickListener(new BackClickListener(this));
		rightIcon = (ImageView) findViewById(R.id.right_iv);
		rightIcon.setVisibility(View.GONE);

		leftText = (TextView) findViewById(R.id.left_tv);

		listView = (GroupListView) findViewById(R.id.listivew);
		adapter = new ExerciseSectionAdapter(this);
		listView.setAdapter(adapter);
		// The list is passed as parent only for the header's layout parameters; with attachToRoot
		// false, placing the header is left to GroupListView.setHeaderView.
		listView.setHeaderView(getLayoutInflater().inflate(
				R.layout.item_title_wrong_works_list, listView, false));
		listView.setOnItemClickListener(itemClickListener);
		// The adapter also serves as the scroll listener, so the list's scroll events reach it.
		listView.setOnScrollListener(adapter);
	}

	private void loadSections(String textbookCode)
	{
		ProgressBarDialog.show(getSupportFragmentManager());
		if (sectionRequest == null)
		{
			sectionRequest = new ChapterExerciseRequest();
			sectionRequest.addListener(new ChapterSectionsCallback(
					this));
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("textbookCode", textbookCode);
		sectionRequest.execute(params);
	}

	/**
	 * The callback is created on the first call only; each call gives it that call's name and
	 * code, which it passes to WritingActivity.
	 */
	final void loadChapter(String code, String name)
	{
		ProgressBarDialog.show(getSupportFragmentManager());
		if (chapterRequest == null)
		{
			chapterRequest = new QuestionListRequest();
			chapterCallback = new ChapterQuestionsCallback(this, name, code);
			chapterRequest.addListener(chapterCallback);
		}
		chapterCallback.sectionName = name;
		chapterCallback.sectionCode = code;
		Map<String, String> params = new HashMap<String, String>();
		params.put("sectionCode", code);
		chapterRequest.execute(params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request code 0 is the one ChapterQuestionsCallback starts WritingActivity with; only a
		// result code of 1 reloads the sections, and any other result leaves the list as it is.
		if (requestCode == 0 && resultCode == 1)
		{
			UserInfoBean bea = YooMathApplication.getInstance().getUserInfo();
			loadSections(bea.getInfo().getTextbook().getCode());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_wrong_works);
		initViews();
		UserInfoBean bea = YooMathApplication.getInstance().getUserInfo();
		// For phase P, textbook T and category C this gives "P-T(C)".
		String textbookTitle = bea.getInfo().getPhase().getName() + "-"
				+ bea.getInfo().getTextbook().getName() + "("
				+ bea.getInfo().getTextbookCategory().getName() + ")";
		leftText.setText(textbookTitle);
		loadSections(bea.getInfo().getTextbook().getCode());
	}
}
