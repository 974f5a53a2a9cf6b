/*
 * Reacts to the chat server login started from MainActivity. Failure only logs. Success loads
 * groups and conversations into memory, then copies the customer's real name and logo from
 * MyApplication.customer into the SDK nickname and ChatContactManager's profile manager.
 * MyApplication.customer must therefore already be set when the login completes.
 */
package com.dalnobex.recruit.activity;

import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.message.ChatContactManager;
import com.dalnobex.recruit.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

class LoginCallback implements EMCallBack {
    final MainActivity activity;

    LoginCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.print("登录聊天服务器失败！");
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onSuccess() {
        EMClient.getInstance().groupManager().loadAllGroups();
        LogUtils.print("登录聊天服务器成功！");
        EMClient.getInstance().chatManager().loadAllConversations(); // 加载一遍对话
        boolean updatenick = EMClient.getInstance().updateCurrentUserNick(MyApplication.customer.getTrueName());
        // A failed nickname update is only logged, and the profile steps below still run.
        if (!updatenick) {
            Log.e("LoginActivity", "update current user nick fail");
        }

        LogUtils.debug("登录聊天服务器成功22");
        ChatContactManager.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
        LogUtils.debug("登录聊天服务器成功3");
        ChatContactManager.getInstance().getUserProfileManager().updateCurrentUserNickName(MyApplication.customer.getTrueName());
        LogUtils.debug("登录聊天服务器成功4");
        // Concatenating with an empty string turns a null logo into the text "null" instead of
        // passing null.
        ChatContactManager.getInstance().getUserProfileManager().setCurrentUserAvatar("" + MyApplication.customer.getLogo());
        LogUtils.debug("登录聊天服务器成功5");
        // The chat user name is the customer id prefixed with "u": id 42 becomes u42, the same
        // name the EaseUser below is built with.
        ChatContactManager.getInstance().setCurrentUserName("u" + MyApplication.customer.getId());

        EaseUser easeUser = new EaseUser("u" + MyApplication.customer.getId());
        easeUser.setAvatar(MyApplication.customer.getLogo());
        easeUser.setNick(MyApplication.customer.getTrueName());

        List<EaseUser> contacts = new ArrayList<EaseUser>();
        contacts.add(easeUser);
    }
}
