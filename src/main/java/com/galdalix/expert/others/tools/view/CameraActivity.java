/*
 * Shows a back-camera preview with tap-to-focus and a flash toggle, then captures one photo,
 * rotates it, writes it as a JPEG to a file and returns to the caller with RESULT_OK. initViews
 * measures the visible window, resolves the output file, installs the touch listener, opens the
 * camera and schedules a centre focus after 500 ms. openCamera's chain stores the RxCamera in the
 * camera field, and the methods that use it check it first. The capture result is decoded and
 * saved on the io scheduler, then passed to onPhotoSaved or onPhotoError, and both of these finish
 * the activity.
 */
package com.galdalix.expert.others.tools.view;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.common.base.base.base.BaseBindingActivity;
import com.common.base.base.base.BaseViewModel;
import com.galbetra.android.lib.util.LogUtils;
import com.galdalix.expert.others.R;
import com.galdalix.expert.others.databinding.OthersActivityCameraBinding;
import com.ragnarok.rxcamera.RxCamera;
import com.ragnarok.rxcamera.RxCameraData;
import com.ragnarok.rxcamera.config.CameraUtil;
import com.ragnarok.rxcamera.config.RxCameraConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import com.github.mzule.activityrouter.annotation.Router;

/**
 * 相機頁面
 */
@Router("CAMERA")
public class CameraActivity extends BaseBindingActivity<OthersActivityCameraBinding, BaseViewModel> implements View.OnClickListener {
    //File 类型 参数 ， 照片保存路径
    public static final String EXTRA_PHOTO_PATH = "KEY_PHOTO_PATH";
    /**
     * Size of the window's visible display frame, measured in initViews. It is used as the
     * preferred preview size (swapped), as the centre focus point and as the requested picture
     * size.
     */
    int screenWidth;
    int screenHeight;
    /**
     * 闪光灯开关
     */
    private boolean flashOn = false;
    /**
     * Null until the first flatMap in openCamera assigns it, so focus and capture calls made
     * before then return without acting.
     */
    private RxCamera camera;
    /**
     * Where the captured JPEG is written. It is set in initPhotoFile before the camera opens, so
     * takePicture can rely on it.
     */
    private File photoFile;

