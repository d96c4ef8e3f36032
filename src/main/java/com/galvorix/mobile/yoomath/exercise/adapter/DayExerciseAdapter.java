/*
 * Builds the rows of a daily-exercise list and picks one of two row layouts for each item,
 * depending on whether it is the current day. Each row gets a colour level from getScoreLevel.
 * bindView fills the fields that both layouts share. getView then adds the parts only the today
 * row has: the button text, the statistics line and the "today" date label. Row views are reused
 * through a DayExerciseViewHolder stored as the view's tag.
 */
package com.galvorix.mobile.yoomath.exercise.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.util.DateUtils;
import com.galvorix.mobile.yoomath.bean.dayexercise.DayExerciseListItem;
import com.galvorix.mobile.yoomath.ui.base.BaseListAdapter;

/**
 * 每日一练列表适配器
 */
public class DayExerciseAdapter extends BaseListAdapter<DayExerciseListItem> {

	// 按等级索引的背景
	private int[] bgResIds = { R.drawable.bg_oval_exercise_item_52c0bb,
			R.drawable.bg_oval_exercise_item_fca629,
			R.drawable.bg_oval_exercise_item_ec6941,
			R.drawable.bg_oval_exercise_item_d3ddes };

	private LayoutInflater inflater;

	public DayExerciseAdapter(Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The two types match getItemViewType's 0 (today) and 1 (history). getView applies the same
	 * isNowDay test, so a recycled view always carries the layout and holder fields its type
	 * expects.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		DayExerciseListItem item = getItem(position);
		return item.isNowDay() ? 0 : 1;
	}

	/**
	 * The not-started level 3 is checked before the right rate, so an empty or "0%" completion
	 * title wins whatever the rate is. Otherwise a rate of 80 gives 0, 75 gives 1 and 59 gives 2.
	 * The result indexes bgResIds and must stay within 0 to 3.
	 */
	private int getScoreLevel(DayExerciseListItem item) {
		if (TextUtils.isEmpty(item.getCompleteRateTitle())
				|| "0%".equals(item.getCompleteRateTitle())) {
			return 3;
		} else if (item.getRightRate() >= 80) {
			return 0;
		} else if (item.getRightRate() >= 60) {
			return 1;
		} else {
			return 2;
		}
	}

	private void bindView(DayExerciseViewHolder holder,
			DayExerciseListItem item, int level) {
		holder.correctLayout.setBackgroundResource(bgResIds[level]);
		// 未做练习
		if (level == 3) {
			holder.correctPercentText.setVisibility(View.GONE);
			holder.correctText.setVisibility(View.GONE);
			holder.unfinishedText.setVisibility(View.VISIBLE);
		} else {
			holder.correctPercentText.setVisibility(View.VISIBLE);
			holder.correctPercentText.setText(item.getRightRateTitle());
			holder.correctText.setVisibility(View.VISIBLE);
			holder.unfinishedText.setVisibility(View.GONE);
		}
		holder.titleText.setText(item.getName());
		// The progress is set even for unstarted items, but the today layout hides the bar at
		// level 3.
		holder.progressBar.setProgress(item.getCompleteRate());
		// The formatted date is split on "-" and its second and third parts are joined, so a value
		// formatted as A-B-C shows B-C. Fewer than three parts makes the indexing throw.
		String[] dates = DateUtils.formatDate(item.getCreateAt()).split("-");
		String date = dates[1] + "-" + dates[2];
		holder.timeText.setText(date);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DayExerciseViewHolder holder;
		DayExerciseListItem item = getItem(position);
		// This repeats getItemViewType's test, so the layout chosen here matches the type the list
		// recycled the view under.
		int viewType = item.isNowDay() ? 0 : 1;
		int level = getScoreLevel(item);
		if (viewType == 0) {
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_exercise_listview_today, null);
				holder = new DayExerciseViewHolder(this, convertView);
				convertView.setTag(holder);
			} else {
				holder = (DayExerciseViewHolder) convertView.getTag();
			}
			// bindView runs first. The today branch then changes its visibility settings and
			// replaces its date text.
			bindView(holder, item, level);
			// 未做练习
			if (level == 3) {
				// checkText and statisticsText are only used here, because the holder finds them
				// only in the today layout.
				holder.checkText.setText("开始练习");
				holder.progressBar.setVisibility(View.GONE);
				holder.statisticsText.setVisibility(View.VISIBLE);
				holder.statisticsText
						.setText(String
								.format(ResourceUtils
										.getString(R.string.exercise_today_item_statistics),
										item.getQuestionCount(),
										item.getDifficulty()));
			} else {
				holder.checkText.setText("查看");
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.statisticsText.setVisibility(View.GONE);
			}

			String[] dates = DateUtils.formatDate(item.getCreateAt()).split("-");
			String monthDay = dates[1] + "-" + dates[2];
			String today = String.format(
					ResourceUtils.getString(R.string.exercise_time_today),
					monthDay);
			holder.timeText.setText(today);
		} else {
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_exercise_listview_history, null);
				holder = new DayExerciseViewHolder(this, convertView);
				convertView.setTag(holder);
			} else {
				holder = (DayExerciseViewHolder) convertView.getTag();
			}
			bindView(holder, item, level);
		}
		return convertView;
	}
}
