/*
 * Shows a paged, pull-to-refresh list of "zhanshi" resumes, filtered by the criteria shared
 * through VeteranTabFragment.searchFilter. onResume and the pull listener ask the presenter for
 * pageSize items starting at pageOffset. Results come back through handleSuccess, which reads the
 * rows and totalCount and passes the rows to addResumeList. loadMoreFlag, set by the pull
 * direction, decides whether new rows replace or extend the list. totalCount stops further pull-up
 * loads.
 */
package com.dalnobex.recruit.activity.personnel;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnobex.recruit.activity.BaseFragment;
import com.dalnobex.recruit.adapter.PersonnelListAdapter;
import com.dalnobex.recruit.entity.ResumeListEntity;
import com.dalnobex.recruit.entity.SearchEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.LogUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnlistedTabFragment extends BaseFragment {
    private ListView listView;
    private PersonnelListAdapter adapter;
    Activity activity;
    private View rootView;
    PullToRefreshListView refreshListView;
    private String tag = "TabGefreiterFragment";
    private int pageSize = 10;
    /**
     * Item offset of the page to request. It is reset to 0 on pull-down and advanced by pageSize
     * on each pull-up.
     */
    private int pageOffset = 0;
    /**
     * 0 means a fresh load and 1 a load-more; addResumeList reads it to decide whether to clear
     * first.
     */
    private int loadMoreFlag = 0;
    /**
     * Total row count from the last successful response, compared with pageOffset to end paging.
     */
    private int totalCount = 0;
    private int pageCounter = 0;
    /**
     * Accumulated rows handed to the adapter; each page is appended here.
     */
    private List<ResumeListEntity> resumeList = new ArrayList();
    /**
     * Replaced in onResume by the static VeteranTabFragment.searchFilter, so later pulls read that
     * shared object.
     */
    SearchEntity searchFilter = new SearchEntity();
    public View.OnClickListener publishClickListener = new PublishClickListener(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Marks the fragment visible before the base class completes its activity setup.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        getArguments();
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no layout params from the container are applied to the
        // root view.
        this.rootView = inflater.inflate(R.layout.fragment_personnel, null);
        initViews(inflater);
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The filter is re-read on every resume, and the list is loaded again from its first page.
        this.searchFilter = VeteranTabFragment.searchFilter;
        this.pageOffset = 0;
        this.loadMoreFlag = 0;
        getPresenter().loadResumes(this.activity, this.pageOffset, this.pageSize, this.searchFilter.getKeyword(),
                this.searchFilter.getResumeStatusId(), this.searchFilter.getCityId(), this.searchFilter.getDegreeId(),
                this.searchFilter.getWorkAgeStart(), this.searchFilter.getWorkAgeEnd(), this.searchFilter.getEnlistDate(),
                this.searchFilter.getRetireDate(), "zhanshi");
    }

    private void initViews(LayoutInflater inflater) {
        System.out.println("======onPageSelected======");
        // The adapter starts with the same resumeList instance that addResumeList later fills and
        // sets again.
        this.adapter = new PersonnelListAdapter(getActivity(), this.resumeList);
        this.refreshListView = (PullToRefreshListView) this.rootView.findViewById(R.id.p_list);
        this.listView = this.refreshListView.getRefreshableView();
        this.listView.setAdapter(this.adapter);
        this.refreshListView.setOnRefreshListener(new EnlistedRefreshListener());
        // BOTH enables pull-down, which reloads from offset 0, and pull-up, which fetches the next
        // page.
        this.refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void handleSuccess(String action, Object data) {
        super.handleSuccess(action, data);
        // The pull indicator stops as soon as a response arrives. The loading dialog shown next is
        // dismissed by addResumeList or by the JSONException branch.
        this.refreshListView.onRefreshComplete();
        showLoading("正在加载");
        try {
            JSONArray rows = ((JSONObject) data).getJSONArray("data");
            // totalCount is read by re-parsing the response text. A response without "data" or
            // "totalCount" lands in the catch and leaves the list unchanged.
            this.totalCount = new JSONObject(data.toString()).getInt("totalCount");
            LogUtils.logInfo(this.totalCount + "");
            addResumeList(rows);
        } catch (JSONException e) {
            dismissLoading();
            e.printStackTrace();
        }
    }

    private void addResumeList(JSONArray array) {
        // A fresh load replaces the list, a load-more appends to it
        if (this.loadMoreFlag == 0) {
            this.adapter.personnel.clear();
            this.adapter.notifyDataSetChanged();
        }
        // The type token's generic argument makes Gson build ResumeListEntity objects rather than
        // untyped maps.
        List<ResumeListEntity> list = new Gson().fromJson(array.toString(), new EnlistedResumeListTypeToken(this).getType());
        this.resumeList.addAll(list);
        this.adapter.setPersonnel(this.resumeList);
        this.adapter.notifyDataSetChanged();
        dismissLoading();
    }

    @Override
    protected void handleFailure(int action, String Msg, Object data) {
        super.handleFailure(action, Msg, data);
        this.refreshListView.onRefreshComplete();
        // A failed load-more gives its page back, so the next pull-up asks for it again.
        if (this.loadMoreFlag == 1) {
            this.pageOffset -= this.pageSize;
        }
        String result = (String) data;
        switch (action) {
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
     * Pull-down restarts paging from the first page. Pull-up requests the next page unless the
     * offset has reached totalCount.
     */
    public class EnlistedRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
        EnlistedTabFragment outer = EnlistedTabFragment.this;

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshList) {
            LogUtils.logDebug("onPullDownToRefresh");
            // Resetting offset and flag makes the next handleSuccess replace the list with the
            // first page.
            this.outer.pageOffset = 0;
            this.outer.pageCounter = 0;
            this.outer.loadMoreFlag = 0;
            this.outer.getPresenter().loadResumes(this.outer.activity, this.outer.pageOffset, this.outer.pageSize,
                    this.outer.searchFilter.getKeyword(), this.outer.searchFilter.getResumeStatusId(),
                    this.outer.searchFilter.getCityId(), this.outer.searchFilter.getDegreeId(),
                    this.outer.searchFilter.getWorkAgeStart(), this.outer.searchFilter.getWorkAgeEnd(),
                    this.outer.searchFilter.getEnlistDate(), this.outer.searchFilter.getRetireDate(), "zhanshi");
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshList) {
            LogUtils.logDebug("onPullUpToRefresh");
            // Paging stops once the offset reaches totalCount. With totalCount 20 and pageSize 10,
            // pulls move the offset from 0 to 10 to 20, and the pull at 20 only shows the toast.
            if (this.outer.pageOffset >= this.outer.totalCount) {
                // No request is made here, so no handleSuccess call will stop the spinner; the
                // task does it a second later.
                this.outer.refreshListView.postDelayed(new EnlistedRefreshTask(this), 1000);
                ToastUtils.showLongToast("没有更多数据了！");
                return;
            }
            // The offset is advanced before the request is sent, and loadMoreFlag 1 makes the
            // response extend the list instead of replacing it.
            this.outer.pageOffset += this.outer.pageSize;
            this.outer.pageCounter = 0;
            this.outer.loadMoreFlag = 1;
            this.outer.getPresenter().loadResumes(this.outer.activity, this.outer.pageOffset, this.outer.pageSize,
                    this.outer.searchFilter.getKeyword(), this.outer.searchFilter.getResumeStatusId(),
                    this.outer.searchFilter.getCityId(), this.outer.searchFilter.getDegreeId(),
                    this.outer.searchFilter.getWorkAgeStart(), this.outer.searchFilter.getWorkAgeEnd(),
                    this.outer.searchFilter.getEnlistDate(), this.outer.searchFilter.getRetireDate(), "zhanshi");
        }
    }
}
