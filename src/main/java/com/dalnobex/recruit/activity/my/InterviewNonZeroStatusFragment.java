/*
 * Shows a pull-to-refresh list of interview invitations from the presenter's getInterviewList,
 * keeping only entries whose status is not 0. Requests carry the current pageStart and pageSize
 * and go out when the fragment becomes visible (forced once in onActivityCreated) and on each
 * pull. The base class hands the JSON reply to handleSuccess, which passes its "data" array to
 * appendInterviews. The refresh listener and appendInterviews share pageStart and isLoadingMore: a
 * pull down restarts at offset 0 and replaces the list, and a pull up advances by pageSize and
 * appends. If the accumulated list stays empty, an empty-state message appears.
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

public class InterviewNonZeroStatusFragment extends BaseFragment implements View.OnClickListener {
    private View rootView; // 缓存Fragment view

    private String TAG = "InterviewTab1Fragment";
    private InterviewAdapter interviewAdapter;
    private PullToRefreshListView pullListView;
    private LinearLayout emptyLayout;
    private TextView emptyText;

    /**
     * Page size sent with each request, and also the step by which pull up advances pageStart (0,
     * 10, 20).
     */
    private int pageSize = 10;
    private int pageStart = 0;
    /**
     * 0 tells appendInterviews to replace the list and 1 tells it to append; the refresh listener
     * sets it before requesting.
     */
    private int isLoadingMore = 0;
    /**
     * Bound for pull up; once pageStart reaches it, the listener stops requesting.
     */
    private int totalCount = 0;
    private int loadOffset = 0;
    private Activity activity;
    /** 数据源 **/
    private List<InterviewEntity> interviewList = new ArrayList<InterviewEntity>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs the visible path, so the first page is requested as soon as the activity is
        // created.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Kept as the Context for the adapter and for the Intent in onClick.
        this.activity = activity;
    }

    @SuppressWarnings("static-access")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Every switch to visible sends a request with the current pageStart, not always offset 0.
        if (isVisibleToUser) {

            getPresenter().getInterviewList(getActivity(), pageStart, pageSize);
            System.out.println( "======isVisibleToUser======");
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated views must exist before any reply reaches handleSuccess, which uses
        // pullListView and the empty-state views.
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
        pullListView.setOnRefreshListener(new InterviewNonZeroRefreshListener());
        // BOTH enables pull down to reload and pull up to fetch the next page, both handled by
        // InterviewNonZeroRefreshListener.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);


    }

    @Override
    public void onClick(View v) {
        // Only right_title opens PublishPositionActivity; other ids fall through.
        switch (v.getId()) {
            case R.id.right_title:
                startActivity(new Intent(activity, PublishPositionActivity.class));
                break;
        }
    }

    @Override
    protected void handleSuccess(String requestType, Object data) {
        super.handleSuccess(requestType, data);
        // Stopped first, so the pull indicator ends whether or not parsing succeeds.
        pullListView.onRefreshComplete();
        JSONObject result = (JSONObject) data;
        try {
            // A missing or non-array "data" throws JSONException; the catch only hides the loading
            // indicator and the list stays unchanged.
            JSONArray dataArray = result.getJSONArray("data");
            totalCount = result.getInt("totalCount");
            appendInterviews(dataArray);

        } catch (JSONException e) {
            dismissLoading();
            e.printStackTrace();
        }
    }


    private void appendInterviews(JSONArray array) {
        // A replacing load clears the adapter's rows first; an appending load keeps them.
        if (isLoadingMore == 0) {
            interviewAdapter.interviews.clear();
            interviewAdapter.notifyDataSetChanged();
        }
        com.google.gson.Gson gs = new com.google.gson.Gson();
        List<InterviewEntity> finalDataList = new ArrayList<InterviewEntity>();
        // The TypeToken subclass gives Gson the element type, so the result is a list of
        // InterviewEntity objects.
        List<InterviewEntity> peList = gs.fromJson(array.toString(), new InterviewNonZeroTypeToken(this).getType());

        if (peList.size() > 0) {
            for (int i = 0; i < peList.size(); i++) {
                // Keeps entries whose status is not 0; for example, statuses 0, 1, 2 leave the
                // entries with 1 and 2.
                if (peList.get(i).getStatus() != 0) {
                    finalDataList.add(peList.get(i));
                }
            }
        }
        // Filtered entries are added after those already held, then the adapter gets the list and
        // redraws.
        interviewList.addAll(finalDataList);
        interviewAdapter.setInterviews(interviewList);
        interviewAdapter.notifyDataSetChanged();
        dismissLoading();
        // Checked on the whole accumulated list, so an appended page that filters to nothing still
        // leaves the earlier rows visible.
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

    public class InterviewNonZeroRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            LogUtils.debug("onPullDownToRefresh");
            // Restart at offset 0 and mark the reply as a replacement before requesting.
            pageStart = 0;
            loadOffset = 0;
            isLoadingMore = 0;
            getPresenter().getInterviewList(getActivity(), pageStart, pageSize);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            LogUtils.debug("onPullUpToRefresh");
            // Example with totalCount 25: pulls take pageStart to 10, 20 and 30, and the next pull
            // ends here.
            if (pageStart >= totalCount) {
                // No request follows on this path, so the pull indicator is stopped here rather
                // than in handleSuccess.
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
