/*
 * Carries a person's profile data, mostly as strings, so it can be passed between Android
 * components as a Parcel. The Parcel constructor and writeToParcel must read and write the same
 * fields in the same order. That order differs from the declaration order, with name placed last,
 * so changes must follow writeToParcel rather than the field list. Two fields hold a nested
 * UserAddressCommandBean, which parcels itself field by field through its own CREATOR, and apart
 * from the nickname accessors, callers use the public fields directly.
 */
package com.common.base.model.peopleCenter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PersonalBaseInfo implements Parcelable {
    /**
     * Platform factory: createFromParcel hands off to the Parcel constructor, and newArray returns
     * an array filled with nulls.
     */
    public static final Creator<PersonalBaseInfo> CREATOR = new Creator<PersonalBaseInfo>() {
        @Override
        public PersonalBaseInfo createFromParcel(Parcel in) {
            return new PersonalBaseInfo(in);
        }

        @Override
        public PersonalBaseInfo[] newArray(int size) {
            return new PersonalBaseInfo[size];
        }
    };


    /**
     * Declared first but parceled last; keep that last position in both writeToParcel and the
     * Parcel constructor.
     */
    public String name;
    public String profileImage;
    public String gender;
    /**
     * May be null, since writeParcelable and readParcelable carry a null through a round trip.
     */
    public UserAddressCommandBean userAddressCommand;
    public String brief;
    public String society;
    public String college;
    public String preference;
    public String achievementSummary;
    public String experience;
    public String achievement;
    /**
     * Written with writeStringList and read with createStringArrayList, so a null list stays null
     * and element order is kept.
     */
    public List<String> skilledDiseases;
    public List<String> medicalSkillFields;
    public String birthDate;
    /**
     * Uses the same nested address type as userAddressCommand and is parceled the same way, right
     * after birthDate.
     */
    public UserAddressCommandBean birthPlace;
    public String bloodType;
    /**
     * Numeric-looking values such as height, weight and the child counts are kept as strings;
     * nothing here parses or checks them.
     */
    public String height;
    public String weight;
    public String educationDegree;
    public String vocation;
    public String jobTitle;
    public String annualIncome;
    public String marriageState;
    public String sonNum;
    public String daughterNum;
    public String fatherAgeWhenDelivery;
    public String motherAgeWhenDelivery;
    public String brothersAndSistersNum;
    public String orderInFamily;
    public String nickname;


    /**
     * Leaves every field null, for building an instance field by field instead of from a Parcel.
     */
    public PersonalBaseInfo() {

    }

    /**
     * Reads in exactly the order of writeToParcel, and a mismatch shifts every later value into
     * the wrong field. The nested reads pass the UserAddressCommandBean class loader so the
     * platform can find that class and its CREATOR.
     */
    protected PersonalBaseInfo(Parcel in) {
        profileImage = in.readString();
        gender = in.readString();
        userAddressCommand = in.readParcelable(UserAddressCommandBean.class.getClassLoader());
        brief = in.readString();
        society = in.readString();
        college = in.readString();
        preference = in.readString();
        achievementSummary = in.readString();
        experience = in.readString();
        achievement = in.readString();
        skilledDiseases = in.createStringArrayList();
        medicalSkillFields = in.createStringArrayList();
        birthDate = in.readString();
        birthPlace = in.readParcelable(UserAddressCommandBean.class.getClassLoader());
        bloodType = in.readString();
        height = in.readString();
        weight = in.readString();
        educationDegree = in.readString();
        vocation = in.readString();
        jobTitle = in.readString();
        annualIncome = in.readString();
        marriageState = in.readString();
        sonNum = in.readString();
        daughterNum = in.readString();
        fatherAgeWhenDelivery = in.readString();
        motherAgeWhenDelivery = in.readString();
        brothersAndSistersNum = in.readString();
        orderInFamily = in.readString();
        nickname = in.readString();
        // Read last, matching the final write in writeToParcel.
        name = in.readString();
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is what the Parcel constructor reads back; edit both together.
        dest.writeString(profileImage);
        dest.writeString(gender);
        // writeParcelable records the nested object's class name before its fields, which the
        // matching readParcelable needs to find the CREATOR; flags are passed through unchanged.
        dest.writeParcelable(userAddressCommand, flags);
        dest.writeString(brief);
        dest.writeString(society);
        dest.writeString(college);
        dest.writeString(preference);
        dest.writeString(achievementSummary);
        dest.writeString(experience);
        dest.writeString(achievement);
        dest.writeStringList(skilledDiseases);
        dest.writeStringList(medicalSkillFields);
        dest.writeString(birthDate);
        dest.writeParcelable(birthPlace, flags);
        dest.writeString(bloodType);
        dest.writeString(height);
        dest.writeString(weight);
        dest.writeString(educationDegree);
        dest.writeString(vocation);
        dest.writeString(jobTitle);
        dest.writeString(annualIncome);
        dest.writeString(marriageState);
        dest.writeString(sonNum);
        dest.writeString(daughterNum);
        dest.writeString(fatherAgeWhenDelivery);
        dest.writeString(motherAgeWhenDelivery);
        dest.writeString(brothersAndSistersNum);
        dest.writeString(orderInFamily);
        dest.writeString(nickname);
        dest.writeString(name);
    }

    /**
     * Address value used for both userAddressCommand and birthPlace; all its fields are strings,
     * and it parcels them in declaration order.
     */
    public static class UserAddressCommandBean implements Parcelable {
        public String addressId;
        public String detailAddress;
        public String provinceCode;
        public String cityCode;
        public String areaCode;
        public String streetCode;
        public String committeeCode;
        public String position;
        public String addressType;

        public UserAddressCommandBean() {
        }

        public static final Creator<UserAddressCommandBean> CREATOR = new Creator<UserAddressCommandBean>() {
            @Override
            public UserAddressCommandBean createFromParcel(Parcel in) {
                return new UserAddressCommandBean(in);
            }

            @Override
            public UserAddressCommandBean[] newArray(int size) {
                return new UserAddressCommandBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order must match the read order in the Parcel constructor below.
            dest.writeString(addressId);
            dest.writeString(detailAddress);
            dest.writeString(provinceCode);
            dest.writeString(cityCode);
            dest.writeString(areaCode);
            dest.writeString(streetCode);
            dest.writeString(committeeCode);
            dest.writeString(position);
            dest.writeString(addressType);
        }

        /**
         * Mirrors writeToParcel field for field; both sequences of nine strings must stay in the
         * same order.
         */
        protected UserAddressCommandBean(Parcel in) {
            addressId = in.readString();
            detailAddress = in.readString();
            provinceCode = in.readString();
            cityCode = in.readString();
            areaCode = in.readString();
            streetCode = in.readString();
            committeeCode = in.readString();
            position = in.readString();
            addressType = in.readString();
        }
    }




}
