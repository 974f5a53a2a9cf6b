/*
 * System-notification counterpart of the other switch handlers. It stores the flag in the shared
 * notifyEntity, sets requestType to 1 and sends the full entity, including the other switches'
 * current values.
 */
package com.dalnobex.recruit.activity;

import com.wyh.custom.view.SlipButton;

class SystemNotifySwitchListener implements SlipButton.OnChangedListener {
    final MsgNofifyActivity activity;

    SystemNotifySwitchListener(MsgNofifyActivity msgNofifyActivity) {
        activity = msgNofifyActivity;
    }

    @Override
    public void onChanged(boolean enable) {
        activity.notifyEntity.setSystemNotify(enable);
        activity.requestType = 1;
        activity.getRequestManager().updateMsgNotify(activity, activity.notifyEntity);
    }
}
