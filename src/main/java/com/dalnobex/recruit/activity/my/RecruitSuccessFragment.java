/*
 * Pull-to-refresh list of recruit entries requested through requestRecruitList with 1 as the last
 * argument, one page of pageSize at a time from offset. Requests go out when the fragment is
 * marked visible and on each pull gesture, and every reply lands in handleSuccess. handleSuccess
 * extracts the data array and passes it to appendItems. appendItems parses the array with Gson
 * and, depending on loadingMore, either replaces the adapter's rows or extends them.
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

public class RecruitSuccessFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private String tag = "RecruitSuccessFragment";
    private Activity activity;
    private PullToRefreshListView listView;
    private RecruitListAdapter adapter;

    /**
     * Number of entries asked for per request; a pull up also moves offset forward by this amount.
     */
    private int pageSize = 10;
    private int offset = 0;
    /**
     * Starts at 0; the refresh listener sets it to 0 on pull down and to 1 on pull up before each
     * request.
     */
    private int loadingMore = 0;
    /**
     * A pull up sends a request only while offset is below this value.
     */
    private int total = 0;
    private int loadedCount = 0;
    private List<RecruitListEntity> items = new ArrayList<RecruitListEntity>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Calling setUserVisibleHint(true) here triggers the first request once the host activity
        // is created; activity was stored earlier in onAttach.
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

            // Sends offset and pageSize as strings plus the processed job's id; each time the hint
            // turns true, the page at the current offset is requested again.
            getPresenter().requestRecruitList(activity, offset + "", pageSize + "", MyApplication.postionList.getId(), 1);
            System.out.println("======isVisibleToUser======");
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the returned view is attached by the fragment's container
        // and not here.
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
        listView.setOnRefreshListener(new RecruitSuccessRefreshListener());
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
        // Called before the reply is parsed, so it runs even when parsing fails.
        listView.onRefreshComplete();
        try {
            JSONObject allData = (JSONObject) obj;
            JSONArray data = allData.getJSONArray("data");
            total = allData.getInt("totalCount");
            // A missing data array throws JSONException, which skips appendItems; only the loading
            // indicator is dismissed and the rows stay as they were.
            appendItems(data);
        } catch (JSONException e1) {
            dismissLoading();
            e1.printStackTrace();
        }
    }

    private void appendItems(JSONArray data) {
        // With loadingMore 0, the adapter's rows are cleared and redrawn first, so the parsed page
        // replaces what was shown.
        if (this.loadingMore == 0) {
            this.adapter.recruits.clear();
            this.adapter.notifyDataSetChanged();
        }
        Gson gson = new Gson();
        List<RecruitListEntity> tmps = gson.fromJson(data.toString(), new SuccessListTypeToken(this).getType());
        // Example: after a pull up from offset 10, loadingMore is 1 and up to ten entries from
        // offset 20 are added after those already in items.
        items.addAll(tmps);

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

    public class RecruitSuccessRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase arg0) {
            // 下拉刷新
            LogUtils.debug("onPullDownToRefresh");
            // Pull down starts paging over: index 0, and the reply replaces the rows.
            offset = 0;
            loadedCount = 0;
            loadingMore = 0;
            getPresenter().requestRecruitList(activity, offset + "", pageSize + "", MyApplication.postionList.getId(), 1);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase arg0) {
            // 上拉加载更多
            LogUtils.debug("onPullUpToRefresh");
            // offset is checked before it is advanced: with total 30, pulls from 0, 10 and 20
            // request 10, 20 and 30, and the pull at 30 only shows the no more data toast.
            if (offset >= total) {
                ToastUtils.show("没有更多数据了！");
                listView.onRefreshComplete();
            } else {
                offset = offset + pageSize;
                loadedCount = 0;
                loadingMore = 1;
                getPresenter().requestRecruitList(activity, offset + "", pageSize + "", MyApplication.postionList.getId(), 1);
            }
        }
    }
}
