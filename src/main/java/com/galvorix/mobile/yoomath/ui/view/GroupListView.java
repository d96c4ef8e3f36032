package com.galvorix.mobile.yoomath.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

/**
 * 分组列表，顶部固定显示当前分组的标题<br>
 * The header is not a child of the list: the list measures, lays out and draws it itself. The
 * adapter, when it is an OnWrapItemListener, decides for the first visible row: getItemSpan 0
 * hides the header, 1 pins it at the top, 2 (last row of a group) lets the next group push it
 * up; onItemMeasured fills its texts.
 */
public class GroupListView extends ScrollOverListView {

	private View headerView;
	private boolean headerVisible;
	private int widthMeasureSpec;
	private int heightMeasureSpec;

	public GroupListView(Context context) {
		super(context);
	}

	public GroupListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sets the pinned group header (inflated with this list as parent, not attached).
	 */
	public void setHeaderView(View view) {
		headerView = view;
		// Stays hidden until the next updateHeader lays it out for the first visible row.
		headerVisible = false;
		// measureChild reads the child's layout params, so defaults are supplied when the view has
		// none.
		if (headerView != null && headerView.getLayoutParams() == null) {
			headerView.setLayoutParams(generateDefaultLayoutParams());
		}
		requestLayout();
	}

	/**
	 * Shows, moves or hides the header for the given first visible position (the list position
	 * from onScroll, header views included).
	 */
	public void updateHeader(int firstVisible) {
		if (headerView == null) {
			return;
		}
		ListAdapter adapter = getAdapter();
		// With header or footer views the list wraps its adapter, and the span check needs the
		// inner one.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		// Example: with one list header view, firstVisible 3 is adapter item 2.
		int position = firstVisible - getHeaderViewsCount();
		int span = 0;
		// Positions at or past the count, such as footer rows, keep span 0 and hide the header.
		if (adapter instanceof OnWrapItemListener && position < adapter.getCount()) {
			span = ((OnWrapItemListener) adapter).getItemSpan(position);
		}
		if (span != 1 && span != 2) {
			// Invalidates only when the header was showing, so repeated hides cause no redraw.
			if (headerVisible) {
				headerVisible = false;
				invalidate();
			}
			return;
		}
		((OnWrapItemListener) adapter).onItemMeasured(headerView, position, span);
		// Remeasures only when the new texts requested a layout; otherwise the size from onMeasure
		// is kept.
		if (headerView.isLayoutRequested()) {
			measureHeader();
		}
		int height = headerView.getMeasuredHeight();
		int y = 0;
		View first = getChildAt(0);
		if (span == 2 && first != null) {
			// The next group's first row reaches the header: push it up by the overlap
			int bottom = first.getBottom() - getPaddingTop();
			if (bottom < height) {
				// Example: with a header 40 tall and the first row's bottom at 25, y becomes -15.
				y = bottom - height;
			}
		}
		int left = getPaddingLeft();
		int top = getPaddingTop() + y;
		// Laid out here rather than by the list's layout pass, because the header is not a child.
		headerView.layout(left, top, left + headerView.getMeasuredWidth(), top + height);
		headerVisible = true;
		invalidate();
	}

	private void measureHeader() {
		measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The specs are kept so updateHeader can remeasure the header between layout passes.
		this.widthMeasureSpec = widthMeasureSpec;
		this.heightMeasureSpec = heightMeasureSpec;
		if (headerView != null) {
			measureHeader();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Runs after the rows are laid out, so the push-up offset uses their final positions.
		updateHeader(getFirstVisiblePosition());
	}

	/**
	 * ListView calls this after every scroll and layout, with or without a scroll listener.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateHeader(getFirstVisiblePosition());
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Drawn after the rows, so the header covers them.
		super.dispatchDraw(canvas);
		if (headerVisible && headerView != null) {
			canvas.save();
			canvas.translate(headerView.getLeft(), headerView.getTop());
			// Clipped to the header's own bounds so nothing spills over the rows.
			canvas.clipRect(0, 0, headerView.getWidth(), headerView.getHeight());
			headerView.draw(canvas);
			canvas.restore();
		}
	}
}
