/*
 * Shows a pull-to-refresh list of resume entries loaded through the presenter's listMyFollows
 * call. A request goes out whenever the fragment becomes visible, including the forced visible
 * hint in onActivityCreated, and on every pull gesture. The base class then delivers the JSON
 * reply to handleSuccess, which passes its "data" array to appendResumes. The refresh listener and
 * appendResumes share pageStart and isLoadingMore: a pull down resets them so the next reply
 * replaces the list, and a pull up advances them so the reply is appended.
 */
package com.dalnobex.recruit.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnobex.recruit.activity.BaseFragment;
import com.dalnobex.recruit.adapter.FollowResumeListAdapter;
import com.dalnobex.recruit.entity.ResumeListEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.LogUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResumeListFragment extends BaseFragment implements View.OnClickListener {
    private View rootView; // 缓存Fragment view

    private String TAG = "PositionFragment";
    private FollowResumeListAdapter resumeAdapter;
    private PullToRefreshListView pullListView;

    /**
     * Page step; each pull up adds this to pageStart, so offsets run 0, 10, 20.
     */
    private int pageSize = 10;
    private int pageStart = 0;
    /**
     * 0 means the next reply replaces the list and 1 means it is appended; the refresh listener
     * sets it before each request and appendResumes reads it.
     */
    private int isLoadingMore = 0;
    /**
     * Bound checked on pull up; once pageStart reaches it, no further page is requested.
     */
    private int totalCount = 0;
    private int loadOffset = 0;
    private Activity activity;
    /** 数据源 **/
    private List<ResumeListEntity> resumeList = new ArrayList<ResumeListEntity>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Takes the visible path, so the first list request is sent once the host activity exists,
        // without waiting for a pager to set the hint.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Kept as the Context for the adapter and for the Intent built in onClick.
        this.activity = activity;
    }

    @SuppressWarnings("static-access")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each switch to visible sends another request, so returning to this page fetches the list
        // again.
        if (isVisibleToUser) {

            getPresenter().listMyFollows("resume");
            System.out.println( "======isVisibleToUser======");
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the container's layout params are not applied; the views
        // must exist before handleSuccess touches pullListView.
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
        resumeAdapter = new FollowResumeListAdapter(activity, resumeList);

        pullListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_list);
        pullListView.setAdapter(resumeAdapter);
        pullListView.setOnRefreshListener(new ResumeRefreshListener());
        // BOTH enables pull down (reload from the first page) and pull up (next page), and both
        // are routed to ResumeRefreshListener.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);


    }

    @Override
    public void onClick(View v) {
        // Only right_title is handled; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.right_title:
                startActivity(new Intent(activity, PublishPositionActivity.class));
                break;
        }
    }

    @Override
    protected void handleSuccess(String requestType, Object data) {
        super.handleSuccess(requestType, data);
        // Ended before parsing, so the pull indicator stops even when the reply has no usable data
        // array.
        pullListView.onRefreshComplete();
        JSONObject result = (JSONObject) data;
        try {
            // Throws JSONException if "data" is missing or is not an array; the catch then only
            // hides the loading indicator and leaves the list as it was.
            JSONArray dataArray = result.getJSONArray("data");
            appendResumes(dataArray);

        } catch (JSONException e) {
            dismissLoading();
            e.printStackTrace();
        }
    }


    private void appendResumes(JSONArray array) {
        // A replacing load (first visit or pull down) empties the adapter first; a pull up keeps
        // the rows already shown.
        if (isLoadingMore == 0) {
            resumeAdapter.items.clear();
            resumeAdapter.notifyDataSetChanged();
        }
        com.google.gson.Gson gs = new com.google.gson.Gson();
        // The TypeToken subclass carries the full type ArrayList<ResumeListEntity>, which Gson
        // needs because a plain class literal loses the element type.
        List<ResumeListEntity> peList = gs.fromJson(array.toString(), new ResumeListTypeToken(this).getType());

        // New entries go after those already held, then the adapter receives the list and redraws.
        resumeList.addAll(peList);
        resumeAdapter.setItems(resumeList);
        resumeAdapter.notifyDataSetChanged();
        dismissLoading();
    }

    @Override
    protected void handleFailure(int errorCode, String requestType, Object data) {
        super.handleFailure(errorCode, requestType, data);
        pullListView.onRefreshComplete();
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

    public class ResumeRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            LogUtils.debug("onPullDownToRefresh");
            // Back to the first page, with the reply marked as a replacement, before the request
            // is sent.
            pageStart = 0;
            loadOffset = 0;
            isLoadingMore = 0;
            getPresenter().listMyFollows("resume");
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            LogUtils.debug("onPullUpToRefresh");
            // Example with totalCount 25: successive pulls move pageStart from 0 to 10, 20 and 30,
            // and the next pull stops here with a toast and sends no request.
            if (pageStart >= totalCount) {
                pullListView.onRefreshComplete();
                ToastUtils.show("没有更多数据了！");
                return;
            }
            pageStart = pageStart + pageSize;
            loadOffset = 0;
            isLoadingMore = 1;
            getPresenter().listMyFollows("resume");
        }
    }

}
