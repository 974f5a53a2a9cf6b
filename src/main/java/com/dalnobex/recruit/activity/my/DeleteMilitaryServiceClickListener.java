/*
 * Asks for confirmation before deleting a military-service record. Each click builds a new dialog
 * whose cancel button does nothing. Its confirm button hands recordId to
 * ConfirmMilitaryDeleteListener, which sends the delete request.
 */
package com.dalnobex.recruit.activity.my;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalnobex.recruit.picker.AlertDialogBuilder;

//删除服役经历
class DeleteMilitaryServiceClickListener implements OnClickListener {

	final ChangeResumeActivity activity;

	private final String recordId;


	DeleteMilitaryServiceClickListener(ChangeResumeActivity activity, String string) {
		this.activity=activity;
		recordId = string;
	}

	@Override
	public void onClick(View v) {
		AlertDialogBuilder dialog=new AlertDialogBuilder(activity).build().setTitle("删除！").setMessage("是否删除选中服役经历？")
		.setNegativeButton("取消",new CancelMilitaryDeleteListener(this));
		dialog.setPositiveButton("确定",new ConfirmMilitaryDeleteListener(this,recordId));
		dialog.show();
	}
}
