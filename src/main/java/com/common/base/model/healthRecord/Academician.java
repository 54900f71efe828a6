/*
 * Represents a doctor profile that exposes its id, name, hospital, avatar, skilled diseases, tags
 * and subject names through the ICommonDoctor accessors, and can be written to an Android Parcel.
 * The accessors return the stored fields directly, lists included, so callers share the same list
 * objects. writeToParcel and the Parcel constructor handle the fields in one fixed order that
 * differs from the declaration order. The two must stay aligned because Parcel reads are
 * positional.
 */
package com.common.base.model.healthRecord;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.base.model.ICommonDoctor;

import java.util.List;

public class Academician implements ICommonDoctor, Parcelable {

    private String userId;
    private String name;
    private String profileImage;
    private String jobTitle;
    private String gender;
    private String medicalSubjectName;
    private String medicalBranchName;
    private String hospitalId;
    private String hospitalName;
    private String skill;
    private String brief;
    private String experience;
    private String honor;
    private String achievement;
    private int level;
    private boolean clinical;
    private String doctorSource;
    private String doctorSourceId;
    private String workUnit;
    private String imTargetId;
    private boolean countryDoctor;
    /**
     * This list is what getCommonMedicalSubjectNames returns; the single medicalSubjectName string
     * above is a separate value.
     */
    private List<String> medicalSubjectNames;
    private List<String> skilledDiseases;
    private List<String> medicalSkillFields;
    private List<String> tags;
    private List<String> visitPatientTime;
    private String userType;
    private String achievementSummary;

    /**
     * Returns false for every Academician, whatever its fields hold.
     */
    @Override
    public boolean showChief() {
        return false;
    }

    @Override
    public String getCommonId() {
        return userId;
    }

    @Override
    public String getCommonName() {
        return name;
    }

    @Override
    public String getCommonHospitalName() {
        return hospitalName;
    }

    /**
     * Returns profileImage exactly as stored; no path or URL is built here.
     */
    @Override
    public String getCommonAbsProfileImage() {
        return profileImage;
    }

    /**
     * Returns the stored reference, so a caller that edits the list edits this object's data.
     */
    @Override
    public List<String> getCommonSkilledDiseases() {
        return skilledDiseases;
    }

    @Override
    public List<String> getCommonTags() {
        return tags;
    }

    @Override
    public List<String> getCommonMedicalSubjectNames() {
        return medicalSubjectNames;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans become a single byte, 1 for true and 0 for false, which the constructor maps back
     * with != 0. The order here departs from the field declarations (userType second,
     * achievementSummary right after achievement, medicalSkillFields before skilledDiseases) and
     * is the format the constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.userType);
        dest.writeString(this.name);
        dest.writeString(this.gender);
        dest.writeString(this.profileImage);
        dest.writeString(this.jobTitle);
        dest.writeString(this.medicalBranchName);
        dest.writeString(this.medicalSubjectName);
        dest.writeString(this.hospitalId);
        dest.writeString(this.hospitalName);
        dest.writeString(this.skill);
        dest.writeString(this.brief);
        dest.writeString(this.experience);
        dest.writeString(this.honor);
        dest.writeString(this.achievement);
        dest.writeString(this.achievementSummary);
        dest.writeInt(this.level);
        dest.writeByte(this.clinical ? (byte) 1 : (byte) 0);
        dest.writeString(this.doctorSource);
        dest.writeString(this.doctorSourceId);
        dest.writeString(this.workUnit);
        dest.writeString(this.imTargetId);
        dest.writeByte(this.countryDoctor ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.medicalSubjectNames);
        dest.writeStringList(this.medicalSkillFields);
        dest.writeStringList(this.skilledDiseases);
        dest.writeStringList(this.tags);
        dest.writeStringList(this.visitPatientTime);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; swapping two string reads would not fail but
     * would silently put each value into the other field.
     */
    protected Academician(Parcel in) {
        this.userId = in.readString();
        this.userType = in.readString();
        this.name = in.readString();
        this.gender = in.readString();
        this.profileImage = in.readString();
        this.jobTitle = in.readString();
        this.medicalBranchName = in.readString();
        this.medicalSubjectName = in.readString();
        this.hospitalId = in.readString();
        this.hospitalName = in.readString();
        this.skill = in.readString();
        this.brief = in.readString();
        this.experience = in.readString();
        this.honor = in.readString();
        this.achievement = in.readString();
        this.achievementSummary = in.readString();
        this.level = in.readInt();
        this.clinical = in.readByte() != 0;
        this.doctorSource = in.readString();
        this.doctorSourceId = in.readString();
        this.workUnit = in.readString();
        this.imTargetId = in.readString();
        this.countryDoctor = in.readByte() != 0;
        // Five string lists close the record in the order medicalSubjectNames, medicalSkillFields,
        // skilledDiseases, tags, visitPatientTime, matching the writeStringList calls.
        this.medicalSubjectNames = in.createStringArrayList();
        this.medicalSkillFields = in.createStringArrayList();
        this.skilledDiseases = in.createStringArrayList();
        this.tags = in.createStringArrayList();
        this.visitPatientTime = in.createStringArrayList();
    }

    public static final Creator<Academician> CREATOR = new Creator<Academician>() {
        @Override
        public Academician createFromParcel(Parcel source) {
            return new Academician(source);
        }

        @Override
        public Academician[] newArray(int size) {
            return new Academician[size];
        }
    };
}
