/*
 * Holds one normal-range entry for an inspection item: an age stage and its minimum and maximum
 * values, all kept as strings with no parsing. It can be moved by Java serialization or through an
 * Android Parcel.
 */
package com.common.base.model.doctorShow;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class InspectionNormalElement implements Serializable, Parcelable {
    public String ageStage;
    public String minValue;
    public String maxValue;

    /**
     * Reads the three strings in the order writeToParcel writes them; changing the order on one
     * side without the other mixes up the values.
     */
    protected InspectionNormalElement(Parcel in) {
        ageStage = in.readString();
        minValue = in.readString();
        maxValue = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ageStage);
        dest.writeString(minValue);
        dest.writeString(maxValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InspectionNormalElement> CREATOR = new Creator<InspectionNormalElement>() {
        @Override
        public InspectionNormalElement createFromParcel(Parcel in) {
            return new InspectionNormalElement(in);
        }

        @Override
        public InspectionNormalElement[] newArray(int size) {
            return new InspectionNormalElement[size];
        }
    };

}
