/*
 * Loads a resume from the server each time the screen resumes, parses the JSON "data" object with
 * Gson into a ResumeListEntity and rebuilds the view sections from it. Add and edit icons launch
 * the personnel editor activities with a "from" extra. Returning from them re-runs onResume, which
 * is how edits appear here. Service, education and work rows each carry an item id, and a single
 * shared popup menu has its change and delete listeners rebound to the id of whichever row opened
 * it. requestAction is the shared state tying requests to replies: it must be set before a request
 * goes out, because onRequestSuccess reads it to decide how to treat the response.
 */
package com.dalnobex.recruit.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wyh.custom.view.RoundImageView;
import com.wyh.videoplay.VideoActivity;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.activity.personnel.EducationExperienceActitivity;
import com.dalnobex.recruit.activity.personnel.JobIntentionActitivity;
import com.dalnobex.recruit.activity.personnel.MilitaryServiceActitivity;
import com.dalnobex.recruit.activity.personnel.MySuperiorityActitivity;
import com.dalnobex.recruit.activity.personnel.WorkExperienceActitivity;
import com.dalnobex.recruit.entity.EducationEntity;
import com.dalnobex.recruit.entity.ResumeListEntity;
import com.dalnobex.recruit.entity.ServiceEntity;
import com.dalnobex.recruit.entity.WorkEntity;
import com.dalnobex.recruit.picker.AlertDialogBuilder;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.DateUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeResumeActivity extends BaseActivity implements View.OnClickListener {

    String TAG = "ChangeResumeActivity";

    private TextView nameView, statusView, salaryView, locationView, workYearView, degreeView,
            bossDescView, companyNameView;
    TextView sendView;
    private ImageView avatarView, interestView, genderView;
    private ImageView jobChangeButton;

    private RelativeLayout jobChangeLayout, enclosureSection;

    private LinearLayout serviceSectionLayout, workageSectionLayout, advantageSectionLayout;
    private LinearLayout serviceSetLayout, eduSetLayout, workSetLayout;

    // which request the next successful response belongs to
    int requestAction = 0;
    /**
     * Starts as an empty entity so its getters can be called before the first response arrives.
     * parseResume replaces it wholesale on every load, so readers of this public field always see
     * the latest parsed copy.
     */
    public ResumeListEntity resume = new ResumeListEntity();

    private TextView advantageView;

    String pendingQuery = "";

    PopupWindow popupWindow;
    private LinearLayout changeLayout, dislikeLayout;
    LayoutInflater inflater = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_changeresume);

        // The inflater must exist before initViews runs, because initPopupWindow inflates the
        // popup layout with it.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setLeftVisible(true);
        setCenterTitle("我的简历");
        initViews();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reset to 0 before every reload so the reply is parsed as a resume even if an earlier
        // action left another value. The reload runs on every return from the editor screens.
        requestAction = 0;
        getRequestManager().loadResume("");
        showLoading("正在刷新");
        System.out.println("======onPageSelected======");

    }

    private void initViews() {

        // The name view is looked up with an id from the easeui library's R class rather than the
        // app's; the row builders below do the same.
        nameView = (TextView) findViewById(com.hyphenate.easeui.R.id.tv_name);
        statusView = (TextView) findViewById(R.id.tv_resumestatus);
        salaryView = (TextView) findViewById(R.id.tv_jobsalary);
        locationView = (TextView) findViewById(R.id.tv_location);
        workYearView = (TextView) findViewById(R.id.tv_work_year);
        degreeView = (TextView) findViewById(R.id.tv_degree);
        bossDescView = (TextView) findViewById(R.id.tv_boss_desc);
        companyNameView = (TextView) findViewById(R.id.tv_companyname);
        sendView = (TextView) findViewById(R.id.tv_send);

        advantageView = (TextView) findViewById(R.id.tv_resume_advantage);
        avatarView = (RoundImageView) findViewById(R.id.iv_avatar);
        interestView = (ImageView) findViewById(R.id.iv_interest);
        jobChangeButton = (ImageView) findViewById(R.id.iv_job_change);
        jobChangeButton.setOnClickListener(this);
        genderView = (ImageView) findViewById(R.id.iv_gender);

        jobChangeLayout = (RelativeLayout) findViewById(R.id.rl_change);
        jobChangeLayout.setOnClickListener(this);
        serviceSetLayout = (LinearLayout) findViewById(R.id.ll_service_set);
        eduSetLayout = (LinearLayout) findViewById(R.id.ll_edu_set);
        workSetLayout = (LinearLayout) findViewById(R.id.ll_work_set);

        serviceSectionLayout = (LinearLayout) findViewById(R.id.ll_section_service);
        workageSectionLayout = (LinearLayout) findViewById(R.id.ll_section_workage);
        advantageSectionLayout = (LinearLayout) findViewById(R.id.ll_section_advantage);
        enclosureSection = (RelativeLayout) findViewById(R.id.rl_section_enclosure);

        findViewById(R.id.iv_description_add).setOnClickListener(this);
        findViewById(R.id.iv_work_add).setOnClickListener(this);
        findViewById(R.id.iv_edu_add).setOnClickListener(this);
        findViewById(R.id.iv_myys_change).setOnClickListener(this);
        findViewById(R.id.play_btn).setOnClickListener(this);
        initPopupWindow();
    }

    public void bindResumeData() {

        nameView.setText(resume.getName());
        statusView.setText(resume.getResumeStatus());
        salaryView.setText(resume.getSalaryRange());
        locationView.setText(resume.getCity());
        // workAge is shown with 年 appended, so 3 is displayed as 3年.
        workYearView.setText(resume.getWorkAge() + "年");
        degreeView.setText(resume.getDegree());
        bossDescView.setText(resume.getJobName());
        ImageLoader.getInstance().displayImage(resume.getLogo(), avatarView);

        // The sent label and the interested icon are only switched on here, never back off; a
        // false flag leaves them as they already were.
        if (resume.isInterview()) {
            sendView.setText("已发送");
        }
        if (resume.isFollow()) {
            interestView.setBackgroundDrawable(getResources().getDrawable(R.drawable
                    .ic_has_interested));
        }

        // Each section is cleared and rebuilt only when its list has entries; when a list is null
        // or empty, its existing rows and visibility stay untouched. The service and work sections
        // are made visible here, while education's visibility is left as the layout sets it.
        if (resume.getServiceItems() != null && resume.getServiceItems().size() > 0) {
            serviceSetLayout.removeAllViews();
            serviceSectionLayout.setVisibility(View.VISIBLE);
            for (int a = 0; a < resume.getServiceItems().size(); a++) {
                ServiceEntity milit = resume.getServiceItems().get(a);
                // Dates reach DateUtils.formatDate as their string form with pattern yyyy, so a
                // row shows a plain year range such as 2010-2014.
                String startDate = milit.getBeginDate() + "";
                String startStr = DateUtils.formatDate(startDate, "yyyy");
                String endDate = milit.getEndDate() + "";
                String endStr = DateUtils.formatDate(endDate, "yyyy");
                String timeStr = startStr + "-" + endStr;
                // The row title is the rank and the info line joins soldier type and team with " |
                // "; the "" appends turn each value into a String, with null becoming "null".
                String infoStr = milit.getSoldierType() + " | " + milit.getSoldierTeam();
                serviceSetLayout.addView(createServiceItemView(milit.getSoldierRank() + "", timeStr
                        + "", infoStr + "", milit.getId()));
            }
        }

        if (resume.getEduItems() != null && resume.getEduItems().size() > 0) {
            eduSetLayout.removeAllViews();
            for (int a = 0; a < resume.getEduItems().size(); a++) {
                EducationEntity edu = resume.getEduItems().get(a);
                String startDate = edu.getBeginDate() + "";
                String startStr = DateUtils.formatDate(startDate, "yyyy");
                String endDate = edu.getEndDate() + "";
                String endStr = DateUtils.formatDate(endDate, "yyyy");
                String timeStr = startStr + "-" + endStr;
                // Education rows use school as the title and join major and degree with " | " as
                // the info line.
                String infoStr = edu.getMajor() + " | " + edu.getDegree();
                eduSetLayout.addView(createEduItemView(edu.getSchool() + "", timeStr + "", infoStr
                        + "", edu.getId()));
            }
        }

        if (resume.getWorkItems() != null && resume.getWorkItems().size() > 0) {
            workSetLayout.removeAllViews();
            workageSectionLayout.setVisibility(View.VISIBLE);
            for (int a = 0; a < resume.getWorkItems().size(); a++) {
                WorkEntity work = resume.getWorkItems().get(a);
                String startDate = work.getBeginDate() + "";
                String startStr = DateUtils.formatDate(startDate, "yyyy");
                String endDate = work.getEndDate() + "";
                String endStr = DateUtils.formatDate(endDate, "yyyy");
                String timeStr = startStr + "-" + endStr;
                // Work rows are titled with company and industry separated by " / ", and they show
                // the job as the info line.
                workSetLayout.addView(createWorkItemView(work.getCompanyName() + " / " + work
                        .getIndustry(), timeStr + "", work.getJob() + "", work.getId()));
            }
        }

        // Any non-null advantage, even an empty one, makes the section visible.
        if (resume.getAdvantage() != null) {
            advantageSectionLayout.setVisibility(View.VISIBLE);
            advantageView.setText(resume.getAdvantage());
        }

        // The attachment section is hidden when there is no file path; nothing here makes it
        // visible again on a later bind.
        if (resume.getFilePath() == null || resume.getFilePath().equals("")) {
            enclosureSection.setVisibility(View.GONE);
        }

    }

    private View createServiceItemView(String nameStr, String dateStr, String infoStr, String id) {
        // The row is inflated with no parent, so it gets no layout params from the XML; full width
        // and wrapped height are set explicitly before the caller adds it to the LinearLayout.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout
                .view_myresumedetail_service_item, null);
        TextView name = (TextView) view.findViewById(com.hyphenate.easeui.R.id.tv_name);
        TextView date = (TextView) view.findViewById(R.id.tv_date);
        TextView info = (TextView) view.findViewById(R.id.tv_info);
        ImageView closeImage = (ImageView) view.findViewById(R.id.iv_close);
        // The row's id is handed to the close icon's listener; it is the only per-row state kept
        // for later change or delete actions.
        closeImage.setOnClickListener(new ServiceMenuClickListener(ChangeResumeActivity.this, id));

        name.setText(nameStr);
        date.setText(dateStr);
        info.setText(infoStr);

        view.setLayoutParams(params);
        return view;
    }

    /**
     * Built the same way as the service row and from the same service item layout, but the close
     * icon gets an education listener.
     */
    private View createEduItemView(String nameStr, String dateStr, String infoStr, String id) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout
                .view_myresumedetail_service_item, null);
        TextView name = (TextView) view.findViewById(com.hyphenate.easeui.R.id.tv_name);
        TextView date = (TextView) view.findViewById(R.id.tv_date);
        TextView info = (TextView) view.findViewById(R.id.tv_info);
        ImageView closeImage = (ImageView) view.findViewById(R.id.iv_close);
        closeImage.setOnClickListener(new EducationMenuClickListener(ChangeResumeActivity.this, id));


        name.setText(nameStr);
        date.setText(dateStr);
        info.setText(infoStr);

        view.setLayoutParams(params);
        return view;
    }

    /**
     * Work rows use their own layout with the same view ids, so the lookups and params match the
     * other two builders.
     */
    private View createWorkItemView(String nameStr, String dateStr, String infoStr, String id) {
        LayoutParams
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout
                .view_myresumedetail_work_item, null);
        TextView name = (TextView) view.findViewById(com.hyphenate.easeui.R.id.tv_name);
        TextView date = (TextView) view.findViewById(R.id.tv_date);
        TextView info = (TextView) view.findViewById(R.id.tv_info);
        ImageView closeImage = (ImageView) view.findViewById(R.id.iv_close);
        closeImage.setOnClickListener(new WorkMenuClickListener(ChangeResumeActivity.this, id));

        name.setText(nameStr);
        date.setText(dateStr);
        info.setText(infoStr);

        view.setLayoutParams(params);
        return view;
    }


    private void initPopupWindow() {

        // One popup is created for the whole activity and reused by all three menus. changeLayout
        // and dislikeLayout are kept as fields so each show can rebind them.
        View view = inflater.inflate(R.layout.listview_pop, null);

        popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A fully transparent background is set so the popup draws nothing behind its content and
        // can be dismissed by touching outside it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.PopMenuAnimation);
        changeLayout = (LinearLayout) view.findViewById(R.id.ll_pop_change);

        dislikeLayout = (LinearLayout) view.findViewById(R.id.ll_pop_dislike);
    }

    public void showServiceMenu(View view, int x, int y, String id) {
        // Shown 20 pixels above the given y. Focus and outside-touch are set after showing, so
        // update() is needed to apply them to the visible window.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y - 20);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.isShowing();

        // Both listeners are replaced on every show, so the menu always acts on the id of the row
        // that opened it most recently.
        changeLayout.setOnClickListener(new StartMilitaryServiceClickListener(ChangeResumeActivity
                .this, id));
        dislikeLayout.setOnClickListener(new DeleteMilitaryServiceClickListener
                (ChangeResumeActivity.this, id));
    }

    public void showEduMenu(View view, int x, int y, String id) {
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y - 20);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.isShowing();

        // Rebound to the education handlers for this row's id, replacing whatever the previous
        // menu had set.
        changeLayout.setOnClickListener(new EducationExperienceClickListener(ChangeResumeActivity
                .this, id));
        dislikeLayout.setOnClickListener(new DeleteEducationClickListener(ChangeResumeActivity
                .this, id));
    }

    public void showWorkMenu(View view, int x, int y, String id) {
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y - 20);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.isShowing();

        // Rebound to the work handlers for this row's id, replacing whatever the previous menu had
        // set.
        changeLayout.setOnClickListener(new WorkExperienceClickListener(ChangeResumeActivity.this,
                id));
        dislikeLayout.setOnClickListener(new DeleteWorkExperienceClickListener
                (ChangeResumeActivity.this, id));
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.left_title:
                finish();
                break;
            case R.id.iv_job_change:
                intent.setClass(ChangeResumeActivity.this, JobIntentionActitivity.class);
                // Each editor launch carries a "from" extra of either "add" or "change".
                intent.putExtra("from", "change");
                startActivity(intent);
                break;

            case R.id.iv_description_add:
                intent.setClass(ChangeResumeActivity.this, MilitaryServiceActitivity.class);
                intent.putExtra("from", "add");
                startActivity(intent);
                break;
            case R.id.iv_work_add:
                intent.setClass(ChangeResumeActivity.this, WorkExperienceActitivity.class);
                intent.putExtra("from", "add");
                startActivity(intent);
                break;
            case R.id.iv_edu_add:
                intent.setClass(ChangeResumeActivity.this, EducationExperienceActitivity.class);
                intent.putExtra("from", "add");
                startActivity(intent);
                break;
            case R.id.iv_myys_change:
                intent.setClass(ChangeResumeActivity.this, MySuperiorityActitivity.class);
                intent.putExtra("from", "change");
                startActivity(intent);
                break;
            case R.id.play_btn:
                Intent intent2 = new Intent(ChangeResumeActivity.this, VideoActivity.class);
                // The path is concatenated with "", so a null path is passed on as the text
                // "null".
                intent2.putExtra("videourl", resume.getFilePath() + "");
                startActivity(intent2);
                break;
            case R.id.rl_change:
                // 66 marks a manual refresh: the reply is parsed like a normal load, and a 刷新成功
                // toast follows.
                requestAction = 66;
                getRequestManager().loadResume("");
                showLoading("正在刷新");
                break;
            default:
                break;

        }
    }

    @Override
    protected void onRequestSuccess(String url, Object ret) {
        super.onRequestSuccess(url, ret);

        Intent intent = new Intent();
        try {
            // The methods shown here assign only 0 and 66, so the other cases run only if
            // requestAction holds those values when a reply arrives.
            switch (requestAction) {
                case 0:
                    parseResume(((JSONObject) ret).getJSONObject("data").toString());
                    break;
                case 2:
                    dismissLoading();
                    resume.setInterview(true);
                    sendView.setText("已发送面试邀请");
                    ToastUtils.showMessage("");
                    ToastUtils.showToast("邀请成功！");
                    AlertDialogBuilder alert = new AlertDialogBuilder(this);
                    alert.build().setTitle("邀请成功！").setMessage("已发送面试邀请").setPositiveButton("确定",new
                            InterviewInvitedClickListener(ChangeResumeActivity.this)).show();
                    break;
                case 3:
                    dismissLoading();
                    ToastUtils.show(ChangeResumeActivity.this, "收藏成功");
                    interestView.setBackgroundDrawable(getResources().getDrawable(R.drawable
                            .ic_has_interested));
                    resume.setFollow(true);
                    break;
                case 4:
                    dismissLoading();
                    ToastUtils.show(ChangeResumeActivity.this, "成功取消");
                    interestView.setBackgroundDrawable(getResources().getDrawable(R.drawable
                            .ic_interest_default));
                    resume.setFollow(false);
                    break;
                case 6:
                    dismissLoading();
                    ToastUtils.show(ChangeResumeActivity.this, "删除成功");
                    finish();
                    // After finish(), a fresh instance of this same activity is started, and its
                    // onResume reloads the resume so the deleted row is gone.
                    intent.setClass(ChangeResumeActivity.this, ChangeResumeActivity.class);
                    startActivity(intent);
                    break;
                case 7:
                    dismissLoading();
                    ToastUtils.show(ChangeResumeActivity.this, "删除成功");
                    finish();
                    intent.setClass(ChangeResumeActivity.this, ChangeResumeActivity.class);
                    startActivity(intent);
                    break;
                case 8:
                    dismissLoading();
                    ToastUtils.show(ChangeResumeActivity.this, "删除成功");
                    finish();
                    intent.setClass(ChangeResumeActivity.this, ChangeResumeActivity.class);
                    startActivity(intent);
                    break;
                case 66:
                    // The reply must be a JSONObject holding a "data" object, whose text Gson
                    // parses again.
                    parseResume(((JSONObject) ret).getJSONObject("data").toString());
                    ToastUtils.show(ChangeResumeActivity.this, "刷新成功");
                    break;
            }


        } catch (JSONException e) {
            // A missing "data" key ends up here. The loading indicator is cleared so the screen
            // doesn't stay blocked, and the previously bound resume stays on screen.
            dismissLoading();
            e.printStackTrace();
        }

    }

    private void parseResume(String resultJson) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // bindResumeData runs before dismissLoading, so the indicator stays up until the views
        // are refilled.
        resume = gson.fromJson(resultJson, ResumeListEntity.class);

        bindResumeData();

        dismissLoading();
    }

    @Override
    protected void onRequestError(int errorCode, String url, Object ret) {
        super.onRequestError(errorCode, url, ret);
        String msg = (String) ret;
        // No error code has a case, so nothing beyond super's handling happens.
        switch (errorCode) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
