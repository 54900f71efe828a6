/*
 * Bridges content Uris and the file system on Android. It resolves a Uri to a filesystem path
 * through MediaStore's DATA column, copies between Uris or into the external cache, reads a Uri's
 * size, and finds or creates MediaStore image entries. Most lookups query the ContentResolver,
 * read the first row and close the cursor; queryDataColumn is the shared path lookup behind
 * getRealPathFromUri. createImageUri picks either a pending MediaStore entry under scoped storage
 * or a file Uri in AppFileUtil's app folder.
 */
package com.galbetra.android.lib.util.file;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.annotation.RequiresApi;

import com.galbetra.android.lib.util.CloseUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Only static methods; no state is kept between calls.
 */
public class MediaUriUtil {
    /**
     * 通过Uri获得路径
     */
    public static String getPathFromUri(Context context, Uri contentUri) {
        // Reads the DATA column of the first row; returns an empty string, not null, when the
        // query has no rows.
        Cursor cursor = context.getContentResolver().query(contentUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        String path = "";
        if (cursor.moveToFirst()) {
            Uri parse = Uri.parse(cursor.getString(0));
            path = parse.getPath();
        }
        cursor.close();
        return path;
    }

    /**
     * Opens fromUri for reading and toUri for writing through the ContentResolver and streams the
     * bytes across. Returns true only after the whole copy is written and flushed; any exception,
     * such as a Uri that cannot be opened, is printed and gives false.
     */
    public static boolean copyUriToUri(String fromUri, String toUri, Context context) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        ParcelFileDescriptor nPFD = null;
        ParcelFileDescriptor nPFD2 = null;
        try {
            nPFD = context.getContentResolver().openFileDescriptor(Uri.parse(fromUri), "r");
            fis = new FileInputStream(nPFD.getFileDescriptor());
            nPFD2 = context.getContentResolver().openFileDescriptor(Uri.parse(toUri), "w");
            fos = new FileOutputStream(nPFD2.getFileDescriptor());
            byte[] buffer = new byte[1024];
            int read;
            while (-1 != (read = fis.read(buffer))) {
                fos.write(buffer, 0, read);
            }
            fis.close();
            fos.flush();
            fos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on failure, releasing both streams and both descriptors.
            CloseUtil.close(fis);
            CloseUtil.close(fos);
            CloseUtil.close(nPFD);
            CloseUtil.close(nPFD2);
        }
        return false;
    }

