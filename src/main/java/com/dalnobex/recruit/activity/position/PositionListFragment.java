/*
 * Shows a paged list of job positions in a pull-to-refresh list, filtered by the search criteria
 * held in a static field of PositionFragment. Loads start when the fragment becomes visible, in
 * onResume and on either pull gesture, and each calls the presenter with the current offset and a
 * pageSize of 10. handleSuccess records totalCount and passes the JSON array to appendPositions,
 * where Gson turns it into entities that are added to positionList and shown by the adapter. The
 * isLoadingMore flag, set only by the pull handlers, decides whether the adapter's list is cleared
 * before new rows are added.
 */
package com.dalnobex.recruit.activity.position;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnobex.recruit.activity.BaseFragment;
import com.dalnobex.recruit.activity.my.PublishPositionActivity;
import com.dalnobex.recruit.adapter.PositionAdapter;
import com.dalnobex.recruit.entity.PostionListEntity;
import com.dalnobex.recruit.entity.SearchPositionEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.LogUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PositionListFragment extends BaseFragment implements OnClickListener {
    // 该fragment对应的父Activity
    private Activity activity;
    // 刷新用列表
    private ListView refreshableListView;
    // fragment视图
    private View fragmentView;
    // 日志标签
    private String tag = "PositionFragment";
    // 职位列表适配器
    private PositionAdapter adapter;
    // 下拉刷新
    PullToRefreshListView listView;
    // 设置一页显示多少条职位信息
    private int pageSize = 10;
    // 当前请求的起始位置
    private int offset = 0;
    // 是否处于请求更多数据状态
    private int isLoadingMore = 0;
    // 总记录数
    private int totalCount = 0;
    private int pendingOffset = 0;
    // 职位列表对象
    private List<PostionListEntity> positionList = new ArrayList<PostionListEntity>();
    // 搜索条件
    SearchPositionEntity searchCondition = new SearchPositionEntity();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Forcing a visible hint here makes setUserVisibleHint start the first load once the host
        // activity exists; super runs afterwards.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * 可见时按当前搜索条件加载职位列表
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // The criteria are reread from PositionFragment's static field before every load, so
            // filters changed there apply to the next request; the same object is shared, not
            // copied.
            searchCondition = PositionFragment.searchCriteria;

            // Loads at the current offset without touching isLoadingMore, so whether rows are
            // cleared first depends on the last pull gesture.
            getPresenter()
                    .loadPositionList(activity, "", searchCondition.getKeyword(), searchCondition.getIndustryId(),
                            searchCondition.getCityId(), searchCondition.getWorkAgeId(),
                            searchCondition.getDegreeId(), offset, pageSize);

        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 初始化视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_position, null);
        initViews(inflater);
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the first page on every resume, for example after a search or after returning
        // from PublishPositionActivity.
        offset = 0;
        isLoadingMore = 0;
        searchCondition = PositionFragment.searchCriteria;

        getPresenter()
                .loadPositionList(activity, "", searchCondition.getKeyword(), searchCondition.getIndustryId(),
                        searchCondition.getCityId(), searchCondition.getWorkAgeId(),
                        searchCondition.getDegreeId(), offset, pageSize);
        System.out.println("======onPageSelected======");
    }

    /**
     * 初始化界面
     */
    private void initViews(LayoutInflater inflater) {
        // The adapter receives positionList here, and appendPositions later passes the same list
        // again through setPositions.
        adapter = new PositionAdapter(getActivity(), positionList);
        // 设置下拉刷新组件
        listView = (PullToRefreshListView) fragmentView
                .findViewById(R.id.p_list);
        refreshableListView = listView.getRefreshableView();
        refreshableListView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullRefreshListener());
        // 设置可上拉下拉
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_title:
                startActivity(new Intent(activity, PublishPositionActivity.class)
                        .putExtra("pubJobId", 0));
                break;
        }

    }

    /**
     * 成功获取职位列表请求的回调
     */
    @Override
    protected void handleSuccess(String methodName, Object data) {
        super.handleSuccess(methodName, data);
        // 停止刷新
        listView.onRefreshComplete();

        // This dialog is dismissed at the end of appendPositions or in the JSONException branch.
        showLoading("正在加载");
        try {
            // The response holds a data array of positions and a totalCount; totalCount is read
            // from a reparsed copy of the same text and bounds onPullUpToRefresh.
            JSONArray jsonArray = ((JSONObject) data).getJSONArray("data");
            // 获取总数
            JSONObject jo = new JSONObject(data.toString());
            // 设置总数
            totalCount = jo.getInt("totalCount");
            LogUtils.info(totalCount + "");
            appendPositions(jsonArray);
        } catch (JSONException e) {
            dismissLoading();
            e.printStackTrace();
        }
    }

    /**
     * 加载筛选后的职位
     */
    private void appendPositions(JSONArray ja) {
        // A value of 0 means a fresh load, so the adapter's list is emptied first; 1 means load
        // more, so rows are appended to what is already shown.
        if (isLoadingMore == 0) {
            adapter.positions.clear();
            adapter.notifyDataSetChanged();
        }
        Gson gson = new Gson();
        List<PostionListEntity> pagePositions = new ArrayList<PostionListEntity>();
        // The TypeToken subclass carries the generic list type Gson needs; the empty list created
        // above is replaced by this result.
        pagePositions = gson.fromJson(ja.toString(), new PositionListTypeToken(this).getType());
        positionList.addAll(pagePositions);
        adapter.setPositions(positionList);
        adapter.notifyDataSetChanged();
        dismissLoading();

    }

    /**
     * 失败获取职位列表请求的回调
     */
    @Override
    protected void handleFailure(int statusCode, String methodName,
                                 Object errorResponse) {
        super.handleFailure(statusCode, methodName, errorResponse);
        listView.onRefreshComplete();
        if (isLoadingMore == 1) offset -= pageSize;

        // No status code gets handling beyond the base class.
        switch (statusCode) {
            default:
                break;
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

    /**
     * Handles both pull directions; getFragment lets RefreshCompleteTask reach the fragment's
     * listView.
     */
    public class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

        PositionListFragment getFragment() {
            return PositionListFragment.this;
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // Pull-down restarts from the first page and marks the result to replace the shown
            // list.
            LogUtils.debug("onPullDownToRefresh");
            // 重置请求起始位置
            offset = 0;
            pendingOffset = 0;
            // 非加载更多状态
            isLoadingMore = 0;
            getPresenter().loadPositionList(activity, "", searchCondition.getKeyword(),
                    searchCondition.getIndustryId(), searchCondition.getCityId(),
                    searchCondition.getWorkAgeId(), searchCondition.getDegreeId(),
                    offset, pageSize);

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            LogUtils.debug("onPullUpToRefresh");
            // With pageSize 10 and totalCount 20, pulls request offsets 10 and then 20, and the
            // next pull finds 20 >= 20, so it only ends the indicator after 1000 ms and shows a
            // toast.
            if (offset >= totalCount) {
                listView.postDelayed(new RefreshCompleteTask(this), 1000);
                ToastUtils.show("没有更多数据了！");
            } else {
                // 请求起始位置后移一页
                offset += pageSize;
                pendingOffset = 0;
                // 加载更多状态
                isLoadingMore = 1;
                // isLoadingMore stays 1 after this, so later loads from visibility also append
                // until a pull-down or a resume resets it.
                getPresenter().loadPositionList(activity, "", searchCondition.getKeyword(),
                        searchCondition.getIndustryId(), searchCondition.getCityId(),
                        searchCondition.getWorkAgeId(), searchCondition.getDegreeId(),
                        offset, pageSize);
            }
        }

    }

}
