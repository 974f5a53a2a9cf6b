/*
 * Handles taps on the publish view of the enlisted tab. Based on the customer's auth value and the
 * user name, it opens either the position-publishing screen with pubJobId 0 or the authentication
 * screen.
 */
package com.dalnobex.recruit.activity.personnel;

import android.content.Intent;
import android.view.View;

import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.my.AothenticationActivity;
import com.dalnobex.recruit.activity.my.PublishPositionActivity;
import com.dalnobex.recruit.push.R;

class PublishClickListener implements View.OnClickListener {
    final EnlistedTabFragment fragment;

    PublishClickListener(EnlistedTabFragment enlistedTabFragment) {
        this.fragment = enlistedTabFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_public :
                // Unauthenticated accounts (auth 0 or 3) must authenticate first, except "ent" users
                if (0 == MyApplication.customer.getAuth() || 3 == MyApplication.customer.getAuth()) {
                    // The user named "ent" goes straight to publishing even with auth 0 or 3;
                    // every other such user is sent to AothenticationActivity.
                    if (MyApplication.role.equals("ent")) {
                        this.fragment.startActivity(new Intent(this.fragment.activity,
                                PublishPositionActivity.class).putExtra("pubJobId", 0));
                    } else {
                        this.fragment.startActivity(new Intent(this.fragment.activity,
                                AothenticationActivity.class));
                    }
                } else {
                    // Any other auth value opens publishing directly, so pubJobId 0 is passed in
                    // every publishing branch.
                    this.fragment.startActivity(new Intent(this.fragment.activity,
                            PublishPositionActivity.class).putExtra("pubJobId", 0));
                }
            // The case has no break and falls into the empty default, so nothing more runs; clicks
            // on other view ids do nothing.
            default :
        }
    }
}
