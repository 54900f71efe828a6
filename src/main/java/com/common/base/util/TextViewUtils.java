package com.common.base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.common.base.R;
import com.common.base.init.AppSessionStore;
import com.common.base.util.business.UserCertifyUtils;
import com.galbetra.android.lib.util.ScreenUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * Description:TextView的一些扩展
 */
public class TextViewUtils {


    /**
     * 判断容器数据中是否包含
     *
     * @param data 数据容器
     * @param item 数据值
     * @return boolean
     */
    public static boolean containsString(List<String> data, String item) {
        // A null list is never a match. Entries are compared with TextUtils.equals, so a null item
        // matches a null entry in the list.
        if (data == null) {
            return false;
        }
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i), item)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 去掉末尾多余的0后显示数值
     *
     * @param textView1 控件textView
     */
    public static void setDoubleText(TextView textView1, Double money) {
        String result = "";
        // A null amount clears the view instead of leaving the old value.
        if (money != null) {
            BigDecimal bigDecimal = BigDecimal.valueOf(money);
            // BigDecimal.valueOf goes through Double.toString, so 2.50 gives "2.5" and 3.0 gives
            // "3". toPlainString is needed because 100.0 strips to a negative scale and would
            // otherwise print as "1E+2" rather than "100".
            result = (bigDecimal).stripTrailingZeros().toPlainString();
        } else {
            result = "";
        }
        setTextOrEmpty(textView1, result);
    }


    /**
     * 设置TextView右侧图片
     *
     * @param mContext    上下文
     * @param tv          要设置的textview
     * @param img         图片资源
     * @param imgWidthDp  图片宽度
     * @param imgHeightDp 图片高度
     */
    public static void setCompoundDrawableRight(Context mContext, TextView tv, @DrawableRes int img, int imgWidthDp, int imgHeightDp) {
        // Any exception, such as an unknown resource id, is swallowed and leaves the view
        // unchanged.
        try {
            Drawable drawable = null;
            // An image id of -1 means no image: the drawable stays null and clears any existing
            // right drawable.
            if (img != -1) {
                drawable = ContextCompat.getDrawable(mContext, img);
                if (drawable != null) {
                    // setCompoundDrawables draws with the drawable's bounds as they are, so the
                    // bounds must be set in pixels first. Without them the image would have zero
                    // size.
                    drawable.setBounds(0, 0, ScreenUtils.dp2px(mContext, imgWidthDp),
                            ScreenUtils.dp2px(mContext, imgHeightDp));
                }
            }
            tv.setCompoundDrawables(null, null, drawable, null);
        } catch (Exception e) {
        }
    }

    /**
     * 设置TextView左侧图片
     *
     * @param mContext  上下文
     * @param tv        要设置的textview
     * @param img       图片资源
     * @param imgWidget imgWidget
     */
    public static void setCompoundDrawableLeft(Context mContext, TextView tv, @DrawableRes int img, int imgWidget) {
        try {
            Drawable drawable = null;
            if (img != -1) {
                drawable = ContextCompat.getDrawable(mContext, img);
                if (drawable != null) {
                    // The single size is used for both width and height, so the left image is
                    // always square.
                    int imgHeightDp = ScreenUtils.dp2px(mContext, imgWidget);
                    drawable.setBounds(0, 0, imgHeightDp, imgHeightDp);
                }
            }
            tv.setCompoundDrawables(drawable, null, null, null);
        } catch (Exception e) {
        }
    }

    /**
     * 为空情况下,置为空字符串
     * <p>
     * 条件 text 是否是空字符串
     *
     * @param tv   TextView
     * @param text 要显示的内容
     */
    public static void setTextOrEmpty(TextView tv, Object text) {
        // Both null and an object whose string form is empty show "". Any other object shows its
        // String.valueOf form.
        if (text == null) {
            tv.setText("");
            return;
        }
        String textStr = String.valueOf(text);
        if (TextUtils.isEmpty(textStr)) {
            tv.setText("");
            return;
        }
        tv.setText(textStr);
    }

    /**
     * 为空情况下,置为空字符串
     * <p>
     * 条件 spanned 是否为 null
     *
     * @param spanned 内容
     * @param tv      TextView
     */
    public static void setSpannedText(TextView tv, Spanned spanned) {
        if (spanned == null) {
            tv.setText("");
            return;
        }
        tv.setText(spanned);
    }


    /**
     * 为空情况下,置为空字符串
     * <p>
     * 条件 text 是否是空字符串  TextUtils.isEmpty(text)
     *
     * @param text      内容
     * @param tv        TextView
     */
    public static void setTextOrEmptyValue(TextView tv, Object text) {
        // Behaves exactly like setTextOrEmpty.
        if (text == null) {
            tv.setText("");
            return;
        }
        String textStr = String.valueOf(text);
        if (TextUtils.isEmpty(textStr)) {
            tv.setText("");
            return;
        }
        tv.setText(textStr);
    }


    /**
     * 为 null 时只显示单位,为空字符串时显示 -- 并拼接单位
     * <p>
     * 否则显示内容并拼接单位
     *
     * @param text      内容
     * @param unit      单位拼接
     * @param tv        TextView
     */
    public static void setTextWithSuffix(TextView tv, Object text, String unit) {
        // Null text shows only the unit, and empty text shows "--" before the unit. For example 5
        // with "kg" gives "5kg", "" gives "--kg" and null gives "kg".
        if (text == null) {
            tv.setText("" + unit);
            return;
        }
        String textStr = String.valueOf(text);
        if (TextUtils.isEmpty(textStr)) {
            tv.setText("--" + unit);
            return;
        }
        tv.setText(textStr + unit);
    }


    /**
     * 如果是空的，设置其隐藏
     *
     * @param tv   TextView
     * @param text 内容
     */
    public static void setTextOrHide(TextView tv, CharSequence text) {
        if (tv == null) return;
        // Hiding does not clear the old text, so it reappears if the view is made visible
        // elsewhere. A null view is ignored.
        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        }
    }

    /**
     * 如果是空的，设置其隐藏
     *
     * @param tv  TextView
     * @param str String
     */
    public static void setStringOrHide(TextView tv, String str) {
        if (tv == null) return;
        if (TextUtils.isEmpty(str)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(str);
        }
    }


    /**
     * 如果是空的，设置其隐藏
     *
     * @param tv   TextView
     * @param text 内容
     */
    public static void setObjectTextOrHide(TextView tv, Object text) {
        // Unlike setTextOrHide, this also clears the text when hiding. It has no null check on the
        // view.
        if (text == null) {
            tv.setText("");
            tv.setVisibility(View.GONE);
            return;
        }
        String textStr = String.valueOf(text);
        if (TextUtils.isEmpty(textStr)) {
            tv.setText("");
            tv.setVisibility(View.GONE);
            return;
        }
        tv.setVisibility(View.VISIBLE);
        tv.setText(textStr);
    }

    /**
     * 设置文字或者隐藏
     *
     * @param tv   控件
     * @param text 文字
     */
    public static void setTextVisibility(TextView tv, Object text) {
        if (tv == null) return;
        // Hides without clearing text. Non-empty values are shown through String.valueOf, so spans
        // in a CharSequence are not kept.
        if (text == null) {
            tv.setVisibility(View.GONE);
            return;
        }
        String textStr = String.valueOf(text);
        if (TextUtils.isEmpty(textStr)) {
            tv.setVisibility(View.GONE);
            return;
        }
        tv.setVisibility(View.VISIBLE);
        tv.setText(textStr);
    }

    /**
     * 拼接字符串，并把 null 投影成 “”
     *
     * @param tv       控件
     * @param leftStr  左字符串
     * @param rightStr 右边字符串
     */
    public static void setConcatText(TextView tv, String leftStr, String rightStr) {
        StringBuffer stringBuffer = new StringBuffer();
        // Parts that TextFormatUtils.isEmptyOrNull reports are left out. For example "3" and null
        // give "3", and null and null give "".
        if (!TextFormatUtils.isEmptyOrNull(leftStr)) {
            stringBuffer.append(leftStr);
        }
        if (!TextFormatUtils.isEmptyOrNull(rightStr)) {
            stringBuffer.append(rightStr);
        }
        tv.setText(stringBuffer.toString());
    }

    /**
     * 标签style
     *
     * @param tv        控件
     * @param text      内容文案
     * @param bgId      背景Id
     * @param textColor 字体颜色
     */
    public static void setTagStyle(Context context, TextView tv, CharSequence text, @DrawableRes int bgId, @ColorRes int textColor) {
        // Text and visibility are applied before the context check. A null context still updates
        // the text but leaves the background and color as they were. The style is applied even
        // when the view ends up hidden.
        setTextVisibility(tv, text);
        if (context == null) {
            return;
        }
        tv.setBackgroundResource(bgId);
        tv.setTextColor(context.getResources().getColor(textColor));
    }

    /**
     * 显示金色或者主题色标签
     *
     * @param tv   控件
     * @param text 内容文案
     * @param flag 金色
     */
    public static void setGoldOrMainTag(Context context, TextView tv, CharSequence text, boolean flag) {
        if (flag) {
            setTagStyle(context, tv, text, R.drawable.common_shape_radius_25_frame_gold_e1c078, R.color.common_gold_e1c078);
        } else {
            setTagStyle(context, tv, text, R.drawable.common_shape_radius_25_frame_27ad9a, R.color.common_main_color);
        }
    }

    /**
     * 显示院士标签
     *
     * @param context
     * @param tv
     * @param text
     */
    public static void setAcademicianTag(Context context, TextView tv, String text) {
        // Empty text leaves the view untouched rather than hiding it. The gold style is chosen by
        // substring match on either title string.
        if (!TextUtils.isEmpty(text)) {
            setGoldOrMainTag(context, tv, text,
                    text.contains(context.getString(R.string.academician)) || text.contains(AppSessionStore.getInstance().getStringById(R.string.national_physician)));
        }
    }

    /**
     * 设置List转换文本标签
     *
     * @param context
     * @param tv
     * @param mItems
     */
    public static void setTagsFromList(Context context, TextView tv, List<String> mItems) {
        // Here the titles must equal a whole list entry, unlike the substring match in
        // setAcademicianTag. A null list counts as containing neither and gets the main color.
        if (containsString(mItems, context.getString(R.string.academician))
                || containsString(mItems, AppSessionStore.getInstance().getStringById(R.string.national_physician))) {
            setGoldOrMainTag(context, tv, UserCertifyUtils.joinRoles(mItems), true);
        } else {
            setGoldOrMainTag(context, tv, UserCertifyUtils.joinRoles(mItems), false);
        }
    }

    /**
     * 直接设置Lv标签样式
     *
     * @param context 上下文
     * @param textView 待设置控件
     * @param tagItems 标签集合
     */
    public static void setLevelTagsFromList(Context context, TextView textView, List<String> tagItems) {
        // Same title check as setTagsFromList, but drawn with the level tag backgrounds.
        if (containsString(tagItems, context.getString(R.string.academician))
                || containsString(tagItems, AppSessionStore.getInstance().getStringById(R.string.national_physician))) {
            setLevelTag(context, textView, UserCertifyUtils.joinRoles(tagItems), true);
        } else {
            setLevelTag(context, textView, UserCertifyUtils.joinRoles(tagItems), false);
        }
    }

    /**
     * 直接设置方形标签样式
     *
     * @param context 上下文
     * @param textView 待设置控件
     * @param tagItems 标签集合
     */
    public static void setShapeTagsFromList(Context context, TextView textView, List<String> tagItems) {
        // Same title check, drawn with the frame tag backgrounds.
        if (containsString(tagItems, context.getString(R.string.academician))
                || containsString(tagItems, AppSessionStore.getInstance().getStringById(R.string.national_physician))) {
            setFrameTag(context, textView, UserCertifyUtils.joinRoles(tagItems), true);
        } else {
            setFrameTag(context, textView, UserCertifyUtils.joinRoles(tagItems), false);
        }
    }

    /***
     * 显示lv标签
     * @param context
     * @param tv
     * @param text
     * @param flag  院士 金色
     */
    public static void setLevelTag(Context context, TextView tv, CharSequence text, boolean flag) {
        if (flag) {
            setTagStyle(context, tv, text, R.drawable.common_level_tag_higher, R.color.common_gold_e1c078);
        } else {
            setTagStyle(context, tv, text, R.drawable.common_level_tag, R.color.common_main_color);
        }
    }


    /***
     * 显示框标签
     * @param context
     * @param tv
     * @param text
     * @param flag  院士 金色
     */
    public static void setFrameTag(Context context, TextView tv, CharSequence text, boolean flag) {
        if (flag) {
            setTagStyle(context, tv, text, R.drawable.common_shape_radius_25_frame_gold_e1c078, R.color.common_gold_e1c078);
        } else {
            // The non-gold frame uses a white frame with white text.
            setTagStyle(context, tv, text, R.drawable.common_shape_radius_25_frame_ffffff, R.color.common_white);
        }
    }


}
