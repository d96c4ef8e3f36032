/*
 * Shows textbooks grouped by category as one flat list with a pinned group header. Each position
 * is mapped to a book by walking the categories and adding up their book counts, so the first book
 * of the second category sits at the first category's size. categoryAt, getTextbookAt and
 * indexOfCategory all rely on this numbering. getView draws a title row on the first book of each
 * category, while getItemSpan and onItemMeasured tell the GroupListView where a group ends and
 * what its pinned header should read, and onScroll moves that header. The checked book is kept as
 * a flag on each Textbooks object.
 */
package com.galvorix.mobile.yoomath.stage.textbook;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.bean.Tbcates;
import com.galvorix.mobile.yoomath.bean.Textbooks;
import com.galvorix.mobile.yoomath.ui.view.GroupListView;
import com.galvorix.mobile.yoomath.ui.view.OnWrapItemListener;

import java.util.List;

public class BookListAdapter extends BaseAdapter implements OnWrapItemListener, AbsListView.OnScrollListener {
    private LayoutInflater inflater;
    /**
     * Set by setCheckedPosition and setCheckedCode; getCheckedTextbook scans the checked flags
     * instead of reading this field.
     */
    Textbooks checkedTextbook;

    /**
     * Categories in display order, each owning its books; null until setCategories is called.
     */
    private List<Tbcates> categories;

