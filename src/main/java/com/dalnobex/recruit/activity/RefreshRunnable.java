/*
 * Posted work that updates MainActivity's unread badge. It refreshes the message fragment only
 * while the message tab (3) is current and that fragment exists.
 */
package com.dalnobex.recruit.activity;

class RefreshRunnable implements Runnable {
    final MainActivity activity;

    RefreshRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void run() {
        activity.refreshUnreadBadge();
        if (activity.currentTab == 3 && activity.messageFragment != null) {
            activity.messageFragment.refresh();
        }
    }
}
