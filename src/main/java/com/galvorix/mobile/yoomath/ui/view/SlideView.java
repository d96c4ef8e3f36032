/*
 * Horizontal drawer row that moves only when its owner feeds it events through handleTouch,
 * sliding its content left by up to slideRange pixels. Touch down stops any running animation and
 * reports a drag start; horizontal moves scroll directly within 0 to slideRange; touch up animates
 * to fully open or closed and reports which. Animations run through the Scroller, which
 * computeScroll advances on each redraw. A delayed message to SlideViewHandler closes the drawer
 * when a drag stalls without a touch up, and closeSlide lets owners close it from outside.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.galvorix.mobile.yoomath.R;

/**
 * 抽屉view实现
 *
 */
public class SlideView extends LinearLayout{

	/**
	 * Built on the thread that creates the view; message 1 sent here makes it call closeSlide.
	 */
	Handler handler = new SlideViewHandler(this);

    private Scroller scroller;
    /**
     * Given in dp and converted once to pixels by initView; at density 2.0 it becomes 200, the
     * largest scrollX the drawer reaches.
     */
    private int slideRange = 100;

    private LinearLayout content;
    
	/**
	 * Position of the previous event, stored after every event, so each move measures its delta
	 * from the event before and the first move measures from the down point.
	 */
	private int lastX = 0;
	private int lastY = 0;
	private int downX = 0;
	private int downY = 0;

    private OnSlideTapListener tapListener;
    private SlideStatusListener statusListener;
    
    private Context context;
    
    public SlideView(Context context) {
        super(context);
        initView();
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 1.Scroller实例 
     * 2.设置方向
     * 3.size 转pixel
     */
    private void initView() {
    	context = getContext();
        scroller = new Scroller(context);
        this.setOrientation(LinearLayout.HORIZONTAL);
        content = (LinearLayout) findViewById(R.id.view_content);
        slideRange = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, slideRange, getResources().getDisplayMetrics()));
    }

	private void smoothScrollTo(int x, int y) {
		int scrollX = getScrollX();
		int delta = x - scrollX;
		// Duration grows at 3 ms per pixel, so closing from 200 px open takes 600 ms; invalidate
		// starts the computeScroll loop that plays it.
		scroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta) * 3);
		invalidate();
	}

	/**
	 * Scroll back to the closed position
	 */
	public void closeSlide(){
		// smoothScrollTo ignores its y argument, so this animates scrollX back to 0.
		smoothScrollTo(0, slideRange);
	}

	/**
	 * 处理拖动时滑动
	 *
	 * @param event
	 */
	public void handleTouch(MotionEvent event) {
		
		int x = (int) event.getX();
		int y = (int) event.getY();

		int scrollX = getScrollX();

		switch (event.getAction()) {
		
		case MotionEvent.ACTION_DOWN:
			
			downX = (int) event.getX();
			downY = (int) event.getY();
			
			// Aborting leaves the view at its last drawn offset, so the new drag continues from
			// there.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			
			if(statusListener != null) statusListener.onSlideStatusChanged(this, SlideStatus.SLIDE_STATUS_START_SCROLL);
			break;

		case MotionEvent.ACTION_MOVE:
			
			int deltaX = x - lastX;
			int deltaY = y - lastY;
			
			// horizontal scroll
			if (Math.abs(deltaX) >= Math.abs(deltaY) * 2) {
				// Only moves where |deltaX| is at least twice |deltaY| get here; for example
				// deltaX -10 with deltaY 4 passes and pushes scrollX up by 10, then the clamp
				// keeps it within 0 to slideRange.
				int tmpScrollX = scrollX - deltaX;
				if (deltaX != 0) {
					if (tmpScrollX < 0) {
						tmpScrollX = 0;
					} else if (tmpScrollX > slideRange) {
						tmpScrollX = slideRange;
					}
					scrollTo(tmpScrollX, 0);
				}
				// set delay close action
				handler.removeMessages(1);
				// Each horizontal move pushes the auto-close back to 500 ms away; if no touch up
				// arrives in that time the handler closes the drawer.
				handler.sendEmptyMessageDelayed(1, 500);
			}

			break;

		case MotionEvent.ACTION_UP:

			// If scrolled past 0.75 of the range open fully, otherwise close
			int newScrollX = 0;
			// Opens only past three quarters of the range: with slideRange 200, scrollX 160 opens
			// while 150 closes.
			if (scrollX - 0.75 * slideRange > 0) {
				newScrollX = slideRange;
			}
			smoothScrollTo(newScrollX, 0);

			// cancel delay close
			handler.removeMessages(1);

			// Listeners get the target state at once, before the animation finishes.
			if(statusListener != null) statusListener.onSlideStatusChanged(this, newScrollX == 0? SlideStatus.SLIDE_STATUS_OFF: SlideStatus.SLIDE_STATUS_ON);
			
			// A touch that ends within 15 pixels of its down point on both axes counts as a tap,
			// on top of the snap above.
			if(Math.abs(x - downX) < 15 && Math.abs(y - downY) < 15 ) {
				if(tapListener != null) tapListener.onTap();
			}
			
			break;
		}

		lastX = x;
		lastY = y;
	}

	public void setStatusListener(SlideStatusListener listener) {
		this.statusListener = listener;
	}

	/**
	 * The framework calls this while drawing; once computeScrollOffset returns false no further
	 * redraw is posted and the animation stops.
	 */
	@Override
    public void computeScroll() {
        // 1.判断Srolling Scroller是否执行完毕
        if (scroller.computeScrollOffset()) {
            // 2.通过不断的重绘不断的调用computeScroll
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
    

}
