/*
 * Runs off the UI thread and posts message code 555 to the activity's handler. The handler is
 * reached through the listener that created this runnable.
 */
package com.dalnobex.recruit.activity.personnel;

import android.os.Message;

class SearchSendMessageRunnable implements Runnable {
    final SearchItemClickListener listener;

    SearchSendMessageRunnable(SearchItemClickListener searchItemClickListener) {
        this.listener = searchItemClickListener;
    }

    @Override
    public void run() {
        // Only the what code is sent; this Message object itself is never queued.
        Message message = new Message();
        message.what = 555;
        System.out.println(System.currentTimeMillis());
        this.listener.activity.handler.sendEmptyMessage(message.what);
    }
}
