/*
 * An ImageView that sizes one side from the other by a fixed ratio. Ratios come from XML
 * attributes. When the width-fixed or height-fixed flag is set, the drawable's own width/height
 * ratio takes precedence. That ratio is recomputed whenever setImageDrawable or setImageResource
 * installs an image, and a relayout is requested. onMeasure turns the chosen ratio into exact
 * measure specs and throws when both ratios are positive.
 */
package com.common.base.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.common.base.R;

public class RatioImageView extends ImageView {


    /**
     * -1 means unknown. Otherwise it is the intrinsic width over height, so a 400x200 drawable
     * gives 2.0.
     */
    private float drawableRatio = -1; //drawable的宽高比 ,宽 / 高


    private float widthToHeightRatio = -1; //宽/高 比例

    private float heightToWidthRatio = -1; //高/宽 比例

    /**
     * Checked before heightFixed in onMeasure, so it wins if both are set.
     */
    private boolean widthFixed; //是否是宽度固定

    private boolean heightFixed; //是否是高度固定

    public RatioImageView ( Context context ) {
        this(context, null);
    }

    public RatioImageView ( Context context, AttributeSet attrs ) {
        this(context, attrs, 0);
    }

    public RatioImageView ( Context context, AttributeSet attrs, int defStyleAttr ) {
        super(context, attrs, defStyleAttr);

        readAttributes(attrs);
        // Any value the overridden setters store while the super constructor runs is reset to -1
        // by the field initializers that run after it. The ratio of an already attached drawable
        // is therefore computed again here.
        if ( getDrawable() != null ) {
            drawableRatio = getDrawable().getIntrinsicWidth() * 1.0f /
                    getDrawable().getIntrinsicHeight();
        }
    }


    private void readAttributes ( AttributeSet attrs ) {
        TypedArray typedArray =
                getContext().obtainStyledAttributes(attrs, R.styleable.RatioImageView);

        // The defaults are the current field values (false and -1), so absent attributes leave
        // every ratio disabled.
        widthFixed = typedArray.getBoolean(R.styleable.RatioImageView_is_width_fix_drawable_size_ratio, widthFixed);
        heightFixed = typedArray.getBoolean(R.styleable.RatioImageView_is_height_fix_drawable_size_ratio, heightFixed);

        heightToWidthRatio = typedArray.getFloat(R.styleable.RatioImageView_height_to_width_ratio, heightToWidthRatio);
        widthToHeightRatio = typedArray.getFloat(R.styleable.RatioImageView_width_to_height_ratio, widthToHeightRatio);

        typedArray.recycle();

    }


    @Override
    protected void onMeasure ( int widthMeasureSpec, int heightMeasureSpec ) {


        // Writes into the ratio fields, so the drawable ratio stays in effect for later passes.
        // With widthFixed the width follows the height; with heightFixed the height follows the
        // width.
        if ( drawableRatio > 0 ) {//优先使用图片宽高比
            if ( widthFixed ) {
                widthToHeightRatio = drawableRatio;
            } else if ( heightFixed ) {
                heightToWidthRatio = 1 / drawableRatio;
            }
        }

        // Both can become positive, for example when XML sets height_to_width_ratio while
        // widthFixed is set and a drawable is loaded.
        if ( heightToWidthRatio > 0 && widthToHeightRatio > 0 ) {
            throw new RuntimeException("高度和宽度不能同时设置百分比！！");
        } else if ( widthToHeightRatio > 0 ) {
            //替换宽度值
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            float textHeight = heightSize;
            // Height stays at the spec size and width becomes height times the ratio. A 200px
            // height with ratio 1.5 gives a 300x200 view, both EXACTLY.
            heightSize = (int) (heightSize * widthToHeightRatio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(heightSize,
                    MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) textHeight,
                    MeasureSpec.EXACTLY));
        } else if ( heightToWidthRatio > 0 ) {
            //替换高度值
            int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            // Width stays at the spec size and height becomes width times the ratio, so 300px wide
            // at 0.5 gives 300x150.
            super.onMeasure(MeasureSpec.makeMeasureSpec((int) measuredWidth,
                    MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) (measuredWidth *
                    heightToWidthRatio), MeasureSpec.EXACTLY));
        } else {
            // With no positive ratio, normal ImageView measuring applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }


    }


    @Override
    public void setImageDrawable( Drawable drawable ) {
        super.setImageDrawable(drawable);
        if ( getDrawable() != null ) {
            drawableRatio = getDrawable().getIntrinsicWidth() * 1.0f /
                    getDrawable().getIntrinsicHeight();

            if ( drawableRatio > 0 ) {
                if ( widthFixed || heightFixed ) {//直接请求重新布局
                    requestLayout();
                }
            }
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if ( getDrawable() != null ) {
            drawableRatio = getDrawable().getIntrinsicWidth() * 1.0f /
                    getDrawable().getIntrinsicHeight();
            if ( drawableRatio > 0 ) {
                if ( widthFixed || heightFixed ) {//直接请求重新布局
                    requestLayout();
                }
            }
        }
    }

}
