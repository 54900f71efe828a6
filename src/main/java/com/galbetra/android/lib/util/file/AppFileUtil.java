/*
 * Static helpers for app file storage: writing bytes and serialized objects, copying into the
 * external cache, clearing directories, sizing and reading files, resolving files under the app's
 * external files directory, and opening a file in a viewer. The async methods wrap a blocking call
 * in an Observable and pass it through schedulerTransformer, so the work runs on the IO scheduler
 * and the result arrives on the Android main thread. The result then goes to a ResultCallback, and
 * errors are only printed. Paths under ROOT_DIR are resolved through
 * MediaUriUtil.getExternalFilesDir, and getAppFile creates that directory when it is missing.
 */
package com.galbetra.android.lib.util.file;

import callback.ResultCallback;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.galbetra.android.lib.util.FileUriUtils;
import com.galbetra.android.lib.util.LogUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

public class AppFileUtil {
    /**
     * Private constructor; every member of the class is static.
     */
    private AppFileUtil() {
    }

    /**
     * Emitter body for readFileAsync: reads the whole file on the subscribing thread and emits the
     * text once, without calling onComplete.
     */
    private static void emitFileText(File file, @NonNull ObservableEmitter<String> emitter) throws Throwable {
        String text = readFileToString(file);
        emitter.onNext(text);
    }

    /**
     * Clears the regular files directly inside filePath off the main thread, then calls onResponse
     * with true on the main thread. Subdirectories stay, and true is sent once clearing returns,
     * whatever each single delete returned.
     */
    public static void deleteFilesAsync(String filePath, ResultCallback<Boolean> onResponse) {
        Observable.<Boolean>create(emitter -> emitDeleteResult(filePath, emitter))
                .compose(schedulerTransformer())
                .subscribe(onResponse, Throwable::printStackTrace);
    }

    /**
     * 对子线程进行设置
     */
    public static <T> ObservableTransformer<T, T> schedulerTransformer() {
        // The method reference adapts applySchedulers to ObservableTransformer, so
        // compose(schedulerTransformer()) moves subscription to Schedulers.io() and delivery to
        // the main thread.
        return AppFileUtil::applySchedulers;
    }