    @Override
    protected OthersActivityCameraBinding createBinding() {
        return OthersActivityCameraBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BaseViewModel createViewModel() {
        return null;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        getWindow().setStatusBarColor(getResources().getColor(R.color.common_black));

        // The visible display frame is measured rather than the full display size.
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        screenWidth = frame.width();
        screenHeight = frame.height();
        LogUtils.logError("request size ——> width : " + screenWidth + "  height : " + screenHeight);
        // Resolved before the camera is opened because takePicture writes to photoFile.
        initPhotoFile();

        setupTouchFocus();
        openCamera();

        // The camera opens asynchronously. If it is not assigned within 500 ms, focusAt sees a
        // null camera and the centre focus is skipped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Centre of the measured frame. For example, a 1080x1920 frame focuses at (540,
                // 960). focusAt maps this point against the preview surface's size, not the
                // frame's size.
                focusAt(screenWidth / 2, screenHeight / 2);
            }
        }, 500);


        binding.ivTakePhoto.setOnClickListener(this);
        binding.ivCancel.setOnClickListener(this);
        binding.ivLight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_take_photo) {
            takePicture();
            // The camera is still open after a capture request, so this disables the button and
            // blocks a second capture. If the camera was not open, takePicture did nothing and the
            // button stays enabled.
            binding.ivTakePhoto.setEnabled(!isCameraOpen());
        } else if (i == R.id.iv_cancel) {
            finish();
        } else if (i == R.id.iv_light) {
            // Only the local flag and its icon change here. The camera receives the value when
            // takePicture passes it with the next capture request.
            flashOn = !flashOn;
            binding.ivLight.setImageResource(flashOn ? R.drawable.others_camera_flash_on : R.drawable.others_camera_flash_off);
        }
    }

    /**
     * Applies flash directly through a camera action. It does nothing when the camera is not open,
     * and success or failure is only logged.
     */
    private void setFlashEnabled(boolean enabled) {
        if (!isCameraOpen()) {
            return;
        }
        camera.action().flashAction(enabled).subscribe(new Observer<RxCamera>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(RxCamera rxCamera) {
                LogUtils.logInfo("open flash");
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logInfo("open flash error: " + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private boolean isCameraOpen() {
        // A non-null camera is not enough, because the field is assigned before the surface is
        // bound and the preview started.
        return camera != null && camera.isOpenCamera();
    }

    private void initPhotoFile() {
        // The caller may pass a File as a Serializable extra. If the extra is absent, the path
        // falls back to a file under external storage.
        photoFile = (File) getIntent().getSerializableExtra(EXTRA_PHOTO_PATH);
        if (photoFile == null) {
            photoFile = new File(Environment.getExternalStorageDirectory() + "/sampleapp/temp");
        }
    }

    private void setupTouchFocus() {
        binding.previewSurface.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // the user may touch the view before the camera is open
                if (!isCameraOpen())
                    return false;

                // Only the initial touch triggers focus. Returning false leaves the event
                // unconsumed.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    float x = event.getX();
                    float y = event.getY();
                    focusAt(x, y);
                }
                return false;
            }
        });
    }

    /**
     * The result carries the launching intent unchanged. The filepath argument is not added to it,
     * so the caller reads the photo from the file it supplied. throws Throwable matches the RxJava
     * consumer signature.
     */
    private void onPhotoSaved(String filepath) throws Throwable {
        Intent data = getIntent();
        this.setResult(Activity.RESULT_OK, data);
        finish(); // quit the Activity

        // finish() does not stop execution, so this log still runs after the activity is scheduled
        // to close.
        LogUtils.logInfo("Save file on " + photoFile.getPath());
    }

    /**
     * Capture, decode and file-write failures all end here. The activity finishes without calling
     * setResult, so the caller receives Android's default RESULT_CANCELED.
     */
    private void onPhotoError(Throwable e) throws Throwable {
        e.printStackTrace();
        finish(); // quit anyway
    }

    private void focusAt(float x, float y) {
        if (camera == null) {
            return;
        }

        // Converts a point in preview-view coordinates into a camera focus rectangle, using the
        // preview surface's current width and height.
        Rect area = CameraUtil.transferCameraAreaFromOuterSize(new Point((int) x, (int) y),
                new Point(binding.previewSurface.getWidth(), binding.previewSurface.getHeight()), 100);

        // 1000 is the largest weight Camera.Area accepts. There is only one area, so its weight
        // does not compete with another.
        List<Camera.Area> areas = Collections.singletonList(new Camera.Area(area, 1000));

        // zip emits only once both focus and metering have emitted. An error in either goes to
        // onError, where it is only logged.
        Observable.zip(
                camera.action().areaFocusAction(areas),
                camera.action().areaMeteringAction(areas),
                new BiFunction<RxCamera, RxCamera, Object>() {
                    @Override
                    public Object apply(RxCamera rxCamera, RxCamera rxCamera2) throws Exception {
                        return rxCamera;
                    }
                }
        ).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                LogUtils.logInfo(String.format("area focus and metering success, x: %s, y: %s, area: %s",
                        x, y, area.toShortString()));
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logInfo("area focus and metering failed: " + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onDestroy() {
        // The camera is null if opening never reached the first flatMap.
        if (camera != null) {
            camera.closeCamera();
        }
        super.onDestroy();
    }


    private void openCamera() {
        // The preferred preview size is given as (height, width), so a 1080x1920 window requests
        // 1920x1080.
        RxCamera.open(this, new RxCameraConfig.Builder()
                .useBackCamera()
                .setAutoFocus(true)
                .setPreferPreviewFrameRate(15, 30)
                .setPreferPreviewSize(new Point(screenHeight, screenWidth), false)
                .setHandleSurfaceEvent(true)
                .build())
                .flatMap(new Function<RxCamera, Observable<RxCamera>>() {
                    @Override
                    public Observable<RxCamera> apply(RxCamera rxCamera) {
                        LogUtils.logInfo("isopen: " + rxCamera.isOpenCamera() + ", thread: " + Thread.currentThread());
                        // Assigned before binding and preview so that the delayed centre focus can
                        // reach the camera as early as possible.
                        camera = rxCamera;
                        return rxCamera.bindTexture(binding.previewSurface);
                    }
                })
                .flatMap(new Function<RxCamera, Observable<RxCamera>>() {
                    @Override
                    public Observable<RxCamera> apply(RxCamera rxCamera) {
                        LogUtils.logInfo("isbindsurface: " + rxCamera.isBindSurface() + ", thread: " + Thread.currentThread());
                        return rxCamera.startPreview();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxCamera>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(RxCamera camera) {
                        // Stores the camera again once the preview has started.
                        CameraActivity.this.camera = camera;
                        LogUtils.logInfo("open camera success: " + CameraActivity.this.camera);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure is only logged. The activity stays open, and the
                        // isCameraOpen guards turn capture and focus into no-ops.
                        LogUtils.logInfo("open camera error: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void takePicture() {
        if (!isCameraOpen()) {
            return;
        }

        camera.request()
                .takePictureRequest(true, new com.ragnarok.rxcamera.request.Func() {
                    @Override
                    public void call() {
                        LogUtils.logInfo("Captured!");
                    }
                }, screenWidth, screenHeight, 256, flashOn)
                .observeOn(Schedulers.io())
                .map(new Function<RxCameraData, String>() {
                    @Override
                    public String apply(RxCameraData result) {
                        byte[] imageData = result.cameraData;
                        Bitmap oldBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                        // Applies the rotation matrix supplied with the capture data to produce
                        // the saved orientation.
                        Bitmap newBitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(), oldBitmap.getHeight(),
                                result.rotateMatrix, false);

                        try {
                            // createNewFile does nothing if the file already exists, and throws
                            // IOException if the parent directory is missing.
                            photoFile.createNewFile();
                            FileOutputStream outputStream = new FileOutputStream(photoFile);
                            // Quality 100 JPEG. The stream replaces any previous contents of the
                            // file.
                            newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Rethrowing as RuntimeException sends the failure to onPhotoError
                            // instead of silently returning a path.
                            throw new RuntimeException(e);
                        }

                        return photoFile != null ? photoFile.getAbsolutePath() : "";
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(filepath -> onPhotoSaved(filepath), throwable -> onPhotoError(throwable));
    }

}
