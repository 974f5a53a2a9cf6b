/*
 * Pull-to-refresh list of resume entries that the presenter's requestResumeList fetches with 0 as
 * the last argument, paged by offset and pageSize. The fragment sends a request when it is marked
 * visible and on each pull down or pull up. Every reply reaches handleSuccess, which hands the
 * data array to appendItems. appendItems turns the array into ResumeListEntity objects with Gson
 * and, depending on loadingMore, replaces or extends the adapter's resumes.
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
import com.dalnobex.recruit.adapter.ResumeListAdapter;
import com.dalnobex.recruit.entity.ResumeListEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.LogUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecruitUnprocessedFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private String tag = "RecruitUnprocessedFragment";
    private Activity activity;
    private PullToRefreshListView listView;
    private ResumeListAdapter adapter;

    private int pageSize = 10;
    /**
     * Start index of the next request: 0 at first and after a pull down, then raised by pageSize
     * on each accepted pull up.
     */
    private int offset = 0;
    /**
     * 0 means the next reply replaces the visible resumes and 1 means it is added to them.
     */
    private int loadingMore = 0;
    private int total = 0;
    private int loadedCount = 0;
    /**
     * List handed to ResumeListAdapter at creation and again through setResumes after every reply;
     * parsed resumes are added to it.
     */
    private List<ResumeListEntity> items = new ArrayList<ResumeListEntity>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The forced visible hint sends the first resume request as soon as the host activity is
        // created, using offset 0.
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
            // Built from the current offset and pageSize as strings and the processed job's id;
            // it runs again on every true hint, without touching loadingMore.
            getPresenter().requestResumeList(activity, offset + "", pageSize + "", MyApplication.postionList.getId(), 0);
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

    // 初始化列表
    private void initList(LayoutInflater inflater) {
        adapter = new ResumeListAdapter(activity, items);
        listView = (PullToRefreshListView) this.rootView.findViewById(R.id.pull_list);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new RecruitUnprocessedRefreshListener());
        // BOTH lets the user pull down and pull up, which reach the two methods of
        // RecruitUnprocessedRefreshListener.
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
            // If the reply lacks a data array, JSONException skips appendItems, so the resumes
            // stay unchanged and only the loading indicator is dismissed.
            appendItems(data);
        } catch (JSONException e1) {
            dismissLoading();
            e1.printStackTrace();
        }
    }

    private void appendItems(JSONArray data) {
        // loadingMore 0 comes from a pull down or the first request, so the adapter's resumes are
        // cleared and redrawn before the new page is parsed.
        if (this.loadingMore == 0) {
            this.adapter.resumes.clear();
            this.adapter.notifyDataSetChanged();
        }
        Gson gson = new Gson();
        // UnprocessedResumeTypeToken supplies the generic ArrayList<ResumeListEntity> type, which
        // Gson needs to build ResumeListEntity elements.
        List<ResumeListEntity> tmps = gson.fromJson(data.toString(), new UnprocessedResumeTypeToken(this).getType());
        items.addAll(tmps);

        // Resumes are passed back and redrawn before dismissLoading, so the indicator ends only
        // once they are visible.
        adapter.setResumes(items);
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

    public class RecruitUnprocessedRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase arg0) {
            // 下拉刷新
            LogUtils.debug("onPullDownToRefresh");
            offset = 0;
            loadedCount = 0;
            loadingMore = 0;
            getPresenter().requestResumeList(activity, offset + "", pageSize + "", MyApplication.postionList.getId(), 0);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase arg0) {
            // 上拉加载更多
            LogUtils.debug("onPullUpToRefresh");
            // offset is tested before it grows: with total 25, pulls from 0, 10 and 20 request 10,
            // 20 and 30, and the pull at 30 only shows the no more data toast.
            if (offset >= total) {
                ToastUtils.show("没有更多数据了！");
                listView.onRefreshComplete();
            } else {
                offset = offset + pageSize;
                loadedCount = 0;
                loadingMore = 1;
                getPresenter().requestResumeList(activity, offset + "", pageSize + "", MyApplication.postionList.getId(), 0);
            }
        }
    }
}
