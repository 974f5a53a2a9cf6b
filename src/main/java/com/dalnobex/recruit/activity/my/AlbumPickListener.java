/*
 * Action sheet item that picks the authentication photo from the album; the image comes back to
 * onActivityResult under request code 0.
 */
package com.dalnobex.recruit.activity.my;

import android.content.Intent;
import android.provider.MediaStore;

import com.dalnobex.recruit.picker.ActionSheetDialog;

class AlbumPickListener implements ActionSheetDialog.OnPickListener {
	final AothenticationActivity activity;

	AlbumPickListener(AothenticationActivity aothenticationActivity) {
		activity = aothenticationActivity;
	}

	@Override
	public void onPick(int pos) {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent, 0);
	}
}
