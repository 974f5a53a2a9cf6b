/*
 * Handles a tag tap by taking the entry at the same position in WelfaresActivity.welfareList and
 * putting its key and value into the activity's selectedMap. It only does this when the key is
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
		
		if (!activity.selectedMap.containsKey(WelfaresActivity.welfareList.get(position)
				.getKey())) {
			activity.selectedMap.put(WelfaresActivity.welfareList.get(position).getKey(),
					WelfaresActivity.welfareList.get(position).getValue());
		}
		// Returning true reports the tap as handled.
		return true;
	}
}
