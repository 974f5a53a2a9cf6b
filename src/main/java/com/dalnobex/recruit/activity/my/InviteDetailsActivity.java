/*
 * Shows one interview invitation that is fetched from the server by id. onCreate reads the
 * "interviewid" extra and finds the views. Each onResume sets requestType to 0, requests the
 * invite detail and shows a loading indicator. onRequestSuccess passes the reply's "data" object
 * to parseInvite, which replaces invite through Gson, calls bindData and hides the indicator.
 */
package com.dalnobex.recruit.activity.my;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wyh.custom.view.RoundImageView;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.entity.InviteEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.DateUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的面试邀请详情页面
 * 
 * 
 */
public class InviteDetailsActivity extends BaseActivity implements
		View.OnClickListener {
	String tag = "InviteDetailsActivity";
	// 面试详情数据
	private TextView positionText, dateText, addressText, contractorText,
			informationText, remarksText,statusText,abortCauseText;
	// 面试描述数据
	private TextView nameText, infoText, detailText;
	private ImageView logoView;
	/**
	 * onRequestSuccess handles only value 0, a detail reply; onResume resets it before each
	 * request.
	 */
	private int requestType = 0;
	private View detailContainer;
	public InviteEntity invite = new InviteEntity();
	String interviewId = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Bundle bundle = getIntent().getExtras();
		interviewId = bundle.getString("interviewid");
		setContentView(R.layout.activity_myinvitedetails);
		setLeftVisible(true);
		setCenterTitle("我的面试邀请");
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs on every resume, so returning to the screen fetches the invitation again and
		// the reply is parsed as a detail.
		requestType = 0;
		// 请求服务器返回面试详情数据
		getRequestManager().requestInviteDetail(interviewId + "");
		showLoading("正在加载");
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
		statusText = (TextView) findViewById(R.id.tv_investstatus);
		positionText = (TextView) findViewById(R.id.tv_interview_postion);
		dateText = (TextView) findViewById(R.id.tv_interview_date);
		addressText = (TextView) findViewById(R.id.tv_interview_adr);
		contractorText = (TextView) findViewById(R.id.tv_interview_linkman);
		informationText = (TextView) findViewById(R.id.tv_interview_information);
		remarksText = (TextView) findViewById(R.id.tv_interview_remarks);
		abortCauseText = (TextView) findViewById(R.id.tv_abortcause);
		detailContainer = findViewById(R.id.include_detail);
		detailContainer.setOnClickListener(this);
	}

	/**
	 * 绑定数据
	 */
	public void bindData() {
		ImageLoader.getInstance().displayImage(
				invite.getLogo(), logoView);
		nameText.setText(invite.getName() + " | " + invite.getJobName());

		String info = invite.getSalary() + " | " + invite.getCity() + " | "
				+ invite.getWorkAge();
		infoText.setText(info + " | " + invite.getDegree() + "");

		// Concatenating with "" avoids a null dereference here, so a missing date is formatted
		// from the text "null". This header date is shown to the hour.
		String dates = DateUtils.formatDate(invite.getInterviewDate()
				+ "", "yyyy-MM-dd HH");
		detailText.setText("面试时间:" + dates);

		String date = "";
		// The minute-precision date is formatted only when present; otherwise it stays empty in
		// both the status text and the date field.
		if (invite.getInterviewDate() != null) {
			date = DateUtils.formatDate(invite.getInterviewDate()
					.toString(), "yyyy-MM-dd HH:mm");
		}
		// Status 0 asks the user to attend at the given time and 1 shows accepted. Any other value
		// is shown as rejected, with the remark repeated as the abort cause.
		if(invite.getStatus() == 0){
			statusText.setText(" 请您准时参加" + date + " 的面试");
		} else if (invite.getStatus() == 1) {
			statusText.setText("已接收");
		} else{
			statusText.setText("已拒绝");
			abortCauseText.setText(invite.getRemark() + "");
		}
		positionText.setText(invite.getJobName() + "");
		dateText.setText(date + "");
		addressText.setText(invite.getAddress() + "");
		contractorText.setText(invite.getContractor() + "");
		informationText.setText(invite.getTelephone() + "");
		remarksText.setText(invite.getRemark() + "");
	}

	/**
	 * 点击事件绑定
	 */
	@Override
	public void onClick(View v) {
		// No id is handled, so clicks on the detail container have no effect.
		switch (v.getId()) {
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
		try {
			switch (requestType) {
			case 0:
				String data = ((JSONObject) object).getJSONObject("data")
						.toString();
				parseInvite(data);
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			// A reply without a "data" object lands here; the indicator is hidden and the previous
			// invite stays bound.
			dismissLoading();
			e.printStackTrace();
		}

	}

	private void parseInvite(String data) {
		com.google.gson.Gson gson = new com.google.gson.Gson();
		invite = gson.fromJson(data, InviteEntity.class);
		bindData();
		dismissLoading();
	}

	@Override
	protected void onRequestError(int statusCode, String url, Object object) {
		super.onRequestError(statusCode, url, object);
		String msg = (String) object;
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
