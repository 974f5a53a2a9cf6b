/*
 * Closes an open chat whose partner has been removed. It reads the static ChatActivity.instance,
 * and only when that screen exists and its chatUserId equals the removed user name does it act.
 */
package com.dalnobex.recruit.activity;

import android.widget.Toast;

import com.hyphenate.easeui.R;
import com.dalnobex.recruit.activity.message.ChatActivity;

class ContactRemovedRunnable implements Runnable {
    final MainActivity.ContactListener handler;
    private final String userName;

    ContactRemovedRunnable(MainActivity.ContactListener listener, String userName) {
        this.handler = listener;
        this.userName = userName;
    }

    /**
     * The null checks come first, so when no chat screen is open, or the open one has no partner
     * id, this does nothing.
     */
    public void run() {
        // 如果正在与此用户的聊天页面
        if (ChatActivity.instance != null
                && ChatActivity.instance.chatUserId != null
                && userName.equals(ChatActivity.instance.chatUserId)) {
            String removedText = handler.activity.getResources()
                    .getString(R.string.have_you_removed);
            // The toast text is the partner id followed by the have_you_removed string, shown for
            // the long duration before the chat is finished.
            Toast.makeText(handler.activity, ChatActivity.instance.getChatUserId() + removedText, Toast.LENGTH_LONG).show();
            ChatActivity.instance.finish();
        }
    }
}
