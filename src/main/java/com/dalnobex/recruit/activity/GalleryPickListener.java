/*
 * Action sheet item that picks the avatar from the gallery; the picked image comes back to
 * onActivityResult under request code 0.
 */
package com.dalnobex.recruit.activity;

import android.content.Intent;
import android.provider.MediaStore;

import com.dalnobex.recruit.picker.ActionSheetDialog;

class GalleryPickListener implements ActionSheetDialog.OnPickListener {
	final UserCustomerActivity activity;

	GalleryPickListener(UserCustomerActivity userCustomerActivity) {
		activity = userCustomerActivity;
	}

	@Override
	public void onPick(int pos) {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent, 0);
	}
}
