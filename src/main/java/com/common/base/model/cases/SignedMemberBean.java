/*
 * Carries one signed member's profile: user id, name, age and unit, gender, avatar, selection
 * flag, region codes and profession. It passes between Android components as a Parcel.
 * writeToParcel and the Parcel constructor share one order, ending with isSelected as a single
 * byte.
 */
package com.common.base.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

public class SignedMemberBean implements Parcelable {


    /**
     * name : 1222
     * age : 2
     * ageUnit : M
     * gender : 未知
     * headImg : ""
     * isSelected : true
     */

    public String userId;
    public String name;
    /**
     * Kept as a String and read with ageUnit; nothing here checks that it is numeric.
     */
    public String age;
    public String ageUnit;
    public String gender;
    public String headImg;
    public boolean isSelected;

    /**
     * Not written to the parcel, so a Parcel-built copy has it null.
     */
    public String detailAddress;
    /**
     * The region codes are 0 when unset, and 0 is also what crosses the parcel in that case.
     */
    public int districtCode;
    public int cityCode;
    public int provinceCode;
    public String profession;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.age);
        dest.writeString(this.ageUnit);
        dest.writeString(this.gender);
        dest.writeString(this.headImg);
        dest.writeInt(this.districtCode);
        dest.writeInt(this.cityCode);
        dest.writeInt(this.provinceCode);
        dest.writeString(this.profession);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public SignedMemberBean() {
    }

    protected SignedMemberBean(Parcel in) {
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
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SignedMemberBean> CREATOR = new Parcelable.Creator<SignedMemberBean>() {
        @Override
        public SignedMemberBean createFromParcel(Parcel source) {
            return new SignedMemberBean(source);
        }

        @Override
        public SignedMemberBean[] newArray(int size) {
            return new SignedMemberBean[size];
        }
    };
}
