package com.galvorix.mobile.yoomath.ui.view;

import android.view.MotionEvent;

/**
 * 可替换重定向Touch事件的接口<br>
 */
public interface TouchInterceptor {
    /**
     * 整体相对于ListView的MotionEvent事件<br>
     */
    public boolean onTouchDown(MotionEvent e);

    /**
     * 按下时指定项目偏移的MotionEvent事件<br>
     */
    public boolean onTouchDownAt(MotionEvent e, int viewIndex);

    /**
     * 整体相对于ListView的MotionEvent事件<br>
     */
    public boolean onTouchMove(MotionEvent e);

    /**
     * 按下时指定项目偏移的MotionEvent事件<br>
     */
    public boolean onTouchMoveAt(MotionEvent e, int viewIndex);

    /**
     * 按下时指定项目偏移的MotionEvent事件<br>
     */
    public boolean onTouchUp(MotionEvent e, int viewIndex);
}
