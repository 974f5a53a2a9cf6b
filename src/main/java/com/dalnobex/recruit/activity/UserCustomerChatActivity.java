/*
 * Read-only profile screen for a chat contact whose id arrives in the chatcustomerid extra.
 * initViews binds the fields, fills them from an empty CustomersEntity, shows a loading dialog and
 * requests the customer with requestType 6. When that response succeeds, Gson parses its data
 * object into a new entity, the fields are filled again and the dialog closes.
 */
package com.dalnobex.recruit.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wyh.custom.view.RoundImageView;
import com.dalnobex.recruit.entity.CustomersEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.DateUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCustomerChatActivity extends BaseActivity implements View.OnClickListener {
	String TAG = "UserCustomerChatActivity";
	private RoundImageView photoView;
	private EditText nameView;//姓名
	private EditText birthdayView;//出生日期
	private EditText sexView;//性别
	private EditText cityView;
	CustomersEntity customer = new CustomersEntity();
	private String birthdayText;
	/**
	 * Tells onRequestSuccess which request a response belongs to; only 6 is handled.
	 */
	int requestType = 0;
	private String chatCustomerId;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		chatCustomerId=getIntent().getStringExtra("chatcustomerid");
		setContentView(R.layout.user_info_chat);
		initViews();
		setCenterTitle("个人信息");
		setLeftVisible(true);
	}
	private void initViews() {
		photoView = (RoundImageView)findViewById(R.id.reg_photo);
		nameView = (EditText)findViewById(R.id.et_name);
		birthdayView = (EditText)findViewById(R.id.et_birthday);
		sexView = (EditText)findViewById(R.id.et_sex);
		cityView = (EditText)findViewById(R.id.et_city);
		fillViews();
		showLoading("loading……");
		requestType = 6;
		getRequestManager().getCustomer(chatCustomerId);
	}
	private void fillViews() {
		ImageLoader.getInstance().displayImage(this.customer.getLogo(), photoView);
		nameView.setText(this.customer.getTrueName());
		birthdayText = DateUtils.format(customer.getBirthday()+"", "yyyy-MM-dd");
		birthdayView.setText(birthdayText);
		// Gender 0 shows female; any other value shows male.
		if(customer.getGender() == 0){
			sexView.setText("女");
		}else{
			sexView.setText("男");
		}
		cityView.setText(customer.getCnCity());
	}
	@Override
	public void onClick(View v) {
	}
	@Override
	protected void onRequestSuccess(String url, Object res) {
		super.onRequestSuccess(url, res);
		// For any other requestType nothing more happens after the base class handles the
		// response.
		switch (requestType) {
		case 6:
			//人才个人信息
			try {
				// res must be a JSONObject holding a data object; if the key is missing only the
				// stack trace is printed and dismissLoading is not reached.
				JSONObject json = (JSONObject) res;
				String resultJson = json.getJSONObject("data").toString();
				parseCustomer(resultJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}
	@Override
	protected void onRequestError(int errno, String url, Object res) {
		super.onRequestError(errno, url, res);
		switch (errno) {
		default:
			break;
		}
	}
	private void parseCustomer(String resultJson) {
		com.google.gson.Gson gson = new com.google.gson.Gson();
		this.customer = gson.fromJson(resultJson,CustomersEntity.class);
		fillViews();
		dismissLoading();
	}
}
