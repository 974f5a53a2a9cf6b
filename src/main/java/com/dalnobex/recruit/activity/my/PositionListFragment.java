/*
 * Shows a pull-to-refresh list of positions that grows page by page. Every load calls
 * getPresenter().listMyFollows("job"). The reply reaches handleSuccess, which passes the
 * "data" array to loadPositions, where Gson turns it into entities that are added to positions and
 * pushed into the adapter. PositionRefreshListener sets offset, loadMode and loadState before each
 * request, and loadMode is read when the reply arrives to decide whether the adapter is cleared
 * first. The view must exist before a reply comes, because handleSuccess uses listView directly.
 */
package com.dalnobex.recruit.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnobex.recruit.activity.BaseFragment;
import com.dalnobex.recruit.adapter.FragmentPositionListAdapter;
import com.dalnobex.recruit.entity.PostionListEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.LogUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 职位列表
 *
 */
public class PositionListFragment extends BaseFragment implements
		View.OnClickListener {

	private PullToRefreshListView listView;// listview
	private FragmentPositionListAdapter adapter;
	private Activity activity;
	private View rootView;

	private String tag = "FollowPostionFragment";

	/**
	 * Step added to offset on each pull-up; together with totalCount it decides when paging stops.
	 */
	private int pageSize = 10;// 分页大小
	private int offset = 0;// 分页
	/**
	 * 0 means the next reply replaces what the adapter shows; 1 means it is appended.
	 */
	private int loadMode = 0;// 0=刷新
	private int totalCount = 0;// 总数
	private int loadState = 0;// 加载数据

	private List<PostionListEntity> positions = new ArrayList<PostionListEntity>();


	/**
	 * Forcing the visible hint to true here sends the first list request as soon as the host
	 * activity exists, not only when a pager later marks the fragment visible.
	 */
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

	/**
	 * Each time the fragment becomes visible a fresh request is sent with whatever loadMode
	 * currently holds.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			getPresenter().listMyFollows("job");
			System.out.println("======isVisibleToUser======");
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_comm_nohead_list, null);
		initView(inflater);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("======onPageSelected======");
	}

	private void initView(LayoutInflater inflater) {
		adapter = new FragmentPositionListAdapter(activity, positions);
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_list);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PositionRefreshListener());
		// BOTH enables pull-down, which reloads from offset 0, and pull-up, which asks for the
		// next page; both are handled by PositionRefreshListener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_title:// 发布

			Intent intent = new Intent(activity, PublishPositionActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 请求成功
	 */
	@Override
	protected void handleSuccess(String handleType, Object data) {

		super.handleSuccess(handleType, data);
		// The refresh indicator is stopped before parsing, so it also stops when the reply has no
		// "data" array and the catch branch runs.
		listView.onRefreshComplete();
		try {
			JSONObject json = (JSONObject) data;
			JSONArray array = json.getJSONArray("data");
			loadPositions(array);

		} catch (JSONException e) {
			dismissLoading();
			e.printStackTrace();
		}
	}

	/**
	 * 填充数据项
	 * 
	 * @param array
	 *            职位数组
	 */
	private void loadPositions(JSONArray array) {
		// On refresh the adapter's items are cleared so old rows disappear before the new page is
		// added; in append mode (1) they are kept.
		if (loadMode == 0) {
			adapter.items.clear();
			adapter.notifyDataSetChanged();
		}
		Gson gson = new Gson();

		// A TypeToken subclass carries the generic list type, which is erased at runtime; without
		// it Gson could not build PostionListEntity objects.
		Type listType = new PositionListTypeToken(this).getType();

		List<PostionListEntity> list = gson.fromJson(array.toString(), listType);

		positions.addAll(list);

		adapter.setItems(positions);
		adapter.notifyDataSetChanged();
		dismissLoading();
	}

	/**
	 * 请求失败
	 */
	@Override
	protected void handleFailure(int failureType, String url, Object data) {
		super.handleFailure(failureType, url, data);
		listView.onRefreshComplete();
		String errorInfo = (String) data;
		switch (failureType) {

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

	public class PositionRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			LogUtils.debug("onPullDownToRefresh");
			offset = 0;
			loadState = 0;
			loadMode = 0;// 刷新
			getPresenter().listMyFollows("job");
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			LogUtils.debug("onPullUpToRefresh");
			// Example with pageSize 10 and totalCount 25: requests go out at offsets 10, 20 and
			// 30. At 30 the next pull-up finds 30 >= 25, closes the indicator and shows the
			// no-more toast.
			if (offset >= totalCount) {
				listView.onRefreshComplete();
				ToastUtils.showMessage("没有更多数据了！");
			} else {
				offset += pageSize;
				loadState = 0;
				loadMode = 1;
				getPresenter().listMyFollows("job");
			}
		}

	}

}
