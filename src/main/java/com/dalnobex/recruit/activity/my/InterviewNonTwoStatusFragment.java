/*
 * Shows a pull-to-refresh list of interview invitations from getInterviewList, keeping only
 * entries whose status is not 2. Requests with the current pageStart and pageSize are sent when
 * the fragment becomes visible (once forced in onActivityCreated) and on every pull. The base
 * class passes the JSON reply to handleSuccess, which sends its "data" array on to
 * appendInterviews. The refresh listener and appendInterviews share pageStart and isLoadingMore: a
 * pull down replaces the list from offset 0, and a pull up advances by pageSize and appends. When
 * the accumulated list is empty, an empty-state message is shown.
 */
package com.dalnobex.recruit.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnobex.recruit.activity.BaseFragment;
import com.dalnobex.recruit.adapter.InterviewAdapter;
import com.dalnobex.recruit.entity.InterviewEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.LogUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterviewNonTwoStatusFragment extends BaseFragment implements View.OnClickListener {
    private View rootView; // 缓存Fragment view

    private String TAG = "InterviewTab1Fragment";
    private InterviewAdapter interviewAdapter;
    private PullToRefreshListView pullListView;
    private LinearLayout emptyLayout;
    private TextView emptyText;

    /**
     * Page size in each request and the pull-up step, so offsets go 0, 10, 20.
     */
    private int pageSize = 10;
    private int pageStart = 0;
    /**
     * 0 means replace the list and 1 means append; it is set by the refresh listener and read by
     * appendInterviews.
     */
    private int isLoadingMore = 0;
    /**
     * Bound checked on pull up; once pageStart reaches it, paging stops.
     */
    private int totalCount = 0;
    private int loadOffset = 0;
    private Activity activity;
    /** 数据源 **/
    private List<InterviewEntity> interviewList = new ArrayList<InterviewEntity>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Takes the visible path, so the first page is requested as soon as the activity exists.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Context for the adapter and for the Intent created in onClick.
        this.activity = activity;
    }

    @SuppressWarnings("static-access")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A request with the current offset goes out every time the fragment becomes visible.
        if (isVisibleToUser) {

            getPresenter().getInterviewList(getActivity(), pageStart, pageSize);
            System.out.println( "======isVisibleToUser======");
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // handleSuccess and appendInterviews use these views, so they have to be created before a
        // reply is handled.
        rootView = inflater.inflate(R.layout.activity_comm_nohead_list, null);
        initViews(inflater);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println( "======onPageSelected======");
    }

    private void initViews(final LayoutInflater inflater) {
        /** 初始化view **/
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_null);
        emptyText = (TextView) rootView.findViewById(R.id.tv_null);

        interviewAdapter = new InterviewAdapter(activity, interviewList);

        pullListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_list);
        pullListView.setAdapter(interviewAdapter);
        pullListView.setOnRefreshListener(new InterviewNonTwoRefreshListener());
        // BOTH allows pull down to reload and pull up to load more, both handled by
        // InterviewNonTwoRefreshListener.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);


    }

    @Override
    public void onClick(View v) {
        // right_title opens PublishPositionActivity; every other id is ignored.
        switch (v.getId()) {
            case R.id.right_title:
                startActivity(new Intent(activity, PublishPositionActivity.class));
                break;
        }
    }

    @Override
    protected void handleSuccess(String requestType, Object data) {
        super.handleSuccess(requestType, data);
        // Ended first, so the pull indicator stops even if the data array is unusable.
        pullListView.onRefreshComplete();
        JSONObject result = (JSONObject) data;
        try {
            // A missing or non-array "data" throws JSONException; the catch then only dismisses
            // the loading indicator.
            JSONArray dataArray = result.getJSONArray("data");
            totalCount = result.getInt("totalCount");
            appendInterviews(dataArray);

        } catch (JSONException e) {
            dismissLoading();
            e.printStackTrace();
        }
    }


    private void appendInterviews(JSONArray array) {
        // A replacing load clears existing rows before the new ones arrive; an append keeps them.
        if (isLoadingMore == 0) {
            interviewAdapter.interviews.clear();
            interviewAdapter.notifyDataSetChanged();
        }
        com.google.gson.Gson gs = new com.google.gson.Gson();
        List<InterviewEntity> resultList = new ArrayList<InterviewEntity>();
        // The TypeToken subclass tells Gson to build InterviewEntity elements rather than generic
        // maps.
        List<InterviewEntity> peList = gs.fromJson(array.toString(), new InterviewNonTwoTypeToken(this).getType());
        if (peList.size() > 0) {
            for (int i = 0; i < peList.size(); i++) {
                // Keeps entries whose status is not 2; for example, statuses 0, 1, 2 leave the
                // entries with 0 and 1.
                if (peList.get(i).getStatus() != 2) {
                    resultList.add(peList.get(i));
                }
            }
        }
        // Filtered entries are appended to the held list, then the adapter gets it and redraws.
        interviewList.addAll(resultList);
        interviewAdapter.setInterviews(interviewList);
        interviewAdapter.notifyDataSetChanged();
        dismissLoading();
        // Based on the whole accumulated list, not only the latest page.
        if (interviewList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText("您还没有面试邀约");
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleFailure(int errorCode, String requestType, Object data) {
        super.handleFailure(errorCode, requestType, data);
        pullListView.onRefreshComplete();
        if (isLoadingMore == 1) {
            pageStart -= pageSize;
        }
        String errorMsg = (String) data;
        switch (errorCode) {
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

    public class InterviewNonTwoRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            LogUtils.debug("onPullDownToRefresh");
            // Restart at offset 0 and flag the reply as a replacement.
            pageStart = 0;
            loadOffset = 0;
            isLoadingMore = 0;
            getPresenter().getInterviewList(getActivity(), pageStart, pageSize);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            LogUtils.debug("onPullUpToRefresh");
            // Example with totalCount 25: pulls give pageStart 10, 20 and 30, and the next pull
            // stops here.
            if (pageStart >= totalCount) {
                // Since no request is sent on this path, the pull indicator is stopped directly.
                pullListView.onRefreshComplete();
                ToastUtils.show("没有更多数据了！");
                return;
            }
            pageStart = pageStart + pageSize;
            loadOffset = 0;
            isLoadingMore = 1;
            getPresenter().getInterviewList(getActivity(), pageStart, pageSize);
        }
    }

}
