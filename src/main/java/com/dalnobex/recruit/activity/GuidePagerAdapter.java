/*
 * PagerAdapter for the welcome pager that shows a fixed list of prebuilt views, adding a page's
 * view to the ViewPager when it is created and removing it when destroyed.
 */
package com.dalnobex.recruit.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class GuidePagerAdapter extends PagerAdapter {
    final Welcome welcome;
    private final ArrayList pages;

    GuidePagerAdapter(Welcome welcome, ArrayList arraylist) {
        super();
        this.welcome = welcome;
        pages = arraylist;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == obj;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView((View) pages.get(i));
    }

    @Override
    public Object instantiateItem(View view, int i) {
        ((ViewPager) view).addView((View) pages.get(i));
        return pages.get(i);
    }

    @Override
    public void finishUpdate(View view) {
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classloader) {
    }

    @Override
    public Parcelable saveState() {
        // No state is saved, and restoreState does nothing.
        return null;
    }

    @Override
    public void startUpdate(View view) {
    }
}
