/*
 * A video card: it inflates its layout once when built, and setView fills it from a SearchVideoVo.
 * setView works in order: it first sets the video section visible and hides the live section. It
 * then fills the cover, title, dates, counters, author details and duration, and then sets the
 * review-status label for the user's own videos. The vo's show flags come last and can only hide
 * views, so they override every visibility set before them. formatRange builds a start-to-end time
 * string from two date strings.
 */
package com.common.base.view.widget.business;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.base.R;
import com.common.base.init.AppSessionStore;
import com.common.base.model.search.SearchVideoVo;
import com.common.base.util.AppConfig;
import com.common.base.util.ImageLoader;
import com.common.base.util.StringUtils;
import com.common.base.util.TextFormatUtils;
import com.common.base.util.TextViewUtils;
import com.galbetra.android.lib.util.DateUtil;

/**
 * 功能描述：视频排版控件
 */
public class BaseVideoShowView extends FrameLayout {

    /**
     * Child views found in initView; setView writes to them directly.
     */
    ImageView coverView;
    TextView durationView;
    TextView titleView;
    TextView createTimeView;
    TextView watchTimesView;
    TextView voteCountView;
    TextView ownerNameView;
    TextView ownerTypeView;
    TextView ownerHospitalView;
    RelativeLayout haveVideoLayout;
    TextView liveTimeView;
    TextView liveStatusView;
    TextView liveWatchTimesView;
    RelativeLayout haveLiveLayout;
    ConstraintLayout contentLayout;
    TextView liveOnlineCountView;

    TextView statusView;

    //发布时间
    TextView publishTimeView;



    private OnVideoClickListener clickListener;

    public BaseVideoShowView(@NonNull Context context) {
        this(context, null);
    }

    private void initView() {
        // Attached to this view, so the lookups below find the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.common_item_base_video_show, this);

        coverView = findViewById(R.id.iv_video_cover);
        durationView = findViewById(R.id.tv_video_duration);
        titleView = findViewById(R.id.tv_title);
        statusView=findViewById(R.id.tv_status);
        createTimeView = findViewById(R.id.tv_video_create_time);
        watchTimesView = findViewById(R.id.tv_video_watch_times);
        voteCountView = findViewById(R.id.tv_video_vote_count);
        ownerNameView = findViewById(R.id.tv_video_owner_name);
        ownerTypeView = findViewById(R.id.tv_video_owner_type);
        ownerHospitalView = findViewById(R.id.tv_video_owner_hospital);
        //发布时间
        publishTimeView=findViewById(R.id.tv_video_publish_time);


        haveVideoLayout = findViewById(R.id.rl_video_have);
        liveTimeView = findViewById(R.id.tv_live_time);
        liveStatusView = findViewById(R.id.tv_live_status);
        liveWatchTimesView = findViewById(R.id.tv_live_watch_times);
        haveLiveLayout = findViewById(R.id.rl_live_have);
        liveOnlineCountView=findViewById(R.id.tv_live_online_count);

        contentLayout=findViewById(R.id.rl_content);
    }

    public void setOnMyClickListener(OnVideoClickListener listener) {
        clickListener = listener;
    }

