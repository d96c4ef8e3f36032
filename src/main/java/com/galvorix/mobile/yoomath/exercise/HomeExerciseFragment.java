/*
 * Drives the exercise home tab: a header with the user's textbook and avatar, a list of day
 * exercises and a textbook chooser. onCreateView wires the clickable views to one
 * ExerciseFragmentClickListener and list rows to ExerciseDayItemClickListener. It then starts the
 * textbook request, fills the header from the stored user info and loads the list. Each request is
 * created on first use, gets its callback once and is reused, and the callbacks work on the
 * fragment's package-private fields.
 */
package com.galvorix.mobile.yoomath.exercise;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.bean.Textbooks;
import com.galvorix.mobile.yoomath.bean.dayexercise.DayExerciseListItem;
import com.galvorix.mobile.yoomath.bean.user.UserInfoBean;
import com.galvorix.mobile.yoomath.request.NetworkManager;
import com.galvorix.mobile.yoomath.exercise.adapter.DayExerciseAdapter;
import com.galvorix.mobile.yoomath.exercise.request.DayExerciseRequest;
import com.galvorix.mobile.yoomath.exercise.request.ExerciseQuestionListRequest;
import com.galvorix.mobile.yoomath.exercise.request.TextbookListRequest;
import com.galvorix.mobile.yoomath.ui.base.BaseFragment;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;
import com.galvorix.mobile.yoomath.ui.view.TopPopWindowBookChoose;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeExerciseFragment extends BaseFragment
{

	TextView titleText;
	TextView rightText;
	View titleBarLayout;
	TopPopWindowBookChoose bookChooser;

	TextbookListRequest textbookRequest;
	DayExerciseRequest listRequest;
	ExerciseQuestionListRequest detailRequest;
	DayExerciseListItem practice;

	View finishedView;
	private ListView listView;
	private ImageView avatarView;
	private View.OnClickListener clickListener = new ExerciseFragmentClickListener(
			this);
	private AdapterView.OnItemClickListener itemClickListener = new ExerciseDayItemClickListener(
			this);
	Button exerciseButton;
	DayExerciseAdapter adapter;

	private void loadList(boolean visible)
	{
		// The progress dialog is shown only for visible reloads; the loads from onCreateView and
		// onInit run without it.
		if (visible)
		{
			ProgressBarDialog.show(getFragmentManager());
		}
		if (listRequest == null)
		{
			listRequest = new DayExerciseRequest();
			listRequest.addListener(new DayExerciseListCallback(this));
		}
		// Uses URL 0 with no parameters, unlike ExerciseListActivity, which selects URL 1 and
		// sends a cursor.
		listRequest.selectUrl(0);
		listRequest.execute(null);
	}

	private void initViews(View view)
	{
		titleText = (TextView) view.findViewById(R.id.home_exercise_title_tv);
		rightText = (TextView) view.findViewById(R.id.right_tv);
		avatarView = (ImageView) view.findViewById(R.id.home_exercise_title_iv);
		listView = (ListView) view.findViewById(R.id.everyday_excercise_listview);
		adapter = new DayExerciseAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		titleText.setOnClickListener(clickListener);
		rightText.setOnClickListener(clickListener);
		avatarView.setOnClickListener(clickListener);
		view.findViewById(R.id.subtab_assign_topic_rl).setOnClickListener(
				clickListener);
		view.findViewById(R.id.subtab_chapter_exercise_rl).setOnClickListener(
				clickListener);
		finishedView = view.findViewById(R.id.finished);
		finishedView.setVisibility(View.GONE);
		finishedView.setOnClickListener(clickListener);
		exerciseButton = (Button) view.findViewById(R.id.to_set_exercise);
		exerciseButton.setOnClickListener(clickListener);
	}

	private void showUserInfo()
	{
		UserInfoBean bea = YooMathApplication.getInstance().getUserInfo();
		// Without stored user info, the header keeps its layout defaults and no avatar is
		// requested.
		if (bea != null)
		{
			String subTitle = bea.getInfo().getTextbook().getName() + "("
					+ bea.getInfo().getTextbookCategory().getName() + ")";
			titleText.setText(subTitle);
			if (bea.getMinAvatarUrl() != null)
			{
				try
				{
					ImageLoader mImageLoader = NetworkManager.getInstance()
							.getImageLoader();
					// R.drawable.photo is shown both while the image loads and when loading fails.
					ImageListener listener = ImageLoader.getImageListener(
							avatarView, R.drawable.photo, R.drawable.photo);
					mImageLoader.get(YooMathApplication.getInstance()
							.getUserInfo().getMinAvatarUrl(), listener);
				}
				catch (Exception e)
				{
				}
			}
		}
	}

	final void loadDetail()
	{
		ProgressBarDialog.show(getFragmentManager());
		if (detailRequest == null)
		{
			detailRequest = new ExerciseQuestionListRequest();
			detailRequest.addListener(new QuestionListCallback(this));
		}
		Map<String, String> params = new HashMap<String, String>();
		// practice must be assigned before this call, since its id is read here.
		params.put("practiseId", practice.getId());
		detailRequest.execute(params);
	}

	/**
	 * showBookChooser reads this request's result.
	 */
	private void loadTextbooks()
	{
		if (textbookRequest == null)
		{
			textbookRequest = new TextbookListRequest();
			textbookRequest
					.addListener(new TextbookListCallback(this));
		}
		textbookRequest.execute(null);
	}

	final void showBookChooser()
	{
		// A new chooser is built on each call, replacing any earlier one in bookChooser.
		bookChooser = new TopPopWindowBookChoose(getContext(), true);
		ArrayList<Textbooks> list = textbookRequest.getResult().getRet()
				.getTextbooks();
		for (int i = 0; i < list.size(); i++)
		{
			// Each textbook's name in the result list is replaced in place: "Algebra" with
			// category "Grade 7" becomes "Algebra(Grade 7)".
			String name = list.get(i).getName()
					+ "("
					+ textbookRequest.getResult().getRet()
							.getTextbookCategory().getName() + ")";
			list.get(i).setName(name);
			String code = YooMathApplication.getInstance().getUserInfo()
					.getInfo().getTextbook().getCode();
			// The entry whose code equals the user's textbook code is marked checked, and its
			// extended name becomes the header title; an empty or null user code marks none.
			if (!TextUtils.isEmpty(code) && code.equals(list.get(i).getCode()))
			{
				list.get(i).checked = true;
				titleText.setText(list.get(i).getName());
			}
		}
		bookChooser.setBooks(list);
		bookChooser.setItemClickListener(new TextbookItemClickListener(this));
		bookChooser.setOnDismissListener(new TextbookPopupDismissListener(this));
	}

	@Override
	public void onInit(Bundle savedInstanceState)
	{
		// Loads when state is being restored, or when there is no adapter yet, or when the adapter
		// holds no rows. adapter == null is tested first, so getCount is never called on null.
		// With a filled adapter and no saved state, nothing is reloaded.
		if (savedInstanceState != null || adapter == null || adapter.getCount() == 0) {
			loadList(false);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 2)
		{
			// Request code 2 reloads for any result code.
			loadList(true);
		}
		else if (requestCode == 1 && resultCode == 0)
		{
			// Request code 1 reloads only when the result code is 0; any other pair is ignored.
			loadList(true);
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Inflating with a null parent drops the root's layout parameters, which is the case the
		// InflateParams lint check flags.
		View view = inflater.inflate(R.layout.fragment_exercise, null);
		titleBarLayout = view.findViewById(R.id.titlebarlayout);
		initViews(view);
		loadTextbooks();
		showUserInfo();
		loadList(false);
		return view;
	}
}
