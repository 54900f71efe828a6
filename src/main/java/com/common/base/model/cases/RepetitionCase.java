/*
 * Holds one repeat-visit case row: case id, disease, patient gender and age with unit, doctor
 * name, type and tags, and creation time. It is the element type of CaseRepeatResult's list, which
 * rebuilds each item through this class's CREATOR. For that to work, writeToParcel and the Parcel
 * constructor must keep a single field order.
 */
package com.common.base.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RepetitionCase implements Parcelable{

    private String caseId;
    private String diseaseName;
    private String gender;
    /**
     * A bare number; ageUnit says what it counts, so both are needed to read it.
     */
    private int age;
    private String ageUnit;
    private String doctorName;
    private String doctorType;
    private List<String> doctorTags;
    /**
     * Raw text; nothing here parses it.
     */
    private String createTime;

    public String getCaseId() {
        return caseId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorType() {
        return doctorType;
    }

    public List<String> getDoctorTags() {
        return doctorTags;
    }

    public String getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getAgeUnit() {
        return ageUnit;
    }

    public void setCaseId(String val) {
        caseId = val;
    }

    public void setCreateTime(String val) {
        createTime = val;
    }

    public void setDiseaseName(String val) {
        diseaseName = val;
    }

    public void setDoctorName(String val) {
        doctorName = val;
    }

    public void setDoctorType(String val) {
        doctorType = val;
    }

    public void setDoctorTags(List<String> val) {
        doctorTags = val;
    }

    public void setGender(String val) {
        gender = val;
    }

    public void setAge(int val) {
        age = val;
    }

    public void setAgeUnit(String val) {
        ageUnit = val;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the field declaration order: createTime goes before
        // doctorType, and doctorTags goes last. The Parcel constructor follows the same order.
        dest.writeString(this.caseId);
        dest.writeString(this.diseaseName);
        dest.writeString(this.gender);
        dest.writeInt(this.age);
        dest.writeString(this.ageUnit);
        dest.writeString(this.doctorName);
        dest.writeString(this.createTime);
        dest.writeString(this.doctorType);
        // writeStringList records a null list so that createStringArrayList returns null, and an
        // empty list comes back empty.
        dest.writeStringList(this.doctorTags);
    }

    public RepetitionCase() {
    }

    protected RepetitionCase(Parcel in) {
        this.caseId = in.readString();
        this.diseaseName = in.readString();
        this.gender = in.readString();
        this.age = in.readInt();
        this.ageUnit = in.readString();
        this.doctorName = in.readString();
        this.createTime = in.readString();
        this.doctorType = in.readString();
        this.doctorTags = in.createStringArrayList();
    }

    public static final Parcelable.Creator<RepetitionCase> CREATOR = new Parcelable.Creator<RepetitionCase>() {
        @Override
        public RepetitionCase createFromParcel(Parcel source) {
            return new RepetitionCase(source);
        }

        @Override
        public RepetitionCase[] newArray(int size) {
            return new RepetitionCase[size];
        }
    };
}
