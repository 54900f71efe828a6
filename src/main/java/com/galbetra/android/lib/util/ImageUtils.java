package com.galbetra.android.lib.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image files.
 */
public class ImageUtils {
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
