/*
 * Shows the user's collected items in a pull-down list with keyword search. Paging uses a cursor:
 * "0" asks for the first page, each successful response stores the next one, and loadCollects
 * sends the current cursor and keyword. The helper listener classes read and set this fragment's
 * package-visible fields, so a load must go through loadCollects for CollectCallback to know which
 * pull-down state to close. needRefreshMain decides whether leaving re-initialises the main
 * personal fragment.
 */
package com.galvorix.mobile.yoomath.personal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.personal.adapter.CollectAdapter;
import com.galvorix.mobile.yoomath.personal.request.CollectListRequest;
import com.galvorix.mobile.yoomath.ui.base.BaseActivity;
import com.galvorix.mobile.yoomath.ui.base.BaseFragment;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;
import com.galvorix.mobile.yoomath.ui.view.PullDownView;
import com.galvorix.mobile.yoomath.ui.view.ScrollOverListView;
import com.galvorix.mobile.yoomath.ui.view.SearchSubmitListener;
import com.galvorix.mobile.yoomath.ui.view.TitleBar;
import com.galvorix.mobile.yoomath.ui.view.TopPopWindowSearch;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Description：  个人-我的收藏界面
 *
 */
public class PersonalCollectFragment extends BaseFragment {

    PullDownView refreshView;//下拉刷新控件
    private ScrollOverListView listView;//列表控件
    CollectAdapter adapter;//适配器
    TextView preSearchText, afterSearchText, searchResultText;
    TopPopWindowSearch searchPopup;//搜索弹窗
    /**
     * cursor is the paging position sent with the next request. keyword stays null until a search
     * is submitted and is then kept for refreshes and load-more.
     */
    String cursor, keyword;
    CollectListRequest collectTask;//请求对象
    boolean refreshing;//是否为刷新（第一页）操作
    private Handler handler = new CollectRefreshHandler(this);//接收适配器发来的收藏变更消息
    boolean needRefreshMain;//是否需要刷新主页面数据
    View dataLayout, noDataLayout;//非空数据显示布局，空数据显示布局
    TitleBar titleBar;//titlebar，用于设置搜索弹窗视觉位置

    /**
     * 加载收藏
     * 
     * @param isRefresh 是否刷新列表
     * @param keyword 关键字查询
     */
    final void loadCollects(boolean isRefresh, String keyword) {
        // For example, the first open and a reload after an item change both show the dialog,
        // while pull-down refreshes and load-more do not.
        if (!isRefresh && "0".equals(cursor)) {
            // 仅首次查询需显示进度条
            ProgressBarDialog.show(getFragmentManager());
        }
        // This is set before the request runs so the callback knows which pull-down state to
        // close.
        refreshing = isRefresh;
        if (collectTask == null) {
            collectTask = new CollectListRequest();
            collectTask.addListener(new CollectCallback(this));
        }

        Map<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        map.put("cursor", cursor);
        collectTask.execute(map);
    }

    /**
     * 搜索时监听
     */
    private SearchSubmitListener searchCallback = new CollectSearchListener(this);

    /**
     * 显示/隐藏搜索框
     */
    private View.OnClickListener searchToggleListener = new SearchToggleClickListener(this);

    /**
     * 初始化组件
     * 
     * @param rootView 根组件
     */
    @SuppressLint("InflateParams")
    private void initViews(View rootView) {
        noDataLayout = rootView.findViewById(R.id.lsit_no_data_layout);
        dataLayout = rootView.findViewById(R.id.lsit_data_layout);
        searchResultText = (TextView) rootView.findViewById(R.id.tv_collect_total);
        preSearchText = (TextView) rootView.findViewById(R.id.tv_pre_search);
        afterSearchText = (TextView) rootView.findViewById(R.id.tv_after_search);
        preSearchText.setOnClickListener(searchToggleListener);
        afterSearchText.setOnClickListener(searchToggleListener);
        titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
        titleBar.setBackClickListener(new BackClickListener(this));
        refreshView = (PullDownView) rootView.findViewById(R.id.refresh_listview);
        refreshView.setBackgroundColor(0);
        refreshView.setAutoLoad(true, 2);
        refreshView.setPullDownListener(new CollectPullDownListener(this));
        listView = (ScrollOverListView) rootView.findViewById(R.id.listivew);
        adapter = new CollectAdapter((BaseActivity) getActivity());
        // The handler given to the adapter marks the main screen as stale and, for what == 2,
        // reloads this list.
        adapter.setHandler(handler);
        listView.setAdapter(adapter);
    }

    /**
     * 需要时刷新首页数据
     */
    final void refreshMainFragment() {
        // Does nothing unless an item changed, and it needs the activity to find the main fragment
        // by its tag.
        if (!needRefreshMain || getActivity() == null) {
            return;
        }

        Fragment mainFragment =
                getActivity().getSupportFragmentManager().findFragmentByTag(
                        "PersonalMainFragment");
        if (mainFragment != null) {
            ((BaseFragment) mainFragment).onInit(null);
        }
    }

    /**
     * 返回键控制
     */
    @Override
    public boolean isCancelable() {
        // 返回时刷新父类界面
        refreshMainFragment();
        // Refreshing here before deferring to the base class makes this path and BackClickListener
        // refresh the main screen alike.
        return super.isCancelable();
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_personal_collect, null);
        interceptClicks(rootView);
        initViews(rootView);
        // The cursor must be "0" before the first load so that the progress dialog shows and the
        // callback clears the list.
        cursor = "0";
        loadCollects(false, keyword);

        // SearchToggleClickListener and CollectSearchListener use this popup directly, so it is
        // created here before either can be clicked.
        searchPopup = new TopPopWindowSearch(getActivity());
        searchPopup.setSubmitListener(searchCallback);
        return rootView;
    }

}
