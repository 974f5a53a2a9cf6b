/*
 * Hosts the position list in a ViewPager under two header tabs, and opens either the
 * publish-position screen or SeachPositionActivity. TabClickListener, PageSelectListener and the
 * search-result path keep the tab highlight and selectedTab in step. Each of them clears both tabs
 * with resetTabColors before marking one. The search result is kept in the static searchCriteria,
 * which is shared by every instance in the process, and the pager is then moved back to the tab
 * that was selected. The pager receives a single page, PositionListFragment.
 */
package com.dalnobex.recruit.activity.position;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnobex.recruit.activity.my.PublishPositionActivity;
import com.dalnobex.recruit.adapter.PagerFragmentAdapter;
import com.dalnobex.recruit.fragment.BaseFragment;
import com.dalnobex.recruit.entity.SearchPositionEntity;
import com.dalnobex.recruit.push.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PositionFragment extends BaseFragment implements View.OnClickListener {
	private View rootView;
	LinearLayout tabButton1, tabButton2;
	private TextView tabText1, tabText2, rightTitle;
	private Activity hostActivity;
	private int pageSize = 10, currentPage = 0;
	private int loadedCount = 0, totalCount = 0, lastCount = 0;
	private LinearLayout loadingView;

	int selectedTab = 0;
	ViewPager viewPager;
	private PagerFragmentAdapter pagerAdapter;
	/**
	 * Static, so the latest criteria returned from SeachPositionActivity are visible to other code
	 * in the package. Each new result replaces the old one outright rather than merging with it.
	 */
	protected static SearchPositionEntity searchCriteria = new SearchPositionEntity();

	public View.OnClickListener tabClickListener = new TabClickListener(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		setUserVisibleHint(true);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostActivity = activity;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// isVisibleToUser这boolean值表示:该Fragment的UI 用户是否可见
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initTabs must run after inflation, because it looks up every view through rootView.
		rootView = inflater.inflate(R.layout.activity_positionview, null);
		initTabs();

		return rootView;
	}

	public void initTabs() {
		rightTitle = (TextView) rootView.findViewById(R.id.right_title);
		rightTitle.setOnClickListener(this);
		rootView.findViewById(R.id.person_lt_search).setOnClickListener(this);
		tabText1 = (TextView) rootView.findViewById(R.id.msgtab_text1);
		tabText2 = (TextView) rootView.findViewById(R.id.msgtab_text2);
		tabButton1 = (LinearLayout) rootView.findViewById(R.id.msg_head_button1);
		tabButton2 = (LinearLayout) rootView.findViewById(R.id.msg_head_button2);

		tabButton1.setOnClickListener(tabClickListener);
		tabButton2.setOnClickListener(tabClickListener);

		// Tab 1 starts highlighted, which matches the initial selectedTab of 0.
		tabButton1.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_white));
		initViewPager();
	}

	private void initViewPager() {
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(new PositionListFragment());

		viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
		pagerAdapter = new PagerFragmentAdapter(getFragmentManager(), viewPager,
				fragments);
		pagerAdapter.setPageChangeListener(pageChangeListener);
	}

	final void resetTabColors() {
		tabButton1
				.setBackgroundColor(getResources().getColor(R.color.transparent));
		tabButton2
				.setBackgroundColor(getResources().getColor(R.color.transparent));
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.right_title:
			startActivity(new Intent(hostActivity, PublishPositionActivity.class)
					.putExtra("pubJobId", 0));
			break;

		case R.id.person_lt_search:
			intent.setClass(hostActivity, SeachPositionActivity.class);
			// Request code 5 must match the case in onActivityResult.
			startActivityForResult(intent, 5);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data == null) {
			return;
		}
		switch (requestCode) {
		case 5:
			// SeachPositionActivity always returns "searchPosition", whichever path ended it. A
			// back press therefore yields an empty entity that overwrites earlier criteria.
			searchCriteria = (SearchPositionEntity) data.getExtras().getSerializable("searchPosition");
			// Re-highlights and re-selects the current tab without animation, and selectedTab
			// keeps its value.
			if (selectedTab == 1) {
				resetTabColors();
				tabButton2.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab_white));
				viewPager.setCurrentItem(1, false);
				selectedTab = 1;
			} else {
				resetTabColors();
				tabButton1.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab_white));
				viewPager.setCurrentItem(0, false);
				selectedTab = 0;
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public PagerFragmentAdapter.PageChangeListener pageChangeListener = new PageSelectListener(this);

	@Override
	protected void onSuccess(String url, Object obj) {
		super.onSuccess(url, obj);
		try {
			JSONObject json = (JSONObject) obj;
			JSONArray resultArray = json.getJSONArray("data");
			loadingView.setVisibility(View.GONE);
		} catch (JSONException e) {
			dismissLoading();
			e.printStackTrace();
		}
	}

	@Override
	protected void onFailure(int errorNo, String url, Object obj) {
		super.onFailure(errorNo, url, obj);
	}
}
