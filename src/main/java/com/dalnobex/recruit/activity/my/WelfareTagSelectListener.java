/*
 * Receives the set of selected tag positions from the flow layout and only logs it, so no
 * selection state is kept here.
 */
package com.dalnobex.recruit.activity.my;

import com.dalnobex.recruit.utils.LogUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

class WelfareTagSelectListener implements TagFlowLayout.OnSelectListener {

	final WelfaresActivity activity;


	WelfareTagSelectListener(WelfaresActivity welfaresActivity) {
		activity = welfaresActivity;
	}
	
	@Override
	public void onSelected(Set<Integer> selectPosSet) {
		LogUtils.info(selectPosSet.toString()+"==");
	}
}
