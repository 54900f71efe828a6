/*
 * Carries a signed patient's profile through an Android Parcel: identity, age with a separate
 * unit, gender, avatar, three region codes, profession and a first-letter name key. A Parcel
 * stores values by position, so writeToParcel and the Parcel constructor must list the fields in
 * the same order.
 */
package com.common.base.model.doctorShow;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @描述: 签约患者信息
 */

public class SignedPatientInfo implements Parcelable{
    public String userId;
    public String name;
    /**
     * Age is stored as text and read together with ageUnit; neither value is parsed here.
     */
    public String age;
    public String ageUnit;
    public String gender;
    public String headImg;
    /**
     * The region codes are ints, so an unset code parcels and reads back as 0 rather than null.
     */
    public int districtCode;
    public int cityCode;
    public int provinceCode;
    public String profession;
    public String userNameFirstLetter;

    public SignedPatientInfo() {
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.userId);
        parcel.writeString(this.name);
        parcel.writeString(this.age);
        parcel.writeString(this.ageUnit);
        parcel.writeString(this.gender);
        parcel.writeString(this.headImg);
        // The three ints sit between headImg and profession, and the constructor reads them at the
        // same spot; moving one on either side shifts every later read.
        parcel.writeInt(this.districtCode);
        parcel.writeInt(this.cityCode);
        parcel.writeInt(this.provinceCode);
        parcel.writeString(this.profession);
        parcel.writeString(this.userNameFirstLetter);
    }


    protected SignedPatientInfo(Parcel in) {
        this.userId = in.readString();
        this.name = in.readString();
        this.age = in.readString();
        this.ageUnit = in.readString();
        this.gender = in.readString();
        this.headImg = in.readString();
        this.districtCode = in.readInt();
        this.cityCode = in.readInt();
        this.provinceCode = in.readInt();
        this.profession = in.readString();
        this.userNameFirstLetter = in.readString();
    }

    public static final Parcelable.Creator<SignedPatientInfo> CREATOR = new Parcelable.Creator<SignedPatientInfo>() {
        @Override
        public SignedPatientInfo createFromParcel(Parcel source) {
            return new SignedPatientInfo(source);
        }

        @Override
        public SignedPatientInfo[] newArray(int size) {
            return new SignedPatientInfo[size];
        }
    };


}
