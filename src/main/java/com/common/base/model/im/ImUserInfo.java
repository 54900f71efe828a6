/*
 * Data holder for an IM user profile: identifiers, display name, age, gender, profile image, an
 * accessible flag, and nested config and conversation objects. Besides plain getters and setters,
 * it derives two values. One is a null-safe, upper-cased conversation type. The other is a Uri for
 * the avatar image.
 */
package com.common.base.model.im;

import android.net.Uri;

import com.common.base.util.UrlUtils;
import com.common.base.util.upload.BitmapUtil;

public class ImUserInfo {

    private String targetType;
    private String name;
    private String imUserId;
    private String dzjUserId;
    private String profileImage;
    private int age;
    private String gender;
    private boolean accessible;
    private ImUserConfigInfo imUserConfigInfo;
    private ConversationDTO conversationInfo;

    public int getAge() {
        return age;
    }

    public ConversationDTO getConversationInfo() {
        return conversationInfo;
    }

    /**
     * Upper-cases the nested conversation's type, so "group" gives "GROUP". Returns an empty
     * string when conversationInfo or its type is null, so callers need no null checks.
     */
    public String getConversationType() {
        return conversationInfo != null && conversationInfo.getConversationType() != null ?
                conversationInfo.getConversationType().toUpperCase() : "";
    }

    public String getDzjUserId() {
        return dzjUserId;
    }

    public String getGender() {
        return gender;
    }

    public ImUserConfigInfo getImUserConfigInfo() {
        return imUserConfigInfo;
    }

    public String getImUserId() {
        return imUserId;
    }

    public Uri getImageUri() {
        // Only null selects the fixed default avatar. Any other value goes through the conversion
        // below.
        if (profileImage == null) {
            return Uri.parse("https://assets.example/app/default_avatar/default_male.png");
        }
        // The stored image reference is first turned into a circle-image URL by BitmapUtil. That
        // URL is then resolved by UrlUtils, and only the final string is parsed into a Uri.
        return Uri.parse(UrlUtils.resolveDefaultUrl(BitmapUtil.toCircleImageUrl(profileImage)));
    }

    public String getName() {
        return name;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getTargetType() {
        return targetType;
    }

    public boolean isAccessible() {
        return accessible;
    }

    public void setAccessible(boolean accessible) {
        this.accessible = accessible;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setConversationInfo(ConversationDTO conversationInfo) {
        this.conversationInfo = conversationInfo;
    }

    public void setDzjUserId(String dzjUserId) {
        this.dzjUserId = dzjUserId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setImUserConfigInfo(ImUserConfigInfo imUserConfigInfo) {
        this.imUserConfigInfo = imUserConfigInfo;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }
}
