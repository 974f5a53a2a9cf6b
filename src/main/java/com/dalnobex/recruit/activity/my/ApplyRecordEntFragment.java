/*
 * Shows a pull-to-refresh list of position records and keeps only those whose owner type is not
 * "user". Requests are paged by offset. Turning visible or pulling down asks the presenter for the
 * list at the current offset, and pulling up first advances offset by pageSize. The success hook
 * parses the reply's "data" array and passes it to loadPositions. loadPositions reads refreshMode,
 * which the refresh listener sets before each request, to choose between clearing and appending.
 */
package com.dalnobex.recruit.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnobex.recruit.activity.BaseFragment;
import com.dalnobex.recruit.adapter.ApplyRecordListAdapter;
import com.dalnobex.recruit.entity.PostionListEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.LogUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业用户申请记录
 */
public class ApplyRecordEntFragment extends BaseFragment implements OnClickListener{
	private View rootView;
	private PullToRefreshListView pullListView;
	private ApplyRecordListAdapter adapter;
	/**
	 * Set in onAttach and used as context by initView and onClick, so it is null until the
	 * fragment is attached.
	 */
	private Activity activity;
	private String TAG = "ApplyRecordEntFragment";

	/**
	 * Added to offset on each pull-up, so successive offsets run 0, 10, 20.
	 */
	private int pageSize = 10;
	private int offset = 0;
	private int refreshMode = 0;// 0:下拉刷新，1:上拉加载
	private int totalCount = 0;
	private int pageState = 0;
	/**
	 * Grows across pages as loadPositions appends filtered items, and is handed to the adapter at
	 * creation and after every load.
	 */
	private List<PostionListEntity> positionList = new ArrayList<PostionListEntity>();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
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
		Bundle args = getArguments();
		if (isVisibleToUser) {
			// Requests the list at the current offset each time the hint turns true, so both this
			// call and onActivityCreated can trigger a load.
			getPresenter().listDeliverRecords(offset);
			System.out.println("======isVisibleToUser======");
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_comm_nohead_list, null);
		// initView must run after the inflate, because it looks up the list inside rootView.
		this.initView(inflater);
		return rootView;
	}
	
	@Override
	public void onResume() {
			super.onResume();
	    System.out.println("======onPageSelected======");

	}
	

	/**
	 * 初始化页面内容
	 * 
	 * @param inflater
	 */
	private void initView(LayoutInflater inflater) {
		adapter = new ApplyRecordListAdapter(activity, positionList);
		pullListView = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_list);
		pullListView.setAdapter(adapter);
		pullListView.setOnRefreshListener(new EntRefreshListener());
		pullListView.setMode(PullToRefreshBase.Mode.BOTH);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.right_title:
			intent = new Intent(activity, PublishPositionActivity.class);
			startActivity(intent);
			break;
		}
	}
	
	
	@Override
	protected void handleSuccess(String url,Object content){
		super.handleSuccess(url, content);
		// Runs before the parse, so it happens even when the reply cannot be parsed.
		pullListView.onRefreshComplete();
		try {
			// content must be a JSONObject with a "data" array. A JSONException only calls
			// dismissLoading and leaves the list as it was.
			JSONObject postObj=(JSONObject)content;
			JSONArray jsonArray=postObj.getJSONArray("data");
			totalCount = postObj.getInt("totalCount");
			loadPositions(jsonArray);
		} catch (JSONException e) {
			dismissLoading();
			e.printStackTrace();
		}
	}
	
	
	private void loadPositions(JSONArray jsonArray){
		// Only a pull-down reply clears the adapter's items. A pull-up reply keeps them and adds
		// the next page after them.
		if (refreshMode == 0) {
			adapter.items.clear();
			adapter.notifyDataSetChanged();
		}
		Gson gson = new Gson();
		List<PostionListEntity> pdds =new ArrayList<PostionListEntity>();
		ArrayList<PostionListEntity> positionItems=gson.fromJson(jsonArray.toString(), new EntPositionListTypeToken(this).getType() );
		if(positionItems.size()>0){
			for(int i=0;i<positionItems.size();i++){
				// equals is called on the owner type, so every item needs a non-null one. Example:
				// owner types user, ent and ent keep the two ent items.
				if(!positionItems.get(i).getOwnerType().equals("user")){
					pdds.add(positionItems.get(i));
				}
			} 
		}
		positionList.addAll(pdds);
		adapter.setItems(positionList);
		adapter.notifyDataSetChanged();
		dismissLoading();
	}

	

	public class EntRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

		// 下拉刷新
		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			// Do work to refresh the list here.
			LogUtils.debug("onPullDownToRefresh");
			offset = 0;
			pageState = 0;
			refreshMode = 0;
			getPresenter().listDeliverRecords(offset);
		}

		// 上拉加载
		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			LogUtils.debug("onPullUpToRefresh");
			// Example: offset 20 with totalCount 25 moves to offset 30 and requests. At offset 30
			// the toast shows and no request is sent.
			if (offset >= totalCount) {
				pullListView.onRefreshComplete();
				ToastUtils.show("没有更多数据了！");
			} else {
				offset += pageSize;
				pageState = 0;
				refreshMode = 1;
				getPresenter().listDeliverRecords(offset);
			}
		}

	}

	@Override
	protected void handleFailure(int statusCode, String url, Object errMsg) {
		super.handleFailure(statusCode, url, errMsg);
		pullListView.onRefreshComplete();
		if (refreshMode == 1) {
			offset -= pageSize;
		}
		String errorTxt=(String)errMsg;
		switch(statusCode){
		
			default: 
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
