/*
 * Keeps a running byte total and file count for one cache directory, plus a map from each file to
 * its last access time, and deletes the least recently accessed files when recordFile would push
 * the count or size over its limit. The constructor starts a background scan that sets the totals
 * from the directory listing and merges the access times saved by CacheRecordStore, while
 * saveRecords writes the map back. The totals start at zero and are overwritten when the scan
 * ends; recordFile and deleteFile adjust them as files are written and removed.
 */
package com.galbetra.android.lib.util.file;

import android.content.Context;

import com.galbetra.android.lib.util.LogUtils;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class SizeLimitedCache {

    private final int maxCount;
    protected File cacheDir;
    private final long maxSize;
    private final AtomicLong totalSize;
    private final AtomicInteger fileCount;
    private final Context context;
    /**
     * Single calls lock the map, but iteration must hold the map's lock explicitly, as
     * findFileByName and evictOldest do.
     */
    private final Map<File, Long> lastAccess =
            Collections.synchronizedMap(new HashMap<File, Long>());
    private CacheRecordStore recordStore;

    public SizeLimitedCache(File cacheDir, long sizeLimit, int countLimit, Context context, CacheRecordStore recordStore) {
        this.cacheDir = cacheDir;
        this.maxSize = sizeLimit;
        this.maxCount = countLimit;
        this.recordStore = recordStore;
        totalSize = new AtomicLong();
        fileCount = new AtomicInteger();
        this.context = context;
        startScan();
    }

    private long sizeOf(File value) {
        return value.length();
    }

    private File findFileByName(String fileName) {
        Set<File> files = lastAccess.keySet();
        synchronized (lastAccess) {
            // Matches on the file name alone, with a linear scan.
            for (File f : files) {
                if (fileName.equals(f.getName())) {
                    return f;
                }
            }
        }
        return null;
    }

    private void scanExisting() {
        // Counts every entry the directory lists; set() then overwrites whatever recordFile or
        // deleteFile added before the scan ended.
        final File[] files = cacheDir.listFiles();
        if (files != null) {
            long size = 0;
            int count = 0;
            for (File file : files) {
                size += sizeOf(file);
                count += 1;
            }
            totalSize.set(size);
            fileCount.set(count);
        }
        Map<File, Long> records = recordStore.loadLastDates(this.context);
        if (records != null) {
            // Loaded times replace any entry for the same file recorded since construction.
            lastAccess.putAll(records);
        }
    }

    private long evictOldest() {
        // Returns the bytes freed, or 0 when no entries remain.
        if (lastAccess.isEmpty()) return 0;
        final Set<Map.Entry<File, Long>> entries = lastAccess.entrySet();
        File eldestFile = null;
        Long eldestAccessTime = null;

        synchronized (lastAccess) {
            for (Map.Entry<File, Long> entry : entries) {
                if (eldestFile == null) {
                    eldestFile = entry.getKey();
                    eldestAccessTime = entry.getValue();
                } else {
                    Long accessTime = entry.getValue();
                    // Strictly less, so among equal times the first one met in iteration is kept.
                    if (accessTime < eldestAccessTime) {
                        eldestFile = entry.getKey();
                        eldestAccessTime = accessTime;
                    }
                }
            }
        }

        if (eldestFile == null) return 0;
        // Size is read before deleting, because length() of a deleted file is 0.
        final long size = sizeOf(eldestFile);
        if (eldestFile.delete()) lastAccess.remove(eldestFile);
        return size;
    }

    public void startScan() {
        new Thread(() -> scanExisting()).start();
    }

    public void clear() {
        // The saved records are not touched; the next saveRecords writes the empty map.
        lastAccess.clear();
        totalSize.set(0);
        fileCount.set(0);
        final File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) f.delete();
        }
    }

    public File getFile(String fileName) {
        // Drops any entry with the same hashed name, then adds the built File with the current
        // time, so each lookup counts as an access.
        File target = findFileByName(String.valueOf(fileName.hashCode()));
        if (target != null) {
            lastAccess.remove(target);
        }
        File file = buildFile(fileName);
        long currentTime = System.currentTimeMillis();
        file.setLastModified(currentTime);
        lastAccess.put(file, currentTime);
        return file;
    }

    public File buildFile(String key) {
        LogUtils.logErrorWithTag(DiskCache.DEFAULT_CACHE_NAME,"存储文件名---"+key.hashCode());
        return new File(cacheDir, key.hashCode() + "");
    }

    public void recordFile(File file) {
        int currentCount = fileCount.get();
        // With the default count limit of Integer.MAX_VALUE this loop never runs.
        while (currentCount + 1 > maxCount) {
            long freedSize = evictOldest();
            totalSize.addAndGet(-freedSize);
            currentCount = fileCount.addAndGet(-1);
        }
        fileCount.addAndGet(1);

        long fileSize = sizeOf(file);
        long currentSize = totalSize.get();
        // Example: maxSize 100, a total of 90 and a 30-byte file evict the oldest files until the
        // total is at most 70, or stop early when evictOldest frees nothing, leaving the total
        // over the limit.
        while (currentSize + fileSize > maxSize) {
            final long freedSize = evictOldest();
            if (freedSize == 0) break;
            currentSize = totalSize.addAndGet(-freedSize);
        }

        totalSize.addAndGet(fileSize);

        // Replacing any entry with the same name keeps each file listed once; the map and the
        // file's modification time then get the same timestamp.
        File target = findFileByName(file.getName());
        if (target != null) {
            lastAccess.remove(target);
        }
        long currentTime = System.currentTimeMillis();
        file.setLastModified(currentTime);
        lastAccess.put(file, currentTime);
    }

    public boolean deleteFile(String key) {
        File target = buildFile(key);
        // Length is taken first because a deleted file reports 0; the counters change only when
        // the delete succeeds.
        long size = sizeOf(target);
        boolean deleted = target.delete();
        if (deleted) {
            lastAccess.remove(target);
            totalSize.addAndGet(-size);
            fileCount.addAndGet(-1);
        }
        return deleted;
    }

    public void saveRecords() {
        recordStore.saveLastDates(lastAccess);
    }


}
