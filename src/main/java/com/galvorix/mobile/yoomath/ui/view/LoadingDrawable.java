/*
 * A BitmapDrawable that shows a text placeholder: each instance renders the text centred into an
 * 80x30 bitmap when it is created, and draw paints that bitmap at the top-left.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.util.ResourceUtils;

/**
 * 显示"正在渲染"的占位Drawable<br>
 */
public class LoadingDrawable extends BitmapDrawable {

    public Bitmap placeholder = createLoadingBitmap(80, 30);

    /**
     * 获取字体实际高度<br>
     *
     * @param p 画笔
     */
    public static float fontHeight(Paint p) {
        Paint.FontMetrics fm = p.getFontMetrics();
        // Ascent is negative, so this subtraction gives the full glyph box height.
        return fm.descent - fm.ascent;
    }

    /**
     * 计算文字宽度<br>
     *
     * @param p 画笔
     * @param s 字符串
     */
    public static float measureWidth(Paint p, String s) {
        return p.measureText(s);
    }

    /**
     * 计算基线偏移<br>
     *
     * @param p 画笔
     */
    public static float baselineOffset(Paint p) {
        Paint.FontMetrics fm = p.getFontMetrics();
        return fm.leading - fm.ascent;
    }

    public static Bitmap createLoadingBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setColor(ResourceUtils.getColor(R.color.color_txt_normal_383d48));
        paint.setTextSize(14);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        String text = "正在渲染";

        // x splits the spare width evenly; y puts the text box's top at half the spare height,
        // then adds the baseline offset, e.g. ascent -13, descent 3, leading 0 and height 30 give
        // (30-16)/2+13 = 20.
        float x = (width - measureWidth(paint, text)) / 2;
        float y = (height - fontHeight(paint)) / 2 + baselineOffset(paint);
        cv.drawText(text, x, y, paint);

        return bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        if (placeholder != null) {
            canvas.drawBitmap(placeholder, 0, 0, getPaint());
        } else {
            // If placeholder has been set to null, the same text is drawn straight onto the canvas
            // with the drawable's paint.
            canvas.drawText("正在渲染", 0, 4, 0, 0, getPaint());
        }
    }

}
