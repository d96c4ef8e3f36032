/*
 * Frame that passes touch events, handed in by its owner through handleTouch, to a SlideView child
 * and tracks that child's state in slideStatus. On first use it finds the SlideView among its
 * direct children, attaches a WrapViewStatusListener and caches it; closeIfOpen closes the drawer
 * and hides the holder view.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.galvorix.mobile.yoomath.R;

/**
 * 容纳滑动视图的包装
 *
 */
public class WrapView extends FrameLayout {

	public SlideStatus slideStatus;
	private SlideView slideView;
	private SlideStatusListener statusListener;
	
	public WrapView(Context context) {
		super(context);
		initStatusListener();
	}

	public WrapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initStatusListener();
	}

	private void initStatusListener() {
		this.statusListener = new WrapViewStatusListener(this);
	}


	/**
	 * Acts only when slideStatus is SLIDE_STATUS_ON, and then needs a cached slideView and a
	 * descendant with id holder.
	 */
	public void closeIfOpen() {
		if(slideStatus == SlideStatus.SLIDE_STATUS_ON) {
			slideView.closeSlide();
			slideStatus = SlideStatus.SLIDE_STATUS_OFF;
			if(slideStatus == SlideStatus.SLIDE_STATUS_OFF) {
				findViewById(R.id.holder).setVisibility(View.GONE);
			}

		}

	}

	public void handleTouch(MotionEvent event){
		if(slideView != null) {
			slideView.handleTouch(event);
		} else {
			// Until a SlideView is found the search repeats on every event; with several SlideView
			// children each gets this event and the last one is kept.
			for(int i = 0; i<this.getChildCount(); i++) {
				View childView = this.getChildAt(i);
				if(childView instanceof SlideView) {
					((SlideView)childView).setStatusListener(statusListener);
					((SlideView)childView).handleTouch(event);
					slideView = (SlideView) childView;
				}
			}
		}
	}

}
