/*
 * Drives OcrCapture through its activity chain with Robolectric: camera, then crop, then the
 * server's text recognition, then the edit screen, and finally into an EditText. The caller passes
 * each screen's result back into onActivityResult, together with the photo file and the target
 * field. The helper run launches a started screen from its intent, presses one button and returns
 * the screen's result, while await polls the main looper until a background step finishes. A
 * second test follows the retake path from the edit screen back to the camera. All tests share one
 * HTTP server, started the first time setUp runs.
 */
package com.common.base.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.base.base.base.BaseActivity;
import com.common.base.init.AppSessionStore;
import com.common.base.view.base.Presenter;
import com.galdalix.expert.others.R;
import com.galdalix.expert.others.tools.view.CameraActivity;
import com.galdalix.expert.others.tools.view.ImageCropActivity;
import com.galdalix.expert.others.tools.view.OCRResultEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** OCR as a screen with a text field runs it: photo, crop, the server's recognition, the edit screen. */
@RunWith(RobolectricTestRunner.class)
public class OcrCaptureTest {

    /**
     * Static so the server starts once for the class, and every test points the session at the
     * same address.
     */
    private static String address;

    /** A screen that hosts OcrCapture for its text field. */
    public static class Host extends BaseActivity<Presenter> {
        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        protected Presenter createPresenter() {
            return null;
        }

        @Override
        public void initViews(Bundle savedInstanceState) {
        }
    }

    @Before
    public void setUp() throws Exception {
        if (address == null) address = new StandInServer().start(0);
        AppSessionStore.getInstance().setIp(address);
        // Declares a camera and mounted external storage, so the photo flow finds both on the test
        // device.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Makes up to 1000 rounds, each one idling the main looper and then sleeping 10 ms, so about
     * 10 s in all. Idling lets callbacks posted from background threads run. The final assert
     * fails with "timed out" if the condition never became true.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Runs the screen a request started until it finishes, and hands back its result. */
    private static <T extends Activity> Intent run(Class<T> type, ShadowActivity.IntentForResult request, int clickId)
            throws InterruptedException {
        // The request must target the expected screen before it is built with the request's own
        // intent and extras.
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, request.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(clickId).performClick();
        // The click may finish the screen only after background work, so the loop waits for
        // isFinishing instead of checking at once.
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent();
    }

    @Test
    public void photoThroughCropReachesTheEditScreenWithTheServersTextAndTheEditFillsTheField() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        EditText field = new EditText(host);
        OcrCapture ocr = new OcrCapture(host);
        // Only starts the camera screen for a result; the request is collected from the host's
        // shadow just below.
        ocr.takePhoto("");

        ShadowActivity.IntentForResult camera = shadowOf(host).getNextStartedActivityForResult();
        Intent photo = run(CameraActivity.class, camera, R.id.iv_take_photo);
        // CameraActivity writes the photo to the file named in its request extra, so a non-empty
        // file proves a picture was saved.
        File photoFile = (File) camera.intent.getSerializableExtra(CameraActivity.EXTRA_PHOTO_PATH);
        assertTrue(photoFile.length() > 0);
        // Each result goes back through onActivityResult with the same photo file and field. This
        // camera result makes OcrCapture start the crop screen.
        ocr.onActivityResult(camera.requestCode, Activity.RESULT_OK, photo, photoFile, null, field);

        ShadowActivity.IntentForResult crop = shadowOf(host).getNextStartedActivityForResult();
        Intent cropped = run(ImageCropActivity.class, crop, R.id.btn_ok);
        // The crop result starts recognition on the server, which runs off the main thread.
        ocr.onActivityResult(crop.requestCode, Activity.RESULT_OK, cropped, photoFile, null, field);

        // Peeking waits without consuming the request, so the next line can still take it.
        await(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult edit = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(OCRResultEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        OCRResultEditActivity result = Robolectric.buildActivity(OCRResultEditActivity.class, edit.intent).setup().get();
        EditText content = result.findViewById(R.id.et_content);
        // the server's reading of the camera's plain grey picture (preview size: the screen turned sideways)
        assertEquals("图片 470×320，平均颜色 #888888", content.getText().toString());

        // The user's edit replaces the recognised text, and "完成" sends it back as EXTRA_CONTENT.
        content.setText("病历 第1页");
        TextView done = result.findViewById(R.id.item_head_tv_right_text);
        assertEquals("完成", done.getText().toString());
        done.performClick();
        assertEquals("病历 第1页", shadowOf(result).getResultIntent().getStringExtra(OCRResultEditActivity.EXTRA_CONTENT));
        // This edit-screen result finally writes the content into the field.
        ocr.onActivityResult(edit.requestCode, Activity.RESULT_OK, shadowOf(result).getResultIntent(), photoFile, null, field);
        assertEquals("病历 第1页", field.getText().toString());
    }

    @Test
    public void retakeOnTheEditScreenTakesAnotherPhoto() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        OcrCapture ocr = new OcrCapture(host);
        // Opens the edit screen directly with some text, skipping camera and crop.
        ocr.openResultEdit("文字");
        ShadowActivity.IntentForResult edit = shadowOf(host).getNextStartedActivityForResult();
        Intent retake = run(OCRResultEditActivity.class, edit, R.id.ll_retake_photo);
        // The retake button returns the marker value in EXTRA_CONTENT instead of edited text.
        assertEquals(OCRResultEditActivity.RETAKE_PHOTO_VALUE, retake.getStringExtra(OCRResultEditActivity.EXTRA_CONTENT));

        View takeAgain = new View(host);
        // Its listener calls takePhoto, and the assertion below expects a CameraActivity request
        // as the next one started after the retake result.
        takeAgain.setOnClickListener(v -> ocr.takePhoto(""));
        ocr.onActivityResult(edit.requestCode, Activity.RESULT_OK, retake, null, takeAgain, new EditText(host));
        assertEquals(CameraActivity.class.getName(),
                shadowOf(host).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
