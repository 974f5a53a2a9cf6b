/*
 * Action sheet item that takes a new avatar photo with the camera. The photo goes to
 * avatarImage.jpg in external storage, which onActivityResult reads back under request code 1.
 */
package com.dalnobex.recruit.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.dalnobex.recruit.picker.ActionSheetDialog;

import java.io.File;

class CameraPickListener implements ActionSheetDialog.OnPickListener {
	final UserCustomerActivity activity;

	CameraPickListener(UserCustomerActivity userCustomerActivity) {
		activity = userCustomerActivity;
	}

	@Override
	public void onPick(int pos) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
				.getExternalStorageDirectory(), "avatarImage.jpg")));
		activity.startActivityForResult(intent, 1);
	}
}
