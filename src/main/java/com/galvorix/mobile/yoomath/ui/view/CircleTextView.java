/*
 * TextView that paints a filled circle behind its text, in a Paint colour changed through
 * setBackgroundColor. Before each draw, the canvas gets a filter that adds anti-aliasing and
 * bitmap filtering to every paint drawn on it, including the text's.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.util.ResourceUtils;

public class CircleTextView extends TextView {

	private Paint paint = new Paint();

	PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
			Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	/**
	 * The one- and two-argument constructors start the circle in R.color.transparent with
	 * anti-aliasing on; the three-argument one leaves the Paint at its defaults.
	 */
	public CircleTextView(Context context) {
		super(context);
		paint.setColor(ResourceUtils.getColor(R.color.transparent));
		paint.setAntiAlias(true);
	}

	public CircleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(ResourceUtils.getColor(R.color.transparent));
		paint.setAntiAlias(true);
	}

	public CircleTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.setDrawFilter(drawFilter);
		// The centre is the view's midpoint and the radius is half the larger side. For example,
		// 100x60 gives centre (50,30) and radius 50, so on a non-square view the circle spills
		// past the shorter sides. It is drawn before super.onDraw so the text lands on top.
		canvas.drawCircle((float) (getWidth() / 2.0),
				(float) (getHeight() / 2.0),
				(float) (Math.max(getWidth(), getHeight()) / 2.0), paint);
		super.onDraw(canvas);
	}

	@Override
	public void setBackgroundColor(int color) {
		paint.setColor(color);
	}

}
