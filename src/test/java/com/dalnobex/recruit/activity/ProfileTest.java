package com.dalnobex.recruit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.entity.CustomersEntity;
import com.dalnobex.recruit.push.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

import recruitserver.ServerState;

public class ProfileTest extends AppTestCase {
	String phone;

	@Before
	public void signIn() throws Exception {
		phone = register("123456");
		login(phone, "123456");
		MyApplication.userName = "qz";
	}

	@Test
	public void createProfile() throws Exception {
		UserCustomerActivity screen = start(UserCustomerActivity.class,
				new Intent(MyApplication.getInstance(), UserCustomerActivity.class).putExtra("from", "first"));
		click(screen, R.id.reg_bnLogin);
		waitForToast("请先完善基础信息");

		// avatar from the camera, then cropped and uploaded
		click(screen, R.id.reg_photo);
		tapInDialog("用相机更换头像");
		ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		FileOutputStream photo = new FileOutputStream(new File(output.getPath()));
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
		photo.close();
		shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
		cropAnswer(screen);
		waitForToast("图片上传成功！");

		type(screen, R.id.et_name, "张三");
		Calendar next = Calendar.getInstance();
		next.add(Calendar.YEAR, 1);
		pickDate(screen, next.get(Calendar.YEAR), next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH));
		waitForToast("请选择正确日期");
		assertEquals("", text(screen, R.id.et_birthday));
		pickDate(screen, 1990, 4, 15);
		assertEquals("1990-5-15", text(screen, R.id.et_birthday));

		click(screen, R.id.et_sex);
		tapInDialog("女");
		assertEquals("女", text(screen, R.id.et_sex));

		click(screen, R.id.et_city);
		pick(screen, 2, 0);
		assertEquals("广州市", text(screen, R.id.et_city));

		click(screen, R.id.reg_bnLogin);
		waitForToast("提交成功！");
		assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());

		JsonObject saved = ServerState.customer(phone);
		assertEquals("张三", saved.get("trueName").getAsString());
		assertEquals(0, saved.get("gender").getAsInt());
		assertEquals("440000", saved.get("province").getAsString());
		assertEquals("440100", saved.get("city").getAsString());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("1990-05-15").getTime(), saved.get("birthday").getAsLong());
		assertNotNull(saved.get("logo"));
	}

	@Test
	public void editProfile() throws Exception {
		CustomersEntity profile = new CustomersEntity();
		profile.setNickName("李四");
		profile.setGender(0);
		profile.setBirthday("1988-3-2");
		profile.setProvince("110000");
		profile.setCity("110100");
		Replies replies = new Replies();
		replies.client.saveCustomerInfo(null, profile);
		replies.await().body();

		final UserCustomerActivity screen = start(UserCustomerActivity.class,
				new Intent(MyApplication.getInstance(), UserCustomerActivity.class).putExtra("from", "change"));
		waitUntil("the saved profile", new Callable<Boolean>() {
			public Boolean call() {
				return text(screen, R.id.et_name).equals("李四");
			}
		});
		assertEquals("1988-03-02", text(screen, R.id.et_birthday));
		assertEquals("女", text(screen, R.id.et_sex));
		assertEquals("北京市", text(screen, R.id.et_city));

		type(screen, R.id.et_name, "");
		click(screen, R.id.reg_bnLogin);
		waitForToast("请先完善基础信息");

		type(screen, R.id.et_name, "李四光");
		click(screen, R.id.et_sex);
		tapInDialog("男");
		click(screen, R.id.reg_bnLogin);
		waitForToast("修改成功！");
		assertTrue(screen.isFinishing());
		JsonObject saved = ServerState.customer(phone);
		assertEquals("李四光", saved.get("trueName").getAsString());
		assertEquals(1, saved.get("gender").getAsInt());
		assertEquals("110100", saved.get("city").getAsString());
	}

	/** Answers the crop the screen started with the cropped bitmap, as the crop app does. */
	static void cropAnswer(Activity screen) {
		ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(2, crop.requestCode);
		Intent data = new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
		shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, data);
		idle();
	}

	private static void pickDate(Activity screen, int year, int month, int day) {
		click(screen, R.id.et_birthday);
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Taps the row with this text in the dialog on top (an action sheet). */
	private static void tapInDialog(String label) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View row = find(dialog.getWindow().getDecorView(), label);
		assertNotNull(label, row);
		row.performClick();
		idle();
	}

	private static View find(View view, String label) {
		if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
