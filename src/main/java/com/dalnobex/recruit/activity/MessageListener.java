/*
 * Receives chat SDK message events for MainActivity. Normal messages are each handed to
 * ChatContactManager's notifier, while command messages are only walked through. Both paths then
 * call refreshUi once per batch rather than once per message. Delivery, read and change
 * acknowledgements are ignored.
 */
package com.dalnobex.recruit.activity;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.dalnobex.recruit.activity.message.ChatContactManager;

import java.util.List;

class MessageListener implements EMMessageListener {
    final MainActivity activity;

    MessageListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void onCmdMessageReceived(List<EMMessage> messages) {
        for (final EMMessage message : messages) {
            //获取消息body
            EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
            cmdMsgBody.action();//获取自定义action
        }
        activity.refreshUi();
    }

    public void onMessageChanged(EMMessage emmessage, Object change) {
    }

    public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
    }

    public void onMessageReadAckReceived(List<EMMessage> messages) {
    }

    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            ChatContactManager.getInstance().getNotifier().onNewMsg(message);
        }
        activity.refreshUi();
    }
}
