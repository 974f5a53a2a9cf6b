/*
 * Shows one interview invitation passed in by the caller and lets the user accept or reject it.
 * onCreate takes the "interviewid" string and a serialized InterviewEntity from the extras, then
 * initViews finds the controls and bindData fills them. The accept and reject buttons open dialogs
 * whose confirm handlers are separate listener classes holding this activity. Replies arrive in
 * onRequestSuccess and are read according to requestType. Value 0 re-parses and rebinds the
 * interview, while 2 and 3 confirm the action and relaunch this screen with the same id and
 * the entity the reply carries, now accepted or rejected.
 */
package com.dalnobex.recruit.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wyh.custom.view.RoundImageView;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.entity.InterviewEntity;
import com.dalnobex.recruit.picker.AlertDialogBuilder;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.DateUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的面试详情页面
 * 
 * 
 */
public class InterviewDetailsActivity extends BaseActivity implements
		View.OnClickListener {
	String tag = "InterviewDetailsActivity";

	// 面试详情布局按钮
	private LinearLayout okLayout, noLayout;
	private View detailContainer;
	// 面试详情数据
	private TextView positionText, dateText, addressText, contractorText,
			informationText, remarksText;
	// 面试描述数据
	private TextView nameText, infoText, detailText, dateDetailText,
			statusText;
	// 同意，拒绝按钮
	private TextView okButton, noButton;
	private ImageView logoView;
	/**
	 * onRequestSuccess reads this value: 0 parses a detail reply, 2 is an accepted invitation, 3
	 * is a rejected one, and any other value is ignored.
	 */
	int requestType = 0;
	public InterviewEntity interview = new InterviewEntity();
	String interviewId = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Bundle bundle = getIntent().getExtras();
		interviewId = bundle.getString("interviewid");
		// The serialized extra replaces the default instance, and bindData dereferences it right
		// away, so callers must supply this entry.
		interview = (InterviewEntity) bundle.getSerializable("interviewInfo");
		// The layout is set after requestWindowFeature, which Android requires to come before
		// setContentView.
		setContentView(R.layout.activity_myinterviewdetails);
		setLeftVisible(true);
		setCenterTitle("面试邀请");
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("======onPageSelected======");
	}

	/**
	 * 初始化界面控件
	 */
	private void initViews() {
		logoView = (RoundImageView) findViewById(R.id.roundimg);
		nameText = (TextView) findViewById(com.hyphenate.easeui.R.id.tv_name);
		infoText = (TextView) findViewById(R.id.tv_info);
		detailText = (TextView) findViewById(R.id.tv_detail);
		dateDetailText = (TextView) findViewById(R.id.tv_datedetail);

		positionText = (TextView) findViewById(R.id.tv_interview_postion);
		dateText = (TextView) findViewById(R.id.tv_interview_date);
		addressText = (TextView) findViewById(R.id.tv_interview_adr);
		contractorText = (TextView) findViewById(R.id.tv_interview_linkman);
		informationText = (TextView) findViewById(R.id.tv_interview_information);
		remarksText = (TextView) findViewById(R.id.tv_interview_remarks);

		okButton = (TextView) findViewById(R.id.tv_interok);
		noButton = (TextView) findViewById(R.id.tv_interno);
		detailContainer = findViewById(R.id.include_detail);
		okLayout = (LinearLayout) findViewById(R.id.ll_ok);
		noLayout = (LinearLayout) findViewById(R.id.ll_no);
		statusText = (TextView) findViewById(R.id.tv_interDes);

		// The detail container also reports clicks here, but onClick matches only the two button
		// ids, so its clicks fall to the default case.
		detailContainer.setOnClickListener(this);
		okButton.setOnClickListener(this);
		noButton.setOnClickListener(this);
		bindData();
	}

	public void bindData() {
		int status = interview.getStatus();
		// Status 1 or 2 hides the "no" layout, shows the "ok" layout and labels it. Any other
		// status, such as 0, keeps the visibility set by the layout file.
		if (status == 1) {
			noLayout.setVisibility(View.GONE);
			okLayout.setVisibility(View.VISIBLE);
			statusText.setText("已同意");
		} else if (status == 2) {
			noLayout.setVisibility(View.GONE);
			okLayout.setVisibility(View.VISIBLE);
			statusText.setText("已拒绝");
		}
		nameText.setText(interview.getJobName());
		ImageLoader.getInstance().displayImage(
				interview.getLogo(), logoView);
		infoText.setText(interview.getCity() + "|"
				+ interview.getCompanyName());
		// Both dates go through toString(), so a null date throws here. The invite date is shown
		// to the day and the interview date to the minute.
		String detailDate = DateUtils.formatDate(interview.getInviteDate()
				.toString(), "yyyy-MM-dd");
		detailText.setText(detailDate+"");
		String date = DateUtils.formatDate(interview.getInterviewDate()
				.toString(), "yyyy-MM-dd HH:mm");
		positionText.setText(interview.getJobName() + "");
		dateText.setText(date + "");
		addressText.setText(interview.getAddress() + "");
		contractorText.setText(interview.getContractor() + "");
		informationText.setText(interview.getTelephone() + "");
		remarksText.setText(interview.getRemark() + "");
	}

	/**
	 * 点击事件绑定
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_interok:
			// Confirming acceptance is handled by InterviewDetailsAcceptListener; the cancel
			// button gets a listener of its own.
			final AlertDialogBuilder builderOK = new AlertDialogBuilder(this).build()
					.setTitle("确定邀请！").setMessage("是否确认接收邀请？")
					.setNegativeButton("取消", new InterviewDetailsCancelListener(this));
			builderOK.setPositiveButton("确定", new InterviewDetailsAcceptListener(this));
			builderOK.show();
			break;
		case R.id.tv_interno:
			final AlertDialogBuilder builderNo = new AlertDialogBuilder(this).build()
					.setTitle("请填写拒绝理由!(必填)").setInput("")
					.setNegativeButton("取消", new InterviewDetailsCancelListener(this));
			// The reject dialog has a text input, and the builder itself goes to the reject
			// listener so that listener can reach the dialog holding the entered reason.
			builderNo.setPositiveButton("确定", new InterviewDetailsRejectListener(this, builderNo));
			builderNo.show();
			break;
		default:
			break;
		}
	}

	/**
	 * 服务器回调成功
	 */
	@Override
	protected void onRequestSuccess(String url, Object object) {
		super.onRequestSuccess(url, object);
		// The intent is used only by branches 2 and 3.
		Intent intent=new Intent();

		try {
			switch (requestType) {
			case 0:
				String data = ((JSONObject) object).getJSONObject("data").toString();
				parseInterview(data);
				break;
			case 2:
				dismissLoading();
				ToastUtils.show(this, "已接收邀请");
				// This instance is finished and a new one is started with the same id and the
				// interview the reply carries, so it shows the new status.
				interview = new com.google.gson.Gson().fromJson(((JSONObject) object).getJSONObject("data").toString(), InterviewEntity.class);
				this.finish();
				intent.setClass(this, InterviewDetailsActivity.class);
				Bundle bundle1 = new Bundle();
				bundle1.putString("interviewid",interviewId + "");
				bundle1.putSerializable("interviewInfo",interview);
                intent.putExtras(bundle1);
				startActivity(intent);
				break;
			case 3:
				dismissLoading();
				ToastUtils.show(this, "已拒绝邀请");
				interview = new com.google.gson.Gson().fromJson(((JSONObject) object).getJSONObject("data").toString(), InterviewEntity.class);
				this.finish();
				intent.setClass(this, InterviewDetailsActivity.class);
				Bundle bundle2 = new Bundle();
				bundle2.putString("interviewid",interviewId + "");
				bundle2.putSerializable("interviewInfo",interview);
                intent.putExtras(bundle2);
				startActivity(intent);
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			dismissLoading();
			e.printStackTrace();
		}

	}

	private void parseInterview(String data) {
		com.google.gson.Gson gson = new com.google.gson.Gson();
		// The screen is rebound before the loading indicator is dismissed.
		interview = gson.fromJson(data, InterviewEntity.class);
		bindData();
		dismissLoading();
	}

	@Override
	protected void onRequestError(int statusCode, String url, Object object) {
		super.onRequestError(statusCode, url, object);
		String msg = (String) object;
		// Only status code 0 has a case, and it does nothing, so every error is left to the
		// superclass handling.
		switch (statusCode) {
		case 0:
			
			break;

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
