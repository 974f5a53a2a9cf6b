/*
 * Handles a tag tap by taking the entry at the same position in WelfaresActivity.mVals and
 * putting its key and value into the activity's map. It only does this when the key is
 * absent, so repeated taps never overwrite or remove an entry.
 */
package com.dalnobex.recruit.activity.my;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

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
		
		if (!activity.map.containsKey(WelfaresActivity.mVals.get(position)
				.getKey())) {
			activity.map.put(WelfaresActivity.mVals.get(position).getKey(),
					WelfaresActivity.mVals.get(position).getValue());
		}
		// Returning true reports the tap as handled.
		return true;
	}
}
