/*
 * A full-screen popup that offers share targets in one horizontal row and optional caller-supplied
 * actions in a second row, and reports the chosen key string to a ShareCallback. The share row is
 * built from fixed rules: WeChat always, the moments target unless the device check says
 * otherwise, copy link when requested, and Weibo when the app config enables it. Tapping an item
 * passes the key at that position in the list its adapter was built from, then dismisses. A touch
 * that reaches the root content view dismisses without a callback. With no custom actions, the
 * second row and its divider are hidden.
 */
package com.common.base.view.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.R;
import com.common.base.init.AppSessionStore;
import com.common.base.util.AppConfig;
import com.common.base.view.base.recyclerview.AbRecyclerViewAdapter;
import com.common.base.view.base.recyclerview.BaseRecyclerViewAdapter;
import com.galbetra.android.lib.util.EnvironmentUtils;
import com.galbetra.android.lib.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @FileName: com.common.base.view.share.SharePopupBoard
 * @Description: 自定义分享面板
 */

public class SharePopupBoard extends PopupWindow
        implements View.OnClickListener {

    private RecyclerView shareRecycler;
    private   RecyclerView customRecycler;
    private  View divider;
    private final Activity activity;
    private final ShareCallback listener;
    private   TextView cancelButton;
    /**
     * Read by buildShareActions during construction, so it must be assigned before initViews runs.
     */
    private    boolean hasCopyLink;

    /**
     * Caller's list; it feeds the second row's adapter and is indexed again by onCustomItemClick,
     * so its order decides which key a tap reports.
     */
    private  List<String> customActions;



    /**
     * Fields are assigned before initViews because building the rows reads hasCopyLink and
     * customActions. The window fills the screen and is focusable and outside-touchable. Its
     * background is black at alpha 50 of 255, which tints the whole screen rather than just the
     * panel.
     */
    public SharePopupBoard(Activity activity, boolean hasCopyLink,List<String> customActions,ShareCallback shareCallback) {
        this.activity = activity;
        this.hasCopyLink = hasCopyLink;
        this.customActions = customActions;
        this.listener = shareCallback;
        View mMenuView = LayoutInflater.from(activity).inflate(R.layout.common_custom_share_layout, null);
        setContentView(mMenuView);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.argb(50, 0, 0, 0)));
        setAnimationStyle(R.style.common_share_board_anim);
        // 初始化视图
        initViews(mMenuView);
        // 设置触摸监听
        mMenuView.setOnTouchListener(this::onTouch);
    }

    /**
     * Builds the list in a fixed order. Example: on a device where the check is false, with
     * hasCopyLink true and Weibo disabled, the result is [WEIXIN, WEIXIN_CIRCLE, COPY_LINK]. A
     * null AppConfig leaves Weibo out.
     */
    private  List<String> buildShareActions(){

        List<String> shareList = new ArrayList<>();

        shareList.add(ShareTypes.SHARE_WEIXIN);

        if(!EnvironmentUtils.isZhuoyitongDevice()){
            shareList.add(ShareTypes.SHARE_WEIXIN_CIRCLE);
        }
        if(hasCopyLink){
            shareList.add(ShareTypes.SHARE_COPY_LINK);
        }
        AppConfig appConfig = AppSessionStore.getInstance().getDeviceUtils();

        if( appConfig != null && appConfig.weiboAppEnabled){
            shareList.add(ShareTypes.SHARE_WEIBO);
        }

        return shareList;


    }


    /**
     * Key strings handed to ShareCallback. The speed keys are SPEED_FLAG plus a suffix, so
     * SPEED_HALT is "VIDEO_PLAYER_SPEED_FLAG_Halt".
     */
    public interface ShareTypes{
        //微信
        String SHARE_WEIXIN  =  "WEIXIN";
        //微信朋友朋友圈
        String SHARE_WEIXIN_CIRCLE  = "WEIXIN_CIRCLE";
        //复制链接
        String SHARE_COPY_LINK  =  "COPY_LINK";
        String SHARE_WORKCHAT  =  "WORKCHAT_APP_FLAG";
        //新浪微博
        String SHARE_WEIBO  = "WEIBO_APP_FLAG";
        //倍速播放
        String SPEED_FLAG = "VIDEO_PLAYER_SPEED_FLAG";
        //0.5倍播放
        String SPEED_HALT =SPEED_FLAG+"_Halt";
        //0.75
        String SPEED_THREE_QUARTER = SPEED_FLAG+"_ThreeQuarter";
        //正常播放
        String SPEED_NORMAL = SPEED_FLAG+"_Normal";
        //1.25倍
        String SPEED_ONE_QUARTER =SPEED_FLAG +"_OneQuartern";
        //1.5
        String SPEED_ONE_HALF = SPEED_FLAG+"_OneHalf";
        //2.0
        String SPEED_TWICE =  SPEED_FLAG+"_Twice";
        //下载
        String SHARE_DOWNLOAD  =  "DOWNLOAD_FLAG";
        //举报
        String SHARE_TIP_OFFS  =  "TIP_OFFS_FLAG";
        //反馈
        String SHARE_FEED_BACK  = "FEED_BACK_FLAG";
    }

    /**
     * Renders share-row keys: each known key gets its own icon and a hard-coded label.
     */
    public class Adapter extends BaseRecyclerViewAdapter<String> {


        private Context context3;
        public Adapter(Context context, @NonNull List<String> list) {
            super(context, list);
            this.context3 = context;
        }

        @Override
        public int getDataCount() {
            return super.getDataCount();
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.common_customer_share_dialog;
        }

        @NonNull
        @Override
        protected RecyclerView.ViewHolder createItemViewHolder(View itemLayout) {
            return new ShareViewHolder(itemLayout);
        }

        /**
         * Keys are matched by equals against ShareTypes constants. bindItemClick ties the row's
         * view to its position, so the listener set in initViews receives that position.
         */
        @Override
        protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

            ShareViewHolder shareViewHolder = (ShareViewHolder) holder;

            String   data = this.data.get(position);

            if (ShareTypes.SHARE_WEIXIN.equals(data)) {
                shareViewHolder.icon.setImageDrawable(context3.getResources().getDrawable(R.drawable.common_icon_weixin, null));
                shareViewHolder.title.setText("微信");

            } else if (ShareTypes.SHARE_WEIXIN_CIRCLE.equals(data)) {
                shareViewHolder.icon.setImageDrawable(context3.getResources().getDrawable(R.drawable.common_icon_weixin_circles, null));
                shareViewHolder.title.setText("朋友圈");

            } else if (ShareTypes.SHARE_COPY_LINK.equals(data)) {
                shareViewHolder.icon.setImageDrawable(context3.getResources().getDrawable(R.drawable.common_icon_copy_link, null));
                shareViewHolder.title.setText("复制连接");
            }else if (ShareTypes.SHARE_WEIBO.equals(data)) {
                shareViewHolder.icon.setImageDrawable(context3.getResources().getDrawable(R.drawable.common_icon_sina, null));
                shareViewHolder.title.setText("微博");

            }else if (ShareTypes.SPEED_HALT.equals(data)) {
                shareViewHolder.icon.setImageDrawable(context3.getResources().getDrawable(R.drawable.common_icon_player_speed_0_5x, null));
                shareViewHolder.title.setText("倍速播放");
            }
            bindItemClick(position,shareViewHolder.itemView);
        }

        /**
         * The item layout must provide R.id.img and R.id.name.
         */
        class ShareViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView title;

            ShareViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.img);
                title = itemView.findViewById(R.id.name);
            }
        }
    }



    /**
     * Renders the custom row using the same item layout as Adapter. All six speed keys share one
     * label and differ only by icon; download, report and feedback each have their own.
     */
    public class  CustomAdapter extends  BaseRecyclerViewAdapter<String> {

        private  Context context4;

        public CustomAdapter(Context context, @NonNull List<String> list) {
            super(context, list);
            this.context4 = context;
        }

        @Override
        public int getDataCount() {
            return super.getDataCount();
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.common_customer_share_dialog;
        }

        @NonNull
        @Override
        protected RecyclerView.ViewHolder createItemViewHolder(View itemLayout) {
            return new CustomAdapter.CustomViewHolder(itemLayout);
        }

        @Override
        protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

            // The cast holds because createItemViewHolder only returns CustomViewHolder.
            CustomAdapter.CustomViewHolder shareViewHolder = (CustomAdapter.CustomViewHolder) holder;

            String   data = this.data.get(position);

            if (ShareTypes.SPEED_HALT.equals(data)) {
                shareViewHolder.icon.setImageDrawable(context4.getResources().getDrawable(R.drawable.common_icon_player_speed_0_5x, null));
                shareViewHolder.title.setText("倍速播放");
            } else if (ShareTypes.SPEED_THREE_QUARTER.equals(data)) {
                shareViewHolder.icon.setImageDrawable(context4.getResources().getDrawable(R.drawable.common_icon_player_speed_0_75x, null));
                shareViewHolder.title.setText("倍速播放");

            } else if (ShareTypes.SPEED_NORMAL.equals(data)) {
                shareViewHolder.icon.setImageDrawable(context4.getResources().getDrawable(R.drawable.common_icon_player_speed_1_0x, null));
                shareViewHolder.title.setText("倍速播放");
            }else if (ShareTypes.SPEED_ONE_QUARTER.equals(data)) {
                shareViewHolder.icon.setImageDrawable(context4.getResources().getDrawable(R.drawable.common_icon_player_speed_1_25x, null));
                shareViewHolder.title.setText("倍速播放");
            }else if (ShareTypes.SPEED_ONE_HALF.equals(data)){
                shareViewHolder.icon.setImageDrawable(context4.getResources().getDrawable(R.drawable.common_icon_player_speed_1_5x, null));
                shareViewHolder.title.setText("倍速播放");
            }else if(ShareTypes.SPEED_TWICE.equals(data)){
                shareViewHolder.icon.setImageDrawable(context4.getResources().getDrawable(R.drawable.common_icon_player_speed_2_0x, null));
                shareViewHolder.title.setText("倍速播放");
            }else if (ShareTypes.SHARE_DOWNLOAD.equals(data)){
                shareViewHolder.icon.setImageDrawable(context4.getResources().getDrawable(R.drawable.common_icon_down, null));
                shareViewHolder.title.setText("下载");
            }else if (ShareTypes.SHARE_TIP_OFFS.equals(data)){
                shareViewHolder.icon.setImageDrawable(context4.getResources().getDrawable(R.drawable.common_icon_feed_report, null));
                shareViewHolder.title.setText("举报");
            }else if (ShareTypes.SHARE_FEED_BACK.equals(data)){
                shareViewHolder.icon.setImageDrawable(context4.getResources().getDrawable(R.drawable.common_icon_feed_back, null));
                shareViewHolder.title.setText("反馈");
            }
            bindItemClick(position,shareViewHolder.itemView);
        }

        class CustomViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView title;

            CustomViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.img);
                title = itemView.findViewById(R.id.name);
            }
        }
    }


    /**
     * 初始化视图
     */
    private void initViews(View mMenuView) {
        // The layout must contain both recyclers, the divider and the cancel button; each is
        // looked up once here and kept in fields.
        shareRecycler = mMenuView.findViewById(R.id.rv_share_actions);

        customRecycler = mMenuView.findViewById(R.id.rv_custom_actions);

        divider = mMenuView.findViewById(R.id.v_line);

        cancelButton = (TextView) mMenuView.findViewById(R.id.cancelBtn);
        cancelButton.setOnClickListener(this);

        // Captured by the click lambda below, so a tapped position indexes the very list the
        // adapter displays.
        List<String> shareActions  = buildShareActions();
        //对分享进行适配
        AbRecyclerViewAdapter  mAdapter = new Adapter(activity, shareActions);
        shareRecycler.setAdapter(mAdapter);
        // Horizontal row that scrolls sideways when items overflow the width.
        shareRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mAdapter.setOnItemClickListener( (position, itemView)->onShareItemClick(shareActions,position,itemView));


        // Only when custom actions exist is the second adapter created; otherwise
        // onCustomItemClick is never wired up and the row and divider are hidden.
        if(!ListUtils.isNullOrEmpty(customActions)){

            //对自定义事件进行适配
             AbRecyclerViewAdapter customAdapter = new CustomAdapter(activity, customActions);
             customRecycler.setAdapter(customAdapter);
             customRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
             customAdapter.setOnItemClickListener((position, itemView) ->onCustomItemClick(position,itemView));

        }else {
            divider.setVisibility(View.GONE);
            customRecycler.setVisibility(View.GONE);
        }


    }

    /**
     * With no listener nothing happens and the popup stays open; otherwise the key is reported
     * before dismissing.
     */
    private void onShareItemClick(  List<String> shareActions , int position, View itemView) {
        if (listener != null) {
            listener.onShareSelected(shareActions.get(position));
            dismiss();
        }
    }
    /**
     * Same rule as share clicks, but the key comes from customActions at the tapped position.
     */
    private void onCustomItemClick( int position,View itemView){

        if (listener != null) {
            listener.onShareSelected(customActions.get(position));
            dismiss();
        }
    }



    /**
     * Returning true consumes the touch, so any touch the root view receives closes the popup
     * without a callback.
     */
    private boolean onTouch(View v, MotionEvent event) {
        dismiss();
        return true;
    }

    /**
     * Registered only on the cancel button. The switch has just a default case, so a click
     * dismisses without calling onShareSelected, and only when a listener exists.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            switch (v.getId()) {
                default:
                    break;
            }
            dismiss();
        }
    }

    /**
     * Receives one of the ShareTypes keys or a string from the caller's custom action list.
     */
    public  interface  ShareCallback{
        ///点击分享选项得到回调
        void onShareSelected(String shareKey);

    }


}
