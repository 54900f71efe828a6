package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the image cropper's CropImageView (android-image-cropper is not on Maven Central):
 * the members the app calls. It shows the image of a URI and crops the chosen rectangle of it
 * (the whole image, or its centred largest square while the aspect ratio is fixed, until
 * setCropRect chooses another), writes the crop as JPEG to the output URI and reports the result
 * on the main thread. No crop window is drawn.
 */
public class CropImageView extends AppCompatImageView {

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Uri uri;
        private final Exception error;
        private final Rect cropRect;

        CropResult(Uri uri, Exception error, Rect cropRect) {
            this.uri = uri;
            this.error = error;
            this.cropRect = cropRect;
        }

        public boolean isSuccessful() {
            return error == null;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public Rect getCropRect() {
            return cropRect;
        }
    }

    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    private Rect cropRect;
    private OnCropImageCompleteListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
    }

    public void setImageUriAsync(Uri uri) {
        bitmap = null;
        cropRect = null;
        if (uri != null) {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                bitmap = null;
            }
        }
        setImageBitmap(bitmap);
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    /** The rectangle of the image to crop, in image pixels (clipped to the image). */
    public void setCropRect(Rect rect) {
        cropRect = rect == null ? null : new Rect(rect);
    }

    public Rect getCropRect() {
        if (bitmap == null) {
            return null;
        }
        Rect bounds = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (cropRect != null) {
            Rect r = new Rect(cropRect);
            return r.intersect(bounds) ? r : bounds;
        }
        if (fixedAspectRatio) {
            int side = Math.min(bounds.width(), bounds.height());
            int left = (bounds.width() - side) / 2;
            int top = (bounds.height() - side) / 2;
            return new Rect(left, top, left + side, top + side);
        }
        return bounds;
    }

    public void saveCroppedImageAsync(Uri saveUri) {
        Uri out = null;
        Exception error = null;
        Rect rect = getCropRect();
        try {
            if (bitmap == null || rect == null) {
                throw new IllegalStateException("no image");
            }
            if (saveUri == null) {
                throw new IllegalArgumentException("no output uri");
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
            try (OutputStream os = getContext().getContentResolver().openOutputStream(saveUri)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            out = saveUri;
        } catch (Exception e) {
            error = e;
        }
        final CropResult result = new CropResult(out, error, rect);
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onCropImageComplete(this, result);
            }
        });
    }
}
