/*
 * Caps a CommEdit's text at maxLength characters by trimming or refusing inserted text.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * @Title: 描述 字符长度限制<br>
 */
class LengthLimitFilter implements InputFilter {
    final CommEdit edit;
    private int maxLength;

    public LengthLimitFilter(CommEdit edit, int max) {
        this.edit = edit;
        this.maxLength = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        int destLen = dest.length();
        int sourceLen = end - start;
        // Room left after removing the replaced span: max 10, dest 8, replacing 2 gives 4, so a
        // 6-character paste keeps its first 4; null keeps the input as is.
        int freeLen = maxLength - (destLen - (dend - dstart));
        if (freeLen <= 0)
            return "";
        else if (freeLen < sourceLen)
            return source.subSequence(start, start + freeLen);
        else
            return null;
    }
}
