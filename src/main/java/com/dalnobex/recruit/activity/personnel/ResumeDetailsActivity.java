/*
 * Shows the full resume for a given resumeId and lets the viewer follow or unfollow it, chat with
 * its owner, send an interview invite or mark it unsuitable. onResume re-fetches the resume every
 * time the screen becomes visible, and parseResume then rebinds every section, so state changed on
 * other screens (such as an invite) appears on return. All server replies arrive in
 * onRequestSuccess, which switches on requestType; each action sets that field just before its
 * request. The pageStatus extra picks which of two bottom action bars is shown.
 */
package com.dalnobex.recruit.activity.personnel;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.hyphenate.chatuidemo.db.UserDao;
import com.hyphenate.easeui.domain.EaseUser;
import com.wyh.custom.view.RoundImageView;
import com.wyh.videoplay.VideoActivity;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.activity.message.ChatActivity;
import com.dalnobex.recruit.activity.message.ChatContactManager;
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

/**
 * 简历详细信息
 */
public class ResumeDetailsActivity extends BaseActivity implements View.OnClickListener {

	private ImageView avatarImage, interestImage, genderImage, playButton;
	private LinearLayout serviceSetLayout, eduSetLayout, workSetLayout, serviceSectionLayout, workAgeSectionLayout, advantageSectionLayout;
	private RelativeLayout interestLayout, chatLayout, sendLayout, bar1Layout, bar2Layout, nookLayout, enclosureLayout;
	private TextView nameText, locationText, workYearText, degreeText, salaryText, bossDescText, companyNameText, resumeStatusText, advantageText;

	/**
	 * Shows the invite state; its text switches to "已发送" once the resume is marked as interviewed.
	 */
	TextView sendText;

	String logTag = "ResumeDetailsActivity";
	// 当前请求类型：0 获取简历详情，2 发送邀请，3 收藏，4 取消收藏，6 暂不合适
	private int requestType = 0;
	private UserDao userDao;

	/**
	 * 简历列表实体
	 */
	public ResumeListEntity resume = new ResumeListEntity();

