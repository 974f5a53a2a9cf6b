/*
 * Handles taps on the password-recovery screen: closing back to login, requesting an SMS
 * verification code, and submitting the new password. It reads the phone, code and password fields
 * directly from ForgetPwdActivity. Before each request it writes activity.state, 0 for the code
 * and 1 for the reset, so the activity can tell which request a reply belongs to.
 */
package com.dalnobex.recruit.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.PhoneValidator;
import com.dalnobex.recruit.utils.ToastUtils;

class ForgetPwdClickListener implements View.OnClickListener {
    final ForgetPwdActivity activity;

    ForgetPwdClickListener(ForgetPwdActivity forgetPwdActivity) {
        activity = forgetPwdActivity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reg_close:
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
                break;

            case R.id.code_time:
                // A phone number that fails validation shows a toast and stops here, before the
                // timer or the request is touched.
                boolean isPhone = PhoneValidator.isPhoneNumber(activity.phoneEdit.getText().toString());
                if (!isPhone) {
                    ToastUtils.show("请输入正确的手机号");
                    break;
                }
                // A code is sent only while the code button is clickable, and the countdown is
                // started before the request goes out.
                if (activity.getCodeButton.isClickable()) {
                    activity.countDownTimer.start();
                    activity.showLoading("发送中……");
                    // 0: requesting a verification code
                    activity.state = 0;

                    activity.getRequestManager().sendVerifyCode(activity.phoneEdit.getText().toString(), "forget");

                }
                break;

            case R.id.forget_btn:
                // Phone and code must both be non-empty. The two passwords are only compared with
                // each other, so two empty passwords pass this check.
                if (TextUtils.isEmpty(activity.phoneEdit.getText()) || TextUtils.isEmpty(activity.codeEdit.getText())) {
                    ToastUtils.show("请先完善信息");
                    break;
                }
                String pwd = activity.pwdEdit.getText().toString();
                String pwdRe = activity.confirmPwdEdit.getText().toString();
                if (!pwd.equals(pwdRe)) {
                    ToastUtils.show("两次输入密码不一致");
                    break;
                }
                activity.showLoading("验证中……");
                // 1: resetting the password
                activity.state = 1;
                String phone = activity.phoneEdit.getText().toString();
                String code = activity.codeEdit.getText().toString();
                // MyApplication.token is sent along with the form values.
                activity.getRequestManager().resetPassword(activity, pwd, code, phone, MyApplication.token);
                break;

        }
    }
}
