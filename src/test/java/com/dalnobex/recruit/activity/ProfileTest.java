/*
 * Tests UserCustomerActivity in the two modes chosen by its "from" extra. With "first" it creates
 * a profile and then offers the resume wizard; with "change" it edits a profile saved beforehand
 * by openToChange. Each test runs after signIn("qz") has stored the phone of the signed-in
 * account, and the saved values are checked in ServerState. Avatar tests answer the camera,
 * gallery and crop intents by hand; cropAnswer is shared with PersonalInfoTest. One test sends the
 * form while the avatar upload reply is still pending and checks that both toasts still appear.
 */
package com.dalnobex.recruit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.personnel.MilitaryServiceActitivity;
import com.dalnobex.recruit.entity.CustomersEntity;
import com.dalnobex.recruit.push.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import recruitserver.ServerState;

public class ProfileTest extends AppTestCase {
	/**
	 * Phone of the account signed in before each test, used to look up what the server saved.
	 */
	String phone;

	@Before
	public void signIn() throws Exception {
		phone = signIn("qz");
	}

	@Test
	public void createProfile() throws Exception {
		UserCustomerActivity screen = start(UserCustomerActivity.class,
				new Intent(MyApplication.getInstance(), UserCustomerActivity.class).putExtra("from", "first"));
		// An empty form is refused before anything is sent.
		click(screen, R.id.reg_bnLogin);
		waitForToast("请先完善基础信息");

		// the camera left without a photo crops nothing
		click(screen, R.id.reg_photo);
		tapDialog("用相机更换头像");
		ShadowActivity.IntentForResult cancelled = shadowOf(screen).getNextStartedActivityForResult();
		shadowOf(screen).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(screen).getNextStartedActivityForResult());

		// avatar from the camera, then cropped and uploaded
		click(screen, R.id.reg_photo);
		tapDialog("用相机更换头像");
		ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The capture intent names the file to write, and the test writes a 40x40 JPEG there so a
		// photo exists when the result comes back.
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		FileOutputStream photo = new FileOutputStream(new File(output.getPath()));
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
		photo.close();
		// The result carries no data; the photo exists only in the output file written above.
		shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
		cropAnswer(screen);
		waitForToast("图片上传成功！");

		type(screen, R.id.et_name, "张三");
		// A birthday one year ahead is refused and leaves the field empty.
		Calendar next = Calendar.getInstance();
		next.add(Calendar.YEAR, 1);
		// Calendar.MONTH counts from zero, so 1 is added to pass a calendar month, matching the
		// 1990, 5, 15 call below.
		pickDate(screen, R.id.et_birthday, next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1, next.get(Calendar.DAY_OF_MONTH));
		waitForToast("请选择正确日期");
		assertEquals("", text(screen, R.id.et_birthday));
		pickDate(screen, R.id.et_birthday, 1990, 5, 15);
		// The field shows month and day without zero padding.
		assertEquals("1990-5-15", text(screen, R.id.et_birthday));

		click(screen, R.id.et_sex);
		tapDialog("女");
		assertEquals("女", text(screen, R.id.et_sex));

		click(screen, R.id.et_city);
		// Picks the entry at index 2 and then its first sub-entry; the server then holds province
		// 440000 and city 440100.
		pick(screen, 2, 0);
		assertEquals("广州市", text(screen, R.id.et_city));

		click(screen, R.id.reg_bnLogin);
		waitForToast("提交成功！");
		// the job seeker is offered the resume wizard
		tapDialog("立即填写");
		assertEquals("first", started(screen, MilitaryServiceActitivity.class).getStringExtra("from"));
		assertTrue(screen.isFinishing());

		JsonObject saved = ServerState.customer(phone);
		assertEquals("张三", saved.get("trueName").getAsString());
		// Gender "女" is stored as 0, and "男" as 1, as editProfile checks.
		assertEquals(0, saved.get("gender").getAsInt());
		assertEquals("440000", saved.get("province").getAsString());
		assertEquals("440100", saved.get("city").getAsString());
		// The stored birthday is compared with the epoch millis of midnight in the default time
		// zone, as SimpleDateFormat parses it here.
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
		UserCustomerActivity screen = openToChange(profile);
		// The stored "1988-3-2" comes back zero-padded, gender 0 shows as "女" and city 110100 as
		// "北京市".
		assertEquals("1988-03-02", text(screen, R.id.et_birthday));
		assertEquals("女", text(screen, R.id.et_sex));
		assertEquals("北京市", text(screen, R.id.et_city));
		// the city picker closed without a result keeps the city
		click(screen, R.id.et_city);
		closedWithoutResult(screen);
		assertEquals("北京市", text(screen, R.id.et_city));

		type(screen, R.id.et_name, "");
		click(screen, R.id.reg_bnLogin);
		waitForToast("请先完善基础信息");

		type(screen, R.id.et_name, "李四光");
		click(screen, R.id.et_sex);
		tapDialog("男");
		click(screen, R.id.reg_bnLogin);
		waitForToast("修改成功！");
		assertTrue(screen.isFinishing());
		JsonObject saved = ServerState.customer(phone);
		assertEquals("李四光", saved.get("trueName").getAsString());
		assertEquals(1, saved.get("gender").getAsInt());
		assertEquals("110100", saved.get("city").getAsString());
	}

	@Test
	public void avatarUploadAnsweredAfterTheFormIsSent() throws Exception {
		CustomersEntity profile = new CustomersEntity();
		profile.setNickName("赵六");
		profile.setBirthday("1985-6-1");
		profile.setCity("110100");
		UserCustomerActivity screen = openToChange(profile);

		click(screen, R.id.reg_photo);
		tapDialog("去相册选择头像");
		ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
		shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File(screen.getCacheDir(), "picked.jpg"))));
		// The crop is answered directly, without cropAnswer's idle, so the upload reply is still
		// outstanding when the form is sent below.
		ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
		shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
		// sent while the upload's reply is still on its way
		screen.findViewById(R.id.reg_bnLogin).performClick();
		// settle lets both replies arrive; the order of the two toasts is not checked.
		settle();
		assertTrue(ShadowToast.showedToast("图片上传成功！"));
		assertTrue(ShadowToast.showedToast("修改成功！"));
		assertTrue(screen.isFinishing());
	}

	/** Saves the profile, then opens it in the edit mode, filled in from the server. */
	private static UserCustomerActivity openToChange(CustomersEntity profile) throws Exception {
		Replies replies = new Replies();
		replies.client.saveCustomerInfo(null, profile);
		// The reply is read first, so the edit screen loads the profile just saved.
		replies.await().body();
		UserCustomerActivity screen = start(UserCustomerActivity.class,
				new Intent(MyApplication.getInstance(), UserCustomerActivity.class).putExtra("from", "change"));
		// The edit screen fills et_name from the saved nickname, so seeing it there shows the load
		// has finished.
		waitForText(screen, R.id.et_name, profile.getNickName());
		return screen;
	}

	/** Answers the crop the screen started with the cropped bitmap, as the crop app does. */
	static void cropAnswer(Activity screen) {
		ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// The crop must come back under request code 2, the code the screen started it with.
		assertEquals(2, crop.requestCode);
		Intent data = new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
		shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, data);
		// Runs the main looper so the screen handles the crop result before the caller starts
		// waiting.
		idle();
	}
}
