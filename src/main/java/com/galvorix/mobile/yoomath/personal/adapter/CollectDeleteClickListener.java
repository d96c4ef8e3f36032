/*
 * Handles taps on a row's delete control. It records the tapped item as the adapter's selection,
 * and only when the control's grandparent is a WrapView slid open does it start the cancel and
 * close the row.
 */
package com.galvorix.mobile.yoomath.personal.adapter;

import android.view.View;

import com.galvorix.mobile.yoomath.bean.collect.CollectItemBean;
import com.galvorix.mobile.yoomath.ui.view.SlideStatus;
import com.galvorix.mobile.yoomath.ui.view.WrapView;

class CollectDeleteClickListener implements View.OnClickListener {

    final CollectAdapter adapter;

    CollectDeleteClickListener(CollectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        View parentView = (View) v.getParent().getParent();
        this.adapter.selectedItem = (CollectItemBean) v.getTag();
        if (parentView instanceof WrapView && ((WrapView) parentView).slideStatus == SlideStatus.SLIDE_STATUS_ON) {

            this.adapter.cancelCollect();
            ((WrapView) parentView).closeIfOpen();

        }
    }

}
