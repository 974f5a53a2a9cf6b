/*
 * Edits one education record for a job seeker, and the "from" intent extra chooses the mode. With
 * "back" and "first" the screen is a resume wizard step: it fills the form from the shared
 * MyApplication.education cache and moves on to MySuperiorityActitivity. With "pop" and "add" it
 * finishes with a result, and any other value is taken as a record id that is fetched and later
 * updated. Before submitting, the form is checked and copied into MyApplication.education by
 * saveToCache, and that object is what gets sent or returned.
 */
package com.dalnobex.recruit.activity.personnel;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jock.pickerview.GroupTypeEntity;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.entity.EducationEntity;
import com.dalnobex.recruit.picker.PopSelectSingleDialog;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.DateUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 教育经历
 * 
 */
public class EducationExperienceActitivity extends BaseActivity implements
		View.OnClickListener {

	private Button nextButton;
	private TextView titleView;
	private EducationEntity education;// 求职者教育经历
	private EditText schoolEdit;// 学校名称
	private EditText majorEdit;// 专业
	private EditText degreeEdit;// 学位
	private EditText contentEdit;// 经历描述

	String logTag = "EducationExperienceActitivity";
	/**
	 * Set just before each request; onRequestSuccess switches on it to pick how the reply is
	 * handled.
	 */
	private int requestType = 0;// 当前的请求，2=添加信息，11=获取学历信息，12=修改信息
	static ArrayList<GroupTypeEntity> groupTypes=new ArrayList<GroupTypeEntity>();

	/**
	 * degreeId holds the id returned by the degree picker, while degreeEdit only shows its text.
	 * from must be present, since initView calls equals on it.
	 */
	private String degreeId,from;// 学位，跳转来源
	EditText startTimeEdit;
	EditText endTimeEdit;

	private int year;
	private int month;
	private int day;

	private DatePickerDialog.OnDateSetListener startDateListener = new EducationDateListener(
			this);
	private DatePickerDialog.OnDateSetListener endDateListener = new EducationEndDateListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Read before initView, which branches on it right away.
		from=getIntent().getStringExtra("from");
		setContentView(R.layout.activity_educationexperience);
		initView();
		setCenterTitle("教育经历");
	}

	// 控件初始化
	private void initView() {
		nextButton = (Button) findViewById(R.id.btn_next);
		titleView = (TextView) findViewById(R.id.left_title);
		
		schoolEdit = (EditText) findViewById(R.id.et_school);
		majorEdit = (EditText) findViewById(R.id.et_major);
		degreeEdit = (EditText) findViewById(R.id.et_degree);
		contentEdit = (EditText) findViewById(R.id.et_content);

		startTimeEdit = (EditText) findViewById(R.id.et_starttime);
		endTimeEdit = (EditText) findViewById(R.id.et_endtime);
		

		degreeEdit.setOnClickListener(this);
		startTimeEdit.setOnClickListener(this);
		endTimeEdit.setOnClickListener(this);

		titleView.setOnClickListener(this);
		findViewById(R.id.btn_next).setOnClickListener(this);
		
		// Only the wizard modes get a back button and a prefilled form. The last branch fetches
		// the record, with from as its id, and sets requestType 11 so parseEducation handles the
		// reply.
		if(from.equals("back")||from.equals("first")){
			setLeftButton(getResources().getDrawable(R.drawable.back_icon),this);
			fillFromCache();
		}else if(from.equals("pop")){
			nextButton.setText("完成");
		}else if(from.equals("add")){
			nextButton.setText("确认添加");
		}else{
			nextButton.setText("确认修改");
			requestType=11;
			getRequestManager().requestEducation(from);
		}
		
	}
	/**
	 * 从缓存填充
	 */
	public void fillFromCache(){
		// Copies every cached field into the form, including degreeId, so a later save keeps the
		// picked degree.
		if(!MyApplication.education.equals(null)){
			schoolEdit.setText(MyApplication.education.getSchool());
			majorEdit.setText(MyApplication.education.getMajor());
			degreeId=MyApplication.education.getDegreeId();
			degreeEdit.setText(MyApplication.education.getDegree());
			contentEdit.setText(MyApplication.education.getRemark());
			startTimeEdit.setText(MyApplication.education.getSbeginDate());
			endTimeEdit.setText(MyApplication.education.getSendDate());
		}
	}
	/**
	 * 从对象填充
	 */
	public void fillFromEducation(){
		// Fills the form from the entity fetched in edit mode. The begin and end dates are turned
		// into strings and formatted with the same yyyy-MM-dd pattern the next button parses back.
		if(!education.equals(null)){
			schoolEdit.setText(education.getSchool());
			majorEdit.setText(education.getMajor());
			degreeId=education.getDegreeId();
			degreeEdit.setText(education.getDegree());
			contentEdit.setText(education.getRemark());
			String s=DateUtils.formatDate(""+education.getBeginDate(), "yyyy-MM-dd");
			String s1=DateUtils.formatDate(""+education.getEndDate(), "yyyy-MM-dd");

			startTimeEdit.setText(s);
			endTimeEdit.setText(s1);

		}
	}
	// 按钮点击事件
	@SuppressWarnings("unused")
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Calendar calendar = null;
		Date date = null;
		Date date2 = null;
		switch (v.getId()) {
		// 返回
		case R.id.left_title:// 如果非简历填写进来的，走结果返回，否则返回上一步
			// The wizard modes step back to WorkExperienceActitivity with from set to "back", so
			// that screen also opens as a returning step. Every other mode hands the cached record
			// back to the caller.
			if (from.equals("add") || from.equals("pop")) {
				finishWithResult();
			} else if (from.equals("back")||from.equals("first")) {
				intent.setClass(EducationExperienceActitivity.this,
						WorkExperienceActitivity.class).putExtra("from", "back");
				startActivity(intent);
				finish();
			}else{
				finishWithResult();
			}

			break;
		// 下一步
		case R.id.btn_next:
			// Remark is optional; school, major, degree and both dates must be filled.
			if (TextUtils.isEmpty(schoolEdit.getText())
					|| TextUtils.isEmpty(majorEdit.getText())
					|| TextUtils.isEmpty(degreeEdit.getText())
					|| TextUtils.isEmpty(endTimeEdit.getText())
					|| TextUtils.isEmpty(startTimeEdit.getText())) {
				ToastUtils.showTip("请先完善基础信息");
			} else {
				SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
				try {
					date2 = sf.parse(startTimeEdit.getText().toString());
					date = sf.parse(endTimeEdit.getText().toString());
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// The parsed dates are compared. Example: a start in September and an end in June
				// of the same year puts the end before the start, so the tip shows and nothing is
				// saved; equal dates pass.
				if (date.before(date2)) {
					ToastUtils.showTip("请选择正确日期");
				} else {
					
					// The cache is written before any branch, so the wizard step, the add request
					// and the update request all read the same freshly saved object.
					saveToCache();
					
					if (from.equals("first") || from.equals("back")) {
						intent.setClass(EducationExperienceActitivity.this,
								MySuperiorityActitivity.class).putExtra("from", "first");
						startActivity(intent);
						finish();
					} else if(from.equals("add")){
						showLoading("提交信息中……");
						// requestType 2 makes the success callback show the submit tip and close
						// with a result.
						requestType =2;
						getRequestManager().addEducation(EducationExperienceActitivity.this,
								MyApplication.education);
					}else if(from.equals("pop")){
						finishWithResult();
					}else{
						showLoading("修改信息中……");
						requestType=12;
						getRequestManager().updateEducation(EducationExperienceActitivity.this,MyApplication.education);
					}

				}
			}

			break;
		case R.id.et_degree:
			Intent intent2 = new Intent();
			intent2.setClass(this, PopSelectSingleDialog.class).putExtra(
					"popmode", "6");
			// Request code 17 is the code onActivityResult matches to take the picked degree.
			startActivityForResult(intent2, 17);
			break;
		case R.id.et_starttime:// 选择开始时间
			// The picker opens on today's date. Calendar.MONTH is zero-based, as DatePickerDialog
			// expects, and the chosen date goes to startDateListener.
			calendar = Calendar.getInstance(Locale.CHINA);
			calendar.setTime(new Date());
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
			DatePickerDialog dialog = new DatePickerDialog(
					EducationExperienceActitivity.this, startDateListener, year,
					month, day);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			break;
		case R.id.et_endtime:
			calendar = Calendar.getInstance(Locale.CHINA);
			calendar.setTime(new Date());
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
			DatePickerDialog dialog2 = new DatePickerDialog(
					EducationExperienceActitivity.this, endDateListener, year,
					month, day);
			dialog2.setCancelable(true);
			dialog2.setCanceledOnTouchOutside(true);
			dialog2.show();
			break;
		default:
			break;

		}
	}
	
	public void saveToCache(){
		// The id is set to from, which in edit mode is the record id used for the fetch.
		MyApplication.education.setId(from+"");
		MyApplication.education.setSchool(schoolEdit.getText().toString());
		MyApplication.education.setDegreeId(degreeId);
		MyApplication.education.setDegree(degreeEdit.getText().toString());
		MyApplication.education.setMajor(majorEdit.getText().toString());
		MyApplication.education.setRemark(contentEdit.getText().toString());
		MyApplication.education.setSbeginDate(startTimeEdit.getText().toString());
		MyApplication.education.setSendDate(endTimeEdit.getText().toString());
	}

	// 回调事件
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data == null) {
			return;
		}
		// Only request 17 is handled, and an empty returnId leaves the previous degree unchanged.
		Bundle extras = data.getExtras();
		switch (requestCode) {
		case 17:// 学位
			String id = extras.getString("returnId");
			String describe = extras.getString("returnStr");
			if (!id.equals("")) {
				degreeId=id;
				degreeEdit.setText("" + describe);
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Result code 1, with the cached record under "educationinfo", is what the caller gets in add,
	 * pop and edit modes.
	 */
	private void finishWithResult() {
		Intent it = new Intent();
		it.putExtra("educationinfo", MyApplication.education);
		setResult(1, it);
		finish();

	}

	// 请求成功回调处理
	@Override
	protected void onRequestSuccess(String url, Object data) {
		super.onRequestSuccess(url, data);
		switch (requestType) {

		case 2:
			ToastUtils.showTip("提交成功！");
			finishWithResult();
			break;

		case 11:
			try {
				JSONObject json = (JSONObject) data;
				String s = json.getJSONObject("data").toString();
				parseEducation(s);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			break;
		case 12:
			ToastUtils.showTip("修改成功！");
			finishWithResult();
			break;
		default:
			break;
		}

	}

	// 失败请求回调处理
	@Override
	protected void onRequestError(int statusCode, String url,
			Object errorInfo) {
		super.onRequestError(statusCode, url, errorInfo);
		String errorStr = (String) errorInfo;
		switch (statusCode) {
		// Only code 500 shows the message, with a full-width exclamation mark added; other codes
		// are left to the base class.
		case 500:// 请求出现问题
			ToastUtils.showMessage(errorStr + "！");
			break;

		default:
			break;
		}
	}

	/* 解析学历信息对象 */
	private void parseEducation(String data) {
		Gson gson = new Gson();
		education=new EducationEntity();
		// The parsed entity replaces the form contents, then the loading dialog is dismissed.
		education = gson.fromJson(data, EducationEntity.class);
		
		fillFromEducation();
		dismissLoading();
	}

}
