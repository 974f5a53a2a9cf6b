/*
 * Shows a pull-to-refresh list of people who delivered resumes, built from paged JSON replies.
 * onCreate reads the "deliverId" extra and wires the list to an adapter over positionList.
 * onRequestSuccess takes the "data" array and "totalCount" from each reply and hands the array to
 * addItems, which either replaces or extends the list. The pull listener writes offset, pageIndex
 * and loadType, and the next reply reads them.
 */
package com.dalnobex.recruit.activity.my;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.adapter.PositionListAdapter;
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
 * 投递简历的人个人简历列表页面
 * 
 * 
 */
public class DeliverToMeActivity extends BaseActivity implements
		View.OnClickListener {
	String tag = "DeliverToMeActivity";
	PullToRefreshListView refreshListView;
	private PositionListAdapter adapter;
	private int pageIndex = 0;
	private int pageSize = 10;
	/**
	 * Grows by pageSize on each pull-up and is compared with totalCount to decide whether more
	 * rows exist. For example, with totalCount 25, pull-ups move it to 10, 20 and 30, and the
	 * fourth pull-up shows the "no more data" toast instead.
	 */
	private int offset = 0;
	/**
	 * 0 makes the next reply replace the list and 1 makes it append; the pull listener and
	 * onResume change it.
	 */
	private int loadType = 0;
	private int totalCount = 0;
	private List<PostionListEntity> positionList = new ArrayList<PostionListEntity>();
	private String deliverId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_comm_list);

		Bundle bundle = getIntent().getExtras();
		// The launching intent must carry extras, since the bundle is dereferenced without a
		// check.
		deliverId = bundle.getString("deliverId");
		setLeftVisible(true);
		setCenterTitle("投递简历的人");
		initList();

	}


	@Override
	public void onResume() {
		super.onResume();
		offset = 0;
		loadType = 0;
		showLoading("正在加载");
		getRequestManager().listApplies(MyApplication.role);
		System.out.println("======onPageSelected======");
	}

	private void initList() {
		// The list is emptied before the adapter wraps it, so the adapter starts with no rows;
		// addItems later fills this same list.
		if (positionList.size() > 0) {
			positionList.clear();
		}
		adapter = new PositionListAdapter(this, positionList);

		refreshListView = (PullToRefreshListView) findViewById(R.id.pull_list);
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshListView.setOnRefreshListener(new PullRefreshListener());
		refreshListView.setAdapter(adapter);
	}

	@Override
	protected void onRequestSuccess(String url, Object object) {
		super.onRequestSuccess(url, object);
		refreshListView.onRefreshComplete();
		try {
			// A missing "data" array or "totalCount" throws JSONException. The catch only hides
			// the loading indicator, so the list stays as it was.
			JSONArray data = ((JSONObject) object).getJSONArray("data");
			JSONObject jsonObject = new JSONObject(object.toString());
			totalCount = jsonObject.getInt("totalCount");
			LogUtils.info(data.toString());
			addItems(data);
		} catch (JSONException e) {
			dismissLoading();
			e.printStackTrace();
		}
	}

	private void addItems(JSONArray data) {
		// On a refresh the adapter's rows are cleared and redrawn before the new page arrives, so
		// old rows don't stay on screen.
		if (loadType == 0) {
			adapter.items.clear();
			adapter.notifyDataSetChanged();
		} 
			com.google.gson.Gson gson = new com.google.gson.Gson();
			// Gson turns the array into entities using the type from DeliverToMeTypeToken. They
			// are appended to positionList, which is then handed back to the adapter.
			List<PostionListEntity> deliverList = gson.fromJson(
					data.toString(), new DeliverToMeTypeToken(this).getType());
			positionList.addAll(deliverList);
			adapter.setItems(positionList);
			adapter.notifyDataSetChanged();
		
		dismissLoading();
	}

	@Override
	protected void onRequestError(int statusCode, String url, Object object) {
		super.onRequestError(statusCode, url, object);
		refreshListView.onRefreshComplete();
		String msg = (String) object;
		switch (statusCode) {

		case 0:
			break;

		}
	}

	

	public class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
		DeliverToMeActivity outer = DeliverToMeActivity.this;
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			LogUtils.debug("onPullDownToRefresh");
			offset = 0;
			pageIndex = 0;
			loadType = 0;// 刷新
			getRequestManager().listApplies(MyApplication.role);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			refreshListView.postDelayed(new DeliverToMeRefreshRunnable(this), 1000);
			LogUtils.debug("onPullUpToRefresh");
			// Once offset reaches totalCount, only a toast is shown and the paging fields stay
			// unchanged.
			if (offset >= totalCount) {
				ToastUtils.show("没有更多数据了！");
			} else {
				offset += pageSize;
				pageIndex = 0;
				loadType = 1;// 加载更多
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_title:
			finish();
			break;
		default:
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

}
