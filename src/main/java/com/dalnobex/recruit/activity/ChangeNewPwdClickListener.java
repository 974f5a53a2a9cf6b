/*
 * Validates the change-password form when its submit button is clicked and, if every check passes,
 * sends the old and new password with the session token.
 */
package com.dalnobex.recruit.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.ToastUtils;

class ChangeNewPwdClickListener implements View.OnClickListener {
	final ChangeNewPwdActivity activity;

	ChangeNewPwdClickListener(ChangeNewPwdActivity changenewpwdactivity) {
		activity = changenewpwdactivity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.changepwd_new_btn:
			// 提交
			if (TextUtils.isEmpty(activity.oldPwdEdit.getText()) || TextUtils.isEmpty(activity.newPwdEdit.getText()) || TextUtils.isEmpty(activity.confirmPwdEdit.getText())) {
				ToastUtils.show("请先完善信息");
			} else {
				// Checks run in order: all three fields filled, new password equals its
				// confirmation, new differs from old; the first failure shows a toast and stops.
				String newPwd = activity.newPwdEdit.getText().toString();
				String confirmPwd = activity.confirmPwdEdit.getText().toString();
				if (!newPwd.equals(confirmPwd)) {
					ToastUtils.show("两次输入密码不一致");
				} else if (activity.oldPwdEdit.getText().toString().equals(activity.newPwdEdit.getText().toString())) {
					ToastUtils.show("新旧密码没有改动");
				} else {
					String oldPwd = activity.oldPwdEdit.getText().toString();
					activity.showLoading("正在修改……");
					// Set before the request goes out, so it is already in place when the response
					// is handled.
					activity.resultState = 0;
					activity.getRequestManager().modifyPassword(activity.activity, oldPwd, newPwd, MyApplication.token);
				}
			}
			break;
		}
	}
}
