/*
 * Switch listener that maps the switch state to a resume display value, 0 when on and 9 when off,
 * then sets requestType to 1 and sends the value as a string through the activity's request
 * manager.
 */
package com.dalnobex.recruit.activity;

import com.wyh.custom.view.SlipButton;

class PrivacySwitchListener implements SlipButton.OnChangedListener {
    final PrivacySettingsActivity activity;

    PrivacySwitchListener(PrivacySettingsActivity privacysettingsactivity) {
        activity = privacysettingsactivity;
    }

    @Override
    public void onChanged(boolean flag) {
        if (flag) {
            activity.resumeDisplay = 0;
        } else {
            activity.resumeDisplay = 9;
        }
        activity.requestType = 1;
        activity.getRequestManager().setResumeDisplay(String.valueOf(activity.resumeDisplay));
    }
}
