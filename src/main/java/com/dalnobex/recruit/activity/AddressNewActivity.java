/*
 * Presents a form for a new shipping address with name, phone, region, postcode and address
 * fields. The add button runs two checks in order and stops at the first one that fails: the phone
 * format, then that all five fields are filled. Passing both only sets resultState to 0.
 * onRequestSuccess shows the save message when resultState is 0, and onRequestError adds nothing
 * for a 500 beyond the base handling.
 */
package com.dalnobex.recruit.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.TextUtils;
import com.dalnobex.recruit.utils.ToastUtils;

public class AddressNewActivity extends BaseActivity implements View.OnClickListener {
	String TAG = "AddressNewActivity";
	/**
	 * Picks the message in onRequestSuccess; it starts at 0 and the add button only ever sets it
	 * back to 0.
	 */
	private int resultState = 0;
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText regionEdit;
	private EditText postcodeEdit;
	private EditText addressEdit;
	private Button addButton;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.address_view);
		
		
		setLeftVisible(true);
        setCenterTitle("新建收货地址");

		
		initViews();
	}
	
	private void initViews() {
		
		addButton = (Button)findViewById(R.id.adr_edit_add);
		// The activity is its own listener; onClick tells the sources apart by view id.
		addButton.setOnClickListener( this);
		nameEdit=(EditText)findViewById(R.id.adr_new_name);
		phoneEdit=(EditText)findViewById(R.id.adr_new_phone);
		postcodeEdit=(EditText)findViewById(R.id.adr_new_youbian);
		addressEdit=(EditText)findViewById(R.id.adr_new_adrstr);
		regionEdit=(EditText)findViewById(R.id.adr_new_ssq);
		// The region field shares this listener, but onClick has no case for its id, so taps on it
		// fall to default.
		findViewById(R.id.adr_new_ssq).setOnClickListener(this);

		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.adr_edit_add:
		
			// The phone format is checked before the emptiness test and returns early, so a bad
			// number is reported before missing fields.
			if(!TextUtils.isMobileNO(phoneEdit.getText().toString())){
				ToastUtils.showMessage("请输入正确的手机号");
						return;
			}
			// Any one of the five fields being empty shows the toast, and break leaves resultState
			// untouched.
			if(TextUtils.isEmpty(nameEdit.getText().toString())||TextUtils.isEmpty(phoneEdit.getText().toString())
					
					||TextUtils.isEmpty(postcodeEdit.getText().toString())||TextUtils.isEmpty(addressEdit.getText().toString())
								||TextUtils.isEmpty(regionEdit.getText().toString()))
					{
				ToastUtils.showMessage("请将信息填写完成！");
				break;
					}
			
			resultState = 0;
			break;
		default:
			break;
		}
	}
		
	
	@Override
	protected void onRequestSuccess(String tag, Object o) {
		super.onRequestSuccess(tag, o);

		// Only state 0 has a message; any other value gives no feedback.
		switch (resultState) {
		case 0:
			ToastUtils.showMessage("保存成功！");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestError(int statusCode, String tag, Object o) {
		super.onRequestError(statusCode, tag, o);
		// A 500 needs nothing extra here; a null payload already got the base class's network
		// toast.
		switch (statusCode) {
		case 500:
			
			break;					
		}			
	}

}
