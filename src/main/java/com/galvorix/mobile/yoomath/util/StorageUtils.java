package com.galvorix.mobile.yoomath.util;

import android.os.Environment;
import android.os.StatFs;

public class StorageUtils {
	/**
	 * Free bytes on external storage, where the cropped avatar is saved.
	 */
	public static long getAvailableStorage() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Counts only the bytes available to apps, not the blocks reserved by the file system.
		return stat.getAvailableBytes();
	}
}
