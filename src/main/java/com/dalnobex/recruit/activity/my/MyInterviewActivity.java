/*
 * Shows the user's interviews as three fragment pages in a ViewPager under three header tabs.
 * onCreate sets the title and calls initViews, which binds the tabs, builds the three fragments
 * and passes them with the pager to PagerFragmentAdapter. Tapping a tab moves the pager through
 * tabClickListener, and page changes reported by the adapter repaint the matching tab through
 * pageChangeListener. Both paths clear every tab with resetTabColors before highlighting one, so
 * only one tab stays highlighted.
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
import com.dalnobex.recruit.entity.InterviewEntity;
import com.dalnobex.recruit.push.R;

import java.util.ArrayList;
import java.util.List;

public class MyInterviewActivity extends BaseActivity implements
		View.OnClickListener {
	String tag = MyInterviewActivity.class.getSimpleName();

	private TextView tabText1, tabText2, tabText3;
	LinearLayout tabButton1, tabButton2, tabButton3;

	ViewPager viewPager;
	private PagerFragmentAdapter pagerAdapter;

	private int currentPage = 0;
	private int pageSize = 10;
	private int pageNumber = 0;
	private int offset = 0;
	private int loadMoreFlag = 0;

	private List<InterviewEntity> interviews = new ArrayList<InterviewEntity>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_myinterview);

		setLeftVisible(true);
		setCenterTitle("我的面试");

		initViews();

	}

	public void initViews() {
		tabText1 = (TextView) findViewById(R.id.msgtab_text1);
		tabText2 = (TextView) findViewById(R.id.msgtab_text2);
		tabText3 = (TextView) findViewById(R.id.msgtab_text3);

		tabButton1 = (LinearLayout) findViewById(R.id.msg_head_button1);
		tabButton2 = (LinearLayout) findViewById(R.id.msg_head_button2);
		tabButton3 = (LinearLayout) findViewById(R.id.msg_head_button3);

		// All three buttons share one listener, which tells them apart by view id.
		tabButton1.setOnClickListener(tabClickListener);
		tabButton2.setOnClickListener(tabClickListener);
		tabButton3.setOnClickListener(tabClickListener);

		tabButton1.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_green));
		initFragments();
	}

	private void initFragments() {
		List<Fragment> fragments = new ArrayList<Fragment>();
		// The order of this list fixes the page index: tab 1 maps to page 0, tab 2 to page 1 and
		// tab 3 to page 2.
		fragments.add(new InterviewNonZeroStatusFragment());
		fragments.add(new InterviewNonOneStatusFragment());
		fragments.add(new InterviewNonTwoStatusFragment());

		viewPager = (ViewPager) findViewById(R.id.view_pager);
		pagerAdapter = new PagerFragmentAdapter(this
				.getSupportFragmentManager(), viewPager, fragments);
		pagerAdapter.setPageChangeListener(pageChangeListener);
	}

	/**
	 * Created as a field initializer, so the listener exists before onCreate passes it to the
	 * buttons through initViews.
	 */
	public View.OnClickListener tabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 改色
			resetTabColors();
			LinearLayout currentButton = (LinearLayout) v;
			currentButton.setBackgroundColor(getResources().getColor(
					R.color.page_bottom_bar));
			// An unmatched id leaves selectPage at 0, so the pager goes to the first page.
			int selectPage = 0;
			switch (currentButton.getId()) {
			case R.id.msg_head_button1:
				selectPage = 0;
				break;
			case R.id.msg_head_button2:
				selectPage = 1;
				break;
			case R.id.msg_head_button3:
				selectPage = 2;
			}
			viewPager.setCurrentItem(selectPage);
		}
	};

	final void resetTabColors() {
		tabButton1.setBackgroundColor(getResources().getColor(
				R.color.white_transparent));
		tabButton2.setBackgroundColor(getResources().getColor(
				R.color.white_transparent));
		tabButton3.setBackgroundColor(getResources().getColor(
				R.color.white_transparent));
	}

	/**
	 * Receives the position from the adapter, for example 2 after a swipe to the last page, and
	 * highlights tabButton3; positions outside 0 to 2 change nothing.
	 */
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
			case 2:
				resetTabColors();
				tabButton3.setBackgroundColor(getResources().getColor(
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
	 * Only back closes the screen and is consumed; any other key returns false and is left
	 * unhandled here.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}

}