    /**
     * Creates the directory and its parents when absent, then writes data to path + fileName and
     * overwrites any existing file. The two strings are joined without a separator, so path needs
     * a trailing '/': "/a/b/" + "c.bin" gives /a/b/c.bin, while "/a/b" + "c.bin" gives /a/bc.bin.
     */
    public static File saveBytes(byte[] data, String path, String fileName) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        File resultFile = new File(path + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(resultFile));
        bos.write(data);
        bos.flush();
        bos.close();
        return resultFile;
    }

    /**
     * Serializes data into a private file named fName in the app's internal storage, replacing
     * earlier content; read it back with loadObject. Returns false on any null argument or
     * IOException. A value that is not Serializable at runtime makes writeObject throw
     * NotSerializableException, an IOException, so it also yields false.
     */
    public static <T> boolean saveObject(Context context, String fName, T data) {
        if (context == null || fName == null || data == null) {
            return false;
        }

        try {
            // try-with-resources closes the ObjectOutputStream before the FileOutputStream, so
            // buffered object data reaches the file before the file is closed.
            try (FileOutputStream fos = context.openFileOutput(fName, Context.MODE_PRIVATE);
                 ObjectOutputStream os = new ObjectOutputStream(fos)) {
                os.writeObject(data);
                os.flush();
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 将文件拷贝到外部Cache文件夹 使用流的形式操作
     *
     * @param sourceFilePath 待复制的文件
     * @param newFileName    新文件文件名
     * @return 新文件 失败返回null
     */
    public static File copyToExternalCache(String sourceFilePath, String newFileName, Context context) {
        // Returns an existing cache file of the same name as it is, without comparing contents;
        // otherwise it streams the source into the cache. Returns null when the source is missing
        // or any exception is thrown.
        try {
            File oldFile = new File(sourceFilePath);
            File newFile = new File(context.getExternalCacheDir(), newFileName);
            String newFileAbsolutePath = newFile.getPath();
            // This check comes first, so a copy left by an earlier call is returned even if the
            // source has changed since.
            if (newFile.exists()) {
                return newFile;
            } else if (oldFile.exists()) {
                newFile.createNewFile();
            }

            if (oldFile.exists()) { //文件存在时
                // bytesum only holds the running byte count printed to stdout; the copy does not
                // depend on it.
                int bytesum = 0;
                int byteread = 0;
                try (InputStream in = new FileInputStream(sourceFilePath); //读入原文件
                     FileOutputStream out = new FileOutputStream(newFileAbsolutePath)) {
                    byte[] buffer = new byte[1444];
                    while ((byteread = in.read(buffer)) != -1) {
                        bytesum += byteread; //字节数 文件大小
                        System.out.println(bytesum);
                        out.write(buffer, 0, byteread);
                    }
                }
                // A new File object for the same path as newFile.
                return new File(newFileAbsolutePath);
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建app文件夹
     */
    public static void createAppDir(Context context) {
        // Resolves ROOT_DIR inside the app's external files directory and creates it with parents
        // when it is missing; the outcome is only logged.
        File file = MediaUriUtil.getExternalFilesDir(ROOT_DIR, context);
        if (file != null && !file.exists()) {
            boolean isCreateSuccess = file.mkdirs();
            if (!isCreateSuccess) {
                LogUtils.logError("=====创建文件夹失败=====");
            } else {
                LogUtils.logError("=====创建文件夹成功=====");
            }
        } else {
            LogUtils.logError("=====创建文件已经存在=====");
        }
    }

    /**
     * Deletes only the regular files directly inside dir; subdirectories and their contents stay.
     * A non-directory, or a directory whose listing returns null, is a no-op, and single delete
     * failures are ignored.
     */
    public static void deleteFiles(File dir) {
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file != null && file.isFile()) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * 清空某个非空文件夹下所有文件
     */
    public static void clearDirectory(String dirPath) {
        // dirPath is used as given; a missing path or a plain file makes deleteFiles do nothing.
        File file = new File(dirPath);
        deleteFiles(file);
    }

    public static boolean deleteInternalFile(Context context, String fName) {
        // Deletes a file from the app's private internal storage, such as one written by
        // saveObject; returns false if it was absent or could not be deleted.
        return context.deleteFile(fName);
    }

    /**
     * 获取app文件夹中的文件
     */
    public static File getAppFile(String fileName, Context context) {
        // Goes through getFileInDir, so the ROOT_DIR folder is also created when missing.
        return getFileInDir(ROOT_DIR, fileName, context);
    }

    /**
     * 获取文件mimetype
     *
     * @param fileType 后缀名
     */
    public static String getMimeType(String fileType) {
        // Matches only upper-case extensions without a dot: "JPG" gives image/jpeg, but "jpg" or
        // ".JPG" fall to the default and give an empty string. A null fileType throws
        // NullPointerException from the string switch.
        String type = "";
        switch (fileType) {
            case "3GP":
            case "AVI":
            case "MP4":
            case "MOV":
            case "MPG":
            case "WMV":
            case "MPEG":
                type = "video/*";
                break;
            case "JPG":
            case "PNG":
            case "JPEG":
                type = "image/jpeg";
                break;
            case "GIF":
                type = "image/gif";
                break;
            case "MP3":
            case "WAV":
                type = "audio/x-wav";
                break;
            case "ZIP":
                type = "application/zip";
                break;
            case "RAR":
                type = "application/x-rar-compressed";
                break;
            case "PDF":
                type = "application/pdf";
                break;
            case "PPT":
                type = "application/vnd.ms-powerpoint";
                break;
            case "DOC":
                type = "application/msword";
                break;
            case "XLS":
                type = "application/vnd.ms-excel";
                break;
            case "TXT":
                type = "text/plain";
                break;
            case "RTF":
                type = "application/rtf";
                break;
            default:
                type = "";
                break;
        }
        return type;
    }

    public static long getFileSize(File file) {
        // Size comes from available() on a freshly opened stream. Returns 0 for a null, missing or
        // unopenable file, because every exception is swallowed.
        long fileSize = 0;
        try {
            if (file != null) {
                if (file.exists()) {
                    try (FileInputStream fis = new FileInputStream(file)) {
                        fileSize = fis.available();
                    }
                }
            }
        } catch (Exception e) {

        }
        return fileSize;
    }

    public static long getFileSizeByPath(String filePath) {
        // Same as getFileSize but starts from a path; a null or empty path gives 0.
        long fileSize = 0;
        try {
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists()) {
                    try (FileInputStream fis = new FileInputStream(file)) {
                        fileSize = fis.available();
                    }
                }
            }
        } catch (Exception e) {

        }
        return fileSize;
    }

    /**
     * Reads once into a buffer sized by available() and decodes it as UTF-8; returns null when
     * opening or reading throws IOException.
     */
    public static String readFileToString(File file) {
        String filetext = null;
        try {
            InputStream in = new FileInputStream(file);
            int len = 0;
            len = in.available();
            byte[] tempbytes = new byte[len];
            in.read(tempbytes);
            filetext = new String(tempbytes, "UTF-8");
            in.close();
        } catch (IOException e) {
            filetext = null;
            e.printStackTrace();
        }
        return filetext;
    }

    /**
     * Reads the file on an IO thread and hands the UTF-8 text to onResponse on the main thread;
     * errors are only printed.
     */
    public static void readFileAsync(File file, ResultCallback<String> onResponse) {
        Observable.<String>create(emitter -> emitFileText(file, emitter))
                .compose(schedulerTransformer())
                .subscribe(onResponse, Throwable::printStackTrace);
    }

    /**
     * 获取外部cache文件夹中的文件
     */
    public static File getExternalCacheFile(String fileName, Context context) {
        // Uses the application context's external cache directory. The File is only a path, and
        // nothing is created on disk.
        return new File(context.getApplicationContext().getExternalCacheDir().getAbsolutePath(), fileName);
    }

    /**
     * Raw types let this one method serve every T. subscribeOn runs the emitter on the IO pool,
     * unsubscribeOn moves disposal there too, and observeOn delivers onNext and onError on the
     * main looper.
     */
    private static ObservableSource applySchedulers(Observable observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emitter body for deleteFilesAsync: runs clearDirectory synchronously, then emits true once
     * without completing.
     */
    private static void emitDeleteResult(String filePath, ObservableEmitter<Boolean> emitter) throws Throwable {
        AppFileUtil.clearDirectory(filePath);
        emitter.onNext(true);
    }

    /**
     * Returns false when there is no external cache directory or when the name is null or empty;
     * otherwise reports whether the file exists there.
     */
    public static boolean existsInExternalCache(@NonNull Context context, String file) {
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir == null) {
            return false;
        }
        if (TextUtils.isEmpty(file)) {
            return false;
        }
        return new File(context.getExternalCacheDir(), file).exists();
    }

    public static boolean existsInAppDir(Context context, String fileName) {
        return existsInDir(context, ROOT_DIR, fileName);
    }

    /**
     * Checks for fileName inside the named subfolder of the app's external files directory, e.g.
     * path "/sample" and "a.txt" check <externalFilesDir>/sample/a.txt. Unlike getFileInDir, it
     * creates nothing.
     */
    public static boolean existsInDir(Context context, String path, String fileName) {
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = MediaUriUtil.getExternalFilesDir(path, context);
        return new File(file, fileName).exists();
    }

    /**
     * Returns null when the external cache directory is unavailable; otherwise returns a path that
     * may not exist yet.
     */
    public static File getCacheFile(@NonNull Context context, String fileName) {
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir == null) {
            return null;
        }
        return new File(context.getExternalCacheDir(), fileName);
    }

    /**
     * type is an extension passed through getMimeType, so it must be upper case, such as "PDF".
     * The intent, MIME type and file are handed to FileUriUtils.setIntentData before the intent
     * starts. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the viewer. When no app can
     * handle the intent, a short toast is shown instead of an exception.
     */
    public static void openFile(Context context, File fileName, String type) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String mimeType = AppFileUtil.getMimeType(type);
            FileUriUtils.setIntentData(context, intent, mimeType, fileName, false);
            context.startActivity(intent);
        } catch (ActivityNotFoundException action) {
            Toast.makeText(context, "sorry附件不能打开，请下载相关软件！", Toast.LENGTH_SHORT).show();
        }
    }

    public static Uri getFileUri(String path, Context context) {
        if (path != null && path.startsWith("content://")) {
            return Uri.parse(path);
        } else {
            Uri wordUri = null;
            File file = new File(path);
            if (file.exists()) {
                wordUri = Uri.fromFile(file);
            }
            if (MediaUriUtil.isUriExists(context.getApplicationContext(), path)) {
                wordUri = Uri.fromFile(file);
            }
            return wordUri;
        }
    }

    /**
     * Reverse of saveObject: deserializes one object from the private internal file fName and
     * casts it to T without a check, so a wrong T fails only where the caller uses the value.
     * Returns null for null arguments, a missing file, corrupt data or a class that cannot be
     * resolved.
     */
    public static <T> T loadObject(Context context, String fName) {
        if (context == null || fName == null) {
            return null;
        }

        try {
            FileInputStream fis = context.openFileInput(fName);
            ObjectInputStream is = new ObjectInputStream(fis);
            T data = (T) is.readObject();
            fis.close();
            is.close();
            return data;
        } catch (StreamCorruptedException | OptionalDataException | FileNotFoundException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Subfolder name passed to getExternalFilesDir for the app's own folder; java.io.File still
     * resolves the leading slash under that directory.
     */
    public static final String ROOT_DIR = "/sample";

    /**
     * 获取externalFilesDir下的某一文件
     */
    public static File getFileInDir(String dir, String fileName, Context context) {
        // Unlike existsInDir, creates the folder with parents when it is missing. A failed mkdirs
        // is only logged, and the File is still returned.
        File file = MediaUriUtil.getExternalFilesDir(dir, context);
        if (file != null && !file.exists()) {
            boolean isCreateSuccess = file.mkdirs();
            if (!isCreateSuccess) {
                LogUtils.logError("=====创建文件夹失败=====");
            }
        }
        return new File(file, fileName);
    }
}
