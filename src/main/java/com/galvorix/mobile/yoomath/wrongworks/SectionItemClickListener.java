/*
 * Handles taps in the section list: a leaf section whose mistake count is not the string "0"
 * triggers loading its questions.
 */
package com.galvorix.mobile.yoomath.wrongworks;

import android.view.View;
import android.widget.AdapterView;

class SectionItemClickListener implements AdapterView.OnItemClickListener {

    final WrongWorksFragment fragment;

    SectionItemClickListener(WrongWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The chosen section is stored on the fragment because SectionItemsCallback later reads
        // its name and code for the launched screen.
        fragment.selectedSection = fragment.sectionAdapter.getSection(position);
        if (fragment.selectedSection.getChildren().size() == 0) {
            if (fragment.selectedSection != null && !"0".equals(fragment.selectedSection.getFallibleCount())) {
                fragment.loadSectionItems(fragment.selectedSection.getCode(), fragment.selectedSection.getName());
            }
        }
    }
}
