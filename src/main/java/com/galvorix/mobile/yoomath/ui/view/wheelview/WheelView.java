package com.galvorix.mobile.yoomath.ui.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.galvorix.mobile.yoomath.ui.view.wheelview.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: draws the adapter's texts around the current item, which sits between
 * two lines in the middle. Dragging or flinging turns the wheel, and it always comes to rest on
 * an item; scrolling listeners hear the start and the end of each such movement.
 */
public class WheelView extends View {
	private static final int SNAP_DURATION = 200;
	private static final int TEXT_COLOR = 0xFF929292;
	private static final int CURRENT_TEXT_COLOR = 0xFF383D48;
	private static final int LINE_COLOR = 0xFFC8C7CC;

	private WheelViewAdapter adapter;
	private int currentItem;
	private int visibleItems = 5;
	private boolean cyclic;
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	private Paint textPaint;
	private Paint linePaint;
	private int itemHeight;
	/**
	 * How far, in pixels, the items are drawn below their rest position; kept within half an item.
	 */
	private float offset;
	private boolean scrolling;

	private GestureDetector gestureDetector;
	Scroller scroller;
	int lastScrollY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				getResources().getDisplayMetrics());
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint = new Paint();
		linePaint.setColor(LINE_COLOR);
		// Each row is twice the text size; for example, 36 px text gives 72 px rows.
		itemHeight = (int) (textSize * 2);
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		scroller = new Scroller(context);
	}

	/**
	 * Keeps the current item when the new adapter still has it, else moves to its last item.
	 */
	public void setViewAdapter(WheelViewAdapter adapter) {
		this.adapter = adapter;
		int count = getItemsCount();
		// With an empty adapter (count 0), this falls to item 0.
		if (currentItem > count - 1) {
			currentItem = Math.max(count - 1, 0);
		}
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	/**
	 * Out-of-range indexes wrap round on a cyclic wheel and are clamped on any other.
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0)
			return;
		if (cyclic) {
			// Wraps negatives too; for example, with count 12, index -1 gives 11 and 12 gives 0.
			index = (index % count + count) % count;
		} else {
			index = Math.max(0, Math.min(index, count - 1));
		}
		currentItem = index;
		offset = 0;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	final void startScrolling() {
		if (!scrolling) {
			scrolling = true;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollStarted(this);
			}
		}
	}

	/**
	 * Moves the items down by delta pixels (up when negative), changing the current item each
	 * time the offset passes half an item. A non-cyclic wheel stops at its first and last items.
	 */
	final void moveBy(float delta) {
		int count = getItemsCount();
		if (count == 0)
			return;
		offset += delta;
		// Example with itemHeight 72: offset 100 gives steps 1 and offset 28, and offset 40 gives
		// steps 1 and offset -32. Either way the offset stays within half an item.
		int steps = Math.round(offset / itemHeight);
		offset -= steps * itemHeight;
		// Items drawn lower bring an earlier item to the middle, so the index goes down.
		currentItem -= steps;
		if (cyclic) {
			currentItem = (currentItem % count + count) % count;
		} else if (currentItem < 0 || (currentItem == 0 && offset > 0)) {
			currentItem = 0;
			offset = 0;
			scroller.forceFinished(true);
		} else if (currentItem > count - 1 || (currentItem == count - 1 && offset < 0)) {
			currentItem = count - 1;
			offset = 0;
			scroller.forceFinished(true);
		}
		invalidate();
	}

	/**
	 * Once the wheel is let go: snaps it onto the nearest item, then ends the scrolling.
	 */
	final void justify() {
		if (!scrolling)
			return;
		// Within a pixel counts as at rest. Only here do listeners hear onScrollEnded, and
		// scrolling is cleared.
		if (Math.abs(offset) < 1) {
			offset = 0;
			scrolling = false;
			invalidate();
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollEnded(this);
			}
			return;
		}
		lastScrollY = 0;
		// The snap runs through computeScroll, which calls justify again when it finishes; that
		// second call finds the offset under 1 and ends the scrolling.
		scroller.startScroll(0, 0, 0, Math.round(-offset), SNAP_DURATION);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			// The scroller's y is cumulative, while moveBy wants the change since the last frame.
			moveBy(y - lastScrollY);
			lastScrollY = y;
			if (scroller.isFinished()) {
				justify();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0)
			return false;
		// Returns true below even when the detector did not consume the event, so the moves and
		// the release keep coming to this view.
		gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		// A release without a fling snaps at once; a fling snaps when it has run out.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
				&& scroller.isFinished()) {
			justify();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// As wide as the widest item text; every item is measured on each pass.
		int width = 0;
		int count = getItemsCount();
		for (int i = 0; i < count; i++) {
			width = Math.max(width,
					(int) Math.ceil(textPaint.measureText(adapter.getItemText(i).toString())));
		}
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(itemHeight * visibleItems, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = getItemsCount();
		if (count == 0)
			return;
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		// Offset that centres the text vertically on its y rather than sitting it on the baseline.
		float baseline = -(textPaint.ascent() + textPaint.descent()) / 2;
		// One extra row on each side so a row scrolling into view is drawn; visibleItems 5 gives
		// half 3, which is 7 rows.
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = (index % count + count) % count;
			} else if (index < 0 || index > count - 1) {
				continue;
			}
			textPaint.setColor(i == 0 ? CURRENT_TEXT_COLOR : TEXT_COLOR);
			canvas.drawText(adapter.getItemText(index).toString(), centerX,
					centerY + i * itemHeight + offset + baseline, textPaint);
		}
		float top = centerY - itemHeight / 2f;
		float bottom = centerY + itemHeight / 2f;
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
	}
}
