/*
 * Shows a summary after an interview invitation was sent. onCreate reads the seeker entity passed
 * under "inviteddataInfo" before initView, because initView fills the labels at once. The contact,
 * phone and position labels come from the shared MyApplication.customer and
 * MyApplication.postionList caches. The only button closes the screen.
 */
package com.dalnobex.recruit.activity.personnel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.entity.CustomersEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.LogUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 面试邀请发送信息显示
 */
public class InvitedSuccessActivity extends BaseActivity implements View.OnClickListener{

	private TextView nameView;
	private TextView addressView;
	private TextView dateView;
	private TextView phoneView;
	private TextView positionView;
	private TextView contactsView;
	
	String logTag = "InvitedSuccessActivity";
	/**
	 * Never changed from 0, so any success callback takes the detail-parsing branch.
	 */
	private int requestType = 0;// 当前的请求，0=获取求职者详细信息
	private CustomersEntity customer = new CustomersEntity();// 求职者
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Bundle bundle = getIntent().getExtras();
		// Must be read before setContentView and initView, which calls fillCustomerInfo on this
		// object.
		customer= (CustomersEntity) bundle.getSerializable("inviteddataInfo");
		
		setContentView(R.layout.activity_invitedsuccess);
		initView();
		
		setCenterTitle("邀请成功");
		setLeftVisible(true);
		
	}

	private void initView() {
		nameView=(TextView) findViewById(com.hyphenate.easeui.R.id.tv_name);
		addressView=(TextView) findViewById(R.id.tx_adr);
		dateView=(TextView) findViewById(R.id.tx_date);
		phoneView=(TextView) findViewById(R.id.tx_contactPhone);
		positionView=(TextView) findViewById(R.id.tx_postionname);
		contactsView=(TextView) findViewById(R.id.tx_contacts);
		findViewById(R.id.btn_next).setOnClickListener(this);
		fillCustomerInfo();
	}
	
	/**
	 * 填充邀请信息
	 */
	public void fillCustomerInfo() {
		nameView.setText(customer.getName());
		// The address and the interview date are those the caller set on the passed entity.
		addressView.setText(customer.getAddress());
		dateView.setText(customer.getInterviewDate());
		contactsView.setText(MyApplication.customer.getNickName()+"");
		phoneView.setText(MyApplication.customer.getName()+"");
		positionView.setText(MyApplication.postionList.getName());

	}
	
	// 按钮点击事件
		@SuppressWarnings("unused")
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			switch (v.getId()) {
			case R.id.btn_next:
				// Closing only finishes this screen; the invitation screen already finished itself
				// before opening this one.
				finish();

				break;

			default:
				break;

			}
		}
		
	
		
		// 请求成功回调处理
		@Override
		protected void onRequestSuccess(String url, Object data) {
			super.onRequestSuccess(url, data);
			switch (requestType) {
			case 0:
				LogUtils.info(url.toString() + "====" + data);
				try {
					JSONObject json = (JSONObject) data;
					String s = json.getJSONObject("data").toString();
					parseCustomer(s);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}

		}

		/*
		 * 解析详细资料的对象
		 */
		private void parseCustomer(String data) {
			Gson gson = new Gson();
			// Replaces the passed entity and redraws the labels, then closes any loading dialog.
			customer = gson.fromJson(data, CustomersEntity.class);
			fillCustomerInfo();
			dismissLoading();
		}
		
		// 失败请求回调处理
		@Override
		protected void onRequestError(int statusCode, String url,
				Object errorInfo) {
			super.onRequestError(statusCode, url, errorInfo);
			String errorStr = (String) errorInfo;
			switch (statusCode) {
			case 500:// 请求出现问题
				ToastUtils.showMessage(errorStr + "！");
				break;

			default:
				break;
			}
		}
		 
		  
}
