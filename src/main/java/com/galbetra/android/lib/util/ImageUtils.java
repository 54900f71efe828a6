package com.galbetra.android.lib.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Picture helpers.
 */
public class ImageUtils {

    /**
     * Saves the bitmap as a PNG in the device's pictures (the gallery); returns where it went, or
     * null when it could not be written.
     */
    public static String savePngToDefaultDir(Bitmap bitmap, Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return Environment.DIRECTORY_PICTURES + "/" + values.getAsString(MediaStore.Images.Media.DISPLAY_NAME);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        context.getContentResolver().delete(uri, null, null);
        return null;
    }

    /**
     * Writes the bitmap as JPEG to name + ".jpg" in dir; returns the file's path, or null when it
     * could not be written.
     */
    public static String saveJpeg(Bitmap bitmap, String name, String dir) {
        File file = new File(dir, name + ".jpg");
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
