/*
 * Tests DiskCache in two setups: a file instance, where each key is a file in the given folder,
 * and a folder instance with byte and file-count limits. They cover object and list decoding,
 * expiry, least-recent eviction, saving access times and downloading through a callback. setUp
 * swaps the RxJava io and main schedulers for trampoline so that observed reads run on the test
 * thread; tearDown resets both.
 */
package com.galbetra.android.lib.util.file;

import static org.junit.Assert.*;

import android.content.Context;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class DiskCacheTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private Context ctx;

    /**
     * Target type for Gson decoding; n defaults to 0 and name to null when fields are absent.
     */
    static class Item { String name; int n; }

    @Before public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        MMKV.initialize(ctx);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Expected file for a key: the decimal String.hashCode of the key inside the folder. For
     * example, "k".hashCode() is 107, so the file is named 107.
     */
    private File fileOf(File dir, String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    @Test public void storesInItsDirectoryReadsBackAndExpires() throws Exception {
        File dir = tmp.newFolder("named");
        DiskCache cache = DiskCache.getFileInstance(dir, ctx);
        cache.putString("k", "{\"name\":\"a\",\"n\":1}");
        assertTrue(fileOf(dir, "k").exists());
        assertEquals(1, cache.getObject("k", Item.class).n);
        assertEquals("a", cache.observeObject("k", Item.class).blockingFirst().name);
        // Two default Items serialise to a JSON array, and getList with the array class returns a
        // list of size 2.
        cache.putString("list", new Gson().toJson(new Item[]{new Item(), new Item()}));
        assertEquals(2, cache.getList("list", Item[].class).size());
        // A missing key gives an observable that completes with no item rather than one that
        // errors.
        assertTrue(cache.observeObject("missing", Item.class).isEmpty().blockingGet());

        // The expiry is in seconds. An hour keeps the value readable, while 0 makes it stale as
        // soon as any time passes.
        cache.putStringWithExpiry("fresh", "v", 3600);
        assertEquals("v", cache.readString("fresh"));
        cache.putStringWithExpiry("old", "v", 0);
        // The 5 ms sleep moves the clock past the zero-second expiry. Reading the stale value
        // returns null and deletes its file.
        Thread.sleep(5);
        assertNull(cache.readString("old"));
        assertFalse(fileOf(dir, "old").exists());

        // access times are saved by full path and come back as the same files
        cache.sizeCache.saveRecords();
        // The map is keyed by File, and File.equals compares paths, so the key is found only if
        // the saved path rebuilds the same file.
        assertTrue(new CacheRecordStore().loadLastDates(ctx).containsKey(fileOf(dir, "k")));
    }

    @Test public void evictsLeastRecentCountsAfreshAfterClearAndARewriteOnce() throws Exception {
        // A 1 MiB byte limit with a two-file limit means that only the file count can force
        // eviction here.
        DiskCache cache = DiskCache.getDirInstance(tmp.newFolder("limited"), 1 << 20, 2, ctx);
        Thread.sleep(200); // the constructor's scan of the empty folder
        cache.putString("a", "1");
        // The sleeps give each write a distinct access time, so "a" is clearly the oldest when "c"
        // makes three files.
        Thread.sleep(5);
        cache.putString("b", "2");
        Thread.sleep(5);
        cache.putString("c", "3");
        assertNull(cache.readString("a"));
        assertEquals("2", cache.readString("b"));
        assertEquals("3", cache.readString("c"));

        // After clear, two new files fit within the limit of two. Finding "d" shows that the count
        // restarted rather than still holding a, b and c.
        cache.clear();
        cache.putString("d", "4");
        cache.putString("e", "5");
        assertEquals("4", cache.readString("d"));

        // a key written again is still one file, so nothing makes room for it
        cache.putString("e", "6");
        assertEquals("4", cache.readString("d"));
        assertEquals("6", cache.readString("e"));
    }

    @Test public void aValueLargerThanTheSizeLimitIsStoredWithoutHanging() throws Exception {
        // The 4-byte limit is smaller than the 10-byte value. The put runs on a daemon thread
        // joined for 5 s, so a hang fails the test instead of blocking it, and a stuck thread
        // cannot keep the JVM alive.
        DiskCache cache = DiskCache.getDirInstance(tmp.newFolder("small"), 4, 10, ctx);
        Thread.sleep(200); // the constructor's scan of the empty folder
        Thread put = new Thread(() -> cache.putString("big", "0123456789"));
        put.setDaemon(true);
        put.start();
        put.join(5000);
        assertFalse("the put hangs", put.isAlive());
        assertEquals("0123456789", cache.readString("big"));
    }

    @Test public void fetchFileDownloadsOnceAndFailsOnEmptyUrl() throws Exception {
        File src = tmp.newFile("src.txt");
        Files.write(src.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        DiskCache cache = DiskCache.getFileInstance(tmp.newFolder("dl"), ctx);
        // A file: URI for the local source serves as the download URL.
        String url = src.toURI().toString();

        Result first = new Result();
        // fetchFile reports through the callback; first.await blocks until one of its methods
        // runs.
        cache.fetchFile(url, first);
        assertTrue(first.await());
        assertEquals("hello", new String(cache.openStream(url).readAllBytes(), StandardCharsets.UTF_8));

        Result empty = new Result();
        // An empty URL must end in onFailure.
        cache.fetchFile("", empty);
        assertFalse(empty.await());
    }

    /**
     * Collects a fetch result across threads. The latch is released once by either callback. ok is
     * volatile, so a write made on the callback thread is seen by the waiting test thread. await
     * fails if no callback arrives within 5 s.
     */
    static class Result implements DiskCache.ResultCallback {
        final CountDownLatch latch = new CountDownLatch(1);
        volatile boolean ok;

        public void onSuccess() { ok = true; latch.countDown(); }

        public void onFailure() { latch.countDown(); }

        boolean await() throws InterruptedException {
            assertTrue(latch.await(5, TimeUnit.SECONDS));
            return ok;
        }
    }
}
