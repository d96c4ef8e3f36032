/*
 * Handles pull-to-refresh and load-more around a ScrollOverListView, which hands this view its
 * touches as TouchInterceptor and its scroll events as OnScrollListener. A downward move past the
 * touch slop, started with the list at its top, becomes a pull: deltaY and the header's top margin
 * follow the finger. On release the header goes to the refresh position through
 * ScrollToRefreshTask or collapses through ScrollToTopTask; these timer tasks are run one at a
 * time. The status bits are shared between the touch code and these tasks, and callers end each
 * phase with onRefreshComplete or onLoadMoreComplete.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 下拉刷新、加载更多控件<br>
 * Wraps its XML child listivew (a ScrollOverListView). The header sits above the list with a
 * negative top margin; pulling the list down at its top moves it in by deltaY. The footer is a
 * list footer view that loads more on click, or by itself when the list nears its end.
 */
public class PullDownView extends LinearLayout implements TouchInterceptor, AbsListView.OnScrollListener {

	ScrollOverListView listView;
	OnScrollPositionListener scrollPositionListener;
	PullDownListener pullDownListener = new EmptyPullDownListener(this);
	/** 应用给列表设置的滚动监听, 滚动事件转给它 */
	AbsListView.OnScrollListener scrollListener;
	/**
	 * onRefreshComplete and onScroll post work here rather than running it inside their own call.
	 */
	final PullDownHandler handler = new PullDownHandler(this);

	/** 状态位: 1 刷新中, 2 加载中, 8 停止动画(手指拖动中) */
	volatile int status;
	/** 头部下拉的距离, 由拖动和动画任务修改 */
	volatile int deltaY;
	/**
	 * The header's height in pixels (60 dp); a top margin of minus this value hides the header
	 * above the list.
	 */
	int headerHeight;
	/** 刷新时头部停留的位置 */
	int refreshingY;
	/**
	 * False until setAutoLoad(true, ...); while false, a downward move never becomes a pull.
	 */
	boolean pullEnabled;
	boolean loadMoreDisabled;

	ImageView arrowView;
	ProgressBar progressView;
	private LinearLayout headerView;
	private TextView headerText;
	/**
	 * The direction the arrow was last turned to, so updateRefreshHeader animates it only when
	 * that direction changes.
	 */
	private boolean arrowUp;

	private LinearLayout footerView;
	private ProgressBar footerProgress;
	private TextView footerText;
	private LoadMoreClickListener loadMoreListener = new LoadMoreClickListener(this);

	/** 距列表底部多少项时自动加载更多 */
	private int autoLoadCount;
	/** 上次自动加载时的位置: 位置没变时(如加载失败后重新布局)不再自动加载 */
	private int autoLoadFirst = -1, autoLoadTotal = -1;
	/**
	 * A daemon timer whose thread runs the header tasks; it does not keep the process alive.
	 */
	private final Timer timer = new Timer(true);
	private TimerTask headerTask;
	private int touchSlop;
	private float downY;
	private boolean pulling;

	public PullDownView(Context context) {
		super(context);
		init();
	}

	public PullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		Context context = getContext();
		float density = getResources().getDisplayMetrics().density;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setOrientation(LinearLayout.VERTICAL);

		// 60 dp in pixels, for example 180 px at density 3.0; refreshingY starts at the same
		// value, so a refresh shows the whole header.
		headerHeight = (int) (60 * density);
		refreshingY = headerHeight;
		headerView = new LinearLayout(context);
		headerView.setGravity(Gravity.CENTER);
		arrowView = new ImageView(context);
		arrowView.setImageResource(android.R.drawable.arrow_down_float);
		progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressView.setVisibility(View.GONE);
		headerText = new TextView(context);
		headerText.setText("下拉刷新");
		headerText.setPadding((int) (10 * density), 0, 0, 0);
		headerView.addView(arrowView);
		headerView.addView(progressView);
		headerView.addView(headerText);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		lp.topMargin = -headerHeight;
		addView(headerView, lp);

