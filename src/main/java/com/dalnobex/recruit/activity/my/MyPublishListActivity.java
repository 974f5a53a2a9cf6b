/*
 * Lists the jobs the user has published in a pull-to-refresh list and routes the publish actions
 * either to the job publishing screen or to the verification screen. onResume and
 * PublishRefreshListener call requestMyPublishedJobs with offset, onRequestSuccess extracts the
 * "data" array, and showPublishes parses it into publishes. loadMoreFlag, set before each request,
 * decides whether that parse replaces the list or extends it. An empty result shows the
 * empty-state layout.
 */
package com.dalnobex.recruit.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.adapter.PublishAdapter;
import com.dalnobex.recruit.entity.PostionListEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.LogUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPublishListActivity extends BaseActivity implements
		View.OnClickListener {
	String tag = MyPublishListActivity.class.getSimpleName();
	TextView rightTitle;
	PullToRefreshListView listView;
	private PublishAdapter adapter;

	private int pageNumber = 0;
	private int pageSize = 10;
	private int offset = 0;
	private int loadMoreFlag = 0;
	private int totalCount = 0;

	private List<PostionListEntity> publishes = new ArrayList<PostionListEntity>();

	private LinearLayout emptyLayout;
	private TextView emptyText;
	private TextView emptyButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_comm_list);

		setLeftVisible(true);
		setCenterTitle("我的招聘");

		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		showLoading("正在加载");
		// Only offset is sent; the page size is not part of this request.
		offset = 0;
		loadMoreFlag = 0;
		getRequestManager().requestMyPublishedJobs(offset);
		System.out.println("======onPageSelected======");
	}

	private void initViews() {
		emptyLayout = (LinearLayout) findViewById(R.id.ll_null);
		emptyText = (TextView) findViewById(R.id.tv_null);
		emptyButton = (TextView) findViewById(R.id.tv_btn_null);

		// The right title becomes a second publish entry beside the empty-state button, and both
		// are handled in onClick.
		rightTitle = (TextView) findViewById(R.id.right_title);
		rightTitle.setVisibility(View.VISIBLE);
		rightTitle.setText("发布职位");
		rightTitle.setOnClickListener(this);

		findViewById(R.id.tv_btn_null).setOnClickListener(this);

		// 列表非空时先清空
		if (publishes.size() > 0) {
			publishes.clear();
		}
		// 设置adapter
		adapter = new PublishAdapter(MyPublishListActivity.this, publishes);
		listView = (PullToRefreshListView) findViewById(R.id.pull_list);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PublishRefreshListener());
		listView.setAdapter(adapter);
	}

	@Override
	protected void onRequestSuccess(String action, Object response) {
		super.onRequestSuccess(action, response);
		// Stops the pull indicator before parsing, so a failed parse still ends it.
		listView.onRefreshComplete();
		try {
			JSONObject jsonObj = (JSONObject) response;
			JSONArray array = jsonObj.getJSONArray("data");
			totalCount = jsonObj.getInt("totalCount");
			LogUtils.info(array.toString());
			showPublishes(array);

		} catch (JSONException e) {
			dismissLoading();
			e.printStackTrace();
		}
	}

	private void showPublishes(JSONArray array) {

		// Replace mode clears the adapter's entries first; append mode keeps them and adds the new
		// page after them.
		if (loadMoreFlag == 0) {
			adapter.publishes.clear();
			adapter.notifyDataSetChanged();
		}
		Gson gson = new Gson();

		List<PostionListEntity> list = gson.fromJson(array.toString(),
				new TypeToken<List<PostionListEntity>>() {
				}.getType());
		publishes.addAll(list);
		adapter.setPublishes(publishes);
		adapter.notifyDataSetChanged();
		dismissLoading();
		// An empty first page, or an empty "data" array after a pull-down, shows the empty-state
		// layout with a prompt to publish.
		if (publishes.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			emptyText.setText("您还没有发布职位，立即发布");
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onRequestError(int code, String action, Object response) {
		super.onRequestError(code, action, response);
		listView.onRefreshComplete();
		if (loadMoreFlag == 1) {
			offset = offset - pageSize;
		}
		String msg = (String) response;
		switch (code) {
		case 500:

			break;
		case 404:

			break;
		case 400:

			break;
		case 0:

			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_title:
			this.finish();
			break;
		case R.id.tv_btn_null:
			// 未认证的非企业用户先去认证
			if (MyApplication.customer.getAuth() == 0
					|| MyApplication.customer.getAuth() == 3) {
				if (MyApplication.role.equals("ent")) {
					// pubJobId 0 is passed on every path that opens the publish screen.
					startActivity(new Intent(MyPublishListActivity.this,
							PublishPositionActivity.class).putExtra("pubJobId",
							0));
				} else {
					startActivity(new Intent(MyPublishListActivity.this,
							AothenticationActivity.class));
				}
			} else {
				startActivity(new Intent(MyPublishListActivity.this,
						PublishPositionActivity.class).putExtra("pubJobId", 0));
			}
			break;
		case R.id.right_title:
			// Same routing as the empty-state button, so a change to one branch needs the same
			// change in the other.
			if (MyApplication.customer.getAuth() == 0
					|| MyApplication.customer.getAuth() == 3) {
				if (MyApplication.role.equals("ent")) {
					startActivity(new Intent(MyPublishListActivity.this,
							PublishPositionActivity.class).putExtra("pubJobId",
							0));
				} else {
					startActivity(new Intent(MyPublishListActivity.this,
							AothenticationActivity.class));
				}
			} else {
				startActivity(new Intent(MyPublishListActivity.this,
						PublishPositionActivity.class).putExtra("pubJobId", 0));
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public class PublishRefreshListener implements
			PullToRefreshBase.OnRefreshListener2 {
		MyPublishListActivity outer = MyPublishListActivity.this;

		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			LogUtils.debug("onPullDownToRefresh");
			// Returns to offset 0 and replace mode so the reply rebuilds the list from the first
			// page.
			offset = 0;
			pageNumber = 0;

			loadMoreFlag = 0;
			getRequestManager().requestMyPublishedJobs(offset);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			// The delayed stop is needed because the no-more-data branch makes no request, so no
			// reply would end the indicator.
			listView.postDelayed(new Runnable() {
				@Override
				public void run() {
					listView.onRefreshComplete();
				}
			}, 1000);

			LogUtils.debug("onPullUpToRefresh");
			// Load-more runs only while offset is below totalCount; otherwise only the toast
			// appears and the paging state stays as it was.
			if (offset >= totalCount) {
				ToastUtils.show("没有更多数据了！");
			} else {
				// With pageSize 10, offset goes from 0 to 10, and append mode makes showPublishes
				// add the reply after the current rows.
				offset = offset + pageSize;
				pageNumber = 0;

				loadMoreFlag = 1;
				getRequestManager().requestMyPublishedJobs(offset);
			}
		}

	}
}
