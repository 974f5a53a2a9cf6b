/*
 * Shows a form for publishing a job posting and sends it to the server. onCreate reads "pubJobId"
 * from the launching intent: a nonzero id fills the form from the cached
 * MyApplication.postionList, and zero asks the server for the user's company info instead.
 * Picker-backed fields open a chooser activity with their own request code, and onActivityResult
 * puts the display text in the field and the chosen code in publishEntity. The submit button
 * checks that all required fields are non-empty and that the email is well formed, copies the
 * typed fields into publishEntity and sends it. The shared requestMode field tells
 * onRequestSuccess which request a response belongs to.
 */
package com.dalnobex.recruit.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;

import com.google.gson.Gson;
import com.jock.pickerview.GroupTypeEntity;
import com.jock.pickerview.WorkTypeEntity;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.entity.PostionListEntity;
import com.dalnobex.recruit.entity.PostionPublishEntity;
import com.dalnobex.recruit.entity.PostionUserInfoEntity;
import com.dalnobex.recruit.picker.AlertDialogBuilder;
import com.dalnobex.recruit.picker.PopSelectAddressDialog;
import com.dalnobex.recruit.picker.PopSelectJobDialog;
import com.dalnobex.recruit.picker.PopSelectSingleDialog;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.PhoneValidator;
import com.dalnobex.recruit.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishPositionActivity extends BaseActivity implements
        OnClickListener {
	
	private EditText companyNameEdit;
	private EditText positionNameEdit;
	private EditText contactNameEdit;
	private EditText salaryRangeEdit;
	private EditText scaleEdit;
	
	private EditText cityEdit;
	private EditText degreeEdit;
	private EditText workAgeEdit;
	private EditText welfaresEdit;
	private EditText industryEdit;
	private EditText categoryEdit;
	private EditText detailIntroEdit;
	private EditText countEdit;
	
	private EditText addressEdit;
	private EditText emailEdit;
	private EditText companyTypeEdit;

	
	static ArrayList<WorkTypeEntity> workTypes = new ArrayList<WorkTypeEntity>();
	static ArrayList<GroupTypeEntity> groupTypes = new ArrayList<GroupTypeEntity>();
	
	/**
	 * Collects everything that is sent on submit. Picker codes are stored as soon as each picker
	 * returns, while free-text fields are copied in only when submit passes the empty-field check.
	 */
	PostionPublishEntity publishEntity = new PostionPublishEntity();
	
	

	private String tag = ReleasePositionActivity.class.getSimpleName();
	// 0: publish position, 66: user info
	private int requestMode = 0;
	
	/**
	 * Zero means a new posting; any other value means editing the cached posting.
	 */
	private int jobId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//init data
		Intent data = getIntent();
		// A missing extra gives 0, so a new posting still sends the job id as the string "0".
		jobId = data.getIntExtra("pubJobId", 0);
		publishEntity.setJobId(jobId+"");
		
		setContentView(R.layout.activity_publishposition);

		setLeftVisible(true);
		setCenterTitle("发布职位");
		
		bindViews();

		
		if(jobId!=0){
			//has publish positionInfo
			//fill local form data;
			fillFormFromCache();
		}else{
			//get userInfo
			requestMode = 66;
			// The response is handled by onRequestSuccess under requestMode 66.
			getRequestManager().getPublishUserInfo();
		}

	}

	
	/**
	 * Only EditTexts that open a picker, plus the submit button, have a case in onClick. Clicks on
	 * the other listened fields fall through the switch, so they are simply edited as text.
	 * countEdit has no listener and is always typed directly.
	 */
	private void bindViews() {
		
		companyNameEdit = (EditText) this.findViewById(R.id.et_companyname);
		positionNameEdit = (EditText) this.findViewById(R.id.et_positionname);
		contactNameEdit = (EditText) this.findViewById(R.id.et_name);
		// The industry field is the view with id et_contactemail, and onClick opens the industry
		// picker for that same id.
		industryEdit = (EditText) this.findViewById(R.id.et_contactemail);
		
		categoryEdit = (EditText) this.findViewById(R.id.et_category);
		salaryRangeEdit = (EditText) this.findViewById(R.id.et_salaryrange);
		
		cityEdit = (EditText) this.findViewById(R.id.et_city);
		degreeEdit = (EditText) this.findViewById(R.id.et_degree);
		workAgeEdit = (EditText) this.findViewById(R.id.et_workage);
		welfaresEdit = (EditText) this.findViewById(R.id.et_welfares);
		
		
		detailIntroEdit = (EditText) this.findViewById(R.id.et_detailintro);
		companyTypeEdit = (EditText) this.findViewById(R.id.et_companytype);
		scaleEdit = (EditText) this.findViewById(R.id.et_scale);
		addressEdit = (EditText) this.findViewById(R.id.et_address);
		
		emailEdit = (EditText)findViewById(R.id.et_email);
		countEdit = (EditText) findViewById(R.id.et_count);
		
		companyNameEdit.setOnClickListener(this);
		positionNameEdit.setOnClickListener(this);
		contactNameEdit.setOnClickListener(this);
		industryEdit.setOnClickListener(this);
		
		categoryEdit.setOnClickListener(this);
		salaryRangeEdit.setOnClickListener(this);
		
		cityEdit.setOnClickListener(this);
		degreeEdit.setOnClickListener(this);
		workAgeEdit.setOnClickListener(this);
		welfaresEdit.setOnClickListener(this);
		
		detailIntroEdit.setOnClickListener(this);
		companyTypeEdit.setOnClickListener(this);
		scaleEdit.setOnClickListener(this);
		addressEdit.setOnClickListener(this);
		
		emailEdit.setOnClickListener(this);
		
		findViewById(R.id.btn_fabu).setOnClickListener(this);

	}
	
	/**
	 * Only the visible text is filled. publishEntity's picker codes (salary, degree, city and the
	 * rest) stay at their defaults until the matching picker returns again.
	 */
	private void fillFormFromCache(){
		PostionListEntity data = MyApplication.postionList;
		companyNameEdit.setText(data.getCompanyName());
		positionNameEdit.setText(data.getPositionName());
		contactNameEdit.setText(data.getJobName());
		industryEdit.setText(data.getIndustry());
		
		categoryEdit.setText(data.getCategory());
		salaryRangeEdit.setText(data.getSalaryRange());
		
		cityEdit.setText(data.getJobCity());
		degreeEdit.setText(data.getDegree());
		workAgeEdit.setText(data.getWorkAge());
		welfaresEdit.setText(data.getWelfares());
		
		// The string concatenation makes setText receive text whatever type getCount returns.
		countEdit.setText(data.getCount()+"");
		
		detailIntroEdit.setText(data.getJobIntro());
		companyTypeEdit.setText(data.getCompanyType());
		scaleEdit.setText(data.getCompanyScale());
		addressEdit.setText(data.getCompanyAddress());
		
		emailEdit.setText(data.getEmail());
	}

	/**
	 * =================================生命周期 开始
	 */
	@Override
	protected void onResume() {
		super.onResume();

	}
	
	/**
	 * Each picker launch uses a distinct request code, and onActivityResult must use the same
	 * number: 3 city, 4 category, 5 welfares, 14 salary, 15 industry, 17 degree, 19 work age, 20
	 * company type, 21 scale. "popmode" selects which list PopSelectSingleDialog shows.
	 */
	@Override
	public void onClick(View v) {
		
		Intent i= new Intent();
		switch (v.getId()) {
		case R.id.et_salaryrange:	//工资范围
			i.setClass(this, PopSelectSingleDialog.class).putExtra("popmode", "3");
			startActivityForResult(i, 14);
			break;

		case R.id.et_degree:	//学历要求
			i.setClass(this, PopSelectSingleDialog.class).putExtra("popmode", "6");
			startActivityForResult(i, 17);
			break;
		case R.id.et_contactemail:	//公司行业
			i.setClass(this, PopSelectSingleDialog.class).putExtra("popmode", "4");
			startActivityForResult(i, 15);
			break;
		case R.id.et_workage:	//期望工作年限
			i.setClass(this, PopSelectSingleDialog.class).putExtra("popmode", "8");
			startActivityForResult(i, 19);
			break;
		case R.id.et_city:
			// The values 7, 8 and 9 set here reach the default branch of onRequestSuccess, which
			// does nothing.
			requestMode = 8;
			i.setClass(this, PopSelectAddressDialog.class);
			startActivityForResult(i, 3);
			break;
		case R.id.et_category:
			requestMode = 7;
			i.setClass(this, PopSelectJobDialog.class);
			startActivityForResult(i, 4);
			break;
		case R.id.et_welfares:
			requestMode = 9;
			i.setClass(this, WelfaresActivity.class);
			startActivityForResult(i, 5);
			break;
		case R.id.et_companytype:
			i.setClass(this, PopSelectSingleDialog.class).putExtra("popmode", "9");
			startActivityForResult(i, 20);
			break;
		case R.id.et_scale:
			i.setClass(this, PopSelectSingleDialog.class).putExtra("popmode", "10");
			startActivityForResult(i, 21);
			break;
		case R.id.btn_fabu:	//提交
			// Every field is required except welfares, which may stay empty.
			if(TextUtils.isEmpty(companyNameEdit.getText())||TextUtils.isEmpty(positionNameEdit.getText())
					||TextUtils.isEmpty(contactNameEdit.getText())||TextUtils.isEmpty(industryEdit.getText())
					||TextUtils.isEmpty(categoryEdit.getText())||TextUtils.isEmpty(salaryRangeEdit.getText())
					||TextUtils.isEmpty(cityEdit.getText())||TextUtils.isEmpty(degreeEdit.getText())
					||TextUtils.isEmpty(workAgeEdit.getText())
					||TextUtils.isEmpty(countEdit.getText())
					||TextUtils.isEmpty(detailIntroEdit.getText())||TextUtils.isEmpty(companyTypeEdit.getText())
					||TextUtils.isEmpty(scaleEdit.getText())||TextUtils.isEmpty(addressEdit.getText())
					||TextUtils.isEmpty(emailEdit.getText())){
				ToastUtils.show("请先完善基础信息");
				return;
			}
			
			//set entity value
			publishEntity.setCompanyName(companyNameEdit.getText().toString());
			publishEntity.setPositionName(positionNameEdit.getText().toString());
			
			publishEntity.setName(contactNameEdit.getText().toString());
			publishEntity.setDetailIntro(detailIntroEdit.getText().toString());
			publishEntity.setAddress(addressEdit.getText().toString());
			publishEntity.setEmail(emailEdit.getText().toString());
			publishEntity.setCount(countEdit.getText().toString());
			
			// The email is checked after the entity has been updated. On failure nothing is sent,
			// and the next submit copies the fields in again.
			if(!PhoneValidator.isEmail(emailEdit.getText().toString())){
				ToastUtils.show("请输入正确的邮箱格式");
				return;
			}
			showLoading("正在发布！");
			// Reset to 0 so that the server's reply is treated as a publish success rather than as
			// user info.
			requestMode = 0;
			getRequestManager().publishPosition(this, publishEntity);
			
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data == null) {
			return;
		}
		Bundle b = data.getExtras();
		switch (requestCode) {
		case 3:
			String adrss = b.getString("adr");
			publishEntity.setProvince(b.getString("regionid"));
			publishEntity.setCity(b.getString("citycode"));
			cityEdit.setText(adrss);
			
			break;
		case 4:
			Bundle b1 = data.getExtras(); 
			String returnstr1 = b1.getString("jobstr");
			String code = b1.getString("jobcode");
			// The category id is parsed only when a code came back, e.g. "12" becomes 12. An empty
			// code leaves the previous id but still shows the returned text.
			if (code!=null&&code.length()>0) {
				publishEntity.setCategoryId(Integer.parseInt(code));
			}
			categoryEdit.setText(returnstr1);
			break;
		case 5:
			Bundle b2 = data.getExtras(); 
			String welfaresstr1 = b2.getString("welfaresstr");
			String codestr = b2.getString("welfarescode");
			// Unlike the other pickers, there is no empty check here. WelfaresActivity returns
			// empty strings on back or cancel, so cancelling clears any earlier welfare selection.
			publishEntity.setWelfares(codestr);
			welfaresEdit.setText(welfaresstr1);
			break;
		case 14: // 工资范围
			String returnId14 = b.getString("returnId");
			String returnStr14 = b.getString("returnStr");
			// An empty returnId leaves both publishEntity and the field unchanged, so the previous
			// choice survives.
			if (!returnId14.equals("")) {
				publishEntity.setSalaryRange(returnId14);
				salaryRangeEdit.setText(returnStr14);
			}
			
			break;
		case 15: // 公司行业
			String returnId15 = b.getString("returnId");
			String returnStr15 = b.getString("returnStr");
			if (!returnId15.equals("")) {
			publishEntity.setIndustryId(Integer.parseInt(returnId15));
			industryEdit.setText(returnStr15+"");}
			break;
		case 17: // 学历要求
			String returnId17 = b.getString("returnId");
			String returnStr17 = b.getString("returnStr");
			if (!returnId17.equals("")) {
				publishEntity.setDegree(returnId17);
				degreeEdit.setText(returnStr17);
			}
			
			break;
		case 19: // 工作年限
			String returnId19 = b.getString("returnId");
			String returnStr19 = b.getString("returnStr");
			if (!returnId19.equals("")) {
				publishEntity.setWorkAge(returnId19);
				workAgeEdit.setText(returnStr19);
			}
			
			break;
		case 20:
			String returnId20 = b.getString("returnId");
			String returnStr20 = b.getString("returnStr");
			if (!returnId20.equals("")) {
				publishEntity.setType(returnId20);
				companyTypeEdit.setText(returnStr20);
			}
			
			break;
		case 21:
			String returnId21 = b.getString("returnId");
			String returnStr21 = b.getString("returnStr");
			if (!returnId21.equals("")) {
				publishEntity.setScale(returnId21);
				scaleEdit.setText(returnStr21);
			}
			
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The branch is chosen by the requestMode field, not by the url argument, so the last
	 * value stored before the response arrives decides how it is handled.
	 */
	@Override
	protected void onRequestSuccess(String url, Object result) {
		super.onRequestSuccess(url, result);
		try {
			switch (requestMode) {
			case 0:	//发布成功
				dismissLoading();
				ToastUtils.show("发布成功！");
				AlertDialogBuilder builder = new AlertDialogBuilder(this);
				// The dialog's confirm button is handled by PublishPositionBackClickListener,
				// which receives this activity.
				builder.build().setTitle("发布成功！").setMessage("职位发布成功！您可以在'我发布的职位'里面查看").setPositiveButton("确定", new PublishPositionBackClickListener(this)).show();
				break;
			case 66:
				//填充用户基础信息
				fillUserInfo(((JSONObject)result).getJSONObject("data").toString());
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			// A parse failure only hides the loading indicator, so the form keeps whatever it
			// already showed.
			dismissLoading();
			e.printStackTrace();
		}
	}

	@Override
	protected void onRequestError(int statusCode, String url,
                                  Object error) {
		super.onRequestError(statusCode, url, error);
		// The error object is cast to String, and only code 500 shows a message.
		String errorStr = (String)error;
		switch (statusCode) {
		case 500:
			ToastUtils.showError(errorStr+"！");
			break;
		}
	}
	
	/**
	 * The company fields are filled both on screen and in publishEntity. The scale and type keys
	 * from the server go straight into the entity, so submit sends codes even if those pickers are
	 * never reopened.
	 */
	private void fillUserInfo(String str){
		Gson gs = new Gson();
		PostionUserInfoEntity data = gs.fromJson(str, PostionUserInfoEntity.class);
		companyNameEdit.setText(data.getCompanyName());
		companyTypeEdit.setText(data.getCompanyType());
		scaleEdit.setText(data.getCompanyScale());
		addressEdit.setText(data.getCompanyAddress());
		emailEdit.setText(data.getEmail());
		
		publishEntity.setCompanyName(data.getCompanyName());
		publishEntity.setScale(data.getScaleKey());
		publishEntity.setType(data.getTypeKey());
		publishEntity.setAddress(data.getCompanyAddress());
		publishEntity.setEmail(data.getEmail());
	}

}
