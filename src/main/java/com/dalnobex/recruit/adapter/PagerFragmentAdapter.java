/*
 * Feeds a ViewPager whose pages are the root views of a fixed list of support Fragments, and also
 * listens to that pager's page changes. The constructor registers this object as both the pager's
 * adapter and its page change listener. instantiateItem adds a fragment through a transaction if
 * it is not yet added, then puts the fragment's view into the container. destroyItem only detaches
 * that view. onPageSelected pauses the page recorded in currentPage, resumes the new one if it is
 * added, and then forwards each event to an optional PageChangeListener.
 */
package com.dalnobex.recruit.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PagerFragmentAdapter extends PagerAdapter implements
		ViewPager.OnPageChangeListener {

	private List<Fragment> fragments;
	private FragmentManager fragmentManager;
	private ViewPager viewPager;
	private int currentPage = 0;

	public PagerFragmentAdapter(FragmentManager fragmentManager,
			ViewPager viewPager, List<Fragment> fragments) {
		super();
		this.fragments = fragments;
		this.fragmentManager = fragmentManager;
		this.viewPager = viewPager;
		// Wiring happens in the constructor, so callers do not call setAdapter or set the listener
		// themselves.
		this.viewPager.setAdapter(this);
		this.viewPager.setOnPageChangeListener(this);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Pages are matched by identity with the fragment's root view, because instantiateItem
		// returns that view.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only the view is removed; the fragment stays added, so a later instantiateItem skips the
		// transaction and re-attaches the same view.
		container.removeView(fragments.get(position).getView());
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = fragments.get(position);
		// attach the fragment first so that it has a view to show
		if (!fragment.isAdded()) {
			FragmentTransaction bt = fragmentManager.beginTransaction();
			// The tag is the simple class name, so two fragments of the same class get the same
			// tag.
			bt.add(fragment,fragment.getClass().getSimpleName());
			bt.commit();
			fragmentManager.executePendingTransactions();
		}
		// Adds the view only when it has no parent, so a page that is already attached is not
		// added twice.
		if (fragment.getView().getParent() == null) {
			container.addView(fragment.getView());
		}
		return fragment.getView();
	}

	/**
	 * A class with empty methods, so a caller overrides only the callbacks it needs.
	 */
	public static class PageChangeListener {
		public void onPageSelected2(int position) {
		}

		public void onPageScrolled2(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged2(int arg0) {
		}
	}

	private PageChangeListener pageListener;

	public void setPageChangeListener(PageChangeListener pageListener) {
		this.pageListener = pageListener;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		if (pageListener != null)
			pageListener.onPageScrolled2(arg0, arg1, arg2);
	}

	@Override
	public void onPageSelected(int currentPage) {
		// The parameter shadows the field: this.currentPage is the old page. Starting at 0 and
		// moving to 2, page 0 is paused, page 2 is resumed if added, and then 2 is stored.
		fragments.get(this.currentPage).onPause();
		if (fragments.get(currentPage).isAdded()) {
			fragments.get(currentPage).onResume();
		}
		this.currentPage = currentPage;
		if (pageListener != null)
			pageListener.onPageSelected2(currentPage);

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		if (pageListener != null)
			pageListener.onPageScrollStateChanged2(arg0);
	}

}
