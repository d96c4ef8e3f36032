/*
 * Shows a pull-to-refresh list of day exercises and loads a chosen exercise's questions. loadList
 * sends the cursor to a DayExerciseRequest set to URL 1, and loadDetail sends practice's id to an
 * ExerciseQuestionListRequest. Both requests are built once, registered with their callback
 * classes and reused. onCreate and every activity result reset the cursor to empty before loading,
 * so each of those loads sends an empty cursor.
 */
package com.galvorix.mobile.yoomath.exercise;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.dayexercise.DayExerciseListItem;
import com.galvorix.mobile.yoomath.exercise.adapter.DayExerciseAdapter;
import com.galvorix.mobile.yoomath.exercise.request.DayExerciseRequest;
import com.galvorix.mobile.yoomath.exercise.request.ExerciseQuestionListRequest;
import com.galvorix.mobile.yoomath.ui.base.BaseActivity;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;
import com.galvorix.mobile.yoomath.ui.view.PullDownView;
import com.galvorix.mobile.yoomath.ui.view.ScrollOverListView;
import com.galvorix.mobile.yoomath.ui.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class ExerciseListActivity extends BaseActivity
{

	View subtitleLayout;
	TextView leftText;
	TextView rightText;
	DayExerciseAdapter adapter;
	PullDownView refreshView;

	DayExerciseRequest listRequest;
	ExerciseQuestionListRequest detailRequest;
	DayExerciseListItem practice;
	ScrollOverListView listView;
	String cursor;
	private AdapterView.OnItemClickListener itemClickListener = new ExerciseListItemClickListener(
			this);

	private void initTitleBar()
	{
		TitleBar title = (TitleBar) findViewById(R.id.title_bar);
		title.setBackClickListener(new ExerciseListCloseClickListener(this));
		title.setGenericClickListener(new ExerciseSetClickListener(this));
	}

	private void initList()
	{
		refreshView = (PullDownView) findViewById(R.id.refresh_listview);
		listView = (ScrollOverListView) findViewById(R.id.listivew);
		refreshView.setBackgroundColor(Color.TRANSPARENT);
		refreshView.setAutoLoad(true, 2);
		refreshView.setPullDownListener(new ExerciseListRefreshListener(this));
		adapter = new DayExerciseAdapter(this.getBaseContext());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
	}

	final void loadList()
	{
		ProgressBarDialog.show(getSupportFragmentManager());
		// The listener is added only when the request is first built, so later reloads reuse the
		// same request and callback.
		if (listRequest == null)
		{
			listRequest = new DayExerciseRequest();
			listRequest.addListener(new ExerciseListLoadCallback(this));
		}
		// This screen uses URL 1 of the request class, while HomeExerciseFragment uses URL 0.
		listRequest.selectUrl(1);
		Map<String, String> params = new HashMap<String, String>();
		params.put("cursor", cursor);
		listRequest.execute(params);
	}

	final void loadDetail()
	{
		ProgressBarDialog.show(getSupportFragmentManager());
		if (detailRequest == null)
		{
			detailRequest = new ExerciseQuestionListRequest();
			detailRequest
					.addListener(new ExerciseListQuestionCallback(
							this));
		}
		Map<String, String> params = new HashMap<String, String>();
		// practice is dereferenced here, so it must be set before loadDetail is called, or this
		// throws NullPointerException.
		params.put("practiseId", practice.getId());
		detailRequest.execute(params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Reloads on every result, whatever the request and result codes.
		cursor = "";
		loadList();
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed()
	{
		Intent intent = new Intent();
		// The back key reports result code 0, with an empty intent, before closing.
		setResult(0, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exercise_list);

		subtitleLayout = findViewById(R.id.exercise_subtitle_layout);

		leftText = (TextView) findViewById(R.id.left_tv);
		rightText = (TextView) findViewById(R.id.right_tv);
		initTitleBar();
		initList();
		cursor = "";
		loadList();
	}
}
