package com.galvorix.mobile.yoomath.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 可被拦截触屏事件的ListView<br>
 * Every touch first goes to touchInterceptor (PullDownView puts its own there); a true return
 * consumes the event. The *At calls get the event offset to the row touched at ACTION_DOWN, and
 * that row gets them too when it is a WrapView, so a horizontal swipe opens its slide.
 */
public class ScrollOverListView extends ListView {

	/**
	 * Set when a touch turns into a pull or a row slide; the item click that may follow is then
	 * to be skipped. Callers read and clear it; it is also cleared when the next touch goes down.
	 */
	public boolean ignoreNextClick;

	/**
	 * Receives the touches before the list does. Never null.
	 */
	TouchInterceptor touchInterceptor = new EmptyTouchListener(this);

	/**
	 * MODE_NONE until a move passes touchSlop. MODE_SLIDE means a row slide owns the gesture, and
	 * MODE_OTHER means a vertical scroll or a pull.
	 */
	private static final int MODE_NONE = 0;
	private static final int MODE_SLIDE = 1;
	private static final int MODE_OTHER = 2;

	/**
	 * Moves shorter than this are neither a slide nor a scroll, so a tap still clicks.
	 */
	private int touchSlop;
	private int touchMode;
	private float downX;
	private float downY;
	// Child index and view of the row under the finger at ACTION_DOWN; -1 and null if none.
	private int touchIndex = -1;
	private View touchRow;
	// True once the list itself is out of the current gesture (it got a cancel or no down).
	private boolean listCancelled;

	public ScrollOverListView(Context context) {
		super(context);
		init();
	}

	public ScrollOverListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	/**
	 * Inside a PullDownView the list keeps the PullDownView as its scroll listener, for the
	 * auto-load; the listener set here gets the scrolling from it.
	 */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		if (touchInterceptor instanceof PullDownView && l != touchInterceptor) {
			((PullDownView) touchInterceptor).scrollListener = l;
		} else {
			super.setOnScrollListener(l);
		}
	}

	private void setSkipClick(boolean skip) {
		ignoreNextClick = skip;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN: {
			setSkipClick(false);
			touchMode = MODE_NONE;
			listCancelled = false;
			downX = ev.getX();
			downY = ev.getY();
			int position = pointToPosition((int) downX, (int) downY);
			// getChildAt counts only on-screen rows, so the adapter position is made relative to
			// the first visible one.
			touchIndex = position == INVALID_POSITION ? -1 : position - getFirstVisiblePosition();
			touchRow = touchIndex >= 0 ? getChildAt(touchIndex) : null;
			if (touchRow == null) {
				touchIndex = -1;
			}
			// dispatchAt is evaluated in the condition after this call, so the row and the *At
			// call get the DOWN even when onTouchDown already consumed it.
			boolean consumed = touchInterceptor.onTouchDown(ev);
			if (dispatchAt(ev) || consumed) {
				// The list never sees this gesture
				listCancelled = true;
				return true;
			}
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			boolean consumed = touchInterceptor.onTouchMove(ev);
			if (dispatchAt(ev) || consumed) {
				// The touch became a pull
				touchMode = MODE_OTHER;
				setSkipClick(true);
				return cancelList(ev);
			}
			if (touchMode == MODE_NONE) {
				float dx = Math.abs(ev.getX() - downX);
				float dy = Math.abs(ev.getY() - downY);
				// Same rule as SlideView: horizontal when dx is at least twice dy
				if (touchRow instanceof WrapView && dx > touchSlop && dx >= dy * 2) {
					touchMode = MODE_SLIDE;
					setSkipClick(true);
				} else if (dy > touchSlop) {
					touchMode = MODE_OTHER;
				}
			}
			if (touchMode == MODE_SLIDE) {
				return cancelList(ev);
			}
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			boolean consumed = dispatchAt(ev);
			// The row is forgotten before the checks below; the next ACTION_DOWN looks it up
			// again.
			touchIndex = -1;
			touchRow = null;
			if (consumed) {
				setSkipClick(true);
				return cancelList(ev);
			}
			if (touchMode == MODE_SLIDE) {
				return cancelList(ev);
			}
			break;
		}
		}
		// After cancelList, the rest of the gesture is swallowed here and never reaches ListView.
		if (listCancelled) {
			return true;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Hands the event, offset to the touched row, to the *At method of the interceptor and to the
	 * row when it is a WrapView. Returns what the interceptor returned.
	 */
	private boolean dispatchAt(MotionEvent ev) {
		// A copy, because offsetLocation and setAction must not alter the event the list may still
		// handle; it is recycled below.
		MotionEvent e = MotionEvent.obtain(ev);
		if (touchRow != null) {
			e.offsetLocation(-touchRow.getLeft(), -touchRow.getTop());
		}
		boolean consumed;
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			consumed = touchInterceptor.onTouchDownAt(e, touchIndex);
		} else if (action == MotionEvent.ACTION_MOVE) {
			consumed = touchInterceptor.onTouchMoveAt(e, touchIndex);
		} else {
			// onTouchUp gets both ACTION_UP and ACTION_CANCEL.
			consumed = touchInterceptor.onTouchUp(e, touchIndex);
			// SlideView settles only on ACTION_UP
			e.setAction(MotionEvent.ACTION_UP);
		}
		// A row under a pull or a vertical scroll gets no more moves, only the release
		if (touchRow instanceof WrapView && (action != MotionEvent.ACTION_MOVE || touchMode != MODE_OTHER)) {
			((WrapView) touchRow).handleTouch(e);
		}
		e.recycle();
		return consumed;
	}

	/**
	 * Takes the list out of the current gesture once, so it neither scrolls, keeps a row pressed
	 * nor clicks it. Always returns true.
	 */
	private boolean cancelList(MotionEvent ev) {
		// ListView gets a single ACTION_CANCEL per gesture, however many events arrive after the
		// takeover.
		if (!listCancelled) {
			listCancelled = true;
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
		}
		return true;
	}
}
