/*
 * Lists the user's invite entries in a pull-to-refresh list with load-more paging. onResume and
 * the pull handlers of InviteRefreshListener call requestMyInvites with the current offset and
 * pageSize. The base class passes the reply to onRequestSuccess, which reads the "data" array and
 * hands it to showInvites. loadMoreFlag, set before each request, tells showInvites whether the
 * parsed page replaces the list or is appended to it.
 */
package com.dalnobex.recruit.activity.my;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.adapter.InviteAdapter;
import com.dalnobex.recruit.entity.InviteEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.LogUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyInviteActivity extends BaseActivity implements
		View.OnClickListener {
	String tag = MyInviteActivity.class.getSimpleName();
	PullToRefreshListView listView;
	private InviteAdapter adapter;

	private int currentPage = 0;
	private int pageSize = 10;
	private int offset = 0;
	private int loadMoreFlag = 0;
	private int totalCount = 0;

	private List<InviteEntity> invites = new ArrayList<InviteEntity>();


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
		// Each resume reloads from the first page.
		offset = 0;
		loadMoreFlag = 0;
		getRequestManager().requestMyInvites(this, offset, pageSize);
		System.out.println("======onPageSelected======");
	}

    private void initViews() {
		
		// 列表非空时先清空
		if (invites.size() > 0) {
			invites.clear();
		}
		// 设置adapter
		adapter = new InviteAdapter(MyInviteActivity.this, invites);
		listView = (PullToRefreshListView) findViewById(R.id.pull_list);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new InviteRefreshListener());
		listView.setAdapter(adapter);
	}

	@Override
	protected void onRequestSuccess(String action, Object response) {
		super.onRequestSuccess(action, response);
		// Stops the pull indicator before parsing, so it also stops when the reply is not the
		// expected JSON.
		listView.onRefreshComplete();
		try {
			JSONObject jsonObj = (JSONObject) response;
			JSONArray array = jsonObj.getJSONArray("data");
			totalCount = jsonObj.getInt("totalCount");
			LogUtils.info(array.toString());
			showInvites(array);
			
		} catch (JSONException e) {
			dismissLoading();
			e.printStackTrace();
		}
	}
	

	private void showInvites(JSONArray array) {
		
		// Replace mode, used on first load and after pull-down: the adapter's entries are cleared
		// before the new page is added.
		if (loadMoreFlag == 0) {
			adapter.invites.clear();
			adapter.notifyDataSetChanged();
		}
		Gson gson = new Gson();
		// Gson turns the array text into InviteEntity objects through the TypeToken; an empty
		// array adds nothing.
		List<InviteEntity> list = gson.fromJson(array
				.toString(), new TypeToken<List<InviteEntity>>() {
				}.getType());
		invites.addAll(list);
		adapter.setInvites(invites);
		adapter.notifyDataSetChanged();
		dismissLoading();
	}

	

	@Override
	protected void onRequestError(int code, String action, Object response) {
		super.onRequestError(code, action, response);
		listView.onRefreshComplete();
		if (loadMoreFlag == 1) {
			offset -= pageSize;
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

	public class InviteRefreshListener implements
			PullToRefreshBase.OnRefreshListener2 {
		MyInviteActivity outer = MyInviteActivity.this;

		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			LogUtils.debug("onPullDownToRefresh");
			// Starts again from offset 0 in replace mode so the reply rebuilds the list.
			offset = 0;
			currentPage = 0;

			loadMoreFlag = 0;
			getRequestManager().requestMyInvites(MyInviteActivity.this, offset, pageSize);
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
			// appears and the paging state stays as it was.
			if (offset >= totalCount) {
				ToastUtils.show("没有更多数据了！");
			} else {
				// Moves one page forward, for example offset 10 to 20, and sets append mode before
				// requesting.
				offset = offset + pageSize;
				currentPage = 0;

				loadMoreFlag = 1;
				getRequestManager().requestMyInvites(MyInviteActivity.this, offset, pageSize);
			}
		}

	}
}