    /**
     * A null vo returns at once, and every view keeps its earlier state.
     */
    public void setView(SearchVideoVo vo) {
        if (vo == null) {
            return;
        }
        // These three visibilities are reset on every call, putting the card in video mode
        // whatever an earlier call left.
        durationView.setVisibility(VISIBLE);
        haveLiveLayout.setVisibility(GONE);
        haveVideoLayout.setVisibility(VISIBLE);
        // Both live counters get the fuzzy view count, even though the live section was just
        // hidden.
        TextViewUtils.setStringOrHide(liveWatchTimesView, vo.fuzzyViewCount);
        TextViewUtils.setStringOrHide(liveOnlineCountView, vo.fuzzyViewCount);
        ImageLoader.loadSafely(getContext(), vo.titlePage, coverView);
        titleView.setText(TextFormatUtils.safeString(vo.title));

        //创建时间
        if(AppConfig.getInstance().displayDate) {
            TextViewUtils.setStringOrHide(createTimeView, DateUtil.convertToPattern(vo.createTime, DateUtil.dateFormat));
        }
        else
        {
            createTimeView.setVisibility(GONE);
        }
        //观看次数
        TextViewUtils.setStringOrHide(watchTimesView, vo.fuzzyViewCount);
        //点赞次数
        TextViewUtils.setStringOrHide(voteCountView, vo.fuzzyLikesCount);
        //视频时长
        TextViewUtils.setTextOrEmpty(durationView, DateUtil.formatDurationAuto(vo.duration));
        //标签
        TextViewUtils.setStringOrHide(ownerTypeView, vo.tags);
        //姓名
        ownerNameView.setText(TextFormatUtils.safeString(vo.author));
        //医院名称
        TextViewUtils.setStringOrHide(ownerHospitalView, vo.hospitalName);

        //发布时间
        TextViewUtils.setStringOrHide(publishTimeView,vo.publishTime);

        //设置审核状态
        if (vo.isMyVideo) {
            //10：审核中；20：审核不通过
            switch (vo.status) {
                // Per the codes noted above, status 10 and status 20 each show their label and
                // hide the watch count. Any other status clears the label and shows the count,
                // though showWatchTimes below can still hide it.
                case 10:
                    statusView.setText(R.string.review_in);
                    watchTimesView.setVisibility(GONE);
                    break;
                case 20:
                    statusView.setText(R.string.un_through);
                    watchTimesView.setVisibility(GONE);
                    break;
                default:
                    statusView.setText("");
                    watchTimesView.setVisibility(VISIBLE);
                    break;
            }
        }
        else
        {
            // Other users' videos never show a review label.
            statusView.setText("");
            watchTimesView.setVisibility(VISIBLE);
        }

        //是否显示点赞次数
        if(!vo.showVoteCount)
        {
            // Each flag check below only ever sets GONE, so a true flag keeps the result from
            // above. For example, showWatchTimes false hides the count even for a video that
            // passed review.
            voteCountView.setVisibility(GONE);
        }
        //是否显示观看次数
        if(!vo.showWatchTimes)
        {
            watchTimesView.setVisibility(GONE);
        }
        //是否显示 直播次数和直播在线人数
        if(!vo.showLiveWatchTimes)
        {
            liveOnlineCountView.setVisibility(GONE);
            liveWatchTimesView.setVisibility(GONE);
        }

        //是否显示 直播时间
        if(!vo.showLiveTime)
        {
            liveTimeView.setVisibility(GONE);
        }
        //是否显示视频时间
        if(!vo.showVideoTime)
        {
            // Hides the create time even when displayDate allowed it above.
            createTimeView.setVisibility(GONE);
        }
    }

    public BaseVideoShowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Joins the start time in minute precision, the common_to text and the end time in time-only
     * form. Each part is added only if its conversion is non-empty, so an empty start leaves just
     * the end time, and both empty give "".
     */
    private String formatRange(String startTime, String endTime) {
        StringBuilder sb = new StringBuilder();
        String format1 = DateUtil.convertToPattern(startTime, DateUtil.dateTimeMinuteFormat);
        if (!TextFormatUtils.isEmptyOrNull(format1)) {
            sb.append(format1).append(AppSessionStore.getInstance().getStringById(R.string.common_to));
        }
        String format2 = DateUtil.convertToPattern(endTime, DateUtil.timeFormat);
        if (!TextFormatUtils.isEmptyOrNull(format2)) {
            sb.append(format2);
        }
        return sb.toString();
    }


    /**
     * The one- and two-argument constructors both end here, so initView runs once per instance.
     */
    public BaseVideoShowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    //回调接口
    public interface OnVideoClickListener {
        /**
         * The view and the bound object are passed to this callback.
         */
        void onClick(View view, Object object);
    }
}
