/*
 * Handles a tap in the textbook chooser: marks the row as checked, shows the book's name as the
 * fragment title and closes the popup, whose dismiss listener restores the down arrow.
 */
package com.galvorix.mobile.yoomath.exercise;

import android.view.View;
import android.widget.AdapterView;

import com.galvorix.mobile.yoomath.bean.Textbooks;
import com.galvorix.mobile.yoomath.stage.textbook.TextbookAdapter;

class TextbookItemClickListener implements AdapterView.OnItemClickListener {
    final HomeExerciseFragment owner;

    TextbookItemClickListener(HomeExerciseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Taps from a list backed by any other adapter are ignored.
        if (adapterView.getAdapter() instanceof TextbookAdapter) {
            TextbookAdapter adapter = (TextbookAdapter) adapterView.getAdapter();
            adapter.setCheckedPosition(position);
            Textbooks item = adapter.getItem(position);
            owner.titleText.setText(item.getName());
            owner.bookChooser.dismiss();
        }
    }
}
