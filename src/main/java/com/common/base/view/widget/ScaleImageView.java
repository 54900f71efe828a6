/*
 * Hosts an ImageView inflated from common_scale_image and fills it through ImageLoader with a
 * placeholder picked by the integer getScale() returns. Scale codes 0 to 4 map to placeholders;
 * any other code makes the display methods do nothing. The boolean flags of each display method
 * select which ImageLoader call is made, and displayImageCropped can also switch the ImageView to
 * CENTER_CROP.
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

/**
 * 图片比例控制View
 */
public class ScaleImageView extends UnifiedView {
    private ImageView imageView;

    public ScaleImageView(@NonNull Context context) {
        this(context, null);
    }

    public ScaleImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * The attribute array is recycled before the layout is inflated into this view; iv_scale is
     * the inner ImageView and starts as FIT_CENTER, with src_image set only when given.
     */
    private void initView(@Nullable AttributeSet attrs) {
        final TypedArray attrArray =
                getContext().obtainStyledAttributes(attrs, R.styleable.ScaleImageView);
        final Drawable src = attrArray.getDrawable(R.styleable.ScaleImageView_src_image);
        attrArray.recycle();

        View root = LayoutInflater.from(getContext()).inflate(R.layout.common_scale_image, this);
        imageView = root.findViewById(R.id.iv_scale);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (src != null) {
            imageView.setImageDrawable(src);
        }
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    public void displayImage(String imgUrl) {
        displayImageScaled(imgUrl, false);
    }

    public void displayImageScaled(String imgUrl, boolean needScaled) {
        int placeHoldImgId;
        // Scale 4 maps to the plain common_ic_empty drawable; codes outside 0 to 4 leave
        // placeholderHoldImgId at -1.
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
            case 4:
                placeHoldImgId = R.drawable.common_ic_empty;
                break;
            default:
                placeHoldImgId = -1;
                break;
        }
        // With -1 nothing is loaded and the ImageView keeps its previous content. Example: scale 0
        // and needScaled false calls loadImageNoCache with the sixteen_nine drawable.
        if (placeHoldImgId != -1) {
            if (needScaled) {
                ImageLoader.loadWithPlaceholderCrop(getContext(), imgUrl, imageView, placeHoldImgId);
            } else {
                ImageLoader.loadImageNoCache(getContext(), imgUrl, imageView, placeHoldImgId);
            }
        }
    }

    /**
     * isScale only matters when needScaled is true; otherwise the call matches
     * displayImageScaled(imgUrl, false).
     */
    public void displayImageCropped(String imgUrl,boolean needScaled,boolean isScale) {
        int placeHoldImgId;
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
            case 4:
                placeHoldImgId = R.drawable.common_ic_empty;
                break;
            default:
                placeHoldImgId = -1;
                break;
        }
        if (placeHoldImgId != -1) {
            if (needScaled) {
                if(isScale){
                    // The scale type set here stays on the ImageView for later loads until a
                    // setter changes it.
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader.loadRoundedCorners(getContext(), imgUrl, imageView, placeHoldImgId);
                }else{
                    ImageLoader.loadWithPlaceholderCrop(getContext(), imgUrl, imageView, placeHoldImgId);
                }
            } else {
                // Reached whenever needScaled is false, regardless of isScale.
                ImageLoader.loadImageNoCache(getContext(), imgUrl, imageView, placeHoldImgId);
            }
        }
    }

    public void displayRoundImage(String imgUrl){
        // Fixed 5 and no placeholder; independent of the scale code.
        ImageLoader.loadRoundedCover(getContext(),imgUrl,imageView,5);
    }

    @Override
    public void setScale(RoundAngleImageView.CornerRatio scale) {
        // Only forwards to the parent; no redraw is requested here.
        super.setScale(scale);
    }
}
