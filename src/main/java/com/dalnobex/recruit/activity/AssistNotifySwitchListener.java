/*
 * When the assist-notification switch changes, updates that flag in the activity's shared
 * notifyEntity and sets requestType to 1. It then sends the entire entity with all current switch
 * values.
 */
package com.dalnobex.recruit.activity;

import com.wyh.custom.view.SlipButton;

class AssistNotifySwitchListener implements SlipButton.OnChangedListener {
    final MsgNofifyActivity activity;

    AssistNotifySwitchListener(MsgNofifyActivity msgNofifyActivity) {
        activity = msgNofifyActivity;
    }

    @Override
    public void onChanged(boolean enable) {
        activity.notifyEntity.setAssistNotify(enable);
        activity.requestType = 1;
        activity.getRequestManager().updateMsgNotify(activity, activity.notifyEntity);
    }
}
