/*
 * Handles two buttons of the password screen: one asks for a verification code for the logged-in
 * customer's name, the other checks the code typed in. Each sets the activity's state before its
 * request, 0 for sending and 1 for checking, so the response can be told apart.
 */
package com.dalnobex.recruit.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.PhoneValidator;
import com.dalnobex.recruit.utils.ToastUtils;

class ChangePwdClickListener
    implements android.view.View.OnClickListener
{
    final ChangePwdActivity activity;

    ChangePwdClickListener(ChangePwdActivity changepwdactivity)
    {
        activity = changepwdactivity;
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
        // Clicks from any other view are ignored.
        default:
            return;

        case R.id.changepwd_yzm_time:
        	//获取验证码
        	if(PhoneValidator.isMobile(MyApplication.customer.getName())){
        		if(activity.getCodeButton.isClickable())
                {
                    activity.countDownTimer.start();
                    activity.showLoading("发送中……");
                    activity.state =0;
                    activity.getRequestManager().sendVerifyCode(MyApplication.customer.getName(), "forget");
                }
  		    }else{
  		    	ToastUtils.show("请输入正确的手机号");
  		    }
        	break;
        case R.id.changepwd_yzm_btn:
        	if(TextUtils.isEmpty(activity.phoneEdit.getText()) || TextUtils.isEmpty(activity.codeEdit.getText())){
				ToastUtils.show("请先完善信息");
			}else{
				activity.showLoading("验证中……");
				activity.state = 1;
				String code = activity.codeEdit.getText().toString();
				activity.getRequestManager().checkVerifyCode(MyApplication.customer.getName(), code, MyApplication.token);
			}
        	break;
        }
    }
}
