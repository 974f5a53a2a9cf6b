/*
 * Lists "junguan" resumes page by page in a pull-to-refresh list, using the search filter shared
 * through VeteranTabFragment.searchFilter. Every load goes through the presenter's loadResumes
 * with pageOffset and pageSize, and its JSON result arrives in handleSuccess. From there the rows
 * go to addResumeList, which replaces or appends depending on loadMoreFlag. The inner refresh
 * listener sets offset and flag before each request and stops pull-up loading once the offset
 * reaches the reported totalCount.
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

public class OfficerTabFragment extends BaseFragment {
    private ListView listView;
    private PersonnelListAdapter adapter;
    /**
     * Captured in onAttach and passed to every loadResumes call.
     */
    private Activity activity;
    private View rootView;
    PullToRefreshListView refreshListView;
    private String tag = "TabOfficerFragment";
    private int pageSize = 10;
    /**
     * Start item of the page to request: 0 after pull-down, increased by pageSize per pull-up.
     */
    private int pageOffset = 0;
    /**
     * Decides in addResumeList whether rows replace the list (0) or are appended to it (1).
     */
    private int loadMoreFlag = 0;
    /**
     * Row total from the latest response; pull-up stops once pageOffset reaches it.
     */
    private int totalCount = 0;
    private int pageCounter = 0;
    /**
     * Backing list given to the adapter at creation and set on it after each page.
     */
    private List<ResumeListEntity> resumeList = new ArrayList();
    /**
     * Overwritten in onResume by the shared static filter, so both pull directions query with the
     * same criteria.
     */
    SearchEntity searchFilter = new SearchEntity();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Sets the visible hint before the base class finishes its activity setup.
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
        // A null parent means the root view gets no layout params from the container.
        this.rootView = inflater.inflate(R.layout.fragment_personnel, null);
        initViews(inflater);
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("======onPageSelected======");
        // The shared filter is taken again on each resume, and the list is loaded again from its
        // first page.
        this.searchFilter = VeteranTabFragment.searchFilter;
        this.pageOffset = 0;
        this.loadMoreFlag = 0;
        getPresenter().loadResumes(this.activity, this.pageOffset, this.pageSize, this.searchFilter.getKeyword(),
                this.searchFilter.getResumeStatusId(), this.searchFilter.getCityId(), this.searchFilter.getDegreeId(),
                this.searchFilter.getWorkAgeStart(), this.searchFilter.getWorkAgeEnd(), this.searchFilter.getEnlistDate(),
                this.searchFilter.getRetireDate(), "junguan");
    }

    private void initViews(LayoutInflater inflater) {
        // The adapter receives resumeList itself, the list that later pages are added to.
        this.adapter = new PersonnelListAdapter(getActivity(), this.resumeList);
        this.refreshListView = (PullToRefreshListView) this.rootView.findViewById(R.id.p_list);
        this.listView = this.refreshListView.getRefreshableView();
        this.listView.setAdapter(this.adapter);
        this.refreshListView.setOnRefreshListener(new OfficerRefreshListener());
        // Pull-down reloads from the first page; pull-up asks for the following one.
        this.refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void handleSuccess(String action, Object data) {
        super.handleSuccess(action, data);
        // The indicator is stopped before parsing. The "正在加载" dialog is then closed by
        // addResumeList or by the catch branch.
        this.refreshListView.onRefreshComplete();
        showLoading("正在加载");
        try {
            JSONArray rows = ((JSONObject) data).getJSONArray("data");
            // totalCount comes from re-parsing the response text. A missing "data" or "totalCount"
            // key goes to the catch, so the list keeps its rows.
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
        // The token subclass carries ArrayList<ResumeListEntity> as its type, so Gson returns
        // typed entities.
        List<ResumeListEntity> list = new Gson().fromJson(array.toString(), new ResumeListTypeToken(this).getType());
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
     * Pull handlers that update the enclosing fragment's paging state before each request.
     */
    public class OfficerRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
        OfficerTabFragment outer = OfficerTabFragment.this;
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshList) {
            LogUtils.logDebug("onPullDownToRefresh");
            // Offset 0 and flag 0 make the next handleSuccess replace the list with the first
            // page.
            OfficerTabFragment.this.pageOffset = 0;
            OfficerTabFragment.this.pageCounter = 0;
            OfficerTabFragment.this.loadMoreFlag = 0;
            OfficerTabFragment.this.getPresenter().loadResumes(OfficerTabFragment.this.activity, OfficerTabFragment.this.pageOffset,
                    OfficerTabFragment.this.pageSize, OfficerTabFragment.this.searchFilter.getKeyword(),
                    OfficerTabFragment.this.searchFilter.getResumeStatusId(), OfficerTabFragment.this.searchFilter.getCityId(),
                    OfficerTabFragment.this.searchFilter.getDegreeId(), OfficerTabFragment.this.searchFilter.getWorkAgeStart(),
                    OfficerTabFragment.this.searchFilter.getWorkAgeEnd(), OfficerTabFragment.this.searchFilter.getEnlistDate(),
                    OfficerTabFragment.this.searchFilter.getRetireDate(), "junguan");
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshList) {
            LogUtils.logDebug("onPullUpToRefresh");
            // For example, with totalCount 35 and pageSize 10, pulls move the offset from 0 to 10,
            // 20, 30 and 40. Only the pull at offset 40 is refused.
            if (OfficerTabFragment.this.pageOffset >= OfficerTabFragment.this.totalCount) {
                // No request is sent on this path, so ResumeRefreshTask is posted with this
                // listener to run one second later.
                OfficerTabFragment.this.refreshListView.postDelayed(new ResumeRefreshTask(this), 1000);
                ToastUtils.showLongToast("没有更多数据了！");
                return;
            }
            // The offset is advanced before the request, and flag 1 makes the response append to
            // the current rows.
            OfficerTabFragment.this.pageOffset += OfficerTabFragment.this.pageSize;
            OfficerTabFragment.this.pageCounter = 0;
            OfficerTabFragment.this.loadMoreFlag = 1;
            OfficerTabFragment.this.getPresenter().loadResumes(OfficerTabFragment.this.activity, OfficerTabFragment.this.pageOffset,
                    OfficerTabFragment.this.pageSize, OfficerTabFragment.this.searchFilter.getKeyword(),
                    OfficerTabFragment.this.searchFilter.getResumeStatusId(), OfficerTabFragment.this.searchFilter.getCityId(),
                    OfficerTabFragment.this.searchFilter.getDegreeId(), OfficerTabFragment.this.searchFilter.getWorkAgeStart(),
                    OfficerTabFragment.this.searchFilter.getWorkAgeEnd(), OfficerTabFragment.this.searchFilter.getEnlistDate(),
                    OfficerTabFragment.this.searchFilter.getRetireDate(), "junguan");
        }
    }
}
