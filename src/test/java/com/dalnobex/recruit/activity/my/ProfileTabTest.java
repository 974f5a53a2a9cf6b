/*
 * Tests the profile tab of MainActivity for a seeker. The @Before hook uploads a generated 20×20
 * PNG as the avatar, saves a nickname with it, favorites job 7, logs in again, sets the role to
 * "qz" and opens the tab with btn_wd. The tests then check the header values loaded from the
 * server, check that each menu row starts its screen, switch the role to "zp" and back, and check
 * that only back closes the resume screen.
 */
package com.dalnobex.recruit.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.MainActivity;
import com.dalnobex.recruit.activity.PersonalInfoActivity;
import com.dalnobex.recruit.activity.UserCustomerActivity;
import com.dalnobex.recruit.entity.CustomersEntity;
import com.dalnobex.recruit.push.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

public class ProfileTabTest extends AppTestCase {
	MainActivity main;

	@Before
	public void openProfileTab() throws Exception {
		String phone = newAccount();
		Replies replies = new Replies();
		File photo = File.createTempFile("avatar", ".png");
		FileOutputStream out = new FileOutputStream(photo);
		// A blank bitmap compressed to PNG is enough to upload as an image.
		android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)
				.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		replies.client.uploadFile(photo, "image");
		// The id of the uploaded file becomes the profile's logo.
		JSONObject file = replies.await().body().getJSONObject("data");
		CustomersEntity profile = new CustomersEntity();
		profile.setNickName("赵六");
		profile.setLogo(file.getString("id"));
		replies.client.saveCustomerInfo(null, profile);
		replies.await().body();
		// One favorite, so the interests counter is expected to read "1".
		replies.client.addFavorite("7", "job");
		replies.await().body();
		// The login comes after the profile edits and the favorite, so the session starts with
		// them in place.
		login(phone, "123456");
		// The role is set to seeker, and the switch test expects it to go "qz" → "zp" → "qz".
		MyApplication.role = "qz";

		main = start(MainActivity.class);
		click(main, R.id.btn_wd);
	}

	@Test
	public void showsAvatarNameAndCounters() {
		// The counters arrive asynchronously, so the test waits for the favorites count before
		// reading the other texts.
		waitUntil("the counters", new Callable<Boolean>() {
			public Boolean call() {
				return text(main, R.id.tv_interests_number).equals("1");
			}
		});
		assertEquals("赵六", text(main, R.id.tv_name));
		assertEquals("0%", text(main, R.id.tv_resume_percentage));
		assertEquals("0", text(main, R.id.tv_contacts_number));
		assertEquals("未认证", text(main, R.id.tv_auth));
		assertEquals("完善简历", text(main, R.id.tv_tb1));
		assertEquals("求职", text(main, R.id.tv_change));
		// The avatar loads separately, so the test waits until the image view has a drawable.
		waitUntil("the avatar", new Callable<Boolean>() {
			public Boolean call() {
				return ((ImageView) main.findViewById(R.id.img_head)).getDrawable() != null;
			}
		});
	}

	@Test
	public void menuRowsOpenTheirScreens() {
		opens(R.id.iv_crown, UserCustomerActivity.class);
		opens(R.id.iv_avatar, PersonalInfoActivity.class);
		opens(R.id.my_changeresume, ChangeResumeActivity.class);
		opens(R.id.rl_contacts_number, MyApplyRecordListActivity.class);
		opens(R.id.rl_interests_number, MyFollowActivity.class);
		opens(R.id.ll_interview, MyInterviewActivity.class);
		opens(R.id.ll_consultation, MyConsultListActivity.class);
		opens(R.id.ll_authentication, AothenticationActivity.class);
		opens(R.id.ll_setting, SettingActivity.class);
	}

	@Test
	public void switchToRecruiterAndBack() {
		assertEquals(View.VISIBLE, main.findViewById(R.id.rl_zw).getVisibility());
		// Confirming the switch finishes this MainActivity, sets the role to "zp" and starts a new
		// MainActivity whose layout shows rl_twb instead of rl_zw.
		click(main, R.id.ll_change);
		tapDialog(R.id.btn_pos);
		assertTrue(main.isFinishing());
		assertEquals("zp", MyApplication.role);
		MainActivity recruiter = next(main, MainActivity.class);
		assertEquals(View.GONE, recruiter.findViewById(R.id.rl_zw).getVisibility());
		assertEquals(View.VISIBLE, recruiter.findViewById(R.id.rl_twb).getVisibility());

		click(recruiter, R.id.btn_wd);
		assertEquals("招聘", text(recruiter, R.id.tv_change));
		click(recruiter, R.id.ll_change);
		tapDialog(R.id.btn_pos);
		assertEquals("qz", MyApplication.role);
		MainActivity seeker = next(recruiter, MainActivity.class);
		assertEquals(View.VISIBLE, seeker.findViewById(R.id.rl_zw).getVisibility());
		assertEquals(View.GONE, seeker.findViewById(R.id.rl_twb).getVisibility());
	}

	/**
	 * Clicks the row and asserts that the expected activity was started; the crown row must also
	 * pass from="change".
	 */
	private void opens(int row, Class<?> expected) {
		click(main, row);
		Intent intent = started(main, expected);
		if (row == R.id.iv_crown) {
			assertEquals("change", intent.getStringExtra("from"));
		}
	}

	@Test
	public void onlyBackClosesTheResume() {
		click(main, R.id.my_changeresume);
		ChangeResumeActivity resume = next(main, ChangeResumeActivity.class);
		// A volume key is ignored, and only back finishes the screen.
		resume.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(resume.isFinishing());
		resume.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(resume.isFinishing());
	}
}
