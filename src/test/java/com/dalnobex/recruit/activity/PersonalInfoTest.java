/*
 * Tests PersonalInfoActivity for a fresh account whose nickname is saved through the client
 * beforehand. The screen shows that nickname and the binding and verification states. The avatar
 * picker is exercised through a cancelled camera and a gallery pick, whose crop is answered by
 * ProfileTest.cropAnswer. The nickname is edited in ChangeNickNameActivity. The controller is kept
 * so the screen can be paused and resumed, after which it shows the new nickname, which the server
 * state also holds.
 */
package com.dalnobex.recruit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.entity.CustomersEntity;
import com.dalnobex.recruit.push.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.concurrent.Callable;

import recruitserver.ServerState;

public class PersonalInfoTest extends AppTestCase {

	@Test
	public void avatarAndNickname() throws Exception {
		String phone = newAccount();
		CustomersEntity profile = new CustomersEntity();
		profile.setNickName("王五");
		Replies replies = new Replies();
		replies.client.saveCustomerInfo(null, profile);
		// The reply is read before the screen is built, so the saved nickname is there when the
		// screen fetches the profile.
		replies.await().body();

		ActivityController<PersonalInfoActivity> controller = Robolectric.buildActivity(PersonalInfoActivity.class).setup();
		final PersonalInfoActivity screen = controller.get();
		waitForText(screen, R.id.personal_nikename, "王五");
		assertEquals("绑定成功", text(screen, R.id.personal_bindingphone));
		assertEquals("未认证", text(screen, R.id.personal_realname));

		// the camera left without a photo crops nothing
		click(screen, R.id.personal_img);
		tapDialog(R.id.ios_photo_pic);
		ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
		shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
		// A cancelled capture must not lead to a crop request.
		assertNull(shadowOf(screen).getNextStartedActivityForResult());

		// avatar from the gallery, cropped and uploaded
		final int files = ServerState.fileCount();
		click(screen, R.id.personal_img);
		tapDialog(R.id.ios_photo_photo);
		ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		// The gallery answer carries only a file URI under the cache folder; the screen is then
		// expected to start the crop that cropAnswer answers.
		shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File(screen.getCacheDir(), "picked.jpg"))));
		ProfileTest.cropAnswer(screen);
		waitUntil("the avatar upload", new Callable<Boolean>() {
			public Boolean call() {
				return ServerState.fileCount() == files + 1;
			}
		});

		click(screen, R.id.personal_nikename);
		ChangeNickNameActivity nick = next(screen, ChangeNickNameActivity.class);
		assertEquals("王五", text(nick, R.id.changen_nickname));
		// A key other than back must not close the nickname screen.
		nick.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(nick.isFinishing());
		type(nick, R.id.changen_nickname, "");
		click(nick, R.id.change_nickname_btn);
		waitForToast("昵称不能为空！");
		type(nick, R.id.changen_nickname, "老王");
		click(nick, R.id.change_nickname_btn);
		waitForToast("修改成功");
		assertTrue(nick.isFinishing());

		// Pausing and resuming makes the screen load the profile again, so the new nickname shows
		// without rebuilding it.
		controller.pause().resume();
		waitForText(screen, R.id.personal_nikename, "老王");
		assertEquals("老王", ServerState.customer(phone).get("nickName").getAsString());
	}
}
