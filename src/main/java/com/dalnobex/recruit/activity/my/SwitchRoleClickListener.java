/*
 * Positive-button listener for the role-switch dialog: it finishes the host activity, flips
 * MyApplication.role, then starts MainActivity.
 */
package com.dalnobex.recruit.activity.my;

import android.content.Intent;
import android.view.View;

import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.MainActivity;

class SwitchRoleClickListener implements android.view.View.OnClickListener {
    final MyFragmentClickListener outer;

    SwitchRoleClickListener(MyFragmentClickListener listener) {
        outer = listener;
    }

    @Override
    public void onClick(View view) {
        outer.fragment.hostActivity.finish();
        // Any value other than "qz", including "zp", becomes "qz". The name is flipped before
        // MainActivity is started, so the new value is already set when it starts.
        if (MyApplication.role.equals("qz")) {
            MyApplication.role = "zp";
        } else {
            MyApplication.role = "qz";
        }
        outer.fragment.startActivity(new Intent(outer.fragment.hostActivity, MainActivity.class));
    }
}
