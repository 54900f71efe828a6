/*
 * Serializable account record with top-level identity and contact fields, plus three nested value
 * types for user details and doctor details. Every nested type also implements Serializable, which
 * Java serialization of the outer object needs for each non-null nested value.
 */
package com.common.base.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AccountInfo implements Serializable {

    public String accountCode;

    public String accountName;

    public int status;

    public String cellphone;

    /**
     * Values are the reduced doctor record. The map instance itself must also be serializable at
     * runtime for the outer object to serialize.
     */
    public Map<String , DoctorInfoRes1Vo> identityInfo;

    public int realAttestation;

    public String name;

    public UserInfoResVo userInfoResVo;

    public String userCode;

    public DoctorInfoResVo doctorInfoResVo;

    public String profilePhoto;

    public String email;

    public static class UserInfoResVo implements Serializable {

        public String desensitizationName;

        public String encryptedIdCardNo;

        public String roles;

        public String birthday;

        public String identityCode;

        public String name;

        public int gender;

        public int age;

        public String userNameFirstLetter;

        public String ageUnit;

        public int certifyStatus;

        /**
         * 最新一次提交实名认证申请的审批状态
         */
        public int latestCertifyStatus;
    }

    /**
     * Fuller doctor record in which the image fields are lists of strings.
     */
    public static class DoctorInfoResVo implements Serializable {

        /**
         * 医生在此组织的职务
         */
        public String positional;

        public String  userCode;

        /**
         * 身份证图片
         */
        public List<String> idCardImage;

        public String domain;

        public String disease;

        /**
         * 执业证
         */
        public List<String> certificatePic;

        public String tags;

        public String hospital;

        public List<String> capabilityPic;

        public String hospitalName;

        public String jobTitle;

        public boolean clinical;

        public String medicalSubject;

        public List<String> professionPic;

        public int level;

        public String code;

        public String department;
    }

    /**
     * Reduced doctor record held in identityInfo; here certificatePic is a single string rather
     * than a list.
     */
    public static class DoctorInfoRes1Vo implements Serializable {

        /**
         * 执业证
         */
        public String certificatePic;

        /**
         * 医生在此组织的职务
         */
        public String positional;

        public String  userCode;

        public String code;
    }
}
