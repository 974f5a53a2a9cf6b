/*
 * Routes taps on MyFragment's views to other screens by view id, using the fragment's hostActivity
 * as the intent context. Several entries branch on MyApplication.role: "qz" opens resume or
 * apply-record screens, while other roles open MyPublishListActivity. The ll_change entry does not
 * switch roles directly. It shows a confirmation dialog whose positive button runs
 * SwitchRoleClickListener and whose negative button runs CancelClickListener.
 */
package com.dalnobex.recruit.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.PersonalInfoActivity;
import com.dalnobex.recruit.activity.UserCustomerActivity;
import com.dalnobex.recruit.picker.AlertDialogBuilder;
import com.dalnobex.recruit.push.R;

class MyFragmentClickListener
    implements android.view.View.OnClickListener {
    final MyFragment fragment;

    MyFragmentClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_crown:
                fragment.startActivity(new Intent(fragment.hostActivity, UserCustomerActivity.class).putExtra("from", "change"));
                break;
            case R.id.my_changeresume:
                if (MyApplication.role.equals("qz")) // 区分求职版和招聘版
                {
                    // The customer id is turned into a string with + "" and passed as "resumeId"
                    // in the extras bundle for ChangeResumeActivity.
                    Intent intent1 = new Intent(fragment.hostActivity, ChangeResumeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("resumeId", MyApplication.customer.getId() + "");
                    intent1.putExtras(bundle);
                    fragment.startActivity(intent1);
                }
                else
                {
                    Intent intent = new Intent(fragment.hostActivity, MyPublishListActivity.class);
                    fragment.startActivity(intent);
                }
                break;
            case R.id.rl_contacts_number:
                // "qz" opens the apply-record list; every other role is sent to
                // MyPublishListActivity instead.
                if (MyApplication.role.equals("qz"))
                {
                    fragment.startActivity(new Intent(fragment.hostActivity, MyApplyRecordListActivity.class));
                }
                else
                {
                    Intent intent = new Intent(fragment.hostActivity, MyPublishListActivity.class);
                    fragment.startActivity(intent);
                }
                break;
            case R.id.rl_interests_number:
                fragment.startActivity(new Intent(fragment.hostActivity, MyFollowActivity.class));
                break;
            // The non-"qz" branches above open MyPublishListActivity; ll_resume_upload opens the
            // resumes delivered to the recruiter and ll_recruit the invitations he sent.
            case R.id.ll_resume_upload:
                Intent intent2 = new Intent(fragment.hostActivity, DeliverToMeActivity.class).putExtra("deliverId", MyApplication.customer.getId() + "");
                fragment.startActivity(intent2);
                break;
            case R.id.ll_interview:
                fragment.startActivity(new Intent(fragment.hostActivity, MyInterviewActivity.class));
                break;
            case R.id.ll_consultation:
                fragment.startActivity(new Intent(fragment.hostActivity, MyConsultListActivity.class));
                break;
            case R.id.ll_recruit:
                fragment.startActivity(new Intent(fragment.hostActivity, MyInviteActivity.class));
                break;
            case R.id.ll_authentication:
                fragment.startActivity(new Intent(fragment.hostActivity, AothenticationActivity.class));
                break;
            case R.id.ll_change:
                String s;
                // s is the label that updateRoleViews shows in changeView for the other role, so
                // the message names the channel being switched to.
                if (MyApplication.role.equals("qz"))
                {
                    s = "招聘";
                }
                else
                {
                    s = "求职";
                }
                // Nothing changes until the positive button is pressed; the negative button's
                // listener takes no action.
                AlertDialogBuilder alertdialogbuilder = (new AlertDialogBuilder(fragment.getActivity())).build().setMessage((new StringBuilder()).append("是否确定切换到").append(s).append("频道？").toString()).setNegativeButton("取消", new CancelClickListener(this));
                alertdialogbuilder.setPositiveButton("确定", new SwitchRoleClickListener(this));
                alertdialogbuilder.show();
                break;
            case R.id.iv_avatar:
                fragment.startActivity(new Intent(fragment.hostActivity, PersonalInfoActivity.class));
                break;
            case R.id.ll_setting:
                fragment.startActivity(new Intent(fragment.hostActivity, SettingActivity.class));
                break;
            default:
                break;
        }
    }
}
