/*
 * ViewPager that ignores user swipes: swipeEnabled starts false and nothing in the class changes
 * it, so both touch methods return false without reaching ViewPager. Pages change only through
 * setCurrentItem, whose overrides, like scrollTo's, pass straight through to ViewPager.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class UnSlideViewPager extends ViewPager{
	
	private boolean swipeEnabled = false;

	public UnSlideViewPager(Context context) {
		super(context);
	}
	
	public UnSlideViewPager(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		return swipeEnabled? super.onInterceptTouchEvent(ev): false;
		
	}
	
	@SuppressLint("ClickableViewAccessibility")
    @Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		// Returning false leaves each touch unconsumed, so it goes back to the parent's handling.
		return swipeEnabled? super.onTouchEvent(ev): false;
		
	}
	
	@Override
	public void scrollTo(int x, int y) {
		
		super.scrollTo(x, y);
	}
	
	@Override
	public void setCurrentItem(int item) {
		
		super.setCurrentItem(item);
	}
	
	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		
		super.setCurrentItem(item, smoothScroll);
	}
}