    /**
     * 根据Uri获取图片绝对路径
     */
    @SuppressLint("NewApi")
    public static String getRealPathFromUri(final Context context, final Uri imageUri) {
        // Picks a lookup by Uri kind. Media documents query the matching MediaStore table by id,
        // download documents query the public downloads provider, other content Uris query their
        // own DATA column, and file Uris return their path. Anything else returns the Uri string
        // itself. Returns null when a query finds no row, and also for document Uris from other
        // providers.
        String path = null;
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, imageUri)) {
            // MediaProvider
            if (isMediaDocument(imageUri)) {
                final String docId = DocumentsContract.getDocumentId(imageUri);
                final String[] split = docId.split(":");
                // Media document ids have the form "type:id". For "image:42" the lookup uses "42"
                // in the table of that type.
                final String id = split[1];

                final String[] selectionArgs = new String[]{id};
                // Images is the default table; only the "video" and "audio" types switch it, so
                // any other type is looked up among images.
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                path = queryDataColumn(context, contentUri, "_id=?", selectionArgs);
            } else if (isDownloadsDocument(imageUri)) {
                final String id = DocumentsContract.getDocumentId(imageUri);
                final Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));
                path = queryDataColumn(context, contentUri, null, null);
            }
        } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            path = queryDataColumn(context, imageUri, null, null);
        } else if ("file".equals(imageUri.getScheme())) {
            path = imageUri.getPath();
        } else {
            path = imageUri.toString();
        }
        return path;
    }

    /**
     * 获取externalFilesDir
     */
    public static File getExternalFilesDir(String dirName, Context context) {
        // Platform call: dirName selects a subfolder of the app-specific external files directory,
        // and the result is null when shared storage is unavailable.
        return context.getExternalFilesDir(dirName);
    }

    private static boolean isDownloadsDocument(Uri uri) {
        // Authority of the system Downloads documents provider.
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        // Authority of the system media documents provider.
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * 从uri中转data属性
     */
    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Returns the DATA column of the first row, or null when the query gives no cursor or no
        // rows; the finally block closes the cursor. selection and selectionArgs may both be null
        // to read the Uri's own row.
        Cursor cursor = null;
        final String column = MediaStore.Images.Media.DATA;
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int columnIndex = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 获取文件大小
     */
    public static long getUriSize(Context context, String uri) {
        // Reads OpenableColumns.SIZE from the first row. Any failure, including a missing size
        // column or an empty result, is swallowed and gives 0.
        Cursor cursor = null;
        try {
            Uri uri1 = Uri.parse(uri);
            if (uri1 != null) {
                cursor = context.getContentResolver().query(uri1, null, null, null, null);
                if (cursor != null) {
                    int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);

                    cursor.moveToFirst();
                    long size = cursor.getLong(sizeIndex);
                    cursor.close();
                    return size;
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    public static Uri getImageUriForFile(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Uri resultUri = null;
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            resultUri = Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                resultUri = context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return resultUri;
    }

    /**
     * 通过图片名称查找uri
     */
    @SuppressLint("Range")
    public static Uri getImageUriByName(Context context, String fileNameUri) {
        Uri externalImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final String selection = MediaStore.Images.Media.DISPLAY_NAME + "= ?";

        // Only the text after the last '/' is matched against DISPLAY_NAME, e.g.
        // "/storage/x/photo.jpg" searches for "photo.jpg". A string with no '/' is used whole,
        // because lastIndexOf gives -1 and the substring starts at 0.
        String fileName = fileNameUri.substring(fileNameUri.lastIndexOf("/") + 1);
        final String[] selectionArgs = {fileName};

        Cursor cursor = context.getContentResolver().query(externalImageUri, null, selection, selectionArgs, null);
        Uri uri = null;
        // When several images share the name, the first row returned is used.
        if (cursor.moveToFirst()) {
            uri = ContentUris.withAppendedId(externalImageUri, cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
        }
        cursor.close();
        return uri;
    }

    /**
     * 判断uri是否存在
     */
    public static boolean isUriExists(Context context, String uri) {
        // A Uri counts as existing when the resolver can open it for reading;
        // FileNotFoundException or a null descriptor gives false. Only FileNotFoundException is
        // caught, so other exceptions such as SecurityException reach the caller.
        ContentResolver resolver = context.getContentResolver();
        AssetFileDescriptor afd = null;
        try {
            Uri url = Uri.parse(uri);
            afd = resolver.openAssetFileDescriptor(url, "r");
            if (afd == null) {
                return false;
            } else {
                CloseUtil.close(afd);
            }
        } catch (FileNotFoundException e) {
            return false;
        } finally {
            CloseUtil.close(afd);
        }
        return true;
    }

    @SuppressLint("Range")
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static File copyContentToCache(Context context, Uri uri) {
        // file Uris return the File they point to without copying. content Uris are copied into
        // the external cache under a name with a random prefix. Any other scheme, an empty query
        // result or a failed copy gives null. FileUtils.copy needs API 29, which the RequiresApi
        // annotation reflects.
        ContentResolver resolver = context.getContentResolver();
        File outputCacheFile = null;
        if ("file".equals(uri.getScheme())) {
            outputCacheFile = new File(uri.getPath());
        } else if ("content".equals(uri.getScheme())) {
            Cursor cursor = resolver.query(uri, null, null, null, null);
            if (cursor.moveToFirst()) {
                // The display name from the provider's first row is used only to build the cache
                // file name.
                String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                try {
                    // Open an input stream to the original content via the resolver
                    InputStream inputStream = resolver.openInputStream(uri);

                    // Create a file in our external cache directory
                    File cacheFile = new File(context.getExternalCacheDir().getAbsolutePath(),
                            Math.round((Math.random() + 1) * 1000) + lastPathSegment(displayName));

                    // The cache name is Math.round((random + 1) * 1000), a number from 1000 to
                    // 2000, followed by the display name's last segment; e.g. a random 0.25 and
                    // "a/b.png" give 1250b.png.
                    FileOutputStream outputStream = new FileOutputStream(cacheFile);

                    // Copy the content of one stream into the other
                    FileUtils.copy(inputStream, outputStream);
                    // The file is returned only once the copy has completed
                    outputCacheFile = cacheFile;
                    outputStream.close();
                    inputStream.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
        return outputCacheFile;
    }

    private static String lastPathSegment(String name) {
        // Strips directory parts, e.g. "dir/x.png" gives x.png; null stays null.
        return name == null ? null : new File(name).getName();
    }

    /**
     * 在公共图片目录下，创建图片
     */
    public static Uri createImageUri(Context context, String fileName) {
        // On Android 10+ without legacy storage, inserts a pending PNG entry under
        // Pictures/SAMPLE/ and returns its content Uri, which is null if the insert fails.
        // Otherwise returns a file Uri for fileName inside the app's ROOT_DIR folder and creates
        // that folder if needed.
        Uri fileUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/SAMPLE/");
            // IS_PENDING 1 keeps the entry hidden from other apps until whoever writes the image
            // sets it back to 0.
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/PNG");
            ContentResolver resolver = context.getContentResolver();
            fileUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            File appFile = AppFileUtil.getAppFile(fileName, context);
            fileUri = Uri.fromFile(appFile);
        }
        return fileUri;
    }
}