	String resumeId = "";
	String pageStatus = "zhiwei";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置页面无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Bundle bundle = getIntent().getExtras();
		// Both extras come from the launching intent; pageStatus is compared in initViews, so it
		// has to be present.
		resumeId = bundle.getString("resumeId");
		pageStatus = bundle.getString("pageStatus");
		setContentView(R.layout.activity_resumedetails);
		setLeftVisible(true);
		setCenterTitle("简历详情");
		userDao = new UserDao(this);
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reset to 0 before the request so the reply is parsed as a resume (case 0).
		requestType = 0;
		// Runs on every resume, not only on creation, so the flags and lists are fresh after
		// returning from invite or chat screens.
		getRequestManager().getResumeDetails(resumeId + "");
		showLoading("正在加载");
		System.out.println("======onPageSelected======");

	}

	// 初始化UI
	private void initViews() {

		// The name view's id is resolved through the easeui library's R class, not the app's own.
		nameText = (TextView) findViewById(com.hyphenate.easeui.R.id.tv_name);
		resumeStatusText = (TextView) findViewById(R.id.tv_resumestatus);
		salaryText = (TextView) findViewById(R.id.tv_jobsalary);
		locationText = (TextView) findViewById(R.id.tv_location);
		workYearText = (TextView) findViewById(R.id.tv_work_year);
		degreeText = (TextView) findViewById(R.id.tv_degree);
		bossDescText = (TextView) findViewById(R.id.tv_boss_desc);
		companyNameText = (TextView) findViewById(R.id.tv_companyname);
		sendText = (TextView) findViewById(R.id.tv_send);
		advantageText = (TextView) findViewById(R.id.tv_resume_advantage);

		avatarImage = (RoundImageView) findViewById(R.id.iv_avatar);
		interestImage = (ImageView) findViewById(R.id.iv_interest);
		genderImage = (ImageView) findViewById(R.id.iv_gender);
		playButton = (ImageView) findViewById(R.id.play_btn);

		interestLayout = (RelativeLayout) findViewById(R.id.rl_interest);
		chatLayout = (RelativeLayout) findViewById(R.id.rl_chat);
		sendLayout = (RelativeLayout) findViewById(R.id.rl_send);
		bar2Layout = (RelativeLayout) findViewById(R.id.rl_bar2);
		bar1Layout = (RelativeLayout) findViewById(R.id.rl_bar1);
		nookLayout = (RelativeLayout) findViewById(R.id.rl_nook);

		playButton.setOnClickListener(this);
		interestLayout.setOnClickListener(this);
		chatLayout.setOnClickListener(this);
		sendLayout.setOnClickListener(this);
		nookLayout.setOnClickListener(this);

		serviceSetLayout = (LinearLayout) findViewById(R.id.ll_service_set);
		eduSetLayout = (LinearLayout) findViewById(R.id.ll_edu_set);
		workSetLayout = (LinearLayout) findViewById(R.id.ll_work_set);

		serviceSectionLayout = (LinearLayout) findViewById(R.id.ll_section_service);
		workAgeSectionLayout = (LinearLayout) findViewById(R.id.ll_section_workage);
		advantageSectionLayout = (LinearLayout) findViewById(R.id.ll_section_advantage);
		enclosureLayout = (RelativeLayout) findViewById(R.id.rl_section_enclosure);

		// "ralents", "zhiwei" and "follow" all show bar1; any other value shows bar2 instead.
		if (pageStatus.equals("ralents")) {
			bar1Layout.setVisibility(View.VISIBLE);
			bar2Layout.setVisibility(View.GONE);
		} else if (pageStatus.equals("zhiwei")) {
			bar1Layout.setVisibility(View.VISIBLE);
			bar2Layout.setVisibility(View.GONE);
		} else if (pageStatus.equals("follow")) {
			bar1Layout.setVisibility(View.VISIBLE);
			bar2Layout.setVisibility(View.GONE);
		} else {
			bar1Layout.setVisibility(View.GONE);
			bar2Layout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Fills the header from resume and then builds each list section. Sections show only when
	 * their list is non-empty, and each container is cleared before rows are added, so repeated
	 * loads from onResume don't duplicate rows.
	 */
	public void bindResume() {
		nameText.setText(resume.getName());
		resumeStatusText.setText(resume.getResumeStatus());
		salaryText.setText(resume.getSalaryRange());
		locationText.setText(resume.getCity());
		// For example, a work age of 3 is shown as "3年".
		workYearText.setText(resume.getWorkAge() + "年");
		degreeText.setText(resume.getDegree());
		bossDescText.setText(resume.getJobName());
		ImageLoader.getInstance().displayImage(resume.getLogo(), avatarImage);
		// Both flags only switch their label or icon to the "on" state here; the default state
		// comes from the layout.
		if (resume.isInterview()) {
			sendText.setText("已发送");
		}
		if (resume.isFollow()) {
			interestImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_has_interested));
		}

		// 设置服务经历
		if (resume.getServiceItems() != null && resume.getServiceItems().size() > 0) {
			serviceSetLayout.removeAllViews();
			serviceSectionLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < resume.getServiceItems().size(); i++) {
				ServiceEntity serviceEntity = new ServiceEntity();
				serviceEntity = resume.getServiceItems().get(i);
				// Dates are reduced to the year, so a row reads like "2010-2014".
				String beginDate = DateUtils.formatDate(serviceEntity.getBeginDate() + "", "yyyy");
				String endDate = DateUtils.formatDate(serviceEntity.getEndDate() + "", "yyyy");
				String desc = serviceEntity.getSoldierType() + " | " + serviceEntity.getSoldierTeam();
				serviceSetLayout.addView(createServiceItemView(serviceEntity.getSoldierRank() + "", beginDate + "-" + endDate, desc + ""));
			}
		}

		// 设置教育经历
		if (resume.getEduItems() != null && resume.getEduItems().size() > 0) {
			// Education rows reuse the service row layout; unlike the other two sections, no
			// section container's visibility is changed here.
			eduSetLayout.removeAllViews();
			for (int i = 0; i < resume.getEduItems().size(); i++) {
				EducationEntity eduEntity = new EducationEntity();
				eduEntity = resume.getEduItems().get(i);
				String beginDate = DateUtils.formatDate(eduEntity.getBeginDate() + "", "yyyy");
				String endDate = DateUtils.formatDate(eduEntity.getEndDate() + "", "yyyy");
				String desc = eduEntity.getMajor() + " | " + eduEntity.getDegree();
				eduSetLayout.addView(createServiceItemView(eduEntity.getSchool() + "", beginDate + "-" + endDate, desc + ""));
			}
		}

		// 设置工作经历
		if (resume.getWorkItems() != null && resume.getWorkItems().size() > 0) {
			workSetLayout.removeAllViews();
			workAgeSectionLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < resume.getWorkItems().size(); i++) {
				WorkEntity workEntity = new WorkEntity();
				workEntity = resume.getWorkItems().get(i);
				String beginDate = DateUtils.formatDate(workEntity.getBeginDate() + "", "yyyy");
				String endDate = DateUtils.formatDate(workEntity.getEndDate() + "", "yyyy");
				// Work rows show "company / industry" as the title and the job as the detail line.
				workSetLayout.addView(createWorkItemView(workEntity.getCompanyName() + " / " + workEntity.getIndustry(), beginDate + "-" + endDate, workEntity.getJob() + ""));
			}

		}

		// 设置优势
		if (resume.getAdvantage() != null) {
			advantageSectionLayout.setVisibility(View.VISIBLE);
			advantageText.setText(resume.getAdvantage());
		}

		// 设置附件
		if (resume.getFilePath() != null) {
			enclosureLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds one row from the service item layout; both service and education rows use it. It is
	 * inflated with no parent, so the layout params are set explicitly to full width and
	 * wrap-content height.
	 */
	private View createServiceItemView(String name, String tag1, String tag2) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		View serviceItem = LayoutInflater.from(this).inflate(R.layout.view_resumedetail_service_item, null);
		TextView nameText = (TextView) serviceItem.findViewById(com.hyphenate.easeui.R.id.tv_name);
		TextView tag1Text = (TextView) serviceItem.findViewById(R.id.tv_date);
		TextView tag2Text = (TextView) serviceItem.findViewById(R.id.tv_info);

		nameText.setText(name);
		tag1Text.setText(tag1);
		tag2Text.setText(tag2);

		serviceItem.setLayoutParams(layoutParams);
		return serviceItem;
	}

	/**
	 * Same as createServiceItemView but inflates the work item layout.
	 */
	private View createWorkItemView(String name, String tag1, String tag2) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		View workItem = LayoutInflater.from(this).inflate(R.layout.view_resumedetail_work_item, null);
		TextView nameText = (TextView) workItem.findViewById(com.hyphenate.easeui.R.id.tv_name);
		TextView tag1Text = (TextView) workItem.findViewById(R.id.tv_date);
		TextView tag2Text = (TextView) workItem.findViewById(R.id.tv_info);

		nameText.setText(name);
		tag1Text.setText(tag1);
		tag2Text.setText(tag2);

		workItem.setLayoutParams(layoutParams);
		return workItem;
	}

	/**
	 * 添加点击事件
	 */

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.play_btn:
				// When the resume has no file path, the concatenation passes the text "null".
				intent = new Intent(ResumeDetailsActivity.this, VideoActivity.class).putExtra("videourl", resume.getFilePath() + "");
				startActivity(intent);
				break;
			case R.id.rl_interest:
				// The local follow flag decides whether to add or cancel; the success handler then
				// flips it, so the next tap does the opposite.
				if (!resume.isFollow()) {
					requestType = 3;
					getRequestManager().addFavorite(resumeId, "resume");
					showLoading("正在收藏");
				} else {
					requestType = 4;
					getRequestManager().cancelFavorite(resumeId, "resume");
					showLoading("取消收藏");
				}
				break;
			case R.id.left_title:
				finish();
				break;
			case R.id.rl_chat:
				// The chat id is "u" plus the customer id, e.g. customer 42 becomes "u42". The
				// contact is saved with avatar and nickname before the chat opens.
				EaseUser easeuser = new EaseUser("u" + resume.getCustomerId() + "");
				easeuser.setAvatar(resume.getLogo());
				easeuser.setNick(resume.getName());
				ChatContactManager.getInstance().saveContact(easeuser);
				startActivity(new Intent(ResumeDetailsActivity.this, ChatActivity.class).putExtra("userId", "u" + resume.getCustomerId())
						.putExtra("titleName", resume.getName()));
				break;
			case R.id.rl_send:
				// An already invited resume shows a toast instead of opening the invite screen.
				if (!resume.isInterview()) {
					intent = new Intent(ResumeDetailsActivity.this, InvitedActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("resumeId", resumeId + "");
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					ToastUtils.showToast("5天内不能重复邀请");
				}
				break;
			case R.id.rl_nook:
				requestType = 6;
				ToastUtils.showToast(resume.getCustomerId() + "," + MyApplication.postionList.getId());
				// The position id is read from the shared MyApplication.postionList, which has to
				// be set before this tap.
				getRequestManager().postUnsuitable(resume.getCustomerId() + "", MyApplication.postionList.getId() + "");
				showLoading("正在处理");
				break;
		}
	}

	@Override
	protected void onRequestSuccess(String tag, Object response) {
		super.onRequestSuccess(tag, response);
		Intent it = new Intent();
		JSONObject json;

		try {
			// Only case 0 can throw JSONException here; the catch hides the loading indicator in
			// that case.
			switch (requestType) {
				// 获取简历信息
				case 0:
					json = ((JSONObject) response).getJSONObject("data");
					parseResume(json.toString());
					break;
				// 邀请发送的返回
				case 2:
					dismissLoading();
					// Marks the local copy as invited, so a later tap on the send bar shows the
					// repeat-invite toast.
					resume.setInterview(true);
					sendText.setText("已发送面试邀请");
					ToastUtils.showToast("");
					ToastUtils.showMessage("邀请成功！");
					new AlertDialogBuilder(this).build().setTitle("邀请成功！").setMessage("已发送面试邀请").setNegativeButton("确定", new ResumeInviteClickListener(ResumeDetailsActivity.this)).show();
					break;
				// 收藏简历的返回
				case 3:
					dismissLoading();
					ToastUtils.showWithContext(this, "收藏成功");
					interestImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_has_interested));
					// Keeps the local flag in step with the server, so the next tap sends
					// cancelFavorite.
					resume.setFollow(true);
					break;
				// 取消收藏
				case 4:
					dismissLoading();
					ToastUtils.showWithContext(this, "成功取消");
					interestImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_interest_default));
					resume.setFollow(false);
					break;
				// 暂不合适的返回
				case 6:
					dismissLoading();
					ToastUtils.showToast("");
					ToastUtils.showMessage("操作成功！");
					// The dialog's confirm listener receives the empty intent created at the top
					// of this method.
					new AlertDialogBuilder(this).build().setTitle("操作成功！").setMessage("暂不合适已发送！").setNegativeButton("确定", new ResumeDetailsClickListener(this, it)).show();
					break;

			}

		} catch (JSONException e) {
			dismissLoading();
			e.printStackTrace();
		}
	}

	// 解析简历信息
	private void parseResume(String json) {
		Gson gson = new Gson();
		resume = new ResumeListEntity();
		// Gson builds a new instance, which replaces the object created just above; bindResume
		// then reads it.
		resume = gson.fromJson(json, ResumeListEntity.class);
		bindResume();
		dismissLoading();
	}

	/**
	 * 请求失败的返回
	 */
	@Override
	protected void onRequestError(int statusCode, String tag, Object strMsg) {
		super.onRequestError(statusCode, tag, strMsg);
		String msg = (String) strMsg;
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
