/*
 * Writes bitmaps into the app's cache directory and deletes files or whole directory trees
 * depth-first.
 */
package com.dalnobex.recruit.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

	public static String saveBitmap(Activity activity, String fileName, Bitmap bitmap) {
		// getExternalCacheDir gives null when external storage is unavailable, so the internal
		// cache is the fallback.
		File dir = activity.getExternalCacheDir();
		if (dir == null) {
			dir = activity.getCacheDir();
		}
		File file = new File(dir, fileName);
		// A name ending in .png, in any letter case, gives PNG; every other name gets JPEG, both
		// at quality 100.
		Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
				? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(format, 100, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Write errors are only printed, and the path is returned either way.
		return file.getAbsolutePath();
	}

	public static void deleteFile(File file) {
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					// Children go first because File.delete fails on a directory that is not
					// empty.
					deleteFile(child);
				}
			}
		}
		file.delete();
	}
}
