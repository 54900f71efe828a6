/*
 * Stores string values, Gson-encoded objects and downloaded URLs as files in one directory per
 * cache, with SizeLimitedCache naming each file after its key and enforcing the size and count
 * limits. Instances are shared through a static map keyed by directory path and process ID, so
 * callers asking for the same directory in one process get the same object, with the limits given
 * on the first call. Writes through putString run on the RxJava io scheduler, while readString,
 * getObject and getList read on the calling thread. A value may start with a header made of a
 * 13-digit store time in milliseconds, a dash, an expiry in seconds and a space, and readString
 * deletes a file whose header has expired.
 */
package com.galbetra.android.lib.util.file;

import android.content.Context;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.text.TextUtils;

import com.galbetra.android.lib.util.CloseUtil;
import com.galbetra.android.lib.util.LogUtils;
import com.galbetra.android.lib.util.ThreadPool;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DiskCache {
    /**
     * 200 * 1024 * 1024 bytes (200 MiB), the size limit used by getNamedInstance and
     * getFileInstance; the count limit below leaves the count unbounded.
     */
    private static final int DEFAULT_MAX_SIZE = 200 * 1024 * 1024;
    private static final int DEFAULT_MAX_COUNT = Integer.MAX_VALUE;
    public static final String DEFAULT_CACHE_NAME = "DataCache";
    public static final int SECONDS_PER_HOUR = 3600;
    public static final int SECONDS_PER_DAY = 86400;
    /**
     * Keyed by absolute directory path plus "_" and the process ID; nothing here removes entries,
     * so an instance lives as long as the process.
     */
    private static final Map<String, DiskCache> INSTANCES = new HashMap<>();
    public SizeLimitedCache sizeCache;
    public CacheRecordStore recordStore;

    private DiskCache(File cacheDir, long maxSize, int maxCount, Context context) {
        // A missing directory is created; if that fails the constructor throws, so getDirInstance
        // registers no instance for that directory.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());
        }
        // The record store is created first because SizeLimitedCache's constructor starts a scan
        // that loads access times from it.
        this.recordStore = new CacheRecordStore();
        this.sizeCache = new SizeLimitedCache(cacheDir, maxSize, maxCount, context, recordStore);
    }

    public interface ResultCallback {

        void onSuccess();

        void onFailure();
    }

    public static DiskCache getDefaultInstance(Context context) {
        return getNamedInstance(context, DEFAULT_CACHE_NAME);
    }

    /**
     * The directory comes from the first context's cache dir, while appContext is only handed on
     * to the size cache.
     */
    public static DiskCache getCacheInstance(Context context, long maxSize, int maxCount, Context appContext) {
        File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_NAME);
        return getDirInstance(cacheDir, maxSize, maxCount, appContext);
    }

    public static DiskCache getNamedInstance(Context context, String cacheName) {
        // The directory is the one MediaUriUtil returns for this name; the size limit is 200 MiB
        // and the count is unbounded.
        File cacheDir = MediaUriUtil.getExternalFilesDir(cacheName, context);
        long maxSize = DEFAULT_MAX_SIZE;
        return getDirInstance(cacheDir, maxSize, DEFAULT_MAX_COUNT, context);
    }

    public static DiskCache getDirInstance(File cacheDir, long maxSize, int maxCount, Context context) {
        // maxSize and maxCount take effect only when the instance is first created; a later call
        // for the same directory with other limits returns the existing instance unchanged.
        DiskCache instance = INSTANCES.get(cacheDir.getAbsoluteFile() + getProcessSuffix());
        if (instance == null) {
            instance = new DiskCache(cacheDir, maxSize, maxCount, context);
            INSTANCES.put(cacheDir.getAbsolutePath() + getProcessSuffix(), instance);
        }
        return instance;
    }

    public static DiskCache getFileInstance(File cacheDir, Context context) {
        long maxSize = DEFAULT_MAX_SIZE;
        return getDirInstance(cacheDir, maxSize, DEFAULT_MAX_COUNT, context);
    }

    /**
     * Emits the decoded list once and completes, or completes with no item when nothing readable
     * is stored, so subscribers see an empty stream instead of an error.
     */
    private void emitList(String key, Class clazz, ObservableEmitter emitter) throws Throwable {
        List<?> list = getList(key, clazz);
        if (list == null) {
            emitter.onComplete();
        } else {
            emitter.onNext(list);
            emitter.onComplete();
        }
    }

    /**
     * Same contract as emitList, for a single decoded object.
     */
    private void emitObject(String key, Class<?> clazz, ObservableEmitter e) throws Throwable {
        Object object = getObject(key, clazz);
        if (object == null) {
            e.onComplete();
        } else {
            e.onNext(object);
            e.onComplete();
        }
    }

    /**
     * The file enters the count and size accounting only when the write succeeded, and is deleted
     * otherwise. IO errors are only printed.
     */
    private void writeToFile(String key, String value, ObservableEmitter s) throws Throwable {
        BufferedWriter bw = null;
        // The file name is the key's hashCode, so writing a repeated key targets the same file.
        File file = sizeCache.buildFile(key);
        boolean written = false;
        // The earlier value leaves the count and size before it is replaced, so the key is counted once.
        if (file.exists()) sizeCache.deleteFile(key);
        try {
            // The 1024 is the buffer size in chars; FileWriter encodes with the platform default
            // charset, the same one the FileReader in readString decodes with.
            bw = new BufferedWriter(new FileWriter(file), 1024);
            bw.write(value);
            written = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    // A failure while flushing or closing also counts as a failed write, since
                    // buffered text may not have reached the file.
                    bw.flush();
                    bw.close();
                } catch (IOException e) {
                    written = false;
                    e.printStackTrace();
                }
            }
            if (written) {
                sizeCache.recordFile(file);
            } else {
                sizeCache.deleteFile(key);
            }
        }
    }

    private static void downloadToFile(String url, File file, ResultCallback resultCallback) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // Any failure while connecting, reading or writing lands in the catch below, which
            // closes both streams, deletes the partial file and calls onFailure; the callback runs
            // on the thread that runs this method.
            URL httpUrl = new URL(url);
            URLConnection connection = httpUrl.openConnection();
            inputStream = connection.getInputStream();
            fileOutputStream = new FileOutputStream(file);
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];
            int length = 0;
            // read returns -1 at end of stream, which ends the loop; each chunk is up to 1024
            // bytes.
            while ((length = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, length);
            }
            fileOutputStream.close();
            inputStream.close();
            if (resultCallback != null) resultCallback.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            CloseUtil.close(fileOutputStream);
            CloseUtil.close(inputStream);
            if (file != null) file.delete();
            if (resultCallback != null) resultCallback.onFailure();
        }
    }

    private static String getProcessSuffix() {
        // The PID suffix keeps instance keys separate for each process.
        return "_" + Process.myPid();
    }

    public static <T> ObservableTransformer<T, T> applyIoSchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Subscription and disposal happen on the io scheduler, and items and completion
                // are delivered on the Android main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public void clear() {
        // Deletes the files in the directory and zeroes the counters; the access times saved in
        // the record store are not touched here.
        sizeCache.clear();
    }

    public InputStream openStream(String key) throws FileNotFoundException {
        // getFile also stamps the key as just accessed, so opening a stream counts as a use for
        // eviction; an absent file gives null rather than an exception.
        File file = sizeCache.getFile(key);
        if (!file.exists()) {
            return null;
        }
        return new FileInputStream(file);
    }

    public <F> Observable<List<F>> observeList(String key, Class<F[]> clazz) {
        // The Observable is created per subscription, so the file is read again each time, on
        // whatever scheduler the caller subscribes on.
        return Observable.create(emitter ->
                emitList(key, clazz, emitter));
    }

    public <E> List<E> getList(String key, Class<E[]> clazz) {
        String result = readString(key);
        List<E> list = null;
        if (!TextUtils.isEmpty(result)) {
            // clazz must be an array type such as Foo[].class; Arrays.asList gives a fixed-size
            // list backed by that array, so add and remove throw.
            E[] objList = new Gson().fromJson(result, clazz);
            list = objList == null ? null : Arrays.asList(objList);
        }
        return list;
    }

    public <T> T getObject(String key, Class<T> clazz) {
        String result = readString(key);
        // Missing or empty content gives null rather than reaching Gson.
        if (!TextUtils.isEmpty(result)) {
            return new Gson().fromJson(result, clazz);
        }
        return null;
    }

    public <F> Observable<F> observeObject(String key, Class<F> clazz) {
        return Observable.create(e -> emitObject(key, clazz, e));
    }

    public String readString(String key) {
        // Looking up the file also refreshes the key's access time.
        File file = sizeCache.getFile(key);
        if (!file.exists()) {
            return null;
        }
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
            String line;
            String result = "";
            // readLine strips line terminators, so a multi-line value comes back joined into one
            // line.
            while ((line = br.readLine()) != null) {
                result += line;
            }
            // Text without a valid header never counts as expired and is returned whole; text with
            // a live header is returned with the header stripped.
            if (!CacheUtils.isExpiredString(result)) {
                return CacheUtils.extractValue(result);
            } else {
                // The reader is closed before remove so the file is released before it is deleted;
                // the finally block closes it again, which BufferedReader permits.
                br.close();
                this.remove(key);
                return null;
            }
        } catch (IOException e) {
            // Read errors are printed and fall through to the null return at the end.
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public void putString(String key, String jsonString) {
        // Empty strings and the literal text null, which Gson writes for a null object, are not
        // stored.
        if (!TextUtils.isEmpty(jsonString) && !"null".equals(jsonString)) {
            // The write runs on the io scheduler and this method returns at once, so a read made
            // right after may still see the old value or none.
            Observable.create(e -> writeToFile(key, jsonString, e))
                    .compose(applyIoSchedulers())
                    .subscribe();
        }
    }

    public void putStringWithExpiry(String key, String jsonString, int expirySeconds) {
        // Example: with currentTimeMillis 5000 and expirySeconds 60, the stored text is
        // 0000000005000-60, a space, then the value; readString treats it as expired once the
        // clock passes 5000 + 60000 = 65000 ms.
        String value = CacheUtils.withTimestamp(expirySeconds, jsonString);
        putString(key, value);
    }

    public void fetchFile(String url, ResultCallback resultCallback) {
        // An empty URL fails at once through the callback.
        if (TextUtils.isEmpty(url)) {
            if (resultCallback != null) resultCallback.onFailure();
        } else {
            // The URL itself is the key, so its hashCode names the file.
            File file = sizeCache.getFile(url);
            if (file == null || !file.exists()) {
                // Only a missing file is downloaded; an existing one reports success without any
                // check of its age or content.
                ThreadPool.execute(() -> {
                    downloadToFile(url, file, resultCallback);
                    // The file enters size and count accounting only after the download; a failed
                    // download deletes the file, so it is not recorded.
                    if (file != null && file.exists()) sizeCache.recordFile(file);
                });
            } else if (resultCallback != null) {
                resultCallback.onSuccess();
            }
        }
    }

    public boolean remove(String key) {
        // Returns false when no file was deleted, and then the counters stay unchanged.
        return sizeCache.deleteFile(key);
    }


    public static class CacheUtils {

        /**
         * The first space ends the header; the value starts right after it.
         */
        private static final char SEPARATOR = ' ';

        /**
         * Checks external storage, logs the total and available sizes, and reports low storage
         * when the available bytes are under 10% of the total.
         */
        public static boolean isStorageLow() {
            //存储空间信息
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            stat.getBlockCountLong();
            long blockCount = stat.getBlockCountLong();   //文件系统里一共有多少块
            long availableBlocks = stat.getAvailableBlocksLong();   //文件系统中可用的剩余块数
            long freeBytes = stat.getFreeBytes();   //文件系统里剩余的空闲字节数
            long totalSize = stat.getTotalBytes();  //总空间大小
            long availableSize = stat.getAvailableBytes(); //可用的剩余空间大小
            LogUtils.logErrorWithTag(DEFAULT_CACHE_NAME, "total = " + formatSize(Float.parseFloat(totalSize + "")));
            LogUtils.logErrorWithTag(DEFAULT_CACHE_NAME, "availableSize = " + formatSize(Float.parseFloat(availableSize + "")));
            // Example: with 64 GiB total and 5 GiB available, 5 < 6.4 gives true.
            return availableSize < totalSize * 0.1;
        }


        static String withTimestamp(int expirySeconds, String jsonString) {
            return prefixTimestamp(expirySeconds, jsonString);
        }

        static boolean isExpiredString(String result) {
            return isExpiredText(result);
        }

        static String extractValue(String result) {
            return stripTimestamp(result);
        }

        private static String stripTimestamp(String str) {
            // getBytes uses the default charset, but a valid header is ASCII and holds the first
            // space, so indexOf on the string finds it at the same position as in the bytes.
            if (str == null || !hasValidHeader(str.getBytes())) {
                return str;
            }
            return str.substring(str.indexOf(SEPARATOR) + 1, str.length());
        }

        private static byte[] copyRange(byte[] original, int from, int to) {
            // Works like Arrays.copyOfRange: positions past the end of original stay zero.
            final int newLength = to - from;
            if (newLength < 0) throw new IllegalArgumentException(from + " > " + to);
            final byte[] copy = new byte[newLength];
            System.arraycopy(original, from, copy, 0, Math.min(original.length - from, newLength));
            return copy;
        }

        private static String timestampPrefix(int expirySeconds) {
            // Left-padding to 13 digits puts the time at bytes 0 to 12 and the dash at byte 13,
            // the fixed layout that hasValidHeader and parseHeader expect.
            String timestamp = "" + System.currentTimeMillis();
            while (timestamp.length() < 13) {
                timestamp = "0" + timestamp;
            }
            return timestamp + "-" + expirySeconds + SEPARATOR;
        }

        public static ArrayList<String> listCacheFiles(Context context) {
            // Logs the file count and the names of the regular files in the default cache folder;
            // nothing is added to the returned list, so it comes back empty.
            ArrayList<String> listDiretory = new ArrayList<String>();
            File folder = MediaUriUtil.getExternalFilesDir(DEFAULT_CACHE_NAME, context);
            File allFiles[] = folder.listFiles();
            LogUtils.logErrorWithTag(DEFAULT_CACHE_NAME, "文件个体数为：" + allFiles.length);
            for (int i = 0; i < allFiles.length; i++) {
                if (allFiles[i].isFile()) {
                    LogUtils.logErrorWithTag(DEFAULT_CACHE_NAME, "文     件：" + allFiles[i].getName());
                }
            }
            return listDiretory;
        }


        private static String[] parseHeader(byte[] contents) {
            if (!hasValidHeader(contents)) return null;

            // Example: for 0000000005000-60 followed by a space and the value, bytes 0 to 12 give
            // 0000000005000, and bytes 14 up to the first space give 60.
            final String storeDate = new String(copyRange(contents, 0, 13));
            final String expiryDaysStr = new String(copyRange(contents, 14, indexOfChar(contents, SEPARATOR)));
            return new String[]{storeDate, expiryDaysStr};
        }

        public static String formatSize(Float size) {
            String[] units = new String[]{
                    "B", "KB", "MB", "GB", "TB"
            };
            int i = 0;//初始值
            // Divides by 1024 while the value exceeds 1024, stopping at TB; 1536 gives 1.50 KB,
            // while exactly 1024 stays 1024.00 B. The result starts with a space.
            while (size > 1024 && i < 4) {
                size = size / 1024;
                i++;
            }
            return String.format(Locale.getDefault(), " %.2f %s", size, units[i]);
        }

        private static boolean hasValidHeader(byte[] contents) {
            // Valid means more than 15 bytes, a dash at index 13 and a first space after index 14,
            // which leaves at least one expiry digit between the dash and the space.
            return contents != null && contents.length > 15
                    && contents[13] == '-' && indexOfChar(contents, SEPARATOR) > 14;
        }

        private static int indexOfChar(byte[] contents, char ch) {
            // Linear search for the first match; -1 when the character is absent.
            for (int i = 0; i < contents.length; i++)
                if (contents[i] == ch) return i;
            return -1;
        }

        private static boolean isExpiredText(String contents) {
            return isExpired(contents.getBytes());
        }

        private static boolean isExpired(byte[] contents) {
            final String[] headerParts = parseHeader(contents);
            // Content without a valid header is treated as never expiring.
            if (headerParts == null || headerParts.length != 2) return false;

            String storeDate = headerParts[0];
            // Leading zeros left by the padding are removed before parsing.
            while (storeDate.startsWith("0")) {
                storeDate = storeDate.substring(1, storeDate.length());
            }

            final long storeTime = Long.parseLong(storeDate);
            final long expirySeconds = Long.parseLong(headerParts[1]);
            // Expiry is strictly after store time plus the expiry seconds in milliseconds, so at
            // exactly that instant the value is still returned.
            if (System.currentTimeMillis() > storeTime + (expirySeconds * 1000)) return true;
            return false;
        }

        private static String prefixTimestamp(int expirySeconds, String jsonString) {
            return timestampPrefix(expirySeconds) + jsonString;
        }

    }
}
