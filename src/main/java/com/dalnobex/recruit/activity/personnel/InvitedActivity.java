/*
 * Lets an employer send an interview invitation for one resume. onCreate reads resumeId, requests
 * the resume detail with requestType 0 and shows loading. The reply is parsed into customer and
 * shown, with the contact fields prefilled from MyApplication.customer and the position from
 * MyApplication.postionList. Submitting builds a separate CustomersEntity from the form and sends
 * it with requestType 1. On success it opens InvitedSuccessActivity and closes this screen.
 */
package com.dalnobex.recruit.activity.personnel;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.jock.pickerview.view.TimePickerView;
import com.wyh.custom.view.RoundImageView;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.entity.CustomersEntity;
import com.dalnobex.recruit.picker.AlertDialogBuilder;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.DateUtils;
import com.dalnobex.recruit.utils.LogUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 面试邀请
 *
 */
public class InvitedActivity extends BaseActivity implements View.OnClickListener{

	private TextView nameView;// 姓名
	private TextView cityView;// 城市|年限
	private EditText addressEdit;// 面试地址
	EditText remarkEdit;// 备注
	private EditText contactsEdit,positionEdit,contactPhoneEdit;// 联系人,应聘职位,联系人电话
	private RoundImageView logoView;//头像
	EditText dateEdit;// 面试时间
	
	String logTag = "InvitedActivity";
	/**
	 * Must be set before each request, because onRequestSuccess branches on it rather than on the
	 * url.
	 */
	private int requestType = 0;// 当前的请求，0=获取求职者详细信息，1=提交邀请
	private CustomersEntity customer = new CustomersEntity();// 求职者
	String selectedDate = "";
	private String emptyText = "";
	private String resumeId;//简历ID
	private DatePickerDialog.OnDateSetListener dateListener = new InvitedDateListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Read from the extras without a check, so the caller must always pass "resumeId".
		resumeId = getIntent().getExtras().getString("resumeId");

		setContentView(R.layout.activity_invited);
		initView();
		
		setCenterTitle("面试邀请");
		setLeftVisible(true);

		// The request starts before the loading dialog shows, and parseCustomer dismisses it once
		// the detail arrives.
		getRequestManager().requestResumeDetail(resumeId+"");
		showLoading("正在加载");

		
	}

	private void initView() {
		logoView=(RoundImageView) findViewById(R.id.reg_photo);
		nameView=(TextView) findViewById(com.hyphenate.easeui.R.id.tv_name);
		cityView = (TextView) findViewById(R.id.tv_city);// 城市|年限
		dateEdit = (EditText)findViewById(R.id.et_date);// 面试时间
		addressEdit=(EditText)findViewById(R.id.et_adr);//面试地点
		remarkEdit=(EditText)findViewById(R.id.et_remark);//备注
		contactPhoneEdit=(EditText)findViewById(R.id.et_contactPhone);//电话
		positionEdit=(EditText)findViewById(R.id.et_postion);//应聘职位
		contactsEdit=(EditText)findViewById(R.id.et_contacts);//联系人
		
		findViewById(R.id.et_date).setOnClickListener(this);
		findViewById(R.id.btn_next).setOnClickListener(this);

		initTimePicker();

	}
	
	/**
	 * 填充邀请信息
	 */
	public void fillCustomerInfo() {
		nameView.setText(customer.getName());
		// The retire date is formatted to its year only and shown after the city, joined by " | ".
		String s=DateUtils.formatDate(""+customer.getRetireDate(), "yyyy");
		cityView.setText(customer.getCity()
				+ " | " + s);
		ImageLoader.getInstance().displayImage(customer.getLogo()+"",logoView);
		// The contact fields come from the cached account in MyApplication, not from the fetched
		// resume.
		contactsEdit.setText(MyApplication.customer.getNickName()+"");
		contactPhoneEdit.setText(MyApplication.customer.getName()+"");
		positionEdit.setText(MyApplication.postionList.getName());

	}
	
	  TimePickerView timePicker;
	  private void initTimePicker(){
			//时间选择器
			timePicker = new TimePickerView(this, TimePickerView.Type.ALL);
			//控制时间范围
			Calendar calendar = Calendar.getInstance();
			// Both bounds passed to setRange are the current year.
			timePicker.setRange(calendar.get(Calendar.YEAR)-0, calendar.get(Calendar.YEAR)+0);
			timePicker.setTime(new Date());
			timePicker.setCyclic(false);
			timePicker.setCancelable(true);
			//时间选择后回调
			timePicker.setOnTimeSelectListener(new InvitedTimeSelectListener(this));

	  }
	  
	  /**
	   * Formats to the minute, e.g. five past nine in the morning ends in "09:05" after the date
	   * part.
	   */
	  public static String formatDateTime(Date date) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			return format.format(date);
		}
	
	// 按钮点击事件
		@SuppressWarnings("unused")
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			switch (v.getId()) {
			case R.id.btn_next:
				// Date, remark and address must be filled and a customer object present before
				// anything is sent.
				if (TextUtils.isEmpty(dateEdit.getText())
						|| TextUtils.isEmpty(remarkEdit.getText())
						|| TextUtils.isEmpty(addressEdit.getText())
						|| customer==null
						|| TextUtils.isEmpty(addressEdit.getText())
						) {
					ToastUtils.showTip("请先完善基础信息");
				} else {
					showLoading("提交信息中……");
					requestType = 1;
					// A fresh entity carries only the invitation fields: address, remark,
					// interview time, the job id from MyApplication.postionList and the seeker's
					// customer id.
					CustomersEntity e=new CustomersEntity();
					
						e.setAddress(""+addressEdit.getText().toString());
						e.setRemark(""+remarkEdit.getText().toString());
						e.setInterviewDate(""+dateEdit.getText().toString());
						e.setJobId(MyApplication.postionList.getId());
						e.setCustomerId(customer.getCustomerId());
				
					getRequestManager().sendInterviewInvitation(InvitedActivity.this, e);
				}

				break;

			case R.id.et_date:// 面试时间
				timePicker.show();
				
				break;
			case R.id.et_remark:

				// The remark dialog opens with an empty input. Its positive listener gets the
				// builder itself along with this activity.
				AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this).build().setTitle("填写备注").setInput("")
						.setNegativeButton("取消",new InvitedNoopClickListener(this));
				alertDialogBuilder.setPositiveButton("确定",new InvitedPickerClickListener(this,alertDialogBuilder));
				alertDialogBuilder.show();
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
			case 1:
				dismissLoading();
				Intent intent =new Intent(InvitedActivity.this,InvitedSuccessActivity.class);
				Bundle bundle =new Bundle();
				// The success screen receives the fetched seeker entity with the invitation's address
				// and time.
				customer.setAddress(addressEdit.getText().toString());
				customer.setInterviewDate(dateEdit.getText().toString());
				bundle.putSerializable("inviteddataInfo", customer);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			default:
				break;
			}

		}

		/*
		 * 解析详细资料的对象
		 */
		private void parseCustomer(String data) {
			Gson gson = new Gson();
			// The fetched detail replaces the initial empty entity before the views are filled and
			// the loading dialog opened in onCreate is closed.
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
