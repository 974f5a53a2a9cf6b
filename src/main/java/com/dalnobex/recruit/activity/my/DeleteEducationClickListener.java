/*
 * Asks for confirmation before deleting an education record. Each click builds a new dialog whose
 * cancel button does nothing. Its confirm button gives recordId to ConfirmEducationDeleteListener,
 * which sends the request.
 */
package com.dalnobex.recruit.activity.my;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalnobex.recruit.picker.AlertDialogBuilder;

//删除教育经历
class DeleteEducationClickListener implements OnClickListener {

	final ChangeResumeActivity activity;

	private final String recordId;


	DeleteEducationClickListener(ChangeResumeActivity activity2, String string) {
		activity=activity2;
		recordId = string;
	}

	@Override
	public void onClick(View v) {
		AlertDialogBuilder dialog=new AlertDialogBuilder(activity).build().setTitle("删除！").setMessage("是否删除选中教育经历？")
				.setNegativeButton("取消",new CancelEducationDeleteListener(this));
		dialog.setPositiveButton("确定",new ConfirmEducationDeleteListener(this,recordId));
		dialog.show();
	}
}
