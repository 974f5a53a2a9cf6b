/*
 * Pull-to-refresh list of recruit entries that is loaded page by page through the presenter's
 * requestRecruitList, always with 0 as the last argument. Requests go out when the fragment is
 * marked visible and on each pull down or pull up, using the shared offset and pageSize fields.
 * Every reply comes back through handleSuccess, which takes the data array and passes it to
 * appendItems. There, the loadingMore value set before the request decides whether the rows are
 * replaced or extended.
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

public class RecruitAlreadyProcessedFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private String tag = "RecruitAlreadyprocessedFragment";
    private Activity activity;
    private PullToRefreshListView listView;
    private RecruitListAdapter adapter;

    private int pageSize = 10;
    /**
     * Start index of the next request: 0 after a pull down, then 10, 20 and so on after successive
     * pull ups.
     */
    private int offset = 0;
    /**
     * 0 makes the next reply replace the rows and 1 makes it add to them; only the refresh
     * listener changes it.
     */
    private int loadingMore = 0;
    private int total = 0;
    private int loadedCount = 0;
    private List<RecruitListEntity> items = new ArrayList<RecruitListEntity>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Marking the fragment visible here sends the first request once the host activity exists;
        // onAttach has already stored activity by then.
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
            // Reuses the current offset and leaves loadingMore as it is, so each time the hint
            // turns true the page at offset is fetched again.
            getPresenter().requestRecruitList(activity, offset + "", pageSize + "", MyApplication.postionList.getId(), 0);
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
        listView.setOnRefreshListener(new RecruitAlreadyProcessedRefreshListener());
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
            // A missing or non-array data field throws JSONException before appendItems runs, so
            // the rows stay as they were and only the loading indicator is dismissed.
            appendItems(data);
        } catch (JSONException e1) {
            dismissLoading();
            e1.printStackTrace();
        }
    }

    private void appendItems(JSONArray data) {
        // After a pull down or the initial request, loadingMore is 0, so the adapter's rows are
        // cleared and redrawn empty before the new page is parsed.
        if (this.loadingMore == 0) {
            this.adapter.recruits.clear();
            this.adapter.notifyDataSetChanged();
        }
        Gson gson = new Gson();
        // Gson needs the TypeToken subclass to learn that the elements are RecruitListEntity; a
        // plain class literal would lose the generic type.
        List<RecruitListEntity> tmps = gson.fromJson(data.toString(), new AlreadyProcessedListTypeToken(this).getType());
        items.addAll(tmps);

        // Example: a pull up from offset 0 sets loadingMore to 1, so up to ten entries of the next
        // page follow the first ten.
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

    public class RecruitAlreadyProcessedRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase arg0) {
            // 下拉刷新
            LogUtils.debug("onPullDownToRefresh");
            offset = 0;
            loadedCount = 0;
            loadingMore = 0;
            getPresenter().requestRecruitList(activity, offset + "", pageSize + "", MyApplication.postionList.getId(), 0);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase arg0) {
            // 上拉加载更多
            LogUtils.debug("onPullUpToRefresh");
            // offset is tested before it grows: with total 25, pulls from 0, 10 and 20 request
            // offsets 10, 20 and 30, and the next pull, at 30, only shows the no more data toast.
            if (offset >= total) {
                ToastUtils.show("没有更多数据了！");
                listView.onRefreshComplete();
            } else {
                offset = offset + pageSize;
                loadedCount = 0;
                loadingMore = 1;
                getPresenter().requestRecruitList(activity, offset + "", pageSize + "", MyApplication.postionList.getId(), 0);
            }
        }
    }
}