    public BookListAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns the flat position of the category's first book by summing the sizes of the
     * categories before it, matched by code; for sizes 3 and 2, the second category gives 3. A
     * null category or one not found yields -1.
     */
    private int indexOfCategory(Tbcates category) {
        int index = 0;
        if (category != null) {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getCode().equals(category.getCode())) {
                    return index;
                } else {
                    index += categories.get(i).getTextbooks().size();
                }
            }
            index --;
        }
        return -1;
    }



    /**
     * Finds the category by code and returns the one after it, or null when it is the last, is not
     * in the list, or is null.
     */
    private Tbcates nextCategory(int pos, Tbcates category) {
        if (category != null) {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getCode().equals(category.getCode())) {
                    if (i + 1 < categories.size()) {
                        return categories.get(i + 1);
                    } else {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 把所有选中状态都设置为false
     */
    private void clearChecked() {
        if (categories != null) {
            for (Tbcates category : categories) {
                if (category.getTextbooks() != null) {
                    for (Textbooks tb : category.getTextbooks()) {
                        tb.checked = false;
                    }
                }
            }
        }
    }

    /**
     * Walks the categories, skipping those without a book list, until the running count passes
     * pos; with sizes 3 and 2, pos 4 falls in the second category. Returns an empty string past
     * the end.
     */
    private String categoryNameAt(int pos) {
        int count = 0;
        for (Tbcates category : categories) {
            if (category.getTextbooks() == null) {
                continue;
            }
            if (category.getTextbooks().size() + count > pos) {
                return category.getName();
            }
            count += category.getTextbooks().size();
        }
        return "";
    }

    /**
     * Same walk as categoryNameAt but returns the category itself, or null when pos is past the
     * last book.
     */
    private Tbcates categoryAt(int pos) {
        int count = 0;
        for (Tbcates category : categories) {
            if (category.getTextbooks() == null) {
                continue;
            }
            if (category.getTextbooks().size() + count > pos) {
                return category;
            }
            count += category.getTextbooks().size();
        }
        return null;
    }

    /**
     * Returns the first book whose flag is set, in display order, or null when none is checked or
     * no categories are set.
     */
    public Textbooks getCheckedTextbook() {
        if (categories != null) {
            for (Tbcates category : categories) {
                if (category.getTextbooks() != null) {
                    for (Textbooks tb : category.getTextbooks()) {
                        if (tb.checked) {
                            return tb;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Clears every flag, then checks the book at the flat position pos, so at most one book stays
     * checked; the list is redrawn even when categories is null.
     */
    public void setCheckedPosition(int pos) {
        if (categories != null) {
            clearChecked();
            checkedTextbook = getTextbookAt(pos);
            checkedTextbook.checked = true;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onItemMeasured(View header, int position, int span) {
        String title = categoryNameAt(position);
        Logger.logWarning("BookListAdapter", position + "<-position-"
                + "BookListAdapter configurePinnedHeader=title=>" + title);
        ((TextView) header.findViewById(R.id.sort_title)).setText("请选择教材(" + title + ")");
        header.invalidate();
    }

    /**
     * Checks every book whose code equals code and unchecks the rest in a single pass; if nothing
     * matches, all flags end up cleared while checkedTextbook keeps its earlier value.
     */
    public void setCheckedCode(String code) {
        if (categories != null) {
            for (Tbcates category : categories) {
                if (category.getTextbooks() != null) {
                    for (Textbooks tb : category.getTextbooks()) {
                        if (tb.getCode().equals(code)) {
                            tb.checked = true;
                            checkedTextbook = tb;
                        } else {
                            tb.checked = false;
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the data and redraws; checked flags already set on the new books are kept as they
     * are.
     */
    public void setCategories(List<Tbcates> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    /**
     * 0-无数据，2-该项是下一个分类之前的最后一项，1-其他
     */
    @Override
    public int getItemSpan(int position) {
        if (position < 0) {
            return 0;
        }
        if (categories == null) {
            return 0;
        }
        // Example with sizes 3 and 2: position 2 is in the first category, the next category
        // starts at 3, and the pre-decrement turns 3 into 2, so position 2 gets span 2. Positions
        // in the last category have no next category, indexOfCategory returns -1, and they get 1.
        Tbcates currentCategory = categoryAt(position);
        Tbcates nextCategory = nextCategory(position, currentCategory);
        int nextSectionPosition = indexOfCategory(nextCategory);
        Logger.logWarning("BookListAdapter", position + "<-position-"
                + "BookListAdapter getPinnedHeaderState=nextSectionPosition=>" + nextSectionPosition);
        if (nextSectionPosition != -1 && position == --nextSectionPosition) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Returns the category holding the first checked book, scanning in the same order as
     * getCheckedTextbook.
     */
    public Tbcates getCheckedCategory() {
        if (categories != null) {
            for (Tbcates category : categories) {
                if (category.getTextbooks() != null) {
                    for (Textbooks tb : category.getTextbooks()) {
                        if (tb.checked) {
                            return category;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Maps a flat index to a book by subtracting the sizes of earlier categories; with sizes 3 and
     * 2, index 4 is the second book of the second category. Returns null when index is past the
     * end.
     */
    public Textbooks getTextbookAt(int index) {
        int count = 0;
        for (Tbcates category : categories) {
            if (category.getTextbooks() == null) {
                continue;
            }
            if (category.getTextbooks().size() + count > index) {
                return category.getTextbooks().get(index - count);
            }
            count += category.getTextbooks().size();
        }
        return null;
    }

    @Override
    public int getCount() {
        // Total of all book list sizes, skipping categories whose list is null; 0 when no
        // categories are set.
        int count = 0;
        if (categories != null) {
            for (Tbcates category : categories) {
                if (category.getTextbooks() == null) {
                    continue;
                }
                count += category.getTextbooks().size();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return getTextbookAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a different book once the categories change.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookListHolder holder;
        // A new row caches its views in a BookListHolder stored as the tag, so recycled rows skip
        // the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_book_listview, null);
            holder = new BookListHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.book_name_item_booklist);
            holder.checkedView = (ImageView) convertView.findViewById(R.id.book_checked_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.sort_title);
            holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.sort_title_layout);
            convertView.setTag(holder);
        } else {
            holder = (BookListHolder) convertView.getTag();
        }
        Textbooks textbook = getTextbookAt(position);
        if (textbook.checked) {
            holder.checkedView.setVisibility(View.VISIBLE);
        } else {
            holder.checkedView.setVisibility(View.GONE);
        }
        holder.nameView.setText(textbook.getName());

        Tbcates category = categoryAt(position);
        // The title row appears only on a category's first book: with sizes 3 and 2, positions 0
        // and 3 show it and the rest hide it, which also resets recycled rows.
        if (position == indexOfCategory(category)) {
            holder.titleView.setText("请选择教材(" + category.getName() + ")");
            holder.titleLayout.setVisibility(View.VISIBLE);
        } else {
            holder.titleLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        // Only a GroupListView has a pinned header to update; other list views are ignored.
        if (view instanceof GroupListView) {
            Logger.logWarning("BookListAdapter", visibleItemCount + "<-visibleItemCount-"
                    + "BookListAdapter onScroll=firstVisibleItem=>" + firstVisibleItem);
            ((GroupListView) view).updateHeader(firstVisibleItem);
        }
    }
}
