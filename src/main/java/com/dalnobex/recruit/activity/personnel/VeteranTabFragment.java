/*
 * Hosts a two-page ViewPager of veteran listings, with header tab buttons, a search entry and a
 * publish entry. Tab state lives in currentTab and the tab button fields. TabClickListener,
 * TabPageChangeListener and onActivityResult all write these directly, so each must keep the
 * highlight, the pager page and currentTab in step. Becoming visible triggers a list request
 * through the request helper, and the reply arrives in onSuccess or onFailure. The search screen
 * is opened with request code 5; the filter it returns is stored in the static searchFilter before
 * the current page is shown again.
 */
package com.dalnobex.recruit.activity.personnel;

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

import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.my.AothenticationActivity;
import com.dalnobex.recruit.activity.my.PublishPositionActivity;
import com.dalnobex.recruit.adapter.PagerFragmentAdapter;
import com.dalnobex.recruit.fragment.BaseFragment;
import com.dalnobex.recruit.entity.SearchEntity;
import com.dalnobex.recruit.push.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VeteranTabFragment extends BaseFragment implements
		View.OnClickListener {
	/**
	 * Static, so a filter returned from the search screen is shared by every instance and survives
	 * fragment recreation. Each search result replaces it wholesale.
	 */
	protected static SearchEntity searchFilter = new SearchEntity();
	Activity hostActivity;
	private TextView tabText1, tabText2, publishText;
	LinearLayout tabButton1, tabButton2,tabButton3;
	private View rootView;
	private PagerFragmentAdapter pagerAdapter;
	ViewPager viewPager;

	/**
	 * Paging values passed to the list request. Nothing here changes pageNumber from 0 or pageSize
	 * from 10, so only the first page of ten is requested.
	 */
	private int pageSize = 10;
	private int pageNumber = 0;
	private int pageOffset = 0;
	private int sortType = 0;
	private int selectedFilter = 0;
	/**
	 * Index of the page the header shows as selected: 0 or 1 for the two pages built in
	 * setupViewPager. It is package-visible so the listener classes can write it.
	 */
	int currentTab = 0;
	private LinearLayout emptyResultLayout;
	/**
	 * Both listeners keep a back-reference to this fragment and read its fields. They are created
	 * at construction, but they must not run before initViews has assigned the views.
	 */
	public View.OnClickListener tabClickListener = new TabClickListener(this);
	public PagerFragmentAdapter.PageChangeListener pageChangeListener = new TabPageChangeListener(
			this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Forcing the hint to true before super runs makes setUserVisibleHint fire the list
		// request once the host activity exists, even if the pager never sets the hint.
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
		getArguments();
		// Each null argument leaves that filter unset, and the trailing empty string is passed as
		// is. The paging values come from the fields.
		if (isVisibleToUser) {
			getRequestHelper().loadResumes(hostActivity,pageNumber, pageSize,
					null, null, null, null, null, null, null,
					null, "");
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		// Inflated with a null parent, so the layout params on the root of activity_veteranview
		// are not resolved against the container.
		rootView = inflater.inflate(R.layout.activity_veteranview, null);
		initViews();
		return rootView;
	}

	public void initViews() {
		rootView.findViewById(R.id.right_title).setOnClickListener(this);

		emptyResultLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_searchresumenull);
		publishText = (TextView) this.rootView.findViewById(R.id.tv_public);
		this.tabText1 = ((TextView) this.rootView.findViewById(R.id.msgtab_text1));
		this.tabText2 = ((TextView) this.rootView.findViewById(R.id.msgtab_text2));
		this.tabButton1 = ((LinearLayout) this.rootView.findViewById(R.id.msg_head_button1));
		this.tabButton2 = ((LinearLayout) this.rootView.findViewById(R.id.msg_head_button2));
		this.tabButton1.setOnClickListener(this.tabClickListener);
		this.tabButton2.setOnClickListener(this.tabClickListener);
		this.publishText.setOnClickListener(this.tabClickListener);
		this.rootView.findViewById(R.id.person_lt_search).setOnClickListener(this);
		// Tab one starts highlighted to match the pager's initial page 0 and the initial value of
		// currentTab.
		this.tabButton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_white));
		setupViewPager();
	}

	private void setupViewPager() {
		List<Fragment> list = new ArrayList<Fragment>();
		OfficerTabFragment officerTab = new OfficerTabFragment();
		EnlistedTabFragment enlistedTab = new EnlistedTabFragment();
		list.add(officerTab);
		list.add(enlistedTab);
		viewPager = ((ViewPager) this.rootView.findViewById(R.id.view_pager));
		pagerAdapter = new PagerFragmentAdapter(getFragmentManager(),viewPager, list);

		// Page changes reach the tab header only through pageChangeListener, which is registered
		// here after the adapter is built.
		pagerAdapter.setPageChangeListener(pageChangeListener);
	}

	/**
	 * Clears both header highlights to transparent. Callers then paint the selected tab, so
	 * afterwards only that one is white.
	 */
	final void resetTabColors() {
		this.tabButton1.setBackgroundColor(getResources().getColor(
				R.color.transparent));
		this.tabButton2.setBackgroundColor(getResources().getColor(
				R.color.transparent));
	}

	/**
	 * Called when a view has been clicked.
	 * 
	 * @param v
	 *            The view that was clicked.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.right_title:
			//判断是否认证
			if(MyApplication.customer.getAuth()==0 || MyApplication.customer.getAuth()==3){
				if(MyApplication.role.equals("ent")){
					startActivity(new Intent(hostActivity, PublishPositionActivity.class).putExtra("pubJobId", 0));
				}else {
					startActivity(new Intent(hostActivity, AothenticationActivity.class));
				}
			}else {
				startActivity(new Intent(hostActivity, PublishPositionActivity.class).putExtra("pubJobId", 0));
			}
			break;
		case R.id.person_lt_search: // 搜索
			intent.setClass(hostActivity, SearchVeteranActivity.class);
			// Request code 5 is the value onActivityResult matches in order to read the returned
			// filter.
			startActivityForResult(intent, 5);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onSuccess(String url, Object data) {
		super.onSuccess(url, data);
		try {
			JSONObject json = (JSONObject) data;
			// Only checks that a "data" array exists. A missing or non-array key throws, and the
			// catch then dismisses the loading indicator instead of hiding the empty-result
			// layout.
			json.getJSONArray("data");
			emptyResultLayout.setVisibility(View.GONE);
		} catch (JSONException e) {
			dismissLoading();
			e.printStackTrace();
		}
	}

	@Override
	protected void onFailure(int statusCode, String url, Object data) {
		super.onFailure(statusCode, url, data);
		String errorMsg = (String) data;
		switch (statusCode) {
		default:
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
			// Reads the filter stored under "searchveteran", then selects the current page again
			// without animation and repaints its highlight. Example: after a search started from
			// page 1, tab two is repainted and the pager stays on item 1.
			searchFilter = (SearchEntity) data.getExtras().getSerializable(
					"searchveteran");
			if (currentTab == 1) {
				resetTabColors();
				this.tabButton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_white));
				viewPager.setCurrentItem(1, false);
				currentTab = 1;
			} else if (currentTab == 0) {
				resetTabColors();
				this.tabButton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_white));
				viewPager.setCurrentItem(0, false);
				currentTab = 0;
			}else if (currentTab ==2){
				resetTabColors();
				this.tabButton3.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_white));
				viewPager.setCurrentItem(2, false);
				currentTab =2;
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
