/*
 * Lets the user pick a daily exercise difficulty. onCreateView loads the level list and the user's
 * current code, and a list click moves the adapter's check mark. Saving sends the checked level's
 * code as "difficulty". isCancelable and the title back button both call hasLevelChanged, which
 * compares the checked code with the loaded one and, when they differ, opens a yes/no dialog
 * instead of leaving. The listener classes read levelTask, levelUpdateTask and levelAdapter
 * directly, so these fields are package-visible.
 */
package com.galvorix.mobile.yoomath.personal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.personal.LevelBean;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.personal.adapter.LevelAdapter;
import com.galvorix.mobile.yoomath.personal.request.ExerciseLevelRequest;
import com.galvorix.mobile.yoomath.personal.request.ProfileUpdateRequest;
import com.galvorix.mobile.yoomath.ui.base.BaseFragment;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;
import com.galvorix.mobile.yoomath.ui.dialog.SimpleDialog;
import com.galvorix.mobile.yoomath.ui.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Description： 个人-设置每日练习难度界面
 *
 */
public class ExerciseLevelFragment extends BaseFragment {

    private ListView levelListView;
    /**
     * Created on the first load and reused. Its last result holds the level list and the user's
     * current code, which hasLevelChanged and the confirm button compare against.
     */
    ExerciseLevelRequest levelTask;
    /**
     * Created on the first save and reused with the exercise-level mode.
     */
    ProfileUpdateRequest levelUpdateTask;
    LevelAdapter levelAdapter;

    /**
     * 更新级别
     * 
     * @param level 级别
     */
    void updateLevel(LevelBean level) {
        // The request and its callback are made only once, so repeated saves never add a second
        // listener.
        if (levelUpdateTask == null) {
            levelUpdateTask = new ProfileUpdateRequest();
            levelUpdateTask.addListener(new LevelUpdateCallback(this));
        }
        ProgressBarDialog.show(getFragmentManager());
        Map<String, String> params = new HashMap<String, String>();
        params.put("difficulty", level.getCode());
        levelUpdateTask.setMode(ProfileUpdateRequest.MODE_UPDATE_EXERCISE_LEVEL);
        levelUpdateTask.execute(params);
    }

    /**
     * 显示确认弹窗
     * 
     * @param message 消息
     * @param type 弹窗类型
     */
    final void showConfirmDialog(String message, int type, boolean backOnCancel) {
        showDialog(message, type, backOnCancel, ResourceUtils.getString(R.string.btn_confirm),
                ResourceUtils.getString(R.string.btn_cancel));
    }

    /**
     * 弹出提示语及确认按钮
     * 
     * @param message 提示语
     * @param type 弹窗处理类型
     * @param backOnCancel 点击取消按钮后，是否返回上一页
     * @param textOk 确认按钮文字
     * @param textCancel 取消按钮文字
     */
    private void showDialog(String message, int type, boolean backOnCancel, String textOk,
            String textCancel) {
        // The positive button saves the checked level. The negative button only dismisses, or also
        // leaves the screen when backOnCancel is true.
        SimpleDialog.newBuilder(getActivity(), getFragmentManager()).setMessage(message)
                .setPositiveButton(textOk).setRightClickListener(new LevelDialogOkListener(this))
                .setNegativeButton(textCancel)
                .setLeftClickListener(new LevelDialogCancelListener(this, backOnCancel))
                .setButtonLayout(type).show();
    }

    /**
     * 初始化组件
     * @param rootView 根布局
     */
    private void initViews(View rootView) {
        TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
        titleBar.setBackClickListener(new LevelBackClickListener(this));
        titleBar.setGenericClickListener(new LevelConfirmClickListener(this));
        levelListView = (ListView) rootView.findViewById(R.id.level_listview);
        levelAdapter = new LevelAdapter(getContext());
        levelListView.setAdapter(levelAdapter);
        levelListView.setOnItemClickListener(new LevelItemClickListener(this));
    }

    /**
     * 查询级别是否改变
     * @return true,改变 false.未改变
     */
    final boolean hasLevelChanged() {
        boolean hasChange = false;
        // A null adapter, no checked level, or a code equal to the loaded one all count as
        // unchanged, so leaving is allowed.
        if (levelAdapter == null || levelAdapter.getCheckedLevel() == null
                || levelAdapter.getCheckedLevel().getCode().equals(levelTask.getResult().getRet().getCode())) {
            hasChange = false;
        } else {
            hasChange = true;
            // The change is not saved here. The dialog's yes button saves it, and its no button
            // leaves without saving because backOnCancel is true.
            showDialog("是否要将每日练难度更改为\"" + levelAdapter.getCheckedLevel().getName()
                    + "\"吗?", 0, true, "是", "否");
        }
        return hasChange;
    }

    /**
     * 查询等级
     */
    private void loadLevels() {
        if (levelTask == null) {
            levelTask = new ExerciseLevelRequest();
            levelTask.addListener(new LevelTaskCallback(this));
        }
        levelTask.execute(null);
    }

    @Override
    public boolean isCancelable() {
        // Returns the result of hasLevelChanged, which also opens the confirm dialog when the
        // checked level differs.
        return hasLevelChanged();
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_exercise_level, null);
        interceptClicks(rootView);
        initViews(rootView);
        // The adapter must exist before this call, because the callback fills it with the list and
        // checks the current code.
        loadLevels();
        return rootView;
    }
}
