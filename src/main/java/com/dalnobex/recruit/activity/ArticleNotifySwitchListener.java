/*
 * When the article-notification switch changes, stores the new flag in the shared notifyEntity and
 * sets requestType to 1. It then posts the whole entity, so every switch's current value is sent
 * together.
 */
package com.dalnobex.recruit.activity;

import com.wyh.custom.view.SlipButton;

class ArticleNotifySwitchListener implements SlipButton.OnChangedListener {
    final MsgNofifyActivity activity;

    ArticleNotifySwitchListener(MsgNofifyActivity msgNofifyActivity) {
        activity = msgNofifyActivity;
    }

    @Override
    public void onChanged(boolean enable) {
        activity.notifyEntity.setArticleNotify(enable);
        activity.requestType = 1;
        activity.getRequestManager().updateMsgNotify(activity, activity.notifyEntity);
    }
}
