package com.common.base.model;

import java.util.List;

/**
 * A comment: its author, text, creation time (epoch milliseconds) and the latest reply under it.
 */
public class Comment {
    private DoctorDetailBean doctorDetail;
    private Comment lastLevelComment;
    private String content;
    private long createTime;

    public DoctorDetailBean getDoctorDetail() {
        return doctorDetail;
    }

    public Comment getLastLevelComment() {
        return lastLevelComment;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * The comment's author as shown on the row.
     */
    public static class DoctorDetailBean {
        private String profileImage;
        private String gender;
        private String name;
        private List<String> tags;

        public String getProfileImage() {
            return profileImage;
        }

        public String getGender() {
            return gender;
        }

        public String getName() {
            return name;
        }

        public List<String> getTags() {
            return tags;
        }
    }
}
