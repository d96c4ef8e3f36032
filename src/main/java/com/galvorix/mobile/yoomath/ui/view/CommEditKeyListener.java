/*
 * Limits what can be typed into a CommEdit. NumberKeyListener drops any character missing from
 * getAcceptedChars, and which set is returned depends on the charSetType given at construction.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.text.InputType;
import android.text.method.NumberKeyListener;

class CommEditKeyListener extends NumberKeyListener {
    final CommEdit edit;
    final int charSetType;

    CommEditKeyListener(CommEdit edit, int charSetType) {
        this.edit = edit;
        this.charSetType = charSetType;
    }

    @Override
    protected char[] getAcceptedChars() {
        char[] acceptedChars;
        // 1 gives digits only, 3 digits and a dot, and 4 digits, x, X and a space; 2 and any other
        // value give digits with upper and lower case letters.
        switch (charSetType) {
            case 1:
                acceptedChars = "0123456789".toCharArray();
                break;
            case 2:
                acceptedChars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ".toCharArray();
                break;
            case 3:
                acceptedChars = "0123456789.".toCharArray();
                break;
            case 4:
                acceptedChars = "0123456789xX ".toCharArray();
                break;
            default:
                acceptedChars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ".toCharArray();
                break;
        }
        return acceptedChars;
    }

    @Override
    public int getInputType() {
        // An edit.inputType of -1 falls back to a text keyboard with the visible-password
        // variation; any other value is returned unchanged.
        return edit.inputType == -1 ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : edit.inputType;
    }

}
