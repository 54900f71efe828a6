/*
 * Runs an image-to-text flow that fills an EditText: take a photo, crop it, recognize it, let the
 * user edit the result, then insert it. takePhoto launches a camera, and the host Activity or
 * Fragment must forward its onActivityResult here so each request code advances the flow: a camera
 * result opens the "ImageCrop" route, a crop result is base64-encoded and uploaded or passed to
 * the OcrListener, recognized text opens the "OCRResultEdit" route, and the edited text is written
 * into the field or offered through an append-or-replace popup. Each launch goes through the
 * fragment when one was given, otherwise through the activity.
 */
package com.common.base.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.router.Router;

import com.common.base.R;
import com.common.base.base.base.BaseActivity;
import com.common.base.base.base.BaseFragment;
import com.common.base.init.AppSessionStore;
import com.common.base.rest.ApiManager;
import com.common.base.rest.ApiServiceProvider;
import com.common.base.util.CameraUtils;
import com.common.base.util.RequestHelper;
import com.common.base.util.upload.BitmapUtil;
import com.galbetra.android.lib.util.EnvironmentUtils;
import com.galbetra.android.lib.util.FileUriUtils;
import com.galbetra.android.lib.util.LogUtils;
import com.galbetra.android.lib.util.ToastUtils;
import com.galbetra.android.lib.util.file.AppFileUtil;
import com.gavin.permission.PermissionCallback;
import com.gavin.permission.PermissionDeniedInfo;
import com.gavin.permission.PermissionHelper;

import java.io.File;

/**
 * OCR识别工具类
 */
public class OcrCapture {

    /**
     * Request codes that drive onActivityResult; they must not clash with codes the host uses for
     * its own launches, since the host forwards its results here.
     */
    private static final int requestCrop = 0x12;
    private static final int requestCamera = 0x13;
    private static final int requestEdit = 0x14;
    private static final int requestCapture = 0x15;

    /**
     * 没有找到SD卡
     */
    private static final String sdCardEmptyHint = AppSessionStore.getInstance().getStringById(R.string.sd_card_empty_hint);

    /**
     * Only one of activity and fragment is set, by whichever constructor was used; the branches
     * below test fragment first.
     */
    private BaseActivity activity;
    private BaseFragment fragment;
    private Context context;

    /**
     * Set by takePhoto and handed unchanged to OcrListener.onUploaded.
     */
    private String pendingText;

    private OcrListener listener;
    private ActionListener actionListener;

    public OcrCapture(BaseActivity activity) {
        this.activity = activity;
        this.context = activity.getContext();
    }

    public OcrCapture(BaseFragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getContext();
    }

