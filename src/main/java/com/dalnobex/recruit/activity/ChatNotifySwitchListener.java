/*
 * When the chat-notification switch changes, writes the new state into the activity's shared
 * notifyEntity and sets requestType to 1. It then sends the whole entity, which also carries the
 * other switches' current values.
 */
package com.dalnobex.recruit.activity;

import com.wyh.custom.view.SlipButton;

class ChatNotifySwitchListener implements SlipButton.OnChangedListener {
    final MsgNofifyActivity activity;

    ChatNotifySwitchListener(MsgNofifyActivity msgNofifyActivity) {
        activity = msgNofifyActivity;
    }

    @Override
    public void onChanged(boolean enable) {
        activity.notifyEntity.setChatNotify(enable);
        activity.requestType = 1;
        activity.getRequestManager().updateMsgNotify(activity, activity.notifyEntity);
    }
}
