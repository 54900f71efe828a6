/*
 * Tests DocDetailActivity against files served by a StandInServer, opening it from the intent that
 * Router's navigator starts for a file URL. Each test polls the main looper until a view shows the
 * expected state, then checks labels. PDFs show a page count. A failed download and a PDF with no
 * pages show error text. Other types are downloaded on request and handed to another app via
 * ACTION_VIEW.
 */
package com.galdalix.expert.others.doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.common.base.init.AppSessionStore;
import com.galdalix.expert.others.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.router.Router;
import server.StandInServer;

/** The document viewer, opened as RouterNavigator.openDocDetail opens it, on the server's files. */
@RunWith(RobolectricTestRunner.class)
public class DocDetailActivityTest {

    private static String address;

    @Before
    public void setUp() throws Exception {
        if (address == null) address = new StandInServer().start(0);
        AppSessionStore.getInstance().setIp(address);
    }

    private static DocDetailActivity open(String file) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The file URL is the server address followed by "files/" and the name; the name also
        // serves as the title.
        Router.getNavigator().openDocDetail(host, address + "files/" + file, file);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(DocDetailActivity.class, intent).setup().get();
    }

    /** Runs the main thread until the condition holds (downloads and the viewer's delays run meanwhile). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 passes at 10 ms, about 10 s. The assertion after the loop reports "timed out"
        // if the condition still fails.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Returns "" for a missing view, so conditions can be polled before the view exists.
     */
    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /**
     * A missing view counts as not shown.
     */
    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void pdfUrlIsDownloadedAndShowsItsPageCount() throws Exception {
        DocDetailActivity doc = open("guide.pdf");
        // The page label stays empty until the download finishes and the viewer opens the PDF.
        await(() -> !text(doc, R.id.tv_page).isEmpty());
        // the server's guide.pdf has 3 pages; the viewer starts on the first
        assertEquals("（1/3）", text(doc, R.id.tv_page));
        assertEquals("guide.pdf", text(doc, R.id.tv_title));
        // the size the server tells for the file before the download, e.g. 1.12K
        assertTrue(text(doc, R.id.tv_file_size).matches("文件大小：[0-9.]+K"));
    }

    @Test
    public void failingUrlShowsTheError() throws Exception {
        // The download of a missing file fails, showing the retry message while the page label
        // stays empty.
        DocDetailActivity doc = open("missing.pdf");
        await(() -> shown(doc, R.id.tv_error));
        assertEquals("下载失败，请重试", text(doc, R.id.tv_error));
        assertTrue(text(doc, R.id.tv_page).isEmpty());
    }

    @Test
    public void pdfWithoutPagesIsAViewerErrorShownInsteadOfTheViewer() throws Exception {
        // A PDF with no pages shows the viewer's error, and the PDF view is absent from the
        // layout.
        DocDetailActivity doc = open("empty.pdf");
        await(() -> shown(doc, R.id.tv_error));
        assertEquals("PDF 文件加载失败", text(doc, R.id.tv_error));
        assertEquals(null, doc.findViewById(R.id.pdf));
    }

    @Test
    public void otherTypesAreDownloadedOnRequestAndOfferedToAnotherApp() throws Exception {
        // For a type the viewer cannot show, the button first offers to download the file.
        DocDetailActivity doc = open("notes.docx");
        await(() -> shown(doc, R.id.tv_reload));
        assertEquals("点击下载", text(doc, R.id.tv_reload));

        // After the download, the same button is relabelled to offer another app.
        doc.findViewById(R.id.tv_reload).performClick();
        await(() -> shown(doc, R.id.tv_no_support_file_type));
        assertEquals("用其他应用打开", text(doc, R.id.tv_reload));
        doc.findViewById(R.id.tv_reload).performClick();
        Intent view = shadowOf(doc).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The file is handed over as a content: URI whose path ends with the file name.
        assertEquals("content", view.getData().getScheme());
        assertTrue(view.getData().getPath().endsWith("notes.docx"));
    }
}
