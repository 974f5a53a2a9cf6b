/*
 * Click handler for the welcome screen's two buttons: login opens LoginActivity and reg opens
 * RegisterActivity, each finishing Welcome so back does not return to the guide; other views are
 * ignored.
 */
package com.dalnobex.recruit.activity;

import android.content.Intent;
import android.view.View;

import com.dalnobex.recruit.push.R;

class WelcomeClickListener implements View.OnClickListener {
    final Welcome activity;

    WelcomeClickListener(Welcome welcome) {
        activity = welcome;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.login:
            Intent login = new Intent(activity, LoginActivity.class);
            activity.startActivity(login);
            activity.finish();
            break;
        case R.id.reg:
            Intent reg = new Intent(activity, RegisterActivity.class);
            activity.startActivity(reg);
            activity.finish();
            break;
        default:
            break;
        }
    }
}
