/*
 * Supplies welfare strings to a flow-layout tag view. Each tag is a TextView inflated from
 * R.layout.tv with WelfaresActivity's inflater, sized against its tagLayout without being
 * attached, and labelled with the string.
 */
package com.dalnobex.recruit.activity.my;

import android.view.View;
import android.widget.TextView;

import com.dalnobex.recruit.push.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

/**
 * 标签的适配器
 */
class WelfareTagAdapter extends TagAdapter<String> {

	final WelfaresActivity activity;


	WelfareTagAdapter(WelfaresActivity welfaresActivity, String[] datas) {
		super(datas);
		activity = welfaresActivity;
	}


	@Override
	public View getView(FlowLayout parent, int position, String s) {
		TextView tv = (TextView) activity.inflater.inflate(R.layout.tv,
				activity.tagLayout, false);
		tv.setText(s);
		return tv;
	}
}
