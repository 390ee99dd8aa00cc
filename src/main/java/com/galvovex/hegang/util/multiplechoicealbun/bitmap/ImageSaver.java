/*
 * Writes a bitmap as quality-100 JPEG through BitmapHelper.compressToFile. The target is a fixed
 * folder under the external Pictures directory, named by the app_name_en string. If a file with
 * the requested name already exists, its path is reused.
 */
package com.galvovex.hegang.util.multiplechoicealbun.bitmap;

import android.graphics.Bitmap;
import android.os.Environment;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;

import java.io.File;

public class ImageSaver {

	private static final String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

	/**
	 * Built once when the class loads, so the application instance and its resources must already
	 * exist at that point.
	 */
	private static String saveDir = externalRoot
			+ File.separator
			+ Environment.DIRECTORY_PICTURES
			+ File.separator
			+ ReaderApplication.getInstace().getResources().getString(R.string.app_name_en)
			+ "";

	/**
	 * 保存Bitmap到SD卡,已经存在的话, 则返回路径
	 * 
	 * @param bitmap
	 *            需要保存的Bitmap
	 * @param displayName
	 *            图片的名称
	 * @return 返回保存路径, 若保存失败, 则返回""
	 */
	public static String saveBitmap(Bitmap bitmap, String displayName) {
		if (bitmap == null || bitmap.isRecycled()) { return ""; }
		// 创建需要保存的文件并输出数据
		File dir = new File(saveDir);
		File path = new File(dir.getAbsolutePath());
		if (!path.exists()) {
			path.mkdirs();
		}
		File file = new File(path, displayName);
		// An existing file wins: its path is returned and the bitmap is not written, so a repeated
		// displayName never overwrites.
		if (file.exists()) { return file.getAbsolutePath(); }
		// A failed write gives "", as documented above.
		if (!BitmapHelper.compressToFile(bitmap, file.getAbsolutePath())) { return ""; }

		return file.getAbsolutePath();
	}
}
