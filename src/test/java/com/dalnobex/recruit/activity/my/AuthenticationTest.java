/*
 * Robolectric tests of identity verification, in which a photo taken with the camera or picked
 * from the gallery is cropped and uploaded, after which the server marks the account as verified.
 * The camera, gallery and crop apps are played by answering the screen's started-for-result
 * intents in turn: capture then crop, or pick then crop. profile hosts the profile tab in a bare
 * BaseActivity and waits until its auth label has text, so its counters have arrived before the
 * tests read them.
 */
package com.dalnobex.recruit.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.push.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import recruitserver.ServerState;

public class AuthenticationTest extends AppTestCase {

	/** The profile tab as the main screen hosts it, once its counters have arrived. */
	static MyFragment profile() {
		// setup() takes the host through create, start and resume; commitNow attaches the tab at
		// once, so its views exist before the wait.
		ActivityController<BaseActivity> host = Robolectric.buildActivity(BaseActivity.class).setup();
		final MyFragment tab = new MyFragment();
		host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
		waitUntil("the profile's counters", new Callable<Boolean>() {
			public Boolean call() {
				return tab.authView.getText().length() > 0;
			}
		});
		return tab;
	}

	@Test
	public void photoFromCameraVerifiesTheAccount() throws Exception {
		String phone = signIn("zp");
		MyFragment tab = profile();
		assertEquals("未认证", tab.authView.getText().toString());
		// While the account is unverified, the publish list's right title button leads to the
		// verification screen; after verification it opens PublishPositionActivity.
		tab.getView().findViewById(R.id.my_changeresume).performClick();
		MyPublishListActivity list = next(tab.getActivity(), MyPublishListActivity.class);
		click(list, R.id.right_title);
		AothenticationActivity screen = next(list, AothenticationActivity.class);

		click(screen, R.id.bt_upload);
		tapDialog("拍照");
		IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// the camera app writes its photo where it was asked to
		File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		photo.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		// The camera result carries no data, so the screen has to take the photo from the file it
		// named.
		shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
		// the crop app reads it and answers the square it cut
		IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
		// The crop request must point at the same file the camera wrote.
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(photo.getPath(), crop.intent.getData().getPath());
		// The cropped image comes back as a bitmap under "data", decoded here from that file.
		shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", BitmapFactory.decodeFile(crop.intent.getData().getPath())));

		waitForToast("上传成功！");
		assertEquals(View.GONE, screen.findViewById(R.id.rl_one).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_two).getVisibility());
		// On the server the account now has auth 1 and an identityPhoto.
		assertEquals(1, ServerState.customer(phone).get("auth").getAsInt());
		assertNotNull(ServerState.customer(phone).get("identityPhoto"));
		click(screen, R.id.bt_ok);
		assertEquals(true, screen.isFinishing());

		// A freshly built profile tab reads the new verified state.
		assertEquals("认证成功", profile().authView.getText().toString());
		click(list, R.id.right_title);
		next(list, PublishPositionActivity.class);
	}

	/** Picks the photo in the gallery app and answers the crop as the crop app does. */
	static void fromAlbum(AothenticationActivity screen, File photo) {
		click(screen, R.id.bt_upload);
		tapDialog("去手机相册选择");
		IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
		// The gallery is asked for any image type, and the pick answers with a file Uri.
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		assertEquals("image/*", gallery.intent.getType());
		shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
		// The crop must start from the picked file's path.
		assertEquals(photo.getPath(), crop.intent.getData().getPath());
		shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", BitmapFactory.decodeFile(photo.getPath())));
	}

	@Test
	public void photoFromAlbumAndARefusedUpload() throws Exception {
		String phone = newAccount();
		File photo = File.createTempFile("album", ".jpg");
		ImageIO.write(new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		AothenticationActivity screen = start(AothenticationActivity.class);

		// An expired token makes the upload fail: a toast is shown, the first panel stays visible
		// and auth stays 0.
		MyApplication.token = "expired";
		fromAlbum(screen, photo);
		waitForToast("请先登录上传失败，请重新上传！");
		assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_one).getVisibility());
		assertEquals(0, ServerState.customer(phone).get("auth").getAsInt());

		// After signing in again, the same screen can retry the upload and succeed.
		login(phone, "123456");
		fromAlbum(screen, photo);
		waitForToast("上传成功！");
		assertEquals(1, ServerState.customer(phone).get("auth").getAsInt());
	}
}
