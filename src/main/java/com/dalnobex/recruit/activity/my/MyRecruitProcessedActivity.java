/*
 * Shows one job's processing stages as four fragment pages in a ViewPager with four header tabs.
 * onCreate reads the job id and the serialized job from the launching intent and stores the job in
 * the static MyApplication.postionList. It then inflates the layout and builds the pager, so the
 * job is already stored when the four fragments are created. Tab taps move the pager through
 * tabClickListener, and page changes reported by PagerFragmentAdapter repaint the tabs through
 * pageChangeListener; both clear every tab with resetTabColors before highlighting one.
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
import com.dalnobex.recruit.entity.PostionListEntity;
import com.dalnobex.recruit.push.R;

import java.util.ArrayList;
import java.util.List;

public class MyRecruitProcessedActivity extends BaseActivity implements View.OnClickListener {
	private TextView tabText1, tabText2,tabText3,tabText4;
	LinearLayout tabButton1, tabButton2,tabButton3,tabButton4;

	ViewPager viewPager;
	private PagerFragmentAdapter pagerAdapter;
	private String jobId = "";
	
	/**
	 * Replaced in onCreate by the object taken from the intent; the default instance only exists
	 * until then.
	 */
	public PostionListEntity job = new PostionListEntity();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// The launching intent must carry extras containing "jobinfo". Without extras, bundle is
		// null and the next line throws; without "jobinfo", job is null and job.getName below
		// throws.
		Bundle bundle = getIntent().getExtras();
		jobId = bundle.getString("jobid");
		job = (PostionListEntity) bundle.getSerializable("jobinfo");
		// Stored before initViews, so the job is already set application-wide by the time the
		// fragments are built.
		MyApplication.postionList = job;
		
		setContentView(R.layout.activity_recruitprocessed);
		
		
		
		initViews();
		
		// Appending an empty string turns whatever getName returns into title text, including a
		// null name.
		setCenterTitle(job.getName()+"");
	}

	public void initViews() {
		tabText1 = (TextView) findViewById(R.id.msgtab_text1);
		tabText2 = (TextView) findViewById(R.id.msgtab_text2);
		tabText3 = (TextView) findViewById(R.id.msgtab_text3);
		tabText4 = (TextView) findViewById(R.id.msgtab_text4);
		
		tabButton1 = (LinearLayout) findViewById(R.id.msg_head_button1);
		tabButton2 = (LinearLayout) findViewById(R.id.msg_head_button2);
		tabButton3 = (LinearLayout) findViewById(R.id.msg_head_button3);
		tabButton4 = (LinearLayout) findViewById(R.id.msg_head_button4);
		
		tabButton1.setOnClickListener(tabClickListener);
		tabButton2.setOnClickListener(tabClickListener);
		tabButton3.setOnClickListener(tabClickListener);
		tabButton4.setOnClickListener(tabClickListener);
		
		tabButton1.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_green));
		initFragments();
	}

	private void initFragments() {
		List<Fragment> fragments = new ArrayList<Fragment>();
		// This order maps tab n to page n-1, for example the fourth tab to page 3.
		fragments.add(new RecruitUnprocessedFragment());
		fragments.add(new RecruitAlreadyProcessedFragment());
		fragments.add(new RecruitSuccessFragment());
		fragments.add(new RecruitRejectFragment());
		
		viewPager = (ViewPager)findViewById(R.id.view_pager);
		pagerAdapter = new PagerFragmentAdapter(
				this.getSupportFragmentManager(), viewPager, fragments);
		pagerAdapter.setPageChangeListener(pageChangeListener);
	}
	
	/**
	 * Created as a field initializer, so it exists before initViews registers it on the four
	 * buttons.
	 */
	public View.OnClickListener tabClickListener = new
		View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//改色
				resetTabColors();
				LinearLayout currentButton = (LinearLayout)v;
				currentButton.setBackgroundColor(getResources().getColor(R.color.page_bottom_bar));
				// An unmatched id leaves selectPage at 0 and sends the pager to the first page.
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
					break;
				case R.id.msg_head_button4:
					selectPage = 3;
				}
				viewPager.setCurrentItem(selectPage);
			}
	};
	
	final void resetTabColors() {
		tabButton1.setBackgroundColor(getResources().getColor(R.color.white_transparent));
		tabButton2.setBackgroundColor(getResources().getColor(R.color.white_transparent));
		tabButton3.setBackgroundColor(getResources().getColor(R.color.white_transparent));
		tabButton4.setBackgroundColor(getResources().getColor(R.color.white_transparent));
	}
	
	/**
	 * The adapter reports the new position, for example 3, and the matching fourth tab is
	 * highlighted after all four are cleared.
	 */
	public PagerFragmentAdapter.PageChangeListener pageChangeListener = new PagerFragmentAdapter.PageChangeListener() {
		@Override
		public void onPageSelected2(int position) {
			switch(position){
			case 0:
				resetTabColors();
				tabButton1.setBackgroundColor(getResources().getColor(R.color.page_bottom_bar));
				System.out.println("======onPageSelected======");
				break;
			case 1:
				resetTabColors();
				tabButton2.setBackgroundColor(getResources().getColor(R.color.page_bottom_bar));
				System.out.println("======onPageSelected======");
				break;
			case 2:
				resetTabColors();
				tabButton3.setBackgroundColor(getResources().getColor(R.color.page_bottom_bar));
				System.out.println("======onPageSelected======");
				break;
			case 3:
				resetTabColors();
				tabButton4.setBackgroundColor(getResources().getColor(R.color.page_bottom_bar));
				System.out.println("======onPageSelected======");
				break;
			}
		}
	};
	
	@Override
	public void onClick(View v) {
		
	}
	
	/**
	 * Only back finishes the screen and is consumed; other keys return false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
			return true;
		}
		return false;
	}

}
