package com.callevo.inverter.utlis;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.mine.SavePhotoBean;
import com.radish.framelibrary.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Uploads files to the file server (into the folder dir) and answers the upload bean on the main
 * thread: code 1 with the file addresses in url.https.
 */
public class SavePhotoUtils {

    public interface SavePhotoCallback {
        void onResult(SavePhotoBean bean);
    }

    /**
     * Uploads the file as it is (a video); answers null when the upload fails.
     */
    public static void saveFile(File file, String dir, SavePhotoCallback callback) {
        upload(file, dir, callback);
    }

    /**
     * Uploads the image as it is (it may be BitmapUtil's own file, which compressing would delete);
     * answers null when the upload fails.
     */
    public static void savePhoto(File file, String dir, SavePhotoCallback callback) {
        upload(file, dir, callback);
    }

    /**
     * Compresses the images, uploads them one after another and answers once with all addresses in
     * order, or with a bean whose code is 0 when one fails (callers then go on without pictures).
     */
    public static void savePhotoMore(Activity activity, String dir, List<File> files, SavePhotoCallback callback) {
        new Thread(() -> {
            List<File> compressed = new ArrayList<>();
            for (File file : files) {
                compressed.add(compress(activity, file));
            }
            uploadFrom(compressed, 0, dir, new ArrayList<>(), callback);
        }).start();
    }

    private static void uploadFrom(List<File> files, int index, String dir, List<String> urls, SavePhotoCallback callback) {
        if (index == files.size()) {
            SavePhotoBean.UrlBean url = new SavePhotoBean.UrlBean();
            url.setHttps(urls);
            SavePhotoBean bean = new SavePhotoBean();
            bean.setCode(1);
            bean.setUrl(url);
            callback.onResult(bean);
            return;
        }
        upload(files.get(index), dir, bean -> {
            if (bean == null || bean.getCode() != 1) {
                callback.onResult(new SavePhotoBean());
                return;
            }
            urls.addAll(bean.getUrl().getHttps());
            uploadFrom(files, index + 1, dir, urls, callback);
        });
    }

    /** BitmapUtil's smaller copy, or the file itself when it cannot be decoded. */
    private static File compress(Activity activity, File file) {
        try {
            return new File(BitmapUtil.compress(activity, file.getPath()));
        } catch (RuntimeException e) {
            LogUtils.i("图片压缩失败" + e.toString());
            return file;
        }
    }

    private static void upload(File file, String dir, SavePhotoCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("dir", dir);
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/file/upload"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .addFile("file", file.getName(), file)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("上传失败" + e.toString());
                        callback.onResult(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("上传" + response);
                        callback.onResult(JSON.parseObject(response, SavePhotoBean.class));
                    }
                });
    }
}
