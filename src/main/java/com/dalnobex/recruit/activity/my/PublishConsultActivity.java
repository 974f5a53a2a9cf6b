/*
 * Lets the user create a startup consult, edit an existing one, or view it read-only with its
 * answer. The mode comes from the intent's consultStatus: 66 (the default) means a new consult,
 * and any other value first fetches the consult by consultId and fills the form when the response
 * arrives. The schedule, industry and city pickers return through onActivityResult, which writes
 * their ids into the shared consult entity. The publish button checks every field, copies the text
 * into the same entity, then sends a publish request (status 66) or an update (status 0).
 * pendingAction records which request is in flight so that onRequestSuccess can tell a publish,
 * update or fetch reply apart.
 */
package com.dalnobex.recruit.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.jock.pickerview.GroupTypeEntity;
import com.jock.pickerview.WorkTypeEntity;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.entity.ConsultEntity;
import com.dalnobex.recruit.picker.AlertDialogBuilder;
import com.dalnobex.recruit.picker.PopSelectAddressDialog;
import com.dalnobex.recruit.picker.PopSelectSingleDialog;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.PhoneValidator;
import com.dalnobex.recruit.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishConsultActivity extends BaseActivity implements
		View.OnClickListener {

	static ArrayList<WorkTypeEntity> workTypes = new ArrayList<WorkTypeEntity>();
	static ArrayList<GroupTypeEntity> groupTypes = new ArrayList<GroupTypeEntity>();

	private EditText answerInput;
	private EditText questionInput;
	private EditText introduceInput;
	EditText nameInput;
	EditText contactsInput;
	EditText contactPhoneInput;
	EditText contactEmailInput;
	EditText financeInput;
	private EditText scheduleInput;
	private EditText industryInput;
	private EditText cityInput;

	private RelativeLayout publishLayout;
	private LinearLayout answerLayout;
	private String logTag = "PublishConsultActivity";
	/**
	 * Status codes as the code uses them: 66 is a new consult, 0 is an editable existing one, and
	 * 5 is read-only with the answer shown.
	 */
	private int consultStatus = 66;
	private String consultId = "";

	// 用于区分当前请求的类型
	private int pendingAction = 0;

	/**
	 * Single entity that picker results and the submit step write into; loadConsult replaces it
	 * with a fresh instance parsed from the server reply.
	 */
	ConsultEntity consult = new ConsultEntity();
	/**
	 * Attached to financeInput in bindViews.
	 */
	private InputFilter financeFilter = new MoneyInputFilter(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_publishconsult);

		consultId = getIntent().getStringExtra("consultId");
		consultStatus = getIntent().getIntExtra("consultStatus", 66);
		setLeftVisible(true);
		setCenterTitle("发布咨询");
		this.bindViews();
		// Any status other than 66 loads the stored consult. pendingAction 9 tells
		// onRequestSuccess to parse the reply into the form, and the loading dialog stays up until
		// loadConsult dismisses it.
		if (consultStatus != 66) {
			// 加载咨询信息
			this.pendingAction = 9;
			this.getRequestManager().fetchConsult("" + consultId);
			this.showLoading("正在加载");
			System.out.println("======onPageSelected======");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Must run after setContentView and after consultStatus is read, because it chooses between
	 * the read-only layout and wiring the click listeners.
	 */
	private void bindViews() {
		this.answerInput = (EditText) this.findViewById(R.id.et_answer);
		this.answerLayout = (LinearLayout) this.findViewById(R.id.ll_answer);

		this.questionInput = (EditText) this.findViewById(R.id.et_question);
		this.introduceInput = (EditText) this.findViewById(R.id.et_introduce);
		this.nameInput = (EditText) this.findViewById(R.id.et_consult_name);
		this.contactsInput = (EditText) this
				.findViewById(R.id.et_consult_contacts);
		this.contactPhoneInput = (EditText) this
				.findViewById(R.id.et_contactPhone);
		this.contactEmailInput = (EditText) this
				.findViewById(R.id.et_contactemail);
		this.financeInput = (EditText) this.findViewById(R.id.et_finance);
		// setFilters replaces any filters the layout set on this field with the money filter
		// alone.
		this.financeInput.setFilters(new InputFilter[] { financeFilter });

		this.scheduleInput = (EditText) this.findViewById(R.id.et_schedule);
		this.industryInput = (EditText) this.findViewById(R.id.et_industry);
		this.cityInput = (EditText) this.findViewById(R.id.et_city);

		this.publishLayout = (RelativeLayout) this.findViewById(R.id.rl_fabu);

		// 默认加载当前账号信息
		contactsInput.setText(MyApplication.customer.getTrueName());
		contactPhoneInput.setText(MyApplication.customer.getName());

		// Status 5 makes the form read-only. Fields lose focus, the publish bar is hidden and the
		// answer section is shown. No click listeners are registered, so neither the pickers nor
		// the publish button can run.
		if (consultStatus == 5) {
			this.disableEditing();
			this.publishLayout.setVisibility(View.GONE);
			this.answerLayout.setVisibility(View.VISIBLE);
		} else {
			this.scheduleInput.setOnClickListener(this);
			this.industryInput.setOnClickListener(this);
			this.cityInput.setOnClickListener(this);
			this.findViewById(R.id.btn_fabu).setOnClickListener(this);
		}

	}

	/**
	 * Removing focusability blocks keyboard entry but leaves the text visible for reading.
	 */
	private void disableEditing() {
		this.questionInput.setFocusable(false);
		this.introduceInput.setFocusable(false);
		this.nameInput.setFocusable(false);
		this.contactsInput.setFocusable(false);
		this.contactPhoneInput.setFocusable(false);
		this.contactEmailInput.setFocusable(false);
		this.financeInput.setFocusable(false);
		this.scheduleInput.setFocusable(false);
		this.industryInput.setFocusable(false);
		this.cityInput.setFocusable(false);
	}

	/**
	 * 填充咨询信息
	 */
	public void fillFields() {
		// The answer is only filled in status 5, the only mode where answerLayout is made visible.
		if (consultStatus == 5) {
			this.answerInput.setText("" + consult.getAnswer());
		}
		// Concatenating with "" turns each getter result into text, including the numeric finance
		// value.
		this.questionInput.setText("" + consult.getQuestion());
		this.introduceInput.setText("" + consult.getIntroduce());
		this.nameInput.setText("" + consult.getName());
		this.contactsInput.setText("" + consult.getContacts());
		this.contactPhoneInput.setText("" + consult.getContactPhone());

		// The contact name and phone finish with the logged-in customer's values, replacing
		// whatever the loaded consult held.
		this.contactsInput.setText(MyApplication.customer.getTrueName());
		this.contactPhoneInput.setText(MyApplication.customer.getName());
		this.contactEmailInput.setText("" + consult.getContactEmail());
		this.financeInput.setText("" + consult.getFinance());
		// Schedule and industry show their display values here, while the matching ids reach
		// consult only through onActivityResult.
		this.scheduleInput.setText("" + consult.getScheduleValue());
		this.industryInput.setText("" + consult.getIndustryValue());
		this.cityInput.setText("" + consult.getCnCity());

	}

	/**
	 * 处理点击事件
	 */
	@Override
	public void onClick(View v) {
		// Used only by the picker cases; the text-dialog cases ignore it.
		Intent intent = new Intent();
		switch (v.getId()) {
		// The mode number, 1 to 5, tells ConsultPickerClickListener which field the dialog's input
		// belongs to.
		case R.id.et_contactPhone:
			this.showInputDialog("填写联系方式", "", 3);
			break;
		case R.id.et_consult_name:
			this.showInputDialog("填写名称", "", 1);
			break;
		case R.id.et_consult_contacts:
			this.showInputDialog("填写联系人名称", "", 2);
			break;

		case R.id.et_contactemail:
			this.showInputDialog("填写公司邮箱", "", 5);
			break;
		case R.id.et_finance:
			this.showInputDialog("填写项目资金", "", 4);
			break;
		// popmode selects the list PopSelectSingleDialog shows. The request code routes the result
		// in onActivityResult: 18 for schedule, 15 for industry, 1 for the address picker.
		case R.id.et_schedule:
			intent.setClass(this, PopSelectSingleDialog.class).putExtra(
					"popmode", "7");
			startActivityForResult(intent, 18);
			break;
		case R.id.et_industry:
			intent.setClass(this, PopSelectSingleDialog.class).putExtra(
					"popmode", "4");
			startActivityForResult(intent, 15);
			break;
		case R.id.et_city:

			pendingAction = 10;
			intent.setClass(this, PopSelectAddressDialog.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.btn_fabu:
			// All ten fields must be non-empty. Industry, schedule and city are filled only by
			// pickers, so non-empty text there means a choice was made.
			if (TextUtils.isEmpty(nameInput.getText())
					|| TextUtils.isEmpty(contactsInput.getText())
					|| TextUtils.isEmpty(contactPhoneInput.getText())
					|| TextUtils.isEmpty(industryInput.getText())

					|| TextUtils.isEmpty(financeInput.getText())
					|| TextUtils.isEmpty(contactEmailInput.getText())
					|| TextUtils.isEmpty(cityInput.getText())
					|| TextUtils.isEmpty(scheduleInput.getText())

					|| TextUtils.isEmpty(questionInput.getText())
					|| TextUtils.isEmpty(introduceInput.getText())) {
				// 不能为空
				ToastUtils.showToast("请先完善基础信息");
			} else {
				// 提交
				consult.setName(""
						+ nameInput.getText().toString().trim());
				consult.setContacts(""
						+ contactsInput.getText().toString().trim());
				consult.setContactPhone(""
						+ contactPhoneInput.getText().toString().trim());
				// The raw finance text is parsed as is, so "12.5" becomes 12.5.
				consult.setFinance(Double.parseDouble(financeInput.getText()
						.toString()));
				consult.setContactEmail(""
						+ contactEmailInput.getText().toString().trim());
				consult.setQuestion(""
						+ questionInput.getText().toString().trim());
				consult.setIntroduce(""
						+ introduceInput.getText().toString().trim());

				// The email is checked after the fields are copied into consult. If it fails,
				// nothing is sent but consult keeps the new values, and pressing publish again
				// repeats the copy.
				if (!PhoneValidator.isEmail(contactEmailInput.getText()
						.toString())) {
					ToastUtils.showToast("请输入正确的邮箱格式");
				} else {
					// Status 66 sends a publish and status 0 sends an update; any other status
					// sends nothing.
					if (consultStatus == 66) {
						// 创建咨询
						this.showLoading("正在发布！");
						this.pendingAction = 0;
						this.getRequestManager().publishConsult(
								PublishConsultActivity.this, consult);
					} else if (consultStatus == 0) {
						// 修改咨询
						this.showLoading("正在修改发布！");
						this.pendingAction = 8;
						this.getRequestManager().updateConsult(
								PublishConsultActivity.this, consult);
					}
				}
			}
			break;
		default:
			break;

		}
	}

	/**
	 * 自定义普通输入对话框
	 */
	public void showInputDialog(String title, String content, final int mode) {
		// The dialog opens with an empty input. Cancel does nothing extra, and confirm is handed
		// the builder and mode so the listener can read the input and route it to the right field.
		AlertDialogBuilder b = new AlertDialogBuilder(PublishConsultActivity.this)
				.build();
		b.setTitle("" + title).setInput("");
		b.setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		b.setPositiveButton("确定", new ConsultPickerClickListener(PublishConsultActivity.this,mode,b));
		b.show();
	}



	/***
	 * 处理选择结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes match those set in onClick. Code 1 stores the province from regionid and
		// the city from citycode, and shows the adr text.
		String area_str = "";
		if (data == null) {
			return;
		}
		Bundle extras = data.getExtras();
		switch (requestCode) {
		case 1: // 地址信息
			area_str = extras.getString("adr");
			consult.setProvince(extras.getString("regionid"));
			consult.setCity(extras.getString("citycode"));
			cityInput.setText(area_str);
			break;
		case 15:
			String returnId = extras.getString("returnId");
			String returnStr = extras.getString("returnStr");
			// An empty returnId means nothing was picked, so the earlier choice stays. Otherwise
			// the industry id is parsed to an int, so "3" becomes 3.
			if (!returnId.equals("")) {
				consult.setIndustryId(Integer.parseInt(returnId));
				industryInput.setText("" + returnStr);
			}
			break;
		case 18:
			String returnidStr = extras.getString("returnId");
			String returnStrStr = extras.getString("returnStr");

			if (!returnidStr.equals("")) {
				// Unlike industry, the schedule id is stored as the string it arrives as.
				consult.setSchedule(returnidStr);
				scheduleInput.setText("" + returnStrStr);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onRequestSuccess(String method, Object data) {
		super.onRequestSuccess(method, data);
		try {
			// The reply is routed by pendingAction rather than by method, so the field must be set
			// before each request is sent.
			switch(this.pendingAction){
			// Publish success closes through FinishClickListener, while update success uses
			// CloseClickListener.
			case 0: //发布成功
				this.dismissLoading();
				ToastUtils.showToast("发布成功！");
				new AlertDialogBuilder(PublishConsultActivity.this)
				.build()
				.setTitle("发布成功！")
				.setMessage("发布成功！您可以在'我的创业咨询'里面查看")
				.setNegativeButton("确定",
						new FinishClickListener(PublishConsultActivity.this)
						).show();
				break;
			case 8: //修改成功
				this.dismissLoading();
				ToastUtils.showToast("修改发布成功！");
				new AlertDialogBuilder(PublishConsultActivity.this)
				.build()
				.setTitle("发布成功！")
				.setMessage("发布成功！您可以在'我的创业咨询'里面查看")
				.setNegativeButton("确定",
						new CloseClickListener(PublishConsultActivity.this)
						).show();

				break;
			// The fetch reply's "data" object is passed on as a string. loadConsult dismisses the
			// loading dialog, and on a JSONException the catch below dismisses it instead.
			case 9:
				this.loadConsult(((JSONObject) data).getJSONObject("data").toString());

				break;

			}
			
		} catch (JSONException e) {
			this.dismissLoading();
			e.printStackTrace();
		}

	}

	@Override
	protected void onRequestError(int statusCode, String method, Object data) {
		super.onRequestError(statusCode, method, data);

		// Error data is cast to String. Only status 500 shows it, with "！" appended; other codes
		// get only the base class handling.
		String msg = (String) data;
		switch (statusCode) {
		case 500:
			ToastUtils.showMessage(msg + "！");
			break;
		}
	}

	/***
	 * 解析咨询详情并填充
	 * 
	 * @param json
	 */
	private void loadConsult(String json) {
		// Gson builds a new ConsultEntity from the JSON. fillFields must run after consult is
		// replaced so the form shows the loaded values.
		Gson g = new Gson();
		this.consult = g.fromJson(json, ConsultEntity.class);
		this.fillFields();
		this.dismissLoading();
	}

}
