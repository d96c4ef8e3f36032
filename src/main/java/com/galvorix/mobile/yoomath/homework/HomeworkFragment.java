package com.galvorix.mobile.yoomath.homework;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.homeworklist.HomeWorkAdapter;
import com.galvorix.mobile.yoomath.homeworkmodel.HistoryWorkRequest;
import com.galvorix.mobile.yoomath.homeworkmodel.HomeWorkRequest;
import com.galvorix.mobile.yoomath.ui.base.BaseFragment;
import com.galvorix.mobile.yoomath.ui.view.GroupListView;
import com.galvorix.mobile.yoomath.ui.view.PullDownView;

import java.util.HashMap;

public class HomeworkFragment extends BaseFragment {

    /** 布局文件view */
    PullDownView pullDownView;
    /**
     * Empty until a response supplies a cursor, so a loadHistory before then sends an empty cursor
     * parameter.
     */
    String cursor = "";
    /** 是否有历史作业更多的数据 */
    protected boolean hasMore;
    GroupListView listView;
    HomeWorkAdapter adapter;
    /**
     * Made at field initialization, so it already exists when initViews attaches it to the list.
     */
    private AdapterView.OnItemClickListener itemClickListener = new HomeworkItemClickListener(
            this);
    /**
     * Comes from setHandler and may stay null, so the callbacks check it before dispatching.
     */
    Handler handler;
    /**
     * Given to the adapter. It reloads homework when it receives message 0.
     */
    private Handler messageHandler = new HomeworkHandler(this);

    HomeWorkRequest homeWorkRequest;
    HistoryWorkRequest historyRequest;

    @SuppressLint("InflateParams")
    private void initViews(View view) {

        pullDownView = (PullDownView) view.findViewById(R.id.refresh_listview);

        // A color value of 0 is fully transparent.
        pullDownView.setBackgroundColor(0);
        // Passes 2 through to PullDownView.setAutoLoad as given.
        pullDownView.setAutoLoad(true, 2);
        pullDownView.setPullDownListener(new RefreshListener(this));

        listView = (GroupListView) view.findViewById(R.id.listivew);
        listView.setOnItemClickListener(itemClickListener);

        adapter = new HomeWorkAdapter(getActivity());
        adapter.setHandler(messageHandler);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(adapter);

        // The header is inflated against the list without being attached, so its layout params are
        // resolved for the list.
        listView.setHeaderView(getActivity().getLayoutInflater().inflate(
                R.layout.item_title_stage_book_choose_list, listView, false));
    }

    /**
     * 读取练习
     */
    final void loadHomeWork() {

        // One request with one listener is made lazily and then reused, so repeated loads do not
        // stack up listeners.
        if (homeWorkRequest == null) {

            homeWorkRequest = new HomeWorkRequest();
            homeWorkRequest.addListener(new HomeWorkCallback(this));
        }

        homeWorkRequest.execute(null);
    }

    /**
     * 加载历史作业数据
     */
    final void loadHistory() {

        if (historyRequest == null) {

            historyRequest = new HistoryWorkRequest();
            historyRequest.addListener(new HistoryWorkCallback(this));
        }

        HashMap<String, String> params = new HashMap<String, String>();
        // This is the cursor stored by the last successful homework or history callback.
        params.put("cursor", cursor);

        historyRequest.execute(params);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {

        // Skips the load only when saved state is absent and the adapter already has rows.
        if (savedInstanceState != null || adapter == null || adapter.getCount() == 0) {
            loadHomeWork();
        }
    }

    public void setHandler(Handler pHandler) {
        handler = pHandler;
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so the layout params on the XML root are not applied.
        View view = inflate.inflate(R.layout.fragment_homework, null);

        initViews(view);

        // Runs after initViews, because the callbacks use pullDownView, listView and adapter.
        loadHomeWork();

        return view;
    }
}
