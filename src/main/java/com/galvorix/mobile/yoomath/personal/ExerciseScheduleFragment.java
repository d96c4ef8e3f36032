/*
 * Lets the user pick which section their daily practice follows. onCreateView builds the list and
 * loads the section tree at once through ExerciseScheduleRequest; ScheduleInitCallback fills the
 * adapter and checks the server's current section. Taps change the checked section and the chapter
 * label. checkProgressChanged compares the checked section's code with the loaded
 * dailyPracticeSectionCode to decide whether leaving must ask first. updateSection sends the
 * checked code through ProfileUpdateRequest, and ScheduleSaveCallback leaves the screen on
 * success.
 */
package com.galvorix.mobile.yoomath.personal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.wrongstage.Section;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.personal.adapter.SectionAdapter;
import com.galvorix.mobile.yoomath.personal.request.ExerciseScheduleRequest;
import com.galvorix.mobile.yoomath.personal.request.ProfileUpdateRequest;
import com.galvorix.mobile.yoomath.ui.base.BaseFragment;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;
import com.galvorix.mobile.yoomath.ui.dialog.SimpleDialog;
import com.galvorix.mobile.yoomath.ui.view.GroupListView;
import com.galvorix.mobile.yoomath.ui.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class ExerciseScheduleFragment extends BaseFragment {
    private GroupListView listView;
    private TextView chapterNameView;
    /**
     * Package-visible so the callbacks and listeners can read these results and the adapter
     * directly.
     */
    ExerciseScheduleRequest scheduleRequest;
    ProfileUpdateRequest updateRequest;
    SectionAdapter adapter;

    private AdapterView.OnItemClickListener itemClickListener = new ScheduleItemClickListener(this);

    /**
     * Shows a dialog with the standard confirm and cancel labels. Confirming saves; popOnCancel
     * decides whether cancelling leaves the screen.
     */
    final void showConfirmDialog(final String msg, final int type, final boolean popOnCancel) {
        this.showDialog(msg, type, popOnCancel, ResourceUtils.getString(R.string.btn_confirm),
                ResourceUtils.getString(R.string.btn_cancel));
    }

    /**
     * The positive button uses the right-click listener and the negative button the left one. type
     * goes to setButtonLayout: checkProgressChanged passes 0 and the save button passes 1.
     */
    private void showDialog(final String msg, final int type, final boolean popOnCancel, final String confirmText,
                            final String cancelText) {
        SimpleDialog.newBuilder(this.getActivity(), this.getFragmentManager()).setMessage(msg)
                .setPositiveButton(confirmText).setRightClickListener(new ScheduleDialogOkListener(this))
                .setNegativeButton(cancelText)
                .setLeftClickListener(new ScheduleDialogCancelListener(this, popOnCancel)).setButtonLayout(type).show();
    }

    private void initViews(View rootView) {
        TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
        titleBar.setBackClickListener(new ScheduleBackListener(this));
        titleBar.setGenericClickListener(new ScheduleSaveListener(this));
        chapterNameView = (TextView) rootView.findViewById(R.id.schedule_chapter_name);
        listView = (GroupListView) rootView.findViewById(R.id.listivew);
        adapter = new SectionAdapter(this.getContext());
        listView.setAdapter(adapter);
        // The header is inflated against listView with attachToRoot false, so it gets the list's
        // layout params without being attached; the adapter also receives scroll events.
        listView.setHeaderView(this.getActivity().getLayoutInflater().inflate(R.layout.item_title_stage_book_choose_list,
                listView, false));
        listView.setOnScrollListener(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Shows the progress dialog and asks for the section tree with initDailyPracticeProcess set to
     * true; the listener is added only when the request is first created.
     */
    private void initDailyPractice() {
        ProgressBarDialog.show(this.getFragmentManager());
        if (scheduleRequest == null) {
            scheduleRequest = new ExerciseScheduleRequest();
            scheduleRequest.addListener(new ScheduleInitCallback(this));
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("initDailyPracticeProcess", "true");
        scheduleRequest.execute(map);
    }

    /**
     * Does nothing when no section is checked; otherwise it sends the section's code under
     * sectionCode and sets the exercise-schedule mode each time.
     */
    final void updateSection() {
        Section s = adapter.getCheckedSection();
        if (s != null) {
            ProgressBarDialog.show(this.getFragmentManager());
            if (updateRequest == null) {
                updateRequest = new ProfileUpdateRequest();
                updateRequest.addListener(new ScheduleSaveCallback(this));
            }
            Map<String, String> map = new HashMap<String, String>();
            map.put("sectionCode", s.getCode());
            updateRequest.setMode(ProfileUpdateRequest.MODE_UPDATE_EXERCISE_SCHEDULE);
            updateRequest.execute(map);
        }

    }

    /**
     * Leaves the label unchanged when nothing is checked.
     */
    final void refreshChapterName() {
        Section s = adapter.getCheckedSection();
        if (s != null) {
            chapterNameView.setText(s.getName());
        }
    }

    /**
     * Returns false when nothing is checked or the checked code equals the loaded one. Otherwise
     * it shows a yes/no dialog with popOnCancel true, so answering no leaves the screen, and
     * returns true. It reads scheduleRequest's result, so the load must have finished by then.
     */
    final boolean checkProgressChanged() {
        boolean changed = false;
        if (adapter != null && adapter.getCheckedSection() != null) {
            if (!adapter.getCheckedSection().getCode()
                    .equals(scheduleRequest.getResult().getRet().getDailyPracticeSectionCode())) {
                changed = true;
                showDialog("是否要将学习进度调整到\"" + adapter.getCheckedSection().getName() + "\"吗?", 0, true, "是", "否");
            }
        }
        return changed;
    }

    @Override
    public boolean isCancelable() {
        // True exactly when a changed selection made checkProgressChanged show its dialog.
        return this.checkProgressChanged();
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_personal_exercise_schedule, null);
        this.interceptClicks(rootView);
        this.initViews(rootView);
        // initViews must run first, because the load callback writes into adapter.
        this.initDailyPractice();
        return rootView;
    }
}
