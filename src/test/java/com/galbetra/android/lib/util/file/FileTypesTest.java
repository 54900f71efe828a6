/*
 * Checks FileTypeUtils mapping names to normalised extensions and type groups, and AppFileUtil
 * mapping extensions to MIME types. The second test saves and loads objects and raw bytes. With Rx
 * swapped to trampoline, it reads and deletes files asynchronously, then checks reads and sizes of
 * a deleted file.
 */
package com.galbetra.android.lib.util.file;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class FileTypesTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test public void extensionsTypesAndMimeTypes() {
        // Extensions come back upper-cased. Variants fold together, so docx gives DOC, and an
        // unlisted extension gives "UN_KNOW".
        assertEquals("RTF", FileTypeUtils.getNormalizedExtension("letter.rtf"));
        assertEquals("3GP", FileTypeUtils.getNormalizedExtension("clip.3gp"));
        assertEquals("DOC", FileTypeUtils.getNormalizedExtension("report.docx"));
        assertEquals("UN_KNOW", FileTypeUtils.getNormalizedExtension("notes.md"));
        // getFileType takes the normalised extension, not a file name.
        assertEquals(FileTypeUtils.TYPE_PDF, FileTypeUtils.getFileType("PDF"));
        assertEquals(FileTypeUtils.TYPE_OFFICE, FileTypeUtils.getFileType("RTF"));
        assertEquals(FileTypeUtils.TYPE_OTHER, FileTypeUtils.getFileType("UN_KNOW"));

        // The lookup expects the upper-case form: lower-case "pdf" gives "".
        assertEquals("application/zip", AppFileUtil.getMimeType("ZIP"));
        assertEquals("application/x-rar-compressed", AppFileUtil.getMimeType("RAR"));
        assertEquals("application/rtf", AppFileUtil.getMimeType("RTF"));
        assertEquals("video/*", AppFileUtil.getMimeType("3GP"));
        assertEquals("", AppFileUtil.getMimeType("pdf"));

        Context ctx = RuntimeEnvironment.getApplication();
        // isVideoFile accepts a MIME type as well as a file name, and matches extensions
        // regardless of case.
        assertTrue(FileTypeUtils.isVideoFile("video/*", ctx));
        assertTrue(FileTypeUtils.isVideoFile("Clip.MP4", ctx));
        assertTrue(FileTypeUtils.isAccessImage("photo.PNG", ctx));
        // A GIF does not count as an accessible image.
        assertFalse(FileTypeUtils.isAccessImage("anim.gif", ctx));
        assertTrue(FileTypeUtils.isDocumentFile("a.xlsx", ctx));
    }

    @Test public void savesReadsAndDeletesFiles() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // A list of strings round-trips, a bare Object is refused with false and a name never
        // saved loads as null.
        assertTrue(AppFileUtil.saveObject(ctx, "obj", new ArrayList<>(Arrays.asList("x", "y"))));
        assertEquals(Arrays.asList("x", "y"), AppFileUtil.loadObject(ctx, "obj"));
        assertNull(AppFileUtil.loadObject(ctx, "none"));
        assertFalse(AppFileUtil.saveObject(ctx, "bad", new Object()));

        File dir = tmp.newFolder("d");
        // The folder path is given with a trailing slash and joined with the name. "héllo" checks
        // that multi-byte UTF-8 survives the round trip.
        File f = AppFileUtil.saveBytes("héllo".getBytes("UTF-8"), dir.getPath() + "/", "a.txt");
        // The schedulers are swapped only around the async calls, and the finally block resets
        // them even when an assertion fails.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        try {
            // One-element arrays let the lambdas hand back results. With trampoline schedulers,
            // they are filled before the next line runs.
            String[] read = {null};
            AppFileUtil.readFileAsync(f, text -> read[0] = text);
            assertEquals("héllo", read[0]);
            Boolean[] deleted = {null};
            // Deleting the folder's files must report true and remove the file saved above.
            AppFileUtil.deleteFilesAsync(dir.getPath(), done -> deleted[0] = done);
            assertTrue(deleted[0]);
            assertFalse(f.exists());
        } finally {
            RxJavaPlugins.reset();
            RxAndroidPlugins.reset();
        }
        // Once the file is deleted, reading it gives null and its size is 0.
        assertNull(AppFileUtil.readFileToString(f));
        assertEquals(0, AppFileUtil.getFileSize(f));
    }
}
