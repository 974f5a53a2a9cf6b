/*
 * Lists, with pull-to-refresh, only the position records whose owner type is exactly "user". Each
 * request carries an offset. Becoming visible or pulling down requests at the current offset, and
 * pulling up moves offset forward by pageSize before requesting. The success hook takes the
 * reply's "data" array into loadPositions. refreshMode, written by the refresh listener just
 * before each request, tells loadPositions whether to clear first or only append.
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
 * 个人用户申请记录
 */
public class ApplyRecordPersonalFragment extends BaseFragment implements OnClickListener{
	private View rootView;
	private PullToRefreshListView pullListView;
	private ApplyRecordListAdapter adapter;
	/**
	 * Assigned in onAttach and used as context for the adapter and the publish intent, so it stays
	 * null before attachment.
	 */
	private Activity activity;
	private String TAG = "ApplyRecordPersonalFragment";

	/**
	 * Step for pull-up paging. Offsets go 0, 10, 20 as the user keeps pulling up.
	 */
	private int pageSize = 10;
	private int offset = 0;
	private int refreshMode = 0;// 0:下拉刷新，1:上拉加载
	private int totalCount = 0;
	private int pageState = 0;
	/**
	 * Collects filtered items from every page. The same list is passed to the adapter when it is
	 * created and again after each load.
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
			// Fires a request whenever the hint becomes true. onActivityCreated forces that once,
			// and later visibility changes can repeat it.
			getPresenter().listDeliverRecords(offset);
			System.out.println("======isVisibleToUser======");
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_comm_nohead_list, null);
		// rootView has to be inflated first, since initView finds the list view inside it.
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
		pullListView.setOnRefreshListener(new PersonalRefreshListener());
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
		// Called ahead of parsing, so it still runs when the reply fails to parse.
		pullListView.onRefreshComplete();
		try {
			// Expects a JSONObject holding a "data" array. On a JSONException only dismissLoading
			// runs and the shown list is unchanged.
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
		// A pull-down reply empties the adapter's items first. A pull-up reply is added after what
		// is already shown.
		if (refreshMode == 0) {
			adapter.items.clear();
			adapter.notifyDataSetChanged();
		}
		Gson gson = new Gson();
		List<PostionListEntity> pdds =new ArrayList<PostionListEntity>();
		ArrayList<PostionListEntity> positionItems=gson.fromJson(jsonArray.toString(), new PersonalPositionListTypeToken(this).getType() );
		if(positionItems.size()>0){
			for(int i=0;i<positionItems.size();i++){
				// The owner type must be non-null, because equals is called on it. Example: owner
				// types user, ent and user keep the first and third items.
				if(positionItems.get(i).getOwnerType().equals("user")){
					pdds.add(positionItems.get(i));
				}
			} 
		}
		positionList.addAll(pdds);
		adapter.setItems(positionList);
		adapter.notifyDataSetChanged();
		dismissLoading();
	}

	

	public class PersonalRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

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
			// Example: with totalCount 25, offset 20 becomes 30 and a request is sent. A later
			// pull-up at offset 30 only shows the toast.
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
