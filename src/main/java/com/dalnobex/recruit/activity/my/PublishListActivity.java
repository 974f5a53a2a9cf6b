/*
 * Shows a pull-to-refresh list of positions published by the owner named in the intent extras
 * (ownerId, ownerType). Each request asks for pageSize items starting at offset. The success
 * handler reads the "data" array and totalCount, then appends the parsed positions to the list.
 * Pull-down sets loadMode 0 so the list is cleared and refilled from offset 0. Pull-up sets
 * loadMode 1 and advances offset by one page until offset reaches totalCount.
 */
package com.dalnobex.recruit.activity.my;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.adapter.PublishListAdapter;
import com.dalnobex.recruit.entity.PostionListEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.LogUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishListActivity extends BaseActivity implements
		View.OnClickListener {

	String logTag = "InstantMsgListActivity";
	PullToRefreshListView listView;

	private PublishListAdapter adapter;
	private int pageIndex = 0;
	private int pageSize = 10;
	/**
	 * Start index of the next page request; pull-down and onResume reset it to 0 and pull-up
	 * advances it by pageSize.
	 */
	private int offset = 0;
	/**
	 * 0 clears the adapter's list before adding a page; 1 appends the page.
	 */
	private int loadMode = 0;
	/**
	 * Total item count from the latest reply, used to stop pull-up paging.
	 */
	private int totalCount = 0;
	private int ownerId;
	private String ownerType;
	private List<PostionListEntity> positions = new ArrayList<PostionListEntity>();

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_comm_list);

		Bundle extras = this.getIntent().getExtras();
		// The starting intent must carry extras; getInt gives 0 when ownerId is absent.
		ownerId = extras.getInt("ownerId");
		ownerType = extras.getString("ownerType");
		
		this.setLeftVisible(true);
		this.setCenterTitle("发布过的职位");
		this.initList();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 加载列表（从第一页）
		offset = 0;
		loadMode = 0;
		this.showLoading("正在加载");
		this.getRequestManager().loadPublishList(
				PublishListActivity.this, ownerId,ownerType, "", "", "", "", "",
				offset, pageSize);
		System.out.println("======onPageSelected======");
	}

	/**
	 * 初始化职位列表
	 */
	private void initList() {
		if (this.positions.size() > 0) {
			this.positions.clear();
		}
		this.adapter = new PublishListAdapter(PublishListActivity.this,
				this.positions);
		this.listView = (PullToRefreshListView) this.findViewById(R.id.pull_list);
		// BOTH enables pull-down and pull-up, each routed to its method in PullRefreshListener.
		this.listView.setMode(PullToRefreshBase.Mode.BOTH);
		this.listView
				.setOnRefreshListener(new PublishListActivity.PullRefreshListener());
		this.listView.setAdapter(this.adapter);
	}

	@Override
	protected void onRequestSuccess(String method, Object data) {
		super.onRequestSuccess(method, data);
		this.listView.onRefreshComplete();
		try {
			JSONArray jsonArray = ((JSONObject) data)
					.getJSONArray("data");
			// totalCount is read by parsing the reply's string form again.
			this.totalCount = (new JSONObject(data.toString()))
					.getInt("totalCount");
			LogUtils.logJson(jsonArray.toString());
			this.appendPositions(jsonArray);
		} catch (JSONException e) {
			this.dismissLoading();
			e.printStackTrace();
		}

	}

	private void appendPositions(JSONArray json) {
		// In replace mode the adapter's list is emptied and redrawn before the new page is added.
		if (this.loadMode == 0) {
			this.adapter.positions.clear();
			this.adapter.notifyDataSetChanged();
		}
		Gson g = new Gson();
		// The type token supplies the generic list type that Gson needs to build PostionListEntity
		// items.
		List<PostionListEntity> list = g.fromJson(json.toString(),
				new PublishListTypeToken(this).getType());
		this.positions.addAll(list);
		this.adapter.setPositions(this.positions);
		this.adapter.notifyDataSetChanged();
		this.dismissLoading();
	}

	@Override
	protected void onRequestError(int statusCode, String method, Object data) {
		super.onRequestError(statusCode, method, data);

		this.listView.onRefreshComplete();
		if (this.loadMode == 1) {
			this.offset = this.offset - this.pageSize;
		}
		String msg = (String) data;
	}

	/**
	 * 处理点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_title:
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 实例化并定义下拉刷新回调事件
	 * 
	 */
	public class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
		PublishListActivity activity = PublishListActivity.this;

		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			// 下拉刷新
			LogUtils.logDebug("onPullDownToRefresh");
			offset = 0;
			pageIndex = 0;
			loadMode = 0;
			getRequestManager().loadPublishList(PublishListActivity.this, ownerId, ownerType, "","", "", "", "", offset,
					pageSize);

		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			// 上拉加载更多
			listView.postDelayed(new PublishListRefreshRunnable(this), 1000);
			LogUtils.logDebug("onPullUpToRefresh");
			// With totalCount 25 and pageSize 10, pulls move offset 0→10→20→30 and send a request
			// each time. The next pull sees 30 ≥ 25 and only shows the message.
			if (offset >= totalCount) {
				ToastUtils.showMessage("没有更多数据了！");
			} else {
				offset = offset + pageSize;
				pageIndex = 0;
				loadMode = 1;
				getRequestManager().loadPublishList(PublishListActivity.this, ownerId,ownerType, "", "", "", "", "",
						offset, pageSize);
			}
		}

	}

}