		footerView = new LinearLayout(context);
		footerView.setGravity(Gravity.CENTER);
		int padding = (int) (12 * density);
		footerView.setPadding(0, padding, 0, padding);
		footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerProgress.setVisibility(View.GONE);
		footerText = new TextView(context);
		footerText.setText("加载更多");
		footerText.setPadding((int) (10 * density), 0, 0, 0);
		footerView.addView(footerProgress);
		footerView.addView(footerText);
		// The footer joins the list only in onFinishInflate, because the list child does not exist
		// until inflation finishes.
		footerView.setOnClickListener(loadMoreListener);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Requires a ScrollOverListView child with the id listivew; without one, the next line
		// throws a NullPointerException.
		listView = (ScrollOverListView) findViewById(R.id.listivew);
		listView.touchInterceptor = this;
		// Called after touchInterceptor is set, so this call goes straight to ListView, while any
		// later setOnScrollListener call is rerouted into scrollListener.
		listView.setOnScrollListener(this);
		// Not selectable, so a tap on it fires no list item click; the footer's own click listener
		// loads more instead.
		listView.addFooterView(footerView, null, false);
	}

	/**
	 * 开启下拉刷新和加载更多; count: 距列表底部多少项时自动加载更多<br>
	 */
	public void setAutoLoad(boolean enabled, int count) {
		pullEnabled = enabled;
		autoLoadCount = count;
	}

	public void setPullDownListener(PullDownListener listener) {
		pullDownListener = listener;
	}

	/**
	 * 刷新完成, 收起头部; 列表回到第一页, 加载更多也随之结束<br>
	 */
	public void onRefreshComplete(boolean hasMore) {
		// ~3 clears bits 1 and 2, ending the refresh and any load-more; status 11 becomes 8, so a
		// drag in progress stays marked.
		status &= ~3;
		showLoadMore(hasMore);
		handler.post(new RefreshTask(this));
	}

	/**
	 * 加载更多完成, 隐藏底部的进度<br>
	 */
	public void onLoadMoreComplete(boolean hasMore) {
		// Only bit 2 is cleared, so showLoadMore below always resets the footer.
		status &= ~2;
		showLoadMore(hasMore);
	}

	/**
	 * false 时不再加载更多<br>
	 */
	public void setHasMore(boolean hasMore) {
		loadMoreDisabled = !hasMore;
	}

	/**
	 * 将头部移到下拉 y 像素的位置<br>
	 */
	void moveHeaderTo(int y) {
		LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
		// y is the pull distance: 0 gives a margin of -headerHeight (hidden) and headerHeight
		// gives 0 (fully shown).
		lp.topMargin = y - headerHeight;
		headerView.setLayoutParams(lp);
	}

	/**
	 * 按状态和下拉距离更新头部的文字和箭头<br>
	 */
	void updateRefreshHeader() {
		if ((status & 1) == 1) {
			headerText.setText("正在刷新...");
			return;
		}
		// Release counts as a refresh only past the full header height, for example 181 px with a
		// 180 px header.
		boolean up = deltaY > headerHeight;
		headerText.setText(up ? "松开立即刷新" : "下拉刷新");
		if (up != arrowUp) {
			arrowUp = up;
			// The arrow turns from 0 to 180 degrees on the way up and from 180 to 360 on the way
			// back; fillAfter keeps it turned between moves.
			RotateAnimation animation = new RotateAnimation(up ? 0 : 180, up ? 180 : 360,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			animation.setDuration(200);
			animation.setFillAfter(true);
			arrowView.startAnimation(animation);
		}
	}

	void showLoadingMore() {
		footerProgress.setVisibility(View.VISIBLE);
		footerText.setText("正在加载...");
	}

	/**
	 * 不在刷新也不在拖动时, 头部恢复下拉的样子并收起<br>
	 */
	void refreshContent() {
		// Mask 9 covers bits 1 and 8, so nothing is reset while refreshing or while the finger
		// still holds the header.
		if ((status & 9) == 0) {
			arrowView.clearAnimation();
			arrowUp = false;
			arrowView.setVisibility(View.VISIBLE);
			progressView.setVisibility(View.GONE);
			headerText.setText("下拉刷新");
			scrollHeader(new ScrollToTopTask(this));
		}
	}

	private void showLoadMore(boolean hasMore) {
		// While a load-more is running (bit 2), the footer keeps its progress display.
		if ((status & 2) == 0) {
			footerProgress.setVisibility(View.GONE);
			footerText.setText(hasMore ? "加载更多" : "没有更多了");
		}
	}

	/**
	 * Runs one header animation at a time: a new one cancels the one before.
	 */
	private void scrollHeader(TimerTask task) {
		if (headerTask != null) {
			headerTask.cancel();
		}
		headerTask = task;
		// Runs at once and then every 10 ms on the timer thread until it is cancelled.
		timer.schedule(task, 0, 10);
	}

	private boolean isListAtTop() {
		// A list scrolled even one pixel into row 0 does not count as being at its top; an empty
		// list does.
		return listView.getFirstVisiblePosition() == 0 && (listView.getChildCount() == 0
				|| listView.getChildAt(0).getTop() >= listView.getPaddingTop());
	}

	@Override
	public boolean onTouchDown(MotionEvent e) {
		// Raw screen coordinates are used, so the list moving down under a growing header does not
		// change the measured distance.
		downY = e.getRawY();
		pulling = false;
		// Returns false so the list still receives the down and can scroll or press a row.
		return false;
	}

	@Override
	public boolean onTouchDownAt(MotionEvent e, int viewIndex) {
		return false;
	}

	@Override
	public boolean onTouchMove(MotionEvent e) {
		if (!pulling) {
			if (!pullEnabled || e.getRawY() - downY <= touchSlop || !isListAtTop()) {
				return false;
			}
			// 手指接管头部: 停止动画, 从头部当前的位置继续拖动
			pulling = true;
			status |= 8;
			// Moving downY back by twice deltaY makes the halved distance below equal the current
			// deltaY, so a header caught mid-animation does not jump; for example, deltaY 40 and
			// rawY 500 give downY 420.
			downY = e.getRawY() - deltaY * 2;
		}
		// 拖动距离减半; 最多拉到头部高度以下50像素, 松开后的动画从那里开始
		deltaY = Math.max(0, Math.min((int) (e.getRawY() - downY) / 2, headerHeight + 50));
		// For example, with a 180 px header a 500 px drag gives min(250, 230) = 230, and a drag
		// back above downY clamps to 0.
		moveHeaderTo(deltaY);
		updateRefreshHeader();
		// Returning true makes the list cancel its own gesture and skip the click that would
		// follow.
		return true;
	}

	@Override
	public boolean onTouchMoveAt(MotionEvent e, int viewIndex) {
		return false;
	}

	@Override
	public boolean onTouchUp(MotionEvent e, int viewIndex) {
		if (!pulling) {
			return false;
		}
		pulling = false;
		// Bit 8 must be cleared before refreshContent, or its mask 9 would skip the collapse.
		status &= ~8;
		// 拉过头部高度或正在刷新时回到刷新位置, 否则收起
		if (deltaY > headerHeight || (status & 1) == 1) {
			scrollHeader(new ScrollToRefreshTask(this));
		} else {
			refreshContent();
		}
		return true;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The app's scroll listener is reached only through this method, because
		// ScrollOverListView reroutes its setOnScrollListener to the scrollListener field.
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		// 接近列表底部时自动加载更多
		if (firstVisibleItem + visibleItemCount >= totalItemCount - autoLoadCount
				&& (firstVisibleItem != autoLoadFirst || totalItemCount != autoLoadTotal)) {
			// Remembering the first visible position and the total means a further automatic load
			// needs the list to scroll or grow; for example, a relayout at the same 10 of 20 items
			// starts nothing.
			autoLoadFirst = firstVisibleItem;
			autoLoadTotal = totalItemCount;
			handler.post(new ScrollPositionTask(this));
			// Calls the footer's click listener directly, so an automatic load follows the same
			// path as a tap on the footer.
			loadMoreListener.onClick(footerView);
		}
	}
}
