/*
 * Wraps an ImageView inflated from common_scale_and_round_image and loads images into it through
 * ImageLoader. A placeholder drawable is chosen from the integer getScale() returns, and the load
 * call used depends on the method and its flag. The optional src_image attribute gives an initial
 * drawable.
 */
package com.common.base.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.base.R;
import com.common.base.util.ImageLoader;

public class ScaleAndRoundImageView extends UnifiedView {
    private ImageView imageView;

    public ScaleAndRoundImageView(@NonNull Context context) {
        this(context, null);
    }

    public ScaleAndRoundImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleAndRoundImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);

    }

    /**
     * The attribute array is recycled before inflation, and the inflated layout is attached to
     * this view, so root is this view and iv_scale is looked up inside it. FIT_CENTER is the
     * default until a setter changes it.
     */
    private void initView(@Nullable AttributeSet attrs) {
        final TypedArray attrArray =
                getContext().obtainStyledAttributes(attrs, R.styleable.ScaleImageView);
        final Drawable src = attrArray.getDrawable(R.styleable.ScaleImageView_src_image);
        attrArray.recycle();

        View root = LayoutInflater.from(getContext()).inflate(R.layout.common_scale_and_round_image, this);
        imageView = root.findViewById(R.id.iv_scale);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (src != null) {
            imageView.setImageDrawable(src);
        }
    }

    // Placeholder drawable matching the current scale value
    private int getPlaceHoldImgId() {
        int placeHoldImgId;
        // Unlike displayImageScaled, every unknown scale value falls to the two_one drawable, so a
        // placeholder always exists here. Example: scale 2 gives five_two.
        switch (getScale()) {
            case 0:
                placeHoldImgId = R.drawable.common_ic_empty_sixteen_nine;
                break;
            case 1:
                placeHoldImgId = R.drawable.common_ic_empty_four_three;
                break;
            case 3:
                placeHoldImgId = R.drawable.common_ic_empty_seven_two;
                break;
            case 2:
                placeHoldImgId = R.drawable.common_ic_empty_five_two;
                break;
            default:
                placeHoldImgId = R.drawable.common_ic_empty_two_one;
                break;
        }
        return placeHoldImgId;
    }

    /**
     * Both scale-type setters forward to the inner ImageView, not to this container.
     */
    public void setImageScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    public void displayImage(String imgUrl) {
        displayImageScaled(imgUrl, false);
    }

    /**
     * Example: scale 1 with needCircle true calls loadWithPlaceholderCrop with the four_three
     * drawable.
     */
    public void displayImageScaled(String imgUrl, boolean needCircle) {
        int placeHoldImgId;
        switch (getScale()) {
            case 3:
                placeHoldImgId = R.drawable.common_ic_empty_seven_two;
                break;
            case 2:
                placeHoldImgId = R.drawable.common_ic_empty_five_two;
                break;
            case 1:
                placeHoldImgId = R.drawable.common_ic_empty_four_three;
                break;
            case 0:
                placeHoldImgId = R.drawable.common_ic_empty_sixteen_nine;
                break;
            default:
                placeHoldImgId = -1;
        }

        // Scale values outside 0 to 3 give -1 and no load call at all, so the ImageView keeps
        // whatever it showed before.
        if (placeHoldImgId != -1) {
            if (needCircle) {
                ImageLoader.loadWithPlaceholderCrop(getContext(), imgUrl, imageView, placeHoldImgId);
            } else {
                ImageLoader.loadImageNoCache(getContext(), imgUrl, imageView, placeHoldImgId);
            }
        }
    }

    public void displayPlaceholderImage(String title) {
        int placeHoldImgId = getPlaceHoldImgId();
        // The title string is passed to loadOriginalImage in the position the other methods use
        // for the image URL.
        ImageLoader.loadOriginalImage(getContext(), title, imageView, placeHoldImgId);
    }

    public void displayRoundImage(String imgUrl){
        // Uses a fixed 5 and no placeholder, whatever the scale is.
        ImageLoader.loadRoundedCover(getContext(),imgUrl,imageView,5);
    }

    @Override
    public void setScale(RoundAngleImageView.CornerRatio scale) {
        super.setScale(scale);
        // postInvalidate queues the redraw, so this may be called off the UI thread.
        postInvalidate();
    }

}
