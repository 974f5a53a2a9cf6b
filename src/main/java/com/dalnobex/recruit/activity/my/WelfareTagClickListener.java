/*
 * Handles a tag tap by taking the entry at the same position in WelfaresActivity.mVals: a tag
 * that is now checked puts its key and value into the activity's map, an unchecked one removes it.
 */
package com.dalnobex.recruit.activity.my;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

/**
 * 设置标签监听函数
 */
class WelfareTagClickListener implements TagFlowLayout.OnTagClickListener {

	final WelfaresActivity activity;

	WelfareTagClickListener(WelfaresActivity welfaresActivity) {
		activity = welfaresActivity;
	}

	@Override
	public boolean onTagClick(View view, int position,
			FlowLayout parent) {
		
		if (((TagView) view).isChecked()) {
			activity.map.put(WelfaresActivity.mVals.get(position).getKey(),
					WelfaresActivity.mVals.get(position).getValue());
		} else {
			activity.map.remove(WelfaresActivity.mVals.get(position).getKey());
		}
		// Returning true reports the tap as handled.
		return true;
	}
}
