/*
 * Asks for confirmation before deleting a work-experience record. Each click builds a new dialog
 * whose cancel button does nothing. Its confirm button passes recordId to
 * ConfirmWorkDeleteListener, which sends the request.
 */
package com.dalnobex.recruit.activity.my;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalnobex.recruit.picker.AlertDialogBuilder;

//删除工作经验
class DeleteWorkExperienceClickListener implements OnClickListener {

	final ChangeResumeActivity activity;

	private final String recordId;


	DeleteWorkExperienceClickListener(ChangeResumeActivity activity2, String string) {
		activity=activity2;
		recordId = string;
	}

	@Override
	public void onClick(View v) {
		AlertDialogBuilder dialog=new AlertDialogBuilder(activity).build().setTitle("删除！").setMessage("是否删除选中工作经历？")
				.setNegativeButton("取消",new CancelWorkDeleteListener(this));
		dialog.setPositiveButton("确定",new ConfirmWorkDeleteListener(this,recordId));
		dialog.show();
	}
}
