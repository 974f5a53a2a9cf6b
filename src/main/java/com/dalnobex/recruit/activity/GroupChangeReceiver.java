/*
 * Refreshes MainActivity when a group broadcast arrives. The unread badge always updates. The
 * message fragment is refreshed when tab 0 or tab 1 is current and the fragment has been created,
 * so on any other tab only the badge changes.
 */
package com.dalnobex.recruit.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GroupChangeReceiver extends BroadcastReceiver {
    final MainActivity activity;

    GroupChangeReceiver(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void onReceive(Context context, Intent intent) {
        activity.refreshUnreadBadge();
        if (activity.currentTab == 0) {
            if (activity.messageFragment != null) {
                activity.messageFragment.refresh();
            }
        } else if (activity.currentTab == 1 && activity.messageFragment != null) {
            activity.messageFragment.refresh();
        }
    }
}
