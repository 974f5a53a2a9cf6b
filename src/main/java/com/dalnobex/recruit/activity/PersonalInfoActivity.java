/*
 * Shows and edits the user's profile: avatar, nickname, phone binding, real-name status and cache
 * size. Changing the avatar runs as a chain of activity results. Camera (request 1) or gallery
 * (request 0) output goes to cropImage, whose result (request 2) saveCroppedAvatar writes to a
 * file and uploads. When a server response arrives, onRequestSuccess stores the status fields and
 * showVerifyStatus renders them into the text views.
 */
package com.dalnobex.recruit.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wyh.custom.view.RoundImageView;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.FileUtils;
import com.dalnobex.recruit.utils.ImageUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息设置
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

	private RoundImageView avatarImage;
	private String avatarPath;
	TextView cacheSizeText;
	private String cacheSize;
	private String tag = "PersonalInfoActivity";
	private TextView nickNameText;
	private TextView bindingPhoneText;
	private TextView realNameText;
	/**
	 * Filled only when the response reports mobileStatus 1.
	 */
	private String boundPhone = "";
	private String nickName;
	/**
	 * 0 means not verified; any other value is shown as verified.
	 */
	private int realNameStatus = 0;
	/**
	 * 0 unbound, 1 bound, 2 rejected, anything else pending.
	 */
	private int mobileStatus = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_personalinfo);
		setLeftVisible(true);
		setCenterTitle("个人信息");
		initViews();
	}

	private void initViews() {
		avatarImage = (RoundImageView) findViewById(R.id.personal_img);
		// The view must be assigned before refreshCacheSize, which writes into it.
		cacheSizeText = (TextView) findViewById(R.id.cache);
		refreshCacheSize();
		
		findViewById(R.id.personal_loginpwd).setOnClickListener(this);
		nickNameText = (TextView) findViewById(R.id.personal_nikename);
		bindingPhoneText = (TextView) findViewById(R.id.personal_bindingphone);
		realNameText = (TextView) findViewById(R.id.personal_realname);
		nickNameText.setOnClickListener(this);
		bindingPhoneText.setOnClickListener(this);
		realNameText.setOnClickListener(this);
		findViewById(R.id.personal_img).setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();

		ToastUtils.show("返回了");
		getRequestManager().getCustomerInfo();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.personal_img:
			showPhotoDialog();
			break;

		case R.id.personal_nikename:
			startActivity(new Intent(PersonalInfoActivity.this,
					ChangeNickNameActivity.class).putExtra("nickname", ""+nickName));
			break;

		case R.id.personal_loginpwd:
			startActivity(new Intent(PersonalInfoActivity.this,
					ChangePwdActivity.class).putExtra("bindingcode", ""));
			break;

		case R.id.back:
			finish();
			break;

		case R.id.ios_photo_pic:
			Intent intentCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes its photo to a fixed file in external storage. onActivityResult
			// for request 1 reads the same path back.
			intentCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
					.getExternalStorageDirectory(), "avatarImage.jpg")));
			startActivityForResult(intentCapture, 1);
			break;

		case R.id.ios_photo_photo:
			Intent intentPick = new Intent(Intent.ACTION_PICK, null);
			intentPick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intentPick, 0);
			break;

		default:
			break;
		}

	}

	/**
	 * 弹出更换头像dialog
	 */
	private void showPhotoDialog() {
		View viewDialog = this.getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
		final Dialog dialog = new Dialog(PersonalInfoActivity.this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(viewDialog, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		Window window = dialog.getWindow();
		// set dialog animation style
		window.setWindowAnimations(R.style.main_menu_animstyle);

		viewDialog.findViewById(R.id.ios_photo_pic).setOnClickListener(this);
		viewDialog.findViewById(R.id.ios_photo_photo).setOnClickListener(this);
		viewDialog.findViewById(R.id.ios_photo_cancle).setOnClickListener(
				new DismissDialogListener(PersonalInfoActivity.this,dialog));

		WindowManager.LayoutParams params = window.getAttributes();
		params.x = 0;
		//添加到屏幕最底部
		params.y = this.getWindowManager().getDefaultDisplay().getHeight();

		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(params);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	public void refreshCacheSize() {
		// The folder size is read from a fixed path. Any failure is printed, and the previous text
		// stays in place.
		File cacheFile = new File(Environment.getExternalStorageDirectory(), "bingquan");
		try {
			cacheSize = FileUtils.getFolderSize(cacheFile);
			cacheSizeText.setText(cacheSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * crop image 选择头像最终传递过来的参数data
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			try {
				// A gallery pick that returns no data makes data null. The resulting
				// NullPointerException is caught, so no crop is started.
				cropImage(data.getData());
			} catch (NullPointerException e) {
				e.printStackTrace();
			}

			break;

		case 1:
			// Uses the same file the camera was told to write, once a photo was taken.
			if (resultCode == RESULT_OK) {
				cropImage(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/"
						+ "avatarImage.jpg")));
			}
			break;
		case 2:
			if (data != null) {
				saveCroppedAvatar(data);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 调用系统裁剪图片
	 * 
	 * @param uri
	 */
	public void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// A 1:1 aspect ratio and 300 x 300 output give a square avatar. return-data asks for the
		// bitmap to come back in the result extras under "data".
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);
	}

	/**
	 * 保存裁剪的头像
	 * 
	 * @param picdata
	 */
	private void saveCroppedAvatar(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			BitmapDrawable drawable = new BitmapDrawable(null, photo);

			// The cropped bitmap is stored as temphead.jpg through ImageUtils, shown at once, and
			// then uploaded from the saved path.
			avatarPath = ImageUtils.saveBitmap(
					PersonalInfoActivity.this,
					"temphead.jpg", photo);
			avatarImage.setImageDrawable(drawable);
			Log.e("==urlpath==", "====" + avatarPath);
			File file = new File(avatarPath);
			//上传头像
			getRequestManager().uploadAvatar(file);
		}
	}

	@Override
	protected void onRequestSuccess(String requestKey, Object rootResponse) {
		super.onRequestSuccess(requestKey,rootResponse);
		try {
			JSONObject response = (JSONObject)rootResponse;
			JSONObject dataObj = response.getJSONObject("data");
			realNameStatus = dataObj.getInt("realNameStatus");
			mobileStatus = dataObj.getInt("mobileStatus");
			// "mobile" is read only when the binding is confirmed, because other statuses may not
			// carry it.
			if(mobileStatus==1){
				boundPhone = dataObj.getString("mobile");
			}
			nickName = dataObj.getString("nickName");
			showVerifyStatus(dataObj);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onRequestError(int httpStatusCode,String requestKey, Object rootResponse) {
		super.onRequestError(httpStatusCode,requestKey,rootResponse);
		switch (httpStatusCode){
			case 500:
				ToastUtils.show("！");
				break;

		}
	}
	private void showVerifyStatus(JSONObject userInfo) {
		//实名状态  ：0:未认证；其他：已认证
		if(realNameStatus==0){
			realNameText.setText("未认证");
		}else {
			realNameText.setText("已认证");
		}


		//手机绑定状态 ：0:未绑定；1：绑定；2：拒绝；其他：待审
		if(mobileStatus==0){
			bindingPhoneText.setText("未绑定");
		}else if(mobileStatus==1){
			bindingPhoneText.setText("绑定成功");
		}else if(mobileStatus==2){
			bindingPhoneText.setText("审核拒绝");
		}else{
			bindingPhoneText.setText("待审");
		}

		nickNameText.setText(""+nickName);
	}

}
