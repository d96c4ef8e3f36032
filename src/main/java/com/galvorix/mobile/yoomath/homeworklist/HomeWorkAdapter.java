package com.galvorix.mobile.yoomath.homeworklist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.homework.Item;
import com.galvorix.mobile.yoomath.bean.homework.Todo;
import com.galvorix.mobile.yoomath.util.DateUtils;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.ui.view.GroupListView;
import com.galvorix.mobile.yoomath.ui.view.OnWrapItemListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class HomeWorkAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
		OnWrapItemListener {

	private LayoutInflater inflater;
	private List<Todo> todoList = new ArrayList<Todo>();
	private List<Item> historyList = new ArrayList<Item>();
	private String historyCount;

	Handler handler;
	// 根据Item的数据状态，决定使用那个背景，如果Todo，写固定的背景色；答题完成，根据正确率决定背景色
	// index: 0. >= 80%; 1. 80% - 60%; 2. 60% - 0%; 3. 无正确率或为0%
	private int[] rateBackgrounds = { R.drawable.bg_oval_exercise_item_52c0bb,
			R.drawable.bg_oval_exercise_item_fca629,
			R.drawable.bg_oval_exercise_item_ec6941,
			R.drawable.bg_oval_exercise_item_d3ddes };

	public HomeWorkAdapter(Context context) {
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 根据history的正确率，计算使用那个背景
	 */
	private int calcRateLevel(Item item) {
		int result = 3;
		// An empty or "0%" title wins over the numeric rate, and a rate of 0 or below also stays
		// at level 3. Example: title "75%" with rate 75 gives level 1; title "85%" with rate 85
		// gives 0.
		if (TextUtils.isEmpty(item.getRightratetitle())
				|| "0%".equals(item.getRightratetitle())) {
			result = 3;
		} else {
			if (item.getRightRate() >= 80) {
				result = 0;
			} else if (item.getRightRate() >= 60) {
				result = 1;
			} else if (item.getRightRate() > 0) {
				result = 2;
			}
		}
		return result;
	}

	private String buildSortTitle(int currentIndex) {
		String historyTitle = "历史作业回顾(" + historyCount + ")";
		String todoTitle = "待完成的作业(" + todoList.size() + ")";
		return currentIndex < todoList.size() ? todoTitle : historyTitle;
	}

	private void bindHistoryItem(HomeWorkViewHolder holder, Item historyItem) {
		int level = calcRateLevel(historyItem);
		holder.correctLayout.setBackgroundResource(rateBackgrounds[level]);
		if (level == 3) {
			holder.correctPercentView.setVisibility(View.GONE);
			holder.correctView.setVisibility(View.GONE);
			holder.unfinishedView.setVisibility(View.VISIBLE);
		} else {
			holder.correctPercentView.setVisibility(View.VISIBLE);
			holder.correctPercentView.setText(historyItem.getRightratetitle());
			holder.correctView.setVisibility(View.VISIBLE);
			holder.unfinishedView.setVisibility(View.GONE);
		}
		// Every visibility is set in both bind methods because a recycled row keeps whatever state
		// the previously bound item left.
		holder.timeView.setVisibility(View.VISIBLE);
		holder.endView.setVisibility(View.GONE);
		holder.countdownView.setVisibility(View.GONE);
		holder.titleView.setText(historyItem.getHomework().getName());
		String dateString = DateUtils
				.formatDate(historyItem.getHomework().getDeadline());
		holder.timeView.setText(dateString);
	}

	private void bindTodoItem(HomeWorkViewHolder holder, Todo todoItem) {
		holder.correctLayout
				.setBackgroundResource(R.drawable.icon_homework);
		holder.correctPercentView.setVisibility(View.GONE);
		holder.correctView.setVisibility(View.GONE);
		holder.unfinishedView.setVisibility(View.GONE);

		holder.timeView.setVisibility(View.GONE);
		holder.endView.setVisibility(View.VISIBLE);

		holder.titleView.setText(todoItem.getHomework().getName());
		String endFormat = ResourceUtils.getFormattedString(
				R.string.homework_end_time_toast,
				DateUtils.formatDateMinute(todoItem.getHomework()
						.getDeadline()));
		holder.endView.setText(endFormat);
		// Milliseconds left until the deadline. The countdown appears only when 0 < time <= 8
		// hours (28,800,000 ms). Example: a deadline two hours away gives 7,200,000 and shows it;
		// a past deadline, or one nine hours away, hides it.
		long time = todoItem.getHomework().getDeadline()
				- System.currentTimeMillis();
		if (time > 60 * 60 * 1000 * 8 || time <= 0) {
			holder.countdownView.setVisibility(View.GONE);
		} else {
			holder.countdownView.setText(String.valueOf(time), null);
			holder.countdownView
					.setTextColor(ResourceUtils.getColor(R.color.color_ec6941));
			holder.countdownView.setVisibility(View.VISIBLE);
		}
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onItemMeasured(View item, int position, int span) {
		// Sets the sort_title text of the measured view to the group title for this position, then
		// redraws the view.
		TextView sortTitle = (TextView) item.findViewById(R.id.sort_title);
		sortTitle.setText(buildSortTitle(position));
		item.invalidate();
	}

	public void setHistoryCount(String historyCount) {
		this.historyCount = historyCount;
	}

	public void setTodoList(List<Todo> todoList) {
		if (todoList != null) {
			this.todoList = todoList;
		}
	}

	@Override
	public int getItemSpan(int position) {
		if (position < 0)
			return 0;
		else if (position == 0)
			return 1;
		else if (position == todoList.size() - 1) {
			return 2;
		} else {
			return 1;
		}
	};

	public void setHistoryList(List<Item> historyList) {
		// A null list is ignored, keeping the current history.
		if (historyList != null) {
			this.historyList = historyList;
		}
	}

	/**
	 * Unlike setHistoryList, this adds the new items after the current ones, so each later page
	 * follows the earlier pages.
	 */
	public void appendHistoryList(List<Item> historyList) {
		if (historyList != null) {
			if (this.historyList == null) {
				this.historyList = new ArrayList<Item>();
			}
			this.historyList.addAll(historyList);
		}
	}

	@Override
	public int getCount() {
		int count = 0;
		if (todoList != null) {
			count += todoList.size();
		}
		if (historyList != null) {
			count += historyList.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		if (todoList != null && position < todoList.size()) {
			return todoList.get(position);
		} else if (todoList != null && historyList != null) {
			return historyList.get(position - todoList.size());
		} else if (historyList != null) {
			return historyList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeWorkViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_homwork_list, null);
			holder = new HomeWorkViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (HomeWorkViewHolder) convertView.getTag();
		}

		if (position < todoList.size()) {
			bindTodoItem(holder, todoList.get(position));
		} else {
			bindHistoryItem(holder, historyList.get(position - todoList.size()));
		}

		if ((position == 0 && todoList.size() > 0)
				|| (position - todoList.size()) == 0) {
			// 每组的第一项显示分组标题
			holder.sortTitleLayout.setVisibility(View.VISIBLE);
			holder.sortTitleView.setText(buildSortTitle(position));
		} else {
			holder.sortTitleLayout.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only a GroupListView has a header to move; any other list view is left as it is.
		if (view instanceof GroupListView) {
			((GroupListView) view).updateHeader(firstVisibleItem);
		}
	}
}
