/*
 * Shows a feedback form. Submitting empty text shows an alert built from R.string.content_empty.
 * Otherwise a progress dialog opens and is dismissed straight away, and an alert with
 * R.string.feedback_success follows. The device model and the system name are read once in
 * onCreate.
 */
package com.dalnobex.recruit.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.dalnobex.recruit.push.R;

/**
 * 意见反馈
 */
public class FeedBack extends BaseActivity implements	View.OnClickListener {

	private Context context;
	private EditText contentEdit;
	private Button submitButton;
	private ProgressDialog progressDialog;
	private String deviceModel;
	private String systemName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.feedback_view);
		
		setLeftVisible(true);
		setCenterTitle("意见反馈");
		
		context = this;
		contentEdit = (EditText) findViewById(R.id.edt_content);
		submitButton = (Button) findViewById(R.id.btn_sure);
		deviceModel = Build.MODEL; 
		systemName = "android";
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sure:
			// Only zero-length text is rejected; a string of spaces has length above zero and
			// passes.
			if(contentEdit.getText().toString().length()<=0){
				showAlertDialog(this,R.string.content_empty);
				return;
			}
			progressDialog = ProgressDialog.show(FeedBack.this, "请稍等", "正在提交反馈内容...");
			
			progressDialog.dismiss();
			showAlertDialog(this,R.string.feedback_success);
			break;
			
		}
	}
}
