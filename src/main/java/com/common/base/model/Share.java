/*
 * Bundles what a share action needs: title, content, an id and resource id, a type string from
 * ShareType, and either a drawable id or an image URL, with optional extra string parameters.
 * Every constructor except the one that takes localImage sets localImage to the
 * common_share_image_dzj drawable, and any field a constructor does not take stays null.
 * getContent substitutes a slogan string when no content was given; the other getters return
 * fields unchanged. Being Serializable, a Share and its extendsParams map can be written as one
 * object.
 */
package com.common.base.model;

import com.common.base.R;
import com.common.base.init.AppSessionStore;

import java.io.Serializable;
import java.util.HashMap;

public class Share implements Serializable {

    public Share(String resourceId, String title, String content, String id, String shareType) {
        this.resourceId=resourceId;
        this.title = title;
        this.content = content;
        this.id = id;
        this.shareType = shareType;
        localImage = R.drawable.common_share_image_dzj;
    }
    public Share(String resourceId, String title, String content, String id, String shareType,int localImage) {
        this.resourceId=resourceId;
        this.title = title;
        this.content = content;
        this.id = id;
        this.shareType = shareType;
        this.localImage = localImage;
    }

    /**
     * Leaves resourceId and imageUrl null, so callers that need either must set it afterwards.
     */
    public Share(String title, String content, String id, String shareType) {
        this.title = title;
        this.content = content;
        this.id = id;
        this.shareType = shareType;
        localImage = R.drawable.common_share_image_dzj;
    }

    private String title; //标题
    private String content; //描述
    private String id;
    private String resourceId;
    private String shareType; //分享类型
    private int localImage;
    private String imageUrl;


    public Share(String resourceId, String title, String content, String id, String shareType, String imageUrl) {
        this.resourceId=resourceId;
        this.title = title;
        this.content = content;
        this.id = id;
        this.shareType = shareType;
        this.imageUrl = imageUrl;
        localImage = R.drawable.common_share_image_dzj;
    }

    /**
     * Stores the given map itself, so later changes the caller makes to that map show up in this
     * Share.
     */
    public Share(String resourceId, String title, String content, String id, String shareType, String imageUrl,HashMap<String,String> extendsParams) {
        this.resourceId=resourceId;
        this.title = title;
        this.content = content;
        this.id = id;
        this.shareType = shareType;
        this.imageUrl = imageUrl;
        localImage = R.drawable.common_share_image_dzj;
        this.extendsParams = extendsParams;
    }

    /**
     * Only set by the constructor above and has no setter, so it is null for a Share built any
     * other way.
     */
    private HashMap<String,String> extendsParams;

    public String getContent() {
        // Both null and the empty string fall back; a content made only of spaces is returned as
        // it is.
        if (content == null || content.isEmpty()) {
            return DEFAULT_CONTENT;
        }
        return content;
    }

    public HashMap<String, String> getExtendsParams() {
        return extendsParams;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLocalImage() {
        return localImage;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getShareType() {
        return shareType;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLocalImage(int localImage) {
        this.localImage = localImage;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Resolved once, when the class is first initialized, so AppSessionStore must already be able
     * to look up strings at that point, and the text stays fixed for the life of the process.
     */
    private static final String DEFAULT_CONTENT = AppSessionStore.getInstance().getStringById(R.string.lorvario_slogan);

    /**
     * ACTIVITY:活动
     * NEWS:资讯
     * TOPIC:话题
     * ARTICLE:文章
     * VIDEO:视频
     * LIVE:直播
     * SYS_NOTICE:系统通知
     * IMAGE:图片
     */
    public interface ShareType {
        //分享圈子
        String BRANCH_CENTER = "BRANCH_CENTER";
        String TOPIC = "TOPIC";
        String POPULAR_SCIENCE = "POPULAR_SCIENCE";
        String NEWS = "NEWS";
        String ARTICLE = "ARTICLE";//文章
        String CASE = "CASE";//帖子
        /**
         * Comparisons go by the string value, which for this constant and LIVE differs from the
         * constant name.
         */
        String VIDEO_DETAIL = "VIDEO";//视频详情
        String LIVE = "LIVE_VIDEO";
        String SYS_NOTICE = "SYS_NOTICE";//通知

        String INTERNET_HOSPITAL = "INTERNET_HOSPITAL";//网络医院
        String ACTIVITY = "ACTIVITY";//分享活动
        String DOCTOR_DETAIL = "DOCTOR_DETAIL";//医生详情
        String IMAGE = "IMAGE";
        String CASE_DISCUSSION = "CASE_DISCUSSION";//病例讨论
        String DEFAULT = "DEFAULT"; //默认
        String CONTENT_VIDEO = "CONTENT_VIDEO"; //视频类型
    }
}
