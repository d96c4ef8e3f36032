/*
 * Serves as the handler given to the homework adapter. Message 0 starts a fresh homework load, and
 * all other codes are ignored.
 */
package com.galvorix.mobile.yoomath.homework;

import android.os.Handler;
import android.os.Message;

class HomeworkHandler extends Handler {

    final HomeworkFragment fragment;

    HomeworkHandler(HomeworkFragment homeworkFragment) {
        fragment = homeworkFragment;
    }

    @Override
    public void handleMessage(Message pMsg) {

        switch (pMsg.what) {

        case 0:

            fragment.loadHomeWork();

            break;
        default:
            break;
        }
    }
}
