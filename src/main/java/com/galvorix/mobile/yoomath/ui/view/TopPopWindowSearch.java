/*
 * Full-screen search popup shown below an anchor. The Context constructor inflates the search
 * layout and wires three input paths: background taps to SearchDismissClickListener, the submit
 * button to SearchSubmitClickListener and the editor's send action to SearchEditorActionListener.
 * Those listeners read searchEdit, context and the two callback fields directly, which is why
 * these are package-private. showAndFocus shows the popup, focuses the editor and later posts
 * ShowKeyboardTask.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.galvorix.mobile.yoomath.R;

/**
 * 下拉搜索弹窗
 *
 */
public class TopPopWindowSearch extends PopupWindow{

    private View contentView;
    /**
     * Refers to the EditText inside the CommEdit at R.id.edit_search, not the CommEdit itself.
     */
    EditText searchEdit;

    /**
     * Either may be null; each listener checks before calling.
     */
    SearchSubmitListener submitListener;
    SearchCancelListener cancelListener;

    private View.OnClickListener dismissListener = new SearchDismissClickListener(this);

    /**
     * Lets the listeners reach InputMethodManager; only the Context constructor sets it.
     */
    Context context;

    @SuppressLint("InflateParams") public TopPopWindowSearch(Context context) {
        this(LayoutInflater.from(context).inflate(R.layout.layout_pop_window_collect_search, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;

        // Clicks that no clickable child consumes reach the content view, which cancels and closes
        // the search.
        contentView.setOnClickListener(dismissListener);

        // submit listener
        contentView.findViewById(R.id.tv_collect_search).setOnClickListener(new SearchSubmitClickListener(this));

        this.setBackgroundDrawable(new ColorDrawable(0xddffffff));
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);

        initSearchInput();
    }

    public TopPopWindowSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopPopWindowSearch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TopPopWindowSearch(View contentView, int width, int height) {
        super(contentView, width, height);
        this.contentView = contentView;

    }

    private void initSearchInput() {
        searchEdit = ((CommEdit) contentView.findViewById(R.id.edit_search)).getInputText();
        // IME_ACTION_SEND gives the keyboard a send key whose action SearchEditorActionListener
        // matches.
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEND);
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

    }

    /**
     * 全屏显示且定位在下方
     * @param anchor
     */
    public void showAndFocus(View anchor) {
        // Needs the Context constructor, since searchEdit is null otherwise.
        this.showAsDropDown(anchor);

        // focus and show keyboard
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        // The keyboard is requested 500ms later, after the popup window has attached and taken
        // focus. The task runs on the UI thread, so no thread is left behind.
        searchEdit.postDelayed(new ShowKeyboardTask(this), 500);
    }

    /**
     * Replaces any earlier listener; null turns submit callbacks off.
     */
    public void setSubmitListener(SearchSubmitListener listener) {
        this.submitListener = listener;
    }

}
