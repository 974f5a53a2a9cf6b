/*
 * Shows the user's consultation entries in a pull-to-refresh list and opens PublishConsultActivity
 * to post a new one. onResume and ConsultRefreshListener call requestMyConsults, the base class
 * hands the reply to onRequestSuccess, and showConsults parses its "data" array with Gson into
 * consults. The listener sets offset and loadMoreFlag before each request. When the reply arrives,
 * showConsults reads loadMoreFlag to choose between replacing the rows and appending to them.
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
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.adapter.ConsultAdapter;
import com.dalnobex.recruit.entity.ConsultEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.LogUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyConsultListActivity extends BaseActivity implements
		View.OnClickListener {
	String tag = MyConsultListActivity.class.getSimpleName();
	private TextView rightTitle;
	PullToRefreshListView listView;
	private ConsultAdapter adapter;

	private int pageNumber = 0;
	private int pageSize = 10;
	private int offset = 0;
	/**
	 * 0 means the next reply replaces the list, and 1 means it is appended.
	 */
	private int loadMoreFlag = 0;
	private int totalCount = 0;

	private List<ConsultEntity> consults = new ArrayList<ConsultEntity>();

	private LinearLayout emptyLayout;
	private TextView emptyText;
	private TextView emptyButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_comm_list);

		setLeftVisible(true);
		setCenterTitle("我的创业咨询");

		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs right after onCreate and again whenever the screen returns to the foreground, so
		// the list is requested again each time.
		showLoading("正在加载");
		getRequestManager().requestMyConsults();
		System.out.println("======onPageSelected======");
	}

	private void initViews() {
		emptyLayout = (LinearLayout) findViewById(R.id.ll_null);
		emptyText = (TextView) findViewById(R.id.tv_null);
		emptyButton = (TextView) findViewById(R.id.tv_btn_null);

		rightTitle = (TextView) findViewById(R.id.right_title);
		findViewById(R.id.tv_btn_null).setOnClickListener(this);
		rightTitle.setVisibility(View.VISIBLE);
		rightTitle.setText("发布咨询");
		rightTitle.setOnClickListener(this);

		// 列表非空时先清空
		if (consults.size() > 0) {
			consults.clear();
		}
		// 设置adapter
		adapter = new ConsultAdapter(MyConsultListActivity.this, consults);
		listView = (PullToRefreshListView) findViewById(R.id.pull_list);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new ConsultRefreshListener());
		listView.setAdapter(adapter);
	}

	@Override
	protected void onRequestSuccess(String action, Object response) {
		super.onRequestSuccess(action, response);
		// Called before parsing so the pull indicator stops even when the reply cannot be parsed.
		listView.onRefreshComplete();
		try {
			// getJSONArray throws JSONException if "data" is missing or is not an array; the catch
			// then only hides the loading dialog, and the rows stay as they were.
			JSONObject jsonObj = (JSONObject) response;
			JSONArray array = jsonObj.getJSONArray("data");
			LogUtils.info(array.toString());
			showConsults(array);

		} catch (JSONException e) {
			dismissLoading();
			e.printStackTrace();
		}
	}

	private void showConsults(JSONArray array) {

		// Replace mode, used on first load and after pull-down: the adapter's entries are cleared
		// before the new page is added.
		if (loadMoreFlag == 0) {
			adapter.consults.clear();
			adapter.notifyDataSetChanged();
		}
		Gson gson = new Gson();

		List<ConsultEntity> list = gson.fromJson(array.toString(),
				new TypeToken<List<ConsultEntity>>() {
				}.getType());
		consults.addAll(list);
		adapter.setConsults(consults);
		adapter.notifyDataSetChanged();
		dismissLoading();
		// An empty "data" array in replace mode leaves no rows, so the empty-state layout is shown
		// with a prompt to consult.
		if (consults.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			emptyText.setText("您还没有创业咨询，立即咨询");
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onRequestError(int code, String action, Object response) {
		super.onRequestError(code, action, response);
		listView.onRefreshComplete();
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
		case R.id.tv_btn_null:
			// The empty-state button and the right title open the same screen, with an empty
			// consultId and consultStatus 66.
			startActivity(new Intent(MyConsultListActivity.this,
					PublishConsultActivity.class).putExtra("consultId", "")
					.putExtra("consultStatus", 66));
			break;
		case R.id.left_title:
			finish();
			break;
		case R.id.right_title:
			startActivity(new Intent(MyConsultListActivity.this,
					PublishConsultActivity.class).putExtra("consultId", "")
					.putExtra("consultStatus", 66));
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

	public class ConsultRefreshListener implements
			PullToRefreshBase.OnRefreshListener2 {
		MyConsultListActivity outer = MyConsultListActivity.this;

		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			LogUtils.debug("onPullDownToRefresh");
			// Resets to offset 0 in replace mode so the reply rebuilds the list from the first
			// page.
			offset = 0;
			pageNumber = 0;

			loadMoreFlag = 0;
			getRequestManager().requestMyConsults();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			// The indicator is stopped after 1000 ms here because the no-more-data branch sends no
			// request, so no reply would stop it.
			listView.postDelayed(new Runnable() {
				@Override
				public void run() {
					listView.onRefreshComplete();
				}
			}, 1000);

			LogUtils.debug("onPullUpToRefresh");
			// Load-more runs only while offset is below totalCount; otherwise only the toast
			// appears and the paging state is unchanged.
			if (offset >= totalCount) {
				ToastUtils.show("没有更多数据了！");
			} else {
				// Advances one page, for example offset 0 to 10 with pageSize 10. Append mode then
				// makes showConsults add the reply after the current rows.
				offset = offset + pageSize;
				pageNumber = 0;

				loadMoreFlag = 1;
				getRequestManager().requestMyConsults();
			}
		}

	}
}
