/*
 * Holds one app navigation tab with its links, images, colours and version settings. Equality and
 * hashing use only type, title, nativeJumpLink and version, so two tabs that differ only in
 * images, colours or h5JumpLink are equal.
 */
package com.common.base.model;

import androidx.annotation.Nullable;

/**
 * APP导航tab
 */
public class AppTabItem {

    public String type;
    public String title;
    public String nativeJumpLink;
    public String h5JumpLink;
    public String normalImageUrl;
    public String highlightImageUrl;
    public int defaultSelectedImg;
    public int defaultUnSelectedImg;
    public boolean whetherToJumpOut;
    public int version;
    public String hideChannels;
    public String mainchannel;
    public String normalColor;
    public String highlightColor;
    public int appVersionCode;
    public boolean bulgeOrNot;

    /**
     * Null-safe string comparison: two nulls are equal, while a null and a non-null are not.
     */
    private boolean valueEqual(String s1, String s2) {
        if (s1 == null) {
            return s2 == s1;
        }
        return s1.equals(s2);
    }
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AppTabItem that = (AppTabItem) obj;
        return valueEqual(type , that.type)
                && valueEqual(title , that.title)
                && valueEqual(nativeJumpLink , that.nativeJumpLink)
                && version == that.version;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals with the multiplier 31, counting null strings as
        // 0, so equal tabs always produce the same hash.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (nativeJumpLink != null ? nativeJumpLink.hashCode() : 0);
        result = 31 * result + version;
        return result;
    }
}
