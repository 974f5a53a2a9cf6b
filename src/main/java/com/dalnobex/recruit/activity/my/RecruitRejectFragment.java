/*
 * Pull-to-refresh list of recruit entries fetched through requestRecruitList with 2 as the last
 * argument, in pages of pageSize starting at offset. Visibility changes and the two pull gestures
 * send the requests, and the refresh listener sets offset and loadingMore beforehand.
 * handleSuccess pulls the data array out of each reply, and appendItems parses it with Gson.
 * Whether appendItems clears the adapter's rows first or keeps them depends on loadingMore.
 */
package com.dalnobex.recruit.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.BaseFragment;
import com.dalnobex.recruit.adapter.RecruitListAdapter;
import com.dalnobex.recruit.entity.RecruitListEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.LogUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecruitRejectFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private String tag = "RecruitRejectFragment";
    private Activity activity;
    private PullToRefreshListView listView;
    private RecruitListAdapter adapter;

    private int pageSize = 10;
    /**
     * Sent as the start index; a pull down sets it to 0 and each accepted pull up adds pageSize to
     * it.
     */
    private int offset = 0;
    /**
     * Flag read by appendItems: 0 replaces the visible rows, and 1 keeps them and adds the new
     * page.
     */
    private int loadingMore = 0;
    private int total = 0;
    private int loadedCount = 0;
    /**
     * List handed to the adapter when it is built and handed again through setRecruits after each
     * reply; parsed entries are added to it.
     */
    private List<RecruitListEntity> items = new ArrayList<RecruitListEntity>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Sending the first request through setUserVisibleHint(true) means the list loads as soon
        // as the host activity is created, with offset still 0.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    // 对于视图进行显示或者隐藏
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {

            // Builds the request from the current offset and pageSize as strings and the processed
            // job's id taken from MyApplication.postionList.
            getPresenter().requestRecruitList(activity, offset + "", pageSize + "", MyApplication.postionList.getId(), 2);
            System.out.println("======isVisibleToUser======");
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_comm_nohead_list, null);
        initList(inflater);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("======onPageSelected======");
    }

    private void initList(LayoutInflater inflater) {
        adapter = new RecruitListAdapter(activity, items);
        listView = (PullToRefreshListView) this.rootView.findViewById(R.id.pull_list);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new RecruitRejectRefreshListener());
        // BOTH allows both gestures, which reach the two methods of RecruitRejectRefreshListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.right_title:
                Intent intent = new Intent(activity, PublishPositionActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void handleSuccess(String methodName, Object obj) {
        super.handleSuccess(methodName, obj);
        listView.onRefreshComplete();

        try {
            JSONObject allData = (JSONObject) obj;
            JSONArray data = allData.getJSONArray("data");
            total = allData.getInt("totalCount");
            // The reply is cast to JSONObject; if it has no data array, the JSONException path
            // only dismisses the loading indicator and the rows are left unchanged.
            appendItems(data);
        } catch (JSONException e1) {
            dismissLoading();
            e1.printStackTrace();
        }
    }

    private void appendItems(JSONArray data) {
        // loadingMore is 0 after a pull down or the first request, so the old rows are cleared and
        // the list redrawn before the new page is added.
        if (this.loadingMore == 0) {
            this.adapter.recruits.clear();
            this.adapter.notifyDataSetChanged();
        }
        Gson gson = new Gson();
        // RejectListTypeToken carries the full ArrayList<RecruitListEntity> type, which Gson needs
        // to build RecruitListEntity elements.
        List<RecruitListEntity> tmps = gson.fromJson(data.toString(), new RejectListTypeToken(this).getType());
        items.addAll(tmps);

        // The list is passed back and redrawn before dismissLoading, so the indicator ends only
        // once the rows are in place.
        adapter.setRecruits(items);
        adapter.notifyDataSetChanged();
        dismissLoading();
    }

    @Override
    protected void handleFailure(int failureId, String methodName, Object obj) {
        super.handleFailure(failureId, methodName, obj);
        listView.onRefreshComplete();
        if (loadingMore == 1) {
            offset -= pageSize;
        }
        String msg = (String) obj;
        switch (failureId) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public class RecruitRejectRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase arg0) {
            // 下拉刷新
            LogUtils.debug("onPullDownToRefresh");
            // Resets paging so the request starts at index 0 and its reply replaces the rows.
            offset = 0;
            loadedCount = 0;
            loadingMore = 0;
            getPresenter().requestRecruitList(activity, offset + "", pageSize + "", MyApplication.postionList.getId(), 2);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase arg0) {
            // 上拉加载更多
            LogUtils.debug("onPullUpToRefresh");
            // The check uses offset before it grows: with total 15, pulls from 0 and 10 request 10
            // and 20, and the pull at 20 only shows the no more data toast.
            if (offset >= total) {
                ToastUtils.show("没有更多数据了！");
                listView.onRefreshComplete();
            } else {
                offset = offset + pageSize;
                loadedCount = 0;
                // Set to 1 so that appendItems adds this page after the rows already shown.
                loadingMore = 1;
                getPresenter().requestRecruitList(activity, offset + "", pageSize + "", MyApplication.postionList.getId(), 2);
            }
        }
    }
}
