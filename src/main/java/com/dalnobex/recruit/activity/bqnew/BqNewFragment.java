/*
 * Shows a paged, pull-to-refresh list of articles. It fetches them with getPresenter().loadList,
 * passing the "type" argument ("dangjian" without one). Replies arrive in handleSuccess, which
 * parses the "data" array and appends it to items, the list the adapter shows. A pull-down resets
 * pageOffset to 0 and replaces the rows. A pull-up advances pageOffset by pageSize (10) and
 * appends. isLoadingMore tells appendItems which of the two is happening.
 */
package com.dalnobex.recruit.activity.bqnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnobex.recruit.activity.BaseFragment;
import com.dalnobex.recruit.activity.my.PublishPositionActivity;
import com.dalnobex.recruit.adapter.BqNewListAdapter;
import com.dalnobex.recruit.entity.BqNewEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.LogUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BqNewFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private Activity activity;
    PullToRefreshListView pullList;
    private ListView listView;
    private BqNewListAdapter adapter;
    private String tag = "BqNewFragment";

    private int pageSize = 10;
    /**
     * The start index sent to loadList. It moves 0 → 10 → 20 with each successful pull-up.
     */
    private int pageOffset = 0;
    private int isLoadingMore = 0;
    private int totalCount = 0;
    private int pageIndex = 0;
    private String type = "dangjian";

    /**
     * The list shared with BqNewListAdapter, which holds every page loaded so far.
     */
    private List<BqNewEntity> items = new ArrayList<BqNewEntity>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The fragment marks itself visible before the base class finishes its activity-created
        // step.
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
        if (getArguments() != null) type = getArguments().getString("type");
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout parameters are ignored.
        rootView = inflater.inflate(R.layout.fragment_bqlistview, null);
        initList(inflater);
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from the first page.
        pageOffset = 0;
        isLoadingMore = 0;
        getPresenter().loadList(activity, pageOffset, pageSize,type);
        System.out.println("======onPageSelected======");
    }


    private void initList(LayoutInflater inflater) {
        adapter = new BqNewListAdapter(getActivity(), items);
        pullList = (PullToRefreshListView) rootView.findViewById(R.id.p_list);
        listView = pullList.getRefreshableView();
        listView.setAdapter(adapter);
        pullList.setOnRefreshListener(new FragmentRefreshListener());
        // BOTH turns on pull-down and pull-up, and both go to FragmentRefreshListener.
        pullList.setMode(PullToRefreshBase.Mode.BOTH);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A click on the view with id right_title opens PublishPositionActivity.
            case R.id.right_title:
                startActivity(new Intent(activity,
                        PublishPositionActivity.class));
                break;
            default:
                break;
        }
    }

    public class FragmentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

        final BqNewFragment fragment = BqNewFragment.this;

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            LogUtils.d("onPullDownToRefresh");
            // A pull-down always restarts from the first article.
            pageOffset = 0;
            pageIndex = 0;
            isLoadingMore = 0;
            getPresenter().loadList(activity, pageOffset, pageSize,type);

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            LogUtils.d("onPullUpToRefresh");
            // Once pageOffset reaches totalCount no request is sent. The delayed task then has to
            // end the refresh indicator, because no reply will arrive to do it.
            if (pageOffset >= totalCount) {
                pullList.postDelayed(new FragmentRefreshDoneTask(this), 1000);
                ToastUtils.show("没有更多数据了！");
            } else {
                pageOffset += pageSize;
                pageIndex = 0;
                isLoadingMore = 1;
                getPresenter().loadList(activity, pageOffset, pageSize,type);
            }
        }


    }

    @Override
    protected void handleSuccess(String tag, Object data) {
        super.handleSuccess(tag, data);
        // The indicator is stopped first. The loading dialog is then shown until appendItems or
        // the catch block closes it.
        pullList.onRefreshComplete();
        showLoading("正在加载");
        try {
            // Thrown when the body has no "data" array. The loading dialog is closed so the screen
            // is not left blocked.
            JSONArray jsonArray = ((JSONObject) data).getJSONArray("data");
            totalCount = ((JSONObject) data).getInt("totalCount");
            appendItems(jsonArray);
        } catch (JSONException e) {
            dismissLoading();
            e.printStackTrace();
        }

    }

    private void appendItems(JSONArray jsonArray) {

        // Only a pull-down clears the adapter's rows. A pull-up keeps them and appends the new
        // page.
        if (isLoadingMore == 0) {
            adapter.bqNews.clear();
            adapter.notifyDataSetChanged();
        }

        Gson gson = new Gson();
        List<BqNewEntity> dataArray = new ArrayList<BqNewEntity>();
        // The TypeToken keeps the generic type ArrayList<BqNewEntity> at runtime, so Gson builds
        // typed entities instead of maps.
        Type type = new BqNewListTypeToken(this).getType();
        dataArray = gson.fromJson(jsonArray.toString(), type);
        items.addAll(dataArray);
        adapter.setBqNews(items);

        adapter.notifyDataSetChanged();
        dismissLoading();
    }

    /**
     * A failed request ends the refresh indicator and takes back a pull-up's page advance.
     */
    @Override
    protected void handleFailure(int statusCode, String tag, Object bodyString) {
        super.handleFailure(statusCode, tag, bodyString);
        pullList.onRefreshComplete();
        if (isLoadingMore == 1) pageOffset -= pageSize;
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


}
