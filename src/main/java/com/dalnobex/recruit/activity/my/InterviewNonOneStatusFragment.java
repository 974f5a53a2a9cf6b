/*
 * Shows a pull-to-refresh list of interview invitations from getInterviewList, keeping only
 * entries whose status is not 1. A request with the current pageStart and pageSize is sent when
 * the fragment becomes visible (forced once in onActivityCreated) and on each pull. The base class
 * delivers the JSON reply to handleSuccess, which forwards its "data" array to appendInterviews.
 * pageStart and isLoadingMore are shared between the refresh listener and appendInterviews: a pull
 * down replaces the list from offset 0, and a pull up moves on by pageSize and appends. An empty
 * accumulated list brings up an empty-state message.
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

public class InterviewNonOneStatusFragment extends BaseFragment implements View.OnClickListener {
    private View rootView; // 缓存Fragment view

    private String TAG = "InterviewTab1Fragment";
    private InterviewAdapter interviewAdapter;
    private PullToRefreshListView pullListView;
    private LinearLayout emptyLayout;
    private TextView emptyText;

    /**
     * Sent as the page size and used as the pull-up step, giving offsets 0, 10, 20.
     */
    private int pageSize = 10;
    private int pageStart = 0;
    /**
     * 0 makes appendInterviews replace the list and 1 makes it append; it is written by the
     * refresh listener before each request.
     */
    private int isLoadingMore = 0;
    /**
     * Limit for pull up; reaching it stops further requests.
     */
    private int totalCount = 0;
    private int loadOffset = 0;
    private Activity activity;
    /** 数据源 **/
    private List<InterviewEntity> interviewList = new ArrayList<InterviewEntity>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Forces the visible path, so the first page is fetched once the activity is created.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Stored as the Context for the adapter and for the Intent in onClick.
        this.activity = activity;
    }

    @SuppressWarnings("static-access")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the fragment becomes visible, a request is sent with the current offset.
        if (isVisibleToUser) {

            getPresenter().getInterviewList(getActivity(), pageStart, pageSize);
            System.out.println( "======isVisibleToUser======");
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The views created here are used by handleSuccess and appendInterviews, so they must
        // exist before a reply arrives.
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
        pullListView.setOnRefreshListener(new InterviewNonOneRefreshListener());
        // BOTH turns on pull down (reload) and pull up (next page), both handled by
        // InterviewNonOneRefreshListener.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);


    }

    @Override
    public void onClick(View v) {
        // Only right_title opens PublishPositionActivity; other views are ignored.
        switch (v.getId()) {
            case R.id.right_title:
                startActivity(new Intent(activity, PublishPositionActivity.class));
                break;
        }
    }

    @Override
    protected void handleSuccess(String requestType, Object data) {
        super.handleSuccess(requestType, data);
        // Ended before parsing, so the pull indicator stops even when the reply cannot be read.
        pullListView.onRefreshComplete();
        JSONObject result = (JSONObject) data;
        try {
            // Throws JSONException for a missing or non-array "data"; the catch hides the loading
            // indicator and leaves the list as it was.
            JSONArray dataArray = result.getJSONArray("data");
            totalCount = result.getInt("totalCount");
            appendInterviews(dataArray);

        } catch (JSONException e) {
            dismissLoading();
            e.printStackTrace();
        }
    }


    private void appendInterviews(JSONArray array) {
        // On a replacing load the adapter rows are cleared first; on an append they stay.
        if (isLoadingMore == 0) {
            interviewAdapter.interviews.clear();
            interviewAdapter.notifyDataSetChanged();
        }
        com.google.gson.Gson gs = new com.google.gson.Gson();
        List<InterviewEntity> resultList = new ArrayList<InterviewEntity>();
        // The TypeToken subclass supplies the list's element type to Gson.
        List<InterviewEntity> peList = gs.fromJson(array.toString(), new InterviewNonOneTypeToken(this).getType());
        if (peList.size() > 0) {
            for (int i = 0; i < peList.size(); i++) {
                // Keeps entries whose status is not 1; for example, statuses 0, 1, 2 leave the
                // entries with 0 and 2.
                if (peList.get(i).getStatus() != 1) {
                    resultList.add(peList.get(i));
                }
            }
        }
        // Filtered entries follow the existing ones, then the adapter is given the list and
        // redrawn.
        interviewList.addAll(resultList);
        interviewAdapter.setInterviews(interviewList);
        interviewAdapter.notifyDataSetChanged();
        dismissLoading();
        // Tested on the accumulated list, so the message appears only when nothing at all is held.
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

    public class InterviewNonOneRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            LogUtils.debug("onPullDownToRefresh");
            // Back to offset 0, with the next reply marked as a replacement.
            pageStart = 0;
            loadOffset = 0;
            isLoadingMore = 0;
            getPresenter().getInterviewList(getActivity(), pageStart, pageSize);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            LogUtils.debug("onPullUpToRefresh");
            // Example with totalCount 25: pulls move pageStart to 10, 20 and 30, and the following
            // pull stops here.
            if (pageStart >= totalCount) {
                // No reply will come on this path, so the pull indicator is ended here.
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
