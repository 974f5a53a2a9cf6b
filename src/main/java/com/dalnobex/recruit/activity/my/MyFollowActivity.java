/*
 * Shows a saved-items screen built from a ViewPager of fragments, with two header tabs whose
 * highlight follows the selected page. initViews binds the tab buttons, then initFragments picks
 * the fragment from MyApplication.role and hands the list, with the view pager, to
 * PagerFragmentAdapter. Tab taps move the pager through tabClickListener, and page changes
 * reported by the adapter repaint the tabs through pageChangeListener. Both paths clear the tabs
 * with resetTabColors before highlighting one.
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

import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.adapter.PagerFragmentAdapter;
import com.dalnobex.recruit.push.R;

import java.util.ArrayList;
import java.util.List;

public class MyFollowActivity extends BaseActivity implements View.OnClickListener {
	private TextView tabText1, tabText2;
	LinearLayout tabButton1, tabButton2;

	ViewPager viewPager;
	private PagerFragmentAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_follow);

		initViews();

		setCenterTitle("我的收藏");
	}

	public void initViews() {
		tabText1 = (TextView) findViewById(R.id.msgtab_text1);
		tabText2 = (TextView) findViewById(R.id.msgtab_text2);
		tabButton1 = (LinearLayout) findViewById(R.id.msg_head_button1);
		tabButton2 = (LinearLayout) findViewById(R.id.msg_head_button2);
		tabButton1.setOnClickListener(tabClickListener);
		tabButton2.setOnClickListener(tabClickListener);

		// The first tab starts with a drawable background; the first resetTabColors call replaces
		// it with a plain color.
		tabButton1.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_green));
		initFragments();
	}

	private void initFragments() {
		List<Fragment> fragments = new ArrayList<Fragment>();
		// 按用户类型选择收藏页
		if (MyApplication.role.equals("zp")) {
			fragments.add(new ResumeListFragment());
		} else if (MyApplication.role.equals("qz")) {
			fragments.add(new PositionListFragment());
		} else {
			fragments.add(new ResumeListFragment());
		}

		viewPager = (ViewPager) findViewById(R.id.view_pager);
		pagerAdapter = new PagerFragmentAdapter(this
				.getSupportFragmentManager(), viewPager, fragments);
		pagerAdapter.setPageChangeListener(pageChangeListener);
		
	}

	/**
	 * Created as a field initializer, so it already exists when onCreate calls initViews and
	 * registers it on both buttons.
	 */
	public View.OnClickListener tabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 改色
			resetTabColors();
			LinearLayout currentButton = (LinearLayout) v;
			currentButton.setBackgroundColor(getResources().getColor(
					R.color.page_bottom_bar));
			// A view whose id matches neither tab leaves selectPage at 0, which sends the pager to
			// the first page.
			int selectPage = 0;
			switch (currentButton.getId()) {
			case R.id.msg_head_button1:
				selectPage = 0;
				break;
			case R.id.msg_head_button2:
				selectPage = 1;
			}
			viewPager.setCurrentItem(selectPage);
		}
	};

	/**
	 * Clears both tabs to the transparent color so that only the tab painted afterwards appears
	 * selected.
	 */
	final void resetTabColors() {
		tabButton1.setBackgroundColor(getResources().getColor(
				R.color.white_transparent));
		tabButton2.setBackgroundColor(getResources().getColor(
				R.color.white_transparent));
	}

	public PagerFragmentAdapter.PageChangeListener pageChangeListener = new PagerFragmentAdapter.PageChangeListener() {
		@Override
		public void onPageSelected2(int position) {
			switch (position) {
			case 0:
				resetTabColors();
				tabButton1.setBackgroundColor(getResources().getColor(
						R.color.page_bottom_bar));
				System.out.println("======onPageSelected======");
				break;
			case 1:
				resetTabColors();
				tabButton2.setBackgroundColor(getResources().getColor(
						R.color.page_bottom_bar));
				System.out.println("======onPageSelected======");
				break;
		
			}
		}
	};

	@Override
	public void onClick(View v) {

	}

	/**
	 * Only the back key closes the screen; other keys return false, so they are not consumed here.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}

}
