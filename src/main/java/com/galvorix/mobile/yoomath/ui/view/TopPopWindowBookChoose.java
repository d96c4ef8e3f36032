/*
 * Full-screen popup listing textbooks below an anchor view. The (Context, boolean) constructor
 * inflates the list layout through the (View, int, int) constructor, builds a TextbookAdapter and
 * routes clicks on the content view to BookChooseClickListener. Books are kept in books and handed
 * to the adapter both by setBooks and each time showBelow attaches the adapter to the list view.
 * The AttributeSet constructors build none of this, so with them adapter and listView stay null.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.Textbooks;
import com.galvorix.mobile.yoomath.stage.textbook.TextbookAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍选择弹窗
 *
 */
public class TopPopWindowBookChoose extends PopupWindow{

    private View contentView;
    private ListView listView;
    private TextbookAdapter adapter;
    /**
     * Starts empty, so showing before setBooks lists nothing; if setBooks stores null, showBelow
     * skips the adapter step.
     */
    private List<Textbooks> books = new ArrayList<Textbooks>();

    /**
     * Package-private so BookChooseClickListener can read it; when null a background tap only
     * dismisses.
     */
    BookChooseConfirmListener confirmListener;
    private View.OnClickListener clickListener = new BookChooseClickListener(this);

    public TopPopWindowBookChoose(Context context) {
        this(context, false);
    }

    public TopPopWindowBookChoose(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopPopWindowBookChoose(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * centered is passed to the adapter; the popup fills the screen and a tap on the dim
     * background confirms and dismisses.
     */
    @SuppressLint("InflateParams") public TopPopWindowBookChoose(Context context, boolean centered) {
        // Chaining here stores the inflated view in contentView before the lines below use it.
        this(LayoutInflater.from(context).inflate(R.layout.layout_list_popwindow, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // init adapter
        adapter = new TextbookAdapter(context);
        adapter.setCentered(centered);

        this.listView = (ListView) this.contentView.findViewById(R.id.popwindow_listview);

        this.contentView.setOnClickListener(clickListener);

        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // Focusable plus outside-touchable lets the popup take key events and close on touches
        // outside its window.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
    }

    public TopPopWindowBookChoose(View contentView, int width, int height) {
        super(contentView, width, height);
        this.contentView = contentView;

    }

    /**
     * Shows first and fills the list afterwards, re-binding the current books to the adapter on
     * every show.
     */
    public void showBelow(View anchor) {
        this.showAsDropDown(anchor);
        if(books != null) {
            adapter.setItems(books);
            adapter.notifyDataSetInvalidated();
            listView.setAdapter(adapter);
            listView.invalidate();
        }
    }

    /**
     * Ignored while listView is null, as it is with the AttributeSet constructors.
     */
    public void setItemClickListener(ListView.OnItemClickListener listener) {
        if(listView != null)
            this.listView.setOnItemClickListener(listener);
    }

    /**
     * Needs the adapter from the (Context, boolean) constructor; an attached list refreshes
     * immediately.
     */
    public void setBooks(List<Textbooks> books) {
        this.books = books;
        adapter.setItems(books);
        adapter.notifyDataSetInvalidated();
    }
}
