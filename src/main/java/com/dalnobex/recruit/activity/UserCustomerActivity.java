/*
 * Form for a customer's basic profile (name, birthday, gender, home city and avatar), opened with
 * from=first to create the profile or from=change to edit it. In change mode the current profile
 * is fetched first, parsed with Gson and used to fill the fields. Pickers supply the values kept
 * in fields: a date dialog for the birthday, action sheets for gender and photo source, and
 * PopSelectAddressDialog for province and city codes. A chosen photo is cropped, saved and
 * uploaded at once, and the returned id becomes logoId. Every request records its kind in
 * requestType so the shared onRequestSuccess callback can branch on it.
 */
package com.dalnobex.recruit.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.wyh.custom.view.RoundImageView;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.entity.CustomersEntity;
import com.dalnobex.recruit.picker.ActionSheetDialog;
import com.dalnobex.recruit.picker.AlertDialogBuilder;
import com.dalnobex.recruit.picker.PopSelectAddressDialog;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.DateUtils;
import com.dalnobex.recruit.utils.ImageUtils;
import com.dalnobex.recruit.utils.LogUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户个人信息填写与修改
 */
public class UserCustomerActivity extends BaseActivity implements
		View.OnClickListener {

	// 星座名称及每月对应的星座分界日
	public static final String[] CONSTELLATIONS = {"水瓶座", "双鱼座", "牡羊座",
			"金牛座", "双子座", "巨蟹座", "狮子座",
			"处女座", "天秤座", "天蝎座", "射手座",
			"魔羯座"};
	/**
	 * Twelve entries, one per month starting with January, aligned by index with CONSTELLATIONS;
	 * index 0 pairs day 20 with the first name.
	 */
	public static final int[] CONSTELLATION_EDGE_DAYS = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};
	String tag = "UserCustomerActivity";
	private EditText nameEdit;
	EditText birthdayEdit;
	EditText sexEdit;
	private EditText cityEdit;

	private RoundImageView avatarView;
	private Button submitButton;
	private String avatarPath;
	/**
	 * Kind of the request in flight: 0 avatar upload, 1 create profile, 2 update profile, 6 fetch
	 * profile. Only the last value set is kept, so a response other than the upload's (told by its
	 * url) is handled as whichever request was started most recently.
	 */
	private int requestType = 0;
	private String source = "first";
	/**
	 * Follows fillData's mapping: 0 is shown as female, and any other stored value is shown as
	 * male and kept as 1.
	 */
	int gender;
	/**
	 * Held as a yyyy-MM-dd string; the birthday picker parses it back to seed the dialog, and when
	 * it is null today's date is used.
	 */
	String birthday;
	/**
	 * province and cityCode are set only from the address picker result (request code 3) and are
	 * sent as province and city on submit.
	 */
	String province;
	String cityCode;
	/**
	 * Server id of the last uploaded avatar; it stays null if no photo was uploaded and is sent as
	 * the logo either way.
	 */
	private String logoId;
	private DatePickerDialog.OnDateSetListener dateListener = new BirthdayDateSetListener(this);
	private int year;
	private int month;
	private int day;
	/**
	 * Starts empty and is replaced by the fetched profile in parseCustomer; fillData reads from
	 * it.
	 */
	CustomersEntity customer = new CustomersEntity();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		source = getIntent().getStringExtra("from");
		setContentView(R.layout.user_registered_basicdata);
		initViews();
		setCenterTitle("个人信息");
		setLeftVisible(true);

	}

	private void initViews() {
		avatarView = (RoundImageView) findViewById(R.id.reg_photo);
		nameEdit = (EditText) findViewById(R.id.et_name);
		birthdayEdit = (EditText) findViewById(R.id.et_birthday);
		sexEdit = (EditText) findViewById(R.id.et_sex);
		cityEdit = (EditText) findViewById(R.id.et_city);
		avatarView.setOnClickListener(this);
		
		
		cityEdit.setOnClickListener(this);
		sexEdit.setOnClickListener(this);
		birthdayEdit.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.reg_bnLogin);
		submitButton.setOnClickListener(this);
		// fillData runs here before the fetch, so the form is filled first from the empty entity
		// and again once requestType 6 succeeds.
		if (source.equals("change")) {
			fillData();
			showLoading("loading……");
			requestType =6;
			getRequestManager().getCustomerInfo();
			
			submitButton.setText("确定修改");

		}

	}
	private void fillData() {
		ImageLoader.getInstance().displayImage(customer.getLogo(), avatarView);
		nameEdit.setText(customer.getTrueName());
		// The stored birthday is turned into text and reformatted as yyyy-MM-dd, so the birthday
		// picker can parse it later.
		birthday = DateUtils.formatDate(customer.getBirthday()+"",
				"yyyy-MM-dd");
		birthdayEdit.setText(birthday);
		if (customer.getGender() == 0) {
			sexEdit.setText("女");
			gender = 0;
		} else {
			sexEdit.setText("男");
			gender = 1;
		}
		cityEdit.setText(customer.getCity());
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.reg_photo:
				new ActionSheetDialog(UserCustomerActivity.this).builder()
										.setCancelable(true).setCanceledOnTouchOutside(true)
										.addSheetItem("用相机更换头像", ActionSheetDialog.SheetItemColor.Blue,
														new CameraPickListener(this))
										.addSheetItem("去相册选择头像", ActionSheetDialog.SheetItemColor.Blue,
														new GalleryPickListener(this)).show();

				break;

			case R.id.et_city: //籍贯
				intent.setClass(this, PopSelectAddressDialog.class);
				startActivityForResult(intent, 3);
				break;
			case R.id.et_sex:

				new ActionSheetDialog(this)
				.builder()
				.setTitle("请选择性别")
				.setCancelable(false)
				.setCanceledOnTouchOutside(false)
				.addSheetItem("男", ActionSheetDialog.SheetItemColor.Blue, 
						new MaleSelectListener(this))
				.addSheetItem("女", ActionSheetDialog.SheetItemColor.Blue,
						new FemaleSelectListener(this)).show();
				
				break;
			case R.id.et_birthday: //选择生日
				// Seeds the date dialog with today's date for a new profile and with the saved
				// birthday otherwise. Calendar.MONTH is zero-based, which is also what
				// DatePickerDialog expects, so no adjustment is made.
				if (birthday==null) {
					Calendar calendar = Calendar.getInstance(Locale.CHINA);
					calendar.setTime(new Date());
					year = calendar.get(Calendar.YEAR);
					month = calendar.get(Calendar.MONTH);
					day = calendar.get(Calendar.DAY_OF_MONTH);
				}else{
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
					
					
					// If parsing fails, year, month and day keep their earlier values, which start
					// at 0.
					try {
						Date date = simpleDateFormat.parse(birthday);
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(date);
						year = calendar.get(Calendar.YEAR);
						month = calendar.get(Calendar.MONTH);
						day = calendar.get(Calendar.DAY_OF_MONTH);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					
				}

				DatePickerDialog dialog = new DatePickerDialog(this, dateListener, year, month, day);
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
				break;
			case R.id.reg_bnLogin:
				sexEdit = (EditText) findViewById(R.id.et_sex);
				cityEdit = (EditText) findViewById(R.id.et_city);
				
				// Edit mode checks the city text field, which fillData fills from the profile.
				// Create mode instead requires province and cityCode, so a city must have been
				// picked in this session.
				if(source.equals("change")){
					if (TextUtils.isEmpty(nameEdit.getText())) {
						ToastUtils.showShort("请先完善基础信息");
						return;
					}
					if (TextUtils.isEmpty(birthdayEdit.getText())) {
						ToastUtils.showShort("请先完善基础信息");
						return;
					}
					if (TextUtils.isEmpty(sexEdit.getText())) {
						ToastUtils.showShort("请先完善基础信息");
						return;
					}
					
					if (TextUtils.isEmpty(cityEdit.getText())) {
						ToastUtils.showShort("请先完善基础信息");
						return;
					}
					showLoading("修改信息中……");
					requestType =2;
					CustomersEntity customersEntity = new CustomersEntity();
					// The name field is sent as the nick name, while fillData fills it from the
					// true name.
					customersEntity.setNickName(nameEdit.getText().toString());
					customersEntity.setGender(gender);
					customersEntity.setLogo(logoId);
					customersEntity.setProvince(province);
					customersEntity.setCity(cityCode);
					customersEntity.setBirthday(birthday);
					
					getRequestManager().updateCustomerInfo(this, customersEntity);
				}else{
				if (TextUtils.isEmpty(nameEdit.getText())) {
					ToastUtils.showShort("请先完善基础信息");
					return;
				}
				if (TextUtils.isEmpty(birthdayEdit.getText())) {
					ToastUtils.showShort("请先完善基础信息");
					return;
				}
				if (TextUtils.isEmpty(sexEdit.getText())) {
					ToastUtils.showShort("请先完善基础信息");
					return;
				}
				if (TextUtils.isEmpty(province)) {
					ToastUtils.showShort("请先完善基础信息");
					return;
				}
				if (TextUtils.isEmpty(cityCode)) {
					ToastUtils.showShort("请先完善基础信息");
					return;
				}
				showLoading("提交信息中……");	
				requestType =1;
				
				CustomersEntity customersEntity = new CustomersEntity();
				customersEntity.setNickName(nameEdit.getText().toString());
				customersEntity.setGender(gender);
				customersEntity.setLogo(logoId);
				customersEntity.setProvince(province);
				customersEntity.setCity(cityCode);
				customersEntity.setBirthday(birthday);
				
				getRequestManager().saveCustomerInfo(this, customersEntity);
				}
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Branches only on the request code: 0 gallery pick, 1 camera capture, 2 crop, 3 address
		// picker.
		switch (requestCode) {
			case 0: // 相册
				try {
					// A cancelled gallery pick gives null data; the resulting NullPointerException
					// is caught and nothing is cropped.
					cropImage(data.getData());
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				break;
			case 1: // 拍照
				// The camera result is read from avatarImage.jpg in the external storage root
				// rather than from data, once a photo was taken.
				if (resultCode == RESULT_OK) {
					cropImage(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/avatarImage.jpg")));
				}
				break;
			case 2: // 裁剪
				if (data != null) {
					handleCropResult(data);
				}
				break;
			case 3://地址
					// Reads adr for display, plus regionid and citycode, which become province and
					// cityCode; a picker closed without a result gives null data.
					if (data == null) {
						break;
					}
					Bundle extras = data.getExtras();
					String adr = extras.getString("adr");
					 province = extras.getString("regionid");
					cityCode = extras.getString("citycode");
					cityEdit.setText(adr);
				break;
			default:;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	public void cropImage(Uri uri) {
		// Requests a square 1:1 crop scaled to 300 by 300 pixels and returned inline as a bitmap
		// (return-data), delivered back under request code 2.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);

	}
	
	/**
	 * 处理剪切成功的返回值
	 * 
	 * @param intent
	 */
	private void handleCropResult(Intent intent) {
		
		// The cropped bitmap arrives in the extras under data. It is saved as temphead.jpg and
		// shown at once, and the saved file is uploaded with requestType 0.
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			Bitmap photo = bundle.getParcelable("data");
			BitmapDrawable drawable = new BitmapDrawable(null, photo);
			 avatarPath = ImageUtils.saveBitmap(this, "temphead.jpg", photo);
			avatarView.setImageDrawable(drawable);
			Log.e("==urlpath==", "====" + avatarPath);
			File file = new File(avatarPath);
			requestType =0;
			getRequestManager().uploadFile(file,"image");
			
			
		}
	}
	
	@Override
	protected void onRequestSuccess(String action, Object result) {
		super.onRequestSuccess(action, result);
		switch (action.contains("/file/upload") ? 0 : requestType) {
		case 0:
			ToastUtils.showShort("图片上传成功！");
			LogUtils.log(action+"====" + result);
			// The upload response's data.id becomes logoId; if the key is missing, the exception
			// is printed and logoId stays as it was.
			try {
				JSONObject jsonObject = (JSONObject) result;
				 JSONObject data = jsonObject.getJSONObject("data");
				 logoId = data.getString("id");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			break;
		case 1:
			ToastUtils.showShort("提交成功！");
			// Any role other than the job seeker (qz) goes straight to MainActivity. The job seeker
			// instead gets a dialog whose two buttons are handled by MainNavListener and
			// MilitaryServiceNavListener.
			if(!MyApplication.role.equals("qz")){
				startActivity(new Intent(this, MainActivity.class));
				finish();
			}else{
				 AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this)
					.build()
				    .setTitle("提交成功！")
				    .setMessage("是否补充简历信息？")
				    .setNegativeButton("下次再说", new MainNavListener(this));
				    alertDialogBuilder.setPositiveButton("立即填写", new MilitaryServiceNavListener(this));
				 alertDialogBuilder.show();
			}
			
			 break;
		case 2:
				ToastUtils.showShort("修改成功！");
				finish();
			 break;
		case 6:
			// Only the data object of the response is handed to parseCustomer, which turns it back
			// into text for Gson.
			JSONObject jsonObject = (JSONObject) result;
			try {
				JSONObject data = jsonObject.getJSONObject("data");
				parseCustomer(data.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			break;
		}
	}
	 private void parseCustomer(String result) {
		    Gson gson = new Gson();
		    // Replaces the whole customer object, then refills the form and hides the loading
		    // indicator shown when the fetch started.
		    customer = gson.fromJson(result, CustomersEntity.class);
	        fillData();
	        dismissLoading();

		}
	@Override
	protected void onRequestError(int statusCode, String tag, Object errorObj) {
		super.onRequestError(statusCode, tag, errorObj);
	    String errorMsg = (String) errorObj;
		// Only code 500 shows a message here, with the error object cast to String and put in
		// front of the text.
		switch (statusCode) {
		case 500:
			
			ToastUtils.showLong(errorMsg+"用户已存在！");
			break;
		
		}
		
	}
}
