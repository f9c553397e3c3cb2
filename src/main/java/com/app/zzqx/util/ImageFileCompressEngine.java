/*
 * Compresses picked images for PictureSelector one URI at a time. Each image is decoded twice:
 * first for bounds only, to choose a power-of-two sample size, then for pixels at that size. The
 * bitmap is then written as a JPEG in the app cache directory, and the callback gets the source
 * URI string with the new path or null.
 */
package com.app.zzqx.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * PictureSelector 的图片压缩引擎：长边超过 1280 的图按比例缩小，存为质量 80 的 JPEG；
 * 压不了的（如解码失败）回传 null，沿用原图。
 */
public class ImageFileCompressEngine implements CompressFileEngine {

    private static final int MAX_SIDE = 1280;

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        // Runs synchronously on the calling thread, with one callback per URI in input order.
        for (Uri uri : source) {
            String src = uri.toString();
            call.onCallback(src, compress(context, uri));
        }
    }

    private String compress(Context context, Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = open(context, uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = open(context, uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) return null;
            // nanoTime keeps output file names distinct between calls.
            File out = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    private InputStream open(Context context, Uri uri) throws Exception {
        // A URI with no scheme or a file scheme is read as a filesystem path; others, such as
        // content URIs, go through the ContentResolver.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new java.io.FileInputStream(uri.getPath());
        }
        return context.getContentResolver().openInputStream(uri);
    }
}
