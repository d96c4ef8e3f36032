/*
 * Flattens a three-level section tree into list rows and tells a GroupListView which group each
 * row belongs to. setSections copies the roots and lists each second-level section followed by its
 * children. findParent maps any row back to its root by matching codes against pcodes, and
 * getView, onItemMeasured and getItemSpan all build on that lookup. Scroll events pass the first
 * visible position to GroupListView.updateHeader.
 */
package com.galvorix.mobile.yoomath.wrongwork.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.wrongstage.Section;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.ui.view.GroupListView;
import com.galvorix.mobile.yoomath.ui.view.OnWrapItemListener;

import java.util.ArrayList;
import java.util.Iterator;

public class SectionAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
		OnWrapItemListener
{

	/**
	 * Top-level sections; a row's group is the root whose code equals the pcode of the row, or of
	 * its parent for level-3 rows.
	 */
	protected ArrayList<Section> rootSections = new ArrayList<Section>();
	/**
	 * Second-level sections only, searched by findParent to climb from a level-3 row to its
	 * parent.
	 */
	protected ArrayList<Section> groupSections = new ArrayList<Section>();
	/**
	 * The rows in display order, for example chapter A, A's children, chapter B, B's children.
	 */
	protected ArrayList<Section> displayItems = new ArrayList<Section>();

	private LayoutInflater inflater;

	public SectionAdapter(Context context)
	{
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public void onItemMeasured(View view, int position, int span)
	{
		TextView st = (TextView) view.findViewById(R.id.sort_title);
		st.setText(getParentName(getSection(position)));
		view.invalidate();
	}

	/**
	 * Scans forward from position for the first row whose root differs from this row's root.
	 * Returns -1 when the row has no root or no later group exists; rows without a root are
	 * skipped.
	 */
	private int findNextGroupStart(int position)
	{
		Section child = getSection(position);
		Section section = findParent(child);
		if (section != null)
		{
			for (int i = position; i < getCount(); i++)
			{
				Section next = findParent(getSection(i));
				if (next != null)
				{
					if (!next.getCode().equals(section.getCode()))
					{
						return i;
					}
				}
			}
		}
		return -1;
	}

	public void setSections(ArrayList<Section> sections)
	{
		// Clearing rootSections here only empties the adapter's own copy. The field is set to a
		// copy of the argument below, so the caller's list is left as it is.
		rootSections.clear();
		displayItems.clear();
		groupSections.clear();
		if (sections != null)
		{
			Iterator<Section> levels = sections.iterator();
			while (levels.hasNext())
			{
				Section l = levels.next();
				Iterator<Section> chapters = l.getChildren().iterator();
				while (chapters.hasNext())
				{
					Section c = chapters.next();
					displayItems.add(c);
					// Only sections at this second depth are kept for parent lookups, and sections
					// below the children are not added to any list.
					groupSections.add(c);
					Iterator<Section> children = c.getChildren().iterator();
					while (children.hasNext())
					{
						Section s = children.next();
						displayItems.add(s);
					}

				}
			}
		}
		rootSections = sections == null ? null : new ArrayList<Section>(sections);
		this.notifyDataSetChanged();
	}

	@Override
	public int getItemSpan(int position)
	{
		int span = 0;
		if (position < 0)
		{
			span = 0;
		}
		else
		{
			int start = findNextGroupStart(position);
			// A row spans 2 only when it is the last row before the next group. With one group at
			// rows 0-2 and the next from row 3, position 2 gets start 3, decremented to 2, so its
			// span is 2. Rows in the last group get -1, decremented to -2, so their span is 1.
			if (start == 0 || position != --start)
			{
				span = 1;
			}
			else
			{
				span = 2;
			}
		}
		return span;
	}

	public Section getSection(int position)
	{
		Section section = null;
		// Positions at or past the end give null.
		if (position < displayItems.size())
		{
			section = displayItems.get(position);
		}
		return section;
	}

	@Override
	public int getCount()
	{
		return displayItems.size();
	}

	@Override
	public Object getItem(int position)
	{
		return getSection(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view;
		final SectionViewHolder holder;
		if (convertView == null)
		{
			view = inflater.inflate(R.layout.item_wrong_works_listview, null);
			holder = new SectionViewHolder(this, view);
			view.setTag(holder);
		}
		else
		{
			view = convertView;
			holder = (SectionViewHolder) view.getTag();
		}
		Section section = getSection(position);
		// Level-3 rows get the tinted background and keep the spacer's room; other levels use
		// white and collapse it.
		if (section.getLevel() == 3)
		{
			holder.contentLayout.setBackgroundColor(ResourceUtils
					.getColor(R.color.color_fafaff));
			holder.spacing.setVisibility(View.INVISIBLE);
		}
		else
		{
			holder.contentLayout.setBackgroundColor(ResourceUtils
					.getColor(R.color.bg_color_white));
			holder.spacing.setVisibility(View.GONE);

		}
		holder.chapterName.setText(section.getName());
		// Only leaf rows show the count from getFallibleCount, in parentheses, e.g. "(4)".
		if (section.getChildren().size() == 0)
		{
			holder.questionCount.setVisibility(View.VISIBLE);
			holder.questionCount.setText("(" + section.getFallibleCount() + ")");
		}
		else
		{
			holder.questionCount.setVisibility(View.GONE);
		}
		Section root = findParent(getSection(position));
		// The group title is drawn only on the first row of its group, which indexOfItem finds as
		// the lowest row with the same root.
		if (position == indexOfItem(root))
		{
			holder.titleLayout.setVisibility(View.VISIBLE);
			holder.titleText.setText(root.getName());
		}
		else
		{
			holder.titleLayout.setVisibility(View.GONE);
		}

		return view;
	}

	private String getParentName(Section s)
	{
		Section section = findParent(s);
		if (section != null)
		{
			return section.getName();
		}
		else
		{
			return "";
		}
	}

	private Section findParent(Section child)
	{
		if (child != null)
		{
			// A level-3 row is first replaced by its second-level parent, so the root search below
			// matches that parent's pcode; if no parent is found, the row's own pcode is used.
			if (child.getLevel() == 3)
			{
				Iterator<Section> it = groupSections.iterator();
				while (it.hasNext())
				{
					Section next = it.next();
					if (next.getCode().equals(child.getPcode()))
					{
						child = next;
						break;
					}
				}
			}
			Iterator<Section> it = rootSections.iterator();
			while (it.hasNext())
			{
				Section next = it.next();
				if (next.getCode().equals(child.getPcode()))
				{
					return next;
				}
			}
		}

		return null;
	}

	private int indexOfItem(Section next)
	{
		if (next != null)
		{
			for (int i = 0; i < displayItems.size(); i++)
			{
				Section section = findParent(displayItems.get(i));
				if (section != null)
				{
					if (section.getCode().equals(next.getCode()))
					{
						return i;
					}
				}
			}
			return -1;
		}
		else
		{
			return -1;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{
		if (view instanceof GroupListView)
		{
			GroupListView groupListView = (GroupListView) view;
			groupListView.updateHeader(firstVisibleItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}
}
