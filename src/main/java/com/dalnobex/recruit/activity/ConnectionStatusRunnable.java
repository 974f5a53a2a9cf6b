/*
 * Carries one chat connection error code, fixed at construction, to MainActivity through its
 * ConnectionListener. USER_REMOVED shows the removed-account dialog and USER_LOGIN_ANOTHER_DEVICE
 * shows the conflict dialog. Any other code only calls NetUtils.hasNetwork.
 */
package com.dalnobex.recruit.activity;

import com.hyphenate.EMError;
import com.hyphenate.util.NetUtils;
import com.dalnobex.recruit.utils.LogUtils;

class ConnectionStatusRunnable implements Runnable {
    final MainActivity.ConnectionListener handler;
    private final int code;
    ConnectionStatusRunnable(MainActivity.ConnectionListener listener, int code)
    {
		this.handler = listener;
		this.code = code;
	}

	@Override
	public void run() {
        if(code == EMError.USER_REMOVED){
            // 显示帐号已经被移除
            handler.activity.showRemovedDialog();
        }else if (code == EMError.USER_LOGIN_ANOTHER_DEVICE) {
            LogUtils.debug("===MyContactListener===显示帐号已经被移除==");
            // 显示帐号在其他设备登陆dialog
            handler.activity.showConflictDialog();
        } else {
            NetUtils.hasNetwork(handler.activity);
        }
	}

}
