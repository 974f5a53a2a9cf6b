/*
 * Shows one job posting and lets the user act on it: add or cancel a favorite, deliver a resume,
 * chat with the publisher, open the publisher's company or job list, and, for the publisher's own
 * view, refresh, edit, pause or restore the job. Every network action sets requestMode before it
 * calls the request manager. onRequestSuccess and onRequestError then branch on that one shared
 * field, so they treat a reply as belonging to the last request started; only the details reply,
 * which onResume requests, is known by its url. parseJob replaces job, and fillViews renders it.
 * The click handlers read job, so before the first reply they see an empty entity.
 */
package com.dalnobex.recruit.activity.position;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.hyphenate.easeui.domain.EaseUser;
import com.niceapp.lib.tagview.widget.TagListView;
import com.niceapp.lib.tagview.widget.Tag;
import com.wyh.custom.view.RoundImageView;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.activity.message.ChatActivity;
import com.dalnobex.recruit.activity.message.ChatContactManager;
import com.dalnobex.recruit.activity.my.ChangeResumeActivity;
import com.dalnobex.recruit.activity.my.PublishListActivity;
import com.dalnobex.recruit.activity.my.PublishPositionActivity;
import com.dalnobex.recruit.entity.PostionListEntity;
import com.dalnobex.recruit.picker.AlertDialogBuilder;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.LogUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PositionDetailsActivity extends BaseActivity implements OnClickListener {

    String tag = "PositionDetailsActivity";

    /**
     * Modes: 0 detail load, 2 deliver, 3 add favorite, 4 cancel favorite, 5 refresh, 6 pause, 7
     * restore, 9 set after a failed deliver has opened the tips screen.
     */
    private int requestMode = 0;

    private TextView jobNameView,
            salaryView,
            locationView,
            workYearView,
            degreeView,
            positionDescView,
            expandView,
            bossNameView,
            bossDescView,
            positionCountView,
            companyNameView,
            companyScaleView,
            emailView,
            addressView;

    private RelativeLayout interestLayout, chatLayout, sendLayout,
            refreshJobLayout, changeJobLayout, pauseJobLayout;

    private FrameLayout allLayout, changeLayout;

    private ImageView avatarView, interestIcon;

    TextView sendView;

    private TextView pauseJobView;

    PostionListEntity job = new PostionListEntity();
    /**
     * The defaults are overwritten in onCreate by Bundle.getString, which gives null for a missing
     * key; pageStatus must be present, because initViews calls equals on it.
     */
    String jobId = "", pageStatus = "", ownerType = "ent";

    /**
     * 0 means the pause button pauses next, 1 means it restores; only the success branches of
     * modes 6 and 7 change it, and it starts at 0 whatever the server status is.
     */
    int pauseState = 0;

    private TagListView tagListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Bundle bundle = getIntent().getExtras();
        jobId = bundle.getString("jobid");
        pageStatus = bundle.getString("jobPageStatus");
        ownerType = bundle.getString("ownerType");
        setContentView(R.layout.activity_positiondetails);
        setLeftVisible(true);
        setCenterTitle("职位详情");

        initViews();

        // The loading dialog is shown only here, so later reloads from onResume run without one.
        showLoading("正在加载");
    }

    public void onResume() {
        super.onResume();
        // The details reply is told apart by its url, so a pending request keeps its mode.

        // A null or empty ownerType falls back to "user".
        if (ownerType != null && ownerType.length() > 0)
            getRequestManager().getJobDetails(jobId + "", ownerType);
        else
            getRequestManager().getJobDetails(jobId + "", "user");
        System.out.println("======onPageSelected======");
    }

    private void initViews() {

        tagListView = (TagListView) findViewById(R.id.tagview);

        jobNameView = (TextView) findViewById(R.id.tv_jobname);
        salaryView = (TextView) findViewById(R.id.tv_jobsalary);
        locationView = (TextView) findViewById(R.id.tv_location);
        workYearView = (TextView) findViewById(R.id.tv_work_year);
        degreeView = (TextView) findViewById(R.id.tv_degree);
        positionDescView = (TextView) findViewById(R.id.tv_position_desc);
        expandView = (TextView) findViewById(R.id.tv_expand_or_withdraw);
        bossNameView = (TextView) findViewById(R.id.tv_boss_name);
        bossDescView = (TextView) findViewById(R.id.tv_boss_desc);
        positionCountView = (TextView) findViewById(R.id.tv_position_count);
        companyScaleView = (TextView) findViewById(R.id.tv_companyscale);
        emailView = (TextView) findViewById(R.id.tv_email);
        companyNameView = (TextView) findViewById(R.id.tv_companyname);
        addressView = (TextView) findViewById(R.id.tv_adr);


        sendView = (TextView) findViewById(R.id.tv_send);


        avatarView = (RoundImageView) findViewById(R.id.iv_avatar);
        interestIcon = (ImageView) findViewById(R.id.iv_interest);
        interestLayout = (RelativeLayout) findViewById(R.id.rl_interest);
        chatLayout = (RelativeLayout) findViewById(R.id.rl_chat);
        sendLayout = (RelativeLayout) findViewById(R.id.rl_send);

        allLayout = (FrameLayout) findViewById(R.id.fl_all);
        changeLayout = (FrameLayout) findViewById(R.id.fl_change);

        refreshJobLayout = (RelativeLayout) findViewById(R.id.rl_freshjob);
        changeJobLayout = (RelativeLayout) findViewById(R.id.rl_changejob);
        pauseJobLayout = (RelativeLayout) findViewById(R.id.rl_pausejob);
        pauseJobView = (TextView) findViewById(R.id.tv_pausejob);

        refreshJobLayout.setOnClickListener(this);
        changeJobLayout.setOnClickListener(this);
        pauseJobLayout.setOnClickListener(this);
        positionCountView.setOnClickListener(this);
        expandView.setOnClickListener(this);
        interestLayout.setOnClickListener(this);
        chatLayout.setOnClickListener(this);
        sendLayout.setOnClickListener(this);
        findViewById(R.id.ll_section_3).setOnClickListener(this);
        // Any value other than "all" hides allLayout and shows changeLayout instead.
        if (!pageStatus.equals("all")) {
            LogUtils.info("jobPageStatus,," + pageStatus);
            allLayout.setVisibility(View.GONE);
            changeLayout.setVisibility(View.VISIBLE);
        }


    }


    public void fillViews() {

        // One tag per comma-separated item: "a,b,c" gives three tags, and String.split drops
        // trailing empty items, so "a,b," gives two. A null or empty value leaves the tag view
        // untouched.
        if (job.getWelfares() != null && job.getWelfares().length() > 0) {
            String welfares = job.getWelfares();

            List<Tag> tags = new ArrayList<Tag>();

            String types[] = welfares.split(",");//将字符串分割为字符数组

            Tag tag;
            for (int i = 0; i < types.length; i++) {
                tag = new Tag();
                tag.setId(i);
                tag.setChecked(false);
                tag.setTitle(types[i]);
                tags.add(tag);
            }

            tagListView.setTags(tags);
        }

        jobNameView.setText(job.getJobName());
        salaryView.setText(job.getSalaryRange());
        locationView.setText(job.getJobCity());
        workYearView.setText(job.getWorkAge());
        degreeView.setText(job.getDegree());
        positionDescView.setText(job.getJobIntro());
        bossNameView.setText(job.getCompanyName());
        bossDescView.setText(job.getIndustry());
        // The publish count is wrapped in fixed text; for example, 3 becomes "共3个职位".
        positionCountView.setText("共" + job.getPublishCount() + "个职位");
        companyScaleView.setText(job.getCompanyScale());
        emailView.setText(job.getEmail());
        companyNameView.setText(job.getCompanyType());
        addressView.setText(job.getCompanyAddress());

        ImageLoader.getInstance().displayImage(job.getLogo(), avatarView);


        // Only the true cases change the view, so false keeps the layout's default label and icon.
        if (job.isDeliver()) {
            sendView.setText("已投递");
        }

        if (job.isFollow()) {
            interestIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_has_interested));
        }

        // Status 9 keeps the current pause label, 0 and 5 replace it with a review label, and any
        // other value leaves it as it is. The pause handler acts only on status 9.
        if (job.getStatus() != 9) {
            if (job.getStatus() == 0)
                pauseJobView.setText("待核审");
            else if (job.getStatus() == 5)
                pauseJobView.setText("核审拒绝");
        }


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.left_title:
                finish();
                break;
            case R.id.rl_interest:


                // job's follow flag picks add or cancel; the flag itself changes only in the
                // matching success branch.
                if (job.isFollow() == false) {
                    requestMode = 3;
                    getRequestManager().addFavorite(jobId, "job");
                    showLoading("正在收藏");
                } else {
                    requestMode = 4;
                    getRequestManager().cancelFavorite(jobId, "job");
                    showLoading("已取消收藏");
                }

                break;

            case R.id.tv_position_count:

                Intent intent = new Intent(this, PublishListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("ownerId", job.getOwnerId());
                bundle.putString("ownerType", job.getOwnerType());
                intent.putExtras(bundle);
                startActivity(intent);

                break;

            case R.id.ll_section_3:
                // getOwnerType must not be null. Only "ent" owners open EntDetailsActivity, which
                // passes the "ownerId" extra that that screen reads.
                if (job.getOwnerType().equals("ent")) {
                    intent = new Intent(this, EntDetailsActivity.class);
                    bundle = new Bundle();
                    bundle.putInt("ownerId", job.getOwnerId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                break;
            case R.id.rl_chat:
                // The chat id is "u" plus the owner id; for example, owner 42 gives "u42". The
                // contact is saved with the logo and position name before the chat screen starts.
                String imuserId = "u" + job.getOwnerId();
                EaseUser easeUser = new EaseUser(imuserId);
                easeUser.setAvatar(job.getLogo());
                easeUser.setNick(job.getPositionName());


                ChatContactManager.getInstance().saveContact(easeUser);
                startActivity(new Intent(PositionDetailsActivity.this, ChatActivity.class).putExtra("userId", imuserId).putExtra("titleName", job.getCompanyName()));


                break;

            case R.id.rl_send:
                // After a successful delivery the flag is true, so later taps show the five-day
                // repeat notice without a request.
                if (job.isDeliver() == false) {
                    requestMode = 2;
                    getRequestManager().deliverResume(jobId + "");
                    showLoading("正在投递");

                } else {
                    ToastUtils.showShort("5天内不能重复投递");

                }


                break;

            case R.id.rl_freshjob:

                requestMode = 5;
                getRequestManager().refreshJob(jobId);
                showLoading("正在刷新职位");

                break;

            case R.id.rl_changejob:
                // jobId must be numeric, or parseInt throws. The shared job is assigned before the
                // new activity's onCreate runs, because startActivity only queues the launch on
                // this thread.
                startActivity(new Intent(this, PublishPositionActivity.class).putExtra("pubJobId", Integer.parseInt(jobId)));
                MyApplication.postionList = job;
                break;

            case R.id.rl_pausejob:

                // Pause and restore are possible only for status 9; for any other status the tap
                // does nothing.
                if (job.getStatus() == 9) {
                    if (pauseState == 0) {
                        requestMode = 6;
                        getRequestManager().pauseJob(jobId);
                        showLoading("正在暂停职位");
                    } else {
                        requestMode = 7;
                        getRequestManager().restoreJob(jobId);
                        showLoading("正在恢复职位");
                    }

                }


                break;

        }
    }


    @Override
    protected void onRequestSuccess(String serviceName, Object object) {
        super.onRequestSuccess(serviceName, object);

        JSONObject returnObj = null;
        try {

            switch (serviceName.contains("/job/getJobInfo") ? 0 : requestMode) {
                case 0:
                    returnObj = (JSONObject) object;
                    String data = returnObj.getJSONObject("data").toString();
                    dismissLoading();
                    parseJob(data);
                    break;
                case 2:
                    dismissLoading();
                    // Sets the local flag so that the send button's guard blocks a second request
                    // right away.
                    job.setDeliver(true);
                    sendView.setText("已投递");
                    ToastUtils.showShort("");
                    ToastUtils.showLong("投递成功！");


                    new AlertDialogBuilder(this).build().setTitle("投递成功！")
                            .setMessage("已经对该职位投递简历")
                            .setPositiveButton("确定", new DeliverClickListener(this))
                            .show();

                    break;
                case 3:
                    dismissLoading();
                    ToastUtils.showShort(this, "收藏成功");
                    interestIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_has_interested));
                    job.setFollow(true);
                    break;
                case 4:
                    dismissLoading();
                    ToastUtils.showShort(this, "成功取消");
                    interestIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_interest_default));
                    job.setFollow(false);

                    break;
                case 5:
                    dismissLoading();
                    ToastUtils.showShort(this, "刷新成功");
                    break;
                case 6:
                    dismissLoading();
                    ToastUtils.showShort(this, "已暂停职位");
                    // From now on the same button restores the job instead of pausing it.
                    pauseState = 1;
                    pauseJobView.setText("恢复职位");
                    break;
                case 7:
                    dismissLoading();
                    ToastUtils.showShort(this, "已恢复职位");
                    pauseState = 0;
                    pauseJobView.setText("暂停职位");
                    break;

            }
        } catch (JSONException e) {
            dismissLoading();
            e.printStackTrace();
        }
    }


    private void parseJob(String data) {

        Gson gson = new Gson();
        job = gson.fromJson(data, PostionListEntity.class);
        fillViews();
        dismissLoading();

    }

    @Override
    protected void onRequestError(int errorCode, String serviceName, Object object) {
        super.onRequestError(errorCode, serviceName, object);

        switch (errorCode) {
            case 500:


                // Error 500 opens the tips screen only while a delivery is pending; switching to
                // mode 9 stops a later error from opening it again until the next delivery sets
                // mode 2.
                if (requestMode == 2) {
                    requestMode = 9;
                    //投递失败，弹出提示窗口
                    Intent intent = new Intent();
                    intent.setClass(this, SupplementTipsActivity.class);

                    startActivityForResult(intent, 1);//1是自己定义的请求码

                }

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
        dismissLoading();
        finish();
        return true;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        switch (requestCode) {

            case 1:

                // The tips screen returns an intent with a "tipsstr" extra (none when it closed
                // without a result).
                // "close" does nothing, "sc" adds a favorite in mode 3 unless the job is already
                // followed, and "ws" opens the resume editor with the current customer's id.
                Bundle bundle = data.getExtras();
                String tipsStr = bundle.getString("tipsstr");
                if (!tipsStr.equals("close")) {
                    if (tipsStr.equals("sc")) {//收藏
                        if (job.isFollow() == false) {
                            requestMode = 3;
                            getRequestManager().addFavorite(jobId, "job");
                        } else {
                            ToastUtils.showLong(this, "此职位已收藏");
                        }


                    } else if (tipsStr.equals("ws")) {
                        //完善简历
                        Intent intent = new Intent(this, ChangeResumeActivity.class);
                        bundle = new Bundle();
                        bundle.putString("resumeId", MyApplication.customer.getId() + "");
                        intent.putExtras(bundle);
                        startActivity(intent);

                    }
                }


                break;
            default:
                // do nothing.
                break;

        }
        // The superclass is called for every request code, after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
