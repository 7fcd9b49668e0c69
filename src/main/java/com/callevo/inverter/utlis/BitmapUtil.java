package com.callevo.inverter.utlis;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.callevo.inverter.config.JGApplication;
import com.radish.framelibrary.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers. Images are downscaled and quality-compressed, then written to external storage
 * when mounted, otherwise to app-internal storage.
 */
public class BitmapUtil {
	/**
	 * @Description: 保存bitmap并返回路径
	 */

	public static String saveBitmap(Activity activity, Bitmap bm) {
		LogUtils.e("保存图片");
		String tmpSDPath;
		//SD卡路径，也是图片的保存路径
		if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))//判断SDCard是否存在
			tmpSDPath = JGApplication.SDPATH;
		else//直接存到手机中要指明路径
			tmpSDPath = activity.getApplicationContext().getFilesDir().getAbsolutePath() + "/uploadImage/jqjInverter/Images/";
		//设定放置图片的文件夹
		String filePath = tmpSDPath;
		File fileDir = new File(filePath);
		if (!fileDir.exists()) {//虚拟文件不存在
			fileDir.mkdirs();//建立虚拟文件（多个）夹，即文件系统中新建文件
		}
		// The file name is fixed, so each call replaces the image from the previous call.
		File imageFile = new File(filePath, "videoImage.jpg");//将要保存图片的路径
		savePath(imageFile, bm);
		return imageFile.getPath();
	}

	/**
	 * 执行保存图片操作
	 *
	 * @param imageFile 保存位置
	 * @param bitmap
	 */
	private static void savePath(File imageFile, Bitmap bitmap) {
		//先判断是否已经存在
		if (imageFile.exists()) {
			imageFile.delete();
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(imageFile);
			// PNG is lossless, so the quality value 90 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
			fos.flush();
			fos.close();
			LogUtils.e("已经保存" + imageFile.getPath());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps the new file only when it is strictly smaller than the source. For example, a 900 KB
	 * result from an 800 KB source is deleted and sourcePath is returned. So is sourcePath when
	 * nothing could be written, or when the new file is the source itself (already in the save
	 * folder), which must not be deleted.
	 */
	public static String compress(Context mContext, String sourcePath) {
		Bitmap bitmap = getImage(sourcePath);
		String path = saveBitmap(mContext, sourcePath, bitmap);
		if (path == null || path.equals(new File(sourcePath).getAbsolutePath())) return sourcePath;
		File file = new File(path) ,fileOld = new File(sourcePath);
		if (file.length() == fileOld.length()) {
			file.delete();
			return sourcePath;
		} else if(file.length() > fileOld.length()) {
			file.delete();
			return sourcePath;
		} else {
			return path;
		}
	}

	/**
	 * 通过路径获得Bitmap
	 *
	 * @param srcPath
	 * @return
	 */
	private static Bitmap getImage(String srcPath) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// The first pass reads only outWidth and outHeight. No pixels are decoded and the returned
		// bitmap is null.
		newOpts.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth, h = newOpts.outHeight;
		float hh = 800f, ww = 480f; // 这里设置高度为800f
		int be = 1;// be=1表示不缩放
		// For a 1920x1080 landscape image, be = (int)(1920 / 480) = 4. For a 1080x1920 portrait
		// image, be = (int)(1920 / 800) = 2. A square image is scaled by its width, as landscape.
		if (w >= h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (newOpts.outHeight / hh);
		}
		// Keeps the sample size at 1 or more.
		if (be <= 0)
			be = 1;

		// The decoder rounds inSampleSize down to a power of two, so be = 3 decodes at half size.
		newOpts.inSampleSize = be;// 设置缩放比例
		// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false
		bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
		return compressImage(bitmap);// 压缩好比例大小后再进行质量压缩
	}

	/**
	 * @Description: 保存bitmap并返回路径
	 */

	public static String saveBitmap(Context mContext, String sourcePath, Bitmap bm) {
		File fileDir = null;
		try {
			String tmpSDPath;
			//SD卡路径，也是图片的保存路径
			if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))//判断SDCard是否存在
				tmpSDPath = JGApplication.SDPATH;
			else//直接存到手机中要指明路径
				tmpSDPath = mContext.getApplicationContext().getFilesDir().getAbsolutePath() + "/uploadImage/valve/Images/";
			//设定放置图片的文件夹
			String filePath = tmpSDPath;
			// The output takes the last path segment of sourcePath as its name. An existing file
			// with that name in the save folder is overwritten.
			String[] split = sourcePath.split("/");
			LogUtils.i(split[split.length - 1]);
			// The name is appended directly, which relies on the folder path ending in a slash.
			// The internal fallback path does.
			fileDir = new File(filePath + split[split.length - 1]);//将要保存图片的路径
			Log.d("DEV", "图片地址====" + fileDir);
			if (!fileDir.exists()) {
				fileDir.getParentFile().mkdirs();
				fileDir.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(fileDir);
			// Re-encoding at quality 100 can produce a larger file than the source, which is why
			// compress compares the two sizes.
			bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();

			return fileDir.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			// Returns null when the file cannot be created or written.
			return null;
		}
	}

	/**
	 * 质量压缩
	 *
	 * @param image
	 * @return
	 */
	private static Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		int options = 90;
		// The starting quality is picked from the size at quality 100. For example, a 4500 KB
		// encoding is redone at quality 20.
		if (baos.toByteArray().length / 1024 > 5000) {
			baos.reset();
			image.compress(Bitmap.CompressFormat.JPEG, 10, baos);
		} else if (baos.toByteArray().length / 1024 > 4000) {
			baos.reset();
			image.compress(Bitmap.CompressFormat.JPEG, 20, baos);
		} else if (baos.toByteArray().length / 1024 > 3000) {
			baos.reset();
			image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		} else if (baos.toByteArray().length / 1024 > 2000) {
			baos.reset();
			image.compress(Bitmap.CompressFormat.JPEG, 70, baos);
		}
		// Each pass re-encodes from the original bitmap at options percent, going 90, 80, 70 and
		// so on, until the result is at most 1024 KB.
		while (baos.toByteArray().length / 1024 > 1024) {
			// 循环判断如果压缩后图片是否大于1Mb,大于继续压缩
			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;// 每次都减少10
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		// Decoding the compressed bytes keeps the pixel size. Only the JPEG quality loss carries
		// into the returned bitmap.
		return BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
	}

}
