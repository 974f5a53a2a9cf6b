/*
 * Signs a user in with name and password, then routes them by account type. initView wires the
 * buttons and restores the name and password saved in the "loginInfo" preferences. The login
 * button checks that both fields are filled and sends the request. onRequestSuccess stores the
 * returned token, secret and customer in MyApplication and saves or clears the stored credentials
 * according to the checkbox. It then opens MainActivity for type "ent" and SelectPageActivity for
 * any other type.
 */
package com.dalnobex.recruit.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.entity.CustomersEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener{
	private int flag = 0;
	
	
	// 登陆的用户名
	private EditText nameEdit;
	// 登陆的密码
	EditText pwdEdit;
	
	//复选框
	private CheckBox savePwdCheckBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_userlogin);//设置布局
		setLeftVisible(true);//布局左边显示
		setCenterTitle("登录");
		
		this.initView();//初始化试图

	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		// 登陆
		View login_btn = findViewById(R.id.login_btn);
		login_btn.setOnClickListener(this);//点击监听到
		// 忘记密码？
		View login_forget = findViewById(R.id.login_forget);
		login_forget.setOnClickListener(this);
		// 去注册
		View login_goreg = findViewById(R.id.login_goreg);
		login_goreg.setOnClickListener(this);
		// 登陆的用户名
		nameEdit = (EditText) findViewById(R.id.login_editname);
		// 登陆的密码
		pwdEdit = (EditText) findViewById(R.id.login_editpwd);
		// 记住密码复选框
		savePwdCheckBox = (CheckBox) findViewById(R.id.cb_savepwd);

		// 用户名输入监听
		nameEdit.addTextChangedListener(new ClearTextWatcher(this));
	
		// 读取保存的账号密码
		restoreLoginInfo();
	}

	/**
	 * 读取保存的账号与密码
	 */
	private void restoreLoginInfo() {
		// Reads the same file and keys that saveLoginInfo writes; both default to "", so with
		// nothing saved the fields stay empty.
		SharedPreferences loginInfo = getApplication().getSharedPreferences("loginInfo",MODE_PRIVATE);
		if (loginInfo != null) {
			String name = loginInfo.getString("UserName", ""); 
			String pwd = loginInfo.getString("UserPwd", "");
			
			nameEdit.setText(name);
			pwdEdit.setText(pwd);
			
			// A saved name means the values were remembered last time, so the box is ticked again;
			// otherwise the next login would clear them.
			if(!name.equals("")){
				savePwdCheckBox.setChecked(true);
			}
		}
	}
	
	// 按钮点击
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_forget://忘记密码
			// No finish() here, so back returns to this login screen.
			startActivity(new Intent(this, ForgetPwdActivity.class));//忘记密码界面
			break;
		case R.id.login_btn://登陆
			// The name is checked first, so with both fields empty only the name message shows.
			if (TextUtils.isEmpty(nameEdit.getText())) {
				ToastUtils.showMessage("用户名不能为空");//用户名需要填写
			}else if (TextUtils.isEmpty(pwdEdit.getText())) {
				ToastUtils.showMessage("密码不能为空");//密码需要填写
			} else {
				showLoading("登录中");//请耐心等待
				getRequestManager().login(nameEdit.getText().toString(),
						pwdEdit.getText().toString());
			}
			break;
		case R.id.login_goreg://跳转注册界面
			startActivity(new Intent(this, RegisterActivity.class));
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestSuccess(String requestUrl, Object json) {
		super.onRequestSuccess(requestUrl, json);
		// The user id comes from the typed name, not from the response.
		MyApplication.loggedIn = true;//登陆成功
		MyApplication.userId = nameEdit.getText().toString();//获取用户的号码信息

		JSONObject jo;
		try {
			//解析data
			jo = ((JSONObject) json).getJSONObject("data");
			MyApplication.token = jo.getString("token");//token
			MyApplication.secret = jo.getString("secret");//secret
			String customer = jo.getString("customer");//客户
			// 解析Customer
			parseCustomer(customer);
		} catch (JSONException e) {
			// A missing key only prints the trace; the code below still runs and reads
			// MyApplication.customer.
			e.printStackTrace();
		}
		
		if(savePwdCheckBox.isChecked()){
			saveLoginInfo();//保存键值对
		}else{
			// Unticking the box wipes both saved values, so the next restore shows empty fields
			// and an unticked box.
			getApplication().getSharedPreferences("loginInfo",MODE_PRIVATE).edit().clear().commit();
		}
		
		// Only the exact type "ent" sets role and opens MainActivity; any other type opens
		// SelectPageActivity and leaves role unchanged.
		if(MyApplication.customer.getType().equals("ent")){//公司
			startActivity(new Intent(this,MainActivity.class));//启动新的界面
			MyApplication.role = "ent";
		}else{
			//人才版 
			startActivity(new Intent(this,SelectPageActivity.class));
		}
		finish();
	}

	@Override
	protected void onRequestError(int errNo, String requestUrl, Object json) {
		super.onRequestError(errNo, requestUrl, json);
		switch (errNo) {
		// Codes 401, 402, 409 and 410 each get a message; other codes show nothing beyond the base
		// handling.
		case 401:
			ToastUtils.showToast("用户或密码错误！");
			break;
		case 402:
			ToastUtils.showToast("验证码错误！");
			break;
		case 409:
			ToastUtils.showToast("客户不存在！");
			break;
		case 410:
			ToastUtils.showToast("客户已经存在！");
			break;
		}
	}
	
	/**
	 * 解析Customer
	 * @param json
	 */
	private void parseCustomer(String json) {
		// 解析Customer
		MyApplication.customer = new Gson().fromJson(json, CustomersEntity.class);
	}
	
	/**
	 * 保存账户信息
	 */
	public void saveLoginInfo() {
		SharedPreferences loginInfo = getApplication().getSharedPreferences("loginInfo",MODE_PRIVATE);
		SharedPreferences.Editor myEditor = loginInfo.edit();  
		myEditor.putString("UserName",nameEdit.getText().toString());
		myEditor.putString("UserPwd", pwdEdit.getText().toString());
		// commit() writes synchronously, so restoreLoginInfo finds these values on the next
		// launch.
		myEditor.commit();// 提交到文件
	}
}
