/*
 * Decodes image files and content Uris at reduced size, applies camera rotation from EXIF, scales
 * bitmaps, and writes them as JPEG. Decoding takes two passes: a bounds-only pass fills outWidth
 * and outHeight, calculateInSampleSize turns these into a shrink factor, and a second pass decodes
 * the pixels. decodeRotatedFile adds readExifRotation and rotateBitmap to that path.
 * compressToFile and saveCompressedCopy encode to memory first and then write the bytes to disk.
 */
package com.galvovex.hegang.util.multiplechoicealbun.bitmap;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.StorageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 对图片进行操作的辅助类
 * 
 */
public class BitmapHelper {

	/**
	 * 根据BitmapFactory.Options设置的图片原始尺寸和需要显示的图片尺寸计算缩小比例
	 * 
	 * @param options
	 *            图片的设置
	 * @param reqWidth
	 *            压缩后所需要的宽度
	 * @param reqHeight
	 *            压缩后所需要的高度
	 * @return 返回计算后的缩小比例
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// 获取原始的高宽
		final int height = options.outHeight;
		final int width = options.outWidth;
		// A value of 1 means no shrinking, and it is kept when both sides already fit.
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			// The ratio comes from the shorter side. For example, 4000x3000 against 320x480 gives
			// round(3000/480) = round(6.25) = 6. When the shorter side is well under its target
			// the result can round to 0, and BitmapFactory treats any value of 1 or less as 1.
			if (width > height) {
				inSampleSize = Math.round((float) height / (float) reqHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) reqWidth);
			}
		}
		return inSampleSize;
	}

	/**
	 * 按320x480的尺寸读取指定文件缩小后的Bitmap
	 * 
	 * @param fileName
	 * @return 返回对应文件的Bitmap
	 */
	public static Bitmap decodeSampledFile(String fileName) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// In the bounds-only pass decodeFile allocates no pixels; it only fills outWidth and
		// outHeight for the ratio.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(fileName, options);
		options.inSampleSize = BitmapHelper.calculateInSampleSize(options, 320, 480);
		// Must be cleared before the second decode, or that call would again return no bitmap.
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(fileName, options);
	}

	/**
	 * 读取照片的旋转角度
	 * 
	 * @param path
	 *            照片路径
	 * @return 角度
	 */
	public static int readExifRotation(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			// 读取图片中相机方向信息
			int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			// Only the three pure rotations map to degrees. Mirrored or unknown orientations, and
			// a failed read, leave 0.
			switch (ori) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 质量压缩方法
	 * 
	 * @param bitmap
	 *            图片
	 * @param photoPath
	 *            图片路径
	 * @return 写入成功返回true, 失败返回false
	 */
	public static boolean compressToFile(Bitmap bitmap, String photoPath) {
		int options = 100;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(photoPath);
			fos.write(baos.toByteArray());
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	public static Bitmap decodeSampledUri(Context context, Uri uri, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapHelper.decodeUri(context, uri, options);
		// Cleared before the ratio is computed, unlike in decodeSampledFile. The order does not
		// matter as long as both steps come before the second decodeUri.
		options.inJustDecodeBounds = false;
		options.inSampleSize = BitmapHelper.calculateInSampleSize(options, reqWidth, reqHeight);
		return BitmapHelper.decodeUri(context, uri, options);
	}

	public static Bitmap decodeRotatedFile(Context context, String fileName, int reqWidth, int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(fileName, options);
		options.inJustDecodeBounds = false;

		options.inSampleSize = BitmapHelper.calculateInSampleSize(options, reqWidth, reqHeight);

		// The angle is read from the file itself, because BitmapFactory does not apply EXIF
		// orientation when decoding.
		int rotation = readExifRotation(fileName);
		Bitmap bitmap = BitmapFactory.decodeFile(fileName, options);// 减小内存
		return rotateBitmap(rotation, bitmap); // 旋转照片
	}

	public static Bitmap decodeUri(Context context, Uri uri, BitmapFactory.Options options) {
		Bitmap bitmap = null;
		if (uri == null) { return bitmap; }
		ContentResolver resolver = context.getContentResolver();
		InputStream stream = null;
		try {
			stream = resolver.openInputStream(uri);
			// With inJustDecodeBounds set, this returns null and only fills options, which is what
			// the first pass in decodeSampledUri relies on.
			bitmap = BitmapFactory.decodeStream(stream, null, options);
			stream.close();
		} catch (Exception e) {
			// A failure to open or decode is logged, and the method returns null.
			e.printStackTrace();
		}
		return bitmap;
	}

	public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);

		System.out.println("angle2=" + angle);

		// Rotating Bitmap
		Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return rotatedBitmap;
	}

	// 压缩图片并保存副本，返回保存路径
	public static String saveCompressedCopy(String filePath) {
		String photoPath = "";
		// An empty string, the text null in any case, or a null reference all return an empty
		// path. The null check comes last, but both equals calls return false for null, so no
		// exception is thrown.
		if ("".equals(filePath) || "null".equalsIgnoreCase(filePath) || filePath == null) {
			return photoPath;
		}

		Bitmap bitmap = BitmapFactory.decodeFile(filePath);
		if (bitmap == null) {
			return photoPath;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
		// 创建需要保存的文件并输出数据
		String title = "" + System.currentTimeMillis();
		String fileName = title + ".jpg";

		// 创建需要保存的文件并输出数据
		String fileDirPath = StorageUtil.getStoragePath(ReaderApplication.getInstace().getApplicationContext()) + File.separator + "NewsClient" + File.separator + "localClientTemplate"
				+ File.separator;
		Logger.info("AAA","AAA--getui--absoluteFolder:"+fileDirPath);
		// The folder is created only when the storage path is non-empty, and mkdirs also creates
		// each missing parent.
		if (!StringUtils.isEmpty(fileDirPath)) {
			File appDir = new File(fileDirPath);
			if (!appDir.exists()) {
				appDir.mkdirs();
			}
		}

		File file = new File(fileDirPath, fileName);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(baos.toByteArray());
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			return photoPath;
		}
		// An empty result means the write failed or the file does not exist.
		if (file.exists()) {
			photoPath = file.getAbsolutePath();
		}
		return photoPath;
	}

	/**
	 * 缩放指定Bitmap, 并回收原来的Bitmap
	 * 
	 * @param bitmap
	 * @param width
	 * @param height
	 * @return 返回新的Bitmap
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Matrix matrix = new Matrix();
		// Separate x and y factors make the result take the requested shape, not the source's. For
		// example, 200x100 scaled to 100x100 gives factors 0.5 and 1.0.
		matrix.postScale((float) width / w, (float) height / h);
		Bitmap newClip = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, false);
		// The source is recycled only when a new bitmap was made, so callers must use the returned
		// bitmap and not the argument.
		if (newClip != bitmap) {
			bitmap.recycle();
		}
		return newClip;
	}

}
