/*
 * Reports the total size of a file or directory tree as readable text, and empties a directory by
 * handing each entry to ImageUtils.deleteFile.
 */
package com.dalnobex.recruit.utils;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {

	private static long sizeOf(File file) {
		// A null or missing file counts as 0, and a directory that cannot be listed adds nothing.
		if (file == null || !file.exists()) {
			return 0;
		}
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += sizeOf(child);
			}
		}
		return size;
	}

	private static String formatSize(long size) {
		// Units step by 1024, and #.## keeps at most two decimals and drops trailing zeros: 1536
		// gives 1.5KB, 2048 gives 2KB.
		DecimalFormat df = new DecimalFormat("#.##");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024.0) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return df.format(size / (1024.0 * 1024)) + "MB";
		}
		return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}

	public static String getFolderSize(File file) {
		return formatSize(sizeOf(file));
	}

	public static String getCacheSize(File file) {
		return getFolderSize(file);
	}

	// 删除目录下的全部内容，目录本身保留
	public static void deleteFolder(String path) {
		File[] children = new File(path).listFiles();
		// listFiles returns null when the path is not a readable directory, so nothing is deleted.
		if (children == null) {
			return;
		}
		for (File child : children) {
			ImageUtils.deleteFile(child);
		}
	}
}
