/*
 * A live-stream card: it inflates its layout when built, then setView loads the cover, title and
 * formatted start time from a LiveListItem. setView then turns the status string and watch count
 * into a badge drawable, a visibility for the watch-count view and its text, using buildStatus.
 * buildStatus returns a LiveStatus holder and is protected, so a subclass can change the mapping.
 * setView applies the holder's fields to the status icon and the watch view.
 */
package com.common.base.view.widget.business;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.content.ContextCompat;

import com.common.base.R;
import com.common.base.init.AppSessionStore;
import com.common.base.model.medicalScience.LiveListItem;
import com.common.base.util.ImageLoader;
import com.common.base.util.TextViewUtils;
import com.galbetra.android.lib.util.DateUtil;

/**
 * 功能描述：直播控件
 */
public class BaseLiveShowView extends FrameLayout {

    /**
     * Child views found in initView; setView writes to them directly.
     */
    private ImageFilterView coverView;//封面
    private ImageView statusIcon;//状态
    private TextView watchView;//播放数
    private TextView titleView;//标题
    private TextView timeView;//时间

    public BaseLiveShowView(@NonNull Context context) {
        this(context, null);
    }

    public BaseLiveShowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLiveShowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is attached to this view, so the lookups below search the views just
        // inflated.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_item_base_live_show, this);
        coverView = view.findViewById(R.id.riv_live_bg);
        statusIcon = view.findViewById(R.id.tv_live_status);
        watchView = view.findViewById(R.id.tv_live_watch);
        titleView = view.findViewById(R.id.tv_live_title);
        timeView = view.findViewById(R.id.tv_live_time);
    }

    /**
     * Maps a status string to the values in LiveStatus. For example, "STARTED" with watchTimes 120
     * gives the common_see_num string followed by "120", the living drawable and VISIBLE. "ENDED"
     * and "ARCHIVED" use the watchCount argument instead. Any other status, including null, keeps
     * the grey default drawable, GONE and empty text.
     */
    protected LiveStatus buildStatus(String status, Long watchTimes, String watchCount) {
        String watchText = "";
        int drawRes = R.drawable.common_shape_radius_2_999999;
        String statusText = "";
        int watchVisible = View.GONE;
        // Concatenation turns, for example, 120L into "120"; a null count leaves the text empty.
        if (null != watchTimes) {
            watchText = (watchTimes + "");
        }

        // "ONLINE" and "CREATED" both count as a preview. No watch number is shown, so the text
        // built above is cleared.
        if (TextUtils.equals("ONLINE", status) || TextUtils.equals("CREATED", status)) {
            //预告
            statusText = AppSessionStore.getInstance().getStringById(R.string.common_advance);
            drawRes = R.drawable.common_iv_sign_live_advance;
            watchVisible = View.GONE;
            watchText = "";
        } else if (TextUtils.equals("STARTED", status) || TextUtils.equals("PAUSED", status)) {
            //直播中
            statusText = AppSessionStore.getInstance().getStringById(R.string.common_on_live);
            watchText =  AppSessionStore.getInstance().getStringById(R.string.common_see_num)+ watchText;
            drawRes = R.drawable.common_iv_sign_live_living;
            watchVisible = View.VISIBLE;
        } else if (TextUtils.equals("ENDED", status)) {
            //直播结束
            statusText = AppSessionStore.getInstance().getStringById(R.string.common_over);
            // Uses watchCount, not watchTimes; setView passes the same count as a string, or ""
            // when it is null, so the label never ends in "null".
            watchText =  AppSessionStore.getInstance().getStringById(R.string.common_see_num)+ watchCount;
            drawRes = R.drawable.common_iv_sign_live_finish;
            watchVisible = View.VISIBLE;
        } else if (TextUtils.equals("ARCHIVED", status)) {
            //回看
            statusText = AppSessionStore.getInstance().getStringById(R.string.common_review);
            watchText =  AppSessionStore.getInstance().getStringById(R.string.common_playback)+ watchCount;
            drawRes = R.drawable.common_iv_sign_live_back;
            watchVisible = View.VISIBLE;
        } else {
            watchText = "";
        }
        return new LiveStatus(statusText, drawRes, watchVisible,watchText);
    }

    /**
     * Holds what buildStatus returns: status label text, badge drawable id, visibility for the
     * watch view and the watch text. It is an inner class, so each instance keeps a reference to
     * the outer view.
     */
    public class LiveStatus {
        public String text;
        public int drawableRes;
        public int visibility;
        public String watchText;

        public LiveStatus(String text, int drawableRes, int visibility, String watchText) {
            this.text = text;
            this.drawableRes = drawableRes;
            this.visibility = visibility;
            this.watchText = watchText;
        }
    }

    public void setView(LiveListItem data) {
        //直播 图片
        ImageLoader.loadImageNoCache(getContext(), data.coverImgUrl, coverView, R.drawable.common_ic_empty_sixteen_nine);
        //直播标题
        TextViewUtils.setTextOrEmpty(titleView, data.title);
        //直播 时间
        TextViewUtils.setTextOrEmpty(timeView, DateUtil.formatDateAndTime(data.startTime));

        String statusStr = data.status;
        Long watchTimes = data.watchTimes;
        // The third argument is the same count as a string, "" for null; only the ENDED and
        // ARCHIVED branches read it.
        LiveStatus liveStatus = buildStatus(statusStr, watchTimes, null == watchTimes ? "" : String.valueOf(watchTimes));
        statusIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), liveStatus.drawableRes));
        watchView.setVisibility(liveStatus.visibility);
        // Text is written only when the view is shown; when it is GONE, any earlier text stays but
        // is not displayed.
        if (liveStatus.visibility == View.VISIBLE) {
            TextViewUtils.setTextOrEmpty(watchView, liveStatus.watchText);
        }

    }
}
