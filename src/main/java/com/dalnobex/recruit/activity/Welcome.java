/*
 * First-run guide: a ViewPager over three inflated page layouts, three indicator images that
 * follow the selected page, and login and register buttons that move on to those screens.
 * GuidePagerAdapter supplies the pages, PageChangeListener updates the indicators, and
 * WelcomeClickListener handles both buttons.
 */
package com.dalnobex.recruit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.dalnobex.recruit.push.R;

import java.util.ArrayList;

public class Welcome extends Activity {
	private ViewPager pager;
	private ImageView page0Image;
	private ImageView page1Image;
	private ImageView page2Image;
	private int currentPage = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.appstart_viewpager);
		pager = (ViewPager) findViewById(R.id.whatsnew_viewpager);
		pager.setOnPageChangeListener(new PageChangeListener());
		page0Image = (ImageView)findViewById(R.id.page0);
		page1Image = (ImageView)findViewById(R.id.page1);
		page2Image = (ImageView)findViewById(R.id.page2);
		// clickListener is a field set when the object is built, before onCreate runs, so it is
		// ready here.
		findViewById(R.id.login).setOnClickListener(clickListener);
		findViewById(R.id.reg).setOnClickListener(clickListener);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view1 = inflater.inflate(R.layout.appstart_page1,null);
		View view2 = inflater.inflate(R.layout.appstart_page2,null);
		View view3 = inflater.inflate(R.layout.appstart_page3,null);
		// The order in this list is the page order in the pager and matches the positions
		// onPageSelected handles.
		ArrayList<View> viewlist = new ArrayList<View>();
		viewlist.add(view1);
		viewlist.add(view2);
		viewlist.add(view3);
		pager.setAdapter(new GuidePagerAdapter(this, viewlist));
	}
	public View.OnClickListener clickListener = new WelcomeClickListener(this);
	/**
	 * Opens login and finishes this screen, the same as the login button does.
	 */
	public void startbutton(View v){
		startActivity(new Intent(Welcome.this, LoginActivity.class));
		Welcome.this.finish();
	}
	public class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {	
		}
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {	
		}
		@Override
		public void onPageSelected(int position) {
			// Each case lights the new page's dot and resets only its neighbours; for example,
			// selecting 1 lights dot 1 and clears dots 0 and 2.
			switch (position) {
				case 0:
					page0Image.setImageDrawable(getResources().getDrawable(R.drawable.page_now));
					page1Image.setImageDrawable(getResources().getDrawable(R.drawable.page));
					break;
				case 1:
					page1Image.setImageDrawable(getResources().getDrawable(R.drawable.page_now));
					page0Image.setImageDrawable(getResources().getDrawable(R.drawable.page));
					page2Image.setImageDrawable(getResources().getDrawable(R.drawable.page));
					break;
				case 2:
					page2Image.setImageDrawable(getResources().getDrawable(R.drawable.page_now));
					page1Image.setImageDrawable(getResources().getDrawable(R.drawable.page));
	    			break;
				default:
					break;
			}
			currentPage = position;
		}  
	}
}
