/*
 * TextView that appends a rendered tag view to the end of its text and shortens the text with an
 * ellipsis when the text plus the tag would not fit within maxLines. setTagLayout has to run
 * first, because it stores the tag view and its measured width. applyTruncatedTag then waits for
 * layout, rewrites the text, draws the tag into a bitmap through createTagDrawable and places it
 * as an image span over a placeholder space. A clickable span on the same range reports taps to
 * the tag listener through SpanClickMovementMethod.
 */
package com.common.base.view.widget.tags;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自定义TextView控件，在TextView尾部添加自定义view
 */
public class TagText extends AppCompatTextView {

    private int tagWidth;
    private Context context;
    private View tagView;
    /**
     * Stored by setTop but not read anywhere in this class.
     */
    private boolean top;

    public OnTagClickListener tagClickListener;

    public TagText(Context context) {
        super(context);
        this.context = context;
    }


    public TagText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public TagText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

    }

    /**
     * view 转化为drawable
     */
    public Drawable createTagDrawable(View view) {
        // The view must be a LinearLayout whose children are all TextViews, or the casts below
        // throw. It is measured at its natural size and laid out at 0,0 before anything is drawn.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // 用于 Cache绘图的Bitmap
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                view.getMeasuredHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);  //bitmap是上面创建的空Bitmap
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        View tagView = view;
        LinearLayout layout = (LinearLayout) tagView;
        for (int i = 0, length = layout.getChildCount(); i < length; i++) {
            TextView textView = (TextView) layout.getChildAt(i);
            textView.draw(canvas);
            textView.setDrawingCacheEnabled(true);
            textView.getResources();
        }

        // 把View绘制到Bitmap上
        view.draw(canvas);
        // 启用DrawingCache
        view.setDrawingCacheEnabled(true);
        view.getResources();

        // 复制缓存图像，并释放临时Bitmap
        Bitmap copyBmp = view.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
        // The returned image comes from the view's drawing cache, copied as a mutable ARGB_8888
        // bitmap, so the RGB_565 bitmap drawn into above can be recycled here.
        bitmap.recycle();
        return new BitmapDrawable(view.getResources(), copyBmp);
    }


    public void applyTruncatedTag() {
        // Posted so the view has been measured first, since every width below comes from
        // getMeasuredWidth.
        post(new Runnable() {
            @Override
            public void run() {

                float[] measureWitdths = new float[1];
                boolean addToLast = false;
                String contentStr = getText().toString();
                Paint paint = getPaint();
                paint.setTextSize(getTextSize());
                //获取满行的时候的最大宽度
                float maxWidth = getMeasuredWidth() * getMaxLines() - tagWidth - paint.measureText("大");
                //当前内容的宽度
                float textWidth = paint.measureText(contentStr);
                // maxWidth above is the room left for text across all lines after reserving the
                // tag and one character. Width 300, maxLines 2, a 60 px tag and a 14 px character
                // give 526. breakIdx here is the number of characters that fit on the first line.
                int breakIdx = paint.breakText(contentStr, 0, contentStr.length(), true, getMeasuredWidth(), measureWitdths);

                StringBuilder content = new StringBuilder(contentStr);

                //如果大于一行，则强制换行
                if (textWidth > getMeasuredWidth()) {
                    //将内容在某处插入换行
                    content.insert(breakIdx, "\n");
                }

                //重新计算内容长度
                textWidth = paint.measureText(contentStr);
                //从新计算满行情况下的加上TAG后终点
                breakIdx = paint.breakText(content, 0, content.length(), true, maxWidth, measureWitdths);

                //重新排列内容
                if (textWidth < maxWidth || maxWidth <= 0) {
                    //在内容最后添加空格，对TAG位置进行占位
                    content.append("   ");
                    //改变标记，追加到文本最后了
                    addToLast = true;
                } else {
                    // Keeps one character fewer than fits within maxWidth, then adds an ellipsis
                    // and two spaces; the final space becomes the tag.
                    if (breakIdx <= content.length()) {
                        //0到breakidx计算的长度不能超过限制，所以得减去一个字符
                        String tempStr = content.substring(0, breakIdx - 1);
                        //补充一个省略号和占位字串
                        content = new StringBuilder(tempStr + "...  ");
                    } else {
                        content = new StringBuilder();
                    }
                }

                SpannableString spannableString = new SpannableString(content.toString());
                View view = getTagView();
                Drawable drawable = createTagDrawable(view);
                // Bounds start at 0,0, which BitmapImageSpan relies on for its centering and its
                // width.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                BitmapImageSpan imageSpan = new BitmapImageSpan((BitmapDrawable) drawable);
                int length = content.length();
                if(length > 0) {
                    // After three appended spaces the tag covers the middle one, so one space
                    // follows it. Example: "abc" becomes "abc   " with length 6, giving a span
                    // from 4 to 5. After truncation the span covers the final space.
                    int start = addToLast ? length - 2 : length - 1;
                    int end = addToLast ? length - 1 : length;
                    // The image replaces the placeholder's glyph, and the clickable span on the
                    // same range makes that glyph the tap target.
                    spannableString.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View v) {
                            if (tagClickListener != null) tagClickListener.onTagClick();
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    setText(spannableString);
                    //处理点击事件
                    setMovementMethod(SpanClickMovementMethod.getInstance());
                    // setMovementMethod makes the view focusable and clickable, so these lines
                    // turn those flags back off afterwards.
                    setFocusable(false);
                    setClickable(false);
                    setLongClickable(false);
                }
            }
        });

    }

    public View getTagView() {
        return tagView;
    }

    public void setTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    /**
     * Measures the tag at its natural size. applyTruncatedTag subtracts tagWidth from maxWidth and
     * draws this stored view, so this method must be called before it.
     */
    public void setTagLayout(View tagView) {
        this.tagView = tagView;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tagView.measure(widthMeasureSpec, heightMeasureSpec);
        tagView.layout(0, 0, tagView.getMeasuredWidth(), tagView.getMeasuredHeight());
        tagWidth = tagView.getMeasuredWidth();
    }


    public void setTop(boolean top) {
        this.top = top;
    }

    public interface OnTagClickListener {
        void onTagClick();
    }
}
