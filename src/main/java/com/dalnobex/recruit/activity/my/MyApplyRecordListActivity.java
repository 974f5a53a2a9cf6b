/*
 * Hosts a two-tab screen that switches between ApplyRecordEntFragment and
 * ApplyRecordPersonalFragment in a ViewPager. initTabs finds the tab views, attaches the shared
 * tab click listener and marks the first tab green before building the pager. PagerFragmentAdapter
 * reports page changes to pageChangeListener. updateTabColors resets both tab backgrounds.
 */
package com.dalnobex.recruit.activity.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.adapter.PagerFragmentAdapter;
import com.dalnobex.recruit.entity.PostionListEntity;
import com.dalnobex.recruit.push.R;

import java.util.ArrayList;
import java.util.List;

public class MyApplyRecordListActivity extends BaseActivity implements View.OnClickListener {
	String tag = "MyApplyRecordListActivity";
	private int currentIndex = 0;
	private PagerFragmentAdapter pagerAdapter;
	private TextView tab1Text, tab2Text;
	ViewPager viewPager;
	LinearLayout tab1Layout, tab2Layout;
	private int pageSize = 10;
	private int offset = 0;
	private int pageIndex = 0;
	private int loadState = 0;
	private List<PostionListEntity> positionList = new ArrayList<PostionListEntity>();

	/**
	 * Both listeners are built with this activity during field initialisation. They exist before
	 * onCreate and are the same instances that initTabs and initPager attach.
	 */
	public View.OnClickListener tabClickListener = new ApplyRecordTabClickListener(this);
	public PagerFragmentAdapter.PageChangeListener pageChangeListener = new ApplyRecordPageListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_applyrecord);
		setLeftVisible(true);
		setCenterTitle("我的投递");
		initTabs();
	}

	public void initTabs() {
		tab1Text = (TextView) findViewById(R.id.msgtab_text1);
		tab2Text = (TextView) findViewById(R.id.msgtab_text2);
		tab1Layout = (LinearLayout) findViewById(R.id.msg_head_button1);
		tab2Layout = (LinearLayout) findViewById(R.id.msg_head_button2);
		tab1Layout.setOnClickListener(tabClickListener);
		tab2Layout.setOnClickListener(tabClickListener);
		// The first tab starts highlighted, matching currentIndex 0 and the first fragment added
		// in initPager.
		tab1Layout.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_green));
		initPager();
	}

	private void initPager() {
		// List order sets page indexes: 0 is ApplyRecordEntFragment and 1 is
		// ApplyRecordPersonalFragment.
		List<Fragment> fragmentList = new ArrayList<Fragment>();
		fragmentList.add(new ApplyRecordEntFragment());
		fragmentList.add(new ApplyRecordPersonalFragment());
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		pagerAdapter = new PagerFragmentAdapter(
				getSupportFragmentManager(), viewPager, fragmentList);
		pagerAdapter.setPageChangeListener(pageChangeListener);
	}
	

	/**
	 * Sets both tabs to the transparent colour, replacing the green drawable applied in initTabs.
	 */
	final void updateTabColors() {
		tab1Layout.setBackgroundColor(getResources().getColor(
				R.color.white_transparent));
		tab2Layout.setBackgroundColor(getResources().getColor(
				R.color.white_transparent));
	}


	@Override
	public void onClick(View v) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key closes the screen. Other keys return false without calling the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}
	
}
