/*
 * Represents a case-book entry: identifiers, title, disease names, type, diagnosis text, creation
 * time and reference counters, plus nested owner details and a list of treatment items. Parcelable
 * covers only the ten scalar fields, written and read in one order. ownerInfo and treatmentContent
 * are not in the parcel, so an instance rebuilt from a Parcel has both null. The only declared
 * constructor takes a Parcel, so the class has no public no-argument constructor.
 */
package com.common.base.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @desc：病历本条目
 */
public class OriginalPointBean implements Parcelable {


    /**
     * id : 266139
     * copyrightId : 31666
     * no : 266139
     * name : 对于肾阴虚的患者治疗方案？
     * diseaseName : [糖尿病,高血压]
     * type : SEEK_HELP
     * diagnoseContent : 对于肾阴虚的患者治疗方案？
     * treatmentContent : []
     * referenceCount : 0
     * referenceVisitCount : 0
     */

    private int id;
    private int copyrightId;
    /**
     * Unlike id, no is held as a String.
     */
    private String no;
    private String name;
    /**
     * A single String, although the sample above shows several disease names in brackets.
     */
    private String diseaseName;
    private String type;
    private String diagnoseContent;
    /**
     * Kept as raw text; nothing here parses it.
     */
    private String createdTime;
    /**
     * Neither written to nor read from the parcel.
     */
    private OwnerInfoBean ownerInfo;
    private int referenceCount;
    private int referenceVisitCount;
    /**
     * Also left out of the parcel, so the getter on a Parcel-built instance returns null.
     */
    private List<TreatmentContentBean> treatmentContent;

    /**
     * Reads two ints, six strings and then two ints, exactly as writeToParcel writes them.
     * Changing only one side would shift every later field.
     */
    protected OriginalPointBean(Parcel in) {
        id = in.readInt();
        copyrightId = in.readInt();
        no = in.readString();
        name = in.readString();
        diseaseName = in.readString();
        type = in.readString();
        diagnoseContent = in.readString();
        createdTime = in.readString();
        referenceCount = in.readInt();
        referenceVisitCount = in.readInt();
    }


    public int getCopyrightId() {
        return copyrightId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDiagnoseContent() {
        return diagnoseContent;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNo() {
        return no;
    }

    public OwnerInfoBean getOwnerInfo() {
        return ownerInfo;
    }

    public int getReferenceCount() {
        return referenceCount;
    }

    public int getReferenceVisitCount() {
        return referenceVisitCount;
    }

    public List<TreatmentContentBean> getTreatmentContent() {
        return treatmentContent;
    }

    public String getType() {
        return type;
    }

    public void setCopyrightId(int copyrightId) {
        this.copyrightId = copyrightId;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDiagnoseContent(String diagnoseContent) {
        this.diagnoseContent = diagnoseContent;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setOwnerInfo(OwnerInfoBean ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public void setReferenceCount(int referenceCount) {
        this.referenceCount = referenceCount;
    }

    public void setReferenceVisitCount(int referenceVisitCount) {
        this.referenceVisitCount = referenceVisitCount;
    }

    public void setTreatmentContent(List<TreatmentContentBean> treatmentContent) {
        this.treatmentContent = treatmentContent;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here needs a read at the same position in the Parcel constructor.
        dest.writeInt(id);
        dest.writeInt(copyrightId);
        dest.writeString(no);
        dest.writeString(name);
        dest.writeString(diseaseName);
        dest.writeString(type);
        dest.writeString(diagnoseContent);
        dest.writeString(createdTime);
        dest.writeInt(referenceCount);
        dest.writeInt(referenceVisitCount);
    }

    public static final Parcelable.Creator<OriginalPointBean> CREATOR = new Parcelable.Creator<OriginalPointBean>() {
        @Override
        public OriginalPointBean createFromParcel(Parcel in) {
            return new OriginalPointBean(in);
        }

        @Override
        public OriginalPointBean[] newArray(int size) {
            return new OriginalPointBean[size];
        }
    };

    /**
     * Owner details nested in the entry, with plain getters and setters. This class is neither
     * Parcelable nor Serializable.
     */
    public static class OwnerInfoBean {
        /**
         * tags : ["普通医生"]
         * level : 3
         */

        private String userId;
        private String headImg;
        private String hospitalName;
        private String name;
        /**
         * The sample above shows 3; nothing here limits the range.
         */
        private int level;
        /**
         * Stays null until setTags is called.
         */
        private List<String> tags;

        public String getHeadImg() {
            return headImg;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getUserId() {
            return userId;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * One treatment item, a content text and a method. Like OwnerInfoBean, it has no parcel or
     * serialization support.
     */
    public static class TreatmentContentBean {
        /**
         * content : 人工
         * method : 人工
         */

        private String content;
        private String method;

        public String getContent() {
            return content;
        }

        public String getMethod() {
            return method;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setMethod(String method) {
            this.method = method;
        }
    }
}