    /**
     * 创建临时文件
     */
    public File createTempFile() {
        File photoFile = null;
        String state = Environment.getExternalStorageState();
        // Returns null and shows a toast when external storage is not mounted or no file is
        // obtained; the same directory and file name are requested on every call.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            photoFile = AppFileUtil.getFileInDir("/medapp", "/temp.jpg", context);
        } else {
            LogUtils.logInfo("External storage is not mounted READ/WRITE.");
        }
        if (photoFile == null) {
            ToastUtils.showNonNullToast(context, sdCardEmptyHint);
        }
        return photoFile;
    }

    /**
     * 拍照
     */
    public void takePhoto(String pendingText) {
        this.pendingText = pendingText;
        final File photoFile = createTempFile();
        if (photoFile == null) return;

        // The permission request needs a FragmentActivity; a fragment not attached to one yields
        // null here and the flow stops.
        FragmentActivity context = fragment == null ? activity : fragment.getActivity();
        if (context == null) return;

        PermissionHelper.request(context, new PermissionCallback() {
            @Override
            public void onGranted() {
                if (!CameraUtils.checkCameraAvailable(OcrCapture.this.context, AppSessionStore.getInstance().getStringById(R.string.ocr_permission_hint)))
                    return;

                // When isEnvironmentAbnormal is true the system camera is used with
                // requestCapture; otherwise the in-app "CAMERA" route gets the file under
                // "KEY_PHOTO_PATH" with requestCamera. Both results are handled the same way.
                if (EnvironmentUtils.isEnvironmentAbnormal()) {
                    Intent intent = createCameraIntent(photoFile);
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, requestCapture);
                    } else {
                        activity.startActivityForResult(intent, requestCapture);
                    }
                } else {
                    Intent intent = Router.resolveIntent(OcrCapture.this.context, "CAMERA");
                    intent.putExtra("KEY_PHOTO_PATH", photoFile);
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, requestCamera);
                    } else {
                        activity.startActivityForResult(intent, requestCamera);
                    }
                }
            }

            @Override
            public void onDenied(Activity activity, PermissionDeniedInfo deniedInfo, String... permissions) {
                // Denials fall back to the callback's default handling and no camera is started.
                super.onDenied(activity, deniedInfo, permissions);
            }

            @Override
            public void onDeniedPermanently(Activity activity) {
                super.onDeniedPermanently(activity);
            }
        });
    }

    @NonNull
    private Intent createCameraIntent(File photoFile) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 启动系统相机
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtils.getUri(context, photoFile));
        // The grant flags let the camera app write the photo to the content Uri built for
        // photoFile.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * photoFile should be the file given to the camera; if null, createTempFile is asked again for
     * the same location. rightText receives a simulated click when the crop returns no Uri or the
     * editor returns "RETAKE_PHOTO".
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, File photoFile, View rightText, EditText contentEditext) {

        switch (requestCode) {
            case requestCamera:
            case requestCapture:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                if (photoFile == null) photoFile = createTempFile();
                if (photoFile == null) return;

                Intent intent = Router.resolveIntent(context, "ImageCrop");
                intent.setData(Uri.fromFile(photoFile));
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCrop);
                } else if (activity != null) {
                    activity.startActivityForResult(intent, requestCrop);
                }
                break;
            case requestCrop:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                final Uri uri = data.getData();
                if (uri == null) {
                    if (rightText != null) rightText.callOnClick();
                    return;
                }
                // Loading is shown before the asynchronous encode; onOcrFinished hides it, but
                // nothing here hides it when an OcrListener takes over.
                if (fragment != null) {
                    fragment.showLoading();
                } else if (activity != null) {
                    activity.showLoading();
                } else {
                    return;
                }
                // recognizeImage also handles a null encoding result.
                BitmapUtil.encodeUriAsync(uri, image -> recognizeImage(uri, image));
                break;
            case requestEdit:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                String content = data.getStringExtra("KEY_CONTENT");
                if (content == null) return;
                if (content.equals("RETAKE_PHOTO")) {
                    if (rightText != null) rightText.callOnClick();
                    return;
                }
                if (content.isEmpty()) return;

                if (contentEditext == null) return;
                CharSequence editable = contentEditext.getText();
                String sourceContent = editable == null ? null : editable.toString();
                // An empty field takes the text directly with the cursor at the end; a field that
                // already has text asks whether to append or replace.
                if (TextUtils.isEmpty(sourceContent)) {
                    contentEditext.setText(content);
                    contentEditext.setSelection(contentEditext.getText().length());
                } else {
                    showResultPopup(contentEditext, content);
                }
                break;
        }
    }

    private void showResultPopup(final EditText contentEditext, final String content) {
        if (contentEditext == null) return;

        View resultView = null;
        if (fragment != null) {
            resultView = fragment.getActivity().getLayoutInflater().inflate(R.layout.router_pop_orc_result, null);
        } else if (activity != null) {
            resultView = activity.getLayoutInflater().inflate(R.layout.router_pop_orc_result, null);
        } else {
            return;
        }

        // A full-screen, focusable popup that ignores outside touches, so only the append or
        // replace choice closes it by touch.
        final PopupWindow mResultPopWindow = new PopupWindow(resultView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mResultPopWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));
        resultView.setFocusable(true);
        mResultPopWindow.setOutsideTouchable(false);

        TextView appendTV = resultView.findViewById(R.id.tv_append);
        appendTV.setOnClickListener(v -> appendText(mResultPopWindow, contentEditext, content, v));
        TextView replaceTV = resultView.findViewById(R.id.tv_replace);
        replaceTV.setOnClickListener(v -> replaceText(mResultPopWindow, contentEditext, content, v));
        mResultPopWindow.showAtLocation(contentEditext, Gravity.BOTTOM, 0, 0);
    }

    private void replaceText(PopupWindow mResultPopWindow, EditText contentEditext, String content, View v) {
        mResultPopWindow.dismiss();
        contentEditext.setText(content);
        contentEditext.setSelection(contentEditext.getText().length());
        // actionListener learns which choice was made: true for replace, false for append.
        if (actionListener != null) {
            actionListener.onChoiceSelected(true);
        }
    }

    private void appendText(PopupWindow mResultPopWindow, EditText contentEditext, String content, View v) {
        mResultPopWindow.dismiss();
        contentEditext.append(content);
        contentEditext.setSelection(contentEditext.getText().length());
        if (actionListener != null) {
            actionListener.onChoiceSelected(false);
        }
    }

    private void recognizeImage(Uri imageUri, String imageBase64) throws Throwable {
        // A failed encode ends through onOcrFinished(null), which hides loading and, since
        // openResultEdit ignores null, opens nothing.
        if (imageBase64 == null) {
            onOcrFinished(null);
            return;
        }
        String uploadUrl = ApiServiceProvider.getService().getBaseUrl() + "doabf/ocr/image";
        // With a listener set, this class neither uploads nor hides loading; the listener gets the
        // upload address, image data, Uri and pendingText and can call openResultEdit itself.
        // Without one, the image is uploaded and the result text arrives in onOcrFinished.
        if (listener != null) {
            listener.onUploaded(uploadUrl, imageBase64, imageUri, pendingText);
        } else {
            RequestHelper.subscribeResult(ApiManager.getInstance().getApiService().uploadImageToUrl(uploadUrl, imageBase64), this::onOcrFinished);
        }
    }

    private void onOcrFinished(String resultText) {
        if (fragment != null) {
            fragment.hideLoading();
        } else if (activity != null) {
            activity.hideLoading();
        }
        openResultEdit(resultText);
    }

    public void openResultEdit(String content) {
        // Null content does nothing; otherwise the editor starts with requestEdit so its result
        // returns to the requestEdit case of onActivityResult.
        if (content == null) return;
        Intent intent2 = Router.resolveIntent(context, "OCRResultEdit");
        intent2.putExtra("KEY_CONTENT", content);
        if (fragment != null) {
            fragment.startActivityForResult(intent2, requestEdit);
        } else if (activity != null) {
            activity.startActivityForResult(intent2, requestEdit);
        }
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface OcrListener {
        void onUploaded(String uploadUrl, String imageBase64, Uri imageUri, String pendingText);
    }

    public interface ActionListener {
        void onChoiceSelected(boolean replace);
    }

    public void setListener(OcrListener listener) {
        this.listener = listener;
    }
}
