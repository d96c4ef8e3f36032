/*
 * Flattens a three-level chapter tree into one list: each second-level section is followed by its
 * third-level children, and rows are grouped under their top-level section. setSections rebuilds
 * the flat list and the second-level lookup list. findParentSection climbs from any row to its
 * top-level entry. getView, getItemSpan and onItemMeasured use that lookup to place group headers,
 * status text ("未开始练习" or mastery) and spans. onScroll passes the first visible position to a
 * GroupListView so it can refresh its header.
 */
package com.galvorix.mobile.yoomath.exercise.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.bean.chapterexercise.ExerciseSection;
import com.galvorix.mobile.yoomath.ui.view.GroupListView;
import com.galvorix.mobile.yoomath.ui.view.OnWrapItemListener;

import java.util.ArrayList;

public class ExerciseSectionAdapter extends BaseAdapter implements
		AbsListView.OnScrollListener, OnWrapItemListener {

	private LayoutInflater inflater;

	/**
	 * sections holds the top-level entries, parentSections the second-level ones, and flatItems
	 * the rows in display order.
	 */
	private ArrayList<ExerciseSection> sections = new ArrayList<ExerciseSection>();
	private ArrayList<ExerciseSection> parentSections = new ArrayList<ExerciseSection>();
	private ArrayList<ExerciseSection> flatItems = new ArrayList<ExerciseSection>();

	private int[] bgResIds = { R.drawable.bg_oval_exercise_item_52c0bb,
			R.drawable.bg_oval_exercise_item_fca629,
			R.drawable.bg_oval_exercise_item_ec6941};

	public ExerciseSectionAdapter(Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * With 85 the level is 0, with 70 it is 1 and with 40 it is 2. There is no unstarted level;
	 * getView hides the icon when complete is 0.
	 */
	private int getScoreLevel(ExerciseSection section) {
		if (section.getComplete() >= 80f) {
			return 0;
		} else if (section.getComplete() >= 60f) {
			return 1;
		} else {
			return 2;
		}
	}

	private String getParentName(ExerciseSection section) {
		ExerciseSection parent = findParentSection(section);
		return parent != null ? parent.getSection().getName() : "";
	}

	/**
	 * Scans forward from position to the first row whose top-level parent code differs. For
	 * example, with group A on rows 0 to 3 and B on 4 to 6, position 2 gives 4. It returns -1 when
	 * the row has no parent or no later group follows.
	 */
	private int findNextGroupIndex(int position) {
		ExerciseSection group = findParentSection(getSectionAt(position));
		if (group == null) {
			return -1;
		}
		int nextIndex = -1;
		for (int i = position; i < getCount(); i++) {
			ExerciseSection other = findParentSection(getSectionAt(i));
			if (other != null
					&& !(other.getSection().getCode()
							.equals(group.getSection().getCode()))) {
				nextIndex = i;
				break;
			}
		}
		return nextIndex;
	}

	/**
	 * A level-3 row is first replaced by its second-level entry, found by pcode in parentSections.
	 * That entry's pcode is then looked up among the top-level sections. A level-2 row goes
	 * straight to the second lookup.
	 */
	private ExerciseSection findParentSection(ExerciseSection section) {
		if (section != null) {
			if (section.getSection().getLevel() == 3) {
				for (ExerciseSection item : parentSections) {
					if (item.getSection().getCode()
							.equals(section.getSection().getPcode())) {
						section = item;
						break;
					}
				}
			}
			for (ExerciseSection item : sections) {
				if (item.getSection().getCode()
						.equals(section.getSection().getPcode())) {
					return item;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first flat index whose top-level parent has the given code. This marks where
	 * that group's header shows, and each call rescans the whole list.
	 */
	private int findGroupHeaderIndex(ExerciseSection section) {
		if (section == null) {
			return -1;
		}

		for (int i = 0; i < flatItems.size(); i++) {
			ExerciseSection parent = findParentSection(flatItems.get(i));
			if (parent != null
					&& parent.getSection().getCode()
							.equals(section.getSection().getCode())) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * A doCount of "0" is tested before complete, so an unstarted group reads "未开始练习" even when it
	 * has a mastery value.
	 */
	private String getGroupStatusText(ExerciseSection section) {
		ExerciseSection parent = findParentSection(section);
		if (parent == null) {
			return "";
		}
		String statusText;
		if ("0".equals(parent.getDoCount())) {
			statusText = "未开始练习";
		} else if (parent.getComplete() == 0f) {
			statusText = "掌握度:--";
		} else {
			statusText = "掌握度:" + parent.getCompleteTitle();
		}
		return statusText;
	}

	public ExerciseSection getSectionAt(int position) {
		// Only the upper bound is checked; a negative position throws.
		return position < flatItems.size() ? flatItems.get(position) : null;
	}

	/**
	 * Fills a measured header view with the group's name and status for position. The second title
	 * is left untouched when the status is empty, which happens when the row has no parent.
	 */
	@Override
	public void onItemMeasured(View view, int position, int span) {
		String statusText = getGroupStatusText(getSectionAt(position));
		if (!TextUtils.isEmpty(statusText)) {
			((TextView) view.findViewById(R.id.sort_second_title))
					.setText(statusText);
			view.findViewById(R.id.sort_second_title).requestLayout();
			view.findViewById(R.id.sort_second_title).invalidate();
		}
		((TextView) view.findViewById(R.id.sort_title))
				.setText(getParentName(getSectionAt(position)));
		view.requestLayout();
		view.invalidate();
	}

	/**
	 * Keeps a copy of the given list, so the caller's list is left as it is. A null list leaves no
	 * rows.
	 */
	public void setSections(ArrayList<ExerciseSection> sections) {
		// sections can be null after an earlier null argument, hence the check.
		if (this.sections != null) {
			this.sections.clear();
		}
		flatItems.clear();
		parentSections.clear();
		if (sections != null) {
			// Only the two levels below each given entry are flattened. For example, top entry T
			// with child S holding cells C1 and C2 gives rows S, C1, C2, and S is added to
			// parentSections.
			for (ExerciseSection child : sections) {
				for (ExerciseSection section : child.getChildren()) {
					flatItems.add(section);
					parentSections.add(section);
					for (ExerciseSection cell : section.getChildren()) {
						flatItems.add(cell);
					}
				}
			}
		}

		// The copy is taken after flattening, and notifyDataSetChanged makes the list redraw from
		// the new rows.
		this.sections = sections == null ? null : new ArrayList<ExerciseSection>(sections);
		this.notifyDataSetChanged();
	}

	@Override
	public int getItemSpan(int position) {
		if (position < 0) {
			return 0;
		}

		// Only the row just before the next group gets span 2. For example, with the next group at
		// 4, position 3 returns 2 and every other position returns 1. In the last group nextGroup
		// is -1, so the row spans 1.
		int nextGroup = findNextGroupIndex(position);

		// the last item before the next group closes the current group
		if (nextGroup == 0 || position != nextGroup - 1) {
			return 1;
		}

		return 2;
	}

	@Override
	public int getCount() {
		return flatItems.size();
	}

	@Override
	public Object getItem(int position) {
		return getSectionAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SectionViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_wrong_works_listview,
					null);
			holder = new SectionViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (SectionViewHolder) convertView.getTag();
		}

		// getView is only called for positions below getCount, so section is not null here.
		ExerciseSection section = getSectionAt(position);
		// Third-level rows get a tinted background and an invisible spacer, which still takes its
		// space; other rows drop the spacer entirely.
		if (section.getSection().getLevel() == 3) {
			holder.contentLayout.setBackgroundColor(ResourceUtils
					.getColor(R.color.color_fafaff));
			holder.spacing.setVisibility(View.INVISIBLE);
		} else {
			holder.contentLayout.setBackgroundColor(ResourceUtils
					.getColor(R.color.bg_color_white));
			holder.spacing.setVisibility(View.GONE);
		}
		if (section.getComplete() == 0) {
			holder.statusIcon.setVisibility(View.GONE);
		} else {
			holder.statusIcon.setBackgroundResource(bgResIds[getScoreLevel(section)]);
			holder.statusIcon.setVisibility(View.VISIBLE);
		}
		holder.chapterName.setText(section.getSection().getName());

		ExerciseSection group = findParentSection(getSectionAt(position));
		// A row without a group gets -1 from findGroupHeaderIndex, so the header is hidden and
		// group is never dereferenced.
		if (position == findGroupHeaderIndex(group)) {
			holder.sortTitleLayout.setVisibility(View.VISIBLE);
			holder.sortSecondTitle.setText(getGroupStatusText(getSectionAt(position)));
			holder.sortTitle.setText(group.getSection().getName());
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
		if (view instanceof GroupListView) {
			((GroupListView) view).updateHeader(firstVisibleItem);
		}
	}
}
